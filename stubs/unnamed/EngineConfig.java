/** Stand-in for the voice engine's extra configuration (the maker's native engine). */
package unnamed;

public class EngineConfig {
}
