package unnamed;

/** A configurable text view that shows text of its own (ConfigurableTextView). */
public interface ConfigurableTextHost extends ConfigurableText {
}
