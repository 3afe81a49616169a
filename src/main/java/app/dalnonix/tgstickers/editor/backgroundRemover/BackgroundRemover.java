package app.dalnonix.tgstickers.editor.backgroundRemover;

import android.graphics.Bitmap;

import app.upload.UploadCallback;
import app.upload.UploadException;
import app.upload.UploadProgress;

import com.google.gson.Gson;

import g.o.i.b_2;
import g.v.t;

import h.a.j_2;
import h.a.t1.c_2;
import h.a.t1.q.i_2;

import i.v;
import i.w;
import i.z;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import k.d0;
import k.e0;
import k.e_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import removal.sdk.client.ProgressListener;
import removal.sdk.client.ResponseHandler;
import removal.sdk.client.SdkConfig;
import removal.sdk.client.request.BackgroundApi;
import removal.sdk.client.request.FileUploadBody;
import removal.sdk.client.request.RetrofitHolder;

import toothpick.InjectConstructor;

/**
 * Uploads a bitmap as a PNG for background removal and publishes upload progress through amount.
 */
@InjectConstructor
public final class BackgroundRemover {

    public static final Companion Companion = new Companion();

    public final MutableStateFlow<Float> mutableAmount;

    public BackgroundRemover() {
        // Progress starts at the END value, falling back to i_2.a when END has no amount.
        final Float initialAmount = UploadProgress.END.getAmount();
        this.mutableAmount = new StateFlowImpl<>(initialAmount != null
                ? initialAmount
                : i_2.a
        );
        this.amount = mutableAmount;
    }

    public final c_2<Float> amount;

