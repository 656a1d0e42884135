/*
 * Announcement attachment panel that inflates its layout, adds one picture-type button and lists
 * added files as item views. State is a single open flag. collapse() sets it true and shows the
 * content area. expand() sets it false, hides the content area and shows the check box.
 * Construction ends with expand(), so the panel starts with open false. Clicks on the arrow, the
 * type button and the items are only reported to the listener; the panel changes its own state
 * only when collapse or expand is called.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.common.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnnounceAttachment;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class AnnounceAttachPanelView
        extends RelativeLayout
        implements View.OnClickListener
{
    /**
     * Kept in the same order as the item views added to attachListContainer; its size drives the
     * number used in fallback titles.
     */
    private List<AnnounceAttachment> attachmentList = new ArrayList();
    private LinearLayout attachListContainer = null;
    private LinearLayout attachTypeContainer = null;
    private ImageView arrowView = null;
    private AttachPanelListener listener = null;
    private View contentArea = null;
    private CheckBox checkBox = null;
    private Context mContext = null;
    /**
     * Starts true so that the expand() at the end of init passes its guard and sets up the initial
     * look.
     */
    private boolean open = true;

    public AnnounceAttachPanelView(Context context)
    {
        this(context, null);
    }

    public AnnounceAttachPanelView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public AnnounceAttachPanelView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void addAttachTypeButton()
    {
        ImageView picButton = new ImageView(this.mContext);
        picButton.setClickable(true);
        picButton.setImageResource(2131230915);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ResourceUtil.getDimensionPixelSize(2131165517), 0, 0, 0);
        picButton.setLayoutParams(layoutParams);
        // Reports the picture type only when a listener is set; the button does nothing on its
        // own.
        picButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (AnnounceAttachPanelView.this.listener != null) {
                    AnnounceAttachPanelView.this.listener.onAttachTypeSelected(AnnounceAttachPanelView.AnnounceAttachType.ANNOUNCE_ATTACH_TYPE_PIC);
                }
            }
        });
        this.attachTypeContainer.addView(picButton);
    }

    private void init()
    {
        initLayout(LayoutInflater.from(this.mContext));
        bindView();
        initData(this.mContext, null);
        initView();
        // No listener can be set yet during construction, so this first expand() fires no
        // onOpenChanged.
        expand();
    }

    /**
     * Divides by 1024 as a float and switches to M only above 1024 K. For example, 1536 bytes
     * gives 1.5K and 2097152 bytes gives 2.0M. Exactly 1048576 bytes stays "1024.0K" because the
     * test is strict. The float is concatenated unformatted, so 1000 bytes gives "0.9765625K".
     */
    private String formatFileSize(long bytes)
    {
        float kilobytes = (float)bytes / 1024.0F;
        String unit = "K";
        float size = kilobytes;
        if (kilobytes > 1024.0F)
        {
            size = kilobytes / 1024.0F;
            unit = "M";
        }
        return size + unit;
    }

    public void addAttachment(String path)
    {
        // A path that does not exist is dropped silently, leaving both the list and the views
        // unchanged.
        if (!FileUtil.isFileExist(path)) {
            return;
        }
        String fileName = FileUtil.getFileName(path);
        String name = fileName;
        // files without a usable name end in ".0"; give them a numbered name instead
        if (fileName.endsWith(".0")) {
            // The number is the count before adding plus one, so with two attachments already
            // present the new one is numbered 3.
            name = String.format(ResourceUtil.getString(2131829670), Integer.valueOf(this.attachmentList.size() + 1));
        }
        String sizeText = formatFileSize(FileUtil.getFileSize(path));
        String title = name;
        // A second fallback with the same numbering covers a file name that is empty.
        if (StringUtil.isEmpty(name)) {
            title = ResourceUtil.getString(2131820776, new Object[] { Integer.valueOf(this.attachmentList.size() + 1) });
        }
        AnnounceAttachment attachment = new AnnounceAttachment(path, title, sizeText);
        // The attachment enters the list before its view is added, so the list and the views stay
        // in step.
        this.attachmentList.add(attachment);
        AnnounceAttachItemView itemView = new AnnounceAttachItemView(this.mContext);
        itemView.setAnnounceAttachItem(attachment);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ResourceUtil.getDimensionPixelSize(2131165517), 0, 0, 0);
        itemView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (AnnounceAttachPanelView.this.listener != null) {
                    AnnounceAttachPanelView.this.listener.onAttachItemClick((AnnounceAttachItemView)view);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            public boolean onLongClick(View view)
            {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        this.attachListContainer.addView(itemView, layoutParams);
    }

    public void bindView()
    {
        this.checkBox = ((CheckBox)findViewById(2131303407));
        this.arrowView = ((ImageView)findViewById(2131296924));
        this.contentArea = findViewById(2131296919);
        this.attachTypeContainer = ((LinearLayout)findViewById(2131296932));
        this.attachListContainer = ((LinearLayout)findViewById(2131296938));
    }

    /**
     * Returns at once if open is already true, so the listener hears only real changes, and it
     * hears them before the views update.
     */
    public void collapse()
    {
        if (this.open) {
            return;
        }
        if (this.listener != null) {
            this.listener.onOpenChanged(true);
        }
        this.open = true;
        this.checkBox.setVisibility(View.GONE);
        this.contentArea.setVisibility(View.VISIBLE);
        this.arrowView.setImageResource(2131230913);
    }

    /**
     * The mirror of collapse. It runs only when open is true, reports false to the listener, then
     * hides the content area and shows the check box.
     */
    public void expand()
    {
        if (!this.open) {
            return;
        }
        if (this.listener != null) {
            this.listener.onOpenChanged(false);
        }
        this.open = false;
        this.checkBox.setVisibility(View.VISIBLE);
        this.contentArea.setVisibility(View.GONE);
        this.arrowView.setImageResource(2131230912);
    }

    public List<AnnounceAttachment> getAttachmentList()
    {
        // Returns the live list, not a copy. Removing entries through it does not remove the
        // matching item views.
        return this.attachmentList;
    }

    public void initData(Context context, AttributeSet attrs) {}

    public View initLayout(LayoutInflater inflater)
    {
        inflater.inflate(2131493263, this);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return null;
    }

    public void initView()
    {
        this.checkBox.setText(Html.fromHtml(ResourceUtil.getString(2131820783)));
        addAttachTypeButton();
        // Only the arrow gets this class as its click listener; the item views and the type button
        // use their own listeners.
        this.arrowView.setOnClickListener(this);
    }

    public boolean isOpen()
    {
        return this.open;
    }

    public void onClick(View view)
    {
        // Matches the clicked view by id, and reports the toggle only when a listener is set.
        if ((view.getId() == this.arrowView.getId()) && (this.listener != null)) {
            this.listener.onPanelToggleClick();
        }
    }

    /**
     * Setting a new listener replaces the previous one, and passing null silences every callback.
     */
    public void setAttachPanelLisener(AttachPanelListener listener)
    {
        this.listener = listener;
    }

    public static enum AnnounceAttachType
    {
        ANNOUNCE_ATTACH_TYPE_PIC;

        private AnnounceAttachType() {}
    }

    public static abstract interface AttachPanelListener
    {
        public abstract void onAttachItemClick(AnnounceAttachItemView itemView);

        public abstract void onAttachTypeSelected(AnnounceAttachPanelView.AnnounceAttachType type);

        public abstract void onOpenChanged(boolean opened);

        public abstract void onPanelToggleClick();
    }
}
