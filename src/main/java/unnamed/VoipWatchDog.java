package unnamed;

/**
 * Watches a running call for the voip side (IVoip.initVoipWatchDog hands one out).
 */
public interface VoipWatchDog {
}
