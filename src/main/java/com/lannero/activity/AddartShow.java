/*
 * Static screen with no fields or listeners: after the superclass restores saved state, onCreate
 * inflates the layout and returns.
 */
package com.lannero.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.iyishua.R;

/**
 * Only shows the add_artshow layout (添加画展) and has no behaviour of its own.
 */
public class AddartShow extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_artshow);
	}
}
