/*
 * A single shared instance holds the confirm lists of whichever notice setWebMsg set last. Each
 * loadMore asks one of two services for the next page, picked by the notice's schoolMsgVer, with
 * an offset taken from the items already held. The callback appends the page, updates finished and
 * hands copies of the lists to the listener, so callers set the notice, then the listener, then
 * call loadMore once per page. A callback arriving after the notice was replaced or released is
 * ignored.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IGetMsgIdConfirmListCallback2;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.foundation.model.pb.WwWebmsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads, page by page, who has and who has not confirmed a home-school notice, and tells the
 * listener the whole lists after each page. Notices of version 0 list parents (SchoolNoticeItem),
 * later ones students with their parents (ConfirmItem).
 */
public class WebMsgManager {
    private static final String TAG = "WebMsgManager";
    private static final int PAGE_SIZE = 50;
    private static WebMsgManager instance;

    private WwWebmsg.WebMsg webMsg;
    private WebMsgListener listener;
    private final List<WwHomeschool.SchoolNoticeItem> schoolItems = new ArrayList<>();
    private int schoolConfirmCnt;
    private int schoolTotalCnt;
    private final List<WwNewHomeSchool.ConfirmItem> confirmItems = new ArrayList<>();
    private final List<WwNewHomeSchool.ConfirmItem> unconfirmItems = new ArrayList<>();
    /**
     * Set once the server signals no more pages; from then on loadMore only re-reports.
     */
    private boolean finished;

    public static synchronized WebMsgManager getInstance() {
        if (instance == null) {
            instance = new WebMsgManager();
        }
        return instance;
    }

    public void setWebMsg(WwWebmsg.WebMsg webMsg) {
        this.webMsg = webMsg;
        // Clearing the lists makes the next loadMore start again at offset 0.
        schoolItems.clear();
        confirmItems.clear();
        unconfirmItems.clear();
        schoolConfirmCnt = 0;
        schoolTotalCnt = 0;
        finished = false;
    }

    public void setListener(WebMsgListener listener) {
        this.listener = listener;
    }

    /** Forgets the notice, the lists and the listener. */
    public void release() {
        // With webMsg null, callbacks still pending for the old notice fail the msg != webMsg
        // check and are dropped.
        setWebMsg(null);
        listener = null;
    }

    /** Loads the next page; once all is loaded the lists are reported again as they are. */
    public void loadMore() {
        // Captured so each callback can tell whether its notice is still the current one.
        final WwWebmsg.WebMsg msg = webMsg;
        if (msg == null) {
            return;
        }
        if (finished) {
            report(msg);
            return;
        }
        if (msg.schoolMsgVer == 0) {
            // The offset is the number of parent items held: after two full pages of 50 the next
            // request starts at 100.
            HomeSchoolService.getService().GetMsgIdConfirmList(schoolItems.size(), System.currentTimeMillis(), "", msg.msgid, PAGE_SIZE, 0,
                    new HomeSchoolService.GetMsgIdConfirmListCallback() {
                        @Override
                        public void onResult(int result, WwHomeschool.SchoolNoticeItemList list, boolean exceedLimit, int totalCount, int confirmCount) {
                            if (msg != webMsg) {
                                return;
                            }
                            if (result != 0) {
                                error(result);
                                return;
                            }
                            if (list != null && list.itemList != null) {
                                schoolItems.addAll(Arrays.asList(list.itemList));
                            }
                            // Totals replace the earlier ones because the server sends them whole
                            // with every page.
                            schoolTotalCnt = totalCount;
                            schoolConfirmCnt = confirmCount;
                            // exceedLimit true means more pages remain; false ends loading.
                            finished = !exceedLimit;
                            report(msg);
                        }
                    });
        } else {
            // Every fetched item lands in exactly one of the two lists, so their sizes together
            // give the offset.
            int start = confirmItems.size() + unconfirmItems.size();
            NewHomeSchoolService.getService().GetMsgIdConfirmList(start, msg.msgid, "", 0L, PAGE_SIZE,
                    new IGetMsgIdConfirmListCallback2() {
                        @Override
                        public void onResult(int errorCode, WwNewHomeSchool.SchoolNoticeItemList2 list, boolean finish, int count, int align) {
                            if (msg != webMsg) {
                                return;
                            }
                            if (errorCode != 0) {
                                error(errorCode);
                                return;
                            }
                            if (list != null && list.itemList != null) {
                                for (WwNewHomeSchool.ConfirmItem item : list.itemList) {
                                    (isConfirmed(item) ? confirmItems : unconfirmItems).add(item);
                                }
                            }
                            // An empty or missing page also ends loading, so loadMore stops asking
                            // even when finish is never set.
                            finished = finish || list == null || list.itemList == null || list.itemList.length == 0;
                            report(msg);
                        }
                    });
        }
    }

    /** A student counts as confirmed once one of the parents has confirmed (bConfirm 1). */
    private static boolean isConfirmed(WwNewHomeSchool.ConfirmItem item) {
        // Null parentData, or no parent with bConfirm 1, leaves the student unconfirmed.
        if (item.parentData != null) {
            for (WwNewHomeSchool.ConfirmItem.ParentData data : item.parentData) {
                if (data != null && data.bConfirm == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private void error(int errorCode) {
        Logger.w(TAG, "loadMore error", errorCode);
        // After release the listener is null and the error is only logged.
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    /**
     * Copies go to the listener so later pages do not change lists it already holds.
     */
    private void report(WwWebmsg.WebMsg msg) {
        if (listener == null) {
            return;
        }
        // For version 0 the unconfirmed count is total minus confirmed, floored at 0: total 120
        // and confirmed 45 give 75.
        if (msg.schoolMsgVer == 0) {
            // this list names the parents still to confirm; the confirmed ones are only counted
            listener.onSchoolNoticeResult(schoolConfirmCnt, Math.max(0, schoolTotalCnt - schoolConfirmCnt),
                    new ArrayList<WwHomeschool.SchoolNoticeItem>(), new ArrayList<>(schoolItems));
        } else {
            // Here the counts are the list sizes, so they grow page by page instead of coming from
            // server totals.
            listener.onConfirmResult(confirmItems.size(), unconfirmItems.size(),
                    new ArrayList<>(confirmItems), new ArrayList<>(unconfirmItems));
        }
    }

    public interface WebMsgListener {
        void onError(int errorCode);

        void onSchoolNoticeResult(int confirmCnt, int unconfirmCnt, List<WwHomeschool.SchoolNoticeItem> confirmItemList,
                                  List<WwHomeschool.SchoolNoticeItem> unconfirmItemList);

        void onConfirmResult(int confirmCnt, int unconfirmCnt, List<WwNewHomeSchool.ConfirmItem> confirmItemList,
                             List<WwNewHomeSchool.ConfirmItem> unconfirmItemList);
    }
}
