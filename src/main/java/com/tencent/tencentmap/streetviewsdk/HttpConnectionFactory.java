// Stand-in for com.tencent.tencentmap.streetviewsdk.HttpConnectionFactory (the maker's street view SDK): opens and sends
// the SDK's HTTP requests.
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class HttpConnectionFactory {
    /**
     * Used for both the connect and the read timeout, so each phase can stall for at most 15
     * seconds before an exception is thrown.
     */
    private static final int TIMEOUT_MS = 15000;

    /** A connection to url, not yet connected. Null when url can't be opened. */
    public static HttpURLConnection openConnection(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            return conn;
        } catch (IOException | RuntimeException e) {
            // A malformed URL throws an IOException, and a non-HTTP URL fails the cast with a
            // RuntimeException; both end here as null, which send turns into an IOException.
            return null;
        }
    }

    /**
     * Sends url + path (https with useSsl), POSTing postData when there is some, else GET. With compressed, a
     * gzip answer is unpacked. Throws when there is no OK answer.
     */
    public static TextResponse request(Context context, boolean compressed, String url, String path, byte[] postData,
            boolean useSsl) throws IOException {
        String full = url + (path == null ? "" : path);
        if (useSsl && full.startsWith("http://")) {
            full = "https://" + full.substring("http://".length());
        }
        return send(compressed, full, null, postData);
    }

    /** Sends url with the given user agent; the answer is read and dropped. */
    public static void sendRequest(Context context, boolean compressed, String url, String userAgent, byte[] postData)
            throws IOException {
        // The TextResponse is discarded, but a failed open or a status other than 200 still throws
        // to the caller.
        send(compressed, url, userAgent, postData);
    }

    private static TextResponse send(boolean compressed, String url, String userAgent, byte[] postData)
            throws IOException {
        HttpURLConnection conn = openConnection(url);
        if (conn == null) {
            throw new IOException("can't open " + url);
        }
        try {
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            if (compressed) {
                conn.setRequestProperty("Accept-Encoding", "gzip");
            }
            // A non-null but empty array still makes the request a POST with a zero-length body.
            if (postData != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(postData);
                } finally {
                    out.close();
                }
            }
            // This call sends the request; every status other than 200, including 204 and 3xx,
            // throws.
            int rc = conn.getResponseCode();
            if (rc != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + rc + " from " + url);
            }
            InputStream in = conn.getInputStream();
            // Unpacking follows the response header rather than the compressed flag, so a gzip
            // body is unpacked even when compressed was false.
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            TextResponse response = new TextResponse();
            try {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                response.data = buf.toByteArray();
            } finally {
                in.close();
            }
            String type = conn.getContentType();
            // For example, "text/html; charset=UTF-8" gives "UTF-8"; without a charset parameter
            // the field keeps its default.
            int i = type == null ? -1 : type.toLowerCase().indexOf("charset=");
            if (i >= 0) {
                response.charset = type.substring(i + "charset=".length()).trim();
            }
            return response;
        } finally {
            // Runs on success and on every throw above, so the connection is always disconnected.
            conn.disconnect();
        }
    }
}
