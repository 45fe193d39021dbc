/*
 * Runs once when the process starts, before any screen, so ChatContext.getInstance and
 * RongCloudEvent.getInstance return non-null everywhere afterwards; ImageLoader needs this init
 * before any displayImage call.
 */
package com.lannero.activity;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up what the screens take for granted: the shared ChatContext, the image loader and the
 * listener for IM messages.
 */
public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ChatContext.init(this);
		RongCloudEvent.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
