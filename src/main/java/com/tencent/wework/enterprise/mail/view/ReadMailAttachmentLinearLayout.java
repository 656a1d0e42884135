/*
 * Shows a mail's attachments as rows, each with a name, a size or expiry line, a file-type icon
 * and a download button. setAttachments clears all children except the one with id 2131300673,
 * then adds a row for every attachment whose type is not 1, tagging both the row and its button
 * with the attachment's index in the given array. Row clicks, button clicks and long presses pass
 * that index to the AttachmentActionListener set by setClickListener. Rows held in pendingViews
 * are re-checked against the mail's attachment list, either on demand by updatePendingAttachments
 * or through an observer on the mail; once an attachment reaches downloadState 4, its button and
 * long press are wired and the row leaves the list.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.os.Build;

import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.observer.IMailObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CommonRecordSwitch;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class ReadMailAttachmentLinearLayout extends LinearLayout {
    /**
     * Rows whose Integer tag indexes the mail's attachList; a row is removed once that
     * attachment's downloadState is 4.
     */
    private List<View> pendingViews;
    private AttachmentActionListener listener = null;

    public ReadMailAttachmentLinearLayout(Context context) {
        super(context);
        this.pendingViews = new ArrayList<View>();
    }

    public ReadMailAttachmentLinearLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.pendingViews = new ArrayList<View>();
    }

    public ReadMailAttachmentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pendingViews = new ArrayList<View>();
    }

    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is read before the listener check, so any view using this listener must
            // carry an Integer tag or the click throws.
            int attachmentIndex = ((Integer) v.getTag()).intValue();
            if (listener != null) {
                // The download button shares this listener with rows; its id alone decides between
                // download and open.
                if (v.getId() == 2131300721) {
                    listener.onAttachmentDownload(attachmentIndex);
                } else {
                    listener.onAttachmentClick(attachmentIndex);
                }
            }
        }
    };

    private OnLongClickListener longClickListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            int attachmentIndex = ((Integer) v.getTag()).intValue();
            if (listener != null) {
                listener.onAttachmentLongClick(attachmentIndex);
            }
            // Returning true consumes the long press, so no ordinary click fires when the finger
            // lifts.
            return true;
        }
    };

    /**
     * Thresholds are binary: 500 gives "500B", 1536 gives "1K" because integer division truncates,
     * and 1572864 gives "1.5M"; format uses the default locale, so the decimal mark can differ.
     */
    public static String getSizeString(long fileSize) {
        if (fileSize < 1024) {
            return String.format("%dB", fileSize);
        } else if (fileSize < 1 << 20) {
            return String.format("%dK", fileSize / 1024);
        } else if (fileSize < 1 << 30) {
            return String.format("%.1fM",
                    ((fileSize / 1024.0f / 1024.0f) * 10) / 10);
        } else {
            return String.format("%.2fG",
                    ((fileSize / 1024.0f / 1024.0f / 1024.0f) * 100) / 100);
        }
    }

    /**
     * expire is in seconds since the epoch, matching curTime, and any negative value, -1 included,
     * gives the same fixed resource string.
     */
    private String formatExpireTime(long expire){
        if (expire == -1){
            return ResourceUtil.getString(2131829556);
        }
        long curTime = new Date().getTime()/1000;
        if (expire < 0){
            return ResourceUtil.getString(2131829556);
        }
        
        double days = (double)(expire - curTime)/(24*3600);
        
        // A day or more left rounds up, so 1.2 days gives 2; under a day, whole hours are rounded
        // down, so 90 minutes gives 1, and under an hour or an expiry already past gives a
        // separate string.
        if (days >= 1){
            return String.format(ResourceUtil.getString(2131829557), (int)Math.ceil(days));
        }
        
        double hours = (double)(expire - curTime)/3600;
        if (hours < 1) {
            return ResourceUtil.getString(2131829560);
        }else{
            return String.format(ResourceUtil.getString(2131829558), (int)Math.floor(hours));
        }
    }
    
    public void updatePendingAttachments(Mail mail) {
        // Returning early skips requestInfo when no row is waiting.
        if (pendingViews.size()<=0)
            return;

        // Called before getInfo so attachList is read after the request; each pending tag must be
        // a valid index into attachList or the lookup throws.
        mail.requestInfo();

        WwMail.MailAttachment[] attachs = mail.getInfo().attachList;

        for (int i=0; i<pendingViews.size(); )
        {
            View view = pendingViews.get(i);

            int attachIndex = ((Integer)view.getTag()).intValue();

            WwMail.MailAttachment attach = attachs[attachIndex];

            if (attach.downloadState == 4)
            {
                View button = view.findViewById(2131300721);

                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(mClickListener);
                button.setTag(new Integer(attachIndex));

                view.setOnLongClickListener(longClickListener);

                // remove shifts later rows down, and i-- cancels the i++ below so the row moved
                // into slot i is checked next; with pending rows [A, B] and A ready, B is examined
                // at index 0.
                pendingViews.remove(i);
                i--;
            }

            i++;
        }
    }

    public void setAttachments(final Mail m, WwMail.MailAttachment[] ats) {
        // Walking backwards keeps indexes of unvisited children stable while removing; only the
        // child with id 2131300673 survives.
        for (int i=getChildCount()-1; i>=0; i--) {
            View view = getChildAt(i);
            if (view.getId() != 2131300673) {
                removeView(view);
            }
        }

        if (ats != null) {
            for (int i=0; i<ats.length; i++)
            {
                WwMail.MailAttachment a = ats[i];
                // Type 1 attachments get no row, but tags still use i, so a tag is the position in
                // ats, not in the layout: for ats of types [1, 0], the single row is tagged 1.
                if (a.type != 1)
                {
                    View view = LayoutInflater.from(getContext())
                            .inflate(2131495472, null);
                    TextView tv = (TextView) view.findViewById(2131300696);
                    if(ResourceUtil.getSdkVersion() <= Build.VERSION_CODES.KITKAT){
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                    } 
                    TextView size = (TextView) view.findViewById(2131300697);
                    ImageView img = (ImageView) view.findViewById(2131300698);
                    String name = StringUtil.toSafeString(a.name);
                    tv.setText(name);

                    // Type 2 shows the attachment's size text, a resource label and the expiry
                    // text; other types prefer the formatted attachSize and fall back to the size
                    // text when attachSize is zero or less.
                    if (a.type == 2){
                        StringBuilder text = new StringBuilder();
                        text.append(StringUtil.toSafeString(a.size));
                        text.append(" ");
                        text.append(ResourceUtil.getString(2131829559));
                        text.append(" ");
                        text.append(formatExpireTime(a.expire));
                        
                        size.setText(text.toString());
                    }else{
                        if (a.attachSize > 0) {
                            size.setText(getSizeString(a.attachSize));
                        } else {
                            size.setText(StringUtil.toSafeString(a.size));
                        }
                    }

                    img.setImageResource(CommonRecordSwitch.getFileTypeImageResource(name));

                    view.setTag(new Integer(i));

                    view.setOnClickListener(mClickListener);
                    // Replaces the listener set on the line above, so a row click always reports
                    // onAttachmentClick with the row's tag.
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                int attachmentIndex = ((Integer) v.getTag()).intValue();
                                listener.onAttachmentClick(attachmentIndex);
                            }
                        }
                    });

                    // The button gets the same index as its row; mClickListener tells it apart by
                    // id and reports onAttachmentDownload.
                    View button = view.findViewById(2131300721);
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(mClickListener);
                    button.setTag(new Integer(i));
                    view.setOnLongClickListener(longClickListener);
                    addView(view);
                }
            }

            // The observer is registered only when rows are pending, and each such call registers
            // a further observer on the mail.
            if(!pendingViews.isEmpty()){
                m.AddObserver(new IMailObserver() {

                    @Override
                    public void onAttachmentDownloadStateChanged(Mail m,
                            int index) {

                        // Unlike updatePendingAttachments, no requestInfo is made here, and every
                        // pending row is re-checked rather than only the reported index.
                        WwMail.MailAttachment[] attachs = m.getInfo().attachList;

                        for (int i = 0; i < pendingViews.size();) {
                            View view = pendingViews.get(i);

                            int attachIndex = ((Integer) view.getTag())
                                    .intValue();

                            WwMail.MailAttachment attach = attachs[attachIndex];

                            if (attach.downloadState == 4) {
                                View button = view.findViewById(2131300721);

                                button.setVisibility(View.VISIBLE);
                                button.setOnClickListener(mClickListener);
                                button.setTag(new Integer(attachIndex));

                                view.setOnLongClickListener(longClickListener);

                                pendingViews.remove(i);
                                i--;
                            }

                            i++;
                        }

                    }

                    @Override
                    public void onSendMailStateChanged(Mail m, String mid, String state) {

                    }

                    @Override
                    public void onSendMailProgressChanged(Mail mail) {

                    }

                    @Override
                    public void onAttacheDownloadProgressChanged(Mail m, int index) {

                    }
                });
            }
        }

    }

    public void setClickListener(AttachmentActionListener actionListener) {
        listener = actionListener;
    }

    /**
     * Each position is the attachment's index in the array passed to setAttachments.
     */
    public static interface AttachmentActionListener {
        public void onAttachmentClick(int position);
        public void onAttachmentDownload(int position);
        public void onAttachmentLongClick(int position);
    }
}
