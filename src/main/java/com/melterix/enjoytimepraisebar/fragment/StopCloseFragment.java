/*
 * Shows one POS terminal's status card built from a serialized DataBean passed in the fragment
 * arguments under "data": name, level, cost texts, a row of star icons, a circular risk gauge and
 * a remaining-time countdown. The views are found and filled during initView, which needs the
 * arguments before anything else. From onStart, a Timer thread posts a what=1 message each second
 * to the handler, which counts riskSubtractTime down by 1000 ms, writes the hours and minutes and
 * updates the gauge. onStop and onDestroyView cancel the timer. The switch-POS row opens a popup
 * whose entry starts SwitchoverposActivity.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.melterix.enjoytimepraisebar.activity.SwitchoverposActivity;
import com.melterix.enjoytimepraisebar.activity.UserSettingActivity;
import com.melterix.enjoytimepraisebar.adapter.LevelAdapter;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.ShowInformModel;
import com.melterix.enjoytimepraisebar.newmodel.NewPosInfoModel;
import com.melterix.enjoytimepraisebar.utils.DensityUtil;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.MorePopWindow;
import com.melterix.enjoytimepraisebar.view.ShadowDrawable;
import com.melterix.enjoytimepraisebar.view.circleprogress.CircleProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StopCloseFragment extends BaseFragment implements View.OnClickListener {
    private View stopclosesview;
    private CircleProgress circle_progress_bar;
    /**
     * Model taken from the arguments. initShowview, initLevel, onStart and the handler all read it
     * without a null check, so a missing "data" argument makes them throw.
     */
    private NewPosInfoModel.DataBean date;
    /**
     * Star icons handed to LevelAdapter, rebuilt on each initLevel call.
     */
    private List<Drawable> listlevel;
    private TextView marqueeView5, the_query;
    private LinearLayout text_messge,switchoverpos;
    private ImageView iv_dimss;
    private TextView posname, poslevel, hbcost, fqcost,creditcardcost;
    private RecyclerView recy_view;
    private TextView tv_time;
    private LinearLayout huabei,fenqi;
    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (stopclosesview == null) {
            stopclosesview = inflater.inflate(R.layout.fragment_stopclosesviewfragment, container, false);
        }
        date = (NewPosInfoModel.DataBean) getArguments().getSerializable("data");
        initShowview(stopclosesview);
        initDate();

        return stopclosesview;
    }

    @Override
    protected void initData() {

    }

    private void initShowview(View stopclosesview) {
        marqueeView5 = (TextView) stopclosesview.findViewById(R.id.marqueeView5);
        text_messge = (LinearLayout) stopclosesview.findViewById(R.id.text_messge);
        iv_dimss = (ImageView) stopclosesview.findViewById(R.id.iv_dimss);
        the_query = (TextView) stopclosesview.findViewById(R.id.text1);
        switchoverpos = (LinearLayout) stopclosesview.findViewById(R.id.switchoverpos);
        switchoverpos.setOnClickListener(this);
        posname = (TextView) stopclosesview.findViewById(R.id.posname);
        poslevel = (TextView) stopclosesview.findViewById(R.id.poslevel);
        hbcost = (TextView) stopclosesview.findViewById(R.id.hbcost);
        fqcost = (TextView) stopclosesview.findViewById(R.id.fqcost);
        recy_view = (RecyclerView) stopclosesview.findViewById(R.id.recy_view);
        tv_time = (TextView) stopclosesview.findViewById(R.id.tv_time);
        huabei = (LinearLayout) stopclosesview.findViewById(R.id.huabei);
        fenqi = (LinearLayout) stopclosesview.findViewById(R.id.fenqi);
        creditcardcost = (TextView) stopclosesview.findViewById(R.id.creditcardcost);
        circle_progress_bar = (CircleProgress) stopclosesview.findViewById(R.id.circle_progress_bar);
        LinearLayout card_view = (LinearLayout) stopclosesview.findViewById(R.id.card_view);
        serShadowView(card_view);

        // Starting gauge value from the model; the handler overwrites it on each tick.
        circle_progress_bar.setValue(date.getRiskPercent());

        initLevel();
    }

    /**
     * Lists maxStar demand icons followed by minStar mini icons. For example, maxStar 3 and
     * minStar 2 give five icons with the three demand icons first, and a zero or negative count
     * adds none. The row is horizontal with scrolling turned off, and item clicks do nothing.
     */
    private void initLevel() {
        listlevel = new ArrayList<>();
        int maxStar = date.getMaxStar();
        int minStar = date.getMinStar();
        if (maxStar!=0){
            for (int i = 0; i <maxStar ; i++) {
                listlevel.add(getResources().getDrawable(R.drawable.ico_home_degree_demand));
            }
        }
        if (minStar!=0){
            for (int i = 0; i <minStar ; i++) {
                listlevel.add(getResources().getDrawable(R.drawable.ico_home_degree_mini));
            }
        }
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(RxTool.getContext());
        fullyLinearLayoutManager.setScrollEnabled(false);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_view.setLayoutManager(fullyLinearLayoutManager);
        LevelAdapter levelAdapter = new LevelAdapter(getActivity(), listlevel);
        recy_view.setAdapter(levelAdapter);
        levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Attaches a rounded shadow drawable to the card. Sizes are given to DensityUtil in dp (4 for
     * offset, edge width and top margin, 8 for the radius), and the parent height is whatever
     * card_view reports at the moment of the call.
     */
    private void serShadowView(LinearLayout card_view) {
        ShadowDrawable shadowDrawable = new ShadowDrawable();
        shadowDrawable.setColor(ContextCompat.getColor(getActivity(), R.color.light3))
                .setOffsetY(DensityUtil.dip2px(getActivity(), 4))
                .setRadius(DensityUtil.dip2px(getActivity(), 8))
                .setEdgeShadowWidth(DensityUtil.dip2px(getActivity(), 4))
                .setFilterColor(0x56ffffff)
                .setTopMargin(DensityUtil.dip2px(getActivity(), 4))
                .setParentHeight(card_view.getHeight())
                .attach(card_view)
                .build();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start resets the countdown to the model's value, so time that passed while the
        // fragment was stopped is not subtracted here.
        riskSubtractTime = date.getRiskSubtractTime();
        // a cancelled Timer or an already scheduled task cannot be reused
        timer.cancel();
        // The first tick comes one second after scheduling, then one every second. The task runs
        // on the Timer thread and only posts a message, leaving all UI work to the handler.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task,1000,1000);


    }

    protected void initDate() {
        // Fills the text fields only when a model was passed.
        if (date != null) {
            posname.setText(date.getPosName());
            poslevel.setText(date.getLevelName());
            fqcost.setText(date.getFqCost());
            hbcost.setText(date.getHbCost());
            creditcardcost.setText(date.getCreditCardCost());
            if (date.getHuabei()==0){
            }
            if (date.getInstalment()==0){
            }

        }

    }
    private int i= 0;
    private int time = 1000;
    /**
     * Remaining risk time in milliseconds, counted down by the handler.
     */
    private long riskSubtractTime;
    /**
     * Built with the no-argument constructor, it handles messages on the looper of the thread that
     * constructs the fragment, which is where the view updates in handleMessage run.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
          if (msg.what==1){
              // Fraction of the risk window still left, computed before this tick's decrement as
              // remaining whole seconds over the window length in seconds. For example, 5,400 s
              // left in a 7,200 s window gives 0.75, shown as 75 on the gauge.
              float timemin = (riskSubtractTime/1000)/((float)(date.getRiskEndTime()/1000)-(date.getRiskStartTime()/1000));
              Log.i("ltimemin", timemin+"");
              riskSubtractTime = riskSubtractTime-1000;
              // At zero the countdown is clamped and the timer cancelled, so the last text shown
              // is 0时0分.
              if (riskSubtractTime <= 0) {
                  riskSubtractTime = 0;
                  timer.cancel();
              }
              Log.i("riskSubtractTime", riskSubtractTime+"= time");
              // Splits the remaining milliseconds into whole hours and leftover minutes, dropping
              // seconds: 5,399,000 ms gives 1 hour and 29 minutes.
              long hours = riskSubtractTime / (1000 * 60 * 60);
              long minutes = riskSubtractTime % (1000 * 60 * 60) / (1000 * 60);
              tv_time.setText(hours + "时" + minutes+"分");
              SpannableStringBuilder builder = new SpannableStringBuilder(tv_time.getText().toString());
              ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.tv_color));
              ForegroundColorSpan whiteSpan = new ForegroundColorSpan(getResources().getColor(R.color.light));
              circle_progress_bar.setValue(100*timemin);
          }

            super.handleMessage(msg);
        }
    };
    /**
     * onStart replaces this timer and task before scheduling anything, so this first pair is never
     * scheduled.
     */
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            //用handler核发送消息，因为，计时任务为非ui线程，不能操作ui控件
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also done in onStop; Timer.cancel can be called repeatedly without error. Messages
        // already posted to the handler are still delivered after cancelling.
        timer.cancel();

    }
    @Override
    public void onStop() {
        super.onStop();
        timer.cancel();

    }
    /**
     * Fetches notice settings and shows the banner only for a SUCCESS reply with show_inform set;
     * every other reply hides it.
     */
    private void selectShowInform() {
        OkGo.<ShowInformModel>post("http://api.server.example/app//api/v1/mobile/user/selectShowInform")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<ShowInformModel>(getActivity()) {

                    @Override
                    public void onSuccess(Response<ShowInformModel> response) {
                        if ("SUCCESS".equals(response.body().getStatus()) == true) {
                            if (true == response.body().getData().isShow_inform()) {
                                text_messge.setVisibility(View.VISIBLE);
                                final String inform_url = response.body().getData().getInform_url();
                                // Type 1 puts the title in the marquee, opens the notice page for
                                // the given url on tap, and lets the close icon hide the banner.
                                // Any other type leaves the banner visible and hides only
                                // the_query.
                                if (1 == response.body().getData().getInform_type()) {//公告
                                    marqueeView5.setText(response.body().getData().getInform_title());
                                    text_messge.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getActivity(), UserSettingActivity.class).putExtra("titlename","系统公告").putExtra("url",inform_url));
                                        }
                                    });
                                    iv_dimss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            text_messge.setVisibility(View.GONE);
                                        }
                                    });
                                } else {//问题反馈
                                    the_query.setVisibility(View.GONE);
                                }
                            } else {
                                text_messge.setVisibility(View.GONE);
                            }
                        } else {
                            text_messge.setVisibility(View.GONE);
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // The popup is anchored below the switch row, and its cutpos entry opens
        // SwitchoverposActivity. The popup is not dismissed here.
        switch (v.getId()) {
            case R.id.switchoverpos://切换pos
                MorePopWindow morePopWindow = new MorePopWindow(getActivity(), R.layout.popwindow_more);
                LinearLayout cutpos = (LinearLayout) morePopWindow.view.findViewById(R.id.cutpos);
                morePopWindow.showAsDropDown(switchoverpos);
                cutpos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(RxTool.getContext(), SwitchoverposActivity.class));
                    }
                });
                break;
        }
    }

}
