/*
 * Fills a grid of photo thumbnails loaded through Glide and keeps one cell highlighted as the
 * current selection. The selected position and selected view are static, so every instance and the
 * static newSelection method share one selection. A click, newSelection, or the highlight pass at
 * the end of getView moves the highlight by painting the old view with the primary background and
 * the new one with the selected background. Subclasses receive clicks through onItemClicked before
 * the highlight moves.
 */
package com.brivivel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.brivivel.madnivideos.WallpaperPagerActivity;
import com.brivivel.model.PhotoModel;

import java.util.ArrayList;

@SuppressWarnings("unused")
public abstract class CategoryPagerGridAdapter extends BaseAdapter {

    /**
     * Backing list. getCount treats null as empty, but getView reads it directly, so it must be
     * non-null whenever the grid asks for views.
     */
    private ArrayList<PhotoModel> mDataList;
    LayoutInflater inflater;
    /**
     * Static and shared by all instances. The constructor overwrites it, and clicks and
     * newSelection update it.
     */
    static int  selectedPosition;
    /**
     * Per-instance guard for the initial highlight in getView. It is set once the row at
     * selectedPosition is first bound.
     */
    boolean selectionApplied = false;
    /**
     * Container currently painted as selected. It is deselected before another view takes the
     * highlight, and it is null until the first selection.
     */
    static View selectedView;
    static Context context;

    public CategoryPagerGridAdapter(Context con, int selectedPosition ,ArrayList<PhotoModel> dataList) {
        context = con;
        mDataList = dataList;
        this.selectedPosition = selectedPosition;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (mDataList == null)
            return 0;
        else
            return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final String thumb = mDataList.get(position).getSmall();

        // Only a new row is inflated and has its children looked up; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cat_pager_grid_row, parent, false);
            holder = new ViewHolder();
            assert convertView != null;
            holder.thumb = convertView.findViewById(R.id.img_thumb);
            holder.progressBar = convertView.findViewById(R.id.grid_loading);
            holder.container = convertView.findViewById(R.id.layout_container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Resets the loading look on every bind, because a recycled row may still show the padding
        // and scale type of its previous image.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.thumb.setPadding(50,50,50,50);

        final ViewHolder viewHolder = holder;

        // Both listener callbacks return false, so Glide still sets the error drawable or the
        // loaded image into the view after they adjust it. The error icon gets 70px padding; a
        // loaded thumbnail gets no padding and FIT_XY so it fills the cell.
        Glide.with(context).load(thumb)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_image_ph_green)
                        .error(R.drawable.ic_image_error_green)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        viewHolder.thumb.setPadding(70,70,70,70);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.thumb.setScaleType(ImageView.ScaleType.FIT_XY);
                        viewHolder.thumb.setPadding(0,0,0,0);
                        return false;
                    }
                })
                .into(holder.thumb);


        // Order matters here. The subclass is told first, then the previous highlight is cleared
        // before the clicked container is painted and recorded, so only one cell shows as
        // selected.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(v, position);
                if (selectedView != null)
                    deselect(selectedView);
                select(v);
                selectedView = v;
                selectedPosition = position;
            }
        });



        /** highlight the initially selected item once; while scrolling,
         refresh the highlight of recycled views against the static selection **/
        if (!selectionApplied) {
            if (selectedPosition == position) {
                selectionApplied = true;
                selectedView =  holder.container;
                select(holder.container);
            }
        }

        // While the pager activity reports scrolling, every bound row is repainted from
        // selectedPosition, since a recycled container may carry another row's background.
        if (WallpaperPagerActivity.isScrolling) {
            if (selectedPosition == position) {
                selectionApplied = true;
                selectedView = holder.container;
                select(holder.container);
            }else{
                deselect(holder.container);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView thumb;
        ProgressBar progressBar;
        RelativeLayout container;

    }

    private static void select(View v) {
        v.setBackgroundResource(R.drawable.bg_grid_selected);
    }

    private static void deselect(View v) {
        v.setBackgroundResource(R.drawable.bg_grid_primary);
    }

    /**
     * Moves the highlight without a click. It looks up the container inside the given row view, so
     * newItem must be a row inflated from the grid row layout.
     */
    public static void newSelection(View newItem, int position) {
        if (selectedView != null)
            deselect(selectedView);

        RelativeLayout viewTobeSelected = newItem.findViewById(R.id.layout_container);
        select(viewTobeSelected);
        selectedView = viewTobeSelected;
        selectedPosition = position;
    }

    /**
     * Called on each container click before the highlight moves, with the clicked container and
     * its adapter position.
     */
    protected abstract void onItemClicked(View v, int position);

}
