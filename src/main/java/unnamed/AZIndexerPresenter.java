package unnamed;

/** Hears an A-Z index bar: the letter picked (with its index) and when a touch on the bar starts and ends. */
public interface AZIndexerPresenter {

    void onIndexSelected(int index, String letter);

    void onTouchDown();

    void onTouchUp();
}
