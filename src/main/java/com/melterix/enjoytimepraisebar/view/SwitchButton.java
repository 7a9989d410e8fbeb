package com.melterix.enjoytimepraisebar.view;

/**
 * An on/off switch. Collectionfragment only keeps a listener of this switch's type (never attached to
 * a switch), so the listener interface is its only member.
 */
public class SwitchButton {

    /** Told when the switch is turned on or off. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
