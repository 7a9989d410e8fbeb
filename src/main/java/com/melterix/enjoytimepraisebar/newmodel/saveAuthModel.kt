/*
 * Flat Serializable holder of nullable String fields, all starting as null, with no constructor
 * arguments or logic.
 */
package com.melterix.enjoytimepraisebar.newmodel

import java.io.Serializable

/**
 * Every field is a String, so Java serialization of this class needs no other Serializable types.
 */
class saveAuthModel : Serializable {

    var main_image: String? = null
    var mobile: String? = null
    var address: String? = null
    var seller_id: String? = null
    var personalName: String? = null
    var merchantName: String? = null
    var bankCertName: String? = null
    var idCardRevese: String? = null
    var addr: String? = null
    var cardNo: String? = null
    var bussinessNum: String? = null
    var bankCardNo: String? = null
    var seller_no: String? = null
    var category: String? = null
    var cardName: String? = null
    var openAccount: String? = null
    var idCardFontal: String? = null
    var cardAddress: String? = null
    var manageAddress: String? = null
    var postype: String? = null
    var contactLine: String? = null
    /**
     * Unlike the Int businessType in AccountTypeModel, this one is a String.
     */
    var businessType: String? = null
    var licence: String? = null
}
