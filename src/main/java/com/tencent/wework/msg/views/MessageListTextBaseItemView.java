/*
 * Renders a chat text message into a MessageItemTextView and handles taps, links and menu actions
 * on it. setContent picks one rendering. Markdown is used when the first rich-message part has
 * content type 9. Appointment messages get an inline time badge bitmap with click actions.
 * Recognized time ranges become tappable when time recognition is on. Anything else is set as
 * plain text. Link and intent-span clicks flow through openUrl and handleIntentSpan to document
 * previews, web pages, app-store, attendance or customer-service handlers. Reminders come from the
 * remind menu or RemindPopup into createRemind. setExtraState shows the appointment status stub
 * and registers for the event-center topics that onTPFEvent consumes.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.primitives.Ints;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.enterprise.api.AttachmentCreateCalendarActivity_Param;
import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params;
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.api.ToDoCreateFragment_ToDoCreateParam;
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.foundation.callback.IAddMessageAlertCallback;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.tcntdoc.api.ITcntDoc;
import com.tencent.wework.voip.api.IVoip;
import com.tencent.wework.wedoc.api.IWeDoc;
import com.tencent.wework.wedoc.model.api.OnUrlReady;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DrawableImageSpan;
import unnamed.DateFormatter;
import unnamed.RemindPopup;
import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.NicknameUtil;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListDialog;
import unnamed.CalendarDetailOperationCallback;
import unnamed.TimeParseResult;
import unnamed.AttendanceDate;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.InnerCustomerServiceManager;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.BusinessUtils;
import unnamed.MessageItemImpl;
import unnamed.RestrictedMessageItem;
import unnamed.SpanUtils;
import unnamed.KefuUrlHandler;
import unnamed.IntentSpanListener;
import unnamed.LinkTouchMovementMethod;
import unnamed.ActivityLinkHandler;
import unnamed.ColorButtonSpan;
import unnamed.UrlClickListener;
import unnamed.ActionSheetBuilder;

/**
 * The view is its own gesture listener, so a double tap on the text opens the big-text view. It is
 * also its own date-picker listener, popup button listener, event-center listener and intent-span
 * listener, and the constructor and initData hand `this` to the text view and the remind popup.
 * Subclasses supply the concrete layout, which must contain the ids in ViewIds.
 */
