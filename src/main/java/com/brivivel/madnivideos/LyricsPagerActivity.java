/*
 * Shows every lyrics entry as a page of a ViewPager, one LyricsFragment per entry, starting at the
 * page the launching intent asks for. initData reads INDEX (default 0) and TITLE from the extras.
 * initViews sets up the toolbar with that title, logs a screen view to Firebase Analytics and then
 * calls initializePager, which pairs the lyrics_item and lyrics_detail string arrays by position.
 * An empty heading array shows a toast and closes the screen.
 */
package com.brivivel.madnivideos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.brivivel.adapter.PagerAdapter;
import com.brivivel.helper.GoogleAds;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class LyricsPagerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.adView)
    AdView mAdView;

    private int mIndex = 0;
    private String mTitle;
    private String[] mHeadingArr, mContentArr;
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private PagerAdapter mPagerAdapter;

    @Override
    protected void configureWindow() {}

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // The launching intent must carry extras; there is no fallback when it has none.
        Bundle bundle = getIntent().getExtras();
        mIndex = bundle.getInt("INDEX", 0);
        mTitle = bundle.getString("TITLE");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lyrics_pager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(mTitle);
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        mGoogleAds = new GoogleAds(mContext, mAdView);
        //Firebase Analytics Calculation for Screen Open
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Lyrics Pager Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
        initializePager();
    }

    /**
     * Headings and details are paired by index, so lyrics_detail needs at least as many entries as
     * lyrics_item; with 5 headings, indexes 0 to 4 of the details are read.
     */
    private void initializePager(){
        mHeadingArr = getResources().getStringArray(R.array.lyrics_item);
        mContentArr = getResources().getStringArray(R.array.lyrics_detail);
        for (int i = 0; i < mHeadingArr.length; i++)
            mFragmentsList.add(LyricsFragment.getInstance(mHeadingArr[i], mContentArr[i]));
        if(mFragmentsList.size() > 0){
            mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), mFragmentsList);
            mViewPager.setAdapter(mPagerAdapter);
            // The page is chosen only after the adapter is set, so the pages exist to select from.
            mViewPager.setCurrentItem(mIndex);
        }else {
            Constants.showToast(this, "Error occurred");
            finish();
        }
    }
}
