/*
 * Shows the details of one POS terminal, named by the "posid" intent extra, by fetching them from
 * the server and filling text fields, two horizontal lists, a row of level icons and the merchant
 * and WeChat sections. initView sets the layout, reads the extras and wires click listeners.
 * upDate posts the id and, on code "20000", stores the result in data. nextActivity,
 * conditionDialog and initLevel all read data, so their dialogs and screens depend on a successful
 * fetch. upDate runs from initDate and again from onResume.
 */
package com.melterix.enjoytimepraisebar.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.adapter.FqFeeAdapter
import com.melterix.enjoytimepraisebar.adapter.LevelAdapter
import com.melterix.enjoytimepraisebar.adapter.QuotaAdapter
import com.melterix.enjoytimepraisebar.base.BaseActivity
import com.melterix.enjoytimepraisebar.callback.JsonCallback
import com.melterix.enjoytimepraisebar.newmodel.NewPosDetailsModel
import com.melterix.enjoytimepraisebar.utils.StatusBarUtil
import com.melterix.enjoytimepraisebar.utils.ZbDialog
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager

class NewPosDetailsActivity: BaseActivity(), View.OnClickListener{

    /**
     * Read from the "posid" extra in initView and may be null if the extra is absent. It is sent
     * as the request parameter and passed on to every screen this activity opens.
     */
    var id: String? = null
    /**
     * Null until a response with code "20000" arrives, and overwritten by each such response. If a
     * later body carries no data, this becomes null again and the click handlers stop acting,
     * while the views keep their old values.
     */
    var data: NewPosDetailsModel.Databen? = null
    /**
     * Rebuilt from scratch on every initLevel call, so icons never pile up across repeated
     * fetches.
     */
    var listlevel: MutableList<Drawable>? = null
    override fun initDate() {
        upDate()
    }

