/*
 * Defines callback shapes for loading group-send lists and customer lists, a list row that wraps
 * one WwCustomer.GroupMsgListData record for display, and three shared comparators for sorting
 * customers. GroupSendListCommonItem's constructor calls bindData, which stores the record, builds
 * a Key from its id, turns each contentlist entry into a message item through
 * IMsg$_CC.get().buildTemp, and starts a lookup of the creator user. The display getters then read
 * the stored record, the text and non-text messages and the creator to produce labels, colors,
 * image URLs and time strings. statusText and timeString hold the last text those getters
 * computed. The comparators put null customers after non-null ones, and otherwise order by
 * effective time, shift time or pinyin title.
 */
package com.tencent.wework.customerservice.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.Time;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IContactManager$_CC;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg$_CC;

import java.util.Comparator;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.StringUtil;
import unnamed.FileTypeUtil;
import unnamed.TimeFormatter;
import unnamed.ArrayUtil;
import unnamed.ViewUtils;
import unnamed.DateFormatter;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.WebLinkMessageItem;
import unnamed.FileMessageItem;
import unnamed.ForwardMessageItem;
import unnamed.LinkMessageItem;
import unnamed.LocationMessageData;
import unnamed.MessageItem;
import unnamed.TextMessageItem;
import unnamed.VideoMessageItem;

abstract public class CustomerManageDefine {

    public interface GroupSendListCallback {
        void onGroupSendListLoaded(int code, List<GroupSendListCommonItem> items);
    }
    /**
     * Paged counterpart of GroupSendListCallback: it delivers the same result code and items, plus
     * whether more pages remain.
     */
    public interface GroupSendLoadCallback {
        void onGroupSendLoaded(int code, List<GroupSendListCommonItem> items, boolean hasMore);
    }

    public interface CustomerListCallback {
        void onCustomersLoaded(int err, List<CustomerManageDefine_Customer> customers, int pageSize);
    }

    /**
     * List row for one group-send record kept through ListItem's getData and setData. Each getter
     * that reads the record checks it for null first.
     */
    public static class GroupSendListCommonItem extends ListItem<WwCustomer.GroupMsgListData> {

        /**
         * Parcelable identity of a row that holds only the record id. writeToParcel and the Parcel
         * constructor must write and read the same single long in the same order.
         */
        public static class Key implements Parcelable {

            public long mId;

            public Key() {
                super();
            }

            protected Key(final Parcel parcel) {
                super();
                this.mId = parcel.readLong();
            }

            public int describeContents() {
                return 0;
            }
            public static final Parcelable.Creator<Key> CREATOR;
            static {
                // A raw Parcelable.Creator. createFromParcel and newArray delegate to helpers that
                // build a Key from the parcel, or a Key[] of the given size.
                CREATOR = new Parcelable.Creator() {
                    public Key[] newArrayOfKeys(final int size) {
                        return new Key[size];
                    }
                    public Object createFromParcel(final Parcel parcel) {
                        return this.createFromParcelInternal(parcel);
                    }

                    public Key createFromParcelInternal(final Parcel parcel) {
                        return new Key(parcel);
                    }

                    public Object[] newArray(final int size) {
                        return this.newArrayOfKeys(size);
                    }
                };
            }
            /**
             * Two Keys are equal when their mId values match, for example 42 and 42. For a non-Key
             * argument the result falls back to Object.equals, which compares identity and so
             * returns false.
             */
            public boolean equals(final Object other) {
                boolean isEqual = false;
                result: {
                    if (other instanceof Key) {
                        if (this.mId == ((Key)other).mId) {
                            isEqual = true;
                            break result;
                        }
                        isEqual = false;
                        break result;
                    }
                    isEqual = super.equals(other);
                }
                return isEqual;
            }
            public String toString() {
                return StringUtil.toDebugString(new Object[] { "mId", this.mId });
            }
            public void writeToParcel(final Parcel parcel, final int flags) {
                parcel.writeLong(this.mId);
            }
        }

