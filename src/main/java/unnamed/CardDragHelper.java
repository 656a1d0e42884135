package unnamed;

/**
 * Holds the listener type that a draggable card reports its vertical drag offset to.
 */
public class CardDragHelper {
    public interface OnDragListener {
        void onDrag(float dragY);
    }
}
