/*
 * Looks up a user by mobile number. The user types a number or picks one from contacts, then the
 * search button posts it to queryUserByMobile. On code 20000 the returned data goes to
 * Add_LowerLevelServiceActivity and the message area is hidden; otherwise the area shows the
 * server message. Picking a contact needs READ_CONTACTS: the tv_phone click asks for it on API 23
 * and later, and opens the contact picker once granted. onActivityResult then uses
 * getPhoneContacts to put the chosen contact's phone number into the input.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.SearchModel;

public class SearchActivity extends BaseActivity{


    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.seeting_aino)
    LinearLayout seeting_aino;
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;




    @Override
    protected void initView() {
        setContentView(R.layout.activity_search);
        setTitlebartext("搜索");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();//显示titlebar左侧返回键
        setHiddenRight();//隐藏titlebar右侧按钮
        sethindtitleReturn();//设置返回键点击事件默认关闭当前界面
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();

        // Replaces the title bar's back icon with btn_nav_back.
        ImageView back = (ImageView)findViewById(R.id.title_bar_back_img);
        back.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.btn_nav_back));



        //通讯录
        findViewById(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the permission is missing on API 23 or later, it is requested with request
                // code 100. Below API 23 a missing permission only shows a toast.
                if (ContextCompat.checkSelfPermission(SearchActivity.this,
                        Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            ContextCompat.checkSelfPermission(SearchActivity.this, Manifest.permission
                                    .READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        String[] mPermissionList = new String[]{Manifest.permission.READ_CONTACTS};
                        ActivityCompat.requestPermissions(SearchActivity.this, mPermissionList, 100);
                    } else {

                        showToast("请开启通讯录权限");
                    }
                } else {

                    // Starting the picker sits in a try, so a failure such as no app handling
                    // ACTION_PICK becomes a toast instead of a crash.
                    try {

                        Uri uri = ContactsContract.Contacts.CONTENT_URI;
                        Intent intent = new Intent(Intent.ACTION_PICK, uri);
                        // Request code 0 matches the only case onActivityResult handles.
                        startActivityForResult(intent, 0);
                    }catch (Exception e){

                        showToast("请开启通讯录权限");
                    }

                }
            }
        });


        findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also runs the watcher below, which hides this icon.
                username.setText("");
            }
        });




        //获取焦点，显示光标
        username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cursor shows only while the input has focus.
                if(hasFocus)
                username.setCursorVisible(true);
                else
                    username.setCursorVisible(false);

            }
        });

        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the input holds text.
                if (TextUtils.isEmpty(s.toString())){
                    iv_clear.setVisibility(View.GONE);
                }else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // data is checked before use because the picker can return without an intent.
                // resultCode is not checked here.
                if (data != null) {
                    Uri uri = data.getData();
                    // Only the first slot is used; it stays null when the contact has no phone
                    // number.
                    String[] contacts = getPhoneContacts(uri);
                    username.setText(contacts[0]);
                }
                break;
            default:
                break;

        }
    }


    /**
     * Resolves a picked contact URI to a phone number. It reads the contact's _ID, queries the
     * phone table for rows with that CONTACT_ID, and takes the first row's NUMBER with hyphens and
     * spaces removed; for example "138-0013 8000" becomes "13800138000". It returns a one-slot
     * array, or null when the first query returns no cursor.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[1];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();

        // Failures while reading, such as getString on an empty cursor after moveToFirst, are
        // caught and turned into a toast, leaving the slot null.
        try {
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null) {
                // The inner finally closes the phone cursor even if reading the number throws.
                try {
                    phone.moveToFirst();
                    if (!TextUtils.isEmpty(phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)))) {
                        contact[0] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("-", "").replaceAll(" ", "");

                    }
                } finally {
                    phone.close();
                }
            }
        } catch (Exception e) {
            showToast("请开启手机通讯录权限");
        } finally {
            // The outer cursor is closed on both the success and the exception path.
            cursor.close();
        }
        } else {
            return null;
        }
        return contact;
    }


    @Override
    protected void initDate() {




    }

    /**
     * The click handler passes the work to Search, which reads the input itself.
     */
    @OnClick(R.id.search)
    public void search(View view){


        Search();
    }


    private void Search() {

        // Sends the input text untrimmed as mobile, so leading or trailing spaces go to the
        // server.
        OkGo.<SearchModel>post("http://api.sample-host.example/app//api/v2/mobile/serviceprovider/queryUserByMobile")//
                .tag(this)//
                .params("mobile", username.getText().toString(), new boolean[0])
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .execute(new JsonCallback<SearchModel>(SearchActivity.this) {
                    @Override
                    public void onSuccess(Response<SearchModel> response) {
                        // Success is the string code "20000". Any other code shows the server's
                        // message in the area that the success branch hides.
                        if (("20000").equals(response.body().getCode())) {


                            seeting_aino.setVisibility(View.GONE);

                            SearchModel.DataBean data = response.body().getData();

                            // The DataBean goes in as an extra named data. Intent.putExtra only
                            // accepts it if it is Serializable or Parcelable.
                            startActivity(new Intent(SearchActivity.this, Add_LowerLevelServiceActivity.class)
                            .putExtra("data",data));

                        }else {

                            seeting_aino.setVisibility(View.VISIBLE);
                            text.setText(response.body().getMsg());

                        }
                    }
                });


    }
}
