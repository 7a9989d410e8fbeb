/*
 * Lets a merchant pick an individual or enterprise account type, pay the account-opening fee
 * through Alipay, and then go on to the matching entry screen. On creation it sets up a one-shot
 * AMap location client, loads a location-switch flag and the existing auth record. That record
 * decides which type is locked and whether to jump to ResultSubmissionActivity. Pressing
 * produced_code may check GPS first, then either fetches the auth record directly or shows a fee
 * dialog and pays. The payment result comes back through getHandler, and a Timer then polls
 * SetauthInfo until the record is complete.
 */
package com.melterix.enjoytimepraisebar.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.umeng.socialize.utils.Log
import com.valraren.zanbei.domain.authinfo.OpenAuthInfoModel
import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.adapter.OpenanAccountTypeAdapter
import com.melterix.enjoytimepraisebar.base.BaseActivity
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter
import com.melterix.enjoytimepraisebar.callback.JsonCallback
import com.melterix.enjoytimepraisebar.newmodel.AccountTypeModel
import com.melterix.enjoytimepraisebar.newmodel.LocationCode
import com.melterix.enjoytimepraisebar.newmodel.Msg
import com.melterix.enjoytimepraisebar.newmodel.OpenAuthModel
import com.melterix.enjoytimepraisebar.newmodel.PayResult
import com.melterix.enjoytimepraisebar.newmodel.PayTextCode
import com.melterix.enjoytimepraisebar.newmodel.aliPayAppModel
import com.melterix.enjoytimepraisebar.utils.SPUtil
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil
import com.melterix.enjoytimepraisebar.utils.UtilsStatus
import com.melterix.enjoytimepraisebar.utils.ZbDialog
import com.melterix.enjoytimepraisebar.utils.rolling.Utils
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager
import com.melterix.enjoytimepraisebar.view.RxDialogLoading
import kotlinx.android.synthetic.main.activity_openan_account_type.*
import java.util.Timer
import java.util.TimerTask

class OpenanAccountTypeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Message.what codes for getHandler: 1 carries the Alipay result map from the payment thread,
     * and 2 is posted by the polling TimerTask so SetauthInfo runs on the main thread.
     */
    val SDK_PAY_FLAG = 1
    val SDK_AUTH_INFO = 2

    private var openanAccountTypeAdapter: OpenanAccountTypeAdapter? = null
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null

    /**
     * Last successful fix as "longitude,latitude", so 116.4 and 39.9 give "116.4,39.9"; it stays
     * null until the listener sees errorCode 0, and it is passed on as the lnglat extra.
     */
    private var locationstr: String? = null
    /**
     * Server flag from getLocationSwitch; only an exact true sends showPayDailog through the GPS
     * and permission check in OpenGps, while null (not loaded yet) or false skips that check.
     */
    var Locationvalue: Boolean? = null

    /**
     * Merchant id from the launching intent, sent as mamid with the auth, cancel and pay requests.
     */
    var id: String? = null
    var list: MutableList<AccountTypeModel>? = null
    /**
     * Type fixed by the server and used as an index into list (0 individual, 1 enterprise), so
     * only 0 or 1 are valid; when it is set, the other entry cannot be picked.
     */
    private var businessType: Int? = null

    /**
     * Currently chosen entry; its type decides the target screen, and its chebomx flag must be
     * true before payment can start.
     */
    var item: AccountTypeModel? = null


    /**
     * Counts SetauthInfo responses, for the log line only.
     */
    var i: Int = 0
    /**
     * timer and task drive the polling after payment; both are cancelled once the auth record is
     * complete or the activity is destroyed.
     */
    private var timer: Timer?=null
    private var task: TimerTask?=null
    var dialgLoading: RxDialogLoading?=null

    /**
     * Auth record from getAuthInfo, replaced by each SetauthInfo response; a non-null id sends
     * showPayDailog straight to SetauthInfo and skips payment.
     */
    var openAuthInfoModel: OpenAuthInfoModel?=null


    /**
     * initLocation runs before getAuthInfo so the client already exists when the auth response
     * calls startLocation; otherwise startLocation would find it null and request no fix.
     */
    override fun initView() {
        setContentView(R.layout.activity_openan_account_type)
        setTitlebartext("选择商户类型")
        setShowTitleReturn()
        setTitleTextCoclr(resources.getColor(R.color.white))
        setTitleColor(resources.getColor(R.color.light))
        setHiddenRight()
        sethindtitleReturn()
        id = intent.getStringExtra("id")
        initLocation()

        val context = this@OpenanAccountTypeActivity
        // On Lollipop and newer the bar takes the light title colour with light-mode icons, and
        // older versions get the dark title colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColor(context, resources.getColor(R.color.light), 0)
            UtilsStatus.StatusBarLightMode(context)
        } else {
            StatusBarUtil.setColor(context, resources.getColor(R.color.black_title), 0)
        }

        getAuthInfo()

        produced_code.setOnClickListener(this)
        give_entry.setOnClickListener(this)

    }

    //获取开户服务商定位开关
    private fun getLocationSwitch() {
        // Response code "20000" is the success marker checked throughout this class; any other
        // code leaves Locationvalue unchanged, so the GPS gate stays off.
        OkGo.post<LocationCode>("http://merchant.example/service//api/v2/mobile/business/openAccountLocationSwitch")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(object : JsonCallback<LocationCode>(this) {
                    override fun onSuccess(response: Response<LocationCode>) {
                        if ("20000" == response.body()!!.code) {
                            val data = response.body()!!.data
                            Locationvalue = data!!.isValue()
                        }
                    }
                })
    }

    /**
     * This only configures the client and asks for the switch; no fix is requested until
     * startLocation runs after the auth record loads or the GPS check passes.
     */
    private fun initLocation() {
        //初始化client
        locationClient = AMapLocationClient(this)
        locationOption = getDefaultOption()
        //设置定位参数
        locationClient!!.setLocationOption(locationOption)
        // 设置定位监听
        locationClient!!.setLocationListener(locationListener)
        //获取开户服务商定位开关
        getLocationSwitch()
    }

    private fun getDefaultOption(): AMapLocationClientOption {
        val mOption = AMapLocationClientOption()
        // Asks for a single high-accuracy fix that is network-first and has reverse geocoding, so
        // the address fields of the result are filled.
        mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//设置定位模式为高精度模式
        mOption.isGpsFirst = false//设置不优先使用gps
        mOption.httpTimeOut = 30000//设置网络请求超时时间为30秒
        mOption.interval = 2000//设置定位间隔为2秒
        mOption.isNeedAddress = true//设置返回逆地理地址信息
        mOption.isOnceLocation = true//设置单次定位
        mOption.isOnceLocationLatest = false//设置不等待wifi刷新
        // setLocationProtocol is static on AMapLocationClientOption, so it sets the protocol for
        // the whole process rather than for mOption alone.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)//设置网络请求的协议为HTTP
        mOption.isSensorEnable = false//设置不使用传感器
        mOption.isWifiScan = true //设置开启wifi扫描
        mOption.isLocationCacheEnable = true //设置使用缓存定位
        return mOption
    }

    // 定位监听，成功时记录经纬度；拼出的定位信息文本未被使用
    internal var locationListener: AMapLocationListener = AMapLocationListener { location ->
        if (null != location) {
            val sb = StringBuffer()
            // errorCode 0 is the only case that updates locationstr; a failed fix keeps the
            // previous coordinates, which may still be null.
            if (location.errorCode == 0) {
                locationstr = location.longitude.toString() + "," + location.latitude
                sb.append("定位成功\n")
                sb.append("定位类型: " + location.locationType + "\n")
                sb.append("经    度    : " + location.longitude + "\n")
                sb.append("纬    度    : " + location.latitude + "\n")
                sb.append("精    度    : " + location.accuracy + "米\n")
                sb.append("提供者    : " + location.provider + "\n")
                sb.append("速    度    : " + location.speed + "米/秒\n")
                sb.append("角    度    : " + location.bearing + "\n")
                sb.append("星    数    : " + location.satellites + "\n")
                sb.append("国    家    : " + location.country + "\n")
                sb.append("省            : " + location.province + "\n")
                sb.append("市            : " + location.city + "\n")
                sb.append("城市编码 : " + location.cityCode + "\n")
                sb.append("区            : " + location.district + "\n")
                sb.append("区域 码   : " + location.adCode + "\n")
                sb.append("地    址    : " + location.address + "\n")
                sb.append("兴趣点    : " + location.poiName + "\n")
                sb.append("定位时间: " + Utils.formatUTC(location.time, "yyyy-MM-dd HH:mm:ss") + "\n")
            } else {
                sb.append("定位失败\n")
                sb.append("错误码:" + location.errorCode + "\n")
                sb.append("错误信息:" + location.errorInfo + "\n")
                sb.append("错误描述:" + location.locationDetail + "\n")
            }
            sb.append("***定位质量报告***").append("\n")
            sb.append("* WIFI开关：").append(if (location.locationQualityReport.isWifiAble) "开启" else "关闭").append("\n")
            sb.append("* GPS状态：").append(getGPSStatusString(location.locationQualityReport.gpsStatus)).append("\n")
            sb.append("* GPS星数：").append(location.locationQualityReport.gpsSatellites).append("\n")
            sb.append("****************").append("\n")
            sb.append("回调时间: " + Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n")
            sb.toString()
        }
    }

    /**
     * Maps the quality-report GPS codes 0 to 4 to messages; any other code yields an empty string.
     */
    private fun getGPSStatusString(statusCode: Int): String {
        var str = ""
        when (statusCode) {
            0 -> str = "GPS状态正常"
            1 -> str = "手机中没有GPS Provider，无法进行GPS定位"
            2 -> str = "GPS关闭，建议开启GPS，提高定位质量"
            3 -> str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量"
            4 -> str = "没有GPS定位权限，建议开启gps定位权限"
        }
        return str
    }

    /**
     * Runs on each 5 s poll after payment, and also directly when a saved auth id exists. It acts
     * only on code 20000 with a non-null record whose prefix and suffix are both non-empty; until
     * then the response is ignored and the timer keeps polling.
     */
    private fun SetauthInfo() {
        OkGo.post<OpenAuthModel>("http://merchant.example/service//api/v2/mobile/business/authInfo")
                .params("mamid", id)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(object : JsonCallback<OpenAuthModel>(this) {
                    override fun onSuccess(response: Response<OpenAuthModel>?) {
                        if (response != null) {
                            Log.i("定时器", (i++).toString())
                            if ("20000" == response.body()!!.code) {
                                openAuthInfoModel = response.body()!!.data
                                if (openAuthInfoModel != null) {
                                    if (!openAuthInfoModel?.let { TextUtils.isEmpty(it.prefix) }!!) {
                                        if (!openAuthInfoModel?.let { TextUtils.isEmpty(it.suffix) }!!) {
                                            // Polling and the loading dialog stop before
                                            // navigation so that later ticks stop posting new
                                            // requests.
                                            timer?.cancel()
                                            task?.cancel()
                                            if (dialgLoading!=null){
                                                if (dialgLoading?.isShowing!!){
                                                    dialgLoading?.dismiss()
                                                }
                                            }
                                            // When authState is 0, a JSON draft stored under
                                            // EnterUser (type other than 0) or IndividiUser (type
                                            // 0) replaces the server record if a non-empty one is
                                            // saved.
                                            if (item?.type!=0){
                                                if (openAuthInfoModel?.authState==0){
                                                    val json = SPUtil.getString(this@OpenanAccountTypeActivity,"EnterUser") as String
                                                    if (!TextUtils.isEmpty(json)){
                                                        openAuthInfoModel = gson.fromJson(json,OpenAuthInfoModel::class.java)
                                                    }
                                                }
                                            }else{
                                                if (openAuthInfoModel?.authState==0){
                                                    val json = SPUtil.getString(this@OpenanAccountTypeActivity,"IndividiUser") as String
                                                    if (!TextUtils.isEmpty(json)){
                                                        openAuthInfoModel = gson.fromJson(json,OpenAuthInfoModel::class.java)
                                                    }
                                                }
                                            }
                                            // Type 0 opens IndividualUserActivity with type "0",
                                            // and any other type opens EnterpriseUsersActivity
                                            // with "1"; both get the coordinates and the record,
                                            // and nothing opens while item is null.
                                            if (item != null) {
                                                if (item?.type != 0) {
                                                    startActivity(Intent(this@OpenanAccountTypeActivity, EnterpriseUsersActivity::class.java)
                                                            .putExtra("lnglat", locationstr)
                                                            .putExtra("data", openAuthInfoModel)
                                                            .putExtra("type","1"))
                                                } else {
                                                    startActivity(Intent(this@OpenanAccountTypeActivity, IndividualUserActivity::class.java)
                                                            .putExtra("data", openAuthInfoModel)
                                                            .putExtra("lnglat", locationstr)
                                                            .putExtra("type","0")
                                                    )
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                })
    }

    /**
     * Loads the existing auth record and builds the two-entry type list; location starts here, so
     * a fix can arrive before the user pays.
     */
    private fun getAuthInfo() {
        OkGo.post<OpenAuthModel>("http://merchant.example/service//api/v2/mobile/business/getAuthInfo_v2")
                .params("mamid", id)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(object : JsonCallback<OpenAuthModel>(this) {
                    override fun onSuccess(response: Response<OpenAuthModel>?) {
                        if ("20000" == response!!.body()!!.code) {
                            // startLocation is reached only after a successful response, so a
                            // failed load never starts a fix.
                            startLocation()

                            openAuthInfoModel = response.body()!!.data as OpenAuthInfoModel

                            businessType = openAuthInfoModel!!.businessType
                            // Entries are added in index order, 0 then 1, to match both their type
                            // field and the businessType value used as an index.
                            list = ArrayList()
                            val ntity = resources.getDrawable(R.drawable.pic_tenant_person)
                            val individualType = AccountTypeModel("个体工商户", "需要经营者本人身份证、个体工商户营业执照及个人银行账户", ntity, false, 0)

                            val enterprise = resources.getDrawable(R.drawable.pic_tenant_company)
                            val serviceType = AccountTypeModel("企业用户", "需要法人身份证、企业营业执照、开户许可证及企业对公账户", enterprise, false, 1)

                            list!!.add(individualType)
                            list!!.add(serviceType)

                            openanAccountTypeAdapter = OpenanAccountTypeAdapter(list)
                            recy_view.layoutManager = FullyLinearLayoutManager(this@OpenanAccountTypeActivity)
                            recy_view.adapter = openanAccountTypeAdapter


                            openanAccountTypeAdapter!!.setOnItemClickListener(onItemClickLinstener)
                            // With businessType 1, item becomes the enterprise entry and shows
                            // checked; with null, both entries start unchecked and item stays null
                            // until a tap.
                            if (list!!.isNotEmpty()) {
                                if (null != businessType) {
                                    item = list!![businessType!!]
                                    list!![businessType!!].chebomx = true
                                } else {
                                    for (item in list!!) {
                                        item!!.chebomx = false
                                    }
                                }
                            }


                            openanAccountTypeAdapter?.notifyDataSetChanged()

                            // When toOpenAudit is true the action panel is hidden and
                            // ResultSubmissionActivity opens with no transition; otherwise the
                            // panel is shown.
                            if (openAuthInfoModel != null) {
                                if (openAuthInfoModel!!.toOpenAudit == true) {
                                    ll_linearlayou.visibility = View.GONE
                                    startActivity(Intent(this@OpenanAccountTypeActivity, ResultSubmissionActivity::class.java))
                                    overridePendingTransition(0, 0)
                                } else {
                                    ll_linearlayou.visibility = View.VISIBLE
                                }
                            }

                        }
                    }
                })

    }


    /**
     * With a fixed businessType only that index is accepted and other taps just show a warning;
     * with none, any tapped entry becomes item. getisSelect then keeps exactly one entry checked.
     */
    private val onItemClickLinstener = BaseQuickAdapter.OnItemClickListener { adapter, _, index ->

        if (businessType != null) {
            if (businessType != index) {
                showImgToast("不可更改商户类型", resources.getDrawable(R.drawable.ico_toast_warn))
            } else {
                if (list!!.isNotEmpty()) {
                    item = list!![index]
                    item!!.chebomx = true
                    getisSelect(index)
                }
            }
        } else {
            item = adapter!!.getItem(index) as AccountTypeModel
            getisSelect(index)
        }
    }

    /**
     * Turning off the transition on pause makes leaving this screen happen without animation.
     */
    override fun onPause() {
        overridePendingTransition(0, 0)
        super.onPause()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.produced_code->{ //生产二维码

                showPayDailog()
            }
            R.id.give_entry->{ //放弃入驻

                showLoseDailog()
            }
        }
    }

    /**
     * Confirming calls cancelRequest, which closes the activity only after the server returns
     * 20000; cancelling just closes the dialog.
     */
    private fun showLoseDailog() {
        val dialog = ZbDialog(this, R.layout.dialog_lose)
        if (!dialog.isShowing) {
            dialog.view.findViewById<TextView>(R.id.tv_lose_sure).text = "确定"
            dialog.view.findViewById<TextView>(R.id.tv_lose_sure).setOnClickListener {
                //点击确认
                cancelRequest()
                dialog.dismiss()
            }

            dialog.view.findViewById<TextView>(R.id.tv_lose_cancel).text = "取消"
            dialog.view.findViewById<TextView>(R.id.tv_lose_cancel).setOnClickListener {
                //点击取消
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Shows the server's data text as a success toast and then finishes; any other code keeps the
     * screen open with no message.
     */
    private fun cancelRequest() {
        OkGo.post<Msg>("http://merchant.example/service//api/v2/mobile/business/cancelRequest")
                .params("mamid", id)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(object : JsonCallback<Msg>(this) {
                    override fun onSuccess(response: Response<Msg>?) {
                        if (response != null) {
                            if ("20000" == response.body()!!.code) {
                                showImgToast(response.body()!!.data, resources.getDrawable(R.drawable.ico_toast_success))
                                finish()
                            }
                        }
                    }

                })
    }

    /**
     * Re-applies the option before starting, so each call takes a fresh single fix; nothing
     * happens once onDestroy has set the client to null.
     */
    private fun startLocation() {
        // 启动定位
        if (null != locationClient && null != locationOption) {
            locationClient!!.setLocationOption(locationOption)
            locationClient!!.startLocation()
        }
    }

    /**
     * Gate before payment: the GPS check runs only when the switch is true. Both paths need a
     * checked item and a loaded auth record; a missing selection shows a toast, while a missing
     * record does nothing.
     */
    private fun showPayDailog() {
        if (Locationvalue ==true){ //Locationvalue 为定位开关
            OpenGps()
        }else{
            if (item!=null){
                if (item?.chebomx==true){
                    if (openAuthInfoModel != null) {
                        if (null != openAuthInfoModel?.id) {  //id  记录是否有鉴权保存

                            //跳转鉴权页面
                            SetauthInfo()
                        } else {
                            //获取弹窗信息
                            nextStep()
                        }
                    }
                }else{
                    showToast("请选择商户类型")
                }
            }else{
                showToast("请选择商户类型")
            }
        }

    }

    /**
     * Needs the GPS provider on and fine-location permission granted; if either is missing the
     * settings dialog appears and the flow stops until the button is pressed again.
     */
    private fun OpenGps() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 判断GPS模块是否开启
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showMissingPermissionDialog(resources.getString(R.string.notifyMsg))
            } else {
                startLocation()

                if (item!=null){
                    if (item?.chebomx==true){
                        if (openAuthInfoModel != null) {
                            if (null != openAuthInfoModel?.id) {  //id  记录是否有鉴权保存

                                //跳转鉴权页面
                                SetauthInfo()
                            } else {
                                //获取弹窗信息
                                nextStep()
                            }
                        }
                    }else{
                        showToast("请选择商户类型")
                    }
                }else{
                    showToast("请选择商户类型")
                }



            }
        } else {
            showMissingPermissionDialog(resources.getString(R.string.notifyMsg))
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. 设置 starts a fix, then opens this app's
     * details page on Android 6+ when GPS is already on, where the missing piece is the
     * permission; otherwise it opens the system location-source settings.
     */
    private fun showMissingPermissionDialog(notifyMsg: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")

        builder.setMessage(notifyMsg)

        // 取消, 不做处理
        builder.setNegativeButton("取消"
        ) { _, _ ->
        }

        builder.setPositiveButton("设置"
        ) { _, _ ->
            startLocation()

            // 进入相应页面,进行设置
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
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

    // 启动应用的设置
    private fun startAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    override fun initDate() {

    }


    /**
     * Keeps a single checked entry: an unchecked index clears all entries and checks itself, so
     * [true,false] with index 1 becomes [false,true]; an index already checked is left as is. The
     * adapter is refreshed either way.
     */
    private fun getisSelect(index: Int) {
        if (!list!![index].chebomx!!) {
            for (pos in list!!.indices) {
                list!![pos].chebomx = false
            }
            list!![index].chebomx = true
        }
        openanAccountTypeAdapter!!.notifyDataSetChanged()
    }



    /**
     * Shows the server's title and content in a dialog; only the confirm button goes on to
     * aliPayData.
     */
    private fun nextStep() {
        OkGo.post<PayTextCode>("http://merchant.example/service//api/v2/mobile/business/getText")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(object : JsonCallback<PayTextCode>(this) {
                    override fun onSuccess(response: Response<PayTextCode>?) {
                        val dialog = ZbDialog(this@OpenanAccountTypeActivity, R.layout.dialog_individal)
                        if (!dialog.isShowing) {
                            dialog.view.findViewById<TextView>(R.id.tv_content).text = response!!.body()!!.data!!.content
                            dialog.view.findViewById<TextView>(R.id.tv_title).text = response.body()!!.data!!.title
                            dialog.show()

                            //取消
                            dialog.view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                                dialog.dismiss()
                            }
                            //确认
                            dialog.view.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                                aliPayData()
                                dialog.dismiss()
                            }
                        }
                    }
                })
    }


    //发起开户支付请求
    fun aliPayData() {

        // On 20000 the signedString order goes to aliPay; otherwise the server msg is shown as a
        // toast and no payment starts.
        OkGo.post<aliPayAppModel>("http://merchant.example/service//api/v2/mobile/business/openAccountPay")
                .params("mamid", id)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(object : JsonCallback<aliPayAppModel>(this) {


                    override fun onSuccess(response: Response<aliPayAppModel>?) {
                        if ("20000" == response!!.body()!!.code) {
                            val signedString = response.body()!!.data!!.signedString
                            aliPay(signedString)
                        } else {
                            showToast(response.body()!!.msg)
                        }
                    }

                })
    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the true
     * argument asks the SDK to show its own loading view. The result map goes back to the main
     * thread through getHandler as SDK_PAY_FLAG.
     */
    private fun aliPay(signedString: String?) {
        val payRunnable = Runnable {
            val alipay = PayTask(this@OpenanAccountTypeActivity)
            val result = alipay.payV2(signedString, true)

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            getHandler.sendMessage(msg)
        }

        //支付子线程
        val payThread = Thread(payRunnable)
        payThread.start()
    }


    /**
     * Created on the main thread while the activity is built, so handleMessage runs there and may
     * touch views and start requests.
     */
    internal var getHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                SDK_PAY_FLAG -> ailPay(msg)
                SDK_AUTH_INFO -> SetauthInfo()
            }
        }

    }

    /**
     * Wraps the raw result map in PayResult; a successful payment shows a loading dialog and
     * starts polling, and any other status only shows a toast.
     */
    private fun ailPay(msg: Message) {
        @Suppress("UNCHECKED_CAST")
        val result = PayResult(msg.obj as Map<String, String>)

        val resultInfo = result.result

        val resultStatus = result.resultStatus

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {

            dialgLoading = RxDialogLoading(this)
            if (dialgLoading!=null){
                if (!dialgLoading?.isShowing!!){
                    dialgLoading?.show()
                    dialgLoading?.setLoadingText("结果查询中")
                }
            }

            //支付成功  定时刷新鉴权接口
            timer = Timer()//预约一个定时器
            task = object : TimerTask() {
                override fun run() {
                    val message = Message()
                    message.what = SDK_AUTH_INFO
                    getHandler.sendMessage(message)
                }
            }
            // First poll after 500 ms, then every 5000 ms. The TimerTask runs on the timer's own
            // thread, so it only posts SDK_AUTH_INFO, and SetauthInfo runs on the main thread.
            timer!!.schedule(task, 500, 5000)

        } else {
            Toast.makeText(this@OpenanAccountTypeActivity, "支付失败", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Cancelling stops the timer from posting more SDK_AUTH_INFO messages after destruction; the
     * location client is released, and setting it to null makes later startLocation calls do
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()//结束定时器
        task?.cancel()
        locationClient?.onDestroy()
        locationClient = null
    }
}
