/*
 * Binds a list of String items to item_new_account_openting rows. convert writes nothing, so every
 * row shows only what the layout itself defines.
 */
package com.melterix.enjoytimepraisebar.adapter

import android.content.Context

import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter
import com.melterix.enjoytimepraisebar.base.BaseViewHolder

class NewAccountOpeningAdapter(context: Context, data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_new_account_openting, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
    }

}
