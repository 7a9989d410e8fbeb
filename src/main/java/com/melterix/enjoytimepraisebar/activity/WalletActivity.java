/*
 * Shows the user's wallet: a summary header loaded from the homePage endpoint and a paged list of
 * transaction rows loaded from getDetailList. The list can be filtered by trade type through a
 * label popup that drops from the type bar. initUpdata fills the header and the labels, in the
 * same order as type_list, so a label's position picks its type. DetailList appends rows to
 * listdata, shown through the WalletAdapter built in initDate, and switches between the list and
 * the empty view; pull-up load-more passes the last row's id as nextIndex. Two rotate animations
 * flip the arrow as the popup opens and closes.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.WalletAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.WalletDetailListModel;
import com.melterix.enjoytimepraisebar.newmodel.WalletHomeModel;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.view.BasePopupWindow;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.KnowDialogSure;
import com.melterix.enjoytimepraisebar.view.LabelsView;
import com.melterix.enjoytimepraisebar.view.SlideFromTopPopup;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity {
    @Bind(R.id.ll_unsettlement)
    LinearLayout ll_unsettlement;
    @Bind(R.id.ll_month_income)
    LinearLayout ll_month_income;
    @Bind(R.id.cumulative_withdrawals)
    LinearLayout cumulative_withdrawals;
    @Bind(R.id.ll_withdrawals)
    LinearLayout ll_withdrawals;

    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_not_settlement)
    TextView tv_not_settlement;
    @Bind(R.id.month_money)
    TextView month_money;
    @Bind(R.id.total_withdraw)
    TextView total_withdraw;
    @Bind(R.id.total_income)
    TextView total_income;
    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_money_branch)
    TextView tv_money_branch;

    /**
     * Built in initDate over listdata; DetailList's callback and the load-more handler call into
     * it, so both need initDate to have run first.
     */
    private WalletAdapter walletAdapter;
    private PullToRefreshLayout refresh_view;
    private PullableRecyclerView pullableView;
    private List<Fragment> listfragment = new ArrayList<>();
    /**
     * Rows shown in the list: DetailList appends to it, a label click clears it before a filtered
     * request, and load-more reads its size to find the last row.
     */
    List<WalletDetailListModel.DataBean> listdata = new ArrayList<>();
    /**
     * 向下翻转的旋转动画
     */
    private RotateAnimation dismissArrowAnima;
    /**
     * 向上翻转的旋转动画
     */
    private RotateAnimation showArrowAnima;
    /**
     * 指示下拉列表状态的箭头
     */
    private ImageView arrow;
    /**
     * 装饰了标签列表的PopupWindow
     */
    private SlideFromTopPopup mSlideFromTopPopup;
    private LinearLayout ll_type;
    @Bind(R.id.tv_content)
    TextView tv_content;

    /**
     * Current trade-type filter; null until a label is clicked, and reused by load-more so later
     * pages keep the same filter.
     */
    private String type;
    private boolean is_sp;
    /**
     * Home-page payload; null until initUpdata succeeds, and until then onBack ignores the
     * withdrawals and unsettled rows.
     */
    private WalletHomeModel.DataBean data;
    private List<WalletHomeModel.DataBean.TypeListBean> type_list;

    /**
     * Label texts for the popup, added in type_list order so index i here matches
     * type_list.get(i).
     */
    private List<String> list = new ArrayList<>();
    private LabelsView labelsView;
    /**
     * 隐藏弹窗时所要做的操作
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {

        // Flips the arrow back before the popup closes, then keeps the base class's return value.
        @Override
        public boolean onBeforeDismiss() {
            startDismissArrowAnima();
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {

        }
    };

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        setHiddenRight();
        setShowTitleReturn();
        setTitlebartext("我的钱包");
        setTitleColor(getResources().getColor(R.color.light));
        setTitleTextCoclr(getResources().getColor(R.color.white));
        TvColormFinish(getResources().getColor(R.color.white));//设置返回按钮颜色
        // The default back icon is replaced with the white variant to match the white title text
        // set above.
        ImageView return_bt = (ImageView) findViewById(R.id.title_bar_back_img);
        Bitmap back = BitmapFactory.decodeResource(getResources(),R.drawable.btn_nav_back_white);
        return_bt.setImageBitmap(back);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.light), 0);//设置状态栏颜色

        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullableView = (PullableRecyclerView) refresh_view.getPullableView();
        // Both arrow animations are built once here, before any popup show or dismiss can start
        // them.
        buildDismissArrowAnima();
        buildShowArrowAnima();

        // type is still null here, so the first request carries no chosen type and empty paging
        // values; the callback's TextUtils.isEmpty check treats that null as empty.
        DetailList(type, "", "");
        arrow = (ImageView) findViewById(R.id.arrow_down);
        mSlideFromTopPopup = new SlideFromTopPopup(this);
        // labelsView sits inside the popup's content view, so it is looked up from the popup, not
        // from the activity layout.
        labelsView = (LabelsView) mSlideFromTopPopup.getClickToDismissView().findViewById(R.id.popup_list);
        mSlideFromTopPopup.setOnDismissListener(onDismissListener);
        ll_type = (LinearLayout) findViewById(R.id.ll_type_data);
        // Loads the header and the labels; the popup has no labels until this returns.
        initUpdata();
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {

            @Override
            public void onLabelClick(View label, String labelText, int position) {
                // Old rows are cleared so the filtered results replace them rather than follow
                // them. Example: a click on the label at position 2 sets type to
                // type_list.get(2).getType() and requests that type's first page with empty
                // nextIndex and limit.
                if (listdata.size() > 0) {
                    listdata.clear();
                }
                if (list != null && list.size() > 0) {
                    type = type_list.get(position).getType();
                    DetailList(type, "", "");
                }
                if (type_list != null && type_list.size() > 0) {
                    type = type_list.get(position).getType();
                }
                tv_type.setText(list.get(position));
                // Refreshes at once so the cleared list shows empty before the new response
                // arrives.
                if (walletAdapter != null) {
                    walletAdapter.notifyDataSetChanged();
                }
                mSlideFromTopPopup.dismiss();
            }
        });
        mSlideFromTopPopup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnima) {
                // Offsets the popup by the anchor's height so it opens just below ll_type; returns
                // false when no anchor is given.
                boolean ret = false;
                if (anchorView != null) {
                    mSlideFromTopPopup.setOffsetY(anchorView.getHeight());
                    ret = true;
                }
                return ret;
            }
        });

        ll_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The arrow flips up only when the popup was closed, but showPopupWindow is called
                // either way.
                if (!mSlideFromTopPopup.isShowing()) {
                    startShowArrowAnima();
                }
                mSlideFromTopPopup.showPopupWindow(ll_type);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Requests one page of wallet rows for the given trade type. nextIndex is the id of the last
     * row already held, empty for the first page. limit is the page size as a string.
     */
    private void DetailList(final String types, String nextIndex, String limit) {
        // FIRST_CACHE_THEN_REQUEST lets OkGo answer from its cache first and then from the
        // network, so onSuccess can run more than once for one call.
        OkGo.<WalletDetailListModel>post("https://app-server.example/app//api/v2/mobile/wallet/getDetailList")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("trade_type", types)
                .params("nextIndex", nextIndex)
                .params("limit", limit)
                .execute(new JsonCallback<WalletDetailListModel>(this) {

                    @Override
                    public void onSuccess(Response<WalletDetailListModel> response) {
                        // Only code "20000" counts as success; any other code leaves the list and
                        // the views as they were.
                        if ("20000".equals(response.body().getCode())) {
                            List<WalletDetailListModel.DataBean> datalist = response.body().getData();
                            // Rows are appended, so paging grows the list; the empty-state test
                            // below looks at the whole list, not just this page.
                            if (datalist != null && datalist.size() > 0) {
                                listdata.addAll(datalist);
                            }
                            if (listdata != null && listdata.size() > 0) {
                                ll_no_data.setVisibility(View.GONE);
                                refresh_view.setVisibility(View.VISIBLE);
                                // Load-more is enabled only once rows exist, since it needs a last
                                // row id to page from.
                                refresh_view.setPullUpEnable(true);
                            } else {
                                ll_no_data.setVisibility(View.VISIBLE);
                                refresh_view.setVisibility(View.GONE);
                                refresh_view.setPullUpEnable(false);
                            }
                            // With no type filter and no rows, the empty-state text is set too;
                            // with a filter, the empty view keeps whatever text tv_content already
                            // holds.
                            if (TextUtils.isEmpty(types) && listdata.size() <= 0) {
                                tv_content.setText("暂时没有明细~");
                                ll_no_data.setVisibility(View.VISIBLE);
                                refresh_view.setVisibility(View.GONE);
                                refresh_view.setPullUpEnable(false);
                            }
                            walletAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Fetches the wallet summary and the trade types used for the filter labels.
     */
    private void initUpdata() {
        OkGo.<WalletHomeModel>post("https://app-server.example/app//api/v2/mobile/wallet/homePage")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<WalletHomeModel>(this) {


                    @Override
                    public void onSuccess(Response<WalletHomeModel> response) {
                        if ("20000".equals(response.body().getCode())) {
                            data = response.body().getData();
                            if (data != null) {
                                type_list = data.getType_list();
                                // list is rebuilt from scratch so a second delivery (cache, then
                                // network) does not duplicate labels.
                                if (list.size() > 0) {
                                    list.clear();
                                }
                                for (WalletHomeModel.DataBean.TypeListBean typeListBean : data.getType_list()) {
                                    list.add(typeListBean.getValue());
                                }
                                labelsView.setLabels(list);
                                // The balance is split across two text views: getBefore goes to
                                // tv_money and getAfter to tv_money_branch.
                                tv_money.setText(data.getMoneyDto().getBefore());
                                tv_money_branch.setText(data.getMoneyDto().getAfter());
                                tv_not_settlement.setText(data.getNot_settlement());
                                month_money.setText(data.getMonth_money());
                                total_withdraw.setText(data.getToday_income());
                            } else {
                                String msg = response.body().getMsg();

                            }

                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the held rows when the activity is destroyed.
        if (listdata.size() > 0) {
            listdata.clear();
        }
    }

    private void initPullData() {
        // Both pull directions start disabled; DetailList turns pull-up on once rows arrive, and
        // pull-down stays off.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);
        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down reloads nothing; it only ends the refresh state after 300 ms.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(0);//成功
                    }
                };
                handler.sendEmptyMessageDelayed(0, 300);//刷新时间
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // After 300 ms, requests the 10 rows after the last one held, keeping the current
                // type. Example: with 20 rows and a last id of 57, it sends nextIndex "57" and
                // limit "10". The loading state ends right away, not when the response arrives.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if(walletAdapter != null){
                            if (listdata.size() > 0) {
                                WalletDetailListModel.DataBean item = walletAdapter.getItem(listdata.size() - 1);
                                DetailList(type, String.valueOf(item.getId()), "10");
                            }
                        }
                        pullToRefreshLayout.refreshFinish(0);//成功

                    }
                };
                handler.sendEmptyMessageDelayed(0, 300);//刷新时间
            }

        });
    }

    /**
     * 开始向下翻转的动画
     */
    private void startDismissArrowAnima() {
        // Clearing first stops any flip still running, so the new one starts from its own start
        // angle.
        if (arrow != null) {
            arrow.clearAnimation();
            arrow.startAnimation(dismissArrowAnima);
        }
    }

    @Override
    protected void initDate() {
        // Sets up pull handling and the list; walletAdapter exists only from here on.
        initPullData();
        walletAdapter = new WalletAdapter(listdata);
        pullableView.setLayoutManager(new FullyLinearLayoutManager(this));
        pullableView.setAdapter(walletAdapter);
        walletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the row's id passed as a string extra; a null item
                // opens nothing.
                WalletDetailListModel.DataBean item = (WalletDetailListModel.DataBean) adapter.getItem(position);
                if (item != null) {
                    startActivity(new Intent(WalletActivity.this,WalletDetailActivity.class).putExtra("id",String.valueOf(item.getId())));
                }

            }
        });
    }

    /**
     * 开始向上翻转的动画
     */
    private void startShowArrowAnima() {
        if (arrow != null) {
            arrow.clearAnimation();
            arrow.startAnimation(showArrowAnima);
        }
    }

    /**
     * 构造向下翻转的动画
     */
    private void buildDismissArrowAnima() {
        // Built only once: 180 to 0 degrees around the arrow's center over 450 ms, and fillAfter
        // keeps the arrow at 0 when it ends.
        if (dismissArrowAnima == null) {
            dismissArrowAnima = new RotateAnimation(180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            dismissArrowAnima.setDuration(450);
            dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
            dismissArrowAnima.setFillAfter(true);
        }
    }

    /**
     * 构造向上翻转的动画
     */
    private void buildShowArrowAnima() {
        // The reverse turn, 0 to 180 degrees, so the arrow stays turned while the popup is open.
        if (showArrowAnima == null) {
            showArrowAnima = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            showArrowAnima.setDuration(450);
            showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
            showArrowAnima.setFillAfter(true);
        }
    }

    /**
     * All four header rows route here; cumulative_withdrawals matches no case and falls to
     * default, so tapping it does nothing.
     */
    @OnClick({R.id.ll_withdrawals, R.id.ll_unsettlement, R.id.ll_month_income, R.id.cumulative_withdrawals})
    public void onBack(View view) {
        switch (view.getId()) {
            case R.id.ll_withdrawals:
                if (data != null) {
                    // First-time withdrawers go to the setting screen with the first-time prompt
                    // and type "1"; others go straight to the withdrawal screen with type "0".
                    if (data.isFirst_withdraw()) {
                        startActivity(new Intent(this, SettingWithdrawalsActicity.class).putExtra("first_propt", data.getFirst_prompt()).putExtra("type", "1"));
                    } else {
                        startActivity(new Intent(this, WithdrawalsActicity.class).putExtra("type", "0"));
                    }
                }
                break;
            case R.id.ll_unsettlement:
                // A new dialog is made on each tap. It is shown first, then given centered content
                // and the title from the prompt data, and its sure button only closes it. Nothing
                // appears while data or its prompt is missing.
                final KnowDialogSure knowDialogSure = new KnowDialogSure(this);
                if (data != null && data.getPromptDto() != null) {
                    if (knowDialogSure != null && !knowDialogSure.isShowing()) {
                        knowDialogSure.show();
                        knowDialogSure.getContentView().setGravity(Gravity.CENTER);
                        knowDialogSure.setContent(data.getPromptDto().getMessage());
                        knowDialogSure.setTitle(data.getPromptDto().getTitle());
                    }
                    knowDialogSure.setSureListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            knowDialogSure.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_month_income:
                startActivity(new Intent(this, Month_Incomeactivity.class));
                break;

            default:
                break;
        }
    }
}
