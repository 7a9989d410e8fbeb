/*
 * Stand-in for outside code: the synthetic views that the Kotlin Android Extensions compiler plugin generates
 * for layout activity_bank_card_information (the plugin is not used here): one property per view the code uses, found by id.
 * Views of the title bar (base_title_bar) that the screen reaches this way are listed too.
 */
package kotlinx.android.synthetic.main.activity_bank_card_information

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melterix.enjoytimepraisebar.R

val Activity.title_bar_back_tvs: TextView get() = findViewById<TextView>(R.id.title_bar_back_tvs)!!
val Activity.title_bar_back_img: ImageView get() = findViewById<ImageView>(R.id.title_bar_back_img)!!
val Activity.card_name: TextView get() = findViewById<TextView>(R.id.card_name)!!
val Activity.ed_bankcard: EditText get() = findViewById<EditText>(R.id.ed_bankcard)!!
val Activity.iv_scanning: ImageView get() = findViewById<ImageView>(R.id.iv_scanning)!!
val Activity.lasalle: LinearLayout get() = findViewById<LinearLayout>(R.id.lasalle)!!
val Activity.ed_contactLine: EditText get() = findViewById<EditText>(R.id.ed_contactLine)!!
val Activity.tv_account: TextView get() = findViewById<TextView>(R.id.tv_account)!!
