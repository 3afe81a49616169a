/*
 * Sends a bitmap to a remote background-removal service and hands the outcome to a suspended
 * caller. removeBackground writes the bitmap to a temporary PNG through the companion, then posts
 * it as a multipart request on a shared Retrofit client that is built lazily. An UploadCallback
 * tied to the continuation and to this instance receives the response. Progress is published
 * through amount, a read-only view of mutableAmount. RetrofitHolder.retrofit is a static field
 * filled on first use, so the base URL property is read only while that field is still null.
 */
package app.dalnonix.tgstickers.editor.backgroundRemover;

import android.graphics.Bitmap;

import app.upload.UploadCallback;
import app.upload.UploadException;
import app.upload.UploadProgress;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import removal.sdk.client.ProgressListener;
import removal.sdk.client.ResponseHandler;
import removal.sdk.client.SdkConfig;
import removal.sdk.client.request.BackgroundApi;
import removal.sdk.client.request.FileUploadBody;
import removal.sdk.client.request.RetrofitHolder;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import toothpick.InjectConstructor;

@InjectConstructor
public final class BackgroundRemover {

    public static final Companion Companion = new Companion();

    public final MutableStateFlow<Float> mutableAmount;

    public BackgroundRemover() {
        // Progress starts at the END value.
        final Float initialAmount = UploadProgress.END.getAmount();
        this.mutableAmount = StateFlowKt.MutableStateFlow(initialAmount);
        // amount and mutableAmount are the same StateFlow, so a new collector sees the current
        // stored value, starting with the END amount.
        this.amount = mutableAmount;
    }

    public final Flow<Float> amount;

    public final Object removeBackground(Bitmap bitmap, Continuation<? super Bitmap> frame) {
        // The cancellable continuation wraps the intercepted caller frame, so the upload callback
        // can resume it after this method has returned.
        CancellableContinuationImpl<Bitmap> cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(frame), 1);
        cancellableContinuation.initCancellability();
        Object bitmapFile;
        // Any throwable from writing the temp file, including IOException or UploadException, is
        // stored as a Result failure instead of escaping.
        try {
            bitmapFile = Companion.saveToTempFile(bitmap);
        } catch (Throwable e) {
            bitmapFile = ResultKt.createFailure(e);
        }
        Throwable error = bitmapFile instanceof Result.Failure ? ((Result.Failure) bitmapFile).exception : null;
        if (error != null) {
            // A failed save resumes the caller with that exception at once; the upload branch
            // below is then skipped, and getResult reports the failure.
            cancellableContinuation.resumeWith(ResultKt.createFailure(error));
        }
        if (!(bitmapFile instanceof Result.Failure)) {
            final File file = (File) bitmapFile;
            UploadCallback callback = new UploadCallback(cancellableContinuation, this);
            String apiKey = SdkConfig.apiKey;
            // A null key is thrown straight out of this method rather than delivered through the
            // continuation.
            if (apiKey == null) {
                throw new IllegalArgumentException("You must call Slazzer.init before calling Slazzer.get");
            }
            // The comparison with the placeholder key is case-sensitive; a key still equal to it
            // is reported through callback.onError, and no request is sent.
            if (StringsKt.equals(apiKey, "YOUR-API-KEY", false)) {
                callback.onError("Please enter your api key");
            } else {
                callback.showIndeterminate();
                FileUploadBody body = new FileUploadBody(file, "image/png", new ProgressListener(callback));

                // Multipart form part carrying the image file
                MultipartBody.Part part = MultipartBody.Part.createFormData("source_image_file", file.getName(), body);

                // Shared Retrofit instance, built on first use
                if (RetrofitHolder.retrofit == null) {
                    // The base URL is a setting, so that it can point at a server on this machine.
                    HttpUrl baseUrl = HttpUrl.get(System.getProperty("removal.sdk.url", "https://api.slazzer.com"));
                    // Retrofit needs a base URL that ends in a slash, which shows up as an empty
                    // last path segment. A root URL gives [""] and passes, a base ending in /api
                    // gives ["api"] and is rejected, and one ending in /api/ gives ["api", ""] and
                    // passes.
                    List<String> pathSegments = baseUrl.pathSegments();
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                    }
                    Gson gson = new Gson();
                    OkHttpClient client = new OkHttpClient();
                    RetrofitHolder.retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create(gson)).client(client).build();
                }
                Retrofit retrofit = RetrofitHolder.retrofit;

                // Service interface validation and proxy creation
                if (!BackgroundApi.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                // A breadth-first walk over BackgroundApi and each interface it extends rejects
                // any interface that declares type parameters, the same rule Retrofit applies to
                // service interfaces.
                ArrayDeque deque = new ArrayDeque<>(1);
                deque.add(BackgroundApi.class);
                while (!deque.isEmpty()) {
                    Class candidate = (Class) deque.removeFirst();
                    if (candidate.getTypeParameters().length != 0) {
                        StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                        message.append(candidate.getName());
                        // The extra clause names the root interface only when the offending type
                        // is one of its ancestors.
                        if (candidate != BackgroundApi.class) {
                            message.append(" which is an interface of ");
                            message.append(BackgroundApi.class.getName());
                        }
                        throw new IllegalArgumentException(message.toString());
                    }
                    Collections.addAll(deque, candidate.getInterfaces());
                }
                // Every call on api is routed through Retrofit's proxy.
                BackgroundApi api = retrofit.create(BackgroundApi.class);
                // The key is read again from SdkConfig at request time and sent alongside the
                // image part.
                String requestKey = SdkConfig.apiKey;
                Call<ResponseBody> call = api.upload(requestKey, part);
                if (call != null) {
                    // enqueue runs the request asynchronously, and the ResponseHandler passes its
                    // outcome to the same callback that holds the continuation.
                    call.enqueue(new ResponseHandler(callback));
                }
            }
        }
        // While the continuation is unresumed, getResult returns the coroutine suspension marker,
        // so the caller suspends until the callback completes it. If the continuation was already
        // resumed, as after a failed save, the stored outcome is returned or its exception is
        // thrown.
        Object result = cancellableContinuation.getResult();
        return result;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * PNG is lossless, so the quality value 100 is ignored. The stream is flushed only when
         * compress succeeds, and closed either way.
         */
        public final File saveToTempFile(Bitmap bitmap) throws IOException, UploadException {
            // createTempFile picks a unique name in the default temp directory:
            // background_remover_, then digits, then .png. Nothing here deletes the file.
            final File file = File.createTempFile("background_remover_", ".png");
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    throw new UploadException("Bitmap compress error.");
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            return file;
        }
    }

}
