/*
 * A popup built on BasePopupWindow from R.layout.item_layout_statistics that enters by sliding
 * down from 350 dp above its resting place and leaves by sliding back up, each over 450 ms. The
 * constructor passes false to setBackPressEnable and true to setDismissWhenTouchOuside, and the
 * whole popup view is returned as the click-to-dismiss view.
 */
package com.melterix.enjoytimepraisebar.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

public class SlideFromTopPopup extends BasePopupWindow {
    private static ImageView iv_icons;
    private List<String> list = new ArrayList<>();
    private int number;

    public int getPostion(){
        return number;
    }
    private List<String> testList;
    public SlideFromTopPopup(Activity context) {
        super(context);
        setBackPressEnable(false);
        setDismissWhenTouchOuside(true);
        testList=new ArrayList<>();
    }

    @Override
    protected Animation initShowAnimation() {
        TranslateAnimation down = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -DimensUtils.dipToPx(getContext(),350),
                Animation.ABSOLUTE, 0f);
        down.setDuration(450);
        // A tension of 1 lets the popup pass its resting point slightly before it settles.
        down.setInterpolator(new OvershootInterpolator(1f));
        return down;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation down = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -DimensUtils.dipToPx(getContext(),350));
        down.setDuration(450);
        // Negative tension makes the exit dip down first: the fraction reaches about -0.053 near a
        // ninth of the duration, roughly 18 dp of the 350 dp. It then speeds upward and eases into
        // the end.
        down.setInterpolator(new OvershootInterpolator(-4f));
        return down;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.item_layout_statistics);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