        /**
         * content holds the text of the last text entry that bindData converted, and message holds
         * the last non-text entry.
         */
        private CharSequence content;
        /**
         * Set only inside the user lookup callback that bindData starts, so it stays null until
         * that callback delivers at least one user.
         */
        private User creator;
        private Key key;
        private MessageItem message;
        /**
         * Public flag, false by default, that getStatusText reads to choose the variants that
         * include a sender count.
         */
        public boolean senderMode;
        private boolean selected;
        private String statusText;
        private String timeString;
        private TextMessageItem textMessage;

        /**
         * The record is bound before type is assigned. bindData never reads type, so the order
         * does not affect binding.
         */
        public GroupSendListCommonItem(final WwCustomer.GroupMsgListData data, final int type) {
            super(data);
            this.content = "";
            this.selected = false;
            this.senderMode = false;
            this.bindData(data);
            this.type = type;
        }

        public long getTimeMillis() {
            long millis;
            if (this.getData() != null) {
                // The record time is in seconds, and multiplying by 1000L widens it to long before
                // it can overflow. For example, 1,700,000,000 s becomes 1,700,000,000,000 ms. A
                // null record yields 0.
                millis = this.getData().timeStamp * 1000L;
            }
            else {
                millis = 0L;
            }
            return millis;
        }
        public Key getKey() {
            return this.key;
        }
        public boolean isSelected() {
            return this.selected;
        }

        public String getFormattedTime() {
            if (this.getData() == null) {
                return "";
            }
            final Time sentTime = new Time();
            sentTime.set(this.getData().timeStamp * 1000L);
            final Time now = new Time();
            now.setToNow();
            // Times in the current year use the pattern without a year, and older ones use the
            // pattern that also prints the year.
            if (TimeFormatter.isSameYear(now, sentTime)) {
                return DateFormatter.format("M\u6708dd\u65e5 HH:mm ", this.getData().timeStamp * 1000L);
            }
            return DateFormatter.format("yyyy\u5e74 M\u6708dd\u65e5 HH:mm ", this.getData().timeStamp * 1000L);
        }
        /**
         * Status codes 2, 4 and 0 each map to one fixed text and take precedence. Scheduled items
         * then split on status 3, and unscheduled ones on sent versus total counts. The
         * sender-count variants need senderMode, extralInfo present, a positive sender count and
         * sendtype 0. The result is stored in statusText. With no data,
         * the last stored text (or "") is returned.
         */
        public String getStatusText() {
            if (this.getData() != null) {
                if (this.getData().status == 2) {
                    this.statusText = ResourceUtil.getString(2131824920);
                }
                else if (this.getData().status == 4) {
                    this.statusText = ResourceUtil.getString(2131824916);
                }
                else if (this.getData().status == 0) {
                    this.statusText = ResourceUtil.getString(2131824921);
                }
                else if (this.isScheduled()) {
                    // Example: a scheduled item with status 3, senderMode on, sendtype 0,
                    // senderNums 2 and totalCnt 10 formats the first string with (2, 10). With
                    // senderMode off it formats the total-only string with 10.
                    if (this.getData().status == 3) {
                        if (this.senderMode && this.getData().extralInfo != null && this.getData().extralInfo.senderNums > 0 && this.getData().sendtype == 0) {
                            this.statusText = ResourceUtil.getString(2131825117, new Object[] { this.getData().extralInfo.senderNums, this.getData().totalCnt });
                        }
                        else {
                            this.statusText = ResourceUtil.getString(2131825116, new Object[] { this.getData().totalCnt });
                        }
                    }
                    else if (this.senderMode && this.getData().extralInfo != null && this.getData().extralInfo.senderNums > 0 && this.getData().sendtype == 0) {
                        this.statusText = ResourceUtil.getString(2131825129, new Object[] { this.getData().extralInfo.senderNums, this.getData().totalCnt });
                    }
                    else {
                        this.statusText = ResourceUtil.getString(2131825127, new Object[] { this.getData().totalCnt });
                    }
                }
                else if (this.senderMode && this.getData().extralInfo != null && this.getData().sendtype == 0) {
                    // senderNums is not part of this branch's guard, so a zero sender count still
                    // enters it and falls back to the count-only formats below. Example: nowCnt 3,
                    // totalCnt 10 and senderNums 2 format with (2, 7), where 7 is the remaining
                    // count. With senderNums 0 the string formats with just 7.
                    if (this.getData().nowCnt < this.getData().totalCnt) {
                        if (this.getData().extralInfo.senderNums > 0) {
                            this.statusText = ResourceUtil.getString(2131825130, new Object[] { this.getData().extralInfo.senderNums, this.getData().totalCnt - this.getData().nowCnt });
                        }
                        else {
                            this.statusText = ResourceUtil.getString(2131825128, new Object[] { this.getData().totalCnt - this.getData().nowCnt });
                        }
                    }
                    else if (this.getData().nowCnt == this.getData().totalCnt) {
                        // When nowCnt equals totalCnt, senderTotalNums decides the variant instead
                        // of senderNums.
                        if (this.getData().extralInfo.senderTotalNums > 0) {
                            this.statusText = ResourceUtil.getString(2131825118, new Object[] { this.getData().extralInfo.senderTotalNums, this.getData().totalCnt });
                        }
                        else {
                            this.statusText = ResourceUtil.getString(2131825116, new Object[] { this.getData().totalCnt });
                        }
                    }
                    else {
                        // A nowCnt above totalCnt lands here and shows the same total-only text as
                        // a completed send.
                        this.statusText = ResourceUtil.getString(2131825116, new Object[] { this.getData().totalCnt });
                    }
                }
                else if (this.getData().nowCnt < this.getData().totalCnt) {
                    this.statusText = ResourceUtil.getString(2131825128, new Object[] { this.getData().totalCnt - this.getData().nowCnt });
                }
                else {
                    this.statusText = ResourceUtil.getString(2131825116, new Object[] { this.getData().totalCnt });
                }
            }
            // nullToEmpty keeps the result non-null when no status has ever been computed.
            return StringUtil.nullToEmpty(this.statusText);
        }

