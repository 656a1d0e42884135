package unnamed;

import unnamed.AppStoreProtos.CategoryInfo;

/** What the app store's home page shows: its categories with their apps, and its banner. */
public class HomePageData {

    /** Where a tap on the banner leads: type 0 a solution list, 1 and 2 a mini program, 3 a web page. */
    public static class Jump {
        public int type;
        public String username = "";
        public String urlPath = "";
    }

    /** The banner above the lists: its picture and where it leads. */
    public static class Banner {
        public boolean enabled;
        /** The picture's url. */
        public String content = "";
        public Jump jump = new Jump();
    }

    public CategoryInfo[] categories = new CategoryInfo[0];
    public long version;
    /** The search box shows the hint that mentions solutions. */
    public boolean searchHintFlag;
    /** The solution category a banner of type 0 opens; 0 for none. */
    public int solutionCategoryId;
    public Banner banner;
}
