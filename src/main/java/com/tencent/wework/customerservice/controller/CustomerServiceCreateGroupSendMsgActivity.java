/*
 * Builds and submits a customer-service group message: optional text, at most one attachment
 * (image, web link, app card or an existing chat message), a recipient choice and an optional
 * scheduled send time. initView fills the form according to param.sendMode: 2 preloads a link, 3
 * forwarded chat items, 4 an app card, and 5 edits an existing group send. The fields sendType,
 * linkData, filePath, appDataItem and currentMessageItem together record which attachment is
 * present, and resetAttachView clears them all at once. On confirm, sendGroupMessage assembles a
 * CreateGroupMsgReq, compressing or uploading an image first when needed, then hands the request
 * and message to the callback in doConfirm, which submits through CustomerServiceManager.
 * Subclasses supply recipient handling through onRangeSelected, refreshSelectView,
 * onCustomerSelectChanged and onTopBarExtraClicked.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mail.calendar.view.CalendarScrollView;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.mm.ui.UIUtils;
import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_AppDataItem;
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_Param;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.customerservice.views.CustomerServiceCreateGroupSendMsgView;
import com.tencent.wework.customerservice.views.CustomerServiceSelectCustomerView;
import com.tencent.wework.enterprise.api.EnterpriseExternalAppSelectActivity_Param;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;
import com.tencent.wework.foundation.callback.ICommonLinkMessageCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonStringLongCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DatePickerDialog;
import unnamed.StringUtil;
import unnamed.ImageLoadCallback;
import unnamed.ImagePicker;
import unnamed.UploadManager;
import unnamed.ImageLoader2;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.ColorUtil;
import unnamed.TimeFormatter;
import unnamed.BitmapUtil;
import unnamed.KeyboardHelper;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ArrayUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.AfterTextWatcher;
import unnamed.CustomerServiceManager;
import unnamed.WebLinkMessageItem;
import unnamed.FileMessageItem;
import unnamed.ForwardMessageItem;
import unnamed.ImageMessageItem;
import unnamed.LinkMessageItem;
import unnamed.LocationMessageData;
import unnamed.MessageItem;
import unnamed.TextMessageItem;
import unnamed.VideoMessageItem;
import unnamed.ActionSheetBuilder;

public abstract class CustomerServiceCreateGroupSendMsgActivity extends SuperActivity {
    private static final String TAG = "CustomerServiceCreateGroupSendMsgActivity";

    protected TopBarView topBar;
    protected CustomerServiceSelectCustomerView selectCustomerView;
    private CustomerServiceCreateGroupSendMsgView sendView;
    protected TextView sendButton;
    private EmojiInputLayout emojiInputLayout;
    private TextView emojiButton;
    protected TextView hintView;

    private ViewGroup bottomBar;
    protected TextView labelText;
    protected LinearLayout timeLayout;
    protected ImageView timeSwitch;
    private TextView timeText;
    private TextView cancelButton;
    private TextView timeLabel;

    /**
     * Read from the "param" intent extra in initData. Most methods dereference it without a null
     * check; only isEnterpriseMode treats a null value specially.
     */
    protected CustomerServiceCreateGroupSendMsgActivity_Param param;

    /**
     * Recipients picked by the subclass. sendGroupMessage turns each entry into a CustomerPair in
     * specific-recipient mode, and hasCustomers reports false while the list is empty, which keeps
     * the send button disabled.
     */
    protected List<CustomerManageDefine_Customer> customers;

    protected int sendType = 1; // 1: text 2. image 3. link 4.app 5.message

    /**
     * Original path of the chosen image while sendType is 2; an empty string means no image. The
     * send step reads this path rather than the cached thumbnail copy, and resetAttachView sets it
     * back to "".
     */
    protected String filePath = "";

    private LinkData linkData;

    private CustomerServiceCreateGroupSendMsgActivity_AppDataItem appDataItem;

    /**
     * A chat message carried over from forwarding (mode 3) or from an edited send (mode 5). While
     * non-null at submit time, doConfirm sends its message in place of the one built by
     * sendGroupMessage, and it also counts as an attachment for the send button.
     */
    private MessageItem currentMessageItem;

    /**
     * Kept up to date by the EmojiInputLayout keyboard listener; updateContentPadding shows the
     * bottom bar while either this flag or emojiInputShown is true.
     */
    private boolean softInputShown = false;
    private boolean emojiInputShown = false;


    /**
     * When true, or in enterprise mode, sendGroupMessage uses mode type 1 and leaves mode.sendlist
     * unset, so the customers list is not sent.
     */
    protected boolean isAllCustomers = false;

    /**
     * Optional member range set by subclasses; copied into mode.range only when non-null.
     */
    protected WwCustomer.KFMemInfo range;

    /**
     * Chosen send time in epoch milliseconds; 0 means none. setScheduledTime and
     * resetTimeSelection are the methods here that write it.
     */
    protected long scheduledTime = 0;
    private DatePickerDialog datePicker = null;
    /**
     * True only when the picker was opened by toggling the time switch on. onPickerDismissed then
     * deselects the switch, while onTimeViewClicked clears the flag so dismissing a picker
     * reopened from the time text keeps the current schedule.
     */
    private boolean calendarShown = false;

    // 是否定时发送，默认只保留10天内的时间
    protected boolean timedSend = false;

    /**
     * Set by recipient taps, the attachment chooser and attachment deletion. In edit mode doFinish
     * asks for confirmation when this is true, even if the text still equals originalContent.
     */
    private boolean contentChanged = false;

    /**
     * Text of the group send loaded by initFromSendItem; doFinish compares the editor against it
     * in edit mode.
     */
    private String originalContent = "";

    protected EmptyViewStub mEmptyView;

    private TextWatcher mTextWatcher;

    /**
     * Rejects times already in the past and times beyond today's start
     * (TimeFormatter.getTodayStartTime) plus 950399000 ms, which is 11 days minus one second. With
     * today's start T, T + 10 days + 12 hours passes, but T + 11 days fails. The toast is optional
     * so initFromSendItem can check a stored time without a message.
     */
    private boolean isTimeOutOfRange(long ts, boolean showToast) {
        if (ts > (TimeFormatter.getTodayStartTime() + 950399000L) || ts < System.currentTimeMillis()) {
            if (showToast) {
                ToastUtil.show(ResourceUtil.getString(R.string.c1x), 0);
            }
            return true;
        }
        return false;
    }

    /**
     * Counts from today's start as returned by TimeFormatter.getTodayStartTime, not from the
     * current instant. For example, days = 10 gives that start plus 864000000 ms; the long factors
     * keep the product from overflowing int.
     */
    private long daysAfterNow(int days) {
        return TimeFormatter.getTodayStartTime() + days * 86400L * 1000L;
    }

    protected abstract void onRangeSelected(Intent intent);


    public static void previewLinkMessage(Context context, WwRichmessage.LinkMessage message) {
        IMsg.get().previewWxApp_CustomerServiceCreateGroupSendMsgActivity(context, message);
    }

    public static void previewMessageItem(Context context, MessageItem messageItem, boolean previewExtInfo) {
        IMsg.get().previewMessageItem_CustomerServiceCreateGroupSendMsgActivity(context, messageItem, previewExtInfo);
    }

    /**
     * Shorthand for previewMessageItem with extension info turned off; used by onAttachClicked for
     * sendType 5.
     */
    public static void previewMessage(Context context, MessageItem messageItem) {
        previewMessageItem(context, messageItem, false);
    }

    /**
     * Asks whether to compress an oversized image. The callback runs on the UI thread on both
     * paths: declining reports code 1 with an empty path directly from the dialog click, and
     * accepting runs compressImage in the background and posts its result back to the UI thread.
     */
    public static void showCompressDialog(Context context, String imagePath, int size, ICommonStringCallback callback) {
        DialogUtil.showConfirmDialog(context, null, ResourceUtil.getString(R.string.bye), ResourceUtil.getString(R.string.e89), ResourceUtil.getString(R.string.b97), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    callback.onResult(1, "");
                } else {
                    // Decoding and re-encoding a large bitmap happens off the main thread; the
                    // inner callback hops back so callers can touch views.
                    ThreadUtil.runInBackground(() -> compressImage(imagePath, size, new ICommonStringCallback() {
                                @Override
                                public void onResult(int code, String path) {
                                    ThreadUtil.runOnUiThread(() -> callback.onResult(code, path));
                                }
                            }
                    ));
                }
            }
        });
    }

    /**
     * The editor starts with its cursor hidden (set in initUI); the first touch-down shows it.
     * Returning false leaves the event to the EditText, so normal focus and selection still
     * happen.
     */
    boolean contentTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendView.getContentEdit().setCursorVisible(true);
        }
        return false;
    }

    /**
     * Shows the time text and makes it reopen the picker, adds ": " to the label and, outside edit
     * mode (5), prefixes the send button with the formatted time. In edit mode the button keeps
     * the label set in initFromSendItem. scheduledTime is stored last.
     */
    private void setScheduledTime(long timestamp) {
        ViewUtils.setVisible(timeText, true);
        timeText.setOnClickListener(v -> onTimeViewClicked(v));
        timeLabel.setText(ResourceUtil.getString(R.string.c1n) + ": ");
        String timeString = formatTime(timestamp, true, true);
        timeText.setText(timeString);

        if (param.sendMode != 5) {
            sendButton.setText(timeString + " " + ResourceUtil.getString(R.string.amb));
        }

        scheduledTime = timestamp;
    }

    /**
     * Cancels the edited mass send identified by param.groupMsgData. Three outcomes: code 0 with
     * done publishes "topic_has_cancel_msg", shows a toast and closes the screen; a non-zero code
     * shows one toast; code 0 with done false shows another and stays open.
     */
    private void cancelMassSend() {
        CustomerServiceToolService.getService().CancelMassSend(param.groupMsgData.id, param.groupMsgData.sendtype, new ICommonBooleanCallback2() {
            @Override
            public void onResult(int code, boolean done) {
                if (code == 0 && done) {
                    ResourceUtil.getEventCenter().publish("topic_has_cancel_msg", 0, 0, 0, null);
                    ToastUtil.show(ResourceUtil.getString(R.string.bu6), 0);
                    finish();
                } else if (code != 0) {
                    ToastUtil.show(ResourceUtil.getString(R.string.bz9), 0);
                } else {
                    ToastUtil.show(ResourceUtil.getString(R.string.bu7), 0);
                }
            }
        });
    }

    /**
     * Returns only "kk:mm" for today, tomorrow and the day after tomorrow, wrapped in a per-day
     * label string when needLabelText is set. Any other day includes month and day.
     * needDateIfToday is accepted but not read in this method.
     */
    public static String formatTime(long ts, boolean needDateIfToday, boolean needLabelText) {
        String result;
        Time now = new Time();
        now.setToNow();
        Time target = new Time();
        target.set(ts);

        if (TimeFormatter.isSameDay(now, target)) {
            String timeText = DateFormat.format("kk:mm", target.toMillis(true)).toString();
            if (needLabelText) {
                result = ResourceUtil.getString(R.string.byb, timeText);
            } else {
                result = timeText;
            }
        } else if (TimeFormatter.isNextDay(now, target)) {
            String timeText = DateFormat.format("kk:mm", target.toMillis(true)).toString();
            if (needLabelText) {
                result = ResourceUtil.getString(R.string.ber, timeText);
            } else {
                result = timeText;
            }
        } else if (TimeFormatter.isDayAfterNext(now, target)) {
            String timeText = DateFormat.format("kk:mm", target.toMillis(true)).toString();
            if (needLabelText) {
                result = ResourceUtil.getString(R.string.bf0, timeText);
            } else {
                result = timeText;
            }
        } else {
            // For example, a time on March 5 at 14:30 that is more than two days away formats as
            // "3月05日 14:30".
            result = DateFormat.format("M月dd日 HH:mm", target.toMillis(true)).toString();
        }

        return result;
    }

    /**
     * Does nothing until initDatePicker has created the dialog, which happens at the end of
     * initView. With no schedule, the initial time is the next quarter hour after now. Dates
     * before today's start or after today's start plus 10 days are marked invalid, and tapping
     * them shows a toast that says which side was crossed.
     */
    private void showTimePicker() {
        if (datePicker != null) {
            long initialTime = scheduledTime;
            if (initialTime <= 0) {
                Time time = new Time();
                time.setToNow();
                // Rounds up to the next quarter hour: 10:07 gives minute 15, and 10:52 gives (3 +
                // 1) * 15 = 60, which the next branch turns into 11:00.
                time.minute = (time.minute / 15 + 1) * 15;
                if (time.minute == 60) {
                    time.hour++;
                    time.minute = 0;
                } else if (time.minute == 75) {
                    time.hour++;
                    time.minute = 15;
                }
                initialTime = time.toMillis(false);
            }
            datePicker.showPicker(2, initialTime, 0, false, 0, 0, 0, false);
            datePicker.setInVaildStartTimeStamp(daysAfterNow(0));
            datePicker.setInVaildEndTimeStamp(daysAfterNow(10));
            datePicker.setEnableInVaildSelectDate(true);
            datePicker.setInvalidDateClickListener(new CalendarScrollView.OnInvalidDateClickListener() {
                @Override
                public void onInvalidDateClick(long time) {
                    if (time < TimeFormatter.getTodayStartTime()) {
                        ToastUtil.show(ResourceUtil.getString(R.string.c1w), 0);
                    } else if (time > daysAfterNow(10)) {
                        ToastUtil.show(ResourceUtil.getString(R.string.c1v), 0);
                    }
                }
            });
        }
    }

    /**
     * Packs the Parcelable under the "param" key that initData reads back with getParcelableExtra.
     */
    protected static Intent obtainIntent(Context context, Class<?> clazz, Parcelable param) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        intent.putExtra("param", param);

        return intent;
    }

    /**
     * Runs a bounds-only decode first to read the image size, then decodes with a sample size
     * based on the longer side, compresses the bitmap to maxSize as JPEG and saves it at quality
     * 100 to the per-user cache path. Any exception reports code 1 with an empty path; success
     * reports code 0 and the cache path.
     */
    static void compressImage(String filePath, int maxSize, ICommonStringCallback callback) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            // Integer division by 5000: a 12000 px long side gives sample size 2, while a 4000 px
            // side gives 0, which the clamp below raises to 1.
            int originWidth = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
            int sampleSize = originWidth / 5000;

            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize < 1 ? 1 : sampleSize;
            options.inMutable = true;

            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            Bitmap compressed = BitmapUtil.compressToSize(Bitmap.CompressFormat.JPEG, bitmap, maxSize);
            bitmap.recycle();

            String cachePath = getCacheFilePath(filePath);
            BitmapUtil.saveBitmap(cachePath, Bitmap.CompressFormat.JPEG, 100, compressed);

            callback.onResult(0, cachePath);
        } catch (Exception e) {
            callback.onResult(1, "");
        }
    }

    /**
     * Builds cacheRoot + login user id + "/" + a safe name from the hashed source path + "." + the
     * original extension. The name depends only on user and source path, so setImagePath and
     * compressImage write to the same file for the same image.
     */
    private static String getCacheFilePath(String filePath) {
        String extName = FileUtil.getExtension(filePath);
        return FileUtil.Dirs.cacheRoot + String.valueOf(MK.service(IAccount.class).getLoginUserId()) + '/' + StringUtil.toSafeName(ImageCache.hashKeyForDisk(filePath)).toString() + "." + extName;
    }

    /**
     * Builds the recipient mode, the optional text item and the schedule, then chooses one
     * attachment branch by sendType. Each branch either ends in submitGroupSend, which calls
     * submitCallback, or dismisses the progress dialog on failure. sendType 1 and 5 reach the last
     * branch with a null message; for 5, doConfirm then substitutes currentMessageItem's message.
     */
    private void sendGroupMessage(SubmitCallback submitCallback) {
        WwCustomer.CreateGroupMsgReq req = new WwCustomer.CreateGroupMsgReq();
        WwCustomer.GroupSendMode mode = new WwCustomer.GroupSendMode();

        // Enterprise mode always sends to everyone; otherwise an explicit list is built from the
        // current customers, which may be empty.
        if (isAllCustomers || isEnterpriseMode()) {
//            全部发送
            mode.type = 1;
        } else {
//            指定发送
            mode.type = 0;
            ArrayList<WwCustomer.CustomerPair> pairs = new ArrayList<WwCustomer.CustomerPair>();
            for (CustomerManageDefine_Customer customer : customers) {
                WwCustomer.CustomerPair pair = new WwCustomer.CustomerPair();
                pair.customerId = customer.getId();
                pair.vid = customer.getVid();

                pairs.add(pair);
            }

            mode.sendlist = pairs.toArray(new WwCustomer.CustomerPair[pairs.size()]);
        }

        if (range != null) {
//            可发送的成员
            mode.range = range;
        }

        // Only an enterprise-mode user who is a corp admin uses the corp id as group id; everyone
        // else uses the default owner admin group.
        if (isEnterpriseMode() && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            mode.groupid = MK.service(IAccount.class).getCorpId();
        } else {
            mode.groupid = CustomerServiceManager.getDefaultOwnerAdminGroupId();
        }

        // The server field is in seconds: 1700000000000 ms becomes 1700000000, which still fits
        // the int cast.
        if (isTimedSend()) {
            req.laterTimestamp = (int) (scheduledTime / 1000L);
        }

        // Edit mode reuses the existing message id.
        if (param.sendMode == 5) {
            req.id = param.groupMsgData.id;
        }

        ArrayList<WwCustomer.GroupSendData> groupSendDataSet = new ArrayList<WwCustomer.GroupSendData>();

        // Blank text, including whitespace only, adds no content item; other text becomes content
        // type 0 after expression formatting.
        if (!StringUtil.isBlank(sendView.getContentEdit().getText().toString())) {
            WwRichmessage.RichMessage richMessage = IMsg.get().buildTextualMessage(IMsg.get().formatExpressionText(sendView.getContentEdit().getText().toString()));

            WwCustomer.GroupSendData groupSendData = new WwCustomer.GroupSendData();
            groupSendData.contentType = 0;
            groupSendData.content = MessageNano.toByteArray(richMessage);

            groupSendDataSet.add(groupSendData);
        }

        // A link becomes a message of content type 13. If the link message cannot be built, the
        // method stops before submitting, so the progress dialog is dismissed here.
        if (sendType == 3 && linkData != null) {//link

            WwRichmessage.LinkMessage linkMessage = IMsg.get().buildLinkMessage(linkData.url, linkData.title, linkData.desc, linkData.image, linkData.imageData);
            if (linkMessage == null) {
                dismissProgress();
                ToastUtil.show(ResourceUtil.getString(R.string.be4), 0);

                return;
            }

            WwMessage.Message message = new WwMessage.Message();
            message.contentType = 13;
            message.content = MessageNano.toByteArray(linkMessage);

            Message msg = Message.NewMessage();
            msg.setInfo(message);

            submitGroupSend(req, msg, groupSendDataSet, mode, submitCallback);
        } else {
            // The app card's link message is fetched asynchronously and wrapped as content type
            // 78; a non-zero fetch code aborts the send.
            if (sendType == 4 && appDataItem != null) {
                appDataItem.fetchLinkMessage(new ICommonLinkMessageCallback() {
                    @Override
                    public void onResult(int code, WwRichmessage.LinkMessage linkMessage) {

                        if (code != 0) {
                            dismissProgress();
                            ToastUtil.showWithIcon(ResourceUtil.getString(R.string.znw), R.drawable.aj5);
                            return;
                        }

                        WwMessage.Message message = new WwMessage.Message();
                        message.contentType = 78;
                        message.content = MessageNano.toByteArray(linkMessage);

                        Message msg = Message.NewMessage();
                        msg.setInfo(message);

                        submitGroupSend(req, msg, groupSendDataSet, mode, submitCallback);
                    }
                });
            } else if (sendType == 2 && !StringUtil.isEmpty(filePath)) {//image

                // Images over 10 * 1024 * 1024 = 10485760 bytes go through the compress dialog,
                // and declining leaves the message unsent. Smaller files upload unchanged.
                long fileSize = FileUtil.getFileSize(filePath);
                if (fileSize > 10 * 1024 * 1024) {
                    showCompressDialog(this, filePath, 10 * 1024 * 1024, new ICommonStringCallback() {
                        @Override
                        public void onResult(int code, String path) {
                            if (code == 0) {
                                uploadFileAndSend(path, new MessageCallback() {
                                    @Override
                                    public void onMessageReady(Message msg) {
                                        submitGroupSend(req, msg, groupSendDataSet, mode, submitCallback);
                                    }
                                });
                            } else {
                                dismissProgress();
                            }
                        }
                    });
                } else {
                    uploadFileAndSend(filePath, new MessageCallback() {
                        @Override
                        public void onMessageReady(Message msg) {
                            submitGroupSend(req, msg, groupSendDataSet, mode, submitCallback);
                        }
                    });
                }
            } else {
                submitGroupSend(req, null, groupSendDataSet, mode, submitCallback);
            }
        }
    }

    /**
     * Fills the content list, the mode and groupsendtype (0 in enterprise mode, 1 otherwise) into
     * the request, then passes it to the callback. All send paths, synchronous or asynchronous,
     * end here.
     */
    private void submitGroupSend(WwCustomer.CreateGroupMsgReq groupMsgReq, Message msg, ArrayList<WwCustomer.GroupSendData> groupSendDataSet, WwCustomer.GroupSendMode mode, SubmitCallback groupMsgCallback) {
        groupMsgReq.contentlist = groupSendDataSet.toArray(new WwCustomer.GroupSendData[groupSendDataSet.size()]);
        groupMsgReq.mode = mode;
        groupMsgReq.groupsendtype = isEnterpriseMode() ? 0 : 1;

        groupMsgCallback.submit(groupMsgReq, msg);
    }

    /**
     * Uploads the file under scene 14 and, on success, wraps size, dimensions, file id, AES key
     * and MD5 in a FileMessage of content type 14. A failed upload dismisses progress and shows a
     * toast without calling the listener.
     */
    private void uploadFileAndSend(String path, MessageCallback listener) {
        UploadManager.getInstance().upload(UploadManager.getUploadScene(14), path, new UploadManager.FileUploadListener() {

            @Override
            public void onProgressChanged(int total, int transferred) {

            }

            @Override
            public void onUploadCompleted(int code, String fileId, String aesKey, String fileMD5) {

                if (code != 0) {
                    dismissProgress();
                    ToastUtil.showWithIcon(ResourceUtil.getString(R.string.c6u), R.drawable.aj5);
                    return;
                }

                Point point = BitmapUtil.getImageSize(path);

                WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();

                // Errors while reading path, name or size are swallowed, so those fields may stay
                // unset while the upload results are still filled in below.
                try {
                    fileMessage.url = StringUtil.utf8Bytes(path);
                    fileMessage.fileName = StringUtil.utf8Bytes(FileUtil.getFileName(path));
                    fileMessage.size = FileUtil.getFileSize(path);
                } catch (Throwable ignored) {
                }

                fileMessage.width = point.x;
                fileMessage.height = point.y;
                fileMessage.aesKey = StringUtil.utf8Bytes(aesKey);
                fileMessage.fileId = StringUtil.utf8Bytes(fileId);
                fileMessage.md5 = StringUtil.utf8Bytes(fileMD5);

                WwMessage.Message message = new WwMessage.Message();
                message.contentType = 14;
                message.content = MessageNano.toByteArray(fileMessage);

                Message msg = Message.NewMessage();
                msg.setInfo(message);

                listener.onMessageReady(msg);
            }
        });
    }

    /**
     * Hides the time text, restores the plain label and, outside edit mode, the plain send label,
     * then clears scheduledTime so isTimedSend returns false.
     */
    private void resetTimeSelection() {
        ViewUtils.setVisible(timeText, false);
        timeLabel.setText(ResourceUtil.getString(R.string.c1n));

        if(param.sendMode != 5) {
            sendButton.setText(ResourceUtil.getString(R.string.amb));
        }
        scheduledTime = 0;
    }

    private void setAttachInfo(String title, String desc, Drawable icon, String imagePath) {
        setAttachInfoWithSize(title, desc, icon, imagePath, false);
    }

    /**
     * Shows a title, subtitle and icon in the attachment area. enlargeThumbnail uses the tall
     * layout and a 60 dp icon instead of 40 dp. A bitmap returned at once by ImageLoader2 is shown
     * immediately, and the callback sets it again when loading completes.
     */
    private void setAttachInfoWithSize(String title, String desc, Drawable icon, String imagePath, boolean enlargeThumbnail) {

        sendView.setAttactTitleText(title, ResourceUtil.getColor(R.color.a67));

        if (enlargeThumbnail) {
            sendView.getAttachLayout().getLayoutParams().height = ResourceUtil.getDimensionPixelSize(R.dimen.fg);
            sendView.getAttachIcon().getLayoutParams().height = ResourceUtil.dip2px(60f);
            sendView.getAttachIcon().getLayoutParams().width = ResourceUtil.dip2px(60f);
        } else {
            sendView.getAttachIcon().getLayoutParams().height = ResourceUtil.dip2px(40f);
            sendView.getAttachIcon().getLayoutParams().width = ResourceUtil.dip2px(40f);
        }
        sendView.setAttactSubTitleText(desc);
        sendView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (icon != null) {
            sendView.getAttachIcon().setImageDrawable(icon);
        }

        if (!StringUtil.isEmpty(imagePath)) {
            BitmapDrawable bitmapDrawable = ImageLoader2.getInstance().loadBitmapDrawable(imagePath, null, new ImageLoadCallback() {
                @Override
                public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                    if (drawable != null) {
                        sendView.getAttachIcon().setImageBitmap(drawable.getBitmap());
                    }
                }
            });
            if (bitmapDrawable != null) {
                sendView.getAttachIcon().setImageBitmap(bitmapDrawable.getBitmap());
            }
        }

        sendView.setDeleteBtnHidden(false);
    }


    /**
     * Returns the attachment area to its empty "add" state. The two branches differ only in the
     * title string, and both use the compact height and a 14 dp icon. It then clears every
     * attachment field and sets sendType back to 1 before refreshing the send button.
     */
    private void resetAttachView() {
        if (isEnterpriseMode()) {
            sendView.setAttactTitleText(ResourceUtil.getString(R.string.bwu), ColorUtil.parseColor("#808080"));

            sendView.setAttachIcon(R.drawable.c8y);

            sendView.getAttachLayout().getLayoutParams().height = ResourceUtil.getDimensionPixelSize(R.dimen.lz);

            sendView.getAttachIcon().getLayoutParams().height = ResourceUtil.dip2px(14f);
            sendView.getAttachIcon().getLayoutParams().width = ResourceUtil.dip2px(14f);
            sendView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            sendView.setAttactTitleText(ResourceUtil.getString(R.string.bwt), ColorUtil.parseColor("#808080"));

            sendView.setAttachIcon(R.drawable.c8y);

            sendView.getAttachLayout().getLayoutParams().height = ResourceUtil.getDimensionPixelSize(R.dimen.lz);

            sendView.getAttachIcon().getLayoutParams().height = ResourceUtil.dip2px(14f);
            sendView.getAttachIcon().getLayoutParams().width = ResourceUtil.dip2px(14f);
            sendView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        sendView.setAttactSubTitleText("");
        sendView.setDeleteBtnHidden(true);

        sendType = 1;
        linkData = null;
        filePath = "";
        appDataItem = null;

        updateConfirmBtnStatus();
    }

    /**
     * Mode 2 preload: copies the trimmed link fields and inline image bytes from
     * param.linkMessage. fromParamMessage = true hides the delete button.
     */
    private void initLinkFromMessage() {
        if (param.linkMessage == null) {
            return;
        }

        LinkData data = new LinkData(
                StringUtil.bytesToString(param.linkMessage.title).trim(),
                StringUtil.bytesToString(param.linkMessage.description).trim(),
                StringUtil.bytesToString(param.linkMessage.imageUrl).trim(),
                StringUtil.bytesToString(param.linkMessage.linkUrl).trim(),
                param.linkMessage.imageData);
        setLinkData(data, true);
    }

    /**
     * Mode 4 preload: reads the WeAppMessage extension of param.linkMessage for title, app name
     * and icon, and keeps the whole link message for sending.
     */
    private void initAppFromMessage() {
        if (param.linkMessage == null) {
            return;
        }

        WwRichmessage.WeAppMessage weAppMessage = param.linkMessage.getExtension(WwRichmessage.wEAPPMESSAGE);

        CustomerServiceCreateGroupSendMsgActivity_AppDataItem appDataItem = new CustomerServiceCreateGroupSendMsgActivity_AppDataItem();
        appDataItem.title = weAppMessage.title;
        appDataItem.desc = weAppMessage.appName;
        appDataItem.imageUrl = weAppMessage.weappIconUrl;
        appDataItem.linkMessage = param.linkMessage;

        setAppDataItem(appDataItem, true);
    }

    /**
     * Renders currentMessageItem according to its runtime type and sets sendType to 5 first, so
     * the send button treats it as an attachment. Types not listed leave the attachment area
     * unchanged.
     */
    private void initFromMessageItem() {
        final MessageItem messageItem = this.currentMessageItem;

        if (messageItem == null) {
            return;
        }

        sendType = 5;

        if (messageItem instanceof VideoMessageItem) {
            setAttachInfoWithSize("", "", null, StringUtil.bytesToString(messageItem.getVideoMessage().previewImgUrl), true);
            sendView.setPlayBtnHidden(false);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendView.getPlayIcon().getLayoutParams();
            layoutParams.leftMargin = ResourceUtil.dip2px(32);
        } else if (messageItem instanceof LocationMessageData) {
            WwRichmessage.LocationMessage locationMessage = messageItem.getLocationMessage();
            setAttachInfo(StringUtil.bytesToString(locationMessage.title), StringUtil.bytesToString(locationMessage.address), ResourceUtil.getDrawable(R.drawable.c7o), "");
        } else if (messageItem instanceof FileMessageItem) {
            final String fileName = StringUtil.bytesToString(messageItem.getFileMessage().fileName);
            setAttachInfo(fileName, "", ResourceUtil.getDrawable(FileTypeUtil.getFileTypeImageResource(fileName)), null);
        } else if (messageItem instanceof TextMessageItem) {

            // Only the RichMessage form is copied into the editor: segments of type 5 are parsed
            // as @-mentions, types 0 and 3 are appended as text, and all others are dropped.
            if (messageItem.getContentObject() instanceof WwRichmessage.RichMessage) {

                WwRichmessage.RichMessage richMessage = IMsg.get().normalizeMessage((WwRichmessage.RichMessage) currentMessageItem.getContentObject());
                SpannableStringBuilder builder = new SpannableStringBuilder();

                for (int i = 0; i < richMessage.messages.length; ++i) {
                    WwRichmessage.Message message = richMessage.messages[i];
                    WwRichmessage.AtMessage atMessage = null;
                    switch (message.contentType) {
                        case 5:
                            try {
                                atMessage = WwRichmessage.AtMessage.parseFrom(message.data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            builder.append(IMsg.get().parseAtMessage(atMessage, null));
                            break;
                        case 0:
                        case 3:
                            builder.append(IMsg.get().parseAsTextMessageForMessageContent(message));
                            break;
                        default:
                            break;
                    }
                }

                sendView.getContentEdit().setText(builder);

                // Clearing the item makes the text go out as ordinary typed text.
                currentMessageItem = null;
            }
        } else if (messageItem instanceof LinkMessageItem) {

            // Stops without changing the view when the content is not a LinkMessage.
            final WwRichmessage.LinkMessage linkMessage = ArrayUtil.castAs(messageItem.getContentObject(), WwRichmessage.LinkMessage.class);
            if (linkMessage == null) {
                return;
            }

            // App messages show the app name as the title and the mini-app title as the subtitle;
            // plain links show the trimmed title, description and image URL with a fallback icon.
            if (IMsg.get().isWeiXinAppMsg(linkMessage)) {
                WwRichmessage.WeAppMessage appMessage = IMsg.get().getWeAppMessage(linkMessage);

                if (appMessage != null) {
                    setAttachInfo(appMessage.appName, appMessage.title, null, appMessage.weappIconUrl);
                }
            } else {
//                普通的LinkMessage
                final WwRichmessage.LinkMessage message = currentMessageItem.getLinkMessage();
                String title = StringUtil.bytesToString(message.title).trim();
                String desc = StringUtil.bytesToString(message.description).trim();
                String img = StringUtil.bytesToString(message.imageUrl).trim();

                setAttachInfo(title, desc, ResourceUtil.getDrawable(R.drawable.sl), img);
            }
        } else if (messageItem instanceof WebLinkMessageItem) {
            setAttachInfoWithSize("", "", null, StringUtil.bytesToString(messageItem.getUrlMessage().url), true);
        } else if (messageItem instanceof ForwardMessageItem) {
            WwRichmessage.ForwardMessages fm = (WwRichmessage.ForwardMessages) ResourceUtil.cast(messageItem.getContentObject());
            String title = IMsg.get().getForwardMessageTitle(ResourceUtil.getString(R.string.b5p), fm.isHistoryForward);
            setAttachInfo(title, "", ResourceUtil.getDrawable(R.drawable.br7), null);
        } else if (messageItem instanceof ImageMessageItem) {
            WwRichmessage.FileMessage fileMessage = messageItem.getFileMessage();
            // Uses the local thumbnail when there is one; otherwise the message list's image
            // renderer fills the icon.
            if (!ResourceUtil.isEmpty(fileMessage.thumbnailPath)) {
                setAttachInfoWithSize("", "", null, StringUtil.bytesToString(fileMessage.thumbnailPath), true);
            } else {
                showMessageAttach(currentMessageItem);
            }
        }
    }

    /**
     * Mode 5 preload from param.groupMsgData: restores text and attachment, switches the send
     * button to its edit label, hides the hint and shows the cancel-send button. The stored
     * schedule is restored only while it is still inside the allowed window; otherwise the time
     * switch stays off.
     */
    private void initFromSendItem() {

        if (param.groupMsgData == null) {
            return;
        }

        CustomerManageDefine.GroupSendListCommonItem item = new CustomerManageDefine.GroupSendListCommonItem(param.groupMsgData, 2);

        originalContent = item.getContent();
        sendView.getContentEdit().setText(originalContent);

        currentMessageItem = item.getMessage();

        sendButton.setText(ResourceUtil.getString(R.string.azr));
        ViewUtils.setVisible(hintView, false);

        initFromMessageItem();

        refreshSelectView();

        ViewUtils.setVisible(cancelButton, true);

        // laterTimestamp is in seconds, so it is scaled to milliseconds before the silent range
        // check.
        if(isTimeOutOfRange(param.groupMsgData.laterTimestamp * 1000L, false)) {
            return;
        }
        setScheduledTime(param.groupMsgData.laterTimestamp * 1000L);
        timedSend = true;
        timeSwitch.setSelected(true);
    }

    /**
     * With no keyboard and no emoji panel, the bottom bar is hidden and the editor padding reset.
     * Otherwise the bar is shown, and 49 dp of bottom padding is added when the estimated content
     * bottom (view bottom minus attachment height, plus bar, keyboard, top bar and status bar
     * heights) passes the screen height.
     */
    private void updateContentPadding() {
        if (!emojiInputShown && !softInputShown) {
            ViewUtils.hideView(bottomBar);
            sendView.getContentEdit().setPadding(0, 0, 0, 0);
        } else {
            ViewUtils.showView(bottomBar);

            int attachHeight = ResourceUtil.getDimensionPixelSize(R.dimen.lz);
            // Images use the taller attachment layout, so more height is subtracted.
            if (currentMessageItem instanceof ImageMessageItem || sendType == 2) {
                attachHeight = ResourceUtil.getDimensionPixelSize(R.dimen.fg);
            }

            int contentBottom = sendView.getBottom() - attachHeight + ResourceUtil.getDimensionPixelSize(R.dimen.lx) + KeyboardHelper.getKeyboardHeight() + ResourceUtil.getDimensionPixelSize(R.dimen.m7) + ResourceUtil.getStatusBarHeight();
            if (contentBottom > ResourceUtil.getScreenHeight()) {
                sendView.getContentEdit().setPadding(0, 0, 0, ResourceUtil.dip2px(49));
            }
        }
    }

    /**
     * Records a statistics count for the chosen mode and offers camera and gallery in every mode;
     * web link and app card appear only in enterprise mode. Each choice reports its own count
     * before opening the picker.
     */
    private void showInputTypeDialog() {
        if (isEnterpriseMode()) {
            SS.reportCount(SS.EmCountReportItem.INPUT_NON_TEXT, 1);
        } else {
            SS.reportCount(SS.EmCountReportItem.INPUT_NON_TEXT_PRIVY_GM, 1);
        }
        ActionSheetBuilder builder = new ActionSheetBuilder();

        builder.addItem(ResourceUtil.getString(R.string.bwh), new java.lang.Runnable() {
            @Override
            public void run() {
                if (isEnterpriseMode()) {
                    SS.reportCount(SS.EmCountReportItem.INPUT_PHOTO, 1);
                } else {
                    SS.reportCount(SS.EmCountReportItem.INPUT_PHOTO_PRIVY_GM, 1);
                }
                openCamera();
            }
        });
        builder.addItem(ResourceUtil.getString(R.string.bw3), new java.lang.Runnable() {
            @Override
            public void run() {
                if (isEnterpriseMode()) {
                    SS.reportCount(SS.EmCountReportItem.INPUT_PIC, 1);
                } else {
                    SS.reportCount(SS.EmCountReportItem.INPUT_PIC_PRIVY_GM, 1);
                }
                openImagePicker();
            }
        });
        if (isEnterpriseMode()) {
            builder.addItem(ResourceUtil.getString(R.string.bwv), new java.lang.Runnable() {
                @Override
                public void run() {
                    SS.reportCount(SS.EmCountReportItem.INPUT_URL, 1);
                    openWebLinkPicker();
                }
            });
            builder.addItem(ResourceUtil.getString(R.string.bwy), new java.lang.Runnable() {
                @Override
                public void run() {
                    SS.reportCount(SS.EmCountReportItem.INPUT_APPLETS, 1);
                    openAppPicker();
                }
            });
        }

        DialogUtil.showActionSheet(this, null, false, builder);
    }

    /**
     * Starts the camera with request code 1; onActivityResult reads the photo path back from the
     * result.
     */
    private void openCamera() {
        CustomCameraActivity_Param param = new CustomCameraActivity_Param();

        param.showSwitchCameraButton = false;
        param.showFlashButton = true;
        param.showRecordButton = false;
        param.showFilterButton = true;
        param.fileName = "";
        param.allowPhoto = false;

        startActivityForResult(IMsg.get().obtainIntent_CustomCameraActivity(this, param), 1);
    }

    /**
     * Writes a compressed copy of the image to the cache path and shows it as the thumbnail.
     * filePath keeps the original, so sending uploads the original file, or offers compression if
     * it is over 10 MB.
     */
    private void setImagePath(String imagePath) {
        sendType = 2;
        sendView.setAttactTitleText("");
        sendView.setAttactSubTitleText("");

        sendView.getAttachLayout().getLayoutParams().height = ResourceUtil.getDimensionPixelSize(R.dimen.fg);
        sendView.getAttachIcon().getLayoutParams().height = ResourceUtil.dip2px(60f);
        sendView.getAttachIcon().getLayoutParams().width = ResourceUtil.dip2px(60f);
        sendView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);

        String cache = getCacheFilePath(imagePath);
        BitmapUtil.compressImageFile(imagePath, cache, 75, 2560);

        Bitmap bitmap = BitmapFactory.decodeFile(cache);
        sendView.getAttachIcon().setImageBitmap(bitmap);
        sendView.setDeleteBtnHidden(false);

        sendView.getAttachIcon().setBackground(null);

        updateConfirmBtnStatus();

        filePath = imagePath;
    }

    /**
     * Single-image gallery picker, request code 2; onActivityResult uses only the first path
     * returned.
     */
    private void openImagePicker() {
        final Intent intent = ImagePicker.buildPickIntent(this, ResourceUtil.getString(R.string.b7a), null, 1, false, 0);
        intent.putExtra("extra_key_has_camera", false);
        intent.putExtra("extra_key_has_mark", false);
        intent.putExtra("extra_key_no_network_tips", ResourceUtil.getString(R.string.c2x));

        startActivityForResult(intent, 2);
    }

    /**
     * Request code 3; the result extras carry title, description, image and URL strings.
     */
    private void openWebLinkPicker() {
        CustomerServiceGroupSendCreateWebActivity.startForResult(this, 3, new CustomerServiceGroupSendCreateWebActivity.Param());
    }

    /**
     * Request code 4; the result carries an AppDataItem under "extra_key_group_send_result".
     */
    private void openAppPicker() {
        final EnterpriseExternalAppSelectActivity_Param param = new EnterpriseExternalAppSelectActivity_Param();
        param.selectMode = 2;
        IEnterprise.get().start_EnterpriseExternalAppSelectActivity(this, 4, param);

    }

    /**
     * Opens a preview that matches the current attachment: the full image, the link in a web view,
     * the app card, or the carried-over chat message.
     */
    private void onAttachClicked() {
        if (sendType == 2) {
            IMsg.get().startActivityByImagePath(filePath, "", false);
        } else if (sendType == 3) {
            JsWebLauncher.startWebActivityDefault(this, "", linkData.url);
        } else if (sendType == 4) {
            previewLinkMessage(this, appDataItem.getLinkMessage());
        } else if (sendType == 5) {
            previewMessage(this, currentMessageItem);
        }
    }

    /**
     * Reopens the picker on the current schedule. Clearing calendarShown afterwards means
     * dismissing this picker leaves the time switch selected.
     */
    void onTimeViewClicked(View view) {
        showTimePicker();
        calendarShown = false;
    }

    /**
     * In edit mode, the screen closes directly only when nothing was touched and the text equals
     * originalContent. In other modes it closes directly when both text and attachment are empty,
     * or when the screen came from a preset link or app card (modes 2 and 4); otherwise it asks
     * first.
     */
    private void doFinish() {

        ResourceUtil.hideSoftInput(sendView.getContentEdit());
        if (param.sendMode == 5) {
            if (!contentChanged && StringUtil.isEqual(originalContent, sendView.getContentEdit().getText().toString())) {
                finish();
            } else {
                showExitConfirmDialog();
            }
        } else {
            boolean hasNoDraft = StringUtil.isBlank(sendView.getContentEdit().getText().toString());
            boolean hasNoAttach = sendType == 1;
            boolean navigated = param.sendMode == 2 || param.sendMode == 4;
            if ((hasNoDraft && hasNoAttach) || navigated) {
                finish();
            } else {
                showExitConfirmDialog();
            }
        }
    }

    /**
     * Uses a different prompt in edit mode; only the positive button closes the screen.
     */
    private void showExitConfirmDialog() {

        String title;
        if (param.sendMode == 5) {
            title = ResourceUtil.getString(R.string.b8r);
        } else {
            title = ResourceUtil.getString(R.string.b8q);
        }

        DialogUtil.showConfirmDialog(this, null, title, ResourceUtil.getString(R.string.b7a), ResourceUtil.getString(R.string.b97), new DialogInterface.OnClickListener() {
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

    /**
     * Asks for confirmation, then cancels the existing send through cancelMassSend.
     */
    private void showCancelSendDialog() {
        DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(R.string.b8o), ResourceUtil.getString(R.string.b8f), ResourceUtil.getString(R.string.b6b), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    cancelMassSend();
                }
            }
        });
    }

    /**
     * onDateSelected moves the picker to mode 1 after a date is chosen. onDateConfirmed keeps the
     * dialog open, with a toast, while the time is out of range, and otherwise stores it. Button
     * type 0 dismisses and type 2 confirms.
     */
    private void initDatePicker() {
        datePicker = new DatePickerDialog(this, new DatePickerViewGroup.OnDatePickListener() {
            @Override
            public void onDateSelected(int what, int year, int month, Calendar calendar) {
                datePicker.setPickerMode(1);
            }

            @Override
            public void onMonthSelected(int which, int what, Calendar calendar) {
            }

            @Override
            public void onDateConfirmed(Calendar calendar) {
                long time = calendar.getTimeInMillis();
                if (isTimeOutOfRange(time, true)) {
                    return;
                }
                datePicker.dismiss();
                setScheduledTime(time);
            }

            @Override
            public void onPickerDismissed(Calendar calendar) {
                // Only a picker opened by the time switch turns the switch back off when
                // dismissed; a confirmed time does not reset scheduledTime here.
                if (calendarShown) {
                    timeSwitch.setSelected(false);
                }
            }
        }, new PopupFrame.OnButtonClickListener() {
            @Override
            public void onButtonClick(int buttonType) {
                if (buttonType == 0) {
                    datePicker.dismiss();
                } else if (buttonType == 2) {
                    datePicker.doConfirm();
                }
            }
        });
    }

    /**
     * A null param counts as enterprise mode; otherwise param.type 1 means enterprise mode.
     */
    private boolean isEnterpriseMode() {
        if (param == null) {
            return true;
        }

        return param.type == 1;
    }

    /**
     * Wires listeners and sizes views. It must run after bindView and after initData has created
     * mTextWatcher, and it calls resetAttachView, so attachments are set up only afterwards in
     * initView.
     */
    protected void initUI() {
        selectCustomerView.setLeftText(ResourceUtil.getString(R.string.bza));
        String rightText = ResourceUtil.getString(R.string.bwp);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            rightText = ResourceUtil.getString(R.string.drh);
        }
        selectCustomerView.setRightTextHint(rightText);
        selectCustomerView.setListener(new CustomerServiceSelectCustomerView.SelectListener() {
            @Override
            public void onRootClick() {
                contentChanged = true;
                onCustomerSelectChanged();
            }

            @Override
            public void onRightTextClick() {
                contentChanged = true;
                onCustomerSelectChanged();
            }
        });

        selectCustomerView.setArrowVisible(true);

        sendView.setListener(new CustomerServiceCreateGroupSendMsgView.ActionListener() {
            @Override
            public void onAttachLayoutClick() {
                // With no attachment, a tap opens the type chooser; with one, it opens a preview,
                // except in mode 4, where the preset app card is not previewed.
                if (sendType == 1) {
                    showInputTypeDialog();
                    contentChanged = true;
                } else {
                    if (param.sendMode != 4) {
                        onAttachClicked();
                    }
                }
            }

            @Override
            public void onDeleteClick() {
                if (isEnterpriseMode()) {
                    SS.reportCount(SS.EmCountReportItem.DELETE_NON_TEXT, 1);
                } else {
                    SS.reportCount(SS.EmCountReportItem.DELETE_NON_TEXT_PRIVY_GM, 1);
                }

                // Dropping currentMessageItem also stops doConfirm from substituting its message.
                currentMessageItem = null;
                contentChanged = true;
                resetAttachView();
            }
        });
        sendView.getContentEdit().addTextChangedListener(mTextWatcher);
        sendView.getContentEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEnterpriseMode()) {
                    SS.reportCount(SS.EmCountReportItem.INPUT_TEXT, 1);
                } else {
                    SS.reportCount(SS.EmCountReportItem.INPUT_TEXT_PRIVY_GM, 1);
                }
            }
        });
        sendView.getContentEdit().setCursorVisible(false);
        sendView.getContentEdit().setOnTouchListener((view, event) -> contentTouch(view, event));

        // 设置 mContentEditText 高度
        int screenH = ResourceUtil.getScreenHeight();
        int bottomMenuH = UIUtils.getNavigationBarHeight(this);
        int topStatusH = ResourceUtil.getTopStatusHeight(this);
        int topBarH = ResourceUtil.getDimensionPixelSize(R.dimen.m7);
        int margin1 = ResourceUtil.getDimensionPixelSize(R.dimen.h5);
        int margin2 = ResourceUtil.getDimensionPixelSize(R.dimen.h3);
        int margin3 = ResourceUtil.getDimensionPixelSize(R.dimen.h4);

        // The maximum editor height is the screen height minus navigation bar, status bar, top bar
        // and the listed margins and fixed areas. The extra attachment block is subtracted only in
        // enterprise mode, and the attachment height matches the compact or tall layout of that
        // mode.
        int attachLayoutH = 0;
        if (isEnterpriseMode()) {
            attachLayoutH = ResourceUtil.getDimensionPixelSize(R.dimen.h7) + ResourceUtil.dip2px(32);
        }

        int margin4 = ResourceUtil.getDimensionPixelSize(R.dimen.h6);
        int margin5 = ResourceUtil.getDimensionPixelSize(R.dimen.h0);
        int margin6 = ResourceUtil.getDimensionPixelSize(R.dimen.gz);
        int attachIconH = ResourceUtil.getDimensionPixelSize(isEnterpriseMode() ? R.dimen.lz : R.dimen.fg);
        int margin7 = ResourceUtil.getDimensionPixelSize(R.dimen.h5);
        int margin8 = ResourceUtil.getDimensionPixelSize(R.dimen.h8);
        int triangleH = ResourceUtil.dip2px(32);
        int padding = ResourceUtil.dip2px(32);

        int maxHeight = screenH -
                bottomMenuH -
                topStatusH -
                topBarH -
                margin1 -
                margin2 -
                margin3 -
                attachLayoutH -
                margin4 -
                margin5 -
                margin6 -
                attachIconH -
                margin7 -
                margin8 -
                triangleH -
                padding * 2;

        sendView.getContentEdit().setMaxHeight(maxHeight);

        resetAttachView();

        sendButton.setText(ResourceUtil.getString(R.string.amb));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A scheduled time that has become past or too far ahead since it was chosen
                // blocks the send with a toast.
                if (isTimedSend()) {
                    if (isTimeOutOfRange(scheduledTime, true)) {
                        return;
                    }
                }

                onConfirm();
            }
        });
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiInputLayout.toggleEmojiInput();
                ResourceUtil.hideSoftInput(sendView.getContentEdit());
            }
        });

        emojiInputLayout.setInputText(sendView.getContentEdit());
        emojiInputLayout.setKeyBordListener(new EmojiInputLayout.KeyboardListener() {
            @Override
            public void onSoftInputStateChange(boolean isOpen) {
                Logger.d(TAG, "onSoftInputStateChange: ", isOpen);
                softInputShown = isOpen;
                updateContentPadding();
            }

            @Override
            public void onEmojiInputStateChange(boolean isOpen) {
                Logger.d(TAG, "onEmojiInputStateChange: ", isOpen);
                emojiInputShown = isOpen;
                updateContentPadding();
            }
        });

        // The time row starts hidden; making it visible is left to subclasses through the
        // protected timeLayout.
        ViewUtils.setVisible(timeLayout, false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the switch first, then reads the new state: on opens the picker in switch
                // mode, and off clears the schedule.
                timeSwitch.setSelected(!timeSwitch.isSelected());
                if (timeSwitch.isSelected()) {
                    calendarShown = true;
                    showTimePicker();
                } else {
                    resetTimeSelection();
                }
            }
        };
        ViewUtils.setVisible(cancelButton, false);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelSendDialog();
            }
        });
        timeSwitch.setOnClickListener(listener);
        timeLabel.setOnClickListener(listener);
        ViewUtils.expandTouchArea(timeSwitch, ResourceUtil.dip2px(10));
    }

    /**
     * Returns the raw "select_range" bytes, or null when the intent or the extra is missing.
     */
    protected byte[] getSelectRange(Intent intent) {
        byte[] bytes = null;
        if (intent != null) {
            bytes = intent.getByteArrayExtra("select_range");
        }
        return bytes;
    }

    /**
     * Needs both the switch on and a confirmed time: turning the switch on and dismissing the
     * picker without a date leaves scheduledTime at 0, so the send is immediate.
     */
    protected boolean isTimedSend() {
        return timeSwitch.isSelected() && scheduledTime > 0;
    }

    protected abstract void refreshSelectView();

    protected abstract void onCustomerSelectChanged();

    /**
     * Subclasses may override this. The base check counts only the customers list, not
     * isAllCustomers.
     */
    protected boolean hasCustomers() {
        return customers.size() > 0;
    }

    protected abstract void onTopBarExtraClicked();

    /**
     * Iterates a copy of the customers list, so later changes to that list do not affect the loop.
     */
    public final ArrayList<CustomerManageDefine_Key> getCustomerKeys() {
        ArrayList<CustomerManageDefine_Key> customerKeys = new ArrayList<CustomerManageDefine_Key>();
        List<CustomerManageDefine_Customer> tmpList = (List<CustomerManageDefine_Customer>) ResourceUtil.copyList(customers);
        for (CustomerManageDefine_Customer customer : tmpList) {
            customerKeys.add(customer.getKey());
        }

        return customerKeys;
    }

    /**
     * All views are found by id here; initData and initUI dereference sendView and the other
     * fields, so this binding has to come first.
     */
    @Override
    public void bindView() {
        super.bindView();

        emojiInputLayout = (EmojiInputLayout) findViewById(R.id.bvw);
        topBar = (TopBarView) findViewById(R.id.cfx);
        selectCustomerView = (CustomerServiceSelectCustomerView) findViewById(R.id.bub);
        sendView = (CustomerServiceCreateGroupSendMsgView) findViewById(R.id.bsq);
        sendButton = (TextView) findViewById(R.id.brn);
        hintView = (TextView) findViewById(R.id.ce3);
        emojiButton = (TextView) findViewById(R.id.bmg);
        bottomBar = (ViewGroup) findViewById(R.id.bqn);
        labelText = (TextView) findViewById(R.id.bud);
        timeLayout = (LinearLayout) findViewById(R.id.bty);
        timeSwitch = (ImageView) findViewById(R.id.bnd);
        timeLabel = (TextView) findViewById(R.id.cdj);
        timeText = (TextView) findViewById(R.id.cd9);
        mEmptyView = (EmptyViewStub) findViewById(R.id.b_w);
        cancelButton = (TextView) findViewById(R.id.bqh);

        mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_7);
    }

    /**
     * Stops with a toast when offline, records statistics, hides the keyboard and shows progress.
     * Every failure path in sendGroupMessage or the upload dismisses that progress dialog, as does
     * this result handler.
     */
    protected final void doConfirm() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showById(R.string.boa, 0);

            return;
        }

        if (isEnterpriseMode()) {
            SS.reportCount(SS.EmCountReportItem.NOTIFY_CORP_GM, 1);
        } else {
            SS.reportCount(SS.EmCountReportItem.CLICK_SEND_PRIVY_GM, 1);
        }

        if (param.sendMode == 2) {
            SS.reportCount(SS.EmCountReportItem.SUCCESS_SEND_IN_H5, 1);
        }

        ResourceUtil.hideSoftInput(sendView.getContentEdit());

        showProgress("");
        sendGroupMessage(new SubmitCallback() {
            @Override
            public void submit(WwCustomer.CreateGroupMsgReq req, Message msg) {
                Logger.v(TAG, "doConfirm", req);
                // a forwarded text item is cleared after it was put into the editor
                if (currentMessageItem != null) {
                    msg = currentMessageItem.getMessage();
                }
                CustomerServiceManager.createGroupMsg(req, msg, new ICommonStringLongCallback() {
                    @Override
                    public void onResult(int code, String errMsg, long seqno) {
                        dismissProgress();
                        Logger.v(TAG, "doConfirm onResult", code, errMsg, seqno);
                        // Success shows a toast, sets RESULT_OK and closes; in edit mode it also
                        // publishes "topic_has_change_group_send_msg" with the returned seqno. A
                        // non-empty server message takes priority over the specific codes below.
                        if (code == 0) {

                            if (param.sendMode == 5) {
                                ResourceUtil.getEventCenter().publish("topic_has_change_group_send_msg", 0, 0, 0, seqno);
                                ToastUtil.showSuccess(ResourceUtil.getString(R.string.c0u));
                            } else {
                                String tip;
                                if (isEnterpriseMode()) {
                                    tip = ResourceUtil.getString(R.string.buc);
                                } else {
                                    tip = ResourceUtil.getString(R.string.bud);
                                }
                                ToastUtil.showSuccess(tip);
                            }

                            setResult(RESULT_OK);

                            finish();
                        } else if (!StringUtil.isEmpty(errMsg)) {
                            ToastUtil.show(errMsg, 0);
                        } else if (code == 7701) {
                            ToastUtil.show(ResourceUtil.getString(R.string.bzk), 0);

                            finish();
                        } else if (7702 == code) {
                            DialogUtil.showMessageDialog(CustomerServiceCreateGroupSendMsgActivity.this, null, ResourceUtil.getString(R.string.bzl), ResourceUtil.getString(R.string.b7a), null, null);
                        } else if (code == 7704) {
                            String showMsg = ResourceUtil.getString(R.string.b9q);
                            if (!StringUtil.isEmpty(errMsg))
                                showMsg = errMsg;
                            ToastUtil.show(showMsg, 0);
                            finish();
                        } else {
                            ToastUtil.show(ResourceUtil.getString(R.string.be4), 0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads param and starts an empty customer list. The text watcher needs sendView to be bound
     * already and refreshes the send button after each change.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            param = getIntent().getParcelableExtra("param");
        }
        customers = new ArrayList<CustomerManageDefine_Customer>();

        mTextWatcher = new AfterTextWatcher(4000, sendView.getContentEdit()) {
            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmBtnStatus();
            }
        };

        // For forwarding: more than one item is merged into a single forward message and wrapped
        // as a temporary item, and a failure there leaves currentMessageItem null. A single item
        // is used as it is.
        if (param.sendMode == 3) {
            List itemList = IMsg.get().getForwardMessageItemList();
            if (ResourceUtil.sizeOf(itemList) > 1) {
                Message m = IMsg.get().buildForwardMessageItem(itemList, "", true, false);
                try {
                    currentMessageItem = IMsg.get().buildTemp(null, m.getInfo());
                } catch (Exception e) {
                }
            } else {
                currentMessageItem = (MessageItem) itemList.get(0);
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.aan);
        return null;
    }

    /**
     * The order matters: initUI resets the attachment to text mode before the mode-specific
     * preload sets one. The date picker is created last, so showTimePicker does nothing before
     * this point.
     */
    @Override
    public void initView() {
        super.initView();

        initTopBar();

        initUI();

        if (param.sendMode == 2) {
            initLinkFromMessage();
        }

        if (param.sendMode == 3) {
            initFromMessageItem();
        }

        if (param.sendMode == 4) {
            initAppFromMessage();
        }

        if (param.sendMode == 5) {
            initFromSendItem();
        }

        updateConfirmBtnStatus();
        initDatePicker();
    }

    /**
     * Button 1 goes through doFinish, so a draft triggers the exit prompt; button 16 is handled by
     * the subclass.
     */
    protected void initTopBar() {
        topBar.setButton(1, R.drawable.c01, 0);
        topBar.setButton(16, R.drawable.c0a, 0);
        topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch (buttonId) {
                    case 1:
                        doFinish();
                        break;
                    case 16:
                        onTopBarExtraClicked();
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.v(TAG, requestCode, resultCode);

        // Request codes: 1 camera, 2 gallery, 3 web link page, 4 app selector, 5 recipient range
        // passed to the subclass. A cancelled result leaves the current attachment unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String imagePath = IMsg.get().parsePhotoUrlFromIntent_CustomCameraActivity(data);
                    setImagePath(imagePath);
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                    List<String> list = ImagePicker.obtainSelectedImagePathList(data);
                    // An empty selection is ignored; only the first path is used.
                    if (list.size() != 0) {
                        final String imagePath = list.get(0);
                        setImagePath(imagePath);
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK && data != null) {
                    String title = data.getStringExtra("result_extra_title_str").trim();
                    String desc = data.getStringExtra("result_extra_desc_str").trim();
                    String image = data.getStringExtra("result_extra_image_str").trim();
                    String url = data.getStringExtra("result_extra_url_str").trim();

                    LinkData linkData = new LinkData(title, desc, image, url);
                    setLinkData(linkData, false);
                }
                break;
            case 4:
                if (resultCode == RESULT_OK && data != null) {
                    CustomerServiceCreateGroupSendMsgActivity_AppDataItem appDataItem = data.getParcelableExtra("extra_key_group_send_result");
                    setAppDataItem(appDataItem, false);
                }
                break;
            // After the subclass stores the range, the send button is refreshed because recipients
            // may have changed.
            case 5:
                if (resultCode != RESULT_OK) {
                    break;
                }
                onRangeSelected(data);
                updateConfirmBtnStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Inline image bytes win over the image URL; when neither loads at once, the placeholder icon
     * is shown until the asynchronous load replaces it. Links preloaded from param keep the delete
     * button hidden.
     */
    private void setLinkData(LinkData linkData, boolean fromParamMessage) {
        sendType = 3;
        this.linkData = linkData;

        sendView.setAttactTitleText(linkData.title, ResourceUtil.getColor(R.color.a67));

        sendView.getAttachIcon().getLayoutParams().height = ResourceUtil.dip2px(40f);
        sendView.getAttachIcon().getLayoutParams().width = ResourceUtil.dip2px(40f);
        sendView.setAttactSubTitleText(linkData.desc);
        sendView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (!ResourceUtil.isEmpty(linkData.imageData)) {
            sendView.getAttachIcon().setImageDrawable(new BitmapDrawable(BitmapUtil.decodeBitmap(linkData.imageData, 290f, null)));
        } else {
            BitmapDrawable bitmapDrawable = ImageLoader2.getInstance().loadBitmapDrawable(linkData.image, null, new ImageLoadCallback() {
                @Override
                public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                    if (drawable != null) {
                        sendView.getAttachIcon().setImageBitmap(drawable.getBitmap());
                    }

                }
            });
            if (bitmapDrawable != null) {
                sendView.getAttachIcon().setImageBitmap(bitmapDrawable.getBitmap());
            } else {
                sendView.getAttachIcon().setImageDrawable(ResourceUtil.getDrawable(R.drawable.sl));
            }
        }

        sendView.setDeleteBtnHidden(fromParamMessage);

        updateConfirmBtnStatus();
    }

    /**
     * The share parcel, when present, supplies title, nickname and icon; otherwise the item's own
     * title, description and image URL are used. An empty subtitle source clears the subtitle.
     */
    private void setAppDataItem(CustomerServiceCreateGroupSendMsgActivity_AppDataItem appDataItem, boolean fromParamMessage) {
        sendType = 4;
        this.appDataItem = appDataItem;

        sendView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);

        sendView.getAttachIcon().getLayoutParams().height = ResourceUtil.dip2px(40f);
        sendView.getAttachIcon().getLayoutParams().width = ResourceUtil.dip2px(40f);
        if (appDataItem.shareParcel != null) {
            sendView.setAttactTitleText(appDataItem.shareParcel.getTitle(), ResourceUtil.getColor(R.color.a67));
            SpannableStringBuilder nickname = null;
            if (appDataItem.shareParcel != null && !StringUtil.isEmpty(appDataItem.shareParcel.getNickname())) {
                nickname = ViewUtils.buildIconText(appDataItem.shareParcel.getNickname(), R.drawable.uf);
                sendView.setAttactSubTitleSpanStr(nickname);
            } else {
                sendView.setAttactSubTitleText("");
            }
            IMsg.get().imageAsyncLoad(sendView.getAttachIcon(), appDataItem.shareParcel.getIconPath(), null);
        } else {
            sendView.setAttactTitleText(appDataItem.title, ResourceUtil.getColor(R.color.a67));
            SpannableStringBuilder desc = null;
            if (!StringUtil.isEmpty(appDataItem.desc)) {
                desc = ViewUtils.buildIconText(appDataItem.desc, R.drawable.uf);
                sendView.setAttactSubTitleSpanStr(desc);
            } else {
                sendView.setAttactSubTitleText("");
            }
            IMsg.get().imageAsyncLoad(sendView.getAttachIcon(), appDataItem.imageUrl, null);
        }
        sendView.setDeleteBtnHidden(fromParamMessage);

        updateConfirmBtnStatus();
    }

    /**
     * Lets the message list's image renderer fill the icon, then switches to the tall layout with
     * empty text.
     */
    private void showMessageAttach(MessageItem messageItem) {
        IMsg.get().setMessageListBaseItemViewImageContent(sendView.getAttachIcon(), messageItem, 0);

        sendView.getAttachLayout().getLayoutParams().height = ResourceUtil.getDimensionPixelSize(R.dimen.fg);
        sendView.getAttachIcon().getLayoutParams().height = ResourceUtil.dip2px(60f);
        sendView.getAttachIcon().getLayoutParams().width = ResourceUtil.dip2px(60f);

        sendView.setDeleteBtnHidden(false);

        sendView.setAttactTitleText("");
        sendView.setAttactSubTitleText("");
    }

    /**
     * If the switch-opened picker is showing, back closes it and turns the switch off; otherwise
     * it behaves like the top-bar back button.
     */
    @Override
    public void onBackClick() {
        if (calendarShown && datePicker.isShow()) {
            timeSwitch.setSelected(false);
            datePicker.dismiss();
        } else {
            doFinish();
        }
    }

    protected void onConfirm() {
        doConfirm();
    }

    /**
     * Enabled when there is non-blank text or an attachment, and the recipient check passes. For
     * example, an image with no customers stays disabled.
     */
    protected void updateConfirmBtnStatus() {
        boolean hasContent = !StringUtil.isBlank(sendView.getContentEdit().getText().toString());
        boolean hasAttachInfo = sendType != 1 || currentMessageItem != null;
        boolean hasCustomers = hasCustomers();

        sendButton.setEnabled((hasContent || hasAttachInfo) && hasCustomers);
    }

    /**
     * Link fields shown in the attachment area and sent by sendGroupMessage. The four-argument
     * constructor leaves imageData null, so setLinkData falls back to loading the image URL.
     */
    public static class LinkData {
        String title = "";
        String desc = "";
        String image = "";
        String url = "";
        byte[] imageData;

        public LinkData(String title, String desc, String image, String url) {
            this.title = title;
            this.desc = desc;
            this.image = image;
            this.url = url;
        }

        public LinkData(String title, String desc, String image, String url, byte[] data) {
            this.title = title;
            this.desc = desc;
            this.image = image;
            this.url = url;
            this.imageData = data;
        }
    }

    /**
     * Final step of sendGroupMessage; msg is null when there is no attachment to wrap.
     */
    interface SubmitCallback {
        void submit(WwCustomer.CreateGroupMsgReq req, Message msg);
    }

    /**
     * Called once the uploaded image has been wrapped as a message.
     */
    interface MessageCallback {
        void onMessageReady(Message msg);
    }
}
