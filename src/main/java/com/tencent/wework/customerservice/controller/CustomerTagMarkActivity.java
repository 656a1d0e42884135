/*
 * Shows customer tag groups in a list, lets the user toggle tags, add tags to the groupType 2
 * group and delete tags added during this visit, then either returns the selection to the caller
 * or saves it for the current user. Loading goes from loadCorpLabels to a callback, then
 * setGroupData, which merges the user's existing label ids and the caller's preselected tags into
 * selectedTags, fills mData and posts a delayed list refresh through mHandler. selectedTags, keyed
 * by tag id, is the shared state that binding reads to highlight tags and that both submit paths
 * read as the result. Before an add or delete request the label observer is removed, and mHandler
 * re-registers it 500 ms after the result arrives, so change notifications in between do not
 * reload the list.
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
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TriangleTipsView;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.UserLabelService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.model.pb.WwUserLabelid.ContactCustomerLabelId;
import com.tencent.wework.foundation.model.pb.WwUserLabelid.ContactCustomerLabelIdList;
import com.tencent.wework.foundation.observer.IUserLabelServiceObserver;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.LabelPopupHelper;
import unnamed.InputDialog;
import unnamed.DropdownMenu;
import unnamed.CustomerTagManageHelper;
import unnamed.CustomerTagManageHelper.TagSaveCallback;
import unnamed.CustomerTagManageHelper.TagDataCallback;
import unnamed.CustomerTagManageHelper.SingleGroupCallback;
import unnamed.UserInfo;

/**
 * Subclasses can override isOpWechat, setLabelIds and getSelectedLabelIds to change where existing
 * label ids are read from and written to, and the flag passed with the save request.
 */
public class CustomerTagMarkActivity extends SuperActivity {

  /**
   * Built in the constructor; it keeps only the first list it receives and ignores privateGroups
   * before passing the copy to setGroupData.
   */
  TagDataCallback corpTagCallback;

  /**
   * Static, so every instance shares it; it supplies the user's existing label ids and is the user
   * whose labels are saved.
   */
  protected static User mUser;

  private TopBarView topBar;
  private RecyclerView recyclerView;
  /**
   * Groups in display order; an adapter position is an index into this list, and the last entry
   * may be the groupType 2 group appended by getOrCreateLastGroup.
   */
  private ArrayList<CustomerCorpTagGroupItem> mData;
  /**
   * Created lazily once and reused, so removeObserver and registerLabelObserver always work on the
   * same instance.
   */
  private IUserLabelServiceObserver labelObserver;

  /**
   * Tags added during this visit; isNewlyAdded checks it, so only these get a delete popup on long
   * press.
   */
  private ArrayList<CustomerTagItem> personalTags;

  private TagGroupAdapter adapter;

  protected TagMarkParam param;

  /**
   * Keyed by tag id, so selecting a tag whose id is already present replaces the entry instead of
   * adding a second one.
   */
  HashMap<Long, CustomerTagItem> selectedTags;

  private DropdownMenu mDropdownMenu = null;

  /**
   * setGroupData runs again on every observer-driven reload; this flag limits the statistics
   * report to the first load.
   */
  private boolean statReported = false;


  /**
   * Tag count (the add entry excluded) of the add-entry group at its last bind;
   * showAddPersonalTagDialog compares it with the tag limit.
   */
  private int personalTagNum =0;

  /**
   * Options passed in through the intent; a null param behaves like returnResult false with
   * nothing preselected.
   */
  public static class TagMarkParam implements Parcelable {
    boolean allowCorpTags;
    boolean allowPersonalTags;
    boolean returnResult;
    boolean readOnly;
    /**
     * Tags marked selected when groups load, on top of the user's existing labels.
     */
    ArrayList<CustomerTagItem> selectedTags;

    boolean showAddEntry;
    /** Tags are being set on a WeChat customer. */
    boolean opWechat;

    /**
     * readOnly and opWechat are not set here and stay false unless assigned afterwards.
     */
    public TagMarkParam(boolean allowCorpTags, boolean allowPersonalTags, boolean returnResult,
                        ArrayList<CustomerTagItem> selectTags, boolean showAddEntry) {
      this.allowCorpTags = allowCorpTags;
      this.allowPersonalTags = allowPersonalTags;
      this.returnResult = returnResult;
      this.selectedTags = selectTags;

      this.showAddEntry = showAddEntry;
    }

