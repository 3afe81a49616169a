// Stand-in for the background-removal SDK (not served by a registry): a file request body that
// reports how much of it is sent.
package removal.sdk.client.request;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import removal.sdk.client.ProgressListener;

public final class FileUploadBody extends RequestBody {
    private final File file;
    private final String contentType;
    private final ProgressListener listener;

    public FileUploadBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long sent = 0;
        try (Source source = Okio.source(file)) {
            Buffer buffer = new Buffer();
            for (long read; (read = source.read(buffer, 8192)) != -1; ) {
                sink.write(buffer, read);
                sent += read;
                listener.onProgress(sent, total);
            }
        }
    }
}
