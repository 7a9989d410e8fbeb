/*
 * Collects a WeChat number for opening WeChat payment collection and submits it after the user
 * confirms. A tap on new_account_code opens a confirmation dialog that quotes the number typed
 * into wechatno. Confirming calls setWeChatNo, which posts that number together with the "posid"
 * intent extra stored in id. The server reply either closes the screen or shows its message.
 */
package com.melterix.enjoytimepraisebar.activity

import android.graphics.BitmapFactory
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.gyf.barlibrary.ImmersionBar
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.base.BaseActivity
import com.melterix.enjoytimepraisebar.callback.JsonCallback
import com.melterix.enjoytimepraisebar.newmodel.Msg
import com.melterix.enjoytimepraisebar.utils.ZbDialog

class OpenWecatActivity : BaseActivity(),View.OnClickListener  {
    /**
     * Holds the "posid" extra from the launching intent and is sent as the posid parameter; it is
     * null when the extra is absent.
     */
    var id:String?=null
    override fun initView() {
        setContentView(R.layout.activity_open_wecat)
        setShowTitleReturn()
        setTitlebartext("开通微信收款")
        setTitleTextCoclr(resources.getColor(R.color.blacks))
        setTitleColor(resources.getColor(R.color.white))
        setHiddenRight()
        sethindtitleReturn()
        TvColormFinish(resources.getColor(R.color.light))
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init()
        findViewById<ImageView>(R.id.title_bar_back_img).setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.btn_nav_back))
        findViewById<TextView>(R.id.new_account_code).setOnClickListener(this)
        // Read here so the value is already set before any click can lead to the request in
        // setWeChatNo.
        id=intent.getStringExtra("posid")

    }

    override fun initDate() {



    }
    override fun onClick(v: View?) {
        // The safe call means a null view matches no branch and is ignored.
        when (v?.id) {
            R.id.new_account_code->
                shoDialog()

        }
    }
    /**
     * Builds a new dialog on every call and quotes the wechatno text as it is when the dialog
     * opens. Confirm starts the request and then dismisses at once, without waiting for the reply.
     */
    private fun shoDialog(){
        val zbdialog = ZbDialog(this, R.layout.dialog_wecat)
        if (!zbdialog.isShowing) {
            zbdialog.show()
            zbdialog.view.findViewById<TextView>(R.id.tv_title).setText("确定微信号为「"+findViewById<EditText>(R.id.wechatno).text.toString()+"」吗？该微信号将收到确认开通消息")
            zbdialog.view.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                setWeChatNo()
                zbdialog.dismiss()
            }
            zbdialog.view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                zbdialog.dismiss()
            }
        }
    }
    /**
     * setWeChatNo reads the wechatno text again, so the number sent is whatever the field holds
     * when Confirm is tapped.
     */
    private fun setWeChatNo(){

        val weChatNo= findViewById<EditText>(R.id.wechatno)


        OkGo.post <Msg>("http://api.example/app//api/v2/mobile/business/weChatApply")

                .params("weChatNo",weChatNo.text.toString() )
                .params("posid",id )
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(object : JsonCallback<Msg>(this@OpenWecatActivity){
                    override fun onSuccess(response: Response<Msg>?) {
                        // The success check is a string comparison against "20000"; a null code is
                        // not equal, so it falls to the else branch. Only success finishes the
                        // activity, so after an error the user stays and can retry.
                        if ("20000"==response!!.body().code) {
                            showToast(response.body().data)
                            finish()
                        }else{
                            showToast(response.body().msg)
                        }
                    }
                })

    }
}
