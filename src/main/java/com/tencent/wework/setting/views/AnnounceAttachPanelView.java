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

/**
 * Panel listing attached files, with one button for adding a picture. collapse() sets open to true
 * and shows the content area; expand() sets open to false and hides it.
 */
public class AnnounceAttachPanelView
        extends RelativeLayout
        implements View.OnClickListener
{
    private List<AnnounceAttachment> attachmentList = new ArrayList();
    private LinearLayout attachListContainer = null;
    private LinearLayout attachTypeContainer = null;
    private ImageView arrowView = null;
    private AttachPanelListener listener = null;
    private View contentArea = null;
    private CheckBox checkBox = null;
    private Context mContext = null;
    /**
     * Starts as true so that the expand() call at the end of init takes effect. The panel
     * therefore begins with open false, the content hidden and the checkbox shown.
     */
    private boolean open = true;

    public AnnounceAttachPanelView(Context paramContext)
    {
        this(paramContext, null);
    }

    public AnnounceAttachPanelView(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, -1);
    }

    public AnnounceAttachPanelView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        this.mContext = paramContext;
        init();
    }

    /**
     * Adds the only attach-type button. A click reports ANNOUNCE_ATTACH_TYPE_PIC, but only if a
     * listener is set.
     */
    private void addAttachTypeButton()
    {
        ImageView localImageView = new ImageView(this.mContext);
        localImageView.setClickable(true);
        localImageView.setImageResource(2131230915);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.setMargins(ResourceUtil.getDimensionPixelSize(2131165517), 0, 0, 0);
        localImageView.setLayoutParams(localLayoutParams);
        localImageView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramAnonymousView)
            {
                if (AnnounceAttachPanelView.this.listener != null) {
                    AnnounceAttachPanelView.this.listener.onAttachTypeSelected(AnnounceAttachPanelView.AnnounceAttachType.ANNOUNCE_ATTACH_TYPE_PIC);
                }
            }
        });
        this.attachTypeContainer.addView(localImageView);
    }

    private void init()
    {
        initLayout(LayoutInflater.from(this.mContext));
        bindView();
        initData(this.mContext, null);
        initView();
        // Must run after bindView, because it touches checkBox, contentArea and arrowView. No
        // listener exists yet, so none is told.
        expand();
    }

    /**
     * Kilobytes, switching to megabytes only above 1024 K, with no rounding. 1536 bytes gives
     * "1.5K" and 3145728 gives "3.0M". Exactly 1048576 stays "1024.0K" because the test is strict.
     */
    private String formatFileSize(long paramLong)
    {
        float f2 = (float)paramLong / 1024.0F;
        String str = "K";
        float f1 = f2;
        if (f2 > 1024.0F)
        {
            f1 = f2 / 1024.0F;
            str = "M";
        }
        return f1 + str;
    }

    public void addAttachment(String paramString)
    {
        // A path with no existing file is skipped silently, and no view is added.
        if (!FileUtil.isFileExist(paramString)) {
            return;
        }
        String str1 = FileUtil.getFileName(paramString);
        String localName = str1;
        // files without a usable name end in ".0"; give them a numbered name instead
        if (str1.endsWith(".0")) {
            localName = String.format(ResourceUtil.getString(2131829670), Integer.valueOf(this.attachmentList.size() + 1));
        }
        String str2 = formatFileSize(FileUtil.getFileSize(paramString));
        String str3 = localName;
        // Numbering counts the attachments held before this one, plus one. For example, two
        // earlier attachments give 3.
        if (StringUtil.isEmpty(localName)) {
            str3 = ResourceUtil.getString(2131820776, new Object[] { Integer.valueOf(this.attachmentList.size() + 1) });
        }
        AnnounceAttachment localAttachment = new AnnounceAttachment(paramString, str3, str2);
        // getAttachmentList returns this same list, so callers see each addition.
        this.attachmentList.add(localAttachment);
        AnnounceAttachItemView localItemView = new AnnounceAttachItemView(this.mContext);
        localItemView.setAnnounceAttachItem(localAttachment);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.setMargins(ResourceUtil.getDimensionPixelSize(2131165517), 0, 0, 0);
        localItemView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramAnonymousView)
            {
                if (AnnounceAttachPanelView.this.listener != null) {
                    AnnounceAttachPanelView.this.listener.onAttachItemClick((AnnounceAttachItemView)paramAnonymousView);
                }
            }
        });
        localItemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            public boolean onLongClick(View paramAnonymousView)
            {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        this.attachListContainer.addView(localItemView, localLayoutParams);
    }

    public void bindView()
    {
        this.checkBox = ((CheckBox)(Object)findViewById(2131303407));
        this.arrowView = ((ImageView)findViewById(2131296924));
        this.contentArea = findViewById(2131296919);
        this.attachTypeContainer = ((LinearLayout)findViewById(2131296932));
        this.attachListContainer = ((LinearLayout)findViewById(2131296938));
    }

    /**
     * Does nothing if already open. The listener is told the new state before the flag and views
     * change.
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
     * Does nothing if already closed. The listener hears false before the checkbox is shown and
     * the content hidden.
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
        return this.attachmentList;
    }

    public void initData(Context paramContext, AttributeSet paramAttributeSet) {}

    public View initLayout(LayoutInflater paramLayoutInflater)
    {
        paramLayoutInflater.inflate(2131493263, this);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return null;
    }

    public void initView()
    {
        this.checkBox.setText(Html.fromHtml(ResourceUtil.getString(2131820783)));
        addAttachTypeButton();
        this.arrowView.setOnClickListener(this);
    }

    public boolean isOpen()
    {
        return this.open;
    }

    /**
     * Only the arrow reports a click here. This method changes no state; toggling is left to the
     * listener.
     */
    public void onClick(View paramView)
    {
        if ((paramView.getId() == this.arrowView.getId()) && (this.listener != null)) {
            this.listener.onPanelToggleClick();
        }
    }

    /**
     * A null listener is allowed; every call site checks for it.
     */
    public void setAttachPanelLisener(AttachPanelListener paramAttachPanelListener)
    {
        this.listener = paramAttachPanelListener;
    }

    public static enum AnnounceAttachType
    {
        ANNOUNCE_ATTACH_TYPE_PIC;

        private AnnounceAttachType() {}
    }

    public static abstract interface AttachPanelListener
    {
        public abstract void onAttachItemClick(AnnounceAttachItemView paramAnnounceAttachItemView);

        public abstract void onAttachTypeSelected(AnnounceAttachPanelView.AnnounceAttachType paramAnnounceAttachType);

        public abstract void onOpenChanged(boolean paramBoolean);

        public abstract void onPanelToggleClick();
    }
}
