/** Stand-in for the voice engine's extra configuration (outside native engine). */
package unnamed;

public class EngineConfig {
}
