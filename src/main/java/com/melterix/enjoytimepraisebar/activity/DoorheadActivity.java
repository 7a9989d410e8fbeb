/*
 * Lets the user pick and crop one image, uploads it to cloud storage, and hands the resulting
 * address back to the calling screen. A click opens the picker grid; the picked path goes through
 * GetKeyToken, which fetches an upload key and token and stores them in the shared data field
 * before calling upLoadQiNiu. A successful upload shows the image in iv_icon, sets the result
 * intent and closes the activity. The data field must be filled by a token request before any
 * upload can run.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.TokenAndKey;
import com.melterix.enjoytimepraisebar.utils.GlideImageLoader;
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil;
import com.melterix.enjoytimepraisebar.view.RxDialogLoading;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Screen for uploading a business licence photo, built on the base activity's initView and
 * initDate hooks.
 */
public class DoorheadActivity  extends BaseActivity{
    /**
     * Result code passed to setResult after a successful upload; the caller reads the image
     * address from the "heardurl" extra.
     */
    private static final int DOORHEADURL = 1002;
    @Bind(R.id.iv_icon)     ImageView iv_icon;
    @Bind(R.id.upload_imag) TextView upload_imag;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_NAME = 110;
    public static final int REQUEST_CODE_PHONE = 139;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImagePickerAdapter adapter;
    /**
     * Limits the picker to one image and is also passed to the adapter, so in the normal flow each
     * pick starts a single token request and a single upload.
     */
    private int maxImgCount = 1;               //允许选择图片最大数
    /**
     * Key, token and base address from the last successful token request; null until then, and
     * upLoadQiNiu silently does nothing while it is null.
     */
    private TokenAndKey.DataBean data;
    private UploadManager uploadManager;
    private RxDialogLoading dialog;
    private String key;
    private String token;
    private String url;
    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_doorhead);
        setShowTitleReturn();
        setTitlebartext("上传营业执照");
        setHiddenRight();
        StatusBarUtil.setColor(this,getResources().getColor(R.color.light),0);
        // The picker is set up before the widgets so its selection limit matches the adapter's
        // maximum from the start.
        initImagePicker();
        initWidget();
        dialog = new RxDialogLoading(this);
        dialog.setLoadingText("拼命加载中...");
        // One upload manager is created here and reused for every upload started by this screen.
        uploadManager = new UploadManager();

    }

    /**
     * 获取上传Key和Token
     * @param path  图片地址
     */

    private void GetKeyToken(final String path) {
        // Requests an upload key and token for the given local path; only a body status of
        // "SUCCESS" stores the data and continues to the upload, anything else just shows a toast.
        OkGo.<TokenAndKey>post("http://backend.example/app//api/v1/mobile/business/getUploadTokenAndKey")//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)

                .execute(new DialogCallback<TokenAndKey>(DoorheadActivity.this) {
                    @Override
                    public void onSuccess(Response<TokenAndKey> response) {
                        if("SUCCESS".equals(response.body().getStatus())) {
                            data = response.body().getData();
                            upLoadQiNiu(path);
                        }else{
                            showToast("初始化失败");
                        }
                    }
                });
    }

    /**
     * 初始化数据
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
    }

    /**
     * 初始化相册
     */
    private void initImagePicker() {
        // The picker is a shared instance, so these settings also apply to any later picker screen
        // opened while they are in force.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        // Cropping runs only in single-select mode, which the limit of one guarantees here.
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // The crop frame is 800 by 800 pixels, but the saved file is 480 by 270, so the cropped
        // square is scaled to a wide rectangle on output.
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(480);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(270);                         //保存文件的高度。单位像素
    }

    @Override
    protected void initDate() {

    }

    /**
     * 上传凭证
     * @param v
     */
    @OnClick({R.id.upload_imag})
    public void UploadImag(View v){
        // The grid screen reports back through onActivityResult with REQUEST_CODE_SELECT.
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);              //打开图片选择
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent means the user backed out without a result, so nothing is uploaded.
        if (data != null) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {                 //添加图片返回
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    // Each picked image gets its own token request, and each request uploads only
                    // its own path.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    for (ImageItem imageItem : images){
                        GetKeyToken(imageItem.path);
                    }


                }
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {         //预览图片返回
                // Images coming back from preview skip the token request, so they upload only if a
                // token was already fetched.
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    for (ImageItem imageItem : images){
                        upLoadQiNiu(imageItem.path);
                    }

                }
            }
        }
    }

    /**
     * 上传图片七牛
     * @param path
     */
    private void upLoadQiNiu(String path) {
        // Without a token the upload is skipped with no message to the user.
        if(data!= null) {
            // The last argument passes no extra upload options; the handler runs when the upload
            // finishes or fails.
            uploadManager.put(path, data.getKey(), data.getToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                            Log.i("七牛的数据",data.getKey());
                            // On success the public address is the stored base address followed by
                            // the key returned for the upload.
                            if(info.isOK()) {
                                Log.i("七牛", "Upload Success");
                                Log.i("图片地址", data.getUrl()+key);
                                Picasso.with(DoorheadActivity.this)
                                        .load(data.getUrl()+key)
                                        .centerCrop()
                                        .fit()
                                        .into(iv_icon);
                                // The address goes back to the caller, and finish closes the
                                // screen right after starting the image load.
                                Intent mIntent = new Intent();
                                mIntent.putExtra("heardurl", data.getUrl()+key);
                                setResult(DOORHEADURL , mIntent );
                                finish();

                            } else {
                                // A failed upload leaves the screen open so the user can pick
                                // again.
                                Toast.makeText(DoorheadActivity.this,"图片上传失败",Toast.LENGTH_SHORT).show();
                                Log.i("七牛", "Upload Fail");
                            }
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        }
                    }, null);


        }

    }


}
