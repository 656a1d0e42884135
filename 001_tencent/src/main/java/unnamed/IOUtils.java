package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/** Text from bytes or streams in a named charset. */
public final class IOUtils {

    private IOUtils() {
    }

    public static String toString(byte[] data, String charset) throws UnsupportedEncodingException {
        return data == null ? null : new String(data, charset);
    }

    /** Reads the stream to its end. */
    public static String toString(InputStream in, String charset) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(charset);
    }

    /** The text's UTF-8 bytes as a stream. */
    public static InputStream toInputStream(String text) {
        try {
            return new ByteArrayInputStream(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new ByteArrayInputStream(text.getBytes());
        }
    }
}
