package com.melterix.enjoytimepraisebar.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import com.melterix.enjoytimepraisebar.interfaces.MultiItemEntity;

import java.util.List;

/**
 * A {@link BaseQuickAdapter} whose rows use the layout registered for their item's type
 * ({@link MultiItemEntity#getItemType()}). A type with no registered layout gets an empty row.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Rows whose item has this type are made from this layout. */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType, 0);
    }
}