        /**
         * A link counts as plain only when it is not a Weixin app message, so at most one of these
         * two checks holds for any message.
         */
        public boolean isPlainLinkMessage() {
            return this.message instanceof LinkMessageItem && !this.isWeiXinAppMessage();
        }
        /**
         * Only LinkMessageItem messages are tested. The decision is delegated to the message
         * service obtained through IMsg$_CC.get().
         */
        public boolean isWeiXinAppMessage() {
            if (this.message instanceof LinkMessageItem) {
                final WwRichmessage.LinkMessage linkMessage = ArrayUtil.safeCast(this.message.getPayload(), WwRichmessage.LinkMessage.class);
                return IMsg$_CC.get().isWeiXinAppMsg(linkMessage);
            }
            return false;
        }
        /**
         * Only a video message has a cover. Every other kind, including a null message, gives an
         * empty string.
         */
        public String getCoverImageUrl() {
            if (this.message instanceof VideoMessageItem) {
                return StringUtil.asString(this.message.getVideoMessage().previewImgUrl);
            }
            return "";
        }
        /**
         * Only a web-link message has an image URL here. Any other kind, including null, gives an
         * empty string.
         */
        public String getImageUrl() {
            if (this.message instanceof WebLinkMessageItem) {
                return StringUtil.asString(this.message.getWebLinkMessage().imageUrl);
            }
            return "";
        }

