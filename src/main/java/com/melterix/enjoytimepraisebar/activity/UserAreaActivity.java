/*
 * Shows a pull-to-refresh list of top-level areas so the user can pick a province. initView wires
 * the adapter to listData and reads the user's profile from the "area" extra. initDate then
 * requests level-1 areas from the server, moves the user's current province to the top, appends
 * the rows to listData and saves them as JSON in preferences. Tapping a row writes that province's
 * code and name into the profile and passes both to AreaSecond_AreaActivity before this screen
 * closes.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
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
import com.melterix.enjoytimepraisebar.newmodel.UserInfo;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class UserAreaActivity extends BaseActivity {
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    /**
     * The adapter reads this list directly. Rows are appended to it and then notifyDataSetChanged
     * is called, so the list object is never replaced.
     */
    private List<AreaModel.DataBean> listData = new ArrayList<>();
    private List<AreaModel.DataBean> message;
    private AreaModel.DataBean item, provinceBen, city_ben;
    private SettingAreaAdapter settingAreaAdapter;
    private UserInfo.DataBean perfectData;
    private AreaModel.DataBean infomes;
    private String province_code, city_code;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_area);
        setTitlebartext("地区");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImageView title_bar_back_img = (ImageView) findViewById(R.id.title_bar_back_img);
        title_bar_back_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back));

        PullableRecyclerView pullableView = (PullableRecyclerView) refresh_view.getPullableView();
        settingAreaAdapter = new SettingAreaAdapter(listData);
        pullableView.setLayoutManager(new FullyLinearLayoutManager(this));
        pullableView.setAdapter(settingAreaAdapter);
        // The click handler writes to this profile without a null check, so it is expected to be
        // present when a row is tapped. onSuccess does check it for null.
        perfectData = (UserInfo.DataBean) getIntent().getSerializableExtra("area");
        settingAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen province is written into the profile before the intent is built, so
                // the next screen receives both the selected row and the updated profile.
                item = (AreaModel.DataBean) adapter.getItem(position);
                perfectData.setProvince_code(item.getAdCode());
                perfectData.setProvince_name(item.getName());
                Intent intent = new Intent(UserAreaActivity.this, AreaSecond_AreaActivity.class);
                intent.putExtra("provinceBen", item);
                intent.putExtra("perfectData", perfectData);
                startActivityForResult(intent, 1003);
                finish();
            }
        });
    }

    @Override
    protected void initDate() {
        initUpdata();
    }

    private void initUpdata() {
        // Level "1" with an empty parent id asks for the top level of the area tree. This screen
        // requests no deeper level.
        initArea("1", "");

    }

    private void initArea(final String levels, String parent_id) {
        // With FIRST_CACHE_THEN_REQUEST, OkGo can deliver a cached result before the network
        // result, so onSuccess may run more than once for a single call.
        OkGo.<AreaModel>post("http://api.example/api/v2/mobile/user/getAreaInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("level", levels)
                .params("parent_id", parent_id)
                .execute(new DialogCallback<AreaModel>(this) {
                    @Override
                    public void onSuccess(Response<AreaModel> response) {
                        if ("20000".equals(response.body().getCode())) {
                            List<AreaModel.DataBean> message = response.body().getData();
                            // move the user's current province to the top of the list
                            for (int i = 0; message != null && i < message.size(); i++) {
                                // Worked example: the saved province is at index 3 of [A,B,C,D,E].
                                // add(0, D) gives [D,A,B,C,D,E], and the original D has shifted to
                                // index 4, which remove(i + 1) drops, leaving [D,A,B,C,E]. The
                                // user's city name is stored on that row as nextname, and the loop
                                // stops at the first match.
                                if (perfectData != null && !TextUtils.isEmpty(perfectData.getProvince_code()) && message.get(i).getAdCode().equals(perfectData.getProvince_code())) {
                                    message.get(i).setNextname(perfectData.getCity_name());
                                    message.add(0, message.get(i));
                                    message.remove(i + 1);
                                    break;
                                }
                            }
                            // A null or empty result leaves the adapter untouched. Otherwise the
                            // whole accumulated listData, not just this batch, is saved under the
                            // key listDatajson.
                            if (message != null && message.size() > 0) {
                                listData.addAll(message);
                                String listDatajson = gson.toJson(listData);
                                SPUtil.put(UserAreaActivity.this, "listDatajson", listDatajson);
                                settingAreaAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
