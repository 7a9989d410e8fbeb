/*
 * Shows the user's profile page: a header with avatar, name, phone and balance, and rows that open
 * wallet, terminal, commission, warehouse, account-opening, waiter, help, settings and about
 * screens. The view is inflated once, and its rows send clicks to this fragment's onClick, which
 * routes by view id. Each onResume fires two independent requests. The profile result fills the
 * header and decides which rows are visible. The merchant-switch result is only stored, and later
 * decides whether the waiter row opens its screen or shows a message. Clicks can arrive before
 * either response, so both stored results may still be null.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.activity.MyShardActivtiy;
import com.melterix.enjoytimepraisebar.activity.NewAccountOpeningActivity;
import com.melterix.enjoytimepraisebar.activity.ServiceProvidersActivity;
import com.melterix.enjoytimepraisebar.activity.SettingActivity;
import com.melterix.enjoytimepraisebar.activity.StorehouseActivity;
import com.melterix.enjoytimepraisebar.activity.TerMinalManagerActivity;
import com.melterix.enjoytimepraisebar.activity.UserDataActivity;
import com.melterix.enjoytimepraisebar.activity.UserSettingActivity;
import com.melterix.enjoytimepraisebar.activity.WalletActivity;
import com.melterix.enjoytimepraisebar.activity.WithRegardActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.MyPageModel;
import com.melterix.enjoytimepraisebar.newmodel.response.GetMerchantSwitchResponse;
import com.melterix.enjoytimepraisebar.newmodel.response.base.BaseResponse;
import com.melterix.enjoytimepraisebar.utils.Utils;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;
import com.melterix.enjoytimepraisebar.view.RoundImageView;

/**
 * 我的界面
 */

public class SecondMineFragment extends Fragment implements View.OnClickListener{
    private View secondmineview;
    private Activity activity;
    private LinearLayout kaihu;
    private LinearLayout regard_to;
    private RoundImageView icon_round;
    private TextView tv_money;
    private LinearLayout seeting_aino;
    private TextView name;
    private TextView phone;
    private TextView tv_extension;
    private TextView tv_pos_num;
    private ImageView level_iv;
    private ImageView setting_iv;
    private LinearLayout ll_storehouse;
    private LinearLayout ll_waiter;
    /**
     * Last profile bean; null until the first profile response with code 20000, which the
     * account-opening click checks before using it.
     */
    private MyPageModel.DataBean data;
    /**
     * Merchant-switch data; null until its request succeeds, and the waiter click treats a null
     * value as open.
     */
    private GetMerchantSwitchResponse merchantSwitchResponse;
    private LinearLayout ll_setting_iv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only when null, so returning to this fragment reuses the same view tree and the
        // fields bound to it.
        if (secondmineview == null) {
            secondmineview = inflater.inflate(R.layout.fragment_second_minefragment, container, false);
        }
        LinearLayout terminal_manager = (LinearLayout) secondmineview.findViewById(R.id.ll_terminal_manager);
        LinearLayout wallet = (LinearLayout) secondmineview.findViewById(R.id.ll_purse);
        LinearLayout shard= (LinearLayout) secondmineview.findViewById(R.id.shard);
        // Same view as the ll_storehouse field found below: this local gets the click listener,
        // and the field is shown or hidden by the profile response.
        LinearLayout storehouse= (LinearLayout) secondmineview.findViewById(R.id.ll_storehouse);
        kaihu = (LinearLayout) secondmineview.findViewById(R.id.ll_kaihu);
        regard_to = (LinearLayout) secondmineview.findViewById(R.id.with_regard_to);
        LinearLayout ll_user_setting = (LinearLayout) secondmineview.findViewById(R.id.ll_user_setting);
        LinearLayout ll_help = (LinearLayout) secondmineview.findViewById(R.id.ll_help);
        ll_waiter = (LinearLayout) secondmineview.findViewById(R.id.ll_waiter);
        ll_storehouse = (LinearLayout) secondmineview.findViewById(R.id.ll_storehouse);
        setting_iv = (ImageView) secondmineview.findViewById(R.id.setting_iv);
        ll_setting_iv = (LinearLayout) secondmineview.findViewById(R.id.ll_setting_iv);
        // The settings icon has its own listener instead of joining the shared onClick switch.
        setting_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.ico_mine_setting));
        setting_iv.setVisibility(View.VISIBLE);
        setting_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's startActivity launches it, so the Intent's context only supplies
                // the package for the target class.
                startActivity(new Intent(RxTool.getContext(),SettingActivity.class));
            }
        });
        seeting_aino = (LinearLayout) secondmineview.findViewById(R.id.seeting_aino);
