/*
 * Participant row view that inflates its layout into itself on construction. Calling setData later
 * fills the photo, name, department and a status line, and attaches a ContactClickListener built
 * from the user to the row's container. setData must follow construction because it looks children
 * up by id in the inflated layout. The status text comes from liveStatus in two passes. The first
 * pass applies only when pbLiveVisible is set and pbWorkVisible is not. A fallback switch fills
 * the text only when the first pass left it blank.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.User;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;
import kotlin.text.StringsKt;
import unnamed.ViewUtils;

@Keep
public final class PaticipantItemView extends LinearLayout {
    public PaticipantItemView(Context context) {
        super(context);
        init();
    }

    public PaticipantItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaticipantItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private final void init() {
        // AbsListView params let the row serve directly as a list item, filling the width and
        // wrapping its content height.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Passing this as root attaches the inflated children to this view, so the findViewById
        // calls in setData search them.
        View.inflate(getContext(), 2131493666,
                this);
    }

    public final void setData(String photoUrl, String name, String department, int liveStatus,
                              User user, boolean pbLiveVisible, boolean pbWorkVisible) {

        // These Kotlin runtime checks throw NullPointerException for a null argument; liveStatus
        // and the two flags are primitives and need none.
        Intrinsics.checkNotNullParameter(photoUrl, "photoUrl");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(department, "department");
        Intrinsics.checkNotNullParameter(user, "user");

        PhotoImageView photoImageView = findViewById(2131296269);
        photoImageView.setContact(photoUrl);

        CommonExternalContactDisplayView nameTxt = findViewById(2131301991);
        nameTxt.setText(name, "");

        boolean hasDepartment;
        // An empty department hides its text view instead of leaving a blank line.
        if(department.length() > 0) {
            hasDepartment = true;
        } else {
            hasDepartment = false;
        }

        if(hasDepartment) {
            ViewUtils.setVisible((EmojiconTextView)this.findViewById(2131298636), true);
            EmojiconTextView departmentTxt = (EmojiconTextView)this.findViewById(2131298636);
            Intrinsics.checkNotNullExpressionValue(departmentTxt, "departmentTxt");
            departmentTxt.setText(department);
        } else {
            ViewUtils.setVisible((EmojiconTextView)this.findViewById(2131298636), false);
        }

        EmojiconTextView stateTxt = (EmojiconTextView)this.findViewById(2131303987);
        Intrinsics.checkNotNullExpressionValue(stateTxt, "stateTxt");
        // Clearing first matters because the text may hold a value from an earlier call, and the
        // blank test below decides whether the fallback runs.
        stateTxt.setText("");

        // For this flag combination only statuses 2 and 3 set text here; any other status leaves
        // the text blank for the fallback.
        if(pbLiveVisible && !pbWorkVisible) {
            if(liveStatus == 2) {
                stateTxt = (EmojiconTextView)this.findViewById(2131303987);
                Intrinsics.checkNotNullExpressionValue(stateTxt, "stateTxt");
                stateTxt.setText(ResourceUtil.getString(2131823164));
            } else if(liveStatus == 3) {
                stateTxt = (EmojiconTextView)this.findViewById(2131303987);
                Intrinsics.checkNotNullExpressionValue(stateTxt, "stateTxt");
                stateTxt.setText(ResourceUtil.getString(2131823168));
            }
        }

        EmojiconTextView view = (EmojiconTextView)this.findViewById(2131303987);
        if(view != null) {
            CharSequence text = view.getText();
            if(text != null) {
                // only fill the state text when nothing was set above
                Boolean blank = StringsKt.isBlank(text);
                if(!blank) {
                    // A non-blank text turns the flag to null, and the null check below is what
                    // skips the switch.
                    blank = null;
                }
                if(blank != null) {
                    // Fallback mapping: 1 has its own string, 2 and 3 share one string, and 4 uses
                    // the string the first pass gives status 3; any other value leaves the text
                    // empty. For example, status 3 with pbLiveVisible false shows the same text as
                    // status 2, but with pbLiveVisible true and pbWorkVisible false it shows the
                    // same text as status 4.
                    switch(liveStatus) {
                        case 1:
                            stateTxt = (EmojiconTextView)this.findViewById(2131303987);
                            Intrinsics.checkNotNullExpressionValue(stateTxt, "stateTxt");
                            stateTxt.setText( ResourceUtil.getString(2131823169));
                            break;
                        case 2:
                            stateTxt = (EmojiconTextView)this.findViewById(2131303987);
                            Intrinsics.checkNotNullExpressionValue(stateTxt, "stateTxt");
                            stateTxt.setText( ResourceUtil.getString(2131823164));
                            break;
                        case 3:
                            stateTxt = (EmojiconTextView)this.findViewById(2131303987);
                            Intrinsics.checkNotNullExpressionValue(stateTxt, "stateTxt");
                            stateTxt.setText( ResourceUtil.getString(2131823164));
                            break;
                        case 4:
                            stateTxt = (EmojiconTextView)this.findViewById(2131303987);
                            Intrinsics.checkNotNullExpressionValue(stateTxt, "stateTxt");
                            stateTxt.setText( ResourceUtil.getString(2131823168));
                            break;
                        default:
                            stateTxt = (EmojiconTextView)this.findViewById(2131303987);
                            Intrinsics.checkNotNullExpressionValue(stateTxt, "stateTxt");
                            stateTxt.setText("");
                    }
                }
            }
        }
        ((RelativeLayout)findViewById(2131297433)).setOnClickListener((OnClickListener)(new ContactClickListener(user)));

    }
}
