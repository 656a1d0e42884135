/** Stand-in for the voice engine's audio player (outside native engine). */
package unnamed;

public class AudioPlayer {
}
