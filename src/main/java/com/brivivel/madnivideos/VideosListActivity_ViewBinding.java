/*
 * Connects VideosListActivity to its layout: the constructor looks up each required view by id
 * inside the given root, the activity's decor view by default, and stores it in the matching
 * activity field, and unbind later sets those fields back to null. Each lookup passes the field's
 * name as a label for the failure raised when a view is missing or has another type, and unbind
 * may run only once.
 */
package com.brivivel.madnivideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class VideosListActivity_ViewBinding implements Unbinder {
  private VideosListActivity target;

  @UiThread
  public VideosListActivity_ViewBinding(VideosListActivity target) {
    // The one-argument form searches the whole window, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideosListActivity_ViewBinding(VideosListActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mImgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'mImgError'", ImageView.class);
    target.mVideoListView = Utils.findRequiredViewAsType(source, R.id.data_listView, "field 'mVideoListView'", ListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLayoutNetwork = Utils.findRequiredViewAsType(source, R.id.layout_network, "field 'mLayoutNetwork'", LinearLayout.class);
    target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosListActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAdView = null;
    target.mTvError = null;
    target.mImgError = null;
    target.mVideoListView = null;
    target.mProgressBar = null;
    target.mLayoutNetwork = null;
    target.mLayoutProgress = null;
  }
}
