/*
 * Mutable holder for a name, text, icon, flag and type; its one constructor requires every value
 * except businessType.
 */
package com.melterix.enjoytimepraisebar.newmodel

import android.graphics.drawable.Drawable

class   AccountTypeModel  {
    var name: String? = null
    var conteng: String? = null
    var icon: Drawable? = null
    var chebomx: Boolean? = null
    var type: Int? = null
    var businessType: Int? = null

    /**
     * businessType is never set here, so it stays null until it is assigned after construction.
     */
    constructor(name: String, conteng: String, drawable: Drawable, chebox: Boolean, type: Int) {
        this.name = name
        this.conteng = conteng
        this.icon = drawable
        this.chebomx = chebox
        this.type = type
    }
}
