package unnamed;

/** One banner (or tab) of a chat's tool panel: its title, picture and the page it opens. */
public class BannerListItem {
    public String title;
    public String imageUrl;
    public String jumpUrl;
}
