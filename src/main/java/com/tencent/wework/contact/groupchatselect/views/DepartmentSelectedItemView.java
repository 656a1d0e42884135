/*
 * Builds a row view for a selected department: the layout is inflated into this RelativeLayout,
 * and references to its avatar image and name text are kept for later binding.
 */
package com.tencent.wework.contact.groupchatselect.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;

public class DepartmentSelectedItemView extends RelativeLayout{

    private PhotoImageView avatarView = null;
    private TextView nameView = null;

    public DepartmentSelectedItemView(Context context) {
        this(context, null);
    }

    public DepartmentSelectedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors inflate the layout here, the XML one too.
        LayoutInflater.from(getContext()).inflate(R.layout.aap, this, true);

        // These lookups must run after inflation, because the child views only exist once the
        // layout is attached to this view.
        avatarView = (PhotoImageView) findViewById(R.id.rh);
        nameView = (TextView) findViewById(R.id.ri);
    }
}
