/*
 * Runs the enterprise-user application form. It gathers an area, an industry and several uploaded
 * documents into one OpenAuthInfoModel, then posts them for review. The model arrives in the
 * launching intent and is passed to child screens. After each child returns, the model is reloaded
 * from the JSON draft saved under the "EnterUser" preference key, and setData repaints every row
 * from it. Area and industry are chosen in two popup lists, each filled by a POST request. A
 * server-side switch decides whether a one-shot AMap location fix is needed before submission.
 */
package com.melterix.enjoytimepraisebar.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.location.AMapLocationQualityReport
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.valraren.zanbei.domain.authinfo.OpenAuthInfoModel
import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.adapter.AreaAdapter
import com.melterix.enjoytimepraisebar.adapter.CategoryAdapter
import com.melterix.enjoytimepraisebar.base.BaseActivity
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter
import com.melterix.enjoytimepraisebar.base.BaseViewHolder
import com.melterix.enjoytimepraisebar.callback.DialogCallback
import com.melterix.enjoytimepraisebar.callback.JsonCallback
import com.melterix.enjoytimepraisebar.model.AreaInfo
import com.melterix.enjoytimepraisebar.model.CategoryIndustry
import com.melterix.enjoytimepraisebar.model.Code
import com.melterix.enjoytimepraisebar.newmodel.LocationCode
import com.melterix.enjoytimepraisebar.utils.JSONUtil
import com.melterix.enjoytimepraisebar.utils.SPUtil
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil
import com.melterix.enjoytimepraisebar.utils.UtilsStatus
import com.melterix.enjoytimepraisebar.utils.ZbDialog
import com.melterix.enjoytimepraisebar.utils.rolling.Utils
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager
import com.melterix.enjoytimepraisebar.view.MyPopupWindow
import kotlinx.android.synthetic.main.activity_enterprise_users.*

class EnterpriseUsersActivity : BaseActivity(), View.OnClickListener {
    private var area_cancel: ImageView? = null
    var tab_1: TextView? = null
    var tab_3: TextView? = null
    var tab_2: TextView? = null

    // Receives the concatenated area codes when an area chain reaches a level with no children. It
    // is emptied only when the area popup is opened in showArea.
    internal var stringBuffer = StringBuffer()
    private var tab1_level: Int = 0
    private var tab1id: Int = 0
    private var tab2_level: Int = 0
    private var tab2id: Int = 0
    private var tab3_level: Int = 0
    private var tab3id: Int = 0
    // Holds the id and name of the industry item tapped most recently. Both values are also copied
    // into the model as category and categoryName.
    internal var category_id: String? = null
    internal var chooseCategory: String? = null
    // Holds one slot per area level: index 0 for level 1, index 1 for level 2 and index 2 for
    // level 3. Each slot holds "adcode," or "name-", so plain concatenation gives a trailing
    // separator that is trimmed later.
    internal var areacode = arrayOf("", "", "")
    internal var areaname = arrayOf("", "", "")
    // Receives the concatenated area names in the same pass that fills stringBuffer.
    var chooseArea = StringBuffer()
    var popupWindowList: MyPopupWindow? = null
    var classificationPopoWindow: MyPopupWindow? = null
    var recy_view: RecyclerView? = null
    var classificationrecy_view: RecyclerView? = null
    // Backs the area adapter. initArea clears it and refills it in place, so the adapter and this
    // list must stay the same instance.
    val aradlist: ArrayList<AreaInfo.MessageBean> = ArrayList()
    // Receives each area item the user taps. It is cleared when a leaf level is reached, and
    // nothing else in this class reads it.
    var tablist: MutableList<AreaInfo.MessageBean> = mutableListOf()
    var strname: String? = null
    var strcode: String? = null
    var areaAdapter: AreaAdapter? = null
    var openAuthInfoModel: OpenAuthInfoModel? = null
    // Sent unchanged as the businessType parameter on submission.
    var businesstype = "1"
    // Starts as the "lnglat" intent extra. A successful location fix replaces it with
    // "longitude,latitude".
    var lnglat: String? = null
    // Stays null until the location-switch response arrives. Only a value of true makes showDialog
    // require a fix before submitting.
    var locationvalue: Boolean? = null
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null
    var tab2name: String? = null
    private var tab2adcode: String? = null
    var tab1adcode: String? = null
    var tab1name: String? = null
    private var tab3name: String? = null
    private var tab3adcode: String? = null
    private var industry_classification: ImageView? = null

