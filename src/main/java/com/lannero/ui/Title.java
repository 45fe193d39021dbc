/*
 * A RelativeLayout title bar that inflates R.layout.title_xml into itself from every constructor,
 * then exposes setText for the title text view.
 */
package com.lannero.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.iyishua.R;

public class Title extends RelativeLayout {
	private TextView text;
	private RelativeLayout layout=null;
	private ImageView back;

	public Title(Context context) {
		super(context);
		intiView(context);
	}

	public Title(Context context, AttributeSet attrs) {
		super(context, attrs);
		intiView(context);
	}

	public Title(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		intiView(context);
	}

	

	/**
	 * 初始化控件
	 * @param context
	 */
	private void intiView(Context context) {
		// Field initializers run just before intiView is called, so layout is always null here.
		// Inflating with this as root attaches the views and returns this, which is why the
		// RelativeLayout cast holds.
		if(layout ==null){
			layout=(RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.title_xml, this);	
		}
		text = (TextView) layout.findViewById(R.id.titles_text);
		back = (ImageView) layout.findViewById(R.id.titles_backs);
	}
	/**
	 * 设置标题
	 * @param title
	 */
	public void setText(String title){
		text.setText(title);
	}
	
}
