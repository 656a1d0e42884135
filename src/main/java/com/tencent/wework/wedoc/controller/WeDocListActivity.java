/*
 * Shows the user's documents in a RecyclerView for browsing or, when Params.isSelect is set, for
 * picking one to send to a conversation or return to the caller. Lists come from the IDocService
 * given by getService, through GetDocList for the selected tab or SearchDocList in search mode.
 * Each result goes to handleDocListData, which parses the serialized QQDocItem array, toggles the
 * empty views, may start a one-time web view preload and binds the adapter. updateListData reloads
 * the list and is called from initView, onResume, tab and back clicks, deletes and the service
 * observer, which is added in initData and removed in onDestroy. Item taps first fetch share info,
 * then open a preview, an action menu or a select flow. Forwarding, favouriting and sharing first
 * build a link message through the IDocUtil, and screens launched for a result report back through
 * onActivityResult, keyed by RequestCode.
 */
package com.tencent.wework.wedoc.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.logic.MailDocService;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.foundation.logic.api.IDocService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.ITcntDocServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.controller.WeDocListAdapter.BaseItemData;
import com.tencent.wework.wedoc.model.api.ICreateDocDialogListener;
import com.tencent.wework.wedoc.model.api.IDocUtil;
import com.tencent.wework.wedoc.model.api.IDocUtilManager;
import com.tencent.wework.wedoc.model.api.IServiceManager;
import com.tencent.wework.wedoc.model.api.OnUrlReady;
import com.tencent.wework.wedoc.model.api.TcntDocShareCallback;
import com.tencent.wework.wedoc.utils.DocUtilFactory;
import com.tencent.wework.wedoc.utils.WeDocUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BitmapUtil;
import unnamed.MessageItem;
import unnamed.ConfigFactory;
import unnamed.ConversationItem;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.ForwardCallback;
import unnamed.ForwardResultData;
import unnamed.ListItem;
import unnamed.ListMenuDialog;
import unnamed.Logger;
import unnamed.ShareDialogUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.Callback3;
import unnamed.ViewUtils;

public class WeDocListActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, WeDocListAdapter.OnItemClickListener, IDocUtilManager<IDocUtil>, IServiceManager<IDocService> {
    /**
     * Intent extra key for the Params parcel. initData reads it back through the same literal
     * string rather than this constant, so the two must stay equal.
     */
    public static final String EXTRA_KEY_INTENT_DATA_PARAMS = "extra_key_intent_data_params";
    /**
     * Extra key for a chosen BaseItemData. doSelectToReturn puts it in this activity's result, and
     * onActivityResult reads it from the preview's result under read-confirm.
     */
    public static final String EXTRA_KEY_RETURN_DATA = "extra_key_return_data";
    private static final String TAG = "WeDocListActivity";
    /**
     * isInSearchMode decides whether updateListData searches or lists, and which empty view
     * updateEmptyView shows. mShouldShowPermissionMenu is set from share info in onItemClick.
     */
    protected boolean isInSearchMode = false, mShouldShowPermissionMenu = false;
    /**
     * Not null after initData: the parcelled value replaces this default, and a missing value is
     * replaced by a fresh Params.
     */
    protected Params mParams = new Params();
    protected RecyclerView mDocListView;
    /**
     * 0 selects the tab behind mTabView and 1 the tab behind mTabMyCreate. The value is restored
     * from preferences when the activity is constructed, written back by onClick, and passed as
     * the sort argument to GetDocList and SearchDocList.
     */
    private int mSortType = ConfigFactory.getInstance().getPreferences().getInt("we_doc_list_tab_selected", 0);
    private View mTabMyCreate, mTabView;
    protected TopBarView mTopBarView;
    /**
     * Registered with the service in initData only when an account profile exists. A list-change
     * notice reloads through updateListData, and an error message goes straight to a toast.
     */
    private ITcntDocServiceObserver mMailDocServiceObserver = new ITcntDocServiceObserver() {
        public void OnErrorMessage(String content) {
            ToastUtil.showErrorMessage(content);
        }

        public void OnGetTcntDocListChanged() {
            Logger.i(WeDocListActivity.TAG, "OnGetTcntDocListChanged");
            WeDocListActivity.this.updateListData();
        }
    };
    private EmptyViewStub mEmptyView;
    private WeDocListAdapter mAdapter;
    /**
     * Item waiting for the DOC_CONFIRM result. onDocConfirm sets it and onActivityResult clears it
     * after use, so a DOC_CONFIRM result that arrives while it is null is ignored.
     */
    private WeDocListAdapter.BaseItemData mOperateData;
    /**
     * Created by onPreloadUrlReady inside mWebViewContainer; onStop removes it from the container
     * and destroys it.
     */
    protected WwWebView mPreLoadWebView;
    private EmptyViewStub mSearchEmptyView;
    /**
     * Current search text. onSearchClicked resets it on entering search mode, and updateListData
     * reuses it, so a refresh in search mode repeats the last query.
     */
    private String mSearchKey = "";
    public FrameLayout mWebViewContainer;

    /**
     * Deletes by docid through the service. Result code 0 shows a toast, reloads the list and
     * records xls_del for doctype 1 or doc_del for any other doctype. When the util's report id is
     * -1, one more counter is recorded. Any non-zero code only shows a failure toast.
     */
    private void doDeleteDoc(Tcntdoc.QQDocItem qqDocItem) {
        getService().DeleteOneTcntDoc(StringUtil.toStr(qqDocItem.docid), new ICommonStringCallback() {
            @Override
            public void onResult(int resultCode, String traceId) {
                if (resultCode == 0) {
                    ToastUtil.showToast(ResourceUtil.getString(2131823829), 0);
                    WeDocListActivity.this.updateListData();
                    if (qqDocItem.doctype == 1) {
                        SS.e(WeDocListActivity.this.getDocUtil(StringUtil.toStr(qqDocItem.url)).getReportId(), "xls_del", 1);
                        if (WeDocListActivity.this.getDocUtil(null).getReportId() == -1) {
                            SS.e(79505456, "wxdoc_delete_xls", 1);
                            return;
                        }
                        return;
                    }
                    SS.e(WeDocListActivity.this.getDocUtil(StringUtil.toStr(qqDocItem.url)).getReportId(), "doc_del", 1);
                    if (WeDocListActivity.this.getDocUtil(null).getReportId() == -1) {
                        SS.e(79505456, "wxdoc_delete_doc", 1);
                        return;
                    }
                    return;
                }
                ToastUtil.showToast(ResourceUtil.getString(2131823828), 0);
            }
        });
    }

