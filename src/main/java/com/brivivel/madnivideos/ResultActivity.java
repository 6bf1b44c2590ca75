/*
 * Shows the photo held in Constants.userImage under an overlay frame chosen from a horizontal list
 * of drawables, and lets the user save or share the combined picture. initViews() loads the frame
 * array, starts on its first entry and finishes at once if there is no photo; onSelected() swaps
 * the frame when the FlagsAdapter reports a tap. Save and share both render the holder layout to a
 * bitmap: save hands it to Utility.saveTempFile() and closes the screen on success, while share
 * writes a PNG to the public Pictures folder and sends it through a FileProvider uri. The shared
 * file is kept until the next share or onDestroy().
 */
package com.brivivel.madnivideos;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivivel.adapter.FlagsAdapter;
import com.brivivel.helper.GoogleAds;
import com.brivivel.utils.Utility;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class ResultActivity extends BaseActivity implements FlagsAdapter.iSelection
{

    @BindView(R.id.my_photo_imgv)
    ImageView mMyPhoto_imgv;
    @BindView(R.id.logo_imgv)
    ImageView mLogo_imgv;
    @BindView(R.id.holder_rl)
    RelativeLayout mHolder_rl;
    @BindView(R.id.flags_rv)
    RecyclerView mFlags_rv;

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * Frame drawables from selfie_data_array, indexed by adapter position and recycled in
     * onDestroy().
     */
    private TypedArray mFlags_arr;

    /**
     * Last PNG written for sharing, null before the first share; deleteSharedImage() removes it.
     */
    private File mSharedImageFile = null;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_result;
    }

    @Override
    protected void setListeners()
    {

    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        mContext = this;

    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        // The toolbar's back icon goes through onBackPressed(), the same as the system back key.
        if (mToolBar != null)
        {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(getString(R.string.selfie_label));
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onBackPressed();
                }
            });
        }


        mGoogleAds = new GoogleAds(mContext, mAdView);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Selfie Result Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mFlags_rv.setLayoutManager(linearLayoutManager);
        // Obtained before the photo check, so the array exists for the recycle() in onDestroy()
        // even when the screen finishes at once.
        mFlags_arr = getResources().obtainTypedArray(R.array.selfie_data_array);
        FlagsAdapter flagsAdapter = new FlagsAdapter(mContext, mFlags_arr);
        flagsAdapter.setSelectionInterface(this);
        mFlags_rv.setAdapter(flagsAdapter);


        if (Constants.userImage != null)
        {
            mMyPhoto_imgv.setImageBitmap(Constants.userImage);


            //Apply the default frame
            mLogo_imgv.setImageResource(mFlags_arr.getResourceId(0, -1));
        }
        else
        {
            // Without a photo there is nothing to frame, so the screen shows an error and closes.
            Constants.showToast(mContext, "Error Occurred, Please try again!");
            finish();
        }

    }

    @Override
    public void onSelected(int pos)
    {
        // getResourceId returns -1 when the entry at pos is not a resource.
        mLogo_imgv.setImageResource(mFlags_arr.getResourceId(pos, -1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId())
        {
            case R.id.action_share:
                shareBitmap();
                return true;

            case R.id.action_save:
                saveImage();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private void saveImage()
    {

        // Renders the whole holder, photo plus frame, into one bitmap.
        Bitmap bitmap = Utility.getBitmapFromView(mHolder_rl);
        int saveResult = 0;
        if (bitmap != null)
        {
            // The current time in milliseconds keeps each saved name distinct, as
            // frame-<millis>.png.
            String fileName = "frame-" + Calendar.getInstance().getTimeInMillis() + ".png";

            saveResult = Utility.saveTempFile(mContext, fileName, bitmap);
        }

        // saveResult stays 0 when rendering gives no bitmap and is 0 when the save reports
        // failure; any other value counts as saved and closes the screen.
        if (saveResult == 0)
        {
            Constants.showToast(mContext, "Unable to save  image. Please try again.");

        }
        else
        {
            Constants.showToast(mContext, "Image Saved");
            finish();
        }


    }

    private void shareBitmap()
    {
        Bitmap bitmap = Utility.getBitmapFromView(mHolder_rl);
        if (bitmap != null)
        {
            try
            {
                // Removes the previous share file first, so at most one from this screen stays on
                // disk.
                deleteSharedImage();
                // Save a temporary copy to the public pictures folder for sharing
                String fileName = "frame-" + Calendar.getInstance().getTimeInMillis() + ".png";
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + fileName;
                mSharedImageFile = new File(path);

                FileOutputStream fos = new FileOutputStream(mSharedImageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

                // Readable by all users, not just the owner.
                mSharedImageFile.setReadable(true, false);
                Uri uri = FileProvider.getUriForFile(mContext, Constants.FILE_AUTHORITY, mSharedImageFile);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Let the receiving app read the FileProvider uri
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sharingIntent.setType("image/png");
                startActivity(sharingIntent);

                // Returning here skips the error toast below, which a null bitmap or any exception
                // reaches.
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        Constants.showToast(mContext, "Error Occurred, Please try again!");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mFlags_arr.recycle();

        // Removes the last shared file when the screen goes away.
        deleteSharedImage();
    }

    private void deleteSharedImage()
    {
        // Delete the temporary shared image
        if (mSharedImageFile != null)
        {
            mSharedImageFile.delete();
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

}
