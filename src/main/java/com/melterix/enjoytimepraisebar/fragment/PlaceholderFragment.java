/*
 * Lists the user's terminals that are not yet activated, grouped by instalment and huabei setting.
 * initView wires the RecyclerView, its adapter and the row-button click. initData posts one
 * request, and a successful reply refills the shared list and toggles the empty-state layout. The
 * click handler reads its row from that same list.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.activity.ProducedCodeActivty;
import com.melterix.enjoytimepraisebar.adapter.PlaceholderAdapter;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.UserPosListben;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存 (StorehouseActivity page 0): the user's terminals not yet activated, one row per
 * instalment / huabei setting with its count; 激活 opens the terminal code of a group.
 */
public class PlaceholderFragment extends BaseFragment {
    private View view;
    private RecyclerView rv_recyview;
    private LinearLayout ll_no_data;
    private PlaceholderAdapter placeholderAdapter;
    /**
     * Shared by the adapter, the click handler and the reply callback, so it must stay the same
     * object and be changed in place.
     */
    private List<UserPosListben.DataBeanX.DataBean> listben = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_placeholder, container, false);
        }
        rv_recyview = (RecyclerView) view.findViewById(R.id.rv_recyview);
        ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
        // Built anew on each initView but over the same list, so rows already loaded survive a
        // reuse of the cached view.
        placeholderAdapter = new PlaceholderAdapter(getActivity(), listben);
        rv_recyview.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rv_recyview.setAdapter(placeholderAdapter);
        // 激活: hands the group's terminals on by a terminal code (ProducedCodeActivty reads these three).
        placeholderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // The adapter shows listben itself, so the clicked position indexes the same row
                // here.
                UserPosListben.DataBeanX.DataBean item = listben.get(position);
                startActivity(new Intent(getActivity(), ProducedCodeActivty.class)
                        .putExtra("huabei", item.getHuabei())
                        .putExtra("instalment", item.getInstalment())
                        .putExtra("count", item.getCount()));
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        OkGo.<UserPosListben>post("http://api.example/app//api/v1/mobile/pos/getUserPosList")
                .tag(this)
                .execute(new DialogCallback<UserPosListben>(getActivity()) {
                    @Override
                    public void onSuccess(Response<UserPosListben> response) {
                        // "SUCCESS".equals also handles a null status, which goes to the toast
                        // branch with the server's msg.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            // Clearing first keeps a repeated load from doubling rows. If data or
                            // its inner list is null, the list simply ends up empty.
                            listben.clear();
                            if (response.body().getData() != null && response.body().getData().getData() != null) {
                                listben.addAll(response.body().getData().getData());
                            }
                            placeholderAdapter.notifyDataSetChanged();
                            // With 0 rows the empty layout shows and the list hides; with 3 rows
                            // it is the other way round.
                            ll_no_data.setVisibility(listben.size() > 0 ? View.GONE : View.VISIBLE);
                            rv_recyview.setVisibility(listben.size() > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }
}
