/*
 * Shows text as a Toast from any thread. Each call starts a thread that posts to a Handler on the
 * main looper. The posted task reuses one static Toast and changes its text and duration, so a new
 * message replaces the one on screen instead of queueing behind it.
 */
package com.lannero.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具类
 *
 * 显示各种弹出信息 Toast
 *
 */

public final class ToastUtil {

	static Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Created from the Context of the first call and then kept, so the Context passed by later
	 * calls is not used.
	 */
	static Toast toast = null;

	static Object synObj = new Object();

	public static void showMessage(final Context act, final String msg_content) {

		showMessages(act, msg_content);
	}

	public static void showMessage(final Context act, final String msg_content,
                                   final int duration) {

		showMessages(act, msg_content, duration);

	}

	private static void showMessages(final Context act, final String msg) {

		new Thread(new Runnable() {

			public void run() {

				handler.post(new Runnable() {

					public void run() {

						synchronized (synObj) {

							if (toast != null) {

								toast.setText(msg);
								// The two-argument form always resets to Toast.LENGTH_SHORT, even
								// if an earlier call set a longer duration.
								toast.setDuration(Toast.LENGTH_SHORT);

							} else {

								toast = Toast.makeText(act, msg,

								Toast.LENGTH_SHORT);

							}

							toast.show();

						}

					}

				});

			}

		}).start();

	}

	private static void showMessages(final Context act, final String msg,

	final int duration) {

		new Thread(new Runnable() {

			public void run() {

				handler.post(new Runnable() {

					public void run() {

						synchronized (synObj) {

							if (toast != null) {

								toast.setText(msg);
								toast.setDuration(duration);

							} else {

								toast = Toast.makeText(act, msg,

								duration);

							}

							toast.show();

						}

					}

				});

			}

		}).start();

	}
}
