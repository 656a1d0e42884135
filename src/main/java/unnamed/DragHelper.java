package unnamed;

/** Drags of a view; a listener hears how far it has been pulled. */
public class DragHelper {

    /** Told the pull distance in pixels, positive downwards. */
    public interface DragListener {
        void onDragOffset(float offset);
    }
}
