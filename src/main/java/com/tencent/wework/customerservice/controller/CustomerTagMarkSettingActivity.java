/*
 * Screen for choosing customer tags for a contact: it loads corp and personal tag groups, lays
 * them out as RecyclerView rows, tracks picks in mSelectedTags keyed by tag id, and on save either
 * returns the picks to the caller or submits them for the static mUser. Loading runs from
 * refreshTagData through loadCallback or the personal-group callback into updateTagGroups. There
 * buildRows rebuilds mDataList, then applyGroupData seeds the selection from the user's stored
 * labels and the launch parameters. mDataList is the same list the adapter shows, so row indexes
 * double as group positions in the click handlers. Rebinds are posted through mHandler, and a
 * label-service observer that triggers reloads is detached around creating or deleting a personal
 * tag, then re-attached by a delayed message.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonListHeaderGrayView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TriangleTipsView;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.views.CustomerMarkGroupItemView;
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.UserLabelService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.foundation.observer.IUserLabelServiceObserver;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.LabelPopupHelper.LabelPopupBuilder;
import unnamed.InputDialog;
import unnamed.InputDialog.InputFinishListener;
import unnamed.DropdownMenu;
import unnamed.CustomerTagManageHelper;
import unnamed.CustomerTagManageHelper.AddTagCallback;
import unnamed.CustomerTagManageHelper.TagDataCallback;
import unnamed.CustomerTagManageHelper.TagLoadCallback;
import unnamed.UserInfo;

public class CustomerTagMarkSettingActivity extends SuperActivity
{
  /**
   * Created once by registerLabelObserver; any label change it reports reloads every group through
   * refreshTagData.
   */
  private IUserLabelServiceObserver mLabelObserver;
  private TopBarView mTopBarView;
  /**
   * Personal tags created on this screen; only these offer the delete popup on long press, and
   * they are matched by id.
   */
  private ArrayList<CustomerTagItem> mCreatedTags;
  /**
   * Guards the two count reports in updateTagGroups so they are sent once per screen rather than
   * on every reload.
   */
  private boolean mStatReported = false;
  /**
   * Read from the intent extra "tag_mark_param" in initData; when it is null, save takes the
   * submit path.
   */
  protected TagMarkParam mParam;
  /**
   * Launch options carried in the intent. writeToParcel and the Parcel constructor handle the
   * fields in one fixed order, so a new field must go in at the same spot in both or every later
   * value shifts.
   */
  public static class TagMarkParam implements Parcelable
  {
    boolean showPersonalTags;
    
    boolean showCorpTags;
    boolean allowCreate;
    ArrayList<CustomerTagItem> preselectedTags;
    boolean returnResult;
    boolean opWechat;
    
    /**
     * Leaves opWechat at false; the launchers set it after construction.
     */
    public TagMarkParam(boolean _showCorpTags, boolean _showPersonalTags, boolean _returnResult, ArrayList<CustomerTagItem> preSelectedTags, boolean _allowCreate)
    {
      showCorpTags = _showCorpTags;
      showPersonalTags = _showPersonalTags;
      returnResult = _returnResult;
      preselectedTags = preSelectedTags;
      allowCreate = _allowCreate;
    }
    
    /**
     * Must mirror writeToParcel: each boolean is one byte with non-zero read as true, the tag list
     * sits after returnResult, and opWechat and allowCreate come last.
     */
    protected TagMarkParam(Parcel in)
    {
      showCorpTags = (in.readByte() != 0);
      showPersonalTags = (in.readByte() != 0);
      returnResult = (in.readByte() != 0);
      preselectedTags = in.createTypedArrayList(CustomerTagItem.CREATOR);
      opWechat = (in.readByte() != 0);
      allowCreate = (in.readByte() != 0);
    }
    
    @Override
    public int describeContents()
    {
      return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeByte((byte) (showCorpTags ? 1 : 0));
      parcel.writeByte((byte) (showPersonalTags ? 1 : 0));
      parcel.writeByte((byte) (returnResult ? 1 : 0));
      parcel.writeTypedList(preselectedTags);
      parcel.writeByte((byte) (opWechat ? 1 : 0));
      parcel.writeByte((byte) (allowCreate ? 1 : 0));
    }
    
    
    public static final Parcelable.Creator<TagMarkParam> CREATOR =
      new Parcelable.Creator<TagMarkParam>() {
        @Override
        public TagMarkParam createFromParcel(Parcel in) {
          return new TagMarkParam(in);
        }
        
        @Override
        public TagMarkParam[] newArray(int size) {
          return new TagMarkParam[size];
        }
      };
  }
  
  /**
   * Last groups received from loading, kept so onTagFilterResult can rebuild the rows without
   * another load.
   */
  private List<CustomerCorpTagGroupItem> mCorpGroups;
  private List<CustomerCorpTagGroupItem> mPersonalGroups;
  private RecyclerView mRecyclerView;
  private DropdownMenu mDropdownMenu = null;
  private TagAdapter mAdapter;
  /**
   * Label ids returned by GetAllLabelIdsHasContact; loadLabelIdSets only adds to this set, so ids
   * from earlier loads stay.
   */
  private Set<Long> contactLabelIds = new HashSet<>();
  /**
   * Label ids from GetUsedLabelIds. Together with contactLabelIds it decides which corp tags
   * buildRows shows inline before the more row.
   */
  private Set<Long> usedLabelIds = new HashSet<>();
  /**
   * Size of the personal group's tag list at its last bind; showCreateTagDialog compares it with
   * the helper's limit.
   */
  private int personalTagCount = 0;
  /**
   * Static, so the start methods set it before the activity exists and every instance shares it;
   * the most recent launch wins.
   */
  protected static User mUser;
  /**
   * Main-thread handler: message 1 rebuilds the adapter from mDataList and message 2 re-attaches
   * the label observer. Senders of 1 remove any pending 1 first, so updates arriving within 50 ms
   * collapse into one refresh.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper())
  {
    @Override
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
        case 1:
          refreshAdapter();
          break;
        case 2:
          registerLabelObserver();
        default:
          break;
      }
    }
  };
  
  /**
   * Current picks keyed by tag id, so picking the same tag twice keeps one entry and the later put
   * replaces the earlier item.
   */
  HashMap<Long, CustomerTagItem> mSelectedTags;
  
  /**
   * Binds a group row. The view's tag holds the group's createTime, the same value
   * getSelectedItems uses to match selected tags to a group. position is the adapter index, which
   * equals the mDataList index because the adapter shares that list.
   */
  private void bindGroupItem(RecyclerView.ViewHolder holder, CustomerCorpTagGroupItem groupItem, int position)
  {
    if (null == groupItem)
    {
      return;
    }
    CustomerMarkGroupItemView groupItemView = (CustomerMarkGroupItemView) ((RootViewHolder) holder).itemView;
    groupItemView.setBottomDividerVisible(true);
    groupItemView.setTopDividerVisible(false);
    groupItemView.setGroupName(getGroupName(groupItem, isPersonalGroup(groupItem)));
    groupItemView.setTag(groupItem.createTime);
    groupItemView.setArrawIconVisibile(false);
    bindTagList(groupItemView.getTagList(), groupItem.tagList, isPersonalGroup(groupItem), position);
  }
  
  /**
   * Answers from mSelectedTags by the tag's id, not by the view text; the text only rules out
   * empty views. In a personal group the first view is the create entry, so view 3 maps to tagList
   * index 2. Any lookup failure, such as an index past the end of the list, answers false.
   */
  private boolean isTagSelected(int groupPosition, int itemPosition, String text, boolean isAdded)
  {
    if (StringUtil.isEmpty(text))
    {
      return false;
    }
    if (isAdded)
    {
      itemPosition = itemPosition - 1;
    }
    try
    {
      ArrayList<CustomerTagItem> tagList = mDataList.get(groupPosition).groupItem.tagList;
      CustomerTagItem tagItem = tagList.get(itemPosition);
      return mSelectedTags.containsKey(tagItem.id);
    }
    catch (Throwable e) {}
    return false;
  }
  
  /**
   * Fills one group's tag view and wires its listeners. For a personal group the create entry is
   * put before the tag names, so each listener subtracts one to reach tagList. For example, with
   * tags A and B the views read [create, A, B], and a press on B at position 2 maps to index 1.
   */
  private void bindTagList(TextViewsAutoNewLineGroup autoNewLineGroup, ArrayList<CustomerTagItem> tagItems, boolean isAdded, int groupPosition)
  {
    if (autoNewLineGroup == null || tagItems == null)
    {
      return;
    }
    List<String> tags = new ArrayList<>();
    for (CustomerTagItem tagItem : tagItems)
    {
      tags.add(tagItem.mTagName);
    }
    if (isAdded)
    {
      // Records the count for the limit check in showCreateTagDialog; it counts real tags only,
      // taken before the create entry is inserted.
      personalTagCount = tagItems.size();
      tags.add(0, ResourceUtil.getString(2131824709));
    }
    // Computed now for the transformer; it is null while mSelectedTags is not set.
    HashSet<TextViewsAutoNewLineGroup.SelectedItem> selectedItems = getSelectedItems(groupPosition);
    autoNewLineGroup.setOnMultipleTVItemClickListener(
            new TextViewsAutoNewLineGroup.ItemClickListener()
            {
              @Override
              public void onItemClick(View view, int position)
              {
                if (view instanceof TextView)
                {
                  TextView tv = (TextView) view;
                  // Position 0 of a personal group is the create entry, never a tag.
                  if (isAdded && position == 0)
                  {
                    SS.f(79505356, "create_privy_tags_profile", 1);
                    showCreateTagDialog();
                    return;
                  }
                  // Deselect: restores the normal look and drops the tag from mSelectedTags.
                  if (isTagSelected(groupPosition, position, tv.getText().toString(), isAdded))
                  {
                    tv.setBackground(ResourceUtil.getDrawable(2131232085));
                    tv.setTextColor(ResourceUtil.getColor(2131100816));
                    updateTagSelection(groupPosition, position, false, isAdded);
                    
                  }
                  else
                  {
                    // In corp groups every tag view in the group is returned to the normal look
                    // first. The notifyDataSetChanged below then rebinds all rows, and the
                    // transformer restyles the views from mSelectedTags.
                    if (!isAdded)
                    {
                      resetTagViews(autoNewLineGroup);
                    }
                    tv.setBackground(ResourceUtil.getDrawable(2131231999));
                    tv.setTextColor(ResourceUtil.getColor(2131101760));
                    updateTagSelection(groupPosition, position, true, isAdded);
                  }
                  // Full rebind, so the highlight in every row follows mSelectedTags.
                  mRecyclerView.getAdapter().notifyDataSetChanged();
                }
                
              }
            });
    
    // Only personal groups get the long press, and among their tags only those created on this
    // screen.
    if (isAdded)
    {
      autoNewLineGroup.setLongClickListener(
              new TextViewsAutoNewLineGroup.ItemLongClickListener()
              {
                @Override
                public void onItemLongClick(View view, final int position)
                {
                  try
                  {
                    
                    Logger.d("view click:", new Object[] {position});
                    if (position == 0)
                    {
                      return;
                    }
                    // position - 1 skips the create entry; tags loaded from the server return here
                    // without a popup.
                    if (!isNewlyCreatedTag(tagItems.get(position - 1)))
                    {
                      return;
                    }
                    LayoutInflater layoutInflater = LayoutInflater.from(CustomerTagMarkSettingActivity.this);
                    TriangleTipsView v = (TriangleTipsView) layoutInflater.inflate(2131494035, null);
                    
                    TextView deleteTV = (TextView) v.findViewById(2131304342);
                    deleteTV.setText(2131824801);
                    v.setTriangleGravity(4);
                    
                    // The delete action captures position from this press and dismisses the popup
                    // before deleting.
                    final PopupWindow popup = new LabelPopupBuilder(CustomerTagMarkSettingActivity.this).setAnchorView(view).setContentView(v).show();
                    deleteTV.setOnClickListener(new View.OnClickListener()
                    {
                      
                      @Override
                      public void onClick(View v)
                      {
                        Logger.d("view click delete:", new Object[0]);
                        popup.dismiss();
                        deleteTag(tagItems.get(position - 1));
                      }
                    });
                  }
                  catch (Throwable e)
                  {
                    // Any failure while building the popup is only logged, and the long press then
                    // does nothing.
                    Logger.t("CustomerTagMarkSettingActivity", new Object[] {"setLongClickListener err", e.getMessage()});
                  }
                  
                }
              });
    }
    // The transformer gives the selected look to each view whose SelectedItem, built from
    // groupPosition and the view's text, equals one in selectedItems. Matching here therefore
    // rests on tag names, not ids.
    autoNewLineGroup.setTransFormater(
            new TextViewsAutoNewLineGroup.Transformer()
            {
              
              @Override
              public boolean matches(TextView view, HashSet<TextViewsAutoNewLineGroup.SelectedItem> selectedItems)
              {
                if (view != null)
                {
                  String idString = view.getText().toString();
                  TextViewsAutoNewLineGroup.SelectedItem selectedItem = new TextViewsAutoNewLineGroup.SelectedItem(groupPosition, idString);
                  if (selectedItems != null)
                  {
                    for (TextViewsAutoNewLineGroup.SelectedItem item :
                            selectedItems)
                    {
                      if (item.equals(selectedItem))
                      {
                        return true;
                      }
                    }
                  }
                }
                return false;
              }
              
              @Override
              public void transform(TextView view)
              {
                view.setTextColor(ResourceUtil.getColor(2131101760));
                view.setBackground(ResourceUtil.getDrawable(2131231999));
              }
            }, selectedItems);
    autoNewLineGroup.setTextViews(tags);
    autoNewLineGroup.invalidate();
    autoNewLineGroup.setVisibility(View.VISIBLE);
  }
  
  /**
   * Builds the selected names of one group for the transformer. Every selected tag whose
   * createTime equals the group's createTime counts as a member of that group. Returns null when
   * nothing is tracked yet or the row has no group.
   */
  private HashSet<TextViewsAutoNewLineGroup.SelectedItem> getSelectedItems(int groupPosition)
  {
    if (mSelectedTags == null)
    {
      return null;
    }
    if (mSelectedTags == null)
    {
      return null;
    }
    // groupPosition is an mDataList index; spacer, title and more rows carry no group and yield
    // null here.
    CustomerCorpTagGroupItem groupItem = mDataList.get(groupPosition).groupItem;
    if (groupItem == null)
    {
      return null;
    }
    HashSet<TextViewsAutoNewLineGroup.SelectedItem> selectedItems = new HashSet<>();
    for (CustomerTagItem tagItem : mSelectedTags.values())
    {
      if (tagItem.createTime == groupItem.createTime)
      {
        
        selectedItems.add(new TextViewsAutoNewLineGroup.SelectedItem(groupPosition, tagItem.mTagName));
      }
    }
    
    return selectedItems;
  }
  
  /**
   * Each call adds the same observer instance. initData calls it once at start, and message 2
   * calls it again after removeObserver.
   */
  private void registerLabelObserver()
  {
    if (mLabelObserver == null)
    {
      mLabelObserver = new IUserLabelServiceObserver()
      {
        
        @Override
        public void OnPersonalLabelDataChanged()
        {
          refreshTagData();
        }
        
        @Override
        public void OnCorpLabelDataChanged()
        {
          refreshTagData();
        }
      };
    }
    UserLabelService.getService().AddUserLabelServiceObserver(mLabelObserver);
  }
  
  
  /**
   * Linear scan by id rather than by object identity, so a reloaded copy of a created tag still
   * counts.
   */
  private boolean isNewlyCreatedTag(CustomerTagItem tagItem)
  {
    boolean isSelectedTag = false;
    for (CustomerTagItem item : mCreatedTags)
    {
      if (item.id == tagItem.id)
      {
        isSelectedTag = true;
        break;
      }
    }
    
    return isSelectedTag;
  }
  
  /**
   * The only extra is the parcelled param; mUser travels through the static field, not the intent.
   */
  public static Intent buildIntent(Context context, TagMarkParam param)
  {
    Intent intent = new Intent(context, CustomerTagMarkSettingActivity.class);
    intent.putExtra("tag_mark_param", param);
    return intent;
  }
  
  /**
   * Personal groups always show the fixed personal section title string and ignore groupItem.name.
   */
  private String getGroupName(CustomerCorpTagGroupItem groupItem, boolean isAdded)
  {
    if (isAdded)
    {
      return ResourceUtil.getString(2131824718);
    }
    else
    {
      return groupItem.name;
    }
  }
  
  /**
   * Only changes the looks; mSelectedTags is left as it is.
   */
  private void resetTagViews(TextViewsAutoNewLineGroup autoNewLineGroup)
  {
    if (autoNewLineGroup != null)
    {
      for (int i = 0; i < autoNewLineGroup.getChildCount(); i++)
      {
        View child = autoNewLineGroup.getChildAt(i);
        if (child instanceof TextView)
        {
          TextView tv = (TextView) child;
          tv.setBackground(ResourceUtil.getDrawable(2131232085));
          tv.setTextColor(ResourceUtil.getColor(2131100816));
        }
      }
    }
  }
  
  /**
   * Merges the result from the corp tag screen: the returned list replaces all picks except those
   * with matchMode 2, which are kept. For example, picks {1 (mode 1), 9 (mode 2)} and a result of
   * {2, 3} end as {2, 3, 9}. The rows are rebuilt from the cached groups with fresh label id sets,
   * and a refresh is posted after 50 ms.
   */
  private void onTagFilterResult(Intent data)
  {
    ArrayList<CustomerTagItem> filterResult = data.getParcelableArrayListExtra("extra_data_customer_tag_item_selected");
    if (filterResult == null)
    {
      Logger.t("CustomerTagMarkSettingActivity", new Object[] {"onTagFilterResult null"});
      return;
    }
    List<CustomerTagItem> oldSelected = new ArrayList<>();
    for (CustomerTagItem item : mSelectedTags.values())
    {
      if (item.matchMode == 2)
      {
        oldSelected.add(item);
      }
    }
    mSelectedTags.clear();
    for (CustomerTagItem item : filterResult)
    {
      mSelectedTags.put(item.id, item);
    }
    if (ResourceUtil.sizeOf(oldSelected) > 0)
    {
      for (CustomerTagItem item : oldSelected)
      {
        mSelectedTags.put(item.id, item);
      }
    }
    // Reloading the id sets before rebuilding lets buildRows reconsider which corp tags are shown
    // inline.
    loadLabelIdSets();
    buildRows(mCorpGroups, mPersonalGroups);
    mHandler.removeMessages(1);
    mHandler.sendEmptyMessageDelayed(1, 50L);
  }
  
  /**
   * No subclass, request code -1, not op mode, and editing not allowed.
   */
  public static void start(Context context, User user)
  {
    startPickerWithClass(context, null, -1, user, false, false);
  }
  
  /**
   * Sets the adapter's rows to mDataList itself, not a copy, so later edits to mDataList show on
   * the next notify.
   */
  private void refreshAdapter()
  {
    mAdapter.setRows(mDataList);
    mAdapter.notifyDataSetChanged();
  }
  
  private void initRecyclerView()
  {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    initAdapter();
    mRecyclerView.setAdapter(mAdapter);
  }
  
  private void initAdapter()
  {
    mAdapter = new TagAdapter();
  }
  
  /**
   * Fills contactLabelIds and usedLabelIds from the two services. GetAllLabelIdsHasContact is
   * passed 18 when GetMyCustomerStat returns 2 and 4 otherwise. Each loop runs only when lengthOf
   * reports a positive length.
   */
  private void loadLabelIdSets()
  {
    boolean isOpenkefu = false;
    if (CustomerServiceToolService.getService().GetMyCustomerStat() == 2)
    {
      isOpenkefu = true;
    }
    
    long[] usedLabelIdsData = ContactService.getService().GetAllLabelIdsHasContact(
            isOpenkefu ? 18 : 4);
    if (ResourceUtil.lengthOf(usedLabelIdsData) > 0)
    {
      for (long id : usedLabelIdsData)
      {
        contactLabelIds.add(id);
      }
    }
    long[] usedBugPersonLabelIdsData = UserLabelService.getService().GetUsedLabelIds();
    if (ResourceUtil.lengthOf(usedBugPersonLabelIdsData) > 0)
    {
      for (long id : usedBugPersonLabelIdsData)
      {
        usedLabelIds.add(id);
      }
    }
  }
  
  /**
   * Seeds the selection only when there are groups: first the user's stored labels, then the
   * launch's preselected tags, so a preselected tag replaces a stored one with the same id.
   */
  private void applyGroupData(List<CustomerCorpTagGroupItem> groups)
  {
    if (groups == null || groups.size() <= 0)
    {
      return;
    }
    restoreUserSelection(groups);
    restorePreselected();
  }
  
  /**
   * Called on every load result. Rows are rebuilt at once but shown only when message 1 fires 50
   * ms later. The two count reports go out only on the first call: the number of picks after
   * seeding, and the summed tagList sizes of the groups buildRows returned.
   */
  private void updateTagGroups(List<CustomerCorpTagGroupItem> corgroups, List<CustomerCorpTagGroupItem> personalGroups)
  {
    List<CustomerCorpTagGroupItem> data = buildRows(corgroups, personalGroups);
    applyGroupData(data);
    mHandler.removeMessages(1);
    mHandler.sendEmptyMessageDelayed(1, 50L);
    if (!mStatReported)
    {
      mStatReported = true;
      SS.reportCount(SS.EmCountReportItem.PROFILE_TAGS_ADMIN, mSelectedTags.size());
      int allTagCount = 0;
      for (CustomerCorpTagGroupItem group : data)
      {
        if (group != null && group.tagList != null)
        {
          allTagCount += group.tagList.size();
        }
      }
      SS.reportCount(SS.EmCountReportItem.PROFILE_TAGS_SERVICE, allTagCount);
    }
  }
  
  /**
   * Needs mUser with info and extras; otherwise nothing is restored. Tags are matched by id
   * against the labels from getUserSelectedLabels, which subclasses may override, and only tags
   * present in the loaded groups become picks.
   */
  private void restoreUserSelection(List<CustomerCorpTagGroupItem> groups)
  {
    if (mUser == null 
      || mUser.getInfo() == null 
      || mUser.getInfo().extras == null)
    {
      return;
    }
    ArrayList<WwUserLabelid.ContactCustomerLabelId> originLabels = new ArrayList<>();
    originLabels.addAll(getUserSelectedLabels());
    
    HashSet<Long> labelIds = new HashSet<>();
    for (WwUserLabelid.ContactCustomerLabelId label : originLabels)
    {
      labelIds.add(label.labelId);
    }
    
    for (int i = 0; i < groups.size(); i++)
    {
      CustomerCorpTagGroupItem groupItem = groups.get(i);
      if (groupItem == null || groupItem.tagList == null || groupItem.tagList.size() <= 0)
      {
        continue;
      }
      for (CustomerTagItem item : groupItem.tagList)
      {
        if (labelIds.contains(item.id))
        {
          mSelectedTags.put(item.id, item);
        }
      }
    }
  }
  
  /**
   * Returns 0 when both id sets are empty or there are no groups, 1 as soon as any tag's id is in
   * neither set, and 2 when every tag is in at least one set. For example, with usedLabelIds {5}
   * and a group holding 5 and 6, tag 6 gives 1, and buildRows then shows only tag 5 plus the more
   * row.
   */
  private int checkTagUseState(List<CustomerCorpTagGroupItem> groups)
  {
    Logger.d("CustomerTagMarkSettingActivity", new Object[] {"checkTagUseState()",
                                                              ResourceUtil.sizeOf(usedLabelIds),
                                                              ResourceUtil.sizeOf(contactLabelIds)});
    if (ResourceUtil.isEmpty(usedLabelIds) && ResourceUtil.isEmpty(contactLabelIds))
    {
      return 0;
    }
    if (groups == null || groups.size() <= 0)
    {
      return 0;
    }
    if (ResourceUtil.sizeOf(groups) > 0)
    {
      for (CustomerCorpTagGroupItem group : groups)
      {
        for (CustomerTagItem item : group.tagList)
        {
          if (!usedLabelIds.contains(item.id) && !contactLabelIds.contains(item.id))
          {
            return 1;
          }
        }
      }
    }
    
    return 2;
  }
  
  /**
   * Passed to OperateContactBytes and logged; subclasses can override it to return true.
   */
  protected boolean isOpWechatMode()
  {
    return false;
  }
  
  /**
   * Needs a non-empty preselectedTags list; each tag is put by id, replacing any pick with the
   * same id.
   */
  private void restorePreselected()
  {
    if (!(mParam != null && mParam.preselectedTags != null && mParam.preselectedTags.size() > 0))
    {
      return;
    }
    for (CustomerTagItem item : mParam.preselectedTags)
    {
      mSelectedTags.put(item.id, item);
    }
  }
  
  /**
   * When returnResult is true the picks go back to the caller; otherwise, including when mParam is
   * null, they are written to the contact.
   */
  private void onSaveClicked()
  {
    if (mParam != null && mParam.returnResult == true)
    {
      returnSelectedTags();
    }
    else
    {
      submitLabelSelection();
    }
  }
  
  /**
   * Always finishes with RESULT_OK, even with no picks, in which case the extra is an empty list.
   * Uses the same key that onTagFilterResult reads.
   */
  private void returnSelectedTags()
  {
    Intent intent = new Intent();
    ArrayList<CustomerTagItem> result = new ArrayList<>();
    if (mSelectedTags != null && mSelectedTags.size() > 0)
    {
      for (CustomerTagItem selectedItem : mSelectedTags.values())
      {
        result.add(selectedItem);
      }
    }
    intent.putExtra("extra_data_customer_tag_item_selected", result);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }
  
  
  /**
   * Turns each pick into a ContactCustomerLabelId: corpOrVid takes the tag's groupId, groupId
   * takes its createTime and businessType its selectType. It also notes whether corp (matchMode 1)
   * or personal (matchMode 2) tags are among them. A non-empty list is written into the local copy
   * of mUser's info, and the list is then sent through OperateContactBytes. The activity finishes
   * only when the callback reports 0.
   */
  private void submitLabelSelection()
  {
    
    WwUserLabelid.ContactCustomerLabelIdList labelIdList = new WwUserLabelid.ContactCustomerLabelIdList();
    ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds = new ArrayList<>();
    boolean hasCorpTag = false;
    boolean hasPersonalTag = false;
    for (CustomerTagItem item : mSelectedTags.values())
    {
      WwUserLabelid.ContactCustomerLabelId labelId = new WwUserLabelid.ContactCustomerLabelId();
      labelId.corpOrVid = item.groupId;
      labelId.groupId = item.createTime;
      labelId.labelId = item.id;
      labelId.businessType = item.selectType;
      if (item.matchMode == 1)
      {
        hasCorpTag = true;
      }
      else if (item.matchMode == 2)
      {
        hasPersonalTag = true;
      }
      labelIds.add(labelId);
    }
    labelIdList.labelIds = labelIds.toArray(new WwUserLabelid.ContactCustomerLabelId[labelIds.size()]);
    try
    {
      if (!ResourceUtil.isArrayEmpty(labelIdList.labelIds))
      {
        WwUser.User info = mUser.getInfo();
        // The local update runs only when the info holds contactInfoWx; its extras are created if
        // absent before applyLabelIds runs.
        if (!(info == null || info.extras == null || info.extras.contactInfoWx == null))
        {
          if (info.extras.contactInfoWx.extras == null)
          {
            info.extras.contactInfoWx.extras = new WwUser.UserExtras();
          }
          applyLabelIds(info, labelIdList);
          mUser.setInfo(info);
        }
      }
      
    }
    catch (Exception e)
    {
      // A failure in the local update is only logged and does not stop the submission below.
      Logger.t("CustomerTagMarkSettingActivity", new Object[] {"doMarkSelectTag e", e});
    }
    // With no user nothing is sent and the screen stays open.
    if (mUser != null)
    {
      final int finallabelCount = ResourceUtil.arraySize(labelIdList.labelIds);
      Logger.d("CustomerTagMarkSettingActivity",
              new Object[] {"doMarkSelectTag lable count", finallabelCount, "isOpWechat", isOpWechatMode()});
      final boolean personalTagSelected = hasPersonalTag;
      final boolean corpTagSelected = hasCorpTag;
      ContactService.getService().OperateContactBytes(21, MessageNano.toByteArray(labelIdList), mUser, 0, isOpWechatMode(), false, new ICommonStringCallback()
      {
        @Override
        public void onResult(int errorCode, String jsonPBResultData)
        {
          Logger.d("CustomerTagMarkSettingActivity", new Object[] {"OperateContactBytes errorCode: ", errorCode});
          if (errorCode == 0)
          {
            // Counts a non-friend mark only when labels were set, the user is outside the current
            // corp and is not an added contact.
            if (finallabelCount > 0 && !IConversation.get().isSameCorp(mUser) && !ContactService.getService().IsContactAdded(UserInfo.getContactId(mUser)))
            {
              SS.reportCount(SS.EmCountReportItem.SET_LABLE_NON_FRIEND, 1);
            }
            if (personalTagSelected)
            {
              SS.f(79505356, "label_privy_tags", 1);
            }
            if (corpTagSelected)
            {
              SS.f(79505355, "label_corp_tags", 1);
            }
            finish();
          }
          else
          {
            // On error the screen stays open, so saving can be tried again.
            ToastUtil.showToast(2131829328, 0);
          }
        }
      });
    }
  }
  
  /**
   * Stops at the helper's personal tag limit, using personalTagCount from the last bind. The typed
   * name is trimmed by the helper and rejected when it is empty or already in the personal group;
   * otherwise it is added through addTag. The label observer is detached before that call, and
   * message 2 re-attaches it 500 ms after a successful add.
   */
  private void showCreateTagDialog()
  {
    Logger.d("CustomerTagMarkSettingActivity", new Object[] {"personal tag num: ", personalTagCount});
    if (personalTagCount >= CustomerTagManageHelper.getInstance().getPersonalTagLimit())
    {
      ToastUtil.showToast(2131825057, 0);
      return;
    }
    InputDialog dialog = DialogUtil.showInputDialog(this, ResourceUtil.getString(2131824713), "", ResourceUtil.getString(2131824712), ResourceUtil.getString(2131824710), ResourceUtil.getString(2131824711), "", 1, null, new InputFinishListener()
    {
      @Override
      public boolean onInputFinish(boolean isCanceled, String tagTxt)
      {
        if (!isCanceled && !StringUtil.isNullOrEmpty(tagTxt))
        {
          tagTxt = CustomerTagManageHelper.getInstance().trimNameInfo(tagTxt);
          if (StringUtil.isEmpty(tagTxt))
          {
            ToastUtil.showTextToast(ResourceUtil.getString(2131824720), 3);
            return true;
          }
          final CustomerTagItem tag = new CustomerTagItem();
          tag.selectType = getCorpIndustryType();
          tag.mTagName = tagTxt;
          if (isDuplicateTagName(tagTxt))
          {
            ToastUtil.showTextToast(ResourceUtil.getString(2131824717), 3);
            return true;
          }
          // While detached, label change notifications during the add do not call refreshTagData.
          removeObserver();
          
          CustomerTagManageHelper.getInstance().addTag(getPersonalGroupItem(), true, tag, new AddTagCallback()
          {
            @Override
            public void onTagAdded(int errorCode, boolean serverHasEdited, CustomerTagItem item)
            {
              if (errorCode != 0)
              {
                ToastUtil.showTextToast(ResourceUtil.getString(2131824716), 3);
              }
              else
              {
                // On success the new tag is appended to the personal group, picked, and recorded
                // as created so a long press can delete it.
                getPersonalGroupItem().tagList.add(item);
                addSelectedTag(item);
                mCreatedTags.add(item);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                mHandler.sendEmptyMessageDelayed(2, 500);
              }
            }
          });
        }
        
        return true;
      }
    });
    // The input filter is applied only when a dialog was returned.
    if (dialog != null)
    {
      CustomerTagManageHelper.getInstance().setFilterForInput(dialog.getInputView());
    }
  }
  
  /**
   * Deletes one personal tag through modifyCorpLabelPerson, passing two empty lists and the tag in
   * the third. On success the tag is removed from the group, the picks and the created list.
   * Message 2 re-attaches the observer after 500 ms whatever the result.
   */
  private void deleteTag(final CustomerTagItem tag)
  {
    if (tag == null)
    {
      return;
    }
    
    SS.f(79505356, "delete_privy_tag_profile", 1);
    removeObserver();
    ArrayList<CustomerTagItem> deletedTags = new ArrayList<>();
    deletedTags.add(tag);
    CustomerTagManageHelper.getInstance().modifyCorpLabelPerson(new ArrayList<>(), new ArrayList<>(), deletedTags, new ICommonStringCallback()
    {
      @Override
      public void onResult(int ret, String msg)
      {
        if (ret == 0)
        {
          getPersonalGroupItem().tagList.remove(tag);
          removeSelectedTag(tag);
          mCreatedTags.remove(tag);
          mAdapter.notifyDataSetChanged();
          ToastUtil.showToast(2131823829, 0);
        }
        else
        {
          ToastUtil.showToast(2131823828, 0);
        }
        mHandler.sendEmptyMessageDelayed(2, 500);
      }
    });
  }
  
  
  /**
   * Button 1 leaves without saving; button 8 is the save button added here.
   */
  private void initTopBar()
  {
    String title = ResourceUtil.getString(2131825079);
    mTopBarView.setDefaultStyle(title);
    mTopBarView.setButton(8, 0, ResourceUtil.getString(2131823994));
    mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener()
    {
      @Override
      public void onTopBarViewButtonClicked(View view, int button)
      {
        switch (button)
        {
          case 1:
            finish();
            break;
          case 8:
            onSaveClicked();
            break;
          default:
            break;
        }
      }
    });
  }
  
  /**
   * 1 for an education-industry corp, else 0; stored as a new tag's selectType, which submission
   * sends as businessType.
   */
  private int getCorpIndustryType()
  {
    boolean isEducationIndustry = IEnterpriseMgr.get().isCurrentCorpEducationIndustry();
    return isEducationIndustry ? 1 : 0;
  }
  
  /**
   * Uses the same position mapping as isTagSelected. Every toggle, on or off, reports the tag to
   * MarkUsedLabelIds before changing mSelectedTags. A bad index is caught and logged.
   */
  private void updateTagSelection(int groupPosition, int itemPosition, boolean isSelected, boolean isAdded)
  {
    if (mSelectedTags == null)
    {
      mSelectedTags = new HashMap<>();
    }
    if (isAdded)
    {
      itemPosition = itemPosition - 1;
    }
    try
    {
      CustomerCorpTagGroupItem groupItem = mDataList.get(groupPosition).groupItem;
      if (groupItem != null)
      {
        CustomerTagItem tagItem = groupItem.tagList.get(itemPosition);
        if (tagItem != null)
        {
          UserLabelService.getService().MarkUsedLabelIds(new long[] {tagItem.id}, new long[] {});
          if (isSelected)
          {
            mSelectedTags.put(tagItem.id, tagItem);
          }
          else
          {
            removeSelectedTag(tagItem);
          }
        }
      }
    }
    catch (Throwable e)
    {
      Logger.t("CustomerTagMarkSettingActivity", new Object[] {"onTagItemSelect ", e.getMessage()});
    }
  }
  
  private void removeSelectedTag(CustomerTagItem tagItem)
  {
    mSelectedTags.remove(tagItem.id);
  }
  
  private void addSelectedTag(CustomerTagItem tagItem)
  {
    mSelectedTags.put(tagItem.id, tagItem);
  }
  
  /**
   * groupType 2 marks a personal group.
   */
  private boolean isPersonalGroup(CustomerCorpTagGroupItem groupItem)
  {
    if (null == groupItem || groupItem.groupType != 2)
    {
      return false;
    }
    return true;
  }
  
  /**
   * Treats the last row's group as the personal group. When the list is empty or the last row is
   * not personal, a new personal group (createTime 100, groupType 2) is appended to mDataList and
   * returned, so callers always get a group.
   */
  private CustomerCorpTagGroupItem getPersonalGroupItem()
  {
    CustomerCorpTagGroupItem item;
    if (ResourceUtil.sizeOf(mDataList) > 0)
    {
      item = mDataList.get(mDataList.size() - 1).groupItem;
      if (!isPersonalGroup(item))
      {
        item = new CustomerCorpTagGroupItem();
        item.createTime = 100L;
        item.groupType = 2;
        mDataList.add(new TagRow(item));
      }
    }
    else
    {
      item = new CustomerCorpTagGroupItem();
      item.createTime = 100L;
      item.groupType = 2;
      mDataList.add(new TagRow(item));
    }
    
    return item;
  }
  /**
   * Rows shown by TagAdapter, shared by reference; buildRows clears it and refills it in section
   * order.
   */
  List<TagRow> mDataList = new ArrayList<>();
  /**
   * Receives both group lists from loadAllTagGroups and caches them for onTagFilterResult.
   */
  TagDataCallback loadCallback = new TagDataCallback()
  {
    @Override
    public void onTagGroupsLoaded(List<CustomerCorpTagGroupItem> corpGroups, List<CustomerCorpTagGroupItem> personalGroups)
    {
      mCorpGroups = corpGroups;
      mPersonalGroups = personalGroups;
      updateTagGroups(corpGroups, personalGroups);
    }
  };
  
  /**
   * Rebuilds mDataList. For corp groups it adds a spacer (3), a title (2) and the group rows (0),
   * then a more row (1) when checkTagUseState returns 1. For personal groups it adds another
   * spacer, title and their rows. An empty or null list adds no section. The returned flat group
   * list feeds applyGroupData and the count report.
   */
  private List<CustomerCorpTagGroupItem> buildRows(List<CustomerCorpTagGroupItem> corpGroups, List<CustomerCorpTagGroupItem> personalGroups)
  {
    List<CustomerCorpTagGroupItem> data = new ArrayList<>();
    if (ResourceUtil.sizeOf(corpGroups) > 0)//有企业标签数据
    {
      data.addAll(corpGroups);
    }
    if (ResourceUtil.sizeOf(personalGroups) > 0)//有用户添加标签
    {
      data.addAll(personalGroups);
    }
    mDataList.clear();
    if (ResourceUtil.sizeOf(corpGroups) > 0)//有企业标签数据
    {
      data.addAll(corpGroups);
      TagRow spaceItem = new TagRow(null);
      spaceItem.setViewType(3);
      mDataList.add(spaceItem);
      
      TagRow titleItem = new TagRow(null);
      titleItem.setViewType(2);
      titleItem.setTitle(ResourceUtil.getString(2131824806));
      mDataList.add(titleItem);
      
      int state = checkTagUseState(corpGroups);
      if (state == 1)
      {
        // Only corp tags found in usedLabelIds or contactLabelIds are shown inline; the rest are
        // reached through the more row.
        List<CustomerCorpTagGroupItem> filterGroupItems = filterUsedTags(corpGroups);
        for (CustomerCorpTagGroupItem item :
                filterGroupItems)
        {
          TagRow row = new TagRow(item);
          row.setViewType(0);
          mDataList.add(row);
        }
        TagRow moreItem = new TagRow(null);
        moreItem.setViewType(1);
        mDataList.add(moreItem);
      }
      else
      {
        for (CustomerCorpTagGroupItem item :
                corpGroups)
        {
          TagRow row = new TagRow(item);
          row.setViewType(0);
          mDataList.add(row);
        }
      }
    }
    if (ResourceUtil.sizeOf(personalGroups) > 0)//有用户添加标签
    {
      data.addAll(personalGroups);
      TagRow spaceItem = new TagRow(null);
      spaceItem.setViewType(3);
      mDataList.add(spaceItem);
      TagRow titleItem = new TagRow(null);
      titleItem.setViewType(2);
      titleItem.setTitle(ResourceUtil.getString(2131824718));
      mDataList.add(titleItem);
      for (CustomerCorpTagGroupItem item : personalGroups)
      {
        TagRow row = new TagRow(item);
        row.setViewType(0);
        mDataList.add(row);
      }
    }
    return data;
  }
  
  /**
   * When GetMyCustomerStat returns 2, both corp and personal groups are loaded. Otherwise only the
   * personal group is loaded and rows are built with an empty corp list. Both paths end in
   * updateTagGroups.
   */
  private void refreshTagData()
  {
    boolean isOpenkefu = false;
    if (CustomerServiceToolService.getService().GetMyCustomerStat() == 2)
    {
      isOpenkefu = true;
    }
    if (isOpenkefu)
    {
      CustomerTagManageHelper.getInstance().loadAllTagGroups(loadCallback, true);
    }
    else
    {
      CustomerTagManageHelper.getInstance().loadPersonalTagGroup(new TagLoadCallback()
      {
        @Override
        public void onPersonalGroupLoaded(CustomerCorpTagGroupItem groupItem)
        {
          List<CustomerCorpTagGroupItem> personalGroups = new ArrayList<>();
          // A null group leaves the personal list empty, so no personal section is built.
          if (groupItem != null)
          {
            personalGroups.add(groupItem);
          }
          mPersonalGroups = personalGroups;
          updateTagGroups(new ArrayList<CustomerCorpTagGroupItem>(), personalGroups);
        }
      });
    }
  }
  
  /**
   * One adapter row: a group, or a row with a null group for the spacer, title and more types.
   */
  class TagRow
  {
    private CustomerCorpTagGroupItem groupItem;
    private String title = "";
    // 0: tag group, 1: entry to all corp tags, 2: section title, 3: spacer
    private int viewType = 0;
    
    TagRow(CustomerCorpTagGroupItem _groupItem)
    {
      groupItem = _groupItem;
    }
    
    public void setViewType(int type)
    {
      viewType = type;
    }
    
    public int getViewType()
    {
      return viewType;
    }
    
    public String getTitle()
    {
      return title;
    }
    
    public void setTitle(String title)
    {
      this.title = title;
    }
  }
  
  /**
   * View types follow TagRow: 0 group, 1 more entry, 2 section title, 3 spacer. Type 0 is also
   * used for positions without a row, and onCreateViewHolder builds a group view for any unlisted
   * type.
   */
  class TagAdapter extends RecyclerView.Adapter
  {
    List<TagRow> rows = new ArrayList<>();
    
    public void setRows(List<TagRow> rows)
    {
      this.rows = rows;
    }
    
    /**
     * Returns null outside 0..size-1 instead of throwing.
     */
    public TagRow getRowAt(int position)
    {
      if (position >= 0 && position < getItemCount())
      {
        return rows.get(position);
      }
      return null;
    }
    
    @Override
    public int getItemCount()
    {
      return rows.size();
    }
    
    @Override
    public int getItemViewType(int position)
    {
      TagRow row = getRowAt(position);
      return row != null ? row.getViewType() : 0;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
      if (null == holder)
      {
        return;
      }
      TagRow tagRow = getRowAt(position);
      if (tagRow == null)
      {
        return;
      }
      // The more row opens the corp tag screen, passing only picks with matchMode 1 and asking for
      // a result on request code 1, which onActivityResult hands to onTagFilterResult.
      if (tagRow.getViewType() == 1)
      {
        CommonListItemView itemView = (CommonListItemView) holder.itemView;
        itemView.setExtraImageVisible(false);
        itemView.setMainInfo(ResourceUtil.getString(2131824708));
        itemView.setDetailInfo("");
        itemView.setHeadPhotoVisibility(View.GONE);
        itemView.setCheckStateVisible(true, false);
        itemView.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            CustomerTagMarkActivity.TagMarkParam param = new CustomerTagMarkActivity.TagMarkParam(true, true, false, null, mParam.allowCreate);
            param.opWechat = false;
            param.returnResult = true;
            ArrayList<CustomerTagItem> selectedItems = new ArrayList<>();
            for (CustomerTagItem item : mSelectedTags.values())
            {
              if (item.matchMode == 1)
              {
                selectedItems.add(item);
              }
            }
            param.selectedTags = selectedItems;
            Intent intent = CustomerTagMarkActivity.createIntent(CustomerTagMarkSettingActivity.this, param);
            ResourceUtil.startActivityForResult(CustomerTagMarkSettingActivity.this, 1, intent);
          }
        });
      }
      else if (tagRow.getViewType() == 2)
      {
        CommonListHeaderGrayView itemView = (CommonListHeaderGrayView) holder.itemView;
        itemView.setTitle(tagRow.getTitle());
        itemView.setBackgroundColor(ResourceUtil.getColor(2131100759));
      }
      else if (tagRow.getViewType() == 3)
      {
        TextView itemView = (TextView) holder.itemView;
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131166410)));
        itemView.setBackgroundColor(ResourceUtil.getColor(2131100759));
      }
      else
      {
        // Both group types bind the same way, since bindGroupItem checks isPersonalGroup itself.
        CustomerCorpTagGroupItem item = tagRow.groupItem;
        if (item.groupType == 2)
        {
          CustomerTagMarkSettingActivity.this.bindGroupItem(holder, item, position);
        }
        else
        {
          CustomerTagMarkSettingActivity.this.bindGroupItem(holder, item, position);
        }
      }
    }
    
    /**
     * Views are created in code per type; each holder keeps its view as itemView, which the bind
     * code casts back by type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType)
    {
      if (itemViewType == 1) // more
      {
        CommonListItemView itemView = new CommonListItemView(CustomerTagMarkSettingActivity.this, null, false);
        return new RootViewHolder(itemView);
      }
      else if (itemViewType == 2)
      {
        CommonListHeaderGrayView itemView = new CommonListHeaderGrayView(CustomerTagMarkSettingActivity.this);
        return new RootViewHolder(itemView);
      }
      else if (itemViewType == 3)
      {
        ConfigurableTextView itemView = new ConfigurableTextView(CustomerTagMarkSettingActivity.this);
        return new RootViewHolder(itemView);
      }
      else
      {
        CustomerMarkGroupItemView itemView = new CustomerMarkGroupItemView(CustomerTagMarkSettingActivity.this);
        return new RootViewHolder(itemView);
      }
    }
  }
  
  class RootViewHolder extends RecyclerView.ViewHolder
  {
    View root;
    
    public RootViewHolder(View itemView)
    {
      super(itemView);
      root = itemView;
    }
    
  }
  
  /**
   * Checks only the group of the last row, which is the personal group once personal groups are
   * present; names compare as exact strings.
   */
  private boolean isDuplicateTagName(String tagTxt)
  {
    if (ResourceUtil.isEmpty(mDataList))
    {
      return false;
    }
    HashSet<String> tagNameSet = new HashSet<String>();
    CustomerCorpTagGroupItem personalGroup = mDataList.get(mDataList.size() - 1).groupItem;
    if (personalGroup != null && personalGroup.tagList != null && personalGroup.tagList.size() > 1)
    {
      for (CustomerTagItem item :
              personalGroup.tagList)
      {
        tagNameSet.add(item.mTagName);
      }
      return tagNameSet.contains(tagTxt);
    }
    return false;
  }
  
  /**
   * Stores the picks as the user's labels; subclasses can override it to write elsewhere. A
   * missing info.extras throws NullPointerException, which submitLabelSelection catches.
   */
  protected void applyLabelIds(WwUser.User info, WwUserLabelid.ContactCustomerLabelIdList labelIdList)
          throws NullPointerException
  {
    info.extras.labelIds = labelIdList.labelIds;
  }
  
  /**
   * Reads mUser's stored labels; any failure, such as a missing info, extras or array, is logged
   * and yields an empty list.
   */
  protected ArrayList<WwUserLabelid.ContactCustomerLabelId> getUserSelectedLabels()
  {
    ArrayList<WwUserLabelid.ContactCustomerLabelId> userSelectedLabels = new ArrayList<>();
    try
    {
      userSelectedLabels.addAll(Arrays.asList(mUser.getInfo().extras.labelIds));
    }
    catch (Exception e)
    {
      Logger.t("CustomerTagMarkSettingActivity", new Object[] {"getUserLabelForSelected", e});
    }
    return userSelectedLabels;
  }
  
  /**
   * Keeps in each group only the tags whose id is in usedLabelIds or contactLabelIds. The group's
   * fields are copied into a new group object so the loaded groups stay unchanged, and groups left
   * without tags are dropped. When both id sets are empty or the input is empty, the input list
   * itself is returned.
   */
  protected List<CustomerCorpTagGroupItem> filterUsedTags(final List<CustomerCorpTagGroupItem> userSelectedLabels)
  {
    if (!((ResourceUtil.isEmpty(usedLabelIds) && ResourceUtil.isEmpty(contactLabelIds)) || userSelectedLabels == null || userSelectedLabels.size() <= 0))
    {
      List<CustomerCorpTagGroupItem> fileterResult = new ArrayList<>();
      for (CustomerCorpTagGroupItem groupItem : userSelectedLabels)
      {
        boolean hasData = false;
        CustomerCorpTagGroupItem noDataGroupItem = new CustomerCorpTagGroupItem();
        noDataGroupItem.createTime = groupItem.createTime;
        noDataGroupItem.groupId = groupItem.groupId;
        noDataGroupItem.tagCount = groupItem.tagCount;
        noDataGroupItem.sortOrder = groupItem.sortOrder;
        noDataGroupItem.groupType = groupItem.groupType;
        noDataGroupItem.name = groupItem.name;
        noDataGroupItem.status = groupItem.status;
        noDataGroupItem.tagList = new ArrayList<>();
        for (CustomerTagItem tagItem : groupItem.tagList)
        {
          if (!usedLabelIds.contains(tagItem.id) && !contactLabelIds.contains(tagItem.id))
          {
          }
          else
          {
            noDataGroupItem.tagList.add(tagItem);
            hasData = true;
          }
        }
        if (hasData)
        {
          fileterResult.add(noDataGroupItem);
        }
      }
      
      return fileterResult;
    }
    return userSelectedLabels;
  }
  
  @Override
  public void bindView()
  {
    mTopBarView = (TopBarView) findViewById(2131304619);
    mRecyclerView = (RecyclerView) findViewById(2131304267);
  }
  
  /**
   * Reads the param, creates the selection containers, fills the id sets and starts the first
   * load, then registers the observer.
   */
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    try
    {
      mParam = getIntent().getParcelableExtra("tag_mark_param");
      mCreatedTags = new ArrayList<>();
      mSelectedTags = new HashMap<>();
      loadLabelIdSets();
      refreshTagData();
      registerLabelObserver();
    }
    catch (Throwable e)
    {
    }
  }
  
  /**
   * Sets the content view itself and returns null.
   */
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    int layoutId = 2131494031;
    setContentView(layoutId);
    View contentView = null;
    return contentView;
  }
  
  @Override
  public void initView()
  {
    initTopBar();
    initRecyclerView();
  }
  
  /**
   * Handles only request code 1 with RESULT_OK and data; that request comes from the more row.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.d("CustomerTagMarkSettingActivity", new Object[] {"onActivityResult()", requestCode, resultCode});
    if (requestCode == 1 && resultCode == RESULT_OK && data != null)
    {
      onTagFilterResult(data);
    }
  }
  
  /**
   * Detaches the label observer when the screen is destroyed.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    removeObserver();
  }
  
  private void removeObserver()
  {
    UserLabelService.getService().RemoveUserLabelServiceObserver(mLabelObserver);
  }
  
  /**
   * Lets the caller choose the sections, result mode and preselected tags. allowCreate is false,
   * and mUser is set before launching.
   */
  public static void startPickerForResult(Activity activity, boolean showCorpTags, boolean showPersonalTags, boolean returnResult, ArrayList<CustomerTagItem> preSelectedTags, User user, int requestCode)
  {
    TagMarkParam param = new TagMarkParam(showCorpTags, showPersonalTags, returnResult, preSelectedTags, false);
    CustomerTagMarkSettingActivity.mUser = user;
    activity.startActivityForResult(buildIntent(activity, param),
            requestCode);
  }
  
  
  /**
   * Shows both sections in submit mode; isOp goes into opWechat and allowEdit into allowCreate.
   */
  public static void startPickerWithContext(Context context, int requestCode, User user,
                                            boolean isOp, boolean allowEdit)
  {
    TagMarkParam param = new TagMarkParam(true, true, false, null, allowEdit);
    param.opWechat = isOp;
    CustomerTagMarkSettingActivity.mUser = user;
    ResourceUtil.startActivityForResult(context, requestCode,
            buildIntent(context, param));
  }
  
  /**
   * Like startPickerWithContext, but a non-null cls replaces the target class, so a subclass runs
   * with the same param.
   */
  public static void startPickerWithClass(Context context,
                                          Class<? extends CustomerTagMarkSettingActivity> cls, int requestCode,
                                          User user, boolean isOp, boolean allowEdit)
  {
    TagMarkParam param = new TagMarkParam(true, true, false, null, allowEdit);
    param.opWechat = isOp;
    CustomerTagMarkSettingActivity.mUser = user;
    Intent intent = buildIntent(context, param);
    if (cls != null)
    {
      intent.setClass(context, cls);
    }
    ResourceUtil.startActivityForResult(context, requestCode, intent);
  }
}
