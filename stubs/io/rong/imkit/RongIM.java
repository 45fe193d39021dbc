/* Stand-in for the RongCloud IM SDK (io.rong): no IM server; own code, written from the app's callers. */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import io.rong.imlib.RongIMClient;

/**
 * The IM entry point without an IM server: connect accepts any non-empty token (the token stands for
 * the user id), a private chat is only recorded and announced, and incoming messages are whatever is
 * handed to {@link #deliver}. Every answer comes on the main looper.
 */
public class RongIM {

	private static final RongIM INSTANCE = new RongIM();

	private RongIMClient.OnReceiveMessageListener receiveMessageListener;
	private String lastChatTargetId;

	private RongIM() {
	}

	public static RongIM getInstance() {
		return INSTANCE;
	}

	public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(token)) {
					callback.onError(RongIMClient.ConnectCallback.ErrorCode.TOKEN_INCORRECT);
				} else {
					callback.onSuccess(token);
				}
			}
		});
	}

	public void startPrivateChat(Context context, String targetId, String title) {
		lastChatTargetId = targetId;
		// Rong's SDK opens a conversation screen here instead of showing a toast.
		Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
	}

	public String getLastChatTargetId() {
		return lastChatTargetId;
	}

	public void setReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
		receiveMessageListener = listener;
	}

	/**
	 * Hands the app an incoming message, as the IM server would.
	 */
	public void deliver(final RongIMClient.Message message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (receiveMessageListener != null) {
					// left is fixed at 0 because each deliver posts a single message; the SDK
					// counts the ones still queued.
					receiveMessageListener.onReceived(message, 0);
				}
			}
		});
	}
}
