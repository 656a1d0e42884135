package unnamed;

/**
 * Turns links in a work log into clickable ones (see IWorkLog.initLogAutoLinkHandler).
 */
public interface LogAutoLinkHandler {
}
