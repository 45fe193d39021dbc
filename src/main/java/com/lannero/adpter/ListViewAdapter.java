/*
 * Turns each Info into one list row on demand. getView recycles rows and sets every field each
 * time, so reused rows never keep old text. The distance label picks kilometres or metres from the
 * computed distance, and the picture loads through the shared ImageLoader with the caller's
 * options.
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
import com.lannero.bean.Info;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 画展列表: each Info as an hz_list_content row with its picture, name, opening time, organiser
 * and distance. Keeps the caller's list by reference.
 */
public class ListViewAdapter extends BaseAdapter {

	/**
	 * The caller's list; add to it and call notifyDataSetChanged to show new entries.
	 */
	private ArrayList<Info> infos;
	private Context context;
	private DisplayImageOptions option;

	public ListViewAdapter(ArrayList<Info> infos, Context context,
			DisplayImageOptions option) {
		super();
		this.infos = infos;
		this.context = context;
		this.option = option;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hz_list_content, parent, false);
		}
		Info info = infos.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.hzlistimage);
		TextView name = (TextView) convertView.findViewById(R.id.hz_item_artname);
		TextView time = (TextView) convertView.findViewById(R.id.hz_item_opentime);
		TextView form = (TextView) convertView.findViewById(R.id.hz_item_form);
		TextView distance = (TextView) convertView.findViewById(R.id.hz_item_m);
		name.setText(info.getArtshowFull());
		time.setText(info.getTime());
		form.setText(info.getFormName());
		// 与地图页相同: 一千米以上按公里显示
		if ((int) info.getCalculatedDistance() / 1000 >= 1) {
			distance.setText("距离" + (int) info.getCalculatedDistance() / 1000 + "公里");
		} else {
			distance.setText("距离" + (int) info.getCalculatedDistance() + "米");
		}
		// The image loads asynchronously with the caller's options.
		ImageLoader.getInstance().displayImage(info.getArtshowPic(), image, option);
		return convertView;
	}
}