    /**
     * Fields are read in the same order writeToParcel writes them, each boolean as one byte with
     * nonzero meaning true; changing the order in one method requires the same change in the
     * other.
     */
    protected TagMarkParam(Parcel in) {
      allowCorpTags = in.readByte() != 0;
      allowPersonalTags = in.readByte() != 0;
      returnResult = in.readByte() != 0;
      selectedTags = in.createTypedArrayList(CustomerTagItem.CREATOR);
      readOnly = in.readByte() != 0;
      showAddEntry = in.readByte() != 0;
      opWechat = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeByte((byte) (allowCorpTags ? 1 : 0));
      dest.writeByte((byte) (allowPersonalTags ? 1 : 0));
      dest.writeByte((byte) (returnResult ? 1 : 0));
      dest.writeTypedList(selectedTags);
      dest.writeByte((byte) (readOnly ? 1 : 0));
      dest.writeByte((byte) (showAddEntry ? 1 : 0));
      dest.writeByte((byte) (opWechat ? 1 : 0));
    }

    @Override
    public int describeContents() {
      return 0;
    }


    public static final Creator<TagMarkParam> CREATOR = new Creator<TagMarkParam>() {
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
   * Runs on the main looper: what 1 refreshes the list, what 2 re-adds the label observer after an
   * add or delete.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch( msg.what ) {
        case 1:
          notifyAdapter();
          break;
        case 2:
          registerLabelObserver();
          break;
        default:
          break;
      }
    }
  };

  public CustomerTagMarkActivity() {

    corpTagCallback = new TagDataCallback() {

      @Override
      public void onGroupsLoaded(List<CustomerCorpTagGroupItem> tags, List<CustomerCorpTagGroupItem> privateGroups) {
        ArrayList<CustomerCorpTagGroupItem> allList = new ArrayList<CustomerCorpTagGroupItem>();
           if(ResourceUtil.getSize(tags) > 0){
             allList.addAll(tags);
          }
        setGroupData(allList);
      }
    };
  }

  /**
   * Returns (groupIndex, tag name) pairs for selected tags whose groupId equals this group's, used
   * as the match set for the highlight Transformer. Example: group 0 with groupId 5 and selected
   * tags {11: group 5 "A", 12: group 7 "B"} gives {(0, "A")}. Matching is by name, so two tags
   * with the same name in one group are highlighted together.
   */
  private HashSet<TextViewsAutoNewLineGroup.SelectedItem> buildSelectedSet(final int groupIndex) {
    if (null == selectedTags) {
      return null;
    }

    if (selectedTags == null) {
      return null;
    }

    // mData.get throws for an index outside the list; callers pass adapter positions.
    CustomerCorpTagGroupItem group = mData.get(groupIndex);
    if (group == null) {
      return null;
    }

    HashSet<TextViewsAutoNewLineGroup.SelectedItem> set = new HashSet();

    for (CustomerTagItem item : selectedTags.values()) {
      if (item.groupId == group.groupId) {
        TextViewsAutoNewLineGroup.SelectedItem key = new TextViewsAutoNewLineGroup.SelectedItem(groupIndex, item.mTagName);
        set.add(key);
      }
    }
    return set;
  }


  /**
   * applyGroupData runs first so selectedTags is filled before the refresh is posted. Removing any
   * pending what 1 before posting a new one 50 ms later merges several loads in quick succession
   * into a single notifyDataSetChanged.
   */
  private void setGroupData(ArrayList<CustomerCorpTagGroupItem> allList) {
    applyGroupData(allList);

    // The list is refilled in place because the adapter reads mData directly.
    mData.clear();
    mData.addAll(allList);
    mHandler.removeMessages(1);
    mHandler.sendEmptyMessageDelayed(1, 50);

    // Reports the number of selected tags and the total tag count over all groups, null groups and
    // null tag lists skipped.
    if (!statReported) {
      statReported = true;
      //所有已选中标签数
      SS.reportCount(SS.EmCountReportItem.PROFILE_TAGS_ADMIN,selectedTags.size());
      int privyTagCount = 0;
      for (CustomerCorpTagGroupItem item : allList) {
        if (item == null) {
          continue;
        }
        if (item.tagList != null) {
          privyTagCount += item.tagList.size();
        }
      }
      SS.reportCount(SS.EmCountReportItem.PROFILE_TAGS_SERVICE,privyTagCount);
    }
  }

  private void applyGroupData(ArrayList<CustomerCorpTagGroupItem> allList) {

    // With no groups, both the user's labels and the caller's preselection are skipped, so
    // selectedTags keeps what it had.
    if (allList == null || allList.size() <= 0) {
      return;
    }

    // Order matters: the user's existing labels go in first and the caller's tags second, so for a
    // shared id the caller's item wins.
    collectSelectedTags(allList);

    preselectTags();
  }


