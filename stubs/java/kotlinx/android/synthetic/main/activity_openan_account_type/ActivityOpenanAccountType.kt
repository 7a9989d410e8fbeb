/*
 * Stand-in for outside code: the synthetic views that the Kotlin Android Extensions compiler plugin generates
 * for layout activity_openan_account_type (the plugin is not used here): one property per view the code uses, found by id.
 * Views of the title bar (base_title_bar) that the screen reaches this way are listed too.
 */
package kotlinx.android.synthetic.main.activity_openan_account_type

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.melterix.enjoytimepraisebar.R

val Activity.recy_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recy_view)!!
val Activity.ll_linearlayou: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_linearlayou)!!
val Activity.produced_code: TextView get() = findViewById<TextView>(R.id.produced_code)!!
val Activity.give_entry: TextView get() = findViewById<TextView>(R.id.give_entry)!!
