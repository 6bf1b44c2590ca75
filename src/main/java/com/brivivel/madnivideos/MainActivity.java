/*
 * Main screen with a navigation drawer that picks one of four content categories, fills a list
 * with that category's labels and opens the matching detail screen for a tapped row. A tap only
 * records what to open (mIndexSelected, mItemPos, mOpenActivity) and asks GoogleAds to show an
 * interstitial; the screen is launched later from adClosed() or adFailed(), which both reach
 * openActivity(). The drawer also holds share, rate, more-apps, about, privacy and a notification
 * setting dialog whose choice is kept in SharedPref and drives the daily alarm. Back press asks
 * for a rating until the user once chooses to rate.
 */
package com.brivivel.madnivideos;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.brivivel.adapter.ListingAdapter;
import com.brivivel.helper.AppExceptionHandling;
import com.brivivel.helper.DBManager;
import com.brivivel.helper.GoogleAds;
import com.brivivel.listener.DialogClickListener;
import com.brivivel.listener.InterstitialAdListener;
import com.brivivel.listener.OptionDialogClickListener;
import com.brivivel.sharedPreference.SharedPref;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemClickListener, DialogClickListener, InterstitialAdListener
{

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.data_listView)
    ListView mData_lv;

    /**
     * Title of the current category; only LyricsPagerActivity receives it, as the TITLE extra.
     */
    private String mSelectedIndexTitle = "Qawwalis";
    /**
     * Which screen openActivity() launches: 1 to 4 map to the four categories (list index plus
     * one) and 5 to SelfieActivity; other values launch nothing.
     */
    private int mIndexSelected = 1;
    /**
     * Row tapped in the list, passed to the opened screen as the INDEX extra.
     */
    private int mItemPos;
    private String[] mDataArray;
    /**
     * Id and 0-based index of the checked drawer category. The id starts at 0, which no resource
     * id equals, so the first selection in initViews() is never skipped as a repeat.
     */
    private int mSelectedItemId = 0, mSelectedItemIndex = 0;
    private ListingAdapter mListAdapter;
    /**
     * True from a tap until openActivity() runs; adFailed() opens a screen only when it is set.
     */
    private boolean mOpenActivity = false;
    /**
     * Set while paused, so the delayed ad retry in adFailed() does nothing in the background.
     */
    private boolean isBreakAd = false;
    /**
     * Notification choice; holds the stored preference, and while the settings dialog is open it
     * holds the user's pending choice until OK or Cancel.
     */
    private boolean mShowNotification = true;

    /**
     * Lets onResume() skip re-selecting the drawer item on the first resume, since initViews() has
     * just done it.
     */
    private boolean mFirstOpen = true;
    /**
     * Read by onCreateOptionsMenu(); only the first category (index 0) sets it true, so the
     * favorites action appears only there.
     */
    private boolean mShowFavoritesMenu = true;


    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_main;
    }

    @Override
    protected void setListeners()
    {

    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        mContext = this;
        mSharedPref = new SharedPref(this);
        mExceptionHandling = new AppExceptionHandling(mContext, null, false);

        mShowNotification = mSharedPref.chkWeekly();

        if (mShowNotification)
        {
            // Cancelling first and then setting re-arms the daily alarm on each launch while the
            // stored preference is on; when it is off nothing is scheduled here.
            Constants.cancelAlarm(mContext);
            Constants.setAlarmEveryDay(mContext);
        }


    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {


        setSupportActionBar(mToolBar);
        // Clears the action bar title; the toolbar's own title is set later by
        // pageChangeRefresh().
        getSupportActionBar().setTitle(null);

        // The listener must be set before any ad is shown, because screens only open from
        // adClosed() or adFailed().
        mGoogleAds = new GoogleAds(mContext, mAdView);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);


        // Log the screen view
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Main Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);


        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, mToolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this);


        // Checks and selects the first category so the list is filled on start, then opens the
        // drawer so the categories are visible.
        mNavigationView.getMenu().getItem(0).setChecked(true);
        onNavigationItemSelected(mNavigationView.getMenu().getItem(0));
        mDrawer.openDrawer(mNavigationView);
        mData_lv.setOnItemClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false hides the menu; invalidateOptionsMenu() in pageChangeRefresh() makes
        // this run again after each category change.
        if (mShowFavoritesMenu)
        {
            getMenuInflater().inflate(R.menu.menu_main, menu);
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId())
        {
            case R.id.action_favorite:
                showFavoriteVideos();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Category entries rebuild the list only when they differ from the checked one, so tapping
        // the current category again only closes the drawer. Indices 0 to 3 here feed
        // pageChangeRefresh() and later become mIndexSelected 1 to 4.
        if (id == R.id.nav_opt_1 && id != mSelectedItemId)
        {
            pageChangeRefresh(id, 0, getString(R.string.video_qawwalis_label));
        }
        else if (id == R.id.nav_opt_2 && id != mSelectedItemId)
        {
            pageChangeRefresh(id, 1, getString(R.string.mp3_qawwalis_label));
        }
        else if (id == R.id.nav_opt_3 && id != mSelectedItemId)
        {
            pageChangeRefresh(id, 2, getString(R.string.lyrics_label));
        }
        else if (id == R.id.nav_opt_4 && id != mSelectedItemId)
        {
            pageChangeRefresh(id, 3, getString(R.string.wallpapers));
        }
        else if (id == R.id.nav_opt_5 && id != mSelectedItemId)
        {
            // The fifth entry fills no list; it queues SelfieActivity (index 5) and waits for the
            // interstitial to close or fail, the same as a row tap.
            mOpenActivity = true;
            mIndexSelected = 5;
            mGoogleAds.showInterstitialAds(false);

        }
        else if (id == R.id.nav_share)
        {
            shareApp();
        }
        else if (id == R.id.nav_rate)
        {
            rateUs();
        }
        else if (id == R.id.nav_more)
        {
            moreApps();
        }
        else if (id == R.id.nav_about)
        {
            launchActivity(AboutActivity.class);
        }
        else if (id == R.id.nav_privacy)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacyPolicyLink)));

        }
        else if (id == R.id.nav_settings)
        {
            showOptionDialog();
        }


        // Runs for every entry, including those that launch other apps or dialogs.
        mDrawer.closeDrawer(Gravity.START);
        return true;
    }

    // Opens the selected screen once the interstitial ad is done
    private void openActivity()
    {
        // Cleared first so a later ad failure without a new tap opens nothing.
        mOpenActivity = false;
        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", mItemPos);
        Class c = null;
        // Example: in the lyrics category (index 2) a tap on row 4 sets mIndexSelected to 3, so
        // LyricsPagerActivity starts with INDEX 4 and TITLE set to the lyrics label.
        switch (mIndexSelected)
        {
            case 1:
                c = VideosListActivity.class;
                break;
            case 2:
                c = AudiosActivity.class;
                break;
            case 3:
                bundle.putString("TITLE", mSelectedIndexTitle);
                c = LyricsPagerActivity.class;
                break;


            case 4:
                c = WallpapersActivity.class;
                break;

            // SelfieActivity is started without the bundle, so neither INDEX nor TITLE reaches it.
            case 5:
                c = SelfieActivity.class;
                launchActivity(c);
                return;

            default:
                return;
        }
        launchActivity(c, bundle);

    }

    // Refreshes the list for the selected menu option
    private void pageChangeRefresh(int resId, int index, String menuSelectedItemTitle)
    {
        // Stored so onItemClick() and onResume() can use the current category.
        mSelectedItemId = resId;
        mSelectedItemIndex = index;
        mSelectedIndexTitle = menuSelectedItemTitle;
        mToolBar.setTitle(menuSelectedItemTitle);

        // Each index picks its string array of row labels; an index outside 0 to 3 leaves
        // mDataArray as it was.
        switch (mSelectedItemIndex)
        {
            case 0:
                mShowFavoritesMenu = true;
                invalidateOptionsMenu();
                mDataArray = getResources().getStringArray(R.array.vq_label_array);
                break;
            case 1:
                mShowFavoritesMenu = false;
                invalidateOptionsMenu();
                mDataArray = getResources().getStringArray(R.array.mp_label_array);
                break;
            case 2:
                mShowFavoritesMenu = false;
                invalidateOptionsMenu();
                mDataArray = getResources().getStringArray(R.array.lyrics_item);
                break;
            case 3:
                mShowFavoritesMenu = false;
                invalidateOptionsMenu();
                mDataArray = getResources().getStringArray(R.array.fl_label_array);
                break;
        }
        // The adapter gets a new list built from the labels, so each category change replaces the
        // whole list.
        mListAdapter = new ListingAdapter(mContext, new ArrayList<String>(Arrays.asList(mDataArray)));
        mData_lv.setAdapter(mListAdapter);

    }

    @Override
    public void onBackPressed()
    {
        // Back first closes the drawer; only with the drawer closed does it exit or ask for a
        // rating.
        if (mDrawer.isDrawerOpen(mNavigationView))
        {
            mDrawer.closeDrawer(mNavigationView);
        }
        else
        {
            boolean isRateusShowed = mSharedPref.chkRateusShowed();

            // The rating dialog's buttons come back to rateUsClick() or cancelClick().
            if (isRateusShowed)
            {
                finish();
            }
            else
            {
                AppExceptionHandling handling = new AppExceptionHandling(this, this);
                handling.showAlertDialog("Rating & Feedback", "We would like to know your experience, please give us your feedback.");
            }
        }
    }

    @Override
    public void rateUsClick()
    {
        // Marked before opening the store, so the next back press exits without asking again.
        mSharedPref.rateusShowed(true);
        rateUs();
    }

    @Override
    public void cancelClick()
    {
        // Declining the rating still exits; the flag stays unset, so the next exit asks again.
        finish();
    }

    @Override
    public void okClick()
    {

    }

    private void rateUs()
    {
        try
        {
            // If no app handles the first store link, the second link is tried instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketLink1)));
        }
        catch (ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketLink2)));
        }
    }

    private void moreApps()
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.moreAppsLink)));

    }

    private void shareApp()
    {
        // Plain-text share of the fixed subject and message through a chooser titled Share via.
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, Constants.shareSubject);
        i.putExtra(android.content.Intent.EXTRA_TEXT, Constants.shareMessage);
        startActivity(Intent.createChooser(i, "Share via"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // Only records the target; the screen opens from adClosed() or adFailed() after the
        // interstitial. Example: in the first category (index 0) a tap on row 2 opens
        // VideosListActivity with INDEX 2.
        mItemPos = position;
        mOpenActivity = true;
        mIndexSelected = mSelectedItemIndex + 1;
        mGoogleAds.showInterstitialAds(false);

    }

    @Override
    public void adLoaded()
    {

    }

    @Override
    public void adClosed()
    {

        // Requests the next interstitial before opening the screen, so one is loading for the next
        // tap.
        mGoogleAds.callInterstitialAds(false);
        openActivity();

    }


    @Override
    public void adFailed()
    {

        // A failed ad is retried after 30000 ms (30 s), skipped if the activity is paused at that
        // moment; the pending screen still opens at once, so a failed ad doesn't block the user.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (!isBreakAd)
                    mGoogleAds.callInterstitialAds(false);
            }
        }, 30000);

        if (mOpenActivity) openActivity();
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        isBreakAd = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        isBreakAd = false;

        // Loads an interstitial on each return if none is ready.
        if (!mGoogleAds.isInterstitialAdLoaded())
            mGoogleAds.callInterstitialAds(false);

        // On later resumes the stored category is checked again and passed through
        // onNavigationItemSelected(), which rebuilds the list only if its id differs from
        // mSelectedItemId.
        if (!mFirstOpen)
        {
            mNavigationView.getMenu().getItem(mSelectedItemIndex).setChecked(true);
            onNavigationItemSelected(mNavigationView.getMenu().getItem(mSelectedItemIndex));
        }

        mFirstOpen = false;
    }


    public void showFavoriteVideos()
    {

        // Opens the favorites database only to see whether any record exists; a null or empty
        // cursor gives a toast instead of the favorites screen.
        DBManager dbManager = new DBManager(this);
        dbManager.open();
        Cursor c = dbManager.getAllRecords();
        if (c != null)
        {
            if (c.moveToFirst())
            {
                launchActivity(FavoritesVideoListActivity.class);
            }
            else
            {
                Constants.showToast(this, "No Favorite Videos Added!");
            }
            c.close();
        }
        else
            Constants.showToast(this, "No Favorite Videos Added!");
        // The database is closed on both paths, after the cursor is done.
        dbManager.close();
    }

    public void showOptionDialog()
    {

        // The dialog edits mShowNotification as a pending choice; only OK writes it to SharedPref.
        OptionDialogClickListener dialogClick = new OptionDialogClickListener()
        {
            @Override
            public void cancelClick()
            {
                // Cancel drops the pending choice by reloading the stored one.
                mShowNotification = mSharedPref.chkWeekly();
            }

            @Override
            public void okClick()
            {
                // Nothing is saved or logged when the choice matches the stored value. Example:
                // stored on, option 1 picked, OK: the value becomes off, the alarm is cancelled
                // and Off is logged.
                if (mSharedPref.chkWeekly() != mShowNotification)
                {
                    mSharedPref.setWeekly(mShowNotification);
                    String action = "";
                    if (mShowNotification)
                    {
                        action = "On";
                        Constants.cancelAlarm(MainActivity.this);
                        Constants.setAlarmEveryDay(MainActivity.this);
                    }
                    else
                    {
                        action = "Off";
                        Constants.cancelAlarm(MainActivity.this);
                    }

                    // Log the notification setting change
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, action);
                    ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                }
            }

            @Override
            public void optionSelect(int optionPosition)
            {
                // Option 0 turns notifications on, any other turns them off
                mShowNotification = optionPosition == 0;
            }
        };

        AppExceptionHandling handling = new AppExceptionHandling(this, dialogClick);
        // The dialog is given the current choice to show.
        handling.showOptionDialog(mShowNotification);


    }

}
