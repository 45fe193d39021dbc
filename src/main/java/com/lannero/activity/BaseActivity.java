/*
 * Fixes the start-up order for subclasses: the layout is set first, so findViewById in initView
 * works, and initData runs last, when the views already exist.
 */
package com.lannero.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Sets the layout that setContentViewResId names, then runs initView and initData.
 */
public abstract class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(setContentViewResId());
		initView();
		initData();
	}

	protected abstract int setContentViewResId();

	protected abstract void initView();

	protected abstract void initData();
}
