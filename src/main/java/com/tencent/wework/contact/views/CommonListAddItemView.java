/*
 * A list row with a single head photo or a multi-photo area, a main text, two sub-texts, a header
 * title, a right button with text, a detail icon and two dividers. Only the two-argument
 * constructor inflates the layout and binds the children; after the one-argument constructor every
 * child field stays null. The head photo and the photo list are used in turn: setHeadPhotoImage
 * shows the head photo and hides the list, while setPhotoList does the reverse. The three
 * setRight*Mode methods restyle the right button by setting its text color, gravity and background
 * together.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class CommonListAddItemView extends RelativeLayout {

    /**
     * Defaults to true and is read only by setPhotoList in single mode, where it is passed to
     * setPhotoUrlsWithMode.
     */
    private boolean singleMode;

    private View wrapView;
    private View extraView;
    public CommonExternalContactDisplayView mainText;
    public ConfigurableTextView leftSubText;
    public ConfigurableTextView leftSubDescText;
    private View rightDetailIcon;
    private View rightButtonWrap;
    public TextView rightTextView;
    public MultiPhotoImageView photoList;
    public PhotoImageView headPhoto;
    public ConfigurableTextView headerTitleText;
    public View dividerTop;
    public View dividerBottom;
    public RelativeLayout rootLayout = null;

    public CommonListAddItemView(Context context) {
        // Passes a null AttributeSet and inflates nothing, so none of the child views are bound.
        super(context, null);
        photoList = null;
        headPhoto = null;
        mainText = null;
        leftSubText = null;
        leftSubDescText = null;
        rightButtonWrap = null;
        rightTextView = null;
        headerTitleText = null;
        dividerTop = null;
        dividerBottom = null;
        rightDetailIcon = null;
        extraView = null;
        wrapView = null;
        singleMode = true;
    }

    public CommonListAddItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        photoList = null;
        headPhoto = null;
        mainText = null;
        leftSubText = null;
        leftSubDescText = null;
        rightButtonWrap = null;
        rightTextView = null;
        headerTitleText = null;
        dividerTop = null;
        dividerBottom = null;
        rightDetailIcon = null;
        extraView = null;
        wrapView = null;
        singleMode = true;

        // Attaches the layout to this view, after which each child is found by its numeric id.
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_add_item_view_v2, this, true);
        rootLayout = (RelativeLayout) this.findViewById(2131303211);
        wrapView = this.findViewById(2131300188);
        headPhoto = (PhotoImageView) this.findViewById(2131296269);
        mainText = (CommonExternalContactDisplayView) this.findViewById(2131304808);
        leftSubText = (ConfigurableTextView) this.findViewById(2131304778);
        leftSubDescText = (ConfigurableTextView) this.findViewById(2131304779);
        rightTextView = (TextView) this.findViewById(2131300501);
        rightButtonWrap = this.findViewById(2131303137);
        headerTitleText = (ConfigurableTextView) this.findViewById(2131300702);
        dividerBottom = this.findViewById(2131298794);
        dividerTop = this.findViewById(2131298831);
        rightDetailIcon = this.findViewById(2131300688);
        photoList = (MultiPhotoImageView) this.findViewById(2131301956);
    }

    public boolean isPhotoListShown() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
        return photoList.getVisibility() == View.VISIBLE;
    }

    public View getRightAddButtonWrap() {
        return rightButtonWrap;
    }

    public TextView getRightAddTextView() {
        return rightTextView;
    }

    public void setDefaultSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setDividerBottom(boolean show, int rightMargin) {
        // The right margin is applied only when the divider is shown, and the cast requires
        // RelativeLayout.LayoutParams.
        if (show) {
            dividerBottom.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) dividerBottom.getLayoutParams();
            rlp.rightMargin = rightMargin;
            dividerBottom.setLayoutParams(rlp);
        } else {
            dividerBottom.setVisibility(View.GONE);
        }
    }

    public void setDividerTop(boolean show) {
        if (show) {
            dividerTop.setVisibility(View.VISIBLE);
        } else {
            dividerTop.setVisibility(View.GONE);
        }
    }

    public void setHeadPhotoImage(String localAccount) {
        headPhoto.setContact(localAccount);
        headPhoto.setVisibility(View.VISIBLE);
        photoList.setVisibility(View.GONE);
    }

    /**
     * The text goes to the photo list, but the list's visibility is left unchanged, so it appears
     * only if an earlier call made it visible.
     */
    public void setHeadPhotoText(String text) {
        photoList.setText(text);
        headPhoto.setVisibility(View.GONE);
    }

    public void setHeaderTitleTv(String title) {
        // The header title and the top divider are shown or hidden together.
        if (!StringUtil.isBlank(title)) {
            headerTitleText.setText(title);
            headerTitleText.setVisibility(View.VISIBLE);
            setDividerTop(true);
        } else {
            setDividerTop(false);
            headerTitleText.setVisibility(View.GONE);
        }
    }

    public void setLeftSubDescTv(String info) {
        // Both branches set the text, so a hidden view does not keep stale text.
        if (!StringUtil.isEmpty(info)) {
            leftSubDescText.setText(info);
            leftSubDescText.setVisibility(View.VISIBLE);
        } else {
            leftSubDescText.setText(info);
            leftSubDescText.setVisibility(View.GONE);
        }
    }

    public void setLeftSubTv(String info) {
        // A non-empty value sets the text but never sets VISIBLE, so once an empty value has
        // hidden the view it stays GONE until something else shows it.
        if (!StringUtil.isEmpty(info)) {
            leftSubText.setText(info);
        } else {
            leftSubText.setText(info);
            leftSubText.setVisibility(View.GONE);
        }
    }

    public void setMainText(CharSequence mainText) {
        this.mainText.setText(mainText);
    }

    public void setPhotoList(List<String> accountList, int resId, boolean isSingleMode, int type) {
        // Delegates with isOri set to false.
        setPhotoList(accountList, resId, isSingleMode, type, false);
    }

    public void setPhotoList(List<String> accountList, int resId, boolean isSingleMode, int type, boolean isOri) {
        photoList.setVisibility(View.VISIBLE);
        photoList.setUseOri(isOri);
        headPhoto.setVisibility(View.GONE);

        photoList.setDefaultAvataRes(resId);

        // Single mode sets image status -1 and passes the row's singleMode flag. Otherwise the
        // type argument becomes the status; for example, setPhotoList(list, res, false, 3) calls
        // setImageStatus(3) and then setPhotoUrlsNormal(list).
        if (isSingleMode) {
            photoList.setImageStatus(-1);
            photoList.setPhotoUrlsWithMode(accountList, singleMode);
        } else {
            photoList.setImageStatus(type);
            photoList.setPhotoUrlsNormal(accountList);
        }
    }

    public void setRightAddApplyMode() {
        // Apply style: centered text on the rounded green ripple background, with the color taken
        // from a resource id.
        rightTextView.setTextColor(ResourceUtil.getColor(2131101094));
        rightTextView.setGravity(Gravity.CENTER);
        rightButtonWrap.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.corners_wework_green_white_ripple_bg));
    }

    public void setRightAddedMode() {
        // Added style: text aligned center-vertically to the right on the floating bar background.
        rightTextView.setTextColor(ResourceUtil.getColor(2131101485));
        rightTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        rightButtonWrap.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.floatingbar_text_normal));
    }

    public void setRightButtonWrapBg(int res) {
        rightButtonWrap.setBackgroundResource(res);
    }

    public void setRightColor(int acl) {
        rightTextView.setTextColor(acl);
    }

    public void setRightDetailIconVisible(boolean isShow) {
        rightDetailIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setRightFastMode() {
        // Fast style: centered text on the calendar time ripple background.
        rightTextView.setTextColor(ResourceUtil.getColor(2131101099));
        rightTextView.setGravity(Gravity.CENTER);
        rightButtonWrap.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.calendar_time_ripple_bg));
    }

    public void setRightText(String rightText) {
        // An empty value hides the whole button wrap and leaves the old text in rightTextView.
        if (!StringUtil.isEmpty(rightText)) {
            rightTextView.setText(rightText);
            rightButtonWrap.setVisibility(View.VISIBLE);
        } else {
            rightButtonWrap.setVisibility(View.GONE);
        }
    }

    public void setWrapVisibility(int visibility) {
        wrapView.setVisibility(visibility);
    }

    public void setRightButtonRightMargin(int margin) {
        // The cast requires the button wrap's parent to give it RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) rightButtonWrap.getLayoutParams();
        rlp.rightMargin = margin;
        rightButtonWrap.setLayoutParams(rlp);
    }
}
