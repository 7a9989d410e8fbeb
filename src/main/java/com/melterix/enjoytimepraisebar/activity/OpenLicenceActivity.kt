/*
 * Lets the user photograph an account-opening licence, uploads it to Qiniu storage and records the
 * resulting image URL in the OpenAuthInfoModel handed in by the caller. initView reads that model,
 * shows any image it already holds and starts an OCR token request. Tapping the image opens the
 * OCR camera. The photo then passes through onActivityResult, getUploadToken and uploadToQiniu,
 * and a successful upload sets openAccount and enables the save control. Saving or pressing back
 * caches the model as JSON in SPUtil, under a key chosen by the "type" extra, and finishes with
 * result code 400.
 */
package com.melterix.enjoytimepraisebar.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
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
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.squareup.picasso.Picasso
import com.valraren.zanbei.domain.authinfo.OpenAuthInfoModel
import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.base.BaseActivity
import com.melterix.enjoytimepraisebar.callback.DialogCallback
import com.melterix.enjoytimepraisebar.newmodel.response.GetUpLoadTokenResponse
import com.melterix.enjoytimepraisebar.newmodel.response.base.BaseResponse
import com.melterix.enjoytimepraisebar.utils.FileUtil
import com.melterix.enjoytimepraisebar.utils.JSONUtil
import com.melterix.enjoytimepraisebar.utils.PhotoType
import com.melterix.enjoytimepraisebar.utils.SPUtil
import com.melterix.enjoytimepraisebar.view.FileUtils
import com.melterix.enjoytimepraisebar.view.RxDialogLoading

/**
 * @describe 开户许可证照片
 */
class OpenLicenceActivity : BaseActivity(), View.OnClickListener {


    /**
     * Routes taps: the photo area opens the camera, and the title-bar text, which initView labels
     * as save, validates and returns the model.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.upload_imag -> getOpenlincience()
            R.id.title_bar_back_tvs -> returnData()
        }

    }

    /**
     * Model received in the "data" extra; its openAccount field holds the uploaded image URL,
     * which save checks and which is cached on exit.
     */
    var dataAuthinfo: OpenAuthInfoModel? = null
    /**
     * Set to true only by initAccessToken's success callback; checkTokenStatus reads it.
     */
    private var hasGotToken = false
    /**
     * Request code 110 ties the camera launch to the matching branch in onActivityResult.
     */
    private val REQUEST_CODE_GENERAL_WEBIMAGE = 110
    private var uploadManager: UploadManager = UploadManager()
    private var dialog: RxDialogLoading? = null
    /**
     * Opens the OCR library's camera screen in "general" mode and tells it to write the photo to
     * the file from FileUtil.getSaveFile; the outcome arrives in onActivityResult.
     */
    private fun getOpenlincience() {
        val intent = Intent(this@OpenLicenceActivity,
                CameraActivity::class.java)
        val file = FileUtil.getSaveFile(application)
        intent.putExtra("outputFilePath",
                file.absolutePath)
        intent.putExtra("contentType",
                "general")
        startActivityForResult(intent, REQUEST_CODE_GENERAL_WEBIMAGE)
    }

    override fun initView() {
        setContentView(R.layout.activity_open_licence)
        setTitlebartext("开户许可证照片")
        setShowTitleReturn()
        setTitleTextCoclr(resources.getColor(R.color.blacks))
        setTitleColor(resources.getColor(R.color.white))
        setHiddenRight()
        sethindtitleReturn()
        TvColormFinish(resources.getColor(R.color.light))
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init()
        (findViewById<ImageView>(R.id.title_bar_back_img)).setImageBitmap(BitmapFactory.decodeResource(resources,
                R.drawable.btn_nav_back))
        // The save control starts greyed (light_8) and disabled; only setData or a successful
        // upload enables it.
        findViewById<TextView>(R.id.title_bar_back_tvs).text = "保存"
        findViewById<TextView>(R.id.title_bar_back_tvs).visibility = View.VISIBLE
        findViewById<TextView>(R.id.title_bar_back_tvs).setTextColor(resources.getColor(R.color.light_8))
        findViewById<TextView>(R.id.title_bar_back_tvs).setOnClickListener(this)
        findViewById<TextView>(R.id.title_bar_back_tvs).isEnabled = false
        findViewById<ImageView>(R.id.upload_imag).setOnClickListener(this)
        dialog = RxDialogLoading(this)
        // The cast is non-null, so launching without a "data" extra of this type throws here.
        dataAuthinfo = intent.getSerializableExtra("data") as OpenAuthInfoModel
        initAccessTokenWithAkSk()
        // Must run after the cast above, since setData dereferences the model.
        setData(dataAuthinfo!!)
    }
    /**
     * With a non-empty openAccount, save is enabled and the existing image is loaded from that
     * URL; with an empty one the layout's default image stays and save stays disabled.
     */
    private fun setData(dataAuthinfo : OpenAuthInfoModel){
        if (!TextUtils.isEmpty(dataAuthinfo.openAccount)){
            findViewById<TextView>(R.id.title_bar_back_tvs).isEnabled = true
            var picasso = Picasso.with(this)
            picasso.load(dataAuthinfo.openAccount).into(findViewById<ImageView>(R.id.upload_imag))
        }
    }

