/*
 * Like ChatContext, a singleton that App creates on the application context. It takes effect only
 * once setOtherListener registers it with RongIM. From then on onReceived ignores everything but
 * contact requests and turns each one into a new agreedActivity screen carrying the sender, the
 * source user and the message text.
 */
package com.lannero.activity;

import android.content.Context;
import android.content.Intent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.message.ContactNotificationMessage;

/**
 * Listens for messages from the IM service once a user is connected. A friend request opens
 * agreedActivity, where the user accepts or refuses it.
 */
public class RongCloudEvent implements RongIMClient.OnReceiveMessageListener {

	private static RongCloudEvent self;

	/**
	 * Application context, so starting activities from it needs a new task.
	 */
	private Context context;

	private RongCloudEvent(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		self = new RongCloudEvent(context.getApplicationContext());
	}

	public static RongCloudEvent getInstance() {
		return self;
	}

	/**
	 * Called after each successful connect.
	 */
	public void setOtherListener() {
		RongIM.getInstance().setReceiveMessageListener(this);
	}

	@Override
	public void onReceived(RongIMClient.Message message, int left) {
		// Every other message type is ignored here.
		if (message.getContent() instanceof ContactNotificationMessage) {
			ContactNotificationMessage contact = (ContactNotificationMessage) message
					.getContent();
			if (ContactNotificationMessage.CONTACT_OPERATION_REQUEST.equals(contact
					.getOperation())) {
				// title2 is the name of the user who asks; agreedActivity sends it back as userA.
				Intent intent = new Intent(context, agreedActivity.class);
				// Required when starting an activity from a non-activity context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("title1", message.getSenderUserId());
				intent.putExtra("title2", contact.getSourceUserId());
				intent.putExtra("title3", contact.getMessage());
				context.startActivity(intent);
			}
		}
	}
}
