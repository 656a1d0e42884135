package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The writer of voice notes in the Speex mode. No Speex encoder is part of this build, so the
 * 16-bit PCM samples go into the file as they are.
 */
public class SpeexWriter implements AudioWriter {

    private OutputStream out;

    @Override
    public synchronized boolean initWriter(String path) {
        try {
            out = new FileOutputStream(path);
            return true;
        } catch (IOException | RuntimeException e) {
            Logger.e("SpeexWriter", "initWriter", e);
            out = null;
            return false;
        }
    }

    @Override
    public synchronized void write(byte[] buffer, int length) {
        if (out == null) {
            return;
        }
        try {
            out.write(buffer, 0, length);
        } catch (IOException e) {
            Logger.e("SpeexWriter", "write", e);
        }
    }

    @Override
    public synchronized void waitStop() {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            Logger.w("SpeexWriter", "waitStop", e);
        }
        out = null;
    }
}
