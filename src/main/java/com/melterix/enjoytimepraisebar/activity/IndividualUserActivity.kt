/*
 * Collects an individual business's onboarding record, lets the user fill it in, and posts it to
 * the server. The record is an OpenAuthInfoModel received through the intent. A popup picks a
 * three-level area, reloading its list from the server at each level, and three child screens
 * gather the license, ID card and bank card. openAuthInfoModel is the shared record: the area
 * picker saves it as JSON under the "IndividiUser" preference key, and onActivityResult reloads it
 * from there before setData refreshes the summary rows. A server switch fetched at start decides
 * whether submission needs a coordinate pair in lnglat; if one is needed and missing, submission
 * turns into a GPS check and a one-shot location fix. initView must run before any handler,
 * because the handlers dereference the popups, tabs and model it sets up with !!.
 */
package com.melterix.enjoytimepraisebar.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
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
import com.valraren.zanbei.domain.authinfo.OpenAuthInfoModel
import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.adapter.AreaAdapter
import com.melterix.enjoytimepraisebar.base.BaseActivity
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter
import com.melterix.enjoytimepraisebar.base.BaseViewHolder
import com.melterix.enjoytimepraisebar.callback.DialogCallback
import com.melterix.enjoytimepraisebar.callback.JsonCallback
import com.melterix.enjoytimepraisebar.model.AreaInfo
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
import kotlinx.android.synthetic.main.activity_individual_user.*

import java.util.ArrayList

class IndividualUserActivity : BaseActivity(), View.OnClickListener {
    /**
     * Adapter over aradlist for the area popup's list; created in initView and attached to
     * recy_view each time a non-empty level arrives.
     */
    var areaAdapter: AreaAdapter? = null
    var classificationrecy_view: RecyclerView? = null
    var recy_view: RecyclerView? = null
    /**
     * Popup for industry categories; its cancel icon is industry_classification and its list is
     * classificationrecy_view.
     */
    var classificationPopoWindow: MyPopupWindow? = null
    /**
     * Popup for the area picker; tab_1 to tab_3, recy_view and area_cancel are all looked up
     * inside its view, not in the activity layout.
     */
    var popupWindowList: MyPopupWindow? = null
    var tab_1: TextView? = null
    var tab_2: TextView? = null
    var tab_3: TextView? = null
    /**
     * Receives the joined area names once a leaf level is reached; it is only appended to, so
     * showArea must empty it before each new pick.
     */
    var chooseArea: StringBuffer = StringBuffer()
    var chooseCategory: String? = null
    private var industry_classification: ImageView? = null
    private var area_cancel: ImageView? = null
    /**
     * Id and level of the item picked at each depth; setTab2 and setTab3 use them to reload the
     * list the user stepped back to.
     */
    private var tab1id: Int = 0
    private var tab1_level: Int = 0
    private var tab2id: Int = 0
    private var tab2_level: Int = 0
    private var tab3id: Int = 0
    private var tab3_level: Int = 0
    /**
     * Receives the joined area codes at the leaf level; like chooseArea, it is emptied only in
     * showArea.
     */
    internal var stringBuffer: StringBuffer = StringBuffer()
    /**
     * One slot per depth (0 to 2), each holding an adcode plus a trailing comma; picks a, b, c
     * join to "a,b,c," and uploadData later drops the last comma.
     */
    internal var areacode: Array<String> = arrayOf("", "", "")
    /**
     * Names per depth, each with a trailing "-"; P, C, D join to "P-C-D-" and initArea cuts the
     * final "-" to show "P-C-D".
     */
    internal var areaname: Array<String> = arrayOf("", "", "")
    var tab1adcode: String? = null
    var tab1name: String? = null
    private var tab2adcode: String? = null
    var tab2name: String? = null
    private var tab3adcode: String? = null
    private var tab3name: String? = null
    /**
     * The list the area adapter displays; it is the same object passed to the adapter, so clearing
     * or refilling it is visible after notifyDataSetChanged.
     */
    val aradlist: ArrayList<AreaInfo.MessageBean> = ArrayList()
    /**
     * Picked items, appended on every item click and cleared when a leaf response arrives.
     */
    var tablist: MutableList<AreaInfo.MessageBean> = ArrayList()
    internal var category_id: String? = null
    /**
     * Sent unchanged as businessType in uploadData.
     */
    private var businesstype = "0"
    var strcode: String? = null
    var strname: String? = null
    var openAuthInfoModel: OpenAuthInfoModel? = null
    /**
     * "longitude,latitude" text; set from the intent in initView and replaced by the location
     * listener after a successful fix.
     */
    var lnglat: String? = null
    /**
     * Stays null until the switch request succeeds; the submit check treats anything but true as
     * "location not required".
     */
    var Locationvalue: Boolean? = null

