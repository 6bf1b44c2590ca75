/*
 * Binds and unbinds the views of FavoritesVideoListActivity in the form ButterKnife uses: the
 * constructor finds each view by id in a source view and assigns it to the activity's matching
 * field, and unbind sets those fields back to null. The one-argument constructor uses the window's
 * decor view as the source, so the activity's layout must already be set. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with a message naming the field when a view is missing
 * or of the wrong type.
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

public class FavoritesVideoListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are in place; unbind sets it to null.
     */
    private FavoritesVideoListActivity target;

    @UiThread
    public FavoritesVideoListActivity_ViewBinding(FavoritesVideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FavoritesVideoListActivity_ViewBinding(FavoritesVideoListActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
        target.mImgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'mImgError'", ImageView.class);
        target.mVideoListView = Utils.findRequiredViewAsType(source, R.id.data_listView, "field 'mVideoListView'", ListView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mLayoutNetwork = Utils.findRequiredViewAsType(source, R.id.layout_network, "field 'mLayoutNetwork'", LinearLayout.class);
        target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", RelativeLayout.class);
        target.mLayoutAdProgress = Utils.findRequiredViewAsType(source, R.id.layout_ad_progress, "field 'mLayoutAdProgress'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoritesVideoListActivity target = this.target;
        // A second unbind throws here, because the first one already set target to null.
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
        target.mLayoutAdProgress = null;
    }
}
