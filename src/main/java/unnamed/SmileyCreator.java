package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/** Where the expression panel's expressions come from: tells its observers when they changed. */
public class SmileyCreator {

    private final DataSetObservable observable = new DataSetObservable();

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