    //声明AMapLocationClient类对象
    private var locationClient: AMapLocationClient? = null

    //声明AMapLocationClientOption对象
    private var locationOption: AMapLocationClientOption? = null


    //声明定位回调监听器
    internal var locationListener = AMapLocationListener { location ->
        if (location != null) {
            // Builds a diagnostic report that is only written to the log; the only state this
            // listener changes is lnglat, and only when errorCode is 0.
            val sb = StringBuffer()

            //errCode等于0代表定位成功，其他的为定位失败
            if (location.errorCode == 0) {
                // Longitude comes first, e.g. 116.3 and 39.9 give "116.3,39.9"; this is the value
                // showDailog tests for emptiness and uploadData sends.
                lnglat = location.longitude.toString() + "," + location.latitude
                sb.append("定位成功" + "\n")
                sb.append("定位类型: " + location.locationType + "\n")
                sb.append("经    度    : " + location.longitude + "\n")
                sb.append("纬    度    : " + location.latitude + "\n")
                sb.append("精    度    : " + location.accuracy + "米" + "\n")
                sb.append("提供者    : " + location.provider + "\n")

                sb.append("速    度    : " + location.speed + "米/秒" + "\n")
                sb.append("角    度    : " + location.bearing + "\n")
                // 获取当前提供定位服务的卫星个数
                sb.append("星    数    : " + location.satellites + "\n")
                sb.append("国    家    : " + location.country + "\n")
                sb.append("省            : " + location.province + "\n")
                sb.append("市            : " + location.city + "\n")
                sb.append("城市编码 : " + location.cityCode + "\n")
                sb.append("区            : " + location.district + "\n")
                sb.append("区域 码   : " + location.adCode + "\n")
                sb.append("地    址    : " + location.address + "\n")
                sb.append("兴趣点    : " + location.poiName + "\n")
                //定位完成的时间
                sb.append("定位时间: " + Utils.formatUTC(location.time, "yyyy-MM-dd HH:mm:ss") + "\n")
            } else {
                //定位失败
                sb.append("定位失败" + "\n")
                // On failure lnglat is left as it was, so a value from the intent or from an
                // earlier fix survives a failed attempt.
                sb.append("错误码:" + location.errorCode + "\n")
                sb.append("错误信息:" + location.errorInfo + "\n")
                sb.append("错误描述:" + location.locationDetail + "\n")
            }
            // The quality report is appended for both successful and failed fixes.
            sb.append("***定位质量报告***").append("\n")
            sb.append("* WIFI开关：").append(if (location.locationQualityReport.isWifiAble) "开启" else "关闭")
                    .append("\n")
            // getGPSStatusString yields an empty string for codes it does not list.
            sb.append("* GPS状态：").append(getGPSStatusString(location.locationQualityReport.gpsStatus))
                    .append("\n")
            sb.append("* GPS星数：").append(location.locationQualityReport.gpsSatellites).append("\n")
            sb.append("****************").append("\n")
            //定位之后的回调时间
            sb.append("回调时间: " + Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n")

            //解析定位结果，
            val result = sb.toString()
            // The report is logged and then dropped.
            Log.i("定位成功result", result)
        }
    }

    /**
     * Sets up the layout, title bar, location client, popups and listeners; the order below
     * matters because the synthetic views need setContentView first and the area callbacks need
     * the popup views.
     */
    @SuppressLint("ResourceAsColor")
    override fun initView() {
        setContentView(R.layout.activity_individual_user)
        setTitlebartext("个体工商户进件")
        setShowTitleReturn()
        setTitleTextCoclr(resources.getColor(R.color.white))
        setTitleColor(resources.getColor(R.color.light))
        setHiddenRight()
        sethindtitleReturn()
        // Lollipop and later get the light colour with light-mode status icons; older versions get
        // the dark title colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColor(this, resources.getColor(R.color.light), 0)
            UtilsStatus.StatusBarLightMode(this)
        } else {
            StatusBarUtil.setColor(this, resources.getColor(R.color.black_title), 0)
        }
        // Creates the location client and requests the location switch; no fix is started here.
        initLocation()

        // The caller must put an OpenAuthInfoModel under "data"; a missing extra makes this
        // non-null cast throw.
        openAuthInfoModel = intent.getSerializableExtra("data") as OpenAuthInfoModel
        setData()
        // Read after initLocation, so it replaces nothing the listener wrote, since no fix has
        // been started yet.
        lnglat = intent.getStringExtra("lnglat")
        popupWindowList = MyPopupWindow(this, R.layout.list_popwin_view)
        tab_1 = popupWindowList!!.view.findViewById(R.id.tab_1)
        tab_2 = popupWindowList!!.view.findViewById(R.id.tab_2)
        tab_3 = popupWindowList!!.view.findViewById(R.id.tab_3)
        tab_3 = popupWindowList!!.view.findViewById(R.id.tab_3)
        recy_view = popupWindowList!!.view.findViewById(R.id.area_recy_view)
        area_cancel = popupWindowList!!.view.findViewById(R.id.area_cancel)

        classificationPopoWindow = MyPopupWindow(this, R.layout.list_popwin_classifcation)
        industry_classification = classificationPopoWindow!!.view.findViewById(R.id.classifcation_cancel)

        classificationrecy_view = classificationPopoWindow!!.view.findViewById(R.id.recy_view)
        // The category list gets its layout manager here; its items come from
        // IndividualUserClassificationCallback.
        classificationrecy_view!!.setLayoutManager(FullyLinearLayoutManager(this))

        // All tab, row and cancel clicks go to this activity's onClick.
        tab_1!!.setOnClickListener(this)
        tab_2!!.setOnClickListener(this)
        tab_3!!.setOnClickListener(this)
        tab_3!!.setOnClickListener(this)

        // Fills the prefix and suffix labels that uploadData later joins into seller_no.
        setDate(openAuthInfoModel)
        industry_classification!!.setOnClickListener(this)
        area_cancel!!.setOnClickListener(this)
        ll_affiliated_area.setOnClickListener(this)
        ll_industry_classification.setOnClickListener(this)
        next_step.setOnClickListener(this)
        ll_upload_license.setOnClickListener(this)
        ll_operator_imag.setOnClickListener(this)
        ll_individual_card.setOnClickListener(this)
        tv_https.setOnClickListener(this)

        // The adapter shares aradlist, so initArea only has to mutate the list and notify.
        areaAdapter = AreaAdapter(this, aradlist)
        recy_view!!.setLayoutManager(FullyLinearLayoutManager(this))
        // Each pick is recorded in tablist and the list is cleared, then a level handler stores
        // the pick and requests its children with level + 1 and parent = id; any other level
        // leaves the list cleared with no new request.
        areaAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                val messageBean = adapter.getItem(position) as AreaInfo.MessageBean
                tablist.add(messageBean)
                // The cleared list is refilled by the next initArea response.
                aradlist.clear()

                if (1 == messageBean.level) {
                    setItemLevel(messageBean)
                } else if (2 == messageBean.level) {
                    setItemLeveltwo(messageBean)

                } else if (3 == messageBean.level) {
                    setItemLevelThree(messageBean)
                }

            }
        })
    }

    /**
     * Creates the client, applies the default option and listener, then asks the server whether
     * submission needs a location.
     */
    private fun initLocation() {
        //初始化client
        locationClient = AMapLocationClient(this)
        locationOption = getDefaultOption()
        //设置定位参数
        locationClient!!.setLocationOption(locationOption)
        // 设置定位监听
        locationClient!!.setLocationListener(locationListener)
        //获取定位开关
        getLocationSwitch()
    }

    /**
     * Maps a location quality GPS status code to a user-facing message.
     */
    private fun getGPSStatusString(statusCode: Int): String {
        var str = ""
        when (statusCode) {
            AMapLocationQualityReport.GPS_STATUS_OK -> str = "GPS状态正常"
            AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER -> str = "手机中没有GPS Provider，无法进行GPS定位"
            AMapLocationQualityReport.GPS_STATUS_OFF -> str = "GPS关闭，建议开启GPS，提高定位质量"
            AMapLocationQualityReport.GPS_STATUS_MODE_SAVING -> str =
                    "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量"
            AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION -> str = "没有GPS定位权限，建议开启gps定位权限"
        }
        return str
    }


    /**
     * Fetches the location switch; Locationvalue changes only when the body's code equals "20000".
     */
    private fun getLocationSwitch() {
        OkGo.post<LocationCode>("http://zanbei.etyanzhi.com/zanbei//api/v2/mobile/business/openAccountLocationSwitch")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(object : JsonCallback<LocationCode>(this) {
                    override fun onSuccess(response: com.lzy.okgo.model.Response<LocationCode>) {
                        if ("20000" == response.body().code) {
                            var data = response.body().data
                            Locationvalue = data.isValue
                        }
                    }
                })
    }

    /**
     * 默认的定位参数
     */
    private fun getDefaultOption(): AMapLocationClientOption {
        // One-shot, high-accuracy request with reverse-geocoded address and location cache
        // enabled; each startLocation call asks for a single fix.
        val mOption = AMapLocationClientOption()
        mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.isGpsFirst = false//可选，设置是否gps优先
        mOption.httpTimeOut = 30000//可选，设置网络请求超时时间
        mOption.interval = 2000//可选，设置定位间隔
        mOption.isNeedAddress = true//可选，设置是否返回逆地理地址信息
        mOption.isOnceLocation = true//可选，设置是否单次定位
        mOption.isOnceLocationLatest = false//可选，设置是否等待wifi刷新
        // This is a static call on the option class, not on mOption, so it is not tied to this
        // option instance.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.isSensorEnable = false//可选，设置是否使用传感器
        mOption.isWifiScan = true //可选，设置是否开启wifi扫描
        mOption.isLocationCacheEnable = true //可选，设置是否使用缓存定位
        return mOption
    }
    /**
     * Shows the model's prefix and suffix; a null model leaves the labels untouched.
     */
    private fun setDate(openAuthInfoModel: OpenAuthInfoModel?) {
        if (openAuthInfoModel != null) {
            tv_prefix.text = openAuthInfoModel.prefix
            tv_suffix.text = openAuthInfoModel.suffix
        }
    }

    /**
     * Stores the level-3 pick in slot 2 and requests level-4 children; an empty answer there ends
     * picking in initArea's leaf branch.
     */
    private fun setItemLevelThree(messageBean: AreaInfo.MessageBean) {
        tab_3!!.visibility = View.VISIBLE
        tab_3!!.text = messageBean.name
        tab3id = messageBean.id
        tab3_level = messageBean.level
        tab3adcode = messageBean.adcode
        tab3name = messageBean.name
        // The same comma and dash suffixes as the other slots, so the three slots concatenate in
        // depth order.
        areacode[2] = tab3adcode + ","
        areaname[2] = tab3name + "-"
        initArea((messageBean.level + 1).toString(), tab3id.toString() + "")
        openAuthInfoModel!!.addressName = tv_area.text.toString()
    }

    /**
     * Stores the level-2 pick in slot 1 and requests its level-3 children; the request is
     * asynchronous, so assigning the fields after it still happens before the response.
     */
    private fun setItemLeveltwo(messageBean: AreaInfo.MessageBean) {
        tab_2!!.visibility = View.VISIBLE
        tab2_level = messageBean.level

        tab2id = messageBean.id
        initArea((messageBean.level + 1).toString(), "" + tab2id.toString())
        tab2name = messageBean.name
        tab_2!!.text = messageBean.name
        tab2adcode = messageBean.adcode
        areacode[1] = tab2adcode + ","
        areaname[1] = tab2name + "-"
        Log.i("分类数据", tab2id.toString() + "----" + tab2_level.toString())

    }

    /**
     * Stores the level-1 pick in slot 0 and requests its level-2 children.
     */
    private fun setItemLevel(messageBean: AreaInfo.MessageBean) {
        tab_1!!.visibility = View.VISIBLE
        tab_1!!.text = messageBean.name
        tab1id = messageBean.id
        tab1_level = messageBean.level
        tab1adcode = messageBean.adcode
        tab1name = messageBean.name
        areacode[0] = tab1adcode + ","
        areaname[0] = tab1name + "-"
        Log.i("分类数据", tab1id.toString() + "----" + tab1_level.toString())
        initArea((messageBean.level + 1).toString(), "" + tab1id.toString())

    }

    /** 点击之后的设置  */
    private fun setTab3() {
        // Stepping back to tab 3 reloads the level-3 siblings under the level-2 pick; tab 3 is
        // only visible after a level-3 item was picked, so tab3_level is set by then.
        initArea(tab3_level.toString(), tab2id.toString() + "")
        tab_3!!.visibility = View.GONE
    }

    /**
     * Reloads the level-2 list under the level-1 pick and hides the deeper tabs.
     */
    private fun setTab2() {
        initArea(tab2_level.toString(), tab1id.toString() + "")
        tab_3!!.visibility = View.GONE
        tab_2!!.visibility = View.GONE
    }

    /**
     * Reloads the top level with an empty parent, the same request showArea makes.
     */
    private fun setTab1() {
        initArea(1.toString(), "")
        tab_1!!.visibility = View.GONE
        tab_3!!.visibility = View.GONE
        tab_2!!.visibility = View.GONE
    }

    /**
     * Dispatches every registered click; request codes 100, 200 and 300 are the ones
     * onActivityResult refreshes for.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tab_1 -> {
                setTab1()
            }
            R.id.tab_2 -> {
                setTab2()
            }
            R.id.tab_3 -> {
                setTab3()
            }
            R.id.ll_affiliated_area -> {
                showArea(view)
            }
            R.id.next_step -> {
                showDailog()
            }
            R.id.ll_industry_classification -> {
                showIndustry()
            }
            R.id.area_cancel -> {
                popupWindowList!!.dismiss()
            }
            R.id.classifcation_cancel -> {
                classificationPopoWindow!!.dismiss()
            }
            // Each child screen gets the current model and type "0"; results come back through
            // onActivityResult.
            R.id.ll_upload_license -> {
                startActivityForResult(
                        Intent(this, UpLoadLincenseActivity::class.java).putExtra("type", "0").putExtra("data", openAuthInfoModel),
                        100
                )
            }
            R.id.ll_operator_imag -> {
                startActivityForResult(
                        Intent(this, EnterpriseCardImagActivity::class.java).putExtra("type", "0").putExtra("title", "经营者身份证照片").putExtra("data", openAuthInfoModel),
                        200
                )
            }
            R.id.ll_individual_card -> {
                startActivityForResult(
                        Intent(this, BankCardActivity::class.java).putExtra("type", "0").putExtra("data", openAuthInfoModel),
                        300
                )
            }
            // Opens the service agreement page in UserSettingActivity.
            R.id.tv_https -> {
                startActivity(Intent(this, UserSettingActivity::class.java).putExtra("titlename", "收单服务协议")
                        .putExtra("url", "http://static.etyanzhi.com/zanbei/shoudanxieyi.html"))
            }
            else -> {
            }
        }
    }

    /**
     * Builds a new confirmation dialog on each call; confirming runs the field checks in a fixed
     * order, and the first empty field shows its toast while the dialog stays open.
     */
    private fun showDailog() {
        var zbdialog = ZbDialog(this, R.layout.item_individual)
        if (zbdialog != null) {
            if (!zbdialog!!.isShowing) {
                zbdialog.show()
                var tvtext = zbdialog.getView().findViewById<TextView>(R.id.tv_title)
                tvtext.text = "确定提交审核吗？\n请确保信息真实无误"
                zbdialog.getView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(View.OnClickListener { zbdialog.dismiss() })
                zbdialog.getView().findViewById<TextView>(R.id.tv_sure).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The order of these checks decides which missing field the user is told
                        // about first.
                        if (TextUtils.isEmpty(openAuthInfoModel!!.address)) {
                            showToast("请选择所属地区")
                        } else if (TextUtils.isEmpty(openAuthInfoModel!!.category)) {
                            showToast("请选择行业分类")
                        } else if (TextUtils.isEmpty(openAuthInfoModel!!.licence)) {
                            showToast("请上传营业执照")
                        } else if (TextUtils.isEmpty(openAuthInfoModel!!.merchantName)) {
                            showToast("请填写营业执照名称")

                        } else if (TextUtils.isEmpty(openAuthInfoModel!!.personalName)) {
                            showToast("请填写法定代表人名称")
                        } else if (TextUtils.isEmpty(openAuthInfoModel!!.manageAddress)) {
                            showToast("请填写经营场所")
                        } else if (TextUtils.isEmpty(openAuthInfoModel!!.bussinessNum)) {
                            showToast("请填写营业执照注册号")
                        } else if (TextUtils.isEmpty(openAuthInfoModel!!.idCardFontal)) {
                            showToast("请上传身份证正面")
                        } else if (TextUtils.isEmpty(openAuthInfoModel!!.idCardRevese)) {
                            showToast("请上传身份证反面")
                        } else if (TextUtils.isEmpty(openAuthInfoModel!!.cardNo)) {
                            showToast("请填写身份证号")
                        } else if (TextUtils.isEmpty(openAuthInfoModel!!.bankCardNo)) {
                            showToast("请填写银行卡号")
                        } else if (Locationvalue == true && TextUtils.isEmpty(lnglat)) {
                                OpenGps()
                                zbdialog.dismiss()
                        } else {

                            // All checks passed: post the record and close the dialog.
                            uploadData(openAuthInfoModel!!)
                            zbdialog.dismiss()
                        }

                    }

                })
            }
        }
    }

    /**
     * Starts a fix only when the GPS provider is on and fine location permission is granted; every
     * other case shows the settings prompt.
     */
    private fun OpenGps() {
        //检测定位开关是否打开
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 通过GPS卫星定位
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // A disabled GPS provider goes to the same prompt as missing permission.
        if (gps) {

            //验证定位权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                val notifyMsg = resources.getString(R.string.notifyMsg)
                showMissingPermissionDialog(notifyMsg)
            } else {
                startLocation()
            }

        } else {
            //没打开定位设置像提醒用户去系统开启定位服务

            val notifyMsg = resources.getString(R.string.notifyMsg)
            showMissingPermissionDialog(notifyMsg)

        }
    }

    /**
     * Re-applies the option before starting; the null checks skip the call after onDestroy has
     * released the client.
     */
    private fun startLocation() {
        if (locationClient != null && locationOption != null) {
            locationClient!!.setLocationOption(locationOption)
            //启动定位
            locationClient!!.startLocation()
        }
    }

    /**
     * 显示提示信息
     *
     */
    private fun showMissingPermissionDialog(notifyMsg: String) {
        // Non-cancelable prompt; "设置" requests a fix and then opens app details (M or later with
        // GPS on) or the system location settings.
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage(notifyMsg)
        builder.setNegativeButton("取消", DialogInterface.OnClickListener { _, _ -> })
        builder.setPositiveButton("设置", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // A fix is requested before navigating away, whether or not permission is in place
                // yet.
                startLocation()
                //设置定位权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    startAppSettings()
                } else {
                    val intent = Intent()
                    intent.action = "android.settings.LOCATION_SOURCE_SETTINGS"
                    // Request code 1315 matches none of the cases in onActivityResult's when, so
                    // no summary refresh follows it.
                    startActivityForResult(intent, 1315)
                }
            }
        })

        builder.setCancelable(false)
        builder.show()
    }
    /**
     * 启动应用的设置
     */
    private fun startAppSettings() {
        // Opens this app's system details page, where permissions are granted.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    /**
     * Strips one trailing comma from the address, e.g. "a,b,c," becomes "a,b,c", then posts every
     * field of the record plus lnglat.
     */
    private fun uploadData(openAuthInfoModel: OpenAuthInfoModel) {
        //去掉最后一个字符串
        if (!TextUtils.isEmpty(openAuthInfoModel.address) && openAuthInfoModel.address.toString().endsWith(",")) {
            val substring = openAuthInfoModel.address!!.substring(0, openAuthInfoModel.address.toString().length - 1)
            openAuthInfoModel.address=substring
        }
        Log.i("sas",openAuthInfoModel.toString())
        // On code "20000" the saved draft is removed and the result screen opens; any other code
        // shows the server's msg.
        OkGo.post<Code>("https://zanbei.etyanzhi.com/zanbei//api/v2/mobile/business/saveAuth")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("address", openAuthInfoModel.address)
                .params("category", openAuthInfoModel.category)
                .params("mobile", openAuthInfoModel.mobile)
                .params("licence", openAuthInfoModel.licence)
                .params("addr", openAuthInfoModel.bussinessAddress)
                .params("idCardFontal", openAuthInfoModel.idCardFontal)
                .params("idCardRevese", openAuthInfoModel.idCardRevese)
                .params("openAccount", openAuthInfoModel.openAccount)
                .params("bankCardNo", openAuthInfoModel.bankCardNo)
                .params("businessType", businesstype)
                .params("cardName", openAuthInfoModel.cardName)
                .params("cardNo", openAuthInfoModel.cardNo)
                .params("lnglat", lnglat)
                .params("cardAddress", openAuthInfoModel.cardAddress)
                .params("merchantName", openAuthInfoModel.merchantName)
                .params("personalName", openAuthInfoModel.personalName)
                .params("manageAddress", openAuthInfoModel.manageAddress)
                .params("bussinessNum", openAuthInfoModel.bussinessNum)
                .params("seller_no", (tv_prefix.text.toString().trim() + tv_ailpay.text.toString().trim() + tv_suffix.text.toString().trim()))
                .params("seller_id", openAuthInfoModel.id.toString())
                .params("id", openAuthInfoModel.id.toString())
                .execute(object : JsonCallback<Code>(this) {
                    override fun onSuccess(response: com.lzy.okgo.model.Response<Code>?) {
                        if ("20000" == response!!.body().code) {

                            // Removing the draft means a later onActivityResult finds no saved
                            // string under this key.
                            SPUtil.remove(this@IndividualUserActivity, "IndividiUser")

                            startActivity(Intent(this@IndividualUserActivity, ResultSubmissionActivity::class.java))
                        } else {
                            showToast(response!!.body().msg)
                        }
                    }
                })
    }

    /**
     * When a child screen returns data, the draft saved under "IndividiUser" becomes the current
     * model rather than anything in data; all three request codes then refresh the summary.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (data != null) {
                // A missing preference makes this cast throw; the catch below swallows it, leaving
                // the previous model in place.
                val string = SPUtil.getString(this, "IndividiUser") as String
                openAuthInfoModel = gson.fromJson(string, OpenAuthInfoModel::class.java)
                // Writes the same string back, so the draft survives unchanged.
                SPUtil.put(this, "IndividiUser", string)
                Log.i("openAuthInfoModel", openAuthInfoModel.toString())
                when (requestCode) {
                    100 -> setData()
                    200 -> setData()
                    300 -> setData()
                }
            }
        } catch (e: Exception) {
        }


    }

    /**
     * Refreshes the five summary rows; each shows its value or a success label in a highlight
     * colour, or a grey placeholder when the model is null or the field is empty.
     */
    private fun setData() {

        if (openAuthInfoModel != null && !TextUtils.isEmpty(openAuthInfoModel!!.addressName)) {
            tv_area.text = openAuthInfoModel!!.addressName
            tv_area.setTextColor(ContextCompat.getColor(this, R.color.bluish))
        } else {
            tv_area.text = "请选择"
            tv_area.setTextColor(ContextCompat.getColor(this, R.color.main_bb))
        }
        if (openAuthInfoModel != null && !TextUtils.isEmpty(openAuthInfoModel!!.categoryName)) {
            industry.text = openAuthInfoModel!!.categoryName
            industry.setTextColor(ContextCompat.getColor(this, R.color.bluish))
        } else {
            industry.text = "请选择"
            industry.setTextColor(ContextCompat.getColor(this, R.color.main_bb))
        }
        // The license row is keyed on bussinessNum and the ID row on cardNo, so they report status
        // rather than the stored values.
        if (openAuthInfoModel != null && !TextUtils.isEmpty(openAuthInfoModel!!.bussinessNum)) {
            business.text = "上传成功"
            business.setTextColor(resources.getColor(R.color.caolv))
        } else {
            business.text = "请上传"
            business.setTextColor(resources.getColor(R.color.main_bb))
        }
        if (openAuthInfoModel != null && !TextUtils.isEmpty(openAuthInfoModel!!.cardNo)) {
            shop.text = "上传成功"
            shop.setTextColor(resources.getColor(R.color.caolv))
        } else {
            shop.text = "请上传"
            shop.setTextColor(resources.getColor(R.color.main_bb))
        }
        if (openAuthInfoModel != null && !TextUtils.isEmpty(openAuthInfoModel!!.bankCardNo)) {
            tv_card_num.text = openAuthInfoModel!!.bankCardNo
            tv_card_num.setTextColor(resources.getColor(R.color.bluish))
        } else {
            tv_card_num.text = "请填写"
            tv_card_num.setTextColor(resources.getColor(R.color.main_bb))
        }
    }


    /**
     * Requests the category list on every call, including the call that closes the popup, then
     * toggles it anchored to its own view.
     */
    private fun showIndustry() {
        initClassification()

        if (classificationPopoWindow!!.isShowing) {
            classificationPopoWindow!!.dismiss()
        } else {
            classificationPopoWindow!!.showAsDropDown(classificationPopoWindow!!.view)
        }
    }

    /**
     * Nothing to load here; all data loading is driven from initView and the click handlers.
     */
    override fun initDate() {

    }

    /**
     * Asks for level-1 categories with state "1"; the result is handled by
     * IndividualUserClassificationCallback.
     */
    private fun initClassification() {
        OkGo.post<com.melterix.enjoytimepraisebar.model.Cataory>("http://zanbei.etyanzhi.com/zanbei//api/v1/mobile/business/getCategoryList")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("level", "1")
                .params("state", "1")
                .execute(IndividualUserClassificationCallback(this, this))

    }

    /**
     * Requests the top level on every call; opening the popup also hides all tabs and resets both
     * buffers and all six slots so a new pick starts empty.
     */
    private fun showArea(view: View?) {
        initArea("1", "")
        if (popupWindowList!!.isShowing) {
            popupWindowList!!.dismiss()
        } else {
            tab_3!!.visibility = View.GONE
            tab_1!!.visibility = View.GONE
            tab_2!!.visibility = View.GONE
            popupWindowList!!.showAsDropDown(view)

            Log.i("stringBuffer+chooseArea", stringBuffer.toString() + chooseArea.toString())
            // These buffers are only appended to in initArea, so without this reset a second pick
            // would show the old text in front of the new.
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
    /**
     * Loads one area level. A non-empty response replaces the popup's list. An empty response
     * means the last pick was a leaf: the slots are joined, and the result is saved to the model
     * and to the draft.
     */
    private fun initArea(levels: String, parent_id: String) {
        OkGo.post<AreaInfo>("http://zanbei.etyanzhi.com/zanbei//api/v1/mobile/business/initArea")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("level", levels)
                .params("parent_id", parent_id)
                .execute(object : DialogCallback<AreaInfo>(this) {
                    override fun onSuccess(response: com.lzy.okgo.model.Response<AreaInfo>) {
                        if ("OK" == response!!.body().status) {
                            val tai = response.body().message
                            Log.i("TAI", "" + tai.size.toString())

                            // The old level is dropped even when the new one is empty.
                            if (aradlist.size > 0) {
                                aradlist.clear()
                            }
                            if (tai.size > 0) {
                                aradlist.addAll(tai)
                                recy_view!!.setAdapter(areaAdapter)
                                areaAdapter!!.notifyDataSetChanged()
                            } else {
                                // Slots never filled are still "", so a pick that ends at level 2
                                // yields e.g. "a,b," and "P-C-".
                                for (code in areacode) {
                                    stringBuffer.append(code)
                                }
                                for (name in areaname) {
                                    chooseArea.append(name)
                                }

                            if (tablist.size > 0) {
                                tablist.clear()
                            }
                            strcode = stringBuffer.toString()

                            strname = chooseArea.toString()

                            Log.i("名字", strname+"---"+strcode)
                                // When every name slot is empty, strname is "" and the model is
                                // left alone, but the popup still closes.
                                if (!TextUtils.isEmpty(strname)&&strname!!.length>0){

                                // Removes the single trailing "-", e.g. "P-C-D-" becomes "P-C-D".
                                strname = strname!!.substring(0, strname!!.length - 1)
                                tv_area.text = strname
                                openAuthInfoModel!!.addressName = strname
                                openAuthInfoModel!!.address = strcode
                                // Saving the draft here keeps the area when onActivityResult later
                                // reloads the model from preferences.
                                SPUtil.put(this@IndividualUserActivity,"IndividiUser",JSONUtil.toJson(openAuthInfoModel))
                                if (!TextUtils.isEmpty(openAuthInfoModel!!.addressName)) {
                                    tv_area.text = openAuthInfoModel!!.addressName
                                    tv_area.setTextColor(ContextCompat.getColor(this@IndividualUserActivity, R.color.bluish))
                                } else {
                                    tv_area.text = "请选择"
                                    tv_area.setTextColor(ContextCompat.getColor(this@IndividualUserActivity, R.color.main_bb))
                                }
                            }
                                // Reaching a leaf always closes the picker.
                                popupWindowList!!.dismiss()
                            }

                            } else {
                            // Any status other than "OK" leaves aradlist unchanged and shows an
                            // error toast.
                            Toast.makeText(this@IndividualUserActivity, "请求所在地区位置错误", Toast.LENGTH_SHORT).show()
                        }
                        // Notifies on every response, which also redraws after the item-click
                        // handler cleared the list.
                        areaAdapter!!.notifyDataSetChanged()
                    }
                })

    }

    /**
     * Releases the location client and nulls it, so any later startLocation call is skipped.
     */
    override fun onDestroy() {
        if (locationClient != null) {
            locationClient!!.onDestroy()
            locationClient = null
        }
        super.onDestroy()
    }
}
