package com.melterix.enjoytimepraisebar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melterix.enjoytimepraisebar.view.BasePopupWindow;

/**
 * Base of the fragments with a pop-up: the subclass gives its view (getFragment), its pop-up and the
 * button that opens it (either may be null), and finds and wires its views in bindEvent.
 */
public abstract class SimpleBaseFrag extends Fragment {

    protected LayoutInflater mInflater;
    protected ViewGroup container;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mInflater = inflater;
        this.container = container;
        rootView = getFragment();
        bindEvent();
        final BasePopupWindow popup = getPopup();
        Button button = getButton();
        if (popup != null && button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.showPopupWindow(v);
                }
            });
        }
        return rootView;
    }

    /** A view of this fragment's layout. */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /** Finds the views and sets their listeners; runs once the view is made. */
    public abstract void bindEvent();

    /** The pop-up that getButton() opens, or null. */
    public abstract BasePopupWindow getPopup();

    /** The button that opens getPopup(), or null. */
    public abstract Button getButton();

    /** Makes the fragment's view (with mInflater into container). */
    public abstract View getFragment();
}
