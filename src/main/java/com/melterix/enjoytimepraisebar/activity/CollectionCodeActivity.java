/*
 * Shows a payment result built from the TradeQueryInfo.DataBean passed in the "data" intent extra:
 * the pay-info list, amount, status, title, and a red-packet row that appears only when a
 * red-packet id exists. Tapping that row posts the id to the red-packet endpoint. On success it
 * opens a full-screen MaskDialogLoading showing the packet amount and starts a countdown from 5. A
 * Timer task decrements recLen each second and messages a Handler, which updates the dialog's
 * countdown text and, at zero, dismisses the dialog and cancels the timer. Back press returns
 * risk_msg to the caller with result code 180.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.PayresultAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.RetPacketMesg;
import com.melterix.enjoytimepraisebar.newmodel.TradeQueryInfo;
import com.melterix.enjoytimepraisebar.newmodel.tradeQueryModel;
import com.melterix.enjoytimepraisebar.utils.MaskDialogLoading;
import com.melterix.enjoytimepraisebar.utils.Utils;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.circleprogress.CustomFontText;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CollectionCodeActivity extends BaseActivity {
    @Bind(R.id.recy_view)
    RecyclerView recy_view;
    @Bind(R.id.pay_money)
    CustomFontText pay_money;

    @Bind(R.id.pay_redpacket)
    TextView pay_redpacket;
    @Bind(R.id.qushoul)
    TextView qushoul;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.chacha)
    TextView chacha;
    @Bind(R.id.textview)
    TextView textview;
    @Bind(R.id.iv_redpacket)
    ImageView iv_redpacket;
    @Bind(R.id.ll_repacket)
    LinearLayout ll_repacket;
    @Bind(R.id.ll_pos_pursecash)
    LinearLayout ll_pos_pursecash;
    @Bind(R.id.fishi_redpack)
    LinearLayout fishi_redpack;
    @Bind(R.id.ll_fram_bg)
    FrameLayout ll_fram_bg;


    /**
     * Kept so onBackPressed can send the same intent back as the result, carrying risk_msg.
     */
    private Intent intent;
    /**
     * initView calls data.getPayInfos() with no null check, so starting this screen without a
     * "data" extra fails there.
     */
    private TradeQueryInfo.DataBean data;
    /**
     * Set only when the trade data carries a non-empty id; while it stays null, openRetPacket does
     * nothing.
     */
    private String redPacketId;
    private String risk_msg;
    /**
     * Seconds left on the dialog countdown; each tick subtracts one, so 5 reaches 0 on the fifth
     * tick, about five seconds after scheduling.
     */
    private int recLen = 5;
    /**
     * Shared by the countdown and onDestroy; once cancelled, it accepts no further scheduling.
     */
    private Timer timer = new Timer();
    private MaskDialogLoading maskDialogLoading;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_collection_code);
        setTitleTextCoclr(getResources().getColor(R.color.tv_color));
        setTitleColor(getResources().getColor(R.color.white));
        TvColormFinish(getResources().getColor(R.color.light));
        Bitmap realimag = BitmapFactory.decodeResource(getResources(),
                R.drawable.userinfo_back_icon);
        ((ImageView) findViewById(R.id.title_bar_back_img))
                .setImageBitmap(realimag);
        setTitlebartext("收款结果");
        setShowTitleReturn();
        setHiddenRight();
        //设置对话框
        maskDialogLoading = new MaskDialogLoading(this);
        // Stretches the dialog window to fill the screen with full opacity, so it covers the
        // result page while open.
        Window mWindow = maskDialogLoading.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.gravity = Gravity.CENTER_HORIZONTAL;
        mParams.width = WindowManager.LayoutParams.FILL_PARENT;
        mParams.height = WindowManager.LayoutParams.FILL_PARENT;
        mParams.alpha = 1.0f;
        mWindow.setAttributes(mParams);
        maskDialogLoading.setCancelable(true);
        // This is the view of that id inside the dialog, not the bound field of the same name;
        // tapping it opens PurseActivity.
        LinearLayout ll_pos_pursecash = (LinearLayout) maskDialogLoading.getView().findViewById(R.id.ll_pos_pursecash);
        ll_pos_pursecash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startActivity(CollectionCodeActivity.this, PurseActivity.class);
            }
        });
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        intent = getIntent();
        data = (TradeQueryInfo.DataBean) getIntent().getSerializableExtra("data");
        risk_msg = intent.getStringExtra("risk_msg");
        // The pay infos go straight to the adapter, one row per entry.
        List<TradeQueryInfo.DataBean.PayInfosBean> payInfos = data.getPayInfos();
        PayresultAdapter payresultAdapter = new PayresultAdapter(payInfos);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setScrollEnabled(false); // 禁止滑动
        recy_view.setLayoutManager(fullyLinearLayoutManager);
        recy_view.setAdapter(payresultAdapter);
        pay_money.setText(data.getMoney());
        // The red-packet row is shown only when an id is present, and the id is remembered for
        // openRetPacket.
        if (!TextUtils.isEmpty(data.getRedPacketId())) {
            redPacketId = data.getRedPacketId();
            ll_repacket.setVisibility(View.VISIBLE);
        } else {
            ll_repacket.setVisibility(View.GONE);
        }
        textview.setText(data.getStatusStr());
        qushoul.setText(data.getTitle());
    }

    @Override
    public void onBackPressed() {
        // With an empty or missing risk_msg no result is set, so the caller receives the default
        // result.
        if (!TextUtils.isEmpty(risk_msg)) {
            intent.putExtra("risk_msg", risk_msg);
            Log.i("risk_msg", risk_msg);
            setResult(180, intent);
        }
        finish();
    }

    /**
     * Posts a trade query. On status "20000" it only logs the body; on any other status it hides
     * the red-packet row and dismisses the dialog if it is showing.
     */
    private void inittradeQuery() {
        OkGo.<tradeQueryModel>post("https://server.example/app//api/v2/mobile/alipay/tradeQuery")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<tradeQueryModel>(this) {
                    @Override
                    public void onSuccess(Response<tradeQueryModel> response) {
                        if ("20000".equals(response.body().getStatus())) {
                            response.body().getPayInfos();
                            Log.i("response.body()", response.body().toString());
                        } else {
                            ll_repacket.setVisibility(View.GONE);

                            if (maskDialogLoading != null) {
                                if (maskDialogLoading.isShowing()) {
                                    maskDialogLoading.dismiss();
                                }
                            }
                        }
                    }
                });
    }
    @Override
    protected void initDate() {
        // fishi_redpack is the activity's own bound view; tapping it closes the red-packet dialog
        // if it is open.
        fishi_redpack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (maskDialogLoading != null) {
                    if (maskDialogLoading.isShowing()) {
                        maskDialogLoading.dismiss();
                    }
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the task from posting further ticks to the handler after the activity
        // is gone. Dismissing the dialog keeps its window from outliving the activity.
        timer.cancel();
        if (maskDialogLoading != null && maskDialogLoading.isShowing()) {
            maskDialogLoading.dismiss();
        }
    }


    @OnClick(R.id.ll_repacket)
    public void openRetPacket(View view) {
        // An empty id means no red packet, so the click sends no request.
        if (!TextUtils.isEmpty(redPacketId)) {
            OkGo.<RetPacketMesg>post("https://server.example/app//api/v2/mobile/redpacket/getRedPacket")
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .params("id", redPacketId)
                    .execute(new JsonCallback<RetPacketMesg>(this) {
                                 @Override
                                 public void onSuccess(Response<RetPacketMesg> response) {
                                     // On code "20000" the dialog opens even when the amount is
                                     // empty, but the amount, the countdown and the claimed
                                     // styling are applied only when it is non-empty. Any other
                                     // code shows the server message as a toast.
                                     if ("20000".equals(response.body().getCode())) {
                                         if (maskDialogLoading != null) {
                                             if (!maskDialogLoading.isShowing()) {
                                                 maskDialogLoading.show();
                                             }
                                         }
                                         if (!TextUtils.isEmpty(data.getRedPacketMoney())) {
                                             // Looks up the amount text inside the dialog's view;
                                             // this local shadows the activity's bound textView
                                             // field.
                                             TextView textView = (TextView) maskDialogLoading.getView().findViewById(R.id.textView);
                                             textView.setText(data.getRedPacketMoney());
                                             try {
                                                 // The first tick comes one second after scheduling
                                                 // and repeats every second until the handler cancels
                                                 // the timer at zero.
                                                 timer.schedule(task, 1000, 1000);
                                             } catch (IllegalStateException e) {
                                                 // The countdown already ran once, or the timer was
                                                 // cancelled in onDestroy.
                                             }
                                             // Swaps the row to the disabled bonus icon and the
                                             // claimed label so the packet reads as already
                                             // collected.
                                             iv_redpacket.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_bonus_dis));
                                             pay_redpacket.setText("已领取");
                                             pay_redpacket.setTextColor(getResources().getColor(R.color.bluish));
                                         }
                                     } else {
                                         showToast(response.body().getMsg());
                                     }
                                 }
                             }

                    );
        }
    }

    /**
     * Runs on the Timer's background thread, so it only changes the counter and leaves all view
     * work to the handler on the main thread.
     */
    final TimerTask task = new TimerTask() {
        @Override
        public void run() {
            recLen--;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and
     * handles the ticks where the views may be touched.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // Trace from 5: the ticks give 4, 3, 2, 1, 0; at 0 the dialog closes and the
                    // timer stops, and the text below is still set to "0s".
                    if (recLen == 0) {
                        if (maskDialogLoading != null) {
                            if (maskDialogLoading.isShowing()) {
                                maskDialogLoading.dismiss();
                            }
                        }
                        timer.cancel();
                    }
                    // The countdown text lives in the dialog's view and is updated even on the
                    // final tick after dismissal.
                    TextView chacha = (TextView) maskDialogLoading.getView().findViewById(R.id.chacha);
                    chacha.setText(recLen + "s");
                    break;
            }
        }
    };

}
