// Stand-in for the background-removal SDK (not served by a registry): what the app's
// UploadCallback implements.
package bgremoval.sdk.api.callback;

import android.graphics.Bitmap;

public interface UploadListener {
    /** Upload progress in percent, 0 to 100. */
    void onProgress(float amount);

    void onSuccess(Bitmap response);

    /** The text carries the HTTP status and the server's message, or the failure's message. */
    void onError(String errors);

    /** Called last, after onSuccess or onError. */
    void onFinish();
}
