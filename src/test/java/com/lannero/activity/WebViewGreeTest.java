package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lannero.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewGreeTest {
	@Test
	public void loadsTheUrlItIsGiven() {
		TestSupport.start();
		String url = "http://www.artsite.example/article/1";
		WebViewGree page = Robolectric.buildActivity(WebViewGree.class,
				new Intent(RuntimeEnvironment.getApplication(), WebViewGree.class).putExtra("url", url)).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
	}
}
