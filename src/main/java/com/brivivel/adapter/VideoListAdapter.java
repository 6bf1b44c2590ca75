/*
 * Lists videos as rows of title and thumbnail in an AdapterView. Thumbnails are loaded through
 * Universal Image Loader's shared instance, using display options supplied by the caller. A
 * per-row spinner is shown when loading starts and hidden on failure or completion, and row views
 * are recycled through a holder stored in each row's tag.
 */
package com.brivivel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivivel.madnivideos.R;
import com.brivivel.model.VideoIndexItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private Context context;
	
	ArrayList<VideoIndexItem> videoList;

	public VideoListAdapter(Context con, DisplayImageOptions options, ArrayList<VideoIndexItem> videoList) {
		this.context = con;
		this.options = options;
		this.videoList = videoList;
		inflater = LayoutInflater.from(con);
	}

	@Override
	public int getCount() {
		// Assumes a non-null list.
		return videoList.size();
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
		final String title = videoList.get(position).title;
		final String thumb = videoList.get(position).thumb;		

		// Only new rows are inflated and have their children looked up; recycled rows read the
		// cached holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.video_list_row, parent, false);
			holder = new ViewHolder();
			assert convertView != null;			
			holder.thumb = convertView.findViewById(R.id.img_thumb);
			holder.title = convertView.findViewById(R.id.tv_title);
			holder.progressBar = convertView.findViewById(R.id.progressBar);
							
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}		
		
		holder.title.setText(title);
		
		// A final copy lets the listener, created anew on each bind, reach this row's spinner.
		final ViewHolder viewHolder = holder;
		ImageLoader.getInstance().displayImage(thumb, holder.thumb, options, new SimpleImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// Progress is reset to zero before the spinner is shown, since the spinner may be
				// reused from an earlier row.
				viewHolder.progressBar.setProgress(0);
				viewHolder.progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				viewHolder.progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				viewHolder.progressBar.setVisibility(View.GONE);
			}
		});					

		return convertView;
	}

	static class ViewHolder {
		ImageView thumb;
		TextView title;
		ProgressBar progressBar;
	}
}
