package unnamed;

/** The view that shows the content of one message in a chat (e.g. a shared location). */
public interface MessageItemContent {
}
