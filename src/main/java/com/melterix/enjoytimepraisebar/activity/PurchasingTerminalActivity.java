/*
 * Lets the user pick how many POS terminals to buy and whether to pay by instalment or with the
 * huabei option, and shows the total the server quotes. The count lives in num and the two options
 * in the 0/1 ints instalment and huabei. Any change to one of them, through the plus and minus
 * buttons or the two check boxes, sends all three to the total-money endpoint. A SUCCESS reply
 * writes the price. The pay button opens WebPayActivity.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.PosOrderInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.Utils;

public class PurchasingTerminalActivity extends BaseActivity {
    @Bind(R.id.tv_number)
    TextView number;
    @Bind(R.id.deleting)
    ImageView deleting;
    @Bind(R.id.add)
    ImageView add;
    @Bind(R.id.cb_installment)
    CheckBox cb_installment;
    @Bind(R.id.cb_spend)
    CheckBox cb_spend;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    private int num = 0;
    private int instalment = 0;
    private int huabei = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_purchasing_terminal);
        setTitlebartext("购买新POS");
        setHiddenRight();
        setTitleColor(getResources().getColor(R.color.white));
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        // The watcher is attached after this first setText, so it does not run for the initial 0;
        // the minus button's starting visibility comes from the layout.
        number.setText(num + "");
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At a count of 0 the minus button is hidden and unclickable, which is what stops
                // Deleting from taking num below zero once the watcher has run.
                if (s.toString().equals("0")){
                    deleting.setVisibility(View.INVISIBLE);
                    deleting.setClickable(false);
                }else {
                    deleting.setClickable(true);
                    deleting.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cb_installment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches send the same request and differ only in the flag. For example,
                // checking this box with num 2 and huabei 0 sends pos_num "2", instalment "1",
                // huabei "0".
                if (isChecked){
                    instalment = 1;
                    acquiringDate(num + "", instalment + "", huabei+ "");
                }else {
                    instalment = 0;
                    acquiringDate(num + "", instalment + "", huabei+ "");
                }
            }
        });
        cb_spend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    huabei = 1;
                    acquiringDate(num + "", instalment + "", huabei+ "");
                }else {
                    huabei = 0;
                    acquiringDate(num + "", instalment + "", huabei+ "");
                }
            }
        });
    }

    @Override
    protected void initDate() {

    }

    @OnClick(R.id.tv_pay)
    public void Pay(View view) {
        Utils.startActivity(this, WebPayActivity.class);
    }

    @OnClick(R.id.add)
    public void add(View view) {
        // The count is raised and shown before the quote request, so the text watcher already sees
        // the new value when the request goes out.
        num++;
        number.setText(num + "");
        acquiringDate(num + "", instalment + "", huabei+ "");
    }

    @OnClick(R.id.deleting)
    public void Deleting(View view) {
        // Keeping num from going negative depends on the watcher hiding this button at 0.
        num--;
        number.setText(num + "");
        acquiringDate(num + "", instalment + "", huabei+ "");
    }

    /**
     * Every parameter is sent as a string and prom_id is always "0". The four headers are read
     * from SPUtil on each call, so the most recently stored token is the one sent.
     */
    public void acquiringDate(String pos_num, String instalment, String huabei) {
        OkGo.<PosOrderInfo>post("https://shop.example/app//api/v1/mobile/posorder/getOrderTotalMoney")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(PurchasingTerminalActivity.this, "token"))
                .headers("timestamp", SPUtil.getString(PurchasingTerminalActivity.this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(PurchasingTerminalActivity.this, "clientDigest"))
                .headers("type", SPUtil.getString(PurchasingTerminalActivity.this, "type"))
                .params("pos_num", pos_num)
                .params("instalment", instalment)//1：分期付款  0：直接购买
                .params("huabei", huabei)//1：花呗分期  0：直接购买
                .params("prom_id", "0")
                .execute(new DialogCallback<PosOrderInfo>(this) {
                    @Override
                    public void onSuccess(Response<PosOrderInfo> response) {
                        // Only a SUCCESS status updates the price; any other reply leaves the last
                        // total on screen. The total is read two data levels deep and shown after
                        // a yuan sign and a tab.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            price.setText("￥\t" + response.body().getData().getData().getTotal_price());
                        }
                    }
                });
    }
}
