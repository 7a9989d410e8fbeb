/*
 * Hosts the collection tab as a container whose child fragment depends on the terminal status
 * reported by the server. Each onStart posts the terminal-info request. On code 20000 the data
 * bean is kept, and initFragment picks a child by posStatus and places it in fram_view, after
 * upDateFragment has attached the bean to that child under the key "data". Status 4 shows the
 * ll_open_data panel instead, and any other code shows the server message through showToast.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.newmodel.NewCode;
import com.melterix.enjoytimepraisebar.newmodel.NewPosInfoModel;

public class ProceedsfragmentTwo extends BaseFragment{

    private FrameLayout fram_view;
    private View proceedsview;
    /**
     * Created in initView and shared as the arguments of every child built by upDateFragment; each
     * build overwrites its "data" entry with the current bean.
     */
    private Bundle bundle;
    private Activity activity;
    private int index=0;
    private LinearLayout ll_open_data;
    private ImageView open_receivables;
    private OpenReceiptsFragment openReceiptsFragment;
    /**
     * Latest terminal-info bean; null until the first successful response, and replaced by each
     * later one.
     */
    private NewPosInfoModel.DataBean data;
    private String json;
    private ScrollView scro_view;

    @Override
    protected void initData() {
        //自己的打印日志
        Log.i("onStart", "initData");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }


    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only when null, so the container view and its child fragments are kept across
        // repeated initView calls.
        if (proceedsview == null) {
            proceedsview = inflater.inflate(R.layout.fragment_proceedsfragment_two, container, false);
        }
        fram_view = (FrameLayout) proceedsview.findViewById(R.id.fram_view);
        bundle = new Bundle();


        ll_open_data = (LinearLayout) proceedsview.findViewById(R.id.ll_open_data);
        return proceedsview;
    }

    @Override
    public void onStart() {
        super.onStart();
        //自己的打印日志
        Log.i("onStart", "onStart");
        // Refetches on every start so the child fragment matches the terminal's current status
        // after the user returns from other screens.
        initPosInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("onStart", "onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.i("onStart", "onHiddenChanged+可见");
        } else {
            Log.i("onStart", "onHiddenChanged+不可见");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //自己的打印日志
        Log.i("onStart", "setUserVisibleHint");


    }

    // 按终端状态切换内层Fragment
    private void initFragment(int index) {
        // Hiding the panel first means it is visible only for status 4; any value outside -1 to 4
        // leaves it hidden and keeps whichever child was already shown.
        ll_open_data.setVisibility(View.GONE);
        switch (index) {
            // Status mapping: -1 StopCloseFragment, 0 DefaultsFragment, 1 PayTheCapFragment, 2
            // TheCapFragment, 3 BuyTheCapFragment. Each case builds a fresh child and replaces
            // whatever occupies fram_view.
            case -1:
                StopCloseFragment stopCloseFragment=null;
                FragmentManager fm=getChildFragmentManager();
                FragmentTransaction fragmentTransaction=fm.beginTransaction();
                stopCloseFragment= (StopCloseFragment) upDateFragment(new StopCloseFragment());
                // commitAllowingStateLoss is used because this runs from a network callback that
                // can arrive after state has been saved, where commit() would throw
                // IllegalStateException; the transaction can then be lost on restore.
                fragmentTransaction.replace(R.id.fram_view,stopCloseFragment).commitAllowingStateLoss();
                break;
            case 0:
                DefaultsFragment defaultsFragment=null;
                FragmentManager fm1=getChildFragmentManager();
                FragmentTransaction fragmentTransactionupda=fm1.beginTransaction();
                defaultsFragment=(DefaultsFragment) upDateFragment(new DefaultsFragment());
                fragmentTransactionupda.replace(R.id.fram_view, defaultsFragment).commitAllowingStateLoss();
                break;
            case 1:
                PayTheCapFragment payTheCapFragment=null;
                FragmentManager fragmentManager1=getChildFragmentManager();
                FragmentTransaction fragmentTransaction1=fragmentManager1.beginTransaction();
                payTheCapFragment=(PayTheCapFragment) upDateFragment(new PayTheCapFragment());
                fragmentTransaction1.replace(R.id.fram_view,payTheCapFragment).commitAllowingStateLoss();
                break;
            case 2:
                TheCapFragment theCapFragment=null;
                FragmentManager fragmentManager=getChildFragmentManager();
                FragmentTransaction fragmentTransactioncap=fragmentManager.beginTransaction();
                theCapFragment=(TheCapFragment)upDateFragment(new TheCapFragment());
                fragmentTransactioncap.replace(R.id.fram_view,theCapFragment).commitAllowingStateLoss();
                break;
            case 3:
                BuyTheCapFragment buyTheCapFragment=null;
                FragmentManager fragmentManagerbuy=getChildFragmentManager();
                FragmentTransaction fragmentTransactionbuy=fragmentManagerbuy.beginTransaction();
                buyTheCapFragment=(BuyTheCapFragment) upDateFragment(new BuyTheCapFragment());
                fragmentTransactionbuy.replace(R.id.fram_view,buyTheCapFragment).commitAllowingStateLoss();
                break;
            case 4:
                // Status 4 only reveals the panel; a child added by an earlier status stays in
                // fram_view.
                ll_open_data.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    /**
     * Returns the same instance it receives, which is why the callers' casts to their concrete
     * types hold. It must be given a fresh fragment, because setArguments throws on a fragment
     * that is already active.
     */
    @NonNull
    private Fragment upDateFragment(Fragment stopCloseFragment) {
        bundle.putSerializable("data", data);
        stopCloseFragment.setArguments(bundle);
        return stopCloseFragment;
    }

    private void initPosInfo() {
        OkGo.<NewPosInfoModel>post("http://api.example/service//api/v2/mobile/pos/getPosInfo")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .execute(new DialogCallback<NewPosInfoModel>(getActivity()) {
                    @Override
                    public void onSuccess(Response<NewPosInfoModel> response) {
                        // Putting the constant first sends a null code to the toast branch instead
                        // of throwing.
                        if ("20000".equals(response.body().getCode())) {
                            //获取状态码值
                            data = response.body().getData();
                           json = new Gson().toJson(data);
                            // data must be assigned before initFragment, because upDateFragment
                            // reads the field to fill the child's arguments.
                            initFragment(response.body().getData().getPosStatus());
                        }else{
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Posts the gathering request. On code 20000 it refetches terminal info, so the status change
     * is reflected by swapping the child fragment; other codes get no feedback.
     */
    private void OpenPay() {
        OkGo.<NewCode>post("http://api.example/service//api/v2/mobile/user/gathering")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .execute(new DialogCallback<NewCode>(getActivity()) {
                    @Override
                    public void onSuccess(Response<NewCode> response) {
                        if ("20000".equals(response.body().getCode())) {
                            initPosInfo();
                        }
                    }
                });
    }
}
