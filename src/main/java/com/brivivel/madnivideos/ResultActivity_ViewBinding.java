/*
 * Connects ResultActivity's toolbar, ad view, two image views, holder layout and frame list to the
 * layout by id, using required lookups of the declared types from the window's decor view or a
 * given root. unbind() nulls those six fields and the target, so after one call a second throws
 * IllegalStateException.
 */
package com.brivivel.madnivideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class ResultActivity_ViewBinding implements Unbinder
{
    private ResultActivity target;

    @UiThread
    public ResultActivity_ViewBinding (ResultActivity target)
    {
        this (target, target.getWindow ().getDecorView ());
    }

    @UiThread
    public ResultActivity_ViewBinding (ResultActivity target, View source)
    {
        this.target = target;

        // Each required lookup fails if the id is missing or the view is not of the stated type.
        target.mToolBar = Utils.findRequiredViewAsType (source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mAdView = Utils.findRequiredViewAsType (source, R.id.adView, "field 'mAdView'", AdView.class);
        target.mMyPhoto_imgv = Utils.findRequiredViewAsType (source, R.id.my_photo_imgv, "field 'mMyPhoto_imgv'", ImageView.class);
        target.mLogo_imgv = Utils.findRequiredViewAsType (source, R.id.logo_imgv, "field 'mLogo_imgv'", ImageView.class);
        target.mHolder_rl = Utils.findRequiredViewAsType (source, R.id.holder_rl, "field 'mHolder_rl'", RelativeLayout.class);
        target.mFlags_rv = Utils.findRequiredViewAsType (source, R.id.flags_rv, "field 'mFlags_rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind ()
    {
        ResultActivity target = this.target;
        if (target == null) throw new IllegalStateException ("Bindings already cleared.");
        // Nulled before the fields, so a repeated call hits the check above.
        this.target = null;

        target.mToolBar = null;
        target.mAdView = null;
        target.mMyPhoto_imgv = null;
        target.mLogo_imgv = null;
        target.mHolder_rl = null;
        target.mFlags_rv = null;
    }
}
