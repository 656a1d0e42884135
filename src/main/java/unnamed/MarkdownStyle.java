package unnamed;

/**
 * How markdown is drawn (see IMsg.fromMarkdown).
 */
public interface MarkdownStyle {
}
