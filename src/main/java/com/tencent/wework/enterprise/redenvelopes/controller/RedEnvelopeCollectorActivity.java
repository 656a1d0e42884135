/*
 * Shows a popup in which the current user opens a received red envelope, or sees its state, using
 * a grab or detail result cached under the envelope id. The static open methods cache that result
 * and build an intent carrying the id, conversation, message and open type (2 for grab, 3 for
 * detail). When the result holds a receive image, the intent is retargeted to the cover activity.
 * On start, initParams reads the intent, initData copies the cached result into fields and starts
 * async sender and receiver lookups, and initView renders through updateCollectorView. Opening
 * calls unwrapHongBao, whose callback launches a detail screen and finishes, refills the view, or
 * shows an error dialog; onDestroy drops the cached result.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopeCollector;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.Callback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopeUnWrapCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.StringUtil;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.SoundPlayer;
import unnamed.FileUriUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.TimeFormatter;
import unnamed.ResourceUtil;
import unnamed.RedEnvelopeHelper;
import unnamed.MessageItem;
import unnamed.ShareManager;

/**
 * The activity is its own listener for backdrop taps, collector events and both service callbacks,
 * so the two onResult overloads differ only by the result type of their third argument.
 */
public class RedEnvelopeCollectorActivity extends SuperActivity implements View.OnClickListener, View.OnLongClickListener,
        RedEnvelopeCollector.CollectorListener,
        IRedEnvelopeUnWrapCallBack, IRedEnvelopesQueryDetailCallBack {
    protected Context mContext;
    /**
     * Kept so that onLongClick can inflate the share layout later.
     */
    protected LayoutInflater mInflater;

    protected RelativeLayout rootLayout;
    protected RedEnvelopeCollector collectorView;

    protected SoundPlayer soundPlayer;

    protected MessageItem messageItem;
    /**
     * Set only in initData, when type is 3 and the account's vid appears in toVidList. For type 3
     * it decides whether the rendered status becomes 6 (not a receiver) or 8 (receiver who has
     * already received).
     */
    protected boolean isReceiver = false;
    /**
     * Taken from the message item's sender vid. It stands in for senderVid when the result reports
     * sendervid 0, and it is passed to the detail screens.
     */
    protected long selfVid;
    protected long senderVid; // 发送者的vid
    protected long conversationId; // 会话id
    protected String ticket; // 红包票据
    protected String hongbaoId; // 红包id
    protected int type; // 红包类型
    protected int subType; // 红包子类型
    protected int status; // 红包领取状态
    protected String wishing; // 红包祝福语

    protected String senderAvatarUrl; // 发送者头像url
    /**
     * This default resource can be replaced by loadSenderInfo. The app-detail callback treats a
     * looked-up icon equal to this same id as having no specific icon and falls back to the app
     * resource.
     */
    protected int avatarResId = 2131231918;
    protected String senderName; // 发送者名字
    protected ArrayList<String> receiverAvatarUrls; // 接收方头像url
    protected String receiverName; // 接收方名字
    /**
     * Only ever switched from false to true, by the scans in initData and fillCollectorData. The
     * !hasReceived guard in those scans keeps the amount of the first matching entry.
     */
    protected boolean hasReceived = false; // 自己是否已经领取过红包
    /**
     * Set when toVidList[0] appears in a receive list, or when status is 4 in updateCollectorView;
     * it is never reset to false.
     */
    protected boolean isTopReceiver = false;
    /**
     * Kept as the raw service value; both render paths divide it by 100 before display.
     */
    protected double receivedAmount; // 自己已经领取的红包金额
    protected double totalAmount; // 红包总金额
    protected boolean isSelfSender = false; // 自己是否发送的红包
    protected long genTime = 0; // 红包发出时间
    protected int totalNum; // 红包总个数
    /**
     * Comes from the cached result and is used by updateCollectorView's top-receiver check.
     * fillCollectorData reads the unwrap result's own list instead.
     */
    protected RedEnvelopesRecvInfo[] receiveInfoList; // 领取红包详情
    /**
     * Read from the message's envelope info. It stays null when needsCollector returns false,
     * which skips every type-3 receiver step.
     */
    protected long[] toVidList; // 专属红包接收方vid列表
    private WwRedenvelopes.ItilHBExtra itilExtra;   // itil红包extra信息
    protected long inviteEvid = 0;// itil邀请红包的evid
    /**
     * Chooses which cached result initData reads: 2 for grab, 3 for detail. Any other value leaves
     * the envelope fields at their defaults.
     */
    protected int openType = 2;

    protected long corpAppId = 0L; // 应用id
    protected int qyhbSubType = 0; // 企业红包子类型
    /**
     * Forwarded to unWrapHongBao and queryHongBaoDetail. It is 0 when the intent lacks the extra,
     * as with openDetailResult.
     */
    protected int vidTicket; // vid票据

    protected Handler uiHandler = new Handler();
    /**
     * unwrapHongBao removes any pending post of this runnable on uiHandler before it sends a
     * request, so a queued retry cannot start a second unwrap.
     */
    protected Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            unwrapHongBao();
        }
    };

    @Override
    public void onClick(View v) {
        // Only taps on the backdrop root close the popup; clicks from any other view id are
        // ignored.
        if (v.getId() == R.id.layout_popup_root) {
            finish();
        }
    }

    @Override
    public void bindView() {
        // initView dereferences both views, so bindView has to run first.
        rootLayout = (RelativeLayout) findViewById(R.id.layout_popup_root);
        collectorView = (RedEnvelopeCollector) findViewById(2131302922);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        mInflater = inflater;
        // Sets the layout directly and returns no view.
        setContentView(2131495491);
        return null;
    }

    @Override
    public boolean isSwipeBackSupported() {
        return false;
    }

    @Override
    public void initView() {
        // The flag passed to init is true only for type 3 or 7, read from the type field that
        // initData fills.
        rootLayout.setOnClickListener(this);
        rootLayout.setOnLongClickListener(this);
        collectorView.init(type == 3 || type == 7);
        collectorView.setCollectorEventListener(this);
        // First render, with whatever sender data is known at this point. The async lookups in
        // loadSenderInfo render again once collectorView.isInit() reports true.
        updateCollectorView();
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101488)));
    }

    @Override
    public void initData(Context context, AttributeSet att) {
        super.initData(context, att);
        // Has to run before anything below, because it sets hongbaoId, conversationId, vidTicket
        // and messageItem, which every branch reads.
        initParams(context);
        // Returns true in this class, so a missing message item or missing envelope info finishes
        // the activity before any result is read.
        if (needsCollector()) {
            if (messageItem == null || messageItem.getRedEnvelopeInfo() == null) {
                Logger.e("RedEnvelopeCollectorActivity", "invalid param");
                finish();
                return;
            }

            selfVid = messageItem.getSenderVid();
            ticket = StringUtil.safeString(messageItem.getRedEnvelopeInfo().hbticket);
            toVidList = messageItem.getRedEnvelopeInfo().tovidlist;
        }
        openType = getIntent().getIntExtra("extra_key_red_open_type", 2);
        if (openType == 2) {
            // openGrabResult caches this result under hongbaoId before it starts the activity, and
            // onDestroy removes it. If nothing is cached, the popup closes.
            RedEnvelopesGrabHongBaoResult result = RedEnvelopeHelper.getGrabResult(hongbaoId);
            if (result == null) {
                Logger.e("RedEnvelopeCollectorActivity", "invalid param, result is null");
                finish();
                return;
            }

            if (result.getInfo() == null) {
                Logger.e("RedEnvelopeCollectorActivity", "invalid param, result info is null");
                finish();
                return;
            }

            type = result.getInfo().hongbaotype;
            subType = result.getInfo().subhongbaotype;
            status = result.getInfo().status;
            wishing = StringUtil.safeString(result.getInfo().wishing);
            receiveInfoList = result.getReceiveInfoList();
            inviteEvid = result.getInfo().itilinviteevid;
            itilExtra = result.getInfo().itilhbextrainfo;

            // A sendervid of 0 falls back to selfVid. For example, sendervid 0 with selfVid 42
            // gives senderVid 42.
            senderVid = result.getInfo().sendervid == 0 ? selfVid : result.getInfo().sendervid;
            isSelfSender = senderVid == MK.service(IAccount.class).getVid();
            totalAmount = result.getInfo().totalamount;
            genTime = result.getInfo().gentime;
            totalNum = result.getInfo().totalnum;
            corpAppId = result.getInfo().corpappid;
            qyhbSubType = result.getInfo().qyhbsubtype;

            // Has to come after subType, qyhbSubType, corpAppId and senderVid are assigned,
            // because its branch choice and its user lookup depend on them.
            loadSenderInfo();

            // Type 1 skips the self-receive scan, so for type 1 hasReceived stays false and
            // receivedAmount stays 0 here.
            if (type != 1 && result.getReceiveInfoList() != null) {
                for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                    long vid = result.getReceiveInfoList()[i].getInfo().vid;
                    // The loop has no break; the !hasReceived guard keeps the first matching
                    // entry's amount even if the vid appears again.
                    if (!hasReceived && vid == MK.service(IAccount.class).getVid()) {
                        hasReceived = true;
                        receivedAmount = result.getReceiveInfoList()[i].getInfo().amount;
                    }
                }
            }

        } else if (openType == 3) {

            // Mirrors the grab branch with the detail result, except that inviteEvid is not read
            // and stays 0.
            RedEnvelopesQueryDetailResult result = RedEnvelopeHelper.getDetailResult(hongbaoId);
            if (result == null) {
                Logger.e("RedEnvelopeCollectorActivity", "invalid param, result is null");
                finish();
                return;
            }

            if (result.getInfo() == null) {
                Logger.e("RedEnvelopeCollectorActivity", "invalid param, result info is null");
                finish();
                return;
            }

            type = result.getInfo().hongbaotype;
            subType = result.getInfo().subhongbaotype;
            status = result.getInfo().status;
            wishing = StringUtil.safeString(result.getInfo().wishing);
            receiveInfoList = result.getReceiveInfoList();
            senderVid = result.getInfo().sendervid == 0 ? selfVid : result.getInfo().sendervid;
            isSelfSender = senderVid == MK.service(IAccount.class).getVid();
            totalAmount = result.getInfo().totalamount;
            genTime = result.getInfo().gentime;
            totalNum = result.getInfo().totalnum;
            corpAppId = result.getInfo().corpappid;
            qyhbSubType = result.getInfo().qyhbsubtype;
            itilExtra = result.getInfo().itilhbextrainfo;
            loadSenderInfo();

            if (type != 1 && result.getReceiveInfoList() != null) {
                for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                    long vid = result.getReceiveInfoList()[i].getInfo().vid;
                    if (!hasReceived && vid == MK.service(IAccount.class).getVid()) {
                        hasReceived = true;
                        receivedAmount = result.getReceiveInfoList()[i].getInfo().amount;
                    }
                }
            }
        }

        // Only type-3 envelopes with a target list check whether the account is one of the
        // targets.
        if (type == 3 && toVidList != null) {
            for (int i = 0; i < toVidList.length; i++) {
                if (toVidList[i] == MK.service(IAccount.class).getVid()) {
                    isReceiver = true;
                    break;
                }
            }
            // Fetches all target users asynchronously. On success, receiverAvatarUrls follows the
            // order of the returned users, and receiverName comes from the user whose remoteId
            // equals toVidList[0]. The callback does not re-render, so these values show up on the
            // next updateCollectorView or fillCollectorData.
            IUserManager.get().getUserByIdWithScene(toVidList, 16, hongbaoId,
                    new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errorCode, User[] users) {
                            if (errorCode == 0) {
                                receiverAvatarUrls = new ArrayList<>(users.length);
                                for (User user : users) {
                                    receiverAvatarUrls.add(user.getHeadUrl());
                                    if (user.getInfo().remoteId == toVidList[0]) {
                                        receiverName = RedEnvelopeHelper.getDisplayName(user, new ConversationID(conversationId));
                                    }
                                }
                            } else {
                                Logger.e("RedEnvelopeCollectorActivity", "receivers", "get user by id error", errorCode);
                            }
                        }
                    });
        }

        if (messageItem != null) {
            // Statuses 4 and 8 mark the message read as soon as the popup opens; other statuses
            // are marked only after a successful unwrap.
            if (status == 4 || status == 8) {
                RedEnvelopeHelper.MarkRedEnvelopeRead(conversationId, messageItem.getId());
            }
        }
    }

    protected void initParams(Context context) {
        mContext = context;

        soundPlayer = new SoundPlayer(mContext);
        // Preloads the coin sound so that playCoinSound can play it later by the same id.
        soundPlayer.load(new int[]{2131755364});

        conversationId = getIntent().getLongExtra("extra_key_red_envelope_conversation_id", 0);
        // The key string here must match the one openGrabResult and openDetailResult write, or the
        // message id reads as 0 and no message item is found.
        long messageId = getIntent().getLongExtra("extra_key_red_envlope_msg_id", 0);

        vidTicket = getIntent().getIntExtra("extra_key_red_envelope_vid_ticket", 0);
        openType = getIntent().getIntExtra("extra_key_red_open_type", 2);
        hongbaoId = getIntent().getStringExtra("extra_key_open_result_red_envelope");

        // May return null. initData then finishes the activity while needsCollector is true.
        messageItem = IMsg.get().getMessageItem(conversationId, messageId);
    }

    protected boolean needsCollector() {
        return true;
    }

    /**
     * Renders an offscreen share layout with the sender avatar, name and wishing. It measures with
     * UNSPECIFIED so the view takes its natural size, lays it out and reads the drawing cache. It
     * saves the bitmap as a JPEG at quality 100 under the export path, broadcasts a media scan,
     * then shares the bitmap.
     */
    private void shareCollectorImage(LayoutInflater inflater) {
        // 仅在开启日志时可用
        if (!AppConfig.IS_OPEN_LOG) {
            return;
        }
        View view = inflater.inflate(2131495489, null);
        PhotoImageView imageView = (PhotoImageView) view.findViewById(R.id.share_headimage);
        imageView.setContact(senderAvatarUrl);
        TextView nameText = (TextView) view.findViewById(R.id.share_name);
        nameText.setText(senderName);
        TextView wishText = (TextView) view.findViewById(R.id.show_wish);
        wishText.setText(wishing);
        // Without measure and layout, a view that was never attached has zero size and gives no
        // drawable bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();

        Bitmap bitmap = view.getDrawingCache();
        Logger.d("RedEnvelopeCollectorActivity", "dumpbitmap" + bitmap.getWidth() + "|" + bitmap.getHeight());

        {
            String localFullPath = FileUriUtil.getExportImagePath("jpg");

            FileOutputStream out = null;
            try {
                File destinationFile = new File(localFullPath);
                // When the file cannot be prepared, the whole method returns, so nothing is
                // shared; the finally block still runs with out still null.
                if (!FileUtil.prepareFile(destinationFile))
                    return;

                out = new FileOutputStream(destinationFile);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();

                // Asks the media scanner to index the new file through a file URI.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + localFullPath)));

            } catch (Throwable e) {
                Logger.t("RedEnvelopeCollectorActivity", "saveImageToCamera ", e);
            } finally {
                if (null != out) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached after a successful save or after a caught exception, so sharing does not depend
        // on the file being written.
        ShareManager
                .getInstance()
                .shareImage(RedEnvelopeCollectorActivity.this, bitmap, "shareToWx", null, true, null);
    }

    private boolean isSpecialType() {
        // Only type 3 counts as special. Unwrap results for it refill the popup instead of opening
        // a detail screen.
        return type == 3;
    }

    private boolean isUnwrapSuccess(boolean success, int errorCode, RedEnvelopesUnWrapHongBaoResult result) {
        // Success needs all four conditions; a true flag with a non-zero code, or a result with no
        // info, still counts as failure.
        return success
                && result != null
                && result.getInfo() != null
                && errorCode == 0;
    }

    /**
     * Reports whether the account's vid is in the unwrap result's receive list; a null result or a
     * null list gives false.
     */
    private boolean hasSelfInReceiveList(RedEnvelopesUnWrapHongBaoResult result) {
        boolean hasSelf = false;
        if (result != null && result.getReceiveInfoList() != null) {
            for (RedEnvelopesRecvInfo info : result.getReceiveInfoList()) {
                long vid = info.getInfo().vid;
                if (!hasSelf && vid == MK.service(IAccount.class).getVid()) {
                    hasSelf = true;
                }
            }
        }
        return hasSelf;
    }

    private void playCoinSound() {
        soundPlayer.play(2131755364);
    }

    private void loadSenderInfo() {
        // Picks one of three sender sources. Subtype 7 with qyhbSubType above 0 uses the current
        // corp name synchronously. Subtype 7 with qyhbSubType 0 and a positive corpAppId loads the
        // app detail. Every other case loads the sender user.
        if (subType == 7 && qyhbSubType > 0) {
            avatarResId = 2131230920;
            senderAvatarUrl = "";
            senderName = IEnterpriseMgr.get().getCurrentCorpDisplayName();
        } else if (subType == 7 && qyhbSubType == 0 && corpAppId > 0) {
            avatarResId = 2131235673;
            IMsg.get().getOneCorpAppDetailByAppId(corpAppId, new OpenApiEngineKey.CorpAppDetailCallback() {
                @Override
                public void onResult(int resultCode, WwOpenapi.WSNewCorpAppDetail result) {
                    Logger.t("RedEnvelopeCollectorActivity", "AvatarUrl", "updateSenderNameAndUrl->onGetOneAppDetailList", resultCode, result);
                    if (resultCode == 0 && result != null) {
                        // 1 << 6 is 64. When that bit is set in appFlag, a local icon resource is
                        // used and the URL is cleared; otherwise the app's imgid becomes the
                        // avatar URL.
                        if (ResourceUtil.hasFlag(result.appFlag, (long) (1 << 6))) {
                            int resId = ISetting.get().getDefaultAppIconResFromBusinessId(result.id);
                            if (resId != 2131231918)
                                avatarResId = resId;
                            else
                                avatarResId = 2131235673;
                            senderAvatarUrl = "";
                        } else {
                            avatarResId = 2131235673;
                            senderAvatarUrl = StringUtil.safeString(result.imgid);
                        }

                        // An app id of 10046 takes its name from a string resource instead of
                        // result.name.
                        if (result.id == 10046) {
                            senderName = ResourceUtil.getString(2131821297);
                        } else {
                            senderName = StringUtil.safeString(result.name);
                        }
                        // A callback that arrives before initView must not render into an
                        // uninitialised collector view; initView's own render picks up these
                        // fields later.
                        if (collectorView.isInit()) {
                            updateCollectorView();
                        }
                    }
                }
            });

        } else {

            IUserManager.get().getUserByIdWithScene(new long[]{senderVid}, 16, hongbaoId, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    if (errorCode == 0) {
                        // Only one vid was requested, so the first user is the sender.
                        User user = users[0];
                        senderAvatarUrl = user.getHeadUrl();
                        senderName = RedEnvelopeHelper.getDisplayName(user, new ConversationID(conversationId));

                        // 如果是非企业用户，需要拼接corpName
                        if (!MK.service(IAccount.class).isCurrentEnterpriseUser(user)
                                && !RedEnvelopeHelper.shouldHideCorpName(user)) {
                            String suffix = RedEnvelopeHelper.getCorpName(user);
                            if (!StringUtil.isEmpty(suffix))
                                senderName = senderName.concat(ResourceUtil.getString(2131824052)).concat(suffix);
                        }
                        if (collectorView.isInit()) {
                            updateCollectorView();
                        }
                    } else {
                        Logger.e("RedEnvelopeCollectorActivity", "sender", "get user by id error", errorCode);
                    }
                }
            });
        }
    }

    /**
     * Builds view data from the unwrap result instead of the cached fields, taking type, subType,
     * wishing and extra from the result. The type-3 status rule below tests the type field, while
     * data.type comes from the result.
     */
    protected void fillCollectorData(RedEnvelopesUnWrapHongBaoResult result) {
        if (result == null) {
            return;
        }

        RedEnvelopeCollector.CollectorData data = new RedEnvelopeCollector.CollectorData();
        data.avatarResId = avatarResId;
        data.avatarUrl = senderAvatarUrl;
        data.senderName = senderName;
        data.type = result.getInfo().hongbaotype;
        data.subType = result.getInfo().subhongbaotype;
        data.wishing = StringUtil.safeString(result.getInfo().wishing);
        data.itilExtra = result.getInfo().itilhbextrainfo;

        // The fallback wishing for data.type 3 joins the first two configured wishings, with each
        // full-width '！' in the first replaced by '，'. For example, "A！" and "B" give "A，B". With
        // no configured list, the wishing stays empty; other types use defaultWishing.
        if (StringUtil.isEmpty(data.wishing)) {
            if (data.type == 3) {
                if (RedEnvelopesService.getService().getHongBaoConfig().wishingList != null) {
                    char[] tempCharArray = RedEnvelopesService.getService().getHongBaoConfig().wishingList[0].toCharArray();
                    for (int i = 0; i < tempCharArray.length; ++i) {
                        if (tempCharArray[i] == '！') {
                            tempCharArray[i] = '，';
                        }
                    }

                    data.wishing = String.copyValueOf(tempCharArray)
                            .concat(RedEnvelopesService.getService().getHongBaoConfig().wishingList[1]);
                }
            } else {
                data.wishing = StringUtil.safeString(RedEnvelopesService.getService().getHongBaoConfig().defaultWishing);
            }
        }

        // 当前用户是否领取了红包
        if (result.getReceiveInfoList() != null) {
            for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                long vid = result.getReceiveInfoList()[i].getInfo().vid;
                if (!hasReceived && vid == MK.service(IAccount.class).getVid()) {
                    hasReceived = true;
                    receivedAmount = result.getReceiveInfoList()[i].getInfo().amount;
                }
            }
        }

        // For type 3, statuses 5 and 10 pass through unchanged. Otherwise a non-target sees 6, a
        // target who has received sees 8, and any other target sees the raw status.
        if (type == 3) {
            if (result.getInfo().status != 5
                    && result.getInfo().status != 10) {
                if (!isReceiver) {
                    data.status = 6;
                } else {
                    if (isReceiver && hasReceived) {
                        data.status = 8;
                    } else {
                        data.status = result.getInfo().status;
                    }
                }
            } else {
                data.status = result.getInfo().status;
            }
        } else {
            data.status = result.getInfo().status;
        }

        data.receiverAvatarUrls = receiverAvatarUrls;
        data.hasReceived = hasReceived;
        // Both amounts are divided by 100 for display; for example, 1234 becomes 12.34.
        data.receivedAmount = receivedAmount / 100D;
        data.totalAmount = totalAmount / 100D;
        data.isSelfSender = isSelfSender;
        data.isReceiver = isReceiver;
        data.receiverName = receiverName;
        // genTime is in seconds. TimeFormatter gets milliseconds: 1700000000 becomes 1700000000000.
        data.genTimeText = TimeFormatter.formatTime(genTime * 1000L, 12, 4);
        data.totalNum = totalNum;
        // data.isTopReceiver is set only for type 3 with both lists present; in other cases the
        // data keeps its default.
        if (type == 3 && result.getReceiveInfoList() != null && toVidList != null) {
            for (int i = 0; i < result.getReceiveInfoList().length; ++i) {
                if (toVidList[0] == result.getReceiveInfoList()[i].getInfo().vid) {
                    isTopReceiver = true;
                    break;
                }
            }

            data.isTopReceiver = isTopReceiver;
        }
        collectorView.setCollectorData(data);
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.layout_popup_root) {
            shareCollectorImage(mInflater);
            return true;
        }
        return false;
    }

    /**
     * Renders from the cached fields. Unlike fillCollectorData, it treats a blank wishing (not
     * only an empty one) as missing, passes inviteEvid, counts status 4 as a top-receiver case,
     * and overrides the avatar for app-sent envelopes.
     */
    protected void updateCollectorView() {
        RedEnvelopeCollector.CollectorData data = new RedEnvelopeCollector.CollectorData();

        data.avatarResId = avatarResId;
        data.avatarUrl = senderAvatarUrl;
        data.senderName = senderName;
        data.type = type;
        data.subType = subType;
        data.wishing = wishing;
        data.itilinviteevid = inviteEvid;
        data.itilExtra = itilExtra;
        if (StringUtil.isBlank(data.wishing)) {
            if (data.type == 3) {
                if (RedEnvelopesService.getService().getHongBaoConfig().wishingList != null) {
                    char[] tempCharArray = RedEnvelopesService.getService().getHongBaoConfig().wishingList[0].toCharArray();
                    for (int i = 0; i < tempCharArray.length; ++i) {
                        if (tempCharArray[i] == '！') {
                            tempCharArray[i] = '，';
                        }
                    }

                    data.wishing = String.copyValueOf(tempCharArray)
                            .concat(RedEnvelopesService.getService().getHongBaoConfig().wishingList[1]);
                }
            } else {
                data.wishing = StringUtil.safeString(RedEnvelopesService.getService().getHongBaoConfig().defaultWishing);
            }
        }

        if (type == 3) {
            if (status != 5
                    && status != 10) {
                if (!isReceiver) {
                    data.status = 6;
                } else {
                    if (isReceiver && hasReceived) {
                        data.status = 8;
                    } else {
                        data.status = status;
                    }
                }
            } else {
                data.status = status;
            }
        } else {
            data.status = status;
        }
        data.receiverAvatarUrls = receiverAvatarUrls;
        data.hasReceived = hasReceived;
        data.receivedAmount = receivedAmount / 100D;
        data.totalAmount = totalAmount / 100D;
        data.isSelfSender = isSelfSender;
        data.isReceiver = isReceiver;
        data.receiverName = receiverName;
        data.genTimeText = TimeFormatter.formatTime(genTime * 1000L, 12, 4);
        data.totalNum = totalNum;

        // Uses receiveInfoList from initData. The status-4 override below makes isTopReceiver true
        // even when toVidList[0] is not listed.
        if (type == 3 && receiveInfoList != null && toVidList != null) {

            for (int i = 0; i < receiveInfoList.length; ++i) {
                if (toVidList[0] == receiveInfoList[i].getInfo().vid) {
                    isTopReceiver = true;
                    break;
                }
            }

            if (status == 4) {
                isTopReceiver = true;
            }

            data.isTopReceiver = isTopReceiver;
        }

        // For app-sent subtype-7 envelopes, data.avatarResId is set to the app resource whatever
        // the field holds; the log below prints both values.
        if (subType == 7 && qyhbSubType == 0 && corpAppId > 0) {
            data.avatarResId = 2131235673;
        }

        Logger.t("RedEnvelopeCollectorActivity", "AvatarUrl", "updateCollectorView",
                data.avatarResId, avatarResId, data.avatarUrl);
        collectorView.setCollectorData(data);
    }

    @Override
    public void onDestroy() {
        if (soundPlayer != null)
            soundPlayer.release();
        RedEnvelopeHelper.removeResult(hongbaoId);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ResourceUtil.onActivityResumed(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("RedEnvelopeCollectorActivity", "onActivityResult", requestCode, resultCode, data);
        // 257 is the request code used to start both detail screens; an OK result from them closes
        // this popup as well.
        if (requestCode == 257 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Passes the grab result's material info to setCoverExtra and returns the intent unchanged
     * when the intent, the result or its info is null.
     */
    public static Intent buildIntentWithGrabResult(Intent intent, RedEnvelopesGrabHongBaoResult result) {
        if (intent != null && result != null && result.getInfo() != null)
            intent = setCoverExtra(intent, result.getInfo().mInfo);
        return intent;
    }

    public static Intent buildIntentWithDetailResult(Intent intent, RedEnvelopesQueryDetailResult result) {
        if (intent != null && result != null && result.getInfo() != null)
            intent = setCoverExtra(intent, result.getInfo().mInfo);
        return intent;
    }

    /**
     * An empty or missing receiveImage leaves the intent unchanged. Otherwise the intent is
     * retargeted to the cover activity, keeps every extra already set, and also carries the cover
     * URL.
     */
    public static Intent setCoverExtra(Intent intent, WwRedenvelopes.WWMaterialInfo mInfo) {
        String receiveImage = "";
        if (intent != null && mInfo != null) {
            receiveImage = StringUtil.safeString(mInfo.receiveImage);
        }
        boolean hasCover = !TextUtils.isEmpty(receiveImage);
        Logger.d("RedEnvelopeCollectorActivity", "replaceIntent hasCover", hasCover);
        if (hasCover && intent != null) {
            intent.setClass(ResourceUtil.appContext, RedEnvelopeCollectorWithCoverActivity.class);
            intent.putExtra("extra_key_red_envelope_cover_url", receiveImage);
        }
        return intent;
    }

    public static void openGrabResult(RedEnvelopesGrabHongBaoResult result, long conversationId,
                                      long messageId, int vidTicket) {
        if (result != null && result.getInfo() != null) {

            // The result is cached before the start because initData looks it up by the hongbaoid
            // extra.
            RedEnvelopeHelper.cacheGrabResult(result);

            Context context = ResourceUtil.appContext;
            Intent intent = new Intent(context, RedEnvelopeCollectorActivity.class);
            intent.putExtra("popupAnimation", true);
            intent.putExtra("extra_key_open_result_red_envelope",
                    result.getInfo().hongbaoid); // 红包id
            intent.putExtra("extra_key_red_envelope_conversation_id",
                    conversationId); // 会话id
            intent.putExtra("extra_key_red_envlope_msg_id",
                    messageId); // 消息id
            intent.putExtra("extra_key_red_open_type",
                    2);
            intent.putExtra("extra_key_red_envelope_vid_ticket", vidTicket);
            // Required because the start uses the application context rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.startActivityByApp(buildIntentWithGrabResult(intent, result));
        } else {
            Logger.d("RedEnvelopeCollectorActivity", "grabRedEnvelope invalid result");
        }
    }

    public static void openDetailResult(RedEnvelopesQueryDetailResult result, long conversationId,
                                        long messageId) {
        if (result != null && result.getInfo() != null) {

            // Cached under hongbaoid for initData. No vid ticket extra is added, so vidTicket
            // reads 0 on this path.
            RedEnvelopeHelper.cacheDetailResult(result);

            Context context = ResourceUtil.appContext;
            Intent intent = new Intent(context, RedEnvelopeCollectorActivity.class);
            intent.putExtra("popupAnimation", true);

            intent.putExtra("extra_key_open_result_red_envelope",
                    result.getInfo().hongbaoid); // 红包id
            intent.putExtra("extra_key_red_envelope_conversation_id",
                    conversationId); // 会话id
            intent.putExtra("extra_key_red_envlope_msg_id",
                    messageId); // 消息id
            intent.putExtra("extra_key_red_open_type",
                    3);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.startActivityByApp(buildIntentWithDetailResult(intent, result));
        } else {
            Logger.d("RedEnvelopeCollectorActivity", "openRedEnvelope invalid result");
        }
    }

    private void navigateToInvite() {
        RedEnvelopeHelper.startInvitePage(this, 14);
    }

    /**
     * 查看红包详情事件
     */
    @Override
    public void onHintClick() {
        // Type 5 opens the invite statistics screen. Other types show a toast and a progress
        // indicator and query the detail, which answers through the detail onResult, where the
        // progress is dismissed. Subtype 10 also reports a count after either branch.
        if (type == 5) {
            Intent intent = new Intent(mContext, RedEnvelopeInviteStatisticsActivity.class);
            ResourceUtil.startActivity(mContext, intent);
        } else {
            ToastUtil.showToast(ResourceUtil.getString(2131831373), 1);
            showProgress(ResourceUtil.getString(2131829421));
            RedEnvelopesService.getService().queryHongBaoDetail(hongbaoId, ticket, vidTicket, this);
        }
        if (subType == 10)
            SS.reportCount(SS.EmCountReportItem.GROUPPACKET_COVER_OTHERS, 1);
    }

    @Override
    public void onInviteClick() {
        // The count is reported before either branch. When the share switch is on, a join QR code
        // is created and its callback only logs; otherwise the invite page opens.
        SS.reportCount(SS.EmCountReportItem.GROUPPACKET_COVER_INVITE, 1);
        if (IEnterpriseMgr.get().isItilHongBaoShareOpen()) {
            IEnterpriseMgr.get().createMemberJoinQrCodeAndSendToWx(this, 6, new Callback2<Boolean, String>() {
                @Override
                public void call(Boolean ret, String msg) {
                    Logger.v("RedEnvelopeCollectorActivity", "RedEnvelopeCollectorActivity.call", ret, msg);
                }
            });
        } else {
            navigateToInvite();
        }

    }

    @Override
    public void onTimeout() {
        // Stops the opening animation, then shows a dialog whose positive button alone closes the
        // popup; other buttons leave it open.
        collectorView.stopOpenAnimation();
        DialogUtil.showDialog(mContext,
                ResourceUtil.getString(2131831453),
                null,
                ResourceUtil.getString(2131823994),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onOpenPrepare() {
        // The collector view calls this when the user starts opening, and the unwrap result comes
        // back through onResult.
        unwrapHongBao();
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    protected void unwrapHongBao() {
        uiHandler.removeCallbacks(retryRunnable);
        // In mock mode a failure with code -1900036 is posted after 1200 ms, which routes to the
        // matching dialog in handleUnwrapResult without calling the service.
        if (AppConfig.MOCK_UNWRAP_ERROR) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onResult(false, -1900036, (RedEnvelopesUnWrapHongBaoResult) null);
                }
            }, 1200L);
        } else {
            RedEnvelopesService.getService().unWrapHongBao(hongbaoId, ticket, vidTicket, this);
        }
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onResult(boolean success, int errorCode, RedEnvelopesUnWrapHongBaoResult result) {
        collectorView.stopOpenAnimation();
        // The exit animation plays only in the case that navigates to a detail screen and
        // finishes: success, not type 3, and the account's vid in the receive list. Every other
        // outcome is handled at once.
        if (isUnwrapSuccess(success, errorCode, result) && !isSpecialType() && hasSelfInReceiveList(result)) {
            // 等拆红包动画结束后再处理结果
            collectorView.playExitAnimation(new ICommonResultCallback() {

                @Override
                public void onResult(int code) {
                    handleUnwrapResult(success, errorCode, result);
                }
            });
        } else {
            handleUnwrapResult(success, errorCode, result);
        }

    }

    /**
     * Checks the outcome first, then the error codes in a fixed order, and the first match wins.
     * Code -1900015 without a non-empty errmsg falls through to the generic dialog. All the dialog
     * buttons shown here close the popup, except the two re-bind error dialogs, which get no
     * listener.
     */
    private void handleUnwrapResult(boolean success, int errorCode, RedEnvelopesUnWrapHongBaoResult result) {

        Logger.d("RedEnvelopeCollectorActivity", "unwrapHongBaoDetail ", success, errorCode);
        Logger.d("RedEnvelopeCollectorActivity", "unwrapHongBaoDetail ",
                result == null, (result != null ? result.getReceiveInfoList() == null : ""),
                (result != null ? result.getInfo() == null : ""));

        if (isUnwrapSuccess(success, errorCode, result)) {
            if (isSpecialType()) {
                fillCollectorData(result);
                playCoinSound();
            } else {
                // 如果有领取红包，直接进入详情界面
                if (hasSelfInReceiveList(result)) {
                    // Subtype 7 opens the separate detail screen with a fixed scene; other
                    // subtypes open the regular detail screen with a scene built from the
                    // conversation.
                    if (subType == 7) {
                        LishiDetailActivity.startUnwrapDetailForResult(this,
                                257, result,
                                selfVid, ticket,
                                IConversation.get().isWholeStaffConversation(conversationId),
                                new UserSceneType(11, 0L));
                    } else {
                        RedEnvelopeDetailActivity.startUnwrapDetailForResult(this, 257,
                                result, selfVid, ticket,
                                IConversation.get().isWholeStaffConversation(conversationId),
                                new UserSceneType(conversationId));
                    }
                    playCoinSound();
                    finish();
                } else {
                    // Success without the account's vid in the list keeps the popup open and
                    // refills it from the result.
                    ToastUtil.showDebugToast("not rcv");
                    fillCollectorData(result);
                }
            }
            // messageItem is non-null here while needsCollector is true, since initData finished
            // otherwise.
            RedEnvelopeHelper.MarkRedEnvelopeRead(conversationId,
                    messageItem.getId()); // 标识红包已读
        } else if (errorCode == -1900014) {
            RedEnvelopeHelper.showDialogWhenTicketValid(mContext, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else if (errorCode == -1900015
                && result != null && result.getInfo() != null && !StringUtil.isEmpty(StringUtil.safeString(result.getInfo().errmsg))) {
            RedEnvelopeHelper.showDialogWhenRickControlError(mContext,
                    StringUtil.safeString(result.getInfo().errmsg), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
        } else if (errorCode == -1900005) {
            // 这里弹个解绑出错的对话框
            RedEnvelopeHelper.showDialogReBindError(mContext,
                    ResourceUtil.getString(2131834341));
        } else if (errorCode == -1900001) {
            // 这里弹个解绑出错的对话框
            RedEnvelopeHelper.showDialogReBindError(mContext,
                    ResourceUtil.getString(2131831295));
        } else if (errorCode == -1900018) {
            DialogUtil.showDialog(RedEnvelopeCollectorActivity.this,
                    ResourceUtil.getString(2131831387),
                    null,
                    ResourceUtil.getString(2131824089),
                    null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                default:
                                    finish();
                                    break;
                            }
                        }
                    });
        } else if (errorCode == -1900036) {
            DialogUtil.showDialog(RedEnvelopeCollectorActivity.this,
                    ResourceUtil.getString(2131831388),
                    null,
                    ResourceUtil.getString(2131824089),
                    null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                default:
                                    finish();
                                    break;
                            }
                        }
                    });
        } else {
            DialogUtil.showDialog(RedEnvelopeCollectorActivity.this,
                    ResourceUtil.getString(2131831453),
                    null,
                    ResourceUtil.getString(2131824089),
                    null,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                default:
                                    finish();
                                    break;
                            }
                        }
                    });
            Logger.e("RedEnvelopeCollectorActivity", "unwrapHongBaoDetail", success, errorCode);
        }
    }

    @Override
    public void onResult(boolean success, int errorCode, RedEnvelopesQueryDetailResult result) {
        dismissProgress();
        Logger.d("RedEnvelopeCollectorActivity", "queryHongBaoDetail ", success, errorCode);
        // Scans for the account's vid, without break; the result decides whether the detail screen
        // is opened as a participant, together with isSelfSender.
        boolean hasSelf = false;
        if (result != null && result.getReceiveInfoList() != null) {
            for (int i = 0; i < result.getReceiveInfoList().length; ++i) {
                long vid = result.getReceiveInfoList()[i].getInfo().vid;
                if (!hasSelf && vid == MK.service(IAccount.class).getVid()) {
                    hasSelf = true;
                }
            }
        }

        if (success && result != null && result.getInfo() != null
                && errorCode == 0) {
            // On success the detail screen opens under request 257 and the popup closes; every
            // failure goes to handleQueryError and the popup stays open.
            RedEnvelopeDetailActivity.startDetailForResult(this,
                    257, result,
                    selfVid, ticket,
                    hasSelf || isSelfSender, false,
                    IConversation.get().isWholeStaffConversation(conversationId),
                    new UserSceneType(conversationId));
            finish();
        } else {
            handleQueryError(this, errorCode, result);
        }
    }

    /**
     * Shared error handling for detail queries. It follows the same code order as
     * handleUnwrapResult, but it uses the risk-control dialog helper and none of its dialogs close
     * anything. Unknown codes show a toast instead of a dialog.
     */
    public static void handleQueryError(Context context, int errorCode,
                                        RedEnvelopesQueryDetailResult result) {
        if (errorCode == -1900014) {
            RedEnvelopeHelper.showDialogWhenTicketValid(context, null);
        } else if (errorCode == -1900015
                && result != null && result.getInfo() != null && !StringUtil.isEmpty(StringUtil.safeString(result.getInfo().errmsg))) {
            RedEnvelopeHelper.showRiskControlDialog(context,
                    StringUtil.safeString(result.getInfo().errmsg), null);
        } else if (errorCode == -1900005) {
            // 这里弹个解绑出错的对话框
            RedEnvelopeHelper.showDialogReBindError(context,
                    ResourceUtil.getString(2131834341));
        } else if (errorCode == -1900001) {
            // 这里弹个解绑出错的对话框
            RedEnvelopeHelper.showDialogReBindError(context,
                    ResourceUtil.getString(2131831295));
        } else if (errorCode == -1900018) {
            DialogUtil.showDialog(context,
                    ResourceUtil.getString(2131831387),
                    null,
                    ResourceUtil.getString(2131824089),
                    null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                default:
                                    break;
                            }
                        }
                    });
        } else if (errorCode == -1900036) {
            DialogUtil.showDialog(context,
                    ResourceUtil.getString(2131831388),
                    null,
                    ResourceUtil.getString(2131824089),
                    null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                default:
                                    break;
                            }
                        }
                    });
        } else {
            ToastUtil.showToastById(2131831415, 0);
        }
    }

}
