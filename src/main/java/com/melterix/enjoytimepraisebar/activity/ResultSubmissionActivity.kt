/*
 * Final screen shown after a submission. It hides the normal back icon area and turns the
 * title-bar text into a "完成" action. That action, the back key and onBackPressed all start
 * MainActivity with NEW_TASK and CLEAR_TASK. Those flags clear the current task, so MainActivity
 * becomes its only activity and the user cannot step back into the submission flow.
 */
package com.melterix.enjoytimepraisebar.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gyf.barlibrary.ImmersionBar
import com.melterix.enjoytimepraisebar.MainActivity
import com.melterix.enjoytimepraisebar.R
import com.melterix.enjoytimepraisebar.base.BaseActivity

class ResultSubmissionActivity : BaseActivity(){
    override fun initView() {
        setContentView(R.layout.activity_result_submission)
        setTitlebartext("提交结果")
        setShowTitleReturn()
        setTitleTextCoclr(resources.getColor(R.color.blacks))
        setTitleColor(resources.getColor(R.color.white))
        setHiddenRight()
        sethindtitleReturn()
        TvColormFinish(resources.getColor(R.color.light))
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init()
        // The local val shares the function's name; the later typed findViewById<...> calls still
        // resolve to the function, because a LinearLayout value cannot be invoked.
        val findViewById = findViewById<LinearLayout>(R.id.ll_title_bar_back_img_content)
        // Only the container is hidden, so the text action below is the single control left in
        // that corner.
        findViewById.visibility= View.GONE
        findViewById<ImageView>(R.id.title_bar_back_img).setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.btn_nav_back))
        findViewById<TextView>(R.id.title_bar_back_tvs).text="完成"
        findViewById<TextView>(R.id.title_bar_back_tvs).setTextColor(ContextCompat.getColor(this,R.color.light))
        findViewById<TextView>(R.id.title_bar_back_tvs).visibility= View.VISIBLE
        // Same navigation as the back key handling below, so every way out of this screen lands on
        // a fresh MainActivity.
        findViewById<TextView>(R.id.title_bar_back_tvs).setOnClickListener {
            startActivity(Intent(this@ResultSubmissionActivity, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or  Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }


    }

    override fun initDate() {
    }
    /**
     * Handles the back key itself and passes every other key on to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true without calling super consumes the back key here, so the default back
        // handling does not start from this event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(Intent(this@ResultSubmissionActivity, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or  Intent.FLAG_ACTIVITY_CLEAR_TASK));
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * super runs first and finishes this activity; the started MainActivity then replaces the
     * whole task because of CLEAR_TASK.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this@ResultSubmissionActivity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or  Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

}
