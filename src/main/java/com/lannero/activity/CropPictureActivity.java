/*
 * Has no layout of its own: onCreate only launches the picker, and onActivityResult does all the
 * work and always finishes. crop decodes in two passes, first the size and then a reduced bitmap,
 * and save writes the result under a new name.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Gets a picture through SelectPicActivity, cuts the centre square out of it, scales that to
 * SIZE pixels and saves it as a JPEG. The copy's path comes back as "user_image" with RESULT_OK.
 */
public class CropPictureActivity extends Activity {
	private static final int TO_SELECT_PHOTO = 1;
	private static final int SIZE = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the picker is already open and its result still arrives here, so it must
		// not be launched twice.
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(this, SelectPicActivity.class), TO_SELECT_PHOTO);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == TO_SELECT_PHOTO && resultCode == RESULT_OK) {
			Bitmap crop = crop(data.getStringExtra("photo_path"));
			if (crop == null) {
				Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			} else {
				try {
					Intent intent = new Intent();
					intent.putExtra("user_image", save(crop).getAbsolutePath());
					setResult(RESULT_OK, intent);
				} catch (IOException e) {
					Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Runs on every path; where setResult was not called, the caller sees RESULT_CANCELED.
		finish();
	}

	/**
	 * The centre square of the picture at path, at most SIZE pixels a side; null when the file
	 * is no picture.
	 */
	private Bitmap crop(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		// A file that is no picture leaves both sizes at -1, so side is not positive.
		int side = Math.min(opts.outWidth, opts.outHeight);
		if (side <= 0) {
			return null;
		}
		// Decode at the smallest power-of-two reduction that keeps the square at least SIZE wide.
		opts.inSampleSize = 1;
		// Example: a 1000x800 photo gives side 800; 400 and then 200 still reach SIZE, so the
		// sample size becomes 4, and 100 stops the loop.
		while (side / (opts.inSampleSize * 2) >= SIZE) {
			opts.inSampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		if (bitmap == null) {
			return null;
		}
		side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// Continuing the example, the 250x200 bitmap is cut 25 pixels in from the left into a
		// 200x200 square, which needs no scaling.
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
				(bitmap.getHeight() - side) / 2, side, side);
		if (side > SIZE) {
			square = Bitmap.createScaledBitmap(square, SIZE, SIZE, true);
		}
		return square;
	}

	private File save(Bitmap bitmap) throws IOException {
		// Null when shared storage is not available; the private files directory is the fallback.
		File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = getFilesDir();
		}
		// The timestamp gives each crop its own file, so earlier copies are not overwritten.
		File file = new File(dir, "user_image_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		return file;
	}
}
