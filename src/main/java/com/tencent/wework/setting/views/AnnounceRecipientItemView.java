/*
 * Single-line, centred, end-ellipsized text item. It holds an arbitrary recipient object and a
 * selected flag, and its background and text colour follow that flag. setItemSelected keeps the
 * flag and the look in step.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AnnounceRecipientItemView
        extends TextView
{
    private Object recipient = null;
    /**
     * Defaults to false, which matches the unselected look that init applies.
     */
    private boolean selected;

    public AnnounceRecipientItemView(Context context)
    {
        super(context);
        init();
    }

    public AnnounceRecipientItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER);
        // Applies the unselected style at construction, so the view looks right before
        // setItemSelected is ever called.
        setBackgroud(false);
    }

    private void setBackgroud(boolean selected)
    {
        if (selected)
        {
            setBackgroundResource(2131236300);
            setTextColor(getContext().getResources().getColor(2131099880));
            return;
        }
        setBackgroundResource(2131236299);
        setTextColor(getContext().getResources().getColor(2131099879));
    }

    public Object getRecipient()
    {
        return this.recipient;
    }

    public boolean isItemSelected()
    {
        return this.selected;
    }

    public void setItemSelected(boolean selected)
    {
        this.selected = selected;
        // Updates the flag before the look, so isItemSelected and the appearance always agree
        // after this call.
        setBackgroud(selected);
    }

    public void setRecipient(Object recipient)
    {
        // The recipient is stored as given and never read inside this view, so its type is up to
        // the caller.
        this.recipient = recipient;
    }
}
