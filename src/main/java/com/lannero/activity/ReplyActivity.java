/*
 * Shows the detail screen for one comment and its replies, and lets the current user reply to it
 * and like or unlike it. onCreate reads the comment's fields from the launching Intent, finds the
 * views, fills the header, and then starts two fetches: the reply list and the likers. Every
 * request goes through xUtils HttpUtils. The success callbacks pass their results to the handler
 * as a message code: 1 for reply posted, 2 for reply list, 3 for likers, 9 for like result. The
 * handler updates the views and starts follow-up fetches. commentId and userId go into every
 * request, and the counter i holds the like toggle state between taps.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.bean.Info;
import com.lannero.bean.Zan;
import com.lannero.ui.Title;
import com.lannero.ui.WinToast;
import com.lannero.utils.CustomListview;
import com.lannero.utils.Display;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 回复详情
 */
public class ReplyActivity extends Activity implements View.OnClickListener {
	private EditText etext;
	private TextView send;
	/**
	 * Reply list most recently delivered by message 2; it backs the adapter that is set on
	 * listview.
	 */
	private ArrayList<Assesser> ass;
	private Assesser as;
	Info info;
	private CustomListview listview;
	/**
	 * Author id taken from the Intent; only read here, never sent. The requests use userId
	 * instead.
	 */
	private String userid;
	private String contexts;
	private String username;
	private String time;
	private Title tile;
	private ImageView im;
	private String pic;
	private String commentId;
	private String artshowId;
	private String send_content;
	/**
	 * Current user's id, read from shared preferences under "USER_ID". It is "" when that key is
	 * absent, and it is sent with likes and replies.
	 */
	private String userId;
	private TextView zan;
	private TextView Num;
	private ImageView zan_image;
	/**
	 * Text shown in Num, taken unchanged from the Intent's "num" extra.
	 */
	private String num;
	private String nums;
	/**
	 * Like state passed in by the Intent. "0" shows good02 and "1" shows good. Together with i, it
	 * decides which type a tap on the icon sends.
	 */
	private String type;
	// 细节
	private TextView name;
	private TextView times;
	private TextView contxt;
	DisplayImageOptions dio;
	// 点赞
	private ArrayList<Zan> zans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/**
		 * 弹出的软键盘影响其他控件大小问题的解决
		 */
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.test);
		
		
		
		// 接收数据
		Intent intent = getIntent();
		
		
		// The launching Intent must carry extras; getExtras() returns null when there are none,
		// and this line would then throw.
		info = (Info) intent.getExtras().get("info");
		
		pic = intent.getStringExtra("pic");
		userid = intent.getStringExtra("userid");
		contexts = intent.getStringExtra("contents");
		username = intent.getStringExtra("name");
		time = intent.getStringExtra("time");
		commentId = intent.getStringExtra("commentId");
		artshowId = intent.getStringExtra("artshowId");
		num = intent.getStringExtra("num");
		nums = intent.getStringExtra("nums");
		type = intent.getStringExtra("type");
		// getString falls back to "" when no user id has been stored.
		userId = ChatContext.getInstance().getSharedPreferences()
				.getString("USER_ID", "");

		System.out.println(pic + "图片的地址是" + "---------------" + commentId
				+ "品论id" + username + "名字" + contexts + "时间");
		// inti must run before data, because data writes into the views that inti looks up.
		// sendGet and getZan only start asynchronous requests, so their results arrive later
		// through the handler.
		inti();
		data();
		sendGet();
		getZan();
	}

	private void data() {
		// Display options are built once here and reused for the header avatar; the handler and
		// the adapter build their own.
		dio = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).displayer(new Display()).build();
		// 细节
		name.setText(username);
		times.setText(time);
		contxt.setText(contexts);

		Num.setText(num);
		// type must be present in the Intent, or equals throws. A value other than "0" or "1"
		// leaves the icon the layout defines.
		if (type.equals("0")) {
			zan_image.setImageResource(R.drawable.good02);
		}
		if (type.equals("1")) {
			zan_image.setImageResource(R.drawable.good);
		}

		zan_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The parity of i, together with the fixed initial type, picks the request. With
				// type "0": the first tap (i=0) sends "2" with the unlike toast, and the second
				// tap (i=1) sends "1" with the like toast. With type "1" the order is reversed. So
				// taps alternate, starting from the opposite of the initial state.
				if (i % 2 == 0) {
					if (type.equals("0")) {
						zanSent(commentId, "2");
						WinToast.toast(ReplyActivity.this, "取消赞");
					}
					if (type.equals("1")) {
						zanSent(commentId, "1");
						WinToast.toast(ReplyActivity.this, "赞成功");
					}
				}
				if (i % 2 != 0) {
					if (type.equals("0")) {
						zanSent(commentId, "1");
						WinToast.toast(ReplyActivity.this, "赞成功");
					}
					if (type.equals("1")) {
						zanSent(commentId, "2");
						WinToast.toast(ReplyActivity.this, "取消赞");
					}
				}
				// i advances as soon as the tap is handled, before any response comes back. The
				// failure callback in zanSent undoes this step.
				i++;
			}
		});

		// The comment author's picture is loaded into im from the "pic" extra.
		ImageLoader.getInstance().displayImage(pic, im, dio);
	}

	private void inti() {
		send = (TextView) findViewById(R.id.sent_pin);
		etext = (EditText) findViewById(R.id.input_pinlun);
		listview = (CustomListview) findViewById(R.id.two_list);
		zan = (TextView) findViewById(R.id.two_zan);
		Num = (TextView) findViewById(R.id.two_pinluns);
		im = (ImageView) findViewById(R.id.two_ass_titleimage);
		zan_image = (ImageView) findViewById(R.id.two_zan_image);
		name = (TextView) findViewById(R.id.two_ass_artname);
		times = (TextView) findViewById(R.id.two_ass_time);
		contxt = (TextView) findViewById(R.id.two_ass_content);
		likerAvatar1 = (ImageView) findViewById(R.id.zan_list_imageView1);
		likerAvatar2 = (ImageView) findViewById(R.id.zan_list_imageView2);
		likerAvatar3 = (ImageView) findViewById(R.id.zan_list_imageView3);
		likerAvatar4 = (ImageView) findViewById(R.id.zan_list_imageView4);
		likerAvatar5 = (ImageView) findViewById(R.id.zan_list_imageView5);
		tile = (Title) findViewById(R.id.hz_titlea);
		
		// Sets the fixed title text on the custom Title view; its back behaviour is not wired
		// here.
		tile.setText("详情");
		send.setOnClickListener(this);
	}
	
	public void backClick(View view){
		finish();
	}

	// 发表评论
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sent_pin:
			// Only a completely empty input is rejected; text made only of spaces is still posted.
			send_content = etext.getText().toString();
			if (send_content == null || ("").equals(send_content)) {
				WinToast.toast(this, "评论不能为空");
			} else {
				SetComment();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Counts icon taps, minus the ones whose request failed. Only its parity is read, in the
	 * icon's click listener.
	 */
	int i = 0;

	// 点赞,取消赞
	private void zanSent(String commentId, final String zanType) {
		// type is "1" or "2", as chosen by the icon's click listener.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("commentId", commentId);
		params.addBodyParameter("type", zanType);

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://android.artshow.example/praise", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// The like did not change: the next tap sends the same type again.
						i--;
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The response body is taken as the new like state. It goes to the handler
						// as message 9, which updates the icon and reloads the likers.
						String newType = responseInfo.result.toString();
						System.out.println("PPPPPPPPPPPPPPPPPPPPPPPPPPP" + newType);
						Message msg = new Message();
						msg.what = 9;
						msg.obj = newType;
						handler.sendMessage(msg);

					}
				});
	}

	private ImageView likerAvatar1;
	private ImageView likerAvatar2;
	private ImageView likerAvatar3;
	private ImageView likerAvatar4;
	private ImageView likerAvatar5;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				WinToast.toast(ReplyActivity.this, "回复成功");
				// After a reply is posted, the whole reply list is fetched again so that the new
				// reply appears.
				sendGet();
				break;
			case 2:
				ass = (ArrayList<Assesser>) msg.obj;

				// A new adapter replaces the old one on every delivery; nothing is merged into the
				// previous list.
				listview.setAdapter(new assAdapter(ReplyActivity.this, ass));
				break;
			case 3:
				zans = (ArrayList<Zan>) msg.obj;
				DisplayImageOptions dio = new DisplayImageOptions.Builder()
						.cacheInMemory(true).cacheOnDisk(true)
						.displayer(new Display()).build();
				// The like count shown is the size of the liker list the server returned.
				zan.setText(zans.size() + "");
				// Hidden first, so that after an unlike no avatar past the new count stays shown.
				likerAvatar1.setVisibility(View.GONE);
				likerAvatar2.setVisibility(View.GONE);
				likerAvatar3.setVisibility(View.GONE);
				likerAvatar4.setVisibility(View.GONE);
				likerAvatar5.setVisibility(View.GONE);

				// At most five likers get an avatar; any beyond the fifth are counted but not
				// shown. Each avatar opens MyHomepage with no extras, unlike the reply avatars in
				// the adapter.
				if (zans.size() >= 1) {
					ImageLoader.getInstance().displayImage(
							zans.get(0).getUserPic(), likerAvatar1, dio);
					likerAvatar1.setVisibility(View.VISIBLE);
					likerAvatar1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent_am1 = new Intent(ReplyActivity.this,
									MyHomepage.class);
							startActivity(intent_am1);
						}
					});
				}
				if (zans.size() >= 2) {
					ImageLoader.getInstance().displayImage(
							zans.get(1).getUserPic(), likerAvatar2, dio);
					likerAvatar2.setVisibility(View.VISIBLE);
					likerAvatar2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent_am1 = new Intent(ReplyActivity.this,
									MyHomepage.class);
							startActivity(intent_am1);
						}
					});
				}
				if (zans.size() >= 3) {
					ImageLoader.getInstance().displayImage(
							zans.get(2).getUserPic(), likerAvatar3, dio);
					likerAvatar3.setVisibility(View.VISIBLE);
					likerAvatar3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent_am1 = new Intent(ReplyActivity.this,
									MyHomepage.class);
							startActivity(intent_am1);
						}
					});
				}
				if (zans.size() >= 4) {
					ImageLoader.getInstance().displayImage(
							zans.get(3).getUserPic(), likerAvatar4, dio);
					likerAvatar4.setVisibility(View.VISIBLE);
					likerAvatar4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent_am1 = new Intent(ReplyActivity.this,
									MyHomepage.class);
							startActivity(intent_am1);
						}
					});
				}
				if (zans.size() >= 5) {
					ImageLoader.getInstance().displayImage(
							zans.get(4).getUserPic(), likerAvatar5, dio);
					likerAvatar5.setVisibility(View.VISIBLE);
					likerAvatar5.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent_am1 = new Intent(ReplyActivity.this,
									MyHomepage.class);
							startActivity(intent_am1);
						}
					});
				}
				break;

			// 赞
			case 9:
				// "0" and "1" map to the same icons as in data(). Any other value keeps the
				// current icon, but the likers are still reloaded.
				String newType = (String) msg.obj;
				System.out.println(newType + "===================================================");
				getZan();
				if (newType.equals("0")) {
					zan_image.setImageResource(R.drawable.good02);
				}
				if (newType.equals("1")) {
					zan_image.setImageResource(R.drawable.good);
				}
				break;
			default:
				break;
			}
		};
	};

	// 评论列表
	private void sendGet() {
		RequestParams params = new RequestParams();
		// The replies are looked up by the comment id alone.
		params.addBodyParameter("commentId", commentId);

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://android.artshow.example/ceshi_replay", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String json = responseInfo.result;
						System.out.println("-------成功SSSSSSSSSSS---------"
								+ json.toString());
						// The body is parsed as a JSON array of Assesser objects.
						Type listType = new TypeToken<LinkedList<Assesser>>() {
						}.getType();
						Gson gson = new Gson();
						if (json != null) {
							LinkedList<Assesser> users = gson.fromJson(json,
									listType);
							if (users != null) {
								// For each parsed reply, the whole list is copied and posted as
								// message 2. The handler therefore receives the same list once per
								// element and rebuilds the adapter each time. An empty array posts
								// nothing, so the previous list stays on screen.
								for (Iterator<Assesser> iterator = users
										.iterator(); iterator.hasNext();) {
									Assesser assesser = iterator
											.next();
									ArrayList<Assesser> copy = new ArrayList<Assesser>(
											users);
									Message msg = new Message();
									msg.what = 2;
									msg.obj = copy;
									handler.sendMessage(msg);
								}
							}
						}
					}
				});

	}

	/**
	 * 发表评论
	 */
	private void SetComment() {
		System.out.println(commentId + "品论ID" + userId + "userid"
				+ send_content + "信息");

		// The reply is tied to both the comment and its artshowId and is posted under the current
		// userId. The result is announced by message 1 on success or by a toast on failure.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("commentId", commentId);
		params.addBodyParameter("content", send_content);
		params.addBodyParameter("artshowId", artshowId);

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://android.artshow.example/replay", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						WinToast.toast(ReplyActivity.this, "发表失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					}
				});
	}


	// 评论列表
	class assAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<Assesser> data;

		public assAdapter(ReplyActivity details, ArrayList<Assesser> users) {
			this.data = users;
			this.inflater = LayoutInflater.from(ReplyActivity.this);
		}

		@Override
		public int getCount() {
			return this.data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Assesser user = this.data.get(position);
			// A new row is inflated on every call and convertView is ignored, so every row is
			// built from scratch.
			View view = this.inflater.inflate(R.layout.assoss_huifu, parent,
					false);

			TextView ass_username = (TextView) view
					.findViewById(R.id.assoss_huifu_name);
			TextView ass_time = (TextView) view
					.findViewById(R.id.assoss_huifu_createtime);
			TextView ass_content = (TextView) view
					.findViewById(R.id.assoss_huifu_context);
			// Each reply is cut to a single line in the list.
			ass_content.setSingleLine(true);
			ImageView image = (ImageView) view
					.findViewById(R.id.assoss_huifu_image);

			TextView two_pinlun = (TextView) view
					.findViewById(R.id.assoss_huifu_text);

						// 头像
						image.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Opens the reply author's homepage and passes the author's
								// picture, name, id and tag.
								Intent intent = new Intent(ReplyActivity.this,
										MyHomepage.class);
								intent.putExtra("pic", user.getPic());
								intent.putExtra("name", user.getUsername());
								intent.putExtra("userid", user.getUserId());
								intent.putExtra("tag", user.getUserTag());
								startActivity(intent);
							}
						});

						// The per-reply count is always shown as "0", and its click listener does
						// nothing.
						two_pinlun.setText("0");
						two_pinlun.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});

						ass_username.setText(user.getUsername());
						ass_time.setText(user.getCreate_time());
						ass_content.setText(user.getContent());

						DisplayImageOptions dio = new DisplayImageOptions.Builder()
								.cacheInMemory(true).cacheOnDisk(true)
								.displayer(new Display()).build();
						// The reply author's avatar loads through the shared ImageLoader singleton
						// with memory and disk caching.
						ImageLoader.getInstance().displayImage(user.getPic(),
								image, dio);


			return view;
		}

	}

	/**
	 * 赞
	 */
	private void getZan() {
		RequestParams params = new RequestParams();
		// Likers are looked up by the comment id alone.
		params.addBodyParameter("commentId", commentId);

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://android.artshow.example/p_info", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String json = responseInfo.result;
						System.out.println("-------成功SSSSSSSSSSS---------"
								+ json.toString());
						Type listType = new TypeToken<LinkedList<Zan>>() {
						}.getType();
						Gson gson = new Gson();
						if (json != null) {
							LinkedList<Zan> users = gson
									.fromJson(json, listType);
							if (users != null) {
								// This loop only walks the list. Exactly one message 3 follows,
								// carrying a copy of the whole list, so an empty array still
								// reaches the handler, which then hides all five avatars and shows
								// a count of 0.
								for (Iterator<Zan> iterator = users.iterator(); iterator
										.hasNext();) {
									Zan zan = iterator.next();
								}
									ArrayList<Zan> copy = new ArrayList<Zan>(
											users);
									Message msg = new Message();
									msg.what = 3;
									msg.obj = copy;
									handler.sendMessage(msg);
							}
						}
					}
				});

	}

}
