/*
 * Lets the user write an error report about one exhibition and post it to the server. onCreate
 * reads the Info from the "info" extra, binds the views, and then makes this activity the click
 * listener for the submit button and the back image. Submit posts the text with the stored user id
 * and the exhibition id and opens Details, and a toast later reports the server's answer. The back
 * image and backClick both just finish the activity.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.iyishua.R;
import com.lannero.bean.Info;
import com.lannero.ui.Title;
import com.lannero.utils.AppManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

public class Err extends Activity implements View.OnClickListener {
	private TextView art_name;
	private EditText text_err;
	private Button submit;
	private ImageView back;
	private Info info;
	private Title tile;
	private String uploadHost = "http://api.gallery.example/comment";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.err_xml);
		AppManager.getAppManager().addActivity(this);
		Intent intent = getIntent();
		// The intent must carry an "info" extra; intiView reads it at once, so it must be set
		// before intiView runs.
		info = (Info) intent.getExtras().get("info");
		intiView();
		intiListener();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void intiListener() {
		// intiView must run first, because it assigns back and submit; in the reverse order these
		// calls would hit null fields.
		back.setOnClickListener(this);
		submit.setOnClickListener(this);
	}
	private void intiView() {
		art_name = (TextView) findViewById(R.id.err_artname);
		back = (ImageView) findViewById(R.id.err_pho_pin);
		submit = (Button) findViewById(R.id.err_submit);
		text_err = (EditText) findViewById(R.id.err_content);
		tile = (Title) findViewById(R.id.err_titlea);
		tile.setText("举报纠错");
		art_name.setText(info.getArtshowFull());
	}
	public void backClick(View v){
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.err_submit:
			// assoss only starts the request, so Details opens at once without waiting for the
			// answer.
			assoss();
			Intent intent = new Intent(this, Details.class);
			startActivity(intent);
			break;
		case R.id.err_pho_pin:
			finish();
			break;

		default:
			break;
		}

	}

	// 举报纠错内容传给后台
	private void assoss() {
		RequestParams params = new RequestParams();
		// The user id comes from shared preferences under USER_ID and is empty when none is
		// stored; it is sent as lowercase "userid", unlike the userId parameter in AssessDetails.
		params.addBodyParameter("userid", ChatContext.getInstance().getSharedPreferences()
				.getString("USER_ID", ""));
		params.addBodyParameter("artshowId", String.valueOf(info.getArtshowId()));// 展览id
		// The text is sent as typed, even when it is empty.
		params.addBodyParameter("err", text_err.getText().toString());
		uploadMethod(params, uploadHost);
	}

	private void uploadMethod(RequestParams params, String uploadHost) {
		HttpUtils http = new HttpUtils();
		// 发送请求
		http.send(HttpRequest.HttpMethod.POST, uploadHost, params,
				new RequestCallBack<String>() {

					// Both callbacks only show a toast; the response body is never read.
					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(Err.this, "发表失败", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Toast.makeText(Err.this, "发表成功", Toast.LENGTH_LONG).show();

					}

				});
	}

}
