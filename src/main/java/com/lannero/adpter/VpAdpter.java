/*
 * Binds a list of ViewPoin records to list rows. For each position, getView inflates a fresh
 * viewpoint_item row and fills six text views from the record. It then hands the record's picture
 * URL to the Universal Image Loader singleton, using the options given to the constructor. One
 * listener instance, shared by every row of this adapter, fades an image in only the first time
 * its URL finishes loading. The adapter stores the caller's list reference rather than a copy, so
 * the row count is whatever size that list has when the view asks.
 */
package com.lannero.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.bean.ViewPoin;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class VpAdpter extends BaseAdapter{

	private ArrayList<ViewPoin> vp;
	private Context context;
	/**
	 * One listener object serves every row; its record of shown URLs is static, so it is shared by
	 * all VpAdpter instances.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions option;
	
	public VpAdpter(ArrayList<ViewPoin> vp,Context context,DisplayImageOptions option) {
		super();
		this.vp = vp;
		this.context = context;
		this.option = option;
	}

	@Override
	public int getCount() {
		return this.vp.size();
	}

	/**
	 * Returns the position boxed as an Integer, not the ViewPoin record, so callers of getItem get
	 * the index back and must look the record up in the list themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewPoin vps = vp.get(position);
		System.out.println("数组的长度" + position);
		System.out.println("数组的长度a " + vp.size());
		// The recycled convertView argument is overwritten, so each call builds a new row. Passing
		// false for attachToRoot leaves it to the list to add the row to the parent.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.viewpoint_item, parent, false);
		TextView vp_title = (TextView) convertView.findViewById(R.id.vp_title);
		TextView vp_share = (TextView) convertView.findViewById(R.id.vp_share);
		TextView vp_user = (TextView) convertView.findViewById(R.id.vp_user);
		TextView vp_danwei = (TextView) convertView
				.findViewById(R.id.vp_danwei);
		TextView vp_time = (TextView) convertView.findViewById(R.id.vp_time);
		TextView vp_style = (TextView) convertView.findViewById(R.id.vp_style);
		ImageView vp_image = (ImageView) convertView.findViewById(R.id.vp_image);
		vp_title.setText(vps.getTitle());
		vp_share.setText(vps.getBrief());
		vp_user.setText(vps.getAuthor());
		vp_danwei.setText(vps.getFrom());
		vp_time.setText(vps.getTime());
		vp_style.setText(vps.getLaber());
		// The load is asynchronous: displayImage returns at once, and animateFirstListener is
		// called back when the bitmap arrives.
		ImageLoader.getInstance().displayImage(vp.get(position).getPic(), vp_image,
		option,animateFirstListener);
		return convertView;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * A synchronized LinkedList, so add and contains are each locked. It grows by one entry
		 * per distinct URL that loads, and this class never clears it. contains scans the whole
		 * list, so lookups slow as it grows.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap gets no fade and is not recorded, so a later successful load of the
			// same URL will still fade in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Example: URL A loads for the first time, fades over 500 ms, and is added.
					// When the row scrolls back and A loads again, contains is true and the image
					// appears without a fade.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
