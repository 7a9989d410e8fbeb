/*
 * Shows the result of a payment. initView reads out_trade_no from the intent, queries the trade
 * and fills the text views, and it shows the red packet row when the trade carries a red packet
 * id. Tapping the red packet image claims that packet and, on success, shows the rla_view overlay
 * with the amount, which the chacha view closes. redPacketId and redPacketMoney carry data from
 * the trade query to the claim, so a tap that comes before the query returns finds a null id and
 * only hides the row.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.RedPacketInfo;
import com.melterix.enjoytimepraisebar.model.tradeQueryInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;

public class PayDateActivity extends BaseActivity {

    @Bind(R.id.qushoul)
    TextView qushoul;
    @Bind(R.id.iv_hongbao)
    ImageView iv_hongbao;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.type)
    TextView types;
    @Bind(R.id.createtime)
    TextView createtime;
    @Bind(R.id.tradeno)
    TextView tradeno;
    @Bind(R.id.pos_no)
    TextView pos_no;
    @Bind(R.id.ll_hongbao)
    LinearLayout ll_hongbao;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.rla_view)
    RelativeLayout rla_view;
    /**
     * Looked up by hand in initView rather than bound by annotation like the fields above.
     */
    private ImageView chacha;
    /**
     * Set by the trade query. A null value means the trade has no red packet, and Hongbao checks
     * it before claiming.
     */
    private String redPacketId;
    private String redPacketMoney;

    @Override
    protected void initView() { setContentView(R.layout.activity_pay_date);
        setTitleTextCoclr(getResources().getColor(R.color.white));
        setTitlebartext("收款结果");
        setHiddenRight();
        setShowTitleReturn();
        // Sent unchanged as the out_trade_no parameter, so a missing extra sends a null value.
        String out_trade_no = getIntent().getStringExtra("out_trade_no");
        chacha= (ImageView) findViewById(R.id.chacha);
        OkGo.<tradeQueryInfo>post("http://api.example/app//api/v1/mobile/alipay/tradeQuery")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(this,"token"))
                .headers("timestamp", SPUtil.getString(this,"timestamp"))
                .headers("clientDigest", SPUtil.getString(this,"clientDigest"))
                .headers("type", SPUtil.getString(this,"type"))
                .params("out_trade_no",out_trade_no)
                .execute(new DialogCallback<tradeQueryInfo>(this) {
                    @Override
                    public void onSuccess(Response<tradeQueryInfo> response) {
                        String status = response.body().getStatus();
                        if(null != status && "SUCCESS".equals(status)){
                            tradeQueryInfo.DataBean.TradeBean trade = response.body().getData().getTrade();
                            redPacketMoney=trade.getRedPacketMoney();
                            redPacketId = trade.getRedPacketId();
                            response.body().getData().getTrade();
                            // The money string is prefixed with the currency sign and a tab, so
                            // "12.50" shows as ￥, a tab, then 12.50.
                            money.setText("￥\t"+trade.getMoney()+"");
                            name.setText(""+trade.getPos_name());
                            types.setText(""+trade.getType());
                            createtime.setText(""+trade.getCreatetime());
                            tradeno.setText(""+trade.getTradeno());
                            pos_no.setText(""+trade.getPos_no());
                            // Only a null id hides the row. An empty string still counts as a red
                            // packet and shows it.
                            if(null != redPacketId){
                                ll_hongbao.setVisibility(View.VISIBLE);
                            }else{
                                ll_hongbao.setVisibility(View.GONE);
                            }
                        }else{
                            // On a non-SUCCESS status the six fields are blanked, and the red
                            // packet row keeps the visibility the layout gave it.
                            money.setText("");
                            name.setText("");
                            types.setText("");
                            createtime.setText("");
                            tradeno.setText("");
                            pos_no.setText("");
                        }
                    }
                });
    }

    @Override
    protected void initDate() { }

    @OnClick(R.id.qushoul)
    public void finishZishen(View view){
        finish();
    }

    @OnClick(R.id.iv_hongbao)
    public void Hongbao(View view){
        // With no id from the trade query, no claim is sent.
        if(null != redPacketId){
            OkGo.<RedPacketInfo>post("http://api.example/app//api/v1/mobile/redpacket/getRedPacket")
                    .tag(this)
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .headers("token", SPUtil.getString(this,"token"))
                    .headers("timestamp", SPUtil.getString(this,"timestamp"))
                    .headers("clientDigest", SPUtil.getString(this,"clientDigest"))
                    .headers("type", SPUtil.getString(this,"type"))
                    .params("id",redPacketId)
                    .execute(new DialogCallback<RedPacketInfo>(this) {
                        @Override
                        public void onSuccess(Response<RedPacketInfo> response) {
                            String status = response.body().getStatus();
                            if(null != status && "SUCCESS".equals(status)){
                                rla_view.setVisibility(View.VISIBLE);
                                // Shows the amount saved by the trade query, not a value from this
                                // response.
                                textView.setText("￥\t"+ redPacketMoney + "元");
                                // A click listener is set on each successful claim and replaces
                                // any earlier one. It hides only the overlay.
                                chacha.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rla_view.setVisibility(View.GONE);
                                    }
                                });
                                // The row is hidden after a successful claim, so its button cannot
                                // be tapped again on this screen.
                                ll_hongbao.setVisibility(View.GONE);
                            }else{
                                // A failed claim hides both the row and the overlay, leaving no
                                // way to retry here.
                                ll_hongbao.setVisibility(View.GONE);
                                rla_view.setVisibility(View.GONE);
                            }
                        }
                    });
        }else {
            ll_hongbao.setVisibility(View.GONE);
        }
    }
}
