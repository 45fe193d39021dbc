/*
 * Shows one exhibition's introduction. onCreate takes an Info and an address string from the
 * launching intent. intiView then fills the title, brief, time and address views and loads the
 * exhibition picture with rounded corners through ImageLoader.
 */
package com.lannero.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.bean.Info;
import com.lannero.ui.Title;
import com.lannero.utils.AppManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 画展介绍
 * 
 * */
public class XqTextFragment extends Activity {
  //DisplayImageOptions 用于指定图片加载的类型
	private Info info;
	private Title tile;
	private ImageView image;
	private TextView title;
	private TextView brief;
	private TextView time;
	private TextView adress;
	String dress;
	String text;
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Intent intent = getIntent();
		AppManager.getAppManager().addActivity(this);
		// The intent must carry extras with an info entry, or a NullPointerException follows here
		// or in intiView; a missing adress extra only leaves dress null.
		info = (Info) intent.getExtras().get("info");
		dress = intent.getStringExtra("adress");
		setContentView(R.layout.xq_shartext);
		super.onCreate(savedInstanceState);
		// intiView runs after setContentView, because its findViewById calls need the inflated
		// xq_shartext layout.
		intiView();

	}

	private void intiView() {
		image = (ImageView) findViewById(R.id.xq_text_image);
		title = (TextView) findViewById(R.id.xq_text_title);
		time = (TextView) findViewById(R.id.xq_text_time);
		adress = (TextView) findViewById(R.id.xq_text_dr);
		brief = (TextView) findViewById(R.id.xq_textf);
		tile = (Title) findViewById(R.id.mainHeaderText);
		tile.setText("画展介绍");
		brief.setText(info.getArtshowBrief());
		title.setText(info.getArtshowFull());
		time.setText(info.getTime());
		adress.setText(dress);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				// 在图片加载过程中显示的图片
				.showImageForEmptyUri(R.drawable.ic_empty)
				// 当uri为空时显示的图片
				.showImageOnFail(R.drawable.ic_error)
				// 图片在加载或解码时出错,显示的图片
				.cacheInMemory(true)
				// 将图片缓存在内存中
				.cacheOnDisk(true)
				// 将图片缓存在磁盘中
				.considerExifParams(true)
				// 在加载图片时，会识别并按原本的旋转方向去展示
				.displayer(new RoundedBitmapDisplayer(20))
				// 设置成圆角图片，每个角都是20*20的
				.build();// 创建DisplayImageOptions
      ImageLoader.getInstance().displayImage(info.getArtshowPic(),image,options);
	}

	/**
	 * Closes this activity without setting a result; if a layout's onClick attribute names it, it
	 * must stay public and take a single View.
	 */
	public void backClick(View v) {
		this.finish();
	}
}
