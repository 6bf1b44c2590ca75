package com.brivivel.madnivideos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brivivel.helper.AppExceptionHandling;
import com.brivivel.helper.GoogleAds;
import com.brivivel.sharedPreference.SharedPref;

/**
 * Common screen set-up: the window hook, the layout, the view bindings, then the data, views and
 * listeners hooks, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected SharedPref mSharedPref;
    protected AppExceptionHandling mExceptionHandling;
    protected GoogleAds mGoogleAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow();
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews(savedInstanceState);
        setListeners();
    }

    protected abstract int getLayoutResId();

    protected void configureWindow() {
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected void setListeners() {
    }

    /**
     * Makes the layout's toolbar the action bar, with title and a back arrow that goes back.
     */
    protected void initToolbar(CharSequence title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    protected void launchActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    protected void launchActivity(Class<?> activityClass, Bundle extras) {
        startActivity(new Intent(this, activityClass).putExtras(extras));
    }
}
