package unnamed;

import com.tencent.wework.foundation.callback.IRedEnvelopesCheckPayCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesGenCallback;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesGenResult;

/**
 * Buying a gift envelope ("lishi"): places the order with the native core and keeps the order
 * whose payment is not confirmed yet, so that checkLishiBuyStatus can ask about it later.
 */
public class LishiBuyHelper {

    private static final String TAG = "LishiBuyHelper";

    private static String pendingOrderId;
    private static String pendingOrderExtra;

    /** Buys an envelope of money (in yuan, such as "8.88") and tells callback how it ended. */
    public static void sendLishiBuyAndPay(String money, final LishiBuyCallback callback) {
        int amount;
        try {
            amount = (int) Math.round(Double.parseDouble(money) * 100);
        } catch (NumberFormatException | NullPointerException e) {
            Logger.e(TAG, "sendLishiBuyAndPay bad amount", money);
            if (callback != null) {
                callback.onResult(false, -1);
            }
            return;
        }
        RedEnvelopesService.getService().buyLishi(amount, "", new IRedEnvelopesGenCallback() {
            @Override
            public void onResult(boolean succeed, int errCode, RedEnvelopesGenResult result) {
                Logger.d(TAG, "sendLishiBuyAndPay", succeed, errCode);
                if (succeed && result != null && result.getInfo() != null) {
                    pendingOrderId = result.getInfo().hongbaoid;
                    pendingOrderExtra = result.getInfo().extend;
                }
                if (callback != null) {
                    callback.onResult(succeed, errCode);
                }
            }
        });
    }

    /** Asks whether the payment of the pending order went through; forgets the order when it did. */
    public static void checkLishiBuyStatus() {
        if (pendingOrderId == null) {
            return;
        }
        final String orderId = pendingOrderId;
        RedEnvelopesService.getService().checkHongBaoPay(orderId, pendingOrderExtra, new IRedEnvelopesCheckPayCallback() {
            @Override
            public void onResult(boolean success, int errCode) {
                Logger.d(TAG, "checkLishiBuyStatus", orderId, success, errCode);
                if (success && orderId.equals(pendingOrderId)) {
                    pendingOrderId = null;
                    pendingOrderExtra = null;
                }
            }
        });
    }
}
