/*
 * Shows a document page in a web view inside a panel that slides up on open and down on close, and
 * turns the page's JSON abstracts (fileName, text, images, authority) into conversation-service
 * calls on the document message. Setup reads the intent parameters, registers for the network
 * topic and loads a URL built from them; initView wires the preview view, its listener and the
 * top-bar drag. Menu items and close dialogs mostly ask the web view for an abstract tagged with
 * an AbstractScene string, and the JSONObject handlers act on it. All paths share mParams (above
 * all docKey), mAuthority, hasLoadReady and hasModified, and closing ends in handleFinish.
 */
package com.tencent.wework.docshare.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.docshare.api.DocFileType;
import com.tencent.wework.docshare.api.DocMessage;
import com.tencent.wework.docshare.api.DocPreviewActivity_DocPreviewType;
import com.tencent.wework.docshare.api.DocPreviewNewActivity_Params;
import com.tencent.wework.docshare.listener.DocPreviewViewListener;
import com.tencent.wework.docshare.model.DocManager;
import com.tencent.wework.docshare.utils.DocUtil;
import com.tencent.wework.docshare.utils.JsApiUtils;
import com.tencent.wework.docshare.views.DocPreviewViewV2;
import com.tencent.wework.docshare.views.DocPreviewWebView;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Callback3;
import unnamed.DialogUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.ShareManager;

public class DocPreviewNewActivity extends SuperActivity implements View.OnClickListener {

    private static final String TAG = "DocPreviewNewActivity";

    /**
     * Authority levels passed to updateEditable: only DOC_VIEW_AND_EDITABLE (20) makes the
     * document editable by others. refreshTopbarState compares mAuthority with the literal 1, the
     * same value as DOC_NO_PERMISSION_TO_VIEW.
     */
    public static final int DOC_NO_PERMISSION_TO_VIEW = 1;
    public static final int DOC_ONLY_VIEW = 10;
    public static final int DOC_VIEW_AND_EDITABLE = 20;
    /**
     * Intent extra under which obtainIntent stores the parcelable parameters that initData reads
     * back.
     */
    public static final String EXTRA_KEY_INTENT_DATA_PARAMS = "extra_key_intent_data_params";

    /**
     * Durations are in milliseconds. The down one drives the close slide in animateDown and
     * handleFinish; the up one drives the opening slide and the snap-back after an upward drag.
     */
    private static final int LIST_DOWN_ANIM_DURATION = 200;
    private static final int LIST_UP_ANIM_DURATION = 200;

    /**
     * Format templates filled by initWebData. The view template takes docKey, conversation type
     * and conversation id; the create template takes conversationKey, current vid, type and id, in
     * that order.
     */
    private static final String LOAD_VIEW_URL = "https://doc.qmail.com/docs/p/%s?localword=1&roomType=%s&roomId=%s&op=view";
    private static final String LOAD_CREATE_URL = "https://doc.qmail.com/docs/p/%s?localword=1&localCreate=1&vid=%s&roomType=%s&roomId=%s&op=new";

    /**
     * Registered in initData and unregistered in onDestroy; onTPFEvent acts only on this topic.
     */
    private static final String[] EVENT_TOPICS = new String[]{"topic_network_change"};

    /**
     * Both are bound in bindView, and webView is looked up inside docPreviewView. They are
     * package-visible so the runnables and the subscriber of this package can reach them through
     * the activity.
     */
    DocPreviewViewV2 docPreviewView;
    DocPreviewWebView webView;

    private RelativeLayout mRoot;
    private LinearLayout mContainer;

    /**
     * When non-empty at destroy, this id is handed to the page's unload handler before the web
     * view is torn down.
     */
    String onUnloadCallbackId;
    /**
     * Gates the top-bar button in refreshTopbarState. For non-draft types it also decides whether
     * closing asks the page first (needCheckClose).
     */
    boolean hasLoadReady = false;
    /**
     * Taken from the result key of the close-page content; it keeps its last value when a later
     * content lacks that key.
     */
    private boolean hasModified = false;
    /**
     * For CREATE and DRAFT types the stored value is shown unless offline, which forces it false;
     * every other type forces it true (setSendBtnStatus).
     */
    boolean mSendBtnEnabled = false;
    /**
     * Set by deleteDocumentDraft so that onPause does not queue a local draft save for a draft
     * that is being deleted.
     */
    private boolean handleDeleteDraft = false;

    /**
     * True from the start to the end of a slide-down animation. While it is set, animateDown
     * returns early and handleFinish finishes without a second animation.
     */
    private boolean isInAnimateDown = false;

    private JSONObject mDocumentAbstractCache;
    /**
     * Set only when a swipe-down close needs the page's close check, marking that the check came
     * from a swipe.
     */
    boolean mIsSwipeDownToClose = false;

    /**
     * Becomes true after the first type-1 auto-save request; type 2 and type 3 requests in
     * saveLocalDraftIfNeed are sent only after that.
     */
    boolean hasFirstSaveLocalDraft = false;

    /**
     * Holds the running slide-down so that finish can drop its listeners and cancel it.
     */
    private AnimatorSet animatorSet;

