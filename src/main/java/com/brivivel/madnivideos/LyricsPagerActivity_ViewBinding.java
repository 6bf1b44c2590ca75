/*
 * Binds the toolbar, ad view and view pager of LyricsPagerActivity to its fields, and sets them
 * back to null in unbind. The one-argument constructor binds against the window's decor view, so
 * the activity's layout must already be set. unbind throws IllegalStateException if it is called
 * again after the target has been cleared.
 */
package com.brivivel.madnivideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class LyricsPagerActivity_ViewBinding implements Unbinder {
    private LyricsPagerActivity target;

    @UiThread
    public LyricsPagerActivity_ViewBinding(LyricsPagerActivity target) {
        // Uses the decor view, the root of the activity's window, as the place to search for the
        // views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LyricsPagerActivity_ViewBinding(LyricsPagerActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LyricsPagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        target.mToolBar = null;
        target.mAdView = null;
        target.mViewPager = null;
    }
}