    /**
     * Builds the launch intent with Params under EXTRA_KEY_INTENT_DATA_PARAMS. initData falls back
     * to defaults if the extra is absent.
     */
    public static Intent obtainIntent(Context context, Params params) {
        Intent intent = new Intent(context, WeDocListActivity.class);
        intent.putExtra(EXTRA_KEY_INTENT_DATA_PARAMS, params);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes come from three places: SHARE_BY_FORWARD_MESSAGE from onForwardMsg's
        // picker, CREATE_DOC from goDocPreviewPage, and DOC_CONFIRM from onDocConfirm.
        if (RequestCode.SHARE_BY_FORWARD_MESSAGE == requestCode) {
            handleShareByForwardMessage(resultCode, data);
        } else if (RequestCode.CREATE_DOC == requestCode) {
            // Under read-confirm, the preview hands back the chosen item
            // and it is returned to our caller. In every other case a confirmed preview closes
            // this list.
            if (resultCode == Activity.RESULT_OK) {
                if (this.mParams.isFromReadConfirm) {
                    if (data != null) {
                        doSelectToReturn((BaseItemData) data.getParcelableExtra(EXTRA_KEY_RETURN_DATA));
                    }
                } else {
                    finish();
                }
            }
        } else if (RequestCode.DOC_CONFIRM == requestCode && this.mOperateData != null) {
            getDocUtil(null).doCreateDocConfirm(this, data, this.mOperateData.qqDocItem);
            this.mOperateData = null;
        }
    }

    /**
     * Requests a doc user session for the current vid with false and no callback, so no result is
     * observed here. onResume calls this before each reload.
     */
    private void doPreLogin() {
        getService().GetDocUserSession(IAccount.get().getCurrentVid(), false, null);
    }

    /**
     * Finishes with RESULT_OK and the chosen item under EXTRA_KEY_RETURN_DATA. Read-confirm
     * selection uses it both on a direct tap and on the preview's returned result.
     */
    private void doSelectToReturn(BaseItemData itemData) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_RETURN_DATA, itemData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Opens the send dialog for the conversation named by Params.selectConversationId. Only the
     * positive button continues to handleSendToConversationInSelect, carrying the dialog's extra
     * data.
     */
    private void doSelectToSend(BaseItemData itemData) {
        final ConversationItem conversationItem = IConversation.get().getConversationItem(this.mParams.selectConversationId);
        final BaseItemData baseItemData = itemData;
        IMsg.get().doSelectToSend_WeDocListActivity(this, conversationItem, itemData.getDocType(), itemData.getTitle(), new ForwardCallback() {
            public void onDialogButtonClick(ForwardResultData forwardResultData) {
                if (forwardResultData.resultCode == DialogInterface.BUTTON_POSITIVE) {
                    WeDocListActivity.this.handleSendToConversationInSelect(baseItemData.qqDocItem, conversationItem, forwardResultData.getExtraData());
                }
            }
        });
        // The statistic is recorded as soon as the dialog is opened, not after confirmation, and
        // only when a conversation item was found.
        if (conversationItem != null && getDocUtil(null).getReportId() == -1) {
            SS.e(79505456, "wxdoc_forward_conversation", 1);
        }
    }

