package unnamed;

/** Loads the corp's customer service staff for its DataRefreshListener (see MemberPresenter). */
public interface CustomerServerManageHelper {

    /** Loads the list again; fromServer also asks the server. */
    void refresh(boolean fromServer);

    /** Whether the list is loaded again by itself when the staff change. */
    void setAutoRefresh(boolean autoRefresh);
}
