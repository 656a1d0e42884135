/*
 * Lets the user choose which customers a list is filtered to, either all customers or a custom
 * range of selected members and customer tags, and returns that choice to the caller. initData
 * reads the previous choice from the launching intent, bindView and initView wire up the rows, and
 * every change goes through refreshView. refreshView redraws the ticks, row texts and summary from
 * the shared state selectAll, initSelect, kfMemInfo, selectedContacts and selectedTags. The member
 * and tag pickers are separate screens whose results overwrite that state. The top-bar confirm
 * button, id 32, follows canConfirm and any pending handler message 100, and finishWithResult
 * packs the state into the result intent.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose$_CC;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.setting.views.CommonItemTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import unnamed.ChooseCallback;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.CustomerServiceManager;
import unnamed.Logger;
import unnamed.Pair2;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TempConversation;
import unnamed.ViewUtils;

public class AllEnterpriseCustomeFilterActivity extends CommonActivity implements View.OnClickListener, Handler.Callback {
    /**
     * Stays true until the user picks an option or returns from a picker here. While true,
     * refreshView draws no tick on either range row and keeps the range hint hidden, so a reopened
     * screen shows its state without a selection mark. The "init_select" extra can preset it.
     */
    protected boolean initSelect = true;
    protected boolean selectAll; //是否全选
    /**
     * Never set true in this class: it is read from the intent, cleared by either range click, and
     * echoed back in the result.
     */
    protected boolean selectMine;
    /**
     * Set through setConfirmEnabled; refreshConfirmButton combines it with the absence of a
     * pending message 100.
     */
    protected boolean canConfirm; // 可确定

    /**
     * Holds the member ids (vids) of the custom range and is handed, with the tags, to
     * refreshTagKFMemInfo. CustomerServiceManager.isFilterEmpty on it decides whether a custom
     * range may be confirmed.
     */
    protected WwCustomer.KFMemInfo kfMemInfo; // 成员信息
    /**
     * A HashSet created in initData. The pickers fill it, and buildUserNames also adds cached
     * users to it, so after a refresh it holds items for the ids in kfMemInfo.vids whose users are
     * cached.
     */
    protected Collection<IContactItem> selectedContacts; // 当前选中人员的信息

    protected ArrayList<CustomerTagItem> selectedTags; // 选中的标签
    /**
     * Bound to the main looper with this activity as its callback, so message 100 is handled by
     * handleMessage on the UI thread.
     */
    protected Handler mHandler;

    protected TextView summaryText;//总结性的说明文本
    protected CommonItemView allCustomerItem; // 所有客户
    protected CommonItemView customRangeItem;//自定义范围
    protected CommonItemView memberItem; // 按成员筛选
    protected CommonItemView tagItem; // 按标签范围
    protected View rangeHintView;//自定义范围的提示框
    protected CommonItemTextView extraItemView;
    /** Whether the screen starts from a default filter; subclasses turn it off before loadData. */
    protected boolean defaultFilterEnabled = true;

    protected ICommonCallback2 refreshCallback;
    /**
     * Read from the "FROM_SCENE" extra. A value of 1 selects the moment-scope member chooser, the
     * scene-1 tag data and the alternative title; any other value selects the service member
     * selector and scene 2.
     */
    protected int mFromScene;

    public AllEnterpriseCustomeFilterActivity() {
        mHandler = new Handler(Looper.getMainLooper(), this);
        refreshCallback = new ICommonCallback2() {

            @Override
            public void onResult(int errCode, int errType) {
                // Drops any pending message 100 before refreshing, so the confirm button then
                // depends on canConfirm alone.
                AllEnterpriseCustomeFilterActivity.this.mHandler.removeMessages(100);
                AllEnterpriseCustomeFilterActivity.this.refreshConfirmButton();
            }
        };
    }

    /**
     * Builds the member text from cached user abstracts only, so ids with no cache entry count as
     * not shown. A name is appended when the text is still empty or when text plus name stays
     * under 30 characters; the separator is not counted. The "more" suffix is added when fewer
     * names were appended than ids were given. Example: names of 20 and 12 characters give the
     * first name (20 + 12 = 32 is not below 30) followed by the suffix.
     */
    private String buildUserNames(final Collection<Long> userIds) {
        final Collection<Long> vids = ResourceUtil.emptyIfNull(userIds);
        final StringBuilder sb = new StringBuilder();
        int loadedCount = 0;
        for (Long vid : vids) {
            final TempConversation tempConvs = IConversation$_CC.get().getUserAbstractFromCache(vid);
            if (tempConvs != null) {
                final String memberName = StringUtil.nullToEmpty(tempConvs.getDisplayName());
                // This unbraced if guards only the append block. The contact collection below runs
                // for every cached entry that has a User, even one with an empty name.
                if (!TextUtils.isEmpty(memberName))
                    if (sb.length() < 1 || sb.length() + memberName.length() < 30) {
                        if (sb.length() > 0) {
                            sb.append(ResourceUtil.getString(R.string.comma_with_space));
                        }
                        sb.append(memberName);
                        loadedCount++;
                    }
                //保存加载的数据，为接下来的获取数据做准备
                if (tempConvs.getUser() != null) {
                    final IContactItem item = IContact$_CC.get().initContactItem(1, tempConvs.getUser(), false);
                    selectedContacts.add(item);
                }
            }
        }
        if (loadedCount < vids.size()) { // 有人没有显示
            sb.append(ResourceUtil.getString(R.string.kf_follower_filter_member_more));
        }
        return sb.toString();
    }

    private void showMemberNames(final Collection<Long> userIds) {
        memberItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(250.0F));
        memberItem.setRightTextEllipsize(TextUtils.TruncateAt.END);
        memberItem.setRightText(buildUserNames(userIds));
    }


    /**
     * Shows names at once from the cache, then asks updateUsers for the ids missing from it and
     * redraws when the callback arrives, so late-fetched names replace the partial text. The
     * callback redraws from the same userIds whatever errCode it reports.
     */
    private void loadUsersAndShow(final Collection<Long> userIds) {
        // A HashSet, so duplicate ids are requested once.
        Collection<Long> list = new HashSet<>();
        // 检查缓存是否存在
        for (Long userId : ResourceUtil.emptyIfNull(userIds)) {
            final TempConversation userAbstractCache = IConversation$_CC.get().getUserAbstractFromCache(userId);
            if (userAbstractCache == null) {//不存这个记录就添加，添加是为了等会下面获取
                list.add(userId);
            }
        }
        showMemberNames(userIds);
        IConversation$_CC.get().updateUsers(list, new UserSceneType(24, 0L), new IGetUserByIdCallback() {
            @Override
            public void onResult(final int errCode, final User[] users) {
                showMemberNames(userIds);
            }
        });
    }

    /**
     * @param tagList selectTagList
     * @return < 选中的标签数 , <员工文案, 用户文案> >
     */
    public static Pair2<Integer, Pair2<String, String>> transformTagResult(final List<CustomerTagItem> tagList) {
        // Groups tag names by groupId, one HashSet per group, so a name repeated within a group
        // counts once; LongSparseArray then walks the groups in ascending groupId order. The
        // returned count is groupIdCount, which goes up once per distinct name in each group,
        // empty names included, so it counts tags rather than groups. Example: tags A and B in
        // group 1 and C in group 2 give a count of 3, a tagText joining both groups with
        // kf_tag_comma, and a user text from kf_follower_filter_to_users_for_mix_label built from
        // A and 3.
        final List<CustomerTagItem> noNullTagList = ResourceUtil.emptyIfNull(tagList);
        final LongSparseArray<Collection<String>> groupId2TagNames = new LongSparseArray<>();
        // 适用于多个标签
        final StringBuilder tagNameBuilder = new StringBuilder();
        int tagItemCount = 0;
        for (CustomerTagItem tag : noNullTagList) {
            final Collection<String> tagNames = groupId2TagNames.get(tag.groupId, new HashSet<>());
            tagNames.add(tag.mTagName);
            groupId2TagNames.put(tag.groupId, tagNames);
            // Only the first tag of the input list is formatted into tagNameBuilder, and that is
            // the tag the multi-tag user text names.
            if (tagItemCount <= 0) {
                // 适用于一个标签
                tagNameBuilder.append(ResourceUtil.getString(R.string.kf_tag_with_no_parent, tag.mTagName));
            }
            tagItemCount++;
        }
        final Collection<String> tagNameFullList = new ArrayList<>();
        int groupIdCount = 0;
        for (int i = 0; i < groupId2TagNames.size(); i++) {
            final Collection<String> tagNameList = groupId2TagNames.valueAt(i);
            final StringBuilder sb = new StringBuilder();
            for (String tagName : tagNameList) {
                // The 30-character check runs before appending, so one long name can push a
                // group's text past 30. Names after that are skipped but still counted.
                if (!TextUtils.isEmpty(tagName) && sb.length() < 30) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(tagName);
                }
                groupIdCount++;
            }
            if (!TextUtils.isEmpty(sb)) {
                tagNameFullList.add(sb.toString()); // for multiple groups
            }
        }
        final StringBuilder sb = new StringBuilder();
        for (String tagName : tagNameFullList) {
            if (TextUtils.isEmpty(tagName)) {
                continue;
            }
            // The same limit applies across groups: once the joined text reaches 30 characters,
            // the remaining groups are left out of tagText.
            if (sb.length() >= 30) {
                break;
            }
            if (sb.length() > 0) {
                sb.append(ResourceUtil.getString(R.string.kf_tag_comma));
            }
            sb.append(ResourceUtil.getString(R.string.kf_tag_with_no_parent, tagName));
        }
        String tagText = "";
        String tagTextForUser = "";
        // A count of 1 shows the tag text itself. Above 1, the user text names only the first tag
        // plus the count. A count of 0, as for an empty list, yields two empty strings.
        if (groupIdCount == 1) {
            tagText = sb.toString();
            tagTextForUser = ResourceUtil.getString(R.string.kf_customer_filter_to_users2, sb.toString());
        } else if (groupIdCount > 1) {
            tagText = sb.toString();
            tagTextForUser = ResourceUtil.getString(R.string.kf_follower_filter_to_users_for_mix_label, tagNameBuilder.toString(), groupIdCount);
        } else {
            tagText = "";
            tagTextForUser = "";
        }
        return new Pair2<>(groupIdCount, new Pair2<>(tagText, tagTextForUser));
    }

    /**
     * The scene last passed to prepareTagFilterData, which openTagSelector forwards to the tag
     * selector.
     */
    private int tagFilterScene;

    /**
     * Stores the scene before requesting label ids from the service, so a later openTagSelector
     * opens the tag screen for the same scene.
     */
    protected void prepareTagFilterData(int scene) {
        Logger.info(TAG, new Object[]{"prepareTagFilterData", scene, getLocalClassName()});
        tagFilterScene = scene;
        CustomerServiceToolService.getService().FetchFilterLabelIdsByScene(scene);
    }

    @Override
    public int baseContentLayout() {
        return R.layout.kf_follower_filter_selection;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 100 triggers a confirm-button refresh. Other codes return false and are left to
        // other handling.
        switch (msg.what) {
            case 100:
                Logger.info(TAG, new Object[]{"handleMessage REFRESH_OK_BUTTON"});
                refreshConfirmButton();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void bindView() {
        // initView and refreshView use the view fields filled here, so this must run before them.
        super.bindView();
        extraItemView = findViewById(R.id.extra_item_view);
        allCustomerItem = findViewById(R.id.all_customers);
        customRangeItem = findViewById(R.id.custom_range_item);
        rangeHintView = findViewById(R.id.range_hint_view);
        memberItem = findViewById(R.id.item_member);
        tagItem = findViewById(R.id.item_label);
        summaryText = findViewById(R.id.summary_text_view);
    }


    /**
     * Member chooser used when mFromScene is 1. It is multi-select with search, select-all and a
     * selected bar, capped at 2000 items, and restricted to the default owner-admin group of
     * WxTimelineService.
     */
    protected void showMomentScopeChooser() {
        CommonChooseParams params = new CommonChooseParams();
        params.title = ResourceUtil.getString(R.string.kf_select_follower);
        params.multiSelect = params.enableSearch = params.showSelectAll = true;
        params.confirmBtnTextResId = R.string.common_group_more_text;
        params.selectAllTextResId = R.string.kf_select_follower_select_all;
        params.showSelectedBar = true;
        params.confirmButtonVisibility = 1;
        params.selectMode = 1;

        ContactItemChooseDataProvider_Params providerParams = new ContactItemChooseDataProvider_Params();
        providerParams.chooseParams = params;
        ArrayList<ChooseItem> defaultSelectList = new ArrayList<>();
        // The current selection is converted to chooser items so the picker opens with it
        // preselected.
        for (IContactItem selectedContact : selectedContacts) {
            ChooseItem chooseItem = IContact$_CC.get().initContactChooseItemData(selectedContact);
            defaultSelectList.add(chooseItem);
        }
        providerParams.selectedItems = defaultSelectList;

        WwCustomer.ServiceGroupData filterGroup = WxTimelineService.getWxTimelineService().DefaultOwnerAdminGroup();

        startActivity(ICommonChoose$_CC.get().obtainIntent(this, params, IContact$_CC.get()
                .initMomentScopeChooseDataProvider(this, providerParams, 2000, filterGroup,
                        false, new ChooseCallback<ChooseItem>() {
                            @Override
                            public void loadDataList(ChooseItem parent, List<ChooseItem> loadedDataList, List<ChooseItem> selectedDataList, int tabIndex, ChooseHolder<ChooseItem> dataLoader) {

                            }

                            @Override
                            public boolean onPreItemSelected(Activity activity, ChooseItem item, boolean selected, List<ChooseItem> currentSelectedList) {
                                return false;
                            }

                            @Override
                            public boolean onSelectReulst(Activity activity, boolean cancel, boolean quickSelected, List<ChooseItem> result) {
                                // Runs only for a confirmed choice: it replaces selectedContacts
                                // with the IContactItem data of the result, skipping other item
                                // types. A cancel leaves all state untouched.
                                if (!cancel) {
                                    initSelect = false;
                                    selectedContacts.clear();
                                    for (ChooseItem item : result) {
                                        if (item.getData() instanceof IContactItem) {
                                            AllEnterpriseCustomeFilterActivity.this.selectedContacts.add((IContactItem) item.getData());
                                        }
                                    }
                                    // The vids are rebuilt from the user set of the new contacts,
                                    // so kfMemInfo and selectedContacts match after a pick.
                                    kfMemInfo.vids = ResourceUtil.toLongArray(IUserManager$_CC.get().toUserSet(selectedContacts));
                                    setConfirmEnabled(!CustomerServiceManager.isFilterEmpty(kfMemInfo));//确认按钮是否可点击
                                    loadUsersAndShow(IUserManager$_CC.get().toUserSet(selectedContacts));
                                    refreshView();
                                }
                                return false;
                            }
                        })));
    }

    protected void openTagSelector() {
        // The intent is built with the current tags and tagFilterScene, then retargeted to
        // CustomerTagFilterActivity so that screen receives those extras. Request code 100 is the
        // one onActivityResult handles.
        Intent intent = CustomerTagSelectConfigNewStyleActivity.createIntent(this, selectedTags, false, true, tagFilterScene);
        intent.setClass(this, CustomerTagFilterActivity.class);
        ResourceUtil.startActivityForResult(this, 100, intent);
    }

    /** Loads the tag data of the scene and refreshes the confirm state. */
    protected void loadData(int scene) {
        prepareTagFilterData(scene);
        scheduleConfirmRefresh();
    }

    protected void scheduleConfirmRefresh() {
        // Refreshes immediately; nothing is posted to the handler here.
        refreshConfirmButton();
    }

    protected void refreshConfirmButton() {
        // Button 32 stays disabled while message 100 is queued, even when canConfirm is true.
        getTopBar().setButtonEnabled(32, !mHandler.hasMessages(100) && canConfirm);
    }

    protected void finishWithResult() {
        // With selectAll, only the two flags are returned. Otherwise the serialized kfMemInfo (an
        // empty one if null) and the tag list go too, under the same keys initData reads, so this
        // result can be passed back in to reopen the screen in the same state.
        Intent intent = new Intent();
        if (!selectAll) {
            intent.putExtra("select_follower_range", MessageNano.toByteArray(kfMemInfo != null ? kfMemInfo : new WwCustomer.KFMemInfo()));
            intent.putParcelableArrayListExtra("select_label_range", selectedTags);
        }
        intent.putExtra("select_all", selectAll);
        intent.putExtra("select_mine", selectMine);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void onOkClicked() {
        Logger.info(TAG, new Object[]{"onOkButtonClick mCustomerCount", CustomerServiceManager.getInstance().getCustomerCount()});
        finishWithResult();
    }

    protected void openMemberSelector() {
        // Scene 1 uses the moment-scope chooser. Every other scene builds the service member
        // selector below, with the same 2000 limit and an empty selection allowed.
        if (mFromScene == 1) {
            showMomentScopeChooser();
        } else {
            CommonSelectFragment_CommonSelectParams selectParams = IContact$_CC.get().obtainParam_DistributionServiceMemberSelectListActivity(null, new SelectFactoryConstant.SelectResultCallbackAdapter() {
                @Override
                public void onSelectReulst(Activity activity, boolean cancel, IContactItem[] result) {
                    // Same update as the moment chooser: selectedContacts and kfMemInfo.vids are
                    // both replaced from the result, then canConfirm and the view follow.
                    if (!cancel) {
                        initSelect = false;
                        AllEnterpriseCustomeFilterActivity.this.selectedContacts.clear();
                        AllEnterpriseCustomeFilterActivity.this.selectedContacts.addAll(ResourceUtil.arrayToList(result));
                        AllEnterpriseCustomeFilterActivity.this.kfMemInfo.vids = ResourceUtil.toLongArray(IUserManager$_CC.get().toUserSet(ResourceUtil.arrayToList(result)));
                        AllEnterpriseCustomeFilterActivity.this.setConfirmEnabled(!CustomerServiceManager.isFilterEmpty(AllEnterpriseCustomeFilterActivity.this.kfMemInfo));
                        loadUsersAndShow(IUserManager$_CC.get().toUserSet(selectedContacts));
                        refreshView();
                    }
                }
            });
            selectParams.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
            selectParams.supportSearch = true;
            selectParams.multiSelect = true;
            selectParams.title = ResourceUtil.getString(R.string.kf_select_follower);
            selectParams.multiSelect = true;
            selectParams.showSelectedList = true;
            selectParams.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
            selectParams.allowEmptySelection = true;
            selectParams.selectMode = 1;
            selectParams.initData = selectedContacts.toArray(new IContactItem[selectedContacts.size()]);
            selectParams.maxSelectCount = 2000;

            // Unlike the moment chooser, the filter group comes from CustomerServiceToolService.
            WwCustomer.ServiceGroupData filterGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();

            ResourceUtil.startActivity(this, IContact$_CC.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(this, selectParams, 1, filterGroup));
        }
    }


    protected void setConfirmEnabled(final boolean confirmable) {
        this.canConfirm = confirmable;
        // Only a true value refreshes the button at once. A false value takes effect at the next
        // refreshConfirmButton, such as the one at the start of refreshView.
        if (canConfirm) {
            this.scheduleConfirmRefresh();
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        selectedContacts = new HashSet<>();
        // A missing "select_all" extra means all customers are selected.
        selectAll = getIntent().getBooleanExtra("select_all", true);
        selectMine = getIntent().getBooleanExtra("select_mine", false);
        initSelect = getIntent().getBooleanExtra("init_select", initSelect);

        byte[] data = getIntent().getByteArrayExtra("select_follower_range");
        mFromScene = getIntent().getIntExtra("FROM_SCENE", 0);
        try {
            // Any exception from parsing is logged and replaced by an empty KFMemInfo, so
            // kfMemInfo is non-null afterwards.
            kfMemInfo = WwCustomer.KFMemInfo.parseFrom(data);
        } catch (Exception e) {
            Logger.error(TAG, new Object[]{"initData", e});
            kfMemInfo = new WwCustomer.KFMemInfo();
        }
        // All customers can be confirmed at once; a custom range only when its filter is not
        // empty.
        setConfirmEnabled(selectAll || !CustomerServiceManager.isFilterEmpty(kfMemInfo));

        // A missing list becomes an empty one, so later code can clear and add to it.
        selectedTags = getIntent().getParcelableArrayListExtra("select_label_range");
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        // Scene 1 loads tag data for scene 1, and all other scenes for scene 2.
        if (mFromScene == 1) {
            prepareTagFilterData(1);
        } else {
            prepareTagFilterData(2);
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (mFromScene == 1) {
            getTopBar().setDefaultStyle(R.string.kf_customer_filter_for_top_title);
        } else {
            getTopBar().setDefaultStyle(R.string.kf_customer_filter_title);
        }
        // Adds confirm button 32, whose enabled state refreshConfirmButton maintains.
        getTopBar().setButton(32, 0, R.string.common_group_more_text);

        allCustomerItem.setOnClickListener(this);
        customRangeItem.setOnClickListener(this);
        memberItem.setOnClickListener(this);
        tagItem.setOnClickListener(this);

        ViewUtils.setVisible(extraItemView, false); // 此处没有额外item加载
        refreshView();
    }

    @Override
    public String logTag() {
        return "AllEnterpriseCustomeFilterActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the tag selector (request 100) replaces the tags. The view
        // is redrawn for every result, cancelled ones included.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            initSelect = false;
            selectedTags.clear();
            ArrayList<CustomerTagItem> tempTags = data.getParcelableArrayListExtra("extra_data_customer_tag_item_selected");
            // A missing tag list is treated as an empty selection, which clears the tags.
            if (tempTags == null) {
                Logger.warn(TAG, new Object[]{"onActivityResult null"});
                tempTags = new ArrayList<>();
            }
            selectedTags.addAll(tempTags);
            // setSelectedTags hands kfMemInfo and the new tags to refreshTagKFMemInfo, so the
            // isFilterEmpty check below sees kfMemInfo after that call.
            setSelectedTags(selectedTags);
            setConfirmEnabled(!CustomerServiceManager.isFilterEmpty(kfMemInfo));
            Logger.debug(TAG, new Object[]{"onActivityResult size", selectedTags.size()});
        }
        refreshView();
    }

    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        // Choosing all customers is always confirmable. Choosing a custom range is confirmable
        // only when kfMemInfo is not an empty filter.
        if (btnId == R.id.all_customers) {
            initSelect = false;
            selectAll = true;
            selectMine = false;
            setConfirmEnabled(true);
            refreshView();
        } else if (btnId == R.id.custom_range_item) {
            initSelect = false;
            selectAll = false;
            selectMine = false;
            setConfirmEnabled(!CustomerServiceManager.isFilterEmpty(kfMemInfo));
            refreshView();
        } else if (btnId == R.id.item_member) {
            openMemberSelector();
        } else if (btnId == R.id.item_label) {
            openTagSelector();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topView, int buttonId) {
        super.onTopBarViewButtonClicked(topView, buttonId);
        // Only the confirm button 32 finishes the screen.
        if (buttonId == 32) {
            onOkClicked();
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Confirm state is refreshed first, so a canConfirm change made just before this call
        // shows even when nothing else changes.
        refreshConfirmButton();

        if (selectAll) {
            if (!initSelect) {
                allCustomerItem.setRightIconResource(R.drawable.arrow_iconfont_tick);
            }
            customRangeItem.setRightIconResource(0);
            summaryText.setText("");
        } else {
            allCustomerItem.setRightIconResource(0);
            if (!initSelect) {
                customRangeItem.setRightIconResource(R.drawable.arrow_iconfont_tick);
            }
            // Redrawing member names also adds cached users of kfMemInfo.vids to selectedContacts,
            // so a range passed in through the intent is counted in the summary below.
            loadUsersAndShow(ResourceUtil.toLongList(kfMemInfo.vids));
            setSelectedTags(selectedTags);

            // The summary combines member text (names, a space and the member count, e.g. names
            // text X with two contacts gives "X 2") with the tag user text. When the filter is not
            // empty but there are neither members nor tags, no branch runs and the previous
            // summary stays.
            if (CustomerServiceManager.isFilterEmpty(kfMemInfo)) {
                summaryText.setText(R.string.kf_all_customer_filter_alert);
            } else {
                final int size = ResourceUtil.sizeOf(selectedContacts);
                if (size > 0 && !ResourceUtil.isEmpty(selectedTags)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(buildUserNames(IUserManager$_CC.get().toUserSet(selectedContacts)))
                            .append(' ').append(size);
                    final String userText = sb.toString();
                    String labelText = transformTagResult(selectedTags).second.second;
                    summaryText.setText(ResourceUtil.getString(R.string.kf_customer_filter_to_users_for_label_and_member, userText, labelText));
                } else if (size > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(buildUserNames(IUserManager$_CC.get().toUserSet(selectedContacts)))
                            .append(' ').append(size);
                    final String userText = sb.toString();
                    summaryText.setText(ResourceUtil.getString(R.string.kf_customer_filter_to_users_for_member, userText));
                } else if (!ResourceUtil.isEmpty(selectedTags)) {
                    String labelText = StringUtil.nullToEmpty((CharSequence) transformTagResult(selectedTags).second.second);
                    summaryText.setText(ResourceUtil.getString(R.string.kf_customer_filter_to_users_for_label, labelText));
                }
            }
        }
        // The hint shows only once the user has chosen a custom range on this screen.
        ViewUtils.setVisible(rangeHintView, !initSelect && !selectAll);//提示框的显示
    }

    protected void setSelectedTags(ArrayList<CustomerTagItem> selectedTags) {
        // Copies into a new list, so the field never shares the caller's list, even when called
        // with this.selectedTags itself.
        this.selectedTags = new ArrayList<>(ResourceUtil.emptyIfNull(selectedTags));
        Pair2<Integer, Pair2<String, String>> desc = transformTagResult(this.selectedTags);
        Logger.debug(TAG, new Object[]{"onActivityResult desc.first", desc.first, "desc.second", desc.second});
        EnterpriseCustomerSelectListBaseFragment.refreshTagKFMemInfo(this.kfMemInfo, this.selectedTags);
        tagItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(250.0F));
        tagItem.setRightTextEllipsize(TextUtils.TruncateAt.END);
        // The row shows tagText, the short joined text, not the user-facing sentence.
        tagItem.setRightText(desc.second.first);
    }

}
