/*
 * Hosts a user-settings screen that is mostly a web page. initView reads a title and a url from
 * the launching intent, sets up the WebView and its cache, and loads the page with this activity
 * exposed to page script as "zanbei". The page drives native work through the @JavascriptInterface
 * methods: reading or saving login values, logging out, opening other screens and starting an
 * avatar upload. An upload runs from uploadImage, which stores the page's JSON under the SPUtil
 * key "stringStringHashtable", to the image picker, then onActivityResult, then upLoadQiNiu, which
 * sends the file and calls the page's saveImage. Native rows bound by Butter Knife open edit
 * screens or a logout dialog.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.ImagePickerAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.constants.StatConstans;
import com.melterix.enjoytimepraisebar.entity.LogoutInfo;
import com.melterix.enjoytimepraisebar.model.QiNiuinfo;
import com.melterix.enjoytimepraisebar.utils.GlideImageLoader;
import com.melterix.enjoytimepraisebar.utils.JSONUtil;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.SharePrefrenceUtil;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.utils.UIUtils;
import com.melterix.enjoytimepraisebar.utils.Utils;
import com.melterix.enjoytimepraisebar.view.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类：UserSettingActivity
 * 功能：用户设置
 */
public class UserSettingActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {


    @Bind(R.id.setting_name)
    LinearLayout setting_name;//姓名
    @Bind(R.id.setting_phone)
    LinearLayout setting_phone;//电话
    @Bind(R.id.user_pasword)
    LinearLayout user_pasword;//密码
    @Bind(R.id.setting_collection)
    LinearLayout setting_collection;//收款
    @Bind(R.id.name)
    TextView name;//姓名
    @Bind(R.id.phone)
    TextView phone;//电话
    @Bind(R.id.pasword)
    TextView pasword;//密码
    @Bind(R.id.shoukuan)
    TextView shoukuan;//收款
    @Bind(R.id.log_out)
    TextView log_out;
    @Bind(R.id.iv_icon)
    ImageView icon;
    @Bind(R.id.webView)
    WebView webView;//网站
    @Bind(R.id.pb)
    ProgressBar pb;
    /**
     * Taken from the "url" intent extra in initView and loaded once at the end of initWebView.
     */
    private String url;
    private String jsons = "";

    /**
     * Appended to getFilesDir() in cacheWebView; the resulting path is used for both the app cache
     * and the web database.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";//webView缓存目录
    /**
     * This code and REQUEST_CODE_PHONE are passed to startActivityForResult by settingName and
     * settingPhone.
     */
    public static final int REQUEST_CODE_NAME = 110;//修改姓名
    public static final int REQUEST_CODE_PHONE = 139;//修改电话
    /**
     * The picker limit is computed as maxImgCount minus selImageList.size(). Callers clear the
     * list first, so the limit is 1 - 0 = 1 and each pick is a single image.
     */
    private int maxImgCount = 1;//允许选择图片最大数
    public static final int REQUEST_CODE_SELECT  = 100;//相册选择请求码
    public static final int REQUEST_CODE_PREVIEW = 101;//相册预览请求码
  /*相册的引用*/
    private ImagePickerAdapter adapter;
    /**
     * The position onItemClick treats as the add-image tile; every other position opens the
     * preview.
     */
    public static final int IMAGE_ITEM_ADD   = -1;
    /**
     * Created in initWidget and handed to the adapter. It must exist before uploadImage, oupIcon
     * or onActivityResult run, since each of them reads or clears it.
     */
    private ArrayList<ImageItem> selImageList;
    private QiNiuinfo qiNiuinfo;
    /**
     * Created last in initView and reused by upLoadQiNiu for every file sent.
     */
    private UploadManager uploadManager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_setting);
        setTitleTextCoclr(getResources().getColor(R.color.white));
        setTitlebartext(getIntent().getStringExtra("titlename"));
        setTitleColor(getResources().getColor(R.color.light));
        setShowTitleReturn();
        setHiddenRight();
        StatusBarUtil.setColor(UserSettingActivity.this, getResources().getColor(R.color.light), 0);
        // Must be read before initWebView, because that method loads it.
        url = getIntent().getStringExtra("url");
        initWebView();
        // initImagePicker sets the shared picker singleton and initWidget creates the list and
        // adapter; both need to be done before any pick can start.
        initImagePicker();
        initWidget();
        uploadManager = new UploadManager();
    }

    @Override
    public void mfinish() {
        // Back from the title bar walks back through web history first. Only when no history is
        // left does it tear the WebView down and close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // The WebView's children are removed and it is destroyed before super.mfinish closes
            // the screen.
            webView.removeAllViews();
            webView.destroy();
            super.mfinish();
        }
    }

    //按返回键 关闭返回当前页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled. For page history A then B, one press
        // loads A again, and the next press calls onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (webView.canGoBack())
                webView.goBack();
            else
                onBackPressed();
            // Returning true on both branches keeps the default back handling from running a
            // second time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