  /**
   * Adds a loaded tag to selectedTags when its id is among the user's label ids; ids with no
   * matching loaded tag are dropped. Nothing is removed here, so reloads only add selections.
   */
  private void collectSelectedTags(ArrayList<CustomerCorpTagGroupItem> allList) {
    if (mUser == null || mUser.getInfo() == null || mUser.getInfo().extras == null) {
      return;
    }

    // getSelectedLabelIds already returns an empty list on any failure, so the loop below simply
    // does nothing then.
    ArrayList<ContactCustomerLabelId> list = new ArrayList<>(getSelectedLabelIds());

    HashSet<Long> selectIds = new HashSet<>();

    for (ContactCustomerLabelId label : list) {
      selectIds.add(label.labelId);
    }

    for (int i = 0; i < allList.size(); i++) {
      CustomerCorpTagGroupItem item = allList.get(i);
      if (item == null || item.tagList == null || item.tagList.size() <= 0) {
        continue;
      }
      for (CustomerTagItem tag : item.tagList) {
        if (selectIds.contains(tag.id)) {
          selectedTags.put(tag.id, tag);
        }
      }
    }
  }

  /**
   * Both callbacks reload every label, which ends in setGroupData and a refresh.
   */
  private void registerLabelObserver() {

    if (labelObserver == null) {
      labelObserver = new IUserLabelServiceObserver() {
        @Override
        public void OnPersonalLabelDataChanged() {
          loadCorpLabels();
        }

        @Override
        public void OnCorpLabelDataChanged() {
          loadCorpLabels();
        }
      };
    }
    UserLabelService.getService().AddUserLabelServiceObserver(labelObserver);
  }


  /**
   * The extra key must match the one initData reads.
   */
  public static Intent createIntent(Context context, TagMarkParam param) {
    Intent intent = new Intent(context, CustomerTagMarkActivity.class);
    intent.putExtra("tag_mark_param", param);
    return intent;
  }

  @Override
  public void bindView() {

    topBar = (TopBarView) findViewById(R.id.csw);
    recyclerView = (RecyclerView) findViewById(R.id.csu);
  }

  /**
   * All three collections are created before loadCorpLabels because its callback may write into
   * them and into selectedTags.
   */
  @Override
  public void initData(Context context, AttributeSet attrs) {

    try {
      param = getIntent().getParcelableExtra("tag_mark_param");
      mData = new ArrayList();
      personalTags = new ArrayList<>();
      selectedTags = new HashMap<>();
      loadCorpLabels();

      registerLabelObserver();
    } catch (Throwable t) {

    }
  }

  @Override
  public View initLayout(LayoutInflater inflater) {

    // The layout is set directly, so no view is returned.
    setContentView(R.layout.aqa);
    return null;
  }

  @Override
  public void initView() {

    initTopBar();
    initRecyclerView();
  }


  private void notifyAdapter() {
    adapter.notifyDataSetChanged();
  }

  private void initRecyclerView() {

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    initAdapter();
    recyclerView.setAdapter(adapter);

  }

  /**
   * Returns the last group if its groupType is 2; otherwise appends a new group with groupId 100
   * and groupType 2 and returns that. Example: mData [corp A, corp B] gets a third group appended,
   * and later calls return that same third group.
   */
  private CustomerCorpTagGroupItem getOrCreateLastGroup() {
    CustomerCorpTagGroupItem group = null;
    if (mData.size() > 0) {
      group = mData.get(mData.size() - 1);

      if (!isPersonalGroup(group)) {
        group = new CustomerCorpTagGroupItem();
        group.groupId = 100;
        group.groupType = 2;
        mData.add(group);
      }

    } else {
      group = new CustomerCorpTagGroupItem();
      group.groupId = 100;
      group.groupType = 2;
      mData.add(group);
    }
    return group;

  }

  /**
   * A customer stat of 2 loads every group through corpTagCallback; any other value loads only the
   * single personal group, wrapped in a list. Both paths end in setGroupData.
   */
  private void loadCorpLabels() {

    boolean isAdmin = CustomerServiceToolService.getService().GetMyCustomerStat() == 2;
    if (isAdmin) {
      CustomerTagManageHelper.getInstance().loadTagGroups(corpTagCallback, true);
    } else {

      CustomerTagManageHelper.getInstance().loadPersonalGroup(new SingleGroupCallback() {
        @Override
        public void onSingleGroupLoaded(CustomerCorpTagGroupItem personalGroup) {
          ArrayList<CustomerCorpTagGroupItem> allList = new ArrayList<>();
          if (personalGroup != null) {
            allList.add(personalGroup);
          }
          setGroupData(allList);
        }
      });
    }
  }

