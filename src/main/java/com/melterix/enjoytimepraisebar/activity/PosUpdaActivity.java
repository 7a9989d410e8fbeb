/*
 * Shows a screen for upgrading a POS device. It loads the device's info and service tiers from the
 * server, lets the user pick tiers on a main tick seek bar and on per-item seek bars, and asks the
 * server for the price whenever a choice changes. initView inflates the layout and attaches the
 * listeners. initDate then calls UpdataPosinfo, which fills the labels, sets up the main bar from
 * the first service type, builds arr_list_level from the second type's selected tiers, and
 * attaches the list adapters. getUpOrderTotalMoney posts present_level, instalment, the first
 * three entries of arr_list_level and pos_id, and writes the returned amounts into the labels,
 * into list and into the list rows. These steps share present_level, instalment, arr_list_level,
 * service_criterion_list and list.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.PosUpdaListAdapter;
import com.melterix.enjoytimepraisebar.adapter.ServiceTitleAdapter;
import com.melterix.enjoytimepraisebar.adapter.UpDataPosinfoAdaptr;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.UpdataPosinfoModel;
import com.melterix.enjoytimepraisebar.newmodel.UpOrderTotalMoney;
import com.melterix.enjoytimepraisebar.view.BubbleSeekBar.SwitchView;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级刷
 */

public class PosUpdaActivity extends BaseActivity {
    private String textBelowTicks;
    float decreaseProgressValue;
    float addProgressValue;

    @Bind(R.id.recy_view)
    RecyclerView recy_view;
    @Bind(R.id.recy_view_title)
    RecyclerView recy_view_title;
    @Bind(R.id.huab_recy_view)
    RecyclerView huab_recy_view;//花呗
    @Bind(R.id.back_off)
    ImageView back_off;

    @Bind(R.id.iv_add)
    ImageView iv_add;


