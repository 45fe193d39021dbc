/* Stand-in for the RongCloud IM SDK (io.rong): no IM server; own code, written from the app's callers. */
package io.rong.message;

import io.rong.imlib.RongIMClient;

/**
 * Content of a contact message, such as a friend request (operation CONTACT_OPERATION_REQUEST)
 * from sourceUserId to targetUserId with a note.
 */
public class ContactNotificationMessage extends RongIMClient.MessageContent {

	public static final String CONTACT_OPERATION_REQUEST = "Request";

	private final String operation;
	private final String sourceUserId;
	/**
	 * No getter here, unlike the SDK's getTargetUserId.
	 */
	private final String targetUserId;
	private final String message;

	public ContactNotificationMessage(String operation, String sourceUserId, String targetUserId,
			String message) {
		this.operation = operation;
		this.sourceUserId = sourceUserId;
		this.targetUserId = targetUserId;
		this.message = message;
	}

	public String getOperation() {
		return operation;
	}

	public String getSourceUserId() {
		return sourceUserId;
	}

	public String getMessage() {
		return message;
	}
}
