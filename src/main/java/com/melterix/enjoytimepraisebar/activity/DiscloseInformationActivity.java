/*
 * Collects a merchant's account-opening details (area, industry category, contact phone, licence
 * and storefront photo URLs, and an optional terminal to hand over), submits them, and shows the
 * returned link as a QR code. The area comes from a three-level drill-down in a popup: each tapped
 * item calls initArea for the next level until the server returns an empty list, and the codes and
 * names gathered so far then become strcode and strname. The industry comes from a category popup,
 * the phone is checked by getBusinesMobile once it reaches 11 characters, and SetDateTransfer
 * loads the terminal list, in which SelectionInfo keeps a single choice in item. Photo uploads
 * happen in UpBusinessImagView, which receives the current form state as an AuthInfo and hands it
 * back through onActivityResult. The produced_code click checks every field in a fixed order
 * before it calls uploadAuth, whose confirm button resets the form.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.AreaAdapter;
import com.melterix.enjoytimepraisebar.adapter.Cataorydapter;
import com.melterix.enjoytimepraisebar.adapter.PopTransferAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.constants.StatConstans;
import com.melterix.enjoytimepraisebar.model.AreaInfo;
import com.melterix.enjoytimepraisebar.model.AuthInfo;
import com.melterix.enjoytimepraisebar.model.Cataory;
import com.melterix.enjoytimepraisebar.model.Code;
import com.melterix.enjoytimepraisebar.model.DiscloseInformtionUrlInfo;
import com.melterix.enjoytimepraisebar.newmodel.BusinesMobile;
import com.melterix.enjoytimepraisebar.newmodel.TransferModel;
import com.melterix.enjoytimepraisebar.utils.EringUtils;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.utils.UtilsStatus;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.view.AuthoriseDialogSureCode;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;
import com.melterix.enjoytimepraisebar.view.MyPopupWindow;
import com.melterix.enjoytimepraisebar.view.TerminalPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 所在地-所在行业-商户手机-营业执照-门头照片-支持的终端
 */

public class DiscloseInformationActivity extends BaseActivity {
    @Bind(R.id.area)
    TextView area;
    @Bind(R.id.industry)
    TextView industry;
    @Bind(R.id.pnone)
    EditText pnone;
    @Bind(R.id.business)
    TextView business;
    @Bind(R.id.shop)
    TextView shop;
    @Bind(R.id.produced_code)
    TextView produced_code;
    /**
     * Request code for startActivityForResult. NextActvity and NextDoorhead overwrite it with 1001
     * or 1002 before each launch, but onActivityResult switches on resultCode, not on this value.
     */
    private static int PHONEURL = 1001;
    private static int DOORHEADURL = 1002;
    private Intent intent;
    private MyPopupWindow popupWindowList, classificationPopoWindow;
    private TextView tab_1, tab_2, tab_3;

    /**
     * Backing list of areaAdapter. initArea replaces its contents with each level it fetches, and
     * an item tap empties it before the next fetch, so the previous level cannot be tapped while a
     * request runs.
     */
    private List<AreaInfo.MessageBean> aradlist = new ArrayList<AreaInfo.MessageBean>();

    /**
     * Built from areacode when the drill-down ends. For example, slots "11,", "1101," and "" give
     * "11,1101,", including the trailing comma that the produced_code handler later strips.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Built from areaname the same way, for example "A-B-"; initArea trims the last dash before it
     * shows the name on the area row.
     */
    private StringBuffer chooseArea = new StringBuffer();

