/*
 * Builds one selectable row as a RelativeLayout: it inflates a layout into itself, then inflates a
 * body stub and caches that body's child views for the setters to use. The constructor runs
 * initLayout, bindView, initData and initView in that order, because each step reads views that
 * the one before it created. The setters show or hide the avatar images, text lines, tags,
 * dividers, check box, remove icon and header. The footer and the mask overlay are inflated only
 * when first shown. Three divider margins are read from app resources once, when the class loads,
 * and every instance shares them.
 */
package com.tencent.wework.choosecontact.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.TextViewStyler;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

/**
 * Many setters use cached children without a null check, so they depend on initView having run in
 * the constructor.
 */
public class ChooseListItemView extends RelativeLayout {
    /**
     * Same id that initView uses to find checkBox, so code outside this class can locate that
     * child by id.
     */
    public static final int checkBoxViewId = 2131303439;
    /**
     * Same id that initView uses to find removeItem.
     */
    public static final int removeItemViewId = 2131303054;
    /**
     * Set in the static block and chosen from in setBodyDividerShortStyleEnabled;
     * setTopDividerNoMargin and setBottomDividerNoMargin read the same dimension directly.
     */
    private static final int defaultDividerLeftMargin;
    private static final int shortDividerLeftMargin;
    private static final int longDividerLeftMargin;
    /**
     * Found in bindView and inflated exactly once in initView; after that, all body children are
     * looked up through bodyView.
     */
    private ViewStub bodyStub = null;
    /**
     * Stays an uninflated stub until setFooterVisible first needs the footer.
     */
    private ViewStub footerStub = null;
    private View bodyView = null;
    /**
     * Null until setFooterVisible(true) is called; the null check there avoids inflating just to
     * hide the footer.
     */
    private View mFooterView = null;
    private View headView = null;
    private MultiPhotoImageView multiPhotoView = null;
    private PhotoImageView photoView = null;
    private ImageView extraIconView = null;
    private RelativeLayout mainInfoLayout;
    private CommonExternalContactDisplayView mainInfoView = null;
    private TextView contentText = null;
    private TextView detailText = null;
    private TextViewsAutoNewLineGroup detailTagList = null;
    private View topDivider = null;
    private View bottomDivider = null;
    private ImageView checkBox = null;
    private ImageView indicator = null;
    private TextView mHeaderTv = null;
    private View contentContainer = null;
    private ImageView removeItem = null;
    private View checkContainer = null;
    /**
     * Null until setMask(true) is called.
     */
    private View maskView = null;
    /**
     * Only setPhotoList reads this, and only in single mode, where it is passed to
     * setPhotoUrlsWithMode; it defaults to true.
     */
    private boolean defaultSingleMode = true;
    /**
     * Only stored and returned; nothing else in this class reads it.
     */
    private int mViewType;

    public ChooseListItemView(Context context) {
        this(context, null);
    }

