/*
 * Withdrawal screen. initDate loads the current balance, the seller number and an optional hint
 * from the withdrawal-info endpoint, and stores the balance in walletMoney. Purse checks the
 * amount typed into money against that balance before withdrwalMoney posts it, and PurseAll copies
 * the whole balance into the input. The generated ViewBinder wires both handlers, and onDestroy
 * cancels pending requests tagged with the activity.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.PurseCashInfo;
import com.melterix.enjoytimepraisebar.model.WithDrawalInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;

/*
* 钱包提现页面
* */
public class PurseCashWithdrawalActivity extends BaseActivity{

    @Bind(R.id.tv_purse)
    TextView tv_purse;

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.tv_hint)
    TextView tv_hint;

    @Bind(R.id.all)
    TextView all;

    @Bind(R.id.yue)
    TextView yue;

    @Bind(R.id.money)
    EditText money;

    /**
     * Balance as text from the last successful info response; it stays null until then, and while
     * it is null Purse refuses any amount.
     */
    private String walletMoney;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_purse_cash_withdrawal);
        setTitleTextCoclr(getResources().getColor(R.color.white));
        setTitlebartext("钱包提现");
        StatusBarUtil.setColor(this,getResources().getColor(R.color.light),0);
        ImageView viewById =(ImageView) findViewById(R.id.title_bar_back_img);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back_white);
        viewById.setImageBitmap(b);
        setTitleColor(getResources().getColor(R.color.light));
        setShowTitleReturn();
        setRightColor(getResources().getColor(R.color.white));
        setHiddenRight();

    }

    @Override
    protected void initDate() {
        // On SUCCESS, fills the seller number and the balance line, and also the hint when the
        // server sends a non-empty one.
        OkGo.<PurseCashInfo>post("http://wallet.example/zanbei//api/v1/mobile/wallet/initWithdrawalsInfo")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<PurseCashInfo>(PurseCashWithdrawalActivity.this) {
                    @Override
                    public void onSuccess(Response<PurseCashInfo> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {

                            walletMoney = response.body().getData().getWalletMoney();
                            name.setText(""+response.body().getData().getSellerNo());
                            yue.setText("钱包余额\uffe5"+"\t"+walletMoney);
                            if (!TextUtils.isEmpty(response.body().getData().getInfo())) {
                                tv_hint.setText(response.body().getData().getInfo());
                            }

                        }
                    }
                });





    }

    @OnClick(R.id.tv_purse)
    public void Purse(View v){
        // Removing the dots first means an input of only "." counts as empty and prompts for an
        // amount instead of reaching the numeric comparison.
        if(TextUtils.isEmpty(money.getText().toString().replace(".", ""))){
            showToast("请输入提现金额");
        }else if(TextUtils.isEmpty(walletMoney) || Float.valueOf(money.getText().toString())> Float.valueOf(walletMoney)){
            money.setText("");
            Toast.makeText(this, "输入金额不能大于余额", Toast.LENGTH_SHORT).show();
        }else{
            withdrwalMoney(money.getText().toString());
        }
    }

    //提现
    private void withdrwalMoney(String money) {
        // Posts the amount as typed, together with the stored auth headers; success shows the
        // top-level message and closes the screen, and failure shows the message inside data and
        // keeps the screen open.
        OkGo.<WithDrawalInfo>post("https://wallet.example/zanbei//api/v1/mobile/wallet/withdrawals")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(this, "token"))
                .headers("timestamp", SPUtil.getString(this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(this, "clientDigest"))
                .headers("type", SPUtil.getString(this, "type"))
                .params("money",money)
                .execute(new DialogCallback<WithDrawalInfo>(this) {
                    @Override
                    public void onSuccess(Response<WithDrawalInfo> response) {
                        if ("SUCCESS".equals(response.body().getStatus())){
                            showToast(response.body().getMsg());
                            finish();
                        }else{
                            showToast(response.body().getData().getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.all)
    public void PurseAll(View v){
        // Fills the input with the full balance, which Purse accepts because it is equal to
        // walletMoney and not larger.
        money.setText(walletMoney);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, so no callback touches its views
        // after it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
