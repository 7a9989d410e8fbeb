/*
 * Holds a flat set of nullable, mutable text, number and flag properties with no behaviour of its
 * own. Every property starts as null until a caller assigns it, and implementing Serializable lets
 * instances be written with Java object serialization.
 */
package com.valraren.zanbei.domain.authinfo

import java.io.Serializable

class OpenAuthInfoModel : Serializable {

    /**
     * Identifiers are boxed Long values so that null can mean unset, separately from zero.
     */
    var id: Long? = null
    var appid: Long? = null
    var store: String? = null
    var contactLine: String? = null
    var prefix: String? = null
    var suffix: String? = null
    var category: String? = null
    var categoryName: String? = null
    var bussinessNum: String? = null
    var bussinessAddress: String? = null
    var organizeCode: String? = null
    var other: String? = null
    var bankCardNo: String? = null
    var bankCertName: String? = null
    var branchCity: String? = null
    var branchName: String? = null
    var branchProvince: String? = null
    var cardName: String? = null
    var cardNo: String? = null
    var certNo: String? = null
    var certType: String? = null
    var personalName: String? = null
    var posid: Long? = null
    var postype: String? = null
    var address: String? = null
    var openAccount: String? = null
    var alipayNo: String? = null
    var state: String? = null
    /**
     * No range is enforced for these integers, so any Int or null can be stored.
     */
    var businessType: Int? = null
    var authState: Int? = null
    var mobile: String? = null
    var manageAddress: String? = null
    var addressName: String? = null
    var addr: String? = null
    var merchantName: String? = null
    var idCardFontal: String? = null
    var idCardRevese: String? = null
    var licence: String? = null
    var seller_no: String? = null
    var text:String? = null
    /**是否打开认证界面*/
    var toOpenAudit:Boolean?=null
    var cardAddress: String? = null
    var successContent :String?=null
    var successTitle :String?=null
    var cardHolderAddress:String?=null
}
