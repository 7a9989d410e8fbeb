/*
 * Shows a scrollable ledger of account trades grouped under month header rows, filterable by trade
 * category and by month. bindEvent finds the views, sets up the category popup under the title and
 * the month picker, then calls initData, which builds the picker and requests the first page.
 * Every query goes through selectAccountTradeList, which posts the page size, a cursor id, the
 * month and the category index, then appends the reply to listdateInfo, the rows shown by
 * StatistWeekAdapter. A new filter clears listdateInfo before querying, while loading more keeps
 * it and passes the id of its last row as the cursor.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.StickyHeader.StickyHeaderLayout;
import com.melterix.enjoytimepraisebar.activity.SecondDetailActivity;
import com.melterix.enjoytimepraisebar.adapter.StatistWeekAdapter;
import com.melterix.enjoytimepraisebar.adapter.StatisticsSecondListAdapter;
import com.melterix.enjoytimepraisebar.adapter.TitileAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.AccountTradeListInfo;
import com.melterix.enjoytimepraisebar.view.BasePopupWindow;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.GridPop;
import com.melterix.enjoytimepraisebar.view.KnowDialogSure;
import com.melterix.enjoytimepraisebar.view.LabelsView;
import com.melterix.enjoytimepraisebar.view.SlideFromTopPopup;
import com.melterix.enjoytimepraisebar.view.StatisticsPopWindo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能简介：账本统计类
 */
public class StatisticsSecondFragment extends SimpleBaseFrag {
    private RelativeLayout ll_titi_bar;
    private Activity mActivity;
    private StickyHeaderLayout stickyLayout;
    private View statisticsview;
    private FrameLayout fr_date;
    private GridPop gridpop;
    private FrameLayout fragmen_fragment;
    private FrameLayout fragmen_zhezhao;
    /**
     * 时间选择器的使用
     */
    private TimePickerView pvCustomTime;
    private TextView title_bar_text;
    private ImageView title_bar_back_tvs;
    private RecyclerView titlerecy_view;
    private PullToRefreshLayout refresh_view;
    private PullableRecyclerView recy_view;
    private String time;
    private TitileAdapter titileAdapter;
    private StatisticsSecondListAdapter statisticsSecondListAdapter;
    private AccountTradeListInfo.DataBean data;
    private TextView tv_text;
    /**
     * Page size sent as "limit" on every request.
     */
    private int limit = 10;
    /**
     * Cursor sent as "nextIndex". It is assigned only here, so every call that passes it asks for
     * the start of the list; load-more passes a row id instead.
     */
    private String nextIndex = "";
    private LinearLayout fl_date;
    /**
     * Month filter in the yyyy-MM form that getTime produces, or empty when no month is picked or
     * after the picker's clear button.
     */
    private String monthStr = "";
    private ImageView arrow;
    private String pickertype;
    private RotateAnimation animation;
    private LinearLayout ll_view;
    private StatisticsPopWindo StatisticsPopWindo;
    private List<String> list;
    /**
     * Position of the chosen category label as a string. "0" is the first label, and it is reset
     * to "0" in onCreateView and on every picker finish.
     */
    private String account_status = "0";
    /**
     * Per-response buffer of header and entry rows, rebuilt in onSuccess and then appended to
     * listdateInfo.
     */
    private List<AccountTradeListInfo.DataBean.ListBean.AccountListBean> listdate = new ArrayList<>();
    /**
     * Rows handed to StatistWeekAdapter. Header rows are built from a month and 0, and entry rows
     * get item type 1 in onSuccess; only type 1 rows open details.
     */
    private List<AccountTradeListInfo.DataBean.ListBean.AccountListBean> listdateInfo = new ArrayList<>();
    private List<AccountTradeListInfo.DataBean.ListBean.AccountListBean> listNumDate = new ArrayList<>();
    private List<AccountTradeListInfo.DataBean.ListBean> accountList = new ArrayList<>();

