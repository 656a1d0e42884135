/*
 * A message list row for a weekly job summary rich message. bindConversationItem turns the
 * message's week bounds, process count, used time and latest work time into display strings. It
 * pushes those strings into the inner summary card and also stores the values in fields. A click
 * on the card later copies those fields into a share-screen parameter, so a click always reflects
 * the most recently bound message. The avatar is fetched asynchronously through the user manager,
 * with this row as the callback, and is cached by sender id in headUrl and lastVid.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.fuli.api.IFuli;
import com.tencent.wework.fuli.api.JobSummaryWxShareActivity_Param;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import java.util.Calendar;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DateFormatter;
import unnamed.JobSummaryReport;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;

public class MessageListJobSummaryListItemView extends MessageListBaseItemView implements IGetUserCallback{
    
    private MessageListJobSummaryView jobSummaryView;
    private String headUrl;
    private String mWording;
    private long commentId;
    private long lastWorkTime;
    
    /**
     * This is the sender id of the last avatar request. Because headUrl starts empty, the first
     * bind always sends a request, whatever this value is.
     */
    private long lastVid = 0;
    
    private String weekStartText;
    private String weekEndText;
    private String lastWorkLabel;
    private String lastWorkTimeText;
    /**
     * Both values are raised to 1 when they come out as 0 during binding, so after any bind they
     * are never 0.
     */
    private int usedHours = 0;
    private int processCount = 0;

    public MessageListJobSummaryListItemView(Context context) {
        super(context);
    }

    /**
     * The cached URL is reused only when the sender is unchanged and a URL is present. Otherwise
     * the new id is recorded and the user is requested, and the answer arrives in onResult. A
     * failed lookup leaves headUrl empty, so the next bind tries again.
     */
    private void refreshAvatar(WwRichmessage.jobsummarymsg jobSummaryMsg) {
        if (lastVid != jobSummaryMsg.vid || StringUtil.isEmpty(headUrl)) {
            lastVid = jobSummaryMsg.vid;
            IUserManager.get().getUserByIdWithScene(jobSummaryMsg.vid, 4, 0, this);
        } else {
            jobSummaryView.setAvatar(headUrl);
        }
    } 
    
    /**
     * Maps the weekday of a millisecond timestamp to a localized label by comparing the index with
     * Calendar's day constants, SUNDAY (1) through SATURDAY (7). Any other index returns the empty
     * string.
     */
    public static String getTypeLabel(long timeInMillis) {
        String result = "";
        int idx = DateFormatter.getWeekIndex(timeInMillis);
        
        switch (idx) {
            case Calendar.SUNDAY:
                result = ResourceUtil.getString(R.string.a9t);
                break;
            case Calendar.MONDAY:
                result = ResourceUtil.getString(R.string.a7o);
                break;
            case Calendar.TUESDAY:
                result = ResourceUtil.getString(R.string.a9w);
                break;
            case Calendar.WEDNESDAY:
                result = ResourceUtil.getString(R.string.a9_);
                break;
            case Calendar.THURSDAY:
                result = ResourceUtil.getString(R.string.a99);
                break;
            case Calendar.FRIDAY:
                result = ResourceUtil.getString(R.string.a6u);
                break;
            case Calendar.SATURDAY:
                result = ResourceUtil.getString(R.string.a8g);
                break;
        }
        
        return result;
    }
    
    @Override
    public void bindConversationItem(ConversationItem item, MessageItem messageItem) {
        super.bindConversationItem(item, messageItem);
        
        WwRichmessage.jobsummarymsg jobSummaryMsg = (WwRichmessage.jobsummarymsg)messageItem.getRichMessage();
        if (null == jobSummaryMsg) {
            return;
        }

        // The message times are scaled by the long literal 1000L, which makes the product a long
        // millisecond value before it is formatted as month.day.
        weekStartText = DateFormatter.formatTime("M.d", jobSummaryMsg.weekBTime * 1000L);
        weekEndText = DateFormatter.formatTime("M.d", jobSummaryMsg.weekETime * 1000L);
        String tinyTitle = ResourceUtil.getString(R.string.as16, weekStartText, weekEndText);
        processCount = jobSummaryMsg.processMsgCnt;
        // A count of 0 is shown as 1, so the title never shows zero.
        processCount = processCount == 0 ? 1 : processCount;
        String title = ResourceUtil.getString(R.string.as17, processCount);

        // Integer division truncates. For example, 150 gives 2 and 59 gives 0, and the next line
        // raises 0 to 1.
        usedHours = jobSummaryMsg.weekUsedTime / 60;
        usedHours = usedHours == 0 ? 1 : usedHours;
        String content1 = ResourceUtil.getString(R.string.as11, usedHours);
        
        lastWorkTime = jobSummaryMsg.weekLastestWorktime * 1000L;
        DateFormatter.checkTime(lastWorkTime);
        String content2 = "";
        // A latest work time of 0 leaves the label, the time text and the second content line all
        // empty. The card's setContent2 sets this text without hiding the view.
        if (lastWorkTime == 0) {
            lastWorkLabel = "";
            lastWorkTimeText = "";
            content2 = "";
        } else {
            lastWorkLabel = getTypeLabel(lastWorkTime);
            lastWorkTimeText = DateFormatter.formatDate(lastWorkTime, false);
            content2 = ResourceUtil.getString(R.string.as12, lastWorkLabel, lastWorkTimeText);
        }
        
        // nullToEmpty ensures both the card and the share parameter receive a non-null string.
        mWording = StringUtil.nullToEmpty(jobSummaryMsg.jsCommentWording);
        commentId = jobSummaryMsg.jsCommentId;
        
        jobSummaryView.setTinyTitle(tinyTitle);
        jobSummaryView.setTitle(title);
        jobSummaryView.setContent1(content1);
        jobSummaryView.setContent2(content2);
        jobSummaryView.setWording(mWording);
        
        refreshAvatar(jobSummaryMsg);

        SS.report(EmCountReportItem.JS_SMMRYMSG_SHOW, 1);
    }

    @Override
    public void bindView() {
        super.bindView();
        // initView calls methods on jobSummaryView, so the field must be assigned here before
        // initView runs.
        jobSummaryView = (MessageListJobSummaryView) getContentView2();
   }
    
    @Override
    protected boolean shouldFullWidth() {
        return true;
    }
    
    @Override
    protected boolean isClickEnabled() {
        return true;
    }

    @Override
    protected boolean isLongClickEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.b1a;
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }
    
    @Override
    public int getType() {
        // This row's view type id; the praise row returns 125.
        return 124;
    }

    @Override
    public void initView() {
        super.initView();        
        // The listener reads the fields at click time, so it uses whatever values the latest bind
        // stored.
        jobSummaryView.setOnClickListener(
            new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {                    
                    Logger.d("MessageListJobSummaryListItemView", "share");
                    JobSummaryWxShareActivity_Param param = new JobSummaryWxShareActivity_Param();
                    param.headUrl = headUrl;
                    param.weekStartText = weekStartText;
                    param.weekEndText = weekEndText;
                    param.lastWorkLabel = lastWorkLabel;
                    param.lastWorkTimeText = lastWorkTimeText;
                    param.processCount = processCount;
                    param.usedHours = usedHours;
                    param.wording = mWording;
                    param.commentId = commentId;
                    param.lastWorkTime = lastWorkTime;
                    Intent intent = IFuli.get().obtainIntent_JobSummaryWxShareActivity(getActivity(), param);
                    ResourceUtil.startActivity(getActivity(), intent);
                    
                    SS.report(EmCountReportItem.JS_SMMRYMSG_CLICK, 1);
                    
                    JobSummaryReport jobSummaryReport = new JobSummaryReport();
                    // Op type 2 and the comment id go out as a separate report, in addition to the
                    // click count above.
                    jobSummaryReport.setOpType(2L);
                    jobSummaryReport.setCommentId(commentId);
                    jobSummaryReport.report();
                }
            }
        );        
    }
    
    @Override
    public void onResult(int errCode, User user) {
        Logger.d("MessageListJobSummaryListItemView", "getUserByIdWithScene", errCode);
        // On an error or a null user, headUrl becomes empty and the card keeps the avatar it
        // already shows. The empty URL makes the next refreshAvatar call send a new request.
        if (errCode != 0 || null == user) {
            headUrl = "";
        } else {
            headUrl = user.getHeadUrl();
            jobSummaryView.setAvatar(headUrl);
        }
    }
    
}
