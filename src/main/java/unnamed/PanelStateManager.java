package unnamed;

/** The chat tool panel's drag state and offset while it is pulled in, shared by its views. */
public final class PanelStateManager {

    public static final PanelStateManager instance = new PanelStateManager();

    public final Panel panel = new Panel();

    private PanelStateManager() {
    }

    public static final class Panel {
        private int dragState;
        private int dragOffset;

        public int getDragState() {
            return dragState;
        }

        public void setDragState(int dragState) {
            this.dragState = dragState;
        }

        public int getDragOffset() {
            return dragOffset;
        }

        public void setDragOffset(int dragOffset) {
            this.dragOffset = dragOffset;
        }
    }
}
