/*
 * Shows the photos of one bundled data set in a swipeable full-screen pager, with a horizontal
 * thumbnail grid kept on the same index, and lets the user set, save or share the photo on screen.
 * initData reads the INDEX and CURRENT extras, and loadData then reads the chosen JSON, fills
 * mDataList and wires the pager, the grid and their listeners. mCurrentPosition is the shared
 * cursor: grid taps, page swipes and the retry tap all update it, and scrollGrid realigns the grid
 * to it. Set, save and share read the current photo's bitmap from downloadedFullBitmap, which the
 * pager's image loader fills.
 */
package com.brivivel.madnivideos;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.adapter.CategoryPagerGridAdapter;
import com.brivivel.helper.AppExceptionHandling;
import com.brivivel.helper.ExtendedViewPager;
import com.brivivel.helper.FileIOUtils;
import com.brivivel.helper.GoogleAds;
import com.brivivel.model.PhotoDataModel;
import com.brivivel.model.PhotoModel;
import com.brivivel.sharedPreference.SharedPref;
import com.brivivel.utils.TouchImageView;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jess.ui.TwoWayAbsListView;
import com.jess.ui.TwoWayGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Full-screen pager over the photos of one data set, with a thumbnail strip kept in step through
 * mCurrentPosition. The top bar and the strip hide themselves mHideBarsDelay ms after the last
 * interaction.
 */
public class WallpaperPagerActivity extends BaseActivity {

    /**
     * These fields are filled by WallpaperPagerActivity_ViewBinding from the views with these ids.
     */
    @BindView(R.id.adView) AdView mAdView;
    @BindView(R.id.top_bar) LinearLayout mTopBar;
    @BindView(R.id.tv_no_network) TextView mNoNetwork;
    @BindView(R.id.pager) ExtendedViewPager mViewPager;
    @BindView(R.id.twoway_gridview) TwoWayGridView mImageGrid;
    @BindView(R.id.layout_progress) RelativeLayout mLayoutProgress;

    /**
     * mHandler only ever runs hideBars, and each interaction removes and reposts it, so the bars
     * hide mHideBarsDelay ms after the latest one. mResetHandler only runs resetGridSelector.
     */
    final Handler mHandler = new Handler();
    final Handler mResetHandler = new Handler();
    private CategoryPagerGridAdapter mGridAdapter;
    /**
     * The PNG written by shareBitmap. Each share replaces it, and onDestroy deletes it.
     */
    private File mSharedImageFile = null;
    private DisplayImageOptions mImageOptions;
    /**
     * The photos in pager order. The pager, the grid adapter and every index lookup share this
     * list, so a position means the same photo everywhere.
     */
    private ArrayList<PhotoModel> mDataList = new ArrayList<>();
    /**
     * Full-size bitmaps keyed by original URL. Entries are added only when a pager page finishes
     * loading and removed when it is destroyed, so set, save and share work only for photos whose
     * pages are loaded.
     */
    public Hashtable<String, Bitmap> downloadedFullBitmap = new Hashtable<>();

    /**
     * Delays in milliseconds: 4000 before the bars hide, and 700 before the grid is realigned
     * after a retry.
     */
    private int mHideBarsDelay = 4000, mResetGridDelay = 700;
    /**
     * mMenuOpt holds the storage action, BTN_SAVE or BTN_SHARE, that waits for permission. mIndex
     * picks the entry of fl_data_array. mCurrentPosition is the index of the photo on screen.
     */
    private int mMenuOpt = 0, mIndex, mCurrentPosition;
    /**
     * mGridItemClicked tells onPageSelected that the page change came from a grid tap.
     */
    private boolean mHeaderShow = true, mGridItemClicked = false;
    /**
     * These are matched against the numeric tag of the button passed to onButtonClick.
     */
    public static final int BTN_WALLPAPER = 1, BTN_SAVE = 2, BTN_SHARE = 3;
    /**
     * This is static, so every instance shares it. The grid scroll listener sets it, and it is
     * true while the grid is not idle.
     */
    public static boolean isScrolling;

