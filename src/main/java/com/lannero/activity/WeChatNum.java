/*
 * Static screen: onCreate restores saved state through the superclass and inflates the layout,
 * with nothing else loaded or wired.
 */
package com.lannero.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.iyishua.R;

/**
 * Only shows the wechat layout (微信公众号) and has no behaviour of its own.
 */
public class WeChatNum extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wechat);
	}
}
