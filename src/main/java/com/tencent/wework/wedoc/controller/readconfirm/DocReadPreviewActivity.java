/*
 * Shows a document preview with a read-confirm box below it, built from the chat message in
 * mParams. initView starts an asynchronous FetchReadConfirmDetail for that message. The parsed
 * DocConfirmItem is stored, and DocDetailManager is asked for the vids that have not confirmed.
 * With that list, the creator, member or "none" view is inflated into the box. Keyboard callbacks
 * move the preview's anchor between the read-state box and the tasks box. The Companion only
 * builds intents that carry a DocPreviewActivity_Params extra.
 */
package com.tencent.wework.wedoc.controller.readconfirm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ReadConfirmService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwReadconfirm;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.controller.DocPreviewActivity;
import com.tencent.wework.wedoc.model.api.DocPreviewActivity_Params;
import com.tencent.wework.wedoc.utils.WeDocUtil;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Document preview of a read-confirm message (the document preview, not the Tcnt2 one): below the
 * document, the creator sees who has not confirmed yet, a member the confirm button, anyone else a
 * note that no confirmation is asked of them.
 */
public class DocReadPreviewActivity extends DocPreviewActivity {
    public static final String TAG = "DocReadPreviewActivity";
    public static final Companion Companion = new Companion();

    /**
     * Assigned on each parsed fetch result and read only by goReadStateDetailPage. That page opens
     * only through the creator view's click listener, which is added after this field is set.
     */
    private WwReadconfirm.DocConfirmItem mDocConfirmItem;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The params go in as a Parcelable extra, so their fields cross in the order fixed by
         * DocPreviewActivity_Params.writeToParcel.
         */
        public Intent obtainIntent(Context context, DocPreviewActivity_Params params) {
            Intent intent = new Intent(context, DocReadPreviewActivity.class);
            intent.putExtra("extra_key_intent_data_params", params);
            return intent;
        }