    /**
     * One slot per area level. Picking a level-n item writes slot n-1 with a trailing separator,
     * and the tab clicks clear their own slot and every deeper slot, so levels not reached add
     * empty strings.
     */
    private String[] areacode = {"", "", ""};
    private String[] areaname = {"", "", ""};
    private int tab1id;
    private int tab1_level;
    private int tab2_level;
    private int tab3_level;
    private int tab3id;
    private String tab1adcode;
    private String tab1name;
    private String tab2adcode;
    private String tab2name;
    private String tab3adcode;
    private String tab3name;
    /**
     * Records the items tapped during a drill-down; initArea empties it when a leaf is reached.
     */
    private List<AreaInfo.MessageBean> tablist = new ArrayList<>();
    private int tab2id;
    private AreaAdapter areaAdapter;
    private RxDialogSure rxDialogSure;
    private ImageView cancel;
    private RxDialogSure rxDialogSurenew;
    private String chooseCategory;
    private String category_id;
    private ImageView classificationcancel;
    private RecyclerView recy_view, recy_viewpopwindow, classificationrecy_view;
    private String headurl;
    private String businessurl;
    private AuthInfo authInfo;
    private String strname, strcode;
    private TerminalPopWindow transfer_pos_popwindow;
    private TextView tv_center_view;
    /**
     * Result of the phone lookup. It is null before any lookup and after a reply whose code is not
     * 20000; when a terminal is chosen, submission requires isSubmit() to be true.
     */
    private BusinesMobile.Databen dataBusines;
    @Bind(R.id.ll_sun_mobile)
    LinearLayout ll_sun_mobile;
    @Bind(R.id.tv_msg)
    TextView tv_msg;
    @Bind(R.id.pos_data)
    TextView pos_data;
    @Bind(R.id.ll_transfer_pos)
    LinearLayout ll_transfer_pos;


    //支持的终端
    private TransferModel.DataBean transferdata;
    /**
     * The same list object that the terminal adapter shows, so SelectionInfo's positions index the
     * rows the user sees.
     */
    private List<TransferModel.PosData> listben;
    private PopTransferAdapter popTransferAdapter;
    /**
     * The chosen terminal, or null when none is chosen. SelectionInfo sets it, the licence
     * screen's result replaces it, and uploadAuth reads its type, so the produced_code handler
     * calls uploadAuth only when it is non-null.
     */
    private TransferModel.PosData item = null;
    private AuthoriseDialogSureCode authoriseDialogSureCode;
    private String substring;
    private String PosName = "";
    /**
     * Holds the phone text from the last edit that reached 11 or more characters.
     */
    private String posmoble = "";

