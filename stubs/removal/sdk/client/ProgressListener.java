// Stand-in for the background-removal SDK (not served by a registry): turns bytes sent into
// percent for the upload listener.
package removal.sdk.client;

import bgremoval.sdk.api.callback.UploadListener;

public final class ProgressListener {
    private final UploadListener listener;

    public ProgressListener(UploadListener listener) {
        this.listener = listener;
    }

    public void onProgress(long sent, long total) {
        listener.onProgress(total > 0 ? 100f * sent / total : 100f);
    }
}
