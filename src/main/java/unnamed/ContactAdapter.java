/*
 * Builds the rows of a contact's detail list and shows them as title and value pairs. The page
 * binds a UserInfo, fills the shared Binding and EditInfo overrides, and sets display flags. Then
 * rebuild clears mRows, buildRows refills it in a fixed order and notifyDataSetChanged redraws;
 * getView sends taps on action rows to the ActionListener. Most setters only store a value, so
 * their effect shows at the next rebuild; setSchoolPartyList and setLimitFieldRevealed rebuild at
 * once. Static helpers derive names, corp, source and summary texts from a UserInfo.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a contact's detail page (mobile, mail, position, department, corp, custom
 * attributes), built from the contact's UserInfo and shown in the page's list. Subclasses add
 * the rows of their kind of contact (external, customer, WeChat, servicer).
 */
public class ContactAdapter extends BaseAdapter {

    // row types (ContactDetailItem.itemType)
    public static final int TYPE_REAL_NAME = 100;
    public static final int TYPE_ALIAS = 101;
    public static final int TYPE_MOBILE = 102;
    public static final int TYPE_JOB = 103;
    public static final int TYPE_DEPARTMENT = 104;
    public static final int TYPE_EMAIL = 105;
    public static final int TYPE_PHONE = 106;
    public static final int TYPE_ADDRESS = 107;
    public static final int TYPE_CORP = 108;
    public static final int TYPE_CUSTOM = 109;
    /**
     * Used only for the entry-title row, which buildRows places before every other row.
     */
    public static final int TYPE_ENTRY = 110;

    // row actions (ContactDetailItem.actionType) the detail page handles
    public static final int ACTION_MOBILE_CALL = 98;
    /**
     * Zero means no action: row() marks such rows not clickable, and getView attaches no listener
     * to them.
     */
    public static final int ACTION_PHONE_CALL = 100;
    public static final int ACTION_DEPARTMENT = 101;
    public static final int ACTION_MAIL = 102;
    public static final int ACTION_CORP_INFO = 105;
    public static final int ACTION_EXTERNAL_URL = 113;

    /** Called when a row's own button (remark, tag, card scan) is tapped. */
    public interface ActionListener {
        /**
         * getView passes the row's itemType as viewType, its actionType as type, and the row's
         * index in the list as position.
         */
        void onAction(int viewType, int type, int position);
    }

    /** What the page sets over the loaded user: position, department and custom attributes. */
    public static class Binding {
        /**
         * departmentText is the only source of the department row. positionText sits between an
         * edited job and the external position in the position fallback chain.
         */
        public String positionText;
        public String departmentText;
        /**
         * A HashMap, so custom-attribute rows come out in the map's iteration order, not the order
         * they were put in.
         */
        public Map<String, Common.AttrInfo> customAttrs = new HashMap<>();
    }

    /** The fields the page may edit in place. */
    public static class EditInfo {
        /**
         * Non-empty alias, phone, job and corpAddress values take precedence over the loaded
         * user's values in buildRows and createNode.
         */
        public String alias;
        public String englishName;
        public String phone;
        public String job;
        public String generalNumber;
        public String corpAddress;
    }

    /** Whether the CRM rows of the contact were loaded; reset makes the next load fetch again. */
    public static class DetailLoader {
        /**
         * Stays true until reset; loadCrmInfo checks it together with the identity of the bound
         * user.
         */
        private boolean loaded;

        public boolean isLoaded() {
            return loaded;
        }

        public void setLoaded() {
            loaded = true;
        }

        public void reset() {
            loaded = false;
        }
    }

