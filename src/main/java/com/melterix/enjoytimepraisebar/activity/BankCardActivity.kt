/*
 * Edits the bank card number and, for some types, a contact line on an OpenAuthInfoModel passed in
 * through the "data" extra. initView lays out the title bar according to the "type" extra, fills
 * the fields through setDate and starts a Baidu OCR access-token request, and the camera can open
 * only after that request succeeds and sets hasGotToken. Scanning opens CameraActivity with a file
 * path from FileUtil, and onActivityResult sends that same file to RecognizeService.recBankCard,
 * whose result fills the card field. Saving (upData) and going back (BackData) both put the model
 * on the intent, store it as JSON in SPUtil under a key chosen by type, return result code 300 and
 * finish.
 */
package com.melterix.enjoytimepraisebar.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.ui.camera.CameraActivity
import com.gyf.barlibrary.ImmersionBar
import com.valraren.zanbei.domain.authinfo.OpenAuthInfoModel
import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.base.BaseActivity
import com.melterix.enjoytimepraisebar.service.RecognizeService
import com.melterix.enjoytimepraisebar.utils.FileUtil
import com.melterix.enjoytimepraisebar.utils.JSONUtil
import com.melterix.enjoytimepraisebar.utils.SPUtil
import kotlinx.android.synthetic.main.activity_bank_card_information.*

import java.io.Serializable

class BankCardActivity : BaseActivity(), View.OnClickListener {
    /**
     * These extra keys and the bank-card value are put on the CameraActivity intent as the output
     * path and the content type.
     */
    val KEY_OUTPUT_FILE_PATH = "outputFilePath"
    var KEY_CONTENT_TYPE = "contentType"
    val CONTENT_TYPE_BANK_CARD = "bankCard"
    /**
     * onActivityResult uses this code to tell the camera result apart from other results.
     */
    private val REQUEST_CODE_BANKCARD = 111
    /**
     * This empty default is replaced in initView by the "data" extra.
     */
    var dataAuthinfo: OpenAuthInfoModel = OpenAuthInfoModel()
    override fun initDate() {
    }

    /**
     * 接口识别
     */
    private fun setEdnumber() {


        // Without a token, checkTokenStatus shows a toast and the camera is not opened.
        if (checkTokenStatus()) {
            val intent = Intent(this@BankCardActivity, CameraActivity::class.java)
            // onActivityResult reads the photo from this same FileUtil path, so the two calls must
            // keep returning the same file.
            intent.putExtra(KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(application).absolutePath)
            intent.putExtra(KEY_CONTENT_TYPE, CONTENT_TYPE_BANK_CARD)

            startActivityForResult(intent, REQUEST_CODE_BANKCARD)
        }
    }

