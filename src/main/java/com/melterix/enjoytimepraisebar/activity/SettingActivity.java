/*
 * Settings screen that shows the cache size, the app version and whether the account has an alino,
 * and routes taps to the account, password, cache-clearing, logout and upgrade actions. initView
 * builds the title bar and the logout dialog, and shows the password row only for a stored app id
 * of "1". initDate fills in the cache size, and onResume reloads the alino state and the version
 * each time the screen comes back. onbtn dispatches by view id to other screens, to dialogBuider
 * or to the logout dialog. A confirmed logout wipes preferences and restarts at the login screen
 * in a fresh task.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.tencent.bugly.beta.Beta;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.AlinoModel;
import com.melterix.enjoytimepraisebar.utils.DataCleanManager;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.VersionManager;
import com.melterix.enjoytimepraisebar.utils.ZbDialog;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;

public class SettingActivity extends BaseActivity {


    /**
     * These fields are package-visible because the generated binder assigns them directly; making
     * them private would break binding.
     */
    @Bind(R.id.tv_cache)
    TextView tv_cache;
    @Bind(R.id.tv_text)
    TextView tv_text;
    @Bind(R.id.ll_totalcachesize)
    LinearLayout totalcachesize;
    @Bind(R.id.ll_setting_account)
    LinearLayout setting_account;
    @Bind(R.id.ll_login_pasw)
    LinearLayout login_pasw;
    @Bind(R.id.sign_out)
    LinearLayout sign_out;
    @Bind(R.id.seeting_aino)
    LinearLayout seeting_aino;
    @Bind(R.id.iv_jiantou)
    ImageView iv_jiantou;
    @Bind(R.id.ll_tv_text)
    LinearLayout ll_tv_text;
    @Bind(R.id.tv_version)
    TextView tv_version;
    @Bind(R.id.ll_version)
    LinearLayout ll_version;
    /**
     * Built once in initView from the sign_out layout and reused for every logout tap.
     */
    private ZbDialog zbDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        setTitlebartext("设置");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();

        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // findViewById returns null if activity_setting lacks title_bar_back_img, and
        // setImageBitmap below would then throw.
        ImageView iv_back = (ImageView) findViewById(R.id.title_bar_back_img);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back);
        iv_back.setImageBitmap(bitmap);
        zbDialog = new ZbDialog(this, R.layout.sign_out);
        // The constant-first equals means a missing app id compares false and hides the row
        // instead of throwing.
        if ("1".equals(SPUtil.getSPAPPID(SettingActivity.this))) {
            login_pasw.setVisibility(View.VISIBLE);
        } else {
            login_pasw.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the withdrawal account screen fetches the alino
        // state again.
        SettingAlino();
        tv_version.setText(VersionManager.getVersionName(RxTool.getContext()));
    }

    @OnClick(R.id.ll_version)
    public void getVersion(View view) {
        // Sets the text Bugly toasts when no newer version exists, then starts a manual upgrade
        // check.
        Beta.strToastYourAreTheLatestVersion = this.getString(R.string.strNotificationHaveNewVersion);
        Beta.checkUpgrade();
    }

    private void SettingAlino() {
        // With FIRST_CACHE_THEN_REQUEST, onSuccess may run once for the cached copy and again for
        // the network reply; each run sets the full row state, so the later one wins.
        OkGo.<AlinoModel>post("https://api.app.example/app//api/v2/mobile/user/getUserAlino")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<AlinoModel>(this) {
                    @Override
                    public void onSuccess(Response<AlinoModel> response) {

                        // Only body code "20000" updates the rows, and any other code toasts the
                        // server's message; a null data bean leaves the rows as they were.
                        if ("20000".equals(response.body().getCode())) {
                            AlinoModel.DataBean dataBean = response.body().getData();
                            if (dataBean != null) {
                                // When set, the alino text is shown and the account row is
                                // disabled so it cannot be edited again; otherwise the hint and
                                // arrow come back, the text is cleared and the row is re-enabled.
                                if (dataBean.isIsAlino()) {
                                    seeting_aino.setVisibility(View.GONE);
                                    iv_jiantou.setVisibility(View.GONE);
                                    tv_text.setText(dataBean.getAlino());
                                    setting_account.setEnabled(false);
                                    ll_tv_text.setVisibility(View.VISIBLE);

                                } else {
                                    seeting_aino.setVisibility(View.VISIBLE);
                                    setting_account.setEnabled(true);
                                    iv_jiantou.setVisibility(View.VISIBLE);
                                    tv_text.setText("");
                                    ll_tv_text.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }


    //得到缓存的数据 getTotalCacheSize(this)
    @Override
    protected void initDate() {
        // A failure while measuring the cache is only logged, leaving tv_cache with the layout's
        // default text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            tv_cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //清理缓存并提示
    private void dialogBuider() {


        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            Log.i("totalCacheSize", totalCacheSize);
            // This is a plain string match on the formatted size, so it relies on DataCleanManager
            // producing exactly "0.0M" for an empty cache.
            if (totalCacheSize.equals("0.0M")) {
                Toast.makeText(this, "当前没有缓存", Toast.LENGTH_SHORT).show();
            } else {
                showImgToast("清理成功", getResources().getDrawable(R.drawable.ico_toast_success));
                tv_cache.setText(totalCacheSize);
                // The success toast appears before clearing starts; clearAllDate then resets the
                // label to "0.0M".
                clearAllDate(totalCacheSize);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    //清除缓存
    private void clearAllDate(String totalCacheSize) {
        // Besides clearing the cache through DataCleanManager, this removes the IndividiUser and
        // EnterUser preference entries; the size argument is not read.
        tv_cache.setText("0.0M");
        SPUtil.remove(this, "IndividiUser");
        SPUtil.remove(this, "EnterUser");
        DataCleanManager.clearAllCache(this);

    }

    @OnClick({R.id.ll_login_pasw, R.id.ll_setting_account, R.id.ll_totalcachesize, R.id.sign_out})
    public void onbtn(View view) {


        switch (view.getId()) {
            //各种修改
            case R.id.ll_setting_account:
                // 修改提现账号
                startActivity(new Intent(SettingActivity.this, SettingWithdrawalsActicity.class).putExtra("type", "0"));
                break;
            case R.id.ll_login_pasw:
                //修改登录密码
                startActivity(new Intent(SettingActivity.this, LoginPaswordActivity.class));
                break;
            case R.id.ll_totalcachesize:
                //清除缓存
                dialogBuider();
                break;
            case R.id.sign_out:
                //退出登录
                if (zbDialog != null && !zbDialog.isShowing()) {
                    zbDialog.show();
                }
                //取消提示框
                TextView tv_cancel = (TextView) zbDialog.getView().findViewById(R.id.dialog_cancel);
                // The dialog buttons get new listeners on every logout tap, replacing the previous
                // ones on the same views.
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        zbDialog.dismiss();
                    }
                });
                //登出跳转登录页面
                TextView tv_center = (TextView) zbDialog.getView().findViewById(R.id.dialog_center);
                tv_center.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zbDialog.dismiss();
                        SPUtil.put(SettingActivity.this, "showDailog", false);
                        SPUtil.clear(SettingActivity.this);
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, so pressing
                        // back from the login screen cannot return here.
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);


                    }
                });
                break;
            default:
                break;
        }


    }
}
