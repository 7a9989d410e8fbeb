/*
 * Screen for handing over terminals. It reads huabei, instalment and count from the launching
 * Intent, shows whether each of the two flags is open, and asks the server for a QR code that
 * encodes the entered terminal count. A Timer ticks once a second on a background thread and posts
 * to a Handler, which shows the countdown and re-requests the code when it reaches zero. The plus
 * and minus buttons and typing all change the count and request a new code, while changnumner
 * holds the last count the server accepted. The send button checks the phone number, fetches a
 * confirmation message, and on confirm posts the transfer and closes the screen.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.lzy.okgo.request.PostRequest;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.model.PosCode;
import com.melterix.enjoytimepraisebar.model.SendPosMobileInfo;
import com.melterix.enjoytimepraisebar.model.UnActivePosIdInfo;
import com.melterix.enjoytimepraisebar.utils.EringUtils;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.view.KnowDialogSure;
import com.melterix.enjoytimepraisebar.view.RxDialogSureCancel;

import java.util.Timer;
import java.util.TimerTask;

//终端划拨页面
public class ProducedCodeActivty extends BaseActivity {


    /**
     * Last QR payload returned by getSendQrCode, drawn as a 1200x1200 image.
     */
    private String path;
    @Bind(R.id.iv_code)
    ImageView httpcode;
    @Bind(R.id.iv_zengsong)
    ImageView zengsong;
    private ImageView iv_add;
    private ImageView iv_remove;
    @Bind(R.id.tv_time)
    TextView time;
    /**
     * Seconds left before the QR refresh. task decrements it on the timer thread, and handler
     * shows it and resets it to 9.
     */
    private int recLen = 9;//倒计时
    private String huabei;
    private String instalment;
    private String count;
    private EditText number;
    private TextView huabeifenqi;
    private TextView fenqi;
    private EditText phonenumber;
    private RxDialogSure rxDialogSure;
    /**
     * Parsed count used by the plus and minus buttons to compute the value they request.
     */
    private int textnumber=1;
    private String numType = "1";
    /**
     * Count the server last accepted. onTextChanged compares against it so that the setText inside
     * a successful SendQrCode does not fire another request.
     */
    private String changnumner = "1";
    private KnowDialogSure knowDialogSure;
    private RxDialogSureCancel rxDialogSureCancel;
    /**
     * The one Timer driving the countdown. It is cancelled in onDestroy and when the server
     * reports zero terminals left, and a cancelled Timer cannot be scheduled again.
     */
    private Timer timer = new Timer();
    @Override
    protected void initView() {
        setContentView(R.layout.activity_produced_code_activty);
        setTitlebartext("生成终端码");
        setShowTitleReturn();
        setHiddenRight();
        StatusBarUtil.setColor(ProducedCodeActivty.this, getResources().getColor(R.color.light),0);
        // A value of "0" means not opened; any other value, including a missing extra (null),
        // shows as opened.
        huabei = getIntent().getStringExtra("huabei");
        instalment = getIntent().getStringExtra("instalment");
        count = getIntent().getStringExtra("count");
        // Must run before the label text, the SendQrCode call and the watcher below, because they
        // use the views it looks up.
        initShowView();


        if ("0".equals(huabei)) {
            huabeifenqi.setText("未开通花呗");
        } else {
            huabeifenqi.setText("已开通花呗");
        }
        if ("0".equals(instalment)) {
            fenqi.setText("未开通分期");
        } else {
            fenqi.setText("已开通分期");
        }
        // The first tick comes after one second, then one every second; each tick decrements
        // recLen and posts to handler.
        timer.schedule(task, 1000, 1000);//等待时间一秒，停顿时间一秒
        // Type "1" marks a silent refresh: a non-SUCCESS reply shows no dialog. SendQrCode sends
        // nothing if any argument is empty.
        SendQrCode("1", huabei,instalment,""+number.getText().toString());//二维码

        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Minus is enabled only for text other than "1" and empty, so the button cannot
                // step below 1. For example "2" enables it and swaps to the active icon, while "1"
                // disables it.
                if (!s.toString().equals("1") && !s.toString().isEmpty()) {
                    iv_remove.setFocusable(true);
                    iv_remove.setEnabled(true);
                    iv_remove.setClickable(true);
                    iv_remove.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.jianhaosasf));
                } else {
                    iv_remove.setFocusable(false);
                    iv_remove.setEnabled(false);
                    iv_remove.setClickable(false);
                    iv_remove.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.jianhaosa));
                }
                Log.i("changnumner", changnumner+"---"+s.toString());
                // Only a count that differs from the accepted one is sent, which keeps the setText
                // calls in SendQrCode from looping.
                if(!changnumner.equals(s.toString())){
                    SendQrCode("0", huabei,instalment,s.toString());//二维码
                }
                // Keeps the cursor after the last character, including after a setText from code.
                number.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Posts both flags with the stored auth headers. On SUCCESS it opens ActivateActivity with the
     * returned id as a string extra and finishes this screen.
     */
    private void getUnActivePosId(String huabei, String instalment) {

        String url = "https://app-server.example/zanbei//api/v1/mobile/pos/getUnActivePosId";

        OkGo.<UnActivePosIdInfo>post(url)
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(ProducedCodeActivty.this, "token"))
                .headers("timestamp", SPUtil.getString(ProducedCodeActivty.this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(ProducedCodeActivty.this, "clientDigest"))
                .headers("type", SPUtil.getString(ProducedCodeActivty.this, "type"))
                .params("instalment", instalment)
                .params("huabei", huabei)
                .execute(new DialogCallback<UnActivePosIdInfo>(ProducedCodeActivty.this) {
                    @Override
                    public void onSuccess(Response<UnActivePosIdInfo> response) {


                        if ("SUCCESS".equals(response.body().getStatus())) {

                            int data = response.body().getData().getData();
                            startActivity(new Intent(ProducedCodeActivty.this, ActivateActivity.class).putExtra("titlename", "终端激活").putExtra("id", "" + data));
                            finish();
                        }
                    }

                });

    }


    //二维码
    private void SendQrCode(final String tyep,String huabei, String instalment, final String textnumbers) {
        // tyep "1" is a timer or initial refresh and "0" is a user change; both send the count as
        // num. Any empty argument, such as an emptied count field, skips the request.
        Log.i("textnumbers", ""+textnumbers);
        if(!TextUtils.isEmpty(tyep)&&!TextUtils.isEmpty(huabei)&&!TextUtils.isEmpty(instalment)&&!TextUtils.isEmpty(textnumbers)) {
            String url = "https://app-server.example/zanbei//api/v1/mobile/pos/getSendQrCode";

            OkGo.<PosCode>post(url)
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .headers("token", SPUtil.getString(ProducedCodeActivty.this, "token"))
                    .headers("timestamp", SPUtil.getString(ProducedCodeActivty.this, "timestamp"))
                    .headers("clientDigest", SPUtil.getString(ProducedCodeActivty.this, "clientDigest"))
                    .headers("type", SPUtil.getString(ProducedCodeActivty.this, "type"))
                    .params("huabei", huabei)
                    .params("instalment", instalment)
                    .params("num", "" + textnumbers)
                    .execute(new JsonCallback<PosCode>(ProducedCodeActivty.this) {
                        @Override
                        public void onSuccess(Response<PosCode> response) {
                            if ("SUCCESS".equals(response.body().getStatus())) {
                                // The accepted count is recorded before setText so that the
                                // resulting onTextChanged sees an equal value and does not request
                                // again.
                                changnumner = textnumbers;
                                number.setText(textnumbers);

                                // Only a non-null payload replaces the image; otherwise the
                                // previous QR stays.
                                if (response.body().getData().getData() != null) {
                                    path = response.body().getData().getData();
                                    Bitmap bitmap = EringUtils.createQRImage(path, 1200, 1200);
                                    httpcode.setImageBitmap(bitmap);
                                }
                            } else if (!"1".equals(tyep)) {
                                rxDialogSure.show();
                                rxDialogSure.setContent(response.body().getData().getMsg());//当返回的实际数量是0的时候停止定时器

                                // A current terminal count of "0" stops the countdown for the life
                                // of this screen, since the Timer cannot restart.
                                if("0".equals(response.body().getData().getNowposnum())){
                                    timer.cancel();
                                }
                                rxDialogSure.setTitle("系统提示");
                                rxDialogSure.setContent(response.body().getData().getMsg());
                                rxDialogSure.setSure("关闭");
                                rxDialogSure.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rxDialogSure.cancel();
                                        // Closing the dialog puts the Intent's count back into the
                                        // field. This goes through onTextChanged, so for example
                                        // count "3" while changnumner is "5" requests a code for
                                        // 3.
                                        number.setText(count);
                                    }
                                });
                            }
                        }
                    });

        }

    }

    /**
     * initView calls this right after setContentView. It finds the views by id and creates the two
     * dialogs that every later request reuses.
     */
    private void initShowView() {
        iv_remove = (ImageView) findViewById(R.id.iv_remove);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        fenqi = (TextView) findViewById(R.id.fenqi);
        huabeifenqi = (TextView) findViewById(R.id.huabeifenqi);
        number = (EditText) findViewById(R.id.number);
        phonenumber = (EditText) findViewById(R.id.phonenumber);
        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSure = new RxDialogSure(this);

        iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus is enabled only for non-empty text other than "1", so for example "4"
                // requests 3. The field changes only once the server accepts the new count.
                textnumber = Integer.valueOf(number.getText().toString());

                SendQrCode("0", huabei, instalment, ""+(textnumber - 1));//二维码

            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field is first reset to 1, so plus then requests 2. That setText also
                // goes through onTextChanged, which requests 1 unless changnumner is already "1".
                if (!TextUtils.isEmpty(number.getText().toString())) {

                    textnumber = Integer.valueOf(number.getText().toString());

                } else {
                    textnumber = 1;
                    number.setText(""+textnumber);
                }
                // For example "7" requests 8, and the field shows 8 only after a SUCCESS reply.
                SendQrCode("0", huabei, instalment, ""+(textnumber + 1));//二维码
            }
        });

    }

    @Override
    protected void initDate() {

    }

    @OnClick(R.id.iv_zengsong)
    public void ZengSong(View view) {

        // The count must be non-empty and the trimmed phone exactly 11 characters long; an empty
        // phone and a wrong length show the same toast. Only the length is checked, not the
        // characters.
        if (!TextUtils.isEmpty(number.getText().toString())) {

            // Created on each tap with a count, before the phone checks, because the confirm
            // listener in getPosName shows it.
            knowDialogSure = new KnowDialogSure(this);
            if(TextUtils.isEmpty(phonenumber.getText().toString())){

                Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
            }else {
                if(phonenumber.getText().toString().trim().length()!=11){

                    Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                }else {
                    getPosName();
                }

            }

        } else {

            showToast("请输入需要划拨的终端数量");

        }

    }


    /**
     * Asks the server for a confirmation text for this count and phone and shows it in the
     * confirm/cancel dialog. Confirm either starts the transfer or refuses when the phone is the
     * user's own.
     */
    private void getPosName() {
        String url ="https://app-server.example/zanbei//api/v1/mobile/pos/getSendPosMsg";
        OkGo.<Code>post(url)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("huabei", huabei)
                .params("instalment", instalment)
                .params("pos_count", ""+number.getText().toString())
                .params("mobile", ""+phonenumber.getText().toString())
                .execute(new JsonCallback<Code>(ProducedCodeActivty.this) {
                    @Override
                    public void onSuccess(Response<Code> response) {


                        rxDialogSureCancel.setTitle("系统提示");
                        rxDialogSureCancel.setContent(response.body().getData().getMsg());
                        rxDialogSureCancel.setSure("确定");
                        rxDialogSureCancel.setCancel("取消");
                        rxDialogSureCancel.show();
                        // setOnClickListener replaces any earlier listener, so repeated sends do
                        // not stack handlers on the reused dialog.
                        rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The trimmed phone is compared with the saved userAccount. On a
                                // match the notice opens and the confirm dialog stays open behind
                                // it.
                                if(!phonenumber.getText().toString().trim().equals(SPUtil.getString(ProducedCodeActivty.this,"userAccount"))) {
                                    sendPosByMobile();
                                    rxDialogSureCancel.cancel();
                                }else {
                                    knowDialogSure.show();
                                    knowDialogSure.setTitle("系统提示");
                                    knowDialogSure.setContent("不能划拨给自己");
                                    knowDialogSure.setSureListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            knowDialogSure.cancel();
                                        }
                                    });
                                }
                            }
                        });
                        rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rxDialogSureCancel.cancel();
                            }
                        });
                    }
                });

    }

    //按手机号划拨终端
    private void sendPosByMobile() {

        // Sends the same count and untrimmed phone text that getPosName sent, read again from the
        // fields at this moment.
        String url = "https://app-server.example/zanbei//api/v1/mobile/pos/sendPosByMobile";
        OkGo.<SendPosMobileInfo>post(url)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("huabei", huabei)
                .params("instalment", instalment)
                .params("pos_count", "" + number.getText().toString())
                .params("mobile", "" + phonenumber.getText().toString())
                .execute(new DialogCallback<SendPosMobileInfo>(ProducedCodeActivty.this) {
                    @Override
                    public void onSuccess(Response<SendPosMobileInfo> response) {


                        if ("SUCCESS".equals(response.body().getStatus())) {
                            rxDialogSure.setContent("划拨成功");
                            rxDialogSure.setTitle("系统提示");
                            rxDialogSure.setSure("确定");
                            // rxDialogSure may already be showing from an earlier SendQrCode
                            // failure, so it is shown only if hidden.
                            if (!rxDialogSure.isShowing()) {
                                rxDialogSure.show();
                            }
                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rxDialogSure.cancel();
                                }
                            });
                            // finish runs right after the success dialog is shown, without waiting
                            // for its button.
                            finish();
                        } else {


                            // On failure the server message is shown and the screen stays open, so
                            // the user can correct and retry.
                            rxDialogSure.setTitle("系统提示");
                            rxDialogSure.setSure("确定");
                            rxDialogSure.setContent("" + response.body().getData().getMsg());
                            rxDialogSure.show();
                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rxDialogSure.cancel();
                                }
                            });

                        }
                    }
                });


    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * touch views; the timer thread only posts to it.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // At zero it refreshes silently with the current field text and restarts from
                    // 9. Starting from 9, the label shows 8 down to 1 and then 9 at the refresh,
                    // so the code refreshes every nine seconds.
                    if (recLen == 0) {//当倒计时结束时间为零
                            SendQrCode("1", huabei,instalment,""+number.getText().toString());
                            recLen = 9;
                            Log.i("时间1",""+recLen);
                    }
                    time.setText("二维码" + recLen + "秒后刷新");
                    break;
            }
        }
    };
    //使用TimerTask来完成任务调度
    final TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's background thread; it only decrements and posts, leaving all
            // view work to handler.
            recLen--;
            Message message = new Message();
            // 1 is the only case handler acts on.
            message.what = 1;
            handler.sendMessage(message);
            }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks so handler no longer refreshes the code once the screen is gone.
        timer.cancel();
    }
}
