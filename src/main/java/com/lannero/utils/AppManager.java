/*
 * Holds one process-wide stack of activities. addActivity pushes each activity at most once, and
 * AppExit pops them all, finishing any that are not already finishing, most recent first.
 */
package com.lannero.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Keeps the activities that registered themselves, so that logging out can close them all.
 */
public class AppManager {

	private static AppManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	/**
	 * Created on the first call; later calls return the same instance.
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		// contains compares by equals, so registering the same activity twice leaves one entry.
		if (!activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	/**
	 * 结束所有已添加的Activity; the process keeps running.
	 */
	public void AppExit(Context context) {
		// Popping empties the stack, so only this method removes entries. A second AppExit does
		// nothing until activities are added again.
		while (!activityStack.isEmpty()) {
			Activity activity = activityStack.pop();
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
