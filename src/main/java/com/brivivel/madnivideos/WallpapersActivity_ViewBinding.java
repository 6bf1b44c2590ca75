/*
 * Fills the activity's view fields by looking each one up by id and checking its type, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so it must
 * run after the activity's content view is set. unbind nulls every field and the stored target, so
 * it can succeed once; a second call throws IllegalStateException.
 */
package com.brivivel.madnivideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class WallpapersActivity_ViewBinding implements Unbinder {
  private WallpapersActivity target;

  @UiThread
  public WallpapersActivity_ViewBinding(WallpapersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpapersActivity_ViewBinding(WallpapersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the layout or its view has another
    // type, naming the quoted field in the error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mPhotosData_rv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'mPhotosData_rv'", RecyclerView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mImgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'mImgError'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLayoutNetwork = Utils.findRequiredViewAsType(source, R.id.layout_network, "field 'mLayoutNetwork'", LinearLayout.class);
    target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpapersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind fail at the null check above.
    this.target = null;

    target.mToolBar = null;
    target.mAdView = null;
    target.mPhotosData_rv = null;
    target.mTvError = null;
    target.mImgError = null;
    target.mProgressBar = null;
    target.mLayoutNetwork = null;
    target.mLayoutProgress = null;
  }
}
