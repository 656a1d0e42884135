/*
 * Describes one item of the contact lists as a Parcelable, carrying its view type, ids, names,
 * phone numbers, avatars, conversation data, search state, labels and sort index. Most members are
 * abstract getters and setters. The default methods hold no state of their own. Each returns a
 * fixed value or is built only from abstract members, many giving a second name to one abstract
 * member, so an implementer writes the abstract one and both names agree unless a default is
 * overridden.
 */
package com.tencent.wework.contact.api;

import android.os.Parcelable;
import android.text.Spannable;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import unnamed.ContactEntity;
import unnamed.IPhoneContact;
import unnamed.Pair2;
import unnamed.PhoneContactProxy;

/**
 * Extending Parcelable means each implementing class must supply writeToParcel and
 * describeContents, and Android expects a static CREATOR field to read it back.
 */
public interface IContactItem extends Parcelable {
    int getViewType();

    Department getDepartment();

    boolean isEditable();

    long getItemId();

    void setItemId(long itemId);

    String getRealName();

    String getMobile();

    String getPhone();

    String getAvatarUrl();

    boolean hasAvatar();

    String getEmail();

    String getAddress();

    int getType();

    User getUser();

    Object getRawData();

    CharSequence getDisplayName();

    CharSequence getDisplayHint(boolean withVerify);

    String getHintText(boolean withVerify);

    CharSequence getDisplaySubtitle(boolean withVerify, boolean needHideStatus);

    CharSequence getDisplayDetail(boolean withVerify, boolean needHideStatus);

    CharSequence getDisplaySuffix(boolean withVerify);

    String getSuffixText(boolean withVerify);

    void setSelectedState(boolean selected);

    boolean isSelected();

    boolean isPinned();

    Object getExtraData();

    long getSourceId();

    /** The select factory the item was picked from; 0 for items that record none. */
    default int getFromFactoryId() {
        return 0;
    }

    /**
     * This returns the same value as getFromFactoryId, so 0 unless either is overridden.
     * Overriding only getSourceType makes the two differ.
     */
    default int getSourceType() { return getFromFactoryId(); }

    String getNote();

    int getStatus();

    String getCorpName();

    void setType(int type);

    Message getLastMessage();

    Spannable buildHighlightedText(Object data, boolean readOnly);

    void setMobile(String mobile);

    int getIconRes();

    List<String> getTags();

    long getCreateTime();

    int getSubType();

    Spannable buildSpannableText(Object data);

    boolean isVerified();

    String getName();

    String getJobTitle();

    void bindFormatArgs(int numFormatArgs, Object[] formatArgs);

    long getExpireTime();

    Integer getSortWeight();

    int getColor();

    boolean isGroupConversation();

    Pair2<Collection<Long>, String> getPendingCallback();

    void bindCallback(Pair2<Collection<Long>, String> callback);

    boolean matchesData(Object data);

    PhoneContactProxy getProxy();

    int getUnreadCount();

    long getLastMessageTime();

    boolean isMuted();

    CharSequence formatDisplayText(Object data, int start, int cellWidth, boolean isExactWidth);

    CharSequence getStatusText(boolean isUserStatus);

    boolean isHidden();

    /** False for an item without the user, department or other data it stands for. */
    boolean isValid();

    WwUser.UserExtras getUserExtras();

    long getCorpId();

    CharSequence formatDisplayTextWithFlags(Object data, boolean needCorpInfo, boolean showExactNum, boolean isUserStatus);

    int getCount();

    CharSequence getLabel();

    String getSummary();

    String getSearchKey();

    int getFlags();

    boolean isChecked();

    int getSortOrder();

    String getDepartmentPath();

    int getLevel();

    String getIntro();

    long getJoinTime();

    void setSubType(int subType);

    void setViewType(int viewType);

    void setRealName(String realName);

    String getSortKey();

    String getSubtitle();

    String getRemark();

    boolean isUserMobileFilterModeOn();

    void setExtraContactKey(String key);

    String getTitle();

    void setPhone(String phone);

    void setTitle(String title);

    /** The text an edit row starts with; the row shows the item's title. */
    default void setEditContent(String content) {
        setTitle(content);
    }

    int getRecommendSource();

    void setRecommendReason(int reason);

    String getExtraContactKey();

    String transformKey(String input);

    String getAvatarUrlFromMap(Map<String, ContactEntity> data);

    void setRecommendSource(int source);

    int getRecommendReason();

    int mapIndex(int index);

    // Implemented by ContactItem; callers holding the interface use them too.
    CharSequence getDisplayName(boolean withCorp, boolean withCompanyRemark);

    CharSequence getSubtitle(boolean showJob, boolean ignoreColleague);

    String getRemarkOrContactName(Map<String, ContactEntity> contacts);
    /**
     * This forwards to getRemarkOrContactName with the same map, so the two names agree unless
     * this default is overridden.
     */
    default String getContactName(Map<String, ContactEntity> contacts) { return getRemarkOrContactName(contacts); }


    CharSequence getTitleWithCount(Object conversationId, int total, int offset, boolean highlight);

    CharSequence getConversationDisplayName(Object conversationId, boolean withCorp, boolean checkExternal, boolean forceFullName);

