/*
 * Declares an empty public class with no fields, methods or declared superclass.
 */
package com.melterix.enjoytimepraisebar.adapter;

public class InnerPopupAdapter {

}
