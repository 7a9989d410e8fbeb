/*
 * Shows a payment QR code built from a server-issued URL and keeps asking the server whether that
 * code has been paid. initView decodes the CreateCodeInfo JSON passed in the intent, fills the
 * labels and QR image, calls setDeadline to load the payment types, and starts a Timer whose task
 * posts to handler every five seconds. handler runs getPrePayInfo on the main thread, and a
 * SUCCESS reply carrying an out_trade_no opens PayDateActivity and finishes, after which onDestroy
 * cancels the timer. The duanqi and changqi buttons resend setDeadline with deadline "0" or "1"
 * and show the server message in a dialog.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.PayTyoeAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.model.CreateCodeInfo;
import com.melterix.enjoytimepraisebar.model.PreCode;
import com.melterix.enjoytimepraisebar.utils.EringUtils;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.UtilsStatus;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReceivaPayActivity extends BaseActivity {
    private LinearLayout ll_activate;
    private LinearLayout ll_paytype;
    private String kukuanmaid;
    private String ll_activatetype;
    private String money;
    private String path;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.pos_name)
    TextView pos_name;
    @Bind(R.id.money)
    TextView moneys;
    @Bind(R.id.iv_code)
    ImageView httpcode;
    @Bind(R.id.tv_time)
    TextView tv_time;
    private TextView duanqi;
    private TextView changqi;
    private RecyclerView recy_view;
    private RxDialogSure rxDialogSure;
    /**
     * Decremented once per timer tick; handler swaps in the 1200 px QR code only once it reaches
     * 0, which from 50000 at one tick per 5 s takes 50000 ticks.
     */
    private int recLen = 50000;
    private Timer timer = new Timer();
    /**
     * Current validity choice: "0" after duanqi, "1" after changqi. The dialog's confirm listener
     * reads this field, not the value passed to the request.
     */
    private String deadline = "0";
    /**
     * "1" makes the setDeadline reply open the dialog; it is still "0" for the call made from
     * initView, so the first load shows none.
     */
    private String type_dialog = "0";

    @Override

    protected void initView() {
        setContentView(R.layout.activity_rcreiva_pay);
        setTitleTextCoclr(getResources().getColor(R.color.white));
        setTitlebartext("收款码");
        setShowTitleReturn();
        setHiddenRight();
        recy_view = (RecyclerView) findViewById(R.id.recy_view);
        ll_paytype = (LinearLayout) findViewById(R.id.ll_paytype);
        // Must follow setContentView, because the binder looks the @Bind views up in the layout
        // just set.
        ButterKnife.bind(this);
        UtilsStatus.StatusBarLightMode(this);
        getIntent().getStringExtra("switcbutton");
        ll_activatetype = getIntent().getStringExtra("ll_activatetype");
        final String json = getIntent().getStringExtra("json");
        // Every later step reads createCodeInfo.getData(), so the "json" extra must hold a payload
        // with a data object.
        final CreateCodeInfo createCodeInfo = gson.fromJson(json, CreateCodeInfo.class);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(RxTool.getContext());
        layoutManager.setScrollEnabled(true);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recy_view.setLayoutManager(layoutManager);
        setDeadline(deadline, createCodeInfo.getData().getId(), type_dialog);
        rxDialogSure = new RxDialogSure(this);
        path = createCodeInfo.getData().getUrl();
        kukuanmaid = createCodeInfo.getData().getId();
        // Prefers goods_money and falls back to money only when goods_money is null or empty; e.g.
        // goods_money "" and money "12.50" displays "￥\t12.50".
        if (!TextUtils.isEmpty(createCodeInfo.getData().getGoods_money())) {
            money = createCodeInfo.getData().getGoods_money();
        } else {
            money = createCodeInfo.getData().getMoney();
        }
        String name = createCodeInfo.getData().getPosName();
        pos_name.setText(name);
        moneys.setText("￥\t" + money);
        username.setText("" + createCodeInfo.getData().getUserName());
        // Encodes the code URL as a 500 by 500 bitmap; handler may later replace it with a 1200 by
        // 1200 one.
        Bitmap bitmap = EringUtils.createQRImage(path, 500, 500);
        httpcode.setImageBitmap(bitmap);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        long recLens = 30;
        // recLens is a long, so the product is computed in long: 1000 * 60 * 30 = 1,800,000 ms is
        // added to now and formatted as the shown expiry.
        Date curDate = new Date(System.currentTimeMillis() + 1000 * 60 * recLens);//当前时间加30分钟
        String str = formatter.format(curDate);
        tv_time.setText("有效期至:\t" + str);
        duanqi = (TextView) findViewById(R.id.duanqi);
        changqi = (TextView) findViewById(R.id.changqi);
        ll_activate = (LinearLayout) findViewById(R.id.ll_activate);
        String fenqi = getIntent().
                getStringExtra("fenqi");
        String fenqinum = getIntent().getStringExtra("fenqinum");
        Log.i("开通分期显示", fenqinum);
        Log.i("开通分期显示", fenqi);
        final TextView fenqinumber = (TextView) findViewById(R.id.fenqnumber);
        fenqinumber.setText(fenqi);
        // A fenqinum of "0" hides the installment label; any other value shows it with the fenqi
        // text.
        if ("0".equals(fenqinum)) {
            fenqinumber.setVisibility(View.GONE);
            fenqinumber.setText(fenqi);
        } else {
            fenqinumber.setText(fenqi);
            fenqinumber.setVisibility(View.VISIBLE);
        }
        // First tick after 1 s, then every 5 s; each tick runs task on the Timer's own thread.
        timer.schedule(task, 1000, 5000);
        duanqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type_dialog = "1";
                deadline = "0";
                setDeadline(deadline, createCodeInfo.getData().getId(), type_dialog);
                // deadline was set to "0" just above, so this branch runs on every click and polls
                // the payment state at once.
                if ("0".equals(deadline)) {
                    getPrePayInfo(kukuanmaid);
                }
            }
        });
        changqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deadline = "1";
                type_dialog = "1";
                setDeadline(deadline, createCodeInfo.getData().getId(), type_dialog);
            }
        });
        // "2" shows the activation section and "1" hides it; any other value leaves the layout's
        // own visibility.
        if ("2".equals(ll_activatetype)) {
            ll_activate.setVisibility(View.VISIBLE);
        } else if ("1".equals(ll_activatetype)) {
            ll_activate.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initDate() {

    }

    /**
     * Asks the server for the pre-pay record of this code id, sending the token, timestamp,
     * clientDigest and type stored by SPUtil as headers. Called by handler on each tick and by the
     * duanqi button.
     */
    private void getPrePayInfo(String kukuanmaid) {
        OkGo.<PreCode>post("http://backend.example/service//api/v1/mobile/alipay/getPrePayInfo")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(this, "token"))
                .headers("timestamp", SPUtil.getString(this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(this, "clientDigest"))
                .headers("type", SPUtil.getString(this, "type"))
                .params("id", kukuanmaid)
                .execute(new JsonCallback<PreCode>(this) {
                    @Override
                    public void onSuccess(Response<PreCode> response) {
                        // Only a SUCCESS status with a non-null out_trade_no counts as paid;
                        // anything else leaves the screen open and the next tick polls again.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            if (response.body().getData().getOut_trade_no() != null) {
                                startActivity(new Intent(ReceivaPayActivity.this, PayDateActivity.class).
                                        putExtra("out_trade_no", "" + response.body().getData().getOut_trade_no()));
                                // Finishing leads to onDestroy, which cancels the timer and stops
                                // further polling.
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and the view updates and requests happen on the UI thread rather than on the Timer thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 判断是哪一个子线程发出的信息
            switch (msg.what) {
                case 1:
                    // 倒计时结束时重新生成大尺寸二维码
                    if (recLen <= 0) {
                        Bitmap bitmap = EringUtils.createQRImage(path, 1200, 1200);
                        httpcode.setImageBitmap(bitmap);
                    }
                    getPrePayInfo(kukuanmaid);
                    break;
                default:
            }
        }
    };

    // 定时通知Handler查询支付结果
    final TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // recLen is written here on the Timer thread and read in handleMessage on the main
            // thread.
            recLen--;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel(); // 退出时结束timer线程
    }

    /**
     * Sends the deadline choice for the code id deadlines; the reply fills the horizontal pay-type
     * list and, when dailog is "1", shows the server message in rxDialogSure.
     */
    private void setDeadline(String deadline, final String deadlines, final String dailog) {
        OkGo.<Code>post("http://backend.example/service//api/v1/mobile/alipay/setDeadline")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(this, "token"))
                .headers("timestamp", SPUtil.getString(this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(this, "clientDigest"))
                .headers("type", SPUtil.getString(this, "type"))
                .params("deadline", deadline)
                .params("id", deadlines)
                .execute(new JsonCallback<Code>(this) {
                    @Override
                    public void onSuccess(Response<Code> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            final List<Code.DataBean.PayTypeBean> pay_type = response.body().getData().getPay_type();
                            // A null list leaves ll_paytype as it was; an empty list hides it;
                            // otherwise a new PayTyoeAdapter replaces the previous one.
                            if (pay_type != null) {
                                if (pay_type.size() > 0) {
                                    ll_paytype.setVisibility(View.VISIBLE);
                                    PayTyoeAdapter adapter = new PayTyoeAdapter(pay_type);
                                    recy_view.setAdapter(adapter);
                                } else {
                                    ll_paytype.setVisibility(View.GONE);
                                }
                            }
                            if ("1".equals(dailog)) {
                                // Shows the dialog only if it is not already visible, then updates
                                // title, message and confirm listener in place, so repeated clicks
                                // reuse one dialog.
                                if (!rxDialogSure.isShowing()) {
                                    rxDialogSure.show();
                                }
                                rxDialogSure.setTitle("系统提示");
                                rxDialogSure.setContent(response.body().getData().getMsg());
                                rxDialogSure.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Read at click time: "1" shows the duanqi button and
                                        // hides the expiry time, "0" shows changqi and the expiry
                                        // time, so the visible button offers the other choice.
                                        if (ReceivaPayActivity.this.deadline.equals("1")) {
                                            duanqi.setVisibility(View.VISIBLE);
                                            changqi.setVisibility(View.GONE);
                                            tv_time.setVisibility(View.GONE);
                                        } else if (ReceivaPayActivity.this.deadline.equals("0")) {
                                            changqi.setVisibility(View.VISIBLE);
                                            duanqi.setVisibility(View.GONE);
                                            tv_time.setVisibility(View.VISIBLE);

                                        }
                                        rxDialogSure.cancel();
                                    }
                                });
                            }
                        }
                    }
                });

    }

}
