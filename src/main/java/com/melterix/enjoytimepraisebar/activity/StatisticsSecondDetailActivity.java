/*
 * Shows the detail of one account trade: the "id" and "first_type" intent extras select the
 * record, and initDate builds a RecyclerView adapter over label/value rows with a header (icon and
 * signed amount) and a footer (terminal, payer account, pay method, time, order number), then
 * posts both values to the detail endpoint. On a SUCCESS response the callback fills the header,
 * appends rows to the shared listinfo list according to first_type, hides the footer for
 * first_type "1", "2" and "3", and only then attaches the adapter. initView must run before
 * initDate, because it sets the layout and reads the two extras the request needs. Tapping a row
 * whose ishow() is true opens a one-button notice dialog.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.StatisticsSecondAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.AccountTradeDetailInfo;
import com.melterix.enjoytimepraisebar.model.SecondDetailInfo;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.KnowDialogSure;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a single account-trade record; the shown code reads its inputs from intent extras in
 * initView and fills its views from the response callback set up in initUpDate.
 */
public class StatisticsSecondDetailActivity extends BaseActivity {

    private List<String> list;
    private StatisticsSecondAdapter statisticsSecondAdapter;
    private String id, first_type;
    private RecyclerView recy_view;
    private View heard, foot;
    private TextView money, name, zhif_fangshi, text_name, number, order_id, pay_type;
    private TextView num, tvtime, tv_time;
    /**
     * Same list instance is handed to the adapter in initDate; the response callback appends rows
     * here and then notifies the adapter, so rows must be added to this list and not to a copy.
     */
    private List<SecondDetailInfo> listinfo = new ArrayList<>();
    private ImageView ic_icon;
    /**
     * Payload of the last SUCCESS response; object below is its getAccountTrade().getObject(),
     * kept so the switch branches can read the nested trade fields directly.
     */
    private AccountTradeDetailInfo.DataBean data;
    /**
     * Created once in initView and reused for every tap on a flagged row, so its content, button
     * text and listener are reset on each show.
     */
    private KnowDialogSure knowDialogSure;
    private AccountTradeDetailInfo.DataBean.AccountTradeBean.ObjectBean object;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_statistic_detail);
        setTitlebartext("账目详情");
        setHiddenRight();
        setShowTitleReturn();
        setTitleColor(getResources().getColor(R.color.light));
        setTitleTextCoclr(getResources().getColor(R.color.white));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.light), 0);
        // id and first_type are assigned only here; initUpDate sends them as the "id" and "type"
        // params, and the callback switches on the first_type field, so a null first_type would
        // throw NullPointerException at that String switch.
        id = getIntent().getStringExtra("id");
        first_type = getIntent().getStringExtra("first_type");
        Log.i("first_type", id + "--" + first_type);
        knowDialogSure = new KnowDialogSure(this);
    }

    // Loads the trade detail and fills the header, the info list and the footer
    private void initUpDate(String ida, String first_types) {
        // FIRST_CACHE_THEN_REQUEST makes OkGo offer any cached response for this request before
        // the network one; both params go as form fields of the POST.
        OkGo.<AccountTradeDetailInfo>post("http://api.example/app//api/v1/mobile/accounttrade/selectAccountTradeDetail")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("id", ida)
                .params("type", first_types)
                .execute(new DialogCallback<AccountTradeDetailInfo>(StatisticsSecondDetailActivity.this) {
                    @Override
                    public void onSuccess(Response<AccountTradeDetailInfo> response) {
                        // Any status other than "SUCCESS" leaves the screen as inflated: no rows,
                        // no adapter attached, header and footer unchanged.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            data = response.body().getData();
                            object = data.getAccountTrade().getObject();
                            // Sign rule: account type 1 shows "+money"; for other types only
                            // trade_type 0 shows "-money". For example type 2 with trade_type 1
                            // never sets the amount text, so the layout's text stays.
                            if (1 == data.getAccountTrade().getType()) {
                                money.setText("+" + object.getMoney());
                            } else {
                                if (object.getTrade_type() == 0) {
                                    money.setText("-" + object.getMoney());
                                }
                            }

                            // Chooses the header icon from img_type: 0 receipt, 1 rebate, 2
                            // reward, 3 withdrawal.
                            switch (data.getAccountTrade().getObject().getImg_type()) {

                                //收款
                                case 0:
                                    ic_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_zmu_shoukuan));
                                    break;
                                //返佣
                                case 1:
                                    ic_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_zmu_fanyong));
                                    break;

                                //奖励
                                case 2:
                                    ic_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_zmu_jiangli));
                                    break;
                                //提现
                                case 3:
                                    ic_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_zmu_tixian));
                                    break;
                                // Any other img_type, e.g. 7, falls back to the same rebate icon
                                // as case 1.
                                default:
                                    ic_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_zmu_fanyong));
                            }

                            // Switches on the field first_type, the same value sent as the "type"
                            // param. Only "0" fills the footer; "1", "2" and "3" hide it; any
                            // other value adds no rows and leaves the footer showing its layout
                            // text.
                            switch (first_type) {
                                case "0":
                                    // trade_type 1 is an ordinary receipt and 2 an instalment
                                    // receipt; any other trade_type under "0" adds no rows, yet
                                    // the footer stays visible with unfilled values.
                                    if (1 == object.getTrade_type()) {
                                        //收款类型
                                        listinfo.add(new SecondDetailInfo("收款类型", "普通收款"));
                                        text_name.setText("收款终端");
                                        name.setText("" + object.getPos_name());
                                        number.setText("付款账号");
                                        num.setText("" + object.getPay_alino());
                                        tvtime.setText("创建时间");
                                        // Pattern gives year-month-day then 24-hour hour:minute; a
                                        // new SimpleDateFormat is built at each use, so no
                                        // formatter is shared between calls.
                                        tv_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(data.getAccountTrade().getCreatetime()));

                                        // Overwrites the payer account set a few lines above, so
                                        // an empty or null pay_alino ends up shown as "--".
                                        if (!TextUtils.isEmpty(object.getPay_alino())) {
                                            num.setText("" + object.getPay_alino());
                                        } else {
                                            num.setText("--");
                                        }

                                        if (!TextUtils.isEmpty(object.getPay_type())) {
                                            zhif_fangshi.setText(object.getPay_type());
                                        } else {
                                            zhif_fangshi.setText("--");
                                        }


                                        // Fee rate and fee rows appear only when the server string
                                        // is non-empty; TextUtils.isEmpty also treats null as
                                        // empty, so missing fields simply drop the row.
                                        if (!TextUtils.isEmpty(object.getFee_percent())) {
                                            listinfo.add(new SecondDetailInfo("交易手续费率", object.getFee_percent() + ""));
                                        }
                                        if (!TextUtils.isEmpty(object.getFee())) {
                                            listinfo.add(new SecondDetailInfo("交易手续费", object.getFee() + ""));
                                        }

                                        // The literal text "null" is rejected as well as empty.
                                        // This row is the only kind built with a third argument,
                                        // object.isUser_red_packet(), which the tap handler later
                                        // checks through ishow().
                                        if (!TextUtils.isEmpty(object.getSeller_money()) && !object.getSeller_money().equals("null")) {
                                            listinfo.add(new SecondDetailInfo("商家实收金额", object.getSeller_money() + "", object.isUser_red_packet()));
                                        }
                                        // A null trade number shows as blank text rather than the
                                        // word "null" that string concatenation would produce.
                                        if (data.getAccountTrade().getObject().getTrade_no() != null) {
                                            order_id.setText(data.getAccountTrade().getObject().getTrade_no() + "");
                                        } else {
                                            order_id.setText("");
                                        }
                                    } else if (2 == object.getTrade_type()) {

                                        //收款类型
                                        listinfo.add(new SecondDetailInfo("收款类型", "分期收款"));
                                        // Instalment rows appear in a fixed order: receipt type,
                                        // period count with a "期" suffix, fee payer, instalment
                                        // fee rate and instalment fee, then the optional fee, paid
                                        // and seller amounts.
                                        listinfo.add(new SecondDetailInfo("分期期数", object.getFq_num() + "期"));

                                        listinfo.add(new SecondDetailInfo("手续费承担方", object.getSeller_fq_fee() + ""));
                                        listinfo.add(new SecondDetailInfo("分期手续费率", object.getFq_fee_percent() + ""));
                                        listinfo.add(new SecondDetailInfo("分期手续费", object.getFq_fee() + ""));

                                        if (!TextUtils.isEmpty(object.getFee_percent())) {
                                            listinfo.add(new SecondDetailInfo("交易手续费率", object.getFee_percent() + ""));
                                        }
                                        if (!TextUtils.isEmpty(object.getFee())) {
                                            listinfo.add(new SecondDetailInfo("交易手续费", object.getFee() + ""));
                                        }
                                        if (!TextUtils.isEmpty(object.getSeller_fq_fee())) {
                                            listinfo.add(new SecondDetailInfo("顾客实付金额", object.getTrade_money() + ""));
                                        }
                                        if (!TextUtils.isEmpty(object.getSeller_money()) && !object.getSeller_money().equals("null")) {
                                            listinfo.add(new SecondDetailInfo("商家实收金额", object.getSeller_money() + "", object.isUser_red_packet()));
                                        }
                                        text_name.setText("收款终端");
                                        name.setText("" + object.getPos_name());
                                        number.setText("付款账号");
                                        pay_type.setText("" + object.getPay_type());
                                        if (!TextUtils.isEmpty(object.getPay_alino())) {
                                            num.setText("" + object.getPay_alino());
                                        } else {
                                            num.setText("--");
                                        }
                                        // Instalment receipts label the time as receipt time,
                                        // while ordinary receipts label it as creation time; the
                                        // value comes from the same createtime field.
                                        tvtime.setText("收款时间");
                                        if (!TextUtils.isEmpty(object.getPay_type())) {
                                            zhif_fangshi.setText(object.getPay_type());
                                        } else {
                                            zhif_fangshi.setText("--");
                                        }
                                        tv_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(data.getAccountTrade().getCreatetime()));
                                        if (data.getAccountTrade().getObject().getTrade_no() != null) {
                                            order_id.setText(data.getAccountTrade().getObject().getTrade_no() + "");
                                        } else {
                                            order_id.setText("");
                                        }
                                    }
                                    break;
                                case "1":
                                    // Type 1 labels object.getFrom() as the source (来源); any other
                                    // type labels the same field as the destination (去向). Case "2"
                                    // applies the identical rule.
                                    if (data.getAccountTrade().getType() == 1) {
                                        listinfo.add(new SecondDetailInfo("类型", "" + data.getAccountTrade().getDescribe()));
                                        listinfo.add(new SecondDetailInfo("来源", "" + object.getFrom()));
                                        listinfo.add(new SecondDetailInfo("创建时间", "" + new SimpleDateFormat("yyyy-MM-dd HH:mm")
                                                .format(data.getAccountTrade().getCreatetime())));
                                        listinfo.add(new SecondDetailInfo("订单号", "" + object.getTrade_no()));
                                    } else {
                                        listinfo.add(new SecondDetailInfo("类型", "" + data.getAccountTrade().getDescribe()));
                                        listinfo.add(new SecondDetailInfo("去向", "" + object.getFrom()));
                                        listinfo.add(new SecondDetailInfo("创建时间", "" + new SimpleDateFormat("yyyy-MM-dd HH:mm")
                                                .format(data.getAccountTrade().getCreatetime())));
                                        listinfo.add(new SecondDetailInfo("订单号", "" + object.getTrade_no()));
                                    }
                                    // For first_type "1" the footer is hidden and its views are
                                    // never filled; all detail goes into the list rows.
                                    foot.setVisibility(View.GONE);
                                    break;
                                case "2":
                                    if (data.getAccountTrade().getType() == 1) {
                                        listinfo.add(new SecondDetailInfo("类型", "" + data.getAccountTrade().getDescribe()));
                                        listinfo.add(new SecondDetailInfo("来源", "" + object.getFrom()));
                                        listinfo.add(new SecondDetailInfo("创建时间", "" + new SimpleDateFormat("yyyy-MM-dd HH:mm")
                                                .format(data.getAccountTrade().getCreatetime())));
                                        listinfo.add(new SecondDetailInfo("订单号", "" + object.getTrade_no()));
                                    } else {
                                        listinfo.add(new SecondDetailInfo("类型", "" + data.getAccountTrade().getDescribe()));
                                        listinfo.add(new SecondDetailInfo("去向", "" + object.getFrom()));
                                        listinfo.add(new SecondDetailInfo("创建时间", "" + new SimpleDateFormat("yyyy-MM-dd HH:mm")
                                                .format(data.getAccountTrade().getCreatetime())));
                                        listinfo.add(new SecondDetailInfo("订单号", "" + object.getTrade_no()));
                                    }
                                    foot.setVisibility(View.GONE);
                                    break;
                                case "3":
                                    // account_second_type 10 shows only the type and creation
                                    // time, with no source or order number; otherwise the same
                                    // type-1 source/destination rule as cases "1" and "2" applies.
                                    if (data.getAccountTrade().getAccount_second_type() == 10) {
                                        listinfo.add(new SecondDetailInfo("类型", "" + data.getAccountTrade().getDescribe()));
                                        listinfo.add(new SecondDetailInfo("创建时间", "" + new SimpleDateFormat("yyyy-MM-dd HH:mm")
                                                .format(data.getAccountTrade().getCreatetime())));
                                        foot.setVisibility(View.GONE);
                                    } else if (data.getAccountTrade().getType() == 1) {
                                        listinfo.add(new SecondDetailInfo("类型", "" + data.getAccountTrade().getDescribe()));
                                        listinfo.add(new SecondDetailInfo("来源", "" + object.getFrom()));
                                        listinfo.add(new SecondDetailInfo("创建时间", "" + new SimpleDateFormat("yyyy-MM-dd HH:mm")
                                                .format(data.getAccountTrade().getCreatetime())));
                                        listinfo.add(new SecondDetailInfo("订单号", "" + object.getTrade_no()));
                                    } else {
                                        listinfo.add(new SecondDetailInfo("类型", "" + data.getAccountTrade().getDescribe()));
                                        listinfo.add(new SecondDetailInfo("去向", "" + object.getFrom()));
                                        listinfo.add(new SecondDetailInfo("创建时间", "" + new SimpleDateFormat("yyyy-MM-dd HH:mm")
                                                .format(data.getAccountTrade().getCreatetime())));
                                        listinfo.add(new SecondDetailInfo("订单号", "" + object.getTrade_no()));
                                    }
                                    foot.setVisibility(View.GONE);
                                    break;
                            }

                            // The adapter is attached only here, after rows are added, so the
                            // header and footer built in initDate show up only once a SUCCESS
                            // response arrives.
                            recy_view.setAdapter(statisticsSecondAdapter);
                            // Child-click listener: the tapped row is fetched by position from the
                            // adapter and cast to SecondDetailInfo, and only rows whose ishow() is
                            // true open the notice.
                            statisticsSecondAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    SecondDetailInfo item = (SecondDetailInfo) adapter.getItem(position);
                                    // The dialog's title is hidden and its text and single button
                                    // label are set on each show; the button only cancels the
                                    // dialog.
                                    if (item.ishow()) {
                                        knowDialogSure.show();
                                        knowDialogSure.getTitleView().setVisibility(View.GONE);
                                        knowDialogSure.setContent("因顾客支付方式包含红包抵扣,请以您的支付宝账户实际入账金额为准。");
                                        knowDialogSure.setSure("知道了");
                                        knowDialogSure.setSureListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                knowDialogSure.cancel();
                                            }
                                        });
                                    }

                                }
                            });

                            // Rows were added to listinfo after the adapter was created, so this
                            // refresh is what makes the appended rows appear.
                            if (statisticsSecondAdapter != null) {
                                statisticsSecondAdapter.notifyDataSetChanged();
                            }


                        }
                    }

                });
    }

    @Override
    protected void initDate() {
        // Header and footer are inflated without a parent; they are found by id inside themselves,
        // not in the activity layout, and reach the screen only through the adapter.
        heard = View.inflate(this, R.layout.heard_detail, null);
        foot = View.inflate(this, R.layout.foot_detail, null);
        ic_icon = (ImageView) heard.findViewById(R.id.ic_icon);
        money = (TextView) heard.findViewById(R.id.money);

        text_name = (TextView) foot.findViewById(R.id.text_name);
        name = (TextView) foot.findViewById(R.id.name);
        zhif_fangshi = (TextView) foot.findViewById(R.id.zhif_fangshi);
        number = (TextView) foot.findViewById(R.id.number);
        order_id = (TextView) foot.findViewById(R.id.order_id);
        num = (TextView) foot.findViewById(R.id.num);
        tvtime = (TextView) foot.findViewById(R.id.tvtime);
        tv_time = (TextView) foot.findViewById(R.id.tv_time);
        pay_type = (TextView) foot.findViewById(R.id.pay_type);

        // FullyLinearLayoutManager is this project's own layout manager class; the list is
        // vertical as used here.
        recy_view = (RecyclerView) findViewById(R.id.recy_view);
        recy_view.setLayoutManager(new FullyLinearLayoutManager(this));


        // The adapter takes listinfo, still empty at this point; the rows arrive later from the
        // network callback.
        statisticsSecondAdapter = new StatisticsSecondAdapter(this, listinfo);
        statisticsSecondAdapter.addHeaderView(heard);
        statisticsSecondAdapter.addFooterView(foot);

        // Passes the extras read in initView; the callback itself reads the field first_type
        // rather than the first_types parameter.
        initUpDate(id, first_type);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listinfo.size() > 0) {
            listinfo.clear();
        }

    }
}
