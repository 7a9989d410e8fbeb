package com.melterix.enjoytimepraisebar.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, one layout per row: subclasses fill a row in
 * {@link #convert}. It keeps the list it is given (callers change that list and then call
 * notifyDataSetChanged), can show header and footer views above and below the rows, and reports
 * row clicks and child-view clicks with the item's position in the list.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View types of the header and footer rows; item view types are small numbers. */
    private static final int HEADER_VIEW = Integer.MIN_VALUE + 1;
    private static final int FOOTER_VIEW = Integer.MIN_VALUE + 2;

    /** The load animation that scales rows in, for openLoadAnimation. */
    public static final int SCALE_IN = 2;

    private final int layoutResId;
    private List<T> data;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private int animationType;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** For adapters whose layouts depend on the view type (see BaseMultiItemQuickAdapter). */
    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /** Fills the row {@code helper} with {@code item}. */
    protected abstract void convert(K helper, T item);

    /** The adapter's list itself (not a copy). */
    public List<T> getData() {
        return data;
    }

    /** The item at this position of the list, or null outside it. */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Adds a view above the rows (below the headers already added). */
    public void addHeaderView(View header) {
        boolean first = headerLayout == null;
        if (first) {
            headerLayout = newBlock(header);
        }
        detach(header);
        headerLayout.addView(header);
        if (first) {
            notifyItemInserted(0);
        }
    }

    /** Adds a view below the rows (below the footers already added). */
    public void addFooterView(View footer) {
        boolean first = footerLayout == null;
        if (first) {
            footerLayout = newBlock(footer);
        }
        detach(footer);
        footerLayout.addView(footer);
        if (first) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Rows appearing for the first time are animated: 2 scale in.
     */
    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    /**
     * The view with this id in the row of the item at {@code position}, or null when that row is
     * not laid out in {@code recyclerView}.
     */
    @Nullable
    public View getViewByPosition(RecyclerView recyclerView, int position, @IdRes int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder =
                recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        if (holder instanceof BaseViewHolder) {
            return ((BaseViewHolder) holder).getView(viewId);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        if (dataPosition < data.size()) {
            return getDefItemViewType(dataPosition);
        }
        return FOOTER_VIEW;
    }

    /** The view type of the item at this list position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The layout of rows of this view type. */
    @LayoutRes
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            detach(headerLayout);
            return (K) new BaseViewHolder(headerLayout);
        }
        if (viewType == FOOTER_VIEW) {
            detach(footerLayout);
            return (K) new BaseViewHolder(footerLayout);
        }
        int layoutId = getLayoutId(viewType);
        View itemView;
        if (layoutId != 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        } else {
            // A view type with no layout: an empty row, whose views are all absent.
            itemView = new View(parent.getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        final K holder = (K) new BaseViewHolder(itemView);
        holder.adapter = this;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (onItemClickListener != null && position >= 0 && position < data.size()) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        convert(holder, data.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        if (animationType != 0 && viewType != HEADER_VIEW && viewType != FOOTER_VIEW
                && holder.getLayoutPosition() > lastAnimatedPosition) {
            lastAnimatedPosition = holder.getLayoutPosition();
            Animator animator = loadAnimator(holder.itemView);
            if (animator != null) {
                animator.setDuration(300).start();
            }
        }
    }

    /** A click on a child view registered with BaseViewHolder.addOnClickListener. */
    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (onItemChildClickListener != null && position >= 0 && position < data.size()) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private static LinearLayout newBlock(View first) {
        LinearLayout block = new LinearLayout(first.getContext());
        block.setOrientation(LinearLayout.VERTICAL);
        block.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return block;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Nullable
    private Animator loadAnimator(View view) {
        if (animationType != SCALE_IN) {
            return null;
        }
        android.animation.AnimatorSet scale = new android.animation.AnimatorSet();
        scale.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f));
        return scale;
    }

    /** A click on a row; position is the item's position in the list. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** A click on a child view of a row; position is the item's position in the list. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
