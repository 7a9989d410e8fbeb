/*
 * Part of the stand-in server (see stubserver.StandInServer): the web pages the app opens in its web views
 * (the message centre and the other pages of /client/index.html, whose route is the part after '#', the
 * agreements, help and the user guide, the collect tab's notice), and the log-out record of the in-app browser.
 *
 * Each page is a plain page: its title, the route it was opened with, and buttons that call the app's
 * JavaScript bridge "zanbei" (present only inside the app's web views). The message centre's page has the app
 * upload a photo (uploadImage, with a key and its upload token) and shows it when the app calls saveImage.
 */
package stubserver.api;

import com.google.gson.JsonObject;

import stubserver.Api;
import stubserver.Reply;
import stubserver.StandInServer;
import stubserver.State;

import static stubserver.Records.setting;

public class WebApi implements Api {

    @Override
    public void register(StandInServer server) {
        server.on("/client/index.html", request -> page("消息与服务",
                button("getLoginInfo", "document.getElementById('login').textContent=zanbei.getLoginInfo()")
                        + button("返回首页", "zanbei.detailBack()")
                        + "<pre id=\"login\"></pre>"
                        + upload(server.state)));
        server.on("/xy/index.html", request -> page("用户协议", ""));
        server.on("/app/shoudanxieyi.html", request -> page("收单协议", ""));
        server.on("/zanbei/shoudanxieyi.html", request -> page("收单协议", ""));
        server.on("/", request -> page("帮助与用户指南", ""));
        // the notice that the collect tab's marquee opens (its inform_url), at that address's path
        com.google.gson.JsonElement notice = CollectApi.collect(server.state).get("inform_url");
        if (notice != null && !notice.getAsString().isEmpty()) {
            server.on(java.net.URI.create(notice.getAsString()).getPath(), request -> page(
                    CollectApi.collect(server.state).get("inform_title").getAsString(), ""));
        }

        server.on("/v1/mobile/user/logoutLog", request -> {
            // the session ends with the log-out
            request.user();
            server.state.sessions.remove(request.header("token"));
            return Reply.v1(null);
        });
    }

    /** A button that has the app upload a picked photo under a new key, and the saveImage the app calls after. */
    private static String upload(State state) {
        String key = "web/" + System.nanoTime() + ".jpg";
        JsonObject json = new JsonObject();
        json.addProperty("key", key);
        json.addProperty("token", ProfileApi.uploadToken(state, key));
        json.addProperty("type", "1");
        return button("上传图片", "if(zanbei.uploadImage)zanbei.uploadImage(JSON.stringify(upload))")
                + "<img id=\"image\">\n<script>var upload=" + json + ";\nfunction saveImage(key,type){"
                + "document.getElementById('image').src='" + setting(state, "file_host") + "'+key;}</script>\n";
    }

    private static String button(String label, String script) {
        return "<button onclick=\"if(window.zanbei){" + script + "}\">" + label + "</button>\n";
    }

    private static Reply page(String title, String body) {
        return Reply.html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1>\n<p id=\"route\"></p>\n" + body
                + button("关闭", "if(zanbei.goBack)zanbei.goBack()")
                + "<script>document.getElementById('route').textContent=location.hash;</script>\n"
                + "</body></html>\n");
    }
}