    /**
     * Suspends until the upload callback or the failure path settles cancellableContinuation; a
     * failed save resumes it with that error and skips the upload.
     */
    public final Object removeBackground(Bitmap bitmap, Continuation<? super Bitmap> frame) {
        j_2 cancellableContinuation = new j_2(b_2.c(frame), 1);
        cancellableContinuation.v();
        Object bitmapFile;
        try {
            bitmapFile = Companion.saveToTempFile(bitmap);
        } catch (Throwable e) {
            // The failure is stored as a value rather than thrown, so the check below can route it
            // into the continuation.
            bitmapFile = f.b.a.a.a.s(e);
        }
        Throwable error = g.g_2.a(bitmapFile);
        if (error != null) {
            cancellableContinuation.i(f.b.a.a.a.s(error));
        }
        if (!(bitmapFile instanceof g.g_2.b_2)) {
            final File file = (File) bitmapFile;
            UploadCallback callback = new UploadCallback(cancellableContinuation, this);
            String apiKey = SdkConfig.apiKey;
            if (apiKey == null) {
                throw new IllegalArgumentException("You must call Slazzer.init before calling Slazzer.get");
            }
            // When this check holds, the error goes to the callback and nothing is sent.
            if (t.o(apiKey, "YOUR-API-KEY", false, 2)) {
                callback.onError("Please enter your api key");
            } else {
                callback.onStart();
                FileUploadBody body = new FileUploadBody(file, "image/png", new ProgressListener(callback));

                // Multipart form part carrying the image file
                z.c_2.a partFactory = z.c_2.a;
                String fileName = file.getName();
                StringBuilder disposition = f.a.a.a.a.d("form-data; name=");
                z.b_2 multipart = z.g_4;
                multipart.a(disposition, "source_image_file");
                // The filename part is added only when getName returns a non-null value.
                if (fileName != null) {
                    disposition.append("; filename=");
                    multipart.a(disposition, fileName);
                }
                String dispositionValue = disposition.toString();
                v.a headerBuilder = new v.a();
                v.f.a("Content-Disposition");
                headerBuilder.c("Content-Disposition", dispositionValue);
                z.c_2 part = partFactory.a(headerBuilder.d(), body);

                // Shared Retrofit instance, built on first use
                if (RetrofitHolder.retrofit == null) {
                    e0.a builder = new e0.a();
                    w.a urlBuilder = new w.a();
                    urlBuilder.d(null, "https://api.slazzer.com");
                    w baseUrl = urlBuilder.a();
                    List<String> pathSegments = baseUrl.i_3;
                    // A host-only base URL parses to one empty path segment, so this check passes;
                    // a base with a path that does not end in a slash is rejected.
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                    }
                    builder.b = baseUrl;
                    Gson gson = new Gson();
                    k.j0.a.a gsonConverter = new k.j0.a.a(gson);
                    builder.c.add(gsonConverter);
                    if (builder.b == null) {
                        throw new IllegalStateException("Base URL required.");
                    }
                    OkHttpClient client = new OkHttpClient();
                    Executor executor = builder.a.a();
                    ArrayList callAdapterFactories = new ArrayList<>(builder.d);
                    k.z platform = builder.a;
                    k.m defaultFactory = new k.m(executor);
                    // Adapter factories from the builder come first; the platform adds one extra
                    // entry ahead of the default only when platform.b is set.
                    callAdapterFactories.addAll(platform.b
                            ? Arrays.asList(new e_2.a[]{k.i_2.a, defaultFactory})
                            : Collections.singletonList(defaultFactory));
                    // Capacity matches the final count: the entry added next, the builder's
                    // converters including Gson, and one more when builder.a.b is set.
                    ArrayList converterFactories = new ArrayList<>(builder.c.size() + 1 + (builder.a.b ? 1 : 0));
                    converterFactories.add(new k.c_2());
                    converterFactories.addAll(builder.c);
                    converterFactories.addAll(builder.a.b ? Collections.singletonList(k.v.a) : Collections.emptyList());
                    RetrofitHolder.retrofit = new e0(client, builder.b, Collections.unmodifiableList(converterFactories),
                            Collections.unmodifiableList(callAdapterFactories), executor, false);
                }
                e0 retrofit = RetrofitHolder.retrofit;

                // Service interface validation and proxy creation
                if (!BackgroundApi.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                // Walks the interface and all its super-interfaces breadth-first; any one with
                // type parameters is rejected, and the message names it.
                ArrayDeque deque = new ArrayDeque<>(1);
                deque.add(BackgroundApi.class);
                while (!deque.isEmpty()) {
                    Class candidate = (Class) deque.removeFirst();
                    if (candidate.getTypeParameters().length != 0) {
                        StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                        message.append(candidate.getName());
                        if (candidate != BackgroundApi.class) {
                            message.append(" which is an interface of ");
                            message.append(BackgroundApi.class.getName());
                        }
                        throw new IllegalArgumentException(message.toString());
                    }
                    Collections.addAll(deque, candidate.getInterfaces());
                }
                // When retrofit.f is set, every non-static method goes through retrofit.b before
                // the proxy exists; default methods are skipped only if platform.b is set.
                if (retrofit.f) {
                    k.z platform = k.z.a;
                    for (Method method : BackgroundApi.class.getDeclaredMethods()) {
                        if (!(platform.b && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                            retrofit.b(method);
                        }
                    }
                }
                // Every call on api is routed through the d0 handler.
                Object proxy = Proxy.newProxyInstance(BackgroundApi.class.getClassLoader(), new Class[]{BackgroundApi.class},
                        new d0(retrofit, BackgroundApi.class));
                BackgroundApi api = (BackgroundApi) proxy;
                String requestKey = SdkConfig.apiKey;
                k.d_2<ResponseBody> call = api.upload(requestKey, part);
                // If upload returns null, no response handler is attached.
                if (call != null) {
                    call.j(new ResponseHandler(callback));
                }
            }
        }
        Object result = cancellableContinuation.u();
        return result;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * PNG is lossless, so the quality value 100 is ignored. The stream is flushed and closed
         * only when compress succeeds.
         */
        public final File saveToTempFile(Bitmap bitmap) throws IOException {
            final File file = File.createTempFile("background_remover_", ".png");
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                throw new UploadException("Bitmap compress error.");
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            return file;
        }
    }

}
