/*
 * Shows the signed-in user's profile screen and routes its menu taps. Each view creation reads
 * token, timestamp, clientDigest and type from SPUtil into fields, binds views and click handlers,
 * then posts a user-info request carrying those four values as headers. A reply with status
 * SUCCESS fills the avatar, name, service name and recommender name and phone, hiding each part
 * whose value is empty. Menu taps open other activities, two of them one web-page activity given a
 * title and an address, and a tap on the phone number copies it to the clipboard.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import com.melterix.enjoytimepraisebar.activity.DiscloseInformationActivity;
import com.melterix.enjoytimepraisebar.activity.LoginActivity;
import com.melterix.enjoytimepraisebar.activity.MyShardActivtiy;
import com.melterix.enjoytimepraisebar.activity.PurseActivity;
import com.melterix.enjoytimepraisebar.activity.StorehouseActivity;
import com.melterix.enjoytimepraisebar.activity.TerMinalManagerActivity;
import com.melterix.enjoytimepraisebar.activity.UserSettingActivity;
import com.melterix.enjoytimepraisebar.activity.WithRegardActivity;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.User;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.Utils;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.view.XCRoundImageView;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private Activity context;
    private View mineview;
    private XCRoundImageView iv_icon;
    private TextView tv_name, mend_phone, tv_servicename, mend_name;
    private String token, timestamp, clientDigest;
    private LinearLayout recommend_name;
    private String type;
    private LinearLayout fourth_block;
    private LinearLayout ll_help;
    private ImageView imageView_help;
    private TextView textView_help;
    private boolean showHelp = false;
    private String helpUrl = null;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused, so the views bound below keep whatever
        // visibility earlier responses gave them.
        if (mineview == null) {
            mineview = inflater.inflate(R.layout.fragment_minefragment, container, false);
        }
        // The credentials are reread on every view creation and must be loaded before init, which
        // sends them as request headers; a value changed in SPUtil is picked up the next time the
        // view is built.
        token = SPUtil.getString(context, "token");
        timestamp = SPUtil.getString(context, "timestamp");
        clientDigest = SPUtil.getString(context, "clientDigest");
        type = SPUtil.getString(context, "type");
        initShowView(mineview);
        init();
        return mineview;
    }

    private void initShowView(View mineview) {
        iv_icon = (XCRoundImageView) mineview.findViewById(R.id.iv_icon);
        tv_name = (TextView) mineview.findViewById(R.id.tv_name);
        mend_phone = (TextView) mineview.findViewById(R.id.mend_phone);
        mend_phone.setOnClickListener(this);
        // The same tv_view is hidden here and, as title_bar_back below, also gets this listener,
        // but onClick has no case for its id, so a tap on it does nothing.
        mineview.findViewById(R.id.tv_view).setVisibility(View.GONE);
        recommend_name = (LinearLayout) mineview.findViewById(R.id.recommend_name);
        TextView title_bar_back = (TextView) mineview.findViewById(R.id.tv_view);
        TextView title_bar_text = (TextView) mineview.findViewById(R.id.title_bar_text);
        mend_name = (TextView) mineview.findViewById(R.id.mend_name);
        tv_servicename = (TextView) mineview.findViewById(R.id.tv_servicename);
        title_bar_back.setOnClickListener(this);
        title_bar_text.setText("我的");
        LinearLayout withregard = (LinearLayout) mineview.findViewById(R.id.With_regard_to);
        withregard.setOnClickListener(this);
        LinearLayout user_setting = (LinearLayout) mineview.findViewById(R.id.ll_user_setting);
        user_setting.setOnClickListener(this);
        LinearLayout terminal_manager = (LinearLayout) mineview.findViewById(R.id.ll_terminal_manager);
        terminal_manager.setOnClickListener(this);
        LinearLayout storehouse = (LinearLayout) mineview.findViewById(R.id.ll_storehouse);
        storehouse.setOnClickListener(this);
        LinearLayout purse = (LinearLayout) mineview.findViewById(R.id.ll_purse);
        purse.setOnClickListener(this);
        LinearLayout shard = (LinearLayout) mineview.findViewById(R.id.shard);
        shard.setOnClickListener(this);
        LinearLayout ll_kaihu = (LinearLayout) mineview.findViewById(R.id.ll_kaihu);
        ll_kaihu.setOnClickListener(this);
        // The help row opens the user guide from onClick; the help icon and text are only looked
        // up here and not changed.
        ll_help = (LinearLayout) mineview.findViewById(R.id.ll_help);
        ll_help.setOnClickListener(this);
        imageView_help = (ImageView) mineview.findViewById(R.id.imageView_help);
        textView_help = (TextView) mineview.findViewById(R.id.textView_help);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        // The request is tagged with this fragment so it can be cancelled by tag, and uses OkGo's
        // cache-first-then-request mode; this callback overrides only onSuccess, so a failed reply
        // leaves the views as they were.
        OkGo.<User>post("http://api.example/app//api/v1/mobile/user/getUserInfo")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .execute(new DialogCallback<User>(context) {
                    @Override
                    public void onSuccess(Response<User> response) {
                        // Only a status of exactly SUCCESS updates the screen; any other status,
                        // including null, changes nothing.
                        if ("SUCCESS".equals(response.body().getStatus())) {

                            // An empty or null image address shows the bundled default avatar;
                            // otherwise Picasso loads the address, sized to fit the view, and
                            // falls back to the same default if the load fails.
                            if (TextUtils.isEmpty(response.body().getData().getImage())) {
                                iv_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.usertoux));
                            } else {
                                Picasso.with(context).load(response.body().getData().getImage()).error(R.drawable.usertoux).fit().into(iv_icon);
                            }
                            tv_name.setText(response.body().getData().getName());

                            if (!TextUtils.isEmpty(response.body().getData().getServicename())) {
                                // Service name and recommender name are shown with a trailing
                                // space; each of the three text views is made visible when its
                                // value is present and hidden when it is empty.
                                tv_servicename.setText(response.body().getData().getServicename() + " ");
                                tv_servicename.setVisibility(View.VISIBLE);
                            } else {
                                tv_servicename.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(response.body().getData().getSp_name())) {
                                mend_name.setText(response.body().getData().getSp_name() + " ");
                                mend_name.setVisibility(View.VISIBLE);
                            } else {
                                mend_name.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(response.body().getData().getSp_mobile())) {
                                mend_phone.setText(response.body().getData().getSp_mobile());
                                mend_phone.setVisibility(View.VISIBLE);
                            } else {
                                mend_phone.setVisibility(View.GONE);
                            }
                            // The whole recommender row hides only when both name and phone are
                            // empty, for example a reply with a name and no phone keeps it;
                            // nothing in this class makes it visible again.
                            if (TextUtils.isEmpty(response.body().getData().getSp_name()) && TextUtils.isEmpty(response.body().getData().getSp_mobile())) {
                                recommend_name.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    /**
     * Acts only when the response code is one of the three listed values: it shows a confirm
     * dialog, and confirming starts LoginActivity with CLEAR_TOP and NEW_TASK and then clears
     * every SPUtil value. A null code or any other value does nothing.
     */
    private void logoutinfo(Response<User> response) {
        if (response.body().getCode() != null) {
            String code = response.body().getCode();
            if (code.equals("40015") || code.equals("40014") || code.equals("40011")) {
                RxDialogSure rxDialogSure = new RxDialogSure(context);
                rxDialogSure.show();
                rxDialogSure.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        SPUtil.clear(MineFragment.this.context);
                    }
                });
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each case matches a view that initShowView registered with this listener; an id with no
        // case falls through with no action.
        switch (v.getId()) {
            case R.id.mend_phone:
                // Copies the phone text currently shown into the system clipboard as plain text,
                // then confirms with a long toast.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(mend_phone.getText().toString());
                Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.shard:
                Utils.startActivity(context, MyShardActivtiy.class);
                break;
            case R.id.ll_terminal_manager:
                Utils.startActivity(context, TerMinalManagerActivity.class);
                break;
            case R.id.ll_purse:
                Utils.startActivity(context, PurseActivity.class);
                break;
            case R.id.ll_kaihu:
                startActivity(new Intent(context, DiscloseInformationActivity.class));
                break;
            case R.id.ll_storehouse:
                // The storehouse is opened with type "1" here, while the message-center bridge
                // opens it with type "0".
                startActivity(new Intent(context, StorehouseActivity.class).putExtra("type", "1"));
                break;
            case R.id.ll_user_setting:
                // Personal settings and the user guide both open UserSettingActivity, which
                // receives the title under the extra titlename and the page address under url.
                Intent intent = new Intent(context, UserSettingActivity.class
                ).putExtra("titlename", "个人设置").
                        putExtra("url", "http://mobile-web.example/client/index.html#/user/personalset?level=1&pageType=android");
                startActivity(intent);
                break;
            case R.id.ll_help:
                Intent intent1 = new Intent(context, UserSettingActivity.class
                ).putExtra("titlename", "用户指南").
                        putExtra("url", "http://guide.example");
                startActivity(intent1);
                break;
            case R.id.With_regard_to:
                Utils.startActivity(context, WithRegardActivity.class);
                break;
        }
    }


}