  /**
   * Puts each tag the caller passed into selectedTags by id, replacing any entry with the same id.
   */
  private void preselectTags() {
    if (param != null && param.selectedTags != null && param.selectedTags.size() > 0) {
      for (CustomerTagItem item : param.selectedTags) {
        selectedTags.put(item.id, item);

      }
    }

  }

  /**
   * Button 8 submits the selection and button 1 closes the screen without saving.
   */
  private void initTopBar() {

    String title = ResourceUtil.getString(R.string.q1_);
    topBar.setDefaultStyle(title);
    topBar.setButton(8, 0, ResourceUtil.getString(R.string.an8));
    topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
      @Override
      public void onTopBarViewButtonClicked(View view, int item) {
        switch (item) {
          case 8:
            submitResult();
            break;
          case 1:
            finish();
            break;
          default:
            break;
        }

      }
    });

  }

  /**
   * With returnResult set the selection goes back to the caller; otherwise, including when param
   * is null, it is saved for mUser.
   */
  private void submitResult() {
    if (param != null && param.returnResult) {
      returnSelectedTags();
    } else {
      saveLabelsToServer();
    }
  }

  /**
   * Stored as businessType on new tags and sent with each label id when saving.
   */
  private int getEducationIndustryFlag() {
    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      return 1;
    } else {
      return 0;
    }
  }

  /**
   * Maps a view index to a tag and updates selectedTags. With the add entry at index 0, hasHeader
   * shifts by one: tapping index 3 selects tagList[2]. The tag is reported as used on every
   * toggle, selecting or clearing; errors such as a bad index are logged and leave the selection
   * as it was.
   */
  private void onTagItemSelected(int groupIndex, int tagPosition, boolean isSelected, boolean hasHeader) {
    if (selectedTags == null) {
      selectedTags = new HashMap<>();
    }

    int dataIndex = hasHeader ? (tagPosition - 1) : tagPosition;

    try {
      CustomerCorpTagGroupItem groupItem = mData.get(groupIndex);
      if (groupItem != null) {
        CustomerTagItem tagItem = groupItem.tagList.get(dataIndex);
        if (tagItem != null) {
          long[] ids = new long[1];
          ids[0] = tagItem.id;
          UserLabelService.getService().MarkUsedLabelIds(ids, new long[0]);

          if (isSelected) {
            addSelectedTag(tagItem);

          } else {
            removeSelectedTag(tagItem);
          }
        }

      }

    } catch (Throwable t) {
      Logger.error("CustomerTagMarkActivity", "onTagItemSelect ", t.getMessage());
    }

  }

  private void addSelectedTag(CustomerTagItem tag ) {
    selectedTags.put(tag.id, tag);
  }

  private boolean isPersonalGroup(CustomerCorpTagGroupItem groupItem) {
    return groupItem != null && groupItem.groupType == 2;
  }
  private void removeSelectedTag(CustomerTagItem tag ) {
    selectedTags.remove(tag.id);
  }


  /**
   * Every group gets the same divider layout; the root view is tagged with the groupId.
   */
  private void bindGroupHolder(final RecyclerView.ViewHolder viewHolder, CustomerCorpTagGroupItem corpTagGroupItem, int groupIndex) {
    if (corpTagGroupItem == null) {
      return;
    }

    GroupViewHolder holder = (GroupViewHolder) viewHolder;
    holder.bottomDivider.setVisibility(View.VISIBLE);
    holder.topDivider.setVisibility(View.GONE);

    boolean isPersonalGroup = isPersonalGroup(corpTagGroupItem);

    String title = getGroupTitle(corpTagGroupItem, isPersonalGroup);
    holder.titleView.setText(title);
    holder.root.setTag(corpTagGroupItem.groupId);

    holder.extraView.setVisibility(View.GONE);

    bindTagGroup(holder.tagsGroup, corpTagGroupItem.tagList, isPersonalGroup, groupIndex);
  }

  /**
   * Repaints every TextView child of the group with the unselected background and text color.
   */
  private void resetTagViews(TextViewsAutoNewLineGroup group) {
    if (group != null) {
      for (int i = 0; i < group.getChildCount(); i++) {
        final View view = group.getChildAt(i);
        if (view instanceof TextView) {
          TextView child = (TextView) view;
          child.setBackground(ResourceUtil.getDrawable(R.drawable.cmt));
          child.setTextColor(ResourceUtil.getColor(R.color.acd));
        }
      }
    }
  }


  /**
   * Fills a group's tag views. When withAddEntry is true (groupType 2 groups) the add entry is
   * inserted at index 0, so each view index is one higher than its index in tagsArray.
   */
  private void bindTagGroup(final TextViewsAutoNewLineGroup group, final ArrayList<CustomerTagItem> tagsArray,
                            final boolean withAddEntry, final int groupIndex) {
    if (group == null || tagsArray == null) {
      return;
    }

    final HashSet<TextViewsAutoNewLineGroup.SelectedItem> set = buildSelectedSet(groupIndex);

    ArrayList<String> tagTextArray = new ArrayList<String>();
    for (CustomerTagItem item : tagsArray) {
      tagTextArray.add(item.mTagName);
    }

    if (withAddEntry) {
      // Counted before the add entry is inserted, so it holds tags only.
      personalTagNum = tagsArray.size();
      tagTextArray.add(0, ResourceUtil.getString(R.string.ex3));
    }


    group.setOnMultipleTVItemClickListener(new TextViewsAutoNewLineGroup.ItemClickListener() {
      @Override
      public void onItemClick(View view, int index) {
        if (view instanceof TextView) {
          TextView child = (TextView) view;

          // Tapping the add entry opens the add dialog and never changes the selection.
          if (withAddEntry && index == 0) {
            SS.reportKv(79505356, "create_privy_tags_profile", 1);
            showAddPersonalTagDialog();
            return;
          }

          // The current state comes from selectedTags by tag id, not from the view's look.
          boolean isSelected = isTagSelected(groupIndex, index, child.getText().toString(), withAddEntry);
          if (isSelected) {

            child.setBackground(ResourceUtil.getDrawable(R.drawable.cmt));
            child.setTextColor(ResourceUtil.getColor(R.color.acd));
            onTagItemSelected(groupIndex, index, false, withAddEntry);
          } else {

            // In groups without the add entry, all tags in the group are first repainted as
            // unselected before the tapped one is painted selected.
            if(!withAddEntry){
              resetTagViews(group);
            }
            child.setBackground(ResourceUtil.getDrawable(R.drawable.cky));
            child.setTextColor(ResourceUtil.getColor(R.color.aug));
            onTagItemSelected(groupIndex, index, true, withAddEntry);
          }

          // A full rebind reapplies highlighting from selectedTags through the Transformer.
          recyclerView.getAdapter().notifyDataSetChanged();
        }

      }


    });

    if (withAddEntry) {
      // Long press is set only for add-entry groups; position 0 is the add entry and is ignored,
      // and only tags added in this visit get the delete popup.
      group.setLongClickListener(new TextViewsAutoNewLineGroup.ItemLongClickListener() {

        @Override
        public void onItemLongClick(View view, final int position) {
          try {
            Logger.debug("view click:",position);
            if(position == 0){
              return;
            }
            int dataIndex = position - 1;

            // dataIndex is read again when delete is tapped, against tagsArray, which is the
            // group's own list.
            if (isNewlyAdded(tagsArray.get(dataIndex))) {
              TriangleTipsView customTipsView = (TriangleTipsView) LayoutInflater.from(CustomerTagMarkActivity.this).inflate(R.layout.a16,null);
              TextView deleteButton = customTipsView.findViewById(R.id.dcv);
              deleteButton.setText(R.string.ezq);
              customTipsView.setTriangleGravity(4);
              final PopupWindow pw = new LabelPopupHelper.LabelPopupBuilder(CustomerTagMarkActivity.this).setAnchorView(view).setContentView(customTipsView).build();
              deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  Logger.debug("view click delete:");
                  pw.dismiss();
                  deletePersonalTag(tagsArray.get(dataIndex));
                }
              });
            }

          } catch (Throwable t) {
            Logger.error("CustomerTagMarkActivity", "setLongClickListener err", t.getMessage());
          }


        }
      });
    }
    //设置默认值
    group.setTransFormater(new TextViewsAutoNewLineGroup.Transformer() {
      // A view is highlighted when (groupIndex, its text) equals an entry of the set built by
      // buildSelectedSet; a null set highlights nothing.
      @Override
      public boolean matches(TextView tv, HashSet<TextViewsAutoNewLineGroup.SelectedItem> matchSet) {
        if (tv == null) {
          return false;
        }
        String tagName = tv.getText().toString();
        TextViewsAutoNewLineGroup.SelectedItem key = new TextViewsAutoNewLineGroup.SelectedItem(groupIndex, tagName);
        if (matchSet != null) {
          for (TextViewsAutoNewLineGroup.SelectedItem item : matchSet) {
            if (item.equals(key)) {
              return true;
            }
          }
        }
        return false;
      }

      @Override
      public void transform(TextView tv) {
        tv.setTextColor(ResourceUtil.getColor(R.color.aug));
        tv.setBackground(ResourceUtil.getDrawable(R.drawable.cky));
      }
    }, set);

    // Views are set after the listeners and the Transformer, so the new views use them.
    group.setTextViews(tagTextArray);
    group.invalidate();
    group.setVisibility(View.VISIBLE);
  }

  /**
   * Looks up the tag behind a view index (shifted by one when hasHeader) and checks its id in
   * selectedTags; any lookup error or empty text counts as not selected.
   */
  private boolean isTagSelected(int groupIndex, int tagIndex, String tag, boolean hasHeader) {
    if (StringUtil.isEmpty(tag)) {
      return false;
    }

    int dataIndex = hasHeader ? (tagIndex - 1) : tagIndex;

    try {
      CustomerCorpTagGroupItem item = mData.get(groupIndex);
      CustomerTagItem tagItem = item.tagList.get(dataIndex);
      return selectedTags.containsKey(tagItem.id);
    } catch (Throwable t) {
      return false;
    }
  }


  /**
   * groupType 2 groups use a fixed resource title; other groups use their own name.
   */
  private String getGroupTitle(CustomerCorpTagGroupItem corpTagGroup, boolean isPersonalGroup) {
    if (isPersonalGroup) {
      return ResourceUtil.getString(R.string.ex5);
    }

    return corpTagGroup.name;
  }


  /**
   * Holds the views of one group row, looked up once when the row is created.
   */
  class GroupViewHolder extends RecyclerView.ViewHolder {
    View root;
    TextView titleView;
    View topDivider;
    View bottomDivider;

    TextViewsAutoNewLineGroup tagsGroup;

    View extraView;

    public GroupViewHolder(View itemView) {
      super(itemView);
      this.root = itemView;
      topDivider = this.root.findViewById(R.id.ks);
      bottomDivider = this.root.findViewById(R.id.aau);
      titleView = (TextView) this.root.findViewById(R.id.dic);
      tagsGroup = (TextViewsAutoNewLineGroup) this.root.findViewById(R.id.dqq);
      extraView = this.root.findViewById(R.id.anv);
    }
  }

  /**
   * One row per mData entry, all of one view type.
   */
  class TagGroupAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View contentView = LayoutInflater.from(CustomerTagMarkActivity.this).inflate(R.layout.aqb, null);
      GroupViewHolder holder = new GroupViewHolder(contentView);
      return holder;
    }

    @Override
    public int getItemCount() {
      return mData.size();
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder == null) {
        return;
      }
      CustomerCorpTagGroupItem viewModel = mData.get(position);
      if (viewModel.groupType == 2) {
        bindGroupHolder(holder, viewModel, position);
      } else {
        final CustomerCorpTagGroupItem corpTagGroupItem = mData.get(position);
        bindGroupHolder(holder, corpTagGroupItem, position);
      }


    }


  }

  private void initAdapter() {
    adapter = new TagGroupAdapter();
  }

  /**
   * Compares by id, so an item equal by id to one added in this visit counts as newly added.
   */
  private boolean isNewlyAdded(CustomerTagItem item) {
    for (CustomerTagItem tageItem : personalTags) {
      if (tageItem.id == item.id) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sends a delete for one tag. On success it leaves the last group, the selection and
   * personalTags; either way the observer is re-added 500 ms after the result.
   */
  private void deletePersonalTag(final CustomerTagItem tag) {

    if (tag != null) {

      SS.reportKv(79505356, "delete_privy_tag_profile", 1);

      // While removed, label-change notifications do not call loadCorpLabels during the request.
      removeObserver();
      ArrayList<CustomerTagItem> deleteList = new ArrayList<CustomerTagItem>();
      deleteList.add(tag);
      CustomerTagManageHelper.getInstance().modifyCorpLabelPerson(new ArrayList<CustomerTagItem>(), new ArrayList<CustomerTagItem>(), deleteList, new ICommonStringCallback() {
        @Override
        public void onResult(int result, String op_result) {

          if (result == 0) {
            // Removal from the lists uses equals on the same tag object that was long-pressed.
            getOrCreateLastGroup().tagList.remove(tag);
            removeSelectedTag(tag);
            personalTags.remove(tag);
            adapter.notifyDataSetChanged();
            ToastUtil.show(R.string.cx_, Toast.LENGTH_SHORT);
          } else {
            ToastUtil.show(R.string.cx9, Toast.LENGTH_SHORT);
          }

          mHandler.sendEmptyMessageDelayed(2, 500);

        }
      });
    }
  }

  /**
   * Checks the tag limit, then asks for a name. Blank input or cancel closes quietly; a name that
   * is empty after trimNameInfo or already present in the last group shows a toast. A valid name
   * is added to the groupType 2 group, selected and recorded in personalTags.
   */
  private void showAddPersonalTagDialog() {
    Logger.debug("CustomerTagMarkActivity", "personal tag num: ",personalTagNum);
    if (personalTagNum >= CustomerTagManageHelper.getInstance().getPersonalTagLimit()) {
      ToastUtil.show(R.string.chl, Toast.LENGTH_SHORT);
      return;
    }
    InputDialog dialog = DialogUtil.showInputDialog(this, ResourceUtil.getString(R.string.ex8), "", ResourceUtil.getString(R.string.ex7), ResourceUtil.getString(R.string.ex4), ResourceUtil.getString(R.string.f29), "", 1, null, new InputDialog.InputFinishListener() {
      @Override
      public boolean onInputFinish(boolean canceled, String inputText) {
        if (canceled) {
          return true;
        }

        if (StringUtil.isBlank(inputText)) {
          return true;
        }

        String info = CustomerTagManageHelper.getInstance().trimNameInfo(inputText);
        if (StringUtil.isEmpty(info)) {
          ToastUtil.showText(ResourceUtil.getString(R.string.ex_), 3);
          return true;
        }

        CustomerTagItem addItem = new CustomerTagItem();
        addItem.businessType = getEducationIndustryFlag();
        addItem.mTagName = info;

        // The duplicate check runs on the trimmed name against the last group only.
        if (isTagNameDuplicate(info)) {
          ToastUtil.showText(ResourceUtil.getString(R.string.exd), 3);
          return true;
        }

        // The observer is removed for the request and re-added 500 ms after a successful save; on
        // an error code the callback returns before re-adding it.
        removeObserver();
        CustomerTagManageHelper.getInstance().addTag(getOrCreateLastGroup(), true, addItem, new TagSaveCallback() {
          @Override
          public void onTagSaved(int errcode, boolean isMove, CustomerTagItem addedItem) {
            if (errcode != 0) {
              ToastUtil.showText(ResourceUtil.getString(R.string.exc), 3);
              return;
            }
            getOrCreateLastGroup().tagList.add(addedItem);
            addSelectedTag(addedItem);
            personalTags.add(addedItem);
            recyclerView.getAdapter().notifyDataSetChanged();

            // re-register the label observer after a short delay
            mHandler.sendEmptyMessageDelayed(2, 500);
          }
        });
        // Each path returns true, including the error toasts.
        return true;
      }
    });

    if (dialog != null) {
      // Applies the helper's input filter to the dialog's text field.
      CustomerTagManageHelper.getInstance().setFilterForInput(dialog.getInputView());
    }
  }

  private void removeObserver() {
    UserLabelService.getService().RemoveUserLabelServiceObserver(labelObserver);
  }

  /**
   * Checks only the last group in mData. Example: last group names {"VIP", "New"} and name "VIP"
   * gives true; a last group with no tags gives false.
   */
  private boolean isTagNameDuplicate(String name) {
    if (mData != null && mData.size() >= 1) {
      HashSet<String> set = new HashSet<>();
      CustomerCorpTagGroupItem item = mData.get(mData.size() - 1);
      if (item != null && item.tagList != null && item.tagList.size() > 0) {
        for (CustomerTagItem tagItem : item.tagList) {
          set.add(tagItem.mTagName);
        }
        return set.contains(name);
      }
    }
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes the observer so later label changes no longer reload this activity.
    removeObserver();

  }


  /**
   * 返回结果给上个页面
   */
  private void returnSelectedTags() {

    // The result order follows HashMap iteration, not the order tags were tapped; an empty
    // selection returns an empty list.
    Intent intent = new Intent();
    ArrayList<CustomerTagItem> result = new ArrayList<CustomerTagItem>();

    if (selectedTags != null && selectedTags.size() > 0) {
      for (CustomerTagItem item : selectedTags.values()) {
        result.add(item);
      }
    }

    intent.putExtra("extra_data_customer_tag_item_selected", result);

    CustomerTagMarkActivity.this.setResult(Activity.RESULT_OK, intent);

    finish();
  }

  /**
   * Sent with the save request; always false here.
   */
  protected boolean isOpWechat() {
    return false;
  }


  /**
   * 保存所设置的标签
   */
  private void saveLabelsToServer() {
    // Set from each selected tag's groupType (1 or 2) and used only for statistics after a
    // successful save.
    boolean isPrivyTagAdded = false;
    boolean isCorpTagAdded = false;


    // One label id entry per selected tag, carrying its corpOrVid, groupId, id and businessType.
    ContactCustomerLabelIdList labelList = new ContactCustomerLabelIdList();

    ArrayList<ContactCustomerLabelId> idItems = new ArrayList<>();

    for (CustomerTagItem item : selectedTags.values()) {
      ContactCustomerLabelId labelID = new ContactCustomerLabelId();
      labelID.corpOrVid = item.corpOrVid;
      labelID.groupId = item.groupId;
      labelID.labelId = item.id;

      labelID.businessType = item.businessType;

      if(item.groupType == 1){
        isCorpTagAdded = true ;
      }else if(item.groupType == 2){
        isPrivyTagAdded = true ;
      }


      idItems.add(labelID);
    }


    labelList.labelIds = idItems.toArray(new ContactCustomerLabelId[idItems.size()]);

    try {
      // The local user copy is updated only for a non-empty selection and when contactInfoWx
      // exists; an empty selection still goes to the request below.
      if (!ResourceUtil.isEmpty(labelList.labelIds)) {

        WwUser.User userInfo = mUser.getInfo();

        if (userInfo != null && userInfo.extras != null && userInfo.extras.contactInfoWx != null) {
          if (userInfo.extras.contactInfoWx.extras == null) {
            userInfo.extras.contactInfoWx.extras = new WwUser.UserExtras();
          }

          setLabelIds(userInfo, labelList);
          mUser.setInfo(userInfo);
        }
      }
    } catch (Exception e) {

      Logger.error("CustomerTagMarkActivity", "doMarkSelectTag e", e);
    }

    if (mUser != null) {
      final int labelCount = ResourceUtil.getLength(labelList.labelIds);
      Logger.debug("CustomerTagMarkActivity", "doMarkSelectTag lable count",labelCount,"isOpWechat",isOpWechat());

      final boolean finalIsPrivyTagAdded = isPrivyTagAdded;
      final boolean finalIsCorpTagAdded = isCorpTagAdded;

      // Sends operation 21 with the serialized label list for mUser. On success it reports
      // statistics and closes the screen; on failure it shows a toast and stays open.
      ContactService.getService().OperateContactBytes(21, MessageNano.toByteArray(labelList), mUser, 0, isOpWechat(), false, new ICommonStringCallback() {
        @Override
        public void onResult(int errCode, String errMsg) {

          Logger.debug("CustomerTagMarkActivity", "OperateContactBytes errorCode: ", errCode);
          if (errCode == 0) {
            // The non-friend count is reported only for a non-empty selection on a user from
            // another corp who is not an added contact.
            if (labelCount > 0) {
              boolean isSameCorp = IConversation.get().isSameCorp(mUser);
              if (!isSameCorp) {
                boolean isFriend = ContactService.getService().IsContactAdded(UserInfo.getContactId(mUser));
                if (!isFriend) {
                  SS.reportCount(SS.EmCountReportItem.SET_LABLE_NON_FRIEND, 1);
                }
              }
            }

            if(finalIsPrivyTagAdded){
              SS.reportKv(79505356, "label_privy_tags", 1);
            }

            if(finalIsCorpTagAdded){
              SS.reportKv(79505355, "label_corp_tags", 1);
            }
            CustomerTagMarkActivity.this.finish();
          } else {

            ToastUtil.show(R.string.ehw, Toast.LENGTH_SHORT);
          }
        }
      });
    }
  }


  /**
   * Overwrites the user's label ids with the new list; throws if userInfo.extras is null.
   */
  protected void setLabelIds(final WwUser.User userInfo, ContactCustomerLabelIdList labelList) throws NullPointerException {

    userInfo.extras.labelIds = labelList.labelIds;
  }

  /**
   * Any failure, such as a null user, info, extras or label array, is logged and yields an empty
   * list.
   */
  protected ArrayList<ContactCustomerLabelId> getSelectedLabelIds() {
    ArrayList<ContactCustomerLabelId> labelIds = new ArrayList<>();

    try {
      labelIds.addAll(Arrays.asList(mUser.getInfo().extras.labelIds));
    } catch (Exception e) {
      Logger.error("CustomerTagMarkActivity", "getUserLabelForSelected",e);
    }

    return labelIds;
  }
}
