/*
 * Shows the bus route text of the Info passed under "info": setContentView reads it from the
 * intent and initData puts its busway into the text view.
 */
package com.lannero.activity;

import android.content.Intent;
import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.bean.Info;
import com.lannero.utils.AppManager;

/**
 * @ClassName:Gjactivity
 * @Description:公交到站
 * @PackageName:com.lannero.activity
 */

public class Gjactivity extends BasesActivity {
	private TextView tv;
	private Info info;

	@Override
	public void setContentView() {
		setContentView(R.layout.xq_gj);
		AppManager.getAppManager().addActivity(this);
		Intent intent = getIntent();
		// The extras must carry "info"; without them this line fails.
		info = (Info) intent.getExtras().get("info");
	}

	@Override
	public void initViews() {
		tv = (TextView) findViewById(R.id.xq_gi_tex);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		tv.setText(info.getBusway());
	}
}