        /**
         * The checks run in a fixed order: Weixin app message, plain link, location, file,
         * forward. The first match decides, and anything else gives "". The app branch returns the
         * icon URL of the WeAppMessage parsed from the link, and the plain branch returns the
         * link's own imageUrl. The last three return resource URIs for fixed drawables, with the
         * file drawable chosen from the file name.
         */
        public String getThumbnailUrl() {
            if (this.isWeiXinAppMessage()) {
                final WwRichmessage.LinkMessage linkMessage = ArrayUtil.safeCast(this.message.getPayload(), WwRichmessage.LinkMessage.class);
                if (linkMessage == null) {
                    return "";
                }
                final WwRichmessage.WeAppMessage weAppMessage = IMsg$_CC.get().getWeAppMessage(linkMessage);
                if (weAppMessage != null) {
                    return weAppMessage.weappIconUrl;
                }
                return "";
            }
            else {
                if (this.isPlainLinkMessage()) {
                    final WwRichmessage.LinkMessage linkMessage = ArrayUtil.safeCast(this.message.getPayload(), WwRichmessage.LinkMessage.class);
                    if (linkMessage == null) {
                        return "";
                    }
                    return StringUtil.asString(linkMessage.imageUrl);
                }
                else if (this.message instanceof LocationMessageData) {
                    return ViewUtils.getResourceUri(ResourceUtil.appContext.getResources(), 2131235942);
                }
                else if (this.message instanceof FileMessageItem) {
                    return ViewUtils.getResourceUri(ResourceUtil.appContext.getResources(), FileTypeUtil.getFileTypeImageResource(StringUtil.asString(this.message.getFileMessage().fileName)));
                }
                else {
                    if (this.message instanceof ForwardMessageItem) {
                        return ViewUtils.getResourceUri(ResourceUtil.appContext.getResources(), 2131231557);
                    }
                    return "";
                }
            }
        }

        /**
         * Follows the same branch order as getThumbnailUrl. A forwarded message gets a title built
         * from a fixed string and from whether the forward is a history forward.
         */
        public String getTitle() {
            if (this.isWeiXinAppMessage()) {
                final WwRichmessage.LinkMessage linkMessage = ArrayUtil.safeCast(this.message.getPayload(), WwRichmessage.LinkMessage.class);
                if (linkMessage == null) {
                    return "";
                }
                final WwRichmessage.WeAppMessage weAppMessage = IMsg$_CC.get().getWeAppMessage(linkMessage);
                if (weAppMessage != null) {
                    return weAppMessage.title;
                }
                return "";
            }
            else {
                if (this.isPlainLinkMessage()) {
                    final WwRichmessage.LinkMessage linkMessage = ArrayUtil.safeCast(this.message.getPayload(), WwRichmessage.LinkMessage.class);
                    if (linkMessage == null) {
                        return "";
                    }
                    return StringUtil.asString(linkMessage.title);
                }
                else if (this.message instanceof LocationMessageData) {
                    return StringUtil.asString(this.message.getLocationMessage().title);
                }
                else if (this.message instanceof FileMessageItem) {
                    return StringUtil.asString(this.message.getFileMessage().fileName);
                }
                else {
                    if (this.message instanceof ForwardMessageItem) {
                        final WwRichmessage.ForwardMessages forwardMessages = ResourceUtil.cast(this.message.getPayload());
                        return IMsg$_CC.get().getForwardMessageTitle(ResourceUtil.getString(2131823887), forwardMessages.isHistoryForward);
                    }
                    return "";
                }
            }
        }
        /**
         * Uses the same branch order, but only three kinds have a description: the app name for
         * Weixin app messages, the link description for plain links, and the address for
         * locations. Files and forwards give "".
         */
        public String getDescription() {
            if (this.isWeiXinAppMessage()) {
                final WwRichmessage.LinkMessage linkMessage = ArrayUtil.safeCast(this.message.getPayload(), WwRichmessage.LinkMessage.class);
                if (linkMessage == null) {
                    return "";
                }
                final WwRichmessage.WeAppMessage weAppMessage = IMsg$_CC.get().getWeAppMessage(linkMessage);
                if (weAppMessage != null) {
                    return weAppMessage.appName;
                }
                return "";
            }
            else {
                if (this.isPlainLinkMessage()) {
                    final WwRichmessage.LinkMessage linkMessage = ArrayUtil.safeCast(this.message.getPayload(), WwRichmessage.LinkMessage.class);
                    if (linkMessage == null) {
                        return "";
                    }
                    return StringUtil.asString(linkMessage.description);
                }
                else if (this.message instanceof LocationMessageData) {
                    return StringUtil.asString(this.message.getLocationMessage().address);
                }
                return "";
            }
        }

