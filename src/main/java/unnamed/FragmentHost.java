package unnamed;

import android.support.v4.app.Fragment;

/** A fragment that shows further fragments in one of its containers (see SuperFragment). */
public interface FragmentHost {

    void setFragmentContainer(int id);

    void addFragment(Fragment fragment, int containerId);
}
