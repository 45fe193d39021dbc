/* Stand-in for the RongCloud IM SDK (io.rong): no IM server; own code, written from the app's callers. */
package io.rong.imlib;

/**
 * Types of the IM client that the app names: the connect callback, a friend's user info, and incoming
 * messages (see io.rong.imkit.RongIM#deliver).
 */
public class RongIMClient {

	private RongIMClient() {
	}

	/**
	 * Answer of RongIM.connect, given on the main looper.
	 */
	public interface ConnectCallback {

		void onSuccess(String userId);

		void onError(ErrorCode errorCode);

		enum ErrorCode {
			/**
			 * This is the only code here, while the SDK's enum lists more failure kinds.
			 */
			TOKEN_INCORRECT
		}
	}

	/**
	 * A user as the IM side shows it: id, name and portrait address.
	 */
	public static class UserInfo {

		private final String userId;
		private final String name;
		/**
		 * Kept without a getter, while the SDK's UserInfo exposes getPortraitUri.
		 */
		private final String portraitUri;

		public UserInfo(String userId, String name, String portraitUri) {
			this.userId = userId;
			this.name = name;
			this.portraitUri = portraitUri;
		}

		public String getUserId() {
			return userId;
		}

		public String getName() {
			return name;
		}

	}

	/**
	 * Base of what a message carries.
	 */
	public static abstract class MessageContent {
	}

	/**
	 * An incoming message: who sent it, to whom, and its content.
	 */
	public static class Message {

		private final String senderUserId;
		/**
		 * No getter here, unlike the SDK's getTargetId.
		 */
		private final String targetId;
		private final MessageContent content;

		public Message(String senderUserId, String targetId, MessageContent content) {
			this.senderUserId = senderUserId;
			this.targetId = targetId;
			this.content = content;
		}

		public String getSenderUserId() {
			return senderUserId;
		}

		public MessageContent getContent() {
			return content;
		}
	}

	/**
	 * Told of each delivered message on the main looper; left is how many more are waiting.
	 */
	public interface OnReceiveMessageListener {

		void onReceived(Message message, int left);
	}
}
