/*
 * Title-less activity that opens the store page of the app whose package id arrives in the LINK
 * extra, trying the market scheme first and falling back to the web store address if no app
 * handles it. It finishes as soon as it is paused, so it does not stay in the back stack.
 */
package com.brivivel.madnivideos;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

public class PushNotification extends Activity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String appLink = getIntent().getStringExtra("LINK");
		String url = "market://details?id=" + appLink;

		String url2 = "http://play.google.com/store/apps/details?id=" + appLink;
		try
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch (ActivityNotFoundException anfe)
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url2)));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		finish();
	}
}