    /**
     * setContentView must run first because every findViewById here and in upDate depends on the
     * inflated layout. The "titlename" extra is shown only until a response replaces it with
     * posname.
     */
    override fun initView() {
        setContentView(R.layout.activity_new_pos_details)
        setShowTitleReturn()
        setTitlebartext("终端详情")
        setTitleColor(ContextCompat.getColor(this, R.color.light))
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light),0)
        val posName: TextView = findViewById(R.id.pos_name)
        posName.text = intent.getStringExtra("titlename")
        id = intent.getStringExtra("posid")

        // Only layout managers are attached here. The quota and fee lists stay empty until upDate
        // gives them adapters.
        val funllulinearlayou = FullyLinearLayoutManager(this)
        funllulinearlayou.orientation = LinearLayoutManager.HORIZONTAL

        val recyclerView: RecyclerView = findViewById(R.id.quota_recy_view)
        recyclerView.layoutManager = funllulinearlayou

        val fee_funllulinearlayou = FullyLinearLayoutManager(this)
        fee_funllulinearlayou.orientation = LinearLayoutManager.HORIZONTAL

        val feeRecyclerView: RecyclerView = findViewById(R.id.fq_fee_recy_view)
        feeRecyclerView.layoutManager = fee_funllulinearlayou

        // The statistics row works without loaded data. The other two rows reach methods that
        // return early while data is null.
        val flowingStatistics: LinearLayout = findViewById(R.id.ll_flowing_statistics)
        flowingStatistics.setOnClickListener(this)

        val openWeixin: LinearLayout = findViewById(R.id.open_wecat)
        openWeixin.setOnClickListener(this)

        val merchantState: LinearLayout = findViewById(R.id.ll_merchantstate)
        merchantState.setOnClickListener(this)

    }


    /**
     * Dispatches by view id. upDate may later replace the open_wecat and ll_merchantstate
     * listeners with lambdas that call the same two methods.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.open_wecat -> {
                nextActivity()
            }
            R.id.ll_merchantstate -> {
                conditionDialog()
            }
            R.id.ll_flowing_statistics -> {
                startActivity(Intent(this, FlowingStatisticsActivity::class.java).putExtra("posid", id))
            }

            else -> {}
        }
    }

    internal fun nextActivity(){
        // Does nothing until a successful response has set data, and nothing unless
        // weChatState is explicitly false; null and true are both ignored.
        if (data != null && data!!.weChatState != null && data!!.weChatState == false) {
            // With weChat true it opens the setup screen. With false or null it shows a dialog
            // instead. Appending "" converts a null title or message into the text null.
            if (data!!.weChat != null && data!!.weChat == true){
                startActivity(Intent(this@NewPosDetailsActivity, OpenWecatActivity::class.java)
                        .putExtra("posid", id))
            }else{
                // A new dialog is built on each tap, and its tv_sure button only dismisses it.
                val zbopenWechatDailog = ZbDialog(this@NewPosDetailsActivity,R.layout.zbopen_wechat)
                if (zbopenWechatDailog != null && !zbopenWechatDailog.isShowing) {
                    zbopenWechatDailog.view.findViewById<TextView>(R.id.tv_title).text = data!!.weChatTitle + ""
                    zbopenWechatDailog.view.findViewById<TextView>(R.id.tv_content).text = data!!.weChatMsg + ""
                    zbopenWechatDailog.show()
                    zbopenWechatDailog.view.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                        zbopenWechatDailog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Acts only when merchant is explicitly false. The title and message are set as they are, so a
     * null value leaves the field empty.
     */
    internal fun conditionDialog(){
        if (data != null){
            if (data!!.merchant != null&&data!!.merchant == false){
                val zbdialog = ZbDialog(this@NewPosDetailsActivity, R.layout.dailog_newposdetails)
                if (zbdialog != null && !zbdialog.isShowing) {
                    zbdialog.view.findViewById<TextView>(R.id.tv_title).text = data!!.merchantTitle
                    zbdialog.view.findViewById<TextView>(R.id.tv_content).text = data!!.merchantMsg
                    zbdialog.show()
                    zbdialog.view.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                        zbdialog.dismiss()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches the details again on every resume, so texts, adapters, visibility and the click
        // handlers set in the response are rebuilt from the latest server state.
        upDate()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * NO_CACHE forces a network request every time. A response whose code differs from "20000"
     * leaves data and every view unchanged.
     */
    private fun upDate(){
        OkGo.post<NewPosDetailsModel>("https://pos.example/app//api/v2/mobile/pos/getPosDetail")
                .params("posid", id)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(object : JsonCallback<NewPosDetailsModel>(this) {
                    override fun onSuccess(response: Response<NewPosDetailsModel>) {
                        if ("20000" == response.body().code) {
                            data = response.body().data as NewPosDetailsModel.Databen?
                            if (data != null){

                                // Replaces the name taken from the intent with the server's
                                // posname.
                                val posName: TextView = findViewById(R.id.pos_name)
                                posName.text = data!!.posname

                                val layoutManager = findViewById<RecyclerView>(R.id.quota_recy_view)
                                // New adapters are created on every response, so the lists always
                                // show the latest listCost and listFee.
                                layoutManager.adapter = QuotaAdapter(this@NewPosDetailsActivity, data!!.listCost)

                                val feeRecyclerView = findViewById<RecyclerView>(R.id.fq_fee_recy_view)
                                feeRecyclerView.adapter = FqFeeAdapter(this@NewPosDetailsActivity, data!!.listFee)

                                // Runs only inside the non-null check, which initLevel needs
                                // because it dereferences data with !!.
                                initLevel()

                                val present_type = findViewById<TextView>(R.id.present_type)
                                present_type.text = data!!.present_type

                                val presentfeerate = findViewById<TextView>(R.id.presentfeerate)
                                presentfeerate.text = data!!.presentFeeRate

                                val wecjat_type = findViewById<TextView>(R.id.wecjat_type)
                                wecjat_type.text = data!!.weChatPayMethod

                                val tradefeerate = findViewById<TextView>(R.id.tradefeerate)
                                tradefeerate.text = data!!.weChatRate

                                val poslevel: TextView = findViewById(R.id.poslevel)
                                poslevel.text = data!!.poslevel

                                val sellerNo: TextView = findViewById(R.id.seller_no)
                                sellerNo.text = data!!.seller_no

                                // For a merchant, the payment-count row is hidden and the
                                // merchant-state row is shown. Only then is the WeChat state
                                // examined, and non-merchants skip to the else branch. For
                                // example, weChatState true hides open_wecat, shows ll_wechat, and
                                // lets merchantState decide ll_merchantstate.
                                if (data!!.is_merchant != null && data!!.is_merchant == true){
                                    findViewById<LinearLayout>(R.id.pay_num).visibility = View.GONE
                                    findViewById<ImageView>(R.id.support_t).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_merchantstate).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.GONE
                                    if (data!!.weChatState != null && data!!.weChatState == true){
                                        findViewById<LinearLayout>(R.id.open_wecat).visibility = View.GONE
                                        findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.VISIBLE
                                    }else{
                                        findViewById<LinearLayout>(R.id.open_wecat).visibility = View.VISIBLE
                                        findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.GONE
                                        // With WeChat not yet open, weChat true makes the open row
                                        // start the setup flow. Otherwise only the merchant-state
                                        // row gets a handler.
                                        if (data!!.weChat != null && data!!.weChat == true){
                                            findViewById<LinearLayout>(R.id.open_wecat).setOnClickListener {
                                                nextActivity()
                                            }
                                        }else{
                                            findViewById<LinearLayout>(R.id.ll_merchantstate).setOnClickListener {
                                                conditionDialog()
                                            }
                                            // Leaves onSuccess entirely, skipping the
                                            // merchantState check below. For example, with
                                            // weChatState false and weChat false, ll_merchantstate
                                            // stays visible from the line above, whatever
                                            // merchantState holds.
                                            return
                                        }
                                    }

                                    // A merchantState of true hides the row, while false or null
                                    // keeps it visible.
                                    if (data!!.merchantState != null && data!!.merchantState == true){
                                        findViewById<LinearLayout>(R.id.ll_merchantstate).visibility = View.GONE
                                    }else{
                                        findViewById<LinearLayout>(R.id.ll_merchantstate).visibility = View.VISIBLE
                                    }
                                } else {
                                    // A non-merchant terminal sees none of the merchant or WeChat
                                    // rows, only the payment-count row.
                                    findViewById<LinearLayout>(R.id.open_wecat).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.ll_merchantstate).visibility = View.GONE
                                    findViewById<ImageView>(R.id.support_t).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.pay_num).visibility = View.VISIBLE
                                }
                            }

                        }
                    }


                })
    }

    /**
     * Fills the level row with big_diamond large icons followed by small_diamond small ones. For
     * example, 2 and 3 give five icons: two large, then three small.
     */
    internal fun initLevel(){
        listlevel = ArrayList()
        val maxStar = data!!.big_diamond
        val minStar = data!!.small_diamond

        // A null or zero count adds nothing. A negative count also adds nothing, because
        // 0..maxStar-1 is then an empty range, while a positive n gives exactly n passes.
        if (maxStar != null && maxStar != 0) {
            for (i in 0..maxStar - 1) {
                listlevel!!.add(resources.getDrawable(R.drawable.ico_home_degree_demand))
            }
        }
        if (minStar != null && minStar != 0) {
            for (i in 0..minStar - 1) {
                listlevel!!.add(resources.getDrawable(R.drawable.ico_home_degree_mini))
            }
        }
        val llm = FullyLinearLayoutManager(RxTool.getContext())
        // Scrolling is turned off, so the icons act as a fixed row rather than a scrollable list.
        llm.setScrollEnabled(false)
        llm.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recy_view).layoutManager = llm
        val levelAdapter = LevelAdapter(this, listlevel)
        findViewById<RecyclerView>(R.id.recy_view).adapter = levelAdapter
        // Tapping any icon, whatever its position, opens the terminal level screen for this posid.
        levelAdapter.setOnItemClickListener { _, _, _ ->
            startActivity(Intent(this, TerminallevelActivity::class.java).putExtra("posid", id))
        }

    }

}
