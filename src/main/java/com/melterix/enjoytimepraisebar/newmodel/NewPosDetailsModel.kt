/*
 * Nests mutable, nullable fields in three levels: the outer code and msg hold one Databen, which
 * in turn holds the Fee and Cost name-value lists.
 */
package com.melterix.enjoytimepraisebar.newmodel

class NewPosDetailsModel {

    var code: String? = null
    var data: Databen?=null
    var msg: String? = null

    class Databen{

        var seller_no: String? = null
        var posname: String? = null
        var is_merchant: Boolean? = null
        var poslevel: String? = null
        var merchantMsg: String? = null
        var merchantTitle: String? = null
        var merchant: Boolean? = null
        var merchantState: Boolean? = null
        /**
         * Fee and Cost have the same name and value shape but remain separate types.
         */
        var listFee: List<Fee>? = null
        var listCost: List<Cost>? = null

        /**
         * Only this field starts as false; every other field in this file starts as null.
         */
        var weChat: Boolean? = false //微信
        var weChatTitle: String? = null
        var weChatMsg: String? = null
        var weChatRate: String? = null
        var weChatState: Boolean? = null
        var weChatPayMethod: String? = null

        var tradeFeeRate: String? = null
        var presentFeeRate: String? = null
        var present_type: String? = null
        var big_diamond: Int? = null
        var small_diamond: Int? = null
        class Fee {

            var name: String? = null
            var value: String? = null

        }

        class Cost {

            var name: String? = null
            var value: String? = null

        }
    }



}
