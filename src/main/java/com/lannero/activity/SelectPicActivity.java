/*
 * Both choices go through startActivityForResult and meet in onActivityResult. It picks the
 * camera's own URI or the picked one and copies that content into the app's picture directory. The
 * screen finishes only after a successful copy; a cancel, a missing URI or a failed copy leaves it
 * open so the user can try again.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.example.iyishua.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo or pick one from the gallery, copies it into a file of the app and
 * returns the file's path as "photo_path" with RESULT_OK.
 */
public class SelectPicActivity extends Activity implements View.OnClickListener {
	/**
	 * The key that CropPictureActivity reads back.
	 */
	private static final String KEY_PHOTO_PATH = "photo_path";
	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;

	/** Where the camera writes the photo being taken. */
	private Uri photoUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_layout);
		if (savedInstanceState != null) {
			// This screen may be destroyed while the camera app runs, so the URI survives through
			// the saved state.
			photoUri = savedInstanceState.getParcelable("photo_uri");
		}
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("photo_uri", photoUri);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			ContentValues values = new ContentValues();
			// The timestamp name gives every photo its own media store entry.
			values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			// Creates an empty entry in the media store for the camera to write into; the returned
			// URI only points to it.
			photoUri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			take.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			// Lets the camera app write to that entry.
			take.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(take, TAKE_PHOTO);
			break;
		case R.id.btn_pick_photo:
			Intent pick = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pick, PICK_PHOTO);
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or picker leaves the screen showing its buttons.
		if (resultCode != RESULT_OK) {
			return;
		}
		Uri uri = null;
		if (requestCode == TAKE_PHOTO) {
			uri = photoUri;
		} else if (requestCode == PICK_PHOTO && data != null) {
			uri = data.getData();
		}
		if (uri == null) {
			return;
		}
		try {
			Intent intent = new Intent();
			intent.putExtra(KEY_PHOTO_PATH, copy(uri).getAbsolutePath());
			setResult(RESULT_OK, intent);
			finish();
		} catch (IOException e) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
		}
	}

	private File copy(Uri uri) throws IOException {
		File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = getFilesDir();
		}
		// The copy gets a fresh timestamp name, so each selection makes a new file.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		InputStream in = getContentResolver().openInputStream(uri);
		// openInputStream can return null instead of throwing; this turns that into the same
		// IOException the caller already handles.
		if (in == null) {
			throw new IOException("no picture at " + uri);
		}
		OutputStream out = new FileOutputStream(file);
		try {
			// Copies in 8192-byte blocks until read reports -1 at the end of the stream.
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
		return file;
	}
}
