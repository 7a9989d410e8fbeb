package com.melterix.enjoytimepraisebar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialog;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxTool;
import com.melterix.enjoytimepraisebar.view.CircleProgressbar;
import com.melterix.enjoytimepraisebar.view.KnowDialogSure;
import com.melterix.enjoytimepraisebar.view.RxDialogLoading;
import com.melterix.enjoytimepraisebar.view.RxDialogSureCancel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** The shared helpers: preferences, JSON, the dialogs and the countdown ring. */
@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void spUtilStoresInConfigFile() {
        Activity a = activity();
        SPUtil.put(a, "token", "abc");
        SPUtil.put(a, "type", 2);
        SPUtil.put(a, "showDailog", true);
        SPUtil.put(a, "APPID", "1");
        assertEquals("abc", SPUtil.getString(a, "token"));
        assertEquals("abc", a.getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", null));
        assertEquals("2", SPUtil.getString(a, "type"));
        assertTrue(SPUtil.getBoolean(a, "showDailog"));
        assertFalse(SPUtil.getBoolean(a, "missing"));
        assertEquals("1", SPUtil.getSPAPPID(a));
        assertEquals("", SPUtil.getString(a, "missing"));
        SPUtil.remove(a, "token");
        assertEquals("", SPUtil.getString(a, "token"));
        SPUtil.clear(a);
        assertEquals("", SPUtil.getSPAPPID(a));
    }

    @Test
    public void jsonRoundTripAndHelpers() {
        Hashtable<String, String> t = JSONUtil.fromJson("{\"key\":\"k1\",\"token\":\"t\",\"type\":3}");
        assertEquals("k1", t.get("key"));
        assertEquals("3", t.get("type"));
        assertEquals("{\"a\":\"b\"}", JSONUtil.toJson(java.util.Collections.singletonMap("a", "b")));
        Activity a = activity();
        RxTool.init(a);
        assertNotNull(UIUtils.getContext());
        assertNotNull(VersionManager.getVersionName(a));
        assertTrue(DensityUtil.dip2px(a, 4) > 0);
        assertEquals(DensityUtil.dip2px(a, 350), DimensUtils.dipToPx(a, 350));
        assertEquals("2019-01-02 03:04:05", com.melterix.enjoytimepraisebar.utils.rolling.Utils.formatUTC(
                new java.util.GregorianCalendar(2019, 0, 2, 3, 4, 5).getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void cacheSizeAndClear() throws Exception {
        Activity a = activity();
        DataCleanManager.clearAllCache(a);
        assertEquals("0.0M", DataCleanManager.getTotalCacheSize(a));
        java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(a.getCacheDir(), "x.bin"));
        out.write(new byte[4096]);
        out.close();
        assertEquals("4.00KB", DataCleanManager.getTotalCacheSize(a));
        DataCleanManager.clearAllCache(a);
        assertEquals("0.0M", DataCleanManager.getTotalCacheSize(a));
    }

    @Test
    public void dialogSureShowsTextAndRunsListener() {
        Activity a = activity();
        final RxDialogSure d = new RxDialogSure(a);
        d.setTitle("系统提示");
        d.setContent("设置成功");
        d.setSure("我知道了");
        final List<String> clicks = new ArrayList<>();
        d.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add("sure");
                d.dismiss();
            }
        });
        d.show();
        assertTrue(d.isShowing());
        assertEquals("系统提示", ((TextView) d.findViewById(R.id.rx_sure_title)).getText().toString());
        assertEquals("设置成功", ((TextView) d.findViewById(R.id.rx_sure_content)).getText().toString());
        assertEquals("我知道了", d.getSureView().getText().toString());
        d.getSureView().performClick();
        assertEquals(1, clicks.size());
        assertFalse(d.isShowing());
    }

    @Test
    public void dialogSureCancelKnowAndLoading() {
        Activity a = activity();
        RxDialogSureCancel sc = new RxDialogSureCancel(a);
        sc.setTitle("提示");
        sc.setContent("请确定是否退出登录");
        sc.setSure("确定");
        sc.setCancel("取消");
        sc.show();
        assertEquals("请确定是否退出登录", ((TextView) sc.findViewById(R.id.rx_sure_cancel_content)).getText().toString());
        assertEquals("取消", sc.getTvCancel().getText().toString());
        sc.getTvCancel().performClick();
        assertFalse(sc.isShowing());

        KnowDialogSure k = new KnowDialogSure(a);
        k.setTitle("说明");
        k.setContent("不能划拨给自己");
        k.show();
        assertEquals("不能划拨给自己", k.getContentView().getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() == k);

        RxDialogLoading l = new RxDialogLoading(a);
        l.setLoadingText("图片上传中");
        l.show();
        assertEquals("图片上传中", ((TextView) l.findViewById(R.id.rx_loading_text)).getText().toString());
        l.dismiss();

        // A layout id given as the theme (as ZbDialog does) still builds a dialog.
        RxDialog z = new RxDialog(a, R.layout.dialog_rx_sure);
        z.setContentView(R.layout.dialog_rx_loading);
        z.show();
        assertTrue(z.isShowing());
    }

    @Test
    public void countdownReaches100AfterTime() {
        Activity a = activity();
        CircleProgressbar bar = new CircleProgressbar(a);
        a.setContentView(bar);
        final List<Integer> seen = new ArrayList<>();
        bar.setProgressType(CircleProgressbar.ProgressType.COUNT);
        bar.setTimeMillis(1000);
        bar.reStart();
        bar.setCountdownProgressListener(1, new CircleProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                assertEquals(1, what);
                seen.add(progress);
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(seen.contains(100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Integer.valueOf(100), seen.get(seen.size() - 1));
        int size = seen.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(size, seen.size());
    }
}
