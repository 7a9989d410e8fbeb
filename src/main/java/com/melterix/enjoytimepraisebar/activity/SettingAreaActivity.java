/*
 * Lists first-level areas from the server so the user can pick one, then hands off to
 * SettingSecond_AreaActivity for the next level. initView sets up a recycler adapter over listData
 * and restores the saved profile from the Informationdata preference. initDate then requests level
 * "1" with an empty parent. When the reply arrives, the area matching the profile's province code
 * moves to the top, labelled with the profile's city name, before the list is shown and saved as
 * JSON. Picking an item forwards the pending result request and closes this screen.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.SettingAreaAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.newmodel.AreaModel;
import com.melterix.enjoytimepraisebar.newmodel.PerfectModel;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SettingAreaActivity extends BaseActivity {

    /**
     * Shared with settingAreaAdapter by reference, so items added here appear once
     * notifyDataSetChanged runs.
     */
    private List<AreaModel.DataBean> listData = new ArrayList<>();
    private String province_code;
    private String city_code;

    private AreaModel.DataBean infomes;

    private List<AreaModel.DataBean> message;
    private AreaModel.DataBean item;
    private SettingAreaAdapter settingAreaAdapter;
    private AreaModel.DataBean city_ben;
    private AreaModel.DataBean provinceBen;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    private PerfectModel.DataBean perfectData;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting_area);
        setTitlebartext("地区");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImageView iv_back = (ImageView) findViewById(R.id.title_bar_back_img);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back);
        iv_back.setImageBitmap(bitmap);
        PullableRecyclerView pullableRecyclerView = (PullableRecyclerView) refresh_view.getPullableView();
        settingAreaAdapter = new SettingAreaAdapter(listData);
        pullableRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        pullableRecyclerView.setAdapter(settingAreaAdapter);
        // The profile is parsed only when a stored value exists; otherwise perfectData stays null
        // and no row is pinned to the top.
        if (!TextUtils.isEmpty(SPUtil.getString(this, "Informationdata"))) {
            perfectData = gson.fromJson(SPUtil.getString(this, "Informationdata"), PerfectModel.DataBean.class);
        }

        settingAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                item = (AreaModel.DataBean) adapter.getItem(position);
                if (perfectData != null) {
                    // Writes the profile back so the next screen reads the same saved data.
                    SPUtil.put(SettingAreaActivity.this, "Informationdata", gson.toJson(perfectData));

                }

                // Level is the item's level plus one; for example, a level-1 province opens level
                // "2" and passes its own id as province_id.
                startActivity(new Intent(SettingAreaActivity.this, SettingSecond_AreaActivity.class).putExtra("level", String.valueOf(item.getLevel() + 1))
                        .putExtra("province_id", String.valueOf(item.getId()))
                        .putExtra("perfectData",perfectData)
                        .putExtra("titile", item.getName())
                        .putExtra("provinceBen", item).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                finish();
            }
        });
    }

    @Override
    protected void initDate() {
        initUpdata();
        // Both pull gestures are disabled, so the listener below matters only if they are
        // re-enabled; either handler just ends the refresh 300 ms later with status 0.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);
        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        refresh_view.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        refresh_view.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }

    private void initUpdata() {
        //请求省的数据
        initArea("1", "");
    }


    private void initArea(String levels, String parent_id) {
        // The level and parent id go out as form params; the only call shown passes level "1" and
        // an empty parent_id.
        OkGo.<AreaModel>post("https://api.app.example/app//api/v2/mobile/user/getAreaInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("level", levels)
                .params("parent_id", parent_id)
                .execute(new DialogCallback<AreaModel>(this) {
                    @Override
                    public void onSuccess(Response<AreaModel> response) {
                        // Codes other than "20000" are dropped without any message, unlike the
                        // alino request in SettingActivity.
                        if ("20000".equals(response.body().getCode())) {
                            List<AreaModel.DataBean> message = response.body().getData();
                            //进行顶部置顶
                            for (int i = 0; message != null && i < message.size(); i++) {
                                if (perfectData!=null&&!TextUtils.isEmpty(perfectData.getProvince_code())) {
                                    if (message.get(i).getAdCode().equals(perfectData.getProvince_code())) {
                                        message.get(i).setNextname(perfectData.getCity_name());
                                        message.add(0, message.get(i));
                                        message.remove(i + 1);
                                        break;
                                    }
                                }
                            }
                            // A null or empty reply leaves listData and the saved listDatajson
                            // untouched.
                            if (message != null && message.size() > 0) {
                                listData.addAll(message);
                                // The whole accumulated listData is saved under listDatajson, not
                                // just this reply.
                                String listDatajson = gson.toJson(listData);
                                SPUtil.put(SettingAreaActivity.this, "listDatajson", listDatajson);
                                settingAreaAdapter.notifyDataSetChanged();
                            }


                        }
                    }

                });
    }

}
