/*
 * Feeds the city index grid with one cell per string from Citys.getCity(). Each cell is inflated
 * from the items layout and labelled through cityText, and recycled cells are reused.
 */
package com.lannero.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.iyishua.R;

import java.util.ArrayList;

/**
 * Grid adapter for the gallery city index: cell i shows Citys.getCity().get(i).
 */
public class gallerySearchAdapter extends BaseAdapter {

	private ArrayList<String> citys = Citys.getCity();
	private Context context;

	public gallerySearchAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return citys.size();
	}

	@Override
	public Object getItem(int position) {
		return citys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay tied to cells only while the list keeps its
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no cell to recycle. Inflating with attachToRoot false
		// leaves adding the view to the grid.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.items,
					parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.cityText);
		text.setText(citys.get(position));
		return convertView;
	}
}
