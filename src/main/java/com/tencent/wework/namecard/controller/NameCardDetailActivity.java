/*
 * Runs the detail screen for one business card, which is passed in the launching intent. From it
 * the user can view the card image and fields, call, mail, locate or open links, share or unshare,
 * forward, edit, delete, save a copy, and add or remove comments and tags. All mutable data lives
 * in one ViewState, all views live in one ViewHolder, and one instance of each listener lives in
 * Callbacks. onCreate reads the intent and starts several asynchronous loads; each reply updates
 * ViewState and then rebuilds the row list through buildItems and adapter.bindData, while
 * updateView refreshes the top bar and the bottom bars. Screens opened for a result come back
 * through onActivityResult, keyed by the request codes 4353, 4355 and 4356.
 */
package com.tencent.wework.namecard.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetSharedCardCommentListCallback;
import com.tencent.wework.foundation.callback.IGetTagListCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISharedCardCommentCallback;
import com.tencent.wework.foundation.callback.IUpdateBusinessCardCallback;
import com.tencent.wework.foundation.common.MessageNanoWrapper;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IBusinessCardObserver;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.namecard.model.NameCardManager;
import com.tencent.wework.namecard.view.NameCardRelativeLayout;
import com.tencent.wework.namecard.view.TagListView;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;

import unnamed.ResourceUtil;
import unnamed.BitmapUtil;
import unnamed.ColorIds;
import unnamed.ConversationCallback;
import unnamed.ConversationMemberRef;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.InputDialog;
import unnamed.ListDialog;
import unnamed.OptionItem;
import unnamed.Logger;
import unnamed.MathUtil;
import unnamed.MessageItem;
import unnamed.NameCardAdapter;
import unnamed.NameCardAdapter.ActionItem;
import unnamed.NameCardAdapter.AdapterItem;
import unnamed.NameCardAdapter.AdapterItemListener;
import unnamed.NameCardAdapter.CommentItem;
import unnamed.NameCardAdapter.DefaultTagsItem;
import unnamed.NameCardAdapter.DividerItem;
import unnamed.NameCardAdapter.EmptyItem;
import unnamed.NameCardAdapter.FieldItem;
import unnamed.NameCardAdapter.FooterItem;
import unnamed.NameCardAdapter.HeaderItem;
import unnamed.NameCardAdapter.HeaderTitleItem;
import unnamed.NameCardAdapter.InfoItem;
import unnamed.NameCardAdapter.NoteItem;
import unnamed.NameCardAdapter.OwnerItem;
import unnamed.NameCardAdapter.PlaceholderItem;
import unnamed.NameCardAdapter.SpacerItem;
import unnamed.NameCardAdapter.TagHeaderItem;
import unnamed.NameCardAdapter.TagListItem;
import unnamed.NameCardConfig;
import unnamed.NameCardDetailParams;
import unnamed.NameCardByIdCallback;
import unnamed.NameCardTextUtil;
import unnamed.PhoneNumberUtil;
import unnamed.UserInfo;
import unnamed.StringUtil;
import unnamed.DetailActionHelper.DetailActionBuilder;
import unnamed.TextCheckUtil;
import unnamed.ToastUtil;
import unnamed.UrlUtil;
import unnamed.UserAbstract;
import unnamed.DropdownMenuItem;

/**
 * The inner listener classes read and write the outer viewState and viewHolder through
 * NameCardDetailActivity.this. A change to any shared field is therefore seen by every callback,
 * including asynchronous server replies that arrive after the field was last read.
 */