    @Bind(R.id.arrow)
    ImageView arrow;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_disclose_information);
        setShowTitleReturn();

        setTitlebartext("开户");

        setShowTitleReturn();
        setTitleTextCoclr(getResources().getColor(R.color.white));
        setTitleColor(getResources().getColor(R.color.light));
        setHiddenRight();
        sethindtitleReturn();
        // On API 21 and above, the status bar takes the light colour with light-mode icons; older
        // versions fall back to the black_title colour.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.light), 0);
            UtilsStatus.StatusBarLightMode(this);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.black_title), 0);
        }
        initShowView();
        initTransfer();
        rxDialogSure = new RxDialogSure(this);
        // Area popup: its inflated view holds the recycler, the cancel icon and the three level
        // tabs looked up below.
        popupWindowList = new MyPopupWindow(this, R.layout.list_popwin_view);
        classificationPopoWindow = new MyPopupWindow(this, R.layout.list_popwin_classifcation);
        recy_view = (RecyclerView) popupWindowList.view.findViewById(R.id.recy_view);
        cancel = (ImageView) popupWindowList.view.findViewById(R.id.cancel);
        tab_1 = (TextView) popupWindowList.view.findViewById(R.id.tab_1);
        tab_2 = (TextView) popupWindowList.view.findViewById(R.id.tab_2);
        tab_3 = (TextView) popupWindowList.view.findViewById(R.id.tab_3);
        // Puts the cursor after any existing text in the phone field.
        pnone.setSelection(pnone.getText().toString().length());

        pnone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Every edit at 11 or more characters starts a new lookup, so a 12th character
                // queries again; shorter text hides the lookup result row.
                if (editable.toString().length() >= 11) {
                    getBusinesMobile();
                    posmoble = editable.toString();
                } else {
                    ll_sun_mobile.setVisibility(View.GONE);
                }

            }
        });
        // Restarts the drill-down at level 1 with no parent and clears all three slots; the tabs
        // reappear as levels are picked again.
        tab_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initArea("1", "");
                areacode[0] = areacode[1] = areacode[2] = "";
                areaname[0] = areaname[1] = areaname[2] = "";
                tab_1.setVisibility(View.GONE);
                tab_2.setVisibility(View.GONE);
                tab_3.setVisibility(View.GONE);
            }
        });
        // Lists the level-2 siblings again. For example, tab2_level 2 and tab1id 5 call
        // initArea("2","5"); slots 1 and 2 are cleared so that the new pick replaces them.
        tab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initArea(String.valueOf(tab2_level), tab1id + "");
                areacode[1] = areacode[2] = "";
                areaname[1] = areaname[2] = "";
                tab_2.setVisibility(View.GONE);
                tab_3.setVisibility(View.GONE);
            }
        });
        // Lists the level-3 siblings again under the chosen level-2 parent and clears only the
        // last slot.
        tab_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initArea(String.valueOf(tab3_level), tab2id + "");
                areacode[2] = "";
                areaname[2] = "";
                tab_3.setVisibility(View.GONE);
            }
        });

        rxDialogSurenew = new RxDialogSure(this);
        classificationrecy_view = (RecyclerView) classificationPopoWindow.view.findViewById(R.id.recy_view);
        classificationcancel = (ImageView) classificationPopoWindow.view.findViewById(R.id.cancel);
        classificationrecy_view.setLayoutManager(new FullyLinearLayoutManager(this));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowList.dismiss();
            }
        });
        classificationcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                classificationPopoWindow.dismiss();
            }
        });
        areaAdapter = new AreaAdapter(this, aradlist);
        recy_view.setLayoutManager(new FullyLinearLayoutManager(this));
        // Stores the tapped item's name and adcode in its level's slot and requests its children
        // with level+1 and its id as parent; a level-1 item with id 7 calls initArea("2","7"). A
        // level-3 item still requests level 4, and the empty reply to that request is what ends
        // the drill-down.
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaInfo.MessageBean item = (AreaInfo.MessageBean) adapter.getItem(position);
                tablist.add(item);

                // Empties the list at once, so the old level is not tappable while the child
                // request is pending.
                aradlist.clear();

                if (item != null) {
                    if (1 == item.getLevel()) {
                        tab_1.setVisibility(View.VISIBLE);
                        tab_1.setText(item.getName());

                        tab1id = item.getId();
                        tab1_level = item.getLevel();

                        tab1adcode = item.getAdcode();
                        tab1name = item.getName();
                        areacode[0] = tab1adcode + ",";
                        areaname[0] = tab1name + "-";
                        Log.i("分类数据", tab1id + "----" + tab1_level);
                        initArea(String.valueOf(item.getLevel() + 1), tab1id + "");
                    } else if (2 == item.getLevel()) {
                        tab_2.setVisibility(View.VISIBLE);
                        tab2_level = item.getLevel();
                        tab2id = item.getId();
                        initArea(String.valueOf(item.getLevel() + 1), tab2id + "");
                        tab2name = item.getName();
                        tab_2.setText(item.getName());
                        tab2adcode = item.getAdcode();
                        areacode[1] = tab2adcode + ",";
                        areaname[1] = tab2name + "-";
                        Log.i("分类数据", tab2id + "----" + tab2_level);
                    } else if (3 == item.getLevel()) {
                        tab_3.setVisibility(View.VISIBLE);
                        tab_3.setText(item.getName());
                        tab3id = item.getId();
                        tab3_level = item.getLevel();
                        tab3adcode = item.getAdcode();
                        tab3name = item.getName();
                        areacode[2] = tab3adcode + ",";
                        areaname[2] = tab3name + "-";
                        initArea(String.valueOf(item.getLevel() + 1), tab3id + "");
                    }
                }
            }
        });

        // Fetches the categories again on each click, then toggles the category popup.
        industry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initClassification();
                if (classificationPopoWindow.isShowing()) {
                    classificationPopoWindow.dismiss();
                } else {
                    classificationPopoWindow.showAsDropDown(classificationPopoWindow.view);
                }
            }
        });

        // Checks the form in a fixed order (area code, category, licence URL, storefront URL,
        // phone, then terminal) and shows the first missing item as a prompt. With a terminal
        // chosen, upload also needs a lookup result whose isSubmit is true; otherwise that
        // result's message or the phone prompt is shown. With no terminal chosen, the terminal
        // list's message or the select-terminal prompt appears, and nothing is shown if the list
        // has not loaded.
        produced_code.setOnClickListener(new View.OnClickListener() {
            private String substring = "";
            private String code;

            @Override
            public void onClick(View view) {

                authoriseDialogSureCode = new AuthoriseDialogSureCode(DiscloseInformationActivity.this);
                if (!TextUtils.isEmpty(strcode)) {
                    if (strcode.toString().length() >= 1) {
                        // Drops the trailing comma of the joined area codes; a lone "," leaves an
                        // empty code and leads to the area prompt.
                        code = strcode.substring(0, strcode.toString().length() - 1);

                        if (TextUtils.isEmpty(code)) {
                            ShowDailog("请选择地区");
                        } else if (TextUtils.isEmpty(category_id)) {
                            ShowDailog("请选择行业分类");
                        } else if (TextUtils.isEmpty(businessurl)) {
                            ShowDailog("请上传营业执照");
                        } else if (TextUtils.isEmpty(headurl)) {
                            ShowDailog("请上传门头照");
                        } else if (TextUtils.isEmpty(pnone.getText().toString())) {
                            ShowDailog("请输入商户联系电话");
                        } else if (item != null && !TextUtils.isEmpty(item.getType())) {
                            if (dataBusines != null && dataBusines.isSubmit()) {
                                // Reloads the terminal list as the upload starts.
                                SetDateTransfer();
                                uploadAuth(code, category_id + "", pnone.getText().toString(), businessurl, headurl);
                            } else if (dataBusines != null) {
                                ShowDailog(dataBusines.getMsg());
                            } else {
                                ShowDailog("请输入商户联系电话");
                            }

                        } else if (transferdata != null) {
                            if (!TextUtils.isEmpty(transferdata.getMessage())) {
                                ShowDailog(transferdata.getMessage());
                            } else
                                ShowDailog("请选择终端");

                        }
                    }
                } else {
                    ShowDailog("请选择地区");
                }
            }
        });

    }

    /**
     * Builds the terminal popup. Confirm shows the chosen terminal's name on pos_data only while
     * it is still checked; otherwise, including when item is null, the row returns to its prompt.
     */
    private void initTransfer() {
        transfer_pos_popwindow = new TerminalPopWindow(this, R.layout.list_transfer);
        TextView cancel = (TextView) transfer_pos_popwindow.view.findViewById(R.id.cancel);
        TextView affirm = (TextView) transfer_pos_popwindow.view.findViewById(R.id.affirm);
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item != null) {
                    if (item.isIs_chebox()) {
                        pos_data.setText(item.getName());
                        pos_data.setTextColor(getResources().getColor(R.color.bluish));
                    } else {
                        pos_data.setText("请选择");
                        pos_data.setTextColor(getResources().getColor(R.color.main_bb));
                    }

                } else {
                    pos_data.setText("请选择");
                    pos_data.setTextColor(getResources().getColor(R.color.main_bb));
                }
                transfer_pos_popwindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transfer_pos_popwindow.dismiss();
            }
        });

        // The recycler and hint view must be assigned before SetDateTransfer runs, because its
        // reply writes into them.
        recy_viewpopwindow = (RecyclerView) transfer_pos_popwindow.view.findViewById(R.id.recy_view);
        tv_center_view = (TextView) transfer_pos_popwindow.view.findViewById(R.id.tv_center_view);
        SetDateTransfer();
    }

    /**
     * Rows whose is_select is false ignore taps. Tapping an unchecked row unchecks every row,
     * checks it and makes it item; tapping the checked row unchecks it and resets item to null.
     * The hint text is refreshed with the tapped row before the toggle happens.
     */
    private void SelectionInfo(int position) {
        if (listben.get(position).isIs_select()) {
            item = listben.get(position);
            SetPopwindData(item, pnone.getText().toString());
            //单选
            if (!listben.get(position).isIs_chebox()) {
                for (int i = 0; i < listben.size(); i++) {
                    listben.get(i).setIs_chebox(false);
                }
                listben.get(position).setIs_chebox(true);
            } else {
                listben.get(position).setIs_chebox(false);
                item = null;
            }
            popTransferAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Writes the handover hint into the popup and includes the merchant phone when it is
     * non-empty; the only difference in the branch with a chosen terminal is a line break before
     * the second clause.
     */
    private void SetPopwindData(TransferModel.PosData item, String mobile) {
        if (item != null) {
            if (!TextUtils.isEmpty(mobile)) {
                tv_center_view.setText("提示：您正在划拨一台终端给商户" + mobile + "，如该商户的资料审核通过，终端将自动激活；\n如若未通过，终端将返回到您的仓库。");
            } else
                tv_center_view.setText("提示：您正在划拨一台终端给商户，如该商户的资料审核通过，终端将自动激活；如若未通过，终端将返回到您的仓库。");
        } else {
            if (!TextUtils.isEmpty(mobile)) {
                tv_center_view.setText("提示：您正在划拨一台终端给商户" + mobile + "，如该商户的资料审核通过，终端将自动激活；如若未通过，终端将返回到您的仓库。");
            } else
                tv_center_view.setText("提示：您正在划拨一台终端给商户，如该商户的资料审核通过，终端将自动激活；如若未通过，终端将返回到您的仓库。");
        }
    }

    //设置弹窗数据
    private void SetDateTransfer() {

        // On code 20000, a new adapter is built over listben and both row taps and child-view taps
        // are routed to SelectionInfo; any other code shows the phone result row instead.
        OkGo.<TransferModel>post("http://api.example/app//api/v2/mobile/business/getPosNum")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<TransferModel>(this) {
                    @Override
                    public void onSuccess(Response<TransferModel> response) {

                        if ("20000".equals(response.body().getCode())) {
                            transferdata = response.body().getData();
                            listben = transferdata.getList();
                            popTransferAdapter = new PopTransferAdapter(listben);
                            recy_viewpopwindow.setLayoutManager(new FullyLinearLayoutManager(DiscloseInformationActivity.this));
                            recy_viewpopwindow.setAdapter(popTransferAdapter);
                            popTransferAdapter.notifyDataSetChanged();

                            popTransferAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    SelectionInfo(position);
                                }
                            });

                            popTransferAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    SelectionInfo(position);
                                }
                            });

                        } else {
                            ll_sun_mobile.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Only an exactly 11-character phone can open the terminal popup; any other length starts a
     * phone lookup instead. When the lookup said the merchant cannot submit, the message turns red
     * with its arrow rather than the popup opening; either way the hint is then refreshed with the
     * phone.
     */
    @OnClick(R.id.ll_transfer_pos)
    public void Transfer_pos(View view) {
        if (pnone.getText().toString().length() == 11) {
            if (TextUtils.isEmpty(pnone.getText().toString())) {
                ShowDailog("请输入商户联系电话");
            } else {
                if (dataBusines != null && !dataBusines.isSubmit()) {
                    arrow.setVisibility(View.VISIBLE);
                    tv_msg.setTextColor(getResources().getColor(R.color.redf4));
                } else {

                    // Toggles the popup, so a second tap while it is open closes it.
                    if (transfer_pos_popwindow.isShowing()) {
                        transfer_pos_popwindow.dismiss();
                    } else {
                        transfer_pos_popwindow.showAsDropDown(transfer_pos_popwindow.view);
                    }
                }
            }
            SetPopwindData(item, pnone.getText().toString());
        } else {
            getBusinesMobile();
        }

    }

    /**
     * Posts the current phone text. On code 20000 it stores the result and shows the row, with a
     * red message and an arrow when submission is not allowed and a neutral message otherwise. Any
     * other code clears dataBusines and hides the row, so the produced_code handler then falls
     * back to the phone prompt.
     */
    private void getBusinesMobile() {
        Gson gson = new Gson();
        OkGo.<BusinesMobile>post("http://api.example/app//api/v2/mobile/business/getBusinessMobileInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("mobile", pnone.getText().toString())
                .execute(new JsonCallback<BusinesMobile>(this) {
                    @Override
                    public void onSuccess(Response<BusinesMobile> response) {
                        if ("20000".equals(response.body().getCode())) {
                            dataBusines = response.body().getData();
                            ll_sun_mobile.setVisibility(View.VISIBLE);
                            if (!dataBusines.isSubmit()) {
                                tv_msg.setText(dataBusines.getMsg());
                                arrow.setVisibility(View.VISIBLE);
                                tv_msg.setTextColor(getResources().getColor(R.color.redf4));
                            } else {
                                arrow.setVisibility(View.GONE);
                                tv_msg.setTextColor(getResources().getColor(R.color.tv_color));
                                tv_msg.setText(dataBusines.getMsg());
                            }
                        } else {
                            dataBusines = null;
                            ll_sun_mobile.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Sends the form fields plus the chosen terminal's type as posttype; callers must ensure item
     * is non-null. On SUCCESS, the returned URL is drawn as a 1000×1000 QR image in the dialog;
     * otherwise the reply's message is shown.
     */
    private void uploadAuth(String address, String category, String mobile, String businessurls, String headurls) {

        Log.i("messagemessage", address + "==" + address + "==" + businessurl + "==" + mobile + "==" + headurl);

        OkGo.<DiscloseInformtionUrlInfo>post("http://api.example/app//api/v1/mobile/business/uploadAuth")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("address", address + "")
                .params("category", category + "")
                .params("mobile", mobile + "")
                .params("licence", businessurls + "")
                .params("main_image", headurls + "")
                .params("posttype", item.getType())
                .execute(new DialogCallback<DiscloseInformtionUrlInfo>(this) {
                    @Override
                    public void onSuccess(Response<DiscloseInformtionUrlInfo> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            DiscloseInformtionUrlInfo.DataBean data = response.body().getData();
                            // The dialog was created by the produced_code click that led here, so
                            // each submission gets its own dialog instance.
                            authoriseDialogSureCode.show();
                            Bitmap bitmap = EringUtils.createQRImage(data.getUrl(), 1000, 1000);
                            authoriseDialogSureCode.getCode().setImageBitmap(bitmap);

                            // Confirming resets the visible rows and the stored area, category,
                            // terminal and photo URLs, so the next merchant starts from empty
                            // prompts.
                            authoriseDialogSureCode.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    area.setText("请选择");
                                    area.setTextColor(getResources().getColor(R.color.main_bb));
                                    strcode = null;
                                    strname = null;

                                    industry.setText("请选择");
                                    industry.setTextColor(getResources().getColor(R.color.main_bb));
                                    category_id = null;
                                    chooseCategory = null;
                                    item = null;

                                    // Clearing the phone fires the text watcher with length 0,
                                    // which hides the lookup result row.
                                    pnone.setText("");

                                    businessurl = null;
                                    headurl = null;
                                    business.setText("请上传");
                                    business.setTextColor(getResources().getColor(R.color.main_bb));

                                    shop.setText("请上传");
                                    shop.setTextColor(getResources().getColor(R.color.main_bb));

                                    pos_data.setText("请选择");
                                    pos_data.setTextColor(getResources().getColor(R.color.main_bb));

                                    // Also empties the URL copies held in the static fields of
                                    // StatConstans, which outlive this activity.
                                    StatConstans.businessurl = "";
                                    StatConstans.headurl = "";
                                    stringBuffer.delete(0, stringBuffer.length());
                                    authoriseDialogSureCode.dismiss();

                                }
                            });
                        } else {
                            ShowDailog(response.body().getData().getMsg());
                        }
                    }
                });

    }

    /**
     * Shows a one-button prompt with msg as its content; the button only closes it.
     */
    private void ShowDailog(String msg) {
        rxDialogSurenew.show();
        rxDialogSurenew.setContent("提示");
        rxDialogSurenew.setContent(msg);
        rxDialogSurenew.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSurenew.dismiss();
            }
        });
    }

    /**
     * Requests categories with level 1 and state 1 and sets a fresh adapter on each reply. A tap
     * copies the item's id and name into category_id and chooseCategory and closes the popup.
     */
    private void initClassification() {
        OkGo.<Cataory>post("http://api.example/app//api/v1/mobile/business/getCategoryList")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("level", "1")
                .params("state", "1")
                .execute(new DialogCallback<Cataory>(this) {
                    private Cataorydapter cataoryAdapter;

                    @Override
                    public void onSuccess(Response<Cataory> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            final List<Cataory.DataBean> data = response.body().getData();
                            cataoryAdapter = new Cataorydapter(DiscloseInformationActivity.this, data);
                            classificationrecy_view.setAdapter(cataoryAdapter);

                            cataoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                    Cataory.DataBean item = (Cataory.DataBean) adapter.getItem(position);
                                    industry.setText(item.getName() + "");
                                    category_id = item.getId();
                                    chooseCategory = item.getName();
                                    classificationPopoWindow.dismiss();

                                }
                            });

                        }
                    }
                });
    }

    private void initShowView() {
    }

    @Override
    protected void initDate() {
    }

    @OnClick(R.id.business)
    public void NextActvity(View v) {
        // Snapshots the current form into an AuthInfo so that the upload screen can hand it back
        // with the new licence URL.
        authInfo = new AuthInfo(strcode, strname, businessurl, headurl, pnone.getText().toString(), category_id, chooseCategory);
        PHONEURL = 1001;
        // Type "0" and the current terminal are passed, and onActivityResult restores item from
        // the reply when the result code is 1001.
        intent = new Intent(this, UpBusinessImagView.class)
                .putExtra("authinfo", authInfo)
                .putExtra("titlename", "上传营业执照")
                .putExtra("type", "0")
                .putExtra("item", item)
                .putExtra("content", "2、营业执照需真实有效，注册号、名称、彩章等清晰可见")
                .putExtra("content1", "1、行业需为“3C电子数码、手机通讯、家用电器、电动车、家装建材”");

        startActivityForResult(intent, PHONEURL);
    }

    @OnClick(R.id.shop)
    public void NextDoorhead(View v) {
        // Type "1" below marks this launch as the storefront-photo upload.
        PHONEURL = 1002;
        authInfo = new AuthInfo(strcode, strname, businessurl, headurl, pnone.getText().toString(), category_id, chooseCategory);

        // Passes a new empty PosData to the door photo screen, leaving the terminal choice as is.
        intent = new Intent(this, UpBusinessImagView.class)
                .putExtra("authinfo", authInfo)
                .putExtra("titlename", "上传门头照片")
                .putExtra("type", "1")
                .putExtra("item", new TransferModel.PosData())
                .putExtra("content", "2、请上传你的店铺门头照片，如无店铺门头，可上传摊位、场所照片，需要清晰显示且真实有效")
                .putExtra("content1", "1、门头照片必须至少包含门店地址/公司名称/公司logo三个要求中的一个");
        startActivityForResult(intent, PHONEURL);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    /**
     * Returns with null data are ignored. Result code 1001 restores item along with the AuthInfo
     * fields; 1002 restores only the AuthInfo fields and keeps the current terminal. Any other
     * code changes nothing. Each restored URL shows as uploaded in a fixed colour when non-empty
     * and as a blue prompt otherwise; the area and industry rows show the restored names or a
     * prompt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Build.VERSION.SDK_INT >= 21) {
            super.onActivityReenter(resultCode, data);
        }
        if (data != null) {
            switch (resultCode) {
                case 1001:
                    authInfo = (AuthInfo) data.getSerializableExtra("authinfo");
                    item = (TransferModel.PosData) data.getSerializableExtra("item");
                    businessurl = authInfo.getLicene();
                    headurl = authInfo.getMainurl();

                    strcode = authInfo.getAreacode();
                    strname = authInfo.getAreaname();

                    chooseCategory = authInfo.getCategory_name();
                    category_id = authInfo.getCategory_id();
                    if (!TextUtils.isEmpty(businessurl)) {
                        business.setText("上传成功");
                        business.setTextColor(Color.parseColor("#26bf82"));
                    } else {
                        business.setText("点击上传");
                        business.setTextColor(getResources().getColor(R.color.bluish));
                    }
                    if (!TextUtils.isEmpty(headurl)) {
                        shop.setText("上传成功");
                        shop.setTextColor(Color.parseColor("#26bf82"));
                    } else {
                        shop.setText("点击上传");
                        shop.setTextColor(getResources().getColor(R.color.bluish));
                    }

                    if (!TextUtils.isEmpty(strname)) {
                        area.setText(strname);
                        area.setTextColor(getResources().getColor(R.color.bluish));
                    } else {
                        area.setText("点击选择");
                    }
                    if (!TextUtils.isEmpty(chooseCategory)) {
                        industry.setText(chooseCategory);
                        industry.setTextColor(getResources().getColor(R.color.bluish));
                    } else {
                        industry.setText("点击选择");
                    }

                    Log.i("authInf对象", authInfo.getAreacode() + "---" + authInfo.getAreaname() + "---" + authInfo.getMainurl() + "---" + authInfo.getLicene());
                    break;
                case 1002:

                    authInfo = (AuthInfo) data.getSerializableExtra("authinfo");
                    businessurl = authInfo.getLicene();
                    strcode = authInfo.getAreacode();
                    strname = authInfo.getAreaname();

                    chooseCategory = authInfo.getCategory_name();
                    category_id = authInfo.getCategory_id();
                    headurl = authInfo.getMainurl();
                    Log.i("authInf对象", authInfo.getAreacode() + "---" + authInfo.getAreaname() + "---" + authInfo.getMainurl() + "---" + authInfo.getLicene());

                    if (!TextUtils.isEmpty(businessurl)) {
                        business.setText("上传成功");
                        business.setTextColor(Color.parseColor("#26bf82"));
                    } else {
                        business.setText("点击上传");
                        business.setTextColor(getResources().getColor(R.color.bluish));
                    }
                    if (!TextUtils.isEmpty(headurl)) {
                        shop.setText("上传成功");
                        shop.setTextColor(Color.parseColor("#26bf82"));
                    } else {
                        shop.setTextColor(getResources().getColor(R.color.bluish));
                        shop.setText("点击上传");
                    }

                    if (!TextUtils.isEmpty(strname)) {
                        area.setText(strname);
                        area.setTextColor(getResources().getColor(R.color.bluish));

                    } else {
                        area.setText("点击选择");
                    }
                    if (!TextUtils.isEmpty(chooseCategory)) {
                        industry.setText(chooseCategory);
                        industry.setTextColor(getResources().getColor(R.color.bluish));
                    } else {
                        industry.setText("点击选择");
                    }
                    break;
            }

            Log.i("businessurl", businessurl + "------" + headurl);

        }

    }

    /**
     * 初始化area的数据
     */

    @OnClick(R.id.area)
    public void Openarea(View v) {
        // Level 1 is requested on every click, including one that closes the popup. Opening the
        // popup hides the tabs and empties both buffers and every slot, so a new pick never
        // appends to the previous path.
        initArea("1", "");
        if (popupWindowList.isShowing()) {
            popupWindowList.dismiss();
        } else {
            tab_3.setVisibility(View.GONE);
            tab_1.setVisibility(View.GONE);
            tab_2.setVisibility(View.GONE);
            popupWindowList.showAsDropDown(v);
            Log.i("stringBuffer+chooseArea", stringBuffer.toString() + chooseArea.toString());

            stringBuffer.delete(0, stringBuffer.toString().length());
            chooseArea.delete(0, chooseArea.toString().length());
            areacode[0] = "";
            areacode[1] = "";
            areacode[2] = "";
            areaname[0] = "";
            areaname[1] = "";
            areaname[2] = "";

        }

    }

    /**
     * Requests the areas at level under parent_id. A non-empty reply replaces the list; an empty
     * reply means the last pick was a leaf, so the slots are joined into strcode and strname and
     * the popup closes. A status other than "OK" shows a toast.
     */
    private void initArea(String levels, String parent_id) {
        OkGo.<AreaInfo>post("http://api.example/app//api/v1/mobile/business/initArea")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("level", levels)
                .params("parent_id", parent_id)
                .execute(new DialogCallback<AreaInfo>(this) {

                    @Override
                    public void onSuccess(final Response<AreaInfo> response) {
                        if ("OK".equals(response.body().getStatus())) {
                            final List<AreaInfo.MessageBean> message = response.body().getMessage();
                            Log.i("TAI", message.size() + "");
                            if (aradlist.size() > 0)
                                aradlist.clear();
                            // An empty reply to initArea("1","") would also reach the else branch,
                            // which then joins whatever is in the slots.
                            if (message.size() > 0) {
                                aradlist.addAll(message);
                                recy_view.setAdapter(areaAdapter);
                                areaAdapter.notifyDataSetChanged();
                            } else {
                                // For example, slots "11,", "1101," and "110101," append
                                // "11,1101,110101," to the code buffer, and the names join the
                                // same way with dashes.
                                for (String code : areacode) {
                                    stringBuffer.append(code);
                                }
                                for (String name : areaname) {
                                    chooseArea.append(name);
                                }
                                if (tablist.size() > 0) {
                                    tablist.clear();
                                }

                                strcode = stringBuffer.toString();
                                strname = chooseArea.toString();
                                Log.i("名字", strname + "---" + strcode);
                                if (!TextUtils.isEmpty(strname)) {
                                    if (strname.length() >= 1) {
                                        // Trims the trailing dash, for example "A-B-C-" becomes
                                        // "A-B-C", before the name is shown on the area row.
                                        strname = strname.substring(0, strname.length() - 1);
                                        area.setText(strname);
                                    }
                                }
                                popupWindowList.dismiss();
                            }
                        } else {
                            Toast.makeText(DiscloseInformationActivity.this, "请求所在地区位置错误", Toast.LENGTH_SHORT).show();

                        }

                        // Runs on every reply, so the area popup also refreshes after the list is
                        // cleared.
                        areaAdapter.notifyDataSetChanged();
                    }
                });
    }
}
