/*
 * Shows the outcome of a withdrawal. initView styles the title bar and stores the record id from
 * the intent. initDate queries the result for that id and makes the share row open
 * MyShardActivtiy. The query runs under a dialog callback. It fills the list when the code is
 * 20000 and otherwise toasts the server's message.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.WithdrawaSureAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.newmodel.WithdrawaSureModel;
import com.melterix.enjoytimepraisebar.utils.Utils;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.List;

/**
 * 用于查询提现成功后的，结果
 */
public class WithdrawaSureActivity extends BaseActivity {
    @Bind(R.id.recy_view)
    RecyclerView recy_view;
    @Bind(R.id.ll_to_shard)
    LinearLayout ll_to_shard;
    /**
     * Comes from the intent extra "id" read in initView, and is sent as the query parameter.
     */
    private String id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_wathdrawa_sure);
        setTitlebartext("提现结果");
        setShowTitleReturn();
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImageView title_bar_back_img = (ImageView) findViewById(R.id.title_bar_back_img);
        title_bar_back_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back));
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
    }

    @Override
    protected void initDate() {

        withdrawSuccess(id);
        // The listener is set right after the request starts, so the row responds before the reply
        // arrives.
        ll_to_shard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(WithdrawaSureActivity.this, MyShardActivtiy.class);

            }
        });
    }

    /**
     * tag(this) marks the request with this activity, so OkGo can cancel it by that tag. The cache
     * mode reads any stored reply before the network call.
     */
    private void withdrawSuccess(String id) {
        OkGo.<WithdrawaSureModel>post("http://api.example/zanbei//api/v2/mobile/wallet/withdrawSuccess")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("id", id).execute(new DialogCallback<WithdrawaSureModel>(this, "查询支付结果") {
            @Override
            public void onSuccess(Response<WithdrawaSureModel> response) {
                if ("20000".equals(response.body().getCode())) {
                    List<WithdrawaSureModel.DataBean> data = response.body().getData();
                    // A new adapter is built from the reply's list on each success. The
                    // notifyDataSetChanged call after setAdapter asks the list to redraw.
                    WithdrawaSureAdapter payresultAdapter = new WithdrawaSureAdapter(data);
                    recy_view.setLayoutManager(new FullyLinearLayoutManager(WithdrawaSureActivity.this));
                    recy_view.setAdapter(payresultAdapter);
                    payresultAdapter.notifyDataSetChanged();

                } else {
                    // For any code other than 20000, the server's msg is shown as a toast and the
                    // list is left as it was.
                    WithdrawaSureActivity.this.showToast(response.body().getMsg());
                }
            }


        });

    }
}