        public MessageItem getMessage() {
            return this.message;
        }

        /**
         * Status 2, 4 and 0 map to fixed colors first. Scheduled items then use the 2131100705
         * color for status 3 or for unconfirmed recipients, and unscheduled items use it while
         * nowCnt is below totalCnt. Example: a scheduled item with status 1, totalCnt 10 and
         * confirmCnt 10 has a difference of 0, so it gets the 2131100570 color.
         */
        public int getStatusColor() {
            if (this.getData() == null) {
                return ResourceUtil.getColor(2131100570);
            }
            if (this.getData().status == 2) {
                return ResourceUtil.getColor(2131100828);
            }
            if (this.getData().status == 4) {
                return ResourceUtil.getColor(2131100570);
            }
            if (this.getData().status == 0) {
                return ResourceUtil.getColor(2131100705);
            }
            if (this.isScheduled()) {
                if (this.getData().status == 3) {
                    return ResourceUtil.getColor(2131100705);
                }
                // Scheduled items compare confirmCnt, not nowCnt, against totalCnt.
                if (this.getData().totalCnt - this.getData().confirmCnt > 0) {
                    return ResourceUtil.getColor(2131100705);
                }
                return ResourceUtil.getColor(2131100570);
            }
            else {
                if (this.getData().totalCnt - this.getData().nowCnt > 0) {
                    return ResourceUtil.getColor(2131100705);
                }
                return ResourceUtil.getColor(2131100570);
            }
        }
        /**
         * A missing record, or a creator that is unresolved and not a corp id, gives the plain
         * default label. A corp creator gets the format filled with a fixed string, the logged-in
         * user gets it filled with the self string, and anyone else gets their display name.
         * Scheduled items use a different format from sent ones.
         */
        public String getSenderLabel() {
            if (this.getData() == null) {
                return ResourceUtil.getString(2131824911);
            }
            if (this.creator == null) {
                if (IContactManager$_CC.get().isCorpId(this.getData().creator)) {
                    return ResourceUtil.getString(2131824912, new Object[] { ResourceUtil.getString(2131823814) });
                }
                return ResourceUtil.getString(2131824911);
            }
            else {
                // The logged-in user is recognised by comparing the creator's remote id with the
                // login user id from the IAccount service.
                if (this.creator.getRemoteId() == MK.service(IAccount.class).getLoginUserId()) {
                    if (this.isScheduled()) {
                        return ResourceUtil.getString(2131824913, new Object[] { ResourceUtil.getString(2131829770) });
                    }
                    return ResourceUtil.getString(2131824912, new Object[] { ResourceUtil.getString(2131829770) });
                }
                else {
                    if (this.isScheduled()) {
                        return ResourceUtil.getString(2131824913, new Object[] { this.creator.getDisplayName() });
                    }
                    return ResourceUtil.getString(2131824912, new Object[] { this.creator.getDisplayName() });
                }
            }
        }
        /**
         * Returns true when there is no record. Otherwise it is true only for a scheduled item
         * whose status is not 3 and whose laterTimestamp, converted to ms, is still ahead of the
         * clock. For example, a status-1 item due 100 s from now gives true, while the same item
         * with status 3 gives false.
         */
        public boolean isScheduledPending() {
            return this.getData() == null || (this.isScheduled() && this.getData().status != 3 && this.getData().laterTimestamp * 1000L > System.currentTimeMillis());
        }

        /**
         * A positive laterTimestamp marks an item as scheduled. A value of 0 or below means an
         * ordinary send.
         */
        public boolean isScheduled() {
            return this.getData() != null && this.getData().laterTimestamp > 0;
        }
        public boolean isSenderMode() {
            return this.senderMode;
        }

