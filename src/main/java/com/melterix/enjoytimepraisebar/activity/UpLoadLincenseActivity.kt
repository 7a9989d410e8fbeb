/*
 * Lets the user photograph a business licence, upload it, read its fields by OCR, correct them and
 * save them into an auth-info model. Tapping the image checks permissions and opens the OCR camera
 * screen, which writes the photo to FileUtil's save file. A returned photo then goes through three
 * steps: fetching an upload token, uploading a compressed copy with the Qiniu UploadManager, and
 * running business-licence recognition, which fills the four text fields. Every step reads and
 * writes the shared dataAuthinfo model and imagUrl. Saving validates the fields, stores the model
 * as JSON in SPUtil under a key chosen by the "type" extra, and finishes with result code 100.
 */
package com.melterix.enjoytimepraisebar.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.ui.camera.CameraActivity
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.squareup.picasso.Picasso
import com.valraren.zanbei.domain.authinfo.OpenAuthInfoModel
import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.base.BaseActivity
import com.melterix.enjoytimepraisebar.callback.DialogCallback
import com.melterix.enjoytimepraisebar.newmodel.response.GetUpLoadTokenResponse
import com.melterix.enjoytimepraisebar.newmodel.response.base.BaseResponse
import com.melterix.enjoytimepraisebar.service.RecognizeService
import com.melterix.enjoytimepraisebar.utils.FileUtil
import com.melterix.enjoytimepraisebar.utils.JSONUtil
import com.melterix.enjoytimepraisebar.utils.OCRUtils
import com.melterix.enjoytimepraisebar.utils.PhotoType
import com.melterix.enjoytimepraisebar.utils.SPUtil
import com.melterix.enjoytimepraisebar.view.FileUtils
import com.melterix.enjoytimepraisebar.view.RxDialogLoading

import java.io.Serializable

class UpLoadLincenseActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the host plus file name of the last successful upload; returnData copies it into
     * dataAuthinfo.licence when it is non-empty.
     */
    var imagUrl: String? = null
    /**
     * Request code for the camera screen; onActivityResult only starts the upload when it sees
     * this code together with RESULT_OK.
     */
    private val REQUEST_CODE_BUSINESS_LICENSE = 123
    private var ocrUtils: OCRUtils? = null
    /**
     * Set to true asynchronously by the OCR token callback in initAccessTokenWithAkSk; until then
     * checkTokenStatus makes recLicence skip recognition.
     */
    private var hasGotToken = false
    private var dialog: RxDialogLoading? = null
    /**
     * A single upload manager reused for every upload this screen makes.
     */
    private var uploadManager: UploadManager = UploadManager()
    /**
     * The model edited by this screen: it comes from the "data" intent extra or the saved instance
     * state, and is written back to SPUtil as JSON on save or back.
     */
    var dataAuthinfo: OpenAuthInfoModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the model saved by onSaveInstanceState under the same "data" key and pushes its
        // values into the views.
        if (savedInstanceState!=null){
            var data:Serializable? = savedInstanceState.getSerializable("data");
            if (data != null) {
                dataAuthinfo = data as OpenAuthInfoModel
                initViewData()
            }
        }
    }

    /**
     * Back navigation persists the current model before the default handling closes the screen.
     */
    override fun onBackPressed() {
        backData()
        super.onBackPressed()
    }

    /**
     * Unlike returnData, this stores the model without validating any field, so a partly filled
     * model is kept when the user leaves with back.
     */
    private fun backData() {
        // A "type" extra of "0" selects the individual-user key; any other value, including a
        // missing extra, selects the enterprise-user key.
        if (!TextUtils.isEmpty(intent.getStringExtra("type")) && "0" == intent.getStringExtra("type")) {
            SPUtil.put(this@UpLoadLincenseActivity, "IndividiUser", JSONUtil.toJson(dataAuthinfo))
        } else {
            SPUtil.put(this@UpLoadLincenseActivity, "EnterUser", JSONUtil.toJson(dataAuthinfo))
        }
        // Returns the launching intent itself as the result data, with result code 100.
        setResult(100, intent)
        hintKbTwo()
        finish()
    }

    override fun onClick(v: View?) {
        var id = v?.id
        when (id) {
            // This title-bar text view is the save button, labelled in initView; it only does
            // anything once it has been enabled.
            R.id.title_bar_back_tvs -> {
                returnData()
            }
            R.id.upload_imag -> {
                getImag()
            }
        }

    }

    /**
     * Shows a long toast when the OCR token has not arrived yet; the return value tells recLicence
     * whether to continue.
     */
    private fun checkTokenStatus(): Boolean {
        if (!hasGotToken) {
            Toast.makeText(
                applicationContext,
                "图片识别组件初始化失败",
                Toast.LENGTH_LONG
            ).show()
        }
        return hasGotToken
    }

    private fun getImag() {
        // When permission is missing, the request dialog is shown and nothing else happens, so the
        // user has to tap the image again after granting.
        if (checkGalleryPermission()) {
            val intent = Intent(this, CameraActivity::class.java)
            val file = FileUtil.getSaveFile(application)
            // The camera screen writes the captured photo to this path, and both onActivityResult
            // and recLicence later read from the same save file.
            intent.putExtra("outputFilePath", file.absolutePath)
            intent.putExtra("contentType", "general")
            // Passes the current model on to the camera screen as a Serializable extra.
            intent.putExtra("data", dataAuthinfo as Serializable?)
            startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent, such as when the camera screen is cancelled without a result, skips
        // the whole branch.
        if (data != null) {
            if (dialog == null) {
                dialog = RxDialogLoading(this)
            }
            if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
                val file = FileUtil.getSaveFile(applicationContext)
                val filePath = file.absolutePath
                // "03" is the photo type for the licence. It is sent with the token request and is
                // the only type uploadToQiniu acts on after a successful upload.
                getUploadToken("03", filePath)
            }
        }
    }

    private fun checkGalleryPermission(): Boolean {
        // Only READ_EXTERNAL_STORAGE is checked, but the request asks for read storage, write
        // storage and camera together, under request code 1000.
        val ret = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                1000
            )
            return false
        }
        return true
    }

    /**
     * Validates in a fixed order: name, person, address, registration number, then licence image.
     * The first empty field shows its toast and returns without saving.
     */
    private fun returnData() {
        // Each field is copied from its EditText into the model before it is checked, so a failed
        // save still leaves the earlier fields updated in dataAuthinfo.
        dataAuthinfo!!.merchantName = findViewById<EditText>(R.id.company_name).text.toString()
        if (TextUtils.isEmpty(dataAuthinfo!!.merchantName)) {
            showToast("请完善名称")
            return
        }
        dataAuthinfo!!.personalName = findViewById<EditText>(R.id.user_name).text.toString()
        if (TextUtils.isEmpty(dataAuthinfo!!.personalName)) {
            // The toast reuses the on-screen label, which initView sets per type: "经营者" for
            // individuals and "法定代表人" for enterprises.
            showToast("请完善" + findViewById<TextView>(R.id.lincense_name_number).text + "名称")
            return
        }
        dataAuthinfo!!.manageAddress = findViewById<EditText>(R.id.company_address).text.toString()
        if (TextUtils.isEmpty(dataAuthinfo!!.manageAddress)) {
            showToast("请完善经营地址")
            return
        }
        dataAuthinfo!!.bussinessNum = findViewById<EditText>(R.id.company_code).text.toString()
        if (TextUtils.isEmpty(dataAuthinfo!!.bussinessNum)) {
            showToast("请完善注册号")
            return
        }
        // A fresh upload URL wins over any licence already in the model. Without one, an existing
        // licence from the incoming model still passes the check below.
        if (!TextUtils.isEmpty(imagUrl)) {
            dataAuthinfo!!.licence = imagUrl
        }
        if(TextUtils.isEmpty(dataAuthinfo!!.licence)){
            showToast("请上传营业执照")
            return
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("type")) && "0" == intent.getStringExtra("type")) {
            SPUtil.put(this@UpLoadLincenseActivity, "IndividiUser", JSONUtil.toJson(dataAuthinfo))
        } else {
            SPUtil.put(this@UpLoadLincenseActivity, "EnterUser", JSONUtil.toJson(dataAuthinfo))
        }
        setResult(100, intent)
        hintKbTwo()
        finish()
    }

    /**
     * Intentionally empty; all setup happens in initView.
     */
    override fun initDate() {
    }

    /**
     * Builds the title bar, sets labels by type, starts the OCR token request and loads the
     * incoming model into the views.
     */
    override fun initView() {
        setContentView(R.layout.activity_up_load_lincense)
        setTitlebartext("营业执照照片")
        setShowTitleReturn()
        setTitleTextCoclr(resources.getColor(R.color.blacks))
        setTitleColor(resources.getColor(R.color.white))
        setHiddenRight()
        sethindtitleReturn()
        TvColormFinish(resources.getColor(R.color.light))
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        findViewById<ImageView>(R.id.title_bar_back_img).setImageBitmap(
            BitmapFactory.decodeResource(
                resources, R.drawable.btn_nav_back
            )
        )
        findViewById<TextView>(R.id.title_bar_back_tvs).text = "保存"
        findViewById<TextView>(R.id.title_bar_back_tvs).visibility = View.VISIBLE
        findViewById<TextView>(R.id.title_bar_back_tvs).setTextColor(resources.getColor(R.color.light_8))
        findViewById<TextView>(R.id.title_bar_back_tvs).setOnClickListener(this)
        // Save starts disabled. setData enables it when the model already has a licence, and the
        // OCR result handler enables it after recognition.
        findViewById<TextView>(R.id.title_bar_back_tvs).isEnabled = false
        // Started before the model is read so the token can arrive while the user takes the photo.
        initAccessTokenWithAkSk()
        // A cast without a null check: the screen expects a "data" extra of type
        // OpenAuthInfoModel.
        dataAuthinfo = intent.getSerializableExtra("data") as OpenAuthInfoModel
        // Only the person label differs between the two branches; the other three labels are the
        // same for both types.
        if (!TextUtils.isEmpty(intent.getStringExtra("type")) && "0" == intent.getStringExtra("type")) {
            findViewById<TextView>(R.id.lincense_name).text = "名称"
            findViewById<TextView>(R.id.lincense_name_number).text = "经营者"
            findViewById<TextView>(R.id.lincense_name_address).text = "经营场所"
            findViewById<TextView>(R.id.lincense_name_num).text = "注册号"
        } else {
            findViewById<TextView>(R.id.lincense_name).text = "名称"
            findViewById<TextView>(R.id.lincense_name_number).text = "法定代表人"
            findViewById<TextView>(R.id.lincense_name_address).text = "经营场所"
            findViewById<TextView>(R.id.lincense_name_num).text = "注册号"
        }
        findViewById<ImageView>(R.id.upload_imag).setOnClickListener(this)
        dialog = RxDialogLoading(this)
        initViewData()
    }

    override fun onResume() {
        // Requires dataAuthinfo to be non-null; on each resume the views are refilled from the
        // model when it has a licence.
        setData(dataAuthinfo!!)
        super.onResume()
    }

    /**
     * Fills the form only when the model already has a licence URL. In that case it shows the
     * details section, enables and recolours save, loads the image and sets all four fields. The
     * prompt text is set in every case.
     */
    private fun setData(data: OpenAuthInfoModel) {
        if (!TextUtils.isEmpty(data?.licence)) {
            findViewById<LinearLayout>(R.id.ll_visibilty).visibility = View.VISIBLE
            data?.licence = data?.licence
            findViewById<TextView>(R.id.title_bar_back_tvs).isEnabled = true
            findViewById<TextView>(R.id.title_bar_back_tvs).setTextColor(
                ContextCompat.getColor(
                    this@UpLoadLincenseActivity,
                    R.color.light
                )
            )
            Picasso.with(this).load(data?.licence)
                .into(findViewById<ImageView>(R.id.upload_imag))
            findViewById<EditText>(R.id.company_name).setText(data?.merchantName)
            findViewById<EditText>(R.id.user_name).setText(data?.personalName)
            findViewById<EditText>(R.id.company_address).setText(data?.manageAddress)
            findViewById<EditText>(R.id.company_code).setText(data?.bussinessNum)
            findViewById<ImageView>(R.id.upload_imag).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.text_prompt).setText(data?.text)
    }

    /**
     * Requests the OCR access token with the SDK's default setup for this context; only success
     * changes state, by setting hasGotToken.
     */
    private fun initAccessTokenWithAkSk() {
        OCR.getInstance().initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(result: AccessToken) {
                hasGotToken = true
            }

            // Errors are only printed, so hasGotToken stays false and later recognitions show the
            // initialisation toast.
            override fun onError(error: OCRError) {
                error.printStackTrace()
                error.message
            }
        }, applicationContext)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, and a grant does not relaunch the camera;
        // getImag must be triggered again.
        if (!grantResults.isEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        } else {
            // 没有获取到权限，做特殊处理
            Toast.makeText(
                applicationContext, "需要android.permission.READ_PHONE_STATE",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared OCR singleton when this screen is destroyed.
        OCR.getInstance().release()
    }

    /**
     * 识别营业执照
     */
    private fun recLicence(filePath: String) {

        // If the token is not ready, the loading dialog is closed and the uploaded image is kept
        // without any recognition.
        if (!checkTokenStatus()) {
            closeDialog()
            return
        }

        // Recognition reads the shared save file, which is the same path the camera wrote and the
        // upload read.
        var file = FileUtil.getSaveFile(applicationContext)
        var filePaths = file.absolutePath

        // The listener receives the raw JSON string. Fields are read from "words_result", where
        // each entry is an object whose "words" string holds the recognised text.
        RecognizeService.recBusinessLicense(filePaths, object : RecognizeService.ServiceListener {
            override fun onResult(result: String) {
                // Any parsing or view exception is swallowed here, and in that case closeDialog
                // below is not reached.
                try {
                    if (!TextUtils.isEmpty(result)) {
                        val word = JSON.parseObject(result)
                        if (word != null) {
                            if (word.containsKey("words_result")) {
                                val worsresult =
                                    word.getJSONObject("words_result")
                                // A recognised result, even one with no usable fields, enables the
                                // save button in its active colour.
                                findViewById<TextView>(R.id.title_bar_back_tvs).isEnabled = true
                                findViewById<TextView>(R.id.title_bar_back_tvs).setTextColor(
                                    ContextCompat.getColor(
                                        this@UpLoadLincenseActivity,
                                        R.color.light
                                    )
                                )
                                // "单位名称" (unit name) fills the company name. A value of "无" (none)
                                // or an empty value clears the field and shows a "请填写" hint
                                // instead of setting the model.
                                if (worsresult.containsKey("单位名称")) {
                                    val company =
                                        worsresult.getJSONObject("单位名称").getString("words")

                                    if (!TextUtils.isEmpty(company) && "无" != company) {
                                        findViewById<EditText>(R.id.company_name).setText(company)
                                        dataAuthinfo!!.merchantName = company
                                    } else {
                                        findViewById<EditText>(R.id.company_name).setText("")
                                        findViewById<EditText>(R.id.company_name).hint = "请填写"
                                    }
                                }
                                // "法人" (legal person) fills the person field; "无" or empty clears
                                // it and leaves the model's previous personalName untouched.
                                if (worsresult.containsKey("法人")) {
                                    val userName = worsresult.getJSONObject("法人").getString("words")
                                    if (!TextUtils.isEmpty(userName) && "无" != userName) {
                                        findViewById<EditText>(R.id.user_name).setText(userName)
                                        dataAuthinfo!!.personalName = userName
                                    } else {
                                        findViewById<EditText>(R.id.user_name).setText("")
                                        findViewById<EditText>(R.id.user_name).hint = "请填写"

                                    }
                                }
                                // "地址" (address) fills the business address, with the same
                                // "无"/empty handling.
                                if (worsresult.containsKey("地址")) {
                                    val userName = worsresult.getJSONObject("地址").getString("words")
                                    if (!TextUtils.isEmpty(userName) && "无" != userName) {
                                        findViewById<EditText>(R.id.company_address).setText(userName)
                                        dataAuthinfo!!.manageAddress = userName
                                    } else {
                                        findViewById<EditText>(R.id.company_address).setText("")
                                        findViewById<EditText>(R.id.company_address).hint = "请填写"
                                    }
                                }
                                // The registration number is filled only if the field is still
                                // empty. For example, with an empty field and a credit code of
                                // "91X", the field becomes "91X", so the certificate-number branch
                                // below then sees text and is skipped.
                                if (TextUtils.isEmpty(findViewById<EditText>(R.id.company_code).text) && worsresult.containsKey(
                                        "社会信用代码"
                                    )
                                ) {
                                    val userName =
                                        worsresult.getJSONObject("社会信用代码").getString("words")
                                    if (!TextUtils.isEmpty(userName) && "无" != userName) {
                                        findViewById<EditText>(R.id.company_code).setText(userName)
                                        dataAuthinfo!!.bussinessNum = userName
                                    } else {
                                        findViewById<EditText>(R.id.company_code).setText("")
                                        findViewById<EditText>(R.id.company_code).hint = "请填写"
                                    }
                                }
                                // A fallback for licences without a credit code. It also runs when
                                // the credit code was "无", because that branch cleared the field
                                // to empty.
                                if (TextUtils.isEmpty(findViewById<EditText>(R.id.company_code).text) && worsresult.containsKey(
                                        "证件编号"
                                    )
                                ) {
                                    val userName =
                                        worsresult.getJSONObject("证件编号").getString("words")
                                    if (!TextUtils.isEmpty(userName) && "无" != userName) {
                                        findViewById<EditText>(R.id.company_code).setText(userName)
                                        dataAuthinfo!!.bussinessNum = userName
                                    } else {
                                        findViewById<EditText>(R.id.company_code).setText("")
                                        findViewById<EditText>(R.id.company_code).hint = "请填写"
                                    }
                                }
                                findViewById<TextView>(R.id.text_prompt).setText(dataAuthinfo?.text)
                                findViewById<LinearLayout>(R.id.ll_visibilty).visibility =
                                    View.VISIBLE

                            }
                        }
                    }
                    // Runs whether or not recognition produced fields: the uploaded URL set by
                    // uploadToQiniu is shown in the image view and copied into imagUrl.
                    if (!TextUtils.isEmpty(dataAuthinfo!!.licence)) {
                        Picasso.with(this@UpLoadLincenseActivity).load(dataAuthinfo?.licence)
                            .into(findViewById<ImageView>(R.id.upload_imag))
                        imagUrl = dataAuthinfo?.licence
                    }

                    closeDialog()
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * 获取七牛云TOKEN
     */
    private fun getUploadToken(photoType: String, imagePath: String) {
        // The type is checked against PhotoType, and a toast is shown when it is not listed.
        if (!PhotoType.contains(photoType)) {
            ToastUtils.showShort("图片类型错误")
        }
        OkGo.post<BaseResponse<GetUpLoadTokenResponse>>("http://server.example/app//api/v2/mobile/common/getUploadToken")
            .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
            .params("photoType", photoType)
            .execute(object : DialogCallback<BaseResponse<GetUpLoadTokenResponse>>(this) {
                // The server's data object carries the token, file name and host that
                // uploadToQiniu needs; a missing body or data only shows an upload-failed toast.
                override fun onSuccess(response: Response<BaseResponse<GetUpLoadTokenResponse>>) {
                    if (response.body() == null || response.body().data == null) {
                        showToast("图片上传失败")
                    } else {
                        uploadToQiniu(photoType, imagePath, response.body().data)
                    }
                }

                override fun onError(response: Response<BaseResponse<GetUpLoadTokenResponse>>?) {
                    showToast("图片上传失败")
                    super.onError(response)
                }
            })
    }

    /**
     * 上传
     */
    internal fun uploadToQiniu(
        photoType: String,
        imagePath: String,
        uploadToken: GetUpLoadTokenResponse?
    ) {
        // Returns without uploading or notifying the user if the token, its file name, its upload
        // token or the image path is empty.
        if (uploadToken == null
            || TextUtils.isEmpty(imagePath)
            || TextUtils.isEmpty(uploadToken.fileName)
            || TextUtils.isEmpty(uploadToken.qiniuToken)
        ) {
            return
        }
        // Decodes the camera photo and uploads the compressed copy from FileUtils, not the
        // original file; the object key is the server-chosen fileName.
        val bitmap = BitmapFactory.decodeFile(imagePath)
        val file = FileUtils.compressImage(bitmap)
        Log.i("path", imagePath)


        uploadManager.put(file, uploadToken.fileName, uploadToken.qiniuToken,
            object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, res: org.json.JSONObject?) {
                    // On success, only photo type "03" updates the screen; other types fall
                    // through with no effect.
                    if (info.isOK) {
                        when (photoType) {
                            "03" -> {
                                findViewById<TextView>(R.id.text_prompt).setText(dataAuthinfo?.text)
                                findViewById<LinearLayout>(R.id.ll_visibilty).visibility =
                                    View.VISIBLE
                                // The public URL is host and file name joined directly, with no
                                // separator added; for host "H/" and file "F.jpg" it is "H/F.jpg".
                                // Both imagUrl and the model get it before recognition starts.
                                imagUrl = uploadToken.host + uploadToken.fileName
                                dataAuthinfo!!.licence = uploadToken.host + uploadToken.fileName
                                try {
                                    // The image path is passed in, but recLicence reads the shared
                                    // save file itself; any exception it throws synchronously is
                                    // ignored here.
                                    recLicence(imagePath)
                                } catch (e: Exception) {

                                }
                            }
                        }

                    } else {
                        Log.i("七牛", "Upload Fail")
                        showToast("图片上传失败1")
                        closeDialog()
                    }
                    // Logs the key, response info and response body for every upload outcome,
                    // success or failure.
                    Log.i("qiniu", "$key,\r\n $info,\r\n $res")
                }
            }, null
        )


    }

    /**
     * Copies each non-empty model field into its view and leaves empty ones untouched, so existing
     * view text is kept. It also loads the licence image when a URL is present.
     */
    private fun initViewData() {
        if (dataAuthinfo == null) {
            Log.d("initViewData", "data null")
            return
        }
        if (!TextUtils.isEmpty(dataAuthinfo?.merchantName)) {
            findViewById<EditText>(R.id.company_name).setText(dataAuthinfo?.merchantName)
        }
        if (!TextUtils.isEmpty(dataAuthinfo?.personalName)) {
            findViewById<EditText>(R.id.user_name).setText(dataAuthinfo?.personalName)
        }
        if (!TextUtils.isEmpty(dataAuthinfo?.manageAddress)) {
            findViewById<EditText>(R.id.company_address).setText(dataAuthinfo?.manageAddress)
        }
        if (!TextUtils.isEmpty(dataAuthinfo?.bussinessNum)) {
            findViewById<EditText>(R.id.company_code).setText(dataAuthinfo?.bussinessNum)
        }
        if (!TextUtils.isEmpty(dataAuthinfo?.licence)) {
            dataAuthinfo?.licence = dataAuthinfo?.licence
            Picasso.with(this).load(dataAuthinfo?.licence)
                .into(findViewById<ImageView>(R.id.upload_imag))
        }
    }

    /**
     * Saves the model under "data" so onCreate can restore it; this requires dataAuthinfo to be
     * non-null at that point.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        outState!!.putSerializable("data",dataAuthinfo!!)
        super.onSaveInstanceState(outState)
    }


    /**
     * Dismisses the loading dialog only if it exists and is showing, so calling it more than once
     * is harmless.
     */
    private fun closeDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }
}
