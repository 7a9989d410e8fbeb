/*
 * Stand-in for outside code: the synthetic views that the Kotlin Android Extensions compiler plugin generates
 * for layout activity_individual_user (the plugin is not used here): one property per view the code uses, found by id.
 * Views of the title bar (base_title_bar) that the screen reaches this way are listed too.
 */
package kotlinx.android.synthetic.main.activity_individual_user

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.melterix.enjoytimepraisebar.R

val Activity.tv_prefix: TextView get() = findViewById<TextView>(R.id.tv_prefix)!!
val Activity.tv_ailpay: EditText get() = findViewById<EditText>(R.id.tv_ailpay)!!
val Activity.tv_suffix: TextView get() = findViewById<TextView>(R.id.tv_suffix)!!
val Activity.ll_affiliated_area: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_affiliated_area)!!
val Activity.tv_area: TextView get() = findViewById<TextView>(R.id.tv_area)!!
val Activity.ll_industry_classification: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_industry_classification)!!
val Activity.industry: TextView get() = findViewById<TextView>(R.id.industry)!!
val Activity.ll_upload_license: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_upload_license)!!
val Activity.business: TextView get() = findViewById<TextView>(R.id.business)!!
val Activity.ll_operator_imag: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_operator_imag)!!
val Activity.shop: TextView get() = findViewById<TextView>(R.id.shop)!!
val Activity.ll_individual_card: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_individual_card)!!
val Activity.tv_card_num: TextView get() = findViewById<TextView>(R.id.tv_card_num)!!
val Activity.tv_https: TextView get() = findViewById<TextView>(R.id.tv_https)!!
val Activity.next_step: TextView get() = findViewById<TextView>(R.id.next_step)!!
