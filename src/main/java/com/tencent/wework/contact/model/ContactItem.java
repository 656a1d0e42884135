/*
 * Wraps one row of the contact, search and picker lists as a single object, whose mType decides
 * which data field is filled: a user, department, conversation, address book contact, collection
 * entry, message, bare phone number, or a fixed entry (type 4) known only by its negative item id.
 * Almost every accessor branches on mType and reads that field, asking the conversation,
 * enterprise, account and department services for names, corp labels and chains. Row text comes
 * from buildDisplayText, getSearchTitle and getSearchSubtitle, the last two keyed by the
 * searchType and searchObjects set through setSearchResult. Identity rests on getContactType plus
 * getItemId in equals and on mType plus getItemId in hashCode, while isSamePhone adds phone
 * matching for containsItem and removeItem. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.tencent.wework.contact.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.PhoneContactParcel;
import com.tencent.wework.contact.controller.GlobalSearchFragment;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.search.HighlightInfo;
import com.tencent.wework.foundation.logic.search.SearchedMessage;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ArrayUtil;
import unnamed.BaseContactItem;
import unnamed.BlackListManager;
import unnamed.CollectionEntity;
import unnamed.ContactEntity;
import unnamed.ContactItemHelper;
import unnamed.UserInfo;
import unnamed.ContactUtil;
import unnamed.ConversationItem;
import unnamed.Converter;
import unnamed.EventCenter;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.Pair2;
import unnamed.IPhoneContact;
import unnamed.PhoneContactProxy;
import unnamed.PhoneNumberUtil;
import unnamed.ResourceUtil;
import unnamed.StringHighlighter;
import unnamed.StringUtil;
import unnamed.TitleFormatter;
import unnamed.ViewUtils;

/**
 * Comparable is raw, so compareTo casts its argument to ContactItem and throws ClassCastException
 * for any other object. Sorting goes through compareItems.
 */
public class ContactItem extends BaseContactItem implements IContactItem, Comparable
{
  /**
   * Android rebuilds items through this creator. createFromParcel hands the parcel to the Parcel
   * constructor, which reads the fields back in the order writeToParcel wrote them.
   */
  public static final Parcelable.Creator<ContactItem> CREATOR = new Parcelable.Creator<ContactItem>()
  {
    @Override
    public ContactItem createFromParcel(Parcel parcel)
    {
      return new ContactItem(parcel);
    }

    @Override
    public ContactItem[] newArray(int size)
    {
      return new ContactItem[size];
    }
  };
  /**
   * Returned by getSortKey and replaced by setSortKey. It stays null until a list assigns it.
   */
  public String sortKey = null;
  /**
   * A subType of 1 makes buildDisplayText build user names from remarks. For departments,
   * getIconRes gives values 3 and 10 their own icons before it looks at the style argument.
   */
  public int subType = 0;
  private int recommendReason;
  /**
   * A reused buffer: getHeadUrls clears and refills it on each call for user and phone rows. A
   * caller that keeps the returned list sees it change on the next call.
   */
  List<String> headUrls = new ArrayList<>();
  public boolean checked = false;
  /**
   * Set through setSortValue. getSortOrder hands it out cast to int, so only its low 32 bits
   * survive.
   */
  private long sortValue = 0L;
  /**
   * Used only by isVirtualGroupDepartment, which getIconRes consults for style 4. It is separate
   * from mDepartment, the department the row itself shows.
   */
  private Department groupDepartment = null;
  public ConversationItem conversationItem = null;
  public IPhoneContact phoneContact = null;
  public CollectionEntity collectionEntity = null;
  public MessageItem messageItem = null;
  public String phoneNumber = null;
  public boolean searchResult = false;
  /**
   * Zero means no badge. The conversation constructor sets a badge resource only when the
   * conversation reports hasBadge.
   */
  private int badgeResId = 0;
  /**
   * Free text with several roles. getSpecialLabel returns it for some fixed ids and for unlisted
   * ones. In equals, when it is non-null and the ids match, the other item's label must also
   * match, ignoring case. bindFormatArgs overwrites it with its formatted form.
   */
  private String label = null;
  private String extraInfo = null;
  /**
   * The icon getIconRes returns for the custom icon entries (-200008, -200024, -200026, -1117) and
   * for -200032 when it is positive. setIconResId replaces it.
   */
  private int iconResId = 2131231918;
  private String cachedText = null;
  private User cachedUser = null;
  /**
   * Both default to true. The wider constructors and setSelectedState change them. isEditable
   * returns enabledState and isDisabled returns its negation.
   */
  private boolean selectedState = true;
  private boolean enabledState = true;
  /**
   * Only getSpecialLabel reads it, to choose between two strings for entry -200037.
   */
  private boolean alternateLabel;
  /**
   * Returned by both getExtraId and getSourceId. setExtraId changes it.
   */
  public long extraId = 0L;
  /**
   * Returned by getFlags.
   */
  public int extraFlag = 0;
  public String extraLabel = "";
  /**
   * Both start at 0. getJoinTime returns the first and getExpireTime the second.
   */
  private long firstTimestamp = 0L;
  private long secondTimestamp = 0L;
  /**
   * Set by bindCallback and returned unchanged by getPendingCallback. Nothing else in the class
   * reads it.
   */
  private Pair2<Collection<Long>, String> pendingCallback;
  private String remarkTag;
  private int sectionIndex;
  /**
   * Starts as an empty string rather than null, so getIndexLetter returns "" until setIndexLetter
   * runs.
   */
  private String indexLetter = "";
  /** When the user was last marked (seconds); lists that group by mark time read it. */
  public long markTime;
  /** The address book entry a phone row stands for; null for other rows. */
  public ContactEntity entity;
  /** Index letter of the section the row belongs to. */
  public String sectionKey;
  /**
   * getDepartment returns it only for type 2 rows. getDepartmentPath and the department case of
   * getSearchSubtitle read it whatever the type.
   */
  public Department mDepartment = null;
  /**
   * The fallback id. getItemId returns it whenever the type-specific id is missing. For type 4
   * rows it names the fixed entry, and getSpecialLabel, getIconRes and getSortWeight all switch on
   * it.
   */
  protected long mItemId = -1L;
  private String mTitle;
  /**
   * The kind of row: 1 user, 2 department, 3 conversation, 4 fixed entry, 5 address book contact,
   * 6 collection entry, 7 message, 9 phone number. -1 marks an item that no constructor has typed
   * yet.
   */
  public int mType = -1;
  /**
   * getUser returns this only for type 1, but getPhone, getMobile, isShieldedUser and other
   * accessors read it whatever the type.
   */
  public User mUser = null;
  /**
   * Defaults to 1. For type 4 rows, 0 marks a section header and 2 a "more" row.
   * isSpecialViewZeroOrFour also accepts 4.
   */
  private int mViewType = 1;

  /**
   * A fixed entry. The int id widens to long, so an id such as -200001 keeps its sign and equals
   * the long constants compared elsewhere.
   */
  public ContactItem(int itemId, int viewType)
  {
    this.mType = 4;
    this.mItemId = itemId;
    this.mViewType = viewType;
  }

  /**
   * The label matters for ids whose getSpecialLabel case returns it, such as -200032 or -1108.
   */
  public ContactItem(int itemId, int viewType, String label)
  {
    this.mType = 4;
    this.mItemId = itemId;
    this.mViewType = viewType;
    this.label = label;
  }

  /**
   * The data argument is cast by type: 1 User, 2 Department, 3 ConversationItem, 5 IPhoneContact, 6
   * CollectionEntity, 7 MessageItem, 9 phone String. A mismatched object throws
   * ClassCastException. Any other type stores nothing.
   */
  public ContactItem(int type, Object data, boolean searchResult)
  {
    // The searchResult flag is kept for every type. Only type 1 uses it further, to mark the user
    // as searched.
    this.mType = type;
    this.searchResult = searchResult;
    if (this.mType == 1)
    {
      this.mUser = (User) data;
      if (searchResult) {
        UserInfo.markSearched(this.mUser);
      }
    }
    else if (this.mType == 2)
    {
      this.mDepartment = (Department) data;
    }
    else if (this.mType == 3)
    {
      this.conversationItem = (ConversationItem) data;
      // A conversation row takes its id from the conversation, so getItemId, which has no type 3
      // branch, returns that id through mItemId.
      this.mItemId = this.conversationItem.getId();
      int badge = 0;
      // The badge resource is set only when the conversation reports one, and stays 0 otherwise.
      if (this.conversationItem.hasBadge()) {
        badge = 2131231962;
      }
      this.badgeResId = badge;
    }
    else if (this.mType == 5)
    {
      this.phoneContact = (IPhoneContact) data;
    }
    else if (this.mType == 6)
    {
      this.collectionEntity = (CollectionEntity) data;
    }
    else if (this.mType == 7)
    {
      this.messageItem = (MessageItem) data;
    }
    else if (this.mType == 9)
    {
      this.phoneNumber = (String) data;
    }
  }

  public ContactItem(int type, Object data, boolean searchResult, boolean selectedState)
  {
    // Runs the typed constructor first, so the data field is in place before the extra flag
    // overrides its default of true.
    this(type, data, searchResult);
    this.selectedState = selectedState;
  }

  public ContactItem(int type, Object data, boolean searchResult, boolean selectedState, boolean enabledState)
  {
    // Like the four-argument form, but it also overrides enabledState, which isEditable and
    // isDisabled report.
    this(type, data, searchResult);
    this.selectedState = selectedState;
    this.enabledState = enabledState;
  }

  public ContactItem(Parcel parcel)
  {
    // Reads the fields in the exact order writeToParcel wrote them. If a read throws, the
    // exception is logged and every later field keeps its default, so a partly read item can come
    // back: for example, with mType set but mDepartment null.
    try
    {
      this.mType = parcel.readInt();
      // Conversation, collection, message and label are not in the parcel. A type 3 row comes back
      // without its conversation and keeps only the mItemId written for it.
      this.mUser = (User) parcel.readParcelable(User.class.getClassLoader());
      this.searchResult = parcel.readByte() != 0;
      this.mItemId = parcel.readLong();
      this.mDepartment = (Department) parcel.readParcelable(Department.class.getClassLoader());
      // This holds the value of getPhone at write time, not the raw field, so after a round trip a
      // user row can carry its resolved phone here.
      this.phoneNumber = parcel.readString();
      this.extraInfo = parcel.readString();
      // The phone contact comes back as a PhoneContactParcel, the wrapper writeToParcel puts
      // around it.
      this.phoneContact = (PhoneContactParcel) parcel.readParcelable(PhoneContactParcel.class.getClassLoader());
    }
    catch (Exception e)
    {
      Logger.w("ContactItem", new Object[] { e.getMessage() });
    }
  }

  /**
   * Builds a new list with one converted element per item, in iteration order. Example: three
   * items give three results. A null collection or converter returns null, not an empty list, and
   * null results from the converter are kept as elements.
   */
  public static <T, S> ArrayList<T> convertCollection(Collection<S> collection, Converter<T, S> converter)
  {
    if (collection != null && converter != null)
    {
      ArrayList<T> list = new ArrayList<>();
      for (S item : collection) {
        list.add(converter.convert(item));
      }
      return list;
    }
    return null;
  }

  /**
   * The array form of convertCollection, with the same null rule: null input or converter gives
   * null, otherwise one converted element per array slot, in order.
   */
  public static <T, S> ArrayList<T> convertArray(S[] items, Converter<T, S> converter)
  {
    if (items != null && converter != null)
    {
      ArrayList<T> list = new ArrayList<>();
      for (S item : items) {
        list.add(converter.convert(item));
      }
      return list;
    }
    return null;
  }

  /**
   * True when both references are the same object, including both null. When the second item is a
   * department, phone matching is skipped and equals decides. Otherwise comparePhone chooses
   * isSamePhone, which also returns true when equals does.
   */
  public static boolean isSameItem(ContactItem item, ContactItem other, boolean comparePhone)
  {
    if (item == other) {
      return true;
    }
    if (item != null && other != null)
    {
      if (other.mType == 2) {
        return item.equals(other);
      }
      if (comparePhone) {
        return item.isSamePhone(other);
      }
      return item.equals(other);
    }
    return false;
  }

  /**
   * Phone matching runs only when comparePhone is set and the item is not shielded, hidden or in
   * mobile filter mode. With no phone match, or when that step is skipped, list.contains decides
   * through equals.
   */
  public static boolean containsItem(List<ContactItem> list, ContactItem item, boolean comparePhone)
  {
    if (list != null && item != null)
    {
      if (comparePhone && !item.isShieldedUser() && !item.isHidden() && !item.isUserMobileFilterModeOn())
      {
        for (ContactItem other : list)
        {
          if (item.isSamePhone(other)) {
            return true;
          }
        }
      }
      return list.contains(item);
    }
    return false;
  }

  /**
   * Fills target in place when it is long enough, else creates an array of the same component type
   * with source.length slots. Example: target length 2 and source length 5 give a new array of 5.
   * When target is longer, slots past source.length keep their old values.
   */
  public static <T, S> T[] convertArrayInto(T[] target, S[] source, Converter<T, S> converter)
  {
    if (target != null && source != null && converter != null)
    {
      T[] result = target;
      if (target.length < source.length) {
        result = (T[]) Array.newInstance(target.getClass().getComponentType(), source.length);
      }
      for (int i = 0; i < source.length; i++) {
        result[i] = converter.convert(source[i]);
      }
      return result;
    }
    return null;
  }

