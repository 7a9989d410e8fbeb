/*
 * Turns a list of data into one item view per datum through the subclass's
 * generateMarqueeItemView, keeping the views in mViews in the same order as the data. setData
 * rebuilds every view on each call. Each click handler reads the listener field only when tapped,
 * so setOnItemClickListener may be called before or after setData.
 */
package com.melterix.enjoytimepraisebar.utils.rolling;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the item views of a scrolling notice (marquee): one view of type T for each datum of type E,
 * made by generateMarqueeItemView. A tap on an item tells the OnItemClickListener which view,
 * datum and position it was.
 */
public abstract class MarqueeFactory<T extends View, E> {

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {
        public V mMarqueeItemView;
        public E data;
        public int position;

        public ViewHolder(V marqueeItemView, E data, int position) {
            this.mMarqueeItemView = marqueeItemView;
            this.data = data;
            this.position = position;
        }
    }

    protected Context mContext;
    protected List<T> mViews = new ArrayList<>();
    protected List<E> datas;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        // A null list is ignored, so the previous data and views stay in place.
        if (datas == null) {
            return;
        }
        this.datas = datas;
        // Old views are dropped before rebuilding so repeated calls do not pile up items; a list
        // of 3 always leaves exactly 3 views.
        mViews.clear();
        for (int i = 0; i < datas.size(); i++) {
            final T view = generateMarqueeItemView(datas.get(i));
            // The holder keeps the view, datum and position for this index, so a tap on item 2
            // reports position 2 and datas.get(2).
            final ViewHolder<T, E> holder = new ViewHolder<>(view, datas.get(i), i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(holder);
                    }
                }
            });
            mViews.add(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
