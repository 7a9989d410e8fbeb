/*
 * Stand-in for outside code: the synthetic views that the Kotlin Android Extensions compiler plugin generates
 * for layout activity_enterprise_users (the plugin is not used here): one property per view the code uses, found by id.
 * Views of the title bar (base_title_bar) that the screen reaches this way are listed too.
 */
package kotlinx.android.synthetic.main.activity_enterprise_users

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.melterix.enjoytimepraisebar.R

val Activity.enterpris_num: TextView get() = findViewById<TextView>(R.id.enterpris_num)!!
val Activity.ll_upload_bank_card: EditText get() = findViewById<EditText>(R.id.ll_upload_bank_card)!!
val Activity.enterpris_qq: TextView get() = findViewById<TextView>(R.id.enterpris_qq)!!
val Activity.ll_affiliated_area: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_affiliated_area)!!
val Activity.tv_enterpris_area: TextView get() = findViewById<TextView>(R.id.tv_enterpris_area)!!
val Activity.ll_industry_classification: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_industry_classification)!!
val Activity.enterpris_industry: TextView get() = findViewById<TextView>(R.id.enterpris_industry)!!
val Activity.ll_upload_license: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_upload_license)!!
val Activity.enterpris_business: TextView get() = findViewById<TextView>(R.id.enterpris_business)!!
val Activity.ll_individual_card: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_individual_card)!!
val Activity.card_name: TextView get() = findViewById<TextView>(R.id.card_name)!!
val Activity.enterpris_shop: TextView get() = findViewById<TextView>(R.id.enterpris_shop)!!
val Activity.opening_permission: LinearLayout get() = findViewById<LinearLayout>(R.id.opening_permission)!!
val Activity.enterpris_line: TextView get() = findViewById<TextView>(R.id.enterpris_line)!!
val Activity.ll_operator_imag: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_operator_imag)!!
val Activity.enterpris_card: TextView get() = findViewById<TextView>(R.id.enterpris_card)!!
val Activity.tv_enter_https: TextView get() = findViewById<TextView>(R.id.tv_enter_https)!!
val Activity.next_step: TextView get() = findViewById<TextView>(R.id.next_step)!!
