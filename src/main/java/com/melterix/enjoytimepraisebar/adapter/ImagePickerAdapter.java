/*
 * The grid is backed by a copy of the picked images. While fewer than maxImgCount are picked, an
 * empty ImageItem is appended as the add cell and isAdded records that it is there. getImages
 * strips that cell off again. bind draws the add icon on the last cell and records -1 as its click
 * position; any other cell shows its image and records its own position.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.melterix.enjoytimepraisebar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked images, with an "add" cell after them while fewer than maxImgCount are picked.
 * A click reports the image's position, or -1 (the callers' IMAGE_ITEM_ADD) for the add cell.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /** Position reported for a click on the add cell. */
    private static final int ITEM_ADD = -1;

    private final int maxImgCount;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;
    /**
     * True exactly when the last element of mData is the placeholder add cell.
     */
    private boolean isAdded;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // At this point mData holds only the picked images. With maxImgCount 9, three images give
        // four cells, the last one the add cell; nine images give nine cells and no add cell.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /** The picked images, without the add cell. */
    public List<ImageItem> getImages() {
        if (isAdded) {
            // The result is a copy without the placeholder; with no placeholder, the adapter's own
            // list is returned.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return mData;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView iv_img;
        /**
         * This is set again on every bind, so a recycled holder reports the cell it shows now.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.ic_image_add);
                clickPosition = ITEM_ADD;
            } else {
                // The cast requires the adapter to be built with an Activity context.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, mData.get(position).path, iv_img, 0, 0);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