    protected final Context mContext;
    protected final boolean mHasWatermark;
    /**
     * getCount, getItem and getView read only this list, and only rebuild replaces its contents,
     * so the three stay consistent between rebuilds.
     */
    protected final List<ContactDetailItem> mRows = new ArrayList<>();
    public final DetailLoader detailLoader = new DetailLoader();
    /**
     * Final and handed out by getBinding; the page mutates it in place, and its changes appear
     * only after a rebuild.
     */
    private final Binding mBinding = new Binding();
    private final EditInfo mEditInfo = new EditInfo();
    private ActionListener mActionListener;
    protected UserInfo mUserInfo;
    protected boolean mFromSearch;
    protected boolean mEditable;
    protected boolean mInfoMasked;
    /**
     * Only the address row reads this flag; brief mode hides it even when the info is not masked.
     */
    protected boolean mBriefMode;
    private boolean mShowOperations = true;
    /**
     * The reveal flags let a masked contact still show its real name (this one) or its mobile and
     * email (the next one).
     */
    private boolean mLimitNameRevealed;
    private boolean mLimitFieldRevealed;
    private boolean mRefreshing;
    private String mRootNode;
    private String mSubTitleText;
    private String mEntryTitle;
    private String mExtraInfo;
    private CharSequence mSourceDescription;
    private int mFriendTypeCome;
    private int mSearchType;
    private WwNewHomeSchool.SchoolPartyUserInfoPairList mSchoolParties;

    public ContactAdapter(Context context) {
        // A page built this way has no watermark.
        this(context, false);
    }

    public ContactAdapter(Context context, boolean hasWatermark) {
        mContext = context;
        mHasWatermark = hasWatermark;
    }

    // ---- binding

    public void bindUser(UserInfo info, boolean fromSearch, boolean editable) {
        // Stores the user without rebuilding, so the shown rows stay stale until rebuild runs.
        mUserInfo = info;
        mFromSearch = fromSearch;
        mEditable = editable;
    }

    public void bindData(UserInfo info, boolean fromSearch, boolean editable) {
        // bindContact and updateUserInfo both route here, so all three bind and rebuild in the
        // same way.
        bindUser(info, fromSearch, editable);
        rebuild();
    }

    public void bindContact(UserInfo info, boolean fromSearch, boolean editable) {
        bindData(info, fromSearch, editable);
    }

    public void updateUserInfo(UserInfo info, boolean fromSearch, boolean editable) {
        bindData(info, fromSearch, editable);
    }

    /** Marks the contact's CRM rows loaded and shows them; cb hears of remark changes. */
    public void loadCrmInfo(UserInfo info, String searchKey, ContactManager.RemarkUpdateCallback cb) {
        // Compares by reference: a new UserInfo object for the same contact still rebuilds, while
        // the same object after a load returns at once.
        if (detailLoader.isLoaded() && info == mUserInfo) {
            return;
        }
        detailLoader.setLoaded();
        mUserInfo = info;
        rebuild();
    }

    /** Rebuilds the rows from the bound user and shows them. */
    public void rebuild() {
        // Clearing first means a null user leaves an empty list rather than the previous contact's
        // rows.
        mRows.clear();
        if (mUserInfo != null) {
            buildRows(mUserInfo, mRows);
        }
        notifyDataSetChanged();
    }

