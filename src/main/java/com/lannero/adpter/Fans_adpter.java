/*
 * Adapter over a list it keeps by reference, so the caller's later changes show after
 * notifyDataSetChanged. Each getView call reuses or inflates a cell, sets the nickname and hands
 * the picture URL to the shared ImageLoader with the caller's display options.
 */
package com.lannero.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.bean.Fans;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid adapter that shows each fan's picture and nickname in a fans cell.
 */
public class Fans_adpter extends BaseAdapter {

	private ArrayList<Fans> fans;
	private Context context;
	private DisplayImageOptions option;

	public Fans_adpter(ArrayList<Fans> fans, Context context,
			DisplayImageOptions option) {
		super();
		this.fans = fans;
		this.context = context;
		this.option = option;
	}

	@Override
	public int getCount() {
		return fans.size();
	}

	@Override
	public Object getItem(int position) {
		return fans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused; only new ones are inflated, with parent used for layout
		// params but not attached.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fans,
					parent, false);
		}
		Fans fan = fans.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.fans_image);
		TextView name = (TextView) convertView.findViewById(R.id.fan_user);
		name.setText(fan.getNickname());
		// Loading happens asynchronously, and the options decide what shows in the meantime.
		ImageLoader.getInstance().displayImage(fan.getFans_pic(), image, option);
		return convertView;
	}
}
