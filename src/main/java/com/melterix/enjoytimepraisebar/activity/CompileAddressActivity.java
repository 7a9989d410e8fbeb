/*
 * Screen for viewing and editing the user's mailing address. initView builds the title bar, wires
 * the save action and starts a request that fills the form from the stored address. initDate
 * parses a bundled province/city/district JSON asset into three nested lists and builds a
 * three-level picker from them. isLoaded gates opening that picker. Choosing in the picker sets
 * province_name, city_name and district_name. Those three fields are shared with the fetch, which
 * can overwrite them, and with the save request, which sends them.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.newmodel.JsonBean;
import com.melterix.enjoytimepraisebar.newmodel.MailAddress;
import com.melterix.enjoytimepraisebar.newmodel.Msg;
import com.melterix.enjoytimepraisebar.utils.GetJsonDataUtil;
import com.melterix.enjoytimepraisebar.view.MyPopupWindow;

import java.util.ArrayList;

import org.json.JSONArray;

public class CompileAddressActivity extends BaseActivity {

    @Bind(R.id.title_bar_back_tvs)
    TextView title_bar_back_tvs;
    @Bind(R.id.ll_select_address)
    LinearLayout ll_select_address;
    @Bind(R.id.ed_address_name)
    EditText ed_address_name;
    @Bind(R.id.tv_address_mobile)
    EditText tv_address_mobile;
    @Bind(R.id.tv_select_address)
    TextView tv_select_address;
    @Bind(R.id.tv_address_content)
    TextView tv_address_content;
    private MyPopupWindow popup;
    /**
     * The three lists stay parallel by index. options2Items.get(p) holds the cities of province p,
     * and options3Items.get(p).get(c) holds the districts of city c in province p.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Set only after the three lists are filled and pvOptions is built. While it is false,
     * pvOptions is still null and SelectAddress shows a wait toast instead of opening the picker.
     */
    private boolean isLoaded = false;
    /**
     * Filled either by a picker selection or by getMailAddress, whichever runs last. upDataAddress
     * sends their current values.
     */
    private String province_name;
    private String city_name;
    private String district_name;
    private MailAddress.Databen data;
    private String tx;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_compile_address);
        setTitlebartext("我的邮寄地址");
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitleColor(getResources().getColor(R.color.white));
        setShowTitleReturn();
        setHiddenRight();
        sethindtitleReturn();
        TvColormFinish(getResources().getColor(R.color.light));
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();//全局设置状态栏暗色调启用黑色字体
        ImageView back = (ImageView) findViewById(R.id.title_bar_back_img);
        back.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_nav_back));
        title_bar_back_tvs.setText("保存");
        title_bar_back_tvs.setVisibility(View.VISIBLE);
        title_bar_back_tvs.setTextColor(getResources().getColor(R.color.light));
        // Saving requires a non-empty name first and then a non-empty phone. Each missing value
        // gets its own toast and no request is sent. The address fields are not checked here.
        title_bar_back_tvs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(ed_address_name.getText().toString())){
                    if(!TextUtils.isEmpty(tv_address_mobile.getText().toString())){
                        upDataAddress();
                    }else{
                        showToast("请输入收件人电话");
                    }
                }else{
                    showToast("请输入收件人姓名");
                }
            }
        });
        // The stored address is requested as soon as the view is set up, independently of the
        // picker data parsed in initDate.
        getMailAddress();
    }

    private void upDataAddress() {
        // Posts the form's name, detail address and phone along with the three region names held
        // in fields. If the user never picked a region and no address was loaded, those fields are
        // still null when sent.
        OkGo.<Msg>post("http://backend.example/service//api/v2/mobile/user/changeMailAdress")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("name",ed_address_name.getText().toString())
                .params("address",tv_address_content.getText().toString())
                .params("province_name",province_name)
                .params("city_name",city_name)
                .params("district_name",district_name)
                .params("mobile",tv_address_mobile.getText().toString())
                .execute(new JsonCallback<Msg>(this) {
                    @Override
                    public void onSuccess(Response<Msg> response) {
                        // Only a body code of 20000 shows the image toast with the returned data,
                        // closes the screen and hides the keyboard. Any other code shows the
                        // server message and keeps the form open.
                        if("20000".equals(response.body().getCode())){
                            showImgToast(response.body().getData(), getResources().getDrawable(R.drawable.ico_toast_success));
                            finish();
                            hintKbTwo();
                        }else{
                            showToast(response.body().getMsg());
                        }
                    }
                });
    }

    @Override
    protected void initDate() {
        // runOnUiThread runs the Runnable at once when the caller is already on the main thread.
        // Otherwise it queues it there, so the asset parsing and picker build both happen on the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        });

    }


    @OnClick({R.id.ll_select_address})
    public void SelectAddress(View view){
        switch (view.getId()){
            case R.id.ll_select_address:
                // hintKbTwo runs before the picker opens, so the wheels are not covered by the
                // keyboard.
                if (isLoaded) {
                    hintKbTwo();
                    //弹出选择器
                    pvOptions.show();
                } else {
                    Toast.makeText(this, "请等待数据解析", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    //构建三级地区选择器
    private void showPickerView() {

        // The listener receives one index per wheel and resolves each level on its own. A failure
        // at one level does not stop the others from being set.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                try {
                    // An IndexOutOfBoundsException from an out-of-range index lands in the catch,
                    // which stores a single space rather than an empty string.
                    province_name = options1Items.get(options1) == null
                            ? "" : "" + options1Items.get(options1);
                } catch (Exception e) {
                    province_name = " ";
                }
                try {
                    city_name = options2Items.get(options1).get(options2) == null
                            ? "" : "" + options2Items.get(options1).get(options2);
                } catch (Exception e) {
                    city_name = " ";
                }

                // A city with no districts has an empty list at options3Items.get(p).get(c). For
                // example, picking indexes 0, 1, 0 for such a city makes get(0) throw, and
                // district_name becomes " ".
                try {
                    district_name = options3Items.get(options1).get(options2).get(options3) == null
                            ? "" : "" + options3Items.get(options1).get(options2).get(
                            options3);
                } catch (Exception e) {
                    district_name = " ";
                }

                // The picked names are joined without separators. getMailAddress instead joins the
                // loaded names with single spaces.
                tv_select_address.setText(province_name + city_name + district_name);
                tv_select_address.setTextColor(getResources().getColor(R.color.tv_color));
            }
        })

                .setTitleText("地区选择")
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)//设置滚轮文字大小
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        // The lists are passed after they are fully built. setPicker takes them at this point, so
        // showPickerView must run only after initJsonData has filled them.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    private void initJsonData() {//解析数据

        // Reads the asset text. parseData turns it into beans and returns an empty list on bad
        // JSON, which leaves the picker with no entries.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        for (JsonBean bean : jsonBean) {
            options1Items.add(bean.getName());
        }

        // Each pass over a province adds exactly one city list and one district-list-of-lists.
        // This keeps options2Items and options3Items aligned with the province indexes in
        // options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）


            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCity().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // A city whose area list is null or empty still gets an empty district list, so
                // every city index has an entry at the third level.
                if (jsonBean.get(i).getCity().get(c).getArea() != null
                        && jsonBean.get(i).getCity().get(c).getArea().size() != 0) {

                    for (int i1 = 0; i1 < jsonBean.get(i).getCity().get(c).getArea().size(); i1++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCity().get(c).getArea().get(i1).getName();

                        City_AreaList.add(AreaName);//添加该城市的地区
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // The flag is set before the picker is built, but because both steps run in the same
        // main-thread call, no click can be handled between them.
        isLoaded = true;
        showPickerView();
    }

    /**
     * Each array element is re-serialised and mapped to a JsonBean on its own. Any exception ends
     * parsing and returns the beans collected so far, for example two beans if the third element
     * fails.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void getMailAddress(){
        // The address fetch uses OkGo's first-cache-then-request mode, and the form is only filled
        // when the body code is 20000 and the data is not null.
        OkGo.<MailAddress>post("http://backend.example/service//api/v2/mobile/user/getMailAddress").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<MailAddress>(this) {
                    @Override
                    public void onSuccess(Response<MailAddress> response) {
                        if("20000".equals(response.body().getCode())){
                            MailAddress.Databen AddressData = response.body().getData();
                            if(AddressData != null){
                                data = response.body().getData();
                                // Null values become empty strings. The cursor is moved to the end
                                // of the name only when the name is non-empty.
                                ed_address_name.setText(AddressData.getName() == null ? "" : AddressData.getName());
                                if(!TextUtils.isEmpty(AddressData.getName())){
                                    ed_address_name.setSelection(AddressData.getName().length());
                                }
                                tv_address_mobile.setText(AddressData.getMobile() == null ? "" : AddressData.getMobile());
                                tv_address_content.setText(AddressData.getAddress() == null ? "" : AddressData.getAddress());
                                province_name = AddressData.getProvince_name() == null ? "" : AddressData.getProvince_name();
                                city_name = AddressData.getCity_name() == null ? "" : AddressData.getCity_name();
                                district_name = AddressData.getDistrict_name() == null ? "" : AddressData.getDistrict_name();
                                // Overwrites any region already chosen in the picker if the
                                // response arrives after the selection.
                                tv_select_address.setText(province_name + " " + city_name + " " + district_name);
                            }
                        }
                    }
                });
    }
}
