/*
 * Lets the user pick and crop one image, uploads it to Qiniu storage and returns the resulting URL
 * to the calling screen inside an AuthInfo. The type extra chooses the AuthInfo field: "0" uses
 * the licence URL with result code 1001, "1" uses the main URL with 1002. A picked image goes from
 * onActivityResult to GetKeyToken, which stores an upload token and key in the data field, then to
 * upLoadQiNiu, which uploads and finishes with the new URL. Each exit puts authinfo and item on
 * the launching Intent and sets PHONEURL as the result code.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.ImagePickerAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.AuthInfo;
import com.melterix.enjoytimepraisebar.model.TokenAndKey;
import com.melterix.enjoytimepraisebar.newmodel.TransferModel;
import com.melterix.enjoytimepraisebar.utils.GlideImageLoader;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.view.FileUtils;
import com.melterix.enjoytimepraisebar.view.RxDialogLoading;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 上传营业执照
 */
public class UpBusinessImagView extends BaseActivity {

    public static final int REQUEST_CODE_PHONE = 0x8b;
    public static final int REQUEST_CODE_NAME = 110;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 返回给上一页的结果码
     */
    private static int PHONEURL = 1001;
    /**
     * 图片选择结果回调
     */
    public static final int REQUEST_CODE_SELECT = 100;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.sample)
    ImageView sample;
    @Bind(R.id.upload_imag)
    TextView upload_imag;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_content1)
    TextView tv_content1;
    @Bind(R.id.ll_title_bar_back_img_content)
    LinearLayout ll_title_bar_back_img_content;
    private String types;
    private Bitmap bitmapFromPath;
    private UploadManager uploadManager;
    /**
     * Upload key, token and base URL from the server; upLoadQiNiu does nothing while this is null,
     * so a token must be fetched before any upload.
     */
    private TokenAndKey.DataBean data;
    private RxDialogLoading dialog;
    private String qiNiuUrl;
    private String token;
    private String key;
    private int maxImgCount = 1;
    private ArrayList<ImageItem> selImageList;
    private ImagePickerAdapter adapter;
    private String url;
    /**
     * The Intent that launched this screen; results are put on it and passed back, so the caller
     * also receives its original extras.
     */
    private Intent mIntent;
    private AuthInfo authinfo;
    private TransferModel.PosData item;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_up_business_imag_view);
        setShowTitleReturn();//设置展示返回键
        setTitlebartext(getIntent().getStringExtra("titlename"));
        setHiddenRight();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.light), 0);
        types = getIntent().getStringExtra("type");
        mIntent = getIntent();
        // authinfo must be passed in: it is read right away for logging and throughout, so a
        // missing extra throws here.
        authinfo = (AuthInfo) mIntent.getSerializableExtra("authinfo");
        item = (TransferModel.PosData) mIntent.getSerializableExtra("item");
        Log.i("authInf对象", authinfo.getAreacode() + "---" + authinfo.getAreaname() + "---" + authinfo.getMainurl() + "---" + authinfo.getLicene());
        url = getIntent().getStringExtra("url");
        Log.i("UpBusinessImagView", types + "==" + url);
        ((LinearLayout) findViewById(R.id.ll_title_bar_back_img_content)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing the current value back leaves authinfo unchanged, so this button returns
                // it as it arrived or as the last upload set it.
                if ("0".equals(types)) {
                    authinfo.setLicene(authinfo.getLicene());
                } else if ("1".equals(types)) {
                    authinfo.setMainurl(authinfo.getMainurl());
                }
                mIntent.putExtra("authinfo", authinfo);
                mIntent.putExtra("item", item);
                setResult(PHONEURL, mIntent);
                finish();
            }
        });
        if ("0".equals(types)) {
            // PHONEURL is static, so a value set by one instance carries into the next; only types
            // "0" and "1" reset it, and any other type keeps what an earlier screen left.
            PHONEURL = 1001;
            // A stored URL is loaded cropped to fit and hides the sample; without one the built-in
            // picture and the sample are shown.
            if (!TextUtils.isEmpty(authinfo.getLicene())) {
                Picasso.with(this).load(authinfo.getLicene()).centerCrop().fit().into(iv_icon);
                sample.setVisibility(View.GONE);
            } else {
                iv_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.licence));
                sample.setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(types)) {
            PHONEURL = 1002;
            if (!TextUtils.isEmpty(authinfo.getMainurl())) {
                Picasso.with(this).load(authinfo.getMainurl()).centerCrop().fit().into(iv_icon);
                sample.setVisibility(View.GONE);
            } else {
                sample.setVisibility(View.VISIBLE);
                iv_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.main_img));
            }
        }
        tv_content.setText(getIntent().getStringExtra("content"));
        tv_content1.setText(getIntent().getStringExtra("content1"));
        initImagePicker();
        initWidget();
        dialog = new RxDialogLoading(this);
        dialog.setLoadingText("图片上传中");
        uploadManager = new UploadManager();

    }

    private void GetKeyToken(final String path) {
        // Headers carry the session values saved through SPUtil; the reply's status must be
        // "SUCCESS" before the upload starts.
        OkGo.<TokenAndKey>post("http://api.shop.example/app//api/v1/mobile/business/getUploadTokenAndKey")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", SPUtil.getString(this, "token"))
                .headers("timestamp", SPUtil.getString(this, "timestamp"))
                .headers("clientDigest", SPUtil.getString(this, "clientDigest"))
                .headers("type", SPUtil.getString(this, "type"))
                .execute(new JsonCallback<TokenAndKey>(this) {
                    @Override
                    public void onSuccess(Response<TokenAndKey> response) {
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            data = response.body().getData();
                            // The token is kept in the field first because upLoadQiNiu reads key,
                            // token and base URL from it.
                            upLoadQiNiu(path);
                        } else {
                            dialog.cancel();
                            showToast("初始化失败");
                        }
                    }

                    @Override
                    public void onError(Response<TokenAndKey> response) {
                        super.onError(response);
                        // Closes the loading dialog that onActivityResult opened, since no upload
                        // will follow.
                        dialog.cancel();
                    }
                });
    }

    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
    }

    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings apply to every later pick in the app
        // until something changes them.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // maxImgCount is 1, so at most one image comes back per pick.
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(480);                          //保存文件的宽度。单位像素
        imagePicker.setOutPutY(270);                          //保存文件的高度。单位像素

    }

    @Override
    protected void initDate() {

    }

    @OnClick({R.id.upload_imag})
    public void UploadImag(View view) {
        // Request code 100 brings the pick back to onActivityResult, which starts the token fetch.
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // The loading dialog opens before the result code is checked; the token and upload
            // callbacks close it.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                //添加图片返回
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    for (ImageItem item : images) {
                        // Each picked path gets its own token fetch; with the limit of one this is
                        // a single request.
                        GetKeyToken(item.path);
                    }
                }
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                //预览图片返回
                if (data != null && requestCode == 101) {
                    // Request code 101 equals REQUEST_CODE_PREVIEW; this path uploads at once with
                    // the token field as it stands, so nothing is sent if no token was fetched
                    // yet.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    for (ImageItem item : images) {
                        upLoadQiNiu(item.path);
                    }
                }
            }
        }
    }

    /**
     * 上传七牛
     */
    private void upLoadQiNiu(String path) {
        if (data != null) {
            // The previous bitmap is recycled before the next is decoded, so only one decoded
            // image is held at a time.
            if (bitmapFromPath != null) {
                bitmapFromPath.recycle();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmapFromPath = BitmapFactory.decodeFile(path);
            File file = FileUtils.compressImage(bitmapFromPath);
            Log.i("path", path);
            // The upload uses the server's key and token; the trailing null passes no extra upload
            // options.
            uploadManager.put(file, data.getKey(), data.getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    if (info.isOK()) {
                        // The public address is the server's base URL joined directly to the
                        // returned key, with no separator added.
                        qiNiuUrl = data.getUrl() + key;
                        Picasso.with(UpBusinessImagView.this).load(data.getUrl() + key).centerCrop().fit().into(iv_icon);
                        if ("0".equals(types)) {
                            authinfo.setLicene(qiNiuUrl);
                        } else if ("1".equals(types)) {
                            authinfo.setMainurl(qiNiuUrl);
                        }
                        mIntent.putExtra("authinfo", authinfo);
                        mIntent.putExtra("item", item);
                        dialog.cancel();
                        showToast("图片上传成功");
                        // The result is set before finishing, so the caller receives the new URL
                        // under the code chosen in initView.
                        setResult(PHONEURL, mIntent);
                        if ("0".equals(type)) {
                        } else if ("1".equals(type)) {
                            PHONEURL = 1002;
                            iv_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.main_img));
                        }
                        finish();
                    } else {
                        // On failure the dialog closes and the screen stays open, so the user can
                        // pick again.
                        Toast.makeText(UpBusinessImagView.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                        Log.i("七牛", "Upload Fail");
                        dialog.cancel();
                        showToast("图片上传失败");
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                }
            }, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Same result as the title back button: authinfo and item go back with PHONEURL, then the
        // screen finishes.
        if ("0".equals(types)) {
            authinfo.setLicene(authinfo.getLicene());
        } else if ("1".equals(types)) {
            authinfo.setMainurl(authinfo.getMainurl());
        }
        mIntent.putExtra("authinfo", authinfo);
        mIntent.putExtra("item", item);
        setResult(PHONEURL, mIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back pass straight to the superclass.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back is handled here as in onBackPressed, setting the result before finishing.
        if ("0".equals(types)) {
            authinfo.setLicene(authinfo.getLicene());
        } else if ("1".equals(types)) {
            authinfo.setMainurl(authinfo.getMainurl());
        }
        mIntent.putExtra("authinfo", authinfo);
        mIntent.putExtra("item", item);
        setResult(PHONEURL, mIntent);
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
