/*
 * Serializable holder of nullable code and msg strings plus an OpenAuthInfoModel payload.
 */
package com.melterix.enjoytimepraisebar.newmodel

import com.valraren.zanbei.domain.authinfo.OpenAuthInfoModel

import java.io.Serializable

class OpenAuthModel : Serializable {

    var code: String? = null
    var data: OpenAuthInfoModel? = null
    var msg: String? = null

}