    /** Adds the rows of info to rows; subclasses add their own kinds. */
    protected void buildRows(UserInfo info, List<ContactDetailItem> rows) {
        // Row order is: entry title, alias, mobile/phone/email/position/address, department, corp,
        // extra info, binding attributes, school parties, then the external profile attributes.
        if (!TextUtils.isEmpty(mEntryTitle)) {
            rows.add(row(TYPE_ENTRY, 0, mEntryTitle, ""));
        }
        if (!TextUtils.isEmpty(info.mAlias) || !TextUtils.isEmpty(mEditInfo.alias)) {
            // For example, loaded alias "a" with edited alias "" shows "a"; an edited alias "b"
            // shows "b" instead.
            rows.add(row(TYPE_ALIAS, 0, "Alias", first(mEditInfo.alias, info.mAlias)));
        }
        for (int type : new int[]{TYPE_MOBILE, TYPE_PHONE, TYPE_EMAIL, TYPE_JOB, TYPE_ADDRESS}) {
            ContactDetailItem node = createNode(info, type, false);
            // A row is added only when it is visible and its value is non-empty. Phone falls to
            // the default visibility case, so masking hides it.
            if (node != null && isVisible(node, info) && !TextUtils.isEmpty(node.value)) {
                rows.add(node);
            }
        }
        // first turns a null departmentText into "", so the emptiness check skips the row in both
        // cases.
        String department = first(mBinding.departmentText, "");
        if (!TextUtils.isEmpty(department)) {
            rows.add(row(TYPE_DEPARTMENT, ACTION_DEPARTMENT, "Department", department));
        }
        // The corp row appears only for external users, and tapping it asks for corp info.
        if (UserInfo.isExternal(info.mUser)) {
            String corp = getExternalContactDisplaySubName(info);
            if (!TextUtils.isEmpty(corp)) {
                rows.add(row(TYPE_CORP, ACTION_CORP_INFO, "Corp", corp));
            }
        }
        if (mExtraInfo != null && !mExtraInfo.isEmpty()) {
            rows.add(row(TYPE_CUSTOM, 0, "", mExtraInfo));
        }
        for (Map.Entry<String, Common.AttrInfo> e : mBinding.customAttrs.entrySet()) {
            Common.AttrInfo attr = e.getValue();
            // An attribute carrying URL info becomes clickable with ACTION_EXTERNAL_URL; one
            // without stays a plain row.
            ContactDetailItem item = row(TYPE_CUSTOM, attr.urlInfo != null ? ACTION_EXTERNAL_URL : 0,
                    StringUtil.nonNullString(attr.fieldName), StringUtil.nonNullString(attr.fieldValue));
            item.attrInfo = attr;
            item.fieldType = attr.fieldType;
            rows.add(item);
        }
        if (mSchoolParties != null) {
            // Each valid pair adds a row with the party name as title and its member's display
            // name as value. toPartyPairs drops null pairs and pairs without a party.
            for (Pair<WwNewHomeSchool.SchoolParty, CharSequence> pair : toPartyPairs(mSchoolParties.list)) {
                ContactDetailItem item = row(TYPE_CUSTOM, 0, StringUtil.nonNullString(pair.first.partyName), pair.second.toString());
                item.party = pair.first;
                rows.add(item);
            }
        }
        // The explicit type argument fixes T, so the unchecked list from getUserExternalInfoList
        // fits rows.
        rows.addAll(this.<ContactDetailItem>getUserExternalInfoList(null, info));
    }

    /**
     * Fills both the titleText/value fields and their mTitle/mValue mirrors, so readers of either
     * set see the same text.
     */
    protected static ContactDetailItem row(int itemType, int actionType, String title, String value) {
        ContactDetailItem item = new ContactDetailItem();
        item.itemType = itemType;
        item.actionType = actionType;
        item.titleText = title;
        item.mTitle = title;
        item.value = value;
        item.mValue = value;
        item.clickable = actionType != 0;
        return item;
    }

    private static String first(String preferred, String fallback) {
        // For example, first(null, "a") gives "a", first("", null) gives "", and first("p", "a")
        // gives "p".
        return !TextUtils.isEmpty(preferred) ? preferred : (fallback == null ? "" : fallback);
    }

    /** The row of the given type for info, shown or not. */
    public ContactInfoItem createNode(UserInfo info, int type, boolean editable) {
        // Unlike row(), every node is clickable whatever its action. A null info returns a node
        // carrying only its type, and an unlisted type leaves title and value null.
        ContactInfoItem node = new ContactInfoItem();
        node.itemType = type;
        node.clickable = true;
        if (info == null) {
            return node;
        }
        switch (type) {
            case TYPE_MOBILE:
                node.titleText = "Mobile";
                // mobile wins over mobilePhone. The same text is copied to phoneNumber so a call
                // action has its number.
                node.value = first(info.mobile, info.mobilePhone);
                node.phoneNumber = node.value;
                node.actionType = ACTION_MOBILE_CALL;
                break;
            case TYPE_PHONE:
                node.titleText = "Phone";
                // Order is edited phone, then telephone, then phone; for example, edit "" with
                // telephone null and phone "1" gives "1".
                node.value = first(mEditInfo.phone, first(info.telephone, info.phone));
                node.phoneNumber = node.value;
                node.actionType = ACTION_PHONE_CALL;
                break;
            case TYPE_EMAIL:
                node.titleText = "Email";
                node.value = first(info.email, first(info.corpMail, info.externalEmail));
                node.actionType = ACTION_MAIL;
                break;
            case TYPE_JOB:
                node.titleText = "Position";
                // Order is edited job, then the page's positionText, then the loaded external
                // position.
                node.value = first(mEditInfo.job, first(mBinding.positionText, info.getExternalPosition()));
                break;
            case TYPE_ADDRESS:
                node.titleText = "Address";
                node.value = first(mEditInfo.corpAddress, info.getUserCorpAddress());
                break;
            case TYPE_REAL_NAME:
                node.titleText = "Name";
                node.value = info.realName;
                break;
            default:
                break;
        }
        // Runs after the switch so every case, the default one included, fills the mirror fields.
        node.mTitle = node.titleText;
        node.mValue = node.value;
        node.mPhone = node.phoneNumber;
        return node;
    }

