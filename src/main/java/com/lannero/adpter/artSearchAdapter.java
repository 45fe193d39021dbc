/*
 * Feeds the artist index grid with one cell per string from Artsearch.getArtsearch(). Each cell is
 * inflated from art_items and labelled through its artText view, and recycled cells are reused.
 */
package com.lannero.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.utils.Artsearch;

import java.util.ArrayList;

/**
 * Grid adapter for the artist letter index: cell i shows Artsearch.getArtsearch().get(i).
 */
public class artSearchAdapter extends BaseAdapter {

	/**
	 * A fresh list is fetched once per adapter. With the shown Artsearch it holds the 26 letters
	 * A-Z, so getCount() is 26 and position 11 is "L".
	 */
	private ArrayList<String> letters = Artsearch.getArtsearch();
	private Context context;

	public artSearchAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return letters.size();
	}

	@Override
	public Object getItem(int position) {
		return letters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view is inflated only when none comes in for recycling. A reused cell just has its
		// text replaced.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.art_items, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.artText);
		text.setText(letters.get(position));
		return convertView;
	}
}
