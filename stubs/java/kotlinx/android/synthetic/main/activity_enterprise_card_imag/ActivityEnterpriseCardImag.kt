/*
 * Stand-in for outside code: the synthetic views that the Kotlin Android Extensions compiler plugin generates
 * for layout activity_enterprise_card_imag (the plugin is not used here): one property per view the code uses, found by id.
 * Views of the title bar (base_title_bar) that the screen reaches this way are listed too.
 */
package kotlinx.android.synthetic.main.activity_enterprise_card_imag

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melterix.enjoytimepraisebar.R

val Activity.title_bar_back_tvs: TextView get() = findViewById<TextView>(R.id.title_bar_back_tvs)!!
val Activity.tv_titile: TextView get() = findViewById<TextView>(R.id.tv_titile)!!
val Activity.id_positive: ImageView get() = findViewById<ImageView>(R.id.id_positive)!!
val Activity.idcard_front: ImageView get() = findViewById<ImageView>(R.id.idcard_front)!!
val Activity.id_reverse: ImageView get() = findViewById<ImageView>(R.id.id_reverse)!!
val Activity.idcard_back: ImageView get() = findViewById<ImageView>(R.id.idcard_back)!!
val Activity.ll_enterprise: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_enterprise)!!
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val Activity.tv_idcard_name: EditText get() = findViewById<EditText>(R.id.tv_idcard_name)!!
val Activity.tv_card: TextView get() = findViewById<TextView>(R.id.tv_card)!!
val Activity.tv_idcard_number: EditText get() = findViewById<EditText>(R.id.tv_idcard_number)!!
val Activity.tv_address: TextView get() = findViewById<TextView>(R.id.tv_address)!!
val Activity.tv_idcard_address: EditText get() = findViewById<EditText>(R.id.tv_idcard_address)!!
val Activity.text_prompt: TextView get() = findViewById<TextView>(R.id.text_prompt)!!
