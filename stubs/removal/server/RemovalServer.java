// Stand-in for the background-removal web server (it can't be had here): runs on this machine,
// accepts the SDK's multipart upload, refuses any key but the one it was started with, and makes
// transparent every pixel that has the colour of the image's top-left corner, answering PNG.
package removal.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import okhttp3.MultipartReader;
import okio.Okio;
import removal.sdk.client.request.BackgroundApi;

public final class RemovalServer {
    private final HttpServer server;
    private final String apiKey;

    /** Starts on a free port of the loopback address. */
    public RemovalServer(String apiKey) throws IOException {
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/" + BackgroundApi.PATH, this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            // The whole upload is read before any answer, so that none of it is left on the connection.
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (!apiKey.equals(exchange.getRequestHeaders().getFirst(BackgroundApi.KEY_HEADER))) {
                answer(exchange, 402, "application/json", "{\"error\":\"Invalid api key\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
            MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(new ByteArrayInputStream(body))), boundary);
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                if (String.valueOf(part.headers().get("Content-Disposition")).contains("name=\"source_image_file\"")) {
                    BufferedImage image = ImageIO.read(part.body().inputStream());
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(removeBackground(image), "png", png);
                    answer(exchange, 200, "image/png", png.toByteArray());
                    return;
                }
            }
            answer(exchange, 400, "application/json", "{\"error\":\"source_image_file is missing\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static BufferedImage removeBackground(BufferedImage image) {
        BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        int background = image.getRGB(0, 0);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int pixel = image.getRGB(x, y);
                result.setRGB(x, y, pixel == background ? 0 : pixel);
            }
        }
        return result;
    }

    private static void answer(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
