/*
 * Supplies a fixed list of fragments to a ViewPager. FragmentStatePagerAdapter saves and drops the
 * state of pages that leave the offscreen range.
 */
package com.brivivel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentStatePagerAdapter {

    FragmentManager fragmentManager;
    private List<Fragment> mFragmentsList;

    public PagerAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        fragmentManager = fm;
        this.mFragmentsList = data;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both yield zero pages.
        if( mFragmentsList!= null && mFragmentsList.size() > 0 )
            return mFragmentsList.size();
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own fragment instance for the page index; an index outside the list
        // throws.
        return mFragmentsList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        /*** Fragments still held by the manager return POSITION_NONE so they are recreated on notifyDataSetChanged() **/
        if (fragmentManager.getFragments().contains(object))
            return POSITION_NONE;
        else
            return POSITION_UNCHANGED;
    }
}