// 加载webView
    private void initWebView() {
// 缓存设置
        cacheWebView();
        // WebChromeClient reports progress from 0 to 100, so this max lets the value be passed
        // straight through.
        pb.setMax(100);
        webView.getSettings().setJavaScriptEnabled(true);  // 可以运行javascript语句
        webView.getSettings().setSupportZoom(true);  //  设置支持缩放
        webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);//更新进度
                // The bar is hidden once loading reaches 100.
                if (newProgress >= 100) {
                    pb.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is decided here, and true is returned on every path, so the WebView
                // never follows a link by itself. Web links go through the Alipay interceptor, and
                // links with any other scheme are not loaded.
                if (url.startsWith("http") || url.startsWith("https")) {

                    PayTask task = new PayTask(UserSettingActivity.this);
                    // payInterceptorWithUrl reports whether the Alipay SDK takes over this url as
                    // an H5 payment. If it does, the callback later supplies the page to return
                    // to.
                    boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            //支付结果返回
                            final String url = result.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                // The return URL is posted to the UI thread because WebView
                                // methods must be called there; an empty URL is ignored.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.i("地址", url);
                                        webView.loadUrl(url);
                                    }
                                });
                            }
                        }
                    });

                    // 支付宝拦截支付
                    if (isIntercepted) {
                        return true;
                    }
                    // 支付宝不拦截支付：
                    else {
                        // The SDK did not take the url, so it is loaded in this same WebView.
                        webView.loadUrl(url);
                    }
                    return true;
                } else {
                    return true;
                }
            }
        });
        // Starts loading the page; the next line registers this activity as "zanbei", and only its
        // @JavascriptInterface methods are callable from script as zanbei.name().
        webView.loadUrl(url);