    /** The item's name as the conversation shows it; name when the item gives none. */
    default String formatTitle(Object conversationId, String name, boolean withCorp, boolean forceFullName) {
        // checkExternal is always false here. A caller that needs true must call
        // getConversationDisplayName directly.
        CharSequence title = getConversationDisplayName(conversationId, withCorp, false, forceFullName);
        // If the title is null or has length 0, the method returns name, say "Ann". A title "Sales
        // group" is returned as that text. toString drops any spans, so the result is plain text.
        return title == null || title.length() == 0 ? name : title.toString();
    }

    CharSequence getDefaultCorpLabel();
    /**
     * This returns getDefaultCorpLabel unchanged, so the result is only a CharSequence and need
     * not be a Spannable.
     */
    default CharSequence getSpannableLabel() { return getDefaultCorpLabel(); }


    int getConversationBadgeRes();

    void applySearchResult(int searchType, Object[] results);
    /**
     * Both arguments are forwarded unchanged, so results applied through either name go through
     * applySearchResult.
     */
    default void setSearchedUsers(int searchType, Object[] results) { applySearchResult(searchType, results); }


    String getHeadUrl();
    /**
     * getHeadImageUrl forwards to getHeadUrl, so implementers override getHeadUrl and both names
     * follow it.
     */
    default String getHeadImageUrl() { return getHeadUrl(); }


    int getDefaultIconRes();
    default int getDefaultImage() { return getDefaultIconRes(); }


    IPhoneContact getPhoneContact();

    String getPhoneNumber();

    boolean hasDepartmentInfo();

    Message getSearchedMessage();

    long getSearchedMessageId();

    String getPrimaryPhone();

    boolean isShieldedUser();

    int getBadgeResId();

    boolean isRootDepartment();

    Object getSearchPayload();

    String getRemarkName();

    CharSequence getDefaultDisplayName();

    int getSectionIndex();
    /**
     * getSortIndex returns getSectionIndex, and setSectionIndex further down changes what both
     * report.
     */
    default int getSortIndex() { return getSectionIndex(); }


    int getUserAttribute();

    int getContactType();
    /**
     * getNameType, getFriendType and getContactSourceType all return getContactType, so the three
     * match unless one is overridden.
     */
    default int getNameType() { return getContactType(); }

    default int getFriendType() { return getContactType(); }

    default int getContactSourceType() { return getContactType(); }


    boolean isApplyRead();
    /**
     * isHandled reports isApplyRead unchanged.
     */
    default boolean isHandled() { return isApplyRead(); }


    String getRemarkOrDetail();

    long getExtraId();

    String getUnionId();
    /**
     * getExtraContact and getContactInfo both return getUnionId.
     */
    default String getExtraContact() { return getUnionId(); }

    default String getContactInfo() { return getUnionId(); }


    boolean isRecommendWorkmateAdded();
    /**
     * isAdded and getAddState both read isRecommendWorkmateAdded, and getAddState gives it as an
     * int.
     */
    default boolean isAdded() { return isRecommendWorkmateAdded(); }


    /** Whether the row shows an arrow at its end (it opens a further page). */
    void setShowArrow(boolean showArrow);

    boolean isShowArrow();

    /** Where adding the recommended contact stands: 1 once it was added, 0 before. */
    default int getAddState() {
        return isRecommendWorkmateAdded() ? 1 : 0;
    }

    long getCustomerAddTime();

    Object getConversationObject();

    List<String> getHeadUrls();

    String getRemarkTag();

    boolean isSearchResult();

    int getSuffixColor();

    String getExtraInfo();

    String getShareApplyContent();

    int getCustomerShareType();

    String getNewContactApplyContent();

    long getInvitedId();

    String getJob();

    Spannable getSearchSubtitleFor(Object conversationId);

    boolean isSamePhone(Object other);

    Spannable getSearchTitle(Object conversationId, boolean withCorp);

    void setExtraId(long extraId);

    CharSequence getDisplayNameWithCorp(boolean withCorp);

    String getPlainDisplayName(boolean fullName);

    CharSequence getDefaultSubtitle(boolean showJob);

    /** The line of department and job shown under the contact's name: its default subtitle with the job. */
    default String getDepartmentJobDesc() {
        // This always asks for the subtitle with showJob set to true.
        CharSequence subtitle = getDefaultSubtitle(true);
        // The method never returns null: a null subtitle becomes "", and toString leaves plain
        // text without spans.
        return subtitle == null ? "" : subtitle.toString();
    }

    String getPhoneText(boolean withLabel);

    CharSequence getCorpLabel(boolean includeColleague);

    void setSortKey(String sortKey);

    void setLabel(String label);
    /**
     * setLabelText and setSectionTitle both pass straight to setLabel, so whichever is called last
     * sets the label.
     */
    default void setLabelText(String label) { setLabel(label); }

    default void setSectionTitle(String label) { setLabel(label); }


    void setExtraInfo(String extraInfo);
    /**
     * setSubTitle writes through setExtraInfo and not through any subtitle setter.
     */
    default void setSubTitle(String extraInfo) { setExtraInfo(extraInfo); }


    void setRemarkTag(String remarkTag);

    String extractMatchedValue(String matched);

    int getIconRes(int style);

    void setIconResId(int iconResId);

    void setSectionIndex(int sectionIndex);

    /** The letter of the A-Z group the item heads in a sorted list; "" when it heads none. */
    void setIndexLetter(String indexLetter);

    /** The A-Z index letter set by setIndexLetter; empty unless the item heads its letter group. */
    String getIndexLetter();
}