public abstract class MessageListTextBaseItemView extends MessageListCommonTranslateItemView implements
        GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener,
        View.OnTouchListener,
        DatePickerViewGroup.OnDatePickListener,
        PopupFrame.OnButtonClickListener,
        TpfEventListener,
        IntentSpanListener {
    /**
     * Null until getMessageContentTV first runs. initData calls that getter, so doCopy and
     * onDoubleTap can read the field directly only after initData.
     */
    private MessageItemTextView messageContentView;
    /**
     * Stays null until getAppointStatusView(true) inflates the ViewStub. After that it holds the
     * inflated view, because the stub cannot be found again once inflated.
     */
    private MessageListAppointStatusItemView appointStatusView;
    /**
     * Created only when the context is an Activity. Otherwise it stays null, and showRemindDialog
     * then does nothing.
     */
    private RemindPopup remindPopup = null;
    /**
     * Any nonzero value counts as an active reminder. It decides whether the remind menu opens the
     * cancel popup and whether onLayout starts the highlight animation.
     */
    private int remindState = 0;
    /**
     * Holds the last text rendered through the rich-message path of setContent. The early return
     * there compares by reference, so an equal but different CharSequence is rendered again.
     */
    private CharSequence content = null;
    /**
     * Given to the markdown renderer in setContent. It returns true so the renderer treats every
     * link click as handled after openUrl runs.
     */
    private UrlClickListener spanUrlListener;

    public MessageListTextBaseItemView(Context context) {
        super(context);
        // The URL listener is built first, so it exists before initData or setContent can need it.
        spanUrlListener = new UrlClickListener() {
            @Override
            public boolean onUrlClick(String url) {
                openUrl(url);
                return true;
            }
        };

        // The popup gets this view for both of its callback parameters. It needs an Activity, so a
        // non-Activity context leaves reminders without a popup.
        if (getContext() instanceof Activity) {
            remindPopup = new RemindPopup((Activity) getContext(),this,this);
        }
    }


    /**
     * The three date-picker callbacks here and below are empty, so picks delivered through them
     * are ignored. Reminder times arrive through onRemindTimeSelected instead.
     */
    @Override
    public void onMonthPicked(int year, int month, Calendar cal) {

    }

    @Override
    public void onTimeSelected(Calendar cal) {

    }

    /**
     * Checks run in a fixed order: ITcntDoc share URLs first, then the getWeDocUtil mail-doc URLs,
     * then the getTnctDocUtil mail-doc URLs, and anything else opens in the in-app web launcher. A
     * URL matching an earlier check never reaches a later one.
     */
    private void openUrl(String url) {
        if (ITcntDoc.get().isTcntUrl(url)) {
            String shareCode = ITcntDoc.get().getTcntUrlShareCode(url);
            // A share URL whose share code comes back empty is dropped silently, and nothing
            // opens.
            if (!StringUtil.isEmpty(shareCode)) {
                IWeb.get().startTcntDocPreviewActivity(ResourceUtil.appContext, shareCode, 0L);
            }
        } else if (IWeDoc.get().getWeDocUtil().isMailDocUrl(url)) {
            // The start time is recorded before the login refresh. The preview opens only inside
            // onReady, with the refreshed document URL rather than the original one.
            IWeDoc.get().setStartTime(System.currentTimeMillis());
            IWeDoc.get().getWeDocUtil().doLoginAndRefreshSt(url, new OnUrlReady() {
                @Override
                public void onReady(String docUrl) {
                    Intent intent = IWeDoc.get().createIntentForMailDoc_DocPreviewActivity(ResourceUtil.appContext, docUrl, conversationLocalId);
                    IWeDoc.get().startDocPreviewActivity(intent, getActivity());
                }
            });
        } else if (IWeDoc.get().getTnctDocUtil().isMailDocUrl(url)) {
            IWeDoc.get().setStartTime(System.currentTimeMillis());
            IWeDoc.get().getTnctDocUtil().doLoginAndRefreshSt(url, new OnUrlReady() {
                @Override
                public void onReady(String docUrl) {
                    Intent intent = IWeDoc.get().createIntentForMailDoc_TcntDocPreviewActivity(ResourceUtil.appContext, docUrl, conversationLocalId);
                    IWeDoc.get().startTcntDocPreviewActivity(intent, getActivity());
                }
            });
        } else {
            JsWebLauncher.WebLaunchParam startParam = new JsWebLauncher.WebLaunchParam();
            // With openDirectly false the launcher builds an intent instead of opening at once.
            // The sender, remote room id and WeChat-member flag travel with it.
            startParam.openDirectly = false;
            startParam.url = url;
            // Any failure here, such as a missing message or conversation item, is logged and
            // nothing opens.
            try {
                startParam.senderVid = getMessageItem().getSenderVid();
                startParam.roomId = getMessageItem().getMessageID().getConversationRemoteId();
                startParam.isWxRoom = getConversationItem().hasWechatMember();
                Intent intent = JsWebLauncher.buildWebIntent(getContext(), startParam);
                ResourceUtil.startActivity(getContext(), intent);
            } catch (Throwable t) {
                Logger.d("MessageListTextBaseItemView", "openUrl", t);
            }
        }
    }

    @Override
    public void onDatePicked(int year, int month, int day, Calendar cal) {

    }

    @Override
    protected boolean onItemLongClick() {
        SS.reportCount(SS.EmCountReportItem.TRANSLATE_MESSAGE_MENU_SHOW, 1);
        return super.onItemLongClick();
    }

    @Override
    protected void onFavorite() {
        final MessageItem messageItem = getMessageItem();
        if (messageItem != null) {
            if (messageItem.getContentType() == 37) {
                reportCollectClick();
            } else {
                collectMessage();
            }
        }
    }

    @Override
    protected void reportCollectClick() {
        super.reportCollectClick();

        if (getMessageItem() != null) {
            ICollectionFile.get().addSingleFavoriteItemAsTextMessage((Activity) getContext(), conversationLocalId, StringUtil.toSafeString(getMessageItem().getMessageFileStDocId()));
        }

    }

    /**
     * Draws the appointment time badge off-screen. It inflates the layout, fills in the time text
     * and renders only the background RelativeLayout into an ARGB_8888 bitmap sized to that
     * layout. The bitmap needs a nonzero width and height, because Bitmap.createBitmap throws
     * IllegalArgumentException otherwise.
     */
    private BitmapDrawable createTimeDrawable(MessageItemImpl messageItem, boolean isSelf, int timeLayoutId, String timeInfoText) {
        Logger.d("xiechenhui", "getTimeDrawable");
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) ResourceUtil.appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        View view = LayoutInflater.from(ResourceUtil.appContext).inflate(timeLayoutId, null, false);
        TextView tvTimeInfo = (TextView) view.findViewById(2131296871);
        tvTimeInfo.setText(timeInfoText);
        ImageView imageView = (ImageView) view.findViewById(2131296873);
        // The icon is set only when setVisible reports it visible, which isSelf requests, so
        // badges on other people's messages carry no icon.
        if (ViewUtils.setVisible(imageView, isSelf)) {
            // One icon marks an appointment with no schedule id and no positive meeting id. The
            // other marks one already linked to a calendar event or a meeting.
            if (TextUtils.isEmpty(messageItem.getScheduleId()) && messageItem.getMeetingId() <= 0) {
                imageView.setImageResource(2131231049);
            } else {
                imageView.setImageResource(2131231050);
            }
        }
        RelativeLayout rlBg = (RelativeLayout) view.findViewById(2131296872);
        // The view is laid out at screen size, measured at exactly screen width and at most screen
        // height, then laid out again at its measured size. Without these steps rlBg would report
        // a width and height of zero.
        view.layout(0, 0, width, height);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        int bitmapWidth = rlBg.getWidth();
        int bitmapHeight = rlBg.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Relaying rlBg at the origin makes it draw from the bitmap's top-left corner, whatever
        // its offset inside the inflated parent.
        rlBg.layout(0, 0, bitmapWidth, bitmapHeight);
        rlBg.draw(canvas);

        return new BitmapDrawable(bitmap);
    }

    private void handleCalendarAdd(long startTs, long endTs) {
        Logger.d("handleCalendarAdd", new StringBuilder().append(startTs).append("----").append(endTs).append("----").append(System.currentTimeMillis()).toString());
        try {
            ToDoCreateFragment_ToDoCreateParam.ConvType type;
            String conversationName = ConversationManager.getInstance().getConversation(conversationLocalId).getName();
            if (ConversationManager.getInstance().getConversation(conversationLocalId).getConversationType() == 1)
                type = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Room;
            else
                type = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Single;
            CalendarCreateActivity_Params params = new CalendarCreateActivity_Params();
            params.switchPage = "calendar_create_page";
            params.fragmentParams = new CalendarCreateFragment_Params(null, false, startTs, endTs, false, "", 11);
            if (getMessageItem() != null && getMessageItem().getMessageID() != null) {
                params.todoParams = new ToDoCreateFragment_ToDoCreateParam(
                        "",
                        getMessageItem().getMessageID().getRemoteId(),
                        null,
                        getMessageItem().getMessageID().getConversationLocalId(),
                        -1L,
                        false,
                        conversationName,
                        type,
                        false);
            }

            IEnterprise.get().start_CalendarCreateActivity(getContext(), params);
        } catch (Throwable t) {
        }

    }

    /**
     * Unlike handleCalendarAdd, this takes seconds, because its caller divides by 1000. For
     * example, 1700000000000 ms arrives as 1700000000, and -1 still means there is no end time.
     */
    private void handleMeetingAdd(long startTs,
                                  long endTs) {
        Logger.d("handleMeetingAdd", new StringBuilder().append(startTs).append("----").append(endTs).append("----").append(System.currentTimeMillis()).toString());
        try {

            Intent intent = IVoip.get().obtainIntent_MsgTimeRecognizeMeetingCreateActivity(getActivity(), conversationLocalId, startTs, endTs);
            ResourceUtil.startActivityFromApp(intent);
        } catch (Throwable e) {
            Logger.error("MessageListTextBaseItemView", "handleOpenMetting", e.getMessage());
        }

    }

    private void showRemindMenu() {
        // The menu ids 1 to 4 are built before the active check. When a reminder is already active
        // the list goes unused and the popup opens in cancel mode instead.
        List<ListItem> menuItems = new ArrayList<>();
        menuItems.add(new ListItem(ResourceUtil.getString(2131831636), 1));
        menuItems.add(new ListItem(ResourceUtil.getString(2131831638), 2));
        menuItems.add(new ListItem(ResourceUtil.getString(2131831639), 3));
        menuItems.add(new ListItem(ResourceUtil.getString(2131831637), 4));

        if (isRemindActive()) {
            showRemindDialog(true);
        } else {
            SS.reportEvent(78502618, "remind_right_mouse", 1);
            DialogUtil.showMenuDialog(getContext(), null, menuItems, new ListDialog.ListItemClickListener() {
                @Override
                public void onListItemClick(ListItem item) {
                    switch (item.id) {
                        case 1: {
                            // Ids 1 to 3 each read the preset time with the same index from
                            // settings. Id 4 opens the popup to choose a custom time, with
                            // isCancel false.
                            long ts = ISetting.get().getRemindConfigActionTimeInMillis(1);
                            createRemind(ts);
                            break;
                        }
                        case 2: {
                            long ts = ISetting.get().getRemindConfigActionTimeInMillis(2);
                            createRemind(ts);
                            break;
                        }
                        case 3: {
                            long ts = ISetting.get().getRemindConfigActionTimeInMillis(3);
                            createRemind(ts);
                            break;
                        }
                        case 4: {
                            showRemindDialog(false);
                            break;
                        }
                    }
                }
            });

        }
    }

    /**
     * Builds the calendar-create parameters from the appointment message. getStartTime is in
     * seconds and is scaled to milliseconds, so 1700000000 becomes 1700000000000. The vids are
     * only logged. Any failure, including a null appointment message, is logged and aborts the
     * launch.
     */
    private void handleOpenCalendar(MessageItemImpl messageItemImpl) {
        try {
            AttachmentCreateCalendarActivity_Param param = new AttachmentCreateCalendarActivity_Param();
            param.conversationId = this.conversationLocalId;
            param.conversationRemoteId = this.conversationRemoteId;
            param.vids = messageItemImpl.getVids();
            param.conversationType = this.contentType;
            if (messageItemImpl.getMessageID() != null) {
                param.messageRemoteId = messageItemImpl.getMessageID().getRemoteId();
            }
            param.conversationType = this.contentType;
            param.startTime = messageItemImpl.getStartTime() * 1000;
            param.appointId = StringUtil.bytesToString(messageItemImpl.getAppointmentMsg().appointId);
            long[] arr$ = param.vids;
            int len$ = arr$.length;
            for (int i$ = 0; i$ < len$; i$++) {
                long vid = arr$[i$];
                Logger.d("xiechenhui","vid:"+vid);
            }
            Logger.d("xiechenhui","conversationId:"+param.conversationId+",appointId:"+param.appointId);
            Intent intent = IEnterprise.get().obtainIntent_AppointmentCalendarCreateActivity(param, getActivity());
            ResourceUtil.startActivity(getActivity(), intent);
            SS.KeyReporter.report("booktime_newevent");
        } catch (Throwable e) {
            Logger.error("MessageListTextBaseItemView", "handleOpenCalendar", e.getMessage());
        }

    }

    public void onRemindTimeSelected(Calendar cal) {
        // The chosen Calendar becomes epoch milliseconds, the same unit as the preset times from
        // the remind menu.
        long remindTs = cal.getTimeInMillis();
        createRemind(remindTs);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        // External and app conversations get a fixed auto-link mask and fixed link colors with
        // font size 13. Other conversations add the message's own mask to whatever mask the text
        // view already has.
        super.bindConversationItem(conversationItem, messageItem);

        if (conversationItem != null
                && (conversationItem.isExternalConversation() || conversationItem.isAppConversation())) {
            getMessageContentTV().setAutoLinkMaskCompat(256);
            getMessageContentTV().setLinkColor(ResourceUtil.getColor(2131101395), ResourceUtil.getColor(2131101677));
            getMessageContentTV().setLinkFontSize(13);
        } else {
            setAutoLinkMask(messageItem.getAutoLinkMask());
        }

        // The content is rendered last, so the link settings above are in place before setContent
        // lays out spans.
        setContent(messageItem.getContent());
    }

    @Override
    public boolean handleIntentSpan(Intent intent, String spanStr) {

        // 客服跳转. 蓝色超链接. 日程超链接
        boolean handled = false;
        try {
            // The extra link is parsed once up front. It may be null, so each branch that reads it
            // checks for null first.
            WwRichmessage.ExtraMessageLink link = MessageItem.parseExtraMessageLink(getMessageItem().getNativeMessage());
            if (getMessageItem().getAdminMessageType() == 110) {
                IAppStore.get().openOrder(getContext(), getMessageItem().getAdminOrderId(), getMessageItem().getAdminAppId(), null, -1);

                return true;
            } else if (getMessageItem().getAdminMessageType() == 111) {
                IEnterprise.get().startEnterpriseThirdPartyAppManagerDetailActivity((Activity) getContext(), getMessageItem().getAdminAppId(), getMessageItem().getAdminAppId(), 0);

                return true;
            } else if (getMessageItem().getAdminMessageType() == 112) {
                IAppStore.get().openVerifyRecord((Activity) getContext(), getMessageItem().getAdminAppId(), -1);

                return true;
            } else if (link != null && StringUtil.isEqual(link.src, "clouddisk")) {
                return true;
            } else if (InnerCustomerServiceManager.isInnerCustomerServiceId(senderId)
                    || InnerCustomerServiceManager.isCustomerService(senderId)) {
                //包含是单聊内的客服
                handled = InnerCustomerServiceManager.handleIntent(intent, getConversationItem().getRemoteId(), senderId);

                // When the customer-service handler declines, the intent URL is checked for the
                // wwkefu scheme and then for a web URL. If neither matches, handled stays false
                // and the fallback below runs.
                if (!handled) {
                    //蓝色超链接
                    String url = NicknameUtil.getIntentUrl(intent);

                    if (url.startsWith("wwkefu://")) {
                        KefuUrlHandler.handle(url);
                        return true;
                    }

                    if (ResourceUtil.isWebUrl(url)) {
                        JsWebLauncher.open(getContext(), "", url);
                        return true;
                    }
                }
            } else if (link != null && link.items != null && link.items.length == 1 && link.items[0].checkinRecordDay > 0) {
                //跳转到考勤打卡记录
                int[] dayInfo = DateFormatter.getYearMonthDay(link.items[0].checkinRecordDay * 1000);
                // The record day value is scaled by 1000 before it is split into year, month and
                // day, taken from dayInfo indexes 0, 1 and 2.
                AttendanceDate date = new AttendanceDate();
                date.year = dayInfo[0];
                date.month = dayInfo[1];
                date.day = dayInfo[2];

                getActivity().startActivity(IAttendance.get().obtainIntent_AttendanceRecordActivity(getActivity(), date));
                return true;
            } else if (link != null && link.items != null && link.items.length == 1 && link.items[0].linkType == 8) {
                //跳转到人脸识别
                IAttendance.get().startRecordFaceInfo(getActivity(), IAccount.get().getVid(), true, null);
                return true;
            }
        } catch (Throwable t) {
            // An exception leaves handled as it was, so the fallback can still run.
            Logger.error("MessageListTextBaseItemView", "handleMessageIntentSpanClicked", t);
        }

        if (!handled) {
            // Runs only when no branch above consumed the click.
            handled = MessageListAdminItilRedEnvelopIncomingItemView.handleWebUrl(getContext(), intent, spanStr);
        }

        return handled;
    }

    /**
     * Adds bits to the text view's current mask rather than replacing it. It does nothing when the
     * view is unavailable.
     */
    public void setAutoLinkMask(int mask) {
        if (ViewUtils.isViewAvailable(getMessageContentTV())) {
            getMessageContentTV().addAutoLinkMask(mask);
        }
    }

    protected final boolean isRemindActive() {

        return (remindState != 0);
    }

    /**
     * With long press disabled, this detector never calls onLongPress. Double taps are reported
     * through the separate double-tap listener.
     */
    public static GestureDetector createGestureDetector(final Context context,
                                                        GestureDetector.OnGestureListener listener,
                                                        GestureDetector.OnDoubleTapListener tapListener) {
        GestureDetector detector = new GestureDetector(context, listener);
        detector.setOnDoubleTapListener(tapListener);
        detector.setIsLongpressEnabled(false);
        return detector;
    }

    @Override
    public int[] getMoreOperationTypes() {
        // Order: the parent's types, then 100, 101, 102, then the optional ones, then 105, 109,
        // 999. With only the calendar enabled, the middle part is 100, 101, 102, 125, 114, 105,
        // 109, 999.
        int[] moreOperationTypes = Ints.concat(new int[][]{
                super.getMoreOperationTypes(),
                {100, 101, 102},
                getOptionalMoreOperationType(),
                {105, 109, 999}
        });
        // Translation adds 108 and the current translate type at the very end.
        if (canTranslate()) {
            return Ints.concat(new int[][]{
                    moreOperationTypes,
                    {108, this.getTranslateOperationType()}
            });
        }
        return moreOperationTypes;
    }

    private int[] getOptionalMoreOperationType() {
        // Both features give 125, 114, 128, calendar alone gives 125, 114, and conference alone
        // gives 114, 128. Type 114 appears whenever either is enabled, and neither gives an empty
        // array.
        if (ISetting.get().calendarEnabled() && ISetting.get().voipConferenceEnable()) {
            return new int[]{125, 114, 128};
        } else if (ISetting.get().calendarEnabled()) {
            return new int[]{125, 114};
        } else if (ISetting.get().voipConferenceEnable()) {
            return new int[]{114, 128};
        } else {
            return new int[]{};
        }
    }

    /**
     * Opens the detail of the linked calendar event. When that screen reports an operation, the
     * conversation's message content is refreshed 500 ms later so the badge and status reflect the
     * change.
     */
    private void handleGoCalendar(MessageItemImpl messageItemImpl) {
        Logger.d("xiechenhui","scheduleId:"+messageItemImpl.getScheduleId());
        Intent intent = IEnterprise.get().obtainIntent_CalendarEventDetailActivity(
                getActivity(), conversationRemoteId, messageItemImpl.getScheduleId(), new CalendarDetailOperationCallback() {

                    @Override
                    public void onOperation(Activity activity) {
                        Log.d("xiechenhui", "handleGoCalendar-ICalendarDetailOperationCallback: ");
                        ThreadUtil.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                MessageManager.getInstance().refreshMessageContent(conversationLocalId);
                            }
                        }, 500);
                    }
                });
        ResourceUtil.startActivity(getActivity(), intent);
    }

    /**
     * Opens meeting creation for the appointment. getStartTime is passed unscaled here, while
     * handleOpenCalendar multiplies it by 1000. Any failure is logged and the launch is skipped.
     */
    private void handleOpenMeeting(MessageItemImpl messageItemImpl) {
        try {

            for (long vid : messageItemImpl.getVids()) {
                Logger.d("xiechenhui","vid:"+vid);
            }
            Logger.d("xiechenhui","startTime:"+messageItemImpl.getStartTime()+",appointId:"+ StringUtil.bytesToString(messageItemImpl.getAppointmentMsg().appointId));

            Intent intent = IVoip.get().obtainIntent_AppointmentMeetingCreateActivity(
                    getActivity(),
                    StringUtil.bytesToString(messageItemImpl.getAppointmentMsg().appointId),
                    messageItemImpl.getStartTime(),
                    conversationLocalId,
                    messageItemImpl.getVids());
            ResourceUtil.startActivityFromApp(intent);

            SS.KeyReporter.report("booktime_newmeeting");
        } catch (Throwable e) {
            Logger.error("MessageListTextBaseItemView", "handleOpenMetting", e.getMessage());
        }

    }

    /**
     * remindTs is epoch milliseconds. The message is looked up again by its local ids instead of
     * reusing the bound item, and no alert is added if it or its conversation is gone.
     */
    private void createRemind(long remindTs) {
        MessageItem item = MessageManager.getInstance().findMessageItem(conversationLocalId, messageLocalId, messageSubId);
        if (item == null) return;

        MessageItem messageItem = MessageManager.getInstance().findMessageItem(conversationLocalId, messageLocalId, messageSubId);
        if (messageItem != null) {
            ConversationItem conversationItem = ConversationManager.getInstance().getConversation(messageItem.getConversationId());
            if (conversationItem != null) {
                MessageManager.getInstance().addMessageAlert(
                        conversationItem.getNativeConversation(),
                        messageItem.getNativeMessage(),
                        remindTs,
                        (WwRichmessage.RichMessage) messageItem.getContentObject(),
                        new IAddMessageAlertCallback() {
                            @Override
                            public void onResult(int errorCode) {
                                Logger.d("MessageListTextBaseItemView", "onCreateRemind", errorCode);
                            }
                        });
            }
        }
    }

    /**
     * Goes straight to the meeting detail page using the stored meeting id and detail extra.
     */
    private void handleGoMeeting(MessageItemImpl messageItemImpl) {
        Logger.d("xiechenhui","meetingId:"+messageItemImpl.getMeetingId());

        IVoip.get().jumpToDetailActivity(getActivity(), messageItemImpl.getMeetingId(), messageItemImpl.getMeetingDetailExtra());
    }

    @Override
    protected void doCopy() {
        super.doCopy();
        // Copies the text as displayed. For appointment messages that includes the time prefix and
        // the space after it.
        ResourceUtil.copyToClipboard("message_text", messageContentView.getText().toString());
    }

    @Override
    protected void onCopy() {
        super.onCopy();
        doCopy();
        // The super call and doCopy both run before the toast, so the clipboard is filled when it
        // shows.
        ToastUtil.show(2131828129, 1);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Logger.d("MessageListTextBaseItemView", "onDoubleTap");
        // Shows the rendered text, spans included, in the big-text view, and returns true so the
        // double tap is consumed.
        showBigText(getContext(), getMessageItem().getMessageID(), messageContentView.getText());

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void onLongPress(MotionEvent event) {

    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int contextHash, Object data) {
        super.onTPFEvent(topic, event, arg1, contextHash, data);
        if (TextUtils.equals(topic, "event_topic_message_item_operation")) {
            // Events carry the hashCode of the sending context in contextHash, so only item views in the
            // same context react.
            if (getContext().hashCode() != contextHash)
                return;
            switch (event) {
                case 104: {
                    Logger.d("MessageListTextBaseItemView", "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", mRemoteId, data);

                    if (data instanceof MessageID && ((MessageID) data).getRemoteId() == mRemoteId) {
                        startHighlightAnimation(true);
                    }
                }
                break;
            }
        } else if (TextUtils.equals(topic, "event_topic_message_item_voice_appoint_mode_change")) {
            // Code 110 with String data schedules a content refresh 500 ms later, but only when
            // the bound message carries an appointment. Other data types are ignored.
            switch (event) {
                case 110: {
                    Logger.d("MessageListTextBaseItemView", "onTPFEvent", "EVENT_CODE_ADD_SCHEDULE_OR_MEETING");
                    if (data instanceof String) {
                        if (getMessageItem() != null && getMessageItem() instanceof MessageItemImpl &&
                                ((MessageItemImpl) getMessageItem()).getAppointmentMsg() != null) {
                            ThreadUtil.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    MessageManager.getInstance().refreshMessageContent(conversationLocalId);
                                }
                            }, 500);
                        }
                    }

                }
            }
        }
    }

    /**
     * Created on the first touch and reused after that.
     */
    protected GestureDetector gestureDetector2;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Created lazily so the detector is built with the context the view is attached to.
        if (gestureDetector2 == null) {
            gestureDetector2 = createGestureDetector(getContext(), this, this);
        }
        return gestureDetector2.onTouchEvent(event);
    }

    /**
     * Taps and highlight animations both target the content text view, which resolves it lazily on
     * first use.
     */
    protected View getClickTarget() {
        return getMessageContentTV();
    }

    /**
     * The parent handler runs before the remind menu or cancel popup opens.
     */
    protected void onRemindClick() {
        super.onRemindClick();
        showRemindMenu();
    }

    public void onQuoteClick() {
        super.onQuoteClick();
        SS.reportCount(SS.EmCountReportItem.QUOTE_RIGHT_MOUSE, 1);
    }

    /**
     * Right-click menus are off for messages from the attendance sender, for app conversation
     * 10041 and for restricted message items. Every other case defers to the parent.
     */
    protected boolean isRightMouseEnabled() {
        if (IAttendance.get().isAttendanceMessage(senderId)) {
            //是考勤机器人发出的消息
            return false;
        } else if (ConversationItem.isConvAppItem(conversationType, conversationRemoteId, 10041L)) {
            return false;
        } else if (getMessageItem() instanceof RestrictedMessageItem) {
            return false;
        }
        return super.isRightMouseEnabled();
    }

    @Override
    public void onClick(View view) {
        // Only an avatar tap in app conversation 10041 is redirected to that app's menu activity.
        // All other clicks go to the parent.
        if (view.getId() == MessageListBaseItemView.ViewIds.photoViewId) {
            if (ConversationItem.isConvAppItem(conversationType, conversationRemoteId, 10041L)) {
                CommonAppConvMenuActivity.start((Activity) view.getContext(), 10041L, 100);
            } else {
                super.onClick(view);
            }
        } else {
            super.onClick(view);
        }
    }

    /**
     * Adds the content, appointment status, remind, time and receipt state view ids to the parent
     * id set.
     */
    public interface ViewIds extends MessageListBaseItemView.ViewIds {
        int messageContentViewId = 2131301452;
        int appointStatusViewId = 2131301668;
        int remindViewId = 2131301482;
        int timeViewId = 2131301556;
        /** The receipt state view takes the id of the stub it is inflated from. */
        int receiptStateViewId = 2131305328;
    }

    /**
     * On first call this finds the view, installs this item as its touch listener and fixes its
     * scene type to the conversationLocalId at that moment. Later calls return the cached view, so
     * the scene type is not updated on rebinding.
     */
    public final MessageItemTextView getMessageContentTV() {
        if (messageContentView == null) {
            messageContentView = (MessageItemTextView) findViewById(ViewIds.messageContentViewId);
            messageContentView.setOnTouchListener(this);
            messageContentView.setUserSceneType(new UserSceneType(conversationLocalId));
        }

        return messageContentView;
    }

    protected View getHighlightView() {
        return getMessageContentTV();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        getMessageContentTV().setOnMessageIntentSpanLisener(this);
        getMessageContentTV().setIOnMessageLinkClickListener(new ActivityLinkHandler(getActivity()) {
            @Override
            public void onWebUrlLinkClick(String url) {
                Logger.d("MessageListTextBaseItemView", "onWebUrlLinkClick url: ", url);
                openUrl(url);
            }
        });
    }

    public void setContent(CharSequence text) {
        // Only an identical reference short-circuits. text must be non-null, because toString is
        // called on it below.
        if (content == text) {
            return;
        }

        // Document prefetching happens only when the matching DebugFlags switch is on. It uses the
        // share code parsed from the whole text.
        if (ITcntDoc.get().isTcntUrl(text.toString()) && DebugFlags.prefetchTcntDoc) {
            Logger.d("preFetchDocRealUrl(text item)",  "shareCode: ", ITcntDoc.get().getTcntUrlShareCode(text.toString()));
            ITcntDoc.get().preFetchDocRealUrl(ITcntDoc.get().getTcntUrlShareCode(text.toString()), "");
        }
        if (IWeDoc.get().getWeDocUtil().isMailDocUrl(text.toString()) && DebugFlags.prefetchMailDoc) {
            IWeDoc.get().getWeDocUtil().preFetchDocRealUrl(IWeDoc.get().getWeDocUtil().getMailDocUrlShareCode(text.toString()), "");
        }
        if (IWeDoc.get().getTnctDocUtil().isMailDocUrl(text.toString()) && DebugFlags.prefetchMailDoc) {
            IWeDoc.get().getTnctDocUtil().preFetchDocRealUrl(IWeDoc.get().getTnctDocUtil().getMailDocUrlShareCode(text.toString()), "");
        }
        MessageItem messageItem = getMessageItem();
        // The rich-message path is taken only when the content object is a RichMessage and the
        // text view is available. Otherwise the text is set as is and content is not recorded.
        if (messageItem != null && ViewUtils.isViewAvailable(getMessageContentTV())
                && (messageItem.getContentObject() instanceof WwRichmessage.RichMessage)) {
            WwRichmessage.RichMessage richMessage = (WwRichmessage.RichMessage) messageItem.getContentObject();
            //如果是markdown消息
            if (richMessage != null && richMessage.messages != null
                    && richMessage.messages.length > 0 && richMessage.messages[0].contentType == 9) {
                // The markdown spans route link clicks through spanUrlListener. The auto-link mask
                // is cleared before they are set.
                Spanned spanned = SpanUtils.fromMarkdown(text.toString(), getMessageContentTV(), null, spanUrlListener, null);
                getMessageContentTV().setAutoLinkMaskCompat(0);
                getMessageContentTV().setText(spanned);
            } else {

                if (messageItem instanceof MessageItemImpl && ((MessageItemImpl) messageItem).getAppointmentMsg() != null) {
                    final MessageItemImpl messageItemImpl = (MessageItemImpl) messageItem;
                    final WwMessage.ExtraMakeAppointmentMsg appointmentMsg = messageItemImpl.getAppointmentMsg();
                    // The time text is prefixed, then a space, then the body. The image span
                    // covers just the time characters, so they draw as the badge bitmap. If
                    // strTime has 11 characters, the badge covers 0 to 11, the space sits at 11
                    // and the body starts at 12.
                    String strTime = IEnterprise.get().getAppointmentTimeInfo(appointmentMsg.time);

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(strTime).append(" ").append(text);

                    boolean isSelf = messageItem.getSenderVid() == MK.service(IAccount.class).getCurrentVid();

                    BitmapDrawable bitmapDrawable = createTimeDrawable(messageItemImpl, isSelf, 2131494726, strTime);
                    DrawableImageSpan imageSpan = new DrawableImageSpan(bitmapDrawable,
                            bitmapDrawable.getBitmap().getWidth(), bitmapDrawable.getBitmap().getHeight());
                    spannableStringBuilder.setSpan(imageSpan, 0, strTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Only the sender's own appointment badge is clickable. A schedule id opens
                    // the calendar event, a positive meeting id opens the meeting, and otherwise a
                    // sheet offers event and meeting creation.
                    if (isSelf) {
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (!TextUtils.isEmpty(messageItemImpl.getScheduleId())) {
                                    handleGoCalendar(messageItemImpl);
                                } else if (messageItemImpl.getMeetingId() > 0) {
                                    handleGoMeeting(messageItemImpl);
                                } else {
                                    final ActionSheetBuilder dialogBuilder = new ActionSheetBuilder();
                                    if (ISetting.get().calendarEnabled()) {
                                        dialogBuilder.addItem(ResourceUtil.getString(2131823058), new Runnable() {
                                            @Override
                                            public void run() {
                                                handleOpenCalendar(messageItemImpl);
                                            }
                                        });
                                    }
                                    if (BusinessUtils.isAppAvailable(10085L)) {
                                        dialogBuilder.addItem(ResourceUtil.getString(2131833536), new Runnable() {
                                            @Override
                                            public void run() {
                                                handleOpenMeeting(messageItemImpl);
                                            }
                                        });
                                    }

                                    // If calendar is disabled and app 10085 is unavailable, the
                                    // sheet is empty and the click does nothing.
                                    if (dialogBuilder.getItems() != null && dialogBuilder.getItems().size() > 0) {

                                        DialogUtil.showListDialog(getContext(), null, dialogBuilder.getItems(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialogBuilder.performItem(which);
                                            }
                                        });
                                    }
                                }

                            }
                        };
                        spannableStringBuilder.setSpan(clickableSpan, 0, strTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // A link-aware movement method is needed for the ClickableSpan to receive
                        // clicks.
                        getMessageContentTV().setMovementMethod(LinkTouchMovementMethod.getInstance());
                    }
                    getMessageContentTV().setText(spannableStringBuilder);
                } else if (Profile.getInstance().GetSystemInfoIntValueByKey("time_recognition_client") == 1
                        && (ISetting.get().meetingEnabled()
                        || ISetting.get().calendarEnabled())) {

                    // This path runs when the server value time_recognition_client is 1 and
                    // meetings or calendar are enabled. Recognized times get a colored, tappable
                    // span.
                    final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(text);
                    IEnterprise.get().loadFromHardCode(true);
                    try {
                        // Each pair holds a start time and an optional end time. A pair with a
                        // null start is skipped.
                        List<Pair<TimeParseResult, TimeParseResult>> results = IEnterprise.get().parse(RemindPopup.getParseConfig(), text.toString());
                        if (results != null && results.size() > 0) {
                            for (Pair<TimeParseResult, TimeParseResult> pair : results) {
                                if (pair == null || pair.first == null) {
                                    continue;
                                }
                                final TimeParseResult firstResult = pair.first;
                                final TimeParseResult secondResult = pair.second;
                                // The end counts only when its indexes, time and result text are
                                // all set. The span then runs from the start's first character to
                                // the end's last, covering the whole range, so first 5 to 8 with
                                // second 12 to 15 gives 5 to 15.
                                final boolean hasSecond = (secondResult != null && secondResult.startIndex != -1
                                        && secondResult.endIndex != -1 && secondResult.timeMillis != -1
                                        && !TextUtils.isEmpty(secondResult.result));
                                int startIndex = firstResult.startIndex;
                                int endIndex = hasSecond ? secondResult.endIndex : firstResult.endIndex;
                                // Both indexes must fall within the text length, or the pair is
                                // skipped without a span.
                                if (ResourceUtil.inRange(0L, spannableStringBuilder.toString().length(), startIndex) &&
                                        ResourceUtil.inRange(0L, spannableStringBuilder.toString().length(), endIndex)) {
                                    final String substring = spannableStringBuilder.toString().substring(startIndex, endIndex);
                                    String trimed = substring.trim();
                                    // Surrounding spaces are dropped from the span. If the
                                    // substring " 3pm " sits at 4 to 9, then trimmed is "3pm" at
                                    // index 1, so the span becomes 5 to 8.
                                    int index = substring.indexOf(trimed);
                                    if (index != -1 && trimed.length() < substring.length()) {
                                        startIndex += index;
                                        endIndex = startIndex + trimed.length();
                                    }

                                    ColorButtonSpan vButtonSpan = new ColorButtonSpan(ResourceUtil.getColor(2131101248));
                                    spannableStringBuilder.setSpan(vButtonSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    // Copies of the adjusted bounds are taken for the span below,
                                    // since startIndex and endIndex are reassigned.
                                    final int finalStartIndex = startIndex;
                                    final int finalEndIndex = endIndex;
                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            // The sheet offers up to three items, checked in
                                            // order: a calendar event, a meeting when app 10085 is
                                            // available, and the calendar view. Only the items
                                            // whose checks pass are shown.
                                            SS.reportEventValue(79503251, "cal_msg_time_click", 1);
                                            final ActionSheetBuilder dialogBuilder = new ActionSheetBuilder();
                                            if (ISetting.get().calendarEnabled()) {
                                                dialogBuilder.addItem(ResourceUtil.getString(2131823058), new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Calendar creation receives milliseconds. The
                                                        // meeting item below receives seconds, and both use
                                                        // -1 when there is no end time.
                                                        handleCalendarAdd(firstResult.timeMillis, hasSecond ? secondResult.timeMillis : -1L);
                                                    }
                                                });
                                            }
                                            if (BusinessUtils.isAppAvailable(10085L)) {
                                                dialogBuilder.addItem(ResourceUtil.getString(2131833536), new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        handleMeetingAdd(firstResult.timeMillis / 1000, hasSecond ? secondResult.timeMillis / 1000 : -1L);
                                                    }
                                                });
                                            }

                                            if (ISetting.get().calendarEnabled()) {
                                                dialogBuilder.addItem(ResourceUtil.getString(2131830393), new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        SS.reportEventValue(79503251, "cal_msg_time_calview", 1);
                                                        // Opens the calendar at the recognized time, in
                                                        // seconds, with mode value 3.
                                                        TodoListFragment_ToDoListParam param = new TodoListFragment_ToDoListParam(3, firstResult.timeMillis / 1000);
                                                        ResourceUtil.startActivityFromApp(IEnterprise.get().obtainIntent_CalendarActivity(getActivity(), param));
                                                    }
                                                });
                                            }

                                            if (dialogBuilder.getItems() != null && dialogBuilder.getItems().size() > 0) {

                                                DialogUtil.showListDialog(getContext(), null, dialogBuilder.getItems(), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialogBuilder.performItem(which);
                                                    }
                                                });
                                            }

                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setUnderlineText(false);
                                        }
                                    };
                                    spannableStringBuilder.setSpan(clickableSpan, finalStartIndex, finalEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }

                            }
                        }
                    } catch (Exception e) {
                        // Spans added before a parse failure stay in the builder. The same builder
                        // is set again below in either case.
                        getMessageContentTV().setText(spannableStringBuilder);
                    }

                    // The highlight color and movement method are applied even when no time was
                    // recognized.
                    getMessageContentTV().setHighlightColor(ResourceUtil.getColor(2131100190));
                    getMessageContentTV().setMovementMethod(LinkTouchMovementMethod.getInstance());
                    getMessageContentTV().setText(spannableStringBuilder);

                } else {
                    getMessageContentTV().setText(text);
                }
            }
            // Recorded only after a rich-message render, which is what the identity check at the
            // top compares against.
            content = text;
        } else if (  ViewUtils.isViewAvailable(getMessageContentTV())) {
            // Plain fallback when there is no message item or no RichMessage content. content is
            // left unchanged here.
            getMessageContentTV().setText(text);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // After every layout the highlight animation is restarted or stopped according to the
        // reminder state.
        super.onLayout(changed, left, top, right, bottom);

        startHighlightAnimation(isRemindActive());
    }

    private void showRemindDialog(boolean isCancel) {
        // isCancel true opens the popup for cancelling an existing reminder. False opens it for
        // choosing a new time.
        if (remindPopup != null) {
            remindPopup.show(isCancel);
        }
    }

    /**
     * With isInit true, the stub is inflated the first time and the view is made visible. With
     * false, the existing view is returned as is, which is null if it was never inflated.
     */
    private MessageListAppointStatusItemView getAppointStatusView(boolean isInit) {
        if (appointStatusView == null && isInit) {
            ViewStub viewStub = (ViewStub) findViewById(2131305335);
            appointStatusView = (MessageListAppointStatusItemView) viewStub.inflate();
        }

        if (isInit) {
            ViewUtils.makeVisible(appointStatusView);
        }
        return appointStatusView;
    }

    /**
     * After the parent state is applied, appointment messages get their status view filled in and
     * every other message has it hidden.
     */
    @Override
    public void setExtraState(int sendStatus,
                              CharSequence errorDesc,
                              boolean showTimeDivider,
                              boolean showHistoryDivider,
                              CharSequence timeDescription, int roundTime, Message protoMessage, boolean isContinuousMsg, int readStatus, long nReadCount, boolean bIsWxMsg, int nTag, boolean bIsNotice, boolean bNeedTongue, boolean isEachRecipientMode) {
        super.setExtraState(sendStatus, errorDesc, showTimeDivider, showHistoryDivider, timeDescription, roundTime, protoMessage, isContinuousMsg, readStatus, nReadCount, bIsWxMsg, nTag, bIsNotice, bNeedTongue, isEachRecipientMode);
        if (getMessageItem() != null && getMessageItem() instanceof MessageItemImpl
                && ((MessageItemImpl) getMessageItem()).getAppointmentMsg() != null) {
            MessageItemImpl messageItem = (MessageItemImpl) getMessageItem();
            // The content is parsed before the appointment, status and status extra are read, so
            // those values are filled in.
            messageItem.ensureContentParsed();
            WwMessage.ExtraMakeAppointmentMsg appointmentMsg = messageItem.getAppointmentMsg();

            appointStatusView = getAppointStatusView(true);
            if (ViewUtils.setVisible(appointStatusView, appointmentMsg != null)) {
                ViewUtils.setVisible(getAppointStatusView(true).getTodoView(), false);
                getAppointStatusView(true).setMessageInfo(messageItem);
                getAppointStatusView(true).setAppointmentStatus(conversationLocalId, StringUtil.bytesToString(appointmentMsg.appointId), messageItem.getAppointStatus(), messageItem.getAppointStatusExtra());
            } else {
                MessageListAppointStatusItemView appointStatusv = getAppointStatusView(false);
                ViewUtils.setVisible(appointStatusv, false);
            }

        } else {
            // Passes false so a message with no appointment never inflates the stub, and only
            // hides the view if it exists.
            MessageListAppointStatusItemView appointStatusView = getAppointStatusView(false);
            ViewUtils.setVisible(appointStatusView, false);

        }

        // Registers on every call to setExtraState, for the topics listed in TOPICS.
        ResourceUtil.getEventCenter().register(this, TOPICS);

    }

    /**
     * The topics this view listens to. onTPFEvent here handles the first and the third, and every
     * event is passed to the parent first.
     */
    private static final String[] TOPICS = new String[]{
            "event_topic_message_item_operation",
            "text_message_translate",
            "event_topic_message_item_voice_appoint_mode_change",
    };


    public void setVid(long vid, boolean isSender) {
        // Sets the sender vid on the content text view. It does nothing when that view is
        // unavailable.
        if (ViewUtils.isViewAvailable(getMessageContentTV())) {
            getMessageContentTV().setVid(vid, isSender);
        }
    }

    // 提醒弹框回调: 0 取消提醒, 2 确认
    @Override
    public void onButtonClick(int index) {
        // The message is looked up again by its local ids. A cancel removes its alert only if it
        // still exists, and always dismisses the popup. A confirm is forwarded to the popup only
        // when the message exists. Any other index is ignored.
        MessageItem item = MessageManager.getInstance().findMessageItem(conversationLocalId, messageLocalId, messageSubId);
        if (index == 0) {
            if (item != null) {
                MessageManager.getInstance().CancelMessageAlert(item.getNativeMessage(), null);
            }
            remindPopup.dismiss();
            return;
        } else if (index == 2) {
            if (item != null) {
                remindPopup.doConfirm();
            }
            return;
        }
    }

}
