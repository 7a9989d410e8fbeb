/*
 * A single dialog click listener whose handler does nothing for any button.
 */
package com.melterix.enjoytimepraisebar.activity

import android.content.DialogInterface

object IndividualUserPermissionDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
