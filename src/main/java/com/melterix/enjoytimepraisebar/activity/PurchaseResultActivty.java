/*
 * Shows the result of a POS order purchase. initView sets the layout and title bar, then posts an
 * order number to the order-success endpoint. On a 20000 reply, the status text, status image and
 * message list from the reply fill tv_state, icon and the RecyclerView. A tap on the bottom text
 * view restarts MainActivity as a fresh task, and a stored app id decides whether the ad image is
 * shown.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.PurchaseResultAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.newmodel.OrderSuccessModel;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

public class PurchaseResultActivty extends BaseActivity {
    @Bind(R.id.recy_view)
    RecyclerView recy_view;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.iv_zanbei_ad)
    ImageView iv_zanbei_ad;
    /**
     * Null until a reply with code 20000 arrives, and replaced only by such a reply.
     */
    private OrderSuccessModel.DataBean data;

    @Override
    protected void initDate() {

    }

    @Override
    protected void initView() {
        // The layout has to be set first because the findViewById calls below search it.
        setContentView(R.layout.activity_purchase_result_activty);
        setTitlebartext("购买结果");
        setTitleColor(getResources().getColor(R.color.white));
        setTitleTextCoclr(getResources().getColor(R.color.tv_color));
        ((ImageView) this.findViewById(R.id.title_bar_back_img)).setImageDrawable(this.getResources().getDrawable(R.drawable.btn_nav_back));
        TvColormFinish(this.getResources().getColor(R.color.light));
        setShowTitleReturn();
        sethindtitleReturn();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // The string extra stored under the key total_amount is what goes out as the order_no
        // parameter.
        initOrder(getIntent().getStringExtra("total_amount"));

        ((TextView) this.findViewById(R.id.textview)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK with CLEAR_TASK removes every activity in the current task, so
                // MainActivity starts as the only one and Back does not come back here.
                Intent intent = new Intent(PurchaseResultActivty.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


        // Putting the literal first means a null app id hides the ad instead of throwing.
        if ("1".equals(SPUtil.getSPAPPID(this))) {
            iv_zanbei_ad.setVisibility(View.VISIBLE);
        } else {
            iv_zanbei_ad.setVisibility(View.GONE);
        }
    }

    private void initOrder(String order_no) {
        // The request is tagged with the activity so it can be cancelled by that tag, and
        // FIRST_CACHE_THEN_REQUEST lets OkGo check its cache before it goes to the network.
        OkGo.<OrderSuccessModel>post("https://shop.example/app//api/v2/mobile/posorder/getOrderSuccessMessage").tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("order_no", order_no)
                .execute(new DialogCallback<OrderSuccessModel>(this, "查询支付结果") {
                    @Override
                    public void onSuccess(Response<OrderSuccessModel> response) {
                        // Only code 20000 counts as success. Any other code shows the server's msg
                        // as a toast, and a 20000 reply without data changes nothing on screen.
                        if ("20000".equals(response.body().getCode())) {
                            data = response.body().getData();
                            if (data != null) {
                                tv_state.setText(data.getStatus_str());
                                Picasso.with(PurchaseResultActivty.this).load(data.getStatus_img()).into(icon);

                                PurchaseResultAdapter payresultAdapter = new PurchaseResultAdapter(data.getSuccess_message_list());
                                FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(PurchaseResultActivty.this);
                                fullyLinearLayoutManager.setScrollEnabled(false);
                                recy_view.setLayoutManager(fullyLinearLayoutManager);
                                recy_view.setAdapter(payresultAdapter);
                            }

                        } else {
                            showToast(response.body().getMsg());
                        }

                    }
                });

    }
}
