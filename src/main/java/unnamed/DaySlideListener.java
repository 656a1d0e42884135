package unnamed;

/** Hears the day panel dragged: how far (pixels) while dragging, and whether it ended shrunk. */
public interface DaySlideListener {

    void onMove(float distance);

    void onShrinkChanged(boolean shrink);
}