// 注册JS接口
        webView.addJavascriptInterface(this, "zanbei");

    }

    /**
     * 获取登录信息
     *
     * @return String(JSONObject)，包含 token、timestamp、clientDigest、type
     */
    @JavascriptInterface
    public String getLoginInfo() {

        // Gathers the four session values stored by SPUtil into one JSON string, for example
        // {"token":"t","timestamp":"1","clientDigest":"d","type":"2"}.
        JSONObject json = new JSONObject();
        String token = SPUtil.getString(UserSettingActivity.this, "token");
        String timestamp = SPUtil.getString(UserSettingActivity.this, "timestamp");
        String clientDigest = SPUtil.getString(UserSettingActivity.this, "clientDigest");
        String type = SPUtil.getString(UserSettingActivity.this, "type");

        // If a put fails, the trace is printed and whatever was already added is still returned.
        try {
            json.put("token", token);
            json.put("timestamp", timestamp);
            json.put("clientDigest", clientDigest);
            json.put("type", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * 退出登录
     */
    @JavascriptInterface
    public void logout() {
        // Like the other bridge methods, this runs on the WebView's script-bridge thread rather
        // than the UI thread.
        Log.d("usersetting", "logout");
        overridePendingTransition(R.anim.right_out, R.anim.left_out);
        // NEW_TASK combined with CLEAR_TASK makes the login screen the only activity left in the
        // task.
        Intent intent = new Intent(UserSettingActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Removes the push alias registered for this user, using sequence number 0.
        JPushInterface.deleteAlias(UserSettingActivity.this, 0);// 删除用户别名
        startActivity(intent);
        // Wipes every value SPUtil holds, including the token getLoginInfo reads.
        SPUtil.clear(UserSettingActivity.this);
        // Resets the shared static flag to "1".
        StatConstans.tradeHBPay = "1";
    }

    /**
     * 服务员确认进入详情页
     */
    @JavascriptInterface
    public void waiterConfirm(String releid) {
        // The page's id is passed on unchanged as the "id" extra.
        Intent intents = new Intent(UserSettingActivity.this, AddAccountDetilsActivity.class);
        intents.putExtra("id", releid);
        startActivity(intents);
    }

    /**
     * 返回收银台
     */
    @JavascriptInterface
    public void toCashier() {
        Intent intent = new Intent(UserSettingActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 返回主页
     */
    @JavascriptInterface
    public void detailBack() {
        Intent intent = new Intent(UserSettingActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到库房页
     */
    @JavascriptInterface
    public void gotoPosWareHose() {
        // The storehouse screen is opened with type "0", and this screen closes behind it.
        Intent intent = new Intent(UserSettingActivity.this, StorehouseActivity.class).putExtra("type", "0");
        startActivity(intent);
        finish();
    }

    /**
     * 上传图片
     */
    @JavascriptInterface
    public void uploadImage(String json) {
        Log.i("uploadImage", "uploadImage");
        JSONObject jsonObjectimg = new JSONObject();
        try {
            // The JSON is stored before the empty check, so an empty string replaces the stored
            // value, and upLoadQiNiu then sends nothing.
            SPUtil.put(UserSettingActivity.this, "stringStringHashtable", json);
            if (TextUtils.isEmpty(json)) {
                Toast.makeText(UserSettingActivity.this, "请检测网络状态", Toast.LENGTH_SHORT).show();
            } else {
                // Clearing the list makes the limit below 1 - 0 = 1, so the new pick replaces any
                // earlier one.
                if (selImageList.size() > 0) {
                    selImageList.clear();
                }
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(UserSettingActivity.this, ImageGridActivity.class);
                // The chosen image comes back in onActivityResult under REQUEST_CODE_SELECT.
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }


        } catch (Exception e) {
            // Any exception in this block, not only one from JSON, is logged and swallowed.
            Log.i("json数据错误", "" + e);
        }


    }

    /**
     * 跳转到提现页
     */
    @JavascriptInterface
    public void gotoWithdrawalsPage() {
        // Opens the withdrawal screen and closes this one.
        Intent intent = new Intent(UserSettingActivity.this, PurseCashWithdrawalActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 保存登录信息
     * {"token":"...","timestamp":"...","clientDigest":"...","type":"..."}
     */
    @JavascriptInterface
    public void saveLoginInfo(String type, String timestamp, String clientdigest, String token) {

        JSONObject json = new JSONObject();

        // The values arrive in the order type, timestamp, clientdigest, token, and are saved as
        // one JSON string through SharePrefrenceUtil.setLoginInfo rather than under the separate
        // SPUtil keys that getLoginInfo reads.
        try {
            json.put("token", token);
            json.put("timestamp", timestamp);
            json.put("clientDigest", clientdigest);
            json.put("type", type);
            //保存登录信息
            SharePrefrenceUtil.setLoginInfo(UIUtils.getContext(), json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转主页并清空任务栈
     */
    @JavascriptInterface
    public void backToLogin() {
        // Opens MainActivity as the only activity in a cleared task.
        Intent intent = new Intent(UserSettingActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 关闭当前页
     */
    @JavascriptInterface
    public void goBack() {
        // Closes the activity at once without walking web history, unlike mfinish.
        finish();
    }


    private void cacheWebView() {
        // Called at the start of initWebView, so these settings apply before the first page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);//开启App缓存
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // -1 is the value of WebSettings.LOAD_DEFAULT.
        webView.getSettings().setCacheMode(-1);// 默认缓存模式
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Yields a path like <files dir>/webcache, which is used for both the app cache and the
        // database.
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;//设置缓存路径
        webView.getSettings().setAppCachePath(cacheDirPath);//设置缓存路径
        webView.getSettings().setBlockNetworkImage(false);//加载图片
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initDate() {

    }

    /**
     * 修改姓名
     */
    @OnClick(R.id.setting_name)
    public void settingName(View view) {
        // The edit-name screen returns with REQUEST_CODE_NAME.
        Intent intent = new Intent(this, SettingUserActivity.class);
        startActivityForResult(intent, REQUEST_CODE_NAME);
    }

    /**
     * 修改电话
     */
    @OnClick(R.id.setting_phone)
    public void settingPhone(View view) {
        Intent intent = new Intent(this, SettingUserPhoneActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PHONE);
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.user_pasword)
    public void settingPasword(View view) {
        Utils.startActivity(this, SettingPasWordActivity.class);
    }

    /**
     * 收款信息
     */
    @OnClick(R.id.setting_collection)
    public void settingCollection(View view) {

    }

    /**
     * 退出登录
     */
    @OnClick(R.id.log_out)
    public void LoginOut(View view) {
        // Nothing is sent until the user taps sure in this confirmation dialog.
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.setTitle("提示?");
        rxDialogSureCancel.setContent("请确定是否退出登录");
        rxDialogSureCancel.show();
        rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four stored session values go in as headers. The logout is only completed in
                // onSuccess, when the reply body's status is "SUCCESS".
                OkGo.<LogoutInfo>post ("http://api.server.example/zanbei//api/v1/mobile/user/logoutLog")
                        .tag(this)
                        .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                        .headers("token", SPUtil.getString(UserSettingActivity.this, "token"))
                        .headers("timestamp", SPUtil.getString(UserSettingActivity.this, "timestamp"))
                        .headers("clientDigest", SPUtil.getString(UserSettingActivity.this, "clientDigest"))
                        .headers("type", SPUtil.getString(UserSettingActivity.this, "type"))
                        .execute(new DialogCallback<LogoutInfo>(UserSettingActivity.this) {
                            @Override
                            public void onSuccess(Response<LogoutInfo> response) {
                                // For any other status the dialog stays open and the stored
                                // session is kept.
                                if ("SUCCESS".equals(response.body().getStatus())) {
                                    rxDialogSureCancel.cancel();
                                    Intent intent = new Intent(UserSettingActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    // The stored values are cleared before the login screen,
                                    // started in a cleared task, opens.
                                    SPUtil.clear(UserSettingActivity.this);
                                    startActivity(intent);
                                }

                            }
                        });
            }
        });
        rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; no request is sent.
                rxDialogSureCancel.cancel();

            }
        });
    }

    /**
     * 修改头像
     */
    @OnClick(R.id.iv_icon)
    public void oupIcon(View view) {
        // Clears the old selection so the limit is 1. The upload then uses the JSON last stored by
        // uploadImage, or sends nothing if none is stored.
        selImageList.clear();
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }



    /***************************************相册********************************************/

    /**
     * 初始化相册
     */
    private void initImagePicker() {
        // The picker is a process-wide singleton, so these settings stay in force for every later
        // pick from this screen.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // Cropping only applies to single selection, which maxImgCount of 1 provides.
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // The crop frame is 800 by 800 pixels.
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        // Together with setOutPutY, the cropped result is saved at 1000 by 1000 pixels.
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

    /**
     * 初始化相册
     */
    private void initWidget() {
        // The adapter receives this list, and its item clicks are routed to onItemClick.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

    }

    /**
     * 相册选择、预览返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results that carry data are handled. Other results, such as those from the
        // name or phone screens, fall through unused.
        if (data != null) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // New items are appended and then every item in the list is uploaded. Because
                    // callers clear the list first, that is the single new image.
                    selImageList.addAll(images);
                    for (ImageItem imageItem : selImageList) {
                        upLoadQiNiu(imageItem.path);
                    }
                }
            }else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    // The preview returns the whole list after any deletions; it replaces the
                    // selection, and the adapter is given the new list.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }


    }

    /*将图片上传七牛云*/
    private void upLoadQiNiu(String path) {
        // Without JSON stored by uploadImage there is no key or token, so nothing is sent.
        if (!TextUtils.isEmpty(SPUtil.getString(UserSettingActivity.this, "stringStringHashtable"))) {
            // The stored JSON is read as string pairs: "key" names the stored file, "token"
            // authorises the upload, and "type" is passed back to the page.
            final Hashtable<String, String> stringStringHashtable = JSONUtil.fromJson(SPUtil.getString(UserSettingActivity.this, "stringStringHashtable"));
            // The final null means the upload uses default options.
            uploadManager.put(path, stringStringHashtable.get("key"), stringStringHashtable.get("token"), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info,  JSONObject res) {

                    // On success the page is told which key was stored.
                    if (info.isOK()) {

                        // With key "a/b.jpg" and type 2 this builds
                        // javascript:saveImage('a/b.jpg',2). The key is quoted and type is
                        // inserted as written.
                        final String func = "javascript:saveImage" + "('" + stringStringHashtable.get("key") + "'," + stringStringHashtable.get("type") + ")";
                        webView.loadUrl(func);

                    } else {
                        // On failure no page call is made; the user only sees this toast.
                        Toast.makeText(UserSettingActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }, null);

        }

    }

    /**
     * 点击相机按钮 回调方法
     */
    @Override
    public void onItemClick(View view, int position) {
        // Picks the action from the tapped position, since the adapter reports the add tile as
        // IMAGE_ITEM_ADD.
        switch (position) {
            // The limit is the room left in the selection; with an empty list it is 1 - 0 = 1.
            case IMAGE_ITEM_ADD:
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            // Any real image opens the delete-capable preview at that position, with the adapter's
            // current images; the result returns under REQUEST_CODE_PREVIEW.
            default:
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }
}
