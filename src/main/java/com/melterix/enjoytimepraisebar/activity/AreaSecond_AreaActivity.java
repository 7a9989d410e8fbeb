/*
 * Lets the user pick a city inside a province and saves the choice. The intent supplies the user's
 * profile (perfectData) and the province (provinceBen). Each onResume reloads that province's
 * cities, rebuilds the adapter and pre-checks the row whose adCode matches the profile's city
 * code. Row taps go through ItemSelect as a single choice, with item tracking the checked row. The
 * "完成" button asks for confirmation, then writes item into perfectData and UpdataArea posts the
 * codes.
 */
package com.melterix.enjoytimepraisebar.activity;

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
import com.melterix.enjoytimepraisebar.newmodel.UserCode;
import com.melterix.enjoytimepraisebar.newmodel.UserInfo;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AreaSecond_AreaActivity extends BaseActivity {

    private List<AreaModel.DataBean> listData = new ArrayList<>();

    private SettingSecond_AreaAdapter settingSecond_areaAdapter;

    /**
     * The recycler inside refresh_view. Both pull directions are disabled below, so it behaves as
     * a plain list.
     */
    private PullableRecyclerView pullableView;

    @Bind(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @Bind(R.id.ll_title_bar_back_img_content)
    LinearLayout ll_title_bar_back_img_content;

    @Bind(R.id.title_bar_back_tvs)
    TextView title_bar_back_tvs;
    /**
     * Replaced on every successful load. ItemSelect and the tap listener index into it by
     * position, matching the adapter built from the same list.
     */
    private List<AreaModel.DataBean> arealist;
    private String province_id;

    private UserInfo.DataBean perfectData;
    private AreaModel.DataBean provinceBen;//选中的省
    /**
     * Set only by tapping a row. A city pre-checked from perfectData does not count as a choice,
     * so saving returns early until a row is tapped. A tap that unchecks the row clears it
     * again.
     */
    private AreaModel.DataBean item = null;//城市
    private String level;
    /**
     * Set to "1" when the tapped row was already checked, so it is unchecked, and to "2" when it
     * was not, so it becomes the only checked row.
     */
    private String type;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_setting_second__area);
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ((ImageView) findViewById(R.id.title_bar_back_img)).setImageBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.btn_nav_back));
        title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
        title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
        // Both extras are required. perfectData supplies the title right away, and provinceBen is
        // read in onResume.
        perfectData=(UserInfo.DataBean) getIntent().getSerializableExtra("perfectData");
        provinceBen=(AreaModel.DataBean)getIntent().getSerializableExtra("provinceBen");
        setTitlebartext(perfectData.getProvince_name());
        pullableView = (PullableRecyclerView) refresh_view.getPullableView();
        refresh_view.setPullDownEnable(false); //是否允许下拉
        refresh_view.setPullUpEnable(false); // 是否允许上拉
        pullableView.setLayoutManager(new FullyLinearLayoutManager(this));
        title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
        setShowRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccomplishDialog("确定保存","温馨提示","地区选择后不可修改，您确定保存吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // no city picked yet
                        if (item == null) {
                            return;
                        }

                        // The city fields must be written into perfectData before UpdataArea,
                        // because that request reads city_code from it.
                        perfectData.setCity_name(item.getName());
                        perfectData.setCity_code(item.getAdCode());
                        UpdataArea();
                        hintKbTwo();

                    }
                });

            }
        });

    }

    /**
     * 修改地区
     */

    private void UpdataArea() {
        // Sends the profile's province code and the city code just written. On "20000" it shows
        // the returned data with the success icon and finishes; otherwise it shows the same data
        // field as a plain toast.
        OkGo.<UserCode>post("https://api.service.example/zanbei//api/v2/mobile/user/changeUserAdress")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("province_code", perfectData.getProvince_code())
                .params("city_code", perfectData.getCity_code())
                .execute(new JsonCallback<UserCode>(this) {
                    @Override
                    public void onSuccess(Response<UserCode> response) {
                       if ("20000".equals(response.body().getCode())){
                           showImgToast(response.body().getData(), getResources().getDrawable(R.drawable.ico_toast_success));
                           finish();
                       }else{
                           showToast(response.body().getData());
                       }
                    }
                });

    }

    /**
     * Example with rows A, B, C and B checked: tapping C finds it unchecked, clears all rows and
     * checks C. Tapping C again sets type "1" and unchecks it, leaving no row checked. After any
     * tap, at most one row is checked.
     */
    private void ItemSelect(int position) {
        if (arealist.get(position).isChecked()) {
            type = "1";
        } else {
            for (int i = 0; i < arealist.size(); i++) {
                arealist.get(i).setChecked(false);
            }
            type = "2";
        }
        if (type.equals("2")) {
            arealist.get(position).setChecked(true);
        } else {
            arealist.get(position).setChecked(false);
        }
        settingSecond_areaAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The child level is the province's level plus one: a province with level 1 requests level
        // "2", with parent_id set to the province's id.
        newxtArea(String.valueOf(provinceBen.getLevel()+1),String.valueOf(provinceBen.getId()));
    }
  /**
   * 城市列表
   * @param levels
   * @param parent_id
   */

    private void newxtArea(String levels,String parent_id) {
        OkGo.<AreaModel>post("https://api.service.example/zanbei//api/v2/mobile/user/getAreaInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("level",levels)
                .params("parent_id", parent_id)
                .execute(new JsonCallback<AreaModel>(this) {
                    @Override
                    public void onSuccess(Response<AreaModel> response) {
                        if ("20000".equals(response.body().getCode())) {
                           arealist=response.body().getData();
                            // A fresh adapter and listener are built on each load, so returning to
                            // the screen discards the previous one.
                            settingSecond_areaAdapter=new SettingSecond_AreaAdapter(arealist);
                            pullableView.setAdapter(settingSecond_areaAdapter);
                            for (int i = 0; i < arealist.size(); i++) {
                                    // The loop stops at the first row whose adCode matches the
                                    // profile's city code.
                                    if (perfectData != null && !TextUtils.isEmpty(perfectData.getCity_code()) && (arealist.get(i).getAdCode().equals(perfectData.getCity_code()))) {
                                        arealist.get(i).setChecked(true);
                                        break;
                                    }
                            }
                            if (settingSecond_areaAdapter!=null) {
                                settingSecond_areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    item = arealist.get(position);
                                    // ItemSelect must run first, because the check below reads the
                                    // flag it has just toggled.
                                    ItemSelect(position);
                                    if (!item.isChecked()) {
                                        item = null;
                                    }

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
