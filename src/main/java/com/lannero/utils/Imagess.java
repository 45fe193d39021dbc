/*
 * Fetches the Addd list for one art show. A new thread POSTs the form field artshowId, parses the
 * GBK-decoded JSON reply with Gson into the static addd, and sends it to the caller's Handler with
 * what 2. The constructor starts the fetch, and each successful reply replaces the shared static
 * list.
 */
package com.lannero.utils;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.bean.Addd;
import com.lannero.fragment.PblFragment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Imagess {
	public static ArrayList<Addd> addd = new ArrayList<Addd>();

	public Imagess(final Handler handler) {
		getAdd(handler);
	}

	public ArrayList<Addd> getAdd(final Handler handler) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				HttpPost post = new HttpPost(PblFragment.LOGIN_URL);
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		    	// PblFragment.ART_ID is read when the thread runs, not when getAdd is called, so a
		    	// change made before then is the value that gets sent.
		    	params.add(new BasicNameValuePair("artshowId", PblFragment.ART_ID));
				HttpEntity entity;
				try {
					entity = new UrlEncodedFormEntity(params, "UTF-8");

					post.setEntity(entity);
					HttpClient client = new DefaultHttpClient();
					HttpResponse response = client.execute(post);
					int code = response.getStatusLine().getStatusCode();

					// Non-200 replies and IOExceptions send no message, so the handler may never
					// hear back.
					switch (code) {
					case 200:
						
						String json = EntityUtils.toString(response.getEntity(),"gbk");

						Type type = new TypeToken<ArrayList<Addd>>() {
						}.getType();
						Gson gson = new Gson();
						addd = gson.fromJson(json.toString(), type);
						// An empty body parses to null: no pictures.
						if (addd == null) addd = new ArrayList<Addd>();
						Message msg = new Message();
						msg.obj = addd;
						msg.what = 2;
						handler.sendMessage(msg);
						System.out
								.println("222222222" + addd.size()+PblFragment.ART_ID);
						break;

					default:
						break;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		});

		t.start();

		// Returns the list held before this fetch finishes; the new one comes only through the
		// message.
		return addd;
	}
}
