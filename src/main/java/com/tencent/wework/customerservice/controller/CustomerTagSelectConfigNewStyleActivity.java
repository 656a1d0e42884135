/*
 * Shows customer tags grouped in a vertical list, lets the user toggle any number of them, and
 * returns the chosen tags to the caller. initData reads the launch extras, loads an optional
 * whitelist of label ids, registers for label-change events and requests the groups. Each group
 * result is merged, filtered into mData and redrawn after a short debounce on the main thread. The
 * selection lives in selectedTags, keyed by tag id, while tagGroupIndex records which row each
 * selected tag belongs to, so the summary can be ordered and grouped. Each tap updates both maps
 * and rebuilds the summary line; confirming returns the sorted selection with RESULT_OK.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.UserLabelService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.observer.IUserLabelServiceObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.CustomerCorpTagGroupCallback;
import unnamed.CustomerTagManageHelper;
import unnamed.CustomerTagManageHelper.TagGroupListener;
import unnamed.CompactArrayMap;

/**
 * 客户标签筛选页：按分组展示标签，支持多选
 */
public class CustomerTagSelectConfigNewStyleActivity extends SuperActivity {

    private TopBarView topBar;
    private RecyclerView groupList;
    private EmptyViewStub mEmptyView;
    private GroupAdapter adapter;
    private IUserLabelServiceObserver labelObserver;
    private boolean dataLoaded = false;
    /**
     * Launch options read in initData; containsSelfTag decides whether personal tag groups are
     * requested along with corporate ones.
     */
    boolean containsSelfTag = false;
    boolean containsCorpTag = true;
    int filterScene = 0;
    /**
     * When true the summary groups tag names per row; when false it joins all names into one list.
     */
    boolean filterAndRelation = true;

    /**
     * Parsed whitelist of label ids for the current scene; it stays null when the service returns
     * no bytes or parsing fails, and filterByLabels then passes groups through unfiltered.
     */
    private WwCustomer.CustomerGetFilterLabelResult filterResult;

    private TextView confirmButton;
    private TextView summaryText;
    private ImageView clearButton;
    /** 用户已经选中的标签列表 */
    CompactArrayMap<Long, CustomerTagItem> selectedTags;
    /** 标签所属的一级分组索引， key=标签Id */
    HashMap<Long, Integer> tagGroupIndex;
    private View summaryLayout;

    /**
     * 为TagGroup放置了哪些SelectedItem回显到界面上
     * 参考UI根据groupList index匹配SelectedItem
     */
    private HashSet<TextViewsAutoNewLineGroup.SelectedItem> buildSelectedTagSet(int groupPosition) {
        if (selectedTags == null) {
            return null;
        }
        if (selectedTags == null) {
            return null;
        }
        // Pairs use the row position, not the group id, so a highlight can only match TextViews of
        // this row.
        CustomerCorpTagGroupItem tagGroupItem = mData.get(groupPosition);
        if (tagGroupItem == null) {
            return null;
        }
        // Each selected tag whose groupId equals this row's group becomes a (row position, name)
        // pair. The loop also stores that row position in tagGroupIndex, which gives tags seeded
        // from the intent an index once their row has been bound.
        HashSet<TextViewsAutoNewLineGroup.SelectedItem> itemSet = new HashSet<>();
        for (CustomerTagItem tagItem : selectedTags.values()) {
            if (tagItem.groupId == tagGroupItem.groupId) {
                TextViewsAutoNewLineGroup.SelectedItem selectedItem = new TextViewsAutoNewLineGroup.SelectedItem(groupPosition, tagItem.mTagName);
                itemSet.add(selectedItem);
                if (tagGroupIndex != null) {
                    tagGroupIndex.put(tagItem.id, groupPosition);
                }
            }
        }
        return itemSet;

    }