public class NameCardDetailActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Holds every piece of mutable screen data. Server callbacks replace fields such as card,
     * comments and sameCorp in place, and each such replacement is followed by a list rebuild.
     */
    private ViewState viewState = new ViewState();
    /**
     * View references are assigned only in initUI. Before initUI runs, all of them are null, so
     * any method that touches a view must be called after it.
     */
    private ViewHolder viewHolder = new ViewHolder();
    /**
     * Created together with the activity, so each listener exists before initUI and onCreate
     * register it. Keeping one instance lets onDestroy remove the same observer object that
     * onCreate added.
     */
    private Callbacks callbacks = new Callbacks();

    /**
     * Turns layout keyboard-state events into list and bottom-bar changes. State -3 takes the path
     * that marks input as active, and -2 takes the path that marks it inactive.
     */
    class KeyboardListener implements KeyboardListenerRelativeLayout.KeyboardStateListener {
        private KeyboardListener() {
        }

        public void onKeyboardStateChanged(int state) {
            switch (2) {
                case 1:
                    switch (state) {
                        case -3:
                            if (!NameCardDetailActivity.this.viewState.dividerItem.isKeyboardShown()) {
                                NameCardDetailActivity.this.viewState.dividerItem.setKeyboardShown(true);
                                NameCardDetailActivity.this.viewState.adapter.notifyItemChanged(NameCardDetailActivity.this.viewState.selectedPosition);
                            }
                            return;
                        case -2:
                            if (NameCardDetailActivity.this.viewState.dividerItem.isKeyboardShown()) {
                                NameCardDetailActivity.this.viewState.dividerItem.setKeyboardShown(false);
                                NameCardDetailActivity.this.viewState.adapter.notifyItemChanged(NameCardDetailActivity.this.viewState.selectedPosition);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                // The selector above is the constant 2, so every keyboard event is handled by this
                // branch.
                case 2:
                    switch (state) {
                        // While the add-comment dialog is open, noteDialogShowing skips this path,
                        // so typing in the dialog neither collapses the card layout nor scrolls
                        // the list. Otherwise the card layout goes to status 1, the list jumps to
                        // its last row, and updateView recomputes the send button's enabled state.
                        case -3:
                            if (!NameCardDetailActivity.this.viewState.noteDialogShowing) {
                                NameCardDetailActivity.this.viewHolder.cardLayout.setStatus(1);
                                NameCardDetailActivity.this.viewHolder.recyclerView.scrollToPosition(NameCardDetailActivity.this.viewState.items.size() - 1);
                                NameCardDetailActivity.this.viewState.inputActive = true;
                                NameCardDetailActivity.this.updateView();
                                return;
                            }
                            return;
                        // Reacts only for same-corp cards that are shared or self-shared, which is
                        // the same test updateView uses to show the same-corp bar. The bar is
                        // shown again, focus leaves the input, and inputActive is cleared.
                        case -2:
                            if (NameCardDetailActivity.this.viewState.sameCorp && (NameCardDetailActivity.this.viewState.card.isShared() || NameCardDetailActivity.this.isSelfSharedCard())) {
                                NameCardDetailActivity.this.viewHolder.sameCorpBar.setVisibility(View.VISIBLE);
                                NameCardDetailActivity.this.viewHolder.input.clearFocus();
                                NameCardDetailActivity.this.viewState.inputActive = false;
                                NameCardDetailActivity.this.updateView();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Each field is created once, and that same object is passed to every registration.
     * CardObserver in particular must be the identical instance in AddObserver and RemoveObserver.
     */
    class Callbacks {
        NameCardDetailActivity.CommentCallback commentCallback = new NameCardDetailActivity.CommentCallback();
        NameCardDetailActivity.DeleteCommentCallback deleteCallback = new NameCardDetailActivity.DeleteCommentCallback();
        NameCardDetailActivity.KeyboardListener keyboardListener = new NameCardDetailActivity.KeyboardListener();
        NameCardDetailActivity.CommentListCallback commentListCallback = new NameCardDetailActivity.CommentListCallback();
        NameCardDetailActivity.EditorActionListener editorActionListener = new NameCardDetailActivity.EditorActionListener();
        NameCardDetailActivity.CardObserver cardObserver = new NameCardDetailActivity.CardObserver();
        NameCardDetailActivity.ItemClickListener itemClickListener = new NameCardDetailActivity.ItemClickListener();
        NameCardDetailActivity.UserCallback userCallback = new NameCardDetailActivity.UserCallback();
        NameCardDetailActivity.ScrollListener scrollListener = new NameCardDetailActivity.ScrollListener();
        NameCardDetailActivity.InputWatcher inputWatcher = new NameCardDetailActivity.InputWatcher();
        NameCardDetailActivity.TagListener tagListener = new NameCardDetailActivity.TagListener();
        NameCardDetailActivity.DetailClickListener detailClickListener = new NameCardDetailActivity.DetailClickListener();

        Callbacks() {
        }
    }

    /**
     * Central screen state. Most flags start false, and asynchronous replies set them later, so
     * code that reads them should expect the defaults until the matching load has answered.
     */
    static class ViewState {
        /**
         * applyCardBitmap sets both bitmaps. rawBitmap is the image with its stored angle undone.
         * displayBitmap is rawBitmap turned a further 90 degrees when rawBitmap is taller than it
         * is wide.
         */
        Bitmap displayBitmap = null;
        Bitmap rawBitmap = null;
        /**
         * Taken from the intent in onCreate and later replaced by results from saving, sharing,
         * editing or observing. Much of the code calls methods on it without a null check, so it
         * must be present from onCreate on.
         */
        BusinessCard card = null;
        NameCardAdapter adapter = null;
        HeaderItem headerItem = null;
        /**
         * Every non-blank phone, type 5, mail, address, link and type 102 value, rebuilt by
         * refreshFields. It stays null until refreshFields first runs, yet buildItems, for own
         * cards, and onUsersLoaded both read it.
         */
        List<AdapterItem> extraFields = null;
        /**
         * Holds CommentItem rows only, because the delete callback and the sort comparator cast
         * each entry to CommentItem. Callbacks add to it at either end, but buildItems sorts it in
         * place by createTime before showing it.
         */
        List<AdapterItem> comments = new ArrayList<>();
        /**
         * Refilled from the shared card's extraInfo on each buildItems call. It is the list that
         * tagListItem shows and that decides which comment or tag layout is chosen.
         */
        List<WwBusinesscard.TagItem> sharedTags = new ArrayList<>();
        /**
         * Holder-tag labels for the user's own card, cleared and refilled in refreshFields before
         * being copied into headerItem.mHolderTags.
         */
        List<String> tagLabels = new ArrayList<>();
        HeaderTitleItem headerTitleItem = new HeaderTitleItem();
        FieldItem fieldItem = new FieldItem();
        OwnerItem ownerItem = new OwnerItem();
        /**
         * Appended as the last row for cards that are not the user's own, so scrolling to
         * items.size() - 1 lands on it.
         */
        final AdapterItem placeholderItem = new PlaceholderItem();
        /**
         * buildItems clears and refills this same list on each call and returns it to
         * adapter.bindData. Its size is also used to scroll to the final row.
         */
        List<AdapterItem> items = new ArrayList<>();
        int selectedPosition = 0;
        SpacerItem spacerItem = new SpacerItem();
        DividerItem dividerItem = new DividerItem();
        ActionItem actionItem = new ActionItem();
        TagHeaderItem tagHeaderItem = new TagHeaderItem();
        TagListItem tagListItem = new TagListItem();
        FooterItem footerItem = new FooterItem();
        EmptyItem emptyItem = new EmptyItem();
        NoteItem noteItem = new NoteItem();
        String name = "";
        String corpName = "";
        String position = "";
        /**
         * All non-blank values of field type 3, in field order, given to the header as its
         * position lines.
         */
        String[] tagNames;
        User chatUser = null;
        /**
         * Six labels read from string resources. loadDefaultTags later overwrites at most the
         * first five, and defaultTagItem is rebuilt around this array.
         */
        String[] defaultTagNames;
        DefaultTagsItem defaultTagItem;
        boolean showNotes;
        boolean useExtraFieldsOnly;
        /**
         * Set in loadOwnerInfo when the shared card's supplier vid equals the current account's
         * vid.
         */
        boolean isSelfShared;
        boolean isAdmin;
        /**
         * Starts false and becomes true only when checkSameCorp's lookup finds the supplier in the
         * current account's corp. It gates the same-corp bar and the whole comment and tag
         * section.
         */
        boolean sameCorp;
        /**
         * True while the bottom input is in use. It enables the keyboard-driven send-button logic
         * in updateView.
         */
        boolean inputActive;
        boolean needAnimation;
        int enterAnim;
        int exitAnim;
        boolean firstEnter;
        /**
         * Set while the add-comment dialog is up, so the keyboard listener ignores the keyboard
         * that the dialog raises.
         */
        boolean noteDialogShowing;
        boolean fromConversation;
        /**
         * Read from the intent extra key_name_card_type. It picks between the own-card layout,
         * with all fields plus action and note rows, and the viewed-card layout, with owner,
         * comments and tags.
         */
        boolean isOwnCard;

        ViewState() {
            // The default labels are loaded once per ViewState, and defaultTagItem wraps that
            // exact array. Because of this, the in-place overwrites in loadDefaultTags are seen by
            // the array the item was built from.
            this.defaultTagNames = new String[]{ResourceUtil.getString(2131830562), ResourceUtil.getString(2131830563), ResourceUtil.getString(2131830564), ResourceUtil.getString(2131830559), ResourceUtil.getString(2131830560), ResourceUtil.getString(2131830561)};
            this.defaultTagItem = new DefaultTagsItem(this.defaultTagNames);
            this.showNotes = true;
            this.useExtraFieldsOnly = false;
            this.isSelfShared = false;
            this.isAdmin = false;
            this.sameCorp = false;
            this.inputActive = false;
            this.needAnimation = false;
            // Default transition resources. The intent can override them, and both values are
            // applied on entry in onCreate and again in finish.
            this.enterAnim = 2130772015;
            this.exitAnim = 2130772017;
            this.firstEnter = false;
            this.noteDialogShowing = false;
            this.fromConversation = false;
            this.isOwnCard = false;
        }
    }

    /**
     * View references filled by initUI. actionMenu is built there but filled only when
     * showMoreMenu calls setupMenu.
     */
    static class ViewHolder {
        TopBarView topBarView = null;
        RecyclerView recyclerView = null;
        NameCardRelativeLayout cardLayout = null;
        PhotoImageView cardImage = null;
        View cardFrame = null;
        View sameCorpBar = null;
        EditText input = null;
        View sendBtn = null;
        DropdownMenu actionMenu = null;
        View moreButton = null;
        View shareButton = null;
        View chatButton = null;
        KeyboardListenerRelativeLayout keyboardLayout = null;
        /**
         * Built in initUI to move recyclerView's translationY from the pull trigger offset back to
         * its current value over 300 ms.
         */
        AnimatorSet animatorSet = null;
        View holderBar;

        ViewHolder() {
            this.holderBar = null;
        }
    }

    /**
     * Packs NameCardDetailParams into the extras that onCreate reads. A null params gives an
     * intent with no extras, and a null card is left out. onCreate calls methods on the card right
     * away, so callers must supply one.
     */
    public static Intent createIntent(Context context, NameCardDetailParams params) {
        Intent intent = new Intent(context, NameCardDetailActivity.class);
        if (params != null) {
            if (params.card != null) {
                intent.putExtra("key_name_card_data", params.card);
            }

            intent.putExtra("key_is_need_animation", params.needAnimation);
            intent.putExtra("key_enter_anim", params.enterAnim);
            intent.putExtra("key_exit_anim", params.exitAnim);
            intent.putExtra("KEY_IS_FROM_CONVERSATION", params.fromConversation);
            intent.putExtra("KEY_IS_FIRST_ENTER_AFTER_CREATE", params.firstEnter);
            // The extra named key_name_card_type carries the isOwnCard boolean, not a numeric
            // type.
            intent.putExtra("key_name_card_type", params.isOwnCard);
        }

        return intent;
    }

    /**
     * Posts a comment and then adds a tag of the same text, as two chained server writes. The
     * comment text is wrapped in corner brackets, and the tag keeps the plain text. For example,
     * tapping the chip "X" posts the comment "「 X 」" and then saves the tag "X", whose commentId
     * links it to that comment. The tag is saved only if the comment reply parses.
     */
    private void addComment(final String content) {
        WwBusinesscard.SharedCardComment comment = new WwBusinesscard.SharedCardComment();
        comment.userinfo = new WwBusinesscard.SharedUserInfo();
        comment.userinfo.vid = MK.service(IAccount.class).getVid();
        // getBytes with no argument encodes with the platform default charset. The tag name below
        // is encoded the same way.
        comment.content = (new StringBuilder()).append("「 ").append(content).append(" 」").toString().getBytes();
        comment.cardId = this.viewState.card.getBusinessCardId();
        this.showProgress(ResourceUtil.getString(2131831644), 1000);
        NameCardManager.getInstance().addSharedCardComment(comment, new ISharedCardCommentCallback() {
            public void onResult(int errorCode, byte[] data) {
                NameCardDetailActivity.this.dismissProgress();
                if (errorCode == 0) {
                    WwBusinesscard.SharedCardComment cardComment;

                    try {
                        // A reply that does not parse returns early, so no tag is created for a
                        // comment that the server may already hold.
                        cardComment = WwBusinesscard.SharedCardComment.parseFrom(data);
                        // Appended at the end here, while CommentCallback inserts at the front.
                        // buildItems sorts by createTime anyway, so the list position chosen here
                        // does not affect display order.
                        NameCardDetailActivity.this.viewState.comments.add(new CommentItem(cardComment));
                        NameCardDetailActivity.this.viewHolder.input.setText("");
                        NameCardDetailActivity.this.viewHolder.input.clearFocus();
                    } catch (InvalidProtocolBufferNanoException parseError) {
                        parseError.printStackTrace();
                        return;
                    }

                    try {
                        // The existing tags are copied first, so the new tag is added to them
                        // rather than replacing the whole list when the extra is saved.
                        WwBusinesscard.SharedCardExtra newCard = WwBusinesscard.SharedCardExtra.parseFrom(NameCardDetailActivity.this.viewState.card.requestSharedBusinessCardInfo().extraInfo);
                        WwBusinesscard.SharedCardExtra extra = new WwBusinesscard.SharedCardExtra();
                        ArrayList list = new ArrayList();

                        for (int tag = 0; tag < newCard.tagList.length; ++tag) {
                            list.add(newCard.tagList[tag]);
                        }

                        // The new tag starts with count 0 and lists only the current account's
                        // vid. removeTag later uses that vid to decide whether this user may drop
                        // the tag.
                        WwBusinesscard.TagItem tagItem = new WwBusinesscard.TagItem();
                        tagItem.name = content.getBytes();
                        tagItem.count = 0;
                        ArrayList vids = new ArrayList();
                        vids.add(new Long(MK.service(IAccount.class).getVid()));
                        long[] vidsArr = new long[vids.size()];

                        for (int i = 0; i < vids.size(); ++i) {
                            vidsArr[i] = ((Long) vids.get(i)).longValue();
                        }

                        tagItem.vids = vidsArr;
                        tagItem.commentId = cardComment.commentId;
                        list.add(tagItem);
                        // toArray uses the fresh extra's array only as a type template. When that
                        // template is shorter than the list, a new array sized to the list is
                        // returned, holding the old tags followed by the new one.
                        extra.tagList = (WwBusinesscard.TagItem[]) list.toArray(extra.tagList);
                        NameCardDetailActivity.this.saveTags(extra);
                    } catch (InvalidProtocolBufferNanoException parseError) {
                        parseError.printStackTrace();
                    }

                } else {
                    ToastUtil.show(ResourceUtil.getString(2131830549), 2131234278);
                }
            }
        });
    }

    /**
     * Posts the bottom input's text as a comment, unwrapped and with no tag. Null or all-blank
     * text is ignored. The reply is handled by the shared commentCallback, which also clears the
     * input.
     */
    private void sendComment(String content) {
        if (content != null && !content.trim().equals("")) {
            WwBusinesscard.SharedCardComment comment = new WwBusinesscard.SharedCardComment();
            comment.userinfo = new WwBusinesscard.SharedUserInfo();
            comment.userinfo.vid = MK.service(IAccount.class).getVid();
            comment.content = content.getBytes();
            comment.cardId = this.viewState.card.getBusinessCardId();
            this.showProgress(ResourceUtil.getString(2131831644), 1000);
            NameCardManager.getInstance().addSharedCardComment(comment, this.callbacks.commentCallback);
        }
    }

    /**
     * Looks up only the first of the card's vids, with scene 17 and the card's gid and id, and
     * passes the reply to onUsersLoaded. A null or empty vid array, or a card without an id, makes
     * no request.
     */
    private void loadCardUsers(long[] vids) {
        if (vids != null && vids.length != 0 && this.viewState.card.getBusinessCardId() != null) {
            IUserManager manager = IUserManager.get();
            long firstVid = vids[0];
            long gid = this.viewState.card.getBusinessCardId().gid;
            long id = this.viewState.card.getBusinessCardId().id;
            manager.getUserByIdWithScene(new long[]{firstVid}, 17, gid, id, (errorCode, users) -> {
                this.onUsersLoaded(errorCode, users);
            });
        }
    }

    /**
     * Handles the reply to sendComment. On error code 0 it parses the new comment, puts it at the
     * front of comments, clears and unfocuses the input, rebuilds the list and scrolls to the last
     * row. Any other code shows a failure toast.
     */
    class CommentCallback implements ISharedCardCommentCallback {
        private CommentCallback() {
        }

        public void onResult(int errorCode, byte[] data) {
            NameCardDetailActivity.this.dismissProgress();
            StringBuilder message = (new StringBuilder()).append("CreateCommentCallback.onResult errorCode: ");

            Logger.debug("NameCardDetailActivity", new Object[]{message.append(errorCode).toString()});
            if (errorCode == 0) {
                try {
                    WwBusinesscard.SharedCardComment comment = WwBusinesscard.SharedCardComment.parseFrom(data);
                    if (NameCardDetailActivity.this.viewState.comments.isEmpty()) {
                        NameCardDetailActivity.this.viewState.comments.add(new CommentItem(comment));
                    } else {
                        CommentItem firstComment = (CommentItem) NameCardDetailActivity.this.viewState.comments.get(0);
                        NameCardDetailActivity.this.viewState.comments.add(0, new CommentItem(comment));
                    }

                    NameCardDetailActivity.this.viewHolder.input.setText("");
                    NameCardDetailActivity.this.viewHolder.input.clearFocus();
                    NameCardDetailActivity.this.viewState.adapter.bindData(NameCardDetailActivity.this.buildItems());
                    // The last row of a viewed card is placeholderItem, so this scroll brings the
                    // comment area and the input into view.
                    NameCardDetailActivity.this.viewHolder.recyclerView.scrollToPosition(NameCardDetailActivity.this.viewState.items.size() - 1);
                } catch (InvalidProtocolBufferNanoException parseError) {
                    // A reply that does not parse is only printed. The input keeps its text, so
                    // the user can send again.
                    parseError.printStackTrace();
                }
            } else {
                ToastUtil.show(ResourceUtil.getString(2131830548), 2131234278);
            }

        }
    }

    /**
     * Handles the reply to deleteComment by removing the matching comment locally and rebuilding
     * the list. A non-zero code shows a toast, and a parse or cast failure is only logged.
     */
    class DeleteCommentCallback implements ISharedCardCommentCallback {
        private DeleteCommentCallback() {
        }

        public void onResult(int errorCode, byte[] data) {
            NameCardDetailActivity.this.dismissProgress();
            StringBuilder commentList = (new StringBuilder()).append("DelCommentCallback.onResult errorCode: ");

            Logger.debug("NameCardDetailActivity", new Object[]{commentList.append(errorCode).toString()});
            if (errorCode != 0) {
                ToastUtil.show(ResourceUtil.getString(2131830509), 2131234278);
            } else {
                try {
                    WwBusinesscard.SharedCardComment deleted = WwBusinesscard.SharedCardComment.parseFrom(data);

                    // Only the first comment that isSameComment matches is removed. The break
                    // right after the removal is needed, because continuing a for-each over a list
                    // that was just changed makes the iterator throw
                    // ConcurrentModificationException.
                    for (AdapterItem item : NameCardDetailActivity.this.viewState.comments) {
                        if (NameCardTextUtil.isSameComment(((CommentItem) item).getComment(), deleted)) {
                            NameCardDetailActivity.this.viewState.comments.remove(item);
                            break;
                        }
                    }

                    NameCardDetailActivity.this.viewState.adapter.bindData(NameCardDetailActivity.this.buildItems());
                } catch (Throwable error) {
                    StringBuilder message = (new StringBuilder()).append("DelCommentCallback.onResult ");

                    Logger.debug("NameCardDetailActivity", new Object[]{message.append(error).toString()});
                }
            }

        }
    }

    /**
     * Writes a new shared-card extra, which here holds only the tag list, and on success swaps in
     * the returned card, rebuilds the rows and refreshes the bars. On failure the old card and
     * rows stay and a toast is shown.
     */
    private void saveTags(WwBusinesscard.SharedCardExtra extra) {
        this.showProgress(ResourceUtil.getString(2131831644), 1000);
        NameCardManager.getInstance().setSharedCardExtra(this.viewState.card, extra, new NameCardManager.BusinessCardCallback() {
            @Override
            public void onResult(int errorCode, BusinessCard card) {
                Logger.info("NameCardDetailActivity", new Object[]{"createATag", errorCode, Boolean.valueOf(card != null)});
                NameCardDetailActivity.this.dismissProgress();
                if (errorCode == 0) {
                    NameCardDetailActivity.this.viewState.card = card;
                    NameCardDetailActivity.this.viewState.adapter.bindData(NameCardDetailActivity.this.buildItems());
                    NameCardDetailActivity.this.updateView();
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131830495), 2131234278);
                }

            }
        });
    }

    /**
     * Writes back every shared tag except one. The one dropped is the first tag whose name matches
     * the given tag and whose vids include the current account. For example, removing A from [A
     * (mine), A (mine), B] leaves [A, B], and an A added only by someone else is never dropped.
     */
    private void removeTag(WwBusinesscard.TagItem tag) {
        try {
            this.showProgress(ResourceUtil.getString(2131831657), 1000);
            WwBusinesscard.SharedCardExtra oldExtra = WwBusinesscard.SharedCardExtra.parseFrom(this.viewState.card.requestSharedBusinessCardInfo().extraInfo);
            WwBusinesscard.SharedCardExtra extra = new WwBusinesscard.SharedCardExtra();
            ArrayList list = new ArrayList();
            // true until the first own tag with the same name has been dropped
            boolean tagDeleted = true;

            boolean valid;
            for (int ts = 0; ts < oldExtra.tagList.length; ++ts) {
                valid = false;

                // valid becomes true when the current account's vid is among this tag's vids,
                // meaning this user added the tag.
                for (int vidIndex = 0; vidIndex < oldExtra.tagList[ts].vids.length; ++vidIndex) {
                    if (MK.service(IAccount.class).getVid() == oldExtra.tagList[ts].vids[vidIndex]) {
                        valid = true;
                        break;
                    }
                }

                // Names are compared as raw-decoded strings, so two tags whose bytes decode to the
                // same text count as equal even if they are different objects.
                if (tagDeleted && StringUtil.bytesToStringRaw(tag.name).equals(StringUtil.bytesToStringRaw(oldExtra.tagList[ts].name)) && valid) {
                    tagDeleted = false;
                } else {
                    list.add(oldExtra.tagList[ts]);
                }
            }

            // Same toArray pattern as in addComment: the result is sized to the kept tags. If
            // nothing matched, the list is written back with every tag.
            extra.tagList = (WwBusinesscard.TagItem[]) list.toArray(extra.tagList);
            NameCardManager.getInstance().setSharedCardExtra(this.viewState.card, extra, new NameCardManager.BusinessCardCallback() {
                @Override
                public void onResult(int errorCode, BusinessCard card) {
                    Logger.info("NameCardDetailActivity", new Object[]{"createATag", errorCode, Boolean.valueOf(card != null)});
                    NameCardDetailActivity.this.dismissProgress();
                    if (errorCode == 0) {
                        NameCardDetailActivity.this.viewState.card = card;
                        NameCardDetailActivity.this.viewState.adapter.bindData(NameCardDetailActivity.this.buildItems());
                    } else {
                        ToastUtil.show(ResourceUtil.getString(2131830495), 2131234278);
                    }

                }
            });
        } catch (InvalidProtocolBufferNanoException parseError) {
            parseError.printStackTrace();
        }

    }

    /**
     * Receives row actions from NameCardAdapter, passed as an action code, the row position, the
     * clicked view and the row item. It dispatches on the action code and then, for several codes,
     * on the clicked view's id.
     */
    class ItemClickListener implements AdapterItemListener {
        private ItemClickListener() {
        }

        /**
         * Each case casts item to the row type that sends that action, such as InfoItem,
         * HeaderItem, OwnerItem or CommentItem, so a new action code must keep that pairing.
         */
        public void onItemAction(int action, int position, View v, View v2, AdapterItem item) {
            switch (action) {
                case 0:
                    final InfoItem commentList = (InfoItem) item;
                    if (commentList == null) {
                        return;
                    }

                    // Field rows: data types 4 and 5 open call options, 6 opens the mail composer
                    // addressed with the header's name, 101 geocodes the address and opens a map,
                    // and 103 opens the value as a web link.
                    switch (commentList.getDataType()) {
                        case 4:
                        case 5:
                            NameCardDetailActivity.this.showCallOptions(commentList);
                            if (NameCardDetailActivity.this.viewState.isOwnCard) {
                                SS.report(78502870, "card_me_info_call", 1);
                            }
                            break;
                        case 6:
                            if (NameCardDetailActivity.this.viewState.headerItem != null) {
                                IMail.get().checkAndSendMail(NameCardDetailActivity.this, NameCardDetailActivity.this.viewState.headerItem.getName(), commentList.getContent());
                                if (NameCardDetailActivity.this.viewState.isOwnCard) {
                                    SS.report(78502870, "card_me_info_mail", 1);
                                }
                            }
                            break;
                        case 101:
                            if (NameCardDetailActivity.this.viewState.isOwnCard) {
                                SS.report(78502870, "card_me_info_location_click", 1);
                            }

                            // The address lookup is asynchronous. A failure, a null response or a
                            // response with no result all end in showLocationError, and only a
                            // full result opens the location screen.
                            TencentSearch tencentSearch = new TencentSearch(NameCardDetailActivity.this);
                            Address2GeoParam param = new Address2GeoParam();
                            param.address(commentList.getContent());
                            tencentSearch.address2geo(param, new HttpResponseListener() {
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
                                    Logger.warn("NameCardDetailActivity", new Object[]{"OnItemClickListenerImpl.onFailure get location failure"});
                                    NameCardDetailActivity.this.showLocationError();
                                }

                                public void onSuccess(int statusCode, Header[] headers, BaseObject resp) {
                                    if (resp != null) {
                                        Address2GeoResultObject geoResult = (Address2GeoResultObject) resp;
                                        if (geoResult.result != null) {
                                            StringBuilder message = (new StringBuilder()).append("OnItemClickListenerImpl.onSuccess ");
                                            Logger.debug("NameCardDetailActivity", new Object[]{message.append(geoResult.result.location.toString()).toString()});
                                            // The address text is passed twice, once as the place
                                            // name and once as its address, along with the
                                            // returned latitude and longitude.
                                            Intent intent = IAttendance.get().obtainIntent_ShowLocationActivity(NameCardDetailActivity.this, commentList.getContent(), commentList.getContent(), geoResult.result.location.lat, geoResult.result.location.lng);
                                            NameCardDetailActivity.this.startActivity(intent);
                                        } else {
                                            NameCardDetailActivity.this.showLocationError();
                                        }
                                    } else {
                                        NameCardDetailActivity.this.showLocationError();
                                    }

                                }
                            });
                            break;
                        case 103:
                            // The field text is normalized before it is checked. Text that still
                            // fails isValidUrl is ignored without any message.
                            String url = UrlUtil.normalizeUrl(commentList.getContent());
                            if (UrlUtil.isValidUrl(url)) {
                                JsWebLauncher.openUrl(NameCardDetailActivity.this, "", url);
                            }
                            break;
                        default:
                            return;
                    }
                    break;
                // Action buttons: by view id, this opens a chat with chatUser, starts the
                // permission-checked call path, or opens add-friend for chatUser.
                case 2:
                    int vid = v.getId();
                    if (vid == 2131297378) {
                        NameCardDetailActivity.this.openChat();
                    } else if (vid == 2131297379) {
                        NameCardDetailActivity.this.checkChatPermission();
                    } else if (vid == 2131297380) {
                        NameCardDetailActivity.this.addFriend(NameCardDetailActivity.this.viewState.chatUser);
                    }
                    break;
                // Header buttons: by view id, this opens add-friend verification with request code
                // 4354, opens the header user's contact detail, or saves the note and then opens
                // the tag picker with request code 4356, whose result reaches onTagsEdited.
                case 3:
                    int clickedId = v.getId();
                    if (clickedId == 2131296411) {
                        if (NameCardDetailActivity.this.viewState.isOwnCard) {
                            SS.report(78502870, "card_me_info_add_click", 1);
                        } else {
                            SS.report(78502870, "card_mobile_view_add_click", 1);
                        }

                        User headerUser = ((HeaderItem) item).getUser();
                        IFriends.get().startFriendAddVerifyActivity(NameCardDetailActivity.this, headerUser, 106, 0, 4354, 0);
                    } else if (clickedId == 2131297580) {
                        User contactUser = ((HeaderItem) item).getUser();
                        if (contactUser != null) {
                            IContact.get().startContactDetailActivity(NameCardDetailActivity.this, 4, 0, contactUser.getRemoteId());
                        }
                    } else if (clickedId == 2131304279 || clickedId == 2131296452) {
                        // The tag picker is opened only from saveNote's callback, so any note
                        // edited on screen is written first. If the stored extra does not parse,
                        // saveNote never calls back and the picker does not open.
                        NameCardDetailActivity.this.saveNote(new NameCardDetailActivity.ResultCallback() {
                            @Override
                            public void onResult(int errorCode, BusinessCard card) {
                                Intent intent = NameCardSelectTagActivity.createIntent(NameCardDetailActivity.this, NameCardDetailActivity.this.viewState.card);
                                ResourceUtil.startActivityForResult(NameCardDetailActivity.this, 4356, intent);
                            }
                        });
                    }
                    break;
                // Switches a viewed card from showing only the first phone and mail to showing
                // every field in extraFields, and rebuilds the list at once.
                case 8:
                    NameCardDetailActivity.this.viewState.useExtraFieldsOnly = true;
                    NameCardDetailActivity.this.viewState.adapter.bindData(NameCardDetailActivity.this.buildItems());
                    break;
                case 10:
                    User owner = ((OwnerItem) item).mUser;
                    if (owner != null) {
                        IContact.get().startContactDetailActivity(NameCardDetailActivity.this, 4, 0, owner.getRemoteId());
                    }
                    break;
                case 11:
                    break;
                // Default-tag chips: five chip ids turn the chip's own text into a comment plus
                // tag through addComment, and a sixth id opens the free-text add dialog.
                case 12:
                    int tagViewId = v.getId();
                    if (tagViewId != 2131304253 && tagViewId != 2131304254 && tagViewId != 2131304255 && tagViewId != 2131304256 && tagViewId != 2131304257) {
                        if (tagViewId == 2131304258) {
                            NameCardDetailActivity.this.showAddCommentDialog();
                        }
                    } else {
                        String tagText = ((TextView) v).getText().toString();
                        NameCardDetailActivity.this.addComment(tagText);
                    }
                    break;
                case 15:
                    if (v.getId() == 2131303569) {
                        User commentUser = ((CommentItem) item).getUser();
                        if (commentUser != null) {
                            IContact.get().startContactDetailActivity(NameCardDetailActivity.this, 4, 0, commentUser.getRemoteId());
                        }
                    }
                    break;
                case 16:
                    if (v.getId() == 2131296451) {
                        NameCardDetailActivity.this.showAddCommentDialog();
                    }
                    break;
                // Same note-then-tag-picker flow as the header tag buttons above, with the result
                // handled under request code 4356.
                case 18:
                case 19:
                    NameCardDetailActivity.this.saveNote(new NameCardDetailActivity.ResultCallback() {
                        @Override
                        public void onResult(int errorCode, BusinessCard card) {
                            Intent intent = NameCardSelectTagActivity.createIntent(NameCardDetailActivity.this, NameCardDetailActivity.this.viewState.card);
                            ResourceUtil.startActivityForResult(NameCardDetailActivity.this, 4356, intent);
                        }
                    });
                    break;
                case 20:
                    v.getId();
                    break;
                // Any other action hides the soft keyboard, but only on the user's own card.
                default:
                    if (NameCardDetailActivity.this.viewState.isOwnCard) {
                        ResourceUtil.hideSoftInput(NameCardDetailActivity.this);
                    }
                    break;
            }

        }

        /**
         * Long press on a comment row, action 5 or 15. Only the comment's author or an enterprise
         * admin gets a one-entry list dialog, whose entry deletes the comment. Returns true only
         * when that dialog is shown.
         */
        public boolean onItemLongPress(int action, int position, View v, View v2, AdapterItem item) {
            if (action != 5 && action != 15) {
                return false;
            } else {
                final WwBusinesscard.SharedCardComment comment = ((CommentItem) item).getComment();
                if (comment.userinfo.vid == MK.service(IAccount.class).getVid() || NameCardDetailActivity.this.viewState.isAdmin) {
                    List items = new ArrayList();
                    items.add(NameCardDetailActivity.this.getString(2131825339));
                    DialogUtil.showListDialog(NameCardDetailActivity.this, null, items, new DialogInterface.OnClickListener() {
                        // which is only logged: the list holds a single entry, so any selection
                        // means delete.
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.debug("NameCardDetailActivity", new Object[]{(new StringBuilder()).append("NameCardDetailActivity.onClick ").append(which).toString()});
                            NameCardDetailActivity.this.deleteComment(comment);
                        }
                    });
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Asks the server to delete the comment by card id and comment id. Progress is dismissed and
     * the local list updated in deleteCallback.
     */
    private void deleteComment(WwBusinesscard.SharedCardComment comment) {
        this.showProgress(ResourceUtil.getString(2131831657), 1000);
        NameCardManager.getInstance().deleteSharedCardComment(this.viewState.card.getBusinessCardId(), comment.commentId, this.callbacks.deleteCallback);
    }

    /**
     * Builds the phone action helper with scene 17 and the card's gid and id. It fills in the
     * tapped number and every number parsed from the field text, and adds chatUser when one is
     * known. The action list is {6, 5} when PSTN is enabled and {5} otherwise, and the dialog
     * appears only if the builder reports isReady.
     */
    private void showCallOptions(InfoItem item) {
        DetailActionBuilder sysContactUtil = IContact.get().initSysContactUtil_Builder(this, new UserSceneType(17, this.viewState.card.getBusinessCardId().gid, this.viewState.card.getBusinessCardId().id));
        sysContactUtil.setScene(1);
        sysContactUtil.setPhoneNumber(item.getContent());
        sysContactUtil.setPhoneNumbers(PhoneNumberUtil.parsePhoneNumbers(this, item.getContent(), true));
        if (this.viewState.chatUser != null) {
            sysContactUtil.setUser(this.viewState.chatUser);
        }

        boolean isPstnEnabled = IPstn.get().isPstnEnabled();
        Logger.info("NameCardDetailActivity", new Object[]{"onTeleItemClick", "isPstnEnabled", Boolean.valueOf(isPstnEnabled)});
        if (isPstnEnabled) {
            sysContactUtil.setPstnEnabled(true);
            sysContactUtil.setActions(new int[]{6, 5});
        } else {
            sysContactUtil.setActions(new int[]{5});
        }

        if (sysContactUtil.isReady()) {
            IContact.get().showDialog_SysContactUtil(this, sysContactUtil);
        }

    }

    /**
     * Does not change the screen. It looks up the card's first vid and records a statistic only
     * when that user is external and not yet an added contact. Errors and empty results do
     * nothing.
     */
    private void loadUserInfo(long[] vids, WwBusinesscard.BusinessCardId cardId) {
        if (vids != null && vids.length != 0 && cardId != null) {
            IUserManager manager = IUserManager.get();
            long firstVid = vids[0];
            long gid = cardId.gid;
            long id = cardId.id;
            manager.getUserByIdWithScene(new long[]{firstVid}, 17, gid, id, new IGetUserByIdCallback() {
                public void onResult(int errorCode, User[] users) {
                    if (errorCode == 0 && users != null && users.length > 0) {
                        boolean isNewAdd = false;
                        if (UserInfo.isExternal(users[0].getCorpId()) && !ContactService.getService().IsContactAdded(users[0].getRemoteId())) {
                            isNewAdd = true;
                        }

                        if (isNewAdd) {
                            SS.report(78502870, "card_mobile_view_add", 1);
                        }
                    }

                }
            });
        }
    }

    /**
     * Wires the click handler by item id and then builds the item list again, so each time the
     * menu opens it reflects the current share state. Id 259 reads isShared at click time to
     * choose between unsharing and sharing.
     */
    private void setupMenu() {
        this.viewHolder.actionMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch ((int) id) {
                    case 256:
                        NameCardDetailActivity.this.forwardCard();
                        break;
                    case 257:
                        NameCardDetailActivity.this.editCard();
                        break;
                    case 258:
                        NameCardDetailActivity.this.confirmDelete();
                        break;
                    case 259:
                        if (NameCardDetailActivity.this.viewState.card.isShared()) {
                            NameCardDetailActivity.this.unshareCard();
                        } else {
                            NameCardDetailActivity.this.shareCard();
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        ArrayList list = new ArrayList();
        // Only viewed cards get the share toggle. In both the admin and the non-admin branch it
        // shows one icon and label when the card is shared and another when it is not.
        if (!this.viewState.isOwnCard) {
            if (this.viewState.isAdmin) {
                if (this.viewState.card.isShared()) {
                    list.add(new DropdownMenuItem(2131235261, ResourceUtil.getString(2131830538), 259));
                } else {
                    list.add(new DropdownMenuItem(2131235265, ResourceUtil.getString(2131830550), 259));
                }
            } else {
                list.add(new DropdownMenuItem(this.viewState.card.isShared() ? 2131235261 : 2131235265, this.viewState.card.isShared() ? ResourceUtil.getString(2131830538) : ResourceUtil.getString(2131830550), 259));
            }
        }

        // Forward, edit and delete are always listed, after the share toggle if it is present.
        list.add(new DropdownMenuItem(2131232304, ResourceUtil.getString(2131830523), 256));
        list.add(new DropdownMenuItem(2131232270, ResourceUtil.getString(2131829823), 257));
        list.add(new DropdownMenuItem(2131232227, ResourceUtil.getString(2131829822), 258));
        this.viewHolder.actionMenu.setData(list);
    }

    /**
     * Applies the image twice: once with the drawable that loadImage returns directly, and again
     * with the one its callback delivers. Either one may be null, and applyCardBitmap handles
     * that. Each pass also gives rawBitmap to NameCardManager and refreshes the bars.
     */
    private void loadCardImage() {
        BitmapDrawable bitmap = ImageLoader2.getInstance().loadImage(StringUtil.bytesToString(this.viewState.card.getImageInfo().imageUrl), 0L, null, 0, null, null, null, null, new ImageLoadCallback() {
            public void onCallBack(Object key, int errorCode, BitmapDrawable dr) {
                // The rotation angle is read from the card at callback time, so a card swapped in
                // meanwhile supplies its own angle.
                NameCardDetailActivity.this.applyCardBitmap(dr, NameCardDetailActivity.this.viewState.card.getImageInfo().imageAngle);
                NameCardManager.getInstance().setBitmap(NameCardDetailActivity.this.viewState.rawBitmap);
                NameCardDetailActivity.this.updateView();
            }
        });
        this.applyCardBitmap(bitmap, this.viewState.card.getImageInfo().imageAngle);
        NameCardManager.getInstance().setBitmap(this.viewState.rawBitmap);
        this.updateView();
    }

    /**
     * Undoes the stored angle by rotating by 360 - angle into rawBitmap. A raw image narrower than
     * it is tall, such as 600x1000, is turned another 90 degrees for display. A wide one, such as
     * 1000x600, is shown as it is. A null drawable or bitmap clears both fields.
     */
    private void applyCardBitmap(BitmapDrawable bitmap, int angle) {
        if (bitmap == null) {
            this.viewState.rawBitmap = this.viewState.displayBitmap = null;
        } else {
            Bitmap displayBitmap = bitmap.getBitmap();
            if (displayBitmap == null) {
                Logger.error("NameCardDetailActivity", new Object[]{"initCardInfoView,loadImage displayBitmap == null"});
                this.viewState.rawBitmap = this.viewState.displayBitmap = null;
            } else {
                this.viewState.rawBitmap = BitmapUtil.rotate(360 - angle, displayBitmap);
                if (this.viewState.rawBitmap.getWidth() < this.viewState.rawBitmap.getHeight()) {
                    this.viewState.displayBitmap = BitmapUtil.rotate(90, this.viewState.rawBitmap);
                } else {
                    this.viewState.displayBitmap = this.viewState.rawBitmap;
                }
            }

        }
        // Runs on the null path too. layoutCardImage does nothing when displayBitmap is null, so
        // the previous layout is left in place.
        this.layoutCardImage();
    }

    /**
     * Asks for confirmation and acts only on the positive button. A statistic is recorded for the
     * user's own card before the dialog opens.
     */
    private void confirmDelete() {
        if (this.viewState.isOwnCard) {
            SS.report(78502870, "card_me_delete", 1);
        }

        DialogUtil.showConfirmDialog(this, ResourceUtil.getString(2131830511), null, ResourceUtil.getString(2131825339), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    NameCardDetailActivity.this.showProgress(ResourceUtil.getString(2131831657));
                    // Another user's shared card
                    // is unshared first and deleted only if that succeeds. On failure the card
                    // stays and progress is dismissed.
                    if (NameCardDetailActivity.this.viewState.card.isShared() && !NameCardDetailActivity.this.viewState.isOwnCard) {
                        NameCardManager.getInstance().noShareBusinessCard(NameCardDetailActivity.this.viewState.card, new NameCardManager.BusinessCardCallback() {
                            @Override
                            public void onResult(int errorCode, BusinessCard card) {
                                Logger.info("NameCardDetailActivity", new Object[]{"noShareSharedBusinessCard", errorCode, Boolean.valueOf(card != null)});
                                if (errorCode == 0) {
                                    NameCardDetailActivity.this.deleteCard();
                                } else {
                                    NameCardDetailActivity.this.dismissProgress();
                                    ToastUtil.show(ResourceUtil.getString(2131830510), 2131234278);
                                }

                            }
                        });
                    } else {
                        NameCardDetailActivity.this.deleteCard();
                    }
                }

            }
        });
    }

    /**
     * Deletes by card id, with isOwnCard passed along. Success closes the screen, and failure
     * leaves it open with a toast. Progress shown by the caller is dismissed in both cases.
     */
    private void deleteCard() {
        NameCardManager.getInstance().deleteNameCard(this.viewState.card.getBusinessCardId(), this.viewState.isOwnCard, new NameCardByIdCallback() {
            @Override
            public void onResult(int errorCode, int count, List<BusinessCard> cards) {
                Logger.info("NameCardDetailActivity", new Object[]{"deleteNameCard", errorCode});
                NameCardDetailActivity.this.dismissProgress();
                if (errorCode == 0) {
                    NameCardDetailActivity.this.finish();
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131830510), 2131234278);
                }
            }
        });
    }

    /**
     * Opens the message list for chatUser. Whatever code comes back is passed to
     * checkConversationErrorCode, which decides how to show it.
     */
    private void openChat() {
        IMsg.get().startActivityByUser_MessageListActivity(this.viewState.chatUser, new ConversationCallback() {
            @Override
            public void onResult(int errorCode, String msg) {
                IConversation.get().checkConversationErrorCode(NameCardDetailActivity.this, errorCode, msg, false, new User[]{NameCardDetailActivity.this.viewState.chatUser});
            }
        }, true, 1);
    }

    /**
     * Places a voice call to chatUser. The user counts as external if isOutFriend says so, or if
     * the temp lookup reports a corp other than the account's. A valid temp user is first given to
     * the member-deleted check, which can stop the call. External users in a corp that forbids
     * outside friends get a notice dialog instead.
     */
    private void startVoipCall() {
        if (this.viewState.chatUser != null) {
            boolean isOutFriend = this.viewState.chatUser.isOutFriend();
            if (!isOutFriend) {
                try {
                    UserAbstract temp = IConversation.get().getTemp(this.viewState.chatUser);
                    isOutFriend = temp.getCorpId() != MK.service(IAccount.class).getCorpId();
                    ConversationMemberRef checkLeave = IVoip.get().buildOnCheckOtherMemberDeletedCallback(this, 0);
                    if (temp.isValid()) {
                        boolean intercepted = checkLeave.onCheck(temp, isOutFriend);
                        if (intercepted) {
                            return;
                        }
                    }
                } catch (Exception ignored) {
                    // go on with the out-friend state known so far
                }
            }

            if (isOutFriend && !IEnterpriseMgr.get().isCorpAllowOutFriend()) {
                DialogUtil.showConfirmDialog(this, ResourceUtil.getString(2131833618), null, ResourceUtil.getString(2131823994), null, null);
            } else if (!IVoip.get().shouldExceptionInterruptOutCall(this)) {
                ListDialog.OnListItemClickListener voipListener = new ListDialog.OnListItemClickListener() {
                    @Override
                    public void onListItemClick(OptionItem item) {
                        if (item != null) {
                            if (!IVoip.get().shouldExceptionInterruptOutCall(NameCardDetailActivity.this)) {
                                // The option passed below is built with VOICE_ITEM_ID, so isVideo
                                // is false and the call is voice only.
                                boolean isVideo = item.itemId != ColorIds.VOICE_ITEM_ID;
                                SS.reportCount(SS.EmCountReportItem.SIGLE_PROFILE_FIRST_VOIP_CLICK, 1);
                                List invites = new ArrayList();
                                invites.add(Long.valueOf(MK.service(IAccount.class).getVid()));
                                invites.add(Long.valueOf(NameCardDetailActivity.this.viewState.chatUser.getRemoteId()));
                                // acquireLocked receives 2 for users whose remote id
                                // isWeixinXidUser reports true and 1 otherwise. The call is placed
                                // only when the lock is acquired, and the invite list is the
                                // caller followed by chatUser.
                                if (IVoip.get().acquireLocked(User.isWeixinXidUser(NameCardDetailActivity.this.viewState.chatUser.getRemoteId()) ? 2 : 1)) {
                                    IVoip.get().outCall(NameCardDetailActivity.this, 99L, IVoip.get().genInviteType(false, isVideo, VoipUtil_EmRemoteCtrl.NO), false, invites);
                                }

                            }
                        }
                    }
                };
                // The listener is called directly with a voice option, so no choice list is shown
                // to the user.
                voipListener.onListItemClick(new OptionItem(ResourceUtil.getString(2131833388), ColorIds.VOICE_ITEM_ID, 2131236515));
            }
        }
    }

    /**
     * Reply to loadOwnerInfo's supplier lookup: fills the owner row with the first user's name,
     * avatar and user object, then rebuilds. Errors and empty results are only logged.
     */
    class UserCallback implements IGetUserByIdCallback {
        private UserCallback() {
        }

        public void onResult(int errorCode, User[] users) {
            StringBuilder message = (new StringBuilder()).append("GetSupplyUserCallback.onResult errorCode: ");

            Logger.debug("NameCardDetailActivity", new Object[]{message.append(errorCode).toString()});
            if (errorCode == 0 && users != null && users.length != 0) {
                NameCardDetailActivity.this.viewState.ownerItem.setName(users[0].getDisplayName());
                NameCardDetailActivity.this.viewState.ownerItem.setHeadUrl(users[0].getHeadUrl());
                NameCardDetailActivity.this.viewState.ownerItem.setUser(users[0]);
                NameCardDetailActivity.this.viewState.adapter.bindData(NameCardDetailActivity.this.buildItems());
            }
        }
    }

    /**
     * Tag-list events: selecting a tag goes to removeTag, which drops it only if the current user
     * added it, and the add button opens the add-comment dialog.
     */
    class TagListener implements TagListView.OnTagListener {
        private TagListener() {
        }

        @Override
        public void onTagSelected(WwBusinesscard.TagItem tag) {
            NameCardDetailActivity.this.removeTag(tag);
        }

        @Override
        public void onAddTagClick() {
            NameCardDetailActivity.this.showAddCommentDialog();
        }
    }

    /**
     * Replaces the local comments with the server list on code 0. Comments are added in reverse
     * order, so server order [c1, c2, c3] becomes [c3, c2, c1], and buildItems later sorts them by
     * createTime. A null list, a parse failure or a list with null comments leaves the current
     * comments untouched.
     */
    class CommentListCallback implements IGetSharedCardCommentListCallback {
        private CommentListCallback() {
        }

        public void onResult(int errorCode, byte[] commentList, byte[] data) {
            StringBuilder message = (new StringBuilder()).append("IGetSharedCardCommentListCallbackImpl.onResult errorCode: ");

            Logger.debug("NameCardDetailActivity", new Object[]{message.append(errorCode).toString()});
            if (errorCode == 0) {
                // On the first visit after creating the card, the firstEnter flag is cleared only
                // once a non-empty list arrives. An empty list leaves it set for the next reply.
                if (NameCardDetailActivity.this.viewState.firstEnter) {
                    if (commentList != null && commentList.length != 0) {
                        Logger.debug("NameCardDetailActivity", new Object[]{"IGetSharedCardCommentListCallbackImpl.onResult first enter, comment is not null, ok"});
                        NameCardDetailActivity.this.viewState.firstEnter = false;
                    } else {
                        Logger.debug("NameCardDetailActivity", new Object[]{"IGetSharedCardCommentListCallbackImpl.onResult first enter, comment is null"});
                        if (NameCardDetailActivity.this.viewHolder.input != null) {
                            NameCardDetailActivity.this.viewHolder.input.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 500L);
                        }
                    }
                }

                if (commentList != null) {
                    WwBusinesscard.SharedCardCommentList parsedList = null;

                    try {
                        parsedList = WwBusinesscard.SharedCardCommentList.parseFrom(commentList);
                    } catch (Throwable parseError) {
                        Logger.debug("NameCardDetailActivity", new Object[]{"IGetSharedCardCommentListCallbackImpl.onResult parseException ", parseError});
                    }

                    if (parsedList != null && parsedList.comment != null) {
                        StringBuilder sizeMessage = (new StringBuilder()).append("IGetSharedCardCommentListCallbackImpl.onResult commentList size: ");

                        Logger.debug("NameCardDetailActivity", new Object[]{sizeMessage.append(parsedList.comment.length).toString()});
                        // Clearing before refilling means repeated loads, such as those
                        // CardObserver triggers on each update, do not duplicate rows.
                        NameCardDetailActivity.this.viewState.comments.clear();
                        if (parsedList.comment.length != 0) {
                            for (int index = parsedList.comment.length - 1; index >= 0; --index) {
                                NameCardDetailActivity.this.viewState.comments.add(new CommentItem(parsedList.comment[index]));
                            }
                        }

                        NameCardDetailActivity.this.viewState.adapter.bindData(NameCardDetailActivity.this.buildItems());
                    }
                }
            }

        }
    }

    /**
     * Called once checkChatPermission's check passes, and goes straight to the call flow.
     */
    void onChatClicked() {
        this.startVoipCall();
    }

    /**
     * Fills the existing headerItem with the name, corp, positions and looked-up users, and sets
     * chatUser for the chat, call and add-friend actions. The error code is only logged. A user
     * with null info stops the update, and no list rebind happens here.
     */
    void onUsersLoaded(int errorCode, User[] users) {
        Logger.debug("NameCardDetailActivity", new Object[]{(new StringBuilder()).append("NameCardDetailActivity.onResult err: ").append(errorCode).toString()});
        if (users != null && users.length > 0) {
            User user = users[0];
            if (user.getInfo() == null) {
                return;
            }

            if (this.viewState.isOwnCard) {
                SS.report(78502870, "card_me_info_add", 1);
            }

            this.viewState.headerItem.mName = this.viewState.name;
            this.viewState.headerItem.mCorpName = this.viewState.corpName;
            this.viewState.headerItem.mPositions = this.viewState.tagNames;
            this.viewState.headerItem.mUsers = users;
            // extraFields must already be filled by refreshFields. The header is marked empty of
            // fields when that list has no entries.
            this.viewState.headerItem.setFieldsEmpty(this.viewState.extraFields.size() <= 0);
            this.viewState.chatUser = user;
        }
    }

    /**
     * Runs after the forward target picker, request 4353, and only on RESULT_OK. It requests a
     * share link for the card, shows progress while it waits, and on completion builds a type-13
     * message from the link and forwards it to the target held in data.
     */
    private void handleShareByForwardMessage(int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            NameCardManager.getInstance().requestSharedCardUrl(this.viewState.card, this.viewState.isOwnCard, new NameCardManager.ShareUrlCallback() {
                @Override
                public void onStartRequestUrl() {
                    Logger.warn("NameCardDetailActivity", new Object[]{"handleShareByForwardMessage onStartRequestUrl"});
                    NameCardDetailActivity.this.showProgress(ResourceUtil.getString(2131824072));
                }

                @Override
                public void onError(int id, int errorCode) {
                    Logger.warn("NameCardDetailActivity", new Object[]{"handleShareByForwardMessage onError errorcode=", Integer.valueOf(id), Integer.valueOf(errorCode)});
                    NameCardDetailActivity.this.dismissProgress();
                    ToastUtil.show(ResourceUtil.getString(2131823660), 2131234278);
                }

                @Override
                public void onComplete(WwRichmessage.LinkMessage link) {
                    Logger.warn("NameCardDetailActivity", new Object[]{"handleShareByForwardMessage onComplete link=", TextCheckUtil.toLogString(link.linkUrl)});
                    // The link can arrive after the user has left, so a destroyed or finishing
                    // activity skips both the forward and the toasts.
                    if (!NameCardDetailActivity.this.isDestroyed() && !NameCardDetailActivity.this.isFinishing()) {
                        NameCardDetailActivity.this.dismissProgress();
                        Message message = IMsg.get().buildMessage(13, link);
                        MessageItem temp = IMsg.get().buildTemp(message);
                        boolean ret = IMsg.get().forwardMessageSingle(NameCardDetailActivity.this, data, temp, false, -1);
                        if (ret) {
                            SS.report(78502870, "card_mobile_share_msg", 1);
                            ToastUtil.show(ResourceUtil.getString(2131823662), 2131234364);
                        } else {
                            ToastUtil.show(ResourceUtil.getString(2131823660), 2131234278);
                        }

                    }
                }
            });
        }
    }

    /**
     * Opens the forward target picker with request code 4353. Own and viewed cards use different
     * title strings, and both are formatted with the card's name.
     */
    private void forwardCard() {
        if (this.viewState.isOwnCard) {
            SS.report(78502870, "card_me_share", 1);
        }

        ISelectFactory factory = ISelectFactory.get();
        int titleRes;
        Object[] titleArgs;
        if (this.viewState.isOwnCard) {
            titleRes = 2131830555;
            titleArgs = new Object[1];
            titleArgs[0] = this.viewState.name;
        } else {
            titleRes = 2131830554;
            titleArgs = new Object[1];
            titleArgs[0] = this.viewState.name;
        }

        factory.openSelectForMsgForward(this, 4353, 4, 0L, 0L, "", "", ResourceUtil.getString(titleRes, titleArgs), null);
    }

    /**
     * Inflates the layout and wires every view and listener. It must run after the intent is read,
     * because the adapter's card-stack mode comes from isOwnCard, and before any method that
     * touches viewHolder.
     */
    private void initUI() {
        this.setContentView(2131493172);
        this.viewHolder.keyboardLayout = (KeyboardListenerRelativeLayout) this.findViewById(2131303201);
        this.viewHolder.keyboardLayout.setOnKeyboardStateChangedListener(this.callbacks.keyboardListener);
        this.viewHolder.topBarView = (TopBarView) this.findViewById(2131304652);
        this.viewHolder.topBarView.setButton(1, 2131236417, 0);
        // Title and subtitle show whatever name and corpName hold at this point. The scroll
        // listener later fades these two buttons by scroll offset.
        this.viewHolder.topBarView.setButton(2, 0, this.viewState.name);
        this.viewHolder.topBarView.setButton(48, 0, this.viewState.corpName);
        this.viewHolder.topBarView.setOnButtonClickedListener(this);
        this.viewHolder.recyclerView = (RecyclerView) this.findViewById(2131297620);
        this.viewHolder.recyclerView.addOnScrollListener(this.callbacks.scrollListener);
        this.viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.viewState.adapter = new NameCardAdapter(this);
        this.viewState.adapter.setOnEditorActionListener(this.callbacks.editorActionListener);
        this.viewState.adapter.setItemListener(this.callbacks.itemClickListener);
        this.viewState.adapter.setTagListener(this.callbacks.tagListener);
        this.viewState.adapter.setCardStack(this.viewState.isOwnCard);
        this.viewHolder.recyclerView.setAdapter(this.viewState.adapter);
        this.viewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.viewHolder.sameCorpBar = this.findViewById(2131300548);
        this.viewHolder.input = (EditText) this.findViewById(2131300545);
        // Action id 6 is EditorInfo.IME_ACTION_DONE, which EditorActionListener accepts alongside
        // SEND.
        this.viewHolder.input.setImeActionLabel(ResourceUtil.getString(2131830526), 6);
        this.viewHolder.input.addTextChangedListener(this.callbacks.inputWatcher);
        this.viewHolder.input.setOnEditorActionListener(this.callbacks.editorActionListener);
        this.viewHolder.sendBtn = this.findViewById(2131303529);
        this.viewHolder.sendBtn.setOnClickListener(this);
        this.viewHolder.actionMenu = new DropdownMenu(this, ResourceUtil.getDimensionPixelSize(2131166169));
        this.viewHolder.cardImage = (PhotoImageView) this.findViewById(2131297577);
        this.viewHolder.cardImage.setBackgroundResource(2131235244);
        this.viewHolder.cardFrame = this.findViewById(2131297578);
        this.viewHolder.cardFrame.setOnClickListener(this);
        this.viewHolder.cardLayout = (NameCardRelativeLayout) this.findViewById(2131300988);
        // First pull-view settings, based on dimensions only. The trigger offset is twice one
        // size, plus the padding, plus twice another size. For example, 10, 20 and 5 give 2*10 +
        // 20 + 2*5 = 50. layoutCardImage replaces both values once a bitmap is known.
        float ratio = this.getResources().getDimensionPixelSize(2131166728) * 1.0F / this.getResources().getDimensionPixelSize(2131166729);
        int dpt36 = ResourceUtil.getDimensionPixelSize(2131166731);
        int padding = ResourceUtil.getDimensionPixelSize(2131166728);
        int extra = ResourceUtil.getDimensionPixelSize(2131166726);
        float triggerOffset = (float) (dpt36 * 2 + padding + extra * 2);
        this.viewHolder.cardLayout.initPullView(this.viewHolder.recyclerView, this.viewHolder.cardFrame, ratio, triggerOffset);
        this.viewHolder.animatorSet = new AnimatorSet();
        this.viewHolder.animatorSet.play(ObjectAnimator.ofFloat(this.viewHolder.recyclerView, "translationY", new float[]{triggerOffset, this.viewHolder.recyclerView.getTranslationY()}));
        this.viewHolder.animatorSet.setDuration(300L);
        this.viewHolder.moreButton = this.findViewById(2131298597);
        this.viewHolder.moreButton.setOnClickListener(this);
        this.viewHolder.shareButton = this.findViewById(2131297879);
        this.viewHolder.shareButton.setOnClickListener(this);
        this.viewHolder.chatButton = this.findViewById(2131304268);
        this.viewHolder.chatButton.setOnClickListener(this);
        // Both bars start hidden. updateView later decides whether the holder bar appears.
        this.viewHolder.chatButton.setVisibility(View.GONE);
        this.viewHolder.holderBar = this.findViewById(2131303254);
        this.viewHolder.holderBar.setOnClickListener(this);
        this.viewHolder.holderBar.setVisibility(View.GONE);
    }

    /**
     * Opens the card editor with request code 4355, whose result reaches onCardEdited. For the
     * user's own card that matches their vid, the note is saved first and the editor opens from
     * saveNote's callback. Other cards open the editor at once.
     */
    private void editCard() {
        if (this.viewState.isOwnCard && this.viewState.card.isMyVidCard(MK.service(IAccount.class).getVid())) {
            SS.report(78502870, "card_me_edit_click", 1);
            this.saveNote(new NameCardDetailActivity.ResultCallback() {
                @Override
                public void onResult(int errorCode, BusinessCard card) {
                    String imageUrl = StringUtil.bytesToString(NameCardDetailActivity.this.viewState.card.getImageInfo().imageUrl);
                    Intent intent = NameCardEditActivity.createIntent(NameCardDetailActivity.this, NameCardDetailActivity.this.viewState.card, imageUrl, 2, NameCardDetailActivity.this.viewState.isOwnCard);
                    ResourceUtil.startActivityForResult(NameCardDetailActivity.this, 4355, intent);
                }
            });
        } else {
            String imageUrl = StringUtil.bytesToString(this.viewState.card.getImageInfo().imageUrl);
            Intent intent = NameCardEditActivity.createIntent(this, this.viewState.card, imageUrl, 2, this.viewState.isOwnCard);
            ResourceUtil.startActivityForResult(this, 4355, intent);
        }

    }

    /**
     * Shows a text dialog with a maximum of 10 characters and the keyboard raised. Non-blank text
     * goes to addComment, which creates both a comment and a tag. Every way of closing the dialog
     * clears noteDialogShowing, so the keyboard listener works again.
     */
    private void showAddCommentDialog() {
        this.viewState.noteDialogShowing = true;

        InputDialog dialog = DialogUtil.showInputDialog(this, ResourceUtil.getString(2131830497), null, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), ResourceUtil.getString(2131830478), null, 1, new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
            }
        }, new InputDialog.InputFinishListener() {
            public boolean onInputFinish(boolean cancel, String input) {
                if (!cancel && !TextCheckUtil.isBlank(input)) {
                    NameCardDetailActivity.this.addComment(input);
                    NameCardDetailActivity.this.viewState.noteDialogShowing = false;
                    return true;
                } else {
                    NameCardDetailActivity.this.viewState.noteDialogShowing = false;
                    return true;
                }
            }
        });
        dialog.setMaxLength(10);
        dialog.setAutoShowKeyboard(true);
    }

    /**
     * Tells whether a viewed card has more than its first phone and mail. It is true if types 5,
     * 103, 101 or 102 have a non-empty first value, or if types 4 or 6 have two or more entries.
     * For example, one phone and one mail give false, and two phones give true even if the second
     * is blank.
     */
    private boolean hasVisibleFields() {
        int[] fieldTypes = new int[]{5, 103, 101, 102};

        int i;
        for (i = 0; i < fieldTypes.length; ++i) {
            if (this.viewState.card.getFieldList(fieldTypes[i]).size() > 0 && StringUtil.bytesToString(this.viewState.card.getFieldList(fieldTypes[i]).get(0).fieldValue).length() > 0) {
                return true;
            }
        }

        fieldTypes = new int[]{4, 6};

        for (i = 0; i < fieldTypes.length; ++i) {
            if (this.viewState.card.getFieldList(fieldTypes[i]).size() >= 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * Finds out whether the card's supplier is in the current account's corp. When the config flag
     * disables the check, sameCorp is forced false. A missing shared card or userinfo only logs,
     * and a failed lookup keeps the previous value. A successful lookup sets the flag, rebuilds
     * the rows and refreshes the bars.
     */
    private void checkSameCorp() {
        if (NameCardConfig.Flags.sameCorpCheckDisabled) {
            this.viewState.sameCorp = false;
        } else {
            WwBusinesscard.SharedBusinessCard sharedBusinessCard = this.viewState.card.requestSharedBusinessCardInfo();
            if (sharedBusinessCard == null) {
                Logger.warn("NameCardDetailActivity", new Object[]{"NameCardDetailActivity.checkIsCurrentUserAndCardSupplyInSameCorp SharedBusinessCard is null"});
            } else if (sharedBusinessCard.userinfo == null) {
                Logger.warn("NameCardDetailActivity", new Object[]{"NameCardDetailActivity.checkIsCurrentUserAndCardSupplyInSameCorp userinfo is null"});
            } else {
                long supplyVid = sharedBusinessCard.userinfo.vid;
                IUserManager manager = IUserManager.get();
                IGetUserByIdCallback supplyCallback = new IGetUserByIdCallback() {
                    public void onResult(int errorCode, User[] users) {
                        if (errorCode == 0 && users != null && users.length != 0) {
                            if (users[0].getCorpId() == MK.service(IAccount.class).getCorpId()) {
                                NameCardDetailActivity.this.viewState.sameCorp = true;
                            } else {
                                NameCardDetailActivity.this.viewState.sameCorp = false;
                            }

                            NameCardDetailActivity.this.viewState.adapter.bindData(NameCardDetailActivity.this.buildItems());
                            NameCardDetailActivity.this.updateView();
                        }

                    }
                };
                manager.getUserByIdWithScene(new long[]{supplyVid}, 4, 0L, supplyCallback);
            }
        }
    }

    /**
     * Requests the shared card's comments. commentListCallback replaces the local list and
     * rebuilds.
     */
    private void loadComments() {
        Logger.debug("NameCardDetailActivity", new Object[]{"NameCardDetailActivity.updateData_commentList "});
        NameCardManager.getInstance().getSharedCardComments(this.viewState.card.getBusinessCardId(), this.callbacks.commentListCallback);
    }

    /**
     * Fades the top bar title and subtitle by scroll distance, passing the offset with the ranges
     * 70 to 100 and 0 to 1 to MathUtil.mapRange. It also tells the card layout whether the list
     * sits exactly at its top, meaning the first child is adapter position 0 with top 0, which the
     * pull gesture depends on.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        private ScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View firstView = recyclerView.getChildAt(0);
            float alpha = MathUtil.mapRange((float) NameCardDetailActivity.this.getScrollOffset(), 70.0F, 100.0F, 0.0F, 1.0F);
            NameCardDetailActivity.this.viewHolder.topBarView.setButtonAlpha(2, alpha);
            NameCardDetailActivity.this.viewHolder.topBarView.setButtonAlpha(48, alpha);
            if (recyclerView.getChildAdapterPosition(firstView) == 0) {
                if (firstView.getTop() == 0) {
                    NameCardDetailActivity.this.viewHolder.cardLayout.setIsListScrollToTop(true);
                } else {
                    NameCardDetailActivity.this.viewHolder.cardLayout.setIsListScrollToTop(false);
                }
            } else {
                NameCardDetailActivity.this.viewHolder.cardLayout.setIsListScrollToTop(false);
            }

        }
    }

    /**
     * Estimates pixels scrolled as (first visible position + 1) * first child height - that
     * child's decorated bottom, which assumes every row is as tall as the first visible one. For
     * example, position 0, height 200 and bottom 120 give 80. Position 2, height 200 and bottom 50
     * give 550.
     */
    private int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.viewHolder.recyclerView.getLayoutManager();
        View firstView = this.viewHolder.recyclerView.getChildAt(0);
        int top = (layoutManager.findFirstVisibleItemPosition() + 1) * firstView.getHeight() - layoutManager.getDecoratedBottom(firstView);
        return top;
    }

    /**
     * Builds the row list in a fixed order: header if non-empty, then the field rows, then the
     * own-card action and note rows or the viewed-card owner rows, then the tag and comment
     * section, then the placeholder. As side effects it refreshes sharedTags and the note text.
     */
    private List<AdapterItem> buildItems() {
        if (this.viewState.items == null) {
            this.viewState.items = new ArrayList<>();
        } else {
            this.viewState.items.clear();
        }

        if (this.viewState.headerItem != null && !this.viewState.headerItem.isEmpty()) {
            this.viewState.items.add(this.viewState.headerItem);
        }

        // Own cards list every extra field. Viewed cards show the first non-blank phone and mail
        // plus a "more" row when hasVisibleFields is true, until action 8 sets useExtraFieldsOnly
        // and switches to the full list.
        if (this.viewState.isOwnCard) {
            for (AdapterItem fieldItem : this.viewState.extraFields) {
                this.viewState.items.add(fieldItem);
            }
        } else if (!this.viewState.useExtraFieldsOnly) {
            if (this.viewState.card.getFieldList(4).size() > 0) {
                String phone = StringUtil.bytesToString(this.viewState.card.getFieldList(4).get(0).fieldValue);
                if (!phone.trim().equals("")) {
                    InfoItem phoneItem = new InfoItem(4, ResourceUtil.getString(2131830474), phone);
                    this.viewState.items.add(phoneItem);
                }
            }

            if (this.viewState.card.getFieldList(6).size() > 0) {
                String mail = StringUtil.bytesToString(this.viewState.card.getFieldList(6).get(0).fieldValue);
                if (!mail.trim().equals("")) {
                    InfoItem mailItem = new InfoItem(6, ResourceUtil.getString(2131830471), mail);
                    this.viewState.items.add(mailItem);
                }
            }

            if (this.hasVisibleFields()) {
                this.viewState.items.add(this.viewState.fieldItem);
            }
        } else if (this.viewState.useExtraFieldsOnly && this.viewState.extraFields != null) {
            for (AdapterItem fieldItem : this.viewState.extraFields) {
                this.viewState.items.add(fieldItem);
            }
        }

        // sharedTags is cleared before parsing. A parse failure therefore leaves it empty, and
        // that empty list decides the section layout below.
        if (this.viewState.card.isShared() || this.isSelfSharedCard()) {
            try {
                this.viewState.sharedTags.clear();
                if (this.viewState.card.requestSharedBusinessCardInfo() != null) {
                    WwBusinesscard.SharedCardExtra cardExtra = WwBusinesscard.SharedCardExtra.parseFrom(this.viewState.card.requestSharedBusinessCardInfo().extraInfo);

                    for (int i = 0; i < cardExtra.tagList.length; ++i) {
                        this.viewState.sharedTags.add(cardExtra.tagList[i]);
                    }

                    this.viewState.tagListItem.setTags(this.viewState.sharedTags);
                }
            } catch (InvalidProtocolBufferNanoException parseError) {
                parseError.printStackTrace();
            }
        }

        // The user's own card that matches their vid gets the action row and the note row, with
        // the note text taken from CardExtra.comment. An own card with another vid falls through
        // both branches and gets neither, and no placeholder either.
        if (this.viewState.isOwnCard && this.viewState.card.isMyVidCard(MK.service(IAccount.class).getVid())) {
            this.viewState.items.add(this.viewState.actionItem);

            try {
                if (this.viewState.card.requestBusinessCardInfo() != null) {
                    WwBusinesscard.CardExtra cardExtra = WwBusinesscard.CardExtra.parseFrom(this.viewState.card.requestBusinessCardInfo().extraInfo);
                    this.viewState.noteItem.setNote(StringUtil.bytesToString(cardExtra.comment));
                }
            } catch (InvalidProtocolBufferNanoException parseError) {
                parseError.printStackTrace();
            }

            this.viewState.items.add(this.viewState.noteItem);
        } else if (!this.viewState.isOwnCard) {
            // Shared or self-shared viewed cards place the owner row between two entries of the
            // same actionItem object.
            if (this.viewState.card.isShared() || this.isSelfSharedCard()) {
                this.viewState.items.add(this.viewState.actionItem);
                this.viewState.items.add(this.viewState.ownerItem);
                this.viewState.items.add(this.viewState.actionItem);
            }

            if (this.viewState.sameCorp && (this.viewState.card.isShared() || this.isSelfSharedCard())) {
                // Four layouts: comments only give the tag header plus comments, tags only give
                // the tag list, both give the tag list plus comments, and neither gives the
                // default tag chips.
                if (!this.viewState.comments.isEmpty() || !this.viewState.sharedTags.isEmpty()) {
                    int commentCount;
                    if (this.viewState.sharedTags.isEmpty() && !this.viewState.comments.isEmpty()) {
                        this.viewState.items.add(this.viewState.tagHeaderItem);
                        // Sorts comments in place by createTime, oldest first. For example, times
                        // 30, 10 and 20 come out in the order 10, 20, 30.
                        Collections.sort(this.viewState.comments, new Comparator() {
                            public int compareComments(AdapterItem x, AdapterItem y) {
                                CommentItem commentX = (CommentItem) x;
                                CommentItem commentY = (CommentItem) y;
                                return commentX.getComment().createTime - commentY.getComment().createTime;
                            }

                            @Override
                            public int compare(Object o1, Object o2) {
                                return this.compareComments((AdapterItem) o1, (AdapterItem) o2);
                            }
                        });
                        // commentCount is taken as the full size, so the loop adds every comment.
                        commentCount = this.viewState.comments.size();

                        for (int i = 0; i < this.viewState.comments.size() && i < commentCount; ++i) {
                            this.viewState.items.add(this.viewState.comments.get(i));
                        }
                    } else if (!this.viewState.sharedTags.isEmpty() && this.viewState.comments.isEmpty()) {
                        this.viewState.items.add(this.viewState.tagListItem);
                    } else {
                        this.viewState.items.add(this.viewState.tagListItem);
                        Collections.sort(this.viewState.comments, new Comparator() {
                            public int compareComments(AdapterItem x, AdapterItem y) {
                                CommentItem commentX = (CommentItem) x;
                                CommentItem commentY = (CommentItem) y;
                                return commentX.getComment().createTime - commentY.getComment().createTime;
                            }

                            @Override
                            public int compare(Object o1, Object o2) {
                                return this.compareComments((AdapterItem) o1, (AdapterItem) o2);
                            }
                        });
                        commentCount = this.viewState.comments.size();

                        for (int i = 0; i < this.viewState.comments.size() && i < commentCount; ++i) {
                            this.viewState.items.add(this.viewState.comments.get(i));
                        }
                    }
                } else {
                    this.viewState.items.add(this.viewState.defaultTagItem);
                }
            }

            // Always the last row for viewed cards. Scrolls to the final row, such as the one in
            // CommentCallback, land here.
            this.viewState.items.add(this.viewState.placeholderItem);
        }

        return this.viewState.items;
    }

    /**
     * Sizes the card image and its frame from displayBitmap, and does nothing when it is null.
     * parentWidth is (screen width - 80) * height / width. For example, a 1080 px screen and a
     * 1000x600 image give 1000 * 600 / 1000 = 600. The image width is scaled to a height of dpt72,
     * so 1000 * dpt72 / 600.
     */
    private void layoutCardImage() {
        if (this.viewState.displayBitmap != null) {
            int parentWidth = (int) ((this.getResources().getDisplayMetrics().widthPixels - 80) * 1.0F * this.viewState.displayBitmap.getHeight() / this.viewState.displayBitmap.getWidth());
            int dpt36 = ResourceUtil.getDimensionPixelSize(2131166731);
            int dpt12 = ResourceUtil.getDimensionPixelSize(2131166726);
            int dpt72 = ResourceUtil.getDimensionPixelSize(2131166729);
            int imageWidth = (int) ((float) this.viewState.displayBitmap.getWidth() * 1.0F * (float) dpt72 / this.viewState.displayBitmap.getHeight());
            // Resets the pull view using the image-derived size divided by dpt72 as the ratio, and
            // twice dpt36 plus that size plus twice dpt12 as the trigger offset. These replace the
            // values set in initUI.
            this.viewHolder.cardLayout.initPullView(this.viewHolder.recyclerView, this.viewHolder.cardFrame, parentWidth * 1.0F / (float) dpt72, dpt36 * 2 + parentWidth + dpt12 * 2);
            ViewGroup.LayoutParams imageLayoutParams = this.viewHolder.cardImage.getLayoutParams();
            imageLayoutParams.width = imageWidth;
            this.viewHolder.cardImage.setLayoutParams(imageLayoutParams);
            this.viewHolder.cardImage.setImageBitmap(this.viewState.displayBitmap);
            int framePadding = ResourceUtil.getDimensionPixelSize(2131166726);
            ViewGroup.LayoutParams frameLayoutParams = this.viewHolder.cardFrame.getLayoutParams();
            // The frame adds framePadding on every side of the image. Its height uses the image's
            // layout height, which this method does not set, and the background pivot sits at the
            // frame's horizontal center.
            frameLayoutParams.width = imageLayoutParams.width + framePadding * 2;
            frameLayoutParams.height = imageLayoutParams.height + framePadding * 2;
            this.viewHolder.cardFrame.setLayoutParams(frameLayoutParams);
            this.viewHolder.cardLayout.setBgPivotX(frameLayoutParams.width / 2);
        }

    }

    /**
     * Replaces the first default chips with the server's labels, copying at most five. For
     * example, three server labels replace slots 0 to 2, and slots 3 to 5 keep their resource
     * labels. The error code is not checked, and a parse failure keeps the current labels.
     */
    private void loadDefaultTags() {
        NameCardManager.getInstance().GetDefaultTagList(new IGetTagListCallback() {
            public void onResult(int errId, byte[] rawTagNames) {
                try {
                    WwBusinesscard.CardDefaultTags defaultTags = WwBusinesscard.CardDefaultTags.parseFrom(rawTagNames);

                    for (int i = 0; i < Math.min(defaultTags.tagList.length, 5); ++i) {
                        NameCardDetailActivity.this.viewState.defaultTagNames[i] = StringUtil.bytesToString(defaultTags.tagList[i]);
                    }

                    if (NameCardDetailActivity.this.viewState.defaultTagNames.length > 0) {
                        NameCardDetailActivity.this.viewState.defaultTagItem = new DefaultTagsItem(NameCardDetailActivity.this.viewState.defaultTagNames);
                        NameCardDetailActivity.this.viewState.adapter.bindData(NameCardDetailActivity.this.buildItems());
                    }
                } catch (InvalidProtocolBufferNanoException parseError) {
                    parseError.printStackTrace();
                }

            }
        });
    }

    /**
     * Order matters. The intent is read first so isOwnCard and card are known, the observer is
     * attached, and initUI creates the views and adapter. Then the loads start: same-corp check,
     * default tags, image, fields, comments, header users, statistics lookup and owner info.
     * updateView runs last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getIntent() != null) {
            // No null check follows. A missing card extra leads to a failure at the AddObserver
            // call just below.
            this.viewState.card = (BusinessCard) this.getIntent().getParcelableExtra("key_name_card_data");
            this.viewState.needAnimation = this.getIntent().getBooleanExtra("key_is_need_animation", this.viewState.needAnimation);
            this.viewState.enterAnim = this.getIntent().getIntExtra("key_enter_anim", this.viewState.enterAnim);
            this.viewState.exitAnim = this.getIntent().getIntExtra("key_exit_anim", this.viewState.exitAnim);
            this.viewState.firstEnter = this.getIntent().getBooleanExtra("KEY_IS_FIRST_ENTER_AFTER_CREATE", this.viewState.firstEnter);
            this.viewState.fromConversation = this.getIntent().getBooleanExtra("KEY_IS_FROM_CONVERSATION", this.viewState.fromConversation);
            this.viewState.isOwnCard = this.getIntent().getBooleanExtra("key_name_card_type", this.viewState.isOwnCard);
        }

        // Applies the chosen transition on entry. finish applies the same pair again on exit.
        this.overridePendingTransition(this.viewState.enterAnim, this.viewState.exitAnim);
        this.viewState.card.AddObserver(this.callbacks.cardObserver);
        this.initUI();
        this.checkSameCorp();
        this.loadDefaultTags();
        this.loadCardImage();
        this.refreshFields();
        this.loadComments();
        this.loadCardUsers(this.viewState.card.getBusinessVids());
        this.loadUserInfo(this.viewState.card.getBusinessVids(), this.viewState.card.getBusinessCardId());
        this.loadOwnerInfo();
        this.updateView();
        boolean needAnimation = this.viewState.needAnimation;

    }

    /**
     * Detaches the same observer instance that onCreate attached, using the card held at this
     * moment. If card was replaced meanwhile, this is the newer card object.
     */
    @Override
    public void onDestroy() {
        this.viewState.card.RemoveObserver(this.callbacks.cardObserver);
        super.onDestroy();
    }

    /**
     * Hides the keyboard and applies the exit transition after super.finish, so both take effect
     * as the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        ResourceUtil.hideSoftInput(this);
        this.overridePendingTransition(this.viewState.enterAnim, this.viewState.exitAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
        ResourceUtil.hideSoftInput(this);
    }

    /**
     * Card frame taps do nothing without a raw bitmap. With one, status 2 moves to 3, and status 3
     * opens the full image viewer. The holder bar saves a copy of the card as a new card.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131297578:
                if (this.viewState.rawBitmap != null) {
                    if (this.viewHolder.cardLayout.getStatus() == 2) {
                        this.viewHolder.cardLayout.setStatus(3);
                    } else if (this.viewHolder.cardLayout.getStatus() == 3) {
                        this.startActivity(NameCardImageViewActivity.newIntent(this, null));
                    }
                }
                break;
            case 2131303254:
                if (this.viewState.isOwnCard) {
                    SS.report(78502870, "card_me_open_msg_save", 1);
                }

                BusinessCard newCard = BusinessCard.NewBusinessCard();
                // The copy keeps the content fields and clears id, flag, creation and update
                // sequence, vid list, creator and extraInfo. The same cardInfo object is then set
                // on both the new card and the current one.
                WwBusinesscard.BusinessCard cardInfo = this.viewState.card.requestBusinessCardInfo();
                cardInfo.cardId = null;
                cardInfo.flag = 0;
                cardInfo.createTime = 0;
                cardInfo.createSeq = 0L;
                cardInfo.updateSeq = 0L;
                cardInfo.vidList = WireFormatNano.EMPTY_LONG_ARRAY;
                cardInfo.createrVid = 0L;
                cardInfo.extraInfo = WireFormatNano.EMPTY_BYTES;
                newCard.setInfo(cardInfo);
                this.viewState.card.setInfo(cardInfo);
                // On success the created card becomes the current card, and fields, header users,
                // statistics and owner info reload. On failure only a toast appears.
                NameCardManager.getInstance().createBusinessCard(newCard, this.viewState.isOwnCard, new NameCardManager.BusinessCardCallback() {
                    @Override
                    public void onResult(int errorCode, BusinessCard card) {
                        if (errorCode == 0) {
                            NameCardDetailActivity.this.viewState.card = card;
                            NameCardDetailActivity.this.refreshFields();
                            NameCardDetailActivity.this.loadCardUsers(NameCardDetailActivity.this.viewState.card.getBusinessVids());
                            NameCardDetailActivity.this.loadUserInfo(NameCardDetailActivity.this.viewState.card.getBusinessVids(), NameCardDetailActivity.this.viewState.card.getBusinessCardId());
                            NameCardDetailActivity.this.loadOwnerInfo();
                            NameCardDetailActivity.this.updateView();
                            ToastUtil.show(ResourceUtil.getString(2131830499), 2131234364);
                        } else {
                            ToastUtil.show(ResourceUtil.getString(2131830543), 2131234278);
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Each edit of the bottom input runs updateView again, so the send button's alpha and enabled
     * state follow the text.
     */
    class InputWatcher implements TextWatcher {
        private InputWatcher() {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            NameCardDetailActivity.this.updateView();
        }
    }

    /**
     * Completion hook for saveNote. It receives the server code and card, or 0 and the current
     * card when nothing needed saving.
     */
    interface ResultCallback {
        void onResult(int errorCode, BusinessCard card);
    }

    /**
     * When the card changes elsewhere, this swaps in the new card, rebuilds the field rows and
     * reloads comments. The card image and owner info are not reloaded here.
     */
    class CardObserver implements IBusinessCardObserver {
        private CardObserver() {
        }

        public void OnUpdate(BusinessCard card) {
            Logger.debug("NameCardDetailActivity", new Object[]{"NameCardObserverImpl.OnUpdate "});
            NameCardDetailActivity.this.viewState.card = card;
            NameCardDetailActivity.this.refreshFields();
            NameCardDetailActivity.this.loadComments();
        }
    }

    /**
     * Flag 1 is the back button. Flag 8 opens the more menu when updateView showed the menu icon,
     * and otherwise forwards the card directly.
     */
    public void onTopBarViewButtonClicked(View v, int flag) {
        switch (flag) {
            case 1:
                this.onBackClick();
                break;
            case 8:
                // The menu is allowed for a viewed card that the user shared, or for a shared card
                // when the user is an admin. It is also allowed in own-card mode when the card
                // matches the user's vid. This is the same test that updateView uses to pick the
                // icon.
                if ((this.isSelfSharedCard() || this.viewState.isAdmin && this.viewState.card.isShared()) && !this.viewState.isOwnCard || this.viewState.card.isMyVidCard(MK.service(IAccount.class).getVid()) && this.viewState.isOwnCard) {
                    this.showMoreMenu(v);
                } else {
                    this.forwardCard();
                }
                break;
            default:
                break;
        }

    }

    private void showMoreMenu(View anchor) {
        this.setupMenu();
        this.viewHolder.actionMenu.showAsDropDown(anchor);
    }

    /**
     * Refreshes everything outside the row list: the top bar's right icon, the same-corp bar, the
     * input hint, the send button state and the holder bar. It is called after most state changes
     * and each time the text changes.
     */
    public void updateView() {
        if ((this.isSelfSharedCard() || this.viewState.isAdmin && this.viewState.card.isShared()) && !this.viewState.isOwnCard || this.viewState.card.isMyVidCard(MK.service(IAccount.class).getVid()) && this.viewState.isOwnCard) {
            this.viewHolder.topBarView.setButton(8, 2131236421, 0);
        } else if (this.viewState.sameCorp) {
            this.viewHolder.topBarView.setButton(8, 2131234026, 0);
        } else {
            this.viewHolder.topBarView.setButton(8, 2131234026, 0);
        }

        // The same-corp bar is shown only for a same-corp viewed card that is shared or
        // self-shared, and it stays hidden on the user's own card.
        if (!this.viewState.sameCorp || !this.viewState.card.isShared() && !this.isSelfSharedCard() || this.viewState.isOwnCard) {
            this.viewHolder.sameCorpBar.setVisibility(View.GONE);
        } else {
            this.viewHolder.sameCorpBar.setVisibility(View.VISIBLE);
        }

        if (this.viewState.name != null && !this.viewState.name.equals("")) {
            this.viewHolder.input.setHint(ResourceUtil.getString(2131830504, new Object[]{this.viewState.name}));
        } else {
            this.viewHolder.input.setHint(ResourceUtil.getString(2131830505));
        }

        // With input active, blank or whitespace-only text such as "   " gives alpha 0.4 and a
        // disabled button. Any other text gives alpha 1.0 and an enabled button.
        if (this.viewState.inputActive) {
            this.viewHolder.sendBtn.setVisibility(View.INVISIBLE);
            if (this.viewHolder.input.getText().toString().trim().equals("")) {
                this.viewHolder.sendBtn.setAlpha(0.4F);
                this.viewHolder.sendBtn.setEnabled(false);
            } else {
                this.viewHolder.sendBtn.setAlpha(1.0F);
                this.viewHolder.sendBtn.setEnabled(true);
            }
        } else {
            this.viewHolder.sendBtn.setVisibility(View.INVISIBLE);
        }

        // The holder bar, which saves a copy, appears only in own-card mode for a card that does
        // not match the user's vid, and only when the current corp's info has bUseCardsHolder set.
        if (this.viewState.isOwnCard && !this.viewState.card.isMyVidCard(MK.service(IAccount.class).getVid()) && IEnterpriseMgr.get().getCurrentCorpInfo() != null && IEnterpriseMgr.get().getCurrentCorpInfo().bUseCardsHolder) {
            this.viewHolder.holderBar.setVisibility(View.VISIBLE);
        } else {
            this.viewHolder.holderBar.setVisibility(View.GONE);
        }

    }

    /**
     * Sets isSelfShared and isAdmin, then looks up the supplier for the owner row through
     * userCallback. Cards without shared info or userinfo keep the earlier flag values, and no
     * lookup is made.
     */
    private void loadOwnerInfo() {
        if (this.viewState.card.requestSharedBusinessCardInfo() != null && this.viewState.card.requestSharedBusinessCardInfo().userinfo != null) {
            long supplyVid = this.viewState.card.requestSharedBusinessCardInfo().userinfo.vid;
            this.viewState.isSelfShared = supplyVid == MK.service(IAccount.class).getVid();
            this.viewState.isAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
            IUserManager manager = IUserManager.get();
            manager.getUserByIdWithScene(new long[]{supplyVid}, 4, 0L, this.callbacks.userCallback);
        }
    }

    /**
     * Computed fresh from the card on each call, not read from the isSelfShared flag. That keeps
     * it correct right after the card is replaced.
     */
    private boolean isSelfSharedCard() {
        WwBusinesscard.SharedBusinessCard sharedBusinessCard = this.viewState.card.requestSharedBusinessCardInfo();
        if (sharedBusinessCard != null) {
            return this.viewState.card.requestSharedBusinessCardInfo().userinfo.vid == MK.service(IAccount.class).getVid();
        } else {
            return false;
        }
    }

    /**
     * Derives all field-based state from the current card and rebinds the list. Name, corp and
     * position come from the first non-null value of types 1, 2 and 3, and each keeps its old
     * value when none exists. Extra fields are collected in type order 4, 5, 6, 101, 103, 102,
     * skipping blank values.
     */
    private void refreshFields() {
        if (this.viewState.card.getFieldList(1).size() > 0) {
            for (WwBusinesscard.FieldInfo info : this.viewState.card.getFieldList(1)) {
                if (info.fieldValue != null) {
                    this.viewState.name = StringUtil.bytesToString(info.fieldValue);
                    break;
                }
            }
        }

        if (this.viewState.card.getFieldList(2).size() > 0) {
            for (WwBusinesscard.FieldInfo info : this.viewState.card.getFieldList(2)) {
                if (info.fieldValue != null) {
                    this.viewState.corpName = StringUtil.bytesToString(info.fieldValue);
                    break;
                }
            }
        }

        if (this.viewState.card.getFieldList(3).size() > 0) {
            for (WwBusinesscard.FieldInfo info : this.viewState.card.getFieldList(3)) {
                if (info.fieldValue != null) {
                    this.viewState.position = StringUtil.bytesToString(info.fieldValue);
                    break;
                }
            }
        }

        List positionFields = this.viewState.card.getFieldList(3);
        ArrayList positions = new ArrayList();

        for (int i = 0; i < positionFields.size(); ++i) {
            String positionText = StringUtil.bytesToString(((WwBusinesscard.FieldInfo) positionFields.get(i)).fieldValue);
            if (positionText.trim().length() != 0) {
                positions.add(positionText);
            }
        }

        this.viewState.tagNames = (String[]) positions.toArray(new String[positions.size()]);

        // A new header replaces the old one with no users attached. Users that onUsersLoaded set
        // earlier are lost until loadCardUsers runs again.
        this.viewState.headerItem = new HeaderItem(this.viewState.name, this.viewState.corpName, this.viewState.tagNames, null);
        if (this.viewState.isOwnCard && this.viewState.card.isMyVidCard(MK.service(IAccount.class).getVid())) {
            this.viewState.headerItem.setCardStack(true);
            this.viewState.tagLabels.clear();

            try {
                if (this.viewState.card.requestBusinessCardInfo() != null) {
                    // Holder tags are read from the private card extra. A parse failure leaves
                    // tagLabels empty and the header's holder tags unset.
                    WwBusinesscard.TimeTag[] storageTags = WwBusinesscard.CardExtra.parseFrom(this.viewState.card.requestBusinessCardInfo().extraInfo).holderTagList;

                    for (WwBusinesscard.TimeTag tagDetail : storageTags) {
                        this.viewState.tagLabels.add(StringUtil.bytesToString(tagDetail.tag));
                    }

                    this.viewState.headerItem.mHolderTags = this.viewState.tagLabels.toArray(new String[this.viewState.tagLabels.size()]);
                }
            } catch (InvalidProtocolBufferNanoException parseError) {
                parseError.printStackTrace();
            }
        } else {
            this.viewState.headerItem.setCardStack(false);
        }

        this.viewState.extraFields = new ArrayList<>();
        if (this.viewState.card.getFieldList(4).size() > 0) {
            for (WwBusinesscard.FieldInfo info : this.viewState.card.getFieldList(4)) {
                String value = StringUtil.bytesToString(info.fieldValue);
                if (value.trim().equals("")) {
                    continue;
                }
                InfoItem infoItem = new InfoItem(4, ResourceUtil.getString(2131830474), value);
                this.viewState.extraFields.add(infoItem);
            }
        }

        if (this.viewState.card.getFieldList(5).size() > 0) {
            for (WwBusinesscard.FieldInfo info : this.viewState.card.getFieldList(5)) {
                String value = StringUtil.bytesToString(info.fieldValue);
                if (value.trim().equals("")) {
                    continue;
                }
                InfoItem infoItem = new InfoItem(5, ResourceUtil.getString(2131830476), value);
                this.viewState.extraFields.add(infoItem);
            }
        }

        if (this.viewState.card.getFieldList(6).size() > 0) {
            for (WwBusinesscard.FieldInfo info : this.viewState.card.getFieldList(6)) {
                String value = StringUtil.bytesToString(info.fieldValue);
                if (value.trim().equals("")) {
                    continue;
                }
                InfoItem infoItem = new InfoItem(6, ResourceUtil.getString(2131830471), value);
                this.viewState.extraFields.add(infoItem);
            }
        }

        if (this.viewState.card.getFieldList(101).size() > 0) {
            for (WwBusinesscard.FieldInfo info : this.viewState.card.getFieldList(101)) {
                String value = StringUtil.bytesToString(info.fieldValue);
                if (value.trim().equals("")) {
                    continue;
                }
                InfoItem infoItem = new InfoItem(101, ResourceUtil.getString(2131830467), value);
                this.viewState.extraFields.add(infoItem);
            }
        }

        if (this.viewState.card.getFieldList(103).size() > 0) {
            for (WwBusinesscard.FieldInfo info : this.viewState.card.getFieldList(103)) {
                String value = StringUtil.bytesToString(info.fieldValue);
                if (value.trim().equals("")) {
                    continue;
                }
                InfoItem infoItem = new InfoItem(103, ResourceUtil.getString(2131830477), value);
                this.viewState.extraFields.add(infoItem);
            }
        }

        if (this.viewState.card.getFieldList(102).size() > 0) {
            for (WwBusinesscard.FieldInfo info : this.viewState.card.getFieldList(102)) {
                String value = StringUtil.bytesToString(info.fieldValue);
                if (value.trim().equals("")) {
                    continue;
                }
                int labelRes;
                // The label for type 102 differs between own-card mode and viewed cards.
                if (this.viewState.isOwnCard) {
                    labelRes = 2131830469;
                } else {
                    labelRes = 2131830468;
                }
                InfoItem infoItem = new InfoItem(102, ResourceUtil.getString(labelRes), value);
                this.viewState.extraFields.add(infoItem);
            }
        }

        this.viewState.adapter.bindData(this.buildItems());
        // The fields-empty flag is set after binding, on the header object that is already in the
        // list.
        this.viewState.headerItem.setFieldsEmpty(this.viewState.extraFields.size() <= 0);
        this.updateView();
    }

    /**
     * Editor result, request 4355: on RESULT_OK with data, takes the edited card, scrolls to the
     * top, sets the card layout to status 2 and reloads image, fields and header users. Any other
     * result is ignored.
     */
    private void onCardEdited(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (data != null) {
                this.viewState.card = (BusinessCard) data.getParcelableExtra("key_name_card_data");
                this.viewHolder.recyclerView.scrollToPosition(0);
                this.viewHolder.cardLayout.setStatus(2);
                this.loadCardImage();
                this.refreshFields();
                this.loadCardUsers(this.viewState.card.getBusinessVids());
            }

        }
    }

    /**
     * Tag picker result, request 4356: like onCardEdited, but it reloads only the fields and not
     * the image or users.
     */
    private void onTagsEdited(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (data != null) {
                this.viewState.card = (BusinessCard) data.getParcelableExtra("key_name_card_data");
                this.viewHolder.recyclerView.scrollToPosition(0);
                this.viewHolder.cardLayout.setStatus(2);
                this.refreshFields();
            }

        }
    }

    /**
     * Routes results by request code. Code 4354, used for add-friend, and any other code get only
     * the superclass handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4353) {
            this.handleShareByForwardMessage(resultCode, data);
        } else if (requestCode == 4355) {
            this.onCardEdited(resultCode, data);
        } else if (requestCode == 4356) {
            this.onTagsEdited(resultCode, data);
        }

    }

    /**
     * On success swaps in the shared card, recomputes the owner flags, refreshes the bars, shows a
     * toast and rebuilds rows so the comment and tag section can appear. On failure only a toast
     * appears.
     */
    private void shareCard() {
        NameCardManager.getInstance().shareBusinessCard(this.viewState.card, new NameCardManager.BusinessCardCallback() {
            @Override
            public void onResult(int errorCode, BusinessCard card) {
                if (errorCode == 0) {
                    NameCardDetailActivity.this.viewState.card = card;
                    NameCardDetailActivity.this.loadOwnerInfo();
                    NameCardDetailActivity.this.updateView();
                    ToastUtil.show(ResourceUtil.getString(2131830552), 2131234364);
                    NameCardDetailActivity.this.viewState.adapter.bindData(NameCardDetailActivity.this.buildItems());
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131830551), 2131234278);
                }

            }
        });
    }

    /**
     * Mirror of shareCard for unsharing. The rebuild removes the shared-only rows.
     */
    private void unshareCard() {
        NameCardManager.getInstance().noShareBusinessCard(this.viewState.card, new NameCardManager.BusinessCardCallback() {
            @Override
            public void onResult(int errorCode, BusinessCard card) {
                if (errorCode == 0) {
                    NameCardDetailActivity.this.viewState.card = card;
                    NameCardDetailActivity.this.loadOwnerInfo();
                    NameCardDetailActivity.this.updateView();
                    ToastUtil.show(ResourceUtil.getString(2131830540), 2131234364);
                    NameCardDetailActivity.this.viewState.adapter.bindData(NameCardDetailActivity.this.buildItems());
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131830539), 2131234278);
                }

            }
        });
    }

    /**
     * For the user's own card that matches their vid, it starts saving the note and leaves without
     * waiting for the reply, because the callback is empty.
     */
    @Override
    public void onBackClick() {
        if (this.viewState.isOwnCard && this.viewState.card.isMyVidCard(MK.service(IAccount.class).getVid())) {
            this.saveNote(new NameCardDetailActivity.ResultCallback() {
                @Override
                public void onResult(int errorCode, BusinessCard card) {
                }
            });
        }

        super.onBackClick();
    }

    /**
     * Reads the note from the last type-20 row in the adapter and compares it with the stored
     * CardExtra.comment. If they are equal, the callback runs at once with code 0 and no request
     * is sent. Otherwise the new text is written and updateBusinessCard's result is passed on. A
     * statistic is recorded on every call.
     */
    private void saveNote(final NameCardDetailActivity.ResultCallback callback) {
        SS.report(78502870, "card_me_add_note", 1);
        String note = "";

        for (AdapterItem item : this.viewState.adapter.getData()) {
            if (item.mType == 20) {
                note = ((NoteItem) item).getNote();
            }
        }

        try {
            BusinessCard newCard = BusinessCard.NewBusinessCard();
            WwBusinesscard.BusinessCard cardInfo = this.viewState.card.requestBusinessCardInfo();
            WwBusinesscard.CardExtra extraInfo = WwBusinesscard.CardExtra.parseFrom(cardInfo.extraInfo);
            // For example, stored "abc" and row "abc" send nothing, while row "abcd" sends an
            // update. If the extra does not parse, the callback is never called.
            if (StringUtil.bytesToString(extraInfo.comment).equals(note)) {
                callback.onResult(0, this.viewState.card);
            } else {
                extraInfo.comment = note.getBytes();
                cardInfo.extraInfo = MessageNanoWrapper.toByteArray(extraInfo);
                newCard.setInfo(cardInfo);
                NameCardManager.getInstance().updateBusinessCard(newCard, this.viewState.isOwnCard, new IUpdateBusinessCardCallback() {
                    public void onResult(int errorCode, BusinessCard card) {
                        callback.onResult(errorCode, card);
                    }
                });
            }
        } catch (InvalidProtocolBufferNanoException parseError) {
            parseError.printStackTrace();
        }
    }

    /**
     * Picks the toast by connectivity: one message when the network is up, and another, with a
     * different icon, when it is down.
     */
    private void showLocationError() {
        if (NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(ResourceUtil.getString(2131830533), 2131234395);
        } else {
            ToastUtil.show(ResourceUtil.getString(2131830532), 2131234278);
        }

    }

    /**
     * Both handled view ids open the add-comment dialog. All other ids are only logged.
     */
    class DetailClickListener {
        private DetailClickListener() {
        }

        public void onClick(View v) {
            Logger.debug("NameCardDetailActivity", new Object[]{"OnDetailViewClickListenerImp"});
            switch (v.getId()) {
                case 2131296451:
                case 2131304258:
                    NameCardDetailActivity.this.showAddCommentDialog();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Runs the permission check for chatUser, and the call flow starts only from its success
     * callback.
     */
    private void checkChatPermission() {
        IConversation.get().checkConversationPermission(this, ResourceUtil.wrapUsers(this.viewState.chatUser), () -> {
            this.onChatClicked();
        });
    }

    /**
     * Opens add-friend verification with request code 4354. Unlike the header button, it passes -1
     * instead of 106 as the third argument.
     */
    private void addFriend(User user) {
        IFriends.get().startFriendAddVerifyActivity(this, user, -1, 0, 4354, 0);
    }

    /**
     * Accepts only the bottom comment input, with SEND or DONE and non-blank trimmed text, sends
     * that text as a comment, hides the keyboard and returns true. In every other case it returns
     * false, so the default editor handling goes on.
     */
    class EditorActionListener implements TextView.OnEditorActionListener {
        private EditorActionListener() {
        }

        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            Logger.debug("NameCardDetailActivity", new Object[]{(new StringBuilder()).append("OnEditorActionListenerImpl.onEditorAction actionId: ").append(actionId).toString()});
            if (v.getId() == 2131300545 && (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE)) {
                String content = v.getText().toString().trim();
                if (!content.equals("")) {
                    NameCardDetailActivity.this.sendComment(content);

                    ResourceUtil.hideSoftInputFromView(v);
                    return true;
                }
            }

            return false;
        }
    }
}