    /**
     * 检查token状态
     */
    private fun checkTokenStatus(): Boolean {
        // The flag is false until one of the OCR token callbacks runs, so tapping scan right after
        // the screen opens only shows the toast.
        if (!hasGotToken) {
            Toast.makeText(applicationContext, "token还未成功获取", Toast.LENGTH_LONG).show()
        }
        return hasGotToken
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent ends handling here, even when the result code is RESULT_OK.
        if (data == null) {
            return
        }
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            // The image is read from the path given to the camera, not from the returned intent.
            val filePath = FileUtil.getSaveFile(applicationContext).absolutePath
            RecognizeService.recBankCard(filePath, object : RecognizeService.ServiceListener {
                override fun onResult(result: String) {
                    // The recognized text replaces the card field and enables the save button
                    // through infoPopText.
                    infoPopText(result)
                }
            })
        }
    }

    private fun infoPopText(result: String) {
        ed_bankcard.setText(result)
        title_bar_back_tvs.isEnabled = true
        title_bar_back_tvs.setTextColor(ContextCompat.getColor(this, R.color.light))
    }

    override fun initView() {
        setContentView(R.layout.activity_bank_card_information)
        setShowTitleReturn()
        // Type "0" shows the single-number title and label; any other or missing type keeps the
        // general information title.
        if (!TextUtils.isEmpty(intent.getStringExtra("type")) && "0" == intent.getStringExtra("type")) {
            setTitlebartext("银行卡号")
            card_name.text = "银行卡号"
        } else {
            setTitlebartext("银行卡信息")
        }
        setTitleTextCoclr(resources.getColor(R.color.blacks))
        setTitleColor(resources.getColor(R.color.white))
        setHiddenRight()
        sethindtitleReturn()
        TvColormFinish(resources.getColor(R.color.light))
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        (title_bar_back_img as ImageView).setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.btn_nav_back))
        title_bar_back_tvs.setText("保存")
        title_bar_back_tvs.visibility = View.VISIBLE
        title_bar_back_tvs.setTextColor(resources.getColor(R.color.light_8))
        title_bar_back_tvs.setOnClickListener(this)
        title_bar_back_tvs.isSelected = false
        // The caller must supply a "data" extra of type OpenAuthInfoModel, because this cast
        // throws otherwise.
        dataAuthinfo = intent.getSerializableExtra("data") as OpenAuthInfoModel
        // Type "2" shows lasalle and hides tv_account, any other non-empty type does the reverse,
        // and a missing type leaves the layout defaults.
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            if ("2" == intent.getStringExtra("type")) {
                lasalle.visibility = View.VISIBLE
                tv_account.visibility = View.GONE
            } else {
                lasalle.visibility = View.GONE
                tv_account.visibility = View.VISIBLE
            }
        }
        // The fields are filled before the TextWatcher is attached, so this prefill does not run
        // afterTextChanged.
        setDate(dataAuthinfo)
        iv_scanning!!.setOnClickListener(this)
        // The token arrives asynchronously, and hasGotToken is set only when it does.
        initAccessTokenWithAkSk()
        ed_bankcard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The save button stays enabled in both branches, and an empty card field only changes
            // its color.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s.toString())) {
                    title_bar_back_tvs.setTextColor(ContextCompat.getColor(this@BankCardActivity, R.color.light))
                    title_bar_back_tvs.isEnabled = true
                } else {
                    title_bar_back_tvs.setTextColor(ContextCompat.getColor(this@BankCardActivity, R.color.light_8))
                    title_bar_back_tvs.isEnabled = true
                }
            }
        })
    }

    private fun setDate(dataAuthinfo: OpenAuthInfoModel) {
        // A stored card number fills the field and colors the save button; without one, a hint is
        // shown.
        if(!TextUtils.isEmpty(dataAuthinfo.bankCardNo)){
            ed_bankcard.setText(dataAuthinfo.bankCardNo)
            title_bar_back_tvs.setTextColor(ContextCompat.getColor(this@BankCardActivity, R.color.light))
        }else{
            ed_bankcard.setHint("请输入或拍照识别")
        }
        if (!TextUtils.isEmpty(dataAuthinfo.contactLine)){
            title_bar_back_tvs.setTextColor(ContextCompat.getColor(this@BankCardActivity, R.color.light))
            ed_contactLine.setText(dataAuthinfo.contactLine)
        }else{
            ed_contactLine.setHint("请填写")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, and a grant starts a token request whose errors
        // are shown as a toast.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initAccessToken()
        } else {
            Toast.makeText(applicationContext, "需要android.permission.READ_PHONE_STATE", Toast.LENGTH_LONG).show()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_scanning -> {
                setEdnumber()
            }

            R.id.title_bar_back_tvs -> {
                upData()
            }
        }
    }

    private fun upData() {
        // An empty card field makes save do nothing and show no message.
        if (!TextUtils.isEmpty(ed_bankcard.text.toString())) {
            if("0"==intent.getStringExtra("type")){
                dataAuthinfo.bankCardNo = ed_bankcard.text.toString()
                if (TextUtils.isEmpty(dataAuthinfo.bankCardNo)) {
                    showToast("请完善信息")
                    return
                }
            }else{
                // Types other than "0" also require the contact line, and an empty value shows a
                // toast and keeps the screen open.
                dataAuthinfo.bankCardNo = ed_bankcard.text.toString()
                dataAuthinfo.contactLine = ed_contactLine.text.toString()
                if (TextUtils.isEmpty(dataAuthinfo.bankCardNo)) {
                    showToast("请完善信息")
                    return
                }
                if (TextUtils.isEmpty(dataAuthinfo.contactLine)) {
                    showToast("请完善信息")
                    return
                }
            }
            // The updated model goes back onto this activity's own intent, which setResult returns
            // to the caller.
            intent.putExtra("data", dataAuthinfo as Serializable)
            if (!TextUtils.isEmpty(intent.getStringExtra("type")) && "0" == intent.getStringExtra("type")) {
                SPUtil.put(this@BankCardActivity, "IndividiUser", JSONUtil.toJson(dataAuthinfo))
            } else {
                SPUtil.put(this@BankCardActivity, "EnterUser", JSONUtil.toJson(dataAuthinfo))
            }
            // Code 300 is the result code for both save and back.
            setResult(300, intent)
            hintKbTwo()
            finish()
        }

    }

    /**
     * Both token callbacks set this to true, and checkTokenStatus reads it before the camera is
     * opened.
     */
    private var hasGotToken = false
    /**
     * BackData returns dataAuthinfo as it was last assigned, so text typed but never saved through
     * upData is not in the returned model.
     */
    override fun onBackPressed() {
        BackData()
        super.onBackPressed()
    }

    /**
     * This repeats the storage and result steps of upData without checking any field, so an
     * incomplete model is stored too.
     */
    private fun BackData() {
        intent.putExtra("data", dataAuthinfo as Serializable)
        if (!TextUtils.isEmpty(intent.getStringExtra("type")) && "0" == intent.getStringExtra("type")) {
            SPUtil.put(this@BankCardActivity, "IndividiUser", JSONUtil.toJson(dataAuthinfo))
        } else {
            SPUtil.put(this@BankCardActivity, "EnterUser", JSONUtil.toJson(dataAuthinfo))
        }
        setResult(300, intent)
        hintKbTwo()
        finish()
    }

    private fun initAccessTokenWithAkSk() {
        // This request runs from initView, and on failure it only prints the stack trace, with no
        // message to the user.
        OCR.getInstance().initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(result: AccessToken) {
                val token = result.accessToken
                hasGotToken = true
            }

            override fun onError(error: OCRError) {
                error.printStackTrace()
                error.message
            }
        }, applicationContext)
    }

    private fun initAccessToken() {
        OCR.getInstance().initAccessToken(object : OnResultListener<AccessToken> {
            // This variant runs after the permission grant, and unlike the one above it shows the
            // error message as a toast.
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
}
