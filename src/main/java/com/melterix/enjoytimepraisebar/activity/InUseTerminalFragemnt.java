/*
 * Lists terminals fetched from the server ten at a time, paging by the id of the last loaded row;
 * tapping a row opens TerminalParticularsActivity with that row's id. initData loads the first
 * page, and the pull listeners send their requests after a 300 ms Handler delay. Every successful
 * non-empty response is appended to listben, which the adapter shows; an empty response turns off
 * both pull directions. The root view is cached and reused when initView runs again, while the
 * adapter and listeners are rebuilt on each call.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.InUseTerminalAdapter;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.UserPoslistInfo;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class InUseTerminalFragemnt extends BaseFragment {
    /**
     * Inflated only once; later initView calls reuse this root and bind new listeners to it.
     */
    private View view;
    private PullToRefreshLayout pullrefresh_view;
    private RecyclerView rv_recyview;
    private InUseTerminalAdapter inUseTerminalAdapter;
    /**
     * Handed to the adapter. It grows by one page per successful load and is emptied in onDestroy.
     */
    private List<UserPoslistInfo.DataBean.ListBean> listben = new ArrayList<>();
    private int limit = 10;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_inuse_terminal, container, false);
        }
        initShowView(view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initShowView(View view) {
        pullrefresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        rv_recyview = (PullableRecyclerView) view.findViewById(R.id.rv_recyview);

        // The pullable view inside the refresh layout takes the place of the lookup above as the
        // list.
        rv_recyview = (PullableRecyclerView) pullrefresh_view.getPullableView();

        // Starts with pull-up paging enabled and pull-down disabled.
        pullrefresh_view.setPullDownEnable(false);
        pullrefresh_view.setPullUpEnable(true);

        inUseTerminalAdapter = new InUseTerminalAdapter(getActivity(), listben);
        rv_recyview.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rv_recyview.setAdapter(inUseTerminalAdapter);

        //下拉刷新、上拉加载的监听事件
        pullrefresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getUsetPostlist("", limit);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (inUseTerminalAdapter != null && listben != null) {
                            if (listben.size() > 0) {

                                // The id of the last row is the cursor. With 10 rows loaded, the
                                // id at position 9 is sent with limit 10. A null item sends "",
                                // which requests page one.
                                UserPoslistInfo.DataBean.ListBean item = (UserPoslistInfo.DataBean.ListBean) inUseTerminalAdapter.getItem(listben.size() - 1);

                                getUsetPostlist(item == null ? "" : item.getId(), limit);

                                // This runs right after the request is sent, before it answers;
                                // the response handler notifies the adapter again after appending.
                                inUseTerminalAdapter.notifyDataSetChanged();
                            }
                        }
                        //千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);
            }
        });
    }

    private void getUsetPostlist(String nextIndexs, int limits) {
        OkGo.<UserPoslistInfo>post("http://api.example/app//api/v1/mobile/pos/getActivatePosByUserId")
                .tag(this)
                .params("nextIndex", nextIndexs)
                .params("limit", limits)
                .execute(new DialogCallback<UserPoslistInfo>(getActivity()) {

                    @Override
                    public void onSuccess(Response<UserPoslistInfo> response) {
                        // Success here is judged by the status "SUCCESS", not by the "20000" code
                        // the activities check.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            UserPoslistInfo.DataBean data = response.body().getData();
                            List<UserPoslistInfo.DataBean.ListBean> list = data.getList();

                            // A null list skips all handling, so both pulls keep their current
                            // state.
                            if (data.getList() != null) {

                                if (data.getList().size() > 0) {
                                    rv_recyview.setVisibility(View.VISIBLE);
                                    listben.addAll(list);
                                    inUseTerminalAdapter.notifyDataSetChanged();
                                    // Set again on every non-empty page. It reads the row at the
                                    // tapped position and passes that row's id as the string extra
                                    // "posid".
                                    inUseTerminalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            UserPoslistInfo.DataBean.ListBean item = (UserPoslistInfo.DataBean.ListBean) adapter.getItem(position);
                                            startActivity(new Intent(getActivity(), TerminalParticularsActivity.class)
                                                    .putExtra("posid", item.getId() + ""));

                                        }
                                    });
                                } else {
                                    // An empty page ends paging by disabling both pulls. It hides
                                    // the list only when nothing was loaded before, for example
                                    // when the very first page is empty.
                                    pullrefresh_view.setPullDownEnable(false);
                                    pullrefresh_view.setPullUpEnable(false);
                                    if (listben.isEmpty()) {
                                        rv_recyview.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the rows this fragment has loaded.
        if (listben.size() > 0) {
            listben.clear();
        }
    }

    @Override
    protected void initData() {
        // Loads the first page with an empty cursor.
        getUsetPostlist("", limit);
    }

}