    /**
     * Turns a service result into adapter items, one BaseItemData per parsed element. Parsing runs
     * when the code is 0 or an array is present, so a non-zero code with data still fills the
     * list.
     */
    private void handleDocListData(int resultCode, byte[][] qqDocItemArr) {
        List<BaseItemData> dataList = new ArrayList<>();
        if (resultCode == 0 || qqDocItemArr != null) {
            int count = ResourceUtil.countOf(qqDocItemArr);
            dataList = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                try {
                    BaseItemData baseItemData = new BaseItemData();
                    baseItemData.qqDocItem = Tcntdoc.QQDocItem.parseFrom(qqDocItemArr[i]);
                    dataList.add(baseItemData);
                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                    // The loop breaks rather than continues, so entries before a bad one are kept
                    // and the rest are dropped. For example, three entries with a bad second one
                    // leave one item in the list.
                    break;
                }
            }
        }
        // updateEmptyView picks the search or normal empty view based on isInSearchMode. The
        // adapter is rebound even when the list is empty.
        updateEmptyView(dataList.size() == 0);
        if (dataList.size() > 0) {
            // Only the first item is offered for preload, and preLoadWebView decides whether a
            // preload still happens.
            preLoadWebView(dataList.get(0));
        }
        getAdapter().bindData(dataList);
    }

    /**
     * Builds a link message for the document, wraps it as a temporary message item and forwards it
     * to the target conversation. The send extras are parsed from the confirmation dialog's data.
     */
    private void handleSendToConversationInSelect(Tcntdoc.QQDocItem qqDocItem, ConversationItem conversationItem, final byte[] extraData) {
        final Tcntdoc.QQDocItem docItem = qqDocItem;
        final ConversationItem targetConversation = conversationItem;
        getDocUtil(StringUtil.toStr(qqDocItem.url)).buildLinkMessage(qqDocItem, new TcntDocShareCallback() {
            @Override
            public void onStartRequestUrl() {
                Logger.i(WeDocListActivity.TAG, "onMenuShare onStartRequestUrl");
            }

            @Override
            public void onComplete(WwRichmessage.LinkMessage richMessage) {
                String link = StringUtil.toStr(richMessage.linkUrl);
                Logger.i(WeDocListActivity.TAG, "onMenuShare onComplete link=", link);
                // The URL request completes asynchronously, so the activity may already be
                // closing. In that case nothing is sent.
                if (WeDocListActivity.this.isDestroyed() || WeDocListActivity.this.isFinishing()) {
                    Logger.i(WeDocListActivity.TAG, "onMenuShare onComplete link=", link);
                    return;
                }
                // buildMessage gets type 13 with the rich link message, as
                // handleShareByForwardMessage and onCollect also do.
                Message message = IMsg.get().buildMessage(13, richMessage);
                MessageItem messageItem = IMsg.get().buildTemp(message);
                SendExtraInfo extraInfo = new SendExtraInfo(IMsg.get().parseRichMessage(extraData));
                String tag = TAG;
                boolean forwardMessage = IMsg.get().forwardMessage(WeDocListActivity.this, targetConversation.getId(), messageItem, -1L, extraInfo, null);
                Logger.i(tag, "onMenuShare onComplete link=", link, " forwardMessage=", Boolean.valueOf(forwardMessage));
                if (forwardMessage) {
                    ToastUtil.showToast(ResourceUtil.getString(2131832096), 0);
                    SS.e(WeDocListActivity.this.getDocUtil(StringUtil.toStr(docItem.url)).getReportId(), "doc_sendby", 1);
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(2131832092), 0);
                }
                // The activity finishes after either toast, so the select flow ends whether
                // forwardMessage succeeded or not.
                WeDocListActivity.this.finish();
            }

            @Override
            public void onError(int errcode) {
                // On error only a toast is shown and the list stays open, so the user can pick
                // another item.
                Logger.i(WeDocListActivity.TAG, "onMenuShare onError errorcode=", Integer.valueOf(errcode));
                ToastUtil.showToast(ResourceUtil.getString(2131832092), 0);
            }
        });
    }

    /**
     * Handles the result of the picker that onForwardMsg starts. Only RESULT_OK proceeds. The
     * document is read back from the result intent under the same "QQDocItem" key that
     * onForwardMsg used.
     */
    private void handleShareByForwardMessage(int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Tcntdoc.QQDocItem qqDocItem = null;
            try {
                // A null result intent throws inside this try and is caught, leaving qqDocItem
                // null so the method returns below.
                qqDocItem = Tcntdoc.QQDocItem.parseFrom(data.getByteArrayExtra("QQDocItem"));
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
            if (qqDocItem == null) {
                Logger.e(TAG, "handleShareByForwardMessage parseFrom intent == null");
                return;
            }
            final Tcntdoc.QQDocItem finalQqDocItem = qqDocItem;
            getDocUtil(StringUtil.toStr(qqDocItem.url)).buildLinkMessage(qqDocItem, new TcntDocShareCallback() {
                @Override
                public void onStartRequestUrl() {
                    Logger.i(WeDocListActivity.TAG, "onMenuShare onStartRequestUrl");
                }

                @Override
                public void onComplete(WwRichmessage.LinkMessage richMessage) {
                    String link = StringUtil.toStr(richMessage.linkUrl);
                    Logger.i(WeDocListActivity.TAG, "onMenuShare onComplete link=", link);
                    if (WeDocListActivity.this.isDestroyed() || WeDocListActivity.this.isFinishing()) {
                        Logger.i(WeDocListActivity.TAG, "onMenuShare onComplete link=", link);
                        return;
                    }
                    Message message = IMsg.get().buildMessage(13, richMessage);
                    MessageItem messageItem = IMsg.get().buildTemp(message);
                    String tag = TAG;
                    // forwardMessageSingle gets the picker's result intent and the forward op type
                    // read from it. The op type defaults to 0 when the intent or the extra is
                    // missing.
                    boolean forwardMessageSingle = IMsg.get().forwardMessageSingle(WeDocListActivity.this, data, messageItem, false, data == null ? 0 : data.getIntExtra("select_extra_key_forward_op_type", 0));
                    Logger.i(tag, "onMenuShare onComplete link=", link, " forwardMessage=", Boolean.valueOf(forwardMessageSingle));
                    // Unlike the select-send path, this path does not finish the activity, so the
                    // user stays on the list.
                    if (forwardMessageSingle) {
                        ToastUtil.showToast(ResourceUtil.getString(2131832096), 0);
                        SS.e(WeDocListActivity.this.getDocUtil(StringUtil.toStr(finalQqDocItem.url)).getReportId(), "doc_reforward", 1);
                        return;
                    }
                    ToastUtil.showToast(ResourceUtil.getString(2131832092), 0);
                }

                @Override
                public void onError(int errcode) {
                    Logger.i(WeDocListActivity.TAG, "onMenuShare onError errorcode=", Integer.valueOf(errcode));
                    ToastUtil.showToast(ResourceUtil.getString(2131832092), 0);
                }
            });
        }
    }

    /**
     * Wires both tabs to onClick and marks the tab that matches the restored mSortType. Any value
     * other than 1 selects mTabView, so a stored 0 and an unexpected number both land there.
     */
    private void initBottomTab() {
        this.mTabView.setOnClickListener(this);
        this.mTabMyCreate.setOnClickListener(this);
        if (this.mSortType == 1) {
            if (getDocUtil(null).getReportId() == -1) {
                SS.e(79505456, "doc_mobile_app_my_view", 1);
            }
            this.mTabMyCreate.setSelected(true);
            this.mTabView.setSelected(false);
            return;
        }
        if (getDocUtil(null).getReportId() == -1) {
            SS.e(79505456, "doc_mobile_app_recent_view", 1);
        }
        this.mTabMyCreate.setSelected(false);
        this.mTabView.setSelected(true);
    }

    /**
     * Sets up the normal and search empty views, then hides both through updateEmptyView(false)
     * until the first list result arrives.
     */
    private void initEmptyView() {
        if (!this.mParams.isSelect || getDocUtil(null).isTcntDocCreateOpen()) {
            this.mEmptyView.setEmptyType(EmptyViewStub.TYPE_DEFAULT);
            this.mEmptyView.getConfig().setImage(EmptyViewStub.KEY_IMAGE, 2131236268).setText(EmptyViewStub.KEY_TEXT, 2131832859);
        } else {
            this.mEmptyView.setEmptyType(EmptyViewStub.TYPE_DEFAULT);
            this.mEmptyView.getConfig().setImage(EmptyViewStub.KEY_IMAGE, 2131236268).setText(EmptyViewStub.KEY_TEXT, 2131832859);
        }
        this.mSearchEmptyView.setEmptyType(EmptyViewStub.TYPE_DEFAULT);
        this.mSearchEmptyView.getConfig().setImage(EmptyViewStub.KEY_IMAGE, 2131231886).setText(EmptyViewStub.KEY_TEXT, 2131824056);
        updateEmptyView(false);
    }

    /**
     * Sets the non-search buttons and routes top bar clicks to onTopBarViewButtonClicked.
     */
    private void initTopBarView() {
        updateTopBarNoneSearch();
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Shows the create dialog. Choices 0 and 1 each create a document, using the choice index as
     * the doc type and a resource string as the name. Any other choice only dismisses the dialog.
     */
    private void onAddClicked() {
        getDocUtil(null).showCreateDocDialog(this, new ICreateDocDialogListener() {
            @Override
            public void onCreateType(Dialog dialog, int which) {
                if (which == 0) {
                    WeDocListActivity.this.onCreateDoc(which, ResourceUtil.getString(2131830604));
                } else if (which == 1) {
                    WeDocListActivity.this.onCreateDoc(which, ResourceUtil.getString(2131830605));
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the document's link message, fills in the real message from the creator id, and
     * submits it as one favourite item. doc_star is recorded once the submission starts, before
     * its callback reports the outcome.
     */
    private void onCollect(Tcntdoc.QQDocItem qqDocItem) {
        if (getDocUtil(null).getReportId() == -1) {
            SS.e(79505456, "wxdoc_favorite", 1);
            // This counter and the DocReport call with code 9 both run only when the report id is
            // -1.
            QyDiskService.getService().DocReport(9, new String[]{StringUtil.bytesToString(qqDocItem.docid)});
        }
        final Tcntdoc.QQDocItem docItem = qqDocItem;
        getDocUtil(StringUtil.toStr(qqDocItem.url)).buildLinkMessage(qqDocItem, new TcntDocShareCallback() {
            @Override
            public void onStartRequestUrl() {
                Logger.i(WeDocListActivity.TAG, "onMenuShare onStartRequestUrl");
            }

            @Override
            public void onComplete(WwRichmessage.LinkMessage richMessage) {
                String link = StringUtil.toStr(richMessage.linkUrl);
                Logger.i(WeDocListActivity.TAG, "onCollect onComplete link=", link);
                if (WeDocListActivity.this.isDestroyed() || WeDocListActivity.this.isFinishing()) {
                    Logger.i(WeDocListActivity.TAG, "onCollect onComplete link=", link);
                    return;
                }
                Message message = IMsg.get().buildMessage(13, richMessage);
                Message realMessage = IMsg.get().fillRealMessage(docItem.creatorId, message);
                MessageItem messageItem = IMsg.get().buildTemp(realMessage);
                ICollectionFile.get().addSingleFavoriteItem(messageItem, WeDocListActivity.this, new Callback3<Integer>() {
                    @Override
                    public void call(Integer value) {
                        Logger.i(WeDocListActivity.TAG, "onMenuShare addSingleFavoriteItem errorcode=", value);
                        // Only a non-zero code gives feedback; success is silent.
                        if (value.intValue() != 0) {
                            ToastUtil.showToast(ResourceUtil.getString(2131826862), 0);
                        }
                    }
                });
                SS.e(WeDocListActivity.this.getDocUtil(StringUtil.toStr(docItem.url)).getReportId(), "doc_star", 1);
            }

            @Override
            public void onError(int errcode) {
                Logger.i(WeDocListActivity.TAG, "onMenuShare onError errorcode=", Integer.valueOf(errcode));
                ToastUtil.showToast(ResourceUtil.getString(2131826862), 0);
            }
        });
    }

    /**
     * Asks for confirmation first. Only the positive button calls doDeleteDoc, so cancelling
     * leaves the document and the list unchanged.
     */
    private void onDeleteDoc(final Tcntdoc.QQDocItem qqDocItem) {
        DialogUtil.showConfirmDialog(this, ResourceUtil.getString(2131832853), null, ResourceUtil.getString(2131823825), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    WeDocListActivity.this.doDeleteDoc(qqDocItem);
                }
            }
        });
    }

    /**
     * The item is stored in mOperateData before the confirm screen opens, because the result
     * arrives later in onActivityResult under DOC_CONFIRM and needs it.
     */
    private void onDocConfirm(BaseItemData baseItemData) {
        this.mOperateData = baseItemData;
        DocPreviewActivity.onCreateDocConfirm(this, RequestCode.DOC_CONFIRM);
    }

    /**
     * Opens the multi-select forward picker with a prompt made of a prefix string and the title.
     * Doctype 1 or 4 uses one prefix and every other doctype another. The serialized item goes in
     * the picker intent so handleShareByForwardMessage can rebuild it.
     */
    private void onForwardMsg(final Tcntdoc.QQDocItem qqDocItem) {
        CharSequence textForward;
        if (qqDocItem.doctype == 1 || qqDocItem.doctype == 4) {
            textForward = TextUtils.concat(new CharSequence[]{ResourceUtil.getString(2131824543), StringUtil.safeString(qqDocItem.title)});
        } else {
            textForward = TextUtils.concat(new CharSequence[]{ResourceUtil.getString(2131824541), StringUtil.safeString(qqDocItem.title)});
        }
        // With report id -1, only doctype 1 and doctype 0 record counters and DocReport code 7.
        // Doctype 4 and any other doctype record nothing here.
        if (getDocUtil(null).getReportId() == -1 && qqDocItem.doctype == 1) {
            SS.e(79505456, "wxdoc_forward_xls_phone", 1);
            QyDiskService.getService().DocReport(7, new String[]{StringUtil.bytesToString(qqDocItem.docid)});
        } else if (getDocUtil(null).getReportId() == -1 && qqDocItem.doctype == 0) {
            SS.e(79505456, "wxdoc_forward_doc_phone", 1);
            QyDiskService.getService().DocReport(7, new String[]{StringUtil.bytesToString(qqDocItem.docid)});
        }
        Intent data = new Intent();
        data.putExtra("QQDocItem", Tcntdoc.QQDocItem.toByteArray(qqDocItem));
        ISelectFactory.get().openSelectForMsgForwardSurpportMulti(this, RequestCode.SHARE_BY_FORWARD_MESSAGE, 1, 0L, 0L, null, null, textForward.toString(), data);
        if (getDocUtil(null).getReportId() == -1) {
            SS.e(79505456, "doc_mobile_chat_picker_view", 1);
        }
    }

    /**
     * Fetches the share URLs and copies only statusUrl to the clipboard. A non-zero result or an
     * empty statusUrl shows a failure toast and copies nothing; url and downloadUrl are not used.
     */
    private void onGainDocLink(final Tcntdoc.QQDocItem qqDocItem) {
        getDocUtil(StringUtil.toStr(qqDocItem.url)).getShareUrl(qqDocItem, new ICommonThreeStringCallback() {
            @Override
            public void onResult(int res, String url, String statusUrl, String downloadUrl) {
                if (res != 0 || StringUtil.isEmpty(statusUrl)) {
                    ToastUtil.showToastRes(2131832849, 0);
                    return;
                }
                ResourceUtil.copyToClipboard("", statusUrl);
                ToastUtil.showToastRes(2131832850, 0);
                SS.e(WeDocListActivity.this.getDocUtil(StringUtil.toStr(qqDocItem.url)).getReportId(), "doc_get_url", 1);
                QyDiskService.getService().DocReport(8, new String[]{StringUtil.bytesToString(qqDocItem.docid)});
            }
        });
    }

    /**
     * In select mode a tap either returns the item (read-confirm) or sends it to the conversation.
     * Otherwise the tap opens the preview, unless isFastDoubleClick reports a double tap.
     */
    private void onItemClicked(BaseItemData baseItemData) {
        if (this.mParams.isSelect) {
            if (this.mParams.isFromReadConfirm) {
                doSelectToReturn(baseItemData);
            } else {
                doSelectToSend(baseItemData);
            }
        } else if (!getDocUtil(StringUtil.toStr(baseItemData.qqDocItem.url)).isFastDoubleClick()) {
            doGoToPreview(baseItemData);
        }
    }

    /**
     * Builds the action menu based on ownership. Item types map to handlers in the switch below: 1
     * onForwardMsg, 2 onGainDocLink, 3 onCollect, 5 onSharaToWx, 6 onPermissionManage, 7
     * onDeleteDoc, 8 removeDoc, 18 onSaveToQyDisk. Creators get type 7, and others get type 8
     * placed before type 3.
     */
    private void onItemMoreClicked(final BaseItemData baseItemData) {
        List<ListItem> listItemList = new ArrayList<>();
        listItemList.add(new ListItem(ResourceUtil.getString(2131823878), 1));
        listItemList.add(new ListItem(ResourceUtil.getString(2131832863), 2));
        if (baseItemData.isCreator()) {
            listItemList.add(new ListItem(ResourceUtil.getString(2131832847), 3));
            // Type 18 is added only for a mail doc URL while the cloud disk app is enabled. The
            // same rule applies in the non-creator branch.
            if (DocUtilFactory.getTnctDocUtil().isMailDocUrl(StringUtil.safeString(baseItemData.qqDocItem.url)) && IQyDisk.get().isCloudDiskAppEnabled()) {
                listItemList.add(new ListItem(ResourceUtil.getString(2131825427), 18));
            }
            listItemList.add(new ListItem(ResourceUtil.getString(2131824075), 5));
            // Type 6 depends on isShowPermissinManagePage, which subclasses may override.
            if (isShowPermissinManagePage(baseItemData.qqDocItem)) {
                listItemList.add(new ListItem(ResourceUtil.getString(2131832846), 6));
            }
            listItemList.add(new ListItem(ResourceUtil.getString(2131823825), 7));
        } else {
            listItemList.add(new ListItem(ResourceUtil.getString(2131832904), 8));
            listItemList.add(new ListItem(ResourceUtil.getString(2131832847), 3));
            if (DocUtilFactory.getTnctDocUtil().isMailDocUrl(StringUtil.safeString(baseItemData.qqDocItem.url)) && IQyDisk.get().isCloudDiskAppEnabled()) {
                listItemList.add(new ListItem(ResourceUtil.getString(2131825427), 18));
            }
            listItemList.add(new ListItem(ResourceUtil.getString(2131824075), 5));
            if (isShowPermissinManagePage(baseItemData.qqDocItem)) {
                listItemList.add(new ListItem(ResourceUtil.getString(2131832846), 6));
            }
        }
        DialogUtil.showListDialog(this, null, listItemList, new ListMenuDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem data) {
                switch (data.type) {
                    case 1:
                        WeDocListActivity.this.onForwardMsg(baseItemData.qqDocItem);
                        return;
                    case 2:
                        WeDocListActivity.this.onGainDocLink(baseItemData.qqDocItem);
                        return;
                    case 3:
                        WeDocListActivity.this.onCollect(baseItemData.qqDocItem);
                        return;
                    case 5:
                        WeDocListActivity.this.onSharaToWx(baseItemData.qqDocItem);
                        return;
                    case 6:
                        WeDocListActivity.this.onPermissionManage(baseItemData.qqDocItem);
                        return;
                    case 7:
                        WeDocListActivity.this.onDeleteDoc(baseItemData.qqDocItem);
                        return;
                    // Type 8 goes to removeDoc, which deletes with no confirmation. Type 7
                    // confirms first through onDeleteDoc.
                    case 8:
                        WeDocListActivity.this.removeDoc(baseItemData.qqDocItem);
                        return;
                    case 17:
                        WeDocListActivity.this.onDocConfirm(baseItemData);
                        return;
                    case 18:
                        Logger.d(WeDocListActivity.TAG, ResourceUtil.getString(2131825427));
                        WeDocListActivity.this.onSaveToQyDisk(baseItemData.qqDocItem);
                        return;
                    default:
                        return;
                }
            }
        }, null);
    }

    /**
     * Enters search mode: hides the same two views that updateListData hides in search mode,
     * clears the key and installs a watcher. Each text change runs SearchDocList with the whole
     * current text and the current sort type. Every result goes through handleDocListData.
     */
    private void onSearchClicked() {
        this.isInSearchMode = true;
        ViewUtils.setVisible(findViewById(2131304230), false);
        ViewUtils.setVisible(findViewById(2131304226), false);
        this.mSearchKey = "";
        this.mTopBarView.setSearchMode(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                WeDocListActivity.this.mSearchKey = s.toString();
                WeDocListActivity.this.getService().SearchDocList(WeDocListActivity.this.mSearchKey, WeDocListActivity.this.mSortType, new ICommonResultArrayDataCallback() {
                    public void onResult(int res, byte[][] itemList) {
                        WeDocListActivity.this.handleDocListData(res, itemList);
                    }
                });
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Shows progress while the link URL is requested, then opens the share dialog. The dialog gets
     * the link with a from parameter appended, the message title, a fixed title string and an icon
     * chosen by whether doctype is 1. Completion and error both do nothing once the activity is
     * closing.
     */
    private void onSharaToWx(final Tcntdoc.QQDocItem qqDocItem) {
        getDocUtil(null).buildLinkMessage(qqDocItem, new TcntDocShareCallback() {
            @Override
            public void onStartRequestUrl() {
                Logger.i(WeDocListActivity.TAG, "onMenuShare onStartRequestUrl");
                WeDocListActivity.this.showProgress(null);
            }

            @Override
            public void onComplete(WwRichmessage.LinkMessage richMessage) {
                if (WeDocListActivity.this.isDestroyed() || WeDocListActivity.this.isFinishing()) {
                    return;
                }
                String link = StringUtil.toStr(richMessage.linkUrl);
                Logger.i(WeDocListActivity.TAG, "onMenuShare onComplete link=", link);
                WeDocListActivity.this.dismissProgress();
                Bitmap bitmap = null;
                String title = null;
                // Both branches use the same title string; only the bitmap differs by doctype.
                if (qqDocItem.doctype == 1) {
                    bitmap = BitmapUtil.getBitmapById(2131236771);
                    title = ResourceUtil.getString(2131833837);
                } else {
                    bitmap = BitmapUtil.getBitmapById(2131236770);
                    title = ResourceUtil.getString(2131833837);
                }
                ShareDialogUtil.showShareDialog(WeDocListActivity.this, link + "&from=weixin", StringUtil.toStr(richMessage.title), title, "", bitmap, false, new ShareDialogUtil.ShareDialogListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showToast(ResourceUtil.getString(2131823660), 0);
                    }
                });
            }

            @Override
            public void onError(int errcode) {
                if (WeDocListActivity.this.isDestroyed() || WeDocListActivity.this.isFinishing()) {
                    return;
                }
                Logger.i(WeDocListActivity.TAG, "onMenuShare onError errorcode=", Integer.valueOf(errcode));
                WeDocListActivity.this.dismissProgress();
                ToastUtil.showToast(ResourceUtil.getString(2131823660), 0);
            }
        });
    }

    /**
     * Uses the same DeleteOneTcntDoc call as doDeleteDoc, but with no confirmation and no toasts.
     * On success it reloads and records xls_del for doctype 1 or doc_del otherwise; a failure
     * produces no feedback.
     */
    private void removeDoc(Tcntdoc.QQDocItem qqDocItem) {
        final Tcntdoc.QQDocItem docItem = qqDocItem;
        getService().DeleteOneTcntDoc(StringUtil.toStr(qqDocItem.docid), new ICommonStringCallback() {
            @Override
            public void onResult(int res, String traceId) {
                if (res == 0) {
                    WeDocListActivity.this.updateListData();
                    if (docItem.doctype == 1) {
                        SS.e(WeDocListActivity.this.getDocUtil(StringUtil.toStr(docItem.url)).getReportId(), "xls_del", 1);
                    } else {
                        SS.e(WeDocListActivity.this.getDocUtil(StringUtil.toStr(docItem.url)).getReportId(), "doc_del", 1);
                    }
                }
            }
        });
    }

    /**
     * Shows at most one empty view: the search view when the list is empty in search mode, the
     * normal view when it is empty otherwise, and neither when items exist. Does nothing until
     * bindView has found both views.
     */
    private void updateEmptyView(boolean empty) {
        if (this.mEmptyView != null && this.mSearchEmptyView != null) {
            if (empty) {
                if (this.isInSearchMode) {
                    this.mEmptyView.hide();
                    this.mSearchEmptyView.show();
                } else {
                    this.mEmptyView.show();
                    this.mSearchEmptyView.hide();
                }
            } else {
                this.mEmptyView.hide();
                this.mSearchEmptyView.hide();
            }
        }
    }

    /**
     * Reloads according to mode. Search mode hides the two tab-area views and repeats
     * SearchDocList with mSearchKey. Normal mode shows those views and calls GetDocList with
     * mSortType. Both results go through handleDocListData.
     */
    private void updateListData() {
        if (this.isInSearchMode) {
            ViewUtils.setVisible(findViewById(2131304230), false);
            ViewUtils.setVisible(findViewById(2131304226), false);
            getService().SearchDocList(this.mSearchKey, this.mSortType, new ICommonResultArrayDataCallback() {
                public void onResult(int res, byte[][] itemList) {
                    WeDocListActivity.this.handleDocListData(res, itemList);
                }
            });
            return;
        }
        ViewUtils.setVisible(findViewById(2131304230), true);
        ViewUtils.setVisible(findViewById(2131304226), true);
        getService().GetDocList(this.mSortType, new ICommonResultArrayDataCallback() {
            public void onResult(int res, byte[][] itemList) {
                WeDocListActivity.this.handleDocListData(res, itemList);
            }
        });
    }

    /**
     * Looks up views in the layout set by initLayout. The setup steps in initView work on these
     * fields.
     */
    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.mDocListView = (RecyclerView) findViewById(2131298858);
        this.mSearchEmptyView = (EmptyViewStub) findViewById(2131303374);
        this.mEmptyView = (EmptyViewStub) findViewById(2131299151);
        this.mWebViewContainer = (FrameLayout) findViewById(2131305470);
        this.mTabMyCreate = findViewById(2131304225);
        this.mTabView = findViewById(2131304242);
    }

    /**
     * Hides the keyboard while searching, then refreshes login and the item's URL before opening
     * the preview with isSelect false and conversation id 0. A null item is only logged.
     */
    protected void doGoToPreview(final BaseItemData itemData) {
        Logger.d(TAG, "doGoToPreview() url", itemData == null ? "null" : StringUtil.bytesToString(itemData.qqDocItem.url));
        if (this.isInSearchMode) {
            ResourceUtil.hideKeyboard(this);
        }
        if (itemData != null) {
            getDocUtil(StringUtil.toStr(itemData.qqDocItem.url)).doLoginAndRefreshSt(StringUtil.bytesToString(itemData.qqDocItem.url), new OnUrlReady() {
                @Override
                public void onReady(String url) {
                    // Logs the time elapsed since WeDocUtil.startTime; that field is only read
                    // here.
                    Logger.d(WeDocListActivity.TAG, "wedoc click ", Long.valueOf(System.currentTimeMillis() - WeDocUtil.startTime));
                    WeDocListActivity.this.goDocPreviewPage(url, itemData.qqDocItem, false, 0L);
                }
            });
        }
    }

    /**
     * Creates the adapter on first use and reuses it afterwards, so initData, initRecyclerView and
     * handleDocListData share one instance.
     */
    protected WeDocListAdapter getAdapter() {
        if (this.mAdapter == null) {
            this.mAdapter = new WeDocListAdapter(this);
        }
        return this.mAdapter;
    }

    /**
     * The url argument is ignored, so every caller gets DocUtilFactory.getWeDocUtil whatever URL
     * it passes. The method is public and overridable, so subclasses may choose by URL.
     */
    @Override
    public IDocUtil getDocUtil(String url) {
        return DocUtilFactory.getWeDocUtil();
    }

    /**
     * List, search, delete, create, session and share-info calls all go to MailDocService's
     * service.
     */
    @Override
    public IDocService getService() {
        return MailDocService.getService();
    }

    /**
     * Starts the preview for a result under CREATE_DOC, passing the select flags and read-confirm
     * state. When the preview reports RESULT_OK, onActivityResult then returns the item or closes
     * this list. The transition override applies only when DebugFlags.enableTransition is set.
     */
    protected void goDocPreviewPage(String url, Tcntdoc.QQDocItem qqDocItem, boolean isSelcet, long selectConversationId) {
        startActivityForResult(DocPreviewActivity.createIntentForMailDoc(this, qqDocItem, url, isSelcet, selectConversationId, this.mParams.isFromReadConfirm, false), RequestCode.CREATE_DOC);
        if (DebugFlags.enableTransition) {
            overridePendingTransition(2130772124, 2130772063);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // getParcelableExtra returns null when the extra is absent, and the next check then
        // restores a default Params.
        if (getIntent() != null) {
            this.mParams = (Params) getIntent().getParcelableExtra("extra_key_intent_data_params");
        }
        if (this.mParams == null) {
            this.mParams = new Params();
        }
        // The observer is added only when a profile exists, and onDestroy checks the same
        // condition before removing it.
        if (MK.service(IAccount.class).isProfileExist()) {
            getService().addTcntDocServiceObserver(this.mMailDocServiceObserver);
        }
        this.mAdapter = getAdapter();
        // The adapter learns the select mode and click listener before any data is bound.
        getAdapter().setIsSelect(this.mParams.isSelect);
        getAdapter().setOnItemClickListener(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131493141);
        return null;
    }

    protected void initRecyclerView() {
        this.mDocListView.setLayoutManager(new LinearLayoutManager(this));
        this.mDocListView.setItemAnimator(new DefaultItemAnimator());
        this.mDocListView.setAdapter(getAdapter());
    }

    /**
     * Sets up the top bar, list and empty views before issuing the first updateListData, then
     * wires the tabs, which read the restored mSortType.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        initRecyclerView();
        initEmptyView();
        updateListData();
        initBottomTab();
    }

    /**
     * Shows permission management only when the item says the user is its creator.
     * mShouldShowPermissionMenu is not consulted here.
     */
    protected boolean isShowPermissinManagePage(Tcntdoc.QQDocItem qqDocItem) {
        return qqDocItem.iscreator;
    }

    /**
     * In search mode, back leaves search, restores the top bar and reloads the normal list instead
     * of closing. Otherwise the default back handling runs.
     */
    @Override
    public void onBackClick() {
        if (this.isInSearchMode) {
            this.isInSearchMode = false;
            this.mTopBarView.setNoneSearchMode();
            updateTopBarNoneSearch();
            updateListData();
            return;
        }
        super.onBackClick();
    }

    /**
     * Handles the empty view's action button and the two tabs. A tab click sets the adapter sort
     * type, swaps selection, stores the choice in preferences for the next launch, reloads and
     * records statistics. Tapping the tab that is already selected repeats all of this.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == EmptyViewStub.ACTION_BUTTON_ID) {
            onAddClicked();
        } else if (v.getId() == 2131304225) {
            this.mAdapter.setSortType(1);
            this.mTabMyCreate.setSelected(true);
            this.mTabView.setSelected(false);
            this.mSortType = 1;
            ConfigFactory.getInstance().getPreferences().setInt("we_doc_list_tab_selected", 1);
            updateListData();
            SS.e(getDocUtil(null).getReportId(), "doc_mine", 1);
            if (getDocUtil(null).getReportId() == -1) {
                SS.e(79505456, "doc_mobile_app_my_view", 1);
            }
        } else if (v.getId() == 2131304242) {
            this.mAdapter.setSortType(0);
            this.mTabMyCreate.setSelected(false);
            this.mTabView.setSelected(true);
            this.mSortType = 0;
            ConfigFactory.getInstance().getPreferences().setInt("we_doc_list_tab_selected", 0);
            updateListData();
            SS.e(getDocUtil(null).getReportId(), "doc_recent", 1);
            if (getDocUtil(null).getReportId() == -1) {
                SS.e(79505456, "doc_mobile_app_recent_view", 1);
            }
        }
    }

    /**
     * Needs a network connection, then asks the service to create a document named docName of type
     * docType. On success it parses the new item, records creation counters (0 as doc, any other
     * type as xls), refreshes login and opens the preview with "&isCreate=1" and the current
     * select params. A non-zero code or null bytes shows a failure toast; a parse error is only
     * logged.
     */
    protected void onCreateDoc(final int docType, String docName) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastRes(2131829089, 0);
            return;
        }
        getService().CreateOneTcntDoc(docName, docType, new ICommonResultDataCallback() {
            public void onResult(int errCode, byte[] bytes) {
                Logger.i(WeDocListActivity.TAG, "onCreateDoc", Integer.valueOf(errCode), bytes != null);
                if (errCode != 0 || bytes == null) {
                    ToastUtil.showToastWithIcon(ResourceUtil.getString(2131832878), 2131236269);
                    return;
                }
                try {
                    Tcntdoc.QQDocItem qqDocItem = Tcntdoc.QQDocItem.parseFrom(bytes);
                    if (docType == 0) {
                        if (WeDocListActivity.this.getDocUtil(null).getReportId() == -1) {
                            SS.e(79505456, "wxdoc_new_doc_mixdoc", 1);
                        }
                        SS.e(WeDocListActivity.this.getDocUtil(StringUtil.toStr(qqDocItem.url)).getReportId(), "doc_creat", 1);
                    } else {
                        if (WeDocListActivity.this.getDocUtil(null).getReportId() == -1) {
                            SS.e(79505456, "wxdoc_new_xls_mixdoc", 1);
                        }
                        SS.e(WeDocListActivity.this.getDocUtil(StringUtil.toStr(qqDocItem.url)).getReportId(), "xls_creat", 1);
                    }
                    WeDocListActivity.this.getDocUtil(StringUtil.toStr(qqDocItem.url)).doLoginAndRefreshSt(StringUtil.bytesToString(qqDocItem.url), new OnUrlReady() {
                        @Override
                        public void onReady(String url) {
                            WeDocListActivity.this.goDocPreviewPage(url + "&isCreate=1", qqDocItem, WeDocListActivity.this.mParams.isSelect, WeDocListActivity.this.mParams.selectConversationId);
                        }
                    });
                } catch (Exception e) {
                    Logger.e(WeDocListActivity.TAG, e);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Uses the same profile check as registration in initData, so the observer is removed only
        // under the condition it was added.
        if (MK.service(IAccount.class).isProfileExist()) {
            getService().removeTcntDocServiceObserver(this.mMailDocServiceObserver);
        }
        super.onDestroy();
    }

    /**
     * Every tap, plain or on the more button, first requests share info for the item's share code
     * and dispatches only from the callback. A failed request still dispatches and leaves
     * mShouldShowPermissionMenu at its previous value. For example, res 0 with
     * enableModifyShareAuth true sets the flag to true, then isMore true opens the menu.
     */
    @Override
    public void onItemClick(int sectionIndex, int itemIndex, boolean isMore, View view, final BaseItemData itemData) {
        getService().GetShareInfo(StringUtil.bytesToString(itemData.qqDocItem.docShareCode), new ICommonResultDataCallback() {
            public void onResult(int res, byte[] bytes) {
                Logger.d(WeDocListActivity.TAG, "errorCode ", Integer.valueOf(res));
                if (res == 0) {
                    try {
                        WeDocListActivity.this.mShouldShowPermissionMenu = Tcntdoc.ShareCodeInfo.parseFrom(bytes).enableModifyShareAuth;
                        Logger.d(WeDocListActivity.TAG, "ShouldShowPermissionMenu ", Boolean.valueOf(WeDocListActivity.this.mShouldShowPermissionMenu));
                    } catch (Exception e) {
                        Logger.i(WeDocListActivity.TAG, e);
                    }
                }
                if (isMore) {
                    WeDocListActivity.this.onItemMoreClicked(itemData);
                } else {
                    WeDocListActivity.this.onItemClicked(itemData);
                }
            }
        });
    }

    /**
     * A long press opens the action menu directly, skips the share-info request, and does nothing
     * in select mode.
     */
    @Override
    public void onItemLongClick(int sectionIndex, int itemIndex, boolean isMore, View view, BaseItemData itemData) {
        if (!this.mParams.isSelect) {
            onItemMoreClicked(itemData);
        }
    }

    /**
     * Opens permission management with the docid, creator id and doctype of the item.
     */
    protected void onPermissionManage(Tcntdoc.QQDocItem item) {
        WeDocPermissionMgrActivity.start(this, StringUtil.toStr(item.docid), item.creatorId, item.doctype);
    }

    /**
     * On each return to the screen: hides the keyboard, syncs documents, requests a session and
     * reloads the list, all before the superclass onResume runs.
     */
    @Override
    public void onResume() {
        ResourceUtil.hideKeyboard(this);
        getDocUtil(null).syncTcntDoc();
        doPreLogin();
        updateListData();
        super.onResume();
    }

    protected void onSaveToQyDisk(Tcntdoc.QQDocItem qqDocItem) {
    }

    @Override
    public void onStop() {
        // Removes and destroys the preload web view only if one was created.
        super.onStop();
        if (this.mPreLoadWebView != null) {
            this.mWebViewContainer.removeAllViews();
            Logger.d(TAG, "wedoc preload webview removed");
            this.mPreLoadWebView.destroy();
        }
    }

    /**
     * Button ids match those set in updateTopBarNoneSearch: 1 is back, 8 is add, 64 is search. Any
     * other id is ignored.
     */
    public void onTopBarViewButtonClicked(View view, int id) {
        if (id == 1) {
            onBackClick();
        } else if (id == 8) {
            onAddClicked();
        } else if (id == 64) {
            onSearchClicked();
        }
    }

    // Loads the first document once in a web view kept in the container; the view is destroyed after five seconds
    protected void preLoadWebView(final BaseItemData itemData) {
        if (itemData != null && WeDocUtil.needPreLoadWebview && DebugFlags.enablePreload) {
            // The flag is static on WeDocUtil, so clearing it before the request allows at most
            // one preload across all instances until other code sets it again.
            WeDocUtil.needPreLoadWebview = false;
            getDocUtil(StringUtil.toStr(itemData.qqDocItem.url)).doLoginAndRefreshSt(StringUtil.bytesToString(itemData.qqDocItem.url), new WeDocListPreLoadUrlReadyCallback(this));
        }
    }

    /**
     * Runs when the preload URL is ready. Creates the web view on the application context, adds it
     * to mWebViewContainer, and loads the URL with cache and preload parameters appended. Then it
     * posts WeDocListRunnable to run after 5000 ms.
     */
    static void onPreloadUrlReady(final WeDocListActivity owner, final String url) {
        owner.mPreLoadWebView = new WwWebView(ResourceUtil.appContext, null);
        owner.mWebViewContainer.addView(owner.mPreLoadWebView);
        if (owner.mPreLoadWebView != null) {
            Logger.d(WeDocListActivity.TAG, "wedoc preload webview");
            owner.mPreLoadWebView.loadUrl(url + "&usecache=true&isPreload=1");
            ThreadUtil.postDelayed(new WeDocListRunnable(owner), 5000L);
        }
    }

    /**
     * Destroys the preload view if one exists, but leaves it in the container and keeps the field
     * set.
     */
    static void destroyPreloadWebView(WeDocListActivity owner) {
        if (owner.mPreLoadWebView != null) {
            owner.mPreLoadWebView.destroy();
        }
    }

    /**
     * In select mode, button 8 (add) appears only when isTcntDocCreateOpen is true; outside select
     * mode it is always set. Button 1 gets a different icon in each mode, and buttons 2 and 64 are
     * always set.
     */
    protected void updateTopBarNoneSearch() {
        this.mTopBarView.setButton(2, 0, 2131833837);
        this.mTopBarView.setButton(64, 2131236457, null);
        if (this.mParams.isSelect) {
            this.mTopBarView.setButton(1, 2131236456, 0);
            if (getDocUtil(null).isTcntDocCreateOpen()) {
                this.mTopBarView.setButton(8, 2131236410, "");
            }
        } else {
            this.mTopBarView.setButton(1, 2131236417, 0);
            this.mTopBarView.setButton(8, 2131236410, "");
        }
        IMsg.get().checkAndInjectCloseButtonOnTopBar_ToolPanel(this);
    }

    /**
     * Request codes for startActivityForResult. onActivityResult tells the three flows apart by
     * these values, so they must stay distinct.
     */
    public interface RequestCode {
        public static final int CREATE_DOC = 1001;
        public static final int DOC_CONFIRM = 1002;
        public static final int SHARE_BY_FORWARD_MESSAGE = 1000;
    }

    /**
     * Launch options parcelled into the intent. isSelect switches to pick mode,
     * selectConversationId names the target conversation for doSelectToSend, and isFromReadConfirm
     * returns the pick to the caller instead of sending it.
     */
    public static class Params implements Parcelable {
        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
        public boolean isFromReadConfirm = false;
        public boolean isSelect = false;
        public long selectConversationId = 0;

        public Params() {
        }

        /**
         * Reads in the order writeToParcel writes: isSelect, selectConversationId,
         * isFromReadConfirm. Changing one order without the other would mix up the values.
         */
        protected Params(Parcel in) {
            this.isSelect = in.readByte() != 0;
            this.selectConversationId = in.readLong();
            this.isFromReadConfirm = in.readByte() != 0;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean takes one byte, 1 or 0, and the reader treats any non-zero byte as
            // true.
            dest.writeByte((byte) (this.isSelect ? 1 : 0));
            dest.writeLong(this.selectConversationId);
            dest.writeByte((byte) (this.isFromReadConfirm ? 1 : 0));
        }
    }
}
