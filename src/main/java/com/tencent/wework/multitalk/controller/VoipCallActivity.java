/*
 * Runs the full-screen call screen for the active meeting room: it asks a state object which call
 * fragment class fits the room, attaches that fragment, and swaps it whenever room events arrive.
 * Room events come in two ways. VoIP events go to onVoipEvent, which routes them and then forwards
 * each one to the current fragment. Event-center topics go to onTPFEvent, which feeds the volume
 * reporter and the meeting event dispatcher. The room, the view bundle and the state object are
 * fetched lazily and cached, and static sIsResumed is shared by all instances. Finishing is
 * usually delayed, guarded by mFinishing, and can be held back by a pending recall prompt.
 */
package com.tencent.wework.multitalk.controller;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * Listens as a VoIP event listener, an event-center listener and a control-bar listener at once,
 * so all callbacks land on the same cached room and fragment fields below.
 */
@unnamed.ActivityConfig(1)
public class VoipCallActivity extends SuperActivity implements com.tencent.wework.multitalk.data.IOnVoipEventLisnter, unnamed.TpfEventListener, unnamed.MeetingStateListener, unnamed.ToastMessage.Host, unnamed.MeetingHost, unnamed.LocalVideoModel.Listener, unnamed.ControlBar.Listener {

    /**
     * Static, so it is shared by every instance: it is set before super.onResume and cleared
     * before super.onPause. onExitRoom and the network-change branch use it to choose between
     * finishing in place and popping the activity from the back stack.
     */
    public static boolean sIsResumed = false;
    private static long sLastActiveTime;