    // Hides the top bar and the thumbnail grid after a period of inactivity
    private Runnable hideBars = new Runnable() {
        public void run() {
            // Clears any other queued copy, so a pending hide cannot fire a second time.
            mHandler.removeCallbacks(hideBars);
            // Does nothing if the bars are already hidden, for example after a tap on the photo
            // collapsed them.
            if (mHeaderShow) {
                mHeaderShow = false;
                Constants.collapse(mTopBar);
                mImageGrid.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Runs scrollGrid after a delay rather than at once. It is posted only from the retry tap.
     */
    private Runnable resetGridSelector = new Runnable() {
        public void run() {
            scrollGrid();
        }
    };

    /**
     * Returns true only when both permissions are granted. Otherwise it requests both and returns
     * false, and the answer arrives in onRequestPermissionsResult under
     * PERMISSIONS_REQUEST_STORAGE.
     */
    private boolean checkStoragePermissions() {
        int permissionCheck1 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck2 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // If either permission is missing, both are requested.
        if (permissionCheck1 != PackageManager.PERMISSION_GRANTED || permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    Constants.PERMISSIONS_REQUEST_STORAGE);
            return false;
        }
        return true;
    }

    /**
     * The field keeps pointing at the file after it is deleted.
     */
    private void deleteSharedImage() {
        if (mSharedImageFile != null)
            mSharedImageFile.delete();
    }

    private BroadcastReceiver networkConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the no-network banner on a connectivity broadcast that arrives while offline.
            // It never hides the banner; the banner's click handler and onResume do that.
            if (!Constants.isNetworkConnected(WallpaperPagerActivity.this.mContext)) {
                mNoNetwork.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void configureWindow() {
        // requestWindowFeature only takes effect before content is added, so this hook has to run
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        mSharedPref = new SharedPref(mContext);
        mExceptionHandling = new AppExceptionHandling(mContext, null, false);

        // Every pager page shares these options. Images are cached in memory and on disk, scaled
        // exactly and decoded as RGB_565, which uses two bytes per pixel instead of four. They
        // fade in over 300 ms. An empty URI shows ic_stub and a failed load shows ic_error.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_stub).showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // The launching intent must carry extras. INDEX and CURRENT both default to 0.
        Bundle bundle = getIntent().getExtras();

        mIndex = bundle.getInt("INDEX", 0);
        mCurrentPosition = bundle.getInt("CURRENT", 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallpaper_pager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mGoogleAds=new GoogleAds(this,mAdView);

        // Logs one view-item event each time the views are initialised.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Wallpaper Pager Screen");
        ((Global)getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        loadData();
    }

    private void loadData() {

        // mIndex must be within the bounds of fl_data_array. The chosen entry names the data that
        // FileIOUtils.getWData reads.
        String[] arrayWallData = getResources().getStringArray(R.array.fl_data_array);
        String data = FileIOUtils.getWData(mContext, arrayWallData[mIndex]);

        // Null or empty data ends the activity before any view is wired.
        if (TextUtils.isEmpty(data)) {
            Constants.showToast(this, "Error occurred");
            finish();
            return;
        }

        PhotoDataModel dataModel = Constants.fromJSON(data, PhotoDataModel.class);
        mDataList = dataModel.getPhotos();

        mImageGrid.setSmoothScrollbarEnabled(true);
        mGridAdapter = new CategoryPagerGridAdapter(WallpaperPagerActivity.this, mCurrentPosition, mDataList) {
            @Override
            protected void onItemClicked(View view, int position) {
                // Restarts the hide timer on every thumbnail tap.
                mHandler.removeCallbacks(hideBars);
                mHandler.postDelayed(hideBars, mHideBarsDelay);
                // Must be set before setCurrentItem, because the pager calls onPageSelected from
                // inside that call when the page changes, and only then.
                mGridItemClicked = position != mCurrentPosition;
                mCurrentPosition = position;
                mViewPager.setCurrentItem(mCurrentPosition);
            }
        };
        mImageGrid.setAdapter(mGridAdapter);
        mImageGrid.setGravity(Gravity.CENTER_HORIZONTAL);
        mViewPager.setAdapter(new ImageAdapter());
        // Opens on the CURRENT photo. The page listener is not attached yet, so the scrollGrid
        // call at the end aligns the grid.
        mViewPager.setCurrentItem(mCurrentPosition);
        mNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry only goes ahead when online. It rebuilds the pager with a fresh
                // adapter, which recreates the pages and reloads their images, and then schedules
                // a grid realignment.
                if (Constants.isNetworkConnected(mContext)) {
                    mNoNetwork.setVisibility(View.GONE);
                    mGridAdapter.notifyDataSetChanged();
                    mViewPager.setAdapter(new ImageAdapter());
                    mViewPager.setCurrentItem(mCurrentPosition);
                    mResetHandler.removeCallbacks(resetGridSelector);
                    mResetHandler.postDelayed(resetGridSelector, mResetGridDelay);
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the cursor in step with swipes, so set, save and share act on the photo on
                // screen.
                mCurrentPosition = position;
                // Only swipes scroll the grid. Example: tapping thumbnail 5 while on photo 2 sets
                // the flag, and setCurrentItem(5) then calls this with 5, which skips scrollGrid
                // and clears the flag. Tapping 2 while on 2 leaves the flag false and fires no
                // callback.
                if (!mGridItemClicked) {
                    scrollGrid();
                }
                mGridItemClicked = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mImageGrid.setOnScrollListener(new TwoWayAbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(TwoWayAbsListView view, int scrollState) {
                // Every grid state change, whether start, fling or stop, restarts the hide timer.
                mHandler.removeCallbacks(hideBars);
                mHandler.postDelayed(hideBars, mHideBarsDelay);

                // Any state other than idle counts as scrolling
                isScrolling = scrollState != 0;
            }

            @Override
            public void onScroll(TwoWayAbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        // Aligns the grid with the starting photo once everything is wired.
        scrollGrid();
    }

    public void onButtonClick(View view) {
        // The view's tag must be a numeric string, or parseInt throws. Unknown numbers return
        // early and leave the hide timer as it is.
        String tag = view.getTag().toString();
        switch (Integer.parseInt(tag)) {
            case BTN_WALLPAPER:
                setWallpaper();
                break;

            case BTN_SAVE:
                // Remembers the pending save, or share, so the permission callback can resume it.
                mMenuOpt = BTN_SAVE;
                if (checkStoragePermissions())
                    saveImage();
                break;

            case BTN_SHARE:
                mMenuOpt = BTN_SHARE;
                if (checkStoragePermissions())
                    shareBitmap();
                break;

            default:
                return;
        }

        // Restarts the hide timer after any handled button.
        mHandler.removeCallbacks(hideBars);
        mHandler.postDelayed(hideBars, mHideBarsDelay);
    }

    /**
     * Each page shows one photo, in mDataList order. A page that finishes loading adds its bitmap
     * to downloadedFullBitmap, and destroyItem removes it, so the map holds only the pages the
     * pager keeps alive.
     */
    private class ImageAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        ImageAdapter() {
            inflater = LayoutInflater.from(WallpaperPagerActivity.this);
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching; the view is added to the container further down.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            String url = mDataList.get(position).getOriginal();
            assert imageLayout != null;

            final TouchImageView imageView = imageLayout.findViewById(R.id.img_cat_full);
            final ProgressBar progressBar = imageLayout.findViewById(R.id.loading);
            // Stays hidden until loading ends in success or failure, so only the progress bar
            // shows in the meantime.
            imageView.setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage(url, imageView, mImageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // Turns the loader's failure type into the logged text.
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "Input/Output error";
                            break;
                        case DECODING_ERROR:
                            message = "Image can't be decoded";
                            break;
                        case NETWORK_DENIED:
                            message = "Downloads are denied";
                            break;
                        case OUT_OF_MEMORY:
                            message = "Out Of Memory error";
                            break;
                        case UNKNOWN:
                            message = "Unknown error";
                            break;
                    }
                    Log.e("Error", message);
                    // Shown even on failure, so the ic_error drawable from mImageOptions appears.
                    imageView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progressBar.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);

                    // Keeps the first bitmap stored for a URL. A later load of the same URL does
                    // not replace it.
                    Bitmap bitmap = downloadedFullBitmap.get(imageUri);
                    if (bitmap == null) {
                        downloadedFullBitmap.put(imageUri, loadedImage);
                    }
                }
            });

            // A tap on the photo toggles the bars. Hiding cancels the timer, and showing restarts
            // it so the bars hide again after mHideBarsDelay.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mHeaderShow) {
                        mHeaderShow = false;
                        Constants.collapse(mTopBar);
                        mImageGrid.setVisibility(View.INVISIBLE);
                        mHandler.removeCallbacks(hideBars);
                    } else {
                        mHeaderShow = true;
                        Constants.expand(mTopBar);
                        mImageGrid.setVisibility(View.VISIBLE);
                        mHandler.removeCallbacks(hideBars);
                        mHandler.postDelayed(hideBars, mHideBarsDelay);
                    }
                }
            });

            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are identified by their root view, which instantiateItem returns as the key.
            return view.equals(object);
        }

