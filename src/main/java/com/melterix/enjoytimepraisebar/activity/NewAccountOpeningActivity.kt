/*
 * Lets the user open an account for a phone number with a chosen account type, in three chained
 * POST requests. Once the number field holds 11 or more characters, a lookup fills dataBusines and
 * shows a message panel. Tapping the submit view runs local checks and then a verification
 * request, which on success stores checkedMobile and opens a confirmation dialog. Confirming sends
 * the open-account request; on success the screen returns result code 100 and finishes after one
 * second. Submitting needs an account type selected and a successful lookup first, or it stops
 * early.
 */
package com.melterix.enjoytimepraisebar.activity

import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.base.BaseActivity
import com.melterix.enjoytimepraisebar.callback.JsonCallback
import com.melterix.enjoytimepraisebar.newmodel.BusinesMobile
import com.melterix.enjoytimepraisebar.newmodel.Msg
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil
import com.melterix.enjoytimepraisebar.utils.UtilsStatus
import com.melterix.enjoytimepraisebar.utils.ZbDialog

class NewAccountOpeningActivity : BaseActivity(), View.OnClickListener {
    /**
     * Stays null until a lookup returns the success code, and then holds that result until a later
     * lookup returns another code.
     */
    var dataBusines: BusinesMobile.Databen? = null

    /**
     * Empty until uploadData gets the success code, then holds the number it verified, which the
     * dialog's confirm button sends.
     */
    private var checkedMobile = ""

    var list: ArrayList<String> = ArrayList()

    /**
     * Empty means no type is picked; selectOrdinaryUser sets "0" and setSelectServiceUser sets
     * "1". It is sent as postype and cleared after a successful opening, so another submit needs a
     * fresh selection.
     */
    var AccountType = ""
    /**
     * Used only to delay the result-and-finish step in pushOpenMsg.
     */
    var handler = Handler()

