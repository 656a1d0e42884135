package unnamed;

/** Hears each buffer of captured 16-bit PCM; a negative count is a failed read. */
public interface PcmCallback {
    void onData(byte[] buffer, int readCount);
}
