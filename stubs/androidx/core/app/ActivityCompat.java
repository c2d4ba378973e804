package androidx.core.app;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

/**
 * Replacement for androidx.core's ActivityCompat (not served by Maven Central): the two calls the
 * splash screen makes, handed on to the platform's own permission calls.
 */
public class ActivityCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}

	/**
	 * Unlike androidx: no check for empty names, no pre-API-23 path.
	 */
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
