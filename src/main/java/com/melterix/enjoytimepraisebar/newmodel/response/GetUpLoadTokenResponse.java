package com.melterix.enjoytimepraisebar.newmodel.response;

/**
 * The data of /api/v2/mobile/common/getUploadToken: the Qiniu upload token, the file name to
 * store under and the host that prefixes the stored file's URL.
 */
public class GetUpLoadTokenResponse {

    private String qiniuToken;
    private String fileName;
    private String host;

    public String getQiniuToken() {
        return qiniuToken;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHost() {
        return host;
    }
}
