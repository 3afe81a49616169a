/*
 * A checked exception carrying an upload error message, used to fail the waiting continuation.
 */
package app.upload;

public final class UploadException extends Exception {
    public UploadException(String msg) {
        super(msg);
    }
}
