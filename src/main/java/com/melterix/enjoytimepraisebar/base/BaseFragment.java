package com.melterix.enjoytimepraisebar.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base of the app's fragments: the subclass makes its view in initView() and loads its data in
 * initData(), which runs once the view exists and the fragment is attached to its activity.
 */
public abstract class BaseFragment extends Fragment {

    /** The inflater the fragment's view was made with. */
    protected LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /** Makes (or returns the kept) view of the fragment. */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Loads the fragment's data once its view is made. */
    protected abstract void initData();

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
