package unnamed;

import com.tencent.wework.foundation.model.pb.Common;

/** Fields of a contact's profile. */
public final class ContactFieldUtil {

    private ContactFieldUtil() {
    }

    /** One attribute field of a profile. */
    public static class Field {
        public final Common.AttrInfo attr;

        public Field(Common.AttrInfo attr) {
            this.attr = attr;
        }
    }
}
