/*
 * Plain RecyclerView adapter over a list of strings that alternates two row layouts by position:
 * every fifth position, starting at 0, is a header row and the rest are list rows. getItemViewType
 * supplies an enum ordinal, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder sets header text and icon visibility from the position alone, never reading the
 * strings. Item and child click listeners can be stored through the setters, with their interfaces
 * declared at the end of the class.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseQuickAdapter;

import java.util.List;

public class StatsitiSecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Shared by all header holders; each header bind reassigns them to the views of the row being
     * bound before using them.
     */
    private ImageView heard_icon;
    private TextView themeTitle;


    /**
     * The ordinals of these constants serve as view type numbers: 0 for header rows, 1 for list
     * rows.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_Theme,
        ITEM_TYPE_Video
    }

    /**
     * Only the list is kept; its size sets the item count.
     */
    public StatsitiSecondAdapter(Context context, List<String> data) {
        this.mdatas = data;

    }

    public List<String> mdatas;


    /**
     * Constructing a header holder also points the shared title and icon fields at the new row's
     * views.
     */
    public class ThemeVideoHolder extends RecyclerView.ViewHolder {
        public ThemeVideoHolder(View view) {
            super(view);
            themeTitle = view.findViewById(R.id.hometab1_theme_title);
            heard_icon = view.findViewById(R.id.iv_heard_icon);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView videologo;
        public TextView videovname;
        public TextView videoviewed;
        public TextView videocomment;

        public VideoViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than the two ordinals, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE.ITEM_TYPE_Theme.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itme_week, parent, false);
            holder = new ThemeVideoHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_Video.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_list, parent, false);
            holder = new VideoViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThemeVideoHolder) {
            themeTitle = holder.itemView.findViewById(R.id.hometab1_theme_title);
            heard_icon = holder.itemView.findViewById(R.id.iv_heard_icon);
            // Position 0 is the only header that shows the current-month label and the header
            // icon; headers at 5, 10 and so on show a fixed text with the icon gone.
            if (position == 0) {
                themeTitle.setText("本月");
                heard_icon.setVisibility(View.VISIBLE);
            } else {
                themeTitle.setText("2017-12-01");
                heard_icon.setVisibility(View.GONE);

            }

        } else if (holder instanceof VideoViewHolder) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 12 items the headers fall at positions 0, 5 and 10 and the other nine
        // are list rows.
        return position % 5 == 0 ? ITEM_TYPE.ITEM_TYPE_Theme.ordinal() : ITEM_TYPE.ITEM_TYPE_Video.ordinal();
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so a null list throws NullPointerException here.
        return mdatas.size();
    }

    private StatsitiSecondAdapter.OnItemClickListener mOnItemClickListener;
    private StatsitiSecondAdapter.OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemClickListener(@Nullable StatsitiSecondAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(StatsitiSecondAdapter.OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    /**
     * Callbacks receive a BaseQuickAdapter as their adapter argument, not this class.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * RecyclerView item click callback listener.
     */
    public interface OnItemClickListener {
        /**
         * callback method to be invoked when an item in this view has been
         * clicked
         *
         * @param view     The view within the RecyclerView that was clicked
         * @param position The position of the view in the adapter
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
