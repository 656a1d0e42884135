/*
 * Builds one notice row: an avatar, a content line with optional right-side text, a class name,
 * the name of who added it, a divider, and header texts under a ViewStub. initUI binds the views
 * that are always present and sets a default avatar. The header text views are looked up only when
 * initHeaderViews runs, so the header setters depend on that call. setContentInfo chooses between
 * plain text and a resource string with a suffix on the right, and setClassName and setSubtitle
 * hide their views for empty text.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class HomeSchoolConcernsNoticeListItem extends RelativeLayout {
    private PhotoImageView avatarView = null;
    private CommonExternalContactDisplayView contentInfoView = null;

    private View dividerView = null;
    private ViewStub extraStub = null;
    private TextView headerTitle = null;
    private TextView subtitleView = null;
    private TextView headerSecondTitleView = null;
    private View mRootView = null;

    private TextView addPeopleNameView = null;
    private TextView classNameView = null;

    private boolean isSelected = false;

    public static class ConcernsNoticeConstants {
        /**
         * Used both as a textType value for setContentInfo and as the resource id of the string
         * that comes before the suffix.
         */
        public static final int COMMON = 2131824052;
    }


    public HomeSchoolConcernsNoticeListItem(Context context) {
        super(context);
        initUI();
    }
    public HomeSchoolConcernsNoticeListItem(Context context,AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    private void initUI() {
        final LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        mRootView = layoutInflater.inflate(2131493077, this, true);

        this.extraStub = (ViewStub)this.findViewById(2131300287);
        this.contentInfoView = (CommonExternalContactDisplayView) this.findViewById(2131300290);
        this.avatarView = (PhotoImageView) this.findViewById(2131300289);
        this.dividerView = this.findViewById(2131297907);

        // Gives every row the same default avatar. setAvatar(String) passes this same resource
        // along with the avatar string.
        this.avatarView.setImageResource(2131232101);

        this.addPeopleNameView = (TextView) this.findViewById(2131300269);
        this.classNameView = (TextView) this.findViewById(2131300275);
    }

    public void initHeaderViews() {
        // All three header views are found under the ViewStub id, and the header fields stay null
        // until this runs. setHeaderTitle then does nothing, and setHeaderSecondTitle, which has
        // no null check, needs this call first.
        this.headerTitle = (TextView) ViewUtils.findChildView(mRootView, 2131300287, 2131300273);
        this.subtitleView = (TextView) ViewUtils.findChildView(mRootView, 2131300287, 2131300272);
        this.headerSecondTitleView = (TextView) ViewUtils.findChildView(mRootView, 2131300287, 2131300271);
    }

    public int getItemId() {
        // Returns a fixed view id, the same for every row, rather than a value for each item.
        return 2131300288;
    }

    @Override
    public boolean isSelected() {
        // Reports this class's own isSelected field instead of View's selected state.
        return this.isSelected;
    }

    public void setAddPeopleName(String addPeopleName) {
        if (addPeopleNameView == null) {
            return;
        }
        addPeopleNameView.setText(addPeopleName);
    }

    public void setAvatar(int resourceId) {
        this.avatarView.setImageResource(resourceId);
    }

    public void setAvatar(Drawable drawable) {
        if (avatarView != null) {
            this.avatarView.setImageDrawable(drawable);
        }
    }

    public void setAvatar(String avatar) {
        if (avatarView == null) {
            return;
        }
        avatarView.setContact(avatar, 2131232101, true);
    }

    public void setClassName(String departmentName) {
        // An empty name hides the label, and a later non-empty name shows it again.
        if (TextUtils.isEmpty(departmentName)) {
            ViewUtils.setVisible(classNameView, false);
        } else {
            ViewUtils.setVisible(classNameView, true);
            classNameView.setText(departmentName);
        }
    }

    /**
     * textType 0 sets plain text. COMMON appends suffix to that resource string as right-side text,
     * so suffix must not be null there because String.concat rejects null. Any other value leaves the
     * text unchanged but still applies the right-side colour.
     */
    public void setContentInfo(CharSequence text, int textType, String suffix) {
        if (textType == 0) {
            contentInfoView.setText(text);
        } else if (textType == ConcernsNoticeConstants.COMMON) {
            String rightText = ResourceUtil.getString(ConcernsNoticeConstants.COMMON).concat(suffix);
            contentInfoView.setText(text, rightText);
        }
        // The right-side colour is applied for every textType, including 0, where no right text is
        // set.
        contentInfoView.setRightTextColor(ResourceUtil.getColor(2131101752));
    }

    /**
     * Empty text is ignored and the old content stays. Non-empty text goes through textType 0, so
     * the null suffix is never concatenated.
     */
    public void setContentInfo(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        setContentInfo(text, 0, null);
    }

    public void setHeaderSecondTitle(String title) {
        headerSecondTitleView.setText(title);
    }

    public void setHeaderTitle(String title) {
        if (headerTitle == null) {
            return;
        }
        headerTitle.setText(title);
    }

    public void setSubtitle(CharSequence subTitle) {
        // An empty subtitle hides the view. Like setClassName, a later value shows it
        // again.
        if (TextUtils.isEmpty(subTitle)) {
            ViewUtils.setVisible(subtitleView, false);
            return;
        }
        ViewUtils.setVisible(subtitleView, true);
        subtitleView.setText(subTitle);
    }
}
