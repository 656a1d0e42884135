package unnamed;

/**
 * Hears the events of the voice engine.
 */
public interface EngineEventListener {
}
