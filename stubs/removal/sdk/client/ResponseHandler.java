// Stand-in for the background-removal SDK (not served by a registry): hands the server's answer
// to the upload listener.
package removal.sdk.client;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import bgremoval.sdk.api.callback.UploadListener;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseHandler implements Callback<ResponseBody> {
    private final UploadListener listener;

    public ResponseHandler(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try (ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody()) {
            Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(body.byteStream()) : null;
            if (bitmap != null) {
                listener.onSuccess(bitmap);
            } else {
                listener.onError(response.code() + ": " + (response.isSuccessful() ? "no image" : body.string()));
            }
        } catch (IOException e) {
            listener.onError(e.getMessage());
        }
        listener.onFinish();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        listener.onError(String.valueOf(t.getMessage()));
        listener.onFinish();
    }
}
