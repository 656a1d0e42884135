package unnamed;

import android.content.Context;

/** The adapter of an attachment list: rows held by AttachmentViewHolders, taps to its listener. */
public class AttachmentAdapter extends BaseItemAdapter {

    public AttachmentAdapter() {
    }

    public AttachmentAdapter(Context context) {
        super(context);
    }

    /** One entry of the attachment panel: its kind, and whether it is active and selected. */
    public static class AttachmentType {
        private int type;
        private boolean active;
        private boolean selected;
        private boolean highlighted;
        private int resId;

        public AttachmentType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }

        /** An icon that replaces the kind's own; 0 for none. */
        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }
}
