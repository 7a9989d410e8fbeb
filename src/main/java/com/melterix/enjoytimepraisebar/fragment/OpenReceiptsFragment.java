/*
 * Shows the receive-payment screen: the title is set to 收款, and tapping an image posts a request
 * to the gathering endpoint. If the reply's code is "20000", MainActivity is started; any other
 * code leaves the screen as it is. The root view is inflated once and reused whenever initView
 * runs again.
 */
package com.melterix.enjoytimepraisebar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseFragment;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.Code;

/**
 * 我要收款的fragment
 */

public class OpenReceiptsFragment extends BaseFragment {
    private Activity activity;
    private OnButtonClick onButtonClick;
    private View thecapview;
    private ImageView open_receivables;
    private LinearLayout ll_data;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as an Activity; the cast fails if the host context is not one.
        activity = (Activity) context;
    }


    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (thecapview == null) {
            thecapview = inflater.inflate(R.layout.open_receipt_fragment, container, false);
        }

        // initShowView looks up its view in thecapview, so it has to run after the inflation
        // above.
        initShowView();
        TextView title_bar_text = (TextView) thecapview.findViewById(R.id.title_bar_text);
        title_bar_text.setText("收款");
        ll_data = (LinearLayout) thecapview.findViewById(R.id.ll_data);
        return thecapview;
    }

    @Override
    protected void initData() {

    }


    private void initShowView() {
        open_receivables = (ImageView) thecapview.findViewById(R.id.open_receivables);
        open_receivables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpenPay();
            }
        });

    }


    public interface OnButtonClick {
        void onClick(View view);
    }

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * Sends no headers or parameters, only the request to the endpoint with cache mode
     * FIRST_CACHE_THEN_REQUEST.
     */
    private void OpenPay() {
        OkGo.<Code>post("https://payment.example/zanbei//api/v2/mobile/user/gathering")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
                .execute(new DialogCallback<Code>(getActivity()) {
                    @Override
                    public void onSuccess(Response<Code> response) {
                        // The body code is compared as a string, so only the exact text "20000"
                        // leads to MainActivity.
                        if ("20000".equals(response.body().getCode())) {
                            startActivity(new Intent(getActivity(), MainActivity.class));
                        }
                    }
                });
    }
}
