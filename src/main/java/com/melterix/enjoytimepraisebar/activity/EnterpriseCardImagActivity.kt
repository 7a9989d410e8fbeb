/*
 * Lets the user photograph both sides of an ID card, upload each photo to Qiniu storage, fill
 * name, number and address by OCR of the front, and save the result. Tapping either card view
 * checks storage permission and opens the OCR SDK's CameraActivity. onActivityResult maps the
 * returned content type to photo type "01" or "02" and fetches an upload token, and uploadToQiniu
 * then puts the compressed image. For the front, recIDCard runs recognition and writes into the
 * form and dataAuthinfo. That one model is shared by every callback and is saved as JSON under a
 * key chosen by the "type" extra when the page is left.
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
import android.widget.ImageView
import android.widget.Toast
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.baidu.ocr.ui.camera.CameraNativeHelper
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
import com.melterix.enjoytimepraisebar.utils.FileUtil
import com.melterix.enjoytimepraisebar.utils.JSONUtil
import com.melterix.enjoytimepraisebar.utils.PhotoType
import com.melterix.enjoytimepraisebar.utils.SPUtil
import com.melterix.enjoytimepraisebar.view.FileUtils
import com.melterix.enjoytimepraisebar.view.RxDialogLoading
import kotlinx.android.synthetic.main.activity_enterprise_card_imag.*
import org.json.JSONObject
import java.io.File

class EnterpriseCardImagActivity : BaseActivity(), View.OnClickListener {

    /**
     * One UploadManager serves every upload from this screen; uploadToQiniu uses it for both card
     * sides.
     */
    private var uploadManager: UploadManager = UploadManager()
    /**
     * Holds the image URLs and the name, number and address fields. It is filled from the "data"
     * extra in initView, or from the saved state in onCreate, and then changed by the upload and
     * OCR callbacks. returnData and BasckData serialize it.
     */
    var dataAuthinfo: OpenAuthInfoModel? = null
    /**
     * Both the front and the back capture use this request code, so onActivityResult tells them
     * apart only by the KEY_CONTENT_TYPE extra the camera returns.
     */
    private val REQUEST_CODE_CAMERA = 102
    /**
     * Becomes true only in the success callback of initAccessTokenWithAkSk; recIDCard fetches its
     * own token and does not read it.
     */
    private var hasGotToken = false
    /**
     * Created in initView, so uploadToQiniu and closeDialog can only work after initView has run.
     */
    private var dialog: RxDialogLoading? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved model is restored after super.onCreate returns, so it replaces any
        // dataAuthinfo assigned during that call. initViewData then redraws the images and text
        // from it.
        if (savedInstanceState != null) {
            val data = savedInstanceState.getSerializable("pageData")
            if (data != null) {
                dataAuthinfo = data as OpenAuthInfoModel
                initViewData()
            }
        }

    }

    override fun onClick(v: View?) {
        // Each card side has two views, the placeholder and the captured image, and both open the
        // same capture. title_bar_back_tvs is the "保存" button set up in initView.
        when (v?.id) {
            R.id.idcard_front, R.id.id_positive -> getPositiveId()
            R.id.idcard_back, R.id.id_reverse -> getReverseId()
            R.id.title_bar_back_tvs -> returnData()
        }
    }

    /**
     * Returns the token flag and, as a side effect, shows a long toast when the OCR token has not
     * been obtained.
     */
    private fun checkTokenStatus(): Boolean {
        if (!hasGotToken) {
            Toast.makeText(applicationContext, "图片识别组件初始化失败", Toast.LENGTH_LONG).show()
        }
        return hasGotToken
    }

    /*
    * 返回数据
    * */
    private fun returnData() {
        // The checks below run in order: name, number, address, then the back image URL. The first
        // empty one shows its toast and returns before anything is stored or the result is set.
        intent.putExtra("data", dataAuthinfo)
        dataAuthinfo!!.cardName = tv_idcard_name.text.toString()
        if (TextUtils.isEmpty(dataAuthinfo!!.cardName)) {
            showToast("请完善身份证姓名")
            return
        }
        dataAuthinfo!!.cardNo = tv_idcard_number.text.toString()
        if (TextUtils.isEmpty(dataAuthinfo!!.cardNo)) {
            showToast("请完善身份证号码")
            return
        }
        dataAuthinfo!!.cardAddress = tv_idcard_address.text.toString()
        if (TextUtils.isEmpty(dataAuthinfo!!.cardAddress)) {
            showToast("请完善地址")
            return
        }
        if (TextUtils.isEmpty(dataAuthinfo!!.idCardRevese)) {
            showToast("请上传身份证反面")
            return
        }
        // A "type" extra of exactly "0" stores the model under "IndividiUser"; any other value, or
        // none, stores it under "EnterUser".
        if (!TextUtils.isEmpty(intent.getStringExtra("type")) && "0" == intent.getStringExtra("type")) {
            SPUtil.put(this, "IndividiUser", JSONUtil.toJson(dataAuthinfo))
        } else {
            SPUtil.put(this, "EnterUser", JSONUtil.toJson(dataAuthinfo))
        }
        // Result code 200, with dataAuthinfo in the "data" extra, is what the calling screen
        // receives for both save and back.
        setResult(200, intent)
        hintKbTwo()
        finish()
    }
    /*
    * 返回上一个页面
    * */
    override fun onBackPressed() {
        // On back press the model is stored and returned without the field checks that returnData
        // applies.
        BasckData()
        super.onBackPressed()
    }

    private fun BasckData() {
        if (!TextUtils.isEmpty(intent.getStringExtra("type")) && "0" == intent.getStringExtra("type")) {
            SPUtil.put(this, "IndividiUser", JSONUtil.toJson(dataAuthinfo))
        } else {
            SPUtil.put(this, "EnterUser", JSONUtil.toJson(dataAuthinfo))
        }
        setResult(200, intent)
        hintKbTwo()
        finish()
    }

    // 打开相机拍摄身份证反面。
    private fun getReverseId() {
        // When permission is missing, the check only sends a request and returns false. The camera
        // does not open, so the user must tap again after granting.
        if (checkGalleryPermission()) {
            val intent = Intent(this@EnterpriseCardImagActivity, CameraActivity::class.java)
            // The camera writes its photo to this path. onActivityResult gets the path again from
            // the same FileUtil.getSaveFile call rather than from the result intent.
            val file = FileUtil.getSaveFile(application)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, file.absolutePath)
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, false)
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true)
            // The content type set here comes back in the result intent and picks the photo type
            // in onActivityResult.
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }
    }

    // 打开相机拍摄身份证正面。
    private fun getPositiveId() {
        if (checkGalleryPermission()) {
            val intent = Intent(this@EnterpriseCardImagActivity, CameraActivity::class.java)
            val file = FileUtil.getSaveFile(application)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, file.absolutePath)
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, false)
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }
    }

    private fun checkGalleryPermission(): Boolean {
        // Only READ_EXTERNAL_STORAGE is checked. If it is missing, read, write and camera
        // permissions are requested together with request code 1000.
        var ret = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 1000)
            return false
        }
        return true
    }

    override fun initView() {
        //初始化界面
        setContentView(R.layout.activity_enterprise_card_imag);
        setShowTitleReturn()
        setTitleTextCoclr(resources.getColor(R.color.blacks))
        setTitleColor(resources.getColor(R.color.white))
        setHiddenRight()
        sethindtitleReturn()
        TvColormFinish(resources.getColor(R.color.light))
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        (findViewById<View>(R.id.title_bar_back_img) as ImageView).setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.btn_nav_back))
        title_bar_back_tvs.text = "保存"
        title_bar_back_tvs.visibility = View.VISIBLE
        title_bar_back_tvs.setTextColor(resources.getColor(R.color.light_8))
        tv_titile.text = intent.getStringExtra("title")
        // The "data" extra is cast without a null check. A missing or different extra throws here
        // before any listener is attached.
        val data = intent.getSerializableExtra("data")
        dataAuthinfo = data as OpenAuthInfoModel
        setTitlebartext(intent.getStringExtra("title"))


        id_reverse.setOnClickListener(this)
        id_positive.setOnClickListener(this)
        idcard_front.setOnClickListener(this)
        idcard_back.setOnClickListener(this)
        title_bar_back_tvs.setOnClickListener(this)
        dialog = RxDialogLoading(this)
        // setData runs before any capture, so a model that already has both image URLs opens with
        // its fields and pictures filled in.
        setData(dataAuthinfo!!)

        if (!TextUtils.isEmpty(intent.getStringExtra("type")) && intent.getStringExtra("type") == "0") {
            tv_name.text = "姓名"
            tv_address.text = "地址"
            tv_card.text = "身份证号"
        } else {
            tv_name.text = "姓名"
            tv_address.text = "地址"
            tv_card.text = "身份证号"
        }
    }

    private fun setData(dataAuthinfo1: OpenAuthInfoModel) {
        // The text fields and pictures are filled only when both the front and back URLs are
        // non-empty. The pictures load into the placeholder views id_positive and id_reverse, not
        // into idcard_front or idcard_back. text_prompt is set in every case.
        if (!TextUtils.isEmpty(dataAuthinfo1.idCardFontal) && !TextUtils.isEmpty(dataAuthinfo1.idCardRevese)) {
            tv_idcard_name.setText(dataAuthinfo1.cardName)
            title_bar_back_tvs.setTextColor(ContextCompat.getColor(this, R.color.light))
            tv_idcard_address.setText(dataAuthinfo1.cardAddress)
            tv_idcard_number.setText(dataAuthinfo1!!.cardNo)
            Picasso.with(this).load(dataAuthinfo1!!.idCardFontal).into(id_positive)
            Picasso.with(this).load(dataAuthinfo1!!.idCardRevese).into(id_reverse)
            ll_enterprise.visibility = View.VISIBLE
        }
        text_prompt.text = dataAuthinfo1!!.text
    }

    private fun initAccessTokenWithAkSk() {
        // Success only sets hasGotToken. On error the stack trace is printed and nothing else
        // changes.
        OCR.getInstance().initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(accessToken: AccessToken) {
                hasGotToken = true
            }

            override fun onError(error: OCRError) {
                error.printStackTrace()
                error.message
            }
        }, applicationContext)
    }

    override fun initDate() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 拍照成功回调，上传身份证图片
        if (data != null && requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            ll_enterprise.visibility = View.VISIBLE
            val contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
            if (!TextUtils.isEmpty(contentType)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT == contentType) {
                    val file = FileUtil.getSaveFile(applicationContext)
                    var filePath = file.absolutePath.toString()
                    // "01" marks the front photo and "02" the back photo. The same codes choose
                    // the branch in uploadToQiniu after the upload.
                    getUploadToken("01", filePath)
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK == contentType) {
                    val file = FileUtil.getSaveFile(applicationContext)
                    var filePath = file.absolutePath.toString()
                    getUploadToken("02", filePath)
                }
            }
        }
    }

    private fun recIDCard(idCardSide: String, filePath: String) {
        // An access token is requested on every call, and recognition starts only inside its
        // success callback. A token failure shows "图片识别失败" and closes the loading dialog opened by
        // uploadToQiniu.
        OCR.getInstance().initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(accessToken: AccessToken) {
                val param = IDCardParams()
                param.imageFile = File(filePath)
                // 设置身份证正反面
                param.idCardSide = idCardSide
                // 设置方向检测
                param.detectDirection = true
                // 设置图像压缩质量
                param.imageQuality = 20
                OCR.getInstance().recognizeIDCard(param, object : OnResultListener<IDCardResult> {
                    override fun onResult(result: IDCardResult?) {
                        if (result != null) {
                            Log.d("idcard", result.toString())
                            // Only the literal sides "front" and "back" change the views.
                            // uploadToQiniu passes only "front", so the back branch is reached
                            // only if another caller passes "back".
                            if (!TextUtils.isEmpty(idCardSide)) {
                                if ("front" == idCardSide) {
                                    idcard_front.setImageBitmap(BitmapFactory.decodeFile(filePath))
                                    id_positive.setVisibility(View.GONE)
                                    idcard_front.setVisibility(View.VISIBLE)
                                    // Each recognized field is written only when the SDK returns
                                    // it. A missing name, address or number keeps the earlier text
                                    // and model value.
                                    if (result.address != null) {
                                        tv_idcard_address.setText(result.address.words)
                                        dataAuthinfo!!.cardAddress = result.address.words
                                    }
                                    if (result.name != null) {
                                        tv_idcard_name.setText(result.name.words)
                                        dataAuthinfo!!.cardName = result.name.words
                                    }
                                    if (result.idNumber != null) {
                                        tv_idcard_number.setText(result.idNumber.words)
                                        dataAuthinfo!!.cardNo = result.idNumber.words
                                    }
                                    ll_enterprise.visibility = View.VISIBLE
                                    text_prompt.text = dataAuthinfo?.text
                                    // A successful front recognition enables the save button and
                                    // gives it the R.color.light text color.
                                    title_bar_back_tvs.isEnabled = true
                                    title_bar_back_tvs.setTextColor(ContextCompat.getColor(this@EnterpriseCardImagActivity, R.color.light));
                                }
                                if ("back" == idCardSide) {
                                    idcard_back.setImageBitmap(BitmapFactory.decodeFile(filePath))
                                    id_reverse.setVisibility(View.GONE)
                                    text_prompt.setText(dataAuthinfo?.text)
                                    idcard_back.setVisibility(View.VISIBLE)
                                    ll_enterprise.visibility = View.VISIBLE
                                }
                            }
                        }
                        // The dialog closes after every recognition result, including a null one,
                        // so a null result leaves the form unchanged without an error message.
                        closeDialog()
                    }

                    override fun onError(error: OCRError) {
                        closeDialog()
                    }
                })
            }

            override fun onError(error: OCRError) {
                error.printStackTrace()
                error.message
                showToast("图片识别失败")
                closeDialog()
            }
        }, applicationContext)
    }

    override fun onDestroy() {
        // 释放内存资源
        CameraNativeHelper.release()
        super.onDestroy()
    }


    /***
     * 获取七牛上传token
     */
    private fun getUploadToken(photoType: String, imagePath: String) {
        // An unknown photo type only shows a short toast; the token request below is still sent
        // with that value.
        if (!PhotoType.contains(photoType)) {
            ToastUtils.showShort("图片类型错误")
        }
        OkGo.post<BaseResponse<GetUpLoadTokenResponse>>("http://api.example/app//api/v2/mobile/common/getUploadToken").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).params("photoType", photoType).execute(object : DialogCallback<BaseResponse<GetUpLoadTokenResponse>>(this) {
            override fun onSuccess(response: Response<BaseResponse<GetUpLoadTokenResponse>>) {
                // The upload starts only when both the response body and its data are present;
                // otherwise the user sees "图片上传失败".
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
     * 上传图片至七牛
     */
    internal fun uploadToQiniu(photoType: String, imagePath: String, uploadToken: GetUpLoadTokenResponse?) {
        if (uploadToken != null) {
            // The loading dialog is reused if it is already showing, so getting the token and
            // uploading appear as one waiting period. Each later exit path closes it through
            // closeDialog.
            if (!dialog!!.isShowing) {
                dialog!!.show()
                dialog!!.setLoadingText("图片上传中")
            }
            // An empty image path, file name or Qiniu token skips the upload, shows a failure
            // toast and closes the dialog.
            if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(uploadToken.fileName) && !TextUtils.isEmpty(uploadToken.qiniuToken)) {
                var bitmap = BitmapFactory.decodeFile(imagePath)
                var image = FileUtils.compressImage(bitmap)
                Log.i("path", imagePath)
                // The compressed image is stored under uploadToken.fileName as its key. The final
                // null argument passes no upload options.
                uploadManager.put(image, uploadToken.fileName, uploadToken.qiniuToken, object : UpCompletionHandler {
                    override fun complete(key: String?, info: ResponseInfo, res: JSONObject?) {
                        if (info.isOK) {
                            when (photoType) {
                                "01" -> {
                                    dataAuthinfo!!.idCardFontal = uploadToken.host + uploadToken.fileName
                                    // Only exceptions thrown while starting recognition are caught
                                    // here. Failures reported later by the SDK are handled in
                                    // recIDCard's own onError callbacks.
                                    try {
                                        recIDCard("front", imagePath)
                                    } catch (e: Exception) {
                                        showToast("图片识别失败")
                                        closeDialog()
                                    }

                                }
                                "02" -> {
                                    // The back side gets no OCR. Its URL is recorded and the local
                                    // file is shown at once, and the dialog closes here because no
                                    // later callback would close it.
                                    dataAuthinfo!!.idCardRevese = uploadToken.host + uploadToken.fileName
                                    idcard_back.setImageBitmap(BitmapFactory.decodeFile(imagePath))
                                    id_reverse.visibility = View.GONE
                                    idcard_back.visibility = View.VISIBLE
                                    closeDialog()
                                }
                            }

                        } else {
                            Log.i("七牛", "Upload Fail")
                            showToast("图片上传失败")
                            closeDialog()
                        }
                        // The key, the response info and the body are logged for both success and
                        // failure.
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res)
                    }
                }, null)

            } else {
                showToast("图片上传失败")
                closeDialog()
            }

        }
    }

    private fun initViewData() {
        if (dataAuthinfo == null) {
            Log.d("initViewData", "data null")
        } else {
            // Each side shows its loaded image when a URL is stored and shows the placeholder when
            // none is. Text fields are overwritten only by non-empty values.
            if (!TextUtils.isEmpty(dataAuthinfo!!.idCardFontal)) {
                id_positive.setVisibility(View.GONE)
                idcard_front.setVisibility(View.VISIBLE)
                Picasso.with(this).load(dataAuthinfo!!.idCardFontal).into(idcard_front)
            } else {
                idcard_front.setVisibility(View.GONE)
                id_positive.setVisibility(View.VISIBLE)
            }
            if (!TextUtils.isEmpty(dataAuthinfo!!.idCardRevese)) {
                id_reverse.setVisibility(View.GONE)
                idcard_back.setVisibility(View.VISIBLE)
                Picasso.with(this).load(dataAuthinfo!!.idCardRevese).into(idcard_back)
            } else {
                idcard_back.setVisibility(View.GONE)
                id_reverse.setVisibility(View.VISIBLE)
            }
            if (!TextUtils.isEmpty(dataAuthinfo!!.cardName)) {
                tv_idcard_name.setText(dataAuthinfo!!.cardName)
            }
            if (!TextUtils.isEmpty(dataAuthinfo!!.cardAddress)) {
                tv_idcard_address.setText(dataAuthinfo!!.cardAddress)
            }
            if (!TextUtils.isEmpty(dataAuthinfo!!.cardNo)) {
                tv_idcard_number.setText(dataAuthinfo!!.cardNo)
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle?) {
        //添加需要保持的状态到outState
        outState!!.putSerializable("pageData", dataAuthinfo)
        super.onSaveInstanceState(outState)
    }

    /**
     * Does nothing when the dialog is null or hidden, so the upload and OCR paths can call it
     * without checking the dialog's state first.
     */
    internal fun closeDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }
}
