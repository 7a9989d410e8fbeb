/*
 * Handles the category list response for the enterprise user form: on a SUCCESS status it fills
 * the activity's classification list with the returned categories and attaches a tap handler. A
 * tap copies the chosen category's id and name into the activity and into its openAuthInfoModel,
 * closes the classification popup, saves the model as JSON under the "EnterUser" key, and restyles
 * the industry label. The activity's list view, popup and model must already be set, because each
 * one is force-unwrapped.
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

class EnterpriseUsersClassificationCallback(private val enterpriseUsersActivity: EnterpriseUsersActivity, activity: Activity) : DialogCallback<Cataory>(activity) {
    private var cataoryAdapter: Cataorydapter? = null
    override fun onSuccess(response: Response<Cataory>) {
        // Any other status leaves the list and any earlier adapter untouched.
        if ("SUCCESS" == response.body().status) {
            val data = response.body().data
            // A new adapter and listener are built on each successful response, replacing the
            // previous ones.
            cataoryAdapter = Cataorydapter(enterpriseUsersActivity, data)
            enterpriseUsersActivity.classificationrecy_view!!.adapter = cataoryAdapter
            cataoryAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    val bean = adapter.getItem(position) as Cataory.DataBean?
                    val enterpris_industry = enterpriseUsersActivity.findViewById<View>(R.id.enterpris_industry) as TextView
                    // The tapped item is force-unwrapped, so a null entry at that position throws.
                    enterpris_industry.text = bean!!.name + ""
                    // 用户选择的分类Id
                    enterpriseUsersActivity.category_id=bean.id
                    // 记录用户选择的分类
                    enterpriseUsersActivity.chooseCategory=bean.name
                    enterpriseUsersActivity.classificationPopoWindow!!.dismiss()

                    // 存入对象中
                    enterpriseUsersActivity.openAuthInfoModel!!.category=enterpriseUsersActivity.category_id
                    enterpriseUsersActivity.openAuthInfoModel!!.categoryName=enterpriseUsersActivity.chooseCategory
                    SPUtil.put(enterpriseUsersActivity, "EnterUser", JSONUtil.toJson(enterpriseUsersActivity.openAuthInfoModel))
                    // A null or empty name brings back the placeholder text in main_bb; otherwise
                    // the name is shown in bluish.
                    if (!TextUtils.isEmpty(enterpriseUsersActivity.openAuthInfoModel!!.categoryName)) {
                        enterpriseUsersActivity.findViewById<TextView>(R.id.enterpris_industry).setText(enterpriseUsersActivity.openAuthInfoModel!!.categoryName)
                        enterpriseUsersActivity.findViewById<TextView>(R.id.enterpris_industry).setTextColor(ContextCompat.getColor(enterpriseUsersActivity, R.color.bluish))
                    } else {
                        enterpriseUsersActivity.findViewById<TextView>(R.id.enterpris_industry).setText("请选择")
                        enterpriseUsersActivity.findViewById<TextView>(R.id.enterpris_industry).setTextColor(ContextCompat.getColor(enterpriseUsersActivity, R.color.main_bb))
                    }
                }
            })
        }
    }

}
