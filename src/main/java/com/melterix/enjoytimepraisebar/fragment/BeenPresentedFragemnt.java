/*
 * Lists the records of handed-on terminals in a RecyclerView. initView builds the adapter over the
 * fragment's own list. initData posts one request, and a successful reply refills that list in
 * place and switches between the list and the empty-state layout. Any other status shows the
 * server's message as a toast and leaves the list as it was.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.PresentedAdapter;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.newmodel.BeenPresentedModel;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 已赠送 (StorehouseActivity page 2): the records of terminals the user has handed on to others.
 */
public class BeenPresentedFragemnt extends BaseFragment {
    private View view;
    private RecyclerView rv_recyview;
    private LinearLayout ll_no_data;
    private PresentedAdapter presentedAdapter;
    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll and never reassigned.
     */
    private List<BeenPresentedModel.DataBean.RecordListBean> listben = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_been_presented, container, false);
        }
        rv_recyview = (RecyclerView) view.findViewById(R.id.rv_recyview);
        ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
        // A new adapter is made on every initView, but over the same listben, so rows loaded
        // earlier show again when the cached view is reused.
        presentedAdapter = new PresentedAdapter(getActivity(), listben);
        rv_recyview.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rv_recyview.setAdapter(presentedAdapter);
        return view;
    }

    @Override
    protected void initData() {
        // The tag ties this request to the fragment, so OkGo can cancel it by that tag.
        OkGo.<BeenPresentedModel>post("http://api.example/app//api/v1/mobile/pos/sendRecordList")
                .tag(this)
                .execute(new DialogCallback<BeenPresentedModel>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BeenPresentedModel> response) {
                        // "SUCCESS".equals also copes with a null status, which falls through to
                        // the toast branch.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            listben.clear();
                            // A missing data object or record list counts as no records: the list
                            // stays empty after clear and the empty view shows.
                            if (response.body().getData() != null && response.body().getData().getRecordList() != null) {
                                listben.addAll(response.body().getData().getRecordList());
                            }
                            presentedAdapter.notifyDataSetChanged();
                            ll_no_data.setVisibility(listben.size() > 0 ? View.GONE : View.VISIBLE);
                            rv_recyview.setVisibility(listben.size() > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }
}
