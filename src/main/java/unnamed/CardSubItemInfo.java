package unnamed;

/** One entry under the main one of a link card: its title, picture and link. */
public class CardSubItemInfo {

    public String title;
    public String picUrl;
    public String linkUrl;
}
