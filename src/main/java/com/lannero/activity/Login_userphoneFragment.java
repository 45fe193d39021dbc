/*
 * Inflates the phone-login layout without attaching it to the container and adds no behaviour of
 * its own.
 */
package com.lannero.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.iyishua.R;

public class Login_userphoneFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		return inflater.inflate(R.layout.login_phoneuser, container, false);
	}

}