        /**
         * saveState returns null and restoreState ignores its input, so the pager saves no adapter
         * state.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Drops the cached bitmap along with its page. Set, save and share then find null for
            // this photo until its page is built again.
            downloadedFullBitmap.remove(mDataList.get(position).getOriginal());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared PNG stays on disk for the activity's whole life and is deleted only here.
        deleteSharedImage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the hide timer and unregisters the receiver; onResume restarts both.
        mHandler.removeCallbacks(hideBars);
        unregisterReceiver(networkConnectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the banner on each resume. The receiver shows it again on the next connectivity
        // broadcast that arrives while offline.
        mNoNetwork.setVisibility(View.GONE);
        mHandler.removeCallbacks(hideBars);
        mHandler.postDelayed(hideBars, mHideBarsDelay);

        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkConnectivityReceiver, intentFilter);
    }

    private void setWallpaper() {

        // The bitmap is present only if the current photo's page has loaded.
        String urlKey = mDataList.get(mCurrentPosition).getOriginal();
        Bitmap bitmap = downloadedFullBitmap.get(urlKey);
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WallpaperPagerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            // Stretches the bitmap to the display's exact pixel size and ignores its aspect ratio;
            // for example, 1200x800 becomes 1080x1920 on such a screen. A null bitmap makes
            // createScaledBitmap throw, and the catch then leads to the error toast.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (bitmap != null) {
                WallpaperManager wallpaperManager =
                        WallpaperManager.getInstance(WallpaperPagerActivity.this);
                wallpaperManager.setBitmap(bitmap);
            }
            // The return skips the error toast below.
            Constants.showToast(WallpaperPagerActivity.this, "Wallpaper Set");
            return;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Constants.showToast(WallpaperPagerActivity.this, "Error occurred");
    }

    private void saveImage() {
        String id = mDataList.get(mCurrentPosition).getId();
        String urlKey = mDataList.get(mCurrentPosition).getOriginal();
        Bitmap bitmap = downloadedFullBitmap.get(urlKey);
        // writeBitmapToFile returns a status code: 0 means it failed, 1 means it wrote the file,
        // and 2 means a file already exists under this id. Any other code shows no toast.
        int status_code = FileIOUtils.writeBitmapToFile(WallpaperPagerActivity.this, bitmap, id);
        String msg = null;
        switch (status_code) {
            case 0:
                msg = "Error occurred while downloading...\nplease try again";
                break;
            case 1:
                msg = "Image Saved";
                break;
            case 2:
                msg = "Image Already Saved";
                break;
            default:
                return;
        }
        Constants.showToast(WallpaperPagerActivity.this, msg);
    }

    private void shareBitmap() {
        String urlKey = mDataList.get(mCurrentPosition).getOriginal();
        Bitmap bitmap = downloadedFullBitmap.get(urlKey);
        try {
            if (bitmap != null) {
                // Removes the previous shared PNG, so this activity keeps at most one such file.
                deleteSharedImage();
                // A timestamped name in the form wallpaper-<millis>.png, placed in the public
                // Pictures directory.
                String name = "wallpaper-" +
                        Calendar.getInstance().getTimeInMillis() + ".png";
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .getAbsolutePath() + "/" + name;
                mSharedImageFile = new File(path);
                FileOutputStream fileOutputStream = new FileOutputStream(mSharedImageFile);
                // PNG is lossless, so the quality value 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                mSharedImageFile.setReadable(true, false);
                // Turns the file into a content URI under Constants.FILE_AUTHORITY. That URI is
                // what the receiving app gets.
                Uri photoURI = FileProvider.getUriForFile(mContext, Constants.FILE_AUTHORITY,
                        mSharedImageFile);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                intent.setType("image/png");
                startActivity(intent);
                // A null bitmap or any exception skips this return and ends at the toast below.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Constants.showToast(mContext, "Error Occurred, Please try again!");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case Constants.PERMISSIONS_REQUEST_STORAGE: {
                // Only the first result, the write permission, is checked. On a grant the action
                // in mMenuOpt is resumed, and a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mMenuOpt == BTN_SAVE)
                        saveImage();
                    else if (mMenuOpt == BTN_SHARE)
                        shareBitmap();
                }
                break;
            }
        }
    }

    /**
     * Builds a chooser for an image URI, with the subject and text taken from Constants.
     */
    private void openShare(Uri fileUri) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Constants.shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Constants.shareMessage);
        startActivity(Intent.createChooser(sharingIntent, "Share Image"));
    }

    /**
     * Scrolls only when mCurrentPosition lies outside the visible range trimmed by one at each
     * end. Example: with items 3 to 9 visible, start is 4 and end is 8, so position 9 scrolls and
     * 6 does not. The child index is 6 - 3 = 3; if no child sits at that index, nothing is marked.
     */
    private void scrollGrid() {
        int start = mImageGrid.getFirstVisiblePosition() + 1;
        int end = mImageGrid.getLastVisiblePosition() - 1;
        if (mCurrentPosition < start || mCurrentPosition > end) {
            mImageGrid.smoothScrollToPosition(mCurrentPosition);
        }
        int indexOfViewToSelect = mCurrentPosition - mImageGrid.getFirstVisiblePosition();
        View viewToSelect = mImageGrid.getChildAt(indexOfViewToSelect);
        if (viewToSelect != null) {
            CategoryPagerGridAdapter.newSelection(viewToSelect, mCurrentPosition);
        }
    }
}
