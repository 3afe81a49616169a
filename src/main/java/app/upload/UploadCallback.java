/*
 * Bridges an upload listener to a suspended coroutine and to the remover's progress value.
 * Progress callbacks write amounts into remover.mutableAmount, with UploadProgress values marking
 * the end and unknown progress. Success resumes the continuation with the result bitmap, and an
 * error resumes it with an UploadException while it is still active.
 */
package app.upload;

import android.graphics.Bitmap;

import app.dalnonix.tgstickers.editor.backgroundRemover.BackgroundRemover;

import bgremoval.sdk.api.callback.UploadListener;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class UploadCallback implements UploadListener {
    public final CancellableContinuation<Bitmap> continuation;
    public final BackgroundRemover remover;

    @Override
    public void onFinish() {
        // END has amount 100, so a finished upload reports full progress.
        remover.mutableAmount.setValue(UploadProgress.END.getAmount());
    }

    @Override
    public void onProgress(float amount) {
        remover.mutableAmount.setValue(amount);
    }

    public void showIndeterminate() {
        // INDETERMINATE has amount -1.
        remover.mutableAmount.setValue(UploadProgress.INDETERMINATE.getAmount());
    }

    @SuppressWarnings("unchecked")
    public UploadCallback(CancellableContinuation<? super Bitmap> continuation, BackgroundRemover remover) {
        // The cast narrows the wildcard type so resumeWith can take a Bitmap.
        this.continuation = (CancellableContinuation<Bitmap>) continuation;
        this.remover = remover;
    }

    @Override
    public void onError(String errors) {
        // Only resume a continuation that has not been cancelled or completed yet
        if (continuation.isActive()) {
            UploadException exception = new UploadException("Error during upload: " + errors);
            // createFailure wraps the exception so the suspended caller gets it thrown.
            continuation.resumeWith(ResultKt.createFailure(exception));
        }
    }

    @Override
    public void onSuccess(Bitmap response) {
        continuation.resumeWith(response);
    }
}
