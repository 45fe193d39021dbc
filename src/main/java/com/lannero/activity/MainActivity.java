/*
 * Main screen: a TabHost with four tabs, each hosting its own activity, switched by a RadioGroup
 * whose buttons carry icons sized to the screen. The first tab shown depends on the portrait
 * LoginActivity saved under USER_PIC. On create it also asks Umeng to check for updates, and it
 * reports resume and pause to Umeng analytics.
 */
package com.lannero.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.lannero.utils.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import com.example.iyishua.R;

/**
 * 主界面
 *
 */
public class MainActivity extends TabActivity{
	private TabHost tabHost;
	private RadioButton add,myExam,message,setting;
	/**
	 * Icon height and width in pixels, chosen in onCreate from the screen size.
	 */
	private int heigh;
	private int with;
	private String userpic;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		AppManager.getAppManager().addActivity(this);
		//获取当前用户头像地址
		WindowManager wm = this.getWindowManager();
		
		// This is empty when no login has saved a portrait.
		userpic = ChatContext.getInstance().getSharedPreferences().getString("USER_PIC", "");
		//设置图标大小
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		System.out.println("宽度"+width+"高度"+height);
		// A width of 480 gives 60px icons and 720 gives 80. A width of 1080 gives 120, except at a
		// height of exactly 1800, where it gives 100. Any other width uses 80, so a 1080x1920
		// screen gets 120x120 icons.
		if (width==480) {
			with=60;
			heigh=60;
		}else if (width==720) {
			with=80;
			heigh=80;
		}else if (width==1080) {
			with=120;
			heigh=120;
			if (height==1800) {
				with=100;
				heigh=100;
			}
		}else {
			with=80;
			heigh=80;
		}
		
		// The tags "1" to "4" are what the radio listener below uses to switch tabs.
		tabHost=getTabHost();
		Intent intent=new Intent().setClass(this, ExhibitionActivity.class);
		TabHost.TabSpec tabSpec=tabHost.newTabSpec("1").setIndicator("1").setContent(intent);
		tabHost.addTab(tabSpec);
		
		intent=new Intent().setClass(this,MyFoundActivity.class);
		tabSpec=tabHost.newTabSpec("2").setIndicator("2").setContent(intent);
		tabHost.addTab(tabSpec);
		
		intent=new Intent().setClass(this, MyFriendsActivity.class);
		tabSpec=tabHost.newTabSpec("3").setIndicator("3").setContent(intent);
		tabHost.addTab(tabSpec);
		
		intent=new Intent().setClass(this,UserActivity.class);
		tabSpec=tabHost.newTabSpec("4").setIndicator("4").setContent(intent);
		tabHost.addTab(tabSpec);
		 
		// A portrait equal to this fixed picture address opens the user tab at index 3; any other
		// value, including empty, opens the first tab.
		if ("http://pic.artsite.example/head200.png".equals(userpic)) {
			System.out.println(userpic+"AAAAAAAAAAAAAAAAAAAAAAAAAA");
			tabHost.setCurrentTab(3);
		}else {
			tabHost.setCurrentTab(0);
		}
		RadioGroup tabGroup=(RadioGroup)findViewById(com.example.iyishua.R.id.main_tab_group);
		add=(RadioButton)findViewById(com.example.iyishua.R.id.main_tab_addExam);
		myExam=(RadioButton)findViewById(com.example.iyishua.R.id.main_tab_myExam);
		message=(RadioButton)findViewById(com.example.iyishua.R.id.main_tab_message);
		setting=(RadioButton)findViewById(com.example.iyishua.R.id.main_tab_settings);
		// Only the settings button is checked here; when tab 0 is shown, the button state is
		// whatever the layout defines.
		if (tabHost.getCurrentTab()==3) {
			setting.setChecked(true);
		}
		
		Drawable drawableLeft=getResources().
				getDrawable(com.example.iyishua.R.drawable.homepage_but);
		// setCompoundDrawables uses the bounds set here, and each icon goes in the bottom slot of
		// its button.
		drawableLeft.setBounds(0, 0, with, heigh);
		
		add.setCompoundDrawables(null, null, null, drawableLeft);
		
		Drawable drawableLeft1=getResources().
				getDrawable(com.example.iyishua.R.drawable.artist_but);
		drawableLeft1.setBounds(0, 0, with, heigh);
		myExam.setCompoundDrawables(null, null, null, drawableLeft1);
		
		Drawable drawableLeft2=getResources().
				getDrawable(com.example.iyishua.R.drawable.exhibition_but);
		drawableLeft2.setBounds(0, 0, with, heigh);
		message.setCompoundDrawables(null, null, null, drawableLeft2);
		
		Drawable drawableLeft3=getResources().
				getDrawable(com.example.iyishua.R.drawable.user_but);
		drawableLeft3.setBounds(0, 0, with, heigh);
		setting.setCompoundDrawables(null, null, null, drawableLeft3);
		
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each radio id maps to a tab tag, and an unknown id leaves the current tab
				// unchanged.
				switch (checkedId) {
				case com.example.iyishua.R.id.main_tab_addExam:
					tabHost.setCurrentTabByTag("1");
					break;
				case com.example.iyishua.R.id.main_tab_myExam:
					tabHost.setCurrentTabByTag("2");
					break;
				case com.example.iyishua.R.id.main_tab_message:
					tabHost.setCurrentTabByTag("3");
					break;
				case com.example.iyishua.R.id.main_tab_settings:
					tabHost.setCurrentTabByTag("4");
					break;
				default:
					break;
				}
				
			}
		});
		//来自友盟更新
		UmengUpdateAgent.update(MainActivity.this);
	}	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Paired with the call in onPause so the analytics session covers the time this screen is
	    // in front.
	    MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
