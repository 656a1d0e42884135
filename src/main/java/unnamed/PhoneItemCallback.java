package unnamed;

import com.tencent.wework.foundation.model.pb.Common;

/**
 * The phone number the account is verified with.
 */
public interface PhoneItemCallback {
    void onResult(int errorCode, Common.PhoneItem data);
}