        /**
         * Returns an empty string while the record or the creator is missing. The logged-in user
         * is shown as the self string instead of their own name.
         */
        public String getSenderDisplayName() {
            if (this.getData() != null && this.creator != null) {
                if (this.creator.getRemoteId() == MK.service(IAccount.class).getLoginUserId()) {
                    return ResourceUtil.getString(2131829770);
                }
                return this.creator.getDisplayName();
            }
            return "";
        }
        /**
         * Returns null when there is no record, and also for a scheduled item whose day lies after
         * today, so callers must accept null. Unscheduled items always get a label from their send
         * time.
         */
        public String getDateLabel() {
            if (this.getData() == null) {
                return null;
            }
            if (this.isScheduled()) {
                final long laterMillis = this.getData().laterTimestamp * 1000L;
                final int[] date = DateFormatter.splitDate(laterMillis);
                // The condition compares the three splitDate fields in order, as a tuple. Against
                // today {x, 5, 10}, a scheduled {x, 5, 11} fails at the third field, while {x, 4,
                // 30} passes at the second.
                final int[] today = DateFormatter.splitDate(System.currentTimeMillis());
                // only when the scheduled day is not after today
                if (date[0] <= today[0] && (date[0] != today[0] || date[1] <= today[1]) && (date[0] != today[0] || date[1] != today[1] || date[2] <= today[2])) {
                    return this.getDateStr(laterMillis);
                }
                return null;
            }
            else {
                return this.getDateStr(this.getData().timeStamp * 1000L);
            }
        }
        /**
         * Can be called again to rebind. Each call replaces the data and creates a new Key (mId 0
         * for a null record). content, message, textMessage and creator keep their old values
         * unless the new record overwrites them.
         */
        public void bindData(final WwCustomer.GroupMsgListData data) {
            int i = 0;
            this.setData(data);
            this.key = new Key();
            if (data != null) {
                this.key.mId = data.id;
                if (data.contentlist != null) {
                    WwCustomer.GroupSendData[] contentlist;
                    // Each non-null entry is converted. A later text entry overwrites textMessage
                    // and content, and a later non-text entry, or a null result from buildTemp,
                    // overwrites message. Only the last of each kind is kept: [text A, image, text
                    // B] ends with content B and the image as message.
                    for (int length = (contentlist = data.contentlist).length; i < length; ++i) {
                        final WwCustomer.GroupSendData groupSendData = contentlist[i];
                        if (groupSendData != null) {
                            final MessageItem message = IMsg$_CC.get().buildTemp(groupSendData.contentType, groupSendData.content);
                            if (message instanceof TextMessageItem) {
                                this.textMessage = ResourceUtil.cast(message);
                                this.content = message.getContent();
                            }
                            else {
                                this.message = message;
                            }
                        }
                    }
                }
                // Only non-zero, non-corp creators are looked up. Only one id is requested, so the
                // callback takes users[0]. A null or empty result leaves creator unchanged.
                if (data.creator != 0L && !IContactManager$_CC.get().isCorpId(data.creator)) {
                    IUserManager$_CC.get().getUserByIdWithScene(new long[] { data.creator }, 4, 0L, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(final int errorCode, final User[] users) {
                            // errorCode is not checked. Any non-empty users array is accepted,
                            // whatever the code.
                            if (users != null && users.length > 0) {
                                GroupSendListCommonItem.this.creator = users[0];
                            }
                        }
                    });
                }
            }
        }

        /**
         * Stays empty until bindData meets a text entry. Non-text messages never change it.
         */
        public String getContent() {
            return StringUtil.nullToEmpty(this.content);
        }
        /**
         * A date whose first splitDate field matches today's uses the shorter format, filled with
         * the second and third fields. Otherwise all three are shown. For example, {y, 3, 7} in
         * the current y formats with (3, 7).
         */
        public String getDateStr(final long millis) {
            final int[] date = DateFormatter.splitDate(millis);
            final int[] today = DateFormatter.splitDate(System.currentTimeMillis());
            if (date[0] == today[0]) {
                return ResourceUtil.getString(2131823977, new Object[] { date[1], date[2] });
            }
            return ResourceUtil.getString(2131824129, new Object[] { date[0], date[1], date[2] });
        }
        /**
         * A missing record reports 0, the same value as status 0.
         */
        public int getState() {
            if (this.getData() == null) {
                return 0;
            }
            return this.getData().status;
        }

