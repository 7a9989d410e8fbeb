/*
 * Shows the message center as a web page in a WebView and lets that page call back into the app.
 * Each view creation styles the title bar, sets up the WebView, loads the page and registers this
 * fragment under the script name zanbei. Page scripts can then call each @JavascriptInterface
 * method, which reads or stores login values, logs out, shows a toast or starts another activity.
 * The host activity captured in onAttach is the context all of those methods use.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.open.utils.Global;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.activity.AddAccountDetilsActivity;
import com.melterix.enjoytimepraisebar.activity.AddServiceNoticeActivity;
import com.melterix.enjoytimepraisebar.activity.LoginActivity;
import com.melterix.enjoytimepraisebar.activity.OpenanAccountTypeActivity;
import com.melterix.enjoytimepraisebar.activity.StorehouseActivity;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.constants.StatConstans;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.SharePrefrenceUtil;
import com.melterix.enjoytimepraisebar.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterFragment extends BaseFragment implements View.OnClickListener {
    private Activity context;
    private View messageCenterView;
    private View back_btn;
    private WebView webView;
    private ProgressBar pb;
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a non-Activity
        // context; activity then holds the same host from getActivity(), and it is the field the
        // bridge methods and the back button use.
        this.context = (Activity) context;
        activity = getActivity();
    }

    @Override
    public void onClick(View v) {
    }



    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the fragment's view is recreated, but
        // initShowView still runs on every call, so the WebView setup and page load repeat each
        // time.
        if (messageCenterView == null) {
            messageCenterView = inflater.inflate(R.layout.fragment_messagecenter, container, false);
        }
        initShowView(messageCenterView);
        return messageCenterView;
    }

    private void initShowView(View messageCenterView) {
        ((TextView)messageCenterView.findViewById(R.id.title_bar_text)).setTextColor(getResources().getColor(R.color.white));
        ((TextView)messageCenterView.findViewById(R.id.title_bar_text)).setText("消息中心");
        messageCenterView.findViewById(R.id.ll_titi_bar).setBackgroundColor(getResources().getColor(R.color.light));
        TextView tv_view=(TextView) messageCenterView.findViewById(R.id.tv_view);
        tv_view.setVisibility(View.GONE);

        webView=(WebView)messageCenterView.findViewById(R.id.webView);
        pb=(ProgressBar)messageCenterView.findViewById(R.id.pb);
        initWebView();
        back_btn = messageCenterView.findViewById(R.id.title_bar_back_img);
        // The back button is hidden, so as laid out it takes no taps; if shown, a tap steps back
        // through WebView history first, and only when there is none removes the child views,
        // destroys the WebView and finishes the host activity.
        back_btn.setVisibility(View.GONE);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (webView.canGoBack()){
                  webView.goBack();
              }else {
                  webView.removeAllViews();
                  webView.destroy();
                  activity.finish();
              }

            }
        });
    }
    private void initWebView() {
        // Load progress maps straight onto this 0–100 range: a callback with 45 fills the bar to
        // 45, and the first one at 100 or more hides it; nothing here shows it again, so later
        // loads show no bar.
        pb.setMax(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                if (newProgress >= 100){
                    pb.setVisibility(View.GONE);
                }
            }
        });
        // Returning true tells the WebView the app handled the URL; since nothing else is done
        // with it, links followed inside the page do not navigate, and only loadUrl below brings
        // in a page.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return true;
            }
        });

        Log.i("地址","http://mobile-web.example/client/index.html#/message/messageCenter?pageType=android&level=1");
        webView.loadUrl("http://mobile-web.example/client/index.html#/message/messageCenter?pageType=android&level=1");
        // Only methods annotated @JavascriptInterface on this fragment are reachable from page
        // scripts through the name zanbei.
        webView.addJavascriptInterface(this,"zanbei");
    }

    /**
     * Appended to the files directory in cacheWebView to form one directory used as both the app
     * cache path and the web database path.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    //缓存Web页面
    private void cacheWebView() {

        // 启用JS
        webView.getSettings().setJavaScriptEnabled(true);
        // Turns on the application cache, DOM storage and web databases with the default cache
        // mode, so page data is kept under the webcache directory and reused under normal cache
        // rules.
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        /*设置缓存模式*/
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        /*支持Javascript的存储功能，例如比如HTML5数据存储，Google Gear等等*/
        webView.getSettings().setDomStorageEnabled(true);
        /*设置H5可写数据库*/
        webView.getSettings().setDatabaseEnabled(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        // setting up application Cache
        String cacheDirPath = Global.getFilesDir().getAbsolutePath()+APP_CACAHE_DIRNAME;
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);

    }
    @Override
    protected void initData() {

    }

    @JavascriptInterface
    public String getLoginInfo(){
        // Builds the page's credentials from four SPUtil values and returns them as JSON text with
        // keys token, timestamp, clientDigest and type; with org.json, putting a null value
        // removes the key, so any value read as null is left out.
        JSONObject json = new JSONObject();
       String token= SPUtil.getString(activity,"token");
       String timestamp= SPUtil.getString(activity,"timestamp");
       String clientDigest= SPUtil.getString(activity,"clientDigest");
        String type= SPUtil.getString(activity,"type");
        try {
            json.put("token",token);
            json.put("timestamp",timestamp);
            json.put("clientDigest",clientDigest);
            json.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * 注销
     */
    @JavascriptInterface
    public void logout() {
        // Order on logout: set the transition, remove the push alias with sequence 0, start
        // LoginActivity with CLEAR_TOP and NEW_TASK, then wipe every SPUtil value and reset
        // StatConstans.tradeHBPay to "1".
        activity.overridePendingTransition(R.anim.right_out,R.anim.left_out);
        Intent intent=new Intent(activity,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        // 退出时，设置推送的别名为null
        JPushInterface.deleteAlias(activity, 0);
        startActivity(intent);
        SPUtil.clear(activity);
        StatConstans.tradeHBPay = "1";
    }

    /**
     * 保存当前登录信息
     */
    @JavascriptInterface
    public void saveLoginInfo(String type,String timestamp,String clientdigest,String token){
        // Packs the four page values into one JSON string and stores it through SharePrefrenceUtil
        // with the context from UIUtils; getLoginInfo reads the four SPUtil keys instead, not this
        // string.
        JSONObject json = new JSONObject();
        try {
            json.put("token",token);
            json.put("timestamp",timestamp);
            json.put("clientDigest",clientdigest);
            json.put("type",type);
            SharePrefrenceUtil.setLoginInfo(UIUtils.getContext(),json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 配置添加
     */
    @JavascriptInterface
    public void waiterConfirm(String releid){
        // The page's id goes on unchanged under the extra key id; waiterConfirm, spConfirm and
        // openAccoutConfirm differ only in the activity they start.
        Intent intents=new Intent(activity, AddAccountDetilsActivity.class);
        intents.putExtra("id",releid);
            startActivity(intents);
    }

    /**
     * 配置编辑
     */
    @JavascriptInterface
    public void spConfirm(String releid){
        Intent intents=new Intent(activity, AddServiceNoticeActivity.class);
        intents.putExtra("id",releid);
        startActivity(intents);
    }

    /**
     * Overrides the base fragment's showToast and is also callable from the page; null or empty
     * text shows nothing, otherwise a centred money_item toast shows the text beside the warning
     * icon.
     */
    @Override
    @JavascriptInterface
    public void showToast(String toast) {
        if(!TextUtils.isEmpty(toast)) {
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            View view=ToastUtils.showCustomShort(R.layout.money_item);
            TextView tv=(TextView) view.findViewById(R.id.tv_level_content);
            tv.setText(toast);
            ImageView imageview=(ImageView) view.findViewById(R.id.iv_status);
            imageview.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ico_toast_warn));
        }
    }

    /**
     * 开户
     */
    @JavascriptInterface
    public void openAccoutConfirm(String releid){
        Intent intents=new Intent(activity, OpenanAccountTypeActivity.class);
        intents.putExtra("id",releid);
        startActivity(intents);
    }

    /**
     * 跳收银
     */
    @JavascriptInterface
    public void toCashier(){
        // Starts the main screen and finishes the host activity so the message center is not left
        // underneath; detailBack does exactly the same.
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        activity.finish();
    }

    /**
     * 返回
     */
    @JavascriptInterface
    public void detailBack(){
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        activity.finish();
    }

    /**
     * 跳仓库
     */
    @JavascriptInterface
    public void gotoPosWareHose(){

        Intent intent=new Intent(activity, StorehouseActivity.class).putExtra("type","0");
        startActivity(intent);
        activity.finish();
    }

    /**
     * Returns null until initView has run; after the back button destroys the WebView, it still
     * returns that destroyed instance.
     */
    public WebView getWebView(){
        return webView;
    }

}