    /**
     * Fetches the serialized label filter for the scene and parses it into filterResult. Null or
     * empty bytes leave the field untouched, and a parse error is only logged.
     */
    private void loadFilterLabels(int scene) {
        byte[] data = CustomerServiceToolService.getService().GetFilterLabelIdsByScene(scene);
        if (data != null && data.length > 0) {
            try {
                filterResult = WwCustomer.CustomerGetFilterLabelResult.parseFrom(data);
            } catch (Throwable th) {
                Logger.log("CustomerTagSelectConfigNewStyleActivity", "prepareFilteredTagItemId err", th.getMessage());
            }
        }
    }

    // In
    private static final String IN_INIT_SELECTED_TAGS = "init_selected_tags";
    /**
     * Intent extra keys; initData reads them back with defaults false, false, 0 and true
     * respectively.
     */
    private static final String IS_CONTAINS_SELF_TAG = "is_contains_self_tag";
    private static final String IS_CONTAINS_CORP_TAG = "is_contains_corp_tag";
    private static final String IN_TAG_FILTER_SCENE = "tag_filter_scene";
    private static final String IN_TAG_FILTER_AND_RELATION = "tag_filter_and_relation";

    /**
     * Out
     */
    private static final String OUT_CUSTOMER_TAG_ITEM_SELECTED = "extra_data_customer_tag_item_selected";

    /**
     * Rows shown by the adapter; created once in initData and refilled in place by
     * tagGroupListener, so the adapter always reads this same list.
     */
    ArrayList<CustomerCorpTagGroupItem> mData;


    /**
     * Convenience overload that selects the AND relation, meaning filterAndRelation is true.
     */
    public static Intent createIntent(Context context, ArrayList<CustomerTagItem> customerTagItems,
                                      boolean isContainsSelfTag, boolean isContainsCorpTag, int filterScene) {
        return createIntent(context, customerTagItems, isContainsSelfTag, isContainsCorpTag, filterScene, true);
    }

    public static Intent createIntent(Context context, ArrayList<CustomerTagItem> customerTagItems,
                                      boolean isContainsSelfTag, boolean isContainsCorpTag, int filterScene, boolean filterAndRelation) {
        Intent intent = new Intent(context, CustomerTagSelectConfigNewStyleActivity.class);
        // The tag list is written only when non-null; the flags, scene and relation are always written.
        if (customerTagItems != null) {
            intent.putExtra(IN_INIT_SELECTED_TAGS, customerTagItems);
        }
        intent.putExtra(IS_CONTAINS_SELF_TAG, isContainsSelfTag);
        intent.putExtra(IS_CONTAINS_CORP_TAG, isContainsCorpTag);
        intent.putExtra(IN_TAG_FILTER_SCENE, filterScene);
        intent.putExtra(IN_TAG_FILTER_AND_RELATION, filterAndRelation);
        return intent;
    }




