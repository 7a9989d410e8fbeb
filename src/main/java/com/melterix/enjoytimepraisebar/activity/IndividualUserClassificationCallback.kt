/*
 * Handles the category list response for the individual user form: when the status is SUCCESS it
 * loads the returned categories into the activity's classification list and sets a tap handler.
 * Tapping a row stores that category's id and name on the activity and on its openAuthInfoModel,
 * dismisses the classification popup, writes the model as JSON under the "IndividiUser" key, and
 * updates the industry label. The list view, popup and model of the activity must be non-null
 * beforehand, since each is force-unwrapped.
 */
package com.melterix.enjoytimepraisebar.activity

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lzy.okgo.model.Response
import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.adapter.Cataorydapter
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter
import com.melterix.enjoytimepraisebar.base.BaseViewHolder
import com.melterix.enjoytimepraisebar.callback.DialogCallback
import com.melterix.enjoytimepraisebar.model.Cataory
import com.melterix.enjoytimepraisebar.utils.JSONUtil
import com.melterix.enjoytimepraisebar.utils.SPUtil

class IndividualUserClassificationCallback(private val individualUserActivity: IndividualUserActivity, activity: Activity) : DialogCallback<Cataory>(activity) {
    private var cataoryAdapter: Cataorydapter? = null
    override fun onSuccess(response: Response<Cataory>) {
        // A non-SUCCESS status changes nothing on screen.
        if ("SUCCESS" == response.body().status) {
            val data = response.body().data
            // Each successful response replaces the adapter and its tap listener.
            cataoryAdapter = Cataorydapter(individualUserActivity, data)
            individualUserActivity.classificationrecy_view!!.adapter = cataoryAdapter
            cataoryAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    val bean = adapter.getItem(position) as Cataory.DataBean?
                    val industry = individualUserActivity.findViewById<View>(R.id.industry) as TextView
                    // The item at the tapped position is force-unwrapped, so a null entry throws
                    // here.
                    industry.text = bean!!.name + ""
                    // 用户选择的分类Id
                    individualUserActivity.category_id=bean.id
                    // 记录用户选择的分类
                    individualUserActivity.chooseCategory=bean.name
                    individualUserActivity.classificationPopoWindow!!.dismiss()

                    // 存入对象中
                    individualUserActivity.openAuthInfoModel!!.category=individualUserActivity.category_id
                    individualUserActivity.openAuthInfoModel!!.categoryName=individualUserActivity.chooseCategory
                    SPUtil.put(individualUserActivity, "IndividiUser", JSONUtil.toJson(individualUserActivity.openAuthInfoModel))
                    // An empty or null name shows the placeholder text in main_bb; a present name
                    // is shown in bluish.
                    if (!TextUtils.isEmpty(individualUserActivity.openAuthInfoModel!!.categoryName)) {
                        individualUserActivity.findViewById<TextView>(R.id.industry).setText(individualUserActivity.openAuthInfoModel!!.categoryName)
                        individualUserActivity.findViewById<TextView>(R.id.industry).setTextColor(ContextCompat.getColor(individualUserActivity, R.color.bluish))
                    } else {
                        individualUserActivity.findViewById<TextView>(R.id.industry).setText("请选择")
                        individualUserActivity.findViewById<TextView>(R.id.industry).setTextColor(ContextCompat.getColor(individualUserActivity, R.color.main_bb))
                    }
                }
            })
        }
    }

}
