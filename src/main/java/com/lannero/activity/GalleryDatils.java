/*
 * Shows the static exhibition detail layout and has no logic of its own.
 */
package com.lannero.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.iyishua.R;

/**
 * @ClassName:GalleryDatils
 * @Description:展览详情
 * @PackageName:com.lannero.activity
 */

public class GalleryDatils extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_details_xml);
	}

}
