/*
 * Drives the app under Robolectric from launch to a picture. open builds a fully set-up activity
 * from an intent's component class. TestSupport.settle and waitFor pump the main looper while
 * background answers arrive, and write draws the window into a bitmap and prints its visible
 * texts.
 */
package com.lannero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.iyishua.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): starts the backend replacement, launches the launcher activity the
 * manifest names (the login screen), lets the main looper settle, prints the screen's texts and writes
 * target/start.png. With -Dstart.account / -Dstart.password it types them into the form, taps 登录 and
 * shows the main screen that opens instead. Robolectric does not start the tabs' activities, so the
 * current tab's screen is started here and drawn into the tab content. The device position comes from
 * -Dstart.lat / -Dstart.lng.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		backend.Server.start();
		// Missing start.lat or start.lng falls back to TestSupport.LAT or LNG, and a malformed
		// value throws NumberFormatException. The fix is set before launch so the first screen
		// already sees it.
		TestSupport.setLocation(Double.parseDouble(System.getProperty("start.lat", String.valueOf(TestSupport.LAT))),
				Double.parseDouble(System.getProperty("start.lng", String.valueOf(TestSupport.LNG))));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The activity comes from the package's launch intent, not a fixed class, so the test
		// follows whichever activity the manifest declares.
		final Activity login = open(launch);
		TestSupport.settle(1000);
		String account = System.getProperty("start.account");
		// With no account, only the first screen is captured.
		if (account == null) {
			write(login, null);
			return;
		}
		((EditText) login.findViewById(R.id.et_username)).setText(account);
		((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("start.password", ""));
		login.findViewById(R.id.Login1).performClick();
		// The first toast is taken as the sign that the login answer came back. waitFor fails
		// after 10 s if none appears.
		TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		TestSupport.settle(1000);
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		Intent main = shadowOf(login).getNextStartedActivity();
		// If the login started no other activity, the login screen is captured as it stands,
		// message included.
		if (main == null) {
			write(login, null);
			return;
		}
		TabActivity activity = (TabActivity) open(main);
		// Robolectric's TabHost keeps the current tab's intent instead of starting it: start it here.
		Activity content = open(shadowOf(shadowOf(activity.getTabHost()).getCurrentTabSpec()).getContentAsIntent());
		TestSupport.settle(3000);
		// Robolectric's clock stands still: let the location stand-in's periodic fix come, as after 5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		TestSupport.settle(3000);
		write(activity, content);
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// setup() runs create, start, postCreate, resume and visible, so the view tree is laid out
		// and can be drawn.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** Prints the texts and writes the picture of the activity, with the tab's screen drawn into its tab content. */
	private static void write(Activity activity, Activity content) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps full colour and
		// alpha.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		if (content != null) {
			View frame = activity.findViewById(android.R.id.tabcontent);
			View inner = content.getWindow().getDecorView();
			// The tab screen's window was never laid out inside the tab frame. It is measured and
			// laid out EXACTLY to the frame's size before drawing.
			inner.measure(View.MeasureSpec.makeMeasureSpec(frame.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(frame.getHeight(), View.MeasureSpec.EXACTLY));
			inner.layout(0, 0, frame.getWidth(), frame.getHeight());
			for (String text : TestSupport.texts(inner)) {
				System.out.println(text);
			}
			// getLocationInWindow gives the frame's offset in the main window. Translating the
			// canvas by it paints the tab screen where the frame sits.
			int[] at = new int[2];
			frame.getLocationInWindow(at);
			canvas.translate(at[0], at[1]);
			inner.draw(canvas);
		}
		// The tab screen's texts print first, then those of the main window, which does not
		// contain the tab screen's views.
		for (String text : TestSupport.texts(root)) {
			System.out.println(text);
		}
		// The path is relative to the working directory. FileOutputStream throws
		// FileNotFoundException if the target directory does not exist.
		File png = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen written to " + png.getPath());
	}
}
