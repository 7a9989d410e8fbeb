/*
 * Lets the user enter a WeChat ID and save it to the server. initView prefills the field from the
 * "wechat" intent extra. The title-bar text view stays enabled and coloured only while the field
 * is non-empty, and a clear button shows while there is text. The right "完成" button asks for
 * confirmation, warning that the ID cannot be changed once saved. Only on confirm does setWechat
 * post the field's current text, closing the screen on success.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.UserCode;

public class UserWeCatActivity extends BaseActivity {


	@Bind(R.id.title_bar_back_tvs)
	TextView title_bar_back_tvs;


	@Bind(R.id.username)
	EditText username;
	@Bind(R.id.iv_cancel)
	ImageView iv_cancel;
	@Bind(R.id.tv_title_color)
	TextView tv_title_color;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_user_we_cat);

		setTitlebartext("微信号");

		setTitleTextCoclr(getResources().getColor(R.color.blacks));
		setTitleColor(getResources().getColor(R.color.white));
		setShowTitleReturn();
		setHiddenRight();
		sethindtitleReturn();
		tv_title_color.setText("取消");
		TvColormFinish(getResources().getColor(R.color.light));

		ImmersionBar.with(this)
				.statusBarDarkFont(true, 0.2f)
				.init();

		ImageView title_bar_back_img = (ImageView) findViewById(R.id.title_bar_back_img);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back);
		title_bar_back_img.setImageBitmap(bitmap);
		title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));

		setShowRight("完成", new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AccomplishDialog("确定保存","温馨提示","微信号填写后不可修改，您确定保存吗？", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setWechat();
						hintKbTwo();
					}
				});


			}
		});

		// With a prefilled ID, the title-bar text starts enabled in the light colour. Without one,
		// it starts disabled and greyed with light_8, the same two states the watcher below
		// toggles.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("wechat"))){
			username.setText(getIntent().getStringExtra("wechat"));
			title_bar_back_tvs.setEnabled(true);
			title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
		}else {
			title_bar_back_tvs.setEnabled(false);
			title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light_8));
		}

		// Puts the cursor after any prefilled text so typing appends to it.
		username.setSelection(username.getText().toString().length());
		// The watcher is attached after the prefill, so the setText above does not trigger it and
		// iv_cancel keeps its layout visibility until the first edit.
		username.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (TextUtils.isEmpty(s.toString())) {
					iv_cancel.setVisibility(View.GONE);
					title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light_8));
					title_bar_back_tvs.setEnabled(false);
				} else {
					title_bar_back_tvs.setEnabled(true);
					iv_cancel.setVisibility(View.VISIBLE);
					title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});


		iv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clearing the text fires the watcher, which hides this button and disables the
				// title-bar text.
				username.setText("");
			}
		});
	}

	@Override
	protected void initDate() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the soft keyboard the EditText may have opened, as the confirm handler also does
		// after saving.
		hintKbTwo();
	}


	private void setWechat(){

		PostRequest<UserCode> route = OkGo.<UserCode>post("http://app.example/service//api/v2/mobile/user/changeUserWechat")
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params("wechat",username.getText().toString());
		route.execute(new JsonCallback<UserCode>(this) {
			@Override
			public void onSuccess(Response<UserCode> response) {
				// A "20000" code means the ID was saved: data is shown as a success toast and the
				// screen closes. Otherwise msg is shown and the user can edit and retry.
				if("20000".equals(response.body().getCode())){
					showImgToast(response.body().getData(),getResources().getDrawable(R.drawable.ico_toast_success));
					finish();
				}else {
					showImgToast(response.body().getMsg(),getResources().getDrawable(R.drawable.ico_toast_warn));
				}
			}

		});
	}


}
