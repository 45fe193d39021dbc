/*
 * Template start-up for plain Activity subclasses; listeners are attached in initListeners before
 * initData runs, so data loading may already rely on views and handlers being wired.
 */
package com.lannero.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Runs setContentView, initViews, initListeners and initData in that order.
 */
public abstract class BasesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		initViews();
		initListeners();
		initData();
	}

	public abstract void setContentView();

	public abstract void initViews();

	public abstract void initListeners();

	public abstract void initData();
}
