/*
 * Shows the detail of one account entry. initView reads the entry id and first_type from the
 * launching intent. initDate builds a header view and the list adapter, then calls initUpDate,
 * which posts both values to the server. On a SUCCESS status the reply is flattened into listinfo,
 * the list shared with the adapter, and the header icon, money and description are filled in.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.AccountSecondAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.AccoutTradeInfo;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.KnowDialogSure;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级详情界面
 */
public class SecondDetailActivity extends BaseActivity {
    /**
     * Backing list owned by statisticsSecondAdapter; initUpDate appends to it and never clears it.
     */
    private List<AccoutTradeInfo.DataBean.AccountTradeBean.KeyListBean> listinfo = new ArrayList<>();
    private ImageView ic_icon;
    private TextView number;
    private TextView num;
    private TextView money;
    private TextView describe;
    private RecyclerView recy_view;
    private AccountSecondAdapter statisticsSecondAdapter;
    private TextView name;
    private String id;
    private String first_type;
    private TextView order_id;
    private TextView tvtime;
    private TextView zhif_fangshi;
    private TextView pay_type;
    private TextView text_name;
    private TextView tv_time;
    private View foot;
    private boolean dataLoaded = false; // 防止重复请求网络
    private KnowDialogSure knowDialogSure;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_second_detail);

        setTitlebartext("账目详情");
        setHiddenRight();
        setShowTitleReturn();
        setTitleColor(getResources().getColor(R.color.light));
        setTitleTextCoclr(getResources().getColor(R.color.white));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.light), 0);

        //获取点击状态的值
        Intent intent = getIntent();
        // Either extra is null if the intent lacks it; both are passed unchanged as the id and
        // type request parameters.
        id = intent.getStringExtra("id");
        first_type = intent.getStringExtra("first_type");

        knowDialogSure = new KnowDialogSure(this);
    }

    @Override
    protected void initDate() {
        // The header is inflated without a parent and given to the adapter as its header view, so
        // ic_icon, money and describe live inside the list, not the activity layout.
        View heard = View.inflate(this, R.layout.heard_detail, null);
        ic_icon = (ImageView) heard.findViewById(R.id.ic_icon);
        money = (TextView) heard.findViewById(R.id.money);
        describe = (TextView) heard.findViewById(R.id.describe);


        recy_view = (RecyclerView) findViewById(R.id.recy_view);
        recy_view.setLayoutManager(new FullyLinearLayoutManager(this));
        statisticsSecondAdapter = new AccountSecondAdapter(listinfo);
        statisticsSecondAdapter.addHeaderView(heard);
        // Reacts to taps on child views inside rows: the row at that position supplies getStr_list
        // as the body of the single shared dialog. Each tap installs a new sure listener, which
        // only dismisses the dialog.
        statisticsSecondAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AccoutTradeInfo.DataBean.AccountTradeBean.KeyListBean item = (AccoutTradeInfo.DataBean.AccountTradeBean.KeyListBean) adapter.getItem(position);
                knowDialogSure.setTitle("说明");
                knowDialogSure.show();
                knowDialogSure.setContent(item.getStr_list());
                knowDialogSure.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        knowDialogSure.dismiss();
                    }
                });

            }
        });

        // dataLoaded turns true only after a SUCCESS status, so a failed or non-SUCCESS reply
        // leaves it false and a later initDate call would request again.
        if (!dataLoaded)
            initUpDate(id, first_type);


    }

    private void initUpDate(String id, String first_type) {
        // FIRST_CACHE_THEN_REQUEST serves any cached reply before making the network request.
        PostRequest<AccoutTradeInfo> informationOkGo = OkGo.<AccoutTradeInfo>post("http://api.example/service//api/v1/mobile/accounttrade/selectAccountTradeDetailNew")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("id", id)
                .params("type", first_type);
        informationOkGo.execute(new DialogCallback<AccoutTradeInfo>(this) {
            @Override
            public void onSuccess(Response<AccoutTradeInfo> response) {
                // Any other status is ignored: nothing is added and the adapter is never attached.
                if ("SUCCESS".equals(response.body().getStatus())) {
                    dataLoaded = true;
                    final AccoutTradeInfo.DataBean.AccountTradeBean accountTrade = response.body().getData().getAccountTrade();


                    //必须创建数据源
                    final List<List<AccoutTradeInfo.DataBean.AccountTradeBean.KeyListBean>> key_list = accountTrade.getKey_list();
                    // Flattens the grouped key_list: each group adds a marker entry built with
                    // (true, 0), then its items with item type set to 1. For key_list [[a, b],
                    // [c]], listinfo becomes [marker, a, b, marker, c], five rows; an empty group
                    // still adds its marker.
                    for (List<AccoutTradeInfo.DataBean.AccountTradeBean.KeyListBean> keyListBeen : key_list) {
                        //添加头布局
                        listinfo.add(new AccoutTradeInfo.DataBean.AccountTradeBean.KeyListBean(true, 0));

                        for (AccoutTradeInfo.DataBean.AccountTradeBean.KeyListBean keyListBeans : keyListBeen) {
                            keyListBeans.setItemtype(1);
                            listinfo.add(keyListBeans);

                        }

                    }
                    /*头部数据*/
                    Picasso.with(SecondDetailActivity.this).load(response.body().getData().getAccountTrade().getTitle_image()).into(ic_icon);
                    money.setText(response.body().getData().getAccountTrade().getTitle_money());
                    describe.setText(response.body().getData().getAccountTrade().getTitle_describe());


                    // The adapter is attached only here, after listinfo and the header are filled,
                    // so the list stays empty until the first successful reply.
                    recy_view.setAdapter(statisticsSecondAdapter);
                    Log.i("accountTrade", "" + key_list.size());
                }
            }
        });
    }


}
