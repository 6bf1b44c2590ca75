/*
 * Shows one wallpaper category as a two-column photo grid, picked by the INDEX extra of the
 * launching intent. That index selects both the toolbar title from fl_label_array and the data
 * file from fl_data_array, so the two arrays must line up by position. Loading waits on a
 * connectivity check. When offline, or when the file yields no text, an error panel replaces the
 * grid and mShowRefreshMenu adds a refresh item that checks again and reloads. Tapping a photo
 * opens WallpaperPagerActivity at that category and position.
 */
package com.brivivel.madnivideos;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.adapter.PhotosDataAdapter;
import com.brivivel.helper.FileIOUtils;
import com.brivivel.helper.GoogleAds;
import com.brivivel.model.PhotoDataModel;
import com.brivivel.model.PhotoModel;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class WallpapersActivity extends BaseActivity implements PhotosDataAdapter.iSelection {

    public static final String TAG = "WallpapersActivity";

    // Data
    private String mNoNetwork = "";
    private String mWentWrong = "";
    /**
     * Set while an error panel is showing and read by onCreateOptionsMenu, so every change is
     * followed by invalidateOptionsMenu to rebuild the menu.
     */
    private boolean mShowRefreshMenu = false;
    private int mIndex;
    private ArrayList<PhotoModel> mDataList = new ArrayList<>();
    private PhotosDataAdapter mPhotosDataAdapter;


    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.data_rv)
    RecyclerView mPhotosData_rv;

    @BindView(R.id.tv_error)
    TextView mTvError;

    @BindView(R.id.img_error)
    ImageView mImgError;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.layout_network)
    LinearLayout mLayoutNetwork;

    @BindView(R.id.layout_progress)
    RelativeLayout mLayoutProgress;


    @Override
    protected void configureWindow() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        mNoNetwork = getResources().getString(R.string.no_network);
        mWentWrong = getResources().getString(R.string.went_wrong);

        // Admob Ads
        mGoogleAds = new GoogleAds(mContext, mAdView);

        // A missing INDEX key falls back to category 0; initViews and loadData read mIndex, so
        // this must run before them.
        mIndex = getIntent().getExtras().getInt("INDEX", 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallpapers;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Title and file share the index: INDEX 2 gives labelData[2] here and fileNames[2] in
        // loadData, and an index past an array's end throws ArrayIndexOutOfBoundsException.
        String[] labelData = getResources().getStringArray(R.array.fl_label_array);
        mToolBar.setTitle(labelData[mIndex]);

        // view event
        Bundle eventParams = new Bundle();
        eventParams.putString(FirebaseAnalytics.Param.ITEM_NAME, "Wallpapers Screen");
        ((Global)getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, eventParams);

        mPhotosData_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mPhotosData_rv.setHasFixedSize(true);

        // When offline, chkNetwork shows the error panel instead, and loading waits for the
        // refresh item.
        if(chkNetwork()) {
            loadData();
        }
    }

    /**
     * Returns whether the device is online and brings the screen in line with that. Offline shows
     * the wifi error panel; online after an earlier error restores the grid. Online with no error
     * showing changes nothing.
     */
    private boolean chkNetwork() {
        if(!Constants.isNetworkConnected(WallpapersActivity.this)) {
            mShowRefreshMenu = true;
            mTvError.setText(mNoNetwork);
            mImgError.setImageResource(R.drawable.ic_wifi);
            mLayoutNetwork.setVisibility(View.VISIBLE);
            mLayoutProgress.setVisibility(View.GONE);
            mPhotosData_rv.setVisibility(View.GONE);
            invalidateOptionsMenu();
            return false;
        } else {
            if (mShowRefreshMenu) {
                mShowRefreshMenu = false;
                mLayoutNetwork.setVisibility(View.GONE);
                mPhotosData_rv.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }
            return true;
        }
    }

    /**
     * Reads the JSON text for the current category, parses it as PhotoDataModel and attaches a new
     * adapter over its photos; runs at start and again on each successful refresh.
     */
    private void loadData() {

        String[] fileNames = getResources().getStringArray(R.array.fl_data_array);
        // Read JSON from File
        String jsonData = FileIOUtils.getWData(mContext, fileNames[mIndex]);
        // Null or empty text means nothing usable was read, so the went-wrong panel is shown and
        // no adapter is set.
        if(TextUtils.isEmpty(jsonData)){
            showError();
            return;
        }
        mDataList = Constants.fromJSON(jsonData, PhotoDataModel.class).getPhotos();
        mPhotosDataAdapter = new PhotosDataAdapter(mContext, mDataList);
        mPhotosDataAdapter.setSelectionInterface(this);
        mPhotosData_rv.setAdapter(mPhotosDataAdapter);
    }

    private void showError() {
        mShowRefreshMenu = true;
        mTvError.setText(mWentWrong);
        mImgError.setImageResource(R.drawable.ic_block);
        mLayoutNetwork.setVisibility(View.VISIBLE);
        mLayoutProgress.setVisibility(View.GONE);
        mPhotosData_rv.setVisibility(View.GONE);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Android shows the options menu only when this returns true, so the refresh item appears
        // only while an error panel is up.
        if (mShowRefreshMenu) {
            getMenuInflater().inflate(R.menu.menu_refresh, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_refresh:
                refreshClick();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Offline repeats the wifi error state. Online clears the flag, hides the panel and reloads;
     * if the file is still empty, loadData brings the went-wrong panel back.
     */
    public void refreshClick() {
        if(!Constants.isNetworkConnected(WallpapersActivity.this)) {
            mShowRefreshMenu = true;
            mTvError.setText(mNoNetwork);
            mImgError.setImageResource(R.drawable.ic_wifi);
            mLayoutNetwork.setVisibility(View.VISIBLE);
            mLayoutProgress.setVisibility(View.GONE);
            mPhotosData_rv.setVisibility(View.GONE);
            invalidateOptionsMenu();
        } else {
            mShowRefreshMenu = false;
            mLayoutNetwork.setVisibility(View.GONE);
            invalidateOptionsMenu();
            mPhotosData_rv.setVisibility(View.VISIBLE);
            loadData();
        }
    }


    @Override
    public void onSelected(int position, PhotoModel photoModel) {
        Bundle bundle = new Bundle();
        // For example, tapping the sixth photo of category 1 sends INDEX 1 and CURRENT 5 to the
        // pager.
        bundle.putInt("INDEX", mIndex);
        bundle.putInt("CURRENT", position);
        launchActivity(WallpaperPagerActivity.class, bundle);
    }
}
