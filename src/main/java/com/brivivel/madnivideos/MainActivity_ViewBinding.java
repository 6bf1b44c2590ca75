/*
 * Connects MainActivity's view fields to the layout: the one-argument constructor searches the
 * window's decor view, the two-argument one searches a given view, and each field is filled by id
 * with a required lookup of the declared type. unbind() clears those five fields and the stored
 * target, so it can run once; a second call throws IllegalStateException.
 */
package com.brivivel.madnivideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class MainActivity_ViewBinding implements Unbinder
{
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding (MainActivity target)
    {
        // Uses the whole window as the search root.
        this (target, target.getWindow ().getDecorView ());
    }

    @UiThread
    public MainActivity_ViewBinding (MainActivity target, View source)
    {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType (source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mAdView = Utils.findRequiredViewAsType (source, R.id.adView, "field 'mAdView'", AdView.class);
        target.mDrawer = Utils.findRequiredViewAsType (source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType (source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
        target.mData_lv = Utils.findRequiredViewAsType (source, R.id.data_listView, "field 'mData_lv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind ()
    {
        MainActivity target = this.target;
        // The target is nulled just below, so this check is what makes a repeated unbind() fail.
        if (target == null) throw new IllegalStateException ("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mAdView = null;
        target.mDrawer = null;
        target.mNavigationView = null;
        target.mData_lv = null;
    }
}
