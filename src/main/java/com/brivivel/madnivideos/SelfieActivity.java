package com.brivivel.madnivideos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brivivel.helper.GoogleAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a photo with the camera or picks one from the gallery, then opens ResultActivity on it.
 */
public class SelfieActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_selfie;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(getString(R.string.selfie_label));

        mGoogleAds = new GoogleAds(mContext, findViewById(R.id.adView));

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Selfie Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasPermission(Manifest.permission.CAMERA, Constants.PERMISSIONS_REQUEST_CAMERA))
                    openCamera();
            }
        });
        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Constants.PERMISSIONS_REQUEST_STORAGE))
                    openGallery();
            }
        });
    }

    /**
     * True when granted; otherwise asks for it under requestCode and returns false.
     */
    private boolean hasPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }

    private void openCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constants.REQUEST_CAMERA);
    }

    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Constants.REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
            return;
        if (requestCode == Constants.PERMISSIONS_REQUEST_CAMERA)
            openCamera();
        else if (requestCode == Constants.PERMISSIONS_REQUEST_STORAGE)
            openGallery();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null)
            return;

        Bitmap bitmap = null;
        if (requestCode == Constants.REQUEST_CAMERA && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == Constants.REQUEST_GALLERY && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (bitmap != null) {
            Constants.userImage = bitmap;
            launchActivity(ResultActivity.class);
        } else {
            Constants.showToast(this, "Error Occurred, Please try again!");
        }
    }
}