    override fun initView() {
        setContentView(R.layout.activity_new_account_opening)
        setShowTitleReturn()
        setTitlebartext("新增开户")
        setShowTitleReturn()
        setTitleTextCoclr(resources.getColor(R.color.white))
        setTitleColor(resources.getColor(R.color.light))
        setHiddenRight()
        sethindtitleReturn()

        // From Lollipop on, the bar takes the light title colour and switches to light mode; older
        // devices get the black_title colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColor(this, resources.getColor(R.color.light), 0)
            UtilsStatus.StatusBarLightMode(this)
        } else {
            StatusBarUtil.setColor(this, resources.getColor(R.color.black_title), 0)
        }
        findViewById<LinearLayout>(R.id.ll_ordinary_user).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_service_provider).setOnClickListener(this)
        findViewById<TextView>(R.id.new_account_code).setOnClickListener(this)

        findViewById<EditText>(R.id.et_pnone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // The 11th character fires a lookup, and so does every later edit while the text
                // stays at 11 or more, each with a new request. Shorter text only hides the panel
                // and leaves dataBusines as it was.
                if (s.toString().length >= 11) {
                    getBusinesMobile()
                } else {
                    val view = findViewById<LinearLayout>(R.id.ll_sun_mobile)
                    view.visibility = View.GONE
                }
            }
        })
    }

    private fun getBusinesMobile() {
        // The mobile parameter is read from the field when the request is built, not when the
        // callback runs.
        OkGo.post<BusinesMobile>("https://api.example/app//api/v2/mobile/business/getBusinessMobileInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("mobile", findViewById<EditText>(R.id.et_pnone).text.toString())
                .execute(object : JsonCallback<BusinesMobile>(this) {
                    override fun onSuccess(response: Response<BusinesMobile>) {
                        // "20000" is the success code for every request on this screen. Any other
                        // code hides the panel and clears dataBusines.
                        if ("20000" == response.body().code) {
                            dataBusines = response.body().data

                            val view = findViewById<LinearLayout>(R.id.ll_sun_mobile);
                            view.visibility = View.VISIBLE
                            // When isSubmit is false the message shows in red with the arrow
                            // visible; when true it uses the normal text colour and hides the
                            // arrow.
                            if (!dataBusines!!.isSubmit) {
                                findViewById<TextView>(R.id.tv_msg).text = dataBusines!!.msg
                                val view = findViewById<ImageView>(R.id.arrow);
                                view.visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_msg).setTextColor(resources.getColor(R.color.redf4))

                            } else {
                                val view = findViewById<ImageView>(R.id.arrow);
                                view.visibility = View.GONE
                                findViewById<TextView>(R.id.tv_msg).setTextColor(resources.getColor(R.color.tv_color))
                                findViewById<TextView>(R.id.tv_msg).text = dataBusines!!.msg
                            }
                        } else {
                            dataBusines = null
                            val view = findViewById<LinearLayout>(R.id.ll_sun_mobile);
                            view.visibility = View.GONE
                        }
                    }
                })


    }

    override fun initDate() {

    }

    /**
     * Routes the two type rows to the selection methods and the submit view to the validation
     * chain.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_ordinary_user -> selectOrdinaryUser()
            R.id.ll_service_provider -> setSelectServiceUser()
            R.id.new_account_code -> getNumInfo()
        }
    }

    private fun showAlertDialog() {
        val zbDialog = ZbDialog(this, R.layout.dialog_new_account)
        if (!zbDialog.isShowing) {
            // The dialog body comes from dataBusines.info, which getNumInfo has already checked as
            // non-empty before this point can be reached.
            zbDialog.view.findViewById<TextView>(R.id.tv_content).text = dataBusines!!.info
            zbDialog.show()
        }
        zbDialog.view.findViewById<TextView>(R.id.tv_cancel).text = "取消"
        zbDialog.view.findViewById<TextView>(R.id.tv_sure).text = "确定"

        zbDialog.view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { zbDialog.dismiss() }
        // Confirming sends the number that was checked in uploadData, not the field as it reads now.
        zbDialog.view.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            pushOpenMsg(checkedMobile, AccountType)
            zbDialog.dismiss()
        }

    }

    /**
     * 验证手机号是否对应商户再进行提交开户
     */
    private fun getNumInfo() {
        // Checks run in order: the number must be exactly 11 characters, a type must be chosen, a
        // lookup result must exist, and its info must be non-empty. A missing lookup result
        // returns silently, while the other failures show a toast.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_pnone).text.toString()) || findViewById<EditText>(R.id.et_pnone).text.toString().length != 11) {
            showToast("请输入正确手机号")
            return
        }
        if (TextUtils.isEmpty(AccountType)) {
            showToast("请配置商户权限")
            return
        }
        if (null == dataBusines) {
            return
        }
        if (TextUtils.isEmpty(dataBusines!!.info)) {
            showToast("请输入正确手机号")
            return
        }

        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_pnone).text.toString())) {
            // The trimmed-to-field text is sent together with the current type; later edits do not
            // affect the dialog, because the verified number is stored separately.
            uploadData(findViewById<EditText>(R.id.et_pnone).text.toString(), AccountType)
        }
    }

    private fun uploadData(mobile: String, accountType: String) {
        OkGo.post<Msg>("https://api.example/app//api/v2/mobile/business/getPosNumInfo")
                .tag(this)
                .params("mobile", mobile)
                .params("postype", accountType)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(object : JsonCallback<Msg>(this) {
                    // A null response is rethrown as an exception rather than handled here.
                    override fun onSuccess(response: Response<Msg>?) {
                        if (response == null) {
                            throw NullPointerException()
                        }
                        if ("20000" == response.body().code) {
                            // Stored only on success, so a failed verification keeps the number
                            // from the last success.
                            checkedMobile = mobile
                            showAlertDialog()
                        } else {
                            // Non-success codes show the server's own message and do not open the
                            // dialog.
                            showToast(response.body().msg)
                        }
                    }
                })

    }

    private fun pushOpenMsg(mobile: String, accountType: String) {

        OkGo.post<Msg>("https://api.example/app//api/v2/mobile/user/pushOpenAccountMsg")
                .tag(this)
                .params("mobile", mobile)
                .params("postype", accountType)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(object : JsonCallback<Msg>(this) {
                    override fun onSuccess(response: Response<Msg>?) {
                        if (response == null) {
                            throw NullPointerException()
                        }
                        if ("20000" == response.body().code) {
                            // Cleared before the delayed finish, so a second tap during the
                            // one-second wait fails the type check.
                            AccountType = ""

                            showImgToast("开户成功",resources.getDrawable(R.drawable.ico_toast_success))
                            // The 1000 ms delay leaves the success toast visible before the screen
                            // closes. The second putExtra uses the same "showtype" key, so the
                            // caller receives the response data, not "1".
                            handler.postDelayed({
                                intent.putExtra("showtype", "1")
                                setResult(100, intent.putExtra("showtype", response.body().data))
                                finish()
                            }, 1000)

                        } else {
                            showToast(response.body().msg)
                        }
                    }
                })
    }


    /**
     * Selecting the provider shows its check icon, hides the ordinary one and flips both rows'
     * selected state, keeping exactly one row marked.
     */
    private fun setSelectServiceUser() {
        AccountType = "1"
        findViewById<ImageView>(R.id.iv_ordinary_user).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_service_provide).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_service_provider).isSelected = true
        findViewById<LinearLayout>(R.id.ll_ordinary_user).isSelected = false
    }

    /**
     * Mirror of setSelectServiceUser, marking the ordinary-user row and setting type "0".
     */
    private fun selectOrdinaryUser() {
        AccountType = "0"
        findViewById<ImageView>(R.id.iv_ordinary_user).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_ordinary_user).isSelected = true
        findViewById<ImageView>(R.id.iv_service_provide).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_service_provider).isSelected = false

    }
    /**
     * Only delegates to the base class; pending requests and delayed handler posts are not
     * cancelled here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
