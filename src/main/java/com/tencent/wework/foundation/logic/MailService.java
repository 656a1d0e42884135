/*
 * Java front end over a native mail engine. Most public methods check that they run on the main
 * thread, often check that the current profile is loaded, and then forward to a matching native
 * call with the stored native handle. Results come back as return values or through callbacks.
 * Where native code hands back raw protobuf bytes, this class parses them into WwMail, MailConfig,
 * MailSettingInfo or Common messages, and falls back to empty messages or null when that fails.
 * Change notifications from native code reach one internal observer, which passes them on to
 * weakly held external observers registered through AddObserver.
 */
package com.tencent.wework.foundation.logic;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.GetAvatarUrlCallback;
import com.tencent.wework.foundation.callback.ICheckAttachmentDownloadUrlCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IDeleteMailsCallback;
import com.tencent.wework.foundation.callback.IGetComposeMailDataCallback;
import com.tencent.wework.foundation.callback.IGetDraftMailCallback;
import com.tencent.wework.foundation.callback.IGetEmlByMailCallback;
import com.tencent.wework.foundation.callback.IGetMailFolderListCallback;
import com.tencent.wework.foundation.callback.IGetMailListCallback;
import com.tencent.wework.foundation.callback.IGetMailLoginTicketCallback;
import com.tencent.wework.foundation.callback.IGetUserMailInfoCallback;
import com.tencent.wework.foundation.callback.IMarkMailsCallback;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.callback.ISearchMailContactCallback;
import com.tencent.wework.foundation.callback.ISearchMailContactHeatCallback;
import com.tencent.wework.foundation.callback.ISetAccountNicknameCallback;
import com.tencent.wework.foundation.callback.ISetMailFoldersPushCallback;
import com.tencent.wework.foundation.callback.IStopDownloadingAttachmentCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.ITransferAttachmentCallback;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.MailFolder;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.MailSettingInfo;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.observer.IMailServiceObserver;

/**
 * Holds a native handle inherited from NativeHandleHolder; callers get the instance for the
 * current profile through getService.
 */
public class MailService extends NativeHandleHolder {
    /**
     * Bridge object handed to native code for change notifications. The private constructor means
     * only the anonymous subclass built in newInternalObserver creates one.
     */
    abstract class MailServiceObserverInternal extends NativeHandleHolder implements IMailServiceObserver {
        private MailServiceObserverInternal() {
        }
    }

    /**
     * Native-side callback shape for compose data: the payload arrives as serialized protobuf
     * bytes, and GetComposeData turns it into a WwMail.ComposeData before the caller sees it.
     */
    interface IInnerGetComposeMailDataCallback {
        void onResult(int errCode, byte[] data);
    }

    interface IInnerGetReceivingMailFolderSettingCallback {
        void onResult(int errCode, byte[] data);
    }

    /**
     * Receives serialized WwMail.UserMailInfo bytes from native code; GetUserMailInfo wraps it so
     * the caller gets a parsed message instead of bytes.
     */
    interface IInnerGetUserMailInfoCallback {
        void onResult(int errCode, byte[] data);
    }

    /**
     * Receives one serialized message per contact. SearchContacts and SearchContactsByEmail both
     * use it, but each parses the entries into a different message type.
     */
    interface IInnerSearchMailContactCallback {
        void onResult(int errCode, byte[][] data);
    }

    /**
     * Single native registration shared by all external observers; null until the first observer
     * is added or reinstallObserver runs.
     */
    private MailServiceObserverInternal mInternalObserver = null;
    /**
     * External observers are held weakly; AddObserver and RemoveObserver change the list only
     * while synchronized on it.
     */
    private WeakObserverList<IMailServiceObserver> mOutObservers = new WeakObserverList<>();

    /**
     * The handle comes from the caller, and every native call below passes it back as its first
     * argument.
     */
    protected MailService(long nativeHandle) {
        this.mNativeHandle = nativeHandle;
    }

