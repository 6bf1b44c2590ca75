/*
 * Binds a list of photo models to RecyclerView rows, each loading its small thumbnail URL through
 * Glide with placeholder and error drawables and a spinner shown until the request ends. Taps are
 * passed, with the position and the model, to the selection listener set by setSelectionInterface;
 * with no listener set, taps do nothing. The list is held by reference, so the caller's changes
 * show up once the adapter is notified.
 */
package com.brivivel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brivivel.madnivideos.R;
import com.brivivel.model.PhotoModel;

import java.util.ArrayList;

public class PhotosDataAdapter extends RecyclerView.Adapter<PhotosDataAdapter.DataItemHolder> {

    private Context mContext;
    private ArrayList<PhotoModel> mDataList;
    private iSelection mISelection;

    public PhotosDataAdapter(Context context, ArrayList<PhotoModel> photoData) {
        mContext = context;
        mDataList = photoData;
    }

    @Override
    public int getItemCount() {
        // Assumes a non-null list.
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(final DataItemHolder holder, final int position) {
        // Each bind starts from the loading look (spinner, FIT_CENTER, 50px padding), because a
        // recycled holder may still show the previous row's final state.
        holder.mProgressBar.setVisibility(View.VISIBLE);

        final String thumbUrl = mDataList.get(position).getSmall();

        holder.mThumb_imgv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.mThumb_imgv.setPadding(50,50,50,50);

        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk. The
        // callbacks return false, so Glide still puts the error drawable or the loaded image into
        // the view. On failure the error icon gets 70px padding; on success the thumbnail is
        // stretched with FIT_XY and no padding.
        Glide.with(mContext).load(thumbUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_image_ph)
                        .error(R.drawable.ic_image_error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.mProgressBar.setVisibility(View.GONE);
                        holder.mThumb_imgv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        holder.mThumb_imgv.setPadding(70,70,70,70);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.mProgressBar.setVisibility(View.GONE);
                        holder.mThumb_imgv.setScaleType(ImageView.ScaleType.FIT_XY);
                        holder.mThumb_imgv.setPadding(0,0,0,0);
                        return false;
                    }
                })
                .into(holder.mThumb_imgv);

        holder.mParent_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mISelection != null) {
                    // The model is looked up at click time, so it is whatever the list holds at
                    // the bound position when the tap happens.
                    mISelection.onSelected(position, mDataList.get(position));
                }
            }
        });
    }

    @Override
    public DataItemHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_list_row, null);
        return new DataItemHolder(view);
    }

    public class DataItemHolder extends RecyclerView.ViewHolder {
        private ImageView mThumb_imgv;
        private RelativeLayout mParent_rl;
        private ProgressBar mProgressBar;

        public DataItemHolder(View view) {
            super(view);
            mThumb_imgv = view.findViewById(R.id.img_thumb);
            mParent_rl = view.findViewById(R.id.parent_rl);
            mProgressBar = view.findViewById(R.id.progressBar);
        }
    }

    public void setSelectionInterface(iSelection interf) {
        mISelection = interf;
    }

    public interface iSelection {
        void onSelected(int pos, PhotoModel photo);
    }
}
