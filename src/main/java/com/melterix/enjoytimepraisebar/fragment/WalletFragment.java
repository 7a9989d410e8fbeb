/*
 * Sets up the wallet screen on SimpleBaseFrag. getFragment inflates the layout, and bindEvent
 * looks up its views, builds a popup that slides in from the top with filter labels, and installs
 * pull-to-refresh handlers. Tapping the type bar shows the popup under the bar and turns the
 * arrow. Dismissing turns it back through the shared dismiss listener. Picking a label shows its
 * text in a toast and closes the popup. Both arrow rotations are created in onCreateView before
 * the superclass builds the view.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.view.BasePopupWindow;
import com.melterix.enjoytimepraisebar.view.LabelsView;
import com.melterix.enjoytimepraisebar.view.SlideFromTopPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用:钱包
 */

public class WalletFragment extends SimpleBaseFrag {

    private PullToRefreshLayout refresh_view;
    private PullableRecyclerView pullableView;
    /**
     * Host activity from onAttach; used to build the popup and show the toast.
     */
    private Activity mActivity;
    private LinearLayout ll_type;
    /**
     * Shared dismiss listener: before the popup closes it turns the arrow back, then returns the
     * superclass's answer unchanged.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {

        @Override
        public boolean onBeforeDismiss() {
            startDismissArrowAnima();//开始收起下拉箭头动画
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {

        }
    };
    private SlideFromTopPopup mSlideFromTopPopup;
    /**
     * Built once and reused; each turns the arrow 180 degrees about its center over 450 ms, one in
     * each direction.
     */
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * Image the two rotations run on; both start methods do nothing while it is null.
     */
    private ImageView arrow;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built before super.onCreateView so both animations are ready once the view and its
        // listeners exist.
        buildShowArrowAnima();
        buildDismissArrowAnima();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void buildDismissArrowAnima() {
        // The null check keeps a single instance across repeated view creation; turning from 180
        // back to 0 returns the arrow to where showArrowAnima started.
        if (dismissArrowAnima == null) {
            dismissArrowAnima = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            dismissArrowAnima.setDuration(450);
            dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
            dismissArrowAnima.setFillAfter(true);//动画结束后,保持结束时的状态
        }

    }

    private void buildShowArrowAnima() {
        if (showArrowAnima == null) {
            showArrowAnima = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF
                    , 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            showArrowAnima.setDuration(450);
            showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
            showArrowAnima.setFillAfter(true);//动画结束后,保持结束时的状态
        }

    }

    @Override
    public void bindEvent() {
        // A new popup is made on each bindEvent and given the shared dismiss listener.
        mSlideFromTopPopup = new SlideFromTopPopup(mActivity);
        mSlideFromTopPopup.setOnDismissListener(onDismissListener);

        ll_type = ((LinearLayout) findViewById(R.id.ll_type_data));
        View clickToDismissView = mSlideFromTopPopup.getClickToDismissView();//在 slidefromtop 中 移动进来的view
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullableView = (PullableRecyclerView) findViewById(R.id.rv_recyview);
        // The list actually used is the pull layout's pullable child, which replaces the lookup on
        // the line above.
        pullableView = (PullableRecyclerView) refresh_view.getPullableView();


        // The label list lives inside the popup's content view, not the fragment layout, so it is
        // looked up there.
        LabelsView LabelsView = (LabelsView) clickToDismissView.findViewById(R.id.popup_list);


        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow turns only while the popup is closed, so a second tap while it is open
                // does not restart the rotation; showPopupWindow is called either way.
                if (!mSlideFromTopPopup.isShowing()) {
                    startShowArrowAnima();//开始显示下拉箭头动画
                }
                mSlideFromTopPopup.showPopupWindow(ll_type);
            }
        });

        mSlideFromTopPopup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {

            @Override
            public boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnima) {
                boolean onBeforeShow = false;

                if (anchorView != null) {
                    // Sets the Y offset to the anchor's height, so a 120 px type bar gives a 120
                    // px offset; the flag is true only when an anchor is present.
                    mSlideFromTopPopup.setOffsetY(anchorView.getHeight());
                    onBeforeShow = true;

                }
                return onBeforeShow;
            }
        });

        // Label positions follow this order, so position 0 is 全部类型; 其他类型 appears twice, at
        // positions 1 and 2.
        List<String> list = new ArrayList<String>();
        list.add("全部类型");
        list.add("其他类型");
        list.add("其他类型");
        list.add("红包");
        list.add("收益");
        list.add("提现");

        LabelsView.setLabels(list);
        LabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {

            @Override
            public void onLabelClick(View label, String labelText, int position) {
                // A label tap only echoes its text in a short toast and then closes the popup.
                Toast.makeText(mActivity, labelText + "", Toast.LENGTH_SHORT).show();
                mSlideFromTopPopup.dismiss();
            }
        });

        initPullData();

        initData();

    }

    private void initData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            list.add("s");
        }
    }

    //下拉刷新,上拉加载
    private void initPullData() {
        // Both pull directions start disabled; the handlers below only close the indicator after
        // 300 ms and load nothing.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);
        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            //下拉刷新
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }

            //上拉加载更多
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }

    private void startShowArrowAnima() {
        if (arrow != null) {
            // Clearing first drops any rotation still running, so the new one starts from its own
            // start angle.
            arrow.clearAnimation();
            arrow.startAnimation(showArrowAnima);
        }
    }

    @Override
    public BasePopupWindow getPopup() {
        return null;
    }

    @Override
    public Button getButton() {
        return null;
    }

    @Override
    public View getFragment() {
        // Inflates the wallet layout with the inflater and container held by SimpleBaseFrag;
        // attachToRoot is false, so the view is returned unattached.
        View view = mInflater.inflate(R.layout.fragment_wallet, container, false);
        return view;
    }

    private void startDismissArrowAnima() {
        if (arrow != null) {
            arrow.clearAnimation();
            arrow.startAnimation(dismissArrowAnima);
        }
    }
}
