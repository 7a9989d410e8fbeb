/*
 * Single-method callback that hands its implementer a new title string.
 */
package com.melterix.enjoytimepraisebar.callback;

public interface ChangeText {

    void onChangeTitle(String title);

}
