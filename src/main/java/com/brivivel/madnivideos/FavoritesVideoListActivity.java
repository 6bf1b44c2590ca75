/*
 * Lists the user's saved favorite videos from a local database through DBManager, and opens
 * VideoActivity for a tapped item only after an interstitial ad is closed or fails. Rows go from
 * the cursor into mVideoList, which VideoListAdapter displays. A tap stores the item's id, title
 * and thumb in fields that openVideo later puts into the launch bundle. Flags shared across
 * callbacks keep the ad and lifecycle in step: mOpenActivity marks a pending open, mIsOpenCall
 * skips the reload when the user returns, and isBreakAd stops the delayed ad retry while paused.
 * With no network, chkNetwork and refreshClick show an error layout and a refresh menu.
 */
package com.brivivel.madnivideos;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.adapter.VideoListAdapter;
import com.brivivel.helper.AppExceptionHandling;
import com.brivivel.helper.ConstantsApi;
import com.brivivel.helper.DBManager;
import com.brivivel.helper.GoogleAds;
import com.brivivel.listener.InterstitialAdListener;
import com.brivivel.model.VideoIndexItem;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class FavoritesVideoListActivity extends BaseActivity implements AdapterView.OnItemClickListener, InterstitialAdListener {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.img_error)
    ImageView mImgError;
    @BindView(R.id.data_listView)
    ListView mVideoListView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.layout_network)
    LinearLayout mLayoutNetwork;
    @BindView(R.id.layout_progress)
    RelativeLayout mLayoutProgress;
    @BindView(R.id.layout_ad_progress)
    RelativeLayout mLayoutAdProgress;
    @BindView(R.id.adView)
    AdView mAdView;

    private DisplayImageOptions mOptions;
    private ArrayList<VideoIndexItem> mVideoList = new ArrayList<>();
    private VideoListAdapter mListAdapter;
    /**
     * mShowMenu decides whether onCreateOptionsMenu shows the refresh item; it is true only while
     * the no-network layout is shown.
     */
    private boolean mShowMenu = false, isBreakAd = false, mOpenActivity = false, mIsOpenCall = false;
    /**
     * mScreen comes from the optional "SCREEN" extra and defaults to an empty string; mVID,
     * mVideoTitle and mVideoThumb hold the tapped item until openVideo runs.
     */
    private String mNoNetwork = "", mWentWrong  = "", mVID = "", mVideoTitle = "", mVideoThumb  = "", mScreen = "";

    @Override
    public void adFailed() {
        // Retries loading an interstitial after 30000 ms (30 seconds), unless onPause has set
        // isBreakAd by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isBreakAd)
                    mGoogleAds.callInterstitialAds(false);
            }
        }, 30000);
        // A failed ad still opens the waiting video, so the user is not left on the ad progress
        // layout.
        if(mOpenActivity) openVideo();
    }

    @Override
    protected void configureWindow() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        mExceptionHandling = new AppExceptionHandling(mContext, null, false);
        mNoNetwork = getResources().getString(R.string.no_network);
        mWentWrong = getResources().getString(R.string.went_wrong);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            if(extras.containsKey("SCREEN"))
                mScreen = extras.getString("SCREEN");
        }
        // getString can return null for a key that is present, so the value is set back to an
        // empty string.
        mScreen = mScreen == null? "":mScreen;
        // Shows a stub while loading or for an empty URI and an error image on failure, caches in
        // memory and on disk, and decodes as RGB_565 (2 bytes per pixel instead of 4 for
        // ARGB_8888).
        mOptions= new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public void adClosed() {
        // Starts loading the next interstitial before the video opens, so one can be ready for the
        // next tap.
        mGoogleAds.callInterstitialAds(false);
        openVideo();
    }

    @Override
    public void adLoaded() {}

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_favorite_video_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        // The ad callbacks and onResume all use mGoogleAds, which is created here with this
        // activity as its listener.
        mGoogleAds = new GoogleAds(mContext, mAdView);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);
        //Firebase Analytics Calculation for Screen Open
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Favorite Videos List Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu appears only while mShowMenu is true; invalidateOptionsMenu makes this run
        // again after the flag changes.
        if (mShowMenu) {
            getMenuInflater().inflate(R.menu.menu_refresh, menu);
            return true;
        } else
            return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // mIsOpenCall stops onResume from reloading the list when the user comes back from the
        // video. mOpenActivity tells adClosed and adFailed that a video is waiting to be opened.
        mIsOpenCall = true;
        mOpenActivity = true;
        ConstantsApi.getInstance(this).cancel(this);
        mVID = mVideoList.get(position).id;
        mVideoTitle = mVideoList.get(position).title;
        mVideoThumb = mVideoList.get(position).thumb;
        // The video is opened from adClosed or adFailed, not here. The ad progress layout covers
        // the wait.
        mLayoutAdProgress.setVisibility(View.VISIBLE);
        mGoogleAds.showInterstitialAds(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_refresh) {//Refresh Option Click
            refreshClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the delayed retry in adFailed from loading an ad while the screen is not visible.
        isBreakAd = true;
        // Hides the progress views so they are not still showing when the screen comes back.
        mProgressBar.setVisibility(View.GONE);
        mLayoutProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBreakAd = false;
        // Keeps an interstitial loading so one is ready for the next tap.
        if(!mGoogleAds.isInterstitialAdLoaded())
            mGoogleAds.callInterstitialAds(false);
        // Skipped when returning from an opened video; otherwise the list is reloaded from the
        // database on each resume, and only when connected.
        if(!mIsOpenCall){
            if(chkNetwork())
                getSavedVideosData();
        }
        // Cleared so that any later resume reloads the list.
        mIsOpenCall = false;
    }

    /******************************************************************************************************************************
     * Extra Methods
     * *****************************************************************************************************************************/
    private void getSavedVideosData() {
        // Clearing first keeps repeated loads from onResume or refresh from adding duplicate rows.
        mVideoList.clear();
        mProgressBar.setVisibility(View.VISIBLE);
        DBManager db = new DBManager(this);
        db.open();
        Cursor cursor = db.getAllRecords();
        if(cursor.moveToFirst()){
            do {
                // The lint suppression covers getColumnIndex, which returns -1 for an unknown
                // column; the names video_id, video_title and video_thumb must match the table.
                @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndex("video_id")),
                        title = cursor.getString(cursor.getColumnIndex("video_title")),
                        thumb = cursor.getString(cursor.getColumnIndex("video_thumb"));
                VideoIndexItem item = new VideoIndexItem(
                        id,
                        title,
                        thumb);
                mVideoList.add(item);
            } while (cursor.moveToNext());
            // The adapter and click listener are created only on the first load; later loads just
            // notify the same adapter, which holds mVideoList.
            if (mListAdapter == null) {
                mListAdapter = new VideoListAdapter(this, mOptions, mVideoList);
                mVideoListView.setAdapter(mListAdapter);
                mVideoListView.setOnItemClickListener(this);
            }else {
                mListAdapter.notifyDataSetChanged();
            }
            cursor.close();
            db.close();
            mProgressBar.setVisibility(View.GONE);
            mLayoutProgress.setVisibility(View.GONE);
        }else {
            // The cursor and database are closed on both branches.
            cursor.close();
            db.close();
            Constants.showToast(this, "No Favorite Videos Added!");
            // With no saved rows, the screen shows a toast and closes itself instead of showing an
            // empty list.
            finish();
        }
    }

    /**
     * Unlike chkNetwork, always resets the views when online, requests a new interstitial and
     * reloads the list.
     */
    public void refreshClick(){
        mLayoutAdProgress.setVisibility(View.GONE);
        if (!Constants.isNetworkConnected(this)) {
            mShowMenu = true;
            mTvError.setText(mNoNetwork);
            mImgError.setImageResource(R.drawable.ic_wifi);
            mLayoutNetwork.setVisibility(View.VISIBLE);
            mLayoutProgress.setVisibility(View.GONE);
            mVideoListView.setVisibility(View.GONE);

            // Makes onCreateOptionsMenu run again so the refresh item appears.
            invalidateOptionsMenu();
        } else {
            mShowMenu = false;
            mLayoutNetwork.setVisibility(View.GONE);
            invalidateOptionsMenu();
            mGoogleAds.callInterstitialAds(false);
            mVideoListView.setVisibility(View.VISIBLE);
            getSavedVideosData();
        }
    }

    private boolean chkNetwork(){
        mLayoutAdProgress.setVisibility(View.GONE);
        if (!Constants.isNetworkConnected(this)) {
            mShowMenu = true;
            mTvError.setText(mNoNetwork);
            mImgError.setImageResource(R.drawable.ic_wifi);
            mLayoutNetwork.setVisibility(View.VISIBLE);
            mLayoutProgress.setVisibility(View.GONE);
            mVideoListView.setVisibility(View.GONE);

            invalidateOptionsMenu();
            return false;
        } else {
            // Views are restored only if the error layout was showing, so a normal resume does not
            // redraw the menu.
            if(mShowMenu) {
                mShowMenu = false;
                mLayoutNetwork.setVisibility(View.GONE);
                mVideoListView.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }
            return true;
        }
    }

    //Video Open
    private void openVideo(){
        // Cleared first so that a later adFailed does not open the same video again.
        mOpenActivity = false;
        mLayoutAdProgress.setVisibility(View.GONE);
        final Bundle b = new Bundle();
        b.putString("VID", mVID);
        b.putString("VTITLE", mVideoTitle);
        b.putString("VTHUMB", mVideoThumb);
        // The video screen gets the tapped item under the keys VID, VTITLE and VTHUMB.
        launchActivity(VideoActivity.class, b);
    }
}
