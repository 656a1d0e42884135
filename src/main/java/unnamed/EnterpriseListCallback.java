package unnamed;

import java.util.ArrayList;

/** Receives the user's corp list after it was fetched again. */
public interface EnterpriseListCallback {

    void onResult(int errorCode, String errMsg, ArrayList<EnterpriseEntity> list);
}
