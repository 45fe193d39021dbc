/*
 * Shared helpers for the Robolectric tests. start brings up the local backend and a GPS fix, and
 * login stores the user id the screens read. post talks to the backend over real HTTP, waitFor and
 * settle pump the main looper in real time so background requests can post back, and texts walks a
 * view tree.
 */
package com.lannero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.activity.ChatContext;
import com.lannero.bean.Info;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Test helper: starts the backend replacement once per JVM and waits for its answers. */
public final class TestSupport {
	/** A position inside the seed data's city. */
	public static final double LAT = 39.915, LNG = 116.404;

	private TestSupport() {
	}

	public static void start() {
		backend.Server.start();
		// Called from each test's setUp, so every case starts at LAT, LNG even if an earlier one
		// moved the position.
		setLocation(LAT, LNG);
	}

	public static void setLocation(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider gets this fix.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** Acts as the logged-in user with this id (the prefs the screens read). */
	public static void login(String userId) {
		// commit() writes synchronously, so the id is stored before the next screen reads it.
		ChatContext.getInstance().getSharedPreferences().edit().putString("USER_ID", userId).commit();
	}

	/** POSTs a form (name, value, ...) to the backend replacement and returns the body. */
	public static String post(String url, String... form) {
		try {
			StringBuilder body = new StringBuilder();
			// Arguments alternate name and value. Names go in raw and values are URL-encoded as
			// UTF-8, so ("a", "x y") gives a=x+y. An odd count fails on form[i + 1] and surfaces
			// as RuntimeException.
			for (int i = 0; i < form.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			// setDoOutput(true) makes HttpURLConnection send the request as a POST instead of a
			// GET.
			c.setDoOutput(true);
			OutputStream out = c.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = c.getInputStream();
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// body as one token. An empty body throws NoSuchElementException, wrapped below.
			String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			return answer;
		} catch (Exception e) {
			// Every failure, network or parsing, comes out as RuntimeException, so callers need no
			// throws clause.
			throw new RuntimeException(e);
		}
	}

	/** The exhibition with this artshowId, as the backend lists it from the test position. */
	public static Info show(int artshowId) {
		// Always asks for exhibitions around LAT and LNG, whatever position a case set. It returns
		// the first entry whose artshowId matches.
		ArrayList<Info> all = new Gson().fromJson(post("http://android.service.example/artshow",
				"nlatitude", String.valueOf(LAT), "nlontitude", String.valueOf(LNG)),
				new TypeToken<ArrayList<Info>>() {
				}.getType());
		for (Info info : all) {
			if (info.getArtshowId() == artshowId) {
				return info;
			}
		}
		throw new AssertionError("no exhibition " + artshowId);
	}

	/** Runs the main looper until the condition holds (background HTTP answers post back to it). */
	public static void waitFor(Callable<Boolean> condition) {
		// A 10 s wall-clock budget, checked after each try, so a slow condition is still tried at
		// least once.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				// Idling before each check runs callbacks that background threads posted
				// meanwhile. The 20 ms sleep gives those threads time to work.
				shadowOf(Looper.getMainLooper()).idle();
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting");
				}
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			// A timeout passes through as a test failure. Exceptions from the condition or an
			// interrupted sleep become RuntimeException.
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Lets background work finish for a while, idling the main looper. */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// Unlike waitFor, this always waits the full time unless interrupted.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		// A last idle runs anything posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the shown text views under a view. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	private static void collect(View view, List<String> out) {
		// A view that is not VISIBLE skips its whole subtree. The walk is depth-first, with a
		// view's own text before its children's.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			// Empty texts are left out, so blank fields add nothing.
			if (t != null && t.length() > 0) {
				out.add(t.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
