/*
 * Lets the user pick one of two sex options and saves the choice to the server straight away.
 * initView builds the title bar and marks the current choice from the "sex" intent extra. Each tap
 * on an option row updates the shared username code and its checkmark image. setSex then posts
 * that code and closes the screen when the server reports success.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.UserCode;

public class UserSexActivity extends BaseActivity {


	@Bind(R.id.ll_sex_male)
	LinearLayout ll_sex_male;
	@Bind(R.id.ll_sex_woman)
	LinearLayout ll_sex_woman;
	@Bind(R.id.iv_sex_woman)
	ImageView iv_sex_woman;
	@Bind(R.id.iv_sex_male)
	ImageView iv_sex_male;


	/**
	 * Despite its name, this holds the sex code sent to the server: "1" for the woman row and "0"
	 * for the male row. It stays null when no "sex" extra arrives and no row is tapped.
	 */
	private String username;

	private String sexName;

	@Bind(R.id.title_bar_back_tvs)
	TextView title_bar_back_tvs;

	@Bind(R.id.tv_title_color)
	TextView tv_title_color;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_user_sex);

		setTitlebartext("性别");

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
		Bitmap bitmap =BitmapFactory.decodeResource(getResources(), R.drawable.btn_nav_back);
		title_bar_back_img.setImageBitmap(bitmap);

		title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));

		// An extra of "1" selects woman. Any other non-empty value, for example "2", falls to the
		// else branch and selects male. A missing or empty extra leaves username null and both
		// images as the layout has them.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("sex"))){
			if (getIntent().getStringExtra("sex").equals("1")){
				username = "1";


				iv_sex_woman.setVisibility(View.VISIBLE);
				iv_sex_male.setVisibility(View.GONE);
			}else {
				username = "0";

				iv_sex_woman.setVisibility(View.GONE);
				iv_sex_male.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	protected void initDate() {

	}

	@OnClick({R.id.ll_sex_male,R.id.ll_sex_woman })
	public void SetSex(View view) {
		// Only the two row ids bound by @OnClick reach this method, so one of the two cases sets
		// username before the request.
		switch (view.getId()) {
			case R.id.ll_sex_male:
				username = "0";

				iv_sex_woman.setVisibility(View.GONE);
				iv_sex_male.setVisibility(View.VISIBLE);

				break;

			case R.id.ll_sex_woman:
				username = "1";

				iv_sex_woman.setVisibility(View.VISIBLE);
				iv_sex_male.setVisibility(View.GONE);
				break;

			default:
				break;
		}

		// Saving happens on every tap, with no separate confirm step.
		setSex();

	}


	private void setSex(){

		PostRequest<UserCode> route = OkGo.<UserCode>post("http://app.example/service//api/v2/mobile/user/changeUserSex")
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params("sex",username);
		route.execute(new JsonCallback<UserCode>(this) {
			@Override
			public void onSuccess(Response<UserCode> response) {
				// The server signals success with the code string "20000". On success, data
				// carries the message shown before closing. Any other code keeps the screen open
				// and shows msg instead.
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
