/*
 * Shows a splash screen with the app version and a circular countdown, then sends the user to the
 * login screen if no token is stored, or to the main screen otherwise. Routing comes from
 * whichever happens first: the countdown listener reaching 100, or a tap on the countdown. The
 * shared isClick flag stops the listener once a tap or onDestroy has happened. In parallel,
 * showUpdateDialog posts a version check. On success it stores the download URL, may clear WebView
 * caches and restarts the countdown. Errors 500 and 502 lead to a message dialog or an interrupt
 * screen.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.model.Viersion;
import com.melterix.enjoytimepraisebar.utils.DataCleanManager;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.utils.VersionManager;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.view.CircleProgressbar;
import com.melterix.enjoytimepraisebar.view.RxDialogSureCancel;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class SplashScreenActivity extends Activity {
    private CircleProgressbar mCircleProgressbar;
    private String userAccount;
    private String password;
    /**
     * Set by a tap and by onDestroy; progressListener checks it so that a tap and the countdown
     * never both navigate, and nothing starts after destruction.
     */
    private boolean isClick = false;//是否已点击跳过或页面已销毁
    private String token;
    private RxDialogSure rxDialogSure;
    private RxDialogSureCancel rxDialogSureCancel;
    private OkHttpClient okHttpClient;
    /**
     * Appended to the files directory path to locate one of the WebView cache folders that
     * clearWebViewCache removes.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private String headPhotoUrl;
    private String nickName;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash);
        StatusBarUtil.setColor(SplashScreenActivity.this, getResources().getColor(R.color.grey), 0);
        setWindowStatusBarColor(SplashScreenActivity.this, R.color.toumingbaifen);
        // The version check runs asynchronously, so its callbacks arrive after the countdown below
        // has already been started.
        showUpdateDialog();
        TextView versionName = (TextView) findViewById(R.id.versionname);
        versionName.setText("v" + VersionManager.getVersionName(this));

        /** 获取倒计时控件引用 */
        mCircleProgressbar = (CircleProgressbar) findViewById(R.id.tv_red_skip);
        userAccount = SPUtil.getString(SplashScreenActivity.this, "userCode");
        password = SPUtil.getString(SplashScreenActivity.this, "password");

        mCircleProgressbar.setOutLineColor(Color.TRANSPARENT);
        mCircleProgressbar.setInCircleColor(Color.parseColor("#ffffff"));
        mCircleProgressbar.setProgressColor(Color.parseColor("#4083FF"));
        mCircleProgressbar.setProgressLineWidth(5);
        mCircleProgressbar.setProgressType(CircleProgressbar.ProgressType.COUNT);
        mCircleProgressbar.setTimeMillis(1000);
        // Starts the countdown now. A successful version check configures and restarts it, so the
        // splash then runs its full length again, counted from the response.
        mCircleProgressbar.reStart();
        /** 设置计时进度回调 */
        mCircleProgressbar.setCountdownProgressListener(1, progressListener);
        mCircleProgressbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the tap first keeps progressListener from navigating a second time if
                // the countdown completes before finish takes effect.
                isClick = true;
                // A null or empty stored token sends the user to login; any other value goes
                // straight to the main screen.
                if (TextUtils.isEmpty(SPUtil.getString(SplashScreenActivity.this, "token"))) {
                    Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent Intent1 = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(Intent1);
                    finish();
                }
            }

        });
    }

    /**
     * 设置状态栏的颜色
     */
    public void setWindowStatusBarColor(Activity activity, int colorResId) {
        // The catch swallows failures, such as a missing colour resource, so the splash still
        // appears.
        try {
            // Window.setStatusBarColor exists only from API 21, and it applies only while
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 回调监听
     * 参数1：动画进度00--100
     */
    private CircleProgressbar.OnCountdownProgressListener progressListener = new CircleProgressbar.OnCountdownProgressListener() {
        @Override
        public void onProgress(int what, int progress) {
            // Navigates only for listener id 1, at progress 100, and when no tap or destroy has
            // happened; earlier progress values are ignored.
            if(what ==1&&progress==100&&!isClick) {
                if (TextUtils.isEmpty(SPUtil.getString(SplashScreenActivity.this, "token"))) {
                    Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent Intent1 = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(Intent1);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showUpdateDialog() {
        OkGo.<Viersion>post("http://app.example/service//api/v1/checkAndroidVersion")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//缓存优先
                .params("appid",SPUtil.getString(SplashScreenActivity.this,"APPID"))
                .execute(new JsonCallback<Viersion>(SplashScreenActivity.this) {
                    @Override
                    public void onSuccess(Response<Viersion> response) {
                        // A blank URL is not stored, so a previously saved ViersionURL is kept.
                        if(!TextUtils.isEmpty(response.body().getUrl())) {
                            SPUtil.put(SplashScreenActivity.this, "ViersionURL", response.body().getUrl());
                        }
                        // The literal comes first, so a null clearCache value gives false rather
                        // than an exception.
                        if("1".equals(response.body().getClearCache())){
                            Clearcache();
                        }
                        mCircleProgressbar.setOutLineColor(Color.TRANSPARENT);
                        mCircleProgressbar.setInCircleColor(Color.parseColor("#ffffff"));
                        mCircleProgressbar.setProgressColor(Color.parseColor("#4083FF"));
                        mCircleProgressbar.setProgressLineWidth(5);
                        mCircleProgressbar.setProgressType(CircleProgressbar.ProgressType.COUNT);
                        mCircleProgressbar.setTimeMillis(1000);
                        mCircleProgressbar.reStart();
                        /** 设置计时进度回调 */
                        mCircleProgressbar.setCountdownProgressListener(1, progressListener);
                    }

                    @Override
                    public void onError(Response<Viersion> response) {
                        // Only codes 500 and 502 are handled here; after any other error code the
                        // countdown still navigates as usual.
                        int code = response.code();
                        try {
                            if(code==500){
                                ResponseBody result = response.getRawResponse().body();
                                // Reads the raw body as JSON of type Code. A missing or
                                // unparseable body throws and falls to the catch, which shows the
                                // network toast.
                                Code body = new Gson().fromJson(result.string(), Code.class);
                                String msg = "系统异常请重新登录";
                                if(body !=null&&!TextUtils.isEmpty(body.getMsg())){
                                    msg = body.getMsg();
                                }
                                rxDialogSure = new RxDialogSure(SplashScreenActivity.this);
                                rxDialogSure.setContent(msg);
                                rxDialogSure.setSure("确定");
                                rxDialogSure.show();
                                rxDialogSure.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // NEW_TASK with CLEAR_TASK empties the task so the splash
                                        // cannot be returned to, and all stored preferences, token
                                        // included, are wiped after login is started.
                                        Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        SPUtil.clear(SplashScreenActivity.this);
                                    }
                                });
                            }else if(code==502){
                                // Without a non-empty SysMsg header nothing happens here, and the
                                // countdown still routes normally.
                                String sysMsg = response.headers().get("SysMsg");
                                if(!TextUtils.isEmpty(sysMsg)){
                                    startActivity(new Intent(SplashScreenActivity.this, InterruptActivity.class).putExtra("sysMsg",sysMsg));
                                    finish();
                                }
                            }
                        }catch (Exception e){
                            // Any exception from either branch, such as failing to read or parse
                            // the body, ends in this generic network toast.
                            Toast.makeText(SplashScreenActivity.this,"请检测网络状态",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void Clearcache(){
        try {
            clearWebViewCache();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //清除WebView缓存
    private void clearWebViewCache(){

        //清理Webview缓存数据库
        try {
            // deleteDatabase returns false for a database that does not exist, so both names can
            // be tried without checking first.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath()+ APP_CACAHE_DIRNAME);
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath()+"/webviewCache");

        //删除webview 缓存目录
        if(webviewCacheDir.exists()){
            deleteDirFiles(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if(appCacheDir.exists()){
            deleteDirFiles(appCacheDir);
        }
    }

    /**
     * Deletes depth-first: children go before their parent because File.delete fails on a
     * non-empty directory. listFiles returns null for a plain file, which ends the recursion, and
     * failed deletes are ignored.
     */
    private void deleteDirFiles(File file){
        File[] children = file.listFiles();
        if(children != null){
            for(File child : children){
                deleteDirFiles(child);
            }
        }
        file.delete();
    }

    private void clearAllDate(){
        DataCleanManager.clearAllCache(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set here too, so a countdown tick that arrives after destruction does not open a new
        // screen.
        isClick =true;
        // Cancels the version check posted with tag(this), so its callbacks do not act on this
        // destroyed activity.
        OkGo.getInstance().cancelTag(this);
    }
}
