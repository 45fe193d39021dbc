/* Stand-in for the Pinguo photo editor SDK (us.pinguo.edit.sdk): no editor; this activity copies the photo unchanged. */
package us.pinguo.edit.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The editing screen: copies the input photo to the output path and finishes with RESULT_OK and the
 * output path, or RESULT_CANCELED when the copy fails.
 */
public class PGEditActivity extends Activity {

	public static final String EXTRA_INPUT_PATH = "us.pinguo.edit.sdk.INPUT_PATH";
	public static final String EXTRA_OUTPUT_PATH = "us.pinguo.edit.sdk.OUTPUT_PATH";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String input = getIntent().getStringExtra(EXTRA_INPUT_PATH);
		String output = getIntent().getStringExtra(EXTRA_OUTPUT_PATH);
		try {
			copy(new File(input), new File(output));
			setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_PATH, output));
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
		}
		// Finishes inside onCreate without showing any screen, whereas Pinguo's editor waits for
		// the user.
		finish();
	}

	private static void copy(File from, File to) throws IOException {
		File dir = to.getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
