package unnamed;

/**
 * State of the colleague recommendations shown after login: whether they were opened from a
 * wake-up of the app, and how many kinds of recommendation the list mixed.
 */
public class RecommendManager {
    public static final RecommendManager instance = new RecommendManager();

    private boolean fromWakeup;
    private int recommendTypeCount;

    public boolean isFromWakeup() {
        return fromWakeup;
    }

    public int getRecommendTypeCount() {
        return recommendTypeCount;
    }
}
