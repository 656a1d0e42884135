package unnamed;

/** Whether the group management screens are observing; one per process. */
public final class GroupManagementObserver {

    private static final GroupManagementObserver INSTANCE = new GroupManagementObserver();

    private boolean observing;

    private GroupManagementObserver() {
    }

    public static GroupManagementObserver getInstance() {
        return INSTANCE;
    }

    public void startObserver() {
        observing = true;
    }

    public void removeObserver() {
        observing = false;
    }
}
