/*
 * Shows the download_app layout and does nothing more: no fields, listeners or requests.
 */
package com.lannero.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.iyishua.R;

public class DownloadActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_app);
	}
}
