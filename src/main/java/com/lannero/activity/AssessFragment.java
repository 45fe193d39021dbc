/*
 * Inflates the assessfragment layout without attaching it and returns it; intiview and intiphoto
 * run first but have empty bodies, so the view comes back unchanged.
 */
package com.lannero.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.iyishua.R;

public class AssessFragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.assessfragment, container, false);
		
		intiview();
		intiphoto();
		return view;
		
	}
	private void intiphoto() {
	}
	private void intiview() {
	}
}
