package com.melterix.enjoytimepraisebar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.melterix.enjoytimepraisebar.view.circleprogress.CircleProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared custom views lay out and draw. */
@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    @Test
    public void shadowDrawableBecomesBackground() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout card = new LinearLayout(a);
        ShadowDrawable d = new ShadowDrawable();
        d.setColor(0xFFFFFFFF).setOffsetY(4).setRadius(8).setEdgeShadowWidth(4)
                .setFilterColor(0x56FFFFFF).setTopMargin(4).setParentHeight(0).attach(card).build();
        assertSame(d, card.getBackground());
    }

    @Test
    public void flowTagLayoutWrapsRows() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FlowTagLayout flow = new FlowTagLayout(a);
        for (int i = 0; i < 3; i++) {
            View v = new View(a);
            flow.addView(v, new FlowTagLayout.LayoutParams(60, 20));
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(130, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 130, flow.getMeasuredHeight());
        assertEquals(40, flow.getMeasuredHeight());
        assertEquals(20, flow.getChildAt(2).getTop());
        assertEquals(0, flow.getChildAt(2).getLeft());
    }

    @Test
    public void viewsInflateAndDraw() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(a);
        CircleProgress p = new CircleProgress(a);
        p.setValue(150f);
        root.addView(p, 100, 100);
        root.addView(new YuanJiaoImageView(a), 50, 50);
        root.addView(new XCRoundImageView(a), 50, 50);
        myGridView grid = new myGridView(a);
        grid.setNumColumns(3);
        grid.setAdapter(new android.widget.ArrayAdapter<>(a, android.R.layout.simple_list_item_1,
                new String[]{"1", "2", "3", "4", "5", "6"}));
        root.addView(grid);
        a.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(grid.getMeasuredHeight() > 0);
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(600, 600, android.graphics.Bitmap.Config.ARGB_8888);
        root.layout(0, 0, 600, root.getMeasuredHeight());
        root.draw(new android.graphics.Canvas(bmp));
    }
    @Test
    public void keyboardLabelsAndPopup() {
        final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        VirtualKeyboardView kb = new VirtualKeyboardView(a);
        assertEquals(12, kb.getValueList().size());
        assertEquals("1", kb.getValueList().get(0).get("name"));
        assertEquals(".", kb.getValueList().get(9).get("name"));
        assertEquals("0", kb.getValueList().get(10).get("name"));
        assertEquals("00", kb.getValueList().get(11).get("name"));
        assertEquals(12, kb.getGridView().getAdapter().getCount());
        assertTrue(kb.getLayoutBack() != null);

        final java.util.List<String> events = new java.util.ArrayList<>();
        final LinearLayout root = new LinearLayout(a);
        final LabelsView labels = new LabelsView(a);
        root.addView(labels);
        labels.setLabels(java.util.Arrays.asList("全部", "收益", "提现"));
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                events.add(labelText + position);
            }
        });
        labels.getChildAt(1).performClick();
        assertEquals("收益1", events.get(0));

        View anchor = new View(a);
        a.setContentView(anchor, new android.view.ViewGroup.LayoutParams(100, 40));
        BasePopupWindow popup = new BasePopupWindow(a) {
            @Override
            protected android.view.animation.Animation initShowAnimation() {
                return new android.view.animation.AlphaAnimation(0f, 1f);
            }

            @Override
            protected android.view.animation.Animation initExitAnimation() {
                android.view.animation.Animation out = new android.view.animation.AlphaAnimation(1f, 0f);
                out.setDuration(300);
                return out;
            }

            @Override
            public View getClickToDismissView() {
                return getPopupWindowView();
            }

            @Override
            public View onCreatePopupView() {
                return root;
            }

            @Override
            public View initAnimaView() {
                return labels;
            }
        };
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public boolean onBeforeDismiss() {
                events.add("before");
                return super.onBeforeDismiss();
            }

            @Override
            public void onDismiss() {
                events.add("dismissed");
            }
        });
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnima) {
                events.add("show");
                return true;
            }
        });
        popup.showPopupWindow(anchor);
        assertTrue(popup.isShowing());
        root.performClick();
        assertEquals("before", events.get(events.size() - 1));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals("dismissed", events.get(events.size() - 1));
        assertTrue(!popup.isShowing());
    }

    @Test
    public void compressImageWritesJpeg() {
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.File f = FileUtils.compressImage(bmp);
        assertTrue(f.exists() && f.length() > 0);
        f.delete();
    }
}
