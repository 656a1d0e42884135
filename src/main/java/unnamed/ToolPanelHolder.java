/*
 * Keeps one Helper behind the static instance, holding a snapshot bitmap and the tool panel's tab
 * list. requestTabList answers at once with the customer-service core's cached banner list and
 * asks the core for a fresh one, storing it on success and passing it to the callback. parse turns
 * the core's RightBannerListData bytes into BannerListItem entries with a title and a jump url.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.wework.enterprisecustomerservice.IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/** The one tool-panel helper of a chat's tool panel (instance), shared by every caller. */
public class ToolPanelHolder {

    private static final String TAG = "ToolPanelHolder";

    public static final ToolPanelHolder instance = new ToolPanelHolder();

    /** Whether the message list offers the tool panel. */
    public static final ToolPanelConfig toolPanel = ToolPanelConfig.instance;

    private final Helper helper = new Helper();

    public Helper getHelper() {
        return helper;
    }

    /** The panel's snapshot and its tabs (the banner list the customer-service core keeps). */
    public static class Helper {
        private Bitmap snapshot;
        private List<BannerListItem> tabList = new ArrayList<>();

        public Bitmap getSnapshot() {
            return snapshot;
        }

        /**
         * Returns the tabs known now (the core's cached list) and asks the core for them anew;
         * callback gets the fresh list. The list is the same for every conversation.
         */
        public List<BannerListItem> requestTabList(LocalJNI.ConversationKey conversationKey,
                final IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.TabListCallback callback) {
            CustomerServiceToolService service = CustomerServiceToolService.getService();
            // With no service the callback gets -1 and an empty list, while the caller still gets
            // the last stored tabs.
            if (service == null) {
                if (callback != null) {
                    callback.onResult(-1, new ArrayList<BannerListItem>());
                }
                return tabList;
            }
            // The core's cached list replaces tabList before the request is sent.
            tabList = parse(service.GetForeignerWorkBannerList());
            service.RequestForeignerWorkBannerList(new ICommonResultDataISBsCallback() {
                @Override
                public void onResult(int errCode, String errMsg, byte[] bodyData) {
                    // On an error code the stored tabs stay, and the callback gets a new empty
                    // list rather than them.
                    List<BannerListItem> list = errCode == 0 ? parse(bodyData) : new ArrayList<BannerListItem>();
                    if (errCode == 0) {
                        tabList = list;
                    }
                    if (callback != null) {
                        callback.onResult(errCode, list);
                    }
                }
            });
            // Read after the request, so a callback that ran before this line has already put the
            // fresh list here.
            return tabList;
        }

        public void clearSnapshot() {
            snapshot = null;
        }

        public void clear() {
            clearSnapshot();
            // A new list is assigned instead of clearing the old one, so lists returned earlier
            // keep their entries.
            tabList = new ArrayList<>();
        }

        private static List<BannerListItem> parse(byte[] data) {
            List<BannerListItem> list = new ArrayList<>();
            // Null or empty data gives an empty list without decoding.
            if (data == null || data.length == 0) {
                return list;
            }
            try {
                WwCustomer.RightBannerListData banners = WwCustomer.RightBannerListData.parseFrom(data);
                if (banners.list == null || banners.list.infoList == null) {
                    return list;
                }
                for (WwCustomer.BannerItem item : banners.list.infoList) {
                    if (item == null) {
                        continue;
                    }
                    BannerListItem banner = new BannerListItem();
                    banner.title = item.itemName;
                    if (item.app != null && item.app.pagePath != null) {
                        // pagePath bytes decode as UTF-8; without an app or path, jumpUrl is left
                        // unset.
                        banner.jumpUrl = new String(item.app.pagePath, Charset.forName("UTF-8"));
                    }
                    list.add(banner);
                }
            } catch (Exception e) {
                // Any exception is logged and the list built so far is returned, empty when
                // decoding itself fails.
                Logger.w(TAG, "parse banner list", e);
            }
            return list;
        }
    }
}