    /** The rows of the contact's external profile (custom attributes the corp shows outside). */
    @SuppressWarnings("unchecked")
    public <T> List<T> getUserExternalInfoList(ContactDetailItem node, UserInfo info) {
        List<ContactDetailItem> list = new ArrayList<>();
        // Any null along info, customAttrInfo or attrs gives an empty list, not an exception.
        if (info != null && info.customAttrInfo != null && info.customAttrInfo.attrs != null) {
            for (Common.AttrInfo attr : info.customAttrInfo.attrs) {
                ContactDetailItem item = row(TYPE_CUSTOM, attr.urlInfo != null ? ACTION_EXTERNAL_URL : 0,
                        StringUtil.nonNullString(attr.fieldName), StringUtil.nonNullString(attr.fieldValue));
                item.externalProfile = attr;
                item.mExternalInfo = attr;
                item.fieldType = attr.fieldType;
                list.add(item);
            }
        }
        // The double cast is unchecked; the elements are ContactDetailItem, so a caller picking an
        // unrelated T gets a ClassCastException when it reads an element.
        return (List<T>) (List<?>) list;
    }

    // ---- what may be shown

    private boolean isVisible(ContactDetailItem node, UserInfo info) {
        // Only four types have their own rule; every other type, phone included, is shown exactly
        // when the info is not masked.
        switch (node.itemType) {
            case TYPE_MOBILE:
                return isMobileVisible(node, info);
            case TYPE_EMAIL:
                return isEmailVisible(node, info);
            case TYPE_JOB:
                return isJobVisible(node, info);
            case TYPE_ADDRESS:
                return isAddressVisible(node, info);
            default:
                return !mInfoMasked;
        }
    }

    public boolean isRealNameVisible(ContactDetailItem node, UserInfo info) {
        // Needs a non-empty real name, and either unmasked info or the name reveal flag.
        return info != null && !TextUtils.isEmpty(info.realName) && (!mInfoMasked || mLimitNameRevealed);
    }

    public boolean isMobileVisible(ContactDetailItem node, UserInfo info) {
        // Masked info needs the field reveal flag. When mobile security mode is on, the reveal
        // flag is needed as well: unmasked, secure and unrevealed gives false.
        if (info == null || (mInfoMasked && !mLimitFieldRevealed)) {
            return false;
        }
        return !IEnterpriseMgr.get().isMobileSecurityMode() || mLimitFieldRevealed;
    }

    public boolean isAddressVisible(ContactDetailItem node, UserInfo info) {
        // No reveal flag applies here, so masked or brief mode always hides the address.
        return info != null && !mInfoMasked && !mBriefMode;
    }

    public boolean isEmailVisible(ContactDetailItem node, UserInfo info) {
        // Email, unlike position, can be shown on masked info once fields are revealed.
        return info != null && (!mInfoMasked || mLimitFieldRevealed);
    }

    public boolean isJobVisible(ContactDetailItem node, UserInfo info) {
        return info != null && !mInfoMasked;
    }

    /** Whether email's domain is one the contact's corp proved it owns. */
    public boolean isEmailVerified(ContactDetailItem node, String email, UserInfo info) {
        // An empty email returns false before the enterprise manager is asked.
        return !TextUtils.isEmpty(email) && IEnterpriseMgr.get().isAuthedDomain(info, email);
    }

    // ---- settings from the page

    public Binding getBinding() {
        return mBinding;
    }

