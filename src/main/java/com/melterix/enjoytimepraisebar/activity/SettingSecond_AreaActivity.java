/*
 * Shows the child areas of a province as a single-choice list and hands the picked area back to
 * the caller as an activity result. The province comes in through the intent. initView reads the
 * intent extras and prepares the recycler view. onResume then posts the province's level plus one
 * and its id to the area endpoint. On success the callback builds the adapter, pre-checks the row
 * whose ad code matches the saved city code, and installs the click listener. A click copies the
 * city and province into perfectData, saves it as JSON in shared preferences, and lets ItemSelect
 * update the check marks and return result code 1003.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.SettingSecond_AreaAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.AreaModel;
import com.melterix.enjoytimepraisebar.newmodel.PerfectModel;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SettingSecond_AreaActivity extends BaseActivity {
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    private PullableRecyclerView pullableView;
    @Bind(R.id.title_bar_back_tvs)
    TextView title_bar_back_tvs;
    @Bind(R.id.ll_title_bar_back_img_content)
    LinearLayout ll_title_bar_back_img_content;
    private String type;
    private String province_id;
    private String level;
    /**
     * This list is replaced by the server's list on each successful load. ItemSelect indexes it by
     * adapter position, so it must stay the same list the adapter was built from.
     */
    private List<AreaModel.DataBean> arealist;
    private List<AreaModel.DataBean> listData = new ArrayList<>();
    private SettingSecond_AreaAdapter settingSecond_areaAdapter;
    /**
     * Only the click listener sets this field, so ItemSelect can return a result only after a row
     * has really been clicked.
     */
    private AreaModel.DataBean item = null;
    private PerfectModel.DataBean perfectData;
    /**
     * Read from the intent in initView and dereferenced in onResume, so callers have to supply it.
     */
    private AreaModel.DataBean provinceBen;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting_second__area);
        setTitlebartext(getIntent().getStringExtra("titile"));
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ((ImageView) findViewById(R.id.title_bar_back_img)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back));
        title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
        ll_title_bar_back_img_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area reopens the province picker and finishes without calling
                // setResult.
                startActivity(new Intent(SettingSecond_AreaActivity.this, SettingAreaActivity.class));
                finish();
            }
        });


        level = getIntent().getStringExtra("level");
        province_id = getIntent().getStringExtra("province_id");
        perfectData = (PerfectModel.DataBean) getIntent().getSerializableExtra("perfectData");
        provinceBen = (AreaModel.DataBean) getIntent().getSerializableExtra("provinceBen");

        // The recycler view is taken from the pull-to-refresh layout and given its layout manager
        // here, so that onSuccess only has to attach an adapter later.
        pullableView = (PullableRecyclerView) refresh_view.getPullableView();
        pullableView.setLayoutManager(new FullyLinearLayoutManager(this));

    }


    @Override
    protected void initDate() {

    }


    /**
     * Toggles the clicked row as a single choice. An unchecked row first clears every row and then
     * becomes the only checked one (type "2"). A row that is already checked is just unchecked
     * (type "1"). For example, with rows 0 to 2 and row 1 checked, clicking row 2 leaves only row
     * 2 checked, while clicking row 1 leaves none checked. After either case the adapter is
     * redrawn. If an item was clicked and a province is known, the result is sent and the activity
     * closes.
     */
    private void ItemSelect(int position) {
        if (!arealist.get(position).isChecked()) {
            for (int i = 0; i < arealist.size(); i++) {//在点击时，先遍历所有item，让所有item的flag为false
                arealist.get(i).setChecked(false);
            }
            type = "2";
        } else {
            type = "1";
        }
        //接着下面这步就是根据type来判断点击的是选中的item还是不选中的item
        if (type.equals("2")) {
            arealist.get(position).setChecked(true);
        } else {
            arealist.get(position).setChecked(false);
        }
        settingSecond_areaAdapter.notifyDataSetChanged();

        if (item != null && provinceBen != null) {
            Intent intent = new Intent();
            intent.putExtra("dataitem", item);
            intent.putExtra("provinceBen", provinceBen);
            intent.putExtra("perfectData", perfectData);
            intent.setClass(this, Perfect_InformationActivity.class);
            this.setResult(1003, intent);
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the list is fetched again and the adapter rebuilt each
        // time. It asks for the level below the province: a province at level 1 with id 12 sends
        // level "2" and parent_id "12".
        newxtArea(String.valueOf(provinceBen.getLevel() + 1), String.valueOf(provinceBen.getId()));
    }

    /*
    *
    *
    * 传provinceBen的 id 和 level+1
    *
    * */
    private void newxtArea(String levels, String parent_id) {
        OkGo.<AreaModel>post("http://server.example/app//api/v2/mobile/user/getAreaInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("level", levels)
                .params("parent_id", parent_id)
                .execute(new JsonCallback<AreaModel>(this) {
                    @Override
                    public void onSuccess(Response<AreaModel> response) {
                        String code = response.body().getCode();
                        // Any other code leaves the current list and adapter as they were.
                        if ("20000".equals(code)) {
                            arealist = response.body().getData();
                            settingSecond_areaAdapter = new SettingSecond_AreaAdapter(arealist);
                            pullableView.setAdapter(settingSecond_areaAdapter);
                            // Checks at most one row, the first whose ad code equals the saved
                            // city code. If there is no perfectData or its city code is empty,
                            // nothing is checked.
                            for (int i = 0; i < arealist.size(); i++) {
                                if (perfectData != null && !TextUtils.isEmpty(perfectData.getCity_code()) && arealist.get(i).getAdCode().equals(perfectData.getCity_code())) {
                                    arealist.get(i).setChecked(true);
                                    break;
                                }
                            }
                            if (settingSecond_areaAdapter != null) {
                                settingSecond_areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // perfectData is updated before ItemSelect runs, so the
                                        // saved JSON and the returned extra both carry the new
                                        // city together with its province.
                                        item = (AreaModel.DataBean) adapter.getItem(position);
                                        perfectData.setCity_name(item.getName());
                                        perfectData.setCity_code(item.getAdCode());
                                        perfectData.setProvince_code(provinceBen.getAdCode());
                                        perfectData.setProvince_name(provinceBen.getName());
                                        if (perfectData != null) {
                                            SPUtil.put(SettingSecond_AreaActivity.this, "Informationdata", gson.toJson(perfectData));
                                        }
                                        ItemSelect(position);


                                    }
                                });

                            }
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