    /**
     * 绑定标签分组
     */
    private void bindTagGroup(TextViewsAutoNewLineGroup tagGroup, ArrayList<CustomerTagItem> tagItems,
                              boolean isCorpTagGroup, int itemPosition) {
        // Nothing is rebound for a null group view or an empty tag list.
        if (tagGroup == null || tagItems == null || tagItems.size() <= 0) {
            return;
        }

        ArrayList<String> tagName = new ArrayList<>();

        for (CustomerTagItem tagItem : tagItems) {
            tagName.add(tagItem.mTagName);
        }

        // A tap toggles the tag: the current state comes from selectedTags via the tag's position
        // in mData, the style is flipped at once, and onTagSelectChanged then updates the maps and
        // the summary.
        tagGroup.setOnMultipleTVItemClickListener(new TextViewsAutoNewLineGroup.ItemClickListener() {
            @Override
            public void onItemClick(View v, int itemPositionInGroup) {
                if (v instanceof TextView) {
                    TextView textView = (TextView) v;

                    // 如果当前是被选中的，则还原为未被选中样式
                    if (isTagSelected(itemPosition, itemPositionInGroup, textView.getText().toString(), isCorpTagGroup)) {
                        textView.setBackground(ResourceUtil.getDrawable(R.drawable.bg_tag_select_transparent_with_round));
                        textView.setTextColor(ResourceUtil.getColor(R.color.p_m));
                        onTagSelectChanged(itemPosition, itemPositionInGroup, false, isCorpTagGroup);
                    }
                    // 当前未被选中，则更新为被选中样式
                    else {
                        textView.setBackground(ResourceUtil.getDrawable(R.drawable.bg_tag_text_btn_transparent_with_round));
                        textView.setTextColor(ResourceUtil.getColor(R.color.p_s));
                        onTagSelectChanged(itemPosition, itemPositionInGroup, true, isCorpTagGroup);
                    }
                }

            }
        });

        // Example: if tags named X and Y of this row are selected, itemSet holds (itemPosition, X)
        // and (itemPosition, Y), and the transformer's matches picks just those two TextViews for
        // transform.
        HashSet<TextViewsAutoNewLineGroup.SelectedItem> itemSet = buildSelectedTagSet(itemPosition);
        tagGroup.setTransFormater(new TextViewsAutoNewLineGroup.Transformer() {
            @Override
            public boolean matches(TextView tv, HashSet<TextViewsAutoNewLineGroup.SelectedItem> items) {
                if (tv == null) {
                    return  false;
                }
                String itemName = tv.getText().toString();
                // 查找思路：在grouplist里找对应的tag，得到groupItem + tagItem
                // 在元素集合里比对所有的groupIndex + label name
                TextViewsAutoNewLineGroup.SelectedItem targetItem = new TextViewsAutoNewLineGroup.SelectedItem(itemPosition, itemName);
                // Comparison relies on SelectedItem equality, with the row position captured from
                // the enclosing bindTagGroup call.
                if (items != null) {
                    for(TextViewsAutoNewLineGroup.SelectedItem sItem : items) {
                        if (sItem.equals(targetItem)) {
                            return true;
                        }
                    }
                }
                // 在选择集合内查找对应分组+tag name就可以
                return false;
            }

            @Override
            public void transform(TextView tv) {
                tv.setTextColor(ResourceUtil.getColor(R.color.p_s));
                tv.setBackground(ResourceUtil.getDrawable(R.drawable.bg_tag_text_btn_transparent_with_round));
            }
        }, itemSet);

        tagGroup.setTextViews(tagName);
        tagGroup.invalidate();
        tagGroup.setVisibility(View.VISIBLE);

    }

