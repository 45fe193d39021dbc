/*
 * Static information screen: onCreate first lets Activity restore any saved state, then inflates
 * the layout, and nothing is loaded or listened to.
 */
package com.lannero.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.iyishua.R;

/**
 * Only shows the about_xml layout (关于) and has no behaviour of its own.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_xml);
	}
}
