/*
 * Lets the user edit their profile (avatar, nickname, province and city, and a one-line text) and
 * posts each change as its own form request. onCreate wires every row and button to onClick, and
 * inti fills the views from ChatContext's shared preferences, including the userid that every
 * request carries. Row clicks toggle which edit panel is visible. The text views act as pickers
 * that open centred popup lists, and the confirm buttons validate input and call Setting with a
 * type code. The avatar path comes back from CropPictureActivity through onActivityResult, Setting
 * builds the form, and uploadMethod_photos sends it and reports the outcome by toast.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.iyishua.R;
import com.lannero.utils.AppManager;
import com.lannero.utils.City;
import com.lannero.utils.Display;
import com.lannero.utils.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class UserSetting extends Activity implements View.OnClickListener {

	Uri picUri; 
	private String picPath;
	
	/**
	 * Request code for CropPictureActivity; onActivityResult acts only when it sees this value
	 * together with RESULT_OK.
	 */
	private static final int TO_SELECT_PHOTO = 0;
	private RelativeLayout set_nickname;
	private RelativeLayout set_nm;
	private RelativeLayout set_yijuhua;
	private ImageView im;
	private TextView tx;
	private EditText etname;
	private RelativeLayout set_adress;
	private RelativeLayout set_shengshi;
	private EditText oneshare;
	private RelativeLayout set_share;
	private TextView spinner1;
	private TextView spinner2;
	private TextView spinner3;
	private TextView spinner4;
	private TextView set1;
	private TextView set2;
	private TextView set3;
	boolean flag = true;
	private RelativeLayout set_school;
	private RelativeLayout set_meiyuan;
	/**
	 * Shared by all four pickers: each showPopupWindow call replaces it, and the item-click
	 * handler dismisses whichever popup it holds at click time.
	 */
	PopupWindow popupWindow;
	ListView list;
	ArrayAdapter adpter;
	ArrayAdapter<String> adpter1;
	ArrayList<String> artScName;
	/**
	 * Province chosen in the first picker, read from City.getCity() by position; it stays null
	 * until a pick, and the set_yess branch sends nothing while it is null.
	 */
	private String shengfen;

	/**
	 * City text chosen in the second picker; it is null until a pick and is checked alongside
	 * shengfen before saving.
	 */
	private String city;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_setting);
		AppManager.getAppManager().addActivity(this);
		set_nickname = (RelativeLayout) findViewById(R.id.set_nickname);
		set_adress = (RelativeLayout) findViewById(R.id.set_adress);
		set_share = (RelativeLayout) findViewById(R.id.set_share);
		set_school = (RelativeLayout) findViewById(R.id.set_school);
		set_nm = (RelativeLayout) findViewById(R.id.set_nm);
		set_shengshi = (RelativeLayout) findViewById(R.id.set_shengshi);
		set_yijuhua = (RelativeLayout) findViewById(R.id.set_yijuhua);
		set_meiyuan = (RelativeLayout) findViewById(R.id.set_meiyuan);

		im = (ImageView) findViewById(R.id.user_set_image);
		tx = (TextView) findViewById(R.id.user_set_name);
		etname = (EditText) findViewById(R.id.editText1_user);
		oneshare = (EditText) findViewById(R.id.editText3_user);

		spinner1 = (TextView) findViewById(R.id.sheng);
		spinner2 = (TextView) findViewById(R.id.city);
		spinner3 = (TextView) findViewById(R.id.sheng2);
		spinner4 = (TextView) findViewById(R.id.city2);
		
		set1 = (TextView) findViewById(R.id.set_yes);
		set2 = (TextView) findViewById(R.id.set_yess);
		set3 = (TextView) findViewById(R.id.set_yesss);
		// The three confirm buttons each route to a branch in onClick that sends one or two
		// Setting requests.
		set1.setOnClickListener(this);
		set2.setOnClickListener(this);
		set3.setOnClickListener(this);

		set_nickname.setOnClickListener(this);
		set_adress.setOnClickListener(this);
		set_share.setOnClickListener(this);
		set_school.setOnClickListener(this);
		// These four text views act as pickers, so a click opens a popup list instead of editing
		// text.
		spinner1.setOnClickListener(this);
		spinner2.setOnClickListener(this);
		spinner3.setOnClickListener(this);
		spinner4.setOnClickListener(this);
		im.setOnClickListener(this);
		
		// Must run after the views are bound, since it writes into im, tx, etname and oneshare,
		// and it sets userid, which every later Setting call sends.
		inti();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call so the analytics agent sees when this screen is in the
		// foreground.
		MobclickAgent.onResume(this);
	};

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	};
	
	/**
	 * Built once in inti and used for the avatar load.
	 */
	DisplayImageOptions options;
	/**
	 * Holds an empty string if no USER_ID was stored, and is sent as-is in every request.
	 */
	String userid;

	/**
	 * Fills the screen from saved preferences; each key falls back to an empty string, so a
	 * missing picture or name leaves the views blank rather than failing here.
	 */
	private void inti() {
		// Caches both in memory and on disk, so returning to this screen can reuse the loaded
		// avatar; Display decides how it is drawn.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new Display())
		.build();
		String userpic = ChatContext.getInstance().getSharedPreferences()
				.getString("USER_PIC", "");
		String user_name = ChatContext.getInstance().getSharedPreferences()
				.getString("USER_NAME", "");
		String usertag = ChatContext.getInstance().getSharedPreferences()
				.getString("USER_Tag", "");

		// USER_ID is kept in a field because Setting reads it on every request, while the other
		// values are only needed once, right here.
		userid = ChatContext.getInstance().getSharedPreferences()
				.getString("USER_ID", "");
		ImageLoader.getInstance().displayImage(userpic, im, options);
		tx.setText(user_name);
		// The same name goes to the header text and to the edit box, so the box starts out holding
		// the current value.
		etname.setText(user_name);
		oneshare.setText(usertag);
	}

	/**
	 * Public with a single View parameter, the form a layout onClick attribute calls; it just
	 * restarts the screen.
	 */
	public void exitClick(View v){
		refresh();
	}
	
	/**
	 * Finishes this instance and starts a fresh one, so onCreate and inti run again: panels return
	 * to the layout's defaults and the fields are reloaded from preferences.
	 */
	private void refresh() {
		finish();
		Intent intent = new Intent(this, UserSetting.class);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		// One handler for every clickable view, chosen by id: row ids toggle panels, picker ids
		// open popups, and set_yes, set_yess and set_yesss send requests.
		switch (v.getId()) {
		case R.id.user_set_image:

			// The crop screen is started for a result, and the chosen path arrives later in
			// onActivityResult.
			Intent intent = new Intent(this,CropPictureActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
		case R.id.set_school:
			// Works as a toggle: opening the school panel hides the nickname, address and share
			// rows, and a second click brings them back.
			if (set_meiyuan.getVisibility() != View.VISIBLE) {
				flag = false;
				set_meiyuan.setVisibility(View.VISIBLE);
				set_nickname.setVisibility(View.GONE);
				set_adress.setVisibility(View.GONE);
				set_share.setVisibility(View.GONE);
			} else {
				flag = true;
				set_meiyuan.setVisibility(View.GONE);
				set_nickname.setVisibility(View.VISIBLE);
				set_adress.setVisibility(View.VISIBLE);
				set_share.setVisibility(View.VISIBLE);
			}
			break;
			
		case R.id.sheng2:
			showPopupWindow3(v);
			break;
		case R.id.city2:
			showPopupWindow4(v);
			break;
		case R.id.set_nickname:
			// Only set_nm is toggled here; the other rows keep their current visibility.
			if (set_nm.getVisibility() != View.VISIBLE) {
				flag = false;
				set_nm.setVisibility(View.VISIBLE);
			} else {
				flag = true;
				set_nm.setVisibility(View.GONE);
			}
			break;
		case R.id.set_yes:
			// Trimmed before checking, so spaces alone count as empty: " a " becomes "a" with
			// length 1 and is refused with user_lengh, while "ab" passes and is sent as type 2.
			String username = etname.getText().toString().trim();
			if(username !=null&&!username.equals("")){
				if(username.length()<2){
					
					String msg_context = getResources().getString(
							R.string.user_lengh);
					ToastUtil.showMessage(this, msg_context);
					return;
				}
				else{
					Setting("2",username,null);
				}
			}else{
				String msg_context = getResources().getString(
						R.string.register_user_null);
				ToastUtil.showMessage(this, msg_context);
				return;
			}
			
			break;
		case R.id.set_adress:
			// Opening the address panel hides only the nickname row, and closing it shows that row
			// again.
			if (set_shengshi.getVisibility() != View.VISIBLE) {
				flag = false;
				set_nickname.setVisibility(View.GONE);
				set_shengshi.setVisibility(View.VISIBLE);
			} else {
				flag = true;
				set_shengshi.setVisibility(View.GONE);
				set_nickname.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.sheng:
			showPopupWindow(v);
			break;
		case R.id.city:
			showPopupWindow2(v);
			break;
		case R.id.set_yess:
			// Both values are set only by the province and city pickers, so the user must pick
			// both first; while one is missing, the text currently shown on that picker is toasted
			// and nothing is sent.
			if (shengfen == null || city == null) {
				ToastUtil.showMessage(this, (shengfen == null ? spinner1 : spinner2).getText().toString());
				break;
			}
			// Province and city go as two separate requests, types 3 and 4, each with its own
			// toast, so one save can show two toasts and one request can fail while the other
			// succeeds.
			Setting("3",shengfen,null);
			Setting("4",city,null);
			break;

		case R.id.set_share:
			// Opening the one-line panel hides the nickname and address rows but leaves the school
			// row visible.
			if (set_yijuhua.getVisibility() != View.VISIBLE) {
				flag = false;
				set_yijuhua.setVisibility(View.VISIBLE);
				set_nickname.setVisibility(View.GONE);
				set_adress.setVisibility(View.GONE);
			} else {
				flag = true;
				set_yijuhua.setVisibility(View.GONE);
				set_nickname.setVisibility(View.VISIBLE);
				set_adress.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.set_yesss:
			// Not trimmed or checked, so an empty text is still sent as type 5.
			String oneshares = oneshare.getText().toString();
			Setting("5",oneshares,null);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the result code and the request code must match, so a cancelled crop sends nothing.
		if(resultCode==Activity.RESULT_OK&&requestCode==TO_SELECT_PHOTO){
        	 // The crop screen hands back the file path under the "user_image" extra.
        	 picPath = data.getStringExtra("user_image");
             System.out.println("裁剪过的图片地址是" + picPath);
			// Type 1 carries the picture as a file part, with an empty full value.
			Setting("1","",picPath);
		}
		
	}
	/**
	 * Builds the form for one profile field: type selects the field, full carries the text value,
	 * and path, when given, is attached as a file. Both branches add the same four keys, so the
	 * server always receives type, uploadfile, userId and full, and every field goes to the same
	 * save endpoint.
	 */
	public void Setting(String type,String full,String path){
		
		RequestParams params = new RequestParams();
		
		if(path!=null){
			
			params.addBodyParameter("type", type);
			params.addBodyParameter("uploadfile", new File(path));
			params.addBodyParameter("userId", userid);
			params.addBodyParameter("full", full);
			
		}else{
			
			params.addBodyParameter("type", type);
			// Sent as an empty text part, so text-only requests keep the same key set as picture
			// uploads.
			params.addBodyParameter("uploadfile","");
			params.addBodyParameter("userId", userid);
			params.addBodyParameter("full", full);
		}
		uploadMethod_photos(params, "http://android.app.example/user_save");
	}
	
	/**
	 * Posts the form through a new HttpUtils instance on each call; the outcome arrives later
	 * through the callback, after this method has returned, and is shown only as a toast.
	 */
	private void uploadMethod_photos(RequestParams params, String uploadHost){
        
        HttpUtils http = new HttpUtils();
        
        http.send(HttpRequest.HttpMethod.POST,uploadHost, 
                params,
                new RequestCallBack<String>() {

                	
                    @Override
                    public void onStart() {
                    	
                    }
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                      
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                	// The reply body is only printed, so any response that reaches onSuccess shows
                	// the success toast whatever its content.
                	System.out.println("aaaaaaaaaaaaa"+responseInfo.result.toString());
                	Toast.makeText
                	(UserSetting.this, "设置成功", Toast.LENGTH_SHORT).show();
                }
                    @Override
                    public void onFailure(HttpException error, String msg) {
                    	// Every reported failure gets the same toast; neither the error nor the
                    	// message is shown to the user.
                    	Toast.makeText(UserSetting.this, "设置失败", Toast.LENGTH_SHORT).show();
                    }
        });
    }
	
	/**
	 * 学校
	 * @param v
	 */
	@SuppressWarnings("deprecation")
	private void showPopupWindow4(View v) {

		// 利用layoutInflater获得View
		View contentView = LayoutInflater.from(this).inflate(R.layout.propub, null);
		// Each popup inflates its own propub layout and replaces the shared list field with that
		// layout's ListView.
		list = (ListView) contentView.findViewById(R.id.list);
		ArrayAdapter adpter2 = null;
		// Chooses the school list by the text shown on spinner3; each name maps to the array of
		// the same name with a trailing 1, so the branch for 广东 loads R.array.guangdong1.
		String pro = (String) spinner3.getText();
		if ("北京".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.beijing1,
					R.layout.list_item);
		} else if ("天津".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.tianjin1,
					R.layout.list_item);
		} else if ("上海".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.shanghai1,
					R.layout.list_item);
		} else if ("重庆".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.chongqing1,
					R.layout.list_item);
		} else if ("河北".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.hebei1,
					R.layout.list_item);
		} else if ("山西".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.shanxi1,
					R.layout.list_item);
		} else if ("内蒙古".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.neimenggu1,
					R.layout.list_item);
		} else if ("辽宁".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.liaoning1,
					R.layout.list_item);
		} else if ("吉林".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.jilin1,
					R.layout.list_item);
		} else if ("黑龙江".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this,
					R.array.heilongjiang1, R.layout.list_item);
		} else if ("江苏".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.jiangsu1,
					R.layout.list_item);
		} else if ("浙江".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.zhejiang1,
					R.layout.list_item);
		} else if ("安徽".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.anhui1,
					R.layout.list_item);
		} else if ("福建".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.fujian1,
					R.layout.list_item);
		} else if ("江西".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.jiangxi1,
					R.layout.list_item);
		} else if ("山东".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.shandong1,
					R.layout.list_item);
		} else if ("河南".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.henan1,
					R.layout.list_item);
		} else if ("湖北".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.hubei1,
					R.layout.list_item);
		} else if ("湖南".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.hunan1,
					R.layout.list_item);
		} else if ("广东".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.guangdong1,
					R.layout.list_item);
		} else if ("广西".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.guangxi1,
					R.layout.list_item);
		} else if ("海南".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.hainan1,
					R.layout.list_item);
		} else if ("四川".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.sichuan1,
					R.layout.list_item);
		} else if ("贵州".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.guizhou1,
					R.layout.list_item);
		} else if ("云南".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.yunnan1,
					R.layout.list_item);
		} else if ("西藏".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.xizang1,
					R.layout.list_item);
		} else if ("陕西".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.shanxii1,
					R.layout.list_item);
		} else if ("甘肃".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.gansu1,
					R.layout.list_item);
		} else if ("宁夏".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.ningxia1,
					R.layout.list_item);
		} else if ("青海".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.qinghai1,
					R.layout.list_item);
		} else if ("新疆".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.xinjiang1,
					R.layout.list_item);
		} else if ("香港".equals(pro)) {
			// These four names have no school array; a long toast is shown for them instead.
			Toast.makeText(this, "此城市没有美院", Toast.LENGTH_LONG).show();
		} else if ("澳门".equals(pro)) {
			Toast.makeText(this, "此城市没有美院", Toast.LENGTH_LONG).show();
		} else if ("台湾".equals(pro)) {
			Toast.makeText(this, "此城市没有美院", Toast.LENGTH_LONG).show();
		} else if ("海外".equals(pro)) {
			Toast.makeText(this, "此城市没有美院", Toast.LENGTH_LONG).show();
		}

		list.setAdapter(adpter2);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the shown text changes; no field records the school choice, and nothing in
				// this class sends it.
				spinner4.setText(((TextView) view).getText());
				popupWindow.dismiss();
			}
		});

		// 利用contentView作为参数，给PopupWindow创建实例
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		// The true argument makes the popup focusable, so it takes key and touch input while open.
		popupWindow.setTouchable(true);
		// A background drawable is what lets a focusable popup close on back press or an outside
		// touch on older platform levels.
		popupWindow.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.input_bg));
		// popuWIndow显示在中间
		popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * 校区
	 * @param v
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	private void showPopupWindow3(View v) {

		// 利用layoutInflater获得View
		View contentView = LayoutInflater.from(this).inflate(R.layout.propub, null);
		// Offers the same City.getCity() list as the province picker but writes only spinner3,
		// which showPopupWindow4 then reads; shengfen is not touched.
		list = (ListView) contentView.findViewById(R.id.list);
		ArrayAdapter<String> adpter = new ArrayAdapter<String>(
				UserSetting.this, R.layout.list_item,
				City.getCity());

		list.setAdapter(adpter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				spinner3.setText(((TextView) view).getText());
				popupWindow.dismiss();
			}
		});

		// 利用contentView作为参数，给PopupWindow创建实例
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.input_bg));
		// popuWIndow显示在中间
		popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * 弹出市
	 * 
	 * @param v
	 */
	@SuppressWarnings("deprecation")
	private void showPopupWindow2(View v) {

		// 利用layoutInflater获得View
		View contentView = LayoutInflater.from(this).inflate(R.layout.propub, null);
		list = (ListView) contentView.findViewById(R.id.list);
		// Defaults to the beijing array, so a spinner1 text that matches none of the names, as
		// before any province is picked, still yields a list.
		ArrayAdapter adpter2 = ArrayAdapter.createFromResource(this,
				R.array.beijing, R.layout.list_item);
		// Chooses by the text shown on spinner1, not by shengfen, so it follows whatever the
		// province picker last displayed.
		String pro = (String) spinner1.getText();
		if ("北京".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.beijing,
					R.layout.list_item);
		} else if ("天津".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.tianjin,
					R.layout.list_item);
		} else if ("上海".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.shanghai,
					R.layout.list_item);
		} else if ("重庆".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.chongqing,
					R.layout.list_item);
		} else if ("河北".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.hebei,
					R.layout.list_item);
		} else if ("山西".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.shanxi,
					R.layout.list_item);
		} else if ("内蒙古".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.neimenggu,
					R.layout.list_item);
		} else if ("辽宁".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.liaoning,
					R.layout.list_item);
		} else if ("吉林".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.jilin,
					R.layout.list_item);
		} else if ("黑龙江".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this,
					R.array.heilongjiang, R.layout.list_item);
		} else if ("江苏".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.jiangsu,
					R.layout.list_item);
		} else if ("浙江".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.zhejiang,
					R.layout.list_item);
		} else if ("安徽".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.anhui,
					R.layout.list_item);
		} else if ("福建".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.fujian,
					R.layout.list_item);
		} else if ("江西".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.jiangxi,
					R.layout.list_item);
		} else if ("山东".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.shandong,
					R.layout.list_item);
		} else if ("河南".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.henan,
					R.layout.list_item);
		} else if ("湖北".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.hubei,
					R.layout.list_item);
		} else if ("湖南".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.hunan,
					R.layout.list_item);
		} else if ("广东".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.guangdong,
					R.layout.list_item);
		} else if ("广西".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.guangxi,
					R.layout.list_item);
		} else if ("海南".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.hainan,
					R.layout.list_item);
		} else if ("四川".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.sichuan,
					R.layout.list_item);
		} else if ("贵州".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.guizhou,
					R.layout.list_item);
		} else if ("云南".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.yunnan,
					R.layout.list_item);
		} else if ("西藏".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.xizang,
					R.layout.list_item);
		} else if ("陕西".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.shangxi,
					R.layout.list_item);
		} else if ("甘肃".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.gansu,
					R.layout.list_item);
		} else if ("宁夏".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.ningxia,
					R.layout.list_item);
		} else if ("青海".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.qinghai,
					R.layout.list_item);
		} else if ("新疆".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.xinjiang,
					R.layout.list_item);
		} else if ("香港".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.xianggang,
					R.layout.list_item);
		} else if ("澳门".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.aomen,
					R.layout.list_item);
		} else if ("台湾".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.taiwan,
					R.layout.list_item);
		} else if ("海外".equals(pro)) {
			adpter2 = ArrayAdapter.createFromResource(this, R.array.haiwai,
					R.layout.list_item);
		}

		list.setAdapter(adpter2);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The picked text is stored in city, which set_yess later sends as type 4.
				city = (String) ((TextView)view).getText();
				System.out.println("城市是"+city);
				// The shown text is set from the same view, so spinner2 and city always match
				// after a pick.
				spinner2.setText(((TextView) view).getText());
				popupWindow.dismiss();
			}
		});

		// 利用contentView作为参数，给PopupWindow创建实例
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.input_bg));
		// popuWIndow显示在中间
		popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
	}

	/**
	 * 弹出省
	 * 
	 * @param v
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	private void showPopupWindow(View v) {

		// 利用layoutInflater获得View
		View contentView = LayoutInflater.from(this).inflate(R.layout.propub, null);
		list = (ListView) contentView.findViewById(R.id.list);
		// City.getCity() feeds this list and is called again on click; the lookup by position
		// relies on both calls returning the same order.
		ArrayAdapter<String> adpter = new ArrayAdapter<String>(
				UserSetting.this, R.layout.list_item,
				City.getCity());

		list.setAdapter(adpter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stored from the list by position while spinner1 shows the clicked view's text;
				// both come from the same row, so the saved province matches what is displayed.
				shengfen = City.getCity().get(position);
				System.out.println("省份是："+shengfen);
				spinner1.setText(((TextView)view).getText());
				popupWindow.dismiss();
			}
		});

		// 利用contentView作为参数，给PopupWindow创建实例
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.input_bg));
		// popuWIndow显示在中间
		popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
	}

}
