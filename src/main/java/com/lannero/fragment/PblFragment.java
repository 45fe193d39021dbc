/*
 * Shows one exhibition's pictures in a grid. onCreate reads the Info from the launching intent,
 * stores its id in the static ART_ID and constructs an Imagess with the handler below. That
 * handler gets a Message whose obj is a list of Addd items. It installs an adapter that loads each
 * item's picture URL into an ImageView.
 */
package com.lannero.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.iyishua.R;
import com.lannero.bean.Addd;
import com.lannero.bean.Info;
import com.lannero.utils.AppManager;
import com.lannero.utils.Imagess;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PblFragment extends Activity {
	public static  String LOGIN_URL = "http://android.service.example/oneartshow";
	
	public Info info;
	public static String ART_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.fr_image_grid);
		AppManager.getAppManager().addActivity(this);
		Intent intent = getIntent();
		// The intent must carry extras with an info entry; otherwise this line or the next throws
		// NullPointerException.
		info = (Info) intent.getExtras().get("info");
		ART_ID=String.valueOf(info.getArtshowId());
		super.onCreate(savedInstanceState);
		new Imagess(handler);
	}

	/** Imagess sends the exhibition's pictures: show them in the grid. */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			((GridView) findViewById(R.id.gridview)).setAdapter(new ArrayAdapter<Addd>(PblFragment.this, 0, (ArrayList<Addd>) msg.obj) {
				public View getView(int position, View convertView, ViewGroup parent) {
					// A recycled view is reused instead of allocating a new ImageView; the
					// resource id 0 given to ArrayAdapter is never inflated because getView is
					// overridden.
					ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
					image.setAdjustViewBounds(true);
					ImageLoader.getInstance().displayImage(getItem(position).getPic(), image);
					return image;
				}
			});
		}
	};

}
