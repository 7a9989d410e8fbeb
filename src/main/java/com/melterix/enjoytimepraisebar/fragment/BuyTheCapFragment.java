/*
 * Sets up a payment screen fragment: it inflates its layout once and keeps it, sets the title bar
 * text, binds the notice views, and makes the purchase link open UserSettingActivity with a page
 * title and web address. Each time the view is built it also posts a request for POS information
 * and shows the server's message when the reply code is not "20000". selectShowInform drives the
 * notice bar: it shows or hides text_messge according to the reply and wires its click and dismiss
 * handlers. The Activity cached in onAttach is the one handed to the progress dialog callback.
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
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.ShowInformModel;
import com.melterix.enjoytimepraisebar.model.TimeLineModel;
import com.melterix.enjoytimepraisebar.newmodel.NewPosInfoModel;

import java.util.ArrayList;
import java.util.List;

public class BuyTheCapFragment  extends BaseFragment{
    private Activity activity;
    private View buythecapview;
    private List<TimeLineModel> listtimeline = new ArrayList<TimeLineModel>();
    private ImageView iv_dimss;
    private LinearLayout text_messge;//公共父布局整体控制显隐
    private TextView marqueeView5;
    private TextView the_query;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached for initPosInfo's DialogCallback; onAttach runs before initView, so the field is
        // set by the time the request starts.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call; later calls reuse the same view tree, set the title
        // again, rebind the fields and send a fresh POS info request.
        if (buythecapview == null) {
            buythecapview = inflater.inflate(R.layout.fragment_buy_thecapviewfragment,container,false);
        }
        TextView tv_name = (TextView) buythecapview.findViewById(R.id.title_bar_text);
        tv_name.setText("收款");
        initShowView();
        initPosInfo();
        return buythecapview;
    }
    /**
     * 获取pos内部信息
     */
    private void initPosInfo() {
        OkGo.<NewPosInfoModel>post("http://api.service.example/app//api/v2/mobile/pos/getPosInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<NewPosInfoModel>(activity) {
                    @Override
                    public void onSuccess(Response<NewPosInfoModel> response) {
                        // Only a code other than "20000" is acted on, by showing its message as a
                        // toast; a "20000" reply changes nothing on screen.
                        if(!"20000".equals(response.body().getCode())){
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }
    private void initShowView() {
        // These fields must be bound before selectShowInform's callback runs, because it sets
        // visibility and listeners on them.
        marqueeView5 = (TextView) buythecapview.findViewById(R.id.marqueeView5);
        text_messge = (LinearLayout) buythecapview.findViewById(R.id.text_messge);
        iv_dimss = (ImageView) buythecapview.findViewById(R.id.iv_dimss);
        the_query = (TextView) buythecapview.findViewById(R.id.text1);
        TextView tv_nextactivity = (TextView) buythecapview.findViewById(R.id.tv_nextactivity);
        // Opens UserSettingActivity with the extras "titlename" and "url", the same keys the
        // notice click passes, so that activity gets a title and a page address.
        tv_nextactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserSettingActivity.class)
                        .putExtra("titlename","购买终端")
                        .putExtra("url","http://pos.service.example/client/index.html#/pos/payPOS?pageType=android&level=1");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }
    /**
     * 询问是否有消息公告
     */
    private void selectShowInform() {
        OkGo.<ShowInformModel>post("http://api.service.example/app//api/v1/mobile/user/selectShowInform")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<ShowInformModel>(getActivity()){
                    @Override
                    public void onSuccess(Response<ShowInformModel> response) {
                        // Only a "SUCCESS" status with show_inform true leaves the bar visible;
                        // any other reply hides it.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            if(true==response.body().getData().isShow_inform()){

                                text_messge.setVisibility(View.VISIBLE);
                                // Declared final so the click listener below can capture it.
                                final String inform_url = response.body().getData().getInform_url();
                                // Type 1 fills the bar with the notice title, opens the notice
                                // page on tap, and lets iv_dimss hide the bar; any other type
                                // keeps the bar shown but hides text1 and attaches no listeners.
                                if(1==response.body().getData().getInform_type()){
                                    marqueeView5.setText(response.body().getData().getInform_title());
                                    text_messge.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getActivity(), UserSettingActivity.class)
                                                    .putExtra("titlename","系统公告")
                                                    .putExtra("url",inform_url));

                                        }
                                    });
                                    iv_dimss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            text_messge.setVisibility(View.GONE);
                                        }
                                    });
                                }else {
                                    the_query.setVisibility(View.GONE);
                                }
                            }else{
                                text_messge.setVisibility(View.GONE);
                            }
                        }else{
                            text_messge.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
