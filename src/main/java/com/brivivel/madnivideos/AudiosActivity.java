package com.brivivel.madnivideos;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivivel.helper.GoogleAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;

/**
 * Plays the MP3 section's track INDEX: its title from mp_label_array, its audio from the same
 * position of mp_data_array. The player is released when the screen closes.
 */
public class AudiosActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private MediaPlayer mPlayer;
    private Button mPlayButton;
    private ProgressBar mProgressBar;
    private String mTitle, mUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_audios;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        int index = getIntent().getExtras().getInt("INDEX", 0);
        mTitle = getResources().getStringArray(R.array.mp_label_array)[index];
        mUrl = getResources().getStringArray(R.array.mp_data_array)[index];
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(getString(R.string.mp3_qawwalis_label));

        mGoogleAds = new GoogleAds(mContext, findViewById(R.id.adView));

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Audio Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        mPlayButton = findViewById(R.id.btn_play);
        mProgressBar = findViewById(R.id.progress_bar);
        mPlayButton.setEnabled(false);

        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(mUrl);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    protected void setListeners() {
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    mPlayButton.setText(R.string.play);
                } else {
                    mPlayer.start();
                    mPlayButton.setText(R.string.pause);
                }
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mProgressBar.setVisibility(View.GONE);
        mPlayButton.setEnabled(true);
        mPlayer.start();
        mPlayButton.setText(R.string.pause);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        mProgressBar.setVisibility(View.GONE);
        Constants.showToast(this, getString(R.string.went_wrong));
        return true;
    }

    @Override
    protected void onDestroy() {
        mPlayer.release();
        mPlayer = null;
        super.onDestroy();
    }
}
