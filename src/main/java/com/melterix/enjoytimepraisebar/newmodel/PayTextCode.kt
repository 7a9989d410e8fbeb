/*
 * Outer code and msg strings with one nested Databen holding title and content.
 */
package com.melterix.enjoytimepraisebar.newmodel

class  PayTextCode {

    var code: String? = null
    var data: Databen?=null
    var msg: String? = null

    class Databen{

        var title: String? = null
        var content: String? = null
    }
}
