package unnamed;

/** Settings of the merged-message view: how strongly a drag is resisted. */
public class MessageMergeConfig {

    public static final MessageMergeConfig instance = new MessageMergeConfig();

    private float dragResistance = 1f;

    public float getDragResistance() {
        return dragResistance;
    }

    public void setDragResistance(float dragResistance) {
        this.dragResistance = dragResistance;
    }
}
