package unnamed;

/** The data of an urgent notification's detail cell: its title and text. */
public class DetailCellBuilder {

    /** A notification's title and text. */
    public static class DetailInfo {
        public final String title;
        public final String content;

        public DetailInfo(String title, String content) {
            this.title = title == null ? "" : title;
            this.content = content == null ? "" : content;
        }
    }

    private final DetailInfo detailInfo;

    public DetailCellBuilder(DetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public DetailInfo getDetailInfo() {
        return detailInfo;
    }
}
