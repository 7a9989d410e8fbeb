/*
 * Shows a paged list of point-of-sale transaction records for one terminal, with totals and a
 * year-month filter. initView wires the pull-to-refresh list and starts the first request;
 * initListFlowing fetches a page, flattens grouped records into listdate, which the adapter
 * shares, and updates the totals. The custom time picker edits the shared time field, and its
 * finish button clears the list and reloads for the chosen month. Load-more pages continue from
 * the id of the last row, using the same month filter.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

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
import com.melterix.enjoytimepraisebar.adapter.FlowingStatisticsAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.FlowingsModel;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FlowingStatisticsActivity extends BaseActivity {
    @Bind(R.id.refresh_view) PullToRefreshLayout refresh_view;
    @Bind(R.id.rv_recyview)  PullableRecyclerView recy_view;
    @Bind(R.id.ll_day)       LinearLayout          ll_day;
    @Bind(R.id.fl_date)      LinearLayout          fl_date;
    @Bind(R.id.data_time)    TextView              data_time;
    @Bind(R.id.tv_money)     TextView              tv_money;
    @Bind(R.id.tv_money_z)   TextView              tv_money_z;
    @Bind(R.id.data_month)   TextView              data_month;
    private String pickertype;
    private TimePickerView        pvCustomTime;
    private TextView              tv_text;
    /**
     * Rows shared with the adapter by reference: headers have item type 0 and records item type 1,
     * and new pages are appended, never replaced.
     */
    private List<FlowingsModel.DataBean.ListBeanX.ListBean> listdate = new ArrayList<>();
    /**
     * Set by the picker's clear button so the next selection callback empties the filter instead
     * of storing a month.
     */
    private boolean IsChoice = false;
    private String posid;
    private FlowingStatisticsAdapter flowingStatisticsAdapter;
    private String monthStr;
    /**
     * Page size sent with load-more requests; the first request sends an empty limit.
     */
    private int limit = 10;
    /**
     * Month filter in the "yyyy-MM" form, or empty for all months; filterTime keeps the last
     * applied value so cancel can restore it.
     */
    private String time = "";
    private String filterTime = "";
    private String account_status = "0";
    private boolean Eliminate = false;

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_flowing_statistics);
        setShowTitleReturn();
        setTitlebartext("流水统计");

        recy_view = (PullableRecyclerView) refresh_view.findViewById(R.id.rv_recyview);
        // The pullable view supplied by the pull layout replaces the earlier lookup, so the
        // adapter is attached to the view the layout actually scrolls.
        recy_view = (PullableRecyclerView) refresh_view.getPullableView();
        StatusBarUtil.setColor(this,getResources().getColor(R.color.light),0);
        // Only pulling up is enabled, so pulling is used only to load the next page.
        refresh_view.setPullDownEnable(false);
        refresh_view.setPullUpEnable(true);
        recy_view.setLayoutManager(new FullyLinearLayoutManager(this));
        flowingStatisticsAdapter = new FlowingStatisticsAdapter(this,listdate);
        recy_view.setAdapter(flowingStatisticsAdapter);
        // The terminal id comes from the launching intent and is sent with every request.
        posid = getIntent().getStringExtra("posid");
        // The first load sends empty paging and month values so the server returns its default
        // page.
        initListFlowing("", "", posid,"");
        //时间选择器
        initCustomTimePicker();
        refresh_view.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down refresh only closes the indicator after 300 ms and loads nothing.
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 300);//调用sendEmptyMessageDelayed（）实现延时功能

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        // Loading more needs at least one row, because the next page is keyed on
                        // the last row's id.
                        if(flowingStatisticsAdapter != null&&listdate != null && listdate.size()>0) {
                            FlowingsModel.DataBean.ListBeanX.ListBean list = flowingStatisticsAdapter.getItem(listdate.size()-1);
                            if (!TextUtils.isEmpty(String.valueOf(list.getId()))) {

                                // The next request passes that id as nextIndex with a limit of 10
                                // and the current month filter.
                                initListFlowing(String.valueOf(list.getId()), String.valueOf(limit),posid,""+time);
                            }
                        }
                            // 千万别忘了告诉控件加载完毕了哦！
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

                    }
                }.sendEmptyMessageDelayed(0, 300);


            }
        });


        // Tapping the day row opens the month picker anchored to the tapped view.
        ll_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             pvCustomTime.show(v,true);
            }
        });

    }

    /**
     * pos流水详情
     * @param nextIndex
     * @param limit
     * @param posid
     * @param trade_year_month
     */

    private void initListFlowing(String nextIndex,String limit,String posid,String trade_year_month)
    {
        // Posts the paging, terminal and month parameters and only acts when the body code is
        // "20000"; other codes leave the list and totals unchanged.
        OkGo.<FlowingsModel>post("http://backend.example/app//api/v2/mobile/pos/posTradeDetail")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("nextIndex",nextIndex)
                .params("limit",limit)
                .params("posid",posid)
                .params("trade_year_month",trade_year_month)
                .execute(new JsonCallback<FlowingsModel>(FlowingStatisticsActivity.this) {
                    @Override
                    public void onSuccess(Response<FlowingsModel> response) {
                        if("20000".equals(response.body().getCode())){
                            FlowingsModel.DataBean flowing = response.body().getData();
                            List<FlowingsModel.DataBean.ListBeanX> listdates = flowing.getList();
                            // Each group becomes a header row followed by its records; for
                            // example, groups of 3 and 2 records add 7 rows: header, 3 records,
                            // header, 2 records.
                            for (FlowingsModel.DataBean.ListBeanX listdate1 : listdates) {
                                if(!TextUtils.isEmpty(listdate1.getTime()))
                                {
                                    listdate.add(new FlowingsModel.DataBean.ListBeanX.ListBean(listdate1.getTime(),0));
                                }else{
                                    // A group with no time still gets a header row with an empty
                                    // title so the grouping stays visible.
                                    listdate.add(new FlowingsModel.DataBean.ListBeanX.ListBean("",0));
                                }
                                List<FlowingsModel.DataBean.ListBeanX.ListBean> list = listdate1.getList();
                                for (FlowingsModel.DataBean.ListBeanX.ListBean listBean1 : list) {
                                    listBean1.setItemtype(1);
                                    listdate.add(listBean1);
                                }
                            }
                            tv_money.setText(flowing.getTotal_payment());
                            // With no year or month in the response, the combined trade time goes
                            // into the month label and the year label is hidden; otherwise each
                            // label gets its value with the year or month suffix.
                            if(TextUtils.isEmpty(flowing.getTrade_year())&&TextUtils.isEmpty(flowing.getTrade_month())) {
                                data_month.setText(flowing.getTrad_time());
                                data_time.setVisibility(View.GONE);
                            }else{
                                data_time.setVisibility(View.VISIBLE);
                                data_time.setText(flowing.getTrade_year()+"年");
                                data_month.setText(flowing.getTrade_month()+"月");

                            }
                            tv_money_z.setText(flowing.getTotal_payment_point());
                            flowingStatisticsAdapter.notifyDataSetChanged();
                            // With rows present the list is shown and fl_date hidden; with none
                            // the list is hidden and fl_date shown.
                            if (flowingStatisticsAdapter.getData().size() > 0) {
                                fl_date.setVisibility(View.GONE);
                                refresh_view.setVisibility(View.VISIBLE);
                            }else {
                                refresh_view.setVisibility(View.GONE);
                                fl_date.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });
    }


    @Override
    protected void initDate() {

    }

    /**
     * 时间选择器
     */
    private void initCustomTimePicker() {
        /**
         * 注意事项：
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Calendar months run from 0 to 11, so the month arguments below follow that numbering.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2011, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2051, 12, 28);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(FlowingStatisticsActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // After a clear, the callback empties the filter instead of storing the wheel's
                // month.
                if (!IsChoice) {
                    time = getTime(date);
                    pickertype = time;
                } else {
                    time = "";
                }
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
                                // returnData runs the selection callback first, so time is up to
                                // date before it is shown and sent.
                                pvCustomTime.returnData();
                                tv_text.setText(time);
                                // The list is emptied before reloading so the filtered month
                                // replaces earlier rows rather than being appended to them.
                                if(listdate.size()>0){
                                    listdate.clear();
                                }
                                initListFlowing("", "",posid,time);
                                // The applied value is saved so a later cancel can restore it.
                                filterTime = time;
                                IsChoice = false;
                                pvCustomTime.dismiss();

                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                                // Cancel restores the last applied filter, undoing any wheel
                                // change made since.
                                time = filterTime;
                            }
                        });
                        clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clear only resets the label and state; the unfiltered list loads
                                // when finish is pressed next.
                                tv_text.setText("选择月份");
                                time = "";
                                pickertype = "1";
                                IsChoice = true;
                            }
                        });

                    }
                })
                .setContentTextSize(25)
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年和月
                .setLabel("", "月", "", "", "", "")
                .setLineSpacingMultiplier(1.2f)//间距
                .setTextXOffset(75, -35, 0, 0, 0, 0)//设置X轴倾斜角度[ -90 , 90°]
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setTitleColor(Color.BLACK)
                .setBackgroundId(getResources().getColor(R.color.popbg)) //设置外部遮罩颜色
                .setDividerColor(getResources().getColor(R.color.light_black))
                .setOutSideCancelable(false)
                .isDialog(false)//是否显示为对话框样式
                .isCyclic(true)
                .build();


        // The back key does not close the picker, and outside taps are blocked too, so it closes
        // only through its buttons.
        pvCustomTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The "yyyy-MM" pattern gives the four-digit year, a dash and the two-digit month that the
        // server receives as trade_year_month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared list is emptied when the screen is destroyed, leaving the adapter with no
        // rows.
        if(listdate.size()>0){
        listdate.clear();}
    }
}
