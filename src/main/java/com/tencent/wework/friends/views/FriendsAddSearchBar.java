/*
 * A LinearLayout that inflates its search bar layout into itself when it is built, from code or
 * from XML.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class FriendsAddSearchBar extends LinearLayout {
    public FriendsAddSearchBar(Context context) {
        this(context, null);
    }

    public FriendsAddSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attaching to this view makes the inflated content direct children of the bar.
        LayoutInflater.from(getContext()).inflate(2131494468, this, true);
    }
}
