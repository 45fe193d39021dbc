package com.lannero.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.iyishua.R;
import com.lannero.bean.Info;
import com.lannero.utils.AppManager;

public class PblFragment extends Activity {
	public static  String LOGIN_URL = "http://android.service.example/oneartshow";
	
	public Info info;
	public static String ART_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.fr_image_grid);
		AppManager.getAppManager().addActivity(this);
		Intent intent = getIntent();
		info = (Info) intent.getExtras().get("info");
		ART_ID=String.valueOf(info.getArtshowId());
		super.onCreate(savedInstanceState);
	}

}