  /** The entry (-1108, type 6) that searches the key on the network. */
  public static boolean isSearchNetworkItem(ContactItem item)
  {
    // getItemId has no type 6 branch, so the id compared here is mItemId.
    return item != null && item.mType == 6 && item.getItemId() == -1108L;
  }

  public static boolean isCustomIconEntry(ContactItem item)
  {
    // Type 4 entry -200008, one of the entries for which getIconRes returns the settable
    // iconResId.
    return item != null && item.mType == 4 && item.getItemId() == -200008L;
  }

  /**
   * Joins the names of the SearchedUser matches into one builder, for group member search lines.
   * Each name comes from UserInfo.formatName with a nickname taken from the conversation.
   */
  private SpannableStringBuilder buildSearchedUserNames(ConversationID id)
  {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    if (this.searchObjects != null)
    {
      int index = 0;
      for (Object object : this.searchObjects)
      {
        if (object instanceof SearchedUser)
        {
          SearchedUser searchedUser = (SearchedUser) object;
          UserInfo info = UserInfo.get(searchedUser.getUser());
          String nickName = "";
          long userId = 0L;
          if (info != null && info.mUser != null && info.mUser.getInfo() != null)
          {
            userId = info.mId;
            // When bit 4 of the user's searchBidItem is set, the nickname comes from the
            // conversation the search ran in. Otherwise, or when that gives nothing, it comes from
            // the conversation passed in.
            if (ResourceUtil.hasFlag(info.mUser.getInfo().searchBidItem, 4L)) {
              nickName = IConversation.get().getConversationNickName(info.mId, getSearchConversationId());
            }
          }
          if (TextUtils.isEmpty(nickName)) {
            nickName = IConversation.get().getConversationNickName(userId, id);
          }
          String name = null;
          if (info != null) {
            name = info.formatName(nickName, true);
          }
          if (name != null)
          {
            // The check can throw. The catch only drops the prefix, and the name is still
            // appended.
            try
            {
              if (searchedUser.getUser().isConversationApi()) {
                builder.append(ResourceUtil.getString(2131827680));
              }
            }
            catch (Throwable e) {}
            builder.append(name);
          }
          // index counts only the SearchedUser matches, and a separator goes after a name while
          // that count is below the array's last position.
          if (index < this.searchObjects.length - 1) {
            builder.append(ResourceUtil.getString(2131832713));
          }
          index++;
        }
      }
    }
    return builder;
  }

  /**
   * With comparePhone set, and the item neither shielded nor hidden, the first list element with
   * the same phone is removed. Otherwise, or when no element matches, the list removes by equals.
   * The return value is the list's own remove result.
   */
  public static boolean removeItem(List<ContactItem> list, ContactItem item, boolean comparePhone)
  {
    if (list != null && item != null)
    {
      if (comparePhone && !item.isShieldedUser() && !item.isHidden())
      {
        for (ContactItem other : list)
        {
          if (item.isSamePhone(other)) {
            return list.remove(other);
          }
        }
      }
      return list.remove(item);
    }
    return false;
  }

