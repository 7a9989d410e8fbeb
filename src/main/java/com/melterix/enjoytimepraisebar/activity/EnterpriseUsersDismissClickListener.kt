/*
 * Dismisses a dialog held in a shared reference, reading it at click time; a null reference
 * throws.
 */
package com.melterix.enjoytimepraisebar.activity

import android.view.View
import com.melterix.enjoytimepraisebar.utils.ZbDialog
import kotlin.jvm.internal.Ref

class EnterpriseUsersDismissClickListener(private val zbdialog: Ref.ObjectRef<ZbDialog?>) : View.OnClickListener {
    override fun onClick(it: View) {
        zbdialog.element!!.dismiss() }
}