    public ChooseListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must come before bindView, because the stubs and the header text view only exist once
        // this layout has been inflated into the row.
        this.initLayout(LayoutInflater.from(context));
        this.bindView();
        this.initData(context, null);
        // initView inflates bodyStub, and a ViewStub can be inflated only once, so this chain must
        // not run again on the same instance.
        this.initView();
    }

    // Lazily inflates the mask overlay when requested.
    private View getMaskView(boolean bCreateIfNull) {
        // When bCreateIfNull is false and no mask exists yet, this returns null instead of
        // inflating one.
        if ((this.maskView == null) && (bCreateIfNull)) {
            this.maskView = ViewUtils.inflateStub(this, 2131305283, 2131297952);
        }
        return this.maskView;
    }

    public ImageView getCheckBox() {
        return this.checkBox;
    }

    public View getDetailTagList() {
        return this.detailTagList;
    }

    public ImageView getIndicator() {
        return this.indicator;
    }

    public ImageView getRemoveItem() {
        return this.removeItem;
    }

    public int getViewType() {
        return this.mViewType;
    }

    /**
     * Must run after initLayout; if it runs before, findViewById finds nothing and these fields
     * stay null.
     */
    public void bindView() {
        this.bodyStub = ((ViewStub)super.findViewById(2131304043));
        this.footerStub = ((ViewStub)super.findViewById(2131304044));

        // The header text view sits in the outer layout, not inside the body stub, so it is found
        // from the row itself.
        this.mHeaderTv = ((TextView)super.findViewById(2131300702));
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        // Passing this as the root attaches the inflated views directly to the row.
        inflater.inflate(2131493695, this);
        // AbsListView params let the row be used directly as a
        // list item.
        super.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return null;
    }

    public void initView() {
        // inflate replaces the stub with the body layout, so every body child below is found
        // through bodyView.
        this.bodyView = this.bodyStub.inflate();
        this.mainInfoLayout = ((RelativeLayout)this.bodyView.findViewById(2131300494));
        this.mainInfoView = ((CommonExternalContactDisplayView)this.bodyView.findViewById(2131301264));
        this.contentText = ((TextView)this.bodyView.findViewById(2131298140));
        this.detailText = ((TextView)this.bodyView.findViewById(2131298706));
        // Looked up from the row root rather than from bodyView, so this view may sit outside the
        // inflated body.
        this.detailTagList = ((TextViewsAutoNewLineGroup)super.findViewById(2131304277));
        this.topDivider = this.bodyView.findViewById(2131297157);
        this.bottomDivider = this.bodyView.findViewById(2131297152);
        this.headView = this.bodyView.findViewById(2131300188);
        this.multiPhotoView = ((MultiPhotoImageView)this.bodyView.findViewById(2131300186));
        this.photoView = ((PhotoImageView)this.bodyView.findViewById(2131300187));
        this.extraIconView = ((ImageView)this.bodyView.findViewById(2131302471));
        this.indicator = ((ImageView)this.bodyView.findViewById(2131300493));
        this.checkBox = ((ImageView)this.bodyView.findViewById(2131303439));
        // Also searched from the row root, like detailTagList.
        this.contentContainer = super.findViewById(2131303180);
        this.checkContainer = this.bodyView.findViewById(2131300931);
        this.removeItem = ((ImageView)this.bodyView.findViewById(2131303054));
    }

    public void setBodyDividerShortStyleEnabled(boolean bShort, boolean bHeadShort) {
        // The cast requires bottomDivider's parent to be a RelativeLayout; if it is not, a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.bottomDivider.getLayoutParams();
        // Three outcomes: (true, true) gives longDividerLeftMargin, (true, false) gives
        // shortDividerLeftMargin, and false for bShort gives the default margin whatever
        // bHeadShort is.
        if (bShort) {
            params.leftMargin = bHeadShort ? longDividerLeftMargin : shortDividerLeftMargin;
        } else {
            params.leftMargin = defaultDividerLeftMargin;
        }
        // Setting the params again makes the view lay out with the new margin.
        this.bottomDivider.setLayoutParams(params);
    }

    public void setBodyViewBackgroundResource(int resId) {
        this.bodyView.setBackgroundResource(resId);
    }

    public void setBodyViewMiniHeight(int miniHeight) {
        this.bodyView.setMinimumHeight(miniHeight);
    }

    /**
     * noMargin sets the left margin to 0; otherwise it uses the same dimension that
     * defaultDividerLeftMargin holds. Only the left margin changes.
     */
    public void setBottomDividerNoMargin(boolean noMargin) {
        int rightMargin;
        if (this.bottomDivider == null) return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.bottomDivider.getLayoutParams();
        if (noMargin) {
            rightMargin = 0;
        } else {
            rightMargin = ResourceUtil.getDimensionPixelSize(2131165952);
        }
        layoutParams.leftMargin = rightMargin;
    }

    /**
     * Hiding uses INVISIBLE, so the divider still takes up space and the row keeps its height;
     * setTopDividerVisible uses GONE instead.
     */
    public void setBottomDividerVisible(boolean isVisible) {
        int visibleInt;
        if (isVisible) {
            visibleInt = View.VISIBLE;
        } else {
            visibleInt = View.INVISIBLE;
        }
        this.bottomDivider.setVisibility(visibleInt);
    }

    /**
     * Only the right margin is written; the other margins are left as they are.
     */
    public void setBottomDividerWithRightMargin(int rightMargin) {
        if (this.bottomDivider == null) return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.bottomDivider.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
    }

    /**
     * Shows only the single photo view and hands every CDN argument to it unchanged; any
     * multi-photo state is hidden, not cleared.
     */
    public void setCollectionCDNImageOrVideo(int msgType, String url, long fileId, String suffix, int thumbOption, byte[] aesKey, byte[] fileMd5, byte[] encryptMd5) {
        this.multiPhotoView.setVisibility(View.GONE);
        this.photoView.setVisibility(View.VISIBLE);
        this.photoView.setImageByFileId(msgType, url, fileId, suffix, thumbOption, aesKey, fileMd5, encryptMd5, null);
    }

    /**
     * Same switch to the single photo view as the CDN variant, but it loads by url.
     */
    public void setCollectionNormalImageOrVideo(String url, int msgType) {
        this.multiPhotoView.setVisibility(View.GONE);
        this.photoView.setVisibility(View.VISIBLE);
        this.photoView.setImage(url, msgType, null);
    }

    public void setContentInfo(CharSequence content) {
        // The check goes through toString, so both null and a zero-length text hide the line
        // instead of showing it blank.
        if ((content == null) || (StringUtil.isEmpty(content.toString()))) {
            this.contentText.setVisibility(View.GONE);
        } else {
            this.contentText.setVisibility(View.VISIBLE);
            this.contentText.setText(content);
        }
    }

    /**
     * Changes only the right padding of contentContainer and keeps its other three paddings.
     */
    public void setContentRightPadding(int rightPadding) {
        this.contentContainer.setPadding(this.contentContainer.getPaddingLeft(), this.contentContainer.getPaddingTop(), rightPadding, this.contentContainer.getPaddingBottom());
    }

    public void setDefaultSingleMode(boolean defaultSingleMode_) {
        this.defaultSingleMode = defaultSingleMode_;
    }

    /**
     * With a Spannable argument Java chooses this overload, which leaves the single-line setting
     * as it was, unlike the CharSequence versions.
     */
    public void setDetailInfo(Spannable content) {
        if ((content == null) || (StringUtil.isEmpty(content.toString()))) {
            this.detailText.setVisibility(View.GONE);
        } else {
            this.detailText.setVisibility(View.VISIBLE);
            this.detailText.setText(content);
        }
    }

    /**
     * Defaults to one line, so the detail text is made single-line.
     */
    public void setDetailInfo(CharSequence content) {
        this.setDetailInfo(content, 1);
    }

    public void setDetailInfo(CharSequence content, int maxLines) {
        if ((content == null) || (StringUtil.isEmpty(content.toString()))) {
            this.detailText.setVisibility(View.GONE);
        } else {
            this.detailText.setVisibility(View.VISIBLE);
            // maxLines is only compared with 1. For example, maxLines 3 passes false, which turns
            // off single-line mode but does not cap the text at 3 lines.
            TextViewStyler.setSingleLine(this.detailText, maxLines <= 1);
            this.detailText.setText(content);
        }
    }

    public void setDetailInfoEllipseType(TextUtils.TruncateAt where) {
        if (this.detailText != null) {
            this.detailText.setEllipsize(where);
        }
    }

    public void setDetailInfoMaxWidth(int pxWidth) {
        // Widths of zero or less are ignored, and the previous max width stays in place.
        if ((this.detailText == null) || (pxWidth <= 0)) return;
        this.detailText.setMaxWidth(pxWidth);
    }

    public void setDetailInfoOnClickListener(View.OnClickListener listener) {
        if (this.detailText == null) return;
        this.detailText.setOnClickListener(listener);
    }

    public void setDetailTagList(ArrayList<String> taglist) {
        // Both a null list and an empty list hide the tag group.
        if ((taglist != null) && (taglist.size() > 0)) {
            this.detailTagList.setVisibility(View.VISIBLE);
            this.detailTagList.setTextViews(taglist);
        } else {
            this.detailTagList.setVisibility(View.GONE);
        }
    }

    public void setDetailTagListMarginLeft(int marginLeft) {
        if (this.detailTagList != null) {
            ViewUtils.setMarginLeft(this.detailTagList, marginLeft);
        }
    }

    public void setFooterVisible(boolean visible) {
        int visibility;
        int dividerVisibility;
        // Hiding a footer that was never created returns early, so the stub is not inflated just
        // to stay hidden.
        if (!visible && mFooterView == null) return;
        if (mFooterView == null) mFooterView = this.footerStub.inflate();

        // The footer and the bottom divider are never shown together: a visible footer sets the
        // divider to GONE, and a hidden footer makes the divider VISIBLE again.
        if (visible) {
            visibility = VISIBLE;
            dividerVisibility = GONE;
        } else {
            visibility = GONE;
            dividerVisibility = VISIBLE;
        }

        mFooterView.setVisibility(visibility);
        this.bottomDivider.setVisibility(dividerVisibility);
    }

    public void setExtraIconVisible(boolean isVisible) {
        if (this.extraIconView != null) {
            if (isVisible) {
                this.extraIconView.setVisibility(View.VISIBLE);
            } else {
                this.extraIconView.setVisibility(View.GONE);
            }
        }
    }

    public void setHeadMargin(int margin) {
        // Any Throwable is swallowed, for example a ClassCastException when headView's params are
        // not RelativeLayout params; the margin then stays unchanged.
        try {
            ((RelativeLayout.LayoutParams) this.headView.getLayoutParams()).leftMargin = margin;
            this.headView.setLayoutParams(this.headView.getLayoutParams());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Puts the text on the multi-photo view and hides the single photo view; the multi-photo
     * view's own visibility is not changed here.
     */
    public void setHeadPhotoText(String text) {
        this.multiPhotoView.setText(text);
        this.photoView.setVisibility(View.GONE);
    }

    public void setHeadViewRightPadding(int rightPadding) {
        // The left padding is copied from headView's right padding. The right padding becomes
        // rightPadding, and top and bottom are kept.
        this.checkContainer.setPadding(this.headView.getPaddingRight(), this.checkContainer.getPaddingTop(), rightPadding, this.checkContainer.getPaddingBottom());
    }

    public void setHeadVisibility(int visibility) {
        this.headView.setVisibility(visibility);
    }

    public void setHeaderBottomPadding(float bottomPadding) {
        if (this.mHeaderTv == null) return;
        // The value is in dp; for example, 8f becomes dip2px(8) pixels. Zero or a negative value
        // sets the current padding again, unchanged.
        if (bottomPadding > 0.0) {
            this.mHeaderTv.setPadding(this.mHeaderTv.getPaddingLeft(), this.mHeaderTv.getPaddingTop(), this.mHeaderTv.getPaddingRight(), ResourceUtil.dip2px(bottomPadding));
        } else {
            this.mHeaderTv.setPadding(this.mHeaderTv.getPaddingLeft(), this.mHeaderTv.getPaddingTop(), this.mHeaderTv.getPaddingRight(), this.mHeaderTv.getPaddingBottom());
        }
    }

    public void setHeaderText(CharSequence content) {
        // TextUtils.isEmpty treats null as empty, so a null header hides the header as well.
        if (TextUtils.isEmpty(content)) {
            this.mHeaderTv.setVisibility(View.GONE);
        } else {
            this.mHeaderTv.setText(content);
            this.mHeaderTv.setVisibility(View.VISIBLE);
        }
    }

    public void setHeaderTextColor(int color) {
        this.mHeaderTv.setTextColor(color);
    }

    public void setHeaderTextSize(int unit, int size) {
        this.mHeaderTv.setTextSize(unit, size);
    }

    public void setHeaderTopPadding(float topPadding) {
        if (this.mHeaderTv == null) return;
        // Same dp rule as setHeaderBottomPadding, applied to the top padding.
        if (topPadding > 0.0) {
            this.mHeaderTv.setPadding(this.mHeaderTv.getPaddingLeft(), ResourceUtil.dip2px(topPadding), this.mHeaderTv.getPaddingRight(), this.mHeaderTv.getPaddingBottom());
        } else {
            this.mHeaderTv.setPadding(this.mHeaderTv.getPaddingLeft(), this.mHeaderTv.getPaddingTop(), this.mHeaderTv.getPaddingRight(), this.mHeaderTv.getPaddingBottom());
        }
    }

    public void setItemCheckBoxVisibility(int visibility) {
        this.checkBox.setVisibility(visibility);
    }

    /**
     * Forces both the check container and the check box to be visible before setting enabled, so
     * calling this also reveals the check box.
     */
    public void setItemCheckEnable(boolean enabled) {
        this.checkContainer.setVisibility(VISIBLE);
        this.checkBox.setVisibility(VISIBLE);
        this.checkBox.setEnabled(enabled);
    }

    public void setItemChecked(boolean isChecked) {
        // The checked state is stored as the view's selected flag, not as a separate field.
        this.checkBox.setSelected(isChecked);
        this.checkBox.setVisibility(VISIBLE);
        this.checkContainer.setVisibility(VISIBLE);
    }

    public void setItemCheckedRes(int resId) {
        this.checkBox.setImageResource(resId);
    }

    public void setItemIndicatorVisible(boolean isVisible) {
        this.indicator.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setMainActionIcon(Drawable left, Drawable right) {
        this.mainInfoView.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
    }

    public void setMainInfo(CharSequence mainInfoText) {
        // Passes an empty tag and type 0, so no right text color is applied.
        this.setMainInfo(mainInfoText, "", 0, 0);
    }

    public void setMainInfo(CharSequence mainInfoText, CharSequence tag, int type, int typeFlagBmp) {
        this.setMainInfo(mainInfoText, tag, type, typeFlagBmp, false);
    }

    public void setMainInfo(CharSequence mainInfoText, CharSequence tag, int type, int typeRightFlagBmp, boolean showStatusBmp) {
        // Empty text hides the main line and drops the body's minimum height to 0; non-empty text
        // restores a 48dp minimum height.
        if ((mainInfoText == null) || (StringUtil.isEmpty(mainInfoText.toString()))) {
            this.mainInfoView.setVisibility(View.GONE);
            this.bodyView.setMinimumHeight(ResourceUtil.dip2px(0.0F));
        } else {
            this.bodyView.setMinimumHeight(ResourceUtil.dip2px(48.0F));
            this.mainInfoView.setVisibility(View.VISIBLE);
            this.mainInfoView.setText(mainInfoText, tag, showStatusBmp);
            // Only a positive type is used, and it is passed to ResourceUtil.getColor as a color
            // resource id.
            if (type > 0) {
                this.mainInfoView.setRightTextColor(ResourceUtil.getColor(type));
            }
            // Each call sets the right extra text to empty, together with the given flag bitmap.
            this.mainInfoView.setRightExtraText("", typeRightFlagBmp, true);
        }
    }

    public void setMainInfoLayoutLeftMargin(int leftMargin) {
        ((ViewGroup.MarginLayoutParams) this.mainInfoLayout.getLayoutParams()).leftMargin = leftMargin;
    }

    public void setMainInfoOrEmpty(CharSequence mainInfoText, CharSequence title) {
        // Only null hides the line here; an empty string is still shown, unlike in setMainInfo.
        if (mainInfoText == null) {
            this.mainInfoView.setVisibility(View.GONE);
            this.bodyView.setMinimumHeight(ResourceUtil.dip2px(0.0F));
        } else {
            this.bodyView.setMinimumHeight(ResourceUtil.dip2px(48.0F));
            this.mainInfoView.setVisibility(View.VISIBLE);
            this.mainInfoView.setText(mainInfoText, title);
        }
    }

    public void setMainInfoWidth(int width) {
        this.mainInfoView.setLeftTextWidth(width);
    }

    public void setMask(boolean maskVisible) {
        // The mask is inflated only when it is being shown; hiding it before it exists does not
        // create it.
        ViewUtils.setVisible(this.getMaskView(maskVisible), maskVisible);
    }

    public void setPhotoList(List<String> headUrlList, int drawable, boolean singleMode, int flag) {
        this.setPhotoList(headUrlList, drawable, singleMode, flag, false);
    }

    public void setPhotoList(List<String> headUrlList, int drawable, boolean singleMode, int flag, boolean useSourceImg) {
        this.multiPhotoView.setVisibility(View.VISIBLE);
        this.multiPhotoView.setUseOri(useSourceImg);
        this.photoView.setVisibility(View.GONE);
        this.multiPhotoView.setDefaultAvataRes(drawable);
        // In single mode, flag is ignored: the status is fixed to -1, and the mode comes from
        // defaultSingleMode. Otherwise, flag sets the status and the urls load normally.
        if (singleMode) {
            this.multiPhotoView.setImageStatus(-1);
            this.multiPhotoView.setPhotoUrlsWithMode(headUrlList, this.defaultSingleMode);
        } else {
            this.multiPhotoView.setImageStatus(flag);
            this.multiPhotoView.setPhotoUrlsNormal(headUrlList);
        }
    }

    public void setPhotoListForConv(List<String> headUrlList, int drawable, boolean enabled, int imageStatus, boolean useSourceImg) {
        this.multiPhotoView.setVisibility(View.VISIBLE);
        this.multiPhotoView.setUseOri(useSourceImg);
        this.photoView.setVisibility(View.GONE);
        this.multiPhotoView.setDefaultAvataRes(drawable);
        // Unlike setPhotoList, the enabled branch always passes true as the mode instead of
        // reading defaultSingleMode.
        if (enabled) {
            this.multiPhotoView.setImageStatus(-1);
            this.multiPhotoView.setDefaultAvataRes(drawable);
            this.multiPhotoView.setPhotoUrlsWithMode(headUrlList, true);
        } else {
            this.multiPhotoView.setImageStatus(imageStatus);
            this.multiPhotoView.setPhotoUrlsNormal(headUrlList);
        }
    }

    public void setRemoveItemVisible(boolean isVisible) {
        // This also controls checkContainer, which setItemChecked and setItemCheckEnable make
        // visible, so whichever of these runs last decides that container's visibility.
        if (isVisible) {
            this.checkContainer.setVisibility(VISIBLE);
            this.removeItem.setVisibility(VISIBLE);
        } else {
            this.checkContainer.setVisibility(GONE);
            this.removeItem.setVisibility(GONE);
        }
    }

    public void setRightIndicatorIcon(int resId) {
        // A resId of zero or less hides the indicator and leaves its current image as it is.
        if (resId > 0) {
            this.indicator.setImageResource(resId);
            this.indicator.setVisibility(View.VISIBLE);
        } else {
            this.indicator.setVisibility(View.GONE);
        }
    }

    public void setSuffixIcon(int resId) {
        this.mainInfoView.setRightRightDrawable(resId);
    }

    /**
     * Same margin rule as setBottomDividerNoMargin, applied to the top divider.
     */
    public void setTopDividerNoMargin(boolean noMargin) {
        int marginLeft;
        if (this.topDivider == null) return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.topDivider.getLayoutParams();
        if (noMargin) {
            marginLeft = 0;
        } else {
            marginLeft = ResourceUtil.getDimensionPixelSize(2131165952);
        }
        layoutParams.leftMargin = marginLeft;
    }

    public void setTopDividerVisible(boolean visible) {
        // Hiding uses GONE here, so the top divider's space collapses.
        this.topDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setViewType(int type) {
        this.mViewType = type;
    }

    static {
        // Runs once, when the class loads, so ResourceUtil.appContext must already be set before
        // the row class is first used.
        Resources resources = ResourceUtil.appContext.getResources();
        defaultDividerLeftMargin = resources.getDimensionPixelSize(2131165952);
        shortDividerLeftMargin = resources.getDimensionPixelSize(2131165966);
        // Equals short minus default plus a third dimension. For example, short 72px, default 16px
        // and third 20px give 76px.
        longDividerLeftMargin = resources.getDimensionPixelSize(2131165966) - resources.getDimensionPixelSize(2131165952) + resources.getDimensionPixelSize(2131165954);
    }
}
