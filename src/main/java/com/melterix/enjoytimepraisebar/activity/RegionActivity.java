/*
 * Shows the region screen. initView inflates the layout, styles the title bar with a black title
 * on white and a back button, and switches the status bar to dark text. It then looks up the
 * pull-to-refresh container and the recycler view it wraps, and initDate loads nothing.
 */
package com.melterix.enjoytimepraisebar.activity;

import com.gyf.barlibrary.ImmersionBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;

public class RegionActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_region);
        setTitlebartext("地区");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();//显示titlebar左侧返回键
        setHiddenRight();//隐藏titlebar右侧按钮
        sethindtitleReturn();//设置返回键点击事件默认关闭当前界面
        TvColormFinish(getResources().getColor(R.color.light));
        //设置状态栏字体颜色
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
        // The cast assumes refresh_view in activity_region is a PullToRefreshLayout. A different
        // view type there throws ClassCastException when the screen opens.
        PullToRefreshLayout refreshview = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        //获得PulableRecyclerView对象
        PullableRecyclerView pullableview= (PullableRecyclerView) refreshview.getPullableView();
    }

    @Override
    protected void initDate() {
    }
}
