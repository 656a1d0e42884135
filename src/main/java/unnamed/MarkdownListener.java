package unnamed;

/**
 * Hears what happens while markdown is turned into text (see IMsg.fromMarkdown).
 */
public interface MarkdownListener {
}
