package unnamed;

import com.tencent.wework.foundation.model.User;

/** Decides, while the external contact picker is open, whether a contact may be picked. */
public interface ExternalContactSelectCallback {

    boolean canSelect(User user);
}
