package unnamed;

/** What a notification home page shows at its top: an icon, a title and a subtitle. */
public class NotificationHomeData {

    public final int iconResId;
    public final String title;
    public final String subTitle;

    public NotificationHomeData(int iconResId, String title, String subTitle) {
        this.iconResId = iconResId;
        this.title = title;
        this.subTitle = subTitle;
    }
}
