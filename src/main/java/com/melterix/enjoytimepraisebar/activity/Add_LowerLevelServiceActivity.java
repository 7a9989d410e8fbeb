/*
 * Shows the user passed in the "data" extra and lets the current user add them as an employee at
 * one of their level options. The levels appear in a two-column grid. initSelect keeps one
 * checkable level selected and stores it in item. The add button runs AddSearch, which calls
 * getAddconfirm to fetch dialog text from the server and shows it through getDilalog. Confirming
 * that dialog calls AddService, which posts the addition and moves on to Immediately_AddActivity.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.LevelSelectAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.AddServiceModel;
import com.melterix.enjoytimepraisebar.newmodel.SearchModel;
import com.melterix.enjoytimepraisebar.newmodel.addLevelDialogmondel;
import com.melterix.enjoytimepraisebar.view.DialoSureCancel;
import com.melterix.enjoytimepraisebar.view.FullyGridLayoutManager;
import com.melterix.enjoytimepraisebar.view.XCRoundImageView;

import java.util.List;

public class Add_LowerLevelServiceActivity extends BaseActivity {
    @Bind(R.id.textView3)

    TextView textname;
    @Bind(R.id.tv_pos_num)
    TextView tv_mobile;
    @Bind(R.id.add_search)
    TextView add_search;
    @Bind(R.id.sp_num)
    TextView sp_num;
    /**
     * This same list is passed to LevelSelectAdapter. Select flags are changed on it and then
     * notifyDataSetChanged redraws the grid.
     */
    private List<SearchModel.DataBean.LevelListBean> level_list;
    private LevelSelectAdapter levelSelectAdapter;
    private SearchModel.DataBean data;
    /**
     * The level sent as level_id, and the source of the point cost in the fallback dialog text.
     * When it is null, AddSearch shows the "点数不足" toast instead of making any request.
     */
    private SearchModel.DataBean.LevelListBean item;
    private addLevelDialogmondel.DataBean datadialog;
    private AlertDialog alertDialog;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_add__lower_level_service);
        setTitlebartext("添加员工");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ((ImageView) findViewById(R.id.title_bar_back_img)).setImageBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.btn_nav_back));
        // The caller must supply a SearchModel.DataBean under "data", because the lines below
        // dereference it at once.
        data = (SearchModel.DataBean) getIntent().getSerializableExtra("data");
        RecyclerView recy_view = (RecyclerView) findViewById(R.id.recy_view);
        XCRoundImageView icon=((XCRoundImageView)findViewById(R.id.icon));
        if (!TextUtils.isEmpty(data.getSp_image())){
            Picasso.with(this).load(data.getSp_image()).into(icon);
        }
        textname.setText(data.getName());
        tv_mobile.setText(data.getMobile());
        sp_num.setText(data.getPoint());
        recy_view.setLayoutManager(new FullyGridLayoutManager(this, 2));
        level_list = data.getLevel_list();
        levelSelectAdapter = new LevelSelectAdapter(this, level_list);
        recy_view.setAdapter(levelSelectAdapter);
        // Presets item from the server's flags. If several levels arrive both checkable and
        // selected, the last one wins; if none do, item stays null until a tap.
        for (SearchModel.DataBean.LevelListBean levelListBean:level_list) {
            if (levelListBean.isCan_check()&&levelListBean.isSelect()){
                item=levelListBean;
            }
        }
        levelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initSelect(position);
            }
        });
    }

    @Override
    protected void initDate() {

    }
    /**
     * Only a checkable level can be chosen. The tapped level becomes item, every flag is cleared,
     * and only it is set: tapping position 2 of 4 leaves index 2 as the sole selected level. A tap
     * on a non-checkable level leaves item and the flags unchanged and shows the "点数不足" toast.
     */
    private void initSelect(int position) {
        if (level_list.get(position).isCan_check()) {
            item=level_list.get(position);
            for (int i = 0; i < level_list.size(); i++) {
                level_list.get(i).setSelect(false);
            }
            level_list.get(position).setSelect(true);
        } else {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            View view = ToastUtils.showCustomShort(R.layout.add_service);
            TextView tv_level_content = (TextView) view.findViewById(R.id.tv_level_content);
            tv_level_content.setText("点数不足");
        }
        // Runs on both branches, so the grid is redrawn even when nothing changed.
        levelSelectAdapter.notifyDataSetChanged();

    }

    /**
     * Posts the chosen level id and the target user id. On code "20000", the server's title and
     * message feed the dialog. Any other code falls back to local text built from the user's name
     * and item's point cost.
     */
    private void getAddconfirm(String level_id,String user_id) {
        OkGo.<addLevelDialogmondel>post("https://api.service.example/zanbei//api/v2/mobile/serviceprovider/addconfirm")
                .params("level_id",level_id)
                .params("user_id",user_id)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<addLevelDialogmondel>(this) {
                    @Override
                    public void onSuccess(Response<addLevelDialogmondel> response) {
                            if ("20000".equals(response.body().getCode())){
                                datadialog=response.body().getData();
                                getDilalog(datadialog.getTitle(),datadialog.getMessage());
                            }else{
                                getDilalog("确定添加吗？","您正在添加“" + data.getName() + "”为您的员工，这将消耗您" +item.getPoint() +"点点数!");
                            }

                    }
                });
    }

    /**
     * Each argument is checked separately, so an empty title with a server message still gets the
     * default title and keeps the message. Cancel only dismisses the dialog, while Sure calls
     * AddService and then dismisses.
     */
    private void getDilalog(String title,String msg) {
        DialoSureCancel dialoSureCancel=new DialoSureCancel(this);
        if (!TextUtils.isEmpty(title)) {
            dialoSureCancel.setTitle(title);
        }else{
            dialoSureCancel.setTitle("确定添加吗？");
        }
       if (!TextUtils.isEmpty(msg)){
           dialoSureCancel.setContent(msg);
       }else{
           dialoSureCancel.setContent("您正在添加“" + data.getName() + "”为您的员工，这将消耗您" +item.getPoint() +"点点数!");

       }
        dialoSureCancel.show();
        dialoSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoSureCancel.dismiss();
            }
        });
        dialoSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddService();
                dialoSureCancel.dismiss();
            }
        });


    }


    /**
     * Triggered through the ButterKnife binding.
     */
    @OnClick(R.id.add_search)
    public void AddSearch(View View){
        if (item==null){
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            View view = ToastUtils.showCustomShort(R.layout.add_service);
            TextView tv_level_content = (TextView) view.findViewById(R.id.tv_level_content);
            tv_level_content.setText("点数不足");
        }else {
            if (item!=null&&data!=null) {
                getAddconfirm(item.getId(),data.getId());

            }

        }

    }
    /**
     * Sends item's id and data's id, tagged with this activity so OkGo can cancel the request by
     * tag. It is reached only from the dialog that AddSearch opens after finding item non-null.
     */
    private void AddService() {
        OkGo.<AddServiceModel>post("https://api.service.example/zanbei//api/v2/mobile/serviceprovider/addSp")     // 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .params("level_id", item.getId())
                .params("user_id", data.getId())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<AddServiceModel>(this) {
                    @Override
                    public void onSuccess(Response<AddServiceModel> response) {
                        // On success the server's data text is shown in the flashlight toast
                        // layout; otherwise its msg is shown.
                        if ("20000".equals(response.body().getCode())) {

                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            View view = ToastUtils.showCustomShort(R.layout.flashlight);
                            TextView tv_level_content = (TextView) view.findViewById(R.id.tv_level_content);
                            tv_level_content.setText(response.body().getData());
                            startActivity(new Intent(Add_LowerLevelServiceActivity.this,Immediately_AddActivity.class));
                            // Finishing after startActivity means pressing back on the next screen
                            // does not return here.
                            finish();

                        } else {
                            showToast(response.body().getMsg());
                        }

                    }

                });
    }



}
