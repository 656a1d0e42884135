package unnamed;

/**
 * The look of a two-tab notification screen: the top bar title of each tab, and optionally the
 * tabs' own icons and titles and the action of the top bar. A null icon or title means the
 * screen's built-in one.
 */
public class NotificationStyleConfig {

    private final int firstTabTopBarStyle;
    private final int secondTabTopBarStyle;
    private Integer firstTabIcon;
    private String firstTabTitle;
    private Integer secondTabIcon;
    private String secondTabTitle;
    private String actionText;
    private int actionIcon;

    /** Both are string resources: the top bar titles of the first and the second tab. */
    public NotificationStyleConfig(int firstTabTopBarStyle, int secondTabTopBarStyle) {
        this.firstTabTopBarStyle = firstTabTopBarStyle;
        this.secondTabTopBarStyle = secondTabTopBarStyle;
    }

    /** The top bar as the screen opens, on its first tab. */
    public int getDefaultTopBarStyle() {
        return firstTabTopBarStyle;
    }

    public int getFirstTabTopBarStyle() {
        return firstTabTopBarStyle;
    }

    public int getSecondTabTopBarStyle() {
        return secondTabTopBarStyle;
    }

    public Integer getFirstTabIcon() {
        return firstTabIcon;
    }

    public String getFirstTabTitle() {
        return firstTabTitle;
    }

    public Integer getSecondTabIcon() {
        return secondTabIcon;
    }

    public String getSecondTabTitle() {
        return secondTabTitle;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setActionIcon(int actionIcon) {
        this.actionIcon = actionIcon;
    }
}
