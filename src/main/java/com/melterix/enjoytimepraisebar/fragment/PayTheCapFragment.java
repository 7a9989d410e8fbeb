/*
 * Builds the payment-collection screen and drives its notice strip from a server flag. initView
 * inflates the layout once, sets the title, and stores the strip, its close icon, its title text
 * and the query text in fields. onStart then posts the notice request, and the response handler
 * uses those stored views to show, fill or hide the strip. The handler therefore relies on
 * initView having run before the response arrives.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.activity.UserSettingActivity;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.ShowInformModel;
import com.melterix.enjoytimepraisebar.model.TimeLineModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收钱页面
 */

public class PayTheCapFragment extends BaseFragment{
    /**
     * Inflated only when null, so later initView calls reuse the same root view and the views
     * found in it.
     */
    private View thecapview;
    private List<TimeLineModel> listtimeline=new ArrayList<>();
    private Activity activity;
    private TextView the_query;
    private ImageView iv_dimss;
    private LinearLayout text_messge;
    private TextView marqueeView5;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (thecapview==null){
            thecapview=inflater.inflate(R.layout.pay_fragment_thecapviewfragment,container,false);
        }
        TextView title_bar_text = (TextView) thecapview.findViewById(R.id.title_bar_text);
        title_bar_text.setText("收款");
        initShowView();
        initPosInfo();
        return thecapview;
    }

    private void initPosInfo() {
        TextView tv_nextactivity = (TextView)thecapview.findViewById(R.id.tv_nextactivity);
        tv_nextactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Keeps the strip views in fields because the asynchronous callback in selectShowInform reads
     * them long after this method returns.
     */
    private void initShowView() {
        //走马灯
        marqueeView5 = (TextView) thecapview.findViewById(R.id.marqueeView5);
        text_messge = (LinearLayout) thecapview.findViewById(R.id.text_messge);
        iv_dimss = (ImageView) thecapview.findViewById(R.id.iv_dimss);
        //查询
        the_query = (TextView) thecapview.findViewById(R.id.text1);
    }

    @Override
    public void onStart() {
        // Requesting in onStart refreshes the strip each time the fragment is started again, such
        // as after returning from the notice page.
        super.onStart();
        //判断展示信息
        selectShowInform();
    }

    private void selectShowInform() {
        //判断展示信息
        OkGo.<ShowInformModel>post("http://api.example/service//api/v1/mobile/user/selectShowInform")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .execute(new JsonCallback<ShowInformModel>(getActivity()) {
                    @Override
                    public void onSuccess(Response<ShowInformModel> response) {
                        // Putting the constant first makes a null status take the hiding branch
                        // instead of throwing.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            if (true == response.body().getData().isShow_inform()){
                                text_messge.setVisibility(View.VISIBLE);
                                // Captured as a final local so the click listener below can open
                                // this response's URL.
                                final String inform_url = response.body().getData().getInform_url();
                                //如果是走马灯,就显示走马灯
                                if (1 == response.body().getData().getInform_type()) {
                                    // Type 1 is a marquee notice: its title goes into the text,
                                    // tapping the strip opens UserSettingActivity with a title and
                                    // this URL as extras, and the close icon hides the strip.
                                    marqueeView5.setText(response.body().getData().getInform_title());
                                    text_messge.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(getActivity(), UserSettingActivity.class).
                                                    putExtra("titlename", "系统公告").
                                                    putExtra("url", inform_url));
                                        }
                                    });
                                    iv_dimss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Hiding lasts only until the next onStart; if the
                                            // server still reports the notice, the handler makes
                                            // the strip visible again.
                                            text_messge.setVisibility(View.GONE);
                                        }
                                    });
                                } else {
                                    // For any other notice type the strip stays visible without a
                                    // new title or listeners, and only the query text is hidden.
                                    the_query.setVisibility(View.GONE);
                                }
                            }else{
                                text_messge.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-SUCCESS status hides the strip, the same as a false show flag.
                            text_messge.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }
}
