package unnamed;

import java.util.Set;

/** Options of an app install. */
public class InstallOptions {

    /** Something whose options the user picks by id (the install options detail screen). */
    public interface Selectable {

        Set<Integer> getSelectedIds();

        /** The picked ids that are not negative. */
        int[] getSelectedIndexes();
    }
}
