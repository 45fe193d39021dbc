/*
 * Shows a grid of artwork images for one category chosen by the caller. The intent's text extra
 * picks the category, which sets the screen title and the public static LOGIN_URL. An unknown
 * value keeps the general works address and leaves the title unset. An Images object is built with
 * a handler that receives the loaded items and installs a grid adapter, which draws each item's
 * picture with ImageLoader.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.bean.Addd;
import com.lannero.utils.Images;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class artWork_search_activity extends Activity implements
		View.OnClickListener {

	private ImageView back;
	private TextView title;
	/**
	 * Static and public, so the chosen address outlives this screen. For that reason, closing the
	 * screen with the back icon or the back key resets it to the general address.
	 */
	public static String LOGIN_URL = "http://android.gallery.example/works";
	String text;
	
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		text = intent.getStringExtra("text");
		setContentView(R.layout.artwork_layout);
		back = (ImageView) findViewById(R.id.artwork_back);
		title = (TextView) findViewById(R.id.artwork_titles);
		// The text extra must be present; if it is missing, equals throws here.
		if (text.equals("国画")) {
				LOGIN_URL = "http://android.gallery.example/guohua";
				title.setText("国画");
				
			} else if (text.equals("油画")) {
				LOGIN_URL = "http://android.gallery.example/youhua";
				title.setText("油画");
				
			} else if (text.equals("书法")) {
				LOGIN_URL = "http://android.gallery.example/shufa";
				title.setText("书法");
				
			} else if (text.equals("版画")) {
				LOGIN_URL = "http://android.gallery.example/banhua";
				title.setText("版画");
				
			} else if (text.equals("雕塑")) {
				LOGIN_URL = "http://android.gallery.example/diaosu";
				title.setText("雕塑");
				
			} else if (text.equals("水彩")) {
				LOGIN_URL = "http://android.gallery.example/shuicai";
				title.setText("水彩");
				
			} else if (text.equals("当代水墨")) {
				LOGIN_URL = "http://android.gallery.example/ddsm";
				title.setText("当代水墨");
				
			} else {
				LOGIN_URL = "http://android.gallery.example/works";
			}
		setClickListener();
		final GridView grid = (GridView) findViewById(R.id.gridview);
		new Images(new Handler() {
			public void handleMessage(Message msg) {
				// msg.obj must be an ArrayList of Addd. The layout id 0 is never inflated, because
				// getView is overridden.
				grid.setAdapter(new ArrayAdapter<Addd>(artWork_search_activity.this, 0, (ArrayList<Addd>) msg.obj) {
					public View getView(int position, View convertView, ViewGroup parent) {
						// Recycled cells are always ImageViews created in this method, so the cast
						// holds.
						ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
						ImageLoader.getInstance().displayImage(getItem(position).getPic(), image);
						return image;
					}
				});
			}
		});
		}
			

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void setClickListener() {
		back.setOnClickListener(this);
	}
	
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.artwork_back:
			finish();
			LOGIN_URL = "http://android.gallery.example/works";
			break;
		
		}
		
	}
	


	public boolean onKeyDown(int keyCode, KeyEvent event) { 

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			LOGIN_URL = "http://android.gallery.example/works";
		}
		
		return super.onKeyDown(keyCode, event); 
		} 



}
