/*
 * Shows the user's profile, lets them open an editor for each field, and replaces the avatar with
 * an uploaded picture. initView sets up the title bar, the image picker, the upload manager and
 * the loading dialog. Each onResume fetches the profile, and setInfo fills the rows, choosing for
 * each value a prompt or the value and whether the row can still be edited. OnBtn opens the editor
 * screens. A picked image goes from onActivityResult to GetKeyToken, then upLoadQiNiu, then
 * upDataimg, which saves the new URL and fetches the profile again. userData and the token field
 * data are written by network callbacks and read by later clicks and uploads.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.adapter.ImagePickerAdapter;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.TokenAndKey;
import com.melterix.enjoytimepraisebar.newmodel.UserCode;
import com.melterix.enjoytimepraisebar.newmodel.UserInfo;
import com.melterix.enjoytimepraisebar.utils.GlideImageLoader;
import com.melterix.enjoytimepraisebar.utils.SPUtil;
import com.melterix.enjoytimepraisebar.view.FileUtils;
import com.melterix.enjoytimepraisebar.view.RoundImageView;
import com.melterix.enjoytimepraisebar.view.RxDialogLoading;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class UserDataActivity extends BaseActivity {

	@Bind(R.id.ll_name)
	LinearLayout ll_name;
	@Bind(R.id.ll_servicer_level)
	LinearLayout ll_servicer_level;
	@Bind(R.id.ll_area)
	LinearLayout ll_area;
	@Bind(R.id.ll_sex)
	LinearLayout ll_sex;
	@Bind(R.id.ll_wechat)
	LinearLayout ll_wechat;
	@Bind(R.id.ll_servicer)
	LinearLayout ll_servicer;
	@Bind(R.id.ll_mobile)
	LinearLayout ll_mobile;
	@Bind(R.id.ll_inviter)
	LinearLayout ll_inviter;
	@Bind(R.id.user_icon)
	RoundImageView user_icon;
	@Bind(R.id.tv_name)
	TextView name;
	@Bind(R.id.tv_moblie)
	TextView moblie;
	@Bind(R.id.tv_sex)
	TextView sex;
	@Bind(R.id.tv_wechat)
	TextView wechat;
	@Bind(R.id.tv_service)
	TextView service;
	@Bind(R.id.tv_area)
	TextView area;
	@Bind(R.id.tv_service_title)
	TextView tv_service_title;
	@Bind(R.id.iv_wechat)
	ImageView iv_wechat;
	@Bind(R.id.tv_inviter)
	TextView tv_inviter;
	@Bind(R.id.ll_view)
	LinearLayout ll_view;
	@Bind(R.id.tv_level)
	TextView tv_level;
	@Bind(R.id.iv_wechat_jiant)
	ImageView iv_wechat_jiant;
	@Bind(R.id.iv_area_jiant)
	ImageView iv_area_jiant;
	@Bind(R.id.tv_sp_title)
	TextView tv_sp_title;
	@Bind(R.id.ll_mailing_address)
	LinearLayout ll_mailing_address;
	@Bind(R.id.tv_contact_title)
	TextView tv_contact_title;
	@Bind(R.id.ll_top_sp)
	LinearLayout ll_top_sp;
	@Bind(R.id.top_sp_title)
	TextView top_sp_title;
	@Bind(R.id.top_sp_name)
	TextView top_sp_name;
	@Bind(R.id.tv_mailing_address)
	TextView tv_mailing_address;
	@Bind(R.id.iv_name_back)
	ImageView iv_name_back;

	/**
	 * The adapter is built over selImageList with the same one-image limit as the picker. No view
	 * in this class shows it.
	 */
	private ImagePickerAdapter adapter;
	private ArrayList<ImageItem> selImageList;
	/**
	 * A limit of one image is passed to both the picker and the adapter, so each pick starts at
	 * most one upload.
	 */
	private int maxImgCount = 1;
	/**
	 * Passed with the picker launch, and checked in onActivityResult for the RESULT_CODE_ITEMS
	 * path.
	 */
	public static final int REQUEST_CODE_SELECT = 100;
	/**
	 * Checked in onActivityResult only for the RESULT_CODE_BACK path.
	 */
	public static final int REQUEST_CODE_PREVIEW = 101;

	/**
	 * Null until the first profile fetch succeeds. OnBtn skips every editor launch while it is
	 * null.
	 */
	private UserInfo.DataBean userData;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_user_data);
		setTitlebartext("个人资料");
		setTitleTextCoclr(getResources().getColor(R.color.blacks));
		setTitleColor(getResources().getColor(R.color.white));
		setShowTitleReturn();
		setHiddenRight();
		sethindtitleReturn();
		TvColormFinish(getResources().getColor(R.color.light));
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
		ImageView img=(ImageView) findViewById(R.id.title_bar_back_img);
		img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R
				.drawable.btn_nav_back));
		// Only a stored APPID of exactly "1" swaps in this drawable. An absent or empty value
		// leaves the layout's default in place.
		if(!TextUtils.isEmpty(SPUtil.getString(this,"APPID"))){
			if("1".equals(SPUtil.getString(this,"APPID"))){
				user_icon.setImageDrawable(getResources().getDrawable(R.drawable.btn_date_head_zan));
			}
		}
		initImagePicker();
		initWidget();
		// Has to exist before any upload, because upLoadQiNiu calls put on it without a null
		// check.
		uploadManager = new UploadManager();
		dialog=new RxDialogLoading(this);
		dialog.setLoadingText("图片上传中");
		// A long press on the service row copies the shown service text to the clipboard and
		// confirms with a toast. Returning false leaves the long press unconsumed.
		ll_servicer.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
				cm.setText(service.getText().toString());
				showImgToast("复制成功",getResources().getDrawable(R.drawable.ico_toast_success));
				return false;
			}
		});

	}

	private void initWidget() {
		selImageList = new ArrayList<>();
		adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
	}
	/**
	 * The profile is fetched again each time the screen returns, so a value changed in an editor
	 * activity shows up without extra wiring.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getUserInfo();
	}

	private  void getUserInfo(){
		OkGo.<UserInfo>post("http://server.example/app//api/v2/mobile/user/getUserDataInfo_new")
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(new JsonCallback<UserInfo>(UserDataActivity.this) {
					@Override
					public void onSuccess(Response<UserInfo> response) {
						// Only a response whose code equals "20000" updates userData and the rows.
						// Any other code shows the server message and leaves the previous values
						// on screen.
						if("20000".equals(response.body().getCode())){
							userData=response.body().getData();
							setInfo(userData);
						}else {
							showToast(response.body().getMsg());
						}
					}
				});
	}

	/**
	 * Each text row follows one pattern: an empty value shows a prompt in main_bb, and a filled
	 * value shows itself in bluish. Name stays editable while isChange_nickname is true. Wechat
	 * and area rows can be edited only while empty; once set, the row is disabled and its arrow
	 * hidden.
	 */
	private void setInfo(UserInfo.DataBean data){
		if (TextUtils.isEmpty(data.getNickname())) {
			name.setText("请填写");
			name.setTextColor(getResources().getColor(R.color.main_bb));
		}else {
			name.setText(data.getNickname());
			name.setTextColor(getResources().getColor(R.color.bluish));
		}
		if (data.isChange_nickname()){
			ll_name.setEnabled(true);
			iv_name_back.setVisibility(View.VISIBLE);
		}else {
			ll_name.setEnabled(false);
			iv_name_back.setVisibility(View.GONE);
		}
		// The mail address field holds a flag, not an address. Only the exact string "true" clears
		// the text; null, empty or anything else shows the "not filled" prompt.
		if (!TextUtils.isEmpty(data.getMail_address()) && "true".equals(data.getMail_address())){
			tv_mailing_address.setText("");
		}else
			tv_mailing_address.setText("未填写");
		if (TextUtils.isEmpty(data.getSex())) {
			sex.setText("请选择");
			sex.setTextColor(getResources().getColor(R.color.main_bb));
		} else {
			sex.setText(data.getSexstr());
			sex.setTextColor(getResources().getColor(R.color.bluish));
		}


		if(TextUtils.isEmpty(data.getMobile())){
			moblie.setText("请填写");
			moblie.setTextColor(getResources().getColor(R.color.main_bb));
		}else {
			moblie.setText(data.getMobile());
			moblie.setTextColor(getResources().getColor(R.color.bluish));
		}
		if(TextUtils.isEmpty(data.getWechat())){
			wechat.setText("请填写");
			wechat.setTextColor(getResources().getColor(R.color.main_bb));
			ll_wechat.setEnabled(true);
			iv_wechat_jiant.setVisibility(View.VISIBLE);
		}else {
			ll_wechat.setEnabled(false);
			iv_wechat_jiant.setVisibility(View.GONE);
			wechat.setText(data.getWechat());
			wechat.setTextColor(getResources().getColor(R.color.bluish));
		}
		// An empty up_type shows the servicer row and hides ll_view. A value of "0" shows the
		// wechat icon with the contact, or hides the inviter row when no contact is given. Any
		// other value shows the phone icon.
		if(!TextUtils.isEmpty(data.getUp_type())){
			if(!TextUtils.isEmpty(data.getContact_title())){
				tv_contact_title.setText(data.getContact_title());
			}
			ll_inviter.setVisibility(View.VISIBLE);
			if("0".equals(data.getUp_type())){
				if(!TextUtils.isEmpty(data.getUp_contact())){
					iv_wechat.setImageDrawable(getResources().getDrawable(R.drawable.ico_date_wechat));
					tv_inviter.setText(data.getUp_contact());
					ll_view.setVisibility(View.VISIBLE);
				}else {
					ll_inviter.setVisibility(View.GONE);
				}
			}else {
				iv_wechat.setImageDrawable(getResources().getDrawable(R.drawable.ico_date_phone));
				tv_inviter.setText(data.getUp_contact());
				ll_view.setVisibility(View.VISIBLE);
			}
		}else {
			ll_servicer.setVisibility(View.VISIBLE);
			ll_view.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(data.getRecomment_name())) {
			ll_servicer_level.setVisibility(View.GONE);
		}else {
			ll_servicer_level.setVisibility(View.VISIBLE);
			tv_level.setText(data.getRecomment_name());
		}
		// This check runs after the up_type block, so ll_view keeps the visibility set here
		// whatever that block chose.
		if(data.isSp()){
			tv_sp_title.setText(data.getUp_title());
			ll_view.setVisibility(View.VISIBLE);
		}else {
			ll_view.setVisibility(View.GONE);
		}

		// Both province and city are needed to count as set. For example, a province with an empty
		// city still shows the prompt and keeps the row tappable. When both are present, the pair
		// is kept in areasttr and cityStr.
		if (TextUtils.isEmpty(data.getProvince_name())||TextUtils.isEmpty(data.getCity_name())) {
			area.setText("请选择");
			iv_area_jiant.setVisibility(View.VISIBLE);
			area.setTextColor(getResources().getColor(R.color.main_bb));
			ll_area.setEnabled(true);
		}else {
			ll_area.setEnabled(false);
			areasttr=data.getProvince_name();
			cityStr=data.getCity_name();
			area.setText(areasttr+" "+cityStr);
			area.setTextColor(getResources().getColor(R.color.bluish));
			iv_area_jiant.setVisibility(View.GONE);
		}
		// An empty head image URL is passed as null, so Picasso shows the placeholder without
		// making a request. A failed load shows the same drawable.
		Picasso.with(UserDataActivity.this).load(TextUtils.isEmpty(userData.getHeadimg()) ? null : userData.getHeadimg())
				.error(R.drawable.btn_date_head_zan)
				.placeholder(R.drawable.btn_date_head_zan)
				.fit()
				.into(user_icon);
		if(!TextUtils.isEmpty(data.getTop_sp_name())){
			ll_top_sp.setVisibility(View.VISIBLE);
			top_sp_name.setText(data.getTop_sp_name());
			top_sp_title.setText(data.getTop_sp_title());
		}else {
			ll_top_sp.setVisibility(View.GONE);
		}
		// This sets ll_servicer's visibility again after the up_type block, so a non-empty
		// up_spname alone decides whether the service row shows.
		if(!TextUtils.isEmpty(data.getUp_spname())){
			ll_servicer.setVisibility(View.VISIBLE);
			service.setText(data.getUp_spname());
			tv_service_title.setText(data.getSp_title());
		}else {
			ll_servicer.setVisibility(View.GONE);
		}


	}


	@Override
	protected void initDate() {

	}
	/**
	 * Sets up the shared picker instance for a single rectangular crop. The crop frame is 800 by
	 * 800, and the saved output is 480 by 270.
	 */
	private void initImagePicker() {
		ImagePicker imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoader());
		imagePicker.setShowCamera(true);
		imagePicker.setCrop(true);
		imagePicker.setSaveRectangle(true);
		imagePicker.setSelectLimit(maxImgCount);
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);
		imagePicker.setFocusWidth(800);
		imagePicker.setFocusHeight(800);
		imagePicker.setOutPutX(480);
		imagePicker.setOutPutY(270);
		imagePicker.getSelectedImages();
	}

	private String areasttr,cityStr;
	/**
	 * The editor rows do nothing until userData has loaded. The avatar row needs no profile data
	 * and always opens the picker.
	 */
	@OnClick({R.id.ll_name,R.id.ll_servicer_level,R.id.ll_area,R.id.user_icon,R.id.ll_sex,R.id.ll_wechat,R.id.ll_mailing_address})
	public void OnBtn(View view) {
		switch (view.getId()) {
			case R.id.ll_wechat:
				if(userData!=null){
					Intent intent = new Intent(this, UserWeCatActivity.class)
							.putExtra("wechat", userData.getWechat());
					startActivity(intent);
				}

				break;
			case R.id.ll_name:

				if(userData!=null){
					Intent intent = new Intent(this, UserNamesActivity.class)
							.putExtra("name", userData.getNickname());
					startActivity(intent);
				}
				break;
			case R.id.ll_area:
				if(userData!=null){
					Intent intent = new Intent(this, UserAreaActivity.class)
							.putExtra("area", userData);
					startActivity(intent);
				}
				break;
			case R.id.user_icon:
				// Started for a result, so the chosen image comes back through onActivityResult
				// with REQUEST_CODE_SELECT.
				Intent intentimg = new Intent(this, ImageGridActivity.class);
				startActivityForResult(intentimg, REQUEST_CODE_SELECT);
				break;
			case R.id.ll_sex:
				if(userData!=null){
					Intent intent = new Intent(this, UserSexActivity.class)
							.putExtra("sex", userData.getSex());
					startActivity(intent);
				}

				break;
			case R.id.ll_mailing_address:
				if(userData!=null){
					Intent intent ;
					// A mail address flag of "true" opens the existing-address screen. Any other
					// value opens the screen for entering one.
					if ("true".equals(userData.getMail_address()))
					{
						intent = new Intent(this, MailingAddressActivity.class);
					}else {
						intent = new Intent(this, CompileAddressActivity.class);
					}
					startActivity(intent);
				}
				break;

		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		hintKbTwo();
	}

	/**
	 * Any non-null result shows the loading dialog first, and the later steps dismiss it. The
	 * result code picks which extra holds the images, and each image path starts its own token
	 * request.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			if(null!=dialog&&!dialog.isShowing()){
				dialog.show();
			}
			if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
				if (data != null && requestCode == REQUEST_CODE_SELECT) {
				    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
					for (ImageItem imageItem: images) {
						GetKeyToken(imageItem.path);
					}
				}
			} else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
				if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
					ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
					for (ImageItem imageItem: images) {
						GetKeyToken(imageItem.path);
					}
				}
			}
		}
	}
	/**
	 * Upload key, token and base URL from the latest token response. upLoadQiNiu reads it, and
	 * each new response overwrites it.
	 */
	private TokenAndKey.DataBean data;


	/**
	 * Requests an upload key and token for one path. On success it stores them in data and then
	 * uploads. On failure it shows a toast and dismisses the dialog, so the chain stops there.
	 */
	private void GetKeyToken(String path){
		OkGo.<TokenAndKey>post("http://server.example/app//api/v2/mobile/user/getUploadTokenAndKey")
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(new JsonCallback<TokenAndKey>(UserDataActivity.this) {
					@Override
					public void onSuccess(Response<TokenAndKey> response) {
						if("20000".equals(response.body().getCode())){
							data=response.body().getData();
							upLoadQiNiu(path);
						}else {
							showToast("初始化失败");
							if(null!=dialog&&dialog.isShowing()){
								dialog.dismiss();
							}
						}
					}
				});
	}
	private UploadManager uploadManager;
	private RxDialogLoading dialog;
	/**
	 * Does nothing until data holds a token. The picked file is decoded, compressed with
	 * FileUtils, and uploaded under the server-issued key and token.
	 */
	private void upLoadQiNiu(String path){
		if(data!=null){
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			File file1 =FileUtils.compressImage(bitmap);
			Log.i("path",path);
     	     uploadManager.put(file1, data.getKey(), data.getToken(), new UpCompletionHandler() {
				@Override
				public void complete(String key, ResponseInfo info, JSONObject res) {
					if (info.isOK()) {
						// The public URL is the base URL followed by the returned key; for
						// example, "u/" and "k" give "u/k". The new image is shown before the
						// server has saved it.
						Picasso.with(UserDataActivity.this).load(data.getUrl()+key)
								.centerCrop()
								.fit()
								.into(user_icon);
						if(null!=dialog&&dialog.isShowing()){
							dialog.dismiss();
						}
						// The server learns of the new avatar only through this call. The upload
						// alone does not change the profile.
						upDataimg(data.getUrl()+key);

					} else {
						Toast.makeText(UserDataActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
						Log.i("七牛", "Upload Fail");
						showToast("图片上传失败");
						if(null!=dialog&&dialog.isShowing()){
							dialog.dismiss();
						}
					}
					Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
				}
			},null);
		}
	}
	/**
	 * Shows the dialog again if it was dismissed, then posts the new avatar URL. On a code of
	 * "20000" it shows the response data as a toast and fetches the profile again.
	 */
	private void upDataimg(String url) {
		if(null!=dialog&&!dialog.isShowing()){
			dialog.show();
			dialog.setLoadingText("图片上传中..");
		}
		OkGo.<UserCode>post("http://server.example/app//api/v2/mobile/user/changeUserHeadImg")
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params("url",url)
				.execute(new JsonCallback<UserCode>(UserDataActivity.this) {
					@Override
					public void onSuccess(Response<UserCode> response) {
						if("20000".equals(response.body().getCode())){
							showImgToast(response.body().getData(),getResources().getDrawable(R.drawable.ico_toast_success));
							// Reloading the profile makes setInfo load the saved head image, so
							// the screen matches what the server stored.
							getUserInfo();
							if(null!=dialog&&dialog.isShowing()){
								dialog.dismiss();
							}
						}else {
							showToast(response.body().getMsg());
							if(null!=dialog&&dialog.isShowing()){
								dialog.dismiss();
							}
						}
					}
				});
	}
}
