/** Stand-in for the voice engine's audio player (the maker's native engine). */
package unnamed;

public class AudioPlayer {
}
