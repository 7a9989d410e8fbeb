/*
 * Shows a payment QR code built from a pre-trade record passed in as JSON, together with the
 * merchant, the amount and either one-off or instalment details, then waits for the payment.
 * initView parses the intent extras into data and renders the code, the accepted payment types and
 * the text. When the deadline field is "0" it also starts a one-second Timer whose messages the
 * main-thread handler counts, calling getPrePayInfo every fifth tick. A reported SUCCESS stops the
 * timer and leads to tradeQuery, which opens CollectionCodeActivity with the trade details and
 * finishes. The longtime button calls setDeadline, which replaces data and redraws everything; the
 * save button snapshots ll_data into a JPEG.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.SupportTypeAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.PreCode;
import com.melterix.enjoytimepraisebar.newmodel.TradeQueryInfo;
import com.melterix.enjoytimepraisebar.newmodel.createQrCodeModel;
import com.melterix.enjoytimepraisebar.utils.BitmapUtils;
import com.melterix.enjoytimepraisebar.utils.EringUtils;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.view.FlowLayoutManager;
import com.melterix.enjoytimepraisebar.view.circleprogress.CustomFontText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ProductioncodeActivity extends BaseActivity {
    @Bind(R.id.code)
    ImageView httpcode;
    @Bind(R.id.save_phone)
    TextView save_phone;

    @Bind(R.id.longtime)
    TextView longtime;

    @Bind(R.id.city)
    TextView city;

    @Bind(R.id.caid)
    TextView caid;

    @Bind(R.id.installment_money)
    TextView installment_money;

    @Bind(R.id.installment_num)
    TextView installment_num;

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.fenqi_fee)
    TextView fenqi_fee;

    @Bind(R.id.money)
    CustomFontText moneys;

    @Bind(R.id.installment_num_money)
    TextView installment_num_money;

    @Bind(R.id.ll_installment)
    LinearLayout ll_installment;

    @Bind(R.id.pay_type)
    LinearLayout pay_type; //一次性付款布局;

    @Bind(R.id.ll_data)
    LinearLayout ll_data;

    private LinearLayout ll_title_bar_back_img_content;
    private Bitmap bitmap;
    private RecyclerView recy_view;
    /**
     * Delay and period of the polling timer, in milliseconds.
     */
    private int time = 1000;
    private ProgressDialog mLoadingDialog;
    private TextView support_type;
    private String fq_nums;
    private String seller_fq_fee;
    private Intent intent;
    /**
     * The current pre-trade record. initView sets it from the intent and setDeadline replaces it;
     * every display method and the polling handler read it directly, so it must be set before any
     * of them runs.
     */
    private createQrCodeModel.DataBean data;
    private Timer timer;
    private TimerTask task;
    /**
     * Backing list for the payment-type adapter, emptied and refilled by initSupportType each time
     * the screen is redrawn.
     */
    private List<createQrCodeModel.DataBean.PayTypeBean> listmodel = new ArrayList<>();
    private String type;
    private String fq_num;
    private String money;
    private String deadline;
    /**
     * The handler is built on the main thread without a Looper argument, so handleMessage runs
     * there even though the TimerTask posts from the timer's own thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // timenum starts at 5 and drops by one per tick, so ticks one to five take it to
                // 0. The sixth tick sends the query, resets it to 5 and drops it to 4. After that
                // every fifth tick queries, about every five seconds while time is 1000.
                if (timenum == 0) {
                    getPrePayInfo(data.getPre_trade_id());
                    timenum = 5;
                }
                timenum--;
                Log.i("timenum", timenum + "");
            }
        }
    };

    /**
     * Ticks left before the next payment status query; it is read and written only in
     * handleMessage.
     */
    private int timenum = 5;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_productioncode);

        setTitlebartext("收款码");
        setHiddenRight();
        setShowTitleReturn();

        TvColormFinish(getResources().getColor(R.color.white));
        ImageView title_bar_back_img = (ImageView) findViewById(R.id.title_bar_back_img);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back_white);
        title_bar_back_img.setImageBitmap(bitmap);
        ll_title_bar_back_img_content = (LinearLayout) findViewById(R.id.ll_title_bar_back_img_content);
        intent = getIntent();

        StatusBarUtil.setColor(ProductioncodeActivity.this, getResources().getColor(R.color.light), 0);

        // The caller passes the pre-trade as a JSON string plus instalment settings, and Gson
        // builds data from that string.
        String datajson = intent.getStringExtra("datajson");
        fq_nums = intent.getStringExtra("fq_nums");
        // The extra key is seller_fq_fees while the field is seller_fq_fee; initShowText uses it
        // to decide whether the instalment fee notice shows.
        seller_fq_fee = intent.getStringExtra("seller_fq_fees");
        data = new Gson().fromJson(datajson, createQrCodeModel.DataBean.class);
        deadline = data.getDeadline();
        if (!TextUtils.isEmpty(data.getDeadline())) {
            // Only a deadline of "0" starts polling. Any other non-empty value cancels a running
            // timer, and an empty deadline leaves the timer untouched.
            if ("0".equals(data.getDeadline())) {
                timer = new Timer();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                };
                // The task first runs after one second and then every second. Each run only posts
                // a message, so all UI and network work happens through the handler.
                timer.schedule(task, time, time);
            } else {
                if (timer != null) {
                    timer.cancel();
                }
            }
        }

        // The QR code, the payment types and the text are drawn from data in this order;
        // setDeadline repeats the same three calls after it replaces data.
        SettingCode(data.getUrl());
        initSupportType();
        initShowText();
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * 显示出二维码
     */
    private void SettingCode(String url) {
        //生成二维码
        if (!TextUtils.isEmpty(data.getUrl())) {
            // The URL is read from data, which both callers have just set to the value they pass.
            // An app id of "1" draws the code with the app icon embedded via createQRImageLogin;
            // any other value gets a plain 1200 by 1200 pixel code.
            if ("1".equals(SPUtil.getSPAPPID(this))) {
                Bitmap bitmaplog = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.mipmap.icon));
                Bitmap bitmap = EringUtils.createQRImageLogin(ProductioncodeActivity.this, data.getUrl(), bitmaplog);
                httpcode.setImageBitmap(bitmap);
            } else {
                Bitmap bitmap = EringUtils.createQRImage(data.getUrl(), 1200, 1200);
                httpcode.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 显示商家的名称、编号及金额信息
     */
    private void initShowText() {
        city.setText("" + data.getName());
        caid.setText("" + data.getSeller_no());
        // Type 1 is a one-off payment: the single amount block shows, the instalment block and fee
        // notice hide, and longtime stays visible. Any other type shows the goods money, the
        // instalment count (for example "6期") and the amount per instalment, and hides longtime.
        if (data.getType() == 1) {
            fenqi_fee.setVisibility(View.GONE);
            pay_type.setVisibility(View.VISIBLE);
            ll_installment.setVisibility(View.GONE);
            moneys.setText(""+data.getGoods_money());
            // A deadline of "0" is the polling case from initView. There the button offers
            // long-term validity; otherwise it offers short-term.
            if ("0".equals(data.getDeadline())) {

                tv_time.setText("" + data.getEndDate());
                longtime.setText("设置长期有效");
                longtime.setVisibility(View.VISIBLE);
            } else {
                tv_time.setText(data.getEndDate());
                longtime.setText("设置短期有效");
                longtime.setVisibility(View.VISIBLE);
            }

        } else {
            // The instalment fee notice shows only when seller_fq_fee is exactly "0"; null or any
            // other value hides it.
            if ("0".equals(seller_fq_fee)) {
                fenqi_fee.setVisibility(View.VISIBLE);
            } else {
                fenqi_fee.setVisibility(View.GONE);
            }
            installment_money.setText("" + data.getGoods_money());
            installment_num.setText(data.getFq_num()+"期");
            installment_num_money.setText("" + data.getFq_each());

            ll_installment.setVisibility(View.VISIBLE);
            pay_type.setVisibility(View.GONE);

            tv_time.setText(data.getEndDate());
            longtime.setVisibility(View.GONE);
        }

    }


    /**
     * 显示支持的付款方式
     */
    private void initSupportType() {

        // Clearing first stops repeated calls from setDeadline from listing the payment types
        // twice.
        if (listmodel.size() > 0) {
            listmodel.clear();
        }

        // The views are looked up again, and a new layout manager and adapter are created, on
        // every call.
        recy_view = (RecyclerView) findViewById(R.id.recy_view);
        support_type = (TextView) findViewById(R.id.support_type);
        FlowLayoutManager fullyLinearLayoutManager = new FlowLayoutManager();
        recy_view.setLayoutManager(fullyLinearLayoutManager);
        List<createQrCodeModel.DataBean.PayTypeBean> listpaymentdto = data.getPay_type();
        // addAll needs the pay_type list from the server to be non-null.
        listmodel.addAll(listpaymentdto);
        SupportTypeAdapter supportTypeAdapter = new SupportTypeAdapter(listmodel);
        recy_view.setAdapter(supportTypeAdapter);
    }

    @OnClick({R.id.save_phone, R.id.longtime})
    public void TextSetting(final View view) {

        switch (view.getId()) {
            case R.id.save_phone: //保存图片
                boolean mResultStr = SPUtil.getBoolean(this, "isfristpermission");
                // The permission prompt is shown at most once, guarded by a stored flag, and only
                // while storage access is missing. The tap that shows it does not save.
                if (Build.VERSION.SDK_INT >= 23 && !mResultStr && ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The storage permission is requested together with WRITE_SETTINGS, under
                    // request code 100.
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_SETTINGS,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    ActivityCompat.requestPermissions(ProductioncodeActivity.this, mPermissionList, 100);
                    SPUtil.put(this, "isfristpermission", true);
                    break;
                }

                // Both buttons are hidden before the snapshot so they do not appear in the saved
                // image. saveImageToGallery shows save_phone again in its finally block, and shows
                // longtime again only for type 1.
                save_phone.setVisibility(View.INVISIBLE);
                longtime.setVisibility(View.INVISIBLE);

                save_phone.setEnabled(true);
                //截取 ll_data 的绘图缓存
                ll_data.setDrawingCacheEnabled(true);
                ll_data.buildDrawingCache();

                // createBitmap copies the drawing cache, so the image survives when the next line
                // turns the cache off.
                Bitmap bitmap = Bitmap.createBitmap(ll_data.getDrawingCache());

                ll_data.setDrawingCacheEnabled(false);
                saveImageToGallery(bitmap);

                break;
            case R.id.longtime:  //设置二维码有效期
                // The server changes the code's validity and returns a new pre-trade record, which
                // redraws the screen.
                setDeadline(data.getPre_trade_id());
                break;
        }
    }

    /*按指定宽高测量并布局视图*/
    private void layoutView(View v, int width, int height) {
        // Measure the view at exactly width * height
        v.layout(0, 0, width, height);
        // Specify exact measure specs
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        // The view is laid out at the target size first, then measured with EXACTLY specs so its
        // measured size equals width by height, then laid out again so its children get positions.
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);
        // Layout the child views
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    public void showLoadingDialog(String msg) {
        // A new dialog is created only when none is showing. A second call while one is visible
        // keeps the first dialog and its message.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {

            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage(msg);
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Does nothing until showLoadingDialog has created a dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * When true, saveImageToGallery shows the "saved" toast layout and returns without writing a
     * file; after each completed save it is set back to false.
     */
    private boolean issaveFile = false;

    /**
     * 把二维码的图片保存到系统图库
     */
    private void saveImageToGallery(Bitmap bmp) {
        if (issaveFile) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showCustomShort(R.layout.save_file);
            return;
        }
        //首先保存图片
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showToast("请开启权限");
        } else {
            // Images go straight into the public DCIM folder. The loading dialog appears only when
            // that folder had to be created first.
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
            if (!appDir.exists()) {
                appDir.mkdir();
                showLoadingDialog("正在保存");
            }
            // Each file is named after the current time in milliseconds with a .jpg suffix.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting. The success toast is shown before the
                // stream is flushed and closed.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showCustomShort(R.layout.phone);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                showToast("请开启权限");
                e.printStackTrace();
                // On either failure the method returns once the finally block has run, so the
                // reset of issaveFile and the gallery scan below are skipped.
                return;
            } catch (IOException e) {
                showToast("保存失败,请打开权限");
                e.printStackTrace();
                return;
            } finally {
                dismissLoadingDialog();
                //再次显示longtime 和 save_phone 按钮以及状态
                save_phone.setVisibility(View.VISIBLE);
                // longtime belongs on screen only for type 1, matching initShowText.
                if (1 == data.getType()) {
                    longtime.setVisibility(View.VISIBLE);
                }
            }
            save_phone.setEnabled(true);
            issaveFile = false;
            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        }
    }


    /**
     * 设置支付二维码 有效时间
     */
    private void setDeadline(String pre_trade_id) {
        // The request posts the pre-trade id and runs its callback with a DialogCallback bound to
        // this activity. A response code of "20000" counts as success.
        OkGo.<createQrCodeModel>post("https://api.example/app//api/v2/mobile/alipay/setDeadline").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)

                .params("pre_trade_id", pre_trade_id)

                .execute(new DialogCallback<createQrCodeModel>(this) {
                    @Override
                    public void onSuccess(Response<createQrCodeModel> response) {
                        if ("20000".equals(response.body().getCode())) {
                            // data is replaced before the redraw because SettingCode,
                            // initSupportType and initShowText all read the field, not the
                            // response.
                            data = response.body().getData();
                            SettingCode(response.body().getData().getUrl());
                            initSupportType();
                            initShowText();
                            // Same timer rule as initView: "0" starts a new one-second polling
                            // timer, and any other value cancels the current one.
                            if ("0".equals(response.body().getData().getDeadline())) {
                                timer = new Timer();
                                task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        Message message = new Message();
                                        message.what = 1;
                                        handler.sendMessage(message);
                                    }
                                };
                                timer.schedule(task, time, time);
                            } else {
                                if (timer != null) {
                                    timer.cancel();
                                }
                            }
                        } else {
                            // Any other code shows the server's message and leaves the current
                            // code on screen.
                            showToast(response.body().getMsg());

                        }
                    }
                });
    }


    /**
     * 查询该预收款订单的支付信息，收款成功则查询交易详情
     */
    private void getPrePayInfo(String kukuanmaid) {
        // The request sends the stored session values as headers along with the pre-trade id, and
        // tag(this) marks it with this activity.
        OkGo.<PreCode>post("https://api.example/app//api/v2/mobile/alipay/getPrePayInfo")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(ProductioncodeActivity.this, "token"))
                .headers("timestamp", SPUtil.getString(ProductioncodeActivity.this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(ProductioncodeActivity.this, "clientDigest"))
                .headers("type", SPUtil.getString(ProductioncodeActivity.this, "type"))
                .params("id", kukuanmaid)
                .execute(new JsonCallback<PreCode>(this) {

                    @Override
                    public void onSuccess(Response<PreCode> response) {
                        // Only status SUCCESS stops polling; any other status lets the handler
                        // query again after five more ticks.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            //支付成功
                            if (timer != null) {
                                timer.cancel();
                            }
                            // A null out_trade_no leaves the timer cancelled and this screen in
                            // place, with no trade query.
                            if (response.body().getData().getOut_trade_no() != null) {
                                tradeQuery(response.body().getData().getOut_trade_no());
                            }
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from reaching the handler once the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * 如果收款成功，查询订单详情
     */
    private void tradeQuery(String out_trade_no) {
        OkGo.<TradeQueryInfo>post("https://api.example/app//api/v2/mobile/alipay/tradeQuery")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("out_trade_no", out_trade_no)
                .execute(new DialogCallback<TradeQueryInfo>(ProductioncodeActivity.this) {
                    @Override
                    public void onSuccess(Response<TradeQueryInfo> response) {
                        // On code "20000" the trade details travel as an Intent extra, so DataBean
                        // must be Serializable or Parcelable. This screen then finishes, so going
                        // back does not return to the paid code.
                        if ("20000".equals(response.body().getCode())) {
                            TradeQueryInfo.DataBean data = response.body().getData();
                            startActivity(new Intent(ProductioncodeActivity.this, CollectionCodeActivity.class).putExtra("data", data));
                            finish();
                        } else {
                            showToast(response.body().getMsg());
                        }

                    }
                });
    }
}
