package unnamed;

/**
 * A tab of a SwitchTab bar: a view that knows its place in the bar and shows whether it is the
 * selected one.
 */
public interface TabItemView {

    int getTabIndex();

    void setTabEnabled(boolean enabled);

    void setSelected(boolean selected);

    void setPressed(boolean pressed);

    /** The count shown on the tab's badge. */
    int getUnreadNumberCnt();

    void setUnreadNumber(int number);

    void setImage(int resId);

    void setTitle(String title);
}
