package app.upload;

/**
 * Fixed progress amounts published alongside the real upload progress values.
 */
public enum UploadProgress {
    // A negative amount marks progress of unknown size
    INDETERMINATE(-1.0F),
    END(100.0F);

    public final float amount;

    UploadProgress(float amount) {
        this.amount = amount;
    }

    public final float getAmount() {
        return amount;
    }
}
