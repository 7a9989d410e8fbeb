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
}
