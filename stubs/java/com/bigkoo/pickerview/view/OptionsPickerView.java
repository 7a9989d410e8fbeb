/*
 * Small working replacement for the picker view library (com.bigkoo.pickerview), which Maven Central
 * does not serve. Three linked android.widget.NumberPicker wheels: the second lists
 * options2Items[first], the third options3Items[first][second]; a wheel with nothing to list is
 * hidden. Turning an upper wheel resets the lower ones to their first item when isRestoreItem(true),
 * else keeps their index where it still fits. Under a cancel / title / confirm bar; confirm calls
 * OnOptionsSelectListener.onOptionsSelect(first, second, third, confirm button) and closes.
 * Items show as their toString(). Divider colour and centre-only labels are not applied.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePicker {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items = Collections.emptyList();
    private List<? extends List<T>> options2Items;
    private List<? extends List<? extends List<T>>> options3Items;
    private View confirmButton;

    public OptionsPickerView(PickerSettings settings) {
        super(settings);
        View bar = newBar(new Runnable() {
            @Override
            public void run() {
                confirm();
            }
        });
        content.addView(bar);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            NumberPicker wheel = newWheel();
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refresh(level + 1, settings.restoreItem);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        confirmButton = ((ViewGroup) bar).getChildAt(2);
    }

    /** Sets the three linked lists (the second and third may be null for fewer wheels). */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        this.options1Items = options1Items == null ? Collections.<T>emptyList() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh(0, true);
    }

    /** Fills the wheels from level down; lower wheels start at 0 when restore, else keep their index. */
    private void refresh(int level, boolean restore) {
        for (int i = level; i < wheels.length; i++) {
            List<?> items = itemsOf(i);
            NumberPicker wheel = wheels[i];
            int index = restore ? 0 : wheel.getValue();
            String[] texts = new String[items.size()];
            for (int k = 0; k < texts.length; k++) {
                Object item = items.get(k);
                texts[k] = item == null ? "" : item.toString();
            }
            setItems(wheel, texts, index);
            wheel.setWrapSelectorWheel(false);
            wheel.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private List<?> itemsOf(int level) {
        if (level == 0) return options1Items;
        int first = wheels[0].getValue();
        if (level == 1) {
            if (options2Items == null || first >= options2Items.size() || options2Items.get(first) == null) {
                return Collections.emptyList();
            }
            return options2Items.get(first);
        }
        int second = wheels[1].getValue();
        if (options3Items == null || first >= options3Items.size() || options3Items.get(first) == null
                || second >= options3Items.get(first).size() || options3Items.get(first).get(second) == null) {
            return Collections.emptyList();
        }
        return options3Items.get(first).get(second);
    }

    private int selected(int level) {
        return wheels[level].getVisibility() == View.VISIBLE ? wheels[level].getValue() : 0;
    }

    private void confirm() {
        if (settings.optionsSelectListener != null) {
            settings.optionsSelectListener.onOptionsSelect(selected(0), selected(1), selected(2), confirmButton);
        }
        hide();
    }

    public void show() {
        present();
    }
}
