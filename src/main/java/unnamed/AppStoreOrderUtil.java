package unnamed;

import android.text.TextUtils;

import com.tencent.wework.R;

/**
 * Texts and checks of an app store order (ThirdAppOrder), its invoice and its refund request, as
 * the order screens show them. Amounts are in cents and shown as "￥30.00".
 */
public final class AppStoreOrderUtil {

    /** Status of an order that was paid. */
    public static final int STATUS_PAID = 1;

    /** The texts of the refund reasons 1 to 5, as the refund screen offers them. */
    private static final int[] REFUND_REASONS = {2131821863, 2131821864, 2131821865, 2131821866, 2131824004};

    private AppStoreOrderUtil() {
    }

    public static boolean isPaid(AppStoreProtos.ThirdAppOrder order) {
        return order != null && order.status == STATUS_PAID;
    }

    /** An order of a bundle of apps (a product, no single app) rather than of one app. */
    public static boolean isBatchOrder(AppStoreProtos.ThirdAppOrder order) {
        return order != null && order.appId == 0 && order.product != null;
    }

    /** An order the detail list can show: one with an id. */
    public static boolean canShowOrder(AppStoreProtos.ThirdAppOrder order) {
        return order != null && !TextUtils.isEmpty(order.openOrderid);
    }

    /** The order's state as the server describes it. */
    public static String getStatusText(AppStoreProtos.ThirdAppOrder order) {
        return order == null ? "" : order.detail;
    }

    public static String getOrderTitle(AppStoreProtos.ThirdAppOrder order) {
        if (order == null) {
            return "";
        }
        if (order.appInfo != null && !TextUtils.isEmpty(order.appInfo.appName)) {
            return order.appInfo.appName;
        }
        if (order.app != null && !TextUtils.isEmpty(order.app.appName)) {
            return order.app.appName;
        }
        return order.simplePriceInfo != null ? order.simplePriceInfo.appName : "";
    }

    public static String getOrderSubtitle(AppStoreProtos.ThirdAppOrder order) {
        return getStatusText(order);
    }

    /** The edition and the price paid, e.g. "Standard ￥30.00". */
    public static String getOrderInfo(AppStoreProtos.ThirdAppOrder order) {
        String edition = getEditionText(order);
        String price = getPayPrice(order);
        return TextUtils.isEmpty(edition) ? price : edition + " " + price;
    }

    /** The number of authorized corps for an order of type 1, else the product's name. */
    public static String getEditionText(AppStoreProtos.ThirdAppOrder order) {
        if (order == null) {
            return "";
        }
        if (order.orderType == 1) {
            return String.valueOf(order.userCount);
        }
        if (order.product != null && !TextUtils.isEmpty(order.product.name)) {
            return order.product.name;
        }
        return order.simplePriceInfo != null ? order.simplePriceInfo.name : "";
    }

    public static String getSubmitTime(AppStoreProtos.ThirdAppOrder order) {
        return order == null ? "" : DateFormatter.formatTime("yyyy-MM-dd HH:mm", order.orderTime * 1000L);
    }

    public static String getVendorName(AppStoreProtos.ThirdAppOrder order) {
        return order == null ? "" : order.vendorName;
    }

    public static String getOriginPrice(AppStoreProtos.ThirdAppOrder order) {
        return formatCents(order == null ? 0 : order.originPrice);
    }

    public static String getPayPrice(AppStoreProtos.ThirdAppOrder order) {
        return formatCents(order == null ? 0 : order.payPrice);
    }

    /** The discount, shown as a negative amount. */
    public static String getDiscountPrice(AppStoreProtos.ThirdAppOrder order) {
        return "-" + formatCents(order == null ? 0 : order.discountPrice);
    }

    /** The amount a refund gives back: what was paid. */
    public static String getAmountText(AppStoreProtos.ThirdAppOrder order) {
        return getPayPrice(order);
    }

    public static String getReasonText(AppStoreProtos.RefundRequest request) {
        if (request == null || request.reasonType < 1 || request.reasonType > REFUND_REASONS.length) {
            return "";
        }
        return ResourceUtil.getString(REFUND_REASONS[request.reasonType - 1]);
    }

    public static String formatAmount(AppStoreProtos.Invoice invoice) {
        return formatCents(invoice == null ? 0 : invoice.amount);
    }

    /** The invoice's type number. */
    public static String formatReceiptType(AppStoreProtos.Invoice invoice) {
        return invoice == null ? "" : String.valueOf(invoice.invoiceType);
    }

    public static String getInvoiceTitle(AppStoreProtos.Invoice invoice) {
        return invoice == null ? "" : invoice.title;
    }

    /** Cents as "￥30.00"; a negative value is shown by its size. */
    private static String formatCents(int cents) {
        int v = Math.abs(cents);
        return ResourceUtil.getString(R.string.contacts_yen) + (v / 100) + "." + (v % 100 < 10 ? "0" : "") + (v % 100);
    }
}