    /**
     * 标签是否已被选中。判断标准：标签Id是否在已选集合中
     */
    private boolean isTagSelected(int groupPosition, int tagPosition, String tagName, boolean isCorpTagGroup) {
        // Empty text is treated as not selected before any lookup is tried.
        if (StringUtil.isEmpty(tagName)) {
            return false;
        }

        // Any failure, such as a stale position or a null map, yields false, so the tap is then
        // handled as a new selection.
        try {
            CustomerTagItem tagItem = mData.get(groupPosition).tagList
                    .get(tagPosition);
            return selectedTags.containsKey(tagItem.id);
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Runs on the main looper through mHandler. It toggles the empty state, rebinds every row
     * (which also refills tagGroupIndex through buildSelectedTagSet) and then redraws the summary.
     */
    private void refreshView5() {
        updateEmptyView();
        adapter.notifyDataSetChanged();
        refreshSummary();
    }

    /**
     * Finds the row of a selected tag, first from the cache and otherwise by scanning mData for
     * the first group with the same groupId, caching the hit. Example: tag 7 with groupId 30,
     * where mData[2] has groupId 30, yields 2 and stores 7→2. Returns null when no row matches.
     */
    private Integer resolveGroupIndex(CustomerTagItem tagItem) {
        Integer index = tagGroupIndex.get(tagItem.id);
        if (index == null && mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) != null && mData.get(i).groupId == tagItem.groupId) {
                    index = i;
                    tagGroupIndex.put(tagItem.id, i);
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Removes the observer added in registerLabelObserver; called from onDestroy.
     */
    private void unregisterLabelObserver() {
        UserLabelService.getService().RemoveUserLabelServiceObserver(labelObserver);
    }

    /**
     * Creates and adds the observer only once. Either kind of label change re-requests all groups,
     * which in turn replaces the contents of mData.
     */
    private void registerLabelObserver() {
        if (this.labelObserver == null) {
            this.labelObserver = new IUserLabelServiceObserver() {
                @Override
                public void OnCorpLabelDataChanged() {
                    doRequestData();
                }

                @Override
                public void OnPersonalLabelDataChanged() {
                    doRequestData();
                }
            };
            UserLabelService.getService().AddUserLabelServiceObserver(labelObserver);
        }
    }

    /**
     * Holds the views of one group row; the ids are looked up once per inflated row.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView groupName;
        TextViewsAutoNewLineGroup tagGroup;
        View header;

        public GroupViewHolder(View view) {
            super(view);
            this.root = view;
            header = root.findViewById(R.id.akb);
            groupName = root.findViewById(R.id.dc6);
            tagGroup = root.findViewById(R.id.dgg);
        }
    }

    /**
     * Adapter over mData with a single view type; each row shows a group name and its tags.
     */
    class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }

            // Skips a position past the end of mData.
            if (position > mData.size() - 1) {
                return;
            }

            if (holder instanceof GroupViewHolder) {
                GroupViewHolder viewHolder = (GroupViewHolder) holder;
                viewHolder.header.setVisibility(View.VISIBLE);
                CustomerCorpTagGroupItem groupItem = mData.get(position);

                viewHolder.groupName.setText(groupItem.name);
                // The row's view tag stores the group id of the bound group.
                viewHolder.root.setTag(groupItem.groupId);
                // The row position is passed on so that selection and highlight keys use it.
                bindTagGroup(viewHolder.tagGroup, groupItem.tagList, isCorpGroup(groupItem), position);

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CustomerTagSelectConfigNewStyleActivity.this).inflate(R.layout.b1e, null);
            GroupViewHolder groupViewHolder = new GroupViewHolder(view);
            return groupViewHolder;
        }
    }

