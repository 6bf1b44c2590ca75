package com.brivivel.madnivideos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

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

    protected void launchActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    protected void launchActivity(Class<?> activityClass, Bundle extras) {
        startActivity(new Intent(this, activityClass).putExtras(extras));
    }
}
