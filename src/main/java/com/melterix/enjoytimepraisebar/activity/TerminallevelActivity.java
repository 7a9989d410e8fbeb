/*
 * Shows a POS terminal's level: its name, current and next level, a progress bar toward the
 * upgrade, a star row and a list of level rules. initView sets up the title bar, reads posid from
 * the Intent and registers layout listeners that capture the progress frame's width. It then fires
 * the getPosLevel request itself, which leaves initDate empty. The request callback stores the
 * reply in data, flattens the level groups into one list for the grade adapter, sizes the progress
 * bar through setslider and builds the stars in initLevel. The callback must finish before
 * initLevel runs, because initLevel reads data.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.GradeLevelAdapter;
import com.melterix.enjoytimepraisebar.adapter.TerminallLevelAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.newmodel.PosLevelModel;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TerminallevelActivity extends BaseActivity {
    @Bind(R.id.grade_recyview)
    RecyclerView grade_recyview;
    @Bind(R.id.level_recyview)
    RecyclerView level_recyview;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.tv_presentname)
    TextView tv_presentname;
    @Bind(R.id.tv_upinfo)
    TextView tv_upinfo;
    @Bind(R.id.level_p)
    TextView level_p;
    @Bind(R.id.tv_up)
    TextView tv_up;
    @Bind(R.id.level_max)
    TextView level_max;
    @Bind(R.id.ll_upinfo)
    LinearLayout ll_upinfo;
    @Bind(R.id.fl_total_length)
    FrameLayout fl_total_length;
    @Bind(R.id.ll_actual_ength)
    LinearLayout ll_actual_ength;
    /**
     * These are star icons, one Drawable per star. initLevel rebuilds the list on every call.
     */
    private List<Drawable> listlevel;
    private GradeLevelAdapter gradeLevelAdapter;
    /**
     * This is the flattened list the grade adapter shows. Group titles become entries of type 0,
     * and each group's level rows follow as entries of type 1. The list is created once and only
     * ever appended to.
     */
    private List<PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean> listdata = new ArrayList<>();
    private String posid;
    private PosLevelModel.DataBean data;
    /**
     * Set by the global layout listener. flwidth scales the progress ratio into pixels for
     * setslider.
     */
    private int flheight;
    private int flwidth;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_terminal_level);
        setHiddenRight();
        setShowTitleReturn();
        setTitlebartext("终端等级");
        setTitleColor(getResources().getColor(R.color.level));
        setTitleTextCoclr(getResources().getColor(R.color.white));
        TvColormFinish(getResources().getColor(R.color.white));
        ImageView back = (ImageView) findViewById(R.id.title_bar_back_img);
        back.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back_white));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.level), 0);
        posid = getIntent().getStringExtra("posid");
        // Scrolling is switched off so the grade list lays out all its rows inside the page
        // instead of scrolling on its own.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setScrollEnabled(false);
        grade_recyview.setLayoutManager(fullyLinearLayoutManager);

        initMeasureSpec();
        // The request is started from initView rather than initDate. Its reply fills the views
        // that were just configured above.
        initShowView(posid);
    }

    /**
     * Each listener removes itself on its first call, so it runs once rather than on every later
     * layout pass. setslider changes ll_actual_ength's size, and that triggers another layout
     * pass.
     */
    private void initMeasureSpec() {
        fl_total_length.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fl_total_length.getViewTreeObserver().removeGlobalOnLayoutListener(this);//然后移除监听
                //此处可以设置获得的宽高，无论你再怎么写代码，在onCreate中，它都获得不到宽高值，只能在这里获得
                flheight = fl_total_length.getHeight();
                flwidth = fl_total_length.getWidth();

                Log.i("initMeasureSpec", "height=" + fl_total_length.getHeight() +
                        ",width=" + fl_total_length.getWidth());
            }
        });
        // This listener only logs the measured size of ll_actual_ength. Its two locals are not
        // stored anywhere.
        ll_actual_ength.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_actual_ength.getViewTreeObserver().removeGlobalOnLayoutListener(this);//然后移除监听
                //此处可以设置获得的宽高，无论你再怎么写代码，在onCreate中，它都获得不到宽高值，只能在这里获得
                int flheight1 = ll_actual_ength.getHeight();
                int flwidth1 = ll_actual_ength.getWidth();

                Log.i("initMeasureSpec", "flheight1=" + ll_actual_ength.getHeight() +
                        ",flwidth1=" + ll_actual_ength.getWidth());
            }
        });

    }

    @Override
    protected void initDate() {

    }

    /**
     * Success is judged by the code "20000". Any other code shows the server's message as a toast.
     * A null data object leaves the screen unchanged.
     */
    private void initShowView(String posid) {
        OkGo.<PosLevelModel>post("http://service.example/zanbei//api/v2/mobile/pos/getPosLevel")
                .params("id", posid)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<PosLevelModel>(this) {
                    @Override
                    public void onSuccess(Response<PosLevelModel> response) {
                        if ("20000".equals(response.body().getCode())) {
                            data = response.body().getData();
                            if (data != null) {
                                List<PosLevelModel.DataBean.PosLevelTypeInfosBean> posLevelTypeInfos = data.getPosLevelTypeInfos();
                                if (posLevelTypeInfos != null && posLevelTypeInfos.size() > 0) {
                                    for (int i = 0; i < posLevelTypeInfos.size(); i++) {
                                        PosLevelModel.DataBean.PosLevelTypeInfosBean posLevelTypeInfosBean = posLevelTypeInfos.get(i);
                                        // A group whose title is empty adds no header entry, and
                                        // its level rows still follow. For example, two titled
                                        // groups holding two levels and one level give five
                                        // entries: header, level, level, header, level.
                                        if (!TextUtils.isEmpty(posLevelTypeInfosBean.getTitle())) {
                                            listdata.add(new PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean(posLevelTypeInfosBean.getTitle(), 0));
                                        }
                                        List<PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean> posLevelInfos = posLevelTypeInfosBean.getPosLevelInfos();
                                        for (PosLevelModel.DataBean.PosLevelTypeInfosBean.PosLevelInfosBean posLevelInfo : posLevelInfos) {
                                            // setType(1) marks these rows as levels so the adapter
                                            // can tell them apart from the type-0 headers added
                                            // above.
                                            posLevelInfo.setType(1);
                                            listdata.add(posLevelInfo);
                                        }
                                    }
                                }
                                gradeLevelAdapter = new GradeLevelAdapter(TerminallevelActivity.this, listdata);
                                grade_recyview.setAdapter(gradeLevelAdapter);
                                tv_level.setText(data.getLevelName());
                                name.setText(data.getPosName());
                                tv_presentname.setText(response.body().getData().getPresentName());

                                //计算现在时间点占升级点的百^_^
                                float iwith = Float.valueOf(data.getPresentTime() / (data.getUpTime()) * flwidth);
                                setslider(iwith);
                                // At the maximum level, only level_max shows the upLevelName.
                                // Otherwise level_p shows it and tv_up is made visible as well.
                                if (true == data.isMaxLevel()) {
                                    level_max.setVisibility(View.VISIBLE);
                                    level_p.setVisibility(View.GONE);
                                    tv_up.setVisibility(View.GONE);
                                    level_max.setText(data.getUpLevelName());
                                } else {
                                    level_p.setVisibility(View.VISIBLE);
                                    level_max.setVisibility(View.GONE);
                                    tv_up.setVisibility(View.VISIBLE);
                                    level_p.setText(data.getUpLevelName());
                                }
                                // The upgrade-info row is shown only when the server sends
                                // non-empty upInfo text. Otherwise the whole row is hidden.
                                if (!TextUtils.isEmpty(data.getUpInfo())) {
                                    tv_upinfo.setText(data.getUpInfo());
                                    ll_upinfo.setVisibility(View.VISIBLE);
                                } else {
                                    ll_upinfo.setVisibility(View.GONE);
                                }
                                initLevel();
                            }

                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Sets the bar's width to the current-level label's width plus the computed extra. For
     * example, a label 120 px wide plus an extra of 300 gives a 420 px bar. The float is truncated
     * toward zero by the int cast.
     */
    private void setslider(float iwith) {
        ViewGroup.LayoutParams para =
                ll_actual_ength.getLayoutParams();
        para.width = (int) (tv_presentname.getWidth() + iwith);
        ll_actual_ength.setLayoutParams(para);
    }

    /**
     * Builds the star row from data. First come maxStar demand-level icons, then minStar
     * mini-level icons. For example, maxStar 2 and minStar 1 give three icons, in the order big,
     * big, small.
     */
    private void initLevel() {
        listlevel = new ArrayList<>();
        int maxStar = data.getMaxStar();
        int minStar = data.getMinStar();
        if (maxStar != 0) {
            for (int i = 0; i < maxStar; i++) {
                listlevel.add(getResources().getDrawable(R.drawable.ico_degree_demand_level));
            }
        }
        if (minStar != 0) {
            for (int i = 0; i < minStar; i++) {
                listlevel.add(getResources().getDrawable(R.drawable.ico_degree_mini_level));
            }
        }
        // A horizontal, non-scrolling layout keeps all the stars on one line. The layout manager
        // is built with RxTool's context, while the adapter gets this activity.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(RxTool.getContext());
        fullyLinearLayoutManager.setScrollEnabled(false);
        fullyLinearLayoutManager.setOrientation(fullyLinearLayoutManager.HORIZONTAL);
        level_recyview.setLayoutManager(fullyLinearLayoutManager);
        TerminallLevelAdapter levelAdapter = new TerminallLevelAdapter(this, listlevel);
        level_recyview.setAdapter(levelAdapter);
    }

}
