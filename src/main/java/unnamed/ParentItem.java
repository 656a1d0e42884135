package unnamed;

import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.WwHomeschool;

/**
 * A parent of a student in the home-school lists: the parent's data and the name shown.
 */
public interface ParentItem extends Parcelable {

    WwHomeschool.SchoolParentData getProtoInfoValue();

    String getDisplayName();

    default WwHomeschool.SchoolParentData getEntity() {
        return getProtoInfoValue();
    }

    default String getName() {
        return getDisplayName();
    }
}
