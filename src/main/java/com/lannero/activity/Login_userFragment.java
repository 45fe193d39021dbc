/*
 * Shows the username and password form, prefilled from the "user" preferences, and passes checked
 * input to the host activity through CallBackListener.login. Each click on the login button or the
 * forgot-password link also saves the current field text to both the "user" preferences and
 * ChatContext's preferences, unless an empty-field check stops it first.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.iyishua.R;

@SuppressLint("HandlerLeak") 
public class Login_userFragment extends Fragment implements View.OnClickListener{ 
	
	private CallBackListener callBackListener;
	private EditText et_user,et_pass;
	private Button btn_login;
	private TextView ftpassword;
	private String user,pass;
	public final String INTENT_EMAIL1 = "username";
	public final String INTENT_PASSWORD2 = "user_password";
	
	@Override
	public void onAttach(Activity activity) { 
		super.onAttach(activity);
		// The host activity must implement CallBackListener, or this cast throws
		// ClassCastException on attach.
		callBackListener = (CallBackListener)activity;
	}
	
	public static final String INTENT_PASSWORD = "intent_password"; 
	public static final String INTENT_EMAIL = "intent_email";
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		View view = inflater.inflate(R.layout.login_user, container, false);
		et_user = (EditText) view.findViewById(R.id.et_username);
		et_pass = (EditText) view.findViewById(R.id.et_password);
		btn_login = (Button) view.findViewById(R.id.Login1);
		ftpassword=(TextView)view.findViewById(R.id.Ftpassword);
		// Reads a private preferences file named "user"; missing keys give empty strings, so a
		// first launch shows empty fields.
		SharedPreferences preferences = getActivity().getSharedPreferences("user",Activity.MODE_PRIVATE);   
		String name= preferences.getString(INTENT_EMAIL1, "");
		String password = preferences.getString(INTENT_PASSWORD2, "");
		if (name != null) {
			et_user.setText(name);
			et_pass.setText(password);
		}
				
		btn_login.setOnClickListener(this);
		ftpassword.setOnClickListener(this);//点击忘记密码，忘记密码界面
		
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v == btn_login) {
			user = et_user.getText().toString();
			// The empty checks return before the save below, so an incomplete form is never
			// stored.
			if (TextUtils.isEmpty(user)) {
				Toast.makeText(getActivity(), R.string.username_notnull, Toast.LENGTH_SHORT).show();
				return;
			}
			pass = et_pass.getText().toString();
			if (TextUtils.isEmpty(pass)) {
				Toast.makeText(getActivity(), R.string.password_notnull, Toast.LENGTH_LONG).show();
				return;
			}
			
			// The activity starts the request, and the fields are saved below once this call
			// returns.
			callBackListener.login(user, pass);
				
		}else if(v==ftpassword){
			// Opening the forgot-password screen also falls through to the save below.
			Intent intent = new Intent(getActivity(),ForgetPass.class);
			startActivity(intent);
		}
		SharedPreferences mySharedPreferences= getActivity().getSharedPreferences("user", 
				Activity.MODE_PRIVATE); 
		   SharedPreferences.Editor editor = mySharedPreferences.edit(); 
		   editor.putString(INTENT_EMAIL1, et_user.getText().toString()); 
		   editor.putString(INTENT_PASSWORD2, et_pass.getText().toString()); 
		   editor.commit(); 
		   
		   // The same text is also stored under the shared INTENT_EMAIL and INTENT_PASSWORD keys
		   // in ChatContext's preferences, each with its own commit.
		   ChatContext.getInstance().getSharedPreferences().edit().putString(INTENT_EMAIL,et_user.getText().toString()).commit();
			ChatContext.getInstance().getSharedPreferences().edit().putString(INTENT_PASSWORD, et_pass.getText().toString()).commit();
	}
	
	/**
	 * LoginActivity implements this and receives the credentials only after both empty checks
	 * pass.
	 */
	public interface CallBackListener{
		public void login(String user, String pass); 
	}

}
