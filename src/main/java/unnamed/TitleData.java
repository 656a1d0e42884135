package unnamed;

/**
 * The header of the corp moments detail list: how many members sent the post, and how many it went
 * to.
 */
public class TitleData {

    public final int sentCount;
    public final int memberCount;

    public TitleData(int sentCount, int memberCount) {
        this.sentCount = sentCount;
        this.memberCount = memberCount;
    }
}
