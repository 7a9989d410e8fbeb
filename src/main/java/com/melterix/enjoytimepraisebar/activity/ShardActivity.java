/*
 * Fetches share content from the server and opens a social share panel with it. Tapping the
 * tv_shared view calls AppShard, which posts to the share endpoint with the inherited token,
 * timestamp, clientDigest and type headers. A "SUCCESS" status passes the returned data to Shard,
 * which wraps it as a web link card and opens the panel. The share target's result comes back
 * through onActivityResult into the SDK, which then calls umShareListener.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.ShardInfo;

public class ShardActivity extends BaseActivity {

    private UMWeb web;
    private UMShareAPI umShareAPI;
    /**
     * Receives the outcome of each share opened by Shard: success and error show a toast, start
     * only logs the platform, and cancel does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShardActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShardActivity.this,platform + " 分享失败",Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shard);
        setTitleTextCoclr(getResources().getColor(R.color.white));
        setTitlebartext("推广分享");
        setTitleColor(getResources().getColor(R.color.light));
        setShowTitleReturn();
        setHiddenRight();
        // Asks the SDK to authorise when it fetches user info, and applies this to the shared
        // UMShareAPI instance before the click handler can start a share.
        UMShareConfig config = new UMShareConfig();

        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        TextView tv_shared = (TextView) findViewById(R.id.tv_shared);
        tv_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppShard();
            }
        });
    }


    @Override
    protected void initDate() {

    }
    /**
     * The request is tagged with this activity, and FIRST_CACHE_THEN_REQUEST lets OkGo use a
     * cached reply before the network reply arrives.
     */
    private void AppShard() {
        OkGo.<ShardInfo>post("http://app.example/service//api/v1/mobile/user/appShare")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//缓存优先
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type",type)
                .execute(new DialogCallback<ShardInfo>(ShardActivity.this) {
                    @Override
                    public void onSuccess(Response<ShardInfo> response) {
                        // Any status other than "SUCCESS" is dropped silently, so no panel opens
                        // and no message is shown.
                        if ("SUCCESS".equals(response.body().getStatus())){
                            Shard(response.body().getData());
                        }
                    }
                });
    }

    /**
     * Copies the webpage URL, title, description and image URL from the data into a UMWeb card,
     * which is kept in the web field.
     */
    private void Shard(ShardInfo.DataBean data) {
        web = new UMWeb(data.getWebpageUrl());
        web.setTitle(data.getTitle());//标题
        web.setDescription(data.getDescr());
        UMImage image = new UMImage(ShardActivity.this,data.getImageUrl());
        web.setThumb(image);
        // The description doubles as the plain text. The panel offers only QQ, WeChat, WeChat
        // Moments and WeChat Favorites, and umShareListener gets the result.
        new ShareAction(ShardActivity.this).withText(data.getDescr())//分享文本
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(umShareListener)//回调监听器
                .open();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the SDK first so it can finish a share that returned from another
        // app and fire umShareListener.
        UMShareAPI.get(ShardActivity.this).onActivityResult( requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
