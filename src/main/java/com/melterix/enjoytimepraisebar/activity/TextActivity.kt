/*
 * Starts EnterpriseUsersActivity as soon as its view initialises; it sets no layout and does not
 * finish itself.
 */
package com.melterix.enjoytimepraisebar.activity

import android.content.Intent

import com.melterix.enjoytimepraisebar.base.BaseActivity

class TextActivity : BaseActivity() {

    override fun initView() {
        startActivity(Intent(this@TextActivity, EnterpriseUsersActivity::class.java))
    }

    override fun initDate() {
    }
}
