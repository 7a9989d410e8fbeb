/*
 * Waiting screen for a service outage: it shows the expected recovery time from the "sysMsg" extra
 * and polls the server until it answers SUCCESS. A Timer thread lowers recLen every 2 s and posts
 * message 1, and the main-thread handler runs checkService only when recLen reaches 0, then resets
 * it to 10. A SUCCESS reply replaces the task with MainActivity, and onDestroy cancels the timer.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseActivity;
import com.melterix.enjoytimepraisebar.callback.JsonCallback;
import com.melterix.enjoytimepraisebar.model.Code;

import java.util.Timer;
import java.util.TimerTask;

public class InterruptActivity extends BaseActivity{

    private String sysMsg;
    private TextView time;
    private Timer timer = new Timer();
    /**
     * The timer thread and the handler share this countdown. With 10 ticks of 2 s, the first check
     * comes at 10 + 9×2 = 28 s and each later one 20 s after the last.
     */
    private int recLen = 10;
    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the first press always
     * show it.
     */
    private long exitTime = 0;

    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 1:
                    // 倒计时归零时检查服务是否恢复
                    if(recLen==0){
                        checkService();
                        recLen = 10;
                    }
                    break;
            }
        }
    };

    final TimerTask task = new TimerTask() {
        public void run() {
            recLen--;
            Log.i("recLen",recLen+"");
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_interrupt);
        setTitlebartext(getResources().getString(R.string.titlename));
        setHiddenRight();
        sysMsg = getIntent().getStringExtra("sysMsg");
        time = (TextView)findViewById(R.id.tv_time);
        time.setText("预计"+sysMsg+"可以恢复");
        // Polling starts 10 s after the screen is built and repeats every 2 s. A cancelled Timer
        // cannot be scheduled again.
        timer.schedule(task, 10000, 2000);
    }

    @Override
    protected void initDate() {

    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second back press within 2000 ms finishes the screen and ends the process. A
            // slower one only shows the hint and restarts the 2 s window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void checkService() {
        PostRequest postRequest = OkGo.<Code>post("http://api.example/app//api/v1/checkService").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(new JsonCallback<Code>(this) {
            @Override
            public void onSuccess(Response<Code> response) {
                if ("SUCCESS".equals(response.body().getStatus())){
                    Intent intent = new Intent(InterruptActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
            // Failures are ignored, and the next countdown cycle tries again.
            @Override
            public void onError(Response<Code> response) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
