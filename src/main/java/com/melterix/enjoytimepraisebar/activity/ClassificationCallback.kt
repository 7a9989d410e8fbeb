package com.melterix.enjoytimepraisebar.activity

/**
 * IndividualUserActivity loads its industry list with a `ClassificationCallback`; that callback is in
 * the tree as IndividualUserClassificationCallback (same constructor: the activity, and the activity
 * again as the DialogCallback's context). This name joins the two.
 */
typealias ClassificationCallback = IndividualUserClassificationCallback
