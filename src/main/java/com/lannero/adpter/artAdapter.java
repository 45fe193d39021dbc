/*
 * Binds a list of ViewArt records to rows built from view_art_item. Each row shows a name and a
 * city and loads the record's picture URL through the Universal Image Loader singleton, using the
 * caller's display options. The nested listener fades an image in only on its first successful
 * load. The list is held by reference, so getCount reflects the caller's list at the moment it is
 * asked.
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
import com.lannero.bean.ViewArt;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class artAdapter extends BaseAdapter{

	private ArrayList<ViewArt> va;
	private Context context;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions option;
	
	public artAdapter(ArrayList<ViewArt> va,Context context,DisplayImageOptions option) {
		super();
		this.va = va;
		this.context = context;
		this.option = option;
	}

	@Override
	public int getCount() {
		return this.va.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the ViewArt at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewArt vas = va.get(position);
		System.out.println("数组的长度" + position);
		System.out.println("数组的长度aaaaaa " + va.size());
		// The convertView argument is replaced, so a new row is inflated on every call.
		// attachToRoot is false, which leaves it to the list to add the row to the parent.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.view_art_item,parent, false);
		TextView va_name = (TextView) convertView
				.findViewById(R.id.ItemText1);
		TextView va_city = (TextView) convertView.findViewById(R.id.ItemText2);
		ImageView va_image = (ImageView) convertView
				.findViewById(R.id.ItemImage);
		va_name.setText(vas.getname());
		va_city.setText(vas.getCity());
		// The image arrives asynchronously; the listener's onLoadingComplete runs once the bitmap
		// is ready.
		ImageLoader.getInstance().displayImage(va.get(position).getPic(), va_image,
				option, animateFirstListener);
		return convertView;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * This static list belongs to artAdapter's own nested class. It is separate from
		 * VpAdpter's, so a URL faded in one adapter still fades the first time it loads in the
		 * other.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Failed loads pass a null bitmap and are skipped without being recorded. Example: URL
			// B loads for the first time, fades over 500 ms, and is stored; every later load of B
			// shows it without a fade.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}


}
