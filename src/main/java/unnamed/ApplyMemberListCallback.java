package unnamed;

import java.util.ArrayList;

/** Gets the corp's join applications, or the error code that stopped loading them. */
public interface ApplyMemberListCallback {
    void onResult(int errorCode, ArrayList<ApplyMemberEntity> applyMembers);
}
