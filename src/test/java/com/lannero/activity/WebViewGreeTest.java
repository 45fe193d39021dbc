/*
 * Checks that WebViewGree loads its "url" extra into its WebView, and that only the back key
 * finishes the page.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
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
		// The WebView is the first child of the content frame, so it is the view the activity set
		// as its content.
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// Only back closes the page.
		page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(page.isFinishing());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
	}
}