    public EditInfo getEditInfo() {
        return mEditInfo;
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    public void setRootNode(String rootNode) {
        mRootNode = rootNode;
    }

    public String getRootNode() {
        return mRootNode;
    }

    public void setSubTitleText(String text) {
        mSubTitleText = text;
    }

    public String getSubTitleText() {
        return mSubTitleText;
    }

    /** The school parties the contact belongs to, shown as rows. */
    public void setSchoolPartyList(WwNewHomeSchool.SchoolPartyUserInfoPairList list) {
        mSchoolParties = list;
        // Rebuilds at once, unlike setEntryTitle and setExtraInfo, which wait for the next
        // rebuild.
        rebuild();
    }

    public void setEntryTitle(String title) {
        mEntryTitle = title;
    }

    public void setExtraInfo(String extraInfo) {
        mExtraInfo = extraInfo;
    }

    public void setSourceDescription(CharSequence description) {
        mSourceDescription = description;
    }

    public CharSequence getSourceDescription() {
        return mSourceDescription;
    }

    public void setFriendSource(int friendTypeCome, int searchType) {
        mFriendTypeCome = friendTypeCome;
        mSearchType = searchType;
    }

    /**
     * Does not rebuild; the new flags apply at the next rebuild.
     */
    public void setDisplayFlags(boolean infoMasked, boolean briefMode) {
        mInfoMasked = infoMasked;
        mBriefMode = briefMode;
    }

    public void setShowOperations(boolean show) {
        mShowOperations = show;
    }

    public void setLimitFieldRevealed(boolean nameRevealed, boolean fieldRevealed) {
        mLimitNameRevealed = nameRevealed;
        mLimitFieldRevealed = fieldRevealed;
        // Rebuilds at once so rows unlocked by the reveal appear immediately.
        rebuild();
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    public void setRefreshFlag(boolean refreshing) { setRefreshing(refreshing); }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    // ---- the list

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < mRows.size() ? mRows.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they are not stable across rebuilds.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout layout;
        TextView title;
        TextView value;
        // A recycled view is reused only if it is a LinearLayout with exactly two children, the
        // shape built in the else branch.
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
            layout = (LinearLayout) convertView;
            title = (TextView) layout.getChildAt(0);
            value = (TextView) layout.getChildAt(1);
        } else {
            layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            title = new TextView(mContext);
            value = new TextView(mContext);
            // Zero widths with weights 1 and 2 give the title a third of the row and the value two
            // thirds.
            layout.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        }
        final ContactDetailItem item = mRows.get(position);
        title.setText(item.titleText);
        // Falls back to altValue when the row has no value text.
        value.setText(!TextUtils.isEmpty(item.value) ? item.value : item.altValue);
        // A listener needs all three: operations shown, a listener set, and a non-zero action.
        // Otherwise the listener is cleared and clickability dropped, since a recycled view may
        // still carry the previous row's listener.
        if (mShowOperations && mActionListener != null && item.actionType != 0) {
            value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and item are captured as finals, so the tap reports the row this
                    // view showed when it was bound.
                    mActionListener.onAction(item.itemType, item.actionType, position);
                }
            });
        } else {
            value.setOnClickListener(null);
            value.setClickable(false);
        }
        return layout;
    }

    // ---- texts of a contact

    /** How the customer came to the login user: the source tag, else the adding user's name. */
    public static String formatCustomerSource(User loginUser, UserInfo info) {
        // sourceTag wins; without it the login user's display name is used, and with neither the
        // result is "".
        if (info != null && !TextUtils.isEmpty(info.sourceTag)) {
            return info.sourceTag;
        }
        return loginUser != null ? StringUtil.nullToEmpty(loginUser.getDisplayName()) : "";
    }

    public static String getExternalContactDisplayName(UserInfo info) {
        if (info == null) {
            return "";
        }
        // Order is externalName, realName, name, mName; when all are empty the result is "".
        if (!TextUtils.isEmpty(info.externalName)) {
            return info.externalName;
        }
        return first(info.realName, first(info.name, info.mName));
    }

    public static String getExternalContactDisplaySubName(UserInfo info) {
        if (info == null) {
            return "";
        }
        // Order is displayCorpName, corpName, enterpriseName, and a null info gives "".
        return first(info.displayCorpName, first(info.corpName, info.enterpriseName));
    }

    /** A contact whose number carries a country code other than China's. */
    public static boolean isForeigner(UserInfo info) {
        if (info == null || TextUtils.isEmpty(info.internationalCode)) {
            return false;
        }
        // Strips one leading plus sign: "+86" becomes "86" and gives false, while "+1" becomes "1"
        // and gives true.
        String code = info.internationalCode.startsWith("+") ? info.internationalCode.substring(1) : info.internationalCode;
        return !"86".equals(code);
    }

    public static ContactDetailItem createExternalNode(boolean isExternal, long parentVid, UserInfo info) {
        // Clickable only for external contacts; targetId holds parentVid as a decimal string.
        ContactDetailItem node = row(TYPE_CORP, isExternal ? ACTION_CORP_INFO : 0, "", getExternalContactDisplaySubName(info));
        node.targetId = String.valueOf(parentVid);
        return node;
    }

    /** The real name when it may be shown (with the nickname after it when addSuffix), else the name. */
    public static String formatDisplayRealName(boolean canShowRealName, UserInfo info, int callType, boolean addSuffix) {
        if (info == null) {
            return "";
        }
        // For example, realName "R" with name "N" and addSuffix gives "R(N)". A name equal to the
        // real name adds no suffix, and without permission the result is "N".
        String name = first(info.name, info.mName);
        if (canShowRealName && !TextUtils.isEmpty(info.realName)) {
            if (addSuffix && !TextUtils.isEmpty(name) && !name.equals(info.realName)) {
                return info.realName + "(" + name + ")";
            }
            return info.realName;
        }
        return name;
    }

    public static boolean canEditTag() {
        return IEnterpriseMgr.get().isExternalContactOpened();
    }

    public static boolean isCurrentUserCircleCorpUser(User user) {
        return user != null && user.isCircleCorpFriend();
    }

    /** Each school party with the name of its member. */
    public static List<Pair<WwNewHomeSchool.SchoolParty, CharSequence>> toPartyPairs(WwNewHomeSchool.SchoolPartyUserInfoPair[] pairs) {
        List<Pair<WwNewHomeSchool.SchoolParty, CharSequence>> list = new ArrayList<>();
        // A null array gives an empty list.
        if (pairs == null) {
            return list;
        }
        for (WwNewHomeSchool.SchoolPartyUserInfoPair pair : pairs) {
            if (pair == null || pair.party == null) {
                continue;
            }
            CharSequence name = "";
            // A missing member or an xid of 0 leaves the name ""; a user not found locally also
            // gives "".
            if (pair.member != null && pair.member.schoolParentXid != 0) {
                User user = IConversation.get().getUserWithoutUpate(pair.member.schoolParentXid);
                if (user != null) {
                    name = StringUtil.nullToEmpty(user.getDisplayName());
                }
            }
            list.add(new Pair<WwNewHomeSchool.SchoolParty, CharSequence>(pair.party, name));
        }
        return list;
    }

    /** The summary shows for a loaded external contact not opened from search. */
    public static boolean checkSummaryEnabled(UserInfo info, boolean isDataLoaded, int sourceType, boolean fromSearch) {
        // All four must hold: data loaded, not from search, and a non-null external user.
        return isDataLoaded && !fromSearch && info != null && info.mUser != null && UserInfo.isExternal(info.mUser);
    }

    public static String buildSummaryText(boolean isDataLoaded, long deptId, UserInfo info) {
        if (!isDataLoaded || info == null) {
            return "";
        }
        // Returns the position for deptId, with the external flag passed along, and "" when it is
        // null.
        return StringUtil.nullToEmpty(info.getPosition(deptId, UserInfo.isExternal(info.mUser)));
    }

    public static String buildSubTitleText(boolean isDataLoaded, UserInfo info, int sourceType, boolean fromSearch) {
        if (!isDataLoaded || info == null) {
            return "";
        }
        // External contacts show their corp name; everyone else shows their external position.
        if (UserInfo.isExternal(info.mUser)) {
            return getExternalContactDisplaySubName(info);
        }
        return StringUtil.nullToEmpty(info.getExternalPosition());
    }
}
