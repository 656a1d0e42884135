/*
 * Shows the current user's documents from TcntDocService and lets the user open, create, search,
 * sort, share, collect and delete them. Every refresh goes through updateListData, which picks
 * GetDocList or SearchDocList by search mode and feeds the result bytes to handleDocListData; that
 * method fills the adapter and chooses which empty view to show. The params from the launching
 * intent decide what a plain item tap does: return the item, forward it to a preset conversation,
 * or open a preview. The share, collect and forward actions first fetch a link message through
 * TcntDocHelper.requestLinkMessage and then wrap it as a message of type 13. A service observer is
 * added in initData and removed in onDestroy, and it reloads the list whenever the service reports
 * a change.
 */
package com.tencent.wework.tcntdoc.controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.logic.TcntDocService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.ITcntDocServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.tcntdoc.api.TcnDocListActivity_Params;

import java.util.ArrayList;
import java.util.List;

import unnamed.Callback3;
import unnamed.ConfigFactory;
import unnamed.ConversationItem;
import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.DialogUtil;
import unnamed.ForwardCallback;
import unnamed.ForwardResultData;
import unnamed.ImageLoader2;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ShareDialogUtil;
import unnamed.StringUtil;
import com.tencent.wework.wedoc.model.api.ICreateDocDialogListener;
import com.tencent.wework.wedoc.model.api.TcntDocShareCallback;
import unnamed.TcntDocHelper;
import unnamed.ToastUtil;

/**
 * The activity passes itself as the listener for the top bar buttons, the empty view button and
 * adapter item clicks, so those callbacks all land in the override methods below.
 */
public class TcnDocListActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, TcnDocListAdapter.ItemClickListener {

    private final static String TAG = "TcnDocListActivity";

    /**
     * REQ_CODE_ROUTE_FORWARD marks the result of the forward target picker, which is handled in
     * handleShareByForwardMessage. REQ_CODE_ROUTE_PREVIEW marks the preview opened after creating
     * a document; a RESULT_OK from that preview also closes this list.
     */
    private final static int REQ_CODE_ROUTE_FORWARD = 1000;
    private final static int REQ_CODE_ROUTE_PREVIEW = 1001;

    // 顶部bar布局
    private TopBarView mTopBarView;

    // 文档recyclerview容器
    private RecyclerView mDocListView;

    // 搜索无结果时的空视图
    private EmptyViewStub mSearchEmptyView;

    // 前置 Emptyview
    private EmptyViewStub mEmptyView;

    // 文档列表的adapter
    private TcnDocListAdapter adapter;

    /**
     * Starts as an empty instance so its flags can be read even if the intent carries no params;
     * initData replaces it with the extra.
     */
    private TcnDocListActivity_Params params = new TcnDocListActivity_Params();


    // 获取文档排列状况
    private int mSortType = ConfigFactory.getInstance().getPreferences().getInt("tcnt_doc_list_tab_selected", 1);

    /**
     * Decides whether updateListData runs a search or a full listing, and whether updateEmptyView
     * shows the search empty view or the main one.
     */
    private boolean isInSearchMode = false;
    /**
     * Holds the last search text so that refreshes triggered later, such as by the observer or a
     * sort change, repeat the same search.
     */
    private String mSearchKey = "";

