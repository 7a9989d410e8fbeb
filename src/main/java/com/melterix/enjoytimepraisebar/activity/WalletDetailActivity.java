/*
 * Shows one wallet record. initView sets the layout and title bar styling, and reads the record id
 * from the launching intent. initDate then posts that id to the wallet detail endpoint and fills
 * the list, amount and status from the reply. The request relies on the id that initView stored. A
 * reply whose code is not the string 20000 leaves the screen unchanged.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.WalletDetaiAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.WalletDetailModel;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.List;

public class WalletDetailActivity extends BaseActivity {


    @Bind(R.id.recy_view)
    RecyclerView recy_view;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.describe)
    TextView describe;
    /**
     * Comes from the intent extra "id" and is null if the launcher did not set it.
     */
    private String id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_walletdate);
        setTitlebartext("详情");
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

        // FIRST_CACHE_THEN_REQUEST reads any stored reply for this request before making the
        // network call.
        OkGo.<WalletDetailModel>post("http://api.example/zanbei//api/v2/mobile/wallet/getWalletDetail")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("id", id)
                .execute(new JsonCallback<WalletDetailModel>(this) {
                    @Override
                    public void onSuccess(Response<WalletDetailModel> response) {
                        // The constant comes first in the comparison, so a null code fails the
                        // check instead of throwing.
                        if("20000".equals(response.body().getCode())){
                            final List<WalletDetailModel.DataBean.JsonDtosBean> jsonDtos = response.body().getData().getJsonDtos();
                            // A fresh layout manager and adapter are set on each successful reply,
                            // replacing any earlier list.
                            recy_view.setLayoutManager(new FullyLinearLayoutManager(WalletDetailActivity.this));
                            WalletDetaiAdapter walletDetaiAdapter = new WalletDetaiAdapter(WalletDetailActivity.this,jsonDtos);
                            recy_view.setAdapter(walletDetaiAdapter);
                            // The status text fills the description view and the money string
                            // fills the amount view, both taken from the reply's data object.
                            describe.setText(response.body().getData().getStatus());
                            money.setText(response.body().getData().getMoney());
                            describe.setText(response.body().getData().getStatus());
                        }
                    }
                });
    }
}
