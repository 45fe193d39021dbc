/*
 * Shows the page named by the intent's url extra in a WebView that fills the screen, with
 * JavaScript on and the smallest text size. The back key steps back through the page history
 * first, and closes the screen only when there is nothing left to go back to.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

public class WebViewGree extends Activity{
		private WebView webview;
		private String url; 
		
		@SuppressLint("SetJavaScriptEnabled")
		public void onCreate(Bundle savedInstanceState) 
		{ 

		super.onCreate(savedInstanceState);
		url=getIntent().getStringExtra("url");

		webview=new WebView(this);
		
		

		webview.getSettings().setJavaScriptEnabled(true); 
		//加载需要显示的网页 
		webview.loadUrl(url); 
		webview.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
		
		setContentView(webview);
		} 
		
		@Override
		protected void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		}
		
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
		
		public boolean onKeyDown(int keyCode, KeyEvent event) { 

		//覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法，捕捉按钮的处理 

		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) { 

		webview.goBack(); 

		                                       //返回前一个页面 
		return true; 
		} else if (keyCode == KeyEvent.KEYCODE_BACK) { 
		finish();
		return false; 
		} 
		return super.onKeyDown(keyCode, event);

		} 
		

}
