/*
 * Shows a paged list of direct entries fetched from the server and sets the title to the count the
 * server returns. It also offers an add button that either opens SearchActivity or, when the
 * server disallows adding, shows a dialog with the server's title and message. The response's data
 * object is kept in a field that the add button reads later, so the button does nothing until a
 * load succeeds. Pages are chained by the id of the last loaded item and appended into listben,
 * which the adapter displays. onPause empties a non-empty list and flags it, so onResume reloads
 * from the first page.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.Immediately_AddAdApter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.ImmediateModel;
import com.melterix.enjoytimepraisebar.utils.Utils;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.Immediately_AddDialog;

import java.util.ArrayList;
import java.util.List;

public class Immediately_AddActivity extends BaseActivity {

    private LinearLayout ll_following;
    /**
     * Handed to the adapter at construction. Responses append to it and onPause clears it, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<ImmediateModel.DataBean.DirectListBean> listben = new ArrayList<>();
    private PullToRefreshLayout refresh_view;
    private Immediately_AddAdApter immediately_addAdApter;
    /**
     * Set only when onPause actually removed entries; it tells onResume to fetch page one again.
     */
    private boolean clearedOnPause;
    private List<ImmediateModel.DataBean.DirectListBean> direct_list;
    /**
     * Replaced by every successful page, so can_add, the title and the message always come from
     * the most recently loaded page.
     */
    private ImmediateModel.DataBean data;
    private FrameLayout fl_date;
    /**
     * Page size sent with every request, both on first load and on load-more.
     */
    private int limit = 10;
    private PullableRecyclerView recycview;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_immediately__add);
        setTitlebartext("");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();

        sethindtitleReturn();

        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        ImageView title_bar_back_img = findViewById(R.id.title_bar_back_img);
        title_bar_back_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back));

        ll_following = (LinearLayout) findViewById(R.id.ll_following);
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        fl_date = (FrameLayout) findViewById(R.id.fl_date);
        recycview = (PullableRecyclerView) refresh_view.getPullableView();

        recycview = (PullableRecyclerView) refresh_view.getPullableView();
        immediately_addAdApter = new Immediately_AddAdApter(this, listben);
        recycview.setLayoutManager(new FullyLinearLayoutManager(this));
        recycview.setAdapter(immediately_addAdApter);
        // Both pull directions start disabled; pull-up is switched on only after a page arrives
        // with entries.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(false);
        TextView immediately_add = (TextView) findViewById(R.id.immediately_add);
        immediately_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a response has filled data.
                if (data == null) {
                    return;
                }
                if (!data.isCan_add()) {
                    final Immediately_AddDialog rxDialogSureCancel = new Immediately_AddDialog(Immediately_AddActivity.this);

                    // Falls back to a fixed heading when the server title is null or empty.
                    if (TextUtils.isEmpty(data.getTitle())) {
                        rxDialogSureCancel.setTitle("温馨提示");
                    } else {
                        rxDialogSureCancel.setTitle(data.getTitle());
                    }
                    rxDialogSureCancel.setContent(data.getMessage());
                    if (!rxDialogSureCancel.isShowing()) {
                        rxDialogSureCancel.show();
                    }

                    rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogSureCancel.dismiss();
                        }
                    });

                } else {
                    // Adding is allowed, so this screen finishes and Back from SearchActivity will
                    // not land here.
                    Utils.startActivity(Immediately_AddActivity.this, SearchActivity.class);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initDate() {
        // An empty nextIndex requests the first page.
        initUpdate("", limit);
        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down only closes the indicator after 300 ms and reloads nothing; it is
                // disabled in initView anyway.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (immediately_addAdApter != null && listben != null) {
                            if (listben.size() > 0) {

                                // The last loaded item's id becomes the next cursor. With 10 items
                                // loaded, the id at position 9 is sent with limit 10. A null item
                                // falls back to "", which asks for page one.
                                ImmediateModel.DataBean.DirectListBean item = (ImmediateModel.DataBean.DirectListBean) immediately_addAdApter.getItem(listben.size() - 1);

                                initUpdate(item == null ? "" : item.getId(), limit);
                            }
                        }
                        // The indicator is closed right away, before the request started above has
                        // answered.
                        refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }

    /**
     * nextIndex is "" for the first page and an item id for later pages; it also decides what an
     * empty page means below.
     */
    private void initUpdate(final String nextIndex, int limit) {
        OkGo.<ImmediateModel>post("http://api.example/app//api/v2/mobile/serviceprovider/getDirectList")
                .tag(this)
                .params("nextIndex", nextIndex)
                .params("limit", limit)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<ImmediateModel>(this) {
                    @Override
                    public void onSuccess(Response<ImmediateModel> response) {
                        // A code other than "20000", or null data, leaves the screen unchanged.
                        if ("20000".equals(response.body().getCode())) {
                            data = response.body().getData();
                            if (data != null) {
                                setTitlebartext(data.getDirect_count());
                                // A non-empty page enables pull-up for the next page and appends
                                // to listben. Nothing is replaced here, so a reload of page one
                                // relies on the list having been cleared first, as onPause does.
                                if (data.getDirect_list().size() > 0) {
                                    refresh_view.setPullDownEnable(false);
                                    refresh_view.setPullUpEnable(true);
                                    direct_list = data.getDirect_list();
                                    listben.addAll(direct_list);
                                    immediately_addAdApter.notifyDataSetChanged();
                                } else {
                                    // An empty page hides ll_following on a first-page load and
                                    // shows it when paging has run past the end.
                                    if (TextUtils.isEmpty(nextIndex)) {
                                        ll_following.setVisibility(View.GONE);
                                    } else {
                                        ll_following.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Chooses between the placeholder fl_date and the list from the
                                // total loaded so far, not from this page alone.
                                if (listben.size() > 0) {
                                    fl_date.setVisibility(View.GONE);
                                    refresh_view.setVisibility(View.VISIBLE);
                                } else {
                                    fl_date.setVisibility(View.VISIBLE);
                                    refresh_view.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing only a non-empty list means an already empty screen does not refetch when it
        // resumes.
        if (listben.size() > 0) {
            listben.clear();
            immediately_addAdApter.notifyDataSetChanged();
            clearedOnPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (clearedOnPause) {
            clearedOnPause = false;
            // Reloads page one into the emptied list.
            initUpdate("", limit);
        }
    }

}
