/*
 * Points WallpaperPagerActivity's bound fields at the views with matching ids under a source view,
 * and sets them to null again in unbind.
 */
package com.brivivel.madnivideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.helper.ExtendedViewPager;
import com.google.android.gms.ads.AdView;
import com.jess.ui.TwoWayGridView;

public class WallpaperPagerActivity_ViewBinding implements Unbinder {
  private WallpaperPagerActivity target;

  @UiThread
  public WallpaperPagerActivity_ViewBinding(WallpaperPagerActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpaperPagerActivity_ViewBinding(WallpaperPagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", LinearLayout.class);
    target.mNoNetwork = Utils.findRequiredViewAsType(source, R.id.tv_no_network, "field 'mNoNetwork'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ExtendedViewPager.class);
    target.mImageGrid = Utils.findRequiredViewAsType(source, R.id.twoway_gridview, "field 'mImageGrid'", TwoWayGridView.class);
    target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperPagerActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.mTopBar = null;
    target.mNoNetwork = null;
    target.mViewPager = null;
    target.mImageGrid = null;
    target.mLayoutProgress = null;
  }
}