        /**
         * Recomputed only while timeString is empty. Once a non-empty time string has been
         * stored, this returns it. Pending schedules go through
         * DateFormatter. Past schedules show HH:mm of the scheduled time, and unscheduled items
         * show HH:mm of the send time.
         */
        public String getTimeString() {
            if (this.getData() != null && TextUtils.isEmpty(this.timeString)) {
                if (this.isScheduledPending()) {
                    this.timeString = DateFormatter.formatTime(this.getData().laterTimestamp * 1000L, true, false, false, false, false, false, false, 0, true);
                }
                else if (this.isScheduled()) {
                    // Reached only for a schedule that is no longer pending, meaning status 3 or a
                    // later time that has already passed.
                    this.timeString = DateFormatter.format("HH:mm", this.getData().laterTimestamp * 1000L);
                }
                else {
                    this.timeString = DateFormatter.format("HH:mm", this.getData().timeStamp * 1000L);
                }
            }
            return StringUtil.nullToEmpty(this.timeString);
        }
        public void setSelected(final boolean selected) {
            this.selected = selected;
        }
    }
    /**
     * Public, non-final static comparators shared by all callers. Each one sorts null customers
     * after non-null ones.
     */
    public static Comparator<CustomerManageDefine_Customer> customerTimeComparator;
    public static Comparator<CustomerManageDefine_Customer> customerOrderComparator;
    public static Comparator<CustomerManageDefine_Customer> customerPinyinComparator;
    static {
        CustomerManageDefine.customerTimeComparator = new Comparator<CustomerManageDefine_Customer>() {
            @Override
            public int compare(final CustomerManageDefine_Customer left, final CustomerManageDefine_Customer right) {
                // Returns 1 when left is null and -1 otherwise, so nulls sort last. Two nulls also
                // return 1.
                if (left == null || right == null) {
                    if (left == null) {
                        return 1;
                    }
                    return -1;
                }
                else {
                    // The arguments are passed right first, which reverses the order
                    // ResourceUtil.compare gives for effective times.
                    return ResourceUtil.compare(right.getEffectiveTime(), left.getEffectiveTime());
                }
            }
        };
        CustomerManageDefine.customerOrderComparator = new Comparator<CustomerManageDefine_Customer>() {
            @Override
            public int compare(final CustomerManageDefine_Customer left, final CustomerManageDefine_Customer right) {
                if (left == null || right == null) {
                    if (left == null) {
                        return 1;
                    }
                    return -1;
                }
                else {
                    // Same reversed argument order as the time comparator, applied to shift times.
                    return ResourceUtil.compare(right.getShiftTime(), left.getShiftTime());
                }
            }
        };
        CustomerManageDefine.customerPinyinComparator = new Comparator<CustomerManageDefine_Customer>() {
            @Override
            public int compare(final CustomerManageDefine_Customer left, final CustomerManageDefine_Customer right) {
                if (left == null || right == null) {
                    if (left == null) {
                        return 1;
                    }
                    return -1;
                }
                else {
                    int result;
                    // The pinyin of each title, with null mapped to "", is compared ignoring case,
                    // so pinyin strings that differ only in case tie.
                    if ((result = StringUtil.nullToEmpty(PinYinMatch.getPinyin(left.getPinyinTitle())).compareToIgnoreCase(StringUtil.nullToEmpty(PinYinMatch.getPinyin(right.getPinyinTitle())))) == 0) {
                        // Ties fall back to comparing the key ids, so customers with equal pinyin
                        // are ordered by id.
                        result = left.getKey().getId().compareTo(right.getKey().getId());
                    }
                    return result;
                }
            }
        };
    }
}
