package unnamed;

/** Hears a dragged view: the translation it proposes while dragging, and the one it ends at. */
public interface MoveListener {

    void onMove(float offset);

    void onMoveEnd(float offset);
}
