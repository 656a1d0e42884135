/*
 * Builds a vertical settings row in code: a top divider, the count title with an arrow, a row of
 * up to five avatars plus an optional add button, a middle divider, a tip and a bottom divider.
 * setMembers copies the member list, bumps a request sequence and asks the user manager for the
 * members' users. The callback drops replies whose sequence is stale, then refills the shared
 * users list and redraws. updateView rebuilds the count text, avatars and tip from the fields on
 * every call, so the format setters only show after the next updateView or setMembers.
 * getSingleUser reads the same users list.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;

/**
 * The members row of a conversation's settings: the member count (through a format string when
 * one is set, with the count as its argument), an arrow, the first members' avatars and an
 * optional tip, between a top and a bottom divider. The members' users are fetched when the
 * members are set; getSingleUser() is the other person of a one-to-one conversation.
 */
public class ConversationMemberInfoView extends LinearLayout {
    /**
     * Caps the avatars drawn. The add button comes after them and is not counted, so the row holds
     * at most six children.
     */
    private static final int MAX_AVATARS = 5;

    private final View topDivider;
    private final TextView countView;
    private final ImageView arrowView;
    private final LinearLayout avatarRow;
    private final View singleUserDivider;
    private final TextView tipsView;
    private final View bottomDivider;
    private final List<WwConversation.ConvMember> members = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private String memberCountFormator;
    private String memberTipsFormator;
    /**
     * Both flags start true, so the add button shows until setEditMode(false) or disableAddMember
     * is called.
     */
    private boolean editMode = true;
    private boolean addMemberEnabled = true;
    /**
     * Bumped on each setMembers, and a callback holding an older value is ignored, so only the
     * latest fetch fills users. Example: two calls give seq 1 then 2; if the first reply arrives
     * last, 1 != 2 and it returns without touching users.
     */
    private int requestSeq = 0;

    public ConversationMemberInfoView(Context context) {
        this(context, null);
    }

    public ConversationMemberInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = ResourceUtil.dip2px(16.0f);

        topDivider = newDivider(context);
        // Hidden by default; resetDivider restores this state.
        topDivider.setVisibility(GONE);
        addView(topDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.setPadding(padding, padding / 2, padding, padding / 2);
        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        countView.setTextColor(Color.BLACK);
        titleRow.addView(countView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        arrowView = new ImageView(context);
        arrowView.setImageResource(android.R.drawable.ic_media_play);
        int arrowSize = ResourceUtil.dip2px(16.0f);
        titleRow.addView(arrowView, new LayoutParams(arrowSize, arrowSize));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        avatarRow = new LinearLayout(context);
        avatarRow.setOrientation(HORIZONTAL);
        avatarRow.setPadding(padding, 0, padding, padding / 2);
        addView(avatarRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        singleUserDivider = newDivider(context);
        addView(singleUserDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        tipsView = new TextView(context);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tipsView.setTextColor(Color.GRAY);
        tipsView.setPadding(padding, padding / 2, padding, padding / 2);
        tipsView.setVisibility(GONE);
        addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bottomDivider = newDivider(context);
        addView(bottomDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        // Sets the initial indent. It must run after bottomDivider is added, because
        // setDividerLeftMargin casts the divider's existing LayoutParams.
        setDividerLeftMargin(true);
    }

    private static View newDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        return divider;
    }

    /** Shows these members and fetches their users for the avatars. */
    public void setMembers(List<WwConversation.ConvMember> memberList) {
        members.clear();
        if (memberList != null) {
            members.addAll(memberList);
        }
        // Captured in the callback so that its reply can be matched against later calls.
        final int seq = ++requestSeq;
        long[] ids = new long[members.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = members.get(i).userRemoteId;
        }
        // With no members nothing is fetched, and users is cleared at once so no stale avatars
        // remain.
        if (ids.length > 0) {
            IUserManager.get().getUserByIdWithScene(ids, 0, 0L, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] result) {
                    if (seq != requestSeq) {
                        return;
                    }
                    users.clear();
                    // On a nonzero errorCode or a null result, users stays empty, so no avatars
                    // show while the count still shows members.size(). Null entries are skipped,
                    // so users can be shorter than members.
                    if (errorCode == 0 && result != null) {
                        for (User user : result) {
                            if (user != null) {
                                users.add(user);
                            }
                        }
                    }
                    updateView();
                }
            });
        } else {
            users.clear();
        }
        // Draws at once with the new count. While a fetch is pending, the avatars still come from
        // the previous users until the callback clears and refills them.
        updateView();
    }

