/*
 * Shows and edits a user's profile completion: nickname, WeChat ID and province/city. On start it
 * either restores a JSON snapshot kept under the "Informationdata" preference key or fetches the
 * profile from the server. It then fills the labels and enables or disables the edit rows. Tapping
 * an edit row saves the current data to that key and opens a setting screen for a result; on
 * return the snapshot is re-read, so the key carries edits between this screen and the child
 * screens. The submit button posts the fields and, on server code "20000", clears the key and
 * opens the main screen; logout and onDestroy also remove the key.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.PerfectModel;
import com.melterix.enjoytimepraisebar.newmodel.SetPerectModel;
import com.melterix.enjoytimepraisebar.utils.SPUtil;

public class Perfect_InformationActivity extends BaseActivity {
    @Bind(R.id.ll_name)
    LinearLayout ll_name;
    @Bind(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @Bind(R.id.ll_area)
    LinearLayout ll_area;
    @Bind(R.id.open_btn)
    TextView open_btn;
    @Bind(R.id.switch_login)
    LinearLayout switch_login;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_wechat)
    TextView tv_wechat;
    @Bind(R.id.area)
    TextView area;
    @Bind(R.id.area_wans)
    ImageView area_wans;
    @Bind(R.id.wechat_wans)
    ImageView wechat_wans;
    @Bind(R.id.perfect_name)
    ImageView perfect_name;
    private boolean isShowdata = false;
    /**
     * Current profile. It stays null until loaded from the server or the snapshot, and it is
     * replaced from the snapshot after each activity result that carries an intent.
     */
    private PerfectModel.DataBean data;
    /**
     * Like province_code, this is only copied from the fetched profile in getCompleteInfo.
     */
    private String city_code;
    private String province_code;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        isShowdata = false;
    }

    @Override
    protected void initView() {
        // The layout must be set first, or the findViewById lookup of title_bar_back_img below
        // would not find the view.
        setContentView(R.layout.activity_perfect__information);
        setTitlebartext(getString(R.string.perfect));
        //title文字颜色
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        //title的背景颜色
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        //右侧的按钮
        setHiddenRight();
        //隐藏整个title布局
        HindTitle();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ((ImageView) findViewById(R.id.title_bar_back_img)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back));
    }

    @Override
    protected void onPause() {
        super.onPause();
        hintKbTwo();
    }

    @Override
    protected void initDate() {
        // A non-empty snapshot takes priority and the server is not asked. On this path only the
        // labels are filled; the row enabling and hint icons set in getCompleteInfo are not
        // applied.
        if (TextUtils.isEmpty(SPUtil.getString(this, "Informationdata"))) {
            getCompleteInfo();
        } else {
            //如果有下一个界面传参过来的，就先传参数
            data = gson.fromJson(SPUtil.getString(this, "Informationdata"), PerfectModel.DataBean.class);
            setText(data);
        }

    }


    @OnClick({R.id.open_btn, R.id.ll_name, R.id.ll_wechat, R.id.ll_area, R.id.switch_login})
    public void OnclickBtu(View view) {
        Intent intent;
        switch (view.getId()) {
            //完善微信号
            case R.id.ll_wechat:
                // The snapshot is written before leaving so onActivityResult can reload it. If
                // data is still null, nothing is written and any older snapshot stays.
                if (data != null) {
                    SPUtil.put(this, "Informationdata", gson.toJson(data));
                }
                startActivityForResult(new Intent(this, SettingWeCatActivity.class), 1002);
                break;
            //修改用户名称
            case R.id.ll_name:
                if (data != null) {
                    SPUtil.put(this, "Informationdata", gson.toJson(data));
                }
                // Unlike the other rows, the name screen also receives the data directly as an
                // extra.
                startActivityForResult(new Intent(this, SettingNamesActivity.class).putExtra("Informationdata", data), 1001);
                break;
            //地址
            case R.id.ll_area:
                if (data != null) {
                    SPUtil.put(this, "Informationdata", gson.toJson(data));
                }
                intent = new Intent(this, SettingAreaActivity.class);
                startActivityForResult(intent, 1003);
                break;
            case R.id.open_btn:
                // Nothing is sent while no profile object exists.
                if (data != null) {
                    SendUserData(data);
                }
                break;
            case R.id.switch_login:
                // Logout wipes the stored preferences, then opens the login screen in a fresh task
                // that replaces this one.
                SPUtil.remove(this, "Informationdata");
                SPUtil.clear(this);
                intent = new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    private void SendUserData(PerfectModel.DataBean data) {
        // Posts the profile fields as form parameters, using the cache mode the library offers for
        // reading cache before the network.
        OkGo.<SetPerectModel>post("http://api.server.example/app//api/v2/mobile/user/completeInfo")
                .params("wechat", data.getWechat())
                .params("province_code", data.getProvince_code())
                .params("province_name", data.getProvince_name())
                .params("city_code", data.getCity_code())
                .params("nickname", data.getNickname())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<SetPerectModel>(this) {
                    @Override
                    public void onSuccess(Response<SetPerectModel> response) {
                        // Success is the string code "20000". Calling equals on the constant keeps
                        // a null code from throwing.
                        if ("20000".equals(response.body().getCode())) {
                            SPUtil.remove(Perfect_InformationActivity.this, "Informationdata");
                            Intent intent = new Intent(Perfect_InformationActivity.this, MainActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
        super.onActivityResult(requestCode, resultCode, datas);
        // A null result intent, which Android delivers when a child screen sets none, skips all
        // reloading.
        if (datas != null) {
            // Whatever the child screen left in the snapshot replaces data and refreshes all three
            // labels.
            if (!TextUtils.isEmpty(SPUtil.getString(this, "Informationdata"))) {
                data = gson.fromJson(SPUtil.getString(this, "Informationdata"), PerfectModel.DataBean.class);
                setText(data);
            }
            // Guarantees data is non-null after a result, so open_btn then has an object to
            // submit.
            if (data == null) {
                data = new PerfectModel.DataBean();
            }
            // The switch tests the result code; only 1003 is handled, and any other code leaves
            // the state set above.
            switch (resultCode) {
                //地区选择的回传
                case 1003:
                    // Re-reads the snapshot to show "province city". An empty snapshot shows the
                    // placeholder, and an exception leaves the label unchanged.
                    try {
                        if (!TextUtils.isEmpty(SPUtil.getString(this, "Informationdata"))) {
                            data = gson.fromJson(SPUtil.getString(this, "Informationdata"), PerfectModel.DataBean.class);
                            area.setText(data.getProvince_name() + " " + data.getCity_name());
                        } else {
                            area.setText("请选择");
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so the superclass's key handling
        // never runs here.
        return false;
    }

    public void getCompleteInfo() {
        OkGo.<PerfectModel>post("http://api.server.example/app//api/v2/mobile/user/getCompleteInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<PerfectModel>(this) {
                    @Override
                    public void onSuccess(Response<PerfectModel> response) {
                        if ("20000".equals(response.body().getCode())) {
                            data = response.body().getData();
                            //3.地区的判空
                            city_code = data.getCity_code();
                            province_code = data.getProvince_code();
                            // The hint icon shows only when both codes are empty, while ll_area
                            // below is locked only when both are set. For example, a province code
                            // of "11" with an empty city hides the hint but keeps the row
                            // tappable.
                            if (TextUtils.isEmpty(city_code) && TextUtils.isEmpty(province_code)){
                                area_wans.setVisibility(View.VISIBLE);
                            }else {
                                area_wans.setVisibility(View.GONE);
                            }
                            //4.微信的判空
                            if (!TextUtils.isEmpty(data.getWechat())) {
                                // A WeChat ID that is already saved locks its row and hides the
                                // hint.
                                wechat_wans.setVisibility(View.GONE);
                                ll_wechat.setEnabled(false);
                            } else {
                                wechat_wans.setVisibility(View.VISIBLE);
                                ll_wechat.setEnabled(true);
                            }
                            //5.地区的判空
                            if (!TextUtils.isEmpty(data.getProvince_code()) && !TextUtils.isEmpty(data.getCity_code())) {
                                ll_area.setEnabled(false);
                            } else {
                                ll_area.setEnabled(true);
                            }

                            setText(data);

                            // The server's isChange_nickname flag alone decides whether the name
                            // row is tappable and shows its icon.
                            if (data.isChange_nickname()) {
                                ll_name.setEnabled(true);
                                perfect_name.setVisibility(View.VISIBLE);
                            } else {
                                ll_name.setEnabled(false);
                                perfect_name.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Each of the three labels shows its value in the bluish color, or a placeholder in the
     * main_bb color when the value is empty.
     */
    private void setText(PerfectModel.DataBean databen) {
        //名字
        if (!TextUtils.isEmpty(databen.getNickname())) {
            tv_name.setText(databen.getNickname());
            tv_name.setTextColor(getResources().getColor(R.color.bluish));
        } else {
            tv_name.setText("请填写");
            tv_name.setTextColor(getResources().getColor(R.color.main_bb));
        }
        //微信
        if (!TextUtils.isEmpty(databen.getWechat())) {
            tv_wechat.setText(databen.getWechat());
            tv_wechat.setTextColor(getResources().getColor(R.color.bluish));
        } else {
            tv_wechat.setText("请填写");
            tv_wechat.setTextColor(getResources().getColor(R.color.main_bb));
        }
        //省市
        if (!TextUtils.isEmpty(databen.getProvince_name())) {
            // The label is chosen by the province name alone. For example, "Guangdong" and
            // "Shenzhen" give "Guangdong Shenzhen".
            area.setText(databen.getProvince_name() + " " + databen.getCity_name());
            area.setTextColor(getResources().getColor(R.color.bluish));
        } else {
            area.setText("请选择");
            area.setTextColor(getResources().getColor(R.color.main_bb));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the snapshot gone, the next launch of this screen fetches the profile from the
        // server again.
        SPUtil.remove(this, "Informationdata");
    }
}
