package unnamed;

/** Writes captured 16-bit PCM into an audio file. */
public interface AudioWriter {
    /** Opens the file at path; false when it cannot be written. */
    boolean initWriter(String path);

    void write(byte[] buffer, int length);

    /** Finishes the file; returns once everything written so far is in it. */
    void waitStop();
}