  /**
   * Display label of a fixed entry. Rows that are not type 4 get "". Most ids map to a fixed
   * string resource. Some choose between two strings from enterprise, settings, account or
   * alternateLabel state. Some return the label field, which can be null. -200039, -200038 and
   * -200035 return their label when it is not empty.
   */
  private CharSequence getSpecialLabel()
  {
    if (this.mType != 4) {
      return "";
    }
    // The switch runs on the id cast to int. All the case ids fit in an int: for example, -200001L
    // becomes -200001, so the cast keeps them unchanged.
    switch ((int) this.mItemId)
    {
    case -200039:
      if (!StringUtil.isEmpty(this.label)) {
        return this.label;
      }
      return ResourceUtil.getString(2131824278);
    case -200038:
      if (!StringUtil.isEmpty(this.label)) {
        return this.label;
      }
      return ResourceUtil.getString(2131824263);
    case -200037:
      return ResourceUtil.getString(this.alternateLabel ? 2131829789 : 2131832864);
    case -200036:
      return ResourceUtil.getString(2131824322);
    case -200035:
      if (!StringUtil.isEmpty(this.label)) {
        return this.label;
      }
      return ResourceUtil.getString(2131824278);
    case -200033:
      return ResourceUtil.getString(2131824943);
    case -200032:
      return this.label;
    case -200031:
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
        return ResourceUtil.getString(2131824323);
      }
      return ResourceUtil.getString(2131824288);
    case -200030:
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
        return ResourceUtil.getString(2131824295);
      }
      return ResourceUtil.getString(2131824294);
    case -200028:
      return ResourceUtil.getString(2131832577);
    case -200027:
      return ResourceUtil.getString(2131832716);
    case -200023:
      return ResourceUtil.getString(2131828971);
    case -200022:
      return ResourceUtil.getString(2131824263);
    case -200021:
      return ResourceUtil.getString(2131824305);
    case -200020:
      if (ISetting.get().calendarEnabled()) {
        return ResourceUtil.getString(2131823176);
      }
      return ResourceUtil.getString(2131833124);
    case -200019:
      if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
        return ResourceUtil.getString(2131824331);
      }
      return ResourceUtil.getString(2131824332);
    case -200018:
      return ResourceUtil.getString(2131833085);
    case -200017:
      return ResourceUtil.getString(2131824315);
    case -200016:
      return ResourceUtil.getString(2131823514);
    case -200015:
      return ResourceUtil.getString(2131824290);
    case -200014:
      return ResourceUtil.getString(2131830429);
    case -200013:
      return ResourceUtil.getString(2131824297);
    case -200012:
      return ResourceUtil.getString(2131827403);
    case -200011:
      return ResourceUtil.getString(2131824284);
    case -200010:
      return ResourceUtil.getString(2131824292);
    case -200009:
      return ResourceUtil.getString(2131824307);
    case -200007:
      return ResourceUtil.getString(2131824323);
    case -200006:
      return ResourceUtil.getString(2131824295);
    case -200005:
      return ResourceUtil.getString(2131824291);
    case -200004:
      if (IEnterpriseMgr.get().isCorpAllowOutFriend()) {
        return ResourceUtil.getString(2131827475);
      }
      return ResourceUtil.getString(2131824293);
    case -200003:
      return ResourceUtil.getString(2131824317);
    case -200002:
      return ResourceUtil.getString(2131824169);
    case -200001:
      return ResourceUtil.getString(2131824314);
    case -200000:
      return ResourceUtil.getString(2131824313);
    case -10009:
      return ResourceUtil.getString(2131824282);
    case -10008:
      return this.label;
    case -10007:
      return ResourceUtil.getString(2131824274);
    case -10006:
      return ResourceUtil.getString(2131824276);
    case -10005:
      return ResourceUtil.getString(2131824272);
    case -10004:
      return ResourceUtil.getString(2131824270);
    case -10003:
      return ResourceUtil.getString(2131824275);
    case -10002:
      return ResourceUtil.getString(2131824277);
    case -10001:
      return ResourceUtil.getString(2131824271);
    case -10000:
      return ResourceUtil.getString(2131824273);
    case -1120:
      return ResourceUtil.getString(2131824281);
    case -1119:
      return ResourceUtil.getString(2131827977);
    case -1116:
    case -1115:
    case -1108:
      return this.label;
    case -1114:
    {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      builder.append("\u2605 ");
      builder.append(ResourceUtil.getString(2131832716));
      // Only the star character at offset 0 to 1 gets the 14 dip size. The span is exclusive at
      // both ends, so text inserted at its edges is not enlarged.
      builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return builder;
    }
    case -1113:
      return ResourceUtil.getString(2131832716);
    case -1112:
      return ResourceUtil.getString(2131832005);
    case -1111:
      return ResourceUtil.getString(2131824296);
    case -1110:
      return ResourceUtil.getString(2131824310);
    case -1109:
      return ResourceUtil.getString(2131824200);
    case -1010:
      return ResourceUtil.getString(2131824304);
    case -1009:
      return ResourceUtil.getString(2131824286);
    case -1008:
      return ResourceUtil.getString(2131824283);
    case -1007:
      return ResourceUtil.getString(2131824300);
    case -1005:
      return ResourceUtil.getString(2131824289);
    case -1004:
      return ResourceUtil.getString(2131824199);
    case -1003:
      return ResourceUtil.getString(2131824285);
    case -1002:
      return ResourceUtil.getString(2131824290);
    case -1001:
      return ResourceUtil.getString(2131824287);
    case -1000:
      return ResourceUtil.getString(2131824301);
    case -200044:
      return ResourceUtil.getString(2131831146);
    case -200042:
      return ResourceUtil.getString(2131824306);
    case -200025:
      return this.label;
    case -11004:
      return "";
    default:
      return this.label;
    }
  }

  /**
   * Looks at groupDepartment, not mDepartment, so it reports on the group the row was placed
   * under, not on the row's own department.
   */
  private boolean isVirtualGroupDepartment()
  {
    Department department = this.groupDepartment;
    return department != null && department.getInfo() != null && this.groupDepartment.getInfo().isVirtualGroupDepartment;
  }

  /**
   * Builds the preview line of a message search hit from the first match only. The message content
   * is first highlighted by the global keyword, then the match's HighlightInfo ranges are colored
   * blue. A range whose start or end passes the text length is logged and skipped: for example,
   * start 3 and end 12 on a 10-character text.
   */
  private Spannable buildMessageSummary()
  {
    if (this.searchObjects != null)
    {
      Object first = this.searchObjects[0];
      if (first instanceof SearchedMessage)
      {
        SearchedMessage searchedMessage = (SearchedMessage) first;
        MessageItem item = IMsg.get().buildTemp(searchedMessage.getMessage());
        if (item != null)
        {
          String content = StringUtil.toText(item.getContent());
          if (content != null)
          {
            // StringHighlighter marks the keyword first. The HighlightInfo spans are then laid
            // over the same text.
            SpannableString text = new SpannableString(StringHighlighter.highlight(2, GlobalSearchFragment.getKeyword(), content));
            HighlightInfo[] highlights = searchedMessage.getHighlights();
            // Colored ranges are added only while AppConfig.highlightEnabled is on. Otherwise the
            // keyword highlighting alone is returned.
            if (highlights != null && AppConfig.highlightEnabled)
            {
              for (HighlightInfo info : highlights)
              {
                if (info.start <= text.length() && info.end <= text.length()) {
                  text.setSpan(new ForegroundColorSpan(Color.BLUE), info.start, info.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                  Logger.w("ContactItem", new Object[] { "invalid hlInfo", info });
                }
              }
            }
            return text;
          }
        }
      }
    }
    return new SpannableString("");
  }

  /**
   * Used for searchType 4. It colors the conversation name with every HighlightInfo among the
   * matches whose bounds fit the name, and logs those that don't. A conversation with no name
   * gives an empty spannable.
   */
  private Spannable buildConversationName()
  {
    if (this.conversationItem.getName() != null)
    {
      SpannableString text = new SpannableString(this.conversationItem.getName());
      for (Object object : this.searchObjects)
      {
        if (object instanceof HighlightInfo && AppConfig.highlightEnabled)
        {
          HighlightInfo info = (HighlightInfo) object;
          if (info.start <= text.length() && info.end <= text.length()) {
            text.setSpan(new ForegroundColorSpan(Color.BLUE), info.start, info.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          } else {
            Logger.w("ContactItem", new Object[] { "invalid hlInfo", info });
          }
        }
      }
      return text;
    }
    return new SpannableString("");
  }

  public static List<ContactItem> toContactItems(List<IContactItem> list)
  {
    // ArrayUtil.castList does the conversion from the interface list to ContactItems.
    return ArrayUtil.castList(list, ContactItem.class);
  }

  /** The items of the array as ContactItems, in order; null for a null array. */
  public static ContactItem[] toContactItems(IContactItem[] items)
  {
    if (items == null) {
      return null;
    }
    ContactItem[] result = new ContactItem[items.length];
    for (int i = 0; i < items.length; i++) {
      // Each element goes through fromInterface, so the result keeps the same length and order as
      // the input.
      result[i] = fromInterface(items[i]);
    }
    return result;
  }

  /**
   * The same list seen as ContactItems, not a copy: removals and a parcel read act on the caller's
   * list. Its elements must all be ContactItems.
   */
  @SuppressWarnings("unchecked")
  public static List<ContactItem> toContactItemList(List<? extends IContactItem> list)
  {
    return (List<ContactItem>) (List<?>) list;
  }

  public static List<ContactItem> toItemList(List<? extends IContactItem> list) { return toContactItemList(list); }

  public static List<IContactItem> asInterfaceList(List<ContactItem> list)
  {
    // The reverse of toContactItems, through the same ArrayUtil.castList.
    return ArrayUtil.castList(list, IContactItem.class);
  }

  public static List<IContactItem> asInterfaceListCopy(List<ContactItem> list)
  {
    // Goes through the same ArrayUtil.castList call as asInterfaceList.
    return ArrayUtil.castList(list, IContactItem.class);
  }

  public static ContactItem[] toContactItemArray(IContactItem[] items)
  {
    // ArrayUtil.castArray gets newItemArray as its factory to create the ContactItem array.
    return ArrayUtil.castArray(items, ContactItem.class, ContactItem::newItemArray);
  }

  /**
   * The same pair of colors that getSuffixColor picks between, decided here by the given user
   * alone.
   */
  public static int getCorpSuffixColor(User user)
  {
    if (user != null && user.isWeixinXidUser()) {
      return 2131101758;
    }
    return 2131101395;
  }

  /**
   * The recommend nickname wins. When it is empty, the UserInfo display name is used. If UserInfo
   * gives nothing, the result can be null, which getRecommendNickName turns into "".
   */
  public static String getExtraContactRecommendDisplayName(User user)
  {
    String name = "";
    if (user != null && user.getInfo() != null) {
      name = user.getInfo().recommendNickName;
    }
    if (StringUtil.isEmpty(name))
    {
      UserInfo info = UserInfo.get(user);
      if (info != null) {
        name = info.getDisplayName(false);
      }
    }
    return name;
  }

  /**
   * Two phone-contact rows match by equal display names. Any exception, such as a null display
   * name, counts as no match. The same reference gives true even for two nulls.
   */
  public static boolean isSamePhoneContact(ContactItem item, ContactItem other)
  {
    if (item == other) {
      return true;
    }
    if (item != null && other != null)
    {
      if (item.isPhoneContact() && other.isPhoneContact())
      {
        try
        {
          return item.phoneContact.getDisplayName().equals(other.phoneContact.getDisplayName());
        }
        catch (Exception e)
        {
          return false;
        }
      }
      return false;
    }
    return false;
  }

  /**
   * Two conversation rows match by conversation key. A user row and a single-chat conversation row
   * match, in either order, when the user's id equals the conversation's remote id. Example: a
   * user with id 42 matches a single chat whose remote id is 42. Every other pairing returns
   * false.
   */
  public static boolean isSameConversation(ContactItem item, ContactItem other)
  {
    if (item != null && other != null)
    {
      if (3 == item.mType && 3 == other.mType)
      {
        if (item.conversationItem != null && other.conversationItem != null) {
          return item.conversationItem.getKey().equals(other.conversationItem.getKey());
        }
      }
      if (1 == item.mType && 3 == other.mType)
      {
        if (other.conversationItem != null && other.conversationItem.isSingleChat()) {
          return item.getItemId() == other.conversationItem.getRemoteId();
        }
      }
      if (3 == item.mType && 1 == other.mType)
      {
        if (item.conversationItem != null && item.conversationItem.isSingleChat()) {
          return item.conversationItem.getRemoteId() == other.getItemId();
        }
      }
    }
    return false;
  }

  public static ContactItem fromInterface(IContactItem item)
  {
    // ArrayUtil.castItem turns the interface item into a ContactItem, and toContactItem and
    // asContactItem delegate here.
    return ArrayUtil.castItem(item, ContactItem.class);
  }

  public static ContactItem toContactItem(IContactItem item) { return fromInterface(item); }

  public static ContactItem asContactItem(IContactItem item) { return fromInterface(item); }

  public static boolean isSearchResult(ContactItem item) { return item != null && item.isSearchResult(); }

  /**
   * A department counts as virtual when its info flags it, or when it has users and all of them
   * are virtual users. Example: userCount 5 with virtualDepartmentUserCount 5 gives true. A
   * userCount of 0 never matches through the second test.
   */
  private boolean isVirtualDepartment(Department department)
  {
    if (department != null && department.getInfo() != null)
    {
      boolean isVirtual = department.getInfo().isVirtualDepartment;
      int virtualDepartmentUserCount = department.getInfo().virtualDepartmentUserCount;
      int userCount = department.getInfo().userCount;
      if (isVirtual) {
        return true;
      }
      if (userCount > 0 && virtualDepartmentUserCount == userCount) {
        return true;
      }
      return department.getInfo().isVirtualDepartment;
    }
    return false;
  }

  // Drops a leading "<field name>:" prefix from a matched search string.
  private String stripFieldPrefix(String text)
  {
    if (StringUtil.isEmpty(text)) {
      return text;
    }
    if (!text.startsWith(ResourceUtil.getString(2131823817).concat(":")) && !text.startsWith(ResourceUtil.getString(2131823815).concat(":"))) {
      return text;
    }
    // split(":") keeps only the second piece, so "field:a:b" becomes "a". The prefix is removed
    // only for the two field names checked above.
    String[] parts = text.split(":");
    if (parts.length > 1) {
      return parts[1];
    }
    return text;
  }

  /**
   * Passed as the factory to castArray in toContactItemArray.
   */
  static ContactItem[] newItemArray(int size)
  {
    return new ContactItem[size];
  }

  /**
   * The name without a conversation context: external names are checked, full names are not
   * forced, and the company remark follows withCompanyRemark.
   */
  @Override
  public CharSequence getDisplayName(boolean withCorp, boolean withCompanyRemark)
  {
    return buildDisplayText(null, withCorp, true, false, withCompanyRemark);
  }

  /**
   * Secondary line of a row. Users outside the current enterprise, or all users when
   * ignoreColleague is set, get a format string filled with the corp's full or short name, unless
   * they are VIP users. Colleagues and VIP users get their job when showJob is set and the job is
   * not blank. Conversations give their summary and phone contacts their number.
   */
  @Override
  public CharSequence getSubtitle(boolean showJob, boolean ignoreColleague)
  {
    int type = this.mType;
    if (type == 1)
    {
      boolean isColleague = MK.service(IAccount.class).isCurrentEnterpriseUser(this.mUser) && !ignoreColleague;
      // Reads mUser.getInfo() without null checks, so a type 1 row must carry a user with info
      // before this runs.
      boolean jobBlank = IConversation.get().isJobBlank(this.mUser.getInfo().attr);
      String text;
      if (!isColleague && !this.mUser.isVipUser())
      {
        String corpName = "";
        // Users for which the ContactManager stranger check holds get no corp name, so the format
        // string is filled with "".
        if (!ContactManager.isWechatStranger(this.mUser))
        {
          corpName = IEnterpriseMgr.get().getMaskedCorpFullName(this.mUser);
          if (StringUtil.isEmpty(corpName)) {
            corpName = IEnterpriseMgr.get().getMaskedCorpShortName(this.mUser);
          }
        }
        text = ResourceUtil.getString(2131831480, new Object[] { corpName });
      }
      else
      {
        text = "";
        if (!jobBlank && showJob) {
          text = this.mUser.getInfo().job;
        }
      }
      return StringUtil.toCharSequence(text);
    }
    if (type == 2) {
      return "";
    }
    if (type == 3) {
      return this.conversationItem.getSummary();
    }
    if (type == 5) {
      return getPhoneText(false);
    }
    if (4 == type)
    {
      String text = "";
      // Among fixed entries, only -200012 has a subtitle.
      if (-200012L == this.mItemId) {
        text = ResourceUtil.getString(2131827479);
      }
      return StringUtil.toCharSequence(text);
    }
    return "";
  }

  /**
   * The user's remark or recommend nickname comes first. When that is empty, the name is the
   * address book entry found under getMobile in the given map.
   */
  @Override
  public String getRemarkOrContactName(Map<String, ContactEntity> contacts)
  {
    String name = getRemarkName();
    if (TextUtils.isEmpty(name) && contacts != null)
    {
      ContactEntity entity = contacts.get(getMobile());
      if (entity != null) {
        name = entity.displayName;
      }
    }
    return name;
  }

  /**
   * Core name builder. Type 1 rows build a user name, and other types delegate: departments
   * through ContactUtil, fixed entries through getSpecialLabel, conversations and phone contacts
   * by their own names. Any other type yields the literal "unknown". When withCorp is set, " @
   * corp" is appended in a color resource.
   */
  public CharSequence buildDisplayText(ConversationID id, boolean withCorp, boolean checkExternal, boolean forceFullName, boolean withCompanyRemark)
  {
    int type = this.mType;
    if (type == 1)
    {
      // The nickname the user has in the given conversation. A null id asks IConversation with
      // null.
      String conversationNickName = IConversation.get().getConversationNickName(UserInfo.getUserId(this.mUser), id);
      boolean isSubTypeOne = 1 == this.subType;
      CharSequence text;
      if (isSubTypeOne)
      {
        User user = this.mUser;
        text = "";
        if (user != null)
        {
          String remark = UserInfo.getRemark(user);
          text = remark;
          if (this.mUser.hasWechatInfo() && this.mUser.getWechatInfo().extras != null
              && !ResourceUtil.isEmpty(this.mUser.getWechatInfo().extras.realRemark))
          {
            text = StringUtil.fromBytes(this.mUser.getWechatInfo().extras.realRemark);
            String companyRemark = StringUtil.fromBytes(this.mUser.getWechatInfo().extras.companyRemark);
            if (withCompanyRemark && !TextUtils.isEmpty(companyRemark)) {
              text = TextUtils.concat(new CharSequence[] { text, ResourceUtil.getString(2131824054), companyRemark });
            }
          }
          else if (remark.length() > 0)
          {
            String corpName = UserInfo.getCorpName(this.mUser);
            if (withCompanyRemark && !TextUtils.isEmpty(corpName)) {
              text = TextUtils.concat(new CharSequence[] { text, ResourceUtil.getString(2131824054), corpName });
            }
          }
          else
          {
            String corpName = UserInfo.getCorpName(this.mUser);
            text = conversationNickName;
            if (withCompanyRemark && !TextUtils.isEmpty(corpName)) {
              text = TextUtils.concat(new CharSequence[] { this.mUser.getZhName(), ResourceUtil.getString(2131824054), corpName });
            }
          }
          if (TextUtils.isEmpty(text)) {
            text = this.mUser.getAtDisplayName(MK.service(IAccount.class).isCurrentEnterpriseUser(this.mUser), 2131824167, withCompanyRemark);
          }
        }
      }
      else
      {
        // In this branch sub type is never 1, so only forceFullName decides full-name formatting.
        // Users outside the current enterprise use UserInfo directly. Colleagues go through
        // buildRemarkName and get an icon when they are group robots.
        User user;
        if (!MK.service(IAccount.class).isCurrentEnterpriseUser(this.mUser)
            && (user = this.mUser) != null && user.getInfo() != null)
        {
          UserInfo info = UserInfo.get(this.mUser);
          text = "";
          if (info != null) {
            text = info.buildDisplayName(conversationNickName, isSubTypeOne || forceFullName, withCompanyRemark);
          }
        }
        else
        {
          String name = buildRemarkName(id, isSubTypeOne || forceFullName, checkExternal, withCompanyRemark);
          text = name;
          if (this.mUser != null && this.mUser.isGroupRobot()) {
            text = ViewUtils.appendIcon(name.toString(), 2131233813, true);
          }
        }
      }
      CharSequence result = text;
      if (withCorp)
      {
        String corpName = "";
        if (TextUtils.isEmpty("")) {
          // The corp name is the masked short name, and null becomes "". An empty name means
          // nothing is appended.
          corpName = StringUtil.nullToEmpty(IEnterpriseMgr.get().getMaskedCorpShortName(this.mUser));
        }
        if (!TextUtils.isEmpty(corpName))
        {
          StringBuilder builder = new StringBuilder();
          builder.append("@ ");
          builder.append(corpName);
          result = TextUtils.concat(new CharSequence[] { text, " ", StringUtil.colorize(builder.toString(), 2131887107) });
        }
      }
      return result;
    }
    if (type == 2) {
      return ContactUtil.getDepartmentDisplayName(this.mDepartment);
    }
    if (type == 4) {
      return getSpecialLabel();
    }
    if (type == 3) {
      return this.conversationItem.getName();
    }
    if (type == 5) {
      return this.phoneContact.getDisplayName();
    }
    return "unknown";
  }

  /**
   * Only entry -200001 gets a count: total - offset - 1 in parentheses. Example: total 10 and
   * offset 2 give "name(7)". Every other row is formatted by TitleFormatter with the highlight
   * flag.
   */
  @Override
  public CharSequence getTitleWithCount(Object conversationId, int total, int offset, boolean highlight)
  {
    CharSequence name = getConversationDisplayName(conversationId, false, true, false);
    if (getItemId() != -200001L) {
      return TitleFormatter.format(name, highlight);
    }
    if (name != null)
    {
      StringBuilder builder = new StringBuilder(name);
      builder.append("(");
      builder.append(total - offset - 1);
      builder.append(")");
      return builder.toString();
    }
    return name;
  }

  /**
   * An argument that is not a ConversationID is treated as no conversation. The company remark is
   * always requested.
   */
  @Override
  public CharSequence getConversationDisplayName(Object conversationId, boolean withCorp, boolean checkExternal, boolean forceFullName)
  {
    ConversationID id;
    if (conversationId != null && conversationId instanceof ConversationID) {
      id = (ConversationID) conversationId;
    } else {
      id = null;
    }
    return buildDisplayText(id, withCorp, checkExternal, forceFullName, true);
  }

  /**
   * The external display name is used only when the caller asks for the check, the user is
   * external, and the conversation is external too. Same-corp users always get the full name.
   * Returns null when the user has no UserInfo.
   */
  public String buildRemarkName(ConversationID id, boolean fullName, boolean checkExternal, boolean withCompanyRemark)
  {
    UserInfo info = UserInfo.get(this.mUser);
    if (info == null) {
      return null;
    }
    String name = "";
    String conversationNickName = IConversation.get().getConversationNickName(info.mId, id);
    if (checkExternal && info.isExternalUser())
    {
      // The conversation looked up by the given id must exist and be external. Otherwise the
      // external name is skipped and the normal name is used.
      ConversationItem conversation = IConversation.get().getConversationItem(id);
      if (conversation != null && conversation.isExternal()) {
        name = this.mUser.getExternalDisplayName(conversationNickName, false, withCompanyRemark);
      }
    }
    if (TextUtils.isEmpty(name))
    {
      // Users of the same corp always get full names. The fullName argument only affects users of
      // other corps.
      if (IConversation.get().isSameCorp(this.mUser)) {
        name = info.buildDisplayName(conversationNickName, true, withCompanyRemark);
      } else {
        name = info.buildDisplayName(conversationNickName, fullName, withCompanyRemark);
      }
    }
    return name;
  }

  @Override
  public void bindCallback(Pair2<Collection<Long>, String> callback)
  {
    this.pendingCallback = callback;
  }

  /**
   * Entries -200001 and 200003 weigh 0 and a root department weighs 1, which overrides the first
   * rule. Every other row returns null.
   */
  @Override
  public Integer getSortWeight()
  {
    Integer weight;
    if (-200001L != this.mItemId && 200003L != this.mItemId) {
      weight = null;
    } else {
      weight = 0;
    }
    if (isRootDepartment()) {
      weight = 1;
    }
    return weight;
  }

  @Override
  public String getSortKey()
  {
    return this.sortKey;
  }

  @Override
  public CharSequence getDefaultCorpLabel()
  {
    return getCorpLabel(false);
  }

  /**
   * An external conversation takes ContactManager.iconResId before the special icon test. A row
   * with no conversation returns 0.
   */
  @Override
  public int getConversationBadgeRes()
  {
    if (this.conversationItem != null && this.conversationItem.isExternal()) {
      return ContactManager.iconResId;
    }
    if (this.conversationItem != null && this.conversationItem.hasSpecialIcon()) {
      return 2131231956;
    }
    return 0;
  }

  /**
   * Orders by type, then by item id, both descending. Example: a type 1 row against a type 3 row
   * returns 1, so the type 1 row sorts after it. Rows with ids 5 and 9 put 9 first. Equal type and
   * id give 0.
   */
  public int compareItems(ContactItem other)
  {
    int otherType = other.mType;
    if (otherType != this.mType) {
      return otherType > this.mType ? 1 : -1;
    }
    if (other.getItemId() == getItemId()) {
      return 0;
    }
    return other.getItemId() - getItemId() > 0L ? 1 : -1;
  }

  /**
   * For users outside the current enterprise, the description is taken from the user. Colleagues
   * get their display job for the department only when hasDepartmentInfo holds, and null
   * otherwise. Departments and unknown types give "".
   */
  public CharSequence getDescriptionText(float textSize, long departmentId)
  {
    int type = this.mType;
    if (type == 1)
    {
      String description = null;
      if (!MK.service(IAccount.class).isCurrentEnterpriseUser(this.mUser))
      {
        if (this.mUser != null)
        {
          if (this.mUser.isWeixinXidUser()) {
            description = this.mUser.getDescription();
          } else {
            description = this.mUser.getDescription();
          }
        }
      }
      else
      {
        String userDisplayJob = ContactManager.getUserDisplayJob(this.mUser, departmentId);
        if (hasDepartmentInfo()) {
          return userDisplayJob;
        }
      }
      return description;
    }
    if (type == 2) {
      return "";
    }
    if (type == 3) {
      return this.conversationItem.getSummary();
    }
    if (type == 5) {
      return getPhoneText(false);
    }
    return "";
  }

  @Override
  public void applySearchResult(int searchType, Object[] results)
  {
    // setSearchResult belongs to the base class and stores the search type and match objects that
    // the search title and subtitle methods read.
    setSearchResult(searchType, results);
  }

  /**
   * Users give their head url, with null turned into "". Phone contacts give theirs unchanged.
   * Every other row gives "".
   */
  @Override
  public String getHeadUrl()
  {
    int type = this.mType;
    if (type == 1)
    {
      if (this.mUser == null) {
        return "";
      }
      return StringUtil.nullToEmpty(this.mUser.getHeadUrl());
    }
    if (type == 5 && this.phoneContact != null) {
      return this.phoneContact.getHeadUrl();
    }
    return "";
  }

  @Override
  public int getDefaultIconRes()
  {
    return getIconRes(0);
  }

  @Override
  public IPhoneContact getPhoneContact()
  {
    return this.phoneContact;
  }

  @Override
  public String getPhoneNumber()
  {
    return this.phoneNumber;
  }

  /**
   * Rows that are not users always report true. A user reports true only when the organization
   * display is not limited and the user has at least one department entry.
   */
  @Override
  public boolean hasDepartmentInfo()
  {
    if (this.mType == 1)
    {
      if (!DepartmentService.getDepartmentService().IsLimitDisplayOrganization())
      {
        if (this.mUser != null && this.mUser.getInfo() != null && this.mUser.getInfo().userDeptInfoList != null
            && this.mUser.getInfo().userDeptInfoList.length > 0) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * Only for message searches (searchType 3), and only when the first match is a SearchedMessage.
   * Otherwise null.
   */
  @Override
  public Message getSearchedMessage()
  {
    if (this.searchObjects != null && this.searchType == 3)
    {
      if (this.searchObjects[0] instanceof SearchedMessage) {
        return ((SearchedMessage) this.searchObjects[0]).getMessage();
      }
      return null;
    }
    return null;
  }

  @Override
  public long getSearchedMessageId()
  {
    return IMsg.get().getMessageId(getSearchedMessage());
  }

  /**
   * A user row uses resolvePhone, which can return null. A phone contact gives its primary phone.
   * Anything else gives "".
   */
  @Override
  public String getPrimaryPhone()
  {
    if (this.mUser != null) {
      return resolvePhone();
    }
    if (this.phoneContact != null) {
      return this.phoneContact.getPrimaryPhone();
    }
    return "";
  }

  /**
   * Bit test on the user's attr: hidden-from-view when bit 2048 is set without 65536, or whenever
   * 4096 is set. Example: 2048 gives true, 2048|65536 gives false, and 4096|65536 gives true. A
   * row without a user tests attr 0 and returns false, but a user with null info throws.
   */
  @Override
  public boolean isShieldedUser()
  {
    long attr = this.mUser != null ? this.mUser.getInfo().attr : 0L;
    return !ResourceUtil.hasFlag(attr, 65536L) && ResourceUtil.hasFlag(attr, 2048L) || ResourceUtil.hasFlag(attr, 4096L);
  }

  @Override
  public boolean isHidden()
  {
    // True when bit 1024 is set and bit 65536 is not. Example: 1024 gives true and 1024|65536
    // gives false.
    long attr = this.mUser != null ? this.mUser.getInfo().attr : 0L;
    return !ResourceUtil.hasFlag(attr, 65536L) && ResourceUtil.hasFlag(attr, 1024L);
  }

  @Override
  public int getBadgeResId()
  {
    return this.badgeResId;
  }

  @Override
  public boolean isPinned()
  {
    // Bit 4 of the user's attr. Rows without a user or info report false.
    if (this.mUser != null && this.mUser.getInfo() != null) {
      return ResourceUtil.hasFlag(this.mUser.getInfo().attr, 4L);
    }
    return false;
  }

  @Override
  public boolean isRootDepartment()
  {
    // A department whose parent remote id is 0.
    return this.mType == 2 && getDepartment() != null && getDepartment().getInfo() != null
        && getDepartment().getInfo().parentDepartmentRemoteId == 0L;
  }

  @Override
  public Object getSearchPayload()
  {
    return getSearchData();
  }

  @Override
  public long getCreateTime()
  {
    return 0L;
  }

  /**
   * Starts from the recommend nickname, and a non-empty real remark replaces it. Rows without a
   * user or info get "".
   */
  @Override
  public String getRemarkName()
  {
    String name = "";
    if (this.mUser != null && this.mUser.getInfo() != null) {
      name = this.mUser.getInfo().recommendNickName;
    }
    if (this.mUser != null && this.mUser.getInfo() != null)
    {
      String realRemark = this.mUser.getRealRemark();
      if (realRemark.length() != 0) {
        name = realRemark;
      }
    }
    return name;
  }

  @Override
  public CharSequence getDefaultDisplayName()
  {
    return getDisplayNameWithCorp(true);
  }

  @Override
  public int getSectionIndex()
  {
    return this.sectionIndex;
  }

  @Override
  public int getUserAttribute()
  {
    if (this.mType == 1 && this.mUser != null && this.mUser.getInfo() != null)
    {
      WwUser.UserExtras extras = this.mUser.getInfo().extras;
      if (extras != null) {
        return extras.attribute;
      }
    }
    return 0;
  }

  /**
   * Address book contacts whose source is 1 report type 1. Since equals compares getContactType,
   * such a contact and a user row with the same id count as the same item.
   */
  @Override
  public int getContactType()
  {
    int type = this.mType;
    if (type == 5)
    {
      if (1 == this.phoneContact.getSource()) {
        return 1;
      }
      return this.mType;
    }
    return type;
  }

  @Override
  public String getLabel()
  {
    return this.label;
  }

  @Override
  public boolean isApplyRead()
  {
    // Non-user rows always count as read. A user row needs its info present.
    if (this.mType == 1) {
      return this.mUser.getInfo().applyHasRead;
    }
    return true;
  }

  @Override
  public String getRemarkOrDetail()
  {
    // The remark first. When it is empty, getRemarkWithDetail, which adds email or alias to the
    // same empty remark.
    String name = getRemarkName();
    if (TextUtils.isEmpty(name)) {
      name = getRemarkWithDetail();
    }
    return name;
  }

  @Override
  public long getExtraId()
  {
    return this.extraId;
  }

  @Override
  public String getUnionId()
  {
    if (this.mType == 1) {
      return this.mUser.getInfo().unionid;
    }
    return null;
  }

  @Override
  public boolean isRecommendWorkmateAdded()
  {
    if (this.mType == 1 && this.mUser != null && this.mUser.getInfo() != null) {
      return this.mUser.getInfo().isRecommendWorkmateAdded;
    }
    return false;
  }

  @Override
  public WwUser.UserExtras getUserExtras()
  {
    if (this.mType == 1) {
      return this.mUser.getInfo().extras;
    }
    return null;
  }

  @Override
  public long getCustomerAddTime()
  {
    if (this.mUser != null && this.mUser.getInfo() != null && this.mUser.getInfo().extras != null) {
      return this.mUser.getInfo().extras.customerAddTime;
    }
    return 0L;
  }

  @Override
  public Object getConversationObject()
  {
    return this.conversationItem;
  }

  /**
   * A type 1 row yields a list of at most one url, and type 5 the same. Type 3 returns the
   * conversation's own list, not the buffer. Other types return null.
   */
  @Override
  public List<String> getHeadUrls()
  {
    this.headUrls.clear();
    int type = this.mType;
    if (type == 1)
    {
      String headUrl = "";
      if (this.mUser != null) {
        headUrl = this.mUser.getHeadUrl();
      }
      if (headUrl != null) {
        this.headUrls.add(headUrl);
      }
      return this.headUrls;
    }
    if (type == 3)
    {
      if (this.conversationItem != null) {
        return this.conversationItem.getHeadUrls();
      }
    }
    else if (type == 5)
    {
      if (this.phoneContact != null && this.phoneContact.getHeadUrl() != null) {
        this.headUrls.add(this.phoneContact.getHeadUrl());
      }
      return this.headUrls;
    }
    return null;
  }

  @Override
  public String getRemarkTag()
  {
    return this.remarkTag;
  }

  @Override
  public boolean isSearchResult()
  {
    return this.searchResult;
  }

  /**
   * Users for whom isWeixinXidUser holds, and conversations reporting isWechat, get the first
   * color. Every other row gets the second.
   */
  @Override
  public int getSuffixColor()
  {
    int color = 2131101758;
    if (this.mUser == null || !this.mUser.isWeixinXidUser())
    {
      if (this.conversationItem == null || !this.conversationItem.isWechat()) {
        color = 2131101395;
      }
    }
    return color;
  }

  @Override
  public String getExtraInfo()
  {
    if ((int) this.mItemId == -200025) {
      String info = this.extraInfo;
    }
    return this.extraInfo;
  }

  @Override
  public String getShareApplyContent()
  {
    if (this.mType == 1 && this.mUser != null && this.mUser.getInfo() != null)
    {
      // Both share methods ask ContactService by the user's remote id. No share info gives "" here
      // and 0 in getCustomerShareType.
      WwUser.ShareCustomerInfo info = ContactService.getService().GetShareCustomerInfo(this.mUser.getRemoteId());
      if (info != null) {
        return StringUtil.fromBytes(info.shareApplyContent);
      }
    }
    return "";
  }

  @Override
  public int getCustomerShareType()
  {
    if (this.mType == 1 && this.mUser != null && this.mUser.getInfo() != null)
    {
      WwUser.ShareCustomerInfo info = ContactService.getService().GetShareCustomerInfo(this.mUser.getRemoteId());
      if (info != null) {
        return info.customerShareType;
      }
    }
    return 0;
  }

  @Override
  public String getNewContactApplyContent()
  {
    if (this.mType == 1)
    {
      WwUser.UserExtras extras = this.mUser.getInfo().extras;
      if (extras != null) {
        return extras.newContactApplyContent;
      }
    }
    return "";
  }

  @Override
  public long getCorpId()
  {
    if (this.mType == 1) {
      return this.mUser.getInfo().corpid;
    }
    return 0L;
  }

  @Override
  public Pair2<Collection<Long>, String> getPendingCallback()
  {
    return this.pendingCallback;
  }

  /**
   * A user row gives the hash of its extras' contactKey. With no extras, it logs and falls
   * through. A phone contact gives its contact id. Anything else, or any throw (such as a null
   * contactKey), ends in mItemId.
   */
  @Override
  public long getInvitedId()
  {
    try
    {
      if (this.mType == 1)
      {
        if (getUserExtras() != null) {
          return getUserExtras().contactKey.hashCode();
        }
        Logger.w("ContactItem", new Object[] { "getInvitedId null extra", getRealName() });
      }
      else if (this.mType == 5)
      {
        return this.phoneContact.getContactId();
      }
    }
    catch (Throwable e) {}
    return this.mItemId;
  }

  @Override
  public String getJob()
  {
    // Needs a user with info. No null check is made.
    return this.mUser.getInfo().job;
  }

  public boolean hasAttr2()
  {
    if (this.mUser != null && this.mUser.getInfo() != null) {
      // Bit 2 of the user's attr. No user or info gives false.
      return ResourceUtil.hasFlag(this.mUser.getInfo().attr, 2L);
    }
    return false;
  }

  public boolean isSelectedState()
  {
    return this.selectedState;
  }

  public boolean isEnabledState()
  {
    return this.enabledState;
  }

  /** True when the item is shown but can't be picked. */
  public boolean isDisabled()
  {
    return !this.enabledState;
  }

  public long getSortValue()
  {
    return this.sortValue;
  }

  public boolean isSpecialViewTwo()
  {
    // True only for a fixed entry in view type 2, the same test as isMoreItem.
    if (this.mType != 4) {
      return false;
    }
    return this.mViewType == 2;
  }

  public boolean isSpecialViewZeroOrFour()
  {
    if (this.mType != 4) {
      return false;
    }
    return this.mViewType == 0 || this.mViewType == 4;
  }

  public boolean isPhoneContact()
  {
    return this.mType == 5;
  }

  /**
   * One new type 3 row per match, each carrying just that match as its search result. All rows
   * share this item's conversationItem reference. No matches gives null.
   */
  public List<ContactItem> expandSearchedConversations()
  {
    if (this.searchObjects == null) {
      return null;
    }
    List<ContactItem> list = new ArrayList<>(this.searchObjects.length);
    for (Object object : this.searchObjects)
    {
      ContactItem item = new ContactItem(3, this.conversationItem, true);
      item.setSearchResult(3, new Object[] { object });
      list.add(item);
    }
    return list;
  }

  /**
   * Name chosen in stages. Same-corp users and circle or group corp friends get the English and
   * Chinese names through a format string in English-name mode, or else the UserInfo name. An
   * empty result falls back to the Chinese, then the English name. Outside friends replace it with
   * their external name, with the same fallbacks. xid users end with their external name.
   */
  public String getUserDisplayName()
  {
    UserInfo info = UserInfo.get(this.mUser);
    if (info != null && info.mUser != null)
    {
      String displayName = info.mUser.getDisplayName();
      if (info.getCorpId() == MK.service(IAccount.class).getCorpId()
          || info.mUser.isCircleCorpFriend() || info.mUser.isGroupCorpFriend())
      {
        String name;
        if (info.mUser.isCircleCorpUserEngNameMode()) {
          name = ResourceUtil.getString(2131824167, new Object[] { info.mUser.getEnglishName(), info.mUser.getZhName() });
        } else {
          name = info.getDisplayName(true);
        }
        if (TextUtils.isEmpty(name)) {
          name = info.mUser.getZhName();
        }
        displayName = name;
        if (TextUtils.isEmpty(name)) {
          displayName = info.mUser.getEnglishName();
        }
      }
      String result = displayName;
      if (info.mUser.isOutFriend() && !info.isWeixinXidUser())
      {
        String externalName = info.mUser.getExternalDisplayName("", false);
        if (TextUtils.isEmpty(externalName)) {
          externalName = info.mUser.getZhName();
        }
        result = externalName;
        if (TextUtils.isEmpty(externalName)) {
          result = info.mUser.getEnglishName();
        }
      }
      if (info.isWeixinXidUser()) {
        result = info.mUser.getExternalDisplayName("", false);
      }
      return result;
    }
    return "";
  }

  public String resolvePhone()
  {
    // Both phone resolvers build a fresh UserInfo each call. A null result means no user data, so
    // they return null.
    UserInfo info = UserInfo.create(this.mUser, null);
    if (info == null) {
      return null;
    }
    // The mobile wins over the landline. Example: mobile empty and phone "123" gives "123".
    // resolveMobile instead returns "" when the mobile is empty.
    if (!StringUtil.isEmpty(info.mobile)) {
      return info.mobile;
    }
    return info.phone;
  }

  public String resolveMobile()
  {
    UserInfo info = UserInfo.create(this.mUser, null);
    if (info == null) {
      return null;
    }
    if (!StringUtil.isEmpty(info.mobile)) {
      return info.mobile;
    }
    return "";
  }

  /**
   * The remark joined to a detail by a format string: the email address, or when that is empty the
   * alias. With neither, the remark alone.
   */
  public String getRemarkWithDetail()
  {
    String name = getRemarkName();
    if (this.mUser == null || this.mUser.getInfo() == null) {
      return name;
    }
    String detail = this.mUser.getInfo().emailAddr;
    if (StringUtil.isEmpty(detail)) {
      detail = this.mUser.getInfo().alias;
    }
    if (!StringUtil.isEmpty(detail)) {
      return ResourceUtil.getString(2131824167, new Object[] { name, detail });
    }
    return name;
  }

  /**
   * Icon for fixed entries, tested through ContactItemHelper.isEntry one id at a time. -200007 and
   * -200031 switch to a second icon when either the group-support or the interflow check on the
   * services holds. The partner check picks between two icons for -200019. Unlisted entries get
   * the last default.
   */
  public int getEntryIconRes()
  {
    int iconRes = 2131231935;
    if (ContactItemHelper.isEntry(this, -200007))
    {
      if (IMsg.get().isWechatGroupSupported()) {
        return 2131231936;
      }
      if (IEnterpriseMgr.get().isWechatInterflowEnabled()) {
        iconRes = 2131231936;
      }
      return iconRes;
    }
    if (ContactItemHelper.isEntry(this, -200031))
    {
      if (IMsg.get().isWechatGroupSupported()) {
        return 2131231936;
      }
      if (IEnterpriseMgr.get().isWechatInterflowEnabled()) {
        iconRes = 2131231936;
      }
      return iconRes;
    }
    if (ContactItemHelper.isEntry(this, -200010)) {
      return 2131231939;
    }
    if (ContactItemHelper.isEntry(this, -200005)) {
      return 2131231938;
    }
    if (ContactItemHelper.isEntry(this, -200002)) {
      return 2131231933;
    }
    if (ContactItemHelper.isEntry(this, -200019))
    {
      if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
        return 2131231945;
      }
      return 2131231946;
    }
    if (ContactItemHelper.isEntry(this, -200009)) {
      return 2131231940;
    }
    if (ContactItemHelper.isEntry(this, -200014)) {
      return 2131232137;
    }
    if (ContactItemHelper.isEntry(this, -200021)) {
      return 2131231937;
    }
    if (ContactItemHelper.isEntry(this, -200022)) {
      return 2131231941;
    }
    if (ContactItemHelper.isEntry(this, -200038)) {
      return 2131231941;
    }
    if (ContactItemHelper.isEntry(this, -200035)) {
      return 2131231941;
    }
    if (ContactItemHelper.isEntry(this, -200039)) {
      return 2131231941;
    }
    if (ContactItemHelper.isEntry(this, -200036)) {
      return 2131231943;
    }
    if (ContactItemHelper.isEntry(this, -200037)) {
      return 2131231934;
    }
    if (ContactItemHelper.isEntry(this, -200027)) {
      return 2131234351;
    }
    if (ContactItemHelper.isEntry(this, -200040)) {
      return 2131232079;
    }
    if (ContactItemHelper.isEntry(this, -200042)) {
      return 2131231936;
    }
    return 2131231774;
  }

  public Spannable getDefaultSearchTitle()
  {
    return getSearchTitle(null, true);
  }

  /**
   * Second line of a search hit, chosen by searchType: 1 users, 2 group members, 3 messages, 4
   * nothing (null), 5 departments, 6 collections, 7 mail. Unknown types give an empty spannable.
   */
  public Spannable getSearchSubtitle(ConversationID id)
  {
    switch (this.searchType)
    {
    case 1:
      // One fixed remote id, and users whose job is blank, skip the match-based subtitle and get
      // an empty one.
      if (this.mUser.getInfo().remoteId != 1688852792312821L && !IConversation.get().isJobBlank(this.mUser.getInfo().attr))
      {
        try
        {
          if (this.searchObjects != null && this.searchObjects.length > 0)
          {
            SearchedUser searchedUser = (SearchedUser) this.searchObjects[0];
            if (searchedUser != null && searchedUser.getUser() != null && !StringUtil.isEmpty(searchedUser.getUser().mSearchedMatchedStr))
            {
              String matched = searchedUser.getUser().mSearchedMatchedStr;
              // A matched string without the first prefix shows only when its value is not already
              // in the title. Example: match "field:value" with title "Ann" gives value "value",
              // which the title lacks, so the first line of the match is shown with a known field
              // prefix dropped.
              if (!matched.startsWith(ResourceUtil.getString(2131826642)))
              {
                Spannable title = getSearchTitle(id, true);
                if (title != null)
                {
                  String titleText = title.toString();
                  String value = extractMatchedValue(matched);
                  if (!StringUtil.isEmpty(value) && !titleText.contains(value))
                  {
                    if (matched.contains("\n")) {
                      return new SpannableString(stripFieldPrefix(matched.split("\n")[0]));
                    }
                    return new SpannableString(stripFieldPrefix(matched));
                  }
                }
              }
              else if (!matched.startsWith(ResourceUtil.getString(2131824601)))
              {
                if (matched.contains("\n")) {
                  return new SpannableString(stripFieldPrefix(matched.split("\n")[0]));
                }
                return new SpannableString(stripFieldPrefix(matched));
              }
            }
            else if (searchedUser != null && searchedUser.getUser() != null && searchedUser.getUser().isWeixinXidUser()
                && searchedUser.getUser().getSearchedMatchedStr() != null
                && searchedUser.getUser().getSearchedMatchedStr().startsWith(ResourceUtil.getString(2131824601)))
            {
              if (searchedUser.getUser().getSearchedMatchedStr().contains("\n")) {
                return new SpannableString(stripFieldPrefix(searchedUser.getUser().getSearchedMatchedStr().split("\n")[0]));
              }
              return new SpannableString(stripFieldPrefix(searchedUser.getUser().getSearchedMatchedStr()));
            }
          }
        }
        catch (Throwable e) {}
        if (this.mUser.isWeixinXidUser())
        {
          // For xid users, search source 0 shows a fixed string when there is no real remark, else
          // a prefix and the real name. Source 1 shows a prefix and the matched field's
          // description.
          if (this.mUser.getSearchSrc() == 0)
          {
            if (this.mUser.getRealRemark().length() == 0) {
              return new SpannableString(ResourceUtil.getString(2131824122));
            }
            StringBuilder builder = new StringBuilder();
            builder.append(ResourceUtil.getString(2131824124));
            builder.append(this.mUser.getUserRealName());
            return new SpannableString(builder.toString());
          }
          if (this.mUser.getSearchSrc() == 1)
          {
            StringBuilder builder = new StringBuilder();
            builder.append(ResourceUtil.getString(2131824385));
            builder.append(this.mUser.getSearchFiledDesc());
            return new SpannableString(builder.toString());
          }
        }
        if (MK.service(IAccount.class).isCurrentEnterpriseUser(this.mUser) && !IFriends.get().isWorkMate(this.mUser))
        {
          try
          {
            // When the department service limits the search of this colleague, the line is the
            // main party, then "/" and the job when one exists. Example: "Sales" and "Lead" give
            // "Sales/Lead". With no main party the job alone, or "".
            if (DepartmentService.getDepartmentService().IsLimitSearchContact(this.mUser))
            {
              String mainParty = DepartmentService.getDepartmentService().GetMainPartyWithSearchLimitContacts(this.mUser);
              String displayName;
              if (this.mUser != null) {
                displayName = this.mUser.getDisplayName();
              } else {
                displayName = "null";
              }
              Logger.d("ContactItem", new Object[] { "GetMainPartyWithSearchLimitContacts", mainParty, displayName });
              if (StringUtil.isEmpty(mainParty))
              {
                if (this.mUser.getInfo() != null && !StringUtil.isEmpty(this.mUser.getInfo().job)) {
                  return new SpannableString(this.mUser.getInfo().job);
                }
                return new SpannableString("");
              }
              String text = mainParty;
              if (this.mUser.getInfo() != null && !StringUtil.isEmpty(this.mUser.getInfo().job)) {
                text = String.format("%s/%s", mainParty, this.mUser.getInfo().job);
              }
              return new SpannableString(text);
            }
          }
          catch (Throwable e)
          {
            Logger.w("ContactItem", new Object[] { "GetMainPartyWithSearchLimitContacts err", e.getMessage() });
          }
          // The full job name wins over the short one. A null job breaks out of the switch and
          // ends in an empty subtitle.
          String job = this.mUser.getInfo().job;
          if (!StringUtil.isEmpty(this.mUser.mFullJobName)) {
            job = this.mUser.mFullJobName;
          }
          if (job != null) {
            return new SpannableString(job);
          }
          break;
        }
        // Other users: search source 0 uses the default subtitle, with the job shown only when
        // hasDepartmentInfo holds. Other sources show a prefix and the field description.
        if (this.mUser.getSearchSrc() == 0) {
          return new SpannableString(getDefaultSubtitle(hasDepartmentInfo()));
        }
        StringBuilder builder = new StringBuilder();
        builder.append(ResourceUtil.getString(2131824385));
        builder.append(this.mUser.getSearchFiledDesc());
        return new SpannableString(builder.toString());
      }
      return new SpannableString("");
    case 2:
    {
      SpannableStringBuilder builder = buildSearchedUserNames(null);
      if (builder != null && builder.length() > 0) {
        // The prefix string goes in front only when at least one name was built.
        builder.insert(0, ResourceUtil.getString(2131831960));
      }
      return builder;
    }
    case 3:
      // Several matched messages show a count string filled with the number of matches. A single
      // match shows its highlighted content.
      if (hasMultipleResults()) {
        return new SpannableString(ResourceUtil.getString(2131831959, new Object[] { Integer.valueOf(this.searchObjects.length) }));
      }
      return buildMessageSummary();
    case 4:
      return null;
    case 5:
      // The department chain is taken from the cached field, then from UserInfo's cache. Otherwise
      // an async request starts, and this call returns null unless the callback already filled the
      // field.
      if (this.mDepartment != null && this.mDepartment.mParentChainName != null) {
        return new SpannableString(this.mDepartment.mParentChainName);
      }
      if (this.mDepartment != null)
      {
        UserInfo.DepartmentEntry chain = UserInfo.getParentChain(this.mDepartment.getRemoteId());
        if (chain != null && !StringUtil.isEmpty(chain.getChainName())) {
          return new SpannableString(chain.getChainName());
        }
        DepartmentService service = Application.getInstance().GetProfileManager().GetCurrentProfile()
            .getServiceManager().GetDepartmentService();
        IGetParentDepartmentsChainStringCallback callback = new IGetParentDepartmentsChainStringCallback()
        {
          public void onResult(int errorCode, long[] departmentIds, String[] chainNames)
          {
            // On success the first chain name is stored on the department and in UserInfo's cache.
            // Then an event tells lists to draw the row again, and the next call returns it from
            // the field.
            if (errorCode == 0 && ResourceUtil.length(chainNames) > 0)
            {
              ContactItem.this.mDepartment.mParentChainName = chainNames[0];
              UserInfo.cacheParentChain(ContactItem.this.mDepartment, ContactItem.this.mDepartment.mParentChainName);
              EventCenter.getInstance().publish("event_topic_contact_department_chain_changed", 101, 0, 0, null);
            }
          }
        };
        service.GetParentDepartmentsChain(new Department[] { this.mDepartment }, callback);
        if (TextUtils.isEmpty(this.mDepartment.mParentChainName)) {
          return null;
        }
        return new SpannableString(this.mDepartment.mParentChainName);
      }
      return new SpannableString("");
    case 6:
      return new SpannableString(this.collectionEntity.getSummary());
    case 7:
      return new SpannableString(IMail.get().getSubject(this.messageItem.getRawMessage()));
    default:
      break;
    }
    return new SpannableString("");
  }

  @Override
  public int compareTo(Object other)
  {
    return compareItems((ContactItem) other);
  }

  @Override
  public Spannable getSearchSubtitleFor(Object conversationId)
  {
    return getSearchSubtitle((ConversationID) conversationId);
  }

  /**
   * Matches by equals first. If either row is a bare phone number (type 9), the raw phoneNumber
   * strings are compared. Otherwise both rows must be neither filtered, shielded nor hidden, and
   * their getPhone values are compared after stripSeparators and normalize.
   */
  @Override
  public boolean isSamePhone(Object other)
  {
    if (other != null && other instanceof ContactItem)
    {
      ContactItem item = (ContactItem) other;
      if (equals(item)) {
        return true;
      }
      if (this.mType != 9 && item.mType != 9)
      {
        if (!item.isUserMobileFilterModeOn() && !item.isShieldedUser() && !item.isHidden() && !isUserMobileFilterModeOn()
            && !isShieldedUser() && !isHidden()) {
          return PhoneNumberUtil.normalize(PhoneNumberUtil.stripSeparators(item.getPhone()))
              .equals(PhoneNumberUtil.normalize(PhoneNumberUtil.stripSeparators(getPhone())));
        }
        return false;
      }
      return StringUtil.equals(this.phoneNumber, item.phoneNumber);
    }
    return false;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Main line of a search hit. Colleague hits list the matched names. Other users use the
   * conversation display name. Conversation hits (types 2 and 3) use the conversation name.
   * searchType 4 gives the highlighted name, 5 the department name, 6 the keyword-highlighted
   * collection title, and 7 the mail sender.
   */
  @Override
  public Spannable getSearchTitle(Object conversationId, boolean withCorp)
  {
    ConversationID id;
    if (conversationId instanceof ConversationID) {
      id = (ConversationID) conversationId;
    } else {
      id = null;
    }
    if (this.searchType == 1)
    {
      if (MK.service(IAccount.class).isCurrentEnterpriseUser(this.mUser)) {
        return buildSearchedUserNames(id);
      }
      return new SpannableString(getConversationDisplayName(id, withCorp, true, false));
    }
    if (this.searchType != 2 && this.searchType != 3)
    {
      if (this.searchType == 4) {
        return buildConversationName();
      }
      if (this.searchType == 5)
      {
        String departmentDisplayName = ContactUtil.getDepartmentDisplayName(this.mDepartment);
        if (departmentDisplayName != null) {
          return new SpannableString(departmentDisplayName);
        }
      }
      else
      {
        if (this.searchType == 6) {
          return new SpannableString(StringHighlighter.highlight(1, GlobalSearchFragment.getKeyword(), this.collectionEntity.getTitle().toString()));
        }
        if (this.searchType == 7) {
          return new SpannableString(IMail.get().getSenderName(this.messageItem.getRawMessage()));
        }
      }
    }
    else if (this.conversationItem.getName() != null)
    {
      CharSequence name;
      // withCorp makes the title the conversation's display name. Otherwise it is its plain name.
      if (withCorp) {
        name = this.conversationItem.getDisplayName(false);
      } else {
        name = this.conversationItem.getName();
      }
      return new SpannableString(name);
    }
    return new SpannableString("");
  }

  /**
   * Items match when getContactType and getItemId are equal. Then a non-null label must also match
   * the other label, ignoring case. Example: "A" against "a" gives true, and "A" against null
   * gives false. Without a label, or when the ids differ, a conversation match by
   * isSameConversation also counts.
   */
  @Override
  public boolean equals(Object other)
  {
    if (other != null && other instanceof ContactItem)
    {
      if (this == other) {
        return true;
      }
      ContactItem item = (ContactItem) other;
      boolean sameId = item.getContactType() == getContactType() && item.getItemId() == getItemId();
      if (sameId && this.label != null) {
        return this.label.equalsIgnoreCase(item.label);
      }
      if (isSameConversation(this, item)) {
        return true;
      }
      return sameId;
    }
    return false;
  }

  public void setSortValue(long sortValue)
  {
    this.sortValue = sortValue;
  }

  /**
   * Users only. xid users get the UserInfo corp name. Other users outside the current enterprise
   * get the masked short name, unless they are blacklisted or VIP. Colleagues get "".
   */
  @Override
  public String getCorpName()
  {
    String corpName = "";
    if (this.mType == 1)
    {
      if (this.mUser == null || this.mUser.getInfo() == null) {
        return "";
      }
      if (this.mUser.isWeixinXidUser()) {
        corpName = UserInfo.getCorpName(this.mUser);
      } else if (!MK.service(IAccount.class).isCurrentEnterpriseUser(this.mUser)
          && !BlackListManager.contains(this.mUser.getRemoteId()) && !this.mUser.isVipUser()) {
        corpName = IEnterpriseMgr.get().getMaskedCorpShortName(this.mUser);
      }
    }
    return corpName;
  }

  @Override
  public Department getDepartment()
  {
    if (this.mType == 2) {
      return this.mDepartment;
    }
    return null;
  }

  @Override
  public String getExtraContactKey()
  {
    // A user with info gives the user's own key. Otherwise the key stored by setExtraContactKey,
    // with null turned into "".
    if (this.mUser != null && this.mUser.getInfo() != null) {
      return this.mUser.getExtraContactKey();
    }
    return StringUtil.nullToEmpty(this.extraContactKey);
  }

  /**
   * The id comes from the data for users and departments (remote id), phone contacts (contact id)
   * and phone rows (the string's hash widened to long). Example: a user whose remoteId is 77 gives
   * 77 even while mItemId is -1. Missing data, and every other type, fall back to mItemId.
   */
  @Override
  public long getItemId()
  {
    int type = this.mType;
    if (type == 1)
    {
      if (this.mUser != null && this.mUser.getInfo() != null) {
        return this.mUser.getInfo().remoteId;
      }
    }
    else if (type == 2)
    {
      if (this.mDepartment != null && this.mDepartment.getInfo() != null) {
        return this.mDepartment.getInfo().remoteId;
      }
    }
    else if (type == 5)
    {
      if (this.phoneContact != null) {
        return this.phoneContact.getContactId();
      }
    }
    else if (type == 9)
    {
      if (this.phoneNumber != null) {
        return this.phoneNumber.hashCode();
      }
    }
    return this.mItemId;
  }

  @Override
  public String getMobile()
  {
    if (this.mUser != null) {
      return resolveMobile();
    }
    if (this.phoneContact != null) {
      return this.phoneContact.getPhone();
    }
    return "";
  }

  @Override
  public String getPhone()
  {
    if (this.mUser != null)
    {
      // A user of another corp with an explicit phoneNumber shows that number. Otherwise the
      // user's resolved phone is used.
      if (this.mUser.getCorpId() != MK.service(IAccount.class).getCorpId() && !StringUtil.isEmpty(this.phoneNumber)) {
        return this.phoneNumber;
      }
      return resolvePhone();
    }
    if (this.phoneContact != null) {
      return this.phoneContact.getPhone();
    }
    if (this.mType == 9) {
      return this.phoneNumber;
    }
    return "";
  }

  /** The name shown in place of the user's, as set by setRealName; null when none is set. */
  private String mRealName;

  public void setRealName(String realName)
  {
    this.mRealName = realName;
  }

  @Override
  public String getRealName()
  {
    // A name set through setRealName wins over the user's display name. Rows with neither give "".
    if (this.mRealName != null) {
      return this.mRealName;
    }
    if (this.mUser != null) {
      return this.mUser.getDisplayName();
    }
    return "";
  }

  @Override
  public int getRecommendReason()
  {
    return this.recommendReason;
  }

  @Override
  public int getRecommendSource()
  {
    // Users take the source from their info and need that info present. Other rows use the value
    // set by setRecommendSource.
    if (this.mType == 1) {
      return this.mUser.getInfo().recommendContactSource;
    }
    return this.recommendSource;
  }

  @Override
  public int getSubType()
  {
    return this.subType;
  }

  @Override
  public String getTitle()
  {
    return this.mTitle;
  }

  @Override
  public int getType()
  {
    return this.mType;
  }

  @Override
  public User getUser()
  {
    if (this.mType == 1) {
      return this.mUser;
    }
    return null;
  }

  @Override
  public int getViewType()
  {
    return this.mViewType;
  }

  @Override
  public void setExtraId(long extraId)
  {
    this.extraId = extraId;
  }

  @Override
  public int hashCode()
  {
    // Hashes the string "type_id": for example, "1_77" for user 77. It uses mType while equals
    // uses getContactType.
    StringBuilder builder = new StringBuilder();
    builder.append(this.mType);
    builder.append("_");
    builder.append(getItemId());
    return builder.toString().hashCode();
  }

  @Override
  public CharSequence getDisplayNameWithCorp(boolean withCorp)
  {
    return getDisplayName(withCorp, true);
  }

  @Override
  public String getPlainDisplayName(boolean fullName)
  {
    // With no conversation, external names are checked and the company remark is included. The
    // result can be null when the user has no UserInfo.
    return buildRemarkName(null, fullName, true, true);
  }

  @Override
  public CharSequence getDefaultSubtitle(boolean showJob)
  {
    return getSubtitle(showJob, false);
  }

  /**
   * Only address book contacts whose phone is not hidden. withLabel gives "phone label", for
   * example "555 home". A null label, or a throw, gives the bare phone.
   */
  @Override
  public String getPhoneText(boolean withLabel)
  {
    if (this.mType != 5) {
      return "";
    }
    if (this.phoneContact != null && !this.phoneContact.isPhoneHidden())
    {
      if (withLabel)
      {
        try
        {
          String phoneLabel = this.phoneContact.getPhoneLabel();
          if (phoneLabel == null) {
            return this.phoneContact.getPhone();
          }
          return String.format("%1$s %2$s", this.phoneContact.getPhone(), phoneLabel);
        }
        catch (Exception e) {}
      }
      return this.phoneContact.getPhone();
    }
    return "";
  }

  /** Pick mark of a row in lists that keep their own (a recommendation list: 1 picked, 0 not). */
  private long selectedFlag;

  public long getSelectedFlag()
  {
    return this.selectedFlag;
  }

  public void setSelectedFlag(long selectedFlag)
  {
    this.selectedFlag = selectedFlag;
  }

  @Override
  public void setSelectedState(boolean selectedState)
  {
    this.selectedState = selectedState;
  }

  /**
   * Users: xid users get the invite hint text. Colleagues get "" unless includeColleague is set.
   * Other users get the masked short corp name, or a fixed string for strangers, unless they are
   * blacklisted or VIP. Conversation rows outside searchTypes 2 and 3 need corp info. In those two
   * types the suffix is taken without that check. Internal groups show "...".
   */
  @Override
  public CharSequence getCorpLabel(boolean includeColleague)
  {
    CharSequence corpLabel = "";
    if (this.mType == 1)
    {
      if (this.mUser == null || this.mUser.getInfo() == null) {
        return "";
      }
      if (this.mUser.isWeixinXidUser())
      {
        corpLabel = ContactManager.inviteHintText;
      }
      else
      {
        if (MK.service(IAccount.class).isCurrentEnterpriseUser(this.mUser) && !includeColleague) {
          return corpLabel;
        }
        if (!BlackListManager.contains(this.mUser.getRemoteId()) && !this.mUser.isVipUser())
        {
          String corpName;
          if (ContactManager.isWechatStranger(this.mUser)) {
            corpName = ResourceUtil.getString(2131827344);
          } else {
            corpName = IEnterpriseMgr.get().getMaskedCorpShortName(this.mUser);
          }
          if (!TextUtils.isEmpty(corpName)) {
            corpLabel = corpName;
          }
        }
      }
    }
    else if (this.searchType != 2 && this.searchType != 3)
    {
      if (this.mType == 3 && this.conversationItem != null && this.conversationItem.hasCorpInfo())
      {
        if (this.conversationItem.isWechat()) {
          corpLabel = ContactManager.inviteHintText;
        } else if (this.conversationItem.hasCorpSuffix()) {
          corpLabel = SpannableString.valueOf(this.conversationItem.getCorpSuffix(false));
        } else if (this.conversationItem.isGroup() && !this.conversationItem.isExternal()) {
          corpLabel = "...";
        }
      }
    }
    else if (this.conversationItem != null)
    {
      if (this.conversationItem.isWechat()) {
        corpLabel = ContactManager.inviteHintText;
      } else if (this.conversationItem.isGroup() && this.conversationItem.hasCorpInfo() && !this.conversationItem.isExternal()) {
        corpLabel = "...";
      } else {
        corpLabel = SpannableString.valueOf(this.conversationItem.getCorpSuffix(false));
      }
    }
    return corpLabel;
  }

  public void setAlternateLabel(boolean alternateLabel)
  {
    this.alternateLabel = alternateLabel;
  }

  @Override
  public boolean isGroupConversation()
  {
    if (this.conversationItem == null) {
      return false;
    }
    return this.conversationItem.isGroup();
  }

  @Override
  public boolean isUserMobileFilterModeOn()
  {
    if (this.mUser == null) {
      return false;
    }
    return this.mUser.isUserMobileFilterModeOn();
  }

  @Override
  public void setSortKey(String sortKey)
  {
    this.sortKey = sortKey;
  }

  public void setGroupDepartment(Department groupDepartment)
  {
    this.groupDepartment = groupDepartment;
  }

  @Override
  public void setRecommendReason(int recommendReason)
  {
    this.recommendReason = recommendReason;
  }

  /**
   * Only changes the type. The data fields stay as they were, and accessors then look for the
   * field that matches the new type.
   */
  @Override
  public void setType(int type)
  {
    this.mType = type;
  }

  @Override
  public void setTitle(String title)
  {
    this.mTitle = title;
  }

  @Override
  public void setLabel(String label)
  {
    this.label = label;
  }

  @Override
  public void setExtraInfo(String extraInfo)
  {
    this.extraInfo = extraInfo;
  }

  @Override
  public void setRemarkTag(String remarkTag)
  {
    this.remarkTag = remarkTag;
  }

  // Returns the value part of a "field:value" match, limited to its first line.
  @Override
  public String extractMatchedValue(String matched)
  {
    String[] parts;
    try
    {
      if (StringUtil.isEmpty(matched)) {
        return "";
      }
      // Only the piece after the first colon is kept, cut at its first newline. Example: "a:b:c"
      // gives "b". Input without a colon gives "".
      parts = matched.split(":");
      if (parts == null || parts.length < 2) {
        return "";
      }
      if (parts[1].contains("\n")) {
        return parts[1].split("\n")[0];
      }
    }
    catch (Throwable e)
    {
      return "";
    }
    return parts[1];
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("ContactItem [mType=");
    builder.append(this.mType);
    builder.append(", mUser=");
    builder.append(this.mUser);
    builder.append(", mDepartment=");
    builder.append(this.mDepartment);
    builder.append(", mConvsationItem=");
    builder.append(this.conversationItem);
    builder.append(", mIsSearchResult=");
    builder.append(this.searchResult);
    builder.append(", mItemId=");
    builder.append(this.mItemId);
    builder.append("]");
    return builder.toString();
  }

  /**
   * The write order must match the Parcel constructor. Conversation, collection, message, label
   * and sort data are not written, so only the user, department and phone-contact parts survive
   * the trip.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.mType);
    parcel.writeParcelable(this.mUser, flags);
    parcel.writeByte((byte) (this.searchResult ? 1 : 0));
    parcel.writeLong(this.mItemId);
    parcel.writeParcelable(this.mDepartment, flags);
    // getPhone() is written, not the field, so a user row carries its resolved phone once read
    // back.
    parcel.writeString(getPhone());
    parcel.writeString(this.extraInfo);
    if (this.phoneContact == null) {
      parcel.writeParcelable(null, flags);
    } else {
      // The phone contact is wrapped in a PhoneContactParcel, which the Parcel constructor reads
      // back as that class.
      parcel.writeParcelable(new PhoneContactParcel(this.phoneContact), flags);
    }
  }

  /**
   * The checks run in order, and the first match wins: users; departments by subType, then style;
   * a set of fixed ids; conversations; collections by content type; then more fixed ids.
   * Collection content types 1 and 6 leave the switch and go on to the later checks, which end in
   * the default icon.
   */
  @Override
  public int getIconRes(int style)
  {
    int type = this.mType;
    if (type == 1) {
      return 2131231918;
    }
    if (type == 2)
    {
      if (this.subType == 3) {
        return 2131231953;
      }
      if (this.subType == 10) {
        return 2131234294;
      }
      switch (style)
      {
      case 2:
        return 2131231954;
      case 3:
        return 2131231953;
      case 4:
        // Style 4 shows the group icon only when the row's own department is not a virtual group
        // but the department it was grouped under is.
        if (this.mDepartment != null && this.mDepartment.getInfo() != null
            && !this.mDepartment.getInfo().isVirtualGroupDepartment && isVirtualGroupDepartment()) {
          return 2131234271;
        }
        return 2131231920;
      default:
        // The virtual department icon appears only when the enterprise check on IEnterpriseMgr
        // holds and isVirtualDepartment is true.
        if (IEnterpriseMgr.get().isTencent() && isVirtualDepartment(this.mDepartment)) {
          return 2131234288;
        }
        return 2131231920;
      }
    }
    if (type == 4 && this.mItemId == -200002L) {
      return 2131231969;
    }
    if (this.mType == 4 && this.mItemId == -200001L) {
      return 2131231917;
    }
    if (this.mType == 4 && this.mItemId == -1110L) {
      return 2131234175;
    }
    if (this.mType == 4 && this.mItemId == -1113L) {
      return 2131236160;
    }
    if (this.mType == 4 && this.mItemId == -1119L) {
      return 2131234170;
    }
    int currentType = this.mType;
    if (currentType == 3) {
      return this.conversationItem.getIconRes();
    }
    if (currentType == 6)
    {
      switch (this.collectionEntity.getContentType())
      {
      case 1:
      case 6:
        break;
      case 2:
        return 2131232106;
      case 3:
        return 2131235954;
      case 4:
        return 2131235953;
      case 5:
        // A file collection shows the file-type icon that ICollectionFile picks for the extension
        // of its file name.
        return ICollectionFile.get().getPopFileTypeImageResource(StringUtil.getExtension(this.collectionEntity.getContent().getFileData().fileName));
      case 7:
        return 2131235942;
      case 8:
        return 2131234796;
      default:
        return 2131235941;
      }
    }
    else
    {
      if (currentType == 4 && this.mItemId == -200004L) {
        return 2131234171;
      }
      if (this.mType == 4 && this.mItemId == -200005L) {
        return 2131234171;
      }
      if (this.mType == 4 && this.mItemId == -200012L) {
        return 2131233714;
      }
    }
    if (this.mType == 4 && this.mItemId == -200006L) {
      return 2131234173;
    }
    if (this.mType == 4 && this.mItemId == -200007L)
    {
      if (IMsg.get().isWechatGroupSupported()) {
        return 2131234169;
      }
      if (IEnterpriseMgr.get().isWechatInterflowEnabled()) {
        return 2131234169;
      }
      return 2131231923;
    }
    if (this.mType == 4 && this.mItemId == -200030L) {
      return 2131234173;
    }
    if (this.mType == 4 && this.mItemId == -200031L) {
      return 2131234169;
    }
    if (this.mType == 4 && this.mItemId == -200021L) {
      return 2131234177;
    }
    if (this.mType == 4 && this.mItemId == -1111L) {
      return 2131230919;
    }
    if (this.mType == 4 && this.mItemId == -200008L) {
      return this.iconResId;
    }
    if (this.mType == 4 && this.mItemId == -200009L) {
      return 2131234178;
    }
    if (this.mType == 4 && this.mItemId == -200011L) {
      return 2131233714;
    }
    if (this.mType == 4 && this.mItemId == -200013L) {
      return 2131231922;
    }
    if (this.mType == 4 && this.mItemId == -200014L) {
      return 2131232137;
    }
    if (this.mType == 4 && this.mItemId == -200015L) {
      return 2131233787;
    }
    if (this.mType == 4 && this.mItemId == -200019L)
    {
      if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
        return 2131231954;
      }
      return 2131231954;
    }
    if (this.mType == 4 && this.mItemId == -200022L) {
      return 2131231953;
    }
    if (this.mType == 4 && this.mItemId == -200038L) {
      return 2131231953;
    }
    if (this.mType == 4 && this.mItemId == -200037L) {
      return 2131231953;
    }
    if (this.mType == 4 && this.mItemId == -200023L) {
      return 2131231927;
    }
    if (this.mType == 4 && this.mItemId == -200024L) {
      return this.iconResId;
    }
    if (this.mType == 4 && this.mItemId == -200025L) {
      return 2131231930;
    }
    if (this.mType == 4 && this.mItemId == -200026L) {
      return this.iconResId;
    }
    // -200032 shows the custom icon only when it is positive. Otherwise it drops through to the
    // default icon.
    int customIcon = this.iconResId;
    if (customIcon > 0 && this.mType == 4 && this.mItemId == -200032L) {
      return customIcon;
    }
    if (this.mType == 4 && this.mItemId == -1117L) {
      return this.iconResId;
    }
    if (ContactItemHelper.isEntry(this, -200040)) {
      return 2131232079;
    }
    return 2131231918;
  }

  @Override
  public void setIconResId(int iconResId)
  {
    this.iconResId = iconResId;
  }

  @Override
  public void setSectionIndex(int sectionIndex)
  {
    this.sectionIndex = sectionIndex;
  }

  @Override
  public void setIndexLetter(String indexLetter)
  {
    this.indexLetter = indexLetter;
  }

  @Override
  public String getIndexLetter()
  {
    return indexLetter;
  }

  private boolean showArrow;

  @Override
  public void setShowArrow(boolean showArrow)
  {
    this.showArrow = showArrow;
  }

  @Override
  public boolean isShowArrow()
  {
    return this.showArrow;
  }

  @Override
  public void setSubType(int subType)
  {
    this.subType = subType;
  }

  /** Title of the section this row opens (an index letter or a folder name); null when none. */
  public String sectionTitle;
  /** Header shown above this row when it is the first of a corp list. */
  public String headerTitle;
  /** Tag text shown at the head of the list on this row. */
  public String headTagText;
  /**
   * Read by getRecommendSource only for rows that are not users.
   */
  private int recommendSource;

  public void setRecommendSource(int source)
  {
    this.recommendSource = source;
  }

  /**
   * Besides type 9 rows, getPhone prefers this value for users of another corp, and writeToParcel
   * stores getPhone's result.
   */
  public void setPhone(String phone)
  {
    this.phoneNumber = phone;
  }

  public CharSequence getDisplayName()
  {
    return getDisplayName(false, false);
  }

  // ---- IContactItem members not written above, and what the search and school lists take

  /** The section of the global search the item is listed in (1 contacts, 2 chats, 3 apps, ...). */
  private int searchCategory;
  /** Which hint a hint row (-200029) shows. */
  public int hintType;
  /** The hint a limited search (by phone and the like) shows under the row. */
  public String mLimitSearchHint;
  /** Key of an outside contact that has no user yet. */
  private String extraContactKey;
  /** The urls getAvatarUrls hands out; refilled on every call. */
  protected final List<String> mAvatarUrlList = new ArrayList<>();

  public void setSearchCategory(int searchCategory)
  {
    this.searchCategory = searchCategory;
  }

  public int getSearchCategory()
  {
    return this.searchCategory;
  }

  /** All matches of the search, null when there are none. */
  public Object[] getMatchObjects()
  {
    return this.searchObjects;
  }

  /** Extra state of the row as a search result; null when it has none. */
  public ExtraInfo mExtraInfo;

  /** Extra state of a search result row. */
  public static class ExtraInfo
  {
    /** The contact can't be reached any more (left, or no longer visible). */
    public boolean unavailable;

    public boolean isUnavailable()
    {
      return this.unavailable;
    }
  }

  /** A section header row. */
  public boolean isHeaderItem()
  {
    return this.mType == 4 && this.mViewType == 0;
  }

  public boolean isHeader() { return isHeaderItem(); }

  /** The "more" row closing a section. */
  public boolean isMoreItem()
  {
    return this.mType == 4 && this.mViewType == 2;
  }

  /**
   * Anything that is not a ConversationID becomes null, which the name builders treat as no
   * conversation.
   */
  private static ConversationID asConversationId(Object data)
  {
    return data instanceof ConversationID ? (ConversationID) data : null;
  }

  /** The object the item was made from: see the constructor for each type. */
  @Override
  public Object getRawData()
  {
    switch (this.mType)
    {
    case 1:
      return this.mUser;
    case 2:
      return this.mDepartment;
    case 3:
      return this.conversationItem;
    case 5:
      return this.phoneContact;
    case 6:
      return this.collectionEntity;
    case 7:
      return this.messageItem;
    case 9:
      return this.phoneNumber;
    default:
      return null;
    }
  }

  @Override
  public Object getExtraData()
  {
    return getRawData();
  }

  @Override
  public boolean matchesData(Object data)
  {
    // Compares by the data's own equals against the row's raw object, so a null argument, or a row
    // without data, gives false.
    return data != null && data.equals(getRawData());
  }

  @Override
  public boolean isEditable()
  {
    return this.enabledState;
  }

  @Override
  public void setItemId(long itemId)
  {
    this.mItemId = itemId;
  }

  @Override
  public void setViewType(int viewType)
  {
    this.mViewType = viewType;
  }

  @Override
  public void setMobile(String mobile)
  {
    setPhone(mobile);
  }

  @Override
  public boolean isSelected()
  {
    return isSelectedState();
  }

  @Override
  public boolean isVerified()
  {
    return this.mUser != null && this.mUser.isVerfiedUser();
  }

  @Override
  public boolean isChecked()
  {
    return this.checked;
  }

  @Override
  public String getAvatarUrl()
  {
    return getHeadUrl();
  }

  /**
   * Copies getHeadUrls into a second reused list. Both lists are cleared on the next call, and
   * rows whose getHeadUrls is null yield an empty list.
   */
  public List<String> getAvatarUrls()
  {
    this.mAvatarUrlList.clear();
    List<String> urls = getHeadUrls();
    if (urls != null) {
      this.mAvatarUrlList.addAll(urls);
    }
    return this.mAvatarUrlList;
  }

  @Override
  public boolean hasAvatar()
  {
    return !TextUtils.isEmpty(getHeadUrl());
  }

  /** The address book's photo of the contact with the item's phone, else the item's head. */
  @Override
  public String getAvatarUrlFromMap(Map<String, ContactEntity> data)
  {
    // The map is keyed by getMobile, so rows without a mobile never find an entry.
    ContactEntity entity = data != null ? data.get(getMobile()) : null;
    if (entity != null) {
      return ContactEntity.getHeadUrlById(entity.contactId);
    }
    return getHeadUrl();
  }

  public String getDisplayNameFromMap(Map<String, ContactEntity> map)
  {
    return getRemarkOrContactName(map);
  }

  public String getRecommendNickName()
  {
    return StringUtil.nullToEmpty(getExtraContactRecommendDisplayName(this.mUser));
  }

  @Override
  public String getEmail()
  {
    // A non-null user must have UserInfo, because its result is read without a check. The same
    // holds for getAddress, getStatus and getStatusText.
    return this.mUser != null ? StringUtil.nullToEmpty(UserInfo.get(this.mUser).email) : "";
  }

  @Override
  public String getAddress()
  {
    return this.mUser != null ? StringUtil.nullToEmpty(UserInfo.get(this.mUser).getUserCorpAddress()) : "";
  }

  @Override
  public String getIntro()
  {
    return this.mUser != null ? StringUtil.nullToEmpty(this.mUser.getDescription()) : "";
  }

  public String getMobilePhone()
  {
    return getMobile();
  }

  @Override
  public String getJobTitle()
  {
    return getJob();
  }

  @Override
  public String getName()
  {
    CharSequence name = getDisplayName();
    return name != null ? name.toString() : "";
  }

  @Override
  public String getRemark()
  {
    return getRemarkName();
  }

  @Override
  public String getNote()
  {
    return getRemarkTag();
  }

  @Override
  public int getStatus()
  {
    return this.mUser != null ? UserInfo.get(this.mUser).getStatusId() : 0;
  }

  @Override
  public CharSequence getStatusText(boolean isUserStatus)
  {
    return this.mUser != null && isUserStatus ? UserInfo.get(this.mUser).getStatusText() : "";
  }

  /** The phone contact's tags; other items have none. */
  @Override
  public List<String> getTags()
  {
    // A null tag list from the contact becomes a new empty list, so callers never receive null.
    List<String> tags = this.phoneContact != null ? this.phoneContact.getTags() : null;
    return tags != null ? tags : new ArrayList<String>();
  }

  @Override
  public PhoneContactProxy getProxy()
  {
    // The proxy holds the contact that was current at this call and forwards only getSource to it.
    // Rows without a contact give null.
    final IPhoneContact contact = this.phoneContact;
    if (contact == null) {
      return null;
    }
    return new PhoneContactProxy()
    {
      @Override
      public int getSource()
      {
        return contact.getSource();
      }
    };
  }

  @Override
  public long getSourceId()
  {
    return this.extraId;
  }

  @Override
  public int getFlags()
  {
    return this.extraFlag;
  }

  @Override
  public int getColor()
  {
    return getSuffixColor();
  }

  /** How many matches the search found for the item. */
  @Override
  public int getCount()
  {
    // The number of match objects from the last setSearchResult call, or 0 when there are none.
    return this.searchObjects != null ? this.searchObjects.length : 0;
  }

  @Override
  public int getSortOrder()
  {
    // The cast keeps the low 32 bits. Example: 2^32 + 5 becomes 5.
    return (int) this.sortValue;
  }

  /** 0 for the root department, 1 for other departments and every other row. */
  @Override
  public int getLevel()
  {
    return isRootDepartment() ? 0 : 1;
  }

  @Override
  public long getJoinTime()
  {
    return this.firstTimestamp;
  }

  @Override
  public long getExpireTime()
  {
    return this.secondTimestamp;
  }

  @Override
  public String getDepartmentPath()
  {
    return this.mDepartment != null ? StringUtil.nullToEmpty(this.mDepartment.mParentChainName) : "";
  }

  /** The key the search results were found by; "" for rows that are not search results. */
  @Override
  public String getSearchKey()
  {
    return this.searchResult ? StringUtil.nullToEmpty(GlobalSearchFragment.getKeyword()) : "";
  }

  /** The key as searches compare it: trimmed and in lower case. */
  @Override
  public String transformKey(String input)
  {
    return StringUtil.nullToEmpty(input).trim().toLowerCase();
  }

  /** Items keep no index map of their own: the index stays as given. */
  @Override
  public int mapIndex(int index)
  {
    return index;
  }

  @Override
  public void setExtraContactKey(String key)
  {
    this.extraContactKey = key;
  }

  /** The label with its %-placeholders filled from the first numFormatArgs arguments. */
  @Override
  public void bindFormatArgs(int numFormatArgs, Object[] formatArgs)
  {
    // A null label or args, or a non-positive count, leaves the label unchanged. Since the label
    // is overwritten, a second call formats text that has already been formatted.
    if (this.label == null || formatArgs == null || numFormatArgs <= 0) {
      return;
    }
    // At most as many arguments as the array holds. Example: label "%s of %d", args ["a", 3, "x"]
    // and count 2 give "a of 3".
    Object[] args = new Object[Math.min(numFormatArgs, formatArgs.length)];
    System.arraycopy(formatArgs, 0, args, 0, args.length);
    this.label = String.format(this.label, args);
  }

  @Override
  public String getSummary()
  {
    CharSequence summary = getSubtitle(false, false);
    return summary != null ? summary.toString() : "";
  }

  public String getDescription() { return getSummary(); }

  @Override
  public String getSubtitle()
  {
    CharSequence subtitle = getSubtitle(true, false);
    return subtitle != null ? subtitle.toString() : "";
  }

  @Override
  public int getIconRes()
  {
    return getIconRes(0);
  }

  public CharSequence getSubtitle(boolean showJob)
  {
    return getSubtitle(showJob, false);
  }

  /**
   * The subtitle with the keywords marked, or else the range start..end. The subtitle always
   * carries what the item knows of its department, so forceWithDepartment changes nothing here.
   */
  public CharSequence getSubtitleWithPosition(Object keywords, int start, int end, boolean forceWithDepartment)
  {
    CharSequence text = getSubtitle(true, false);
    if (text == null) {
      return "";
    }
    // Non-empty keywords win. The range applies only without them and only when 0 <= start < end
    // <= length. Example: start 2 and end 5 on "abcdefg" color "cde".
    if (keywords instanceof CharSequence && keywords.toString().length() > 0) {
      return StringHighlighter.highlight(1, keywords.toString(), text);
    }
    if (start >= 0 && start < end && end <= text.length())
    {
      SpannableString marked = new SpannableString(text);
      marked.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(2131887107)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return marked;
    }
    return text;
  }

  public Spannable getSpannableTitle(ConversationID conversationID)
  {
    return getSearchTitle(conversationID, true);
  }

  public Spannable getSpannableSubtitle(Object keywords, boolean forceWithDepartment)
  {
    // Passing 0 and 0 means the range branch never applies, so only the keywords mark the text.
    return new SpannableString(getSubtitleWithPosition(keywords, 0, 0, forceWithDepartment));
  }

  public CharSequence getDisplayTitle(boolean withCorp)
  {
    return getDisplayName(withCorp, true);
  }

  /** The item holds the object its type needs (rows without data are always valid). */
  public boolean isValid()
  {
    // Fixed entries carry no data object, so they pass. Every other type needs the field its
    // constructor filled.
    return this.mType == 4 || getRawData() != null;
  }

  @Override
  public Spannable buildHighlightedText(Object data, boolean readOnly)
  {
    CharSequence name = getDisplayName();
    if (name == null) {
      name = "";
    }
    // A read-only call, or data that is not text, gives the plain display name. Otherwise the name
    // is highlighted by the data's text.
    if (readOnly || !(data instanceof CharSequence)) {
      return new SpannableString(name);
    }
    return new SpannableString(StringHighlighter.highlight(1, data.toString(), name));
  }

  @Override
  public Spannable buildSpannableText(Object data)
  {
    return getSearchTitle(asConversationId(data), true);
  }

  /** The name in the chat data (a ConversationID) names, from the character start on. */
  @Override
  public CharSequence formatDisplayText(Object data, int start, int cellWidth, boolean isExactWidth)
  {
    // isExactWidth is passed on as forceFullName. A start inside the text drops the characters
    // before it: for example, "Alice" with start 2 gives "ice". Any other start returns the whole
    // name.
    CharSequence text = getConversationDisplayName(asConversationId(data), true, true, isExactWidth);
    if (text == null) {
      return "";
    }
    return start > 0 && start < text.length() ? text.subSequence(start, text.length()) : text;
  }

  public CharSequence getSubtitleWithFlags(Object data, boolean needCorpInfo, boolean showExactNum, boolean isUserStatus)
  {
    // Returns the conversation display name: needCorpInfo appends the corp suffix and showExactNum
    // forces full names.
    return getConversationDisplayName(asConversationId(data), needCorpInfo, true, showExactNum);
  }

  @Override
  public CharSequence formatDisplayTextWithFlags(Object data, boolean needCorpInfo, boolean showExactNum, boolean isUserStatus) { return getSubtitleWithFlags(data, needCorpInfo, showExactNum, isUserStatus); }

  @Override
  public CharSequence getDisplayHint(boolean withVerify)
  {
    return getHintText(withVerify);
  }

  @Override
  public String getHintText(boolean withVerify)
  {
    return StringUtil.nullToEmpty(getRemarkOrDetail());
  }

  @Override
  public CharSequence getDisplaySubtitle(boolean withVerify, boolean needHideStatus)
  {
    return getSubtitle(true, false);
  }

  @Override
  public CharSequence getDisplayDetail(boolean withVerify, boolean needHideStatus)
  {
    return StringUtil.nullToEmpty(getRemarkWithDetail());
  }

  @Override
  public CharSequence getDisplaySuffix(boolean withVerify)
  {
    return getCorpLabel(false);
  }

  @Override
  public String getSuffixText(boolean withVerify)
  {
    return StringUtil.nullToEmpty(getDisplaySuffix(withVerify));
  }

  /** The last message of the chat, or the mail or message the item stands for. */
  @Override
  public Message getLastMessage()
  {
    // Conversation rows give their last message. Rows holding a message item give that message.
    // All others give the searched message, which is null outside message searches.
    if (this.mType == 3 && this.conversationItem != null)
    {
      MessageItem last = this.conversationItem.getLastMessage();
      return last != null ? last.getMessage() : null;
    }
    if (this.messageItem != null) {
      return this.messageItem.getMessage();
    }
    return getSearchedMessage();
  }

  @Override
  public long getLastMessageTime()
  {
    // The send time of the conversation's last message, or of the row's message item. 0 when there
    // is none.
    MessageItem last = this.mType == 3 && this.conversationItem != null ? this.conversationItem.getLastMessage() : this.messageItem;
    return last != null ? last.getSendTime() : 0L;
  }

  @Override
  public int getUnreadCount()
  {
    // Reports only 1 or 0, whether the conversation has unread messages, not how many.
    return this.conversationItem != null && this.conversationItem.hasUnread() ? 1 : 0;
  }

  @Override
  public boolean isMuted()
  {
    // Rows without a conversation are never muted.
    return this.conversationItem != null && this.conversationItem.isShielded();
  }
}
