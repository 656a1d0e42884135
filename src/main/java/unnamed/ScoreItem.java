package unnamed;

/** The app detail page's score row (view type 4): the number of comments and the score. */
public class ScoreItem extends ListItem<Object> {

    public static final int TYPE = 4;

    private int count;
    private float score;
    private boolean installed;

    public ScoreItem() {
        super(TYPE);
    }

    public void setScore(int count, float score, boolean installed) {
        this.count = count;
        this.score = score;
        this.installed = installed;
    }

    public int getCount() {
        return count;
    }

    public float getScore() {
        return score;
    }

    public boolean isInstalled() {
        return installed;
    }
}
