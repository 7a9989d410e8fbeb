/*
 * Displays the activity_kotlintextactivity layout when created; it keeps no state and handles no
 * events.
 */
package com.melterix.enjoytimepraisebar.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.melterix.enjoytimepraisebar.R

class Kotlintextactivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kotlintextactivity)
    }
}
