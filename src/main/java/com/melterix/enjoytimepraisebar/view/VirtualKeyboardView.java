package com.melterix.enjoytimepraisebar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 金额键盘: a "收起" bar above a 3-column grid of twelve keys, 1..9 at positions 0..8, "." at 9,
 * "0" at 10 and "00" at 11. Each key's text is the "name" entry of getValueList() at its
 * position; the screen sets the grid's item click listener and edits its amount field.
 */
public class VirtualKeyboardView extends RelativeLayout {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "00"};

    private final ArrayList<Map<String, String>> valueList = new ArrayList<>();
    private myGridView gridView;
    private RelativeLayout layoutBack;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_virtual_keyboard, this, true);
        layoutBack = (RelativeLayout) view.findViewById(R.id.virtual_keyboard_back);
        gridView = (myGridView) view.findViewById(R.id.virtual_keyboard_grid);
        for (String key : KEYS) {
            Map<String, String> map = new HashMap<>();
            map.put("name", key);
            valueList.add(map);
        }
        gridView.setAdapter(new KeyboardAdapter());
    }

    /** The keys in grid order; each map holds the key text under "name". */
    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }

    public myGridView getGridView() {
        return gridView;
    }

    /** The "收起" bar above the keys. */
    public RelativeLayout getLayoutBack() {
        return layoutBack;
    }

    private class KeyboardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return valueList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView key = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virtual_keyboard, parent, false));
            key.setText(valueList.get(position).get("name"));
            return key;
        }
    }
}
