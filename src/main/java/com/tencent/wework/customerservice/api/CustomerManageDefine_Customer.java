/*
 * Wraps a customer as a list item keyed by customer id plus following member, and resolves its
 * display data lazily. Relation info arrives in one of two ways. setRelationInfo takes it directly
 * and also fills the key, id and times; setRawInfo takes raw bytes that getRelationInfo parses on
 * first access. Title, picture and corp name fall back from the relation's remarks to the
 * looked-up User and then to the base item. Equality and hashing go through the key, and selection
 * state lives in a static map that every instance shares, keyed by id.
 */
package com.tencent.wework.customerservice.api;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;

import java.util.List;

import unnamed.ArrayUtil;
import unnamed.CustomerItem;
import unnamed.Logger;
import unnamed.Pair2;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TempConversation;

public class CustomerManageDefine_Customer extends CustomerItem {
    private CustomerManageDefine_Key key;
    /**
     * Shared by all instances and keyed by customer id. Two items with the same customer but
     * different followers therefore report the same selection.
     */
    public static LongSparseArray<Boolean> selectedMap = new LongSparseArray<>();
    private CharSequence displayText;
    private WwCustomer.CustomerRelationInfo relationInfo;
    /**
     * first holds the unparsed bytes. second is null until getRelationInfo has handled them and
     * true afterwards, so each setRawInfo leads to at most one parse.
     */
    private Pair2<byte[], Boolean> rawInfoCache;
    /**
     * Set through setUser, or filled by getUser, which looks the user up only while this is null.
     */
    private User mUser;
    private long addTime;
    private long shiftTime;
    /**
     * Computed once from getTitle and then kept, so a later change of title does not update it.
     */
    private String pinyinTitle;

    public CustomerManageDefine_Customer() {
        super();
    }

    public CustomerManageDefine_Customer(CustomerManageDefine_Key key) {
        super();
        this.key = key;
        // With a null key the id is not set here; getKey later creates an empty key on demand.
        if (key != null) {
            this.setId(this.key.customerId);
        }

    }

    public CustomerManageDefine_Customer(WwCustomer.CustomerRelationInfo info) {
        super();
        this.setRelationInfo(info);
    }

    private static CustomerManageDefine_Customer sInstance;

    /**
     * The first call creates the instance. Later calls return that same object while their key
     * equals its key, and create a new instance for a different key.
     */
    public static CustomerManageDefine_Customer getInstance(CustomerManageDefine_Key key) {
        // Key equality lets a follower of 0 match. For example, after an instance for customer 5
        // with follower 9 is cached, getInstance with customer 5 and follower 0 returns that same
        // instance.
        if (sInstance == null || !sInstance.getKey().equals(key)) sInstance = new CustomerManageDefine_Customer(key);
        return sInstance;
    }

    public static CustomerManageDefine_Customer fromBase(CustomerItem item) {
        return ArrayUtil.castTo(item, CustomerManageDefine_Customer.class);
    }

    public static List<CustomerManageDefine_Customer> toCustomerList(List<CustomerItem> list) {
        return ArrayUtil.castList(list, CustomerManageDefine_Customer.class);
    }

    public static List<CustomerItem> toBaseList(List<CustomerManageDefine_Customer> list) {
        return ArrayUtil.castList(list, CustomerItem.class);
    }

    public int getPlaceholderImageRes() {
        return PhotoImageView.DEFAULT_CONTACT_RES_ID;
    }

    /** The relation info with the following member (see getRelationInfo). */
    public WwCustomer.CustomerRelationInfo toRelationInfo() {
        return getRelationInfo();
    }

    /** How the customer was handed over (shift time, follower, flags): its relation info. */
    public WwCustomer.CustomerRelationInfo getDistributeInfo() {
        return getRelationInfo();
    }

    /** The member who owns (follows) the customer. */
    public long getOwnerVid() {
        return getFollowerVid();
    }

    /** The display name of the following member, or "". */
    public String getFollowerName() {
        TempConversation follower = IConversation.get().getUser(getFollowerVid());
        return follower == null || follower.getUser() == null ? "" : StringUtil.nullToEmpty(follower.getUser().getDisplayName());
    }

