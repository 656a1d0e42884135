package unnamed;

import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;

/** Hears older messages of a conversation (IMsg.requestHistoryMessage). */
public interface HistoryMessageCallback extends IGetHistoryMessageCallback, com.tencent.wework.foundation.callback.IGetCustomerMessageCallback {
}
