/* Stand-in for the Pinguo photo editor SDK (us.pinguo.edit.sdk): no editor; the stand-in activity copies the photo unchanged. */
package us.pinguo.edit.sdk.base;

import android.app.Activity;
import android.content.Intent;

import us.pinguo.edit.sdk.PGEditActivity;

/**
 * Opens the editing screen for result 50016 and reads its result.
 */
public class PGEditSDK {

	private static final int REQUEST_CODE = 50016;
	private static final PGEditSDK INSTANCE = new PGEditSDK();

	private PGEditSDK() {
	}

	public static PGEditSDK instance() {
		return INSTANCE;
	}

	/**
	 * Starts the editor on inputPath; the edited photo is written to outputPath.
	 */
	public void startEdit(Activity activity, Class<? extends PGEditActivity> editActivity,
			String inputPath, String outputPath) {
		Intent intent = new Intent(activity, editActivity);
		intent.putExtra(PGEditActivity.EXTRA_INPUT_PATH, inputPath);
		intent.putExtra(PGEditActivity.EXTRA_OUTPUT_PATH, outputPath);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public PGEditResult handleEditResult(Intent data) {
		return new PGEditResult(data == null ? null : data
				.getStringExtra(PGEditActivity.EXTRA_OUTPUT_PATH));
	}
}