    public void setRelationInfo(WwCustomer.CustomerRelationInfo info) {
        this.relationInfo = info;
        if (this.relationInfo != null) {
            // The string id joins the two ids with a dash, e.g. customer 12 and follower 34 give
            // "12-34"; the base item's id gets the customer id alone.
            this.getKey().mId = this.relationInfo.customerId + "-" + this.relationInfo.followVid;
            this.getKey().customerId = this.relationInfo.customerId;
            this.setId(this.getKey().customerId);
            this.getKey().followerVid = this.relationInfo.followVid;
            // The copied times serve as the fallback values once relation info is gone, since the
            // getters read relationInfo first.
            this.shiftTime = this.relationInfo.shiftTime;
            this.addTime = this.relationInfo.createTime;
        }

    }

    // Parses the raw bytes set by setRawInfo once, on first access.
    @Override
    public WwCustomer.CustomerRelationInfo getRelationInfo() {
        if (this.rawInfoCache != null && this.rawInfoCache.second == null) {
            try {
                this.relationInfo = WwCustomer.CustomerRelationInfo.parseFrom(this.rawInfoCache.first);
            } catch (Exception e) {
                Logger.log("CustomerManageDefine_Customer", new Object[]{"getCustomInfo", e});
            }

            // Marked as handled even when parsing failed. The previous relationInfo then stays,
            // and a bad buffer is not parsed again on later calls.
            this.rawInfoCache.second = true;
        }

        return this.relationInfo;
    }

    // Lazily creates an empty key when none was given.
    public CustomerManageDefine_Key getKey() {
        CustomerManageDefine_Key result = this.key;
        if (result == null) {
            result = new CustomerManageDefine_Key(0L, 0L);
            this.key = result;
        }

        return result;
    }

    public String getPinyinTitle() {
        if (this.pinyinTitle == null) {
            this.pinyinTitle = PinYinMatch.getPinyin(this.getTitle());
        }

        // Guards against getPinyin returning null, so callers always get a string.
        this.pinyinTitle = StringUtil.nullToEmpty(this.pinyinTitle);
        return this.pinyinTitle;
    }

    public String getCorpNameText() {
        String text = "";
        if (this.getUser() != null) {
            String corpName = this.getUser().getCorpName();
            text = corpName;
            if (TextUtils.isEmpty(corpName)) {
                // Falls back to the enterprise manager's name for the user's corp id when the user
                // record carries no corp name.
                text = IEnterpriseMgr.get().getCorpName(this.getUser().getCorpId());
            }

            if (!TextUtils.isEmpty(text)) {
                // A prefix string resource goes in front of a non-empty corp name. With no name
                // the result is "" and has no prefix.
                text = TextUtils.concat(new CharSequence[]{ResourceUtil.getString(2131824052), text}).toString();
            }
        }

        return text;
    }

    public int getCorpNameColorRes() {
        int defaultColor = 2131101395;
        int color = defaultColor;
        if (this.getUser() != null) {
            color = defaultColor;
            // Users for which isWeixinXidUser is true get a second color resource; every other
            // user, and a missing user, gets the default.
            if (this.getUser().isWeixinXidUser()) {
                color = 2131101758;
            }
        }

        return color;
    }

    public int getDimissionTime() {
        return this.getRelationInfo() != null ? this.getRelationInfo().dimissionTime : 0;
    }

    public long getShiftTime() {
        // Relation info, when present, overrides any value set through setShiftTime.
        if (relationInfo != null) {
            shiftTime = relationInfo.shiftTime;
        }
        long time = shiftTime;
        // A shift time below 1 falls back to the add time, e.g. shift 0 with createTime 1000
        // returns 1000.
        if (time < 1) {
            time = getAddTime();
        }
        return time;
    }

    public CharSequence getDisplayText() {
        return StringUtil.emptyIfNull(this.displayText);
    }

    public boolean isSelected() {
        Boolean selected = selectedMap.get(this.getId());
        // A missing entry and a stored false both count as unselected.
        return selected != null && selected != false;
    }

    public boolean hasRelationFlag() {
        // Reads the field directly, not getRelationInfo, so bytes set by setRawInfo that have not
        // been parsed yet count as no flag. Only bit 1 of relationFlag is tested.
        return this.relationInfo != null ? ResourceUtil.hasFlag(this.relationInfo.relationFlag, 1L) : false;
    }