    /**
     * Created in the constructor, so toasts and meeting-topic events can be queued before onCreate
     * runs.
     */
    private final unnamed.MeetingEventDispatcher mEventDispatcher;
    /**
     * Cached room, filled on the first getCallSession call. shouldScreenOff and onTPFEvent read
     * this field directly, so they rely on an earlier getCallSession call, which initView makes
     * through initVoipUI.
     */
    private unnamed.MeetingRoom mCallSession;
    /**
     * Created by initVoipUI and registered with the room. It stays registered until onDestroy
     * removes it and sets the field back to null.
     */
    private unnamed.MeetingViewBundle mVoipUI;
    /**
     * Created once by getFragmentProvider. Later changes to the conference, video or recall state
     * do not swap the provider for this instance.
     */
    private unnamed.VoipCallState mFragmentProvider;
    /**
     * Changed only after a fragment transaction commits without throwing. While a commit keeps
     * failing, it keeps pointing at the old fragment.
     */
    private unnamed.VoipCallListener mCurrentFragment;
    /**
     * Built on the first updateScreenOffMask call and reused afterwards.
     */
    private android.widget.ImageView mScreenOffMaskView;
    /**
     * Set when the recall prompt opens. While it is true, finishIfExited returns early, and
     * onNewIntent rebuilds the UI. Only onNewIntent clears it.
     */
    private boolean mRecallPending = false;
    /**
     * Set by the recall onComplete callback. The recall dialog's onClick handler and onNewIntent
     * reset it to false.
     */
    private boolean mRecallCompleted = false;
    /**
     * Set by the recall onInterrupt callback. The recall onClick handler reads it to decide
     * whether to show the prompt again, and its finally block always resets it.
     */
    private boolean mRecallInterrupted = false;
    /**
     * Dialog returned by showRecallConfirm. It is set to null when dismissed after an in-call
     * click or in onNewIntent.
     */
    private unnamed.CommonDialog mRecallDialog = null;
    private unnamed.ControlBar mControlBar;
    /**
     * Set by finishNoDelay and onDestroy as well as by finish, so any later finish call returns
     * without scheduling another delayed finish.
     */
    private boolean mFinishing = false;
    /**
     * Returned by providerFor when the given context is not this activity. Only
     * getCallFragmentClass is overridden here, so every other query uses the base VoipCallState
     * behaviour.
     */
    private static final unnamed.VoipCallState sDefaultProvider = new unnamed.VoipCallState() {
        @Override
        public Class<? extends unnamed.VoipCallListener> getCallFragmentClass() {
            return VoipCallFragment.class;
        }
    };
    static {
        // Loads the native library when the class loads, before any instance inflates its layout.
        // A failed load is swallowed, so the class still initializes.
        try {
            com.tencent.wework.hotload.so.HotLoadSoLibUtil.loadLibrary("xcast");
            unnamed.Logger.t("VoipCallActivity", "pre-init loadLibrary 'xcast' for xml layout inflate");
        } catch (Throwable e) {
        }
    }
    /**
     * Registers a state callback that redraws the main and sub views whenever the dispatcher turns
     * active or inactive. mVoipUI is null until initVoipUI runs and again after onDestroy, hence
     * the null checks in refreshViews.
     */
    public VoipCallActivity() {
        mVoipUI = null;
        mCurrentFragment = null;
        mEventDispatcher = new unnamed.MeetingEventDispatcher();
        mEventDispatcher.getEventListener().addCallback(new unnamed.ToastMessage.StateCallback() {
            private void refreshViews() {
                if ((mVoipUI != null)) {
                    if ((mVoipUI.mainView != null)) {
                        mVoipUI.mainView.updateView();
                    }
                    if ((mVoipUI.subView != null)) {
                        mVoipUI.subView.updateView();
                    }
                }
            }
            public void onInactive() {
                refreshViews();
            }
            public void onActive() {
                refreshViews();
            }
        });
    }
    /**
     * In a conference whose room reports error code -401, the runnable runs only from the click
     * listener of a message dialog. In every other case it runs at once, on the calling thread.
     */
    private void confirmThenRun(final Runnable runnable) {
        if (unnamed.VoipSdkFactory.isConference()) {
            if (((getCallSession().getErrorCode() == -401))) {
                unnamed.DialogUtil.showDialog(this, null, unnamed.ResourceUtil.getString(2131829780), unnamed.ResourceUtil.getString(2131823994), null, new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        runnable.run();
                    }
                });
            }
            else {
                runnable.run();
            }
        }
        else {
            runnable.run();
        }
    }
    /**
     * The bundle is built and added to the room before the flag 16 check. So when that flag is
     * set, the activity finishes at once without attaching a fragment, and the bundle stays
     * registered until onDestroy removes it.
     */
    private void initVoipUI(unnamed.VoipCallListener fragment) {
        mVoipUI = new unnamed.MeetingViewBundle(this, getCallSession());
        getCallSession().addVoipUI(mVoipUI);
        if (unnamed.BitFlags.hasFlag(getCallSession().getStateFlags(), 16)) {
            unnamed.Logger.t("VoipCallActivity", "initView() finish Activity with exit!!!");
            finishNoDelay();
            return;
        }
        changeToCallFragment(fragment);
    }
    /**
     * Builds one transaction that removes the current fragment and adds the new one into the
     * container. Animations are zeroed only when going from none to one fragment or from one to
     * none; other swaps keep the default. For example, null to A adds A with no remove. If commit
     * throws, the method returns false and leaves mCurrentFragment unchanged, so
     * changeToCallFragment can retry.
     */
    private boolean switchFragment(unnamed.VoipCallListener fragment, boolean allowStateLoss) {
        boolean res = true;
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if ((mCurrentFragment == null) && ((fragment != null))) {
            unnamed.Logger.d("VoipCallActivity", "IVoipCallFragment anim in");
            transaction.setCustomAnimations(0, 0);
        } else if ((mCurrentFragment != null) && ((fragment == null))) {
            unnamed.Logger.d("VoipCallActivity", "IVoipCallFragment anim out");
            transaction.setCustomAnimations(0, 0);
        }
        if ((mCurrentFragment != null)) {
            transaction.remove(mCurrentFragment.getFragment());
        }
        if ((fragment != null)) {
            transaction.add(2131298165, fragment.getFragment());
        }
        try {
            if (allowStateLoss) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        } catch (Exception e) {
            unnamed.Logger.d("VoipCallActivity", "changeToCallFragment commitChange err: ", e);
            res = false;
        }
        // Only a committed change updates the field and fires the onCallFragmentChanged hook.
        if ((res)) {
            mCurrentFragment = fragment;
            onCallFragmentChanged(mCurrentFragment);
        }
        return res;
    }
    /**
     * The target class comes from the room, not from this type. Without an activity, the global
     * context starts the screen, which Android allows only with FLAG_ACTIVITY_NEW_TASK. A null
     * sourceFrom is stored as "unknown", and printSourceFrom logs that extra later.
     */
    public static android.content.Intent createIntent(android.app.Activity activity, String sourceFrom) {
        android.content.Context GLOBAL_CONTEXT = unnamed.ResourceUtil.sContext;
        android.content.Context context = ((activity != null) ? activity : GLOBAL_CONTEXT);
        android.content.Intent intent = new android.content.Intent(context, unnamed.VoipSdkFactory.getRoom().getCallActivityClass());
        String from = ((sourceFrom != null) ? sourceFrom : "unknown");
        intent.putExtra("VoipCallActivity.sourceFrom", from);
        intent.putExtra("popupAnimation", true);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
                | android.content.Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | android.content.Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        return intent;
    }
    private boolean hasMembers() {
        return (getCallSession().getMemberCount() > 0);
    }
    /**
     * The shown-once flag is kept on the room, not on the activity, so a new instance of this
     * screen does not prompt again. The room is told about the audio device error before the
     * dialog appears. Clicking the dialog exits the room and calls finish, which goes through the
     * delayed path.
     */
    private void showAudioPermissionDialog() {
        if ((getCallSession().isAudioPermissionDialogShown())) {
            return;
        }
        getCallSession().onAudioDeviceError();
        getCallSession().setAudioPermissionDialogShown(true);
        getCallSession().getPermissionHelper().showAudioPermissionDialog(this, false, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                unnamed.Logger.t("VoipCallActivity", "showAudioPermissionDialog onClick");
                getCallSession().exitRoom();
                finish();
            }
        });
    }
    /**
     * Flag 1006 works as a one-shot. It is cleared before the tip check, so it is consumed even
     * when there is no pending tip and no dialog appears.
     */
    private void showPendingDialog() {
        if ((getCallSession().getFlags(1006, false))) {
            getCallSession().setFlags(1006, false);
            if ((getCallSession().hasPendingTip())) {
                unnamed.DialogUtil.showDialog(this, null,
                        unnamed.ResourceUtil.getString(2131833674,
                                getCallSession().getPendingTipName()),
                        unnamed.ResourceUtil.getString(2131823994),
                        null, null);
            }
        }
    }
    /**
     * The order of checks sets the priority: conference first, then state flag 0x80000000, then
     * video, then voice. For example, a conference video call gets ConferenceCallState, because
     * the first branch wins.
     */
    public static unnamed.VoipCallState createFragmentProvider() {
        unnamed.VoipCallState provider = null;
        int flags = unnamed.VoipSdkFactory.getRoom().getStateFlags();
        if ((unnamed.VoipSdkFactory.isConference())) {
            provider = new unnamed.ConferenceCallState();
        } else if ((unnamed.BitFlags.hasFlag(flags, 0x80000000))) {
            provider = new unnamed.RecallCallState();
        } else if ((unnamed.VoipSdkFactory.isVideoCall())) {
            provider = new unnamed.VideoCallState();
        } else {
            provider = new unnamed.VoiceCallState();
        }
        return provider;
    }

    /**
     * The topic list must match the one in unregisterEventListener; onDestroy calls that method
     * with the same two topics.
     */
    private void registerEventListener() {
        unnamed.ResourceUtil.getEventCenter().addListener(this, new String[] { "topic_meeting_event", "TOPIC_LOCAL_TALKING_VOLUME" });
    }
    private void unregisterEventListener() {
        unnamed.ResourceUtil.getEventCenter().removeListener(this, new String[] { "topic_meeting_event", "TOPIC_LOCAL_TALKING_VOLUME" });
    }
    /**
     * Four outcomes. If the room wants an exit page, the activity shows the call fragment and
     * then, through confirmThenRun, finishes at once if resumed or pops itself if not. If resumed
     * with flag 0x40000000, it finishes at once. If resumed and a recall is possible, it opens the
     * recall prompt. Otherwise, when resumed, it shows the call fragment and finishes with a
     * delay; when not resumed, it pops itself from the back stack.
     */
    private void onExitRoom() {
        if (getCallSession().shouldShowExitPage()) {
            changeToCallFragment(getCallFragment());
            confirmThenRun(new Runnable() {
                @Override
                public void run() {
                    if ((sIsResumed)) {
                        finishNoDelay();
                    } else {
                        com.tencent.wework.common.controller.base.ActivityBackStack.pop(VoipCallActivity.this);
                    }
                }
            });
        }
        else if ((sIsResumed)) {
            if (unnamed.BitFlags.hasFlag(getCallSession().getStateFlags(), 0x40000000)) {
                finishNoDelay();
            } else if (getCallSession().canRecall()) {
                showRecallConfirm();
            } else {
                changeToCallFragment(getCallFragment());
                finish();
            }
        }
        else {
            com.tencent.wework.common.controller.base.ActivityBackStack.pop(this);
        }
    }
    /**
     * Sets mRecallPending first, so an onStart during the prompt does not finish the activity
     * through finishIfExited. The negative button finishes at once. The positive button must
     * acquire the lock before asking the room to recall.
     */
    private void showRecallConfirm() {
        unnamed.Logger.t("VoipCallActivity", "onShowRecallConfirm");
        mRecallPending = true;
        com.tencent.wework.statistics.SS.report(
                com.tencent.wework.statistics.SS.EmCountReportItem.VOIP_RECALL_POP,
                1);
        mRecallDialog = unnamed.DialogUtil
                .showDialog(this,
                        null,
                        unnamed.ResourceUtil.getString(2131833746),
                        unnamed.ResourceUtil.getString(2131833749),
                        unnamed.ResourceUtil.getString(2131833747),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    android.content.DialogInterface dialog,
                                    int which) {
                                switch (which) {
                                    case android.content.DialogInterface.BUTTON_NEGATIVE:
                                        unnamed.Logger
                                                .t("VoipCallActivity",
                                                        "onShowRecallConfirm cancel");
                                        finishNoDelay();
                                        break;
                                    case android.content.DialogInterface.BUTTON_POSITIVE:
                                        unnamed.Logger
                                                .t("VoipCallActivity",
                                                        "onShowRecallConfirm ok");
                                        // If the lock cannot be taken, the activity shows the
                                        // failure toast and finishes at once; the room is not
                                        // asked to recall.
                                        if (!unnamed.VoipSdkFactory
                                                .acquireLocked(1)) {
                                            unnamed.Logger
                                                    .t("VoipCallActivity",
                                                            "onShowRecallConfirm recall acquire fail");
                                            unnamed.ToastUtil
                                                    .show(
                                                            2131833748,
                                                            android.widget.Toast.LENGTH_SHORT);
                                            finishNoDelay();
                                            return;
                                        }
                                        // Cancel shows the same failure toast and finishes.
                                        // Complete and interrupt only set flags: onNewIntent reads
                                        // the complete flag, and this callback's onClick reads
                                        // both.
                                        getCallSession()
                                                .recall(
                                                        VoipCallActivity.this,
                                                        new unnamed.ConfirmCallback() {
                                                            @Override
                                                            public void onCancel() {
                                                                unnamed.Logger
                                                                        .t("VoipCallActivity",
                                                                                "onShowRecallConfirm recall onCancel");
                                                                unnamed.ToastUtil
                                                                        .show(
                                                                                2131833748,
                                                                                android.widget.Toast.LENGTH_SHORT);
                                                                finishNoDelay();
                                                            }

                                                            @Override
                                                            public void onComplete() {
                                                                unnamed.Logger
                                                                        .t("VoipCallActivity",
                                                                                "onShowRecallConfirm recall onComplete");
                                                                mRecallCompleted = true;
                                                                com.tencent.wework.statistics.SS
                                                                        .report(
                                                                                com.tencent.wework.statistics.SS.EmCountReportItem.VOIP_RECALL_CLICK,
                                                                                1);
                                                            }

                                                            @Override
                                                            public void onInterrupt() {
                                                                unnamed.Logger
                                                                        .t("VoipCallActivity",
                                                                                "onShowRecallConfirm recall onInterrupt");
                                                                mRecallInterrupted = true;
                                                            }

                                                            @Override
                                                            public void onClick(
                                                                    android.content.DialogInterface dialog,
                                                                    int which) {
                                                                // A click that arrives after the activity is
                                                                // destroyed or finishing is logged and ignored.
                                                                boolean died = isDestroyed()
                                                                        || isFinishing();
                                                                unnamed.Logger
                                                                        .t("VoipCallActivity",
                                                                                "onClick died=",
                                                                                died);
                                                                if (died) {
                                                                    return;
                                                                }
                                                                boolean finishNow = false;
                                                                try {
                                                                    // If the provider counts the current fragment as the
                                                                    // in-call fragment, the activity dismisses the
                                                                    // recall prompt and stays. If not, and the recall
                                                                    // was interrupted while the dialog still exists, it
                                                                    // shows the prompt again. Otherwise it finishes at
                                                                    // once.
                                                                    Class<? extends unnamed.VoipCallListener> inCallClass = unnamed.VoipCallState.classOf(mCurrentFragment);
                                                                    if (getFragmentProvider()
                                                                            .isInCallFragment(
                                                                                    inCallClass)) {
                                                                        if (mRecallDialog != null) {
                                                                            mRecallDialog
                                                                                    .dismiss();
                                                                            mRecallDialog = null;
                                                                        }
                                                                        unnamed.Logger
                                                                                .t("VoipCallActivity",
                                                                                        "onInterrupt onClick is VoipInCallFragment");
                                                                    } else {
                                                                        if ((mRecallInterrupted)
                                                                                && (mRecallDialog != null)) {
                                                                            // Close any other dialog before showing the recall dialog again
                                                                            unnamed.DialogUtil
                                                                                    .dismiss();
                                                                            mRecallDialog
                                                                                    .show();
                                                                            unnamed.Logger
                                                                                    .t("VoipCallActivity",
                                                                                            "onInterrupt onClick show again");
                                                                        } else {
                                                                            finishNow = true;
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    finishNow = true;
                                                                } finally {
                                                                    mRecallCompleted = false;
                                                                    mRecallInterrupted = false;
                                                                }
                                                                if (finishNow) {
                                                                    unnamed.Logger
                                                                            .t("VoipCallActivity",
                                                                                    "onInterrupt onClick finishNoDelay");
                                                                    finishNoDelay();
                                                                }
                                                            }
                                                        });
                                        break;
                                }
                            }
                        });
    }

    /**
     * Needs mControlBar, which initView creates. A fragment that is neither a talking fragment nor
     * a control-bar fragment, or an open local camera, disables the bar and asks to hide the
     * screen-off mask. Enabling the bar leaves the mask as it is.
     */
    private void updateControlBarState() {
        Class<? extends unnamed.VoipCallListener> fragClass = unnamed.VoipCallState.classOf(mCurrentFragment);
        if (!getFragmentProvider().isTalkingFragment(
                fragClass)
                && !getFragmentProvider().isControlBarFragment(
                        fragClass)) {
            mControlBar.setEnable(false);
            updateScreenOffMask(false);
        } else if (isLocalVideoOn()) {
            mControlBar.setEnable(false);
            updateScreenOffMask(false);
        } else {
            mControlBar.setEnable(true);
        }
    }
    /**
     * Calls super.finish directly, skipping the delay in this class's finish.
     */
    public void finishNoDelay() {
        unnamed.Logger.d("VoipCallActivity", "finishNoDelay()...");
        mFinishing = true;
        super.finish();
    }

    @Override
    public void finish() {
        unnamed.Logger.d("VoipCallActivity", "finish()...", mFinishing);

        if (com.tencent.wework.launch.api.ILaunch.get().finishByLifecycleLock()) {
            super.finish();
            return;
        }

        if ((mFinishing)) {
            return;
        }
        mFinishing = true;
        unnamed.ProcessHelper.onFinish();
        long delayMillis = (shouldDelayFinish(false) ? 5000 : 2000);
        unnamed.ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calls the superclass finish directly because this class's finish would return
                // early, since mFinishing is already true.
                VoipCallActivity.super.finish();
            }
        }, delayMillis);
    }

    @Override
    public void forwardIntentExtra(android.content.Intent forwardedIntent) {
        super.forwardIntentExtra(forwardedIntent);
        if (forwardedIntent != null) {
            forwardedIntent.putExtra("disallow_floating_view", true);
        }
    }
    /**
     * Does nothing while the recall prompt is pending. If the SDK reports null, it finishes at
     * once. For a peer-to-peer call, an ownerPid of 0 or state flag 16 also finishes it. Other
     * room types are never finished here, and errors are only logged.
     */
    private void finishIfExited() {
        try {
            if (mRecallPending) {
                return;
            }
            if ((unnamed.VoipSdkFactory.isNull())) {
                unnamed.Logger.t("VoipCallActivity", "finishSelf null");
                finishNoDelay();
            }
            else {
                if (((getCallSession() instanceof unnamed.VoipP2pCall))) {
                    unnamed.VoipP2pCall session = (unnamed.VoipP2pCall) (getCallSession());
                    if (session.ownerPid == 0 || unnamed.BitFlags.hasFlag(getCallSession().getStateFlags(), 16)) {
                        unnamed.Logger.t("VoipCallActivity", "finishSelf FLAG_STATE_VOIP_EXIT, myPid:", session.ownerPid, android.os.Process.myPid());
                        finishNoDelay();
                        return;
                    }
                }
            }
        } catch (Exception err) {
            unnamed.Logger.t("VoipCallActivity", "finishSelf err: ", err);
        }
    }
    /**
     * Keep-screen-on and alt-focusable are always added. The flags that dismiss the keyguard, turn
     * the screen on, show over the lock screen and go fullscreen are added only when
     * isScreenInteractive returns true.
     */
    private void initWindowParams() {
        unnamed.Logger.d("VoipCallActivity", "initWindowParams");
        android.view.Window window = getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.flags |= android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                |
                android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        if ((isScreenInteractive())) {
            params.flags |= (android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.setAttributes(params);
    }
    @android.annotation.SuppressLint("NewApi")
    private boolean isScreenInteractive() {
        boolean isScreenOn = false;
        android.app.KeyguardManager kgMgr = (android.app.KeyguardManager) getSystemService(android.content.Context.KEYGUARD_SERVICE);
        if ((kgMgr.inKeyguardRestrictedInputMode())) {
            isScreenOn = true;
        } else {
            android.os.PowerManager pm = (android.os.PowerManager) getSystemService(android.content.Context.POWER_SERVICE);
            isScreenOn = ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT_WATCH) ? pm.isScreenOn() : pm.isInteractive());
        }
        return isScreenOn;
    }
    private void onNetworkRefresh() {
    }
    /**
     * Lets other code ask which fragment classes apply. A null context or a context that is not
     * this activity gets sDefaultProvider, which always reports VoipCallFragment as the call
     * fragment class.
     */
    public static unnamed.VoipCallState providerFor(android.content.Context from) {
        unnamed.VoipCallState provider = null;
        if (((from == null) || (!(from instanceof VoipCallActivity)))) {
            provider = sDefaultProvider;
        }
        else {
            VoipCallActivity activity = (VoipCallActivity) from;
            provider = activity.getFragmentProvider();
        }
        return provider;
    }
    /**
     * Catches Throwable so logging the source extra can never throw out of onCreate or
     * onNewIntent.
     */
    private void printSourceFrom(android.content.Intent intent, String method) {
        try {
            if (intent == null) {
                unnamed.Logger.t("VoipCallActivity", "printSourceFrom null intent");
            }
            else {
                unnamed.Logger.t("VoipCallActivity", "printSourceFrom:",
                        intent.getStringExtra("VoipCallActivity.sourceFrom"), this, method);
            }
        } catch (Throwable e) {
            unnamed.Logger.t("VoipCallActivity", "printSourceFrom err:", intent);
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        printSourceFrom(getIntent(), "onCreate");

        initWindowParams();
        if ((!unnamed.ProcessHelper.isInitialized())) {
            unnamed.ProcessHelper.init();
        }
        registerEventListener();
    }
    @Override
    public void onStart() {
        super.onStart();
        finishIfExited();
    }
    @Override
    public void onResume() {
        sIsResumed = true;
        super.onResume();
        mControlBar.onStart("VoipCallActivity");
        updateControlBarState();
        if ((hasMembers())) {
            showAudioPermissionDialog();
        }
        onNetworkRefresh();
        showPendingDialog();
        getVoipUI().stateView.refresh();
        try {
            unnamed.ResourceUtil.onActivityResumed(this);
        } catch (Throwable e) {
        }
    }
    @Override
    public void onPause() {
        sIsResumed = false;
        super.onPause();
        mControlBar.onStop("VoipCallActivity");
    }
    @Override
    public void onDestroy() {
        mFinishing = true;
        super.onDestroy();

        getCallSession().removeVoipUI(mVoipUI);
        mVoipUI = null;
        getCallSession().onLeaveUI();
        unregisterEventListener();
    }
    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        printSourceFrom(intent, "onNewIntent");
        if ((mRecallPending) || (mRecallCompleted)) {
            try {
                if (mRecallDialog != null) {
                    mRecallDialog.dismiss();
                    mRecallDialog = null;
                }
            } catch (Exception e) {
                unnamed.Logger
                        .t("VoipCallActivity", "onNewIntent recallDialog.dismiss() err:", e);
            }
            final unnamed.VoipCallListener fragment = obtainFragment(true);
            initVoipUI(fragment);
            mRecallPending = false;
            mRecallCompleted = false;
        }
    }
    @Override
    public void initData(android.content.Context context,
                            android.util.AttributeSet attrs) {
        super.initData(context, attrs);
    }
    @Override
    public android.view.View initLayout(android.view.LayoutInflater inflater) {
        setContentView(2131495907);
        return null;
    }
    @Override
    public void initView() {
        mControlBar = new unnamed.ControlBar(this);
        initVoipUI(getCallFragment());
    }
    @Override
    public void onBackPressed() {
        hide();
    }
    public void onHomeKeyPressed() {
        // Tells the room that the UI was left before reporting the home key.
        unnamed.Logger.t("VoipCallActivity", "onHomeKeyPressed");
        getCallSession().onLeaveUI();
        getCallSession().onHomeKeyPressed();
    }
    public void onRequestBackStackClear() {
        // Ignored once the inherited mOnDestroy flag is set; otherwise it goes through the delayed
        // finish.
        if (mOnDestroy) {
            return;
        }
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        boolean res = false;
        if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            res = true;
        }
        else if ((getCallSession().onKeyDown(keyCode, event))) {
            res = true;
        }
        else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        boolean res = false;
        if ((getCallSession().onKeyUp(keyCode, event))) {
            res = true;
        }
        else {
            res = super.onKeyUp(keyCode, event);
        }
        return res;
    }

    /**
     * Always true, so this screen never allows the floating view.
     */
    public boolean shouldDisallowFloatingView() {
        return true;
    }
    public unnamed.ToastMessage.Queue getEventListener() {
        return mEventDispatcher.getEventListener();
    }
    @Deprecated
    public void showToast(java.lang.CharSequence text, int duration) {
        try {
            unnamed.ToastMessage t = new unnamed.ToastMessage();
            t.text = text;
            t.duration = duration;
            mEventDispatcher.showToast(t);
        } catch (Throwable e) {
        }
    }
    public boolean shouldDelayFinish(boolean ourFragment) {
        // An invalid session never delays. With ourFragment false, the first mask is 0x08000008
        // instead of 8. For example, a valid session with flags 0x01000000 and extra flags 0
        // passes every check and returns true, so finish waits 5000 ms. Adding extra flag
        // 0x00000100 returns false, so finish waits 2000 ms.
        boolean res = false;
        boolean sessionValid = getCallSession().isSessionValid();
        if (!(sessionValid)) {
            res = false;
        }
        else {
            int flags = getCallSession().getStateFlags();
            if ((unnamed.BitFlags.hasFlag(flags, (ourFragment ? 8 : 0x08000008)))) {
                res = false;
            }
            else {
                int xFlags = getCallSession().getExtraFlags();
                // The delay is considered only when flag 0x01000000 is set and extra flags 34 are
                // not; every other case returns false.
                if ((unnamed.BitFlags.hasFlag(flags, 0x01000000))
                        && (!unnamed.BitFlags.hasFlag(xFlags, 34))) {
                    if ((unnamed.BitFlags.hasFlag(flags, 0x00004000))) {
                        res = false;
                    }
                    else if ((unnamed.BitFlags.hasFlag(xFlags, 0x00000100))) {
                        res = false;
                    }
                    else if ((unnamed.BitFlags.hasFlag(xFlags, 0x00000200))) {
                        res = true;
                    }
                    else if (!ourFragment
                            && (unnamed.BitFlags.hasFlag(flags, 0x08000000))) {
                        res = false;
                    }
                    else {
                        res = true;
                    }
                } else {
                    res = false;
                }
            }
        }
        return res;
    }
    /**
     * Gives the fragment the provider wants now, reusing the current one when it is already that
     * class.
     */
    public unnamed.VoipCallListener getCallFragment() {
        return obtainFragment(false);
    }
    public Class<? extends unnamed.VoipCallListener> getCallFragmentClass() {
        return getFragmentProvider().getCallFragmentClass();
    }
    unnamed.VoipCallListener createFragment(Class<? extends unnamed.VoipCallListener> fragClass,
                                                    boolean forceNew) {
        unnamed.VoipCallListener fragment = null;
        try {
            if (!forceNew && (mCurrentFragment != null && fragClass.isInstance(mCurrentFragment))) {
                fragment = mCurrentFragment;
            } else {
                fragment = fragClass.newInstance();
            }
        } catch (Exception e) {
            unnamed.Logger.e("VoipCallActivity", "create err: ", e);
            fragment = mCurrentFragment;
        }
        return fragment;
    }

    public void hide() {
        // Finishes at once, then tells the room the UI was left, and raises ACTION_MINI through
        // the view bundle if it still exists. The room is not exited.
        finishNoDelay();
        getCallSession().onLeaveUI();
        if ((mVoipUI != null)) {
            mVoipUI.dispatchEvent(com.tencent.wework.multitalk.data.VoipEvent.ACTION_MINI);
        }
    }

    final void changeToCallFragment(unnamed.VoipCallListener fragment) {
        // Skips null-to-null and same-instance requests. It tries a normal commit first, then one
        // that allows state loss. If both fail, it only logs the source and target class names,
        // and the current fragment stays.
        if ((mCurrentFragment == null) && (fragment == null)) {
            unnamed.Logger.d("VoipCallActivity", "changeToCallFragment ignore null");
            return;
        }
        if ((mCurrentFragment == fragment)) {
            unnamed.Logger.d("VoipCallActivity", "changeToCallFragment ignore the same");
            return;
        }
        boolean changed = switchFragment(fragment, false);
        if ((changed)) {
            return;
        }
        unnamed.Logger.t("VoipCallActivity", "changeToCallFragment commitChange failed");
        changed = switchFragment(fragment, true);
        if ((changed)) {
            return;
        }
        unnamed.Logger
                .t("VoipCallActivity", "changeToCallFragment commitChange with allowingStateLoss also failed");
        String src = ((mCurrentFragment == null) ? "null" : mCurrentFragment
                .getClass().getSimpleName());
        String dst = ((fragment == null) ? "null" : fragment.getClass()
                .getSimpleName());
        unnamed.Logger.e("VoipCallActivity", "changeToCallFragment err: ", src, " -> ",
                dst);
    }
    /**
     * Hook called after each committed fragment change; it does nothing here, so a subclass can
     * override it.
     */
    protected void onCallFragmentChanged(unnamed.VoipCallListener fragment) {
    }
    public boolean isVideoAllowed() {
        return false;
    }
    public boolean isLocalVideoOn() {
        return ((getCallSession().isCameraOn()));
    }
    public boolean isClickable() {
        // Judged by the fragment class the provider wants now, not by the fragment that is
        // attached.
        boolean res = true;
        unnamed.VoipCallState provider = getFragmentProvider();
        Class<? extends unnamed.VoipCallListener> fragClass = getCallFragmentClass();
        res = (provider.isTalkingFragment(fragClass) || provider
                .isVideoFragment(fragClass));
        return res;
    }
    public boolean shouldDisableControlBar() {
        return false;
    }
    private boolean shouldScreenOff(boolean enable) {
        // Can only turn a request to show the mask into false; a false request stays false. For
        // example, speaker off, a fragment that is not a video fragment, no 0x02000000 flag,
        // camera off and a peer-to-peer call with no member video leaves it true.
        if ((enable)) {
            if ((getCallSession().isSpeakerOn())) {
                enable = false;
            }
            else if ((getFragmentProvider().isVideoFragment(
                    unnamed.VoipCallState.classOf(mCurrentFragment)))) {
                enable = false;
            }
            else {
                int flags = getCallSession().getStateFlags();
                if ((unnamed.BitFlags.hasFlag(flags, 0x02000000))
                        && (!unnamed.BitFlags.hasFlags(flags, 0x04000008))) {
                    enable = false;
                }
                else if ((getCallSession().isCameraOn())) {
                    enable = false;
                }
                else if (mCallSession.isGroupCall()) {
                    if ((mCallSession.isAnyVideoOn())) {
                        enable = false;
                    }
                } else {
                    long[] memberVidList = getCallSession().getMemberVids();
                    for (long vid : memberVidList) {
                        if ((getCallSession().isVideoOn(vid))) {
                            enable = false;
                            break;
                        }
                    }
                }
            }
        }
        return enable;
    }
    public void updateScreenOffMask(boolean enable) {
        // The mask view is created on first use. If it is already in the wanted state, nothing
        // changes. Keep-screen-on is set to the opposite of the mask, so showing the mask lets the
        // screen go off and hiding it keeps the screen awake.
        enable = shouldScreenOff(enable);

        if ((mScreenOffMaskView == null)) {
            unnamed.Logger.d("VoipCallActivity", "keepScreenOff: init mScreenOffMaskView");
            mScreenOffMaskView = unnamed.ViewBinder.createScreenOffMask(this);
        }
        boolean isShowing = (mScreenOffMaskView.getVisibility() == android.view.View.VISIBLE);
        if ((enable && isShowing)) {
            return;
        }
        if ((!enable && !isShowing)) {
            return;
        }
        unnamed.ViewUtils.setKeepScreenOn(this, !enable);
        unnamed.ViewBinder.showScreenOffMask(enable, mScreenOffMaskView, this, 2131304667);
    }
    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, what, arg1, arg2, data);
        if ("TOPIC_LOCAL_TALKING_VOLUME".equals(topic)) {
            // Only the local user's volume is reported; a malformed payload is not filtered
            if (data != null) {
                try {
                    if (unnamed.AccountInfo.getVid() != (Long) data) {
                        return;
                    }
                } catch (Throwable e) {
                }
            }
            unnamed.TalkingVolumeReporter reporter = mCallSession.getTalkingVolumeReporter();
            unnamed.TalkingVolumeReporter.Sample sample = new unnamed.TalkingVolumeReporter.Sample(android.os.SystemClock.uptimeMillis());
            sample.vid = unnamed.AccountInfo.getVid();
            sample.uin = unnamed.TalkingVolumeReporter.SELF_UIN;
            sample.volume = arg1 / 100.0F;
            reporter.report(sample);
        } else if ("topic_meeting_event".equals(topic)) {
            mEventDispatcher.dispatch(topic, what, arg1, arg2, data);
        }
    }
    @Override
    public void onVoipEvent(com.tencent.wework.multitalk.data.VoipEvent msg) {
        if ((com.tencent.wework.multitalk.data.VoipEvent.STATE_ENTER_ROOM == msg)) {
            mEventDispatcher.onEnterRoom();
        }
        if ((com.tencent.wework.multitalk.data.VoipEvent.ACTION_SWITCH_AUDIO_TIPS == msg)) {
            showToast(getString(2131833659),
                    3000);
        } else if ((com.tencent.wework.multitalk.data.VoipEvent.ACTION_NETWORK_POOR_TIPS == msg)) {
            showToast(unnamed.ResourceUtil.getString(2131831109),
                    2000);
        } else {
            if ((com.tencent.wework.multitalk.data.VoipEvent.STATE_ANSWER_CALL_CONNECTINT == msg)
                    || (com.tencent.wework.multitalk.data.VoipEvent.STATE_TALK_READY == msg)
                    || (com.tencent.wework.multitalk.data.VoipEvent.STATE_PHONE_CALL_CHANGE == msg)
                    || (com.tencent.wework.multitalk.data.VoipEvent.STATE_REMOTE_PHONE_CALL_CHANGE == msg)) {
                unnamed.Logger.t("VoipCallActivity", "onVoipEvent changeToCallFragment event: ", msg);
                changeToCallFragment(getCallFragment());
            }
            else if ((com.tencent.wework.multitalk.data.VoipEvent.STATE_EXIT_ROOM == msg)) {
                onExitRoom();
            } else if ((com.tencent.wework.multitalk.data.VoipEvent.STATE_DEVICE_ERR == msg)) {
                showAudioPermissionDialog();
            } else if ((com.tencent.wework.multitalk.data.VoipEvent.STATE_MEMBER_CHANGE == msg)
                    || (com.tencent.wework.multitalk.data.VoipEvent.ACTION_LOCAL_VIDEO_SWITCH == msg)
                    || (com.tencent.wework.multitalk.data.VoipEvent.ACTION_SPEAKER_SWITCH == msg)) {
                updateControlBarState();
                if ((com.tencent.wework.multitalk.data.VoipEvent.STATE_MEMBER_CHANGE == msg)) {
                    changeToCallFragment(getCallFragment());
                }
            } else if ((com.tencent.wework.multitalk.data.VoipEvent.STATE_NETWORK_CHANGE == msg)) {
                if ((sIsResumed)) {
                    onNetworkRefresh();
                }
            } else if ((com.tencent.wework.multitalk.data.VoipEvent.STATE_SCENE_CHANGE_SET.contains(msg))) {
                changeToCallFragment(getCallFragment());
                updateControlBarState();
            }
        }
        // Runs after every branch, even after an exit has started finishing: it makes sure the
        // wanted fragment is attached and forwards the event to it, unless it is null.
        final unnamed.VoipCallListener ourFragment = getCallFragment();
        if ((mCurrentFragment != ourFragment)) {
            changeToCallFragment(ourFragment);
        }

        if (ourFragment != null) {
            ourFragment.onVoipEvent(msg);
        }
    }
    /**
     * The first call fixes the room for this activity; a room the factory returns later is not
     * picked up.
     */
    public final unnamed.MeetingRoom getCallSession() {
        if (mCallSession == null) {
            mCallSession = unnamed.VoipSdkFactory.getRoom();
        }
        return mCallSession;
    }
    public unnamed.MeetingViewBundle getVoipUI() {
        // Logs an error and still returns null before initVoipUI runs or after onDestroy, so
        // callers must be ready for null.
        if (mVoipUI == null) {
            unnamed.Logger.e("VoipCallActivity", "getVoipUI null, not init or already destroy?");
        }
        return mVoipUI;
    }
    public unnamed.VoipCallListener obtainFragment(boolean forceNew) {
        // Asks the provider for the class and lets createFragment decide between reuse and a new
        // instance.
        return createFragment(getCallFragmentClass(), forceNew);
    }
    public unnamed.VoipCallState getFragmentProvider() {
        // Lazily builds the provider through createFragmentProvider on first use.
        if (mFragmentProvider == null) {
            mFragmentProvider = createFragmentProvider();
        }
        return mFragmentProvider;
    }
    public Class<? extends unnamed.VoipCallListener> getCurrentFragmentClass() {
        // When no fragment is attached yet, reports the class the provider wants instead of the
        // attached one.
        return ((mCurrentFragment == null) ? getCallFragmentClass()
                : mCurrentFragment.getClass());
    }

}