    @Bind(R.id.procedures_name)
    TextView procedures_name;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_type_time)
    TextView tv_type_time;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.server_money)
    TextView server_money;
    @Bind(R.id.order_money)
    TextView order_money;

    private IndicatorSeekBar seekbar_view;
    @Bind(R.id.iv_title_icon)
    ImageView iv_title_icon;
    @Bind(R.id.ll_recy_view)
    LinearLayout ll_recy_view;
    @Bind(R.id.ll_server_money)
    LinearLayout ll_server_money;

    @Bind(R.id.purchase)
    TextView purchase;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.tv_caid)
    TextView tv_caid;
    @Bind(R.id.cheBok_kaiguan)
    SwitchView cheBok_kaiguan;
    private int thumbPosOnTick = 1;
    /**
     * The item tapped most recently in the recy_view list. It is set in the child-click listener.
     */
    private UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean item;
    /**
     * The criterion under the main seek bar's current tick. It is read again each time the thumb
     * moves by button or by drag.
     */
    private UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean seekBarBen;
    /**
     * Read from the "pos_id" intent extra and sent with both requests.
     */
    private String pos_id;
    /**
     * Starts at "1". UpdataPosinfo sets it to "0" when the second service type has is_need_open
     * set, and the switch flips it between the two values.
     */
    private String instalment = "1";//开启状态为1，关闭状态为0

    /**
     * The items of the second service type. They are the rows of recy_view, and their total_money
     * is overwritten by the price responses.
     */
    private List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean> service_body_list1;
    /**
     * The tiers of the first item of the first service type. Tick i of the main seek bar maps to
     * element i, so the thumb position is used directly as the index.
     */
    private List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean> service_criterion_list;
    /**
     * Stays null unless the second service type has at least one item. The two row listeners are
     * attached only when it exists.
     */
    private PosUpdaListAdapter posUpdaListAdapter;
    /**
     * criterion_level of the tier picked on the main bar. It is sent as present_level in every
     * price request, including those made from the switch and from the rows.
     */
    private int present_level;
    /**
     * Holds one level for each selected criterion across the second type's items, in item order.
     * Index 0 is sent as trade_level, 1 as instalment_level_12 and 2 as instalment_level_24.
     */
    private int[] arr_list_level;//从适配器传过来的数据

    @Override
    protected void initView() {
        // The layout is set first, because the title back image and seekbar_view are looked up
        // below with findViewById.
        setContentView(R.layout.activity_pos_upda);
        setTitlebartext("购买更多服务");//设置标题
        setTitleColor(getResources().getColor(R.color.white));//标题的颜色
        setTitleTextCoclr(getResources().getColor(R.color.tv_color));//标题字体的颜色
        ImageView back = (ImageView) findViewById(R.id.title_bar_back_img);
        Drawable draw = getResources().getDrawable(R.drawable.btn_nav_back);
        back.setImageDrawable(draw);
        TvColormFinish(getResources().getColor(R.color.light));//标题的字体颜色
        setShowTitleReturn();
        sethindtitleReturn();
        pos_id = getIntent().getStringExtra("pos_id");
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // seekbar_view has no @Bind annotation, so it is fetched here by hand. Its builder is then
        // configured before UpdataPosinfo sets ticks and labels.
        seekbar_view = (IndicatorSeekBar) this.findViewById(R.id.seekbar_view);
        seekbar_view.getBuilder().setSeekBarType(3);//设置滑动的样式
        // In the open state the switch shows the amount and list sections and sends instalment
        // "1". Otherwise it hides them and sends "0". Either way it re-prices with the current
        // present_level.
        cheBok_kaiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cheBok_kaiguan.isOpened()) {
                    ll_server_money.setVisibility(View.VISIBLE);
                    ll_recy_view.setVisibility(View.VISIBLE);
                    instalment = "1";
                    getUpOrderTotalMoney(String.valueOf(present_level));
                } else {
                    ll_server_money.setVisibility(View.GONE);
                    ll_recy_view.setVisibility(View.GONE);
                    instalment = "0";
                    getUpOrderTotalMoney(String.valueOf(present_level));
                }
            }
        });


        // Scrolling is switched off on each list manager, including the horizontal one for the
        // title list.
        FullyLinearLayoutManager fullyLinearlayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearlayoutManager.setScrollEnabled(false);
        recy_view.setLayoutManager(fullyLinearlayoutManager);

        FullyLinearLayoutManager fullyLinearlayoutManager1 = new FullyLinearLayoutManager(this);
        fullyLinearlayoutManager1.setScrollEnabled(false);
        recy_view_title.setLayoutManager(fullyLinearlayoutManager1);

        FullyLinearLayoutManager fullyLinearlayoutManagerhuabei = new FullyLinearLayoutManager(this);
        fullyLinearlayoutManagerhuabei.setOrientation(LinearLayoutManager.HORIZONTAL);
        fullyLinearlayoutManagerhuabei.setScrollEnabled(false);
        huab_recy_view.setLayoutManager(fullyLinearlayoutManagerhuabei);


        // Moves the main bar one step down, but not below its minimum, then maps the new thumb
        // tick to a tier. For example, with 4 tiers and progress 3, progress becomes 2, tier 2 is
        // read, and its criterion_level is sent. The size check skips the lookup when the list is
        // null or too short.
        back_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seekbar_view.getProgress() > seekbar_view.getMin()) {
                    seekbar_view.setProgress(seekbar_view.getProgress() - 1);
                    Log.i("thumbPosOnTick1", seekbar_view.getThumbPosOnTick() + "");
                    if (service_criterion_list != null && service_criterion_list.size() > seekbar_view.getThumbPosOnTick()) {
                        seekBarBen = service_criterion_list.get(seekbar_view.getThumbPosOnTick());
                        present_level = seekBarBen.getCriterion_level();
                        getUpOrderTotalMoney(String.valueOf(present_level));
                    }
                }
            }
        });
        // Does the same as back_off in the other direction, capped at the bar's max. For example,
        // with 4 tiers the max is 3, so progress 3 is left unchanged and nothing is requested.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seekbar_view.getProgress() < seekbar_view.getMax()) {
                    seekbar_view.setProgress(seekbar_view.getProgress() + 1);
                    Log.i("thumbPosOnTick1", seekbar_view.getThumbPosOnTick() + "");
                    if (service_criterion_list != null && service_criterion_list.size() > seekbar_view.getThumbPosOnTick()) {
                        seekBarBen = service_criterion_list.get(seekbar_view.getThumbPosOnTick());
                        present_level = seekBarBen.getCriterion_level();
                        getUpOrderTotalMoney(String.valueOf(present_level));
                    }
                }
            }
        });

        // Only onStopTrackingTouch acts, so a drag asks for a new price once, when the finger is
        // released, and not for each intermediate tick.
        seekbar_view.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                Log.i("onProgressChanged", seekBar + "seekBar");
                Log.i("onProgressChanged", thumbPosOnTick + "progress");
                Log.i("onProgressChanged", progressFloat + "progressFloat");
                Log.i("onProgressChanged", fromUserTouch + "fromUserTouch");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Uses the same tick-to-tier lookup and size guard as the two step buttons.
                if (service_criterion_list != null && service_criterion_list.size() > seekbar_view.getThumbPosOnTick()) {
                    seekBarBen = service_criterion_list.get(seekbar_view.getThumbPosOnTick());
                    present_level = seekBarBen.getCriterion_level();
                    getUpOrderTotalMoney(String.valueOf(present_level));
                }
            }
        });
        purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createUpPosOrder();
            }
        });

    }

    /*
     * 升级POS下单接口
     * */
    private void createUpPosOrder() {

    }

    /*
     * 升级POS下单接口所需金额
     * */
    private void getUpOrderTotalMoney(String present_level) {
        // Returns without a request until arr_list_level exists and holds at least three levels,
        // because indices 0, 1 and 2 are sent below. This covers calls made before UpdataPosinfo
        // has run and calls made when fewer than three tiers are selected.
        if (arr_list_level == null || arr_list_level.length < 3) {
            return;
        }
        // In OkGo this cache mode reads the cached response first and then makes the network
        // request. The present_level parameter here shadows the field of the same name.
        OkGo.<UpOrderTotalMoney>post("http://pos.example/app//api/v2/mobile/posorder/getUpOrderTotalMoney")//线上地址
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("present_level", present_level)
                .params("instalment", instalment)
                .params("trade_level", String.valueOf(arr_list_level[0]))
                .params("instalment_level_12", String.valueOf(arr_list_level[1]))
                .params("instalment_level_24", String.valueOf(arr_list_level[2]))
                .params("pos_id", pos_id)
                .tag(this)
                .execute(new JsonCallback<UpOrderTotalMoney>(this) {
                    @Override
                    public void onSuccess(Response<UpOrderTotalMoney> response) {
                        // "20000" is the success code. Any other code shows the server's message
                        // as a toast and leaves the labels as they were.
                        if ("20000".equals(response.body().getCode())) {
                            UpOrderTotalMoney.DataBean result = response.body().getData();
                            if (result != null) {
                                tv_money.setText(result.getTrade_money());
                                order_money.setText(result.getTotal_money());
                                // list is rebuilt from scratch so that its order stays fixed:
                                // trade amount, 12-period amount, 24-period amount.
                                if (list.size() > 0) {
                                    list.clear();
                                }
                                list.add(result.getTrade_money());
                                list.add(result.getInstalment_money_12());
                                list.add(result.getInstalment_money_24());
                                // This second write to tv_money replaces the trade amount set
                                // above, so the label ends up showing present_money.
                                tv_money.setText(result.getPresent_money());
                                server_money.setText(result.getInstalment_money());
                                // The loop stops at the shorter of the two lists. For example,
                                // with 3 amounts and 2 rows, rows 0 and 1 are updated and the
                                // third amount is not used.
                                for (int i = 0; i < list.size() && i < service_body_list1.size(); i++) {
                                    // The model is updated even when the row view cannot be found,
                                    // so a later rebind of that row still shows the new amount.
                                    service_body_list1.get(i).setTotal_money(list.get(i));
                                    // getViewByPosition can return null for a row that has no
                                    // bound view, which is why the text is only set after the
                                    // check.
                                    TextView total_money = (TextView) posUpdaListAdapter.getViewByPosition(recy_view, i, R.id.total_money);
                                    if (total_money != null) {
                                        total_money.setText(list.get(i));
                                    }
                                }
                            }
                        } else {
                            showToast(response.body().getMsg());
                        }

                    }
                });

    }

    @Override
    protected void initDate() {
        // Loads the device and service data that the rest of the screen depends on.
        UpdataPosinfo();
    }

    private List<String> list = new ArrayList<>();

    /**
     * Fetches the upgrade info for pos_id and sets up the whole screen from it. The first service
     * type drives the main seek bar. The second drives the item list, the switch, the description
     * list and the title list.
     */
    private void UpdataPosinfo() {
        OkGo.<UpdataPosinfoModel>post("http://pos.example/app//api/v2/mobile/posorder/getUpPosInfo ")//线上地址
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("pos_id", pos_id)
                .execute(new JsonCallback<UpdataPosinfoModel>(this) {
                    @Override
                    public void onSuccess(Response<UpdataPosinfoModel> response) {
                        if ("20000".equals(response.body().getCode())) {
                            if (response.body().getData() != null) {
                                UpdataPosinfoModel.DataBean data = response.body().getData();
                                if (data.getPos_info() != null) {
                                    UpdataPosinfoModel.DataBean.PosInfoBean pos_info = data.getPos_info();//pos机的基本信息
                                    //设置标题的icon
                                    if (!TextUtils.isEmpty(pos_info.getIcon_url())) {
                                        // The icon is only loaded when a URL is present, so an
                                        // empty URL leaves the layout's default image.
                                        Picasso.with(PosUpdaActivity.this).load(pos_info.getIcon_url()).into(iv_title_icon);
                                    }
                                    title_name.setText(pos_info.getPos_name());
                                    tv_caid.setText(pos_info.getAccount_number());
                                }
                                // Only the first item of the first service type feeds the main
                                // seek bar and the fee labels.
                                if (data.getService_type_list().size() > 0) {
                                    UpdataPosinfoModel.DataBean.ServiceTypeListBean serviceTypeListBean = data.getService_type_list().get(0);
                                    if (serviceTypeListBean != null) {
                                        List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean> service_body_list = serviceTypeListBean.getService_body_list();//提现类服务列表
                                        if (service_body_list.size() > 0) {
                                            UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean serviceBodyListBean = service_body_list.get(0);
                                            service_criterion_list = serviceBodyListBean.getService_criterion_list();
                                            //设置提现类文字描述的内容
                                            procedures_name.setText(serviceBodyListBean.getName());//手续费文字
                                            tv_money.setText(serviceBodyListBean.getTotal_money());//手续费费率
                                            tv_type_time.setText(serviceBodyListBean.getDescribe());//手续费的时间

                                            if (service_criterion_list.size() > 0) {
                                                String[] arr = new String[service_criterion_list.size()];
                                                // The tick count is set to the number of tiers and
                                                // the range to 0..size-1, with the thumb starting on
                                                // the last tick. For example, 4 tiers give ticks 0
                                                // to 3 with progress 3.
                                                seekbar_view.getBuilder().setTickNum(service_criterion_list.size()).setMax(service_criterion_list.size() - 1).
                                                        setProgress(service_criterion_list.size() - 1).setMin(0);
                                                for (int i = 0; i < service_criterion_list.size(); i++) {
                                                    // Each tick is labelled with its tier's fee rate.
                                                    arr[i] = service_criterion_list.get(i).getFee_rate();
                                                    // A tier marked as selected moves the thumb to its
                                                    // index and is passed to setMaxEdge. If several
                                                    // tiers are marked, the last one wins.
                                                    if (service_criterion_list.get(i).isIs_select() == true) {
                                                        seekbar_view.getBuilder().setProgress(i);
                                                        seekbar_view.getBuilder().setMaxEdge(i);
                                                    }
                                                }
                                                seekbar_view.getBuilder().setTextArray(arr);
                                                // None of the builder settings above take effect
                                                // until apply is called.
                                                seekbar_view.getBuilder().apply();
                                            }

                                            // The second service type is optional, and everything
                                            // below that uses it checks for null first.
                                            UpdataPosinfoModel.DataBean.ServiceTypeListBean serviceTypeListBean1 = data.getService_type_list().size() > 1 ? data.getService_type_list().get(1) : null;//秒到红包的列表
                                            if (serviceTypeListBean1 != null) {
                                                service_body_list1 = serviceTypeListBean1.getService_body_list();//秒到红包提现类服务列表
                                                if (service_body_list1.size() > 0) {
                                                    posUpdaListAdapter = new PosUpdaListAdapter(service_body_list1);
                                                    recy_view.setAdapter(posUpdaListAdapter);
                                                }
                                                //花呗开关
                                                if (serviceTypeListBean1.isIs_need_open() == true) {
                                                    cheBok_kaiguan.setVisibility(View.VISIBLE);
                                                    instalment = "0";
                                                } else {
                                                    cheBok_kaiguan.setVisibility(View.GONE);
                                                    ll_server_money.setVisibility(View.VISIBLE);
                                                    ll_recy_view.setVisibility(View.VISIBLE);
                                                }
                                                //总金额开始
                                                List<Integer> list_level = new ArrayList<>();
                                                if (list_level.size() > 0)
                                                    list_level.clear();
                                                // Collects the level of every selected criterion of
                                                // every item, in item order. An item with no
                                                // selected criterion adds nothing, and one with two
                                                // adds two. For example, if item A has level 2
                                                // selected, item B has level 5 and item C has none,
                                                // the result is [2, 5].
                                                for (UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean service_body_ben : service_body_list1) {
                                                    for (UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean.ServiceCriterionListBean seekBaback : service_body_ben.getService_criterion_list()) {
                                                        if (seekBaback.isIs_select() == true) {
                                                            int criterion_level = seekBaback.getCriterion_level();
                                                            list_level.add(criterion_level);
                                                        }
                                                    }
                                                }
                                                //先设置一个跟商品数量一样长的数组
                                                arr_list_level = new int[list_level.size()];
                                                //给数组设置值
                                                for (int i = 0; i < arr_list_level.length; i++) {
                                                    arr_list_level[i] = list_level.get(i);
                                                    // Until the first price response arrives, each row's
                                                    // total_money holds its selected level as text.
                                                    service_body_list1.get(i).setTotal_money(String.valueOf(arr_list_level[i]));
                                                }


                                            }

                                            // Without a second service type there is nothing to
                                            // attach to the lists, so setup stops here.
                                            if (serviceTypeListBean1 == null) {
                                                return;
                                            }
                                            List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceDescribeListBean> service_describe_list = serviceTypeListBean1.getService_describe_list();//标注
                                            if (service_describe_list.size() > 0) {
                                                ServiceTitleAdapter serviceTitleAdapter = new ServiceTitleAdapter(service_describe_list);
                                                recy_view_title.setAdapter(serviceTitleAdapter);
                                            }
                                            List<UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceTitleListBean> service_title_list = serviceTypeListBean1.getService_title_list();//头标
                                            if (service_title_list.size() > 0) {
                                                // The first title's name goes into the name label,
                                                // and all titles are shown in the horizontal list.
                                                name.setText(service_title_list.get(0).getTitle_name());
                                                UpDataPosinfoAdaptr upDataPosinfoAdaptr = new UpDataPosinfoAdaptr(service_title_list);
                                                huab_recy_view.setAdapter(upDataPosinfoAdaptr);
                                            }

                                            // Both row listeners need the adapter, so setup ends
                                            // here when the second type had no items.
                                            if (posUpdaListAdapter == null) {
                                                return;
                                            }
                                            posUpdaListAdapter.setOnSeekBarChangeListener(new PosUpdaListAdapter.OnSeekBarChangeListener() {
                                                @Override
                                                public void onSeekBarChange(int pos, int thumbPosOnTick) {
                                                    // Stores the row's current trade_level at its index,
                                                    // then re-prices. The label reads list right away,
                                                    // so it shows the amount from the last completed
                                                    // response, because the request is asynchronous.
                                                    arr_list_level[pos] = posUpdaListAdapter.getData().get(pos).getTrade_level();
                                                    getUpOrderTotalMoney(String.valueOf(present_level));
                                                    TextView total_money = (TextView) posUpdaListAdapter.getViewByPosition(recy_view, pos, R.id.total_money);
                                                    if (list.size() > 0) {
                                                        total_money.setText(list.get(pos));
                                                    }
                                                }
                                            });
                                            posUpdaListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                                @Override
                                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                    // The row's own seek bar is found through the
                                                    // adapter by position and id.
                                                    IndicatorSeekBar seekbar = (IndicatorSeekBar) adapter.getViewByPosition(recy_view, position, R.id.seekbar_view);
                                                    item = (UpdataPosinfoModel.DataBean.ServiceTypeListBean.ServiceBodyListBean) adapter.getItem(position);
                                                    item.getService_criterion_list();
                                                    // The level is taken from the item before the step
                                                    // below, so it reflects the row's state at the
                                                    // moment of the tap.
                                                    arr_list_level[position] = posUpdaListAdapter.getData().get(position).getTrade_level();
                                                    // back_view steps that row's bar down by one and
                                                    // add_view steps it up by one. Other child ids are
                                                    // ignored.
                                                    switch (view.getId()) {
                                                        case R.id.back_view:
                                                            seekbar.setProgress(seekbar.getProgress() - 1);
                                                            break;
                                                        case R.id.add_view:
                                                            seekbar.setProgress(seekbar.getProgress() + 1);
                                                            break;
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    showToast(response.body().getMsg());
                                }
                            } else {
                                showToast(response.body().getMsg());
                            }
                        } else {
                            showToast(response.body().getMsg());
                        }

                    }
                });
    }
}