//个人信息
        icon_round = (RoundImageView) secondmineview.findViewById(R.id.icon_round);
        name = (TextView)secondmineview.findViewById(R.id.name);
        phone = (TextView)secondmineview.findViewById(R.id.phone);
        tv_extension = (TextView)secondmineview.findViewById(R.id.tv_extension);
        tv_pos_num = (TextView)secondmineview.findViewById(R.id.tv_pos_num);
        tv_money = (TextView)secondmineview.findViewById(R.id.tv_money);
        level_iv = (ImageView)secondmineview.findViewById(R.id.level_iv);
        //设置点击事件
        terminal_manager.setOnClickListener(this);
        // These rows share this fragment as listener with terminal_manager above; each id needs a
        // matching case in onClick, or its tap does nothing.
        wallet.setOnClickListener(this);
        shard.setOnClickListener(this);
        storehouse.setOnClickListener(this);
        kaihu.setOnClickListener(this);
        regard_to.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_user_setting.setOnClickListener(this);
        ll_waiter.setOnClickListener(this);
        return secondmineview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the balance and the role-dependent rows current after
        // the user returns from other screens.
        initUpdata();
    }

    /**
     * Both requests are tagged with the host activity, so OkGo can cancel them together by that
     * tag; their callbacks may complete in either order.
     */
    private void initUpdata() {
        // 个人中心
        OkGo.<MyPageModel>post("http://api.example/service//api/v2/mobile/user/myPage")
                .tag(getActivity())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<MyPageModel>(getActivity()) {
                    @Override
                    public void onSuccess(Response<MyPageModel> response) {
                        if (response.body().getCode().equals("20000")){
                            data= response.body().getData();
                            // TextUtils.isEmpty treats a null aino the same as an empty one: the
                            // setup row shows and the balance hides; otherwise the balance text is
                            // shown.
                            if (TextUtils.isEmpty(data.getAino())) {
                                seeting_aino.setVisibility(View.VISIBLE);
                                tv_money.setVisibility(View.GONE);
                            } else {
                                seeting_aino.setVisibility(View.GONE);
                                tv_money.setVisibility(View.VISIBLE);
                                tv_money.setText(data.getMoney());
                            }
                            // The waiter flag alone decides whether the waiter row is shown.
                            if (data.is_waiter()){
                                ll_waiter.setVisibility(View.VISIBLE);
                            }else {
                                ll_waiter.setVisibility(View.GONE);
                            }
                            //判断是否服务商
                            if (data.is_sp()){
                                // The service-provider flag controls both the warehouse row and
                                // the account-opening row, and the click handler checks it again.
                                ll_storehouse.setVisibility(View.VISIBLE);
                                kaihu.setVisibility(View.VISIBLE);
                            }else {
                                ll_storehouse.setVisibility(View.GONE);
                                kaihu.setVisibility(View.GONE);
                            }
                            // Picasso loads the head image asynchronously, resizes it to 124 by
                            // 124 pixels and places it in the round view.
                            Picasso.with(getActivity()).load(data.getHeadimg()).resize(124,124).into(icon_round);
                            name.setText(data.getName());
                            phone.setText(data.getMoblie());
                            tv_extension.setText(data.getExtension());
                            tv_pos_num.setText(data.getPos_num());
                        }
                    }
                });
        // 商户开关
        OkGo.<BaseResponse<GetMerchantSwitchResponse>>post("http://api.example/service//api/v2/mobile/serviceprovider/getMerchantSwitch")
                .tag(getActivity())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<BaseResponse<GetMerchantSwitchResponse>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<GetMerchantSwitchResponse>> response) {
                        // Only a 20000 code replaces the stored value, so a failed refresh keeps
                        // the previous switch state.
                        if(response.body().getCode().equals("20000")){
                            merchantSwitchResponse = response.body().getData();
                        }
                    }
                });
    }

    /**
     * Maps the service-provider level to one of ten badge drawables. It needs data to be non-null,
     * and non-providers get the badge hidden.
     */
    private void SettingNameLevel() {
        if (data.is_sp()) {
            int[] sp_levels = {R.drawable.ico_fws_v1,R.drawable.ico_fws_v2,R.drawable.ico_fws_v3,
            R.drawable.ico_fws_v4,R.drawable.ico_fws_v5,R.drawable.ico_fws_v6,R.drawable.ico_fws_v7,
                    R.drawable.ico_fws_v8,R.drawable.ico_fws_v9,R.drawable.ico_fws_v10};
            try {
                // Level 3 passes the check and shows sp_levels[2], ico_fws_v3. Level 0 or 11 fails
                // it, and the badge keeps its current visibility.
                if(data.getSp_level()>0 && sp_levels.length >= data.getSp_level()) {
                    level_iv.setImageDrawable(activity.getResources().getDrawable(sp_levels[data.getSp_level() - 1]));
                    level_iv.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception while resolving the drawable hides the badge instead of
                // propagating.
                level_iv.setVisibility(View.GONE);
            }
        } else {
            level_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
       // Routes each shared row click by view id; ids without a case fall through with no action.
       switch (view.getId()){
            case R.id.shard:
                //点击我的分润
                Utils.startActivity(activity,MyShardActivtiy.class);
                break;
           case R.id.ll_terminal_manager:
               //点击终端管理
               Utils.startActivity(activity,TerMinalManagerActivity.class);
               break;
           case R.id.ll_purse:
               //点击我的钱包
               startActivity(new Intent(activity,WalletActivity.class));
               break;
           case R.id.ll_kaihu:
               // 点击开户
               if (data == null) {
                   // Before the profile has loaded the tap is ignored, because the provider check
                   // below needs data.
                   return;
               }
               if (data.is_sp()) {
                   // Only service providers get the provider screen, and the switch response goes
                   // along as an extra even if it is still null.
                   startActivity(new Intent(activity,ServiceProvidersActivity.class)
                           .putExtra("merchantSwitchResponse",merchantSwitchResponse));
               }
               break;
           case R.id.ll_storehouse:
               // 点击进货仓库
               startActivity(new Intent(activity,StorehouseActivity.class).putExtra("type","0"));
               break;
           case R.id.ll_user_setting:
               // 点击个人设置
               startActivity(new Intent(activity,UserDataActivity.class));
               break;
           case R.id.ll_help:
               // 点击帮助
               startActivity(new Intent(activity,UserSettingActivity.class).
                       putExtra("titlename","用户指南").putExtra("url","http://help.example"));
               break;
           // A null switch response, whether not yet loaded or failed, or an open switch lets the
           // user into account opening. A closed switch shows the server's message, or nothing
           // when that message is empty.
           case R.id.ll_waiter:
               // 点击我的服务员
               if (merchantSwitchResponse == null || merchantSwitchResponse.isOpen()) {
                   startActivity(new Intent(activity,NewAccountOpeningActivity.class));
               } else {
                   if (!TextUtils.isEmpty(merchantSwitchResponse.getMessage())) {
                       showToast(merchantSwitchResponse.getMessage());
                   }
               }
               break;
           case R.id.with_regard_to:
               // 点击关于我们
               Utils.startActivity(activity,WithRegardActivity.class);
               break;
        }
    }

    /**
     * Short toast bound to the attached activity, used for the closed-switch message.
     */
    private void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
