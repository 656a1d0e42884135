package unnamed;

/** Follows the electronic cards the user adds. */
public class ElectronicCardHelper {
    private int addedCount;

    public void onCardAdded() {
        addedCount++;
        Logger.d("ElectronicCardHelper", "onCardAdded", addedCount);
    }
}
