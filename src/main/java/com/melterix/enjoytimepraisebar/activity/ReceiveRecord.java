/*
 * Loads one receive record by the id passed in the intent and shows its pos_num followed by 台. The
 * request sends the token, timestamp, clientDigest and type fields inherited from BaseActivity as
 * headers and reports through DialogCallback; the qushoul button leaves for StorehouseActivity.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.DialogCallback;
import com.melterix.enjoytimepraisebar.model.RecriveRecordInfo;

public class ReceiveRecord extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reciive_record);
        setHiddenRight();
        setTitleColor(getResources().getColor(R.color.white));
        setTitleTextCoclr(getResources().getColor(R.color.blacks));
        setTitlebartext("领取结果");
        String id = getIntent().getStringExtra("id");
        OkGo.<RecriveRecordInfo>post("http://backend.example/service//api/v1/mobile/pos/getReceiveRecord")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", token)
                .headers("timestamp", timestamp)
                .headers("clientDigest", clientDigest)
                .headers("type", type)
                .params("recordid", id)
                .execute(new DialogCallback<RecriveRecordInfo>(this) {
                    @Override
                    public void onSuccess(Response<RecriveRecordInfo> response) {
                        // Only a SUCCESS reply fills the count; otherwise the money view keeps its
                        // layout text.
                        if ("SUCCESS".equals(response.body().getStatus())) {
                            TextView money = (TextView) findViewById(R.id.money);
                            money.setText(response.body().getData().getRecord().getPos_num() + "台");
                        }
                    }
                });
        // The listener is set right away, apart from the request, so the button works before the
        // reply arrives.
        TextView qushoul = (TextView) findViewById(R.id.qushoul);
        qushoul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the storehouse screen with type "0" and finishes, so back does not return
                // to this result.
                startActivity(new Intent(ReceiveRecord.this,StorehouseActivity.class).putExtra("type", "0"));
                finish();

            }
        });
    }

    @Override
    protected void initDate() {

    }
}