    /**
     * Resolves through the current profile at call time, so the returned instance follows
     * whichever profile is current.
     */
    public static MailService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
    }

    /**
     * Every native method takes the handle as its first argument; the public wrappers supply
     * mNativeHandle and add the thread and profile checks around the call.
     */
    private native void nativeAddMailAuthErrorMessage(long handle);

    private native void nativeAddObserver(long handle, MailServiceObserverInternal observer);

    private native void nativeAuth(long handle, byte[] pwd, boolean authPolicing, int selectMail, MailAuthCallback callback);

    private native void nativeCancelSendingMail(long handle, Mail mail);

    private native boolean nativeCheckAttachmentDownloadUrl(long handle, String url, ICheckAttachmentDownloadUrlCallback callback);

    private native void nativeClear(long handle, int type);

    private native String nativeDecrypt(long handle, String encryMailId);

    private native void nativeDeleteAttachmentMails(long handle, Mail mail, int index, ISuccessCallback callback);

    private native void nativeDeleteDraftMail(long handle, Mail mail);

    private native void nativeDeleteHistoryMailMessages(long handle);

    private native void nativeDeleteMails(long handle, String[] mailIds, IDeleteMailsCallback callback);

    private native void nativeDownloadMail(long handle, Mail mail, IReadMailCallback callback);

    private native void nativeEnableResetActivesync(long handle);

    private native int nativeGetActiveSyncFilterType(long handle);

    private native void nativeGetAllAttachmentMails(long handle, IGetMailListCallback callback);

    private native byte[] nativeGetAndSyncSignature(long handle);

    private native void nativeGetAvatarUrl(long handle, String url, int width, GetAvatarUrlCallback callback);

    private native void nativeGetComposeData(long handle, IInnerGetComposeMailDataCallback callback);

    private native Mail nativeGetComposeMail(long handle);

    private native String nativeGetCorpDefaultMail(long handle);

    private native void nativeGetCorpDefaultMailWithCallback(long handle, ICommonStringCallback callback);

    private native byte[] nativeGetDefaultProtocolInfo(long handle, String mainMailAddr);

    private native void nativeGetDraftMail(long handle, Mail mail, IGetDraftMailCallback callback);

    private native void nativeGetEmlByMail(long handle, Mail mail, IGetEmlByMailCallback callback);

    private native void nativeGetFolderList(long handle, IGetMailFolderListCallback callback);

    private native byte[] nativeGetGetMailSetting(long handle);

    private native String nativeGetMailAttachmentSavePath(long handle, byte[] attachment);

    private native void nativeGetMailByEml(long handle, String eml, IReadMailCallback callback);

    private native void nativeGetMailLoginTickets(long handle, IGetMailLoginTicketCallback callback);

    private native void nativeGetMailSearchResult(long handle, String condition, IGetMailListCallback callback);

    private native byte[] nativeGetProtocolInfo(long handle);

    private native void nativeGetUserMailInfo(long handle, IInnerGetUserMailInfoCallback callback);

    private native void nativeLoadMailAttachment(long handle, int loadTp, Mail mail);

    private native String nativeMakeConvId(long handle, String subject);

    private native void nativeMarkMails(long handle, Mail[] mails, int op, IMarkMailsCallback callback);

    private native void nativeQueryMailConfig(long handle, String usr, ICommonCallback callback);

    private native void nativeReadMail(long handle, String mailId, IReadMailCallback callback);

    private native void nativeRemoveObserver(long handle, MailServiceObserverInternal observer);

    private native void nativeResetMailProfile(long handle);

    private native void nativeResetMailProfileUnBind(long handle);

    private native void nativeSaveDraftMail(long handle, Mail mail);

    private native void nativeSearchContacts(long handle, String condition, IInnerSearchMailContactCallback callback);

    private native void nativeSearchContactsByEmail(long handle, String condition, IInnerSearchMailContactCallback callback);

    private native void nativeSendMail(long handle, Mail mail);

    private native void nativeSetAccountNickname(long handle, String accountId, String nickname, ISetAccountNicknameCallback callback);

    private native void nativeSetActiveSyncFilterType(long handle, int mailShowType);

    private native void nativeSetFoldersPush(long handle, MailFolder[] activeSyncFolders, MailFolder[] imapFolders, ISetMailFoldersPushCallback callback);

    private native void nativeSetMailSetting(long handle, byte[] setting);

    private native void nativeStopDownloadingAttachment(long handle, int index, Mail mail, IStopDownloadingAttachmentCallback callback);

    private native void nativeSyncContacts(long handle);

    private native void nativeSyncMails(long handle, long peerProfileId);

    private native void nativeTransferAttachment(long handle, int acctId, Mail mail, int attatchIdx, ITransferAttachmentCallback callback);

    private native void nativeUpdateGMailToken(long handle, String id, String token);

    private native void nativeUpdateMail(long handle, Mail mail);

    private native void nativeUpdateMailFlags(long handle, Mail mail);

    /**
     * Builds the forwarding observer. Each notification from native code goes to
     * mOutObservers.Notify under a string equal to the name of the IMailServiceObserver method it
     * mirrors, together with the same arguments.
     */
    private MailServiceObserverInternal newInternalObserver() {
        return new MailServiceObserverInternal() {
            public void onNotifyAddFolders(MailFolder[] folders) {
                // The folder array is wrapped in an Object[] so that it is handed on as one
                // argument rather than spread into separate arguments.
                MailService.this.mOutObservers.Notify("onNotifyAddFolders", new Object[]{folders});
            }

            public void onNotifyDeleteFolders(MailFolder[] folders) {
                MailService.this.mOutObservers.Notify("onNotifyDeleteFolders", new Object[]{folders});
            }

            public void onNotifySendMail(Mail mail) {
                // A single mail object is passed as is, with none of the array wrapping the folder
                // notifications use.
                MailService.this.mOutObservers.Notify("onNotifySendMail", mail);
            }

            public void onNotifySyncStateChanged(int state) {
                MailService.this.mOutObservers.Notify("onNotifySyncStateChanged", state);
            }

            public void onNotifyUpdateFolders(MailFolder[] folders) {
                MailService.this.mOutObservers.Notify("onNotifyUpdateFolders", new Object[]{folders});
            }
        };
    }

    /**
     * Registers the internal observer with native code at most once: only when at least one
     * external observer exists and none is installed yet. When the list is empty it does nothing,
     * so an existing native registration stays in place.
     */
    private void updateInternalObserver() {
        if (!this.mOutObservers.isEmpty() && this.mInternalObserver == null) {
            this.mInternalObserver = newInternalObserver();
            nativeAddObserver(this.mNativeHandle, this.mInternalObserver);
        }
    }

    /**
     * Calls native code only while the current profile is loaded and otherwise returns silently;
     * most methods below use this same guard.
     */
    public void AddMailAuthErrorMessage() {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeAddMailAuthErrorMessage(this.mNativeHandle);
        }
    }

    /**
     * Adding the observer and the install check happen inside one synchronized block, so a
     * concurrent RemoveObserver cannot run between the two steps.
     */
    public void AddObserver(IMailServiceObserver observer) {
        Check.ensureInMainThread();
        synchronized (this.mOutObservers) {
            this.mOutObservers.addObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * No profile-loaded check here: the password bytes and flags go straight to native code, and
     * results arrive on the MailAuthCallback.
     */
    public void Auth(byte[] pwd, boolean iMAPAuthPolicing, int selectMail, MailAuthCallback callback) {
        Check.ensureInMainThread();
        nativeAuth(this.mNativeHandle, pwd, iMAPAuthPolicing, selectMail, callback);
    }

    public void CancelSendingMail(Mail mail) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeCancelSendingMail(this.mNativeHandle, mail);
        }
    }

    /**
     * Returns false without calling native code, and so without any callback, when the profile is
     * not loaded; otherwise it returns whatever native code reports.
     */
    public boolean CheckAttachmentDownloadUrl(String url, ICheckAttachmentDownloadUrlCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            return nativeCheckAttachmentDownloadUrl(this.mNativeHandle, url, callback);
        }
        return false;
    }

    public void Clear(int type) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeClear(this.mNativeHandle, type);
        }
    }

    public void DeleteDraftMail(Mail mail) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeDeleteDraftMail(this.mNativeHandle, mail);
        }
    }

    public void DeleteHistoryMailMessages() {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeDeleteHistoryMailMessages(this.mNativeHandle);
        }
    }

    /**
     * The id array and callback go straight through. When the profile is not loaded, no native
     * request is made, so the callback receives nothing.
     */
    public void DeleteMails(String[] mailIds, IDeleteMailsCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeDeleteMails(this.mNativeHandle, mailIds, callback);
        }
    }

    /**
     * Unlike ReadMail, this path has no profile-loaded check.
     */
    public void DownloadMail(Mail mail, IReadMailCallback callback) {
        Check.ensureInMainThread();
        nativeDownloadMail(this.mNativeHandle, mail, callback);
    }

    public int GetActiveSyncFilterType() {
        Check.ensureInMainThread();
        return nativeGetActiveSyncFilterType(this.mNativeHandle);
    }

    /**
     * Never returns null from the Java side. Any Throwable from the native call or from parsing is
     * swallowed, and the empty response built beforehand is returned instead.
     */
    public Common.MailBusiCardOpResp GetAndSyncSignature() {
        Check.ensureInMainThread();
        Common.MailBusiCardOpResp result = new Common.MailBusiCardOpResp();
        try {
            return Common.MailBusiCardOpResp.parseFrom(nativeGetAndSyncSignature(this.mNativeHandle));
        } catch (Throwable t) {
            return result;
        }
    }

    /**
     * The caller's callback is never invoked when the profile is not loaded, since no native
     * request is made.
     */
    public void GetComposeData(final IGetComposeMailDataCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeGetComposeData(this.mNativeHandle, new IInnerGetComposeMailDataCallback() {
                // errCode is passed through unchanged. composeData stays null when data is null or
                // fails to parse, so callers must be ready for a null message.
                public void onResult(int errCode, byte[] data) {
                    WwMail.ComposeData composeData = null;
                    if (data != null) {
                        try {
                            composeData = WwMail.ComposeData.parseFrom(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (callback != null) {
                        callback.onResult(errCode, composeData);
                    }
                }
            });
        }
    }

    /**
     * Returns null when the profile is not loaded.
     */
    public Mail GetComposeMail() {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            return nativeGetComposeMail(this.mNativeHandle);
        }
        return null;
    }

    /**
     * Returns an empty string rather than null when the profile is not loaded.
     */
    public String GetCorpDefaultMail() {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            return nativeGetCorpDefaultMail(this.mNativeHandle);
        }
        return "";
    }

    /**
     * Callback form of the method above; nothing is delivered when the profile is not loaded.
     */
    public void GetCorpDefaultMail(ICommonStringCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeGetCorpDefaultMailWithCallback(this.mNativeHandle, callback);
        }
    }

    /**
     * Always returns a usable config. When the profile is not loaded it returns a default message;
     * after parsing, blank user and email fields are filled from mainMailAddr, and a zero type
     * becomes 1.
     */
    public MailConfig.MailConfigInfo GetDefaultProtocolInfo(String mainMailAddr) {
        Check.ensureInMainThread();
        if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            return new MailConfig.MailConfigInfo();
        }
        // If parsing throws, config stays null and is replaced by an empty message whose user and
        // emailAddress are blank and whose type is 0, so the result carries mainMailAddr in both
        // fields and type 1.
        MailConfig.MailConfigInfo config = null;
        try {
            config = MailConfig.MailConfigInfo.parseFrom(nativeGetDefaultProtocolInfo(this.mNativeHandle, mainMailAddr));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (config == null) {
            config = new MailConfig.MailConfigInfo();
        }
        if (TextUtils.isEmpty(config.user)) {
            config.user = mainMailAddr;
        }
        if (TextUtils.isEmpty(config.emailAddress)) {
            config.emailAddress = mainMailAddr;
        }
        // Only zero is rewritten; any other type from native code is kept as is.
        if (config.type == 0) {
            config.type = 1;
        }
        return config;
    }

    public void GetDraftMail(Mail mail, IGetDraftMailCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeGetDraftMail(this.mNativeHandle, mail, callback);
        }
    }

    public void GetEmlByMail(Mail mail, IGetEmlByMailCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeGetEmlByMail(this.mNativeHandle, mail, callback);
        }
    }

    public void GetFolderList(IGetMailFolderListCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeGetFolderList(this.mNativeHandle, callback);
        }
    }

    /**
     * The null check comes before the main-thread check, so a null attachment yields an empty
     * string from any thread without touching native code.
     */
    public String GetMailAttachmentSavePath(WwMail.MailAttachment attachment) {
        if (attachment == null) {
            return "";
        }
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            // The attachment message is serialized to protobuf bytes for the native call.
            return nativeGetMailAttachmentSavePath(this.mNativeHandle, MessageNano.toByteArray(attachment));
        }
        return "";
    }

    public void GetMailByEml(String eml, IReadMailCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeGetMailByEml(this.mNativeHandle, eml, callback);
        }
    }

    /**
     * No main-thread check here, unlike the neighbouring methods; only the profile-loaded guard
     * applies.
     */
    public void GetMailLoginTickets(IGetMailLoginTicketCallback callback) {
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeGetMailLoginTickets(this.mNativeHandle, callback);
        }
    }

    /**
     * No profile-loaded check: the search reaches native code even when the profile is not loaded.
     */
    public void GetMailSearchResult(String condition, IGetMailListCallback callback) {
        Check.ensureInMainThread();
        nativeGetMailSearchResult(this.mNativeHandle, condition, callback);
    }

    /**
     * Never returns null: it gives an empty setting when the profile is not loaded, when the
     * native bytes fail to parse, or when parsing yields null.
     */
    public MailSettingInfo.MailSetting GetMailSetting() {
        Check.ensureInMainThread();
        if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            return new MailSettingInfo.MailSetting();
        }
        MailSettingInfo.MailSetting config = null;
        try {
            config = MailSettingInfo.MailSetting.parseFrom(nativeGetGetMailSetting(this.mNativeHandle));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (config == null) {
            return new MailSettingInfo.MailSetting();
        }
        return config;
    }

    /**
     * Same fallback pattern as GetMailSetting, applied to the protocol config, and without the
     * default-filling that GetDefaultProtocolInfo does.
     */
    public MailConfig.MailConfigInfo GetProtocolInfo() {
        Check.ensureInMainThread();
        if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            return new MailConfig.MailConfigInfo();
        }
        MailConfig.MailConfigInfo config = null;
        try {
            config = MailConfig.MailConfigInfo.parseFrom(nativeGetProtocolInfo(this.mNativeHandle));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (config == null) {
            return new MailConfig.MailConfigInfo();
        }
        return config;
    }

    public void GetUserMailInfo(final IGetUserMailInfoCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeGetUserMailInfo(this.mNativeHandle, new IInnerGetUserMailInfoCallback() {
                // Parsing is skipped when the caller passed no callback. With one, userMailInfo is
                // null if data is null or parsing fails, and errCode passes through unchanged.
                public void onResult(int errCode, byte[] data) {
                    if (callback != null) {
                        WwMail.UserMailInfo userMailInfo = null;
                        if (data != null) {
                            try {
                                userMailInfo = WwMail.UserMailInfo.parseFrom(data);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                        callback.onResult(errCode, userMailInfo);
                    }
                }
            });
        }
    }

    public void LoadMailAttachment(int loadTp, Mail mail) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeLoadMailAttachment(this.mNativeHandle, loadTp, mail);
        }
    }

    /**
     * Returns an empty string when the profile is not loaded, so an empty result can mean either
     * an unloaded profile or an empty id from native code.
     */
    public String MakeConvId(String subject) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            return nativeMakeConvId(this.mNativeHandle, subject);
        }
        return "";
    }

    public void MarkMails(Mail[] mails, int op, IMarkMailsCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeMarkMails(this.mNativeHandle, mails, op, callback);
        }
    }

    public void QueryMailConfig(String usr, ICommonCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeQueryMailConfig(this.mNativeHandle, usr, callback);
        }
    }

    public void ReadMail(String mailId, IReadMailCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeReadMail(this.mNativeHandle, mailId, callback);
        }
    }

    /**
     * updateInternalObserver only installs, so removing the last external observer leaves the
     * internal observer registered with native code; later notifications then reach an empty list.
     */
    public void RemoveObserver(IMailServiceObserver observer) {
        Check.ensureInMainThread();
        synchronized (this.mOutObservers) {
            this.mOutObservers.removeObserver(observer);
            updateInternalObserver();
        }
    }

    public void ResetMailProfile() {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeResetMailProfile(this.mNativeHandle);
        }
    }

    public void ResetMailProfileUnBind() {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeResetMailProfileUnBind(this.mNativeHandle);
        }
    }

    public void SaveDraftMail(Mail mail) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeSaveDraftMail(this.mNativeHandle, mail);
        }
    }

    /**
     * Parses each entry as a WwMail.ContactHeat; SearchContactsByEmail uses the same inner
     * callback but parses WwMail.Contact instead.
     */
    public void SearchContacts(String condition, final ISearchMailContactHeatCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeSearchContacts(this.mNativeHandle, condition, new IInnerSearchMailContactCallback() {
                public void onResult(int errCode, byte[][] data) {
                    // contacts stays null, not an empty array, when data is null or has no
                    // entries.
                    WwMail.ContactHeat[] contacts = null;
                    if (!(data == null || data.length <= 0)) {
                        contacts = new WwMail.ContactHeat[data.length];
                        for (int i = 0; i < data.length; i++) {
                            try {
                                // A failed parse leaves that slot null and the loop goes on. For
                                // three entries where the second fails, the caller gets an array
                                // of length 3 with index 1 null.
                                contacts[i] = WwMail.ContactHeat.parseFrom(data[i]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onResult(errCode, contacts);
                    }
                }
            });
        }
    }

    public void SearchContactsByEmail(String condition, final ISearchMailContactCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeSearchContactsByEmail(this.mNativeHandle, condition, new IInnerSearchMailContactCallback() {
                public void onResult(int errCode, byte[][] data) {
                    // Same null rules as SearchContacts: null when there is no data, and a null
                    // slot for each entry that fails to parse.
                    WwMail.Contact[] contacts = null;
                    if (!(data == null || data.length <= 0)) {
                        contacts = new WwMail.Contact[data.length];
                        for (int i = 0; i < data.length; i++) {
                            try {
                                contacts[i] = WwMail.Contact.parseFrom(data[i]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onResult(errCode, contacts);
                    }
                }
            });
        }
    }

    public void SendMail(Mail mail) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeSendMail(this.mNativeHandle, mail);
        }
    }

    public void SetAccountNickname(String accountId, String nickname, ISetAccountNicknameCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeSetAccountNickname(this.mNativeHandle, accountId, nickname, callback);
        }
    }

    /**
     * No profile-loaded check; the value goes straight to native code.
     */
    public void SetActiveSyncFilterType(int mailShowType) {
        Check.ensureInMainThread();
        nativeSetActiveSyncFilterType(this.mNativeHandle, mailShowType);
    }

    public void SetFoldersPush(MailFolder[] activeSyncFolders, MailFolder[] imapFolders, ISetMailFoldersPushCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeSetFoldersPush(this.mNativeHandle, activeSyncFolders, imapFolders, callback);
        }
    }

    /**
     * A null setting is replaced by an empty message, so native code always receives serialized
     * bytes. Serialization happens only when the profile is loaded.
     */
    public void SetMailSetting(MailSettingInfo.MailSetting setting) {
        Check.ensureInMainThread();
        if (setting == null) {
            setting = new MailSettingInfo.MailSetting();
        }
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeSetMailSetting(this.mNativeHandle, MailSettingInfo.MailSetting.toByteArray(setting));
        }
    }

    public void StopDownloadingAttachment(int index, Mail mail, IStopDownloadingAttachmentCallback callback) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeStopDownloadingAttachment(this.mNativeHandle, index, mail, callback);
        }
    }

    public void SyncContacts() {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeSyncContacts(this.mNativeHandle);
        }
    }

    public void SyncMails(long peerProfileId) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeSyncMails(this.mNativeHandle, peerProfileId);
        }
    }

    /**
     * No profile-loaded check, unlike StopDownloadingAttachment; the request reaches native code
     * whenever this is called.
     */
    public void TransferAttachment(int acctId, Mail mail, int attatchIdx, ITransferAttachmentCallback callback) {
        Check.ensureInMainThread();
        nativeTransferAttachment(this.mNativeHandle, acctId, mail, attatchIdx, callback);
    }

    public void UpdateGMailToken(String id, String token) {
        Check.ensureInMainThread();
        nativeUpdateGMailToken(this.mNativeHandle, id, token);
    }

    /**
     * Updates go to native code without the profile-loaded check that UpdateMailFlags applies.
     */
    public void UpdateMail(Mail mail) {
        Check.ensureInMainThread();
        nativeUpdateMail(this.mNativeHandle, mail);
    }

    public void UpdateMailFlags(Mail mail) {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeUpdateMailFlags(this.mNativeHandle, mail);
        }
    }

    /**
     * No thread or profile check; the result is whatever string native code returns.
     */
    public String decrypt(String encryMailId) {
        return nativeDecrypt(this.mNativeHandle, encryMailId);
    }

    public void deleteAttachmentMails(Mail mail, int index, ISuccessCallback callback) {
        Check.ensureInMainThread();
        nativeDeleteAttachmentMails(this.mNativeHandle, mail, index, callback);
    }

    public void enableResetActivesync() {
        Check.ensureInMainThread();
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            nativeEnableResetActivesync(this.mNativeHandle);
        }
    }

    /**
     * The handle is zeroed at the end, so any later run skips the body. The internal observer is
     * freed here and its reference dropped.
     */
    protected void finalize() {
        if (this.mNativeHandle != 0) {
            if (this.mInternalObserver != null) {
                this.mInternalObserver.Free(29);
                this.mInternalObserver = null;
            }
            this.mNativeHandle = 0;
        }
    }

    /**
     * Neither this nor getAvatarUrl checks that the profile is loaded before calling native code.
     */
    public void getAllAttachmentMails(IGetMailListCallback callback) {
        Check.ensureInMainThread();
        nativeGetAllAttachmentMails(this.mNativeHandle, callback);
    }

    public void getAvatarUrl(String url, int width, GetAvatarUrlCallback callback) {
        Check.ensureInMainThread();
        nativeGetAvatarUrl(this.mNativeHandle, url, width, callback);
    }

    /**
     * Registers the internal observer with native code unconditionally: it creates the observer
     * first if needed and otherwise reuses the existing instance. Unlike updateInternalObserver,
     * it does not require any external observers to be present.
     */
    protected void reinstallObserver() {
        if (this.mInternalObserver == null) {
            this.mInternalObserver = newInternalObserver();
        }
        nativeAddObserver(this.mNativeHandle, this.mInternalObserver);
    }

    /**
     * Unregisters from native code but keeps mInternalObserver, so a later reinstallObserver
     * re-adds the same instance rather than building a new one.
     */
    public void removeInernalObserver() {
        if (this.mInternalObserver != null) {
            nativeRemoveObserver(this.mNativeHandle, this.mInternalObserver);
        }
    }
}