    // Sets the content view first, because the synthetic view properties used below need it. It
    // then reads the model from the intent and paints the rows, and starts the location flow. Next
    // it inflates both popups and looks up their views. Finally it wires every clickable view to
    // onClick and attaches the area adapter's tap handler. That handler routes each pick by the
    // item's level.
    @SuppressLint("ResourceAsColor")
    override fun initView() {
        setContentView(R.layout.activity_enterprise_users)
        setTitlebartext("企业用户进件")
        setShowTitleReturn()
        setTitleTextCoclr(ContextCompat.getColor(this, R.color.white))
        setTitleColor(resources.getColor(R.color.light))
        setHiddenRight()
        sethindtitleReturn()
        //判断当前手机的版本号是否为5.0或者以上版本
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light), 0)
            //*****改变状态栏字体颜色为深色调******
            UtilsStatus.StatusBarLightMode(this)
        } else {
            StatusBarUtil.setColor(this, resources.getColor(R.color.black_title), 0)
        }
        lnglat = this.intent.getStringExtra("lnglat")
        // Later code dereferences this model with !! throughout, so the form assumes the launcher
        // always passes "data".
        openAuthInfoModel = intent.getSerializableExtra("data") as OpenAuthInfoModel
        setData()
        initLocation()
        popupWindowList = MyPopupWindow(this, R.layout.list_popwin_view)
        tab_1 = popupWindowList!!.view!!.findViewById(R.id.tab_1)
        tab_2 = popupWindowList!!.view!!.findViewById(R.id.tab_2)
        tab_3 = popupWindowList!!.view!!.findViewById(R.id.tab_3)
        area_cancel = popupWindowList!!.view!!.findViewById(R.id.area_cancel)
        recy_view = popupWindowList!!.view!!.findViewById(R.id.area_recy_view)

        classificationPopoWindow = MyPopupWindow(this, R.layout.list_popwin_classifcation)
        industry_classification = classificationPopoWindow!!.view!!.findViewById(R.id.classifcation_cancel)
        classificationrecy_view = classificationPopoWindow!!.view!!.findViewById(R.id.recy_view)
        tab_1!!.setOnClickListener(this)
        tab_2!!.setOnClickListener(this)
        tab_3!!.setOnClickListener(this)
        industry_classification!!.setOnClickListener(this)
        area_cancel!!.setOnClickListener(this)
        ll_affiliated_area.setOnClickListener(this)
        industry_classification!!.setOnClickListener(this)
        ll_industry_classification.setOnClickListener(this)
        next_step.setOnClickListener(this)
        ll_upload_license.setOnClickListener(this)
        opening_permission.setOnClickListener(this)
        ll_individual_card.setOnClickListener(this)
        ll_operator_imag.setOnClickListener(this)
        tv_enter_https.setOnClickListener(this)
        // Prefix and suffix texts are shown once here. nextStep later reads them back from these
        // views to build seller_no.
        openAuthInfoModel?.let { setDate(it) }//当前填写的资料
        areaAdapter = AreaAdapter(this, aradlist)
        recy_view!!.layoutManager = FullyLinearLayoutManager(this)
        classificationrecy_view!!.layoutManager = FullyLinearLayoutManager(this)
        // A tap clears the current list before the level handler requests the next level. The old
        // items therefore vanish while the child request is in flight.
        areaAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                val item = adapter!!.getItem(position) as AreaInfo.MessageBean
                tablist.add(item)
                aradlist.clear()
                if (1 == item.level) {
                    setItemLevel(item)
                } else if (2 == item.level) {
                    setItemLeveltwo(item)
                } else if (3 == item.level) {
                    setItemLevelThree(item)
                }
            }
        })
    }

    // The client is configured completely here but not started. Starting it waits for the server
    // switch checked in getLocationSwitch.
    private fun initLocation() {
        //初始化client
        locationClient = AMapLocationClient(this)
        locationOption = getDefaultOption()
        locationClient!!.setLocationOption(locationOption)
        locationClient!!.setLocationListener(locationListener)
        getLocationSwitch()
    }

    // Asks the server whether location is required for account opening. The result is stored in
    // locationvalue, and the client starts immediately only when the response code is "20000" and
    // the value is true.
    private fun getLocationSwitch() {
        OkGo.post<LocationCode>("http://api.service.example/zanbei//api/v2/mobile/business/openAccountLocationSwitch")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(object : JsonCallback<LocationCode>(this) {
                    override fun onSuccess(response: Response<LocationCode>) {
                        if ("20000" == response.body().code) {
                            locationvalue = response.body().data.isValue
                            if (locationvalue == true) {
                                startLocation()
                            }
                        }

                    }
                })

    }

    // Used only when the switch requires a fix and lnglat is still empty at submission. With GPS
    // on and fine-location permission granted, it starts the client directly. In every other case
    // it shows the settings dialog.
    private fun OpenGps() {
        //首先判断GPS是否被打开
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (gps) {
            // 如果GPS被打开，判断是否有定位权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showMissingPermissionDialog(getString(R.string.notifyMsg))
            } else
            //既打开GPS开关，也给与了权限
                startLocation()
        } else// 如果GPS开关没打开，弹出提示Dialog
        {
            showMissingPermissionDialog(getString(R.string.notifyMsg))
        }
    }

    //显示缺少权限的Dialog提示用户到设置中允许权限
    private fun showMissingPermissionDialog(notifyMsg: String) {
        // The dialog cannot be dismissed by tapping outside it; only the two buttons close it.
        // "Cancel" does nothing further.
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage(notifyMsg)

        // 拒绝
        builder.setNegativeButton("取消") { _, _ -> }

        // Restarts the client first. It then opens the app-details settings on API 23+ when GPS is
        // already on, which is where permission is granted. Otherwise it opens the system
        // location-source settings with request code 1315, which onActivityResult does not match.
        builder.setPositiveButton("设置"
        ) { dialog, which ->
            startLocation()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                startAppSettings()
            } else {
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                startActivityForResult(intent, 1315)
            }

        }

        builder.setCancelable(false)

        builder.show()
    }

    // Returns quietly once onDestroy has released the client. The option is re-applied before each
    // start.
    private fun startLocation() {
        if (null == locationClient || null == locationOption) {
            return
        }
        locationClient!!.setLocationOption(locationOption)
        //启动定位
        locationClient!!.startLocation()
    }

    // Runs on each location result. Only an error code of 0 changes state, by setting lnglat.
    // Everything else in the block builds a diagnostic text that is only written to the log.
    internal var locationListener: AMapLocationListener = AMapLocationListener { location ->
        val sb = StringBuffer()
        if (location != null) {
            if (location!!.getErrorCode() == 0) {
                // Longitude comes first, for example 116.39 and 39.91 give "116.39,39.91". This
                // string is sent as the lnglat parameter.
                lnglat = location!!.getLongitude().toString() + "," + location!!.getLatitude()
                sb.append("定位成功" + "\n")
                sb.append("定位类型: " + location!!.getLocationType() + "\n")
                sb.append("经    度    : " + location!!.getLongitude() + "\n")
                sb.append("纬    度    : " + location!!.getLatitude() + "\n")
                sb.append("精    度    : " + location!!.getAccuracy() + "米" + "\n")
                sb.append("提供者    : " + location!!.getProvider() + "\n")

                sb.append("速    度    : " + location!!.getSpeed() + "米/秒" + "\n")
                sb.append("角    度    : " + location!!.getBearing() + "\n")
                // 获取当前提供定位服务的卫星个数
                sb.append("星    数    : " + location!!.getSatellites() + "\n")
                sb.append("国    家    : " + location!!.getCountry() + "\n")
                sb.append("省            : " + location!!.getProvince() + "\n")
                sb.append("市            : " + location!!.getCity() + "\n")
                sb.append("城市编码 : " + location!!.getCityCode() + "\n")
                sb.append("区            : " + location!!.getDistrict() + "\n")
                sb.append("区域 码   : " + location!!.getAdCode() + "\n")
                sb.append("地    址    : " + location!!.getAddress() + "\n")
                sb.append("兴趣点    : " + location!!.getPoiName() + "\n")
                //定位完成的时间
                sb.append("定位时间: " + Utils.formatUTC(location!!.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n")
            } else {
                //定位失败
                sb.append("定位失败" + "\n")
                sb.append("错误码:" + location!!.getErrorCode() + "\n")
                sb.append("错误信息:" + location!!.getErrorInfo() + "\n")
                sb.append("错误描述:" + location!!.getLocationDetail() + "\n")
            }
            // The quality report is appended for both success and failure results, so it is read
            // whenever location is non-null.
            sb.append("***定位质量报告***").append("\n")
            sb.append("* WIFI开关：").append(if (location!!.getLocationQualityReport().isWifiAble()) "开启" else "关闭").append("\n")
            sb.append("* GPS状态：").append(getGPSStatusString(location!!.getLocationQualityReport().getGPSStatus())).append("\n")
            sb.append("* GPS星数：").append(location!!.getLocationQualityReport().getGPSSatellites()).append("\n")
            sb.append("****************").append("\n")
            //定位之后的回调时间
            sb.append("回调时间: " + Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n")

            //输出定位结果
            val result = sb.toString()
            Log.i("定位成功result", result)
        }
    }

    //启动应用详情设置页面
    private fun startAppSettings() {
        // The "package:" URI points the settings screen at this app's own detail page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + packageName)
        startActivity(intent)
    }

    // Maps the five known quality-report GPS states to readable text. Any other code gives an
    // empty string.
    private fun getGPSStatusString(statusCode: Int): String {
        var str = ""
        when (statusCode) {
            AMapLocationQualityReport.GPS_STATUS_OK -> str = "GPS状态正常"
            AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER -> str = "手机中没有GPS Provider，无法进行GPS定位"
            AMapLocationQualityReport.GPS_STATUS_OFF -> str = "GPS关闭，建议开启GPS，提高定位质量"
            AMapLocationQualityReport.GPS_STATUS_MODE_SAVING -> str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量"
            AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION -> str = "没有GPS定位权限，建议开启gps定位权限"
        }
        return str
    }

    // Asks for a single high-accuracy fix with address lookup, a 30-second network timeout and the
    // location cache enabled. Because once-location is on, each startLocation call yields at most
    // one listener callback rather than one every 2000 ms.
    private fun getDefaultOption(): AMapLocationClientOption {
        val mOption = AMapLocationClientOption()
        mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//设置定位模式为高精度
        mOption.isGpsFirst = false//设置是否gps优先
        mOption.httpTimeOut = 30000//设置网络请求超时时间
        mOption.interval = 2000//设置定位间隔
        mOption.isNeedAddress = true//设置是否返回逆地理地址信息
        mOption.isOnceLocation = true//设置是否单次定位
        mOption.isOnceLocationLatest = false//设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)//设置网络请求的协议
        mOption.isSensorEnable = false//设置是否使用传感器
        mOption.isWifiScan = true//设置是否开启wifi扫描
        mOption.isLocationCacheEnable = true //设置是否使用缓存定位
        return mOption
    }

    // Stores the third-level pick and requests level 4 beneath it. When that list comes back
    // empty, initArea treats the chain as complete.
    private fun setItemLevelThree(item: AreaInfo.MessageBean) {
        tab_3!!.visibility = View.VISIBLE
        tab_3!!.text = item.name
        tab3id = item.id
        tab3_level = item.level
        tab3adcode = item.adcode
        tab3name = item.name
        areacode[2] = "$tab3adcode,"
        areaname[2] = tab3name + "-"
        initArea((item.level + 1).toString(), tab3id.toString() + "")
        // Copies the area text shown right now, which still holds the earlier choice. The
        // asynchronous leaf branch in initArea overwrites addressName once the level-4 response
        // arrives.
        openAuthInfoModel!!.addressName = tv_enterpris_area.text.toString()
    }

    // Records the level-2 pick in slot 1 and requests level 3 under its id. The request is sent
    // before the name and adcode are stored, but the slots are filled before its response is
    // handled.
    private fun setItemLeveltwo(item: AreaInfo.MessageBean) {
        tab_2!!.visibility = View.VISIBLE
        tab2_level = item.level
        tab2id = item.id
        initArea((item.level + 1).toString(), "" + tab2id.toString() + "")
        tab2name = item.name
        tab_2!!.text = item.name
        tab2adcode = item.adcode
        areacode[1] = "$tab2adcode,"
        areaname[1] = tab2name + "-"
        Log.i("分类数据", tab2id.toString() + "----" + tab2_level)
    }

    // Records the level-1 pick in slot 0 and then requests level 2 under its id.
    private fun setItemLevel(item: AreaInfo.MessageBean) {
        tab_1!!.visibility = View.VISIBLE
        tab_1!!.text = item.name
        tab1id = item.id
        tab1_level = item.level
        tab1adcode = item.adcode
        tab1name = item.name
        areacode[0] = "$tab1adcode,"
        areaname[0] = tab1name + "-"
        Log.i("分类数据", tab1id.toString() + "----" + tab1_level)
        initArea((item.level + 1).toString(), "" + tab1id.toString() + "")
    }

    // Tapping the third tab reloads the level-3 siblings under the stored level-2 id and hides
    // that tab. The area slots keep their values until a new item at that level is picked.
    private fun setTab3() {
        initArea(tab3_level.toString() + "", tab2id.toString() + "")
        tab_3!!.visibility = View.GONE
    }

    // Reloads the level-2 list under the stored level-1 id and hides the second and third tabs.
    private fun setTab2() {
        initArea(tab2_level.toString() + "", tab1id.toString() + "")
        tab_2!!.visibility = View.GONE
        tab_3!!.visibility = View.GONE
    }

    // Returns to the root list, where level is "1" and the parent id is empty, and hides all three
    // tabs.
    private fun setTab1() {
        initArea("1", "")
        tab_1!!.visibility = View.GONE
        tab_2!!.visibility = View.GONE
        tab_3!!.visibility = View.GONE
    }

    // Dispatches every registered view. Child screens get the model as "data" and their own
    // request codes, 100 to 400. The agreement link opens a plain activity with a title and URL
    // extras.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_affiliated_area -> showArea(v)
            R.id.ll_industry_classification -> showIndustry()
            R.id.next_step -> showDialog()
            R.id.area_cancel -> popupWindowList!!.dismiss()
            R.id.tab_1 -> setTab1()
            R.id.tab_2 -> setTab2()
            R.id.tab_3 -> setTab3()
            R.id.classifcation_cancel -> classificationPopoWindow!!.dismiss()
            R.id.opening_permission->startActivityForResult(Intent(this, OpenLicenceActivity::class.java).putExtra("type", "1").putExtra("data", openAuthInfoModel), 400)
            R.id.ll_upload_license -> startActivityForResult(Intent(this, UpLoadLincenseActivity::class.java)
                    .putExtra("type", "1").putExtra("data", openAuthInfoModel), 100)
            R.id.ll_individual_card -> startActivityForResult(Intent(this, EnterpriseCardImagActivity::class.java).putExtra("type", "1").putExtra("data", openAuthInfoModel).putExtra("企业法人身份证照片","企业法人身份证照片").putExtra("title", card_name.text.toString()), 200)
            R.id.ll_operator_imag -> startActivityForResult(Intent(this, BankCardActivity::class.java).putExtra("data", openAuthInfoModel).putExtra("type", "2"), 300)
            R.id.tv_enter_https -> startActivity(Intent(this, UserSettingActivity::class.java).putExtra("titlename","收单服务协议").putExtra("url","http://static.service.example/zanbei/shoudanxieyi.html"))
            else -> {
            }
        }
    }

    // Shows a confirmation dialog only when it is not already showing. Its confirm button checks
    // the required fields in a fixed order and toasts only the first one that is missing. The
    // dialog stays open until a submission or location attempt is made.
    private fun showDialog() {
        val dialog = ZbDialog(this, R.layout.item_individual)
        if (!dialog.isShowing) {
            dialog.show()
            val dia = dialog.view
            val tv_bankname = dia.findViewById<TextView>(R.id.tv_title)
            tv_bankname.text = "确定提交审核吗？\n请确保信息真实无误"
            val tv_cancel = dialog.view?.findViewById<TextView>(R.id.tv_cancel)
            val tv_sure = dialog.view?.findViewById<TextView>(R.id.tv_sure)
            tv_cancel?.setOnClickListener { dialog.dismiss() }
            tv_sure?.setOnClickListener {
                when {
                    TextUtils.isEmpty(openAuthInfoModel!!.address) -> showToast("请选择所属地区")
                    TextUtils.isEmpty(openAuthInfoModel!!.category) -> showToast("请选择行业分类")
                    TextUtils.isEmpty(openAuthInfoModel!!.licence) -> showToast("请上传营业执照")
                    TextUtils.isEmpty(openAuthInfoModel!!.merchantName) -> showToast("请填写营业执照名称")
                    TextUtils.isEmpty(openAuthInfoModel!!.personalName) -> showToast("请填写法定代表人名称")
                    TextUtils.isEmpty(openAuthInfoModel!!.manageAddress) -> showToast("请填写经营场所")
                    TextUtils.isEmpty(openAuthInfoModel!!.bussinessNum) -> showToast("请填写营业执照注册号")
                    TextUtils.isEmpty(openAuthInfoModel!!.idCardFontal) -> showToast("请上传身份证正面")
                    TextUtils.isEmpty(openAuthInfoModel!!.idCardRevese) -> showToast("请上传身份证反面")
                    TextUtils.isEmpty(openAuthInfoModel!!.cardName) -> showToast("请完善身份证资料")
                    TextUtils.isEmpty(openAuthInfoModel!!.cardAddress) -> showToast("请完善身份证资料")
                    TextUtils.isEmpty(openAuthInfoModel!!.cardNo) -> showToast("请填写身份证号")
                    TextUtils.isEmpty(openAuthInfoModel!!.bankCardNo) -> showToast("请填写银行卡号")
                    else -> {
                        // When the switch is on and no coordinates exist yet, the form is not
                        // submitted; the GPS and permission flow runs instead. When locationvalue
                        // is still null or false, the form submits without coordinates.
                        if (locationvalue == true && TextUtils.isEmpty(lnglat)) {
                            OpenGps()
                        } else {
                            nextStep(openAuthInfoModel!!)
                        }
                        // Closes the dialog after either branch, so after a location attempt the
                        // user must tap the next-step button again to submit.
                        dialog.dismiss()
                    }
                }

            }
        }
    }

    // Runs after any child screen returns with a non-null intent. It replaces the in-memory model
    // with the stored "EnterUser" JSON, writes the same string back, and repaints on result codes
    // 100 to 400. Exceptions are caught and dropped, so a failure leaves the screen as it was.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // A child that finishes without result data leaves the model and the rows untouched.
            if (data == null) return
            val s: String = SPUtil.getString(this, "EnterUser")
            openAuthInfoModel = gson.fromJson(s, OpenAuthInfoModel::class.java)
            SPUtil.put(this, "EnterUser", s)
            Log.i("openAuthInfoModel", "" + openAuthInfoModel)
            when (resultCode) {
                100 -> setData()//回显营业执照
                200 -> setData()//回显身份证信息
                300 -> setData()//回显银行卡信息
                400 -> setData()//回显开户许可
            }
        } catch (e: Exception) {

        }
    }

    // Repaints the six status rows from the model. Area, industry and bank card rows show their
    // own text in the highlight colour. The licence, ID and account-permission rows show "upload
    // succeeded" in green, keyed on bussinessNum, cardNo and openAccount. Any empty value, or a
    // null model, shows the grey placeholder.
    private fun setData() {
        if (openAuthInfoModel != null && !TextUtils.isEmpty(openAuthInfoModel!!.addressName)) {
            tv_enterpris_area.text = openAuthInfoModel!!.addressName
            tv_enterpris_area.setTextColor(ContextCompat.getColor(this, R.color.bluish))
        } else {
            tv_enterpris_area.text = "请选择"
            tv_enterpris_area.setTextColor(ContextCompat.getColor(this, R.color.main_bb))
        }
        if (openAuthInfoModel != null && !TextUtils.isEmpty(openAuthInfoModel!!.categoryName)) {
            enterpris_industry.text = openAuthInfoModel!!.categoryName
            enterpris_industry.setTextColor(ContextCompat.getColor(this, R.color.bluish))
        } else {
            enterpris_industry.text = "请选择"
            enterpris_industry.setTextColor(ContextCompat.getColor(this, R.color.main_bb))
        }
        if (openAuthInfoModel != null && !TextUtils.isEmpty(openAuthInfoModel!!.bussinessNum)) {
            enterpris_business.text = "上传成功"
            enterpris_business.setTextColor(resources.getColor(R.color.caolv))
        } else {
            enterpris_business.text = "请上传"
            enterpris_business.setTextColor(ContextCompat.getColor(this, R.color.main_bb))
        }
        if (openAuthInfoModel != null && !TextUtils.isEmpty(openAuthInfoModel!!.cardNo)) {
            enterpris_shop.text = "上传成功"
            enterpris_shop.setTextColor(ContextCompat.getColor(this, R.color.caolv))
        } else {
            enterpris_shop.text = "请上传"
            enterpris_shop.setTextColor(resources.getColor(R.color.main_bb))
        }
        if (openAuthInfoModel != null && !TextUtils.isEmpty(openAuthInfoModel!!.bankCardNo)) {
            enterpris_card.text = openAuthInfoModel!!.bankCardNo
            enterpris_card.setTextColor(resources.getColor(R.color.bluish))
        } else {
            enterpris_card.text = "请填写"
            enterpris_card.setTextColor(resources.getColor(R.color.main_bb))
        }
        if (openAuthInfoModel != null && !TextUtils.isEmpty(openAuthInfoModel!!.openAccount)) {
            enterpris_line.text = "上传成功"
            enterpris_line.setTextColor(resources.getColor(R.color.caolv))
        } else {
            enterpris_line.text = "请上传"
            enterpris_line.setTextColor(resources.getColor(R.color.main_bb))
        }
    }

    // Fills the two account-number text views from the model's prefix and suffix.
    private fun setDate(openAuthInfoModel: OpenAuthInfoModel) {
        if (openAuthInfoModel != null) {
            enterpris_num.text = openAuthInfoModel.prefix
            enterpris_qq.text = openAuthInfoModel.suffix
        }

    }

    // The one caller passes the activity's own model, so trimming address here also changes the
    // field. If the submission is retried, the trailing comma is already gone.
    private fun nextStep(openAuthInfoModel: OpenAuthInfoModel) {

        // 去掉地区编码末尾的逗号
        if (!TextUtils.isEmpty(openAuthInfoModel!!.address) && openAuthInfoModel!!.address!!.endsWith(",")) {
            // Drops the single trailing comma left by the areacode slots. For example,
            // "11,1101,110101," becomes "11,1101,110101".
            val s = openAuthInfoModel!!.address!!.substring(0, openAuthInfoModel!!.address!!.length - 1)
            openAuthInfoModel!!.address = s
        }
        // Posts every model field in one request. seller_no joins three trimmed view texts:
        // prefix, middle text and suffix. For example "12", "34" and "56" give "123456". The id is
        // sent as a string even when it is absent.
        OkGo.post<Code>("https://api.service.example/zanbei//api/v2/mobile/business/saveAuth")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("address", openAuthInfoModel!!.address)//所属地区
                .params("category", openAuthInfoModel!!.category)//分类code
                .params("mobile", openAuthInfoModel!!.mobile)//准入账号
                .params("licence", openAuthInfoModel!!.licence)//上传营业执照
                .params("addr", openAuthInfoModel!!.bussinessAddress)//填写营业地址
                .params("idCardFontal", openAuthInfoModel!!.idCardFontal)//上传身份证正面
                .params("idCardRevese", openAuthInfoModel!!.idCardRevese)//上传身份证反面
                .params("bankCardNo", openAuthInfoModel!!.bankCardNo)//银行卡
                .params("businessType", businesstype)
                .params("openAccount", openAuthInfoModel!!.openAccount)//开户许可
                .params("bankCardNo", openAuthInfoModel!!.bankCardNo)//银行卡
                .params("cardName", openAuthInfoModel!!.cardName)//用户身份证资料姓名
                .params("cardNo", openAuthInfoModel!!.cardNo)//用户身份证资料号码
                .params("lnglat", lnglat)//用户经纬度
                .params("cardAddress", openAuthInfoModel!!.cardAddress)//用户身份证资料地址信息
                .params("merchantName", openAuthInfoModel!!.merchantName)//营业执照名称
                .params("personalName", openAuthInfoModel!!.personalName)//法定代表人名称
                .params("manageAddress", openAuthInfoModel!!.manageAddress)//经营场所
                .params("bussinessNum", openAuthInfoModel!!.bussinessNum)//营业执照注册号
                .params("seller_no", enterpris_num.text.toString().trim() + ll_upload_bank_card.text.toString().trim() + enterpris_qq.text.toString().trim())//返佣账号
                .params("id", openAuthInfoModel!!.id.toString())//提交时订单id
                .params("contactLine", openAuthInfoModel!!.contactLine)//联行号
                .execute(object : JsonCallback<Code>(this) {
                    // On code "20000" the saved draft is deleted and the result screen opens. Any
                    // other code shows the server's message, and the draft is kept.
                    override fun onSuccess(response: Response<Code>?) {
                        if ("20000" == response!!.body().code) {
                            SPUtil.remove(this@EnterpriseUsersActivity, "EnterUser")
                            startActivity(Intent(this@EnterpriseUsersActivity, ResultSubmissionActivity::class.java))
                        } else {
                            showToast(response.body().msg)
                        }
                    }
                })

    }

    private fun aliPayData() {

    }

    // Nulling the client and option here makes any later startLocation call return early.
    override fun onDestroy() {
        super.onDestroy()
        if (null != locationClient) {
            locationClient!!.onDestroy()
            locationClient = null
            locationOption = null
        }
    }


    // The category list is requested again on every tap, whether the popup is about to open or
    // close.
    private fun showIndustry() {
        initClassification()
        if (classificationPopoWindow!!.isShowing) {
            classificationPopoWindow!!.dismiss()
        } else {
            classificationPopoWindow!!.showAsDropDown(classificationPopoWindow!!.view)
        }
    }

    override fun initDate() {

    }

    // Requests only first-level categories with state "1". Each success builds a new adapter,
    // which replaces the previous one along with its click listener.
    private fun initClassification() {
        OkGo.post<CategoryIndustry>("http://api.service.example/zanbei//api/v1/mobile/business/getCategoryList")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("level", "1")//1 2 3
                .params("state", "1")//商户状态
                .execute(object : JsonCallback<CategoryIndustry>(this) {
                    override fun onSuccess(response: Response<CategoryIndustry>) {
                        if ("20000" == response.body().code) {
                            val categoryAdapter = CategoryAdapter(this@EnterpriseUsersActivity, response.body().data)
                            classificationrecy_view!!.adapter = categoryAdapter
                            categoryAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                                    val item = adapter!!.getItem(position) as CategoryIndustry.DataBean
                                    // Saves the tapped category into the model and persists the
                                    // whole model as the "EnterUser" draft. The draft is saved
                                    // before the repaint, so onActivityResult reloads the same
                                    // choice later.
                                    category_id = item.id.toString()
                                    chooseCategory = item.name
                                    openAuthInfoModel!!.category = category_id//分类code
                                    openAuthInfoModel!!.categoryName = chooseCategory
                                    SPUtil.put(this@EnterpriseUsersActivity, "EnterUser", JSONUtil.toJson(openAuthInfoModel))
                                    setData()
                                    classificationPopoWindow!!.dismiss()
                                }
                            })
                        } else {
                            showToast(response.body().msg)
                        }
                    }
                })

    }

    // Requests the root list on every tap. Opening the popup also hides the tabs and empties both
    // accumulators and all six slots, so each selection starts fresh. Closing the popup leaves all
    // of them as they were.
    private fun showArea(v: View?) {
        initArea("1", "")
        if (popupWindowList!!.isShowing) {
            popupWindowList!!.dismiss()
        } else {
            tab_3!!.visibility = View.GONE
            tab_1!!.visibility = View.GONE
            tab_2!!.visibility = View.GONE
            popupWindowList!!.showAsDropDown(v)
            Log.i("stringBuffer+chooseArea", stringBuffer.toString() + chooseArea.toString())
            stringBuffer.delete(0, stringBuffer.toString().length)
            chooseArea.delete(0, chooseArea.toString().length)
            areacode[0] = ""
            areacode[1] = ""
            areacode[2] = ""
            areaname[0] = ""
            areaname[1] = ""
            areaname[2] = ""

        }
    }

    // Loads one level of areas under parent_id. A non-empty reply becomes the next list to pick
    // from. An empty reply means the previous pick was a leaf, so the joined codes and names are
    // saved to the model and draft, and the popup closes. The adapter is refreshed in every case.
    private fun initArea(levels: String, parent_id: String) {
        OkGo.post<AreaInfo>("http://api.service.example/zanbei//api/v1/mobile/business/initArea")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("level", levels)//1 2 3
                .params("parent_id", parent_id)
                .execute(object : DialogCallback<AreaInfo>(this) {
                    override fun onSuccess(response: Response<AreaInfo>) {
                        if ("OK" == response.body().status) {
                            val message = response.body().message
                            Log.i("TAI", message.size.toString() + "")
                            // The list is cleared before deciding which branch to take. A leaf
                            // reply therefore leaves the popup list empty until it is dismissed.
                            if (aradlist.size > 0) {
                                aradlist.clear()//清除数据
                            }
                            // The adapter is re-attached on each load; it is the same instance
                            // bound to aradlist.
                            if (message.size > 0) {
                                aradlist.addAll(message)
                                recy_view!!.adapter = areaAdapter
                                areaAdapter!!.notifyDataSetChanged()
                            } else {
                                // The slots are joined in level order. For example, codes "A,"
                                // "B," "C," give "A,B,C," and names "X-" "Y-" "Z-" give "X-Y-Z-".
                                // A chain that stops at level 2 leaves slot 2 as it last was,
                                // which is empty after showArea.
                                for (item in areacode) {
                                    stringBuffer.append(item)
                                }
                                for (item in areaname) {
                                    chooseArea.append(item)
                                }
                                if (tablist.size > 0) {
                                    tablist.clear()
                                }

                                strcode = stringBuffer!!.toString() + ""
                                strname = chooseArea!!.toString() + ""
                                Log.i("名字", strname + "---" + strcode)
                                // Removes only the final "-", so "X-Y-Z-" is shown as "X-Y-Z". The
                                // code string keeps its trailing comma until nextStep removes it.
                                if (!TextUtils.isEmpty(strname) && strname!!.length > 0) {
                                    strname = strname!!.substring(0, strname!!.length - 1)
                                    tv_enterpris_area.text = strname

                                    openAuthInfoModel!!.addressName = tv_enterpris_area.text.toString()//企业用户所属地区地址
                                    openAuthInfoModel!!.address = strcode//地址code

                                    // Saves the draft before repainting, matching the industry
                                    // path, so a later onActivityResult reload keeps the chosen
                                    // area.
                                    SPUtil.put(this@EnterpriseUsersActivity, "EnterUser", JSONUtil.toJson(openAuthInfoModel))
                                    if (!TextUtils.isEmpty(openAuthInfoModel!!.addressName)) {
                                        tv_enterpris_area.text = openAuthInfoModel!!.addressName
                                        tv_enterpris_area.setTextColor(ContextCompat.getColor(this@EnterpriseUsersActivity, R.color.bluish))
                                    } else {
                                        tv_enterpris_area.text = "请选择"
                                        tv_enterpris_area.setTextColor(ContextCompat.getColor(this@EnterpriseUsersActivity, R.color.main_bb))
                                    }
                                }
                                // Closes the popup even when the joined name was empty and nothing
                                // was saved.
                                popupWindowList!!.dismiss()
                            }
                        } else {
                            // Any status other than "OK" only shows a toast. The list has not been
                            // touched yet, so it keeps its previous contents.
                            Toast.makeText(this@EnterpriseUsersActivity, "请求所在地区位置错误", Toast.LENGTH_SHORT).show()
                        }
                        areaAdapter!!.notifyDataSetChanged()
                    }
                })
    }

}
