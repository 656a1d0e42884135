package unnamed;

/**
 * A message one part of a screen hands to another, such as a chooser's result.
 */
public class UiMessage {
}
