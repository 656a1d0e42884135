// Stand-in for com.tencent.tencentmap.mapsdk.overlay.NetManager (the maker's map SDK internals):
// sends HTTP requests of the map SDK.
package com.tencent.tencentmap.mapsdk.overlay;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetManager {
    private static final int TIMEOUT_MS = 15000;
    private static NetManager instance;

    public static synchronized NetManager getInstance() {
        if (instance == null) {
            instance = new NetManager();
        }
        return instance;
    }

    /** POSTs data to url; the answer's status and body. Throws when the server can't be reached. */
    public NetResponse doPost(String url, String userAgent, byte[] data) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            OutputStream out = conn.getOutputStream();
            try {
                if (data != null) {
                    out.write(data);
                }
            } finally {
                out.close();
            }
            NetResponse response = new NetResponse();
            response.statusCode = conn.getResponseCode();
            if (response.statusCode == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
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
            }
            return response;
        } finally {
            conn.disconnect();
        }
    }
}
