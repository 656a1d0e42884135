package unnamed;

/** A row of the corp manager screen: its type (which entry it opens), its title and the corp's industry name. */
public class ManagerItem {

    private int itemType;
    private String title;
    private String industryName;

    public ManagerItem(int itemType, String title, String industryName) {
        this.itemType = itemType;
        this.title = title;
        this.industryName = industryName;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getIndustryName() {
        return industryName;
    }

    @Override
    public String toString() {
        return "ManagerItem{" + itemType + ", " + title + "}";
    }
}
