package unnamed;

import android.support.v4.app.Fragment;

/** A screen that shows fragments in its containers (see SuperActivity). */
public interface ActivityHost {

    void addFragment(Fragment fragment, int containerId);

    void clearFragmentBackStack();
}
