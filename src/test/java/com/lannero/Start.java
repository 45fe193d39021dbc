package com.lannero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lannero.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the backend replacement, launches the launcher activity,
 * lets the main looper settle, prints the screen's texts and writes target/start.png.
 * Robolectric does not start the tabs' activities, so the current tab's screen is started here and
 * drawn into the tab content. The device position comes from -Dstart.lat / -Dstart.lng.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		backend.Server.start();
		TestSupport.setLocation(Double.parseDouble(System.getProperty("start.lat", String.valueOf(TestSupport.LAT))),
				Double.parseDouble(System.getProperty("start.lng", String.valueOf(TestSupport.LNG))));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Robolectric's TabHost keeps the current tab's intent instead of starting it: start it here.
		Intent tab = shadowOf(shadowOf(activity.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		Activity content = Robolectric.buildActivity(Class.forName(tab.getComponent().getClassName())
				.asSubclass(Activity.class), tab).setup().get();
		TestSupport.settle(3000);
		// Robolectric's clock stands still: let the location stand-in's periodic fix come, as after 5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		TestSupport.settle(3000);
		View root = activity.getWindow().getDecorView();
		View frame = activity.findViewById(android.R.id.tabcontent);
		View inner = content.getWindow().getDecorView();
		inner.measure(View.MeasureSpec.makeMeasureSpec(frame.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(frame.getHeight(), View.MeasureSpec.EXACTLY));
		inner.layout(0, 0, frame.getWidth(), frame.getHeight());
		for (String text : TestSupport.texts(inner)) {
			System.out.println(text);
		}
		for (String text : TestSupport.texts(root)) {
			System.out.println(text);
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		int[] at = new int[2];
		frame.getLocationInWindow(at);
		canvas.translate(at[0], at[1]);
		inner.draw(canvas);
		File png = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen written to " + png.getPath());
	}
}
