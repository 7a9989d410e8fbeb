package com.melterix.enjoytimepraisebar.base;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.interfaces.MultiItemEntity;
import com.melterix.enjoytimepraisebar.view.FullyLinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base classes on their own: title bar, content hosting, headers, adapters and clicks. */
@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    /** A screen as the app writes them: layout and title bar in initView. */
    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        boolean finishedByBar;

        @Override
        protected void initView() {
            calls.add("initView");
            setContentView(R.layout.base_img_toast);
            setTitlebartext("标题");
            setShowTitleReturn();
            sethindtitleReturn();
        }

        @Override
        protected void initDate() {
            calls.add("initDate:" + token + "/" + type);
        }

        @Override
        public void mfinish() {
            finishedByBar = true;
            super.mfinish();
        }
    }

    @Test
    public void activityHostsLayoutUnderTitleBarAndReadsHeaders() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("token", "tk").putString("type", "1").apply();
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertEquals(Arrays.asList("initView", "initDate:tk/1"), screen.calls);
        assertNotNull(screen.gson);

        TextView title = screen.findViewById(R.id.title_bar_text);
        assertEquals("标题", title.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_title_bar_back_img_content).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.title_bar_return_text).getVisibility());
        // The screen's layout is under the bar.
        View content = screen.findViewById(R.id.base_toast_text);
        assertNotNull(content);
        assertSame(screen.findViewById(R.id.base_content), ((View) content.getParent()).getParent());

        TextView right = screen.findViewById(R.id.title_bar_back_tvs);
        final boolean[] clicked = {false};
        screen.setShowRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        assertEquals("完成", right.getText().toString());
        assertTrue(right.performClick());
        assertTrue(clicked[0]);
        screen.setHiddenRight();
        assertEquals(View.GONE, right.getVisibility());

        screen.HindTitle();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_titi_bar).getVisibility());

        screen.findViewById(R.id.title_bar_back).performClick();
        assertTrue(screen.finishedByBar);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void accomplishDialogRunsListenerOnSure() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final boolean[] sure = {false};
        screen.AccomplishDialog("确定保存", "温馨提示", "确定吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure[0] = true;
            }
        });
        android.app.Dialog dialog = (android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.base_dialog_title)).getText().toString());
        assertEquals("确定保存", ((TextView) dialog.findViewById(R.id.base_dialog_sure)).getText().toString());
        dialog.findViewById(R.id.base_dialog_sure).performClick();
        assertTrue(sure[0]);
        assertFalse(dialog.isShowing());
    }

    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter(List<String> data) {
            super(R.layout.base_img_toast, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.base_toast_text, item);
            helper.addOnClickListener(R.id.base_toast_icon);
        }
    }

    static class Entry implements MultiItemEntity {
        final int type;

        Entry(int type) {
            this.type = type;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    static class MultiAdapter extends BaseMultiItemQuickAdapter<Entry, BaseViewHolder> {
        MultiAdapter(List<Entry> data) {
            super(data);
            addItemType(1, R.layout.base_img_toast);
        }

        @Override
        protected void convert(BaseViewHolder helper, Entry item) {
            if (helper.getItemViewType() == 1) {
                helper.setText(R.id.base_toast_text, "type1");
            }
        }
    }

    @Test
    public void adapterShowsAllRowsInScrollViewWithHeaderAndReportsClicks() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ScrollView scroll = new ScrollView(screen);
        RecyclerView list = new RecyclerView(screen);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((FrameLayout) screen.findViewById(R.id.base_content)).addView(scroll,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));

        List<String> data = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            data.add("row" + i);
        }
        final TextAdapter adapter = new TextAdapter(data);
        TextView header = new TextView(screen);
        header.setText("header");
        adapter.addHeaderView(header);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(screen);
        manager.setScrollEnabled(false);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("item:" + a.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("child:" + position + ":" + (view.getId() == R.id.base_toast_icon));
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        scroll.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 720, 300);

        assertEquals(31, adapter.getItemCount());
        assertEquals(31, list.getChildCount()); // every row laid out, though only 300px show
        assertFalse(manager.canScrollVertically());
        assertSame(data, adapter.getData());
        assertNull(adapter.getItem(30));

        TextView row5 = (TextView) adapter.getViewByPosition(list, 5, R.id.base_toast_text);
        assertEquals("row5", row5.getText().toString());
        list.getChildAt(6).performClick();
        adapter.getViewByPosition(list, 5, R.id.base_toast_icon).performClick();
        assertEquals(Arrays.asList("item:row5", "child:5:true"), clicks);

        data.clear();
        data.add("only");
        adapter.notifyDataSetChanged();
        scroll.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 720, 300);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void gridInScrollViewLaysOutEveryCell() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ScrollView scroll = new ScrollView(screen);
        RecyclerView grid = new RecyclerView(screen);
        scroll.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((FrameLayout) screen.findViewById(R.id.base_content)).addView(scroll,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            data.add("cell" + i);
        }
        com.melterix.enjoytimepraisebar.view.FullyGridLayoutManager manager =
                new com.melterix.enjoytimepraisebar.view.FullyGridLayoutManager(screen, 3);
        manager.setScrollEnabled(false);
        grid.setLayoutManager(manager);
        grid.setAdapter(new TextAdapter(data));
        scroll.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 720, 100);
        assertEquals(20, grid.getChildCount());
        assertEquals(240, grid.getChildAt(1).getLeft());
        assertTrue(grid.getMeasuredHeight() > 100);
    }

    @Test
    public void multiItemAdapterUsesLayoutPerType() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        ((FrameLayout) screen.findViewById(R.id.base_content)).addView(list,
                new FrameLayout.LayoutParams(720, 1000));
        MultiAdapter adapter = new MultiAdapter(Arrays.asList(new Entry(1), new Entry(7)));
        list.setLayoutManager(new FullyLinearLayoutManager(screen));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        assertEquals(2, list.getChildCount());
        assertEquals("type1", ((TextView) adapter.getViewByPosition(list, 0, R.id.base_toast_text)).getText().toString());
        // Type 7 has no layout: an empty row without the views.
        assertNull(adapter.getViewByPosition(list, 1, R.id.base_toast_text));
    }
}
