/*
 * Outgoing video message view with file size and duration text, a play button and an upload
 * progress bar driven by event center updates. bindConversationItem fills the size and duration
 * from the message item. setStatus switches the bar, the size text and the image mask by status,
 * and subscribes to the upload topic only while the message is sending. onTPFEvent matches upload
 * events to this message by local id and stores the fraction in uploadProgress. setStatus
 * reapplies that stored value whenever the view re-enters the sending status.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.Message;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.TpfEventListener;
import unnamed.VideoMessageItem;

public class MessageListOutgoingVideoItemView extends MessageListVideoBaseItemView implements
        View.OnLongClickListener,
        TpfEventListener
{
    /**
     * Subscribed in setStatus case 1 and dropped in cases 2 and 3.
     */
    private static final String[] EVENT_TOPICS = new String[]{
            "topic_message_list_video_upload",
    };
    
    private DownloadProgressBar progressBar      = null;
    private TextView            sizeTextView     = null;
    private TextView            durationTextView = null;
    
    /**
     * Last fraction computed in onTPFEvent; it is kept across status changes so that setStatus
     * case 1 can restore it.
     */
    private float uploadProgress = 0;
    
    public MessageListOutgoingVideoItemView(Context context)
    {
        super(context);
        
        // The play button is made visible once at construction, and nothing in this class hides it
        // again.
        findViewById(R.id.play_button).setVisibility(View.VISIBLE);
    }
    
    /**
     * This getter and the two below each cache their view on first use, so repeated status changes
     * do not repeat findViewById.
     */
    private TextView getDurationTV()
    {
        if (durationTextView == null)
        {
            durationTextView = (TextView) findViewById(R.id.msg_video_duration);
        }
        return durationTextView;
    }
    
    private DownloadProgressBar getProgressBar()
    {
        if (progressBar == null)
        {
            progressBar = (DownloadProgressBar) findViewById(R.id.msg_video_progressbar);
        }
        return progressBar;
    }
    
    private TextView getSizeTextView()
    {
        if (sizeTextView == null)
        {
            sizeTextView = (TextView) findViewById(R.id.msg_video_size_text);
        }
        return sizeTextView;
    }
    
    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem messageItem)
    {
        super.bindConversationItem(conversation, messageItem);
        
        setFileSizeDesc(messageItem.getFileSizeDesc());
        // The duration is set even when it is null, unlike the size description.
        setVideoDuration(messageItem.getVideoDurationDesc());
    }
    
    @Override
    protected boolean canExtraAction()
    {
        return false;
    }
    
    @Override
    protected void refreshImageContent()
    {
        setVideoContent(getPictureView(), (VideoMessageItem) messageItem);
    }
    
    @Override
    protected boolean shouldHideOutgoingState()
    {
        return true;
    }
    
    @Override
    protected int getLayoutRes()
    {
        return ViewIds.alternateLayoutRes;
    }
    
    @Override
    protected int getContentLayoutRes()
    {
        return R.layout.msg_list_video_outgoing_inner_item_layout;
    }
    
    @Override
    protected PhotoImageView getPictureView()
    {
        if (pictureView == null)
        {
            pictureView = (PhotoImageView) getContentView2().findViewById(
                    R.id.msg_image_view);
        }
        return pictureView;
    }
    
    @Override
    public int getType()
    {
        return 10;
    }
    
    @Override
    public void onTPFEvent(String event, int eventValue0, int eventValue1, int eventValue2, Object eventValue3)
    {
        super.onTPFEvent(event, eventValue0, eventValue1, eventValue2, eventValue3);
        
        if (TextUtils.equals(event, "topic_message_list_video_upload"))
        {
            // Only event value 101 carries upload progress, and eventValue3 must be a Message for
            // the cast below.
            if (eventValue0 == 101)
            {
                Message msg = (Message) eventValue3;
                
                // Events whose message info id differs from messageLocalId are ignored, so other
                // messages' progress never reaches this bar.
                if (messageLocalId == msg.getInfo().id)
                {
                    // The cast to float comes before the division so integer division does not
                    // truncate; 30 of 120 gives 0.25 rather than 0.
                    uploadProgress = (float) eventValue1 / eventValue2;
                    getProgressBar().setProgress(uploadProgress);
                }
            }
        }
    }
    
    /**
     * Null text is ignored, so the previous size text stays in place.
     */
    public void setFileSizeDesc(String text)
    {
        if (text != null)
        {
            getSizeTextView().setText(text);
        }
    }
    
    @Override
    public void setStatus(int statusId)
    {
        super.setStatus(statusId);
        
        // Status 1 subscribes and shows the bar with the stored progress and the size text. Status
        // 2 unsubscribes and hides both the bar and the size text. Status 3 unsubscribes and hides
        // the bar but leaves the size text's visibility as it was. Any other status only resets
        // the mask.
        switch (statusId)
        {
            case 1:
                ResourceUtil.getEventCenter().register(this, EVENT_TOPICS);
                getProgressBar().setVisibility(View.VISIBLE);
                getPictureView().setMask(getSendingMaskResId());

                // Restores the last stored fraction so a rebound sending row does not restart the
                // bar from zero.
                getProgressBar().setProgress(uploadProgress);
                getSizeTextView().setVisibility(View.VISIBLE);
                break;
            case 2:
                ResourceUtil.getEventCenter().unregister(EVENT_TOPICS, this);
                getProgressBar().setVisibility(View.GONE);
                getPictureView().setMask(getDefaultMaskResId());
                getSizeTextView().setVisibility(View.GONE);
                break;
            case 3:
                ResourceUtil.getEventCenter().unregister(EVENT_TOPICS, this);
                getProgressBar().setVisibility(View.GONE);
                getPictureView().setMask(getDefaultMaskResId());
                break;
            default:
                getPictureView().setMask(getDefaultMaskResId());
        }
    }
    
    public void setVideoDuration(String text)
    {
        getDurationTV().setText(text);
    }
}
