/*
 * Shows one category of videos as a scrolling list, loaded page by page through DownloadVideoList
 * and cached in SharedPref. initData picks the category from the "INDEX" extra. initViews checks
 * the network and calls loadData, which either restores a saved list whose saved time differs from
 * now by less than 2 or starts getVideosData for the first page. Each completed page is appended
 * to the shared mVideoList, saved, and shown through one VideoListAdapter, and scrolling to the
 * last row requests the next page token. Tapping a row stores the video and shows an interstitial
 * ad, and VideoActivity opens once the ad closes or fails.
 */
package com.brivivel.madnivideos;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.brivivel.adapter.VideoListAdapter;
import com.brivivel.helper.AppExceptionHandling;
import com.brivivel.helper.ConstantsApi;
import com.brivivel.helper.DownloadVideoList;
import com.brivivel.helper.GoogleAds;
import com.brivivel.listener.DialogClickListener;
import com.brivivel.listener.InterstitialAdListener;
import com.brivivel.model.VideoIndexItem;
import com.brivivel.model.VideosResponseModel;
import com.brivivel.sharedPreference.SharedPref;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class VideosListActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        DialogClickListener, InterstitialAdListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.adView)
    AdView mAdView;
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

    /**
     * Category keys from vq_data_array; the entry at mIndex is passed to every download request.
     */
    private String[] mDataArray;
    private DisplayImageOptions mOptions;
    private DownloadVideoList mDownloadVideoList;

    private VideoListAdapter mListAdapter;
    private VideosResponseModel mVideosResponseModel = new VideosResponseModel();

    /**
     * Position in both vq_data_array and vq_label_array, read from the "INDEX" extra with 0 as
     * default; it picks the request key, the toolbar title and the cache keys.
     */
    private int mIndex;
    /**
     * Counts consecutive empty or short pages. It is reset when a page that is neither is shown and
     * on every reload.
     */
    private int mCount = 0;
    /**
     * Pages received since the last reload, starting at 1. Requests are driven by mNextPage; this
     * counter only decides which progress view shows and whether the short-page rule applies.
     */
    private int mPage = 1;

    private ArrayList<VideoIndexItem> mVideoList = new ArrayList<>();

    /**
     * Latest values from onScroll and onScrollStateChanged, read by isScrollCompleted.
     */
    private int mCurrentVisibleItemCount = 0;
    private int mCurrentScrollState = SCROLL_STATE_IDLE;

    /**
     * True while the no-network screen is up; onCreateOptionsMenu shows the refresh item only
     * then.
     */
    private boolean mShowRefreshMenu = false;
    /**
     * Starts true so scrolling cannot request a page before the first load finishes; each callback
     * path of getVideosData clears it.
     */
    private boolean mIsLoading = true;
    private boolean extraLoading = false;
    /**
     * Set once a list has been shown; only then do later pages show the bottom progress layout.
     */
    private boolean mOnePopulate = false;
    /**
     * False once a response arrives with an empty next-page token, which stops scroll and
     * follow-up requests.
     */
    private boolean mHasMoreVideos = true;
    /**
     * Set while paused so the delayed interstitial reload in adFailed is skipped.
     */
    private boolean isBreakAd = false;
    /**
     * True between a row tap and openVideo, so adFailed opens the video only when a tap is
     * waiting.
     */
    private boolean mOpenActivity = false;
    /**
     * True when onPause cut off the loading of a list that was not showing yet.
     */
    private boolean mReloadOnResume = false;

    /**
     * SharedPref keys for the cached list JSON and its save time, set per category by loadData.
     */
    private String mKeyData = "";
    private String mKeyDate = "";
    private String mNoNetwork = "";
    private String mWentWrong = "";

    private String mVID = "";
    private String mVideoTitle = "";
    private String mVideoThumb = "";
    private String mScreen = "";

    /**
     * Next-page token; empty means the first page when requesting and the end of the list when
     * received.
     */
    private String mNextPage = "";

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = VideosListActivity.this;
        mNoNetwork = getResources().getString(R.string.no_network);
        mWentWrong = getResources().getString(R.string.went_wrong);
        mDataArray = getResources().getStringArray(R.array.vq_data_array);
        mIndex = getIntent().getExtras().getInt("INDEX", 0);

        mSharedPref = new SharedPref(VideosListActivity.this);
        mExceptionHandling = new AppExceptionHandling(mContext, null, false);

        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        mDownloadVideoList = new DownloadVideoList(this, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_videos_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            // Clearing the action bar title leaves the toolbar title that loadData sets from the
            // category label.
            getSupportActionBar().setTitle(null);
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        mGoogleAds = new GoogleAds(mContext, mAdView);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);

        //firebase analytics
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Videos List Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent("view_item", bundle);

        // Without a network chkNetwork shows the error screen and refresh item instead, and
        // nothing loads until refreshClick.
        if (chkNetwork()) {
            loadData();
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the menu hidden; the invalidateOptionsMenu calls in chkNetwork and
        // refreshClick make this run again when the flag changes.
        if (mShowRefreshMenu) {
            getMenuInflater().inflate(R.menu.menu_refresh, menu);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_refresh) {
            return super.onOptionsItemSelected(item);
        }

        refreshClick();
        return true;
    }

    @Override
    protected void onPause() {
        // List requests tagged with this activity are cancelled here and will never call back.
        // mIsLoading is cleared so that scrolling can request again after resume, and a first
        // list cut off here is loaded again in onResume.
        ConstantsApi.getInstance(mContext).cancel(this);
        super.onPause();
        isBreakAd = true;
        mReloadOnResume = mIsLoading && mListAdapter == null && !mShowRefreshMenu;
        mIsLoading = false;
        mProgressBar.setVisibility(View.GONE);
        mLayoutProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBreakAd = false;
        // Requests a fresh interstitial on each resume unless one is already loaded, so a later
        // tap can show it.
        if (!mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }
        if (mReloadOnResume && chkNetwork()) {
            loadData();
        }
    }

    /**
     * Returns whether the device is online and syncs the screen with that: offline shows the error
     * layout and refresh item, and coming back online hides them only if they were showing.
     */
    private boolean chkNetwork() {
        boolean isConnected = true;
        if (Constants.isNetworkConnected(VideosListActivity.this)) {
            if (mShowRefreshMenu) {
                mShowRefreshMenu = false;
                mLayoutNetwork.setVisibility(View.GONE);
                mVideoListView.setVisibility(View.VISIBLE);

                invalidateOptionsMenu();
            }
        } else {
            mShowRefreshMenu = true;
            isConnected = false;
            mTvError.setText(mNoNetwork);
            mImgError.setImageResource(R.drawable.ic_wifi);

            mLayoutNetwork.setVisibility(View.VISIBLE);
            mLayoutProgress.setVisibility(View.GONE);
            mVideoListView.setVisibility(View.GONE);

            invalidateOptionsMenu();
        }

        return isConnected;
    }

    /**
     * Requests the page named by mNextPage and handles the reply, possibly calling itself again
     * from onComplete. While fewer than 10 videos are held it chains pages without showing
     * anything, and after a short or empty page it asks for the next one, with mCount limiting how
     * many times in a row. Example: pages of 6, 3 and 2 videos give totals 6 and 9 (both under 10,
     * chained), then 11, which is saved and shown; as the last page held 2 (under 4) and was not
     * page 1, mCount becomes 1 and page 4 is requested.
     */
    private void getVideosData() {
        mIsLoading = true;
        // First page shows the centre progress bar; later pages show the bottom layout only once a
        // list is visible.
        if (mPage == 1) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            if (mOnePopulate) {
                mLayoutProgress.setVisibility(View.VISIBLE);
            }
        }

        mDownloadVideoList.get(mDataArray[mIndex], mNextPage, new DownloadVideoList.DownloadListener() {
            @Override
            public void onComplete(String nextPage, ArrayList<VideoIndexItem> videos) {
                mNextPage = nextPage;
                // Empty token means the source has no more pages; chained and scroll requests both
                // check this.
                mHasMoreVideos = !mNextPage.equals("");

                mIsLoading = false;
                boolean chkLoadMore = false;
                if (videos.size() > 0) {
                    mVideoList.addAll(videos);

                    // Fewer than 10 videos in total is too short a list to show, so the next page,
                    // if any, is fetched at once. The return skips saving and display until the list
                    // grows or a page comes back empty.
                    if (mVideoList.size() < 10 && mHasMoreVideos) {
                        extraLoading = true;
                        mPage += 1;

                        getVideosData();
                        return;
                    } else if (videos.size() < 4 && mPage != 1 && mCount < 6) {
                        extraLoading = true;
                        mCount += 1;

                        chkLoadMore = true;
                    } else {
                        mCount = 0;
                    }

                    mOnePopulate = true;
                    extraLoading = false;

                    // Whole list and latest token are saved together so loadData can restore both
                    // and resume paging where it stopped.
                    mVideosResponseModel.setData(mVideoList);
                    mVideosResponseModel.setNextPageToken(nextPage);
                    String videoToSave = Constants.toJSON(mVideosResponseModel);
                    mSharedPref.setValue(mKeyData, videoToSave);
                    // The save time is what loadData compares against to decide whether the cache
                    // is still usable.
                    mSharedPref.setValue(mKeyDate, Constants.getCurrentDateTime(mContext));

                    // The adapter holds mVideoList itself, so notifying is enough once it exists;
                    // the first shown page builds it and attaches click and scroll listeners.
                    if (mListAdapter != null) {
                        mVideoListView.invalidate();
                        mListAdapter.notifyDataSetChanged();
                    } else {
                        mListAdapter = new VideoListAdapter(VideosListActivity.this, mOptions, mVideoList);

                        mVideoListView.invalidate();
                        mVideoListView.setAdapter(mListAdapter);
                        mVideoListView.setOnItemClickListener(VideosListActivity.this);
                        mVideoListView.setOnScrollListener(VideosListActivity.this);
                    }
                } else {
                    // Empty page: retried while on page 1 or while fewer than 3 consecutive empty
                    // or short pages have passed; after that the list gathered so far, if any, is
                    // shown without saving.
                    if (mPage == 1 || mCount < 3) {
                        mCount += 1;
                        extraLoading = true;

                        chkLoadMore = true;
                    } else {
                        if (mVideoList.size() > 0) {
                            mCount = 0;
                            mOnePopulate = true;
                            extraLoading = false;

                            if (mListAdapter != null) {
                                mListAdapter.notifyDataSetChanged();
                            } else {
                                mListAdapter = new VideoListAdapter(VideosListActivity.this, mOptions, mVideoList);

                                mVideoListView.invalidate();
                                mVideoListView.setAdapter(mListAdapter);
                                mVideoListView.setOnItemClickListener(VideosListActivity.this);
                                mVideoListView.setOnScrollListener(VideosListActivity.this);
                            }
                        }
                    }
                }

                // Incremented for each completed reply, empty ones included.
                mPage += 1;
                mProgressBar.setVisibility(View.GONE);
                mLayoutProgress.setVisibility(View.GONE);

                // Follow-up only if a token remains; otherwise the chain ends here.
                if (chkLoadMore && mHasMoreVideos) {
                    getVideosData();
                }
            }

            @Override
            public void onError(int e) {
                mIsLoading = false;
                mProgressBar.setVisibility(View.GONE);
                mLayoutProgress.setVisibility(View.GONE);

                // Integer code from DownloadVideoList goes straight to AppExceptionHandling;
                // Volley failures below use code 1.
                mExceptionHandling.showErrorMessage(e);
            }

            @Override
            public void onError(VolleyError error) {
                mIsLoading = false;
                mProgressBar.setVisibility(View.GONE);
                mLayoutProgress.setVisibility(View.GONE);

                mExceptionHandling.showErrorMessage(1);
            }
        });
    }

    /**
     * Loads the next page when the list is idle with its last row visible, e.g. with 20 videos the
     * last visible position must reach 19. A request is skipped while one is in flight, after the
     * last page, or when offline, in which case chkNetwork shows the error screen.
     */
    private void isScrollCompleted() {
        int visibleThreshold = mVideoListView.getLastVisiblePosition();
        int totalItemCount = mVideoList.size();
        totalItemCount -= 1;

        if (mCurrentVisibleItemCount > 0 && mCurrentScrollState == SCROLL_STATE_IDLE) {
            if ((visibleThreshold >= totalItemCount) && !mIsLoading && mHasMoreVideos  && chkNetwork()) {
                getVideosData();
            }
        }
    }

    private void rateUs() {
        try {
            // If no app handles the first market link, the second one is tried; a failure there is
            // not caught.
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketLink1));
            startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketLink2));
            startActivity(marketIntent);
        }
    }

    private void openVideo() {
        // Clearing mOpenActivity first keeps a later adFailed from opening the same video again.
        mOpenActivity = false;
        Bundle params = new Bundle();
        params.putString("VID", mVID);
        params.putString("VTITLE", mVideoTitle);
        params.putString("VTHUMB", mVideoThumb);

        launchActivity(VideoActivity.class, params);
    }

    @Override
    public void okClick() {
        //nothing to define here
    }

    @Override
    public void cancelClick() {
        VideosListActivity.this.finish();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mCurrentVisibleItemCount = visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mCurrentScrollState = scrollState;
        // The end-of-list check runs only when the scroll state changes, not on every scroll
        // frame.
        isScrollCompleted();
    }

    @Override
    public void rateUsClick() {
        mSharedPref.rateusShowed(true);

        rateUs();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mOpenActivity = true;
        // Pending list requests are cancelled as the user leaves for the video.
        ConstantsApi.getInstance(this).cancel(this);

        mVID = mVideoList.get(position).id;
        mVideoTitle = mVideoList.get(position).title;
        mVideoThumb = mVideoList.get(position).thumb;

        // The video opens from adClosed or adFailed, not here; the selected values wait in the
        // fields above.
        mGoogleAds.showInterstitialAds(false);
    }

    @Override
    public void adLoaded() {
        //nothing to define here
    }

    @Override
    public void adClosed() {
        // Loads the next interstitial before opening the video so one may be ready for the next
        // tap.
        mGoogleAds.callInterstitialAds(false);
        openVideo();
    }

    @Override
    public void adFailed() {
        // Retries loading after 30000 ms unless the activity is paused at that moment; the video
        // opens only when a tap is waiting in mOpenActivity.
        Handler refresh = new Handler();
        refresh.postDelayed(new Runnable() {
            public void run() {
                if (!isBreakAd) {
                    mGoogleAds.callInterstitialAds(false);
                }
            }
        }, 30000);

        if (mOpenActivity) {
            openVideo();
        }
    }

    /**
     * Same network check as chkNetwork, but always restarts loading with loadData when online, and
     * clears mIsLoading when offline.
     */
    public void refreshClick() {
        boolean isConnected = Constants.isNetworkConnected(VideosListActivity.this);
        if (!isConnected) {
            mShowRefreshMenu = true;
            mIsLoading = false;

            mTvError.setText(mNoNetwork);
            mImgError.setImageResource(R.drawable.ic_wifi);

            mLayoutNetwork.setVisibility(View.VISIBLE);
            mLayoutProgress.setVisibility(View.GONE);
            mVideoListView.setVisibility(View.GONE);
            invalidateOptionsMenu();
        } else {
            mShowRefreshMenu = false;

            mLayoutNetwork.setVisibility(View.GONE);
            invalidateOptionsMenu();
            mVideoListView.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    /**
     * Resets paging and reloads the current category, preferring the saved copy. Cache keys come
     * from the label with spaces as underscores, so a label "Top Hits" uses "Top_Hits_data" and
     * "Top_Hits_date".
     */
    private void loadData() {
        String[] labels = getResources().getStringArray(R.array.vq_label_array);
        mToolBar.setTitle(labels[mIndex]);

        mProgressBar.setVisibility(View.GONE);
        mLayoutProgress.setVisibility(View.GONE);

        boolean isDataLoaded = true;
        mPage = 1;
        mCount = 0;
        mOnePopulate = false;
        mNextPage = "";
        // Clearing in place also empties the list held by any existing adapter, which
        // getVideosData then refills and notifies.
        mVideoList.clear();

        String label = labels[mIndex].replace(" ", "_");
        mKeyData = label + "_data";
        mKeyDate = label + "_date";

        boolean isValidVideosData = false;
        String videos_date = mSharedPref.getStringValue(mKeyDate);
        if (!videos_date.equals("")) {
            String current_date = Constants.getCurrentDateTime(mContext);
            long diff_days = Constants.calculateTimeDifference(mContext, current_date, videos_date);
            // Cache counts as fresh only if calculateTimeDifference gives less than 2 between now
            // and the saved time.
            isValidVideosData = (diff_days < 2);
        }

        if (isValidVideosData) {
            String videos_data = mSharedPref.getStringValue(mKeyData);
            if (!videos_data.equals("")) {
                mVideosResponseModel = Constants.fromJSON(videos_data, VideosResponseModel.class);
                mNextPage = mVideosResponseModel.getNextPageToken();
                // The list is replaced by the restored one, so a new adapter is built around it;
                // mPage becomes 2 and the saved token lets scrolling continue from the next page.
                mVideoList = mVideosResponseModel.getData();

                if (mVideoList.size() > 0) {
                    mIsLoading = false;
                    mHasMoreVideos = !mNextPage.equals("");
                    mPage += 1;

                    mOnePopulate = true;
                    extraLoading = false;
                    mListAdapter = new VideoListAdapter(mContext, mOptions, mVideoList);

                    mVideoListView.invalidate();
                    mVideoListView.setAdapter(mListAdapter);
                    mVideoListView.setOnItemClickListener(this);
                    mVideoListView.setOnScrollListener(this);
                } else {
                    isDataLoaded = false;
                }
            } else {
                isDataLoaded = false;
            }
        } else {
            isDataLoaded = false;
        }

        // Any miss (no date, stale date, no data, or an empty list) falls back to fetching page 1.
        if (!isDataLoaded) {
            getVideosData();
        }
    }
}