    override fun initDate() {

    }

    /**
     * backData already calls finish before the default back handling runs.
     */
    override fun onBackPressed() {
        backData()
        super.onBackPressed()
    }
    /**
     * 处理返回事件，两种处理方式：第一 将数据转成json进行缓存，第二 将数据传回
     */
    private fun backData(){
        // A "type" extra equal to "0" caches under "IndividiUser"; any other value, or none,
        // caches under "EnterUser". Unlike returnData, this caches even when no image was
        // uploaded.
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))&&"0" == intent.getStringExtra("type")){
            SPUtil.put(this,"IndividiUser",JSONUtil.toJson(dataAuthinfo))
        }else{
            SPUtil.put(this,"EnterUser",JSONUtil.toJson(dataAuthinfo))
        }
        // Returns the original intent with result code 400 so the caller can pick up the change.
        setResult(400, intent)
        finish()
        hintKbTwo()
    }
    /**
     * 处理保存事件，两种处理方式：第一 将数据转成json进行缓存，第二 将数据传回
     */
    private fun returnData(){
        // Saving is refused with a toast while openAccount is empty; otherwise it does the same
        // caching and result as backData.
        if (TextUtils.isEmpty(dataAuthinfo!!.openAccount)){
            this.showToast("请完善开户许可证")
        }else{
            if (!TextUtils.isEmpty(intent.getStringExtra("type"))&&"0" == intent.getStringExtra("type")){
                SPUtil.put(this,"IndividiUser",JSONUtil.toJson(dataAuthinfo))
            }else{
                SPUtil.put(this,"EnterUser",JSONUtil.toJson(dataAuthinfo))
            }
            setResult(400, intent)
            finish()
            hintKbTwo()
        }
    }

    /**
     * Returns hasGotToken and shows a long toast when it is still false.
     */
    private fun checkTokenStatus(): Boolean {
        if (!hasGotToken) {
            Toast.makeText(applicationContext, "token还未成功获取", Toast.LENGTH_LONG).show()
        }
        return hasGotToken
    }

    /**
     * Both callbacks only acknowledge the result; a success here does not set hasGotToken.
     */
    private fun initAccessTokenWithAkSk() {
        OCR.getInstance().initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(result: AccessToken) {
                // 调用成功，返回AccessToken对象
            }
            override fun onError(error: OCRError) {
                // 调用失败
                error.printStackTrace()
                val message = error.message
            }
        }, applicationContext)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; if it is granted, the token request is sent, and
        // if it is denied or the result is empty, a toast names READ_PHONE_STATE.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initAccessToken()
        } else {
            Toast.makeText(applicationContext, "需要android.permission.READ_PHONE_STATE", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放内存资源
        OCR.getInstance().release()
    }
    /**
     * Unlike initAccessTokenWithAkSk, this version marks the token as obtained and shows errors in
     * a toast.
     */
    private fun initAccessToken() {
        OCR.getInstance().initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(accessToken: AccessToken) {
                val token = accessToken.accessToken
                hasGotToken = true
            }

            override fun onError(error: OCRError) {
                error.printStackTrace()
                showToast(error.message)
            }
        }, applicationContext)
    }
    /**
     * 当前需要七牛上传的照片
     * 05开户许可证
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when result data is present, the request code is 110 and the camera returned
        // RESULT_OK; a cancelled capture leaves the model unchanged.
        if (data != null) {
            if (requestCode == REQUEST_CODE_GENERAL_WEBIMAGE && resultCode == Activity.RESULT_OK) {
                // The path comes from the same FileUtil.getSaveFile call that gave the camera its
                // output path, and "05" marks the image as the licence.
                val file = FileUtil.getSaveFile(applicationContext)
                val filePath = file.absolutePath
                getUploadToken("05",filePath)
            }
        }
    }
    /**
     * 获取七牛上传token，需要传入当前图片标识，eg；05开户许可证
     */
    private fun getUploadToken(photoType: String, imagePath: String) {
        // An unknown photo type shows a toast.
        if (!PhotoType.contains(photoType)) {
            ToastUtils.showShort("图片类型错误")
        }
        // Posts the photo type as the "photoType" form field, and DialogCallback is bound to this
        // activity.
        OkGo.post<BaseResponse<GetUpLoadTokenResponse>>("https://api.example/service//api/v2/mobile/common/getUploadToken")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("photoType", photoType)
                .execute(object : DialogCallback<BaseResponse<GetUpLoadTokenResponse>>(this@OpenLicenceActivity) {
                    override fun onSuccess(response: Response<BaseResponse<GetUpLoadTokenResponse>>) {
                        // An upload needs both a body and its data; a missing part only shows the
                        // failure toast.
                        if (response.body() != null && response.body().data != null) {
                            uploadToQiniu(photoType, imagePath, response.body().data!!)
                        } else {
                            showToast("图片上传失败")
                        }
                    }
                    override fun onError(response: Response<BaseResponse<GetUpLoadTokenResponse>>?) {
                        showToast("图片上传失败")
                        super.onError(response)
                    }
                })
    }

    /**
     * 执行上传封装，传入照片标识类型，和获取到的token，和照片位置
     */
    fun uploadToQiniu(photoType: String, imagePath: String, uploadToken: GetUpLoadTokenResponse?) {
        // A null token returns without showing the dialog or a message.
        if (uploadToken != null) {
            // The loading dialog is shown only if it is not already up; every outcome below
            // dismisses it.
            if (dialog != null && !dialog!!.isShowing) {
                dialog!!.show()
                dialog!!.setLoadingText("图片上传中")
            }
            // The image path, fileName and qiniuToken must all be non-empty; otherwise the failure
            // toast is shown and the dialog dismissed.
            if (!TextUtils.isEmpty(imagePath)
                    && !TextUtils.isEmpty(uploadToken.fileName)
                    && !TextUtils.isEmpty(uploadToken.qiniuToken)) {
                // The file is decoded and passed through FileUtils.compressImage, and the
                // compressed bitmap is what gets uploaded, with fileName as the storage key.
                val mBitmap = BitmapFactory.decodeFile(imagePath)
                val bitmap = FileUtils.compressImage(mBitmap)
                Log.i("path", imagePath)
                // Qiniu reports the key, response info and body; info.isOK chooses between the
                // success and failure branches.
                uploadManager!!.put(bitmap, uploadToken.fileName, uploadToken.qiniuToken, UpCompletionHandler { key, info, res ->
                    if (info.isOK) {
                        when (photoType) {
                            "05" -> {
                                // The public URL is host followed directly by fileName, so a host
                                // of "h/" and a fileName of "a.jpg" give "h/a.jpg"; no separator
                                // is added.
                                dataAuthinfo!!.openAccount = uploadToken.host + uploadToken.fileName
                                // Enables save and recolours it from light_8 to light, now that
                                // openAccount is filled.
                                findViewById<TextView>(R.id.title_bar_back_tvs).isEnabled = true
                                findViewById<TextView>(R.id.title_bar_back_tvs).setTextColor(ContextCompat.getColor(this@OpenLicenceActivity, R.color.light))
                                // Any exception from Picasso is swallowed, so openAccount stays
                                // set even if the preview cannot be displayed.
                                try {
                                    Picasso.with(this@OpenLicenceActivity).load(dataAuthinfo!!.openAccount).into(findViewById<ImageView>(R.id.upload_imag))
                                }catch(e : Exception){

                                }

                            }
                        }
                        // Dismisses the loading dialog only after the model and views are updated.
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                    } else {
                        // On failure, openAccount and the save state keep their previous values.
                        Log.i("七牛", "Upload Fail")
                        showToast("图片上传失败")
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                    }
                    // Logs the key, info and response for every completed upload, whether it
                    // succeeded or failed.
                    Log.i("qiniu", "$key,\r\n $info,\r\n $res")
                }, null)
            } else {
                showToast("图片上传失败")
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
        }
    }
}
