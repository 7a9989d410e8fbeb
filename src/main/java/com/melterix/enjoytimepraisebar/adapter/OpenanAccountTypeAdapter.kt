/*
 * Fills item_openan_account rows from AccountTypeModel items: name, conteng text and icon. Each
 * row's ll_account_chebox selection follows the item's chebomx flag, and that flag picks the
 * colours of the two divider lines and the name. Taps on the check views are passed to the
 * adapter's child-click handling.
 */
package com.melterix.enjoytimepraisebar.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter
import com.melterix.enjoytimepraisebar.base.BaseViewHolder
import com.melterix.enjoytimepraisebar.newmodel.AccountTypeModel
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool

class OpenanAccountTypeAdapter(data: List<AccountTypeModel>?) : BaseQuickAdapter<AccountTypeModel, BaseViewHolder>(R.layout.item_openan_account, data) {

    override fun convert(helper: BaseViewHolder, item: AccountTypeModel) {
        val linearLayout = helper.getView<LinearLayout>(R.id.ll_account_chebox)
        val open_icon = helper.getView<ImageView>(R.id.open_icon)
        //上下两条线
        val view_top = helper.getView<View>(R.id.view_top)
        val view_buttom = helper.getView<View>(R.id.view_buttom)
        val itme_name = helper.getView<TextView>(R.id.itme_name)
        helper.setText(R.id.itme_name, item.name)
        helper.setText(R.id.itme_conteng, item.conteng)
        open_icon.setImageDrawable(item.icon)
        // chebomx must be non-null for every item; the !! throws otherwise.
        linearLayout.isSelected = item.chebomx!!
        // Both branches set all three colours, so a recycled row never keeps the colours of the
        // item it showed before.
        if (linearLayout.isSelected) {

            view_top.setBackgroundColor(ContextCompat.getColor(RxTool.getContext(), R.color.light))
            view_buttom.setBackgroundColor(ContextCompat.getColor(RxTool.getContext(), R.color.light))
            itme_name.setTextColor(ContextCompat.getColor(RxTool.getContext(), R.color.light))
        } else {
            view_buttom.setBackgroundColor(ContextCompat.getColor(RxTool.getContext(), R.color.white))
            view_top.setBackgroundColor(ContextCompat.getColor(RxTool.getContext(), R.color.white))
            itme_name.setTextColor(ContextCompat.getColor(RxTool.getContext(), R.color.tv_color))
        }
        // Both check views are registered as child-click targets; convert itself never changes
        // chebomx.
        helper.addOnClickListener(R.id.chebox)
        helper.addOnClickListener(R.id.ll_chebox)
    }

}