    /**
     * The extra key must match the key that initData reads back.
     */
    public static Intent createIntent(Context context, TcnDocListActivity_Params params) {
        Intent intent = new Intent(context, TcnDocListActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        return intent;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mDocListView = (RecyclerView) findViewById(R.id.content_view);
        mSearchEmptyView = (EmptyViewStub) findViewById(R.id.tcnt_doc_list_empty_view);
        mEmptyView = (EmptyViewStub) findViewById(R.id.empty_view);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // A missing or wrong extra leaves params null, and the next check falls back to defaults
        // so later reads of isSelect and isSelectable cannot fail on null.
        if (getIntent() != null) {
            params = (TcnDocListActivity_Params) getIntent().getParcelableExtra("extra_key_intent_data_params");
        }
        if (params == null) {
            params = new TcnDocListActivity_Params();
        }
        // The observer is added only when an account profile exists, and onDestroy uses the same
        // check before removing it.
        if (MK.service(IAccount.class).isProfileExist()) {
            TcntDocService.getService().addTcntDocServiceObserver(docServiceObserver);
        }

        // The adapter must exist here, before initView, because initRecyclerView attaches it and
        // handleDocListData binds data to it.
        adapter = new TcnDocListAdapter(this);
        adapter.setIsSelect(params.isSelect);
        adapter.setItemClickListener(this);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set directly by resource id, and null is returned because the content view
        // is already set.
        setContentView(2131493218);
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        // The views are set up before updateListData because its callback calls updateEmptyView
        // and adapter.bindData.
        initTopBarView();
        initRecyclerView();
        initEmptyView();
        updateListData();
    }

    @Override
    public void onResume() {
        ResourceUtil.onActivityResume(this);

        // Asks the helper to sync documents each time the screen comes back to the foreground,
        // before the superclass resume runs.
        TcntDocHelper.syncTcntDoc();

        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (MK.service(IAccount.class).isProfileExist()) {
            TcntDocService.getService().removeTcntDocServiceObserver(docServiceObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonid) {
        // Button ids come from the TopBarView setup in updateTopBarNoneSearch. Any id not listed
        // here is ignored.
        switch (buttonid) {
            case 1:
                onBackClick();
                break;
            case 64:
                // 设置查找模式
                onSearchClicked();
                break;
            case 8:
                onAddClicked();
                break;
            case 16:
                showSortMenu();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        // While searching, back leaves search mode instead of closing the screen. It restores the
        // normal buttons, and because isInSearchMode is already false, updateListData reloads the
        // full list through GetDocList.
        if (isInSearchMode) {
            isInSearchMode = false;

            mTopBarView.setNoneSearchMode();
            updateTopBarNoneSearch();

            updateListData();

        } else {

            super.onBackClick();
        }
    }

    @Override
    public void onItemClick(int type, int position, boolean isOpMore, View view, TcnDocListAdapter.BaseItemData data) {
        // When isOpMore is true the item menu is shown; otherwise the click follows the select mode rules
        // in onItemClicked.
        if (isOpMore) {
            // 弹出文档操作菜单
            showItemMenu(data);
        } else {
            // 根据选择模式完成不同的功能
            onItemClicked(data);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the empty view's button is registered with this listener (see initEmptyView). It
        // does the same thing as the add button in the top bar.
        if (v.getId() == EmptyViewStub.BUTTON_ID) {
            onAddClicked();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_ROUTE_FORWARD:
                handleShareByForwardMessage(resultCode, data);
                break;
            case REQ_CODE_ROUTE_PREVIEW:
                // Any other result from the preview leaves the list open.
                if (Activity.RESULT_OK == resultCode) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void onItemClicked(TcnDocListAdapter.BaseItemData data) {
        // In select mode, isSelectable picks between returning the item to the caller and
        // forwarding it to params.selectConversationId. Outside select mode the tap always opens a
        // preview.
        if (params.isSelect) {  // 是选择模式
            if (params.isSelectable) { // 被允许选择
                returnSelectedResult(data); // 返回选择结果
            } else {    // 不允许被选择
                forwardToConversation(data);  // 直接转发
            }
        } else {
            goToPreview(data);
        }
    }

    /**
     * 转发文档到会话框
     */
    private void forwardToConversation(TcnDocListAdapter.BaseItemData itemData) {
        // The target conversation is fixed by the launch params, not picked by the user.
        ConversationItem conv = IConversation$_CC.get().getConversationItem(params.selectConversationId);

        String cancel = ResourceUtil.getString(2131823716);
        String confirm = ResourceUtil.getString(2131823715);
        String leaveMsg = ResourceUtil.getString(2131834335);

        String summary;
        // Doc type 1 gets a different summary prefix than every other type. The same split is
        // counted under the xls statistic keys elsewhere in this class.
        if (itemData.getDocType() == 1) {
            summary = TextUtils.concat(ResourceUtil.getString(2131824543), itemData.getTitle()).toString();
        } else {
            summary = TextUtils.concat(ResourceUtil.getString(2131824541), itemData.getTitle()).toString();
        }

        IMsg$_CC.get().showForwardDialog(this, IMsg$_CC.get().getDialogUtilParamsForDoc(conv, cancel, confirm, leaveMsg, summary), new ForwardCallback() {
            @Override
            public void onDialogButtonClick(ForwardResultData result) {
                // Only the positive button sends. The extra info bytes from the dialog result are
                // passed on as the leave-message content.
                if (result.buttonId == DialogInterface.BUTTON_POSITIVE) {
                    handleSendToConversationInSelect(itemData.qqDocItem, conv, result.getExtraInfo());
                }
            }
        });
    }

    /**
     * Two choices with item ids 1 and 0, the same values stored in mSortType. The current
     * mSortType is shown as the checked entry.
     */
    private void showSortMenu() {
        List<ListItem> items = new ArrayList<>();
        items.add(new ListItem(ResourceUtil.getString(2131832874), 1));
        items.add(new ListItem(ResourceUtil.getString(2131832872), 0));

        DialogUtil.showCheckedListDialog(this, null, items, false, mSortType, 2131233696,
                new ListDialog.ListItemClickListener() {
                    @Override
                    public void onListItemClick(ListItem item) {
                        // Each choice stores the new sort type, saves it so the next launch uses
                        // it, reloads the list, shows a toast and records a statistic. Any other
                        // id does nothing.
                        switch (item.itemId) {
                            case 0: {
                                mSortType = 0;
                                ConfigFactory.getInstance().getPreferences().setInt("tcnt_doc_list_tab_selected", mSortType);
                                updateListData();
                                ToastUtil.showWithIcon(ResourceUtil.getString(2131832872), 2131234364);
                                SS.report(79505363, "doc_recent", 1);
                            }
                            break;
                            case 1: {
                                mSortType = 1;
                                ConfigFactory.getInstance().getPreferences().setInt("tcnt_doc_list_tab_selected", mSortType);
                                updateListData();
                                ToastUtil.showWithIcon(ResourceUtil.getString(2131832874), 2131234364);
                                SS.report(79505363, "doc_mine", 1);
                            }
                            break;
                      default:

                            break;
                        }
                    }
        });
    }

    /**
     * Hands the tapped item back to the caller under "extra_key_return_data" with RESULT_OK, then
     * closes.
     */
    private void returnSelectedResult(TcnDocListAdapter.BaseItemData data) {
        Intent intent = new Intent();
        intent.putExtra("extra_key_return_data", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void updateListData() {
        if (isInSearchMode) {
            // Both branches send their results to handleDocListData, so search results and full
            // results are bound and shown the same way.
            TcntDocService.getService().SearchDocList(mSearchKey, mSortType, new ICommonResultArrayDataCallback() {
                @Override
                public void onResult(int errorCode, byte[][] datas) {
                    handleDocListData(errorCode, datas);
                }
            });
        } else {
            TcntDocService.getService().GetDocList(mSortType, new ICommonResultArrayDataCallback() {
                @Override
                public void onResult(int errorCode, byte[][] datas) {
                    handleDocListData(errorCode, datas);
                }
            });
        }
    }

    private void initRecyclerView(){
        mDocListView.setLayoutManager(new LinearLayoutManager(this));
        mDocListView.setItemAnimator(new DefaultItemAnimator());
        mDocListView.setAdapter(adapter);
    }

    private void updateTopBarNoneSearch() {
        // In select mode, button 8 is added only when document creation is open. Outside select
        // mode it is always added, and buttons 1 and 8 there use a different icon set.
        mTopBarView.setButton(2, 0, 2131832858);
        mTopBarView.setButton(16, 2131236432, null);
        mTopBarView.setButton(64, 2131236457, null);
        if (params.isSelect) {
            mTopBarView.setButton(1, 2131236456, 0);
            if (TcntDocHelper.isTcntDocCreateOpen()){
                mTopBarView.setButton(8, 2131236410, "");
            }
        } else {
            mTopBarView.setButton(1, 2131236417, 0);
            mTopBarView.setButton(8, 2131236410, "");
        }
    }

    private void initTopBarView(){
        updateTopBarNoneSearch();
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initEmptyView() {
        // Same rule as the top bar: in select mode without creation enabled, the empty view has no
        // create button. Otherwise its button is wired to onClick, which opens the add dialog.
        if (params.isSelect && !TcntDocHelper.isTcntDocCreateOpen()) {
            mEmptyView.setStyle(EmptyViewStub.STYLE_NO_BUTTON);
            mEmptyView.getViewHelper().setImage(EmptyViewStub.IMAGE_ID, 2131236268)
                .setText(EmptyViewStub.TEXT_ID, 2131832859);
        } else {
            mEmptyView.setStyle(EmptyViewStub.STYLE_WITH_BUTTON);
            mEmptyView.getViewHelper().setImage(EmptyViewStub.IMAGE_ID, 2131236268)
                .setText(EmptyViewStub.TEXT_ID, 2131832859)
                .setText(EmptyViewStub.BUTTON_ID, 2131832844).setOnClickListener(EmptyViewStub.BUTTON_ID,this);
        }

        // The search empty view never has a button.
        mSearchEmptyView.setStyle(EmptyViewStub.STYLE_NO_BUTTON);
        mSearchEmptyView.getViewHelper().setImage(EmptyViewStub.IMAGE_ID, 2131231886)
                .setText(EmptyViewStub.TEXT_ID, 2131824056);

        // Both empty views start hidden until the first list result arrives.
        updateEmptyView(false);
    }

    private void showItemMenu(TcnDocListAdapter.BaseItemData itemData){
        List<ListItem> items = new ArrayList<>();
        //添加公共菜单
        items.add(new ListItem(ResourceUtil.getString(2131823878), 1));
        items.add(new ListItem(ResourceUtil.getString(2131832863), 2));

        //判断是否为创建者 拼接菜单项
        if (itemData.isCreator()) {
            items.add(new ListItem(ResourceUtil.getString(2131832847), 3));
            items.add(new ListItem(ResourceUtil.getString(2131824075), 5));
            items.add(new ListItem(ResourceUtil.getString(2131832846), 6));
            items.add(new ListItem(ResourceUtil.getString(2131823825), 7));
        } else {
            items.add(new ListItem(ResourceUtil.getString(2131832904), 8));
            items.add(new ListItem(ResourceUtil.getString(2131832847), 3));
            items.add(new ListItem(ResourceUtil.getString(2131824075), 5));
        }

        DialogUtil.showListDialog(this, null, items, new ListDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem item) {
                switch (item.itemId) {
                    case 1:
                        onForwardMsg(itemData.qqDocItem);
                        break;
                    case 2:
                        onGainDocLink(itemData.qqDocItem);
                        break;
                    case 3:
                        onCollect(itemData.qqDocItem);
                        break;
                    case 5:
                        onSharaToWx(itemData.qqDocItem);
                        break;
                    case 6:
                        onPermissionManage(itemData.getDocId(), itemData.getCreatorId(), itemData.getDocType());
                        break;
                    // Id 7, shown only to the creator, asks for confirmation before deleting. Id
                    // 8, shown to non-creators, calls deleteDocById right away.
                    case 7:
                        onDeleteDoc(itemData.getDocId(), itemData.getDocType());
                        break;
                    case 8:
                        deleteDocById(itemData.getDocId(), itemData.getDocType());
                        break;
                    default:
                        break;
                }
            }
        }, null);
    }

    private void onAddClicked() {
        TcntDocHelper.showAddDocDialog(this, new ICreateDocDialogListener() {
            @Override
            public void onCreateType(Dialog dialog, int docType) {
                // New documents are always created with an empty name; the success path in
                // onCreateDoc opens the preview.
                onCreateDoc(docType, "");
                dialog.dismiss();
            }
        });
    }

    private void onSearchClicked() {
        // The key is cleared on entry, so leaving search and coming back starts from an empty
        // query.
        isInSearchMode = true;
        mSearchKey = "";
        mTopBarView.setSearchMode(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change sends a new search with the current sort type and stores the
                // key for later refreshes.
                mSearchKey = s.toString();
                TcntDocService.getService().SearchDocList(mSearchKey, mSortType,
                        new ICommonResultArrayDataCallback() {
                            @Override
                            public void onResult(int errorCode, byte[][] datas) {
                                handleDocListData(errorCode, datas);
                            }
                        });
            }
        });
    }

    private void onForwardMsg(Tcntdoc.QQDocItem qqDocItem) {
        CharSequence doc_summary;

        if (qqDocItem.doctype == 1) {
            doc_summary = TextUtils.concat(ResourceUtil.getString(2131824543), StringUtil.valueOf(qqDocItem.title));
        } else {
            doc_summary = TextUtils.concat(ResourceUtil.getString(2131824541), StringUtil.valueOf(qqDocItem.title));
        }

        Intent intent = new Intent();
        // The document is serialized under "QQDocItem". handleShareByForwardMessage reads the same
        // key from the picker's result intent.
        intent.putExtra("QQDocItem", Tcntdoc.QQDocItem.toByteArray(qqDocItem));

        ISelectFactory$_CC.get().openSelectForMsgForwardSurpportMulti(this, REQ_CODE_ROUTE_FORWARD, 1, 0L, 0L, null, null, doc_summary.toString(), intent);
    }

    /**
     * Error code 0 means success: a toast, a list reload and a per-type statistic. Any other code
     * shows a failure toast and leaves the list as it is.
     */
    private void doDeleteDoc(String docId, int docType) {
        TcntDocService.getService().DeleteOneTcntDoc(docId, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String errorMessage) {
                if (errorCode == 0) {
                    ToastUtil.showWithIcon(ResourceUtil.getString(2131823829), 2131234364);
                    updateListData();
                    if (docType == 1) {
                        SS.report(79505363, "xls_del", 1);
                    } else {
                        SS.report(79505363, "doc_del", 1);
                    }
                } else {
                    ToastUtil.showWithIcon(ResourceUtil.getString(2131823828), 2131234278);
                }
            }
        });
    }

    private void onDeleteDoc(String docId, int docType) {
        // The delete only happens on the positive button. Dismissing the dialog or pressing the
        // other button does nothing.
        DialogUtil.showConfirmDialog(this, ResourceUtil.getString(2131832853), null, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    doDeleteDoc(docId, docType);
                }
            }
        });
    }

    private void deleteDocById(String docId, int docType){
        // Unlike doDeleteDoc, this path shows no toast. A non-zero error code leaves the list
        // unchanged with no message.
        TcntDocService.getService().DeleteOneTcntDoc(docId, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String errorMessage) {
                if (errorCode == 0) {
                    updateListData();
                    if (docType == 1) {
                        SS.report(79505363, "xls_del", 1);
                    } else {
                        SS.report(79505363, "doc_del", 1);
                    }
                }
            }
        });
    }

    private void onPermissionManage(String docId, long creatorId, int docType) {
        TcntDocPermissionMgrActivity.start(this, docId, creatorId, docType);
    }

    private void updateEmptyView(boolean isEmpty) {
        // Guards calls that could come before bindView has found the views.
        if (mEmptyView == null || mSearchEmptyView == null) {
            return;
        }

        // Empty result while searching shows only the search empty view. Empty result otherwise
        // shows only the main empty view. A non-empty result hides both.
        if (isEmpty) {
            if (isInSearchMode) {
                mEmptyView.hide();
                mSearchEmptyView.show();
            } else {
                mEmptyView.show();
                mSearchEmptyView.hide();
            }
        } else {
            mEmptyView.hide();
            mSearchEmptyView.hide();
        }
    }

    private void onCreateDoc(int type, String docName) {
        // On success the returned bytes are parsed into the new item and its preview opens with
        // REQ_CODE_ROUTE_PREVIEW. In select mode the preset conversation id is passed; otherwise
        // 0. A non-zero result or null bytes shows a failure toast.
        TcntDocService.getService().CreateOneTcntDoc(docName, type, new ICommonResultDataCallback() {
            @Override
            public void onResult(int res, byte[] bytes) {
                Logger.t(TAG, "onCreateDoc", res, bytes != null);
                if (res == 0 && bytes != null) {
                    try {
                        Tcntdoc.QQDocItem qqDocItem = Tcntdoc.QQDocItem.parseFrom(bytes);

                        IWeb$_CC.get().startTcntDocPreviewActivity(TcnDocListActivity.this,
                                qqDocItem.creatorId, StringUtil.valueOf(qqDocItem.docid),
                                qqDocItem.doctype, qqDocItem,
                                params.isSelect ? params.selectConversationId : 0L,
                                params.isSelect, REQ_CODE_ROUTE_PREVIEW, false);

                        if (qqDocItem.doctype == 1) {
                            SS.report(79505363, "xls_creat", 1);
                        } else {
                            SS.report(79505363, "doc_creat", 1);
                        }

                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                } else {
                    ToastUtil.showWithIcon(ResourceUtil.getString(2131832878), 2131236269);
                }
            }
        });
    }

    /**
     * 收藏文档
     */
    private void onCollect(final Tcntdoc.QQDocItem qqDocItem) {
        TcntDocHelper.requestLinkMessage(qqDocItem, new TcntDocShareCallback() {
            @Override
            public void onStartRequestUrl() {
                Logger.t(TAG, "onMenuShare onStartRequestUrl");
            }

            @Override
            public void onComplete(WwRichmessage.LinkMessage linkMessage) {
                String link = StringUtil.bytesToString(linkMessage.linkUrl);
                Logger.t(TAG, "onCollect onComplete link=", link);
                // The link may arrive after the screen has closed. In that case only the log line
                // runs, and nothing is built or saved.
                if (!isDestroyed() && !isFinishing()) {
                    // 构建消息
                    Message message = IMsg$_CC.get().buildMessage(13, linkMessage);
                    // The message is filled in with the document creator's id before being turned
                    // into a temporary item for the favorites call.
                    Message filledMessage = IMsg$_CC.get().fillRealMessage(qqDocItem.creatorId, message);
                    MessageItem msgItemTemp = IMsg$_CC.get().buildTemp(filledMessage);

                    ICollectionFile$_CC.get().addSingleFavoriteItem(msgItemTemp, TcnDocListActivity.this, new Callback3<Integer>() {
                        @Override
                        public void call(Integer code) {
                            Logger.t(TAG, "onMenuShare addSingleFavoriteItem errorcode=", code);
                            if (code != 0) {
                                ToastUtil.showWithIcon(ResourceUtil.getString(2131826862), 2131234278);
                            }
                        }
                    });

                    // This statistic is recorded as soon as the favorite request is sent, before
                    // its callback reports success or failure.
                    SS.report(79505363, "doc_star", 1);
                } else {
                    Logger.t(TAG, "onCollect onComplete link=", link);
                }
            }

            @Override
            public void onError(int errorCode) {
                Logger.t(TAG, "onMenuShare onError errorcode=", errorCode);
                ToastUtil.showWithIcon(ResourceUtil.getString(2131826862), 2131234278);
            }
        });
    }

    /**
     * 分享文档
     */
    private void onSharaToWx(final Tcntdoc.QQDocItem qqDocItem) {
        TcntDocHelper.requestLinkMessage(qqDocItem, new TcntDocShareCallback() {
            @Override
            public void onStartRequestUrl() {
                Logger.t(TAG, "onMenuShare onStartRequestUrl");
                // Shows a progress indicator while the link is fetched. Both onComplete and
                // onError dismiss it, but only when the screen is still alive.
                TcnDocListActivity.this.showProgress(null);
            }

            @Override
            public void onComplete(final WwRichmessage.LinkMessage linkMessage) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                final String link = StringUtil.bytesToString(linkMessage.linkUrl);
                Logger.t(TAG, "onMenuShare onComplete link=", link);
                TcnDocListActivity.this.dismissProgress();

                // 获取分享图标和类型
                Bitmap thumb = null;
                String desc = null;

                // Doc type 1 picks one thumbnail and description. Every other type picks the other
                // pair.
                if (qqDocItem.doctype == 1) {
                    thumb = ImageLoader2.loadBitmap(2131236771);
                    desc = ResourceUtil.getString(2131832860);
                } else {
                    thumb = ImageLoader2.loadBitmap(2131236770);
                    desc = ResourceUtil.getString(2131832857);
                }

                // 分享到微信
                ShareDialogUtil.shareWebPage(TcnDocListActivity.this, link + "&from=weixin",
                        StringUtil.bytesToString(linkMessage.title), desc, "",
                        thumb, false, new ShareDialogUtil.ShareDialogListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showWithIcon(ResourceUtil.getString(2131823660), 2131234278);
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                Logger.t(TAG, "onMenuShare onError errorcode=", errorCode);
                TcnDocListActivity.this.dismissProgress();
                ToastUtil.showWithIcon(ResourceUtil.getString(2131823660), 2131234278);
            }
        });
    }

    private void goToPreview(TcnDocListAdapter.BaseItemData data) {
        Logger.d(TAG, "doGoToPreview()", data == null ? "null" : data.getDocId());

        // A null item is logged above and then ignored.
        if (data == null) {
            return;
        }

        // A creator's document opens by creator id and doc id. Anyone else's opens by its share
        // code, with 0 as the conversation id.
        if (data.isCreator()) {
            IWeb$_CC.get().startTcntDocPreviewActivity(this, data.getCreatorId(), data.getDocId(),
                    data.getDocType(), data.qqDocItem, 0L, params.isSelect, 0, false);
        } else {
            IWeb$_CC.get().startTcntDocPreviewActivity(this, StringUtil.valueOf(data.qqDocItem.docShareCode), 0L);
        }
    }

    private void handleDocListData(int res, byte[][] datas) {
        List<TcnDocListAdapter.BaseItemData> list = new ArrayList<>();

        // Parsing runs when either the result code is 0 or data is present. The list is always
        // rebound, so a failed query shows an empty list and the matching empty view.
        if (res == 0 || datas != null) {
            int count = ResourceUtil.getLength(datas);
            for (int index = 0;index < count; index++) {
                try {
                    TcnDocListAdapter.BaseItemData itemData = new TcnDocListAdapter.BaseItemData();
                    itemData.qqDocItem = Tcntdoc.QQDocItem.parseFrom(datas[index]);
                    list.add(itemData);
                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                    // A bad entry stops parsing but keeps the entries already read. For example,
                    // if 5 entries arrive and the third is invalid, only the first two are shown.
                    break;
                }
            }
        }

        updateEmptyView(list.size() == 0);

        adapter.bindData(list);
    }

    private void onGainDocLink(Tcntdoc.QQDocItem qqDocItem) {
        TcntDocHelper.getShareUrl(qqDocItem, new ICommonThreeStringCallback() {
            @Override
            public void onResult(int code, String msg, String url, String inviteCode) {
                // Only code 0 copies the URL and shows a toast. Any other code does nothing
                // visible.
                if (code == 0) {
                    ResourceUtil.copyToClipboard("", url);
                    ToastUtil.show(2131832850, 0);
                    SS.report(79505363, "doc_get_url", 1);
                }
            }
        });
    }

    /**
     * 处理转发选择结果并转发文档
     */
    private void handleShareByForwardMessage(int resultCode, Intent data) {
        // A cancelled picker ends the flow here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        Tcntdoc.QQDocItem qqDocItem = null;
        // A null result intent or a missing or bad "QQDocItem" extra throws inside this try. The
        // error is logged, the item stays null and the next check returns.
        try {
            qqDocItem = Tcntdoc.QQDocItem.parseFrom(data.getByteArrayExtra("QQDocItem"));
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

        if (qqDocItem == null) {
            Logger.e(TAG, "handleShareByForwardMessage parseFrom intent == null");
            return;
        }

        final Intent intent = data;
        TcntDocHelper.requestLinkMessage(qqDocItem, new TcntDocShareCallback() {
            @Override
            public void onStartRequestUrl() {
                Logger.t(TAG, "onMenuShare onStartRequestUrl");
            }

            @Override
            public void onComplete(WwRichmessage.LinkMessage linkMessage) {
                String link = StringUtil.bytesToString(linkMessage.linkUrl);
                Logger.t(TAG, "onMenuShare onComplete link=", link);
                if (isDestroyed() || isFinishing()) {
                    Logger.t(TAG, "onMenuShare onComplete link=", link);
                    return;
                }

                Message message = IMsg$_CC.get().buildMessage(13, linkMessage);
                MessageItem msgItemTemp = IMsg$_CC.get().buildTemp(message);


                // The forward operation type comes from the picker's result, defaulting to 0 when
                // the extra is missing.
                int forwardOpType = (intent == null ? 0 : intent.getIntExtra("select_extra_key_forward_op_type", 0));
                boolean forwardMessage = IMsg$_CC.get().forwardMessageSingle(TcnDocListActivity.this, intent, msgItemTemp, false, forwardOpType);
                Logger.t(TAG, "onMenuShare onComplete link=", link, " forwardMessage=", forwardMessage);

                // The toast and the statistic depend on whether forwardMessageSingle reports that
                // it sent the message.
                if (forwardMessage) {
                    ToastUtil.showWithIcon(ResourceUtil.getString(2131832096), 2131234364);
                    SS.report(79505363, "doc_reforward", 1);
                } else {
                    ToastUtil.showWithIcon(ResourceUtil.getString(2131832092), 2131234278);
                }
            }

            @Override
            public void onError(int errorCode) {
                Logger.t(TAG, "onMenuShare onError errorcode=", errorCode);
                ToastUtil.showWithIcon(ResourceUtil.getString(2131832092), 2131234278);
            }
        });
    }

    /**
     * Fires only while registered (from initData to onDestroy). It reloads with the current search
     * mode, key and sort type, and shows service error text as a toast.
     */
    private ITcntDocServiceObserver docServiceObserver = new ITcntDocServiceObserver() {
        @Override
        public void OnGetTcntDocListChanged() {
            Logger.t(TAG, "OnGetTcntDocListChanged");
            updateListData();
        }

        @Override
        public void OnErrorMessage(String message) {
            ToastUtil.showText(message);
        }
    };

    private void handleSendToConversationInSelect(Tcntdoc.QQDocItem qqDocItem, final ConversationItem conversationItem, final byte[] leaveMsg) {
        TcntDocHelper.requestLinkMessage(qqDocItem, new TcntDocShareCallback() {
            @Override
            public void onStartRequestUrl() {
                Logger.t(TAG, "onMenuShare onStartRequestUrl");
            }

            @Override
            public void onComplete(WwRichmessage.LinkMessage linkMessage) {
                String link = StringUtil.bytesToString(linkMessage.linkUrl);
                Logger.t(TAG, "onMenuShare onComplete link=", link);

                if (isDestroyed() || isFinishing()) {
                    Logger.t(TAG, "onMenuShare onComplete link=", link);
                    return;
                }

                Message message = IMsg$_CC.get().buildMessage(13, linkMessage);
                MessageItem msgItemTemp = IMsg$_CC.get().buildTemp(message);
                // The leave-message bytes from the forward dialog are parsed into rich message
                // content and sent as extra info with the document.
                SendExtraInfo extraInfo = new SendExtraInfo(IMsg$_CC.get().parseRichMessage(leaveMsg));

                // Sends to the conversation chosen at launch; -1L and null are passed as fixed
                // arguments.
                boolean forwardMessage = IMsg$_CC.get().forwardMessage(TcnDocListActivity.this, conversationItem.getId(), msgItemTemp, -1L, extraInfo, null);
                Logger.t(TAG, "onMenuShare onComplete link=", link, " forwardMessage=", forwardMessage);

                if (forwardMessage) {
                    ToastUtil.showWithIcon(ResourceUtil.getString(2131832096), 2131234364);
                    SS.report(79505363, "doc_sendby", 1);
                } else {
                    ToastUtil.showWithIcon(ResourceUtil.getString(2131832092), 2131234278);
                }

                // The screen closes after any completed send, whether it succeeded or not. On a
                // link error it stays open after the toast.
                finish();
            }

            @Override
            public void onError(int errorCode) {
                Logger.t(TAG, "onMenuShare onError errorcode=", errorCode);
                ToastUtil.showWithIcon(ResourceUtil.getString(2131832092), 2131234278);
            }
        });
    }
}
