package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A GET request to a URL and, once executed, its status code and body. */
public class HttpResponse {

    private final String url;
    private HttpURLConnection connection;
    private int responseCode = -1;
    private byte[] body;

    HttpResponse(String url) {
        this.url = url;
    }

    /** Sends the request and reads the whole answer. */
    public void execute() throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        responseCode = connection.getResponseCode();
        InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            body = new byte[0];
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            body = out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The HTTP status, -1 before execute. */
    public int getResponseCode() {
        return responseCode;
    }

    /** The body, null before execute. */
    public byte[] getResponseBytes() {
        return body;
    }

    void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
