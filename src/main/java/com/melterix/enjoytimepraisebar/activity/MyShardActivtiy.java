/*
 * Shows a referral screen whose button fetches share content from the server and opens a share
 * panel with it. initView styles the title bar and the status bar, turns on authorization for
 * user-info requests in the share config, and wires the tv_shared view to AppShard. AppShard posts
 * with session headers. On a SUCCESS status, Shard builds a web link card from the returned data
 * and opens the panel, whose outcome is reported to umShareListener. onActivityResult passes
 * results on to the share SDK so that authorization and share callbacks can complete.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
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

public class MyShardActivtiy extends BaseActivity {

    private UMShareAPI umShareAPI;
    /**
     * Rebuilt on every successful fetch from the latest server data, so each share uses the newest
     * title, description and image.
     */
    private UMWeb web;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_myshard);
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitlebartext("推荐有奖");
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        TvColormFinish(getResources().getColor(R.color.light));
        sethindtitleReturn();
        //状态栏使用深色字体
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ImageView back = (ImageView) findViewById(R.id.title_bar_back_img);
        // Swaps the back arrow for btn_nav_back after the title bar setup calls above, so this
        // image is the one that stays.
        back.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_nav_back));
        //获取用户信息时需要授权
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        // The config is applied before the share button is wired, so any share started from this
        // screen already asks for authorization when it needs user info.
        UMShareAPI.get(this).setShareConfig(config);
        TextView shard = (TextView) findViewById(R.id.tv_shared);
        shard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppShard();
            }
        });
    }

    @Override
    protected void initDate() {

    }

    /**
     * 获取分享内容并打开分享面板
     */
    private void AppShard() {
        // Every tap sends a new request tagged with this activity, and DialogCallback is built on
        // it. The headers come from the token, timestamp, clientDigest and type fields.
        OkGo.<ShardInfo>post("http://api.example/app//api/v1/mobile/user/appShare")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .execute(new DialogCallback<ShardInfo>(this) {
                    @Override
                    public void onSuccess(Response<ShardInfo> response) {
                        String status = response.body().getStatus();
                        // Any status other than exactly "SUCCESS", including null, does nothing,
                        // so the user sees neither a panel nor a message.
                        if(null != status && "SUCCESS".equals(status)){
                            Shard(response.body().getData());
                        }
                    }
                });
    }

    private void Shard(ShardInfo.DataBean data){
        web = new UMWeb(data.getWebpageUrl());
        web.setTitle(data.getTitle());//标题
        web.setDescription(data.getDescr());//描述
        // The thumbnail is loaded from the image URL in the response, not from a local resource.
        UMImage image = new UMImage(MyShardActivtiy.this, data.getImageUrl());
        web.setThumb(image);//分享图片
        // withText sends the description as plain text next to the link card, and setDisplayList
        // limits the panel to four share targets.
        new ShareAction(MyShardActivtiy.this)
                .withText(data.getDescr())
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(umShareListener).open();
    }
    //分享监听回调
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyShardActivtiy.this, "分享成功", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyShardActivtiy.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** 授权回调交给友盟处理 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The share SDK gets the result first, so an authorization that returns here finishes
        // before the base class handles it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