        /**
         * Records WeDocUtil.startTime before anything else. Share code, doc type and doc id are
         * all derived from the same mailDocUrl. Fields not set here keep the params constructor
         * defaults, so such an intent still has a CREATE preview type and isLocalDraft true.
         */
        public Intent createIntentForMailDoc(Context context, String mailDocUrl, long conversationId, long conversationLocalId, WwMessage.Message message) {
            WeDocUtil.startTime = System.currentTimeMillis();
            DocPreviewActivity_Params params = new DocPreviewActivity_Params();
            params.isFromDocList = false;
            params.mailDocUrl = mailDocUrl;
            params.mailShareCode = DocPreviewActivity.getMailDocUrlShareCode(mailDocUrl);
            params.mailDocType = DocPreviewActivity.getMailDocType(mailDocUrl);
            params.mailDocId = DocPreviewActivity.getMailDocUrlDocId(mailDocUrl);
            params.conversationId = conversationId;
            params.message = message;
            params.conversationLocalId = conversationLocalId;
            return obtainIntent(context, params);
        }
    }

    @Override
    public int baseContentLayout() {
        return R.layout.activity_wedoc_read_preview;
    }

    @Override
    public void initView() {
        super.initView();
        // The fetch is asynchronous, so the read-state box is filled later. That happens only if
        // the call succeeds and the reply parses.
        getDocReadState();
        anchorPreviewAbove(R.id.doc_readstate_box);
    }

    @Override
    protected void onKeyboardHide() {
        super.onKeyboardHide();
        anchorPreviewAbove(R.id.doc_readstate_box);
        ViewUtils.setVisible(findViewById(R.id.doc_readstate_box), true);
    }

    /** While the keyboard is up the read-state box is hidden and the preview sits above the tasks. */
    @Override
    protected void onKeyboardShow() {
        super.onKeyboardShow();
        anchorPreviewAbove(R.id.tasks_box);
        ViewUtils.setVisible(findViewById(R.id.doc_readstate_box), false);
    }

    /**
     * Swaps the preview's ABOVE rule to the given anchor, so the preview's bottom edge follows
     * whichever box is currently shown.
     */
    private void anchorPreviewAbove(int anchorId) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.doc_preview_main).getLayoutParams();
        params.removeRule(RelativeLayout.ABOVE);
        params.addRule(RelativeLayout.ABOVE, anchorId);
    }

    /**
     * Wraps mParams.message in a fresh Message on every call. The fetch and the confirm both send
     * the message the screen was opened with.
     */
    private Message getMsg() {
        Message ret = Message.NewMessage();
        ret.setInfo(mParams.message);
        return ret;
    }

    /** The current vid, or in an inner customer service conversation the service's vid. */
    private long getMyVid() {
        long myVid = IAccount.get().getCurrentVid();
        // A null mParams looks up local id 0, and a missing conversation gives ownerVid 0. The
        // current vid is replaced only when ownerVid is in the self inner customer service set.
        ConversationItem conversationItem = IConversation.get().getConversationItem(mParams != null ? mParams.conversationLocalId : 0L);
        long ownerVid = conversationItem != null ? conversationItem.getOwnerVid() : 0L;
        if (IMsg.get().getSelfInnerCustomerServiceIds().contains(ownerVid)) {
            myVid = ownerVid;
        }
        return myVid;
    }

    private void getDocReadState() {
        ReadConfirmService.getService().FetchReadConfirmDetail(getMsg(), new ICommonResultDataCallback() {
            @Override
            public void onResult(int result, byte[] data) {
                Logger.v(TAG, "FetchReadConfirmDetail onResult", result);
                // On a nonzero result only a toast appears and no view is inflated. A parse
                // failure below only logs, with the same outcome.
                if (result != 0) {
                    ToastUtil.showMessage(ResourceUtil.getString(2131823869), 0);
                    return;
                }
                try {
                    updateConfirmViewWithData(WwReadconfirm.DocConfirmItem.parseFrom(data));
                } catch (InvalidProtocolBufferNanoException e) {
                    Logger.e(TAG, "FetchReadConfirmDetail parse", e);
                }
            }
        });
    }

    private void doConfirm() {
        // Sends the static DocPreviewActivity.mTitle and the inherited mCreateVid with the
        // message. Only errorCode 0 counts the confirmation and greys the button; any other code
        // leaves the button active.
        ReadConfirmService.getService().ConfirmReadConfirm(DocPreviewActivity.mTitle, mCreateVid, getMsg(), new ISuccessCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    SS.reportCount(SS.EmCountReportItem.DETAIL_COMF, 1);
                    updateHasConfirm();
                } else {
                    ToastUtil.showText(ResourceUtil.getString(2131823869), 0);
                }
            }
        });
    }

    private void goReadStateDetailPage() {
        DocConfirmationDetailsActivity.Param extraData = new DocConfirmationDetailsActivity.Param();
        extraData.setDocConfirmItem(mDocConfirmItem);
        extraData.setConversationId(mParams.conversationLocalId);
        DocConfirmationDetailsActivity.start(this, extraData);
    }

    private void updateConfirmViewWithData(final WwReadconfirm.DocConfirmItem docConfirmItem) {
        Logger.v(TAG, "updateConfirmViewWithData", docConfirmItem.toString());
        mDocConfirmItem = docConfirmItem;
        ViewUtils.setVisible(findViewById(R.id.doc_readstate_box), true);
        // myVid is read once here and captured, so the callback compares against the vid as it was
        // when the data arrived.
        final long myVid = getMyVid();
        // The flag passed is true whenever the viewer is not the item creator.
        DocDetailManager.INSTANCE.getUnreadListVids(mParams.conversationLocalId, docConfirmItem, docConfirmItem.itemCreator != myVid, new DocDetailManager.IVidsCallback() {
            @Override
            public void onResult(long[] unConfirmList) {
                // The creator check runs first, so the creator gets the management view even if
                // their own vid appears in unConfirmList. Example: creator 7 with unConfirmList
                // {7, 9} gives the creator view. Viewer 9 gets the member view. Viewer 12, who is
                // in neither that list nor readuinList, gets the "none" stub.
                if (docConfirmItem.itemCreator == myVid) {
                    initCreatorView(docConfirmItem, unConfirmList);
                } else if (contains(unConfirmList, myVid) || contains(docConfirmItem.readuinList, myVid)) {
                    initMemberView(docConfirmItem, unConfirmList);
                } else {
                    ((ViewStub) findViewById(R.id.confirm_none)).inflate();
                }
            }
        });
    }

    /**
     * A null array is treated as empty and returns false; otherwise this is a linear scan for an
     * exact match.
     */
    private static boolean contains(long[] vids, long vid) {
        if (vids != null) {
            for (long v : vids) {
                if (v == vid) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The creator's box: the message, and while someone has not confirmed, up to two of them. */
    private void initCreatorView(WwReadconfirm.DocConfirmItem docConfirmItem, long[] unConfirmList) {
        // A ViewStub inflates only once, and afterwards its id no longer finds the stub. So this
        // view, like the other two stubs, expects one result per screen.
        View inflateStub = ((ViewStub) findViewById(R.id.readstate_management_box)).inflate();
        ((ConfigurableTextView) findViewById(R.id.docConfirmCreatorContentTextView)).setText(StringUtil.bytesToString(docConfirmItem.content));
        ConfigurableTextView status = (ConfigurableTextView) findViewById(R.id.UnConfirmTipsTextView);
        // With nobody left, the arrow is shown and no click listener or avatars are added.
        if (unConfirmList.length == 0) {
            ViewUtils.setVisible(findViewById(R.id.comfirm_arrow), true);
            status.setText(ResourceUtil.getString(2131825415));
            return;
        }
        String count = String.valueOf(unConfirmList.length);
        // The count picks between two strings. For example, 5 pending uses the first one with "5",
        // while 1 or 2 pending uses the second.
        status.setText(unConfirmList.length > 2 ? ResourceUtil.getString(2131825426, count) : ResourceUtil.getString(2131825425, count));
        inflateStub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goReadStateDetailPage();
            }
        });
        ViewUtils.setVisible(findViewById(R.id.comfirm_arrow), false);
        // Only the first min(2, n) vids are looked up. For example, 5 pending copies two vids, and
        // 1 pending copies one.
        long[] shown = new long[Math.min(2, unConfirmList.length)];
        System.arraycopy(unConfirmList, 0, shown, 0, shown.length);
        IUserManager.get().getUserByIdWithScene(shown, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] contacts) {
                if (errorCode != 0 || contacts == null || contacts.length == 0) {
                    return;
                }
                LinearLayout photos = (LinearLayout) findViewById(R.id.readstate_photo);
                // Clearing first keeps avatars from piling up if this callback runs more than
                // once.
                photos.removeAllViews();
                // The j < 2 bound caps the avatars at two even if more users come back. Each
                // avatar is a 20dp square placed 8dp after the one before.
                for (int j = 0; j < contacts.length && j < 2; j++) {
                    PhotoImageView photo = new PhotoImageView(DocReadPreviewActivity.this);
                    photo.setContact(contacts[j].getHeadUrl());
                    photo.setRoundedCornerMode(true, ResourceUtil.getDimensionPixelSize(2131166520));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceUtil.dip2px(20f), ResourceUtil.dip2px(20f));
                    layoutParams.leftMargin = ResourceUtil.dip2px(8f);
                    photos.addView(photo, layoutParams);
                }
            }
        });
    }

    /** A member's box: the creator's message and the confirm button while not yet confirmed. */
    private void initMemberView(final WwReadconfirm.DocConfirmItem docConfirmItem, long[] unConfirmList) {
        ((ViewStub) findViewById(R.id.confirm_member)).inflate();
        // The name lookup is asynchronous and only sets the content line. The button state below
        // is decided at once, without waiting for it.
        long myVid = getMyVid();
        IUserManager.get().getUserByIdWithScene(new long[]{myVid}, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (errorCode == 0 && users != null && users.length > 0) {
                    ((ConfigurableTextView) findViewById(R.id.docConfirmContentTextView)).setText(
                            users[0].getDisplayName() + "\uff1a" + StringUtil.bytesToString(docConfirmItem.content));
                }
            }
        });
        // A member who reaches here without being in unConfirmList was matched through
        // readuinList, so the button is shown already confirmed.
        if (!contains(unConfirmList, myVid)) {
            updateHasConfirm();
            return;
        }
        ConfigurableTextView button = (ConfigurableTextView) findViewById(R.id.docConfirmButton);
        button.setText(ResourceUtil.getString(2131823805));
        button.setTextColor(Color.parseColor("#2F7DCD"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner is read again at click time, using the same rule as getMyVid.
                ConversationItem conversationItem = IConversation.get().getConversationItem(mParams != null ? mParams.conversationLocalId : 0L);
                long ownerVid = conversationItem != null ? conversationItem.getOwnerVid() : 0L;
                // In an inner customer service conversation only a note is shown.
                if (IMsg.get().getSelfInnerCustomerServiceIds().contains(ownerVid)) {
                    DialogUtil.showDialog(DocReadPreviewActivity.this, null, ResourceUtil.getString(2131825418), ResourceUtil.getString(2131823994), null);
                } else {
                    doConfirm();
                }
            }
        });
        // The background is set after the listener; updateHasConfirm later replaces text, color,
        // listener and background together.
        button.setBackgroundResource(2131231331);
    }

    private void updateHasConfirm() {
        ConfigurableTextView button = (ConfigurableTextView) findViewById(R.id.docConfirmButton);
        button.setText(ResourceUtil.getString(2131823893));
        button.setTextColor(Color.parseColor("#ABABAB"));
        // Removing the listener keeps a confirmed member from sending a second ConfirmReadConfirm.
        button.setOnClickListener(null);
        button.setBackgroundResource(2131231797);
    }
}