    private SlideFromTopPopup mSlideFromTopPopup;
    private StatistWeekAdapter statistWeekAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Last displayed row, read on load-more so its id can serve as the cursor.
     */
    private AccountTradeListInfo.DataBean.ListBean.AccountListBean info;
    private Date dates;
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * One explanation dialog, reused for every info tap, with its text replaced before each show.
     */
    private KnowDialogSure rxDialogSure;

    /**
     * Tied to the category popup so that closing it by any route plays the arrow's reverse
     * rotation.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

        }

        @Override
        public boolean onBeforeDismiss() {
            startDismissArrowAnima();
            // Returns the base result, so whether dismissal goes ahead is still decided by
            // BasePopupWindow.
            return super.onBeforeDismiss();

        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; the top popup is built from it in bindEvent.
        mActivity = (Activity) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null checks inside mean each animation is built once per fragment instance, even
        // when the view is recreated.
        buildShowArrowAnima();
        buildDismissArrowAnima();
        // Drops rows left from an earlier view so the first query after recreation does not append
        // to them.
        if (listdateInfo.size() > 0) {
            listdateInfo.clear();
        }
        rxDialogSure = new KnowDialogSure(getActivity());
        // Matches the filter to the first label, which the title shows after a picker finish.
        account_status="0";
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima == null) {
            // Rotates from 180 back to 0 degrees about the arrow's centre. setFillAfter keeps the
            // final angle, so the arrow stays in place once the animation ends.
            dismissArrowAnima = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            dismissArrowAnima.setDuration(450);
            dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
            dismissArrowAnima.setFillAfter(true);
        }
    }

    private void buildShowArrowAnima() {
        if (showArrowAnima == null) {
            // Mirror of the dismiss rotation: 0 to 180 degrees, held at the end so the arrow stays
            // flipped while the popup is open.
            showArrowAnima = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            showArrowAnima.setDuration(450);
            showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
            showArrowAnima.setFillAfter(true);
        }
    }

    /**
     * @Function：写入SimpleBaseFragment前的操作
     */
    @Override
    public void bindEvent() {
        title_bar_text = (TextView) findViewById(R.id.title_bar_text);
        title_bar_back_tvs = (ImageView) findViewById(R.id.title_bar_back_tv);
        ll_titi_bar = (RelativeLayout) findViewById(R.id.ll_titi_bar);
        ll_titi_bar = (RelativeLayout) findViewById(R.id.ll_titi_bar);
        ll_view = (LinearLayout) findViewById(R.id.ll_view);
        fragmen_fragment = (FrameLayout) findViewById(R.id.fragmen_fragment);
        fr_date = (FrameLayout) findViewById(R.id.fr_date);
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        recy_view = (PullableRecyclerView) findViewById(R.id.rv_recyview);
        // Replaces the view found by id with the refresh layout's own pullable child, the view
        // that the pull gestures actually drive.
        recy_view = (PullableRecyclerView) refresh_view.getPullableView();
        fl_date = (LinearLayout) findViewById(R.id.fl_date);
        arrow = (ImageView) findViewById(R.id.iv_arrow);
        mSlideFromTopPopup = new SlideFromTopPopup(mActivity);
        mSlideFromTopPopup.setOnDismissListener(this.onDismissListener);
        View clickToDismissView = mSlideFromTopPopup.getClickToDismissView();
        statistWeekAdapter = new StatistWeekAdapter(getActivity(), listdateInfo);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setScrollEnabled(true);
        recy_view.setLayoutManager(fullyLinearLayoutManager);
        recy_view.setAdapter(statistWeekAdapter);
        // Must run before the click listeners below are set, because the back icon's listener
        // calls pvCustomTime, which initData builds through initUpda.
        initData();
        mSlideFromTopPopup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnima) {
                // Pushes the popup down by the anchor's height so it opens under the title bar. It
                // returns true only when an anchor is given.
                boolean result = false;
                if (anchorView != null) {
                    mSlideFromTopPopup.setOffsetY(anchorView.getHeight());
                    result = true;
                }
                return result;
            }
        });
        LabelsView labelsView = (LabelsView) clickToDismissView.findViewById(R.id.popup_list);
        // The order here defines the category codes: a label's position becomes account_status and
        // is sent to the server, so reordering these changes which filter is requested.
        list = new ArrayList<>();
        list.add("所有账目");
        list.add("普通收款");
        list.add("分期收款");
        list.add("红包");
        list.add("收益");
        list.add("提现");
        list.add("支出");
        list.add("销售");
        list.add("推广奖励");
        list.add("手续费返还");
        labelsView.setLabels(list);
        // A new category replaces the list rather than adding to it, so rows are cleared first.
        // The query keeps the current month, and the title then shows the chosen label.
        labelsView.setOnLabelClickListener((LabelsView.OnLabelClickListener) (label, labelText, position) -> {
            account_status = String.valueOf(position);
            if (listdateInfo.size() > 0) {
                listdateInfo.clear();
            }
            selectAccountTradeList(nextIndex, monthStr, limit, account_status);
            title_bar_text.setText(list.get(position));
            mSlideFromTopPopup.dismiss();
        });
        title_bar_back_tvs.setOnClickListener(view -> {
            pvCustomTime.show(view, false);
        });
        title_bar_text.setOnClickListener(view -> {
            // Starts the flip only when the popup is closed, so a tap while it is open does not
            // rotate the arrow a second time.
            if (!mSlideFromTopPopup.isShowing()) {
                startShowArrowAnima();
            }
            mSlideFromTopPopup.showPopupWindow(title_bar_text);
        });
    }

    private void startShowArrowAnima() {
        if (arrow != null) {
            // Cancels any running rotation so the new one starts cleanly from its own starting
            // angle.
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
        // Uses the base class's inflater and container, with attachToRoot false, so the base class
        // decides where the view is added.
        return mInflater.inflate(R.layout.fragment_statistics_second_fragmeng, container, false);
    }

    private void startDismissArrowAnima() {
        if (arrow != null) {
            arrow.clearAnimation();
            arrow.startAnimation(dismissArrowAnima);
        }
    }


    /**
     * Builds the month picker, then loads the first page with no cursor, no month and the first
     * category.
     */
    private void initUpda() {
        initCustomTimePicker();
        selectAccountTradeList("", "", limit, "0");
    }

    /**
     * @Function： 全部账单列表
     */
    private void selectAccountTradeList(String nextIndexs, String monthStrs, int limits, String account_statuss) {
        // FIRST_CACHE_THEN_REQUEST makes OkGo read any cached reply before requesting the network.
        // DialogCallback is built from the host activity.
        OkGo.<AccountTradeListInfo>post("https://api.example/app//api/v1/mobile/accounttrade/selectAccountTradeList")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("limit", limits)
                .params("nextIndex", nextIndexs)
                .params("monthStr", monthStrs)
                .params("account_status", account_statuss)
                .execute(new DialogCallback<AccountTradeListInfo>(getActivity()) {
                    @Override
                    public void onSuccess(Response<AccountTradeListInfo> response) {
                        // Only a "SUCCESS" status is handled; any other status leaves the current
                        // rows and views as they are.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            data = response.body().getData();
                            // A reply with no data shows the empty view in place of the list
                            // frame.
                            if (data == null) {
                                fr_date.setVisibility(View.GONE);
                                fl_date.setVisibility(View.VISIBLE);
                                return;
                            }
                            if (data.getList() != null && data.getList().size() > 0) {
                                List<AccountTradeListInfo.DataBean.ListBean> list = data.getList();
                                listdate.clear();
                                //获取信息
                                for (AccountTradeListInfo.DataBean.ListBean listBean : list) {
                                    // A group gets a header row when nothing is shown yet, or when
                                    // its month differs from the month of the last row already
                                    // displayed. For example, if the last shown entry is stamped
                                    // month A and the next page starts with a month A group, no
                                    // second header is added, and its entries continue under the
                                    // existing one.
                                    if (listdateInfo.size() == 0 || listdateInfo.size() > 0 && (!listBean.getMonthStr().equals(listdateInfo.get(listdateInfo.size() - 1).getMonthStr()))) {
                                        listdate.add(new AccountTradeListInfo.DataBean.ListBean.AccountListBean(
                                                listBean.getMonthStr(), 0));
                                    }
                                    accountList.add(listBean);
                                    List<AccountTradeListInfo.DataBean.ListBean.AccountListBean> listinfoDate = listBean.getAccountList();
                                    for (AccountTradeListInfo.DataBean.ListBean.AccountListBean accountListBean : listinfoDate) {
                                        accountListBean.setItemtype(1);
                                        // Stamps the group's month on each entry. The header check
                                        // above reads monthStr from the last displayed row, which
                                        // is usually an entry.
                                        accountListBean.setMonthStr(listBean.getMonthStr());
                                        listdate.add(accountListBean);
                                    }
                                }
                                if (listdate != null && listdate.size() > 0) {
                                    // Pull-down stays off, and pull-up is enabled once there are
                                    // rows to page past.
                                    refresh_view.setPullDownEnable(false);
                                    refresh_view.setPullUpEnable(true);
                                    fl_date.setVisibility(View.GONE);
                                    refresh_view.setVisibility(View.VISIBLE);
                                    listdateInfo.addAll(listdate);
                                    statistWeekAdapter.notifyDataSetChanged();
                                    // Both listeners are set again on every successful page, and
                                    // each time replaces the one set before.
                                    statistWeekAdapter.setOnItemClickListener((adapter, view, position) -> {
                                        AccountTradeListInfo.DataBean.ListBean.AccountListBean item = (AccountTradeListInfo.DataBean.ListBean.AccountListBean) adapter.getItem(position);
                                        // Header rows are ignored. The detail screen receives the
                                        // id and first type as strings.
                                        if (item != null && item.getItemType() == 1) {
                                            startActivity(new Intent(getActivity(), SecondDetailActivity.class)
                                                    .putExtra("id", item.getId() + "")
                                                    .putExtra("first_type", item.getAccount_first_type() + ""));
                                        }
                                    });
                                    statistWeekAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                        AccountTradeListInfo.DataBean.ListBean.AccountListBean listBean = (AccountTradeListInfo.DataBean.ListBean.AccountListBean) adapter.getItem(position);
                                        if (listBean != null) {
                                            rxDialogSure.setTitle("说明");
                                            // Only two type combinations have explanation text:
                                            // first type 2 with second type 1 or 3, and first type
                                            // 3 with second type 9. Any other row tapped shows
                                            // nothing.
                                            if (2 == Integer.valueOf(listBean.getAccount_first_type())
                                                    && (1 == Integer.valueOf(listBean.getAccount_second_type())
                                                    || 3 == Integer.valueOf(listBean.getAccount_second_type()))) {
                                                rxDialogSure.setContent("1、普通收款收益总金额类型分为普通收款收益和普通收款推荐收益。\n2、普通收款收益结算按月结算,每月结算上月收益金额。\n3、由于部分交易可能涉嫌风险将不计算收益,以实际结算金额为准。");
                                                rxDialogSure.show();
                                                rxDialogSure.setSure("我知道了");
                                                rxDialogSure.setSureListener(view1 -> rxDialogSure.dismiss());
                                            } else if (3 == Integer.valueOf(listBean.getAccount_first_type())
                                                    && 9 == Integer.valueOf(listBean.getAccount_second_type())) {
                                                rxDialogSure.setContent("1、普通收款交易手续费返还结算方式按月结算,每月结算上月手续费返还金额\n2、由于部分交易可能涉嫌风险将不计算手续费返金额,以实际结算金额为准。");
                                                rxDialogSure.show();
                                                rxDialogSure.setSure("我知道了");
                                                rxDialogSure.setSureListener(view1 -> rxDialogSure.dismiss());
                                            }
                                        }
                                    });
                                    fr_date.setVisibility(View.VISIBLE);
                                    fl_date.setVisibility(View.GONE);
                                    statistWeekAdapter.notifyDataSetChanged();
                                } else {
                                    fr_date.setVisibility(View.GONE);
                                    fl_date.setVisibility(View.VISIBLE);
                                }
                            } else if (listdateInfo == null || listdateInfo.size() <= 0) {
                                fr_date.setVisibility(View.GONE);
                                fl_date.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        // Runs right after the request is queued, not after its reply arrives.
        if (listdate.size() > 0) {
            listdate.clear();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 时间选择器
     */
    private void initCustomTimePicker() {
        // The picker opens on the current date.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2011, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2051, 12, 28);
        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the month as yyyy-MM, the form sent as monthStr.
                time = getTime(date);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.picker_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        v.setBackgroundColor(getResources().getColor(R.color.light));
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView clear = (TextView) v.findViewById(R.id.clear);
                        tv_text = (TextView) v.findViewById(R.id.tv_text);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel values to onTimeSelect, which sets
                                // time, so time is only read after this call.
                                pvCustomTime.returnData();
                                tv_text.setText(time);
                                // pickertype stays empty until clear is tapped and is emptied again
                                // after each finish. Only while it is empty does the picked month
                                // become monthStr. Both branches reset the filter to the first label.
                                if (TextUtils.isEmpty(pickertype)) {
                                    account_status = "0";
                                    monthStr = time;
                                    if (listdateInfo.size() > 0) {
                                        listdateInfo.clear();
                                    }
                                    selectAccountTradeList(nextIndex, monthStr, limit, account_status);
                                } else {
                                    account_status = "0";
                                    if (listdateInfo.size() > 0) {
                                        listdateInfo.clear();
                                    }
                                    selectAccountTradeList(nextIndex, monthStr, limit, account_status);
                                }
                                // Clearing pickertype means the next finish takes the picked month
                                // again unless clear is tapped first.
                                pickertype = null;
                                // The filter was reset to "0", so the title goes back to the first
                                // label to match.
                                title_bar_text.setText(list.get(0));
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        clear.setOnClickListener(view -> {
                            // Only shows the prompt and empties the month. No query is made until
                            // finish is tapped.
                            tv_text.setText("选择月份");
                            monthStr = "";
                            pickertype = "1";
                        });
                    }
                })
                .setContentTextSize(25)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "月", "", "", "", "")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(75, -35, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setTitleColor(Color.BLACK)
                .setBackgroundId(getResources().getColor(R.color.popbg))
                .setDividerColor(getResources().getColor(R.color.light_black))
                .setOutSideCancelable(false)
                .isDialog(true)
                .isCyclic(true)
                .setDecorView(fragmen_fragment)
                .build();
        pvCustomTime.setKeyBackCancelable(false);
    }

    private String getTime(Date date) {
        // A new formatter per call, producing the year and month only, such as four year digits, a
        // dash and two month digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    protected void initData() {
        initUpda();
        // Both pull directions start disabled; a successful non-empty page enables pull-up.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);

        // Replaces the scroll-enabled manager set in bindEvent with a fresh
        // FullyLinearLayoutManager.
        recy_view.setLayoutManager(new FullyLinearLayoutManager(getActivity()));

        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Waits 300 ms before querying. refreshFinish(0) is called as soon as the request
                // is queued, so the indicator stops before the reply arrives.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        selectAccountTradeList(nextIndex, monthStr, limit, account_status);
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (statistWeekAdapter != null && listdateInfo != null && listdateInfo.size() > 0) {
                            // The last displayed row's id is the cursor, so the server returns
                            // entries after it under the current month and category, and the reply
                            // is appended without clearing.
                            info = (AccountTradeListInfo.DataBean.ListBean.AccountListBean) statistWeekAdapter.getItem(listdateInfo.size() - 1);
                            selectAccountTradeList(info.getId() + "", monthStr, limit, account_status);
                        }
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }

}
