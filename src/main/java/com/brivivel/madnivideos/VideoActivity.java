package com.brivivel.madnivideos;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivivel.helper.DBManager;
import com.brivivel.helper.GoogleAds;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Plays the video VID on its embed page under its title VTITLE; the toolbar action adds it to or
 * removes it from the favourites.
 */
public class VideoActivity extends BaseActivity {

    private WebView mWebView;
    private DBManager mDbManager;
    private String mVID, mVideoTitle, mVideoThumb;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        mVID = bundle.getString("VID");
        mVideoTitle = bundle.getString("VTITLE");
        mVideoThumb = bundle.getString("VTHUMB");
        mDbManager = new DBManager(this);
        mDbManager.open();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(mVideoTitle);

        mGoogleAds = new GoogleAds(mContext, findViewById(R.id.adView));

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Video Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(getString(R.string.video_embed_url) + mVID);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_favorite).setTitle(mDbManager.hasRecord(mVID) ? R.string.remove_favorite : R.string.add_favorite);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_favorite)
            return super.onOptionsItemSelected(item);

        if (mDbManager.hasRecord(mVID)) {
            mDbManager.deleteRecord(mVID);
            Constants.showToast(this, "Removed from Favorites");
        } else {
            mDbManager.insertRecord(mVID, mVideoTitle, mVideoThumb);
            Constants.showToast(this, "Added to Favorites");
        }
        invalidateOptionsMenu();
        return true;
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        mDbManager.close();
        super.onDestroy();
    }
}
