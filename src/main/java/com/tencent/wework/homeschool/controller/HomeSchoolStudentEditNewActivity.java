/*
 * Lets the user edit a student's name and classes, then sends the change to the home-school
 * service. A SchoolParty for the student arrives as protobuf bytes in the intent. loadData fetches
 * that student's classes into selectedParties, and updateList then renders three kinds of row: a
 * name editor, one PartyItem per class, and an add-class row. The class chooser replaces
 * selectedParties. Edits to the name update mName. Both kinds of change re-run updateButtonState.
 * Submitting packs mName and every class partyid into a ModStudentInfo. On success it posts an
 * event, returns the resulting party as the activity result and finishes.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.callback.ISearchPartyCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.logic.NewHomeSchoolService.IInnerGetSchoolPartyCallback;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.ModStudentInfo;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.SchoolParty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.StudentChooseData;
import kotlin.collections.CollectionsKt;
import unnamed.HomeSchoolConstants;
import unnamed.HomeSchoolStudentChooseProvider;
import unnamed.ItemAdapter;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.StudentChooseItemData;
import unnamed.ToastUtil;
import unnamed.ViewHolder;

public final class HomeSchoolStudentEditNewActivity extends CommonActivity {
    /**
     * The caller puts the student's SchoolParty here as serialized protobuf bytes.
     * HomeSchoolStudentListActivity uses the same key string for its party extra.
     */
    private static final String schoolPartyExtraKey = "extra_key_school_party";

    public static final Companion Companion = new Companion();
    /**
     * Starts as "" and is then set from the party name in initData. Every edit in the name row
     * rewrites it, and its length is one half of the submit-button check.
     */
    private String mName;
    private List<ListItem<?>> listItems;
    private ItemAdapter mAdapter;
    /**
     * The student being edited. It is null when the intent has no party bytes; then loadData does
     * nothing and submit sends 0 for staffid, partyid and classpartyid.
     */
    private SchoolParty selectedParty;
    /**
     * The student's classes. loadData appends to it, the chooser clears and refills it, and submit
     * turns it into allclasspartyids.
     */
    private List<SchoolParty> selectedParties;

    @Override
    public int baseContentLayout() {
        return R.layout.ec;
    }

    /**
     * The collections and mName are set here, before initData or any callback reads them, so
     * updateButtonState and buildListItems never see null.
     */
    public HomeSchoolStudentEditNewActivity() {
        this.mAdapter = new ItemAdapter();
        this.listItems = new ArrayList<ListItem<?>>();
        this.selectedParties = new ArrayList<SchoolParty>();
        this.mName = "";
    }

    @Override
    public void finish() {
        ResourceUtil.hideSoftInput(this);

        super.finish();
    }

    @Override
    public String logTag() {
        return "HomeSchoolStudentEditActivity";
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // A missing extra leaves selectedParty null. Bytes that fail to parse are rethrown as a
        // RuntimeException.
        byte[] bytes = getIntent().getByteArrayExtra(schoolPartyExtraKey);
        if (bytes != null) {
            try {
                selectedParty = SchoolParty.parseFrom(bytes);
            } catch (InvalidProtocolBufferNanoException e) {
                throw new RuntimeException(e);
            }
        }


        SchoolParty schoolParty = selectedParty;

        // When no party was given, null is passed to decode. The result becomes the text the name
        // row first shows.
        mName = StringUtil.decode(schoolParty != null ? schoolParty.partyName : null);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        initRecyclerView();

        // The list is built only when loadData's callback runs. With no party, loadData returns
        // early, so nothing is built at that point.
        loadData();
    }

    private void initTopBarView() {
        // Button slot 32 is the one the click listener submits from and updateButtonState enables
        // or disables.
        getTopBar().setButton(1, R.drawable.b_2, -1);
        getTopBar().setButton(2, -1, R.string.dda);
        getTopBar().setButton(32, -1, R.string.dd7);
        getTopBar().setOnButtonClickedListener((OnTopBarButtonClickListener) ((view, buttonId) -> {
            // The base handling runs for every button; only id 32 also submits.
            super.onTopBarViewButtonClicked(view, buttonId);
            if (buttonId == 32) {
                submitStudentInfo();
            }
        }));
    }

    private void initRecyclerView() {
        // All three lookups return the same RecyclerView, which receives its layout manager,
        // animator and adapter in turn.
        RecyclerView recyclerForLayout = findViewById(R.id.a9_);
        recyclerForLayout.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerForAnimator = findViewById(R.id.a9_);
        recyclerForAnimator.setItemAnimator(new DefaultItemAnimator());
        RecyclerView recyclerForAdapter = findViewById(R.id.a9_);
        recyclerForAdapter.setAdapter(mAdapter);
    }

    private void updateButtonState() {
        // Example: mName "Amy" with one class enables the button; an empty name, or an empty class
        // list, disables it.
        getTopBar().setButtonEnabled(32, this.mName.length() > 0 && !this.selectedParties.isEmpty());
    }

    /**
     * The whole item list is rebuilt from mName and selectedParties, so a full
     * notifyDataSetChanged is used rather than per-item updates.
     */
    private void updateList() {
        buildListItems();
        mAdapter.bindData(listItems);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The order is: name row, class rows, add row. PartyItem shows its title only when the item
     * before it holds String data. With two classes there are four items: the first PartyItem
     * follows the name row and gets the title; the second follows a PartyItem and does not. The
     * name row must therefore stay first.
     */
    private void buildListItems() {
        this.listItems.clear();

        this.listItems.add(new ListItem<String>(this.mName) {
            @Override
            public void onBindData(ViewHolder holder, ListItem<?> lastListItem, ListItem<?> data, ListItem<?> nextListItem) {
                EditText name = (EditText) holder.itemView.findViewById(R.id.dialog_message);
                name.addTextChangedListener(new TextWatcher() {
                    @Override  // android.text.TextWatcher
                    public void afterTextChanged(Editable s) {
                        // Each edit writes mName back and re-checks the button. The row's own data
                        // keeps the value it had when the list was built.
                        HomeSchoolStudentEditNewActivity.setStudentName(HomeSchoolStudentEditNewActivity.this, String.valueOf(s));
                        HomeSchoolStudentEditNewActivity.this.updateButtonState();
                    }

                    @Override  // android.text.TextWatcher
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }

                    @Override  // android.text.TextWatcher
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                    }
                });
                // The text is set after the watcher is attached, so setting it fires
                // afterTextChanged and syncs mName and the button state with the shown text.
                name.setText(this.getData());
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                View nameItemLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rn, viewGroup, false);
                new ViewHolder(nameItemLayout, viewType).cacheView(R.id.dialog_message, false);
                return new ViewHolder(nameItemLayout, viewType);
            }

        });


        Iterator<SchoolParty> iterator = selectedParties.iterator();

        while (iterator.hasNext()) {
            SchoolParty school = iterator.next();

            // The party serves both as the item's stored class and as its data.
            this.listItems.add(new PartyItem(school, school));
        }

        // Its data is "". It sits last, so no PartyItem follows it and mistakes it for the name
        // row.
        this.listItems.add(new ListItem<String>("") {
            @Override
            public void onBindData(ViewHolder holder, ListItem<?> lastListItem, ListItem<?> data, ListItem<?> nextListItem) {
                holder.itemView.findViewById(R.id.material_homeschool_rn_class_tv).setOnClickListener((view) -> {
                    HomeSchoolStudentEditNewActivity.openClassChooser(HomeSchoolStudentEditNewActivity.this);
                });
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                View rnItemAdd = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rl, viewGroup, false);
                new ViewHolder(rnItemAdd, viewType).cacheClickableView(R.id.material_homeschool_rn_class_tv);

                return new ViewHolder(rnItemAdd, viewType);
            }
        });
    }


    private void loadData() {
        SchoolParty schoolParty = this.selectedParty;
        if (schoolParty == null) {
            return;
        }


        // The reply arrives asynchronously. The list stays empty until onResult calls updateList.
        NewHomeSchoolService.getService().GetAllClassesOfOneStudent(schoolParty, new ISearchPartyCallback() {
            @Override // com.tencent.wework.foundation.callback.ISearchPartyCallback
            public void onResult(int errorCode, List<WwNewHomeSchool.SchoolParty> partyList) {
                // On an error code or a null list, selectedParties is left as is, but the list is
                // still rebuilt so the name and add rows appear.
                if (errorCode == 0 && partyList != null) {
                    getSelectedParties(HomeSchoolStudentEditNewActivity.this).addAll(partyList);
                }
                HomeSchoolStudentEditNewActivity.this.updateList();
            }
        });
    }

    public static final class Companion {
        private Companion() {

        }
    }


    /**
     * These static helpers read or change an instance's private state for the callbacks in this
     * file; NodeChainCallback also uses getClassTag.
     */
    static void setStudentName(HomeSchoolStudentEditNewActivity STE, String name) {
        STE.mName = name;
    }

    static List getSelectedParties(HomeSchoolStudentEditNewActivity STE) {
        return STE.selectedParties;
    }

    static String getStudentName(HomeSchoolStudentEditNewActivity STE) {
        return STE.mName;
    }

    static void refreshList(HomeSchoolStudentEditNewActivity STE) {
        STE.updateList();
    }

    static void refreshTopBarState(HomeSchoolStudentEditNewActivity STE) {
        STE.updateButtonState();
    }

    static void openClassChooser(HomeSchoolStudentEditNewActivity STE) {
        STE.chooseClasses();
    }

    /**
     * Returns CommonActivity.TAG, the log tag used by the submit logging and by NodeChainCallback.
     */
    static String getClassTag() {
        return CommonActivity.TAG;
    }

    /**
     * Opens a multi-select chooser. The current classes are passed as selectedItems, each wrapped
     * in a new SchoolNode and keyed by its partyid.
     */
    private void chooseClasses() {
        CommonChooseParams chooseParams = new CommonChooseParams();
        chooseParams.title = ResourceUtil.getString(R.string.dcv);
        chooseParams.multiSelect = true;
        chooseParams.enableSearch = false;
        chooseParams.confirmBtnTextResId = R.string.dd7;
        chooseParams.confirmBtnCountTextResId = R.string.dd4;
        chooseParams.showSelectedBar = true;
        chooseParams.keepSelection = true;
        chooseParams.selectMode = 0;
        StudentChooseData request = new StudentChooseData();
        request.params = chooseParams;
        ArrayList<StudentChooseItemData> itemList = new ArrayList<>();
        for (SchoolParty schoolParty : selectedParties) {
            Object data = SchoolNode.NewSchoolNode();
            SchoolNode node = (SchoolNode) data;
            node.setParty(schoolParty);
            StudentChooseItemData item = new StudentChooseItemData(node);
            item.setId(schoolParty.partyid);
            itemList.add(item);
        }
        request.selectedItems = itemList;
        request.mode = 2;
        startActivity(MK.service(ICommonChoose.class)
                .obtainIntent(this, chooseParams, new HomeSchoolStudentChooseProvider(this, request) {

                    @Override
                    public boolean onSelectReulst(Activity activity, boolean result, boolean remove, List<StudentChooseItemData> contactItems) {
                        // Both branches return false. A true result, or an empty selection, leaves
                        // selectedParties untouched; otherwise the list is replaced wholesale by
                        // the chosen classes.
                        if (result || contactItems.isEmpty()) {
                            return false;
                        }
                        selectedParties.clear();
                        List<SchoolParty> currentList = selectedParties;
                        Collection collection = new ArrayList<SchoolParty>();
                        for (Object contactItem : contactItems) {
                            SchoolNode node = ((StudentChooseItemData) contactItem).getSchoolNode();
                            SchoolParty party;
                            // An item with no node, or a node with no party, becomes an empty
                            // SchoolParty. The class count therefore matches the number of chosen
                            // items.
                            if (node == null || (party = node.getParty()) == null) {
                                party = new SchoolParty();
                            }
                            collection.add(party);
                        }
                        currentList.addAll((List<? extends SchoolParty>) collection);
                        // The list is refreshed first, and then the button is re-checked against
                        // the new class count.
                        updateList();
                        updateButtonState();
                        return false;
                    }
                }));
    }

    private void submitStudentInfo() {
        ModStudentInfo modStudentInfo = new ModStudentInfo();
        // staffid and partyid come from selectedParty and classpartyid from its parentid; without
        // a party, all three are 0.
        modStudentInfo.op = 1;
        modStudentInfo.studentname = this.mName;
        modStudentInfo.staffid = selectedParty != null ? selectedParty.staffid : 0L;
        modStudentInfo.partyid = selectedParty != null ? selectedParty.partyid : 0L;
        modStudentInfo.classpartyid = selectedParty != null ? selectedParty.parentid : 0L;

        Iterable parties = (Iterable) selectedParties;
        // For a Collection, collectionSizeOrDefault returns its size, so the capacity equals the
        // class count; 10 is used only for other iterables.
        Collection partyIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(parties, 10));
        Iterator iterator = parties.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            SchoolParty classParty = ((SchoolParty) item);

            partyIds.add(classParty.partyid);
        }
        Object object = partyIds;
        // Example: classes with partyid 11 and 12 give allclasspartyids [11, 12]; with no classes
        // the array is empty.
        modStudentInfo.allclasspartyids = CollectionsKt.toLongArray((Collection<Long>) object);
        Logger.v(getClassTag(), new Object[]{"OperateStudentInfo", modStudentInfo});
        // The progress indicator stays until the callback dismisses it, whatever the result.
        showProgress("");
        NewHomeSchoolService.getService().OperateStudentInfo(modStudentInfo, new IInnerGetSchoolPartyCallback() {

            @Override
            public void onResult(int errorCode, String message, SchoolParty studentNode) {
                dismissProgress();
                Object[] objectArray = new Object[]{"OperateStudentInfo", errorCode, studentNode, getStudentName(HomeSchoolStudentEditNewActivity.this),
                        studentNode != null && (studentNode.partyName) != null ? StringUtil.decode(studentNode.partyName) : null};
                Logger.v(HomeSchoolStudentEditNewActivity.getClassTag(), objectArray);
                if (errorCode != 0) {
                    // If the reply's message is empty, a fixed fallback string is shown instead.
                    // The activity stays open, so the user can submit again.
                    ToastUtil.show(StringUtil.isEmpty(message) ? StringUtil.getString(R.string.dks) : message, 0);
                }
                else {
                    // On success, event 14 on EVENT_TOPIC carries the returned node. The result
                    // intent holds it under "party" only when it is non-null, and finish also
                    // hides the soft keyboard.
                    ResourceUtil.getEventCenter().sendEvent(HomeSchoolConstants.EVENT_TOPIC, 14, 0, 0, studentNode);
                    ToastUtil.showIconToast(2131823974, 0, 1, null);
                    Intent intent = new Intent();

                    if (studentNode != null) {
                        intent.putExtra("party", SchoolParty.toByteArray(studentNode));
                    }

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

}
