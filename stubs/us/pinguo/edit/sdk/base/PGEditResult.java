/* Stand-in for the Pinguo photo editor SDK (us.pinguo.edit.sdk): no editor; the stand-in activity copies the photo unchanged. */
package us.pinguo.edit.sdk.base;

/**
 * Result of an edit: where the edited photo was saved.
 */
public class PGEditResult {

	private final String returnPhotoPath;

	PGEditResult(String returnPhotoPath) {
		this.returnPhotoPath = returnPhotoPath;
	}

	public String getReturnPhotoPath() {
		return returnPhotoPath;
	}
}