    public boolean canAddContact() {
        // True only for a positive id that is not selected. When the relation flag is set, it also
        // needs the contact service to report the contact as not yet added.
        return this.getId() > 0L && !this.isSelected() && (!this.hasRelationFlag() || !ContactService.getService().IsContactAdded(this.getId()));
    }

    @Override
    public long getFollowerVid() {
        // Without relation info the key's follower is used, which is 0 for a key that getKey
        // created.
        return this.relationInfo == null ? this.getKey().getFollowVid() : this.relationInfo.followVid;
    }

    public long getEffectiveTime() {
        // Gives the same value as getShiftTime, which already falls back to the add time whenever
        // the shift time is below 1.
        long shift = this.getShiftTime();
        long added = this.getAddTime();
        return shift <= 0L ? added : shift;
    }

    public CharSequence getRawTitle() {
        return super.getTitle();
    }

    public void setRawInfo(byte[] data) {
        if (this.rawInfoCache == null) {
            this.rawInfoCache = new Pair2((Object) null, (Object) null);
        }

        this.rawInfoCache.first = data;
        // Resetting second to null makes the next getRelationInfo parse these new bytes.
        this.rawInfoCache.second = null;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o instanceof CustomerManageDefine_Customer) {
            // Compares keys only, so the key's follower-0 matching applies here too. hashCode
            // stays consistent because both reduce to the key's customer id.
            result = this.getKey().equals(((CustomerManageDefine_Customer) ResourceUtil.uncheckedCast(o)).getKey());
        } else {
            result = super.equals(o);
        }

        return result;
    }

    public void setShiftTime(long shiftTime) {
        this.shiftTime = shiftTime;
    }

    public long getAddTime() {
        if (this.relationInfo != null) {
            addTime = relationInfo.createTime;
        }
        return addTime;
    }

    @Override
    public CharSequence getDescription() {
        // With current tag info present, its customer description is returned even when empty,
        // instead of the base description.
        return this.relationInfo != null && this.relationInfo.curTagInfo != null ? StringUtil.asString(this.relationInfo.curTagInfo.customerDesc) : super.getDescription();
    }

    public String getImage() {
        String url = "";
        if (this.getUser() != null) {
            url = this.getUser().getHeadUrl();
        }

        return StringUtil.nullToEmpty(url);
    }

    @Override
    public CharSequence getTitle() {
        String remark = "";
        // Takes the first non-empty of: the remark from the current tag info, the user's display
        // name, the base title.
        if (this.relationInfo != null && this.relationInfo.curTagInfo != null) {
            remark = StringUtil.asString(this.relationInfo.curTagInfo.customerRemark);
        }

        String name = remark;
        if (TextUtils.isEmpty(remark)) {
            name = remark;
            if (this.getUser() != null) {
                // The fourth display-name argument is true when the user is in the same corp or
                // when the current account is the follower.
                name = this.getUser().getDisplayName("", false, 0, IConversation.get().isSameCorp(this.getUser()) || this.getFollowerVid() == MK.service(IAccount.class).getCurrentVid(), true);
            }
        }

        CharSequence title = name;
        if (TextUtils.isEmpty(name)) {
            title = super.getTitle();
        }

        return StringUtil.emptyIfNull(title);
    }

    @Override
    public User getUser() {
        if (this.mUser == null) {
            // Looks the user up by customer id. A failed lookup leaves mUser null, so the next
            // call tries again.
            TempConversation conversation = IConversation.get().getUser(this.getId());
            if (conversation != null) {
                this.mUser = conversation.getUser();
            }
        }

        return this.mUser;
    }

    @Override
    public int hashCode() {
        return this.getKey().hashCode();
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    @Override
    public String toString() {
        // Goes through getTitle, which may look up the user.
        return StringUtil.toDebugString(new Object[]{this.getKey().toString(), "title", this.getTitle()});
    }

    public static enum ViewType {
        DEFAULT,
        UNADD_CUSTOMER_ENTRY,
        HEADER_BANNER,
        SELECT_ALL_CUSTOMER,
        FOLLOWER_BATCH_SELCT_ITEM;
    }
}
