/*
 * Small working replacement for the picker view library (com.bigkoo.pickerview), which Maven Central
 * does not serve: collects the settings of a view.OptionsPickerView (see there for what each does).
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.PickerSettings;

public class OptionsPickerBuilder {

    private final PickerSettings settings = new PickerSettings();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        settings.context = context;
        settings.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        settings.titleText = textContentTitle == null ? "" : textContentTitle;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        settings.dividerColor = dividerColor;
        return this;
    }

    /** Colour of the wheels' text. */
    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        settings.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        settings.contentTextSize = textSizeContent;
        return this;
    }

    /** Whether turning an upper wheel puts the lower ones back on their first item. */
    public OptionsPickerBuilder isRestoreItem(boolean isRestoreItem) {
        settings.restoreItem = isRestoreItem;
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) {
        settings.centerLabel = isCenterLabel;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(settings);
    }
}
