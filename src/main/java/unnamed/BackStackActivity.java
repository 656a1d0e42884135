package unnamed;

/**
 * A screen kept on ActivityBackStack: the stack files it by task and asks it to close when the
 * screens below are cleared to.
 */
public interface BackStackActivity extends RequestBackStackListener {

    int getTaskId();
}
