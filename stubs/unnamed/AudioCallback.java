/** Stand-in for the voice engine's audio player callback (the maker's native engine). */
package unnamed;

public interface AudioCallback {

    /** Fills audioData with the next PCM frame to play; 0 on success, -1 when there is none. */
    int onPlayPcmData(byte[] audioData, int length);
}