    /** Format of the count line; it gets the member count as its argument. */
    public void setMemberCountFormator(String formator) {
        this.memberCountFormator = formator;
    }

    /** A tip shown under the avatars; null or empty shows none. */
    public void setmMemberTipsFormator(String formator) {
        this.memberTipsFormator = formator;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        updateView();
    }

    /** Members can no longer be added from this row. */
    public void disableAddMember() {
        this.addMemberEnabled = false;
        updateView();
    }

    /** The other person of a one-to-one conversation (the first member who isn't the user), or null. */
    public User getSingleUser() {
        // Compares each user's remote id with the account's vid. If every user is the account
        // itself, it falls back to the first user; with no users it returns null.
        long self = IAccount.get().getVid();
        for (User user : users) {
            if (user.getRemoteId() != self) {
                return user;
            }
        }
        return users.isEmpty() ? null : users.get(0);
    }

    public void updateView() {
        int count = members.size();
        String countText;
        if (!TextUtils.isEmpty(memberCountFormator)) {
            // The member count is the only argument: "%d members" with 3 members gives "3
            // members". A format that does not fit throws a RuntimeException, and the raw format
            // string is then shown as is.
            try {
                countText = String.format(memberCountFormator, count);
            } catch (RuntimeException e) {
                countText = memberCountFormator;
            }
        } else {
            countText = String.valueOf(count);
        }
        countView.setText(countText);

        // Avatars are rebuilt from scratch on every call, so repeated calls do not pile up views.
        avatarRow.removeAllViews();
        int size = ResourceUtil.dip2px(44.0f);
        int gap = ResourceUtil.dip2px(8.0f);
        // Draws min(users.size(), MAX_AVATARS) avatars: eight users give five avatars.
        for (int i = 0; i < users.size() && i < MAX_AVATARS; i++) {
            PhotoImageView avatar = new PhotoImageView(getContext());
            avatar.setContact(users.get(i).getHeadUrl());
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginEnd(gap);
            avatarRow.addView(avatar, params);
        }
        if (editMode && addMemberEnabled) {
            ImageView add = new ImageView(getContext());
            add.setImageResource(android.R.drawable.ic_input_add);
            add.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            avatarRow.addView(add, new LayoutParams(size, size));
        }
        // With no users and no add button, the row is hidden instead of leaving empty padding.
        avatarRow.setVisibility(avatarRow.getChildCount() > 0 ? VISIBLE : GONE);

        if (TextUtils.isEmpty(memberTipsFormator)) {
            tipsView.setVisibility(GONE);
        } else {
            // The tip is shown as literal text; unlike the count, it is not passed through
            // String.format.
            tipsView.setText(memberTipsFormator);
            tipsView.setVisibility(VISIBLE);
        }
    }

    public void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** A disabled arrow is dimmed. */
    public void setArrowEnabled(boolean enabled) {
        arrowView.setEnabled(enabled);
        // Disabling also sets alpha to 0.3, and enabling sets it back to full opacity.
        arrowView.setAlpha(enabled ? 1.0f : 0.3f);
    }

    public void setTopDividerVisible(boolean visible) {
        topDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        bottomDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Whether the bottom divider starts at the text's indent or at the left edge. */
    public void setDividerLeftMargin(boolean indented) {
        // The cast holds because the constructor added bottomDivider with
        // LinearLayout.LayoutParams. The params are set again so that the new margin triggers a
        // layout pass.
        LayoutParams params = (LayoutParams) bottomDivider.getLayoutParams();
        params.setMarginStart(indented ? ResourceUtil.dip2px(16.0f) : 0);
        bottomDivider.setLayoutParams(params);
    }

    /** Back to the default dividers: the bottom one indented and shown, the top one hidden. */
    public void resetDivider() {
        setTopDividerVisible(false);
        setDividerVisible(true);
        setDividerLeftMargin(true);
    }

    public void hideSingleUserDivider() {
        // Once hidden, nothing in this class shows the middle divider again.
        singleUserDivider.setVisibility(GONE);
    }
}