    /**
     * Wires the confirm button and schedules the first summary with a 100 ms delay, which shows
     * any tags passed in through the intent.
     */
    private void setupBottomBar() {
        // Setup button text
        confirmButton.setText(ResourceUtil.getString(R.string.ok));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
        
        // Build summary text after a short delay
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshSummary();
            }
        }, 100);
    }

    /**
     * 获取selectedTags的列表，排序后，方便拼接UI文本
     */
    private ArrayList<CustomerTagItem> getSelectedTagsSorted() {
        ArrayList<CustomerTagItem> selectedList = new ArrayList<>(selectedTags.values());
        try {
            // Orders by descending row index: a tag in row 0 against one in row 2 gives 2 - 0 = 2,
            // so the row-2 tag comes first. If either tag has no entry in tagGroupIndex, unboxing
            // null throws and the pair is treated as equal.
            Collections.sort(selectedList, new Comparator() {
                public int compareByIndex(CustomerTagItem o1, CustomerTagItem o2) {
                    // 按标签所属分组索引倒序排列
                    int o2GroupIndex;
                    int o1GroupIndex;
                    try {
                        o2GroupIndex = tagGroupIndex.get(o2.id);
                        o1GroupIndex = tagGroupIndex.get(o1.id);
                    } catch (Throwable t) {
                        return 0;
                    }
                    return o2GroupIndex - o1GroupIndex;
                }
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByIndex((CustomerTagItem) o1, (CustomerTagItem) o2);
                }
            });
        } catch (Throwable th) {}
        // Any exception from sorting is swallowed and the list is returned as it stands.
        return selectedList;
    }
    /**
     * Builds the summary shown above the confirm button. An empty selection or any exception gives
     * an empty string, which refreshSummary uses to hide the text.
     */
    private String buildSummaryText() {
        StringBuilder sb = new StringBuilder();
        if (selectedTags != null && selectedTags.size() > 0) {
            ArrayList<CustomerTagItem> selectedList = getSelectedTagsSorted();
            try {
                // 拼接tagname为一句话
                if (!filterAndRelation) {
                    // OR relation puts all names in one list. Example: selected A, B, C give
                    // A、B、C; empty names add nothing.
                    int position = 0;
                    for (CustomerTagItem tagItem : selectedList) {
                        if (!StringUtil.isEmpty(tagItem.mTagName)) {
                            sb.append(tagItem.mTagName);
                            // "、"
                            if (position < selectedList.size() - 1) {
                                sb.append("\u3001");
                            }

                        }
                        position++;
                    }
                    return sb.toString();
                } else {  // 不同分组的标签之间用分隔文本隔开
                    // 1、按照一级分组拼接二级分组里的多个标签
                    CompactArrayMap<Integer, ArrayList<String>> groupTags = new CompactArrayMap<>();
                    for (CustomerTagItem tagItem : selectedList) {
                        Integer groupIndex = resolveGroupIndex(tagItem);
                        ArrayList<String> tagNameList = groupTags.get(groupIndex);
                        if (tagNameList == null) {
                            tagNameList = new ArrayList<>();
                            groupTags.put(groupIndex, tagNameList);
                        }
                        tagNameList.add(tagItem.mTagName);
                    }
                    // 拼接一级分组内的二级分组标签
                    StringBuilder firstGroupBuilder = new StringBuilder();
                    int index = 0;
                    for (ArrayList<String> nameList : groupTags.values()) {
                        StringBuilder secondGroupBuilder = new StringBuilder();
                        int nameIndex = 0;
                        for (String tagName : nameList) {
                            if (!StringUtil.isEmpty(tagName)) {
                                secondGroupBuilder.append(tagName);
                                // "、"
                                if (nameIndex < nameList.size() - 1) {
                                    secondGroupBuilder.append("\u3001");
                                }
                            }
                            nameIndex++;
                        }
                        firstGroupBuilder.append(ResourceUtil.getString(R.string.dt1, secondGroupBuilder));
                        if (index < groupTags.size() - 1) {
                            firstGroupBuilder.append(ResourceUtil.getString(R.string.dsw));
                        }
                        index++;

                    }
                    return firstGroupBuilder.toString();

                }

            } catch (Throwable th) { return ""; }

        }
        return sb.toString();
    }


    /**
     * 确认当前选择
     */
    private void confirmSelection() {
        // Returns the selection in the same row order as the summary, then closes the screen.
        Intent data = new Intent();
        data.putExtra(OUT_CUSTOMER_TAG_ITEM_SELECTED, getSelectedTagsSorted());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 刷新摘要文本
     */
    private void refreshSummary() {
        // Build content text
        String summary = buildSummaryText();
        // Listeners are set again on every refresh; clicking either the clear button or the text
        // empties the selection and rebuilds the summary.
        if (!StringUtil.isEmpty(summary)) {
            summaryLayout.setVisibility(View.VISIBLE);
            summaryText.setText(summary);
            summaryText.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSelection();
                    refreshSummary();
                }
            });
            summaryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSelection();
                    refreshSummary();
                }
            });
        } else {
            summaryText.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * 清空已选标签
     */
    private void clearSelection() {
        // Rows are rebound afterwards so every tag loses its highlight, since buildSelectedTagSet
        // then finds nothing.
        if (selectedTags != null) {
            selectedTags.clear();
        }
        groupList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Starts both maps empty and seeds selectedTags from the intent, keyed by tag id, so a
     * repeated id keeps the last item. tagGroupIndex stays empty until rows are bound or tags are
     * tapped.
     */
    private void initSelectedTags() {
        selectedTags = new CompactArrayMap<>();
        tagGroupIndex = new HashMap<>();
        if (getIntent() != null) {
            ArrayList<CustomerTagItem> initSelectedTags = getIntent().getParcelableArrayListExtra(IN_INIT_SELECTED_TAGS);
            if (initSelectedTags != null && initSelectedTags.size() > 0) {
                for (CustomerTagItem tagItem : initSelectedTags) {
                    selectedTags.put(tagItem.id, tagItem);
                }
            }
        }

    }

    /**
     * Button type 1 closes the screen without setting a result.
     */
    private void setupTopBar() {
        this.topBar.setDefaultStyle(getTopBarTitle());
        this.topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int topbarButtonType) {
                if (topbarButtonType == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * Lays the groups out vertically and attaches the adapter created in initAdapter.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        groupList.setLayoutManager(layoutManager);

        initAdapter();
        groupList.setAdapter(adapter);
    }

    /**
     * 标签选择状态变化
     *
     * @param groupPosition      选中标签所属的分组
     * @param selectedIndex      标签在分组内的位置
     * @param isSelect           是否要选中
     * @param isInspectTagFilter 是否为企业标签分组
     */
    private void onTagSelectChanged(int groupPosition, int selectedIndex, boolean isSelect, boolean isInspectTagFilter) {

        // The selection map is created here if it does not exist yet.
        if (selectedTags == null) {
            selectedTags = new CompactArrayMap<>();
        }
        // Both maps change together, so the summary's order and grouping see the new tag at once.
        // An exception such as a stale position is logged and skips the summary refresh.
        try {
            CustomerCorpTagGroupItem tagGroupItem = mData.get(groupPosition);
            if (tagGroupItem != null) {
                CustomerTagItem selectedTagItem = tagGroupItem.tagList.get(selectedIndex);
                if (selectedTagItem != null) {
                    if (isSelect) {
                        selectedTags.put(selectedTagItem.id, selectedTagItem);
                        tagGroupIndex.put(selectedTagItem.id, groupPosition);
                    } else {
                        selectedTags.remove(selectedTagItem.id);
                        tagGroupIndex.remove(selectedTagItem.id);
                    }
                }
            }
            // Update summary
            refreshSummary();
        } catch (Throwable throwable) {
            Logger.log("CustomerTagSelectConfigNewStyleActivity", "onTagItemSelect ", throwable.getMessage());
        }
    }

    /**
     * 是否为企业标签分组
     *
     * @return true：是，false：不是
     */
    private boolean isCorpGroup(CustomerCorpTagGroupItem groupItem) {
        // Only groupType 2 counts; a null group is not corporate.
        if (groupItem != null) {
            return groupItem.groupType == 2;
        }
        return false;
    }

    /**
     * When self tags are requested, the helper loads both kinds through tagGroupListener.
     * Otherwise only corporate groups are fetched and forwarded with an empty personal list, so
     * one listener handles both paths.
     */
    private void doRequestData() {
        if (containsSelfTag) {
            CustomerTagManageHelper.getInstance().loadTagGroups(tagGroupListener, false);
        } else {
            CustomerTagManageHelper.getInstance().getCustomerCorpTagGrpListAsync(new CustomerCorpTagGroupCallback() {
                @Override
                public void onGroupsLoaded(ArrayList<CustomerCorpTagGroupItem> groups) {
                    tagGroupListener.onGroupsUpdated(groups, new ArrayList<CustomerCorpTagGroupItem>());
                }
            });
        }
    }

    /**
     * Receives group lists, puts corporate groups before personal ones, and filters them into
     * mData in place. It then debounces the redraw: any pending refresh message is dropped and one
     * is posted 50 ms later, so a burst of updates redraws once.
     */
    TagGroupListener tagGroupListener = new TagGroupListener() {
        @Override
        public void onGroupsUpdated(List<CustomerCorpTagGroupItem> corpTagGrp, List<CustomerCorpTagGroupItem> personalTagGrp) {
            ArrayList<CustomerCorpTagGroupItem> total = new ArrayList<>();
            if (ResourceUtil.sizeOf(corpTagGrp) > 0) {
                total.addAll(corpTagGrp);
            }

            if (ResourceUtil.sizeOf(personalTagGrp) > 0) {
                total.addAll(personalTagGrp);
            }

            mData.clear();
            mData.addAll(filterByLabels(total));
            mHandler.removeMessages(MSG_REFRESH_VIEW);
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_VIEW, 50);

        }
    };

    /**
     * Bound to the main looper, so refreshView5 touches views on the UI thread whichever thread
     * delivered the data.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_VIEW) {
                refreshView5();
            }
        }
    };
    private static final int MSG_REFRESH_VIEW = 1;

    private void initAdapter() {
        adapter = new GroupAdapter();
    }

    /**
     * Shows the empty stub instead of the list when there are no groups, including after filtering
     * removes them all.
     */
    private void updateEmptyView() {
        if (mData == null || mData.size() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            groupList.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            groupList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 企业标签项筛选
     *
     * @param originData 原始数据
     */
    protected ArrayList<CustomerCorpTagGroupItem> filterByLabels(ArrayList<CustomerCorpTagGroupItem> originData) {
        // Groups pass through unchanged when no filter was loaded or the filter is turned off.
        if (filterResult == null || !filterResult.needFilter) {
            return originData;
        }
        if (originData == null || originData.size() <= 0) {
            return originData;
        }
        // Example: with valid ids {2, 5}, a group with tags 1, 2 and 3 becomes a copy holding only
        // tag 2, and a group with only tag 4 is dropped. Copies are made so the source groups keep
        // their full tag lists.
        HashSet<Long> validLabels = new HashSet<>();
        for (long id : filterResult.validLabelIds) {
            validLabels.add(id);
        }
        ArrayList<CustomerCorpTagGroupItem> filterData = new ArrayList<>();
        boolean hasLabelItem;
        for (CustomerCorpTagGroupItem item : originData) {
            CustomerCorpTagGroupItem filterItem = new CustomerCorpTagGroupItem();
            filterItem.groupId = item.groupId;
            filterItem.mGroupKey = item.mGroupKey;
            filterItem.createTime = item.createTime;
            filterItem.sortOrder = item.sortOrder;
            filterItem.groupType = item.groupType;
            filterItem.name = item.name;
            filterItem.mExtraInfo = item.mExtraInfo;
            filterItem.tagList = new ArrayList<>();
            hasLabelItem = false;

            for (CustomerTagItem labelItem : item.tagList) {
                if (validLabels.contains(labelItem.id)) {
                    filterItem.tagList.add(labelItem);
                    hasLabelItem = true;
                }
            }

            if (hasLabelItem) {
                filterData.add(filterItem);
            }
        }

        return filterData;
    }

    /**
     * Protected so a subclass can supply its own title; this one uses the dyn string.
     */
    protected String getTopBarTitle() {
        return ResourceUtil.getString(R.string.dyn);
    }

    @Override
    public void bindView() {
        // Caches the views that the setup methods and refreshSummary use.
        topBar = findViewById(R.id.dh7);
        groupList = findViewById(R.id.arb);
        mEmptyView = findViewById(R.id.a2u);
        confirmButton = findViewById(R.id.akg);
        summaryText = findViewById(R.id.dft);
        clearButton = findViewById(R.id.deu);
        summaryLayout = findViewById(R.id.akh);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // mData is created before any request so the listener and adapter always have a list.
        mData = new ArrayList<>();
        containsSelfTag = getIntent().getBooleanExtra(IS_CONTAINS_SELF_TAG, false);
        containsCorpTag = getIntent().getBooleanExtra(IS_CONTAINS_CORP_TAG, false);
        filterScene = getIntent().getIntExtra(IN_TAG_FILTER_SCENE, 0);
        filterAndRelation = getIntent().getBooleanExtra(IN_TAG_FILTER_AND_RELATION, true);

        // The filter is loaded before the first request so filterByLabels can apply it. Selected
        // tags are seeded afterwards, which works because the listener changes neither selection
        // map and redraws only later through mHandler.
        this.loadFilterLabels(filterScene);
        registerLabelObserver();
        doRequestData();
        initSelectedTags();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.p2);
        return null;
    }

    @Override
    public void initView() {
        // The adapter set up here reads mData, which initData has already created.
        setupTopBar();
        setupRecyclerView();
        setupBottomBar();
    }

    @Override
    public void onDestroy() {
        // Stops label callbacks before the activity is torn down.
        unregisterLabelObserver();
        super.onDestroy();
    }


}