    /**
     * Last value given to updateEditable; it starts at 0, which is neither 1 nor 20.
     */
    private int mAuthority;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The same transition pair is applied again in finish.
        overridePendingTransition(2130771986, 2130772063);
        // A null intent or a missing extra falls back to an empty parameter object, so later field
        // reads do not hit a null mParams.
        if (getIntent() != null) {
            mParams = getIntent().getParcelableExtra(EXTRA_KEY_INTENT_DATA_PARAMS);
        }
        if (mParams == null) {
            mParams = new DocPreviewNewActivity_Params();
        }
        ResourceUtil.getEventCenter().register(this, EVENT_TOPICS);
        // webView must be bound before this runs, because initWebData calls loadUrl on it without
        // a null check.
        initWebData();
        // Asks the page for the authority under the REFRESH_DOCUMENT_AUTHORITY scene; this is
        // skipped if webView is null.
        refreshDocumentAuthority();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493018);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Closing by gesture goes through TopBarTouchListener's drag instead of the base
        // swipe-back.
        setSwipeBackEnabled(false);
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131100827));
        mContainer.setOnClickListener(this);
        // fileType is used as an index into DocFileType.values(). For example, 0 picks the first
        // constant, and a value outside the array throws ArrayIndexOutOfBoundsException.
        docPreviewView.init(mParams.docPreviewType, mParams.docKey, DocFileType.values()[mParams.fileType]);
        docPreviewView.setDocPreviewViewListener(mDocPreviewViewListener);
        // The drag-to-close listener is attached only when the view exposes a top bar; finish
        // detaches it again.
        if (docPreviewView.getTopBar() != null) {
            docPreviewView.getTopBar().setOnTouchListener(new TopBarTouchListener());
        }
        refreshView();
        // Starts the panel one screen height below its place so it slides in from the bottom edge.
        animateUp(ResourceUtil.getScreenHeight());
    }

    @Override
    public void bindView() {
        super.bindView();
        mRoot = (RelativeLayout) findViewById(2131303201);
        mContainer = (LinearLayout) findViewById(2131298126);
        docPreviewView = (DocPreviewViewV2) findViewById(2131298861);
        webView = (DocPreviewWebView) docPreviewView.findViewById(2131298921);
    }
    
    @Override
    public void refreshView() {
        super.refreshView();
        refreshTopbarState();
    }

    @Override
    public void finish() {
        // super.finish runs first; the remaining steps only release UI state.
        super.finish();
        DialogUtil.dismiss();
        if (docPreviewView != null && docPreviewView.getTopBar() != null) {
            docPreviewView.getTopBar().setOnTouchListener(null);
        }
        // Listeners are removed before cancel because cancelling an AnimatorSet still calls
        // onAnimationEnd, and those handlers would call finish or handleFinish again.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        // Applied after finish so that it sets the exit transition.
        overridePendingTransition(2130771986, 2130772063);
    }

    @Override
    public void onDestroy() {
        try {
            ResourceUtil.getEventCenter().unregister(EVENT_TOPICS, this);
            // All web-related steps sit inside the try, so a failure there still reaches
            // super.onDestroy below.
            if (null != webView) {
                // Lets the page run its unload handler while JavaScript is still enabled.
                if (!StringUtil.isEmpty(onUnloadCallbackId)) {
                    JsApiUtils.executeJavaScript(webView, JsApiUtils.handleOnUnLoad(onUnloadCallbackId), null);
                }
                webView.setVisibility(View.GONE);
                // Teardown waits for the platform zoom-controls timeout plus 1000 ms. The posted
                // runnable keeps webView alive past super.onDestroy until then.
                long timeout = ViewConfiguration.getZoomControlsTimeout() + 1000;
                Logger.e(TAG, "destroy webview delay ", timeout, "ms");
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clients and listeners are cleared before stopLoading and destroy, so no
                        // late callback reaches the finished activity. An exception skips the
                        // remaining steps and is only logged.
                        try {
                            webView.setWebViewClient(null);
                            webView.setWebChromeClient(null);
                            webView.setOnClickListener(null);
                            webView.setOnLongClickListener(null);
                            webView.setOnTouchListener(null);
                            webView.setOnFocusChangeListener(null);
                            webView.stopLoading();
                            webView.getSettings().setJavaScriptEnabled(false);
                            webView.clearHistory();
                            webView.clearCache(false);
                            webView.removeAllViews();
                            webView.destroy();
                            Logger.d(TAG, "destroy webview");
                        } catch (Exception e) {
                            Logger.e(TAG, "destroy webview error:", e);
                        }
                    }
                }, timeout);
            }
        } catch (Exception e) {
            Logger.e(TAG, "destroy webview exception", e);
        }
        // Runs right away, while the web view teardown above is still pending.
        super.onDestroy();
    }

    @Override
    public void onBackClick() {
        // Back goes through the same close check as a click on the close view.
        checkNeedToPopupSaveTips();
    }

    @Override
    public void onTPFEvent(String event, int param, int subParam, int what, Object data) {
        super.onTPFEvent(event, param, subParam, what, data);
        Logger.d(TAG, "onTPFEvent()", event, param, subParam, what);
        // Only param 1 of the network topic, handled as a connection, triggers any work; other
        // params are ignored.
        if (TextUtils.equals(event, "topic_network_change")) {
            switch (param) {
                case 1: {
                    onNetworkConnected();
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void onNetworkConnected() {
        // On reconnect, an offline document asks the server for a draft key; an online one does
        // nothing.
        Logger.d(TAG, "onNetworkConnected()");
        refreshDocKey();
    }

    /**
     * Completes a downward top-bar drag. It slides the container from its dragged offset down by
     * its full height while fading the root, then decides how to close.
     */
    private void animateDown() {
        Logger.d(TAG, "isInAnimateDown:" + isInAnimateDown);
        if (isInAnimateDown) {
            return;
        }
        if (mContainer == null) {
            return;
        }

        adjustSystemStatusBar(null, ResourceUtil.getColor(2131101669));
        animatorSet = new AnimatorSet();
        // Starts from the current translation, so a container already dragged 150 px slides from
        // 150 to 150 plus its height.
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(mContainer, "translationY", mContainer.getTranslationY(), mContainer.getTranslationY() + mContainer.getHeight());
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(mRoot, "alpha", 1.0f, 0f);
        animatorSet.setDuration(LIST_DOWN_ANIM_DURATION);
        animatorSet.playTogether(slideDown, fadeOut);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isInAnimateDown = false;
                // If the page must be asked first, the panel stays off screen and the page's
                // close_page check continues the close. Otherwise handleFinish sees a non-zero
                // translation and finishes without another animation.
                if (needCheckClose()) {
                    mIsSwipeDownToClose = true;
                    if (webView != null) {
                        webView.isUpdateLongText("close_page");
                    }
                } else {
                    handleFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isInAnimateDown = true;
            }
        });
        animatorSet.start();
    }

    private void animateUp(float height) {
        if (mContainer == null) {
            return;
        }
        // A view animation moves the panel from height pixels below to 20 dp below its layout
        // position while fading in. View animations only move the drawing, so translationY stays
        // 0, which is what handleFinish checks before sliding down.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, height, Animation.ABSOLUTE, ResourceUtil.dp2px(20f));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(LIST_UP_ANIM_DURATION);
        animationSet.setFillEnabled(true);
        mContainer.startAnimation(animationSet);
    }

    /**
     * Maps a drag distance to a black overlay whose alpha falls linearly from 128 (100 px or less)
     * to 0 (screen height minus 100). With a 2000 px screen the limit is 1900, and a distance of
     * 1000 gives 128 - 900*128/1800 = 64 with integer division. On a screen of 200 px or less,
     * every distance over 100 takes the second branch, so the division never sees a zero or
     * negative span.
     */
    private int getAlphaColorByDistance(int distance) {
        int maxDistance = ResourceUtil.getScreenHeight() - 100;
        int alpha;
        if (distance <= 100) {
            alpha = 128;
        } else if (distance >= maxDistance) {
            alpha = 0;
        } else {
            alpha = 128 - (distance - 100) * 128 / (maxDistance - 100);
        }
        if (alpha < 0) {
            alpha = 0;
        }
        return Color.argb(alpha, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Only the view with this id reacts; it takes the same close path as back.
        switch (v.getId()) {
            case 2131297540: {
                checkNeedToPopupSaveTips();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Forward results are used only with RESULT_OK, and handleForward also needs the
            // message cached by doForwardDocument.
            case RequestCode.REQUEST_CODE_FORWARD: {
                if (resultCode != RESULT_OK) {
                    break;
                }
                handleForward(data);
                break;
            }
            // Each picked image is then uploaded by sendImageMessage.
            case 1001:
                if (resultCode == RESULT_OK) { // 来自系统相册选择
                    sendImageMessage(resultCode, data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once a delete has been requested the draft must not be saved again, so the type 3
        // (pause) save is skipped.
        if (!handleDeleteDraft) {
            saveLocalDraftIfNeed(3);
        }
    }

    final void doAutoSaveLocalDraft(String scene, JSONObject content) {
        if (content == null) {
            return;
        }
        // Only the auto-save scene is handled, and only while the document is offline. Local
        // drafts are therefore written only while docKey is empty or a _temp key.
        if (StringUtil.isEqual(scene, DocPreviewNewActivity.AbstractScene.AUTO_SAVE_LOCAL_DRAFT)) {
            if (!isOffline()) {
                return;
            }
            saveLocalDraft(content, mParams.isLocalDraft);
        }
    }

    final void doSaveDraft(JSONObject content) {
        if (content == null) {
            return;
        }
        // Each handler resolves the conversation from type and id, with zeros for the other two
        // parts, and stops silently when no item is found.
        final ConversationItem conversationItem = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0L, mParams.conversationId, 0L));
        if (conversationItem == null) {
            return;
        }
        String title = content.getString("fileName");
        String summary = content.getString("text");
        Logger.d(TAG, "doSaveDraft()", mParams.docKey, isOffline(), title, summary);
        // An offline draft stays on the device with the current isLocalDraft flag. When the save
        // was started by saveDocumentDraft, that flag is already false here.
        if (isOffline()) {
            saveLocalDraft(content, mParams.isLocalDraft);
            handleFinish();
            return;
        }
        // Online, the server draft is updated and the page closes without waiting for the result;
        // the callback also calls handleFinish.
        ConversationService.getService().UpdateDocumentMessageDraft(IConversation.get().getConversation(conversationItem), mParams.docKey, mParams.fileType, title, summary, result -> {
            Logger.d(TAG, "doSaveDraft()-->onResult:", result, mParams.docKey, mParams.fileType);
            handleFinish();
        });
        handleFinish();
    }

    final void doSendDocMessage(JSONObject content) {
        if (content == null) {
            return;
        }
        final ConversationItem conversationItem = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0L, mParams.conversationId, 0L));
        if (conversationItem == null) {
            return;
        }
        String title = content.getString("fileName");
        String summary = content.getString("text");
        // images is serialized again and parsed back as a list of strings.
        JSONArray images = content.getJSONArray("images");
        String imageJsonStr = JSONObject.toJSONString(images, SerializerFeature.WriteClassName);
        List<String> imageList = JSONObject.parseArray(imageJsonStr, String.class);
        Logger.d(TAG, "doSendDocMessage()", docPreviewView.isOtherEditable(), StringUtil.isEmpty(title), StringUtil.isEmpty(summary));
        // A message with no title, no text and no images is refused with a toast. For example,
        // fileName "", text "" and images [] sends nothing.
        if (StringUtil.isEmpty(title) && StringUtil.isEmpty(summary) && ResourceUtil.isEmpty(imageList)) {
            ToastUtil.show(2131825444);
            return;
        }
        Logger.d(TAG, "doSendDocMessage()", docPreviewView.isOtherEditable());
        DocMessage docMessage = prepareDocMessage(content);
        // The send is handed off without waiting; the callback only logs.
        IConversation.get().sendDocument(this, IConversation.get().getConversation(conversationItem), DocUtil.makeDocumentModelMessage(docMessage, true), new ISendMessageCallback() {

            @Override
            public void onProgress(Message msg, long progress, long total) {

            }

            @Override
            public void onResult(int result, Conversation conversation, Message msg) {
                Logger.d(TAG, "doSendDocMessage()-->sendDocument() onResult:", result);
            }
        });
        // The draft is deleted right after the hand-off. This also sets handleDeleteDraft, so
        // onPause skips saving it.
        deleteDocumentDraft();
        setResult(2);
        handleFinish();
    }

    final void doReSendDocMessage(JSONObject content) {
        if (content == null) {
            return;
        }
        final ConversationItem conversationItem = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0L, mParams.conversationId, 0L));
        if (conversationItem == null) {
            return;
        }

        // The authority is only logged here; the locked flag comes from prepareDocMessage.
        boolean checkAuthority = docPreviewView.isOtherEditable();
        // conversationType 1 counts toward the G_ counter and any other type toward D_; the total
        // counter is bumped either way.
        if (mParams.conversationType == 1) {
            SS.report(SS.EmCountReportItem.G_TUWEN_RESEND, 1);
        } else {
            SS.report(SS.EmCountReportItem.D_TUWEN_RESEND, 1);
        }
        SS.report(SS.EmCountReportItem.TUWEN_RESEND, 1);
        Logger.d(TAG, "doReSendDocMessage()", checkAuthority);
        DocMessage docMessage = prepareDocMessage(content);
        // Resent into the same conversation. The toast shows when the result arrives, after the
        // page has begun closing.
        IConversation.get().reforwardDocument(DocPreviewNewActivity.this, IConversation.get().getConversation(conversationItem), DocUtil.makeDocumentModelMessage(docMessage, false), new ISendMessageCallback() {

            @Override
            public void onProgress(Message msg, long progress, long total) {

            }

            @Override
            public void onResult(int result, Conversation conversation, Message msg) {
                Logger.d(TAG, "doReSendDocMessage()-->sendDocument() onResult:", result);
                ToastUtil.show(2131823896);
            }
        });
        setResult(2);
        handleFinish();
    }

    final void doNotifyDocumentChanged(JSONObject content) {
        if (content == null) {
            return;
        }
        final ConversationItem conversationItem = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0L, mParams.conversationId, 0L));
        if (conversationItem == null) {
            return;
        }
        DocMessage docMessage = prepareDocMessage(content);
        // The title comes from the message's display title, while the summary is the raw text.
        String title = docMessage.getDisplayTitleAndSummary()[0];
        String summary = content.getString("text");
        Logger.d(TAG, "doNotifyDocumentChanged():", mParams.docKey, title);
        // The page closes without waiting for this result.
        ConversationService.getService().NotifyDocumentMessageContentUpdate(IConversation.get().getConversation(conversationItem), mParams.docKey, mParams.fileType, title, summary,
                result -> Logger.d(TAG, "doNotifyDocumentChanged()-->onResult:", result, title));
        handleFinish();
    }

    final void doForwardDocument(JSONObject content) {
        if (content == null) {
            return;
        }
        final ConversationItem conversationItem = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0L, mParams.conversationId, 0L));
        if (conversationItem == null) {
            return;
        }
        Logger.d(TAG, "doFavoriteDocument()");
        final DocMessage docMessage = prepareDocMessage(content);
        // Cached for handleForward, which runs when the selector returns under
        // REQUEST_CODE_FORWARD.
        mForwardDocMessageCache = docMessage;
        String selectTitle = ResourceUtil.getString(2131825456) + docMessage.getTitle();
        Message message = DocUtil.makeDocumentModelMessage(docMessage, false);
        // The temporary item is registered as the forward message before the selector opens.
        MessageItem messageItem = IMsg.get().buildTemp(message);
        IMsg.get().setForwardMessage(messageItem);
        ISelectFactory.get().openSelectForDocMsgForward(this, selectTitle, RequestCode.REQUEST_CODE_FORWARD);
    }

    final void doFavoriteDocument(JSONObject content) {
        if (content == null) {
            return;
        }
        final ConversationItem conversationItem = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0L, mParams.conversationId, 0L));
        if (conversationItem == null) {
            return;
        }
        Logger.d(TAG, "doFavoriteDocument()");
        DocMessage docMessage = prepareDocMessage(content);
        // Only the result is logged; the activity stays open.
        IConversation.get().favoriteDocument(this, mParams.conversationId, mParams.conversationType, DocUtil.makeDocumentModelMessage(docMessage, false), mParams.creatorVid, new Callback3<Integer>() {

            @Override
            public void call(Integer result) {
                Logger.d(TAG, "doFavoriteDocument()-->onResult:", result);
            }
        });
    }

    private void doCancelFavoriteDocument() {
        Logger.d(TAG, "shareDocumentToWechat()", mParams.favoriteLocalId);
        // Called straight from the menu without a page abstract; it uses only favoriteLocalId from
        // the parameters.
        IConversation.get().cancelfavoriteDocument(this, mParams.favoriteLocalId);
    }

    private void doCreateDocumentDraft() {
        Logger.d(TAG, "doCreateDocumentDraft()");
        final ConversationItem conversationItem = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0L, mParams.conversationId, 0L));
        if (conversationItem == null) {
            return;
        }
        ConversationService cs = ConversationService.getService();
        // On result 0 with a non-empty key, that key replaces the offline docKey, which makes
        // isOffline false unless the key ends in _temp. The key is then pushed into the page, a
        // type-2 local save is requested and the send button is refreshed.
        cs.CreateDocumentMessageDraft(IConversation.get().getConversation(conversationItem), mParams.fileType, (result, docKey) -> {
            Logger.d(TAG, "doCreateDocumentDraft()-->onResult:", result, docKey);
            if (result == 0) {
                if (!StringUtil.isEmpty(docKey)) {
                    mParams.docKey = docKey;
                    if (null != webView) {
                        webView.updateDocKey(docKey);
                    }
                    saveLocalDraftIfNeed(2);
                    setSendBtnStatus();
                }
            }
        });
    }

    private void deleteDocumentDraft() {
        Logger.d(TAG, "deleteDocumentDraft()", mParams.docKey, isOffline(), !NetworkUtil.isNetworkConnected(), mParams.isLocalDraft);
        // Set before the conversation lookup, so onPause skips its save even when the lookup
        // fails.
        handleDeleteDraft = true;
        final ConversationItem conversationItem = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0L, mParams.conversationId, 0L));
        if (conversationItem == null) {
            return;
        }
        // Local path, taken when offline, without network, or for a local draft: a null draft is
        // saved with the onDeleteDraft tag, result 1 is set and the page closes.
        if (isOffline() || !NetworkUtil.isNetworkConnected() || mParams.isLocalDraft) {
            ConversationService.getService().SaveDocumentMessageDraft(IConversation.get().getConversation(conversationItem), null, "onDeleteDraft", mParams.isLocalDraft);
            setResult(1);
            handleFinish();
            return;
        }
        // Server path: the draft is deleted on the server, result 1 is set and the page closes
        // without waiting for the outcome.
        ConversationService.getService().DeleteDocumentMessageDraft(IConversation.get().getConversation(conversationItem), mParams.docKey, mParams.fileType,
                result -> Logger.d(TAG, "deleteDocumentDraft()-->onResult:", result, mParams.docKey, mParams.fileType));
        setResult(1);
        handleFinish();
    }

    final void onCooperationClicked(boolean isOpen) {
        Logger.d(TAG, "onCooperationClicked()", mParams.docKey, isOpen);
        if (isOpen) {
            // 改为协作状态
            updateEditable(20);
        } else {
            // 改为查看状态
            updateEditable(10);
        }
        if (webView != null) {
            webView.updateAuthority(isOpen);
        }
        // The toast shows when the keyboard is up or the type is not VIEW.
        if (docPreviewView.isKBShown() || mParams.docPreviewType != DocPreviewActivity_DocPreviewType.VIEW.value) {
            ToastUtil.show(isOpen ? 2131825432 : 2131825438);
        }
        if (webView != null) {
            // Requests a fresh abstract tagged with the authority-change scene.
            webView.getAbstract(AbstractScene.CHANGE_DOCUMENT_AUTHORITY);
        }
    }

    final void onDocumentRefreshed(JSONObject content) {
        if (content == null) {
            return;
        }
        // Content without an authority key leaves the editable state unchanged.
        if (content.containsKey("authority")) {
            int type = content.getIntValue("authority");
            updateEditable(type);
            Logger.d(TAG, "onDocumentRefreshed()", type, mParams.isCreator);
        }
    }

    private DocMessage prepareDocMessage(JSONObject content) {
        // Builds the message from the page abstract. A missing fileName or text becomes an empty
        // string, docId and type come from the parameters, and locked is the inverse of whether
        // others may edit.
        DocMessage docMessage = new DocMessage();
        String fileName = content.getString("fileName");
        String text = content.getString("text");
        String title = StringUtil.nullToEmpty(fileName);
        String summary = StringUtil.nullToEmpty(text);
        List<String> imageList = JSONObject.parseArray(JSONObject.toJSONString(content.getJSONArray("images"), SerializerFeature.WriteClassName), String.class);
        boolean otherEditable = docPreviewView.isOtherEditable();
        Logger.d(TAG, "prepareDocMessage():", mParams.docKey, title, summary, otherEditable, ResourceUtil.sizeOf(imageList));
        docMessage.setTitle(title);
        docMessage.setContent(summary);
        docMessage.setDocId(mParams.docKey);
        docMessage.setType(mParams.fileType);
        docMessage.setLocked(!otherEditable);
        // Thumbnails are set only when the abstract has images.
        if (!ResourceUtil.isEmpty(imageList)) {
            docMessage.setThumbUrlList(imageList);
        }
        return docMessage;
    }

    private void refreshDocKey() {
        // Called at load and on reconnect; only an offline key triggers a server draft request.
        Logger.d(TAG, "refreshDocKey()", isOffline());
        if (isOffline()) {
            doCreateDocumentDraft();
        }
    }

    private void refreshDocumentAuthority() {
        Logger.d(TAG, "refreshDocumentAuthority()");
        if (webView != null) {
            webView.fileAuthority(AbstractScene.REFRESH_DOCUMENT_AUTHORITY);
        }
    }

    private void saveDocumentDraft() {
        Logger.d(TAG, "saveDocumentDraft()");
        if (webView != null) {
            webView.getAbstract(AbstractScene.SAVE_DRAFT);
        }
        // Cleared at once, before the page replies. Later saves therefore see a non-local draft,
        // and saveLocalDraftIfNeed stops requesting auto-saves.
        mParams.isLocalDraft = false;
    }

    private void saveLocalDraft(JSONObject content, boolean isLocalDraft) {
        final ConversationItem conversationItem = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0L, mParams.conversationId, 0L));
        if (conversationItem == null) {
            return;
        }
        String title = content.getString("fileName");
        String summary = content.getString("text");
        Logger.d(TAG, "saveLocalDraft()", hasFirstSaveLocalDraft, mParams.docKey, isLocalDraft, isOffline(), title, summary);
        WwConversation.DocumentDraft draft = new WwConversation.DocumentDraft();
        // docid and type are always filled; title and summary only when non-empty. updateTime is
        // in milliseconds.
        draft.docid = StringUtil.toBytes(mParams.docKey);
        draft.type = mParams.fileType;
        if (!StringUtil.isEmpty(title)) {
            draft.title = StringUtil.toBytes(title);
        }
        if (!StringUtil.isEmpty(summary)) {
            draft.summary = StringUtil.toBytes(summary);
        }
        draft.updateTime = System.currentTimeMillis();
        // Stored only while offline; with an online key the draft is built but not saved.
        if (isOffline()) {
            ConversationService.getService().SaveDocumentMessageDraft(IConversation.get().getConversation(conversationItem), draft, "onSaveLocalDraft", isLocalDraft);
        }
    }

    final void showDropdownMenu(View view) {
        // The menu is created once, but its items are rebuilt on every show from the current
        // parameters.
        initDropdownMenuOnce();
        mDropdownMenu.show(view);
    }

    private void initDropdownMenuOnce() {
        if (mDropdownMenu == null) {
            mDropdownMenu = new DropdownMenu(this, ResourceUtil.getDimensionPixelSize(2131165958), 2131236338, 2131236337, 2131100331);
            // Item ids are MenuActionIds values. Most actions ask the page for an abstract and act
            // in its handler, while cancel-favorite acts directly.
            mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.info(TAG, "onItemClick", position, id);
                    switch ((int) id) {
                        case MenuActionIds.MENU_ACTION_ID_FORWARD: {
                            if (webView != null) {
                                webView.getAbstract(AbstractScene.FORWARD_DOCUMENT);
                            }
                            // conversationType 1 goes to the G_ counters and other types to D_,
                            // plus the total counter.
                            if (mParams.conversationType == 1) {
                                SS.report(SS.EmCountReportItem.G_TUWEN_REFO, 1);
                            } else {
                                SS.report(SS.EmCountReportItem.D_TUWEN_REFO, 1);
                            }
                            SS.report(SS.EmCountReportItem.TUWEN_REFO, 1);
                            break;
                        }
                        case MenuActionIds.MENU_ACTION_ID_FAVORITE: {
                            if (webView != null) {
                                webView.getAbstract(AbstractScene.FAVORITE_DOCUMENT);
                            }
                            if (mParams.conversationType == 1) {
                                SS.report(SS.EmCountReportItem.G_TUWEN_STAR, 1);
                            } else {
                                SS.report(SS.EmCountReportItem.D_TUWEN_STAR, 1);
                            }
                            SS.report(SS.EmCountReportItem.TUWEN_STAR, 1);
                            break;
                        }
                        case MenuActionIds.MENU_ACTION_ID_SHARE_TO_WECHAT: {
                            if (webView != null) {
                                webView.getAbstract(AbstractScene.SHARE_DOCUMENT_TO_WECHAT);
                            }
                            break;
                        }
                        case MenuActionIds.MENU_ACTION_ID_RESEND_CURRENT_CONV: {
                            if (webView != null) {
                                webView.getAbstract(AbstractScene.RESEND_TO_CURRENT_CONV);
                            }
                            break;
                        }
                        case MenuActionIds.MENU_ACTION_ID_CANCEL_FAVORITE: {
                            doCancelFavoriteDocument();
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
        final List<DropdownMenuItem> items = new ArrayList<>();
        // CREATE and DRAFT types get an empty menu. Other types get resend (fromPage 0 or 2,
        // creator only), then forward, then cancel-favorite for fromPage 1 or favorite otherwise.
        // For example, VIEW with fromPage 1 for a creator gives forward and cancel-favorite.
        if (mParams.docPreviewType != DocPreviewActivity_DocPreviewType.CREATE.value && mParams.docPreviewType != DocPreviewActivity_DocPreviewType.DRAFT.value) {
            if ((mParams.fromPage == 0 || mParams.fromPage == 2) && mParams.isCreator) {
                items.add(new DropdownMenuItem(2131232289, ResourceUtil.getString(2131825453), MenuActionIds.MENU_ACTION_ID_RESEND_CURRENT_CONV));
            }
            items.add(new DropdownMenuItem(2131232240, ResourceUtil.getString(2131825452), MenuActionIds.MENU_ACTION_ID_FORWARD));

            if (mParams.fromPage == 1) {
                items.add(new DropdownMenuItem(2131232234, ResourceUtil.getString(2131823223), MenuActionIds.MENU_ACTION_ID_CANCEL_FAVORITE));
            } else {
                items.add(new DropdownMenuItem(2131232234, ResourceUtil.getString(2131825451), MenuActionIds.MENU_ACTION_ID_FAVORITE));
            }
        }
        mDropdownMenu.setData(items);
    }

    final void updateEditable(int authority) {
        //authority state: view, cooperate
        boolean isEditable = authority == DOC_VIEW_AND_EDITABLE ? true : false;
        // Only 20 counts as editable; 1, 10 or any other value means read-only for others.
        mAuthority = authority;
        if (docPreviewView != null && docPreviewView.getToolBar() != null) {
            // Only the creator sees the cooperation switch. The toolbar shows when others may edit
            // or the user is the creator, so authority 10 for a non-creator hides it.
            docPreviewView.getToolBar().setCooperationVisible(mParams.isCreator);
            docPreviewView.getToolBar().setCooperation(isEditable);
            docPreviewView.setIsOtherEditable(isEditable);
            docPreviewView.setIsCreator(mParams.isCreator);
            if (isEditable || mParams.isCreator) {
                docPreviewView.showToolBar(true);
            } else {
                docPreviewView.hideToolBar(true);
            }
        }
        // The top bar depends on mAuthority, so it is refreshed after the update.
        refreshTopbarState();
    }

    final void setSendBtnStatus() {
        if (docPreviewView == null || docPreviewView.getToolBar() == null) {
            return;
        }
        // Draft-like types keep the stored flag when online and force it false when offline; every
        // other type enables sending.
        if (mParams.docPreviewType == DocPreviewActivity_DocPreviewType.CREATE.value || mParams.docPreviewType == DocPreviewActivity_DocPreviewType.DRAFT.value) {
            if (isOffline()) {
                mSendBtnEnabled = false;
                docPreviewView.getToolBar().setSubmitButtonEnable(mSendBtnEnabled);
            } else {
                docPreviewView.getToolBar().setSubmitButtonEnable(mSendBtnEnabled);
            }
        } else {
            mSendBtnEnabled = true;
        }
        // Applied to the preview view as well, after the toolbar.
        docPreviewView.setSubmitButtonEnable(mSendBtnEnabled);
    }

    final void changeDocumentAuthority(JSONObject content) {
        if (content == null) {
            return;
        }
        // prepareDocMessage reads the preview view's current editable state for the locked flag.
        DocMessage docMessage = prepareDocMessage(content);
        String title = docMessage.getDisplayTitleAndSummary()[0];
        String summary = content.getString("text");

        int authority = content.getIntValue("authority");
        Logger.d(TAG, "", mParams.docKey, mParams.fileType, authority, title);
        final ConversationItem conversationItem = IConversation.get().getConversationItem(ConversationID.create(mParams.conversationType, 0L, mParams.conversationId, 0L));
        if (conversationItem == null) {
            return;
        }
        ConversationService cs = ConversationService.getService();
        // Authority 20 is sent as 1 and any other value as 0; only the result is logged.
        cs.NotifyDocumentMessagePermissionUpdate(IConversation.get().getConversation(conversationItem), mParams.docKey, mParams.fileType, title, summary, authority == DOC_VIEW_AND_EDITABLE ? 1 : 0,
                result -> Logger.d(TAG, "changeDocumentAuthority()-->onResult:", result, authority, mParams.docKey));
    }

    private void initWebData() {
        String loadUrl = null;
        // CREATE pages load with conversationKey and the current vid, without docKey; all other
        // types load by docKey.
        if (mParams.docPreviewType == DocPreviewActivity_DocPreviewType.CREATE.value) {
            loadUrl = String.format(LOAD_CREATE_URL,
                    mParams.conversationKey,
                    MK.service(IAccount.class).getCurrentVid(),
                    mParams.conversationType,
                    mParams.conversationId);
        } else {
            loadUrl = String.format(LOAD_VIEW_URL,
                    mParams.docKey,
                    mParams.conversationType,
                    mParams.conversationId);
            // Drafts add isDraft=1, and an offline draft also adds localCreate and the vid. For
            // example, docKey abc_temp gives the view URL plus isDraft, localCreate and vid.
            if (mParams.docPreviewType == DocPreviewActivity_DocPreviewType.DRAFT.value) {
                loadUrl += "&isDraft=1";
                if (isOffline()) {
                    loadUrl += "&localCreate=1&vid=" + MK.service(IAccount.class).getCurrentVid();
                }
            }
        }

        Logger.d(TAG, "load url:" + loadUrl);

        // Runs before loading, so an offline key starts a server draft request whose key later
        // reaches the page through updateDocKey.
        refreshDocKey();

        Logger.trace(TAG, "loadDocument() spead test:", mParams.docKey, System.currentTimeMillis());

        webView.loadUrl(loadUrl);
    }

    final void handleClosePage(JSONObject content, boolean isSwipeDown) {
        Logger.d(TAG, "handleClosePage()", content);
        // Decides how to close once the page answers the close check; null content closes at once.
        if (content == null) {
            handleFinish();
            return;
        }
        if (content.containsKey("result")) {
            hasModified = content.getBooleanValue("result");
        }

        // Edits are counted as creator edits (EDIT1) or other users' edits (EDIT2), each split by
        // conversationType 1 against the rest.
        if (hasModified) {
            if (mParams.isCreator) {
                if (mParams.conversationType == 1) {
                    SS.report(SS.EmCountReportItem.G_TUWEN_EDIT1, 1);
                } else {
                    SS.report(SS.EmCountReportItem.D_TUWEN_EDIT1, 1);
                }
                SS.report(SS.EmCountReportItem.TUWEN_EDIT1, 1);
            } else {
                if (mParams.conversationType == 1) {
                    SS.report(SS.EmCountReportItem.G_TUWEN_EDIT2, 1);
                } else {
                    SS.report(SS.EmCountReportItem.D_TUWEN_EDIT2, 1);
                }
                SS.report(SS.EmCountReportItem.TUWEN_EDIT2, 1);
            }
        }

        // A swipe shows no dialog: an unmodified non-draft closes, and anything else is saved as a
        // draft.
        if (isSwipeDown) {
            if (!hasModified && mParams.docPreviewType != DocPreviewActivity_DocPreviewType.DRAFT.value) {
                handleFinish();
            } else {
                saveDocumentDraft();
            }
        } else {
            // Otherwise a dialog appears when there were edits or the type is DRAFT. VIEW offers
            // notifying the change (positive) or just closing (negative); other types save
            // (positive) or delete (negative) the draft. Other buttons do nothing here.
            if (checkNeedSaveDraft()) {
                if (mParams.docPreviewType == DocPreviewActivity_DocPreviewType.VIEW.value) {
                    DialogUtil.showDialog(this,
                            ResourceUtil.getString(2131825441),
                            ResourceUtil.getString(2131825439),
                            ResourceUtil.getString(2131825440),
                            ResourceUtil.getString(2131823867), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    if (webView != null) {
                                                        webView.getAbstract(AbstractScene.NOTIFY_DOCUMENT_CHANGED);
                                                    }
                                                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                    handleFinish();
                                                }
                                            }
                                        });
                } else {
                    DialogUtil.showDialog(this,
                            ResourceUtil.getString(2131825450),
                            ResourceUtil.getString(2131825448),
                            ResourceUtil.getString(2131825449),
                            ResourceUtil.getString(2131825339),
                            new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                saveDocumentDraft();
                                            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                deleteDocumentDraft();
                                            }
                                        }
                                    });
                }
            } else {
                handleFinish();
            }
        }
    }

    private void handleForward(Intent data) {
        Logger.d(TAG, "handleForward", mForwardDocMessageCache == null);
        // Returns when no forward was prepared; otherwise the user's selection data is passed on
        // with the cached message.
        if (mForwardDocMessageCache == null) {
            return;
        }
        IConversation.get().forwardDocument(this, DocUtil.makeDocumentModelMessage(mForwardDocMessageCache, false), data);
    }

    /**
     * Last message prepared for forwarding; it is not cleared after use.
     */
    private DocMessage mForwardDocMessageCache = null;

    final void saveLocalDraftIfNeed(int type) {
        Logger.d(TAG, "saveLocalDraftIfNeed()", type, hasFirstSaveLocalDraft, mParams.isLocalDraft);
        // Only CREATE or DRAFT documents flagged as local drafts can request an auto-save.
        if (mParams.docPreviewType == DocPreviewActivity_DocPreviewType.CREATE.value || mParams.docPreviewType == DocPreviewActivity_DocPreviewType.DRAFT.value) {
            if (mParams.isLocalDraft) {
                // Type 1 sends the first request once, and only when a web view exists. Types 2
                // and 3 request again only after that, so a type 3 pause before any type 1 does
                // nothing.
                if (type == 1) {
                    if (hasFirstSaveLocalDraft) {
                        return;
                    }
                    if (webView != null) {
                        webView.getAbstract(AbstractScene.AUTO_SAVE_LOCAL_DRAFT);
                    } else {
                        return;
                    }
                    hasFirstSaveLocalDraft = true;
                    return;
                }
                if (type == 2) {
                    if (hasFirstSaveLocalDraft) {
                        if (webView != null) {
                            webView.getAbstract(AbstractScene.AUTO_SAVE_LOCAL_DRAFT);
                        }
                        return;
                    }
                    return;
                }
                if (type == 3) {
                    if (hasFirstSaveLocalDraft) {
                        if (webView != null) {
                            webView.getAbstract(AbstractScene.AUTO_SAVE_LOCAL_DRAFT);
                        }
                    }
                }
            }
        }
    }

    private void handleFinish() {
        // Hides the keyboard first. The panel slides down before finishing only when it rests at
        // translationY 0 and no slide is running; after a drag, or during a slide, it finishes at
        // once.
        ResourceUtil.hideSoftInput(this);
        if (mContainer != null && mContainer.getTranslationY() == 0 && !isInAnimateDown) {
            adjustSystemStatusBar(null, ResourceUtil.getColor(2131101669));
            animatorSet = new AnimatorSet();
            ObjectAnimator slideDown = ObjectAnimator.ofFloat(mContainer, "translationY", mContainer.getTranslationY(), mContainer.getTranslationY() + mContainer.getHeight());
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(mRoot, "alpha", 1.0f, 0f);
            animatorSet.setDuration(LIST_DOWN_ANIM_DURATION);
            animatorSet.playTogether(slideDown, fadeOut);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isInAnimateDown = false;
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    isInAnimateDown = true;
                }
            });
            animatorSet.start();
        } else {
            finish();
        }
    }

    private void refreshTopbarState() {
        if (docPreviewView == null || docPreviewView.getTopBar() == null) {
            return;
        }
        // The button passed as 8 is enabled exactly when the page is ready and mAuthority is not
        // 1. Ready with 1 gives false, not ready gives false, and ready with 10 gives true.
        if (mAuthority == 1 && hasLoadReady) {
            docPreviewView.getTopBar().setButtonEnabled(8, false);
        } else {
            docPreviewView.getTopBar().setButtonEnabled(8, hasLoadReady);
        }
    }

    private boolean checkNeedSaveDraft() {
        // Drives the dialog branch of handleClosePage.
        Logger.d(TAG, "checkNeedSaveDraft()", mParams.docKey, mParams.docPreviewType, hasModified);
        // 新建和草稿或者详情有修改直接保存草稿,返回true
        if (hasModified || mParams.docPreviewType == DocPreviewActivity_DocPreviewType.DRAFT.value) {
            return true;
        }
        return false;
    }

    private void checkNeedToPopupSaveTips() {
        ResourceUtil.closeSoftInput(this);
        // When a check is needed, the page is asked under the close_page scene and its answer
        // continues the close. Without a web view, or without the need, the page closes at once.
        if (needCheckClose() && null != webView) {
            webView.isUpdateLongText("close_page");
        } else {
            handleFinish();
        }
    }

    final void refreshDocumentAbstract() {
        Logger.d(TAG, "refreshDocumentAbstract()");
        if (webView != null) {
            webView.getAbstract(AbstractScene.REFRESH_DOCUMENT_ABSTRACT);
        }
    }

    final void shareDocumentToWechat(JSONObject content) {
        Logger.d(TAG, "shareDocumentToWechat()", mParams.docKey);
        // Needs both an abstract and a docKey. The link is a fixed prefix followed by docKey, with
        // fileName as the title and text as the digest.
        if (content == null || StringUtil.isEmpty(mParams.docKey)) {
            return;
        }
        String title = content.getString("fileName");
        String digest = content.getString("text");
        Logger.d(TAG, "shareDocumentToWechat()", mParams.docKey, title);
        DocUtil.sendLinkMsgToWx(this, "https://doc.qmail.com/docs/e/" + mParams.docKey, title, digest, null, new ShareManager.WxShareCallback() {

            @Override
            public void onWxSdkRespCallback(int errCode, String data) {
                Logger.d(TAG, "shareDocumentToWechat()", errCode, data);
            }
        });
    }

    private void sendImageMessage(int resultCode, Intent data) {
        Logger.d(TAG, "sendImageMessage", "resultCode", resultCode);
        if (resultCode == RESULT_OK) {
            if (data == null) {
                Logger.d(TAG, "sendImageMessage", "invalid arguments");
                return;
            }

            // The items come from the album screen's extra data list.
            List<MediaSendData> listAlbumData = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");

            Logger.d(TAG, "onActivityResult() sendImageMessage", "REQUEST_CODE_ADD_PICTURE_FROM_CUSTOM_ALBUM", listAlbumData.size());

            for (MediaSendData md : listAlbumData) {
                // Only items of type 3 are handled, and only if the file exists and BitmapUtil can
                // decode it; a missing file shows a toast.
                if (md.getType() == 3) {
                    if (FileUtil.isFileExist(md.getContentPath())) {
                        if (BitmapUtil.decodeFile(md.getContentPath(), 1, 1.0f) != null) {
                            try {
                                File file = new File(md.getContentPath());
                                Logger.d(TAG, "onActivityResult() upload image:", md.getContentPath());
                                if (file.exists()) {
                                    //上传图片
                                    Logger.d(TAG, "upload image show progress");
                                    // Each image opens its own progress dialog and its own upload,
                                    // subscribed by an ImageUploadSubscriber that inserts the
                                    // result into the page.
                                    DialogUtil.showProgress(DocPreviewNewActivity.this, ResourceUtil.getString(2131833193));
                                    ImageUploadSubscriber ius = new ImageUploadSubscriber(this, md);
                                    DocManager.shareInstance().postImg(file).subscribe(ius);
                                }
                            } catch (Exception e) {
                                Logger.trace(TAG, "insert image error:", e);
                            }
                        }
                        Logger.d(TAG, "onActivityResult", "TYPE_IMAGE", md.getContentPath());
                    } else {
                        ToastUtil.showText("file not exist", 1);
                        Logger.d(TAG, "onActivityResult", "TYPE_IMAGE", "file not exist", md.getContentPath());
                    }
                }
            }
        }
    }

    final void startSystemAlbum(int requestCode) {
        Intent intent = new Intent();
        // The album screen is started by class name, and its selection comes back to
        // onActivityResult under requestCode.
        intent.setClassName(this, "com.tencent.wework.msg.controller.CustomAlbumActivity");
        intent.putExtra("extra_key_has_filescan", true);
        intent.putExtra("extra_key_in_conversation", false);
        intent.putExtra("extra_key_has_camera", false);
        intent.putExtra("extra_key_check_network", false);
        intent.putExtra("extra_key_has_video", false);
        intent.putExtra("extra_key_has_filescan", false);
        intent.putExtra("extra_key_select_text", ResourceUtil.getString(2131824058));
        intent.putExtra("extra_key_compresse_mode", 1);
        startActivityForResult(intent, requestCode);
    }

    private boolean needCheckClose() {
        // fromPage 1 or 2 closes without asking. Otherwise only creators or users with authority
        // 20 are asked: drafts always, other types only once the page is ready. For example,
        // fromPage 0 for a non-creator with authority 10 gives false.
        if (mParams.fromPage == 1 || mParams.fromPage == 2) {
            return false;
        }
        if (!(mParams.isCreator || mAuthority == DOC_VIEW_AND_EDITABLE)) {
            return false;
        }
        if (mParams.docPreviewType == DocPreviewActivity_DocPreviewType.DRAFT.value) {
            return true;
        }
        return hasLoadReady;
    }

    private boolean isOffline() {
        // A document counts as offline while it has no key or a local key ending in _temp, such as
        // abc_temp; any other key counts as online.
        if (StringUtil.isEmpty(mParams.docKey) || mParams.docKey.endsWith("_temp")) {
            return true;
        }
        return false;
    }

    public static Intent obtainIntent(Context context, DocPreviewNewActivity_Params params) {
        // Builds the launch intent with params under EXTRA_KEY_INTENT_DATA_PARAMS and calls
        // DocManager.makeSureUnzip before returning.
        Intent intent = new Intent(context, DocPreviewNewActivity.class);
        intent.putExtra(EXTRA_KEY_INTENT_DATA_PARAMS, params);
        DocManager.shareInstance().makeSureUnzip();
        return intent;
    }

    /**
     * Replaced in initData by the intent's parameters or a fresh instance; docKey and isLocalDraft
     * change later while the page is open.
     */
    DocPreviewNewActivity_Params mParams = new DocPreviewNewActivity_Params();
    /**
     * Set on docPreviewView in initView.
     */
    private DocPreviewViewListener mDocPreviewViewListener = new DocPreviewViewCallback(this);
    /**
     * Created on the first showDropdownMenu.
     */
    private DropdownMenu mDropdownMenu = null;

    /**
     * These values come back as the id argument of the menu's onItemClick.
     */
    static class MenuActionIds {
        public static final int MENU_ACTION_ID_FORWARD = 1000;
        public static final int MENU_ACTION_ID_FAVORITE = 1001;
        public static final int MENU_ACTION_ID_SHARE_TO_WECHAT = 1002;
        public static final int MENU_ACTION_ID_EDITABLE = 1003;
        public static final int MENU_ACTION_ID_EDITABLE_FORBIDDEN = 1004;
        public static final int MENU_ACTION_ID_CANCEL_FAVORITE = 1005;
        public static final int MENU_ACTION_ID_RESEND_CURRENT_CONV = 1006;
    }

    /**
     * REQUEST_CODE_FORWARD is matched in onActivityResult.
     */
    public static class RequestCode {
        public static final int REQUEST_CODE_FORWARD = 0x101;
        public static final int REQUEST_CODE_INSERT_FROM_ALBUM = 0x102;
    }

    /**
     * Scene tags passed with getAbstract or fileAuthority; doAutoSaveLocalDraft compares its scene
     * argument with AUTO_SAVE_LOCAL_DRAFT.
     */
    public interface AbstractScene {
        public static final String NOTIFY_DOCUMENT_CHANGED = "notify_document_changed";
        public static final String FORWARD_DOCUMENT = "forward_document";
        public static final String FAVORITE_DOCUMENT = "favorite_document";
        public static final String SHARE_DOCUMENT_TO_WECHAT = "share_document_to_wechat";
        public static final String CHANGE_DOCUMENT_AUTHORITY = "change_document_authority";
        public static final String REFRESH_DOCUMENT_ABSTRACT = "refresh_document_abstract";
        public static final String REFRESH_DOCUMENT_AUTHORITY = "refresh_document_authority";
        public static final String SAVE_DRAFT = "save_draft";
        public static final String SEND_DOC_MESSAGE = "send_doc_message";
        public static final String RESEND_TO_CURRENT_CONV = "resend_to_current_conv";
        public static final String AUTO_SAVE_LOCAL_DRAFT = "auto_save_local_draft";
    }

    /**
     * Same string as the close_page literal passed to isUpdateLongText.
     */
    public interface CheckUpdateScene {
        public static final String CLOSE_PAGE = "close_page";
    }

    /**
     * Turns a top-bar drag into moving the whole container.
     */
    class TopBarTouchListener implements View.OnTouchListener {
        int lastY;

        public TopBarTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ResourceUtil.hideSoftInput(DocPreviewNewActivity.this);
                    // Raw Y is measured against the screen, so the anchor stays valid while the
                    // container moves under the finger.
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dy = (int) event.getRawY() - lastY;
                    // Only downward drags move the panel; a down at 300 followed by a move to 450
                    // sets translationY to 150.
                    if (dy > 0) {
                        mContainer.setTranslationY(dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    int releaseDy = (int) event.getRawY() - lastY;
                    Logger.d(TAG, "up dy:" + releaseDy);
                    // A release below the start closes through animateDown, and a release above it
                    // snaps back from the current offset to 0. A release exactly at the start
                    // leaves the panel where it is.
                    if (releaseDy > 0) {
                        animateDown();
                    } else if (releaseDy < 0) {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mContainer, "translationY", mContainer.getTranslationY(), 0f);
                        objectAnimator.setInterpolator(new AccelerateInterpolator());
                        objectAnimator.setDuration(LIST_UP_ANIM_DURATION);
                        objectAnimator.start();
                    }
                    break;
            }
            // Returning false lets the top bar's own touch handling run too.
            return false;
        }
    }

    // The results above in named form, for the callback classes of this package.

    static void onChangeAuthorityResult(DocPreviewNewActivity activity, int authority, int result) {
        // Logs the same line as the permission-update callback in changeDocumentAuthority.
        Logger.d(TAG, "changeDocumentAuthority()-->onResult:", result, authority, activity.mParams.docKey);
    }

    /** Only result 0 with a non-empty key replaces the offline key, as in doCreateDocumentDraft. */
    static void onCreateDraftResult(DocPreviewNewActivity activity, int result, String docKey) {
        Logger.d(TAG, "doCreateDocumentDraft()-->onResult:", result, docKey);
        if (result == 0 && !StringUtil.isEmpty(docKey)) {
            activity.mParams.docKey = docKey;
            if (null != activity.webView) {
                activity.webView.updateDocKey(docKey);
            }
            // Type 2 requests an auto-save only if the first local save was already requested.
            activity.saveLocalDraftIfNeed(2);
            activity.setSendBtnStatus();
        }
    }

    /**
     * The close-page dialogs' buttons in named form. Which dialog shows depends on the type, as in
     * handleClosePage, so one method serves both: VIEW notifies the change or just closes; other
     * types save or delete the draft.
     */
    static void onClosePageConfirmed(DocPreviewNewActivity activity, DialogInterface dialog, int which) {
        // The dialog kind is inferred from the document type at click time.
        boolean viewType = activity.mParams.docPreviewType == DocPreviewActivity_DocPreviewType.VIEW.value;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (!viewType) {
                activity.saveDocumentDraft();
            } else if (activity.webView != null) {
                activity.webView.getAbstract(AbstractScene.NOTIFY_DOCUMENT_CHANGED);
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (viewType) {
                activity.handleFinish();
            } else {
                activity.deleteDocumentDraft();
            }
        }
    }

    static void onClosePageCancelled(DocPreviewNewActivity activity, DialogInterface dialog, int which) {
        // Delegates with the same which value, so positive and negative act as in
        // onClosePageConfirmed and any other value does nothing.
        onClosePageConfirmed(activity, dialog, which);
    }

    static void onDeleteDraftResult(DocPreviewNewActivity activity, int result) {
        Logger.d(TAG, "deleteDocumentDraft()-->onResult:", result, activity.mParams.docKey, activity.mParams.fileType);
    }

    static void onNotifyChangedResult(String title, int result) {
        Logger.d(TAG, "doNotifyDocumentChanged()-->onResult:", result, title);
    }

    static void onSaveDraftResult(DocPreviewNewActivity activity, int result) {
        Logger.d(TAG, "doSaveDraft()-->onResult:", result, activity.mParams.docKey, activity.mParams.fileType);
        // Closes after the server result, as the callback in doSaveDraft does.
        activity.handleFinish();
    }
}
