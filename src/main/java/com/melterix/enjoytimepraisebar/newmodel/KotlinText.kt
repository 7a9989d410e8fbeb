/*
 * Data class pairing a mutable name and id, compared by value.
 */
package com.melterix.enjoytimepraisebar.newmodel

data class KotlinText(var name: String, var id: Int)
