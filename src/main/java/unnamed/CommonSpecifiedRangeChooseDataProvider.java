/*
 * Lets the user choose members and departments within a given range and stops a choice once the
 * limit is reached. The constructor keeps the limit and the id arrays for subclasses, and the base
 * class calls handlePreItemSelected before each selection; it answers from the base's limit check
 * using multiMaxCount and the current selection.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;

import java.util.List;

/**
 * Chooser within a given range of members and departments; at most multiMaxCount items (0: no limit).
 */
public abstract class CommonSpecifiedRangeChooseDataProvider extends ContactItemChooseDataProvider {

    protected final int multiMaxCount;
    /**
     * The arrays are stored as given, not copied.
     */
    protected final long[] vids;
    protected final long[] depIds;
    protected final long[] subAdminDepIds;

    public CommonSpecifiedRangeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, int multiMaxCount, long[] vids, long[] depIds, long[] subAdminDepIds) {
        super(activity, params, null);
        this.multiMaxCount = multiMaxCount;
        this.vids = vids;
        this.depIds = depIds;
        this.subAdminDepIds = subAdminDepIds;
    }

    @Override
    public boolean handlePreItemSelected(Activity activity, ContactNode item, boolean selected, List<ContactNode> selectedList) {
        // Every pre-selection check goes through the limit test alone; the range arrays are not
        // consulted here.
        return isOverLimit(multiMaxCount, item, selectedList);
    }
}
