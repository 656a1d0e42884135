/*
 * Renders an outgoing image message and shows its send progress as percentage text while the
 * message is sending. setStatus controls the whole cycle. On status 1 it shows the progress view,
 * applies the sending mask, subscribes to the mock-progress topic and starts ImageProgressManager
 * tracking for messageLocalId with fileSize. On any other status it restores the default mask,
 * hides the progress view and drops the subscription. While subscribed, onTPFEvent reads this
 * message's fraction back from the manager and writes it into the progress text.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ResourceUtil;
import unnamed.FileMessageItem;
import unnamed.ImageProgressManager;
import unnamed.TpfEventListener;
import unnamed.ViewUtils;

@SuppressWarnings("ResourceType")
public class MessageListOutgoingImageItemView extends MessageListImageBaseItemView<FileMessageItem> implements
        View.OnLongClickListener,
        TpfEventListener
{
    /**
     * Topic array registered and unregistered by setStatus; onTPFEvent matches the same literal to
     * pick out these events.
     */
    private static final String[] TOPICS = new String[]{
            "event_topic_mock_progress",
    };
    
    /**
     * Both views are looked up and cached in setStatus, so they are null until setStatus has run
     * once.
     */
    private TextView progressTextView  = null;
    private View     progressView      = null;
    
    public MessageListOutgoingImageItemView(Context context)
    {
        super(context);
    }
    
    @Override
    protected boolean canExtraAction()
    {
        return true;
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
        return R.layout.msg_list_img_outgoing_inner_item_layout;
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
        return 1;
    }
    
    @Override
    public void onTPFEvent(String event, int eventValue0, int eventValue1, int eventValue2, Object eventValue3)
    {
        super.onTPFEvent(event, eventValue0, eventValue1, eventValue2, eventValue3);
        
        if (TextUtils.equals(event, "event_topic_mock_progress"))
        {
            // Only event value 100 carries a progress tick; other values on this topic are ignored
            // here.
            if (eventValue0 == 100)
            {
                // The manager returns a fraction that is scaled and truncated to a whole percent,
                // so 0.457 becomes 45; a result of 0 leaves the current text unchanged.
                int percent = (int) (ImageProgressManager.getInstance().getProgress(messageLocalId) * 100.0f);
                
                if (percent > 0)
                {
                    progressTextView.setText(ResourceUtil.getString(R.string.msg_progress_hint, percent));
                }
            }
        }
    }
    
    @Override
    public void setStatus(int status)
    {
        super.setStatus(status);
        
        // Status 1 means sending, and every other status takes the else branch below.
        boolean isSending = sendStatus == 1;
        
        // Both lookups run before the branch because the else branch also needs progressView.
        if (progressTextView == null)
        {
            progressTextView = (TextView) findViewById(R.id.msg_progress_text);
        }
        
        if (progressView == null)
        {
            progressView = findViewById(R.id.msg_progress);
        }
        
        if (isSending)
        {
            ViewUtils.show(progressView);
            getPictureView().setMask(getSendingMaskResId());
            // The subscription lets onTPFEvent update the text, and the else branch removes it
            // with the same topic array.
            ResourceUtil.getEventCenter().register(this, TOPICS);
            
            // Tracking is keyed by messageLocalId, the same id onTPFEvent uses to read the
            // progress back.
            ImageProgressManager.getInstance().startProgress(messageLocalId, fileSize);
        }
        else
        {
            getPictureView().setMask(getDefaultMaskResId());
            ViewUtils.hide(progressView);
            ResourceUtil.getEventCenter().unregister(TOPICS, this);
        }
    }
    
}
