package unnamed;

/**
 * Turns links in a work log into clickable ones (see IWorkLog.initLogAutoLinkHandler).
 */
public interface LogAutoLinkHandler {

    /** True when url was a link this handler opened itself. */
    boolean handleLink(String url);
}
