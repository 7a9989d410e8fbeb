package com.melterix.enjoytimepraisebar.newmodel;

import java.util.List;

/**
 * Reply of /api/v2/mobile/alipay/tradeQuery as CollectionCodeActivity reads it: status and the
 * pay info rows at the top level.
 */
public class tradeQueryModel {

    private String status;
    private List<TradeQueryInfo.DataBean.PayInfosBean> payInfos;

    public String getStatus() {
        return status;
    }

    public List<TradeQueryInfo.DataBean.PayInfosBean> getPayInfos() {
        return payInfos;
    }
}
