/*
 * Uses the progress_dialog style and sets the dialog layout in the constructor. Callers then only
 * need show() and dismiss().
 */
package com.lannero.ui;

import android.app.Dialog;
import android.content.Context;

import com.example.iyishua.R;

/**
 * 加载中的等待框, the same dialog layout the screens build by hand.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.progress_dialog);
		setContentView(R.layout.dialog);
	}
}
