/*
 * Shows the details of one activated POS terminal. initView reads the terminal id from the
 * launching Intent and sets up the title bar. initDate posts that id, together with stored session
 * headers, to the activated-POS info endpoint and fills the seven bound text views from the reply.
 * initDate relies on initView having already stored posid. When the reply's status is anything
 * other than SUCCESS, the views keep whatever they showed before.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.PosInfoDetails;
import com.melterix.enjoytimepraisebar.utils.BigDecimalUtils;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;

import java.text.SimpleDateFormat;

public class TerminalParticularsActivity extends BaseActivity {
    @Bind(R.id.city_name)
    TextView city_name;
    @Bind(R.id.dianpuname)
    TextView dianpuname;
    @Bind(R.id.tv_posno)
    TextView tv_posno;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.shoukuanzhuanghao)
    TextView shoukuanzhuanghao;
    @Bind(R.id.shouxufe)
    TextView shouxufe;
    @Bind(R.id.fenqifeilv)
    TextView fenqifeilv;
    private String posid;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_terminal_particulars);
        setTitlebartext("已激活POS详情");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.viewfinder_mask), 0);
        setWindowStatusBarColor(TerminalParticularsActivity.this, getResources().getColor(R.color.trans));
        ImageView back = (ImageView) findViewById(R.id.title_bar_back_img);
        back.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.huisefahuipng));
        // This is null when the launching Intent carries no "posid" extra. The value is sent as
        // the request's posid parameter.
        posid = getIntent().getStringExtra("posid");
    }

    @Override
    protected void initDate() {
        // The token, timestamp, clientDigest and type headers are read from SPUtil storage each
        // time the request is built. FIRST_CACHE_THEN_REQUEST reads a stored reply first and then
        // still goes to the network. The tag ties the request to this activity.
        OkGo.<PosInfoDetails>post("http://service.example/zanbei//api/v1/mobile/pos/getActivatePosInfo")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(this, "token"))
                .headers("timestamp", SPUtil.getString(this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(this, "clientDigest"))
                .headers("type", SPUtil.getString(this, "type"))
                .params("posid", posid)
               .execute(new DialogCallback<PosInfoDetails>(this) {
                    @Override
                    public void onSuccess(Response<PosInfoDetails> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            PosInfoDetails.DataBean data = response.body().getData();
                            PosInfoDetails.DataBean.PosBean pos = data.getPos();

                            // The location is written as province-city-district joined by hyphens,
                            // but only when a province name is present. Otherwise the field is set
                            // to empty text.
                            if (pos.getQualification().getProvince_name() != null) {
                                city_name.setText(pos.getQualification().getProvince_name() + "-" + pos.getQualification().getCity_name() + "-" + pos.getQualification().getDistrict_name());
                            } else {
                                city_name.setText("");
                            }
                            // Concatenating with an empty string turns each value into text for
                            // setText, whatever its type.
                            dianpuname.setText("" + pos.getName());
                            tv_posno.setText("" + pos.getPosno());
                            shoukuanzhuanghao.setText("" + pos.getQualification().getSeller_no());
                            // shouxufe is filled from InstalmentFeeRate_12 and fenqifeilv from
                            // TradeFeeRate. Both values pass through BigDecimalUtils.ToBigDecimal
                            // before display.
                            shouxufe.setText(BigDecimalUtils.ToBigDecimal(data.getPos().getPosSetting().getInstalmentFeeRate_12()));
                            fenqifeilv.setText(BigDecimalUtils.ToBigDecimal(data.getPos().getPosSetting().getTradeFeeRate()));
                            // createtime is converted to a Long and passed to DateFormat.format,
                            // which reads a Number as epoch milliseconds. The date is printed as
                            // year-month-day in the device's default time zone, so 0 prints as
                            // 1970-01-01 in UTC.
                            tv_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(pos.getQualification().getCreatetime())));
                        }

                    }
                });
    }
}
