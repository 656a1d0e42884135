/*
 * Builds a reusable list row: the constructor inflates the row layout into this view, finds the
 * header text and two stubs, then inflates the body stub and caches its child views (title area,
 * detail texts, tag group, photos, dividers, check box, indicator, remove button). Public setters
 * then show, hide or fill these cached views, usually hiding a view when its input is null or
 * empty. Most setters dereference fields that stay null until initView has run. The footer, mask
 * and action text are inflated from stubs only on demand, and divider left margins come from three
 * pixel sizes read once when the class loads.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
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

import unnamed.TextViewStyler;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.PhotoLoader;

/**
 * The photo area has two views that the setters swap between: multiPhotoView for URL lists and
 * text, and singlePhotoView for one contact, collection image or video. The check container is
 * shared by the check box and the remove button, so toggling one can change the other's space.
 */
public class CommonListItemView extends AbsCommonListItemView {
    /**
     * These are the same ids initView passes to findViewById for the remove button and the check
     * box.
     */
    public static final int removeItemViewId = 2131303054;
    public static final int checkBoxViewId = 2131303439;
    public static final int sharedViewId = 2131297949;
    /**
     * These three margins are filled in by the static block and used only by
     * setBodyDividerShortStyleEnabled.
     */
    private static final int defaultDividerLeftMargin;
    private static final int extendedDividerLeftMargin;
    private static final int shortDividerLeftMargin;
    private View bodyView = null;
    private ViewStub bodyStub = null;
    private View bottomDivider;
    private ImageView checkBox;
    private View checkContainer;
    private TextView contentTextView;
    private boolean backgroundEnabled;
    private TextView detailExTextView;
    private TextView detailTextView;
    private TextViewsAutoNewLineGroup detailTagGroup;
    private ImageView extraImageView;
    private ViewStub footerStub = null;
    private View mFooterView = null;
    private TextView mHeaderTv;
    private int mViewType;
    private View maskView;
    private PhotoImageView singlePhotoView;
    private boolean singleMode;
    private RelativeLayout mainInfoLayout;
    private CommonExternalContactDisplayView mainInfoView;
    private MultiPhotoImageView multiPhotoView;
    private ImageView indicator;
    private View rightPaddingView;
    private View headPhotoView;
    private TextView actionTextView;
    private ImageView removeItemView;
    private View topDivider;

    static {
        // Runs once at class load and reads resources through ResourceUtil.appContext, so that
        // context must already be set when this class is first touched.
        int wm;
        Resources resources = ResourceUtil.appContext.getResources();
        wm = resources.getDimensionPixelSize(2131165952);
        defaultDividerLeftMargin = wm;
        shortDividerLeftMargin = resources.getDimensionPixelSize(2131165966);
        // The extended margin is the short margin plus a third dimension, minus the default. For
        // example, with default 16px, short 72px and third 24px, it is 72 - 16 + 24 = 80px.
        extendedDividerLeftMargin = (resources.getDimensionPixelSize(2131165966) - wm) + resources.getDimensionPixelSize(2131165954);
    }

    public CommonListItemView(Context context) {
        this(context, (AttributeSet) null);
    }

    public CommonListItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, false);
    }

    /**
     * The order of the four calls matters: initLayout must run first because bindView looks up ids
     * inside the layout it inflates, and initView needs the bodyStub that bindView found. initData
     * receives null, not the attributeSet given here.
     */
    public CommonListItemView(Context context, AttributeSet attributeSet, boolean backgroundEnabled) {
        super(context, attributeSet);
        this.headPhotoView = null;
        this.multiPhotoView = null;
        this.singlePhotoView = null;
        this.extraImageView = null;
        this.mainInfoView = null;
        this.contentTextView = null;
        this.detailTextView = null;
        this.detailExTextView = null;
        this.detailTagGroup = null;
        this.topDivider = null;
        this.bottomDivider = null;
        this.checkBox = null;
        this.indicator = null;
        this.mHeaderTv = null;
        this.rightPaddingView = null;
        this.removeItemView = null;
        this.checkContainer = null;
        this.maskView = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The field is first cleared and then set from the argument, so the argument alone decides
        // whether initView applies the body background.
        this.backgroundEnabled = false;
        this.singleMode = true;
        this.backgroundEnabled = backgroundEnabled;
        initLayout(inflater);
        bindView();
        initData(context, null);
        initView();
    }

    // Lazily inflates the mask overlay, only when it is requested.
    private View ensureMaskView(boolean create) {
        // With create false and no mask yet, null is returned; setMask(false) therefore passes
        // null on to ViewUtils.setVisible before the mask has ever been shown.
        if (this.maskView == null && create) {
            this.maskView = ViewUtils.inflateViewStub(this, 2131305283, 2131297952);
        }
        return this.maskView;
    }

    /**
     * indicatorVisible controls the indicator. keepCheckSpace keeps the check container visible with the box INVISIBLE, so
     * the column keeps its space while the box stays hidden.
     */
    public void setCheckStateVisible(boolean indicatorVisible, boolean keepCheckSpace) {
        int indicatorVisibility = View.VISIBLE;
        if (keepCheckSpace) {
            this.checkBox.setVisibility(View.INVISIBLE);
            this.checkContainer.setVisibility(View.VISIBLE);
        } else {
            this.checkBox.setVisibility(View.GONE);
            this.checkContainer.setVisibility(View.GONE);
        }
        ImageView imageView = this.indicator;
        // The indicator is handled on its own, after the check views, so both flags take effect in
        // one call.
        if (!indicatorVisible) {
            indicatorVisibility = View.GONE;
        }
        imageView.setVisibility(indicatorVisibility);
    }

    /**
     * These three lookups search the row layout itself rather than the body, so they work before
     * the body stub is inflated.
     */
    public void bindView() {
        this.bodyStub = (ViewStub) findViewById(2131304043);
        this.footerStub = (ViewStub) findViewById(2131304044);
        this.mHeaderTv = (TextView) findViewById(2131300702);
    }

    /**
     * Only the multi-photo view is checked, so after setContactImage or a collection image, which
     * show singlePhotoView instead, this returns false.
     */
    public boolean isHeadPhotoShown() {
        return this.multiPhotoView.getVisibility() == View.VISIBLE;
    }

    /**
     * This toggles the bottom divider, not the extra image. INVISIBLE keeps the
     * divider's layout space.
     */
    public void setExtraImageVisibleBottom(boolean visible) {
        View view = this.bottomDivider;
        int visibility = View.INVISIBLE;
        if (visible) {
            visibility = View.VISIBLE;
        }
        view.setVisibility(visibility);
    }

    public void setTopDividerVisible(boolean visible) {
        View view = this.topDivider;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomDividerVisible(boolean visible) {
        this.bottomDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Same as setBottomDividerVisible: GONE when hidden, not INVISIBLE.
     */
    public void setBottomLineVisible(boolean visible) { setBottomDividerVisible(visible); }

    /**
     * The footer is inflated only the first time it is shown; asking to hide it before then
     * changes nothing, the divider included. Once it exists, footer and bottom divider are kept
     * opposite: true gives footer VISIBLE and divider GONE, false gives footer GONE and divider
     * VISIBLE.
     */
    public void setFooterVisible(boolean visible) {
        if (visible || this.mFooterView != null) {
            if (this.mFooterView == null) {
                this.mFooterView = this.footerStub.inflate();
            }
            int dividerVisibility = View.VISIBLE;
            int footerVisibility = visible ? View.VISIBLE : View.GONE;
            if (visible) {
                dividerVisibility = View.GONE;
            }
            this.mFooterView.setVisibility(footerVisibility);
            this.bottomDivider.setVisibility(dividerVisibility);
        }
    }

    public void setExtraImageVisible(boolean visible) {
        ImageView imageView = this.extraImageView;
        // The null check lets this be called before initView without failing.
        if (imageView != null) {
            if (visible) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes keepCheckSpace false, so showing or hiding the indicator here also removes the check
     * box and its container from the layout.
     */
    public void setIndicatorShown(boolean shown) {
        setCheckStateVisible(shown, false);
    }

    /**
     * The view is inflated and styled once, on the first call with create true. Later calls return that
     * view whatever create is, and the result is null until then.
     * decorateTextView is a hook that subclasses can override.
     */
    public final TextView getActionTextView(boolean create) {
        if (this.actionTextView == null && create) {
            // Inflation replaces the stub, and the min height, 15sp size and centering are applied
            // before the subclass hook, so decorateTextView can override any of them.
            this.actionTextView = (TextView) ViewUtils.inflateViewStub(this, 2131305282, 2131297951);
            this.actionTextView.setMinHeight(ResourceUtil.getDimensionPixelSize(2131166411));
            this.actionTextView.setTextSize(15.0f);
            this.actionTextView.setGravity(Gravity.CENTER);
            decorateTextView(this.actionTextView);
        }
        return this.actionTextView;
    }

    public ImageView getCheckBox() {
        return this.checkBox;
    }

    public View getDetailForTag() {
        return this.detailTagGroup;
    }

    public ImageView getIndicator() {
        return this.indicator;
    }

    public ImageView getRemoveItem() {
        return this.removeItemView;
    }

    public int getViewType() {
        return this.mViewType;
    }

    /**
     * Empty hook; the constructor calls it between bindView and initView, with a null attribute
     * set.
     */
    public void initData(Context context, AttributeSet attributeSet) {
    }

    public View initLayout(LayoutInflater layoutInflater) {
        // Inflating with this as root attaches the row's children directly to this view; the
        // AbsListView params let the row be placed in a list.
        layoutInflater.inflate(2131493832, this);
        // This always returns null.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return null;
    }

    /**
     * A ViewStub can be inflated only once, so this must run exactly once, as the constructor
     * does; every field read from bodyView stays null until it has run.
     */
    public void initView() {
        this.bodyView = this.bodyStub.inflate();
        // The background is applied here only if the constructor was given backgroundEnabled true.
        if (this.backgroundEnabled) {
            this.bodyView.setBackgroundResource(2131231839);
        }
        this.mainInfoLayout = (RelativeLayout) this.bodyView.findViewById(2131300494);
        this.mainInfoView = (CommonExternalContactDisplayView) this.bodyView.findViewById(2131301264);
        this.contentTextView = (TextView) this.bodyView.findViewById(2131298140);
        this.detailTextView = (TextView) this.bodyView.findViewById(2131298706);
        this.detailExTextView = (TextView) this.bodyView.findViewById(2131298707);
        this.detailTagGroup = (TextViewsAutoNewLineGroup) this.bodyView.findViewById(2131304277);
        this.topDivider = this.bodyView.findViewById(2131297157);
        this.bottomDivider = this.bodyView.findViewById(2131297152);
        this.headPhotoView = this.bodyView.findViewById(2131300188);
        this.multiPhotoView = (MultiPhotoImageView) this.bodyView.findViewById(2131300186);
        this.singlePhotoView = (PhotoImageView) this.bodyView.findViewById(2131300187);
        this.extraImageView = (ImageView) this.bodyView.findViewById(2131302471);
        this.indicator = (ImageView) this.bodyView.findViewById(2131300493);
        this.checkBox = (ImageView) this.bodyView.findViewById(checkBoxViewId);
        // Unlike its neighbours, this id is searched from the whole row rather than from the body
        // view.
        this.rightPaddingView = findViewById(2131303180);
        this.checkContainer = this.bodyView.findViewById(2131300931);
        this.removeItemView = (ImageView) this.bodyView.findViewById(removeItemViewId);
        new PhotoLoader(this.multiPhotoView);
    }

    protected void decorateTextView(TextView textView) {
    }

    /**
     * transparent takes priority over resId. Otherwise a positive resId is applied, and 0 or a
     * negative id removes the background, so (5, false) sets resource 5 and (0, false) clears it.
     */
    public void setBackgroundResourceCheckTransparent(int resId, boolean transparent) {
        if (transparent) {
            this.bodyView.setBackgroundResource(2131231839);
        } else if (resId > 0) {
            this.bodyView.setBackgroundResource(resId);
        } else {
            this.bodyView.setBackground(null);
        }
    }

    /**
     * enabled selects the short style, and extended picks the extended margin within it. enabled false restores the
     * default margin.
     */
    public void setBodyDividerShortStyleEnabled(boolean enabled, boolean extended) {
        // The cast requires the bottom divider's parent to be a RelativeLayout; setting the params
        // back afterwards makes the new margin take effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.bottomDivider.getLayoutParams();
        if (enabled) {
            layoutParams.leftMargin = extended ? extendedDividerLeftMargin : shortDividerLeftMargin;
        } else {
            layoutParams.leftMargin = defaultDividerLeftMargin;
        }
        this.bottomDivider.setLayoutParams(layoutParams);
    }

    public void setBodyViewHeight(int height) {
        ViewUtils.setHeight(this.bodyView, height);
    }

    public void setBodyViewMiniHeight(int minHeight) {
        this.bodyView.setMinimumHeight(minHeight);
    }

    /**
     * The margin is changed on the existing params object without setting them back, so it shows
     * on the next layout pass. A null divider, before initView, is ignored.
     */
    public void setBottomDividerMargin(int leftMargin) {
        View view = this.bottomDivider;
        if (view != null) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = leftMargin;
        }
    }

    /**
     * false restores the same dimension the static block reads for the default margin, while true
     * puts the divider flush left.
     */
    public void setBottomDividerNoMargin(boolean noMargin) {
        View view = this.bottomDivider;
        if (view != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (noMargin) {
                marginLayoutParams.leftMargin = 0;
            } else {
                marginLayoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131165952);
            }
        }
    }

    /**
     * Like setBottomDividerMargin, this edits the params in place and skips a divider that is
     * still null.
     */
    public void setBottomDividerWithRightMargin(int rightMargin) {
        View view = this.bottomDivider;
        if (view != null) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = rightMargin;
        }
    }

    public void setCollectionCDNImageOrVideo(int defaultResId, String url, long fileId, String fileFullPath, int requestType, byte[] key, byte[] iv, byte[] midImageKey) {
        // Hides the multi-photo view first so only the single photo occupies the photo area; key,
        // iv and midImageKey are handed on unchanged.
        this.multiPhotoView.setVisibility(View.GONE);
        this.singlePhotoView.setVisibility(View.VISIBLE);
        this.singlePhotoView.setImageByFileId(defaultResId, url, fileId, fileFullPath, requestType, key, iv, midImageKey, null);
    }

    public void setCollectionNormalImageOrVideo(String url, int defaultResId) {
        this.multiPhotoView.setVisibility(View.GONE);
        this.singlePhotoView.setVisibility(View.VISIBLE);
        this.singlePhotoView.setImage(url, defaultResId, null);
    }

    /**
     * Like the two collection setters, this switches the photo area to the single view before
     * loading.
     */
    public void setContactImage(String url, int defaultResId) {
        this.multiPhotoView.setVisibility(View.GONE);
        this.singlePhotoView.setVisibility(View.VISIBLE);
        this.singlePhotoView.setContact(url, defaultResId);
    }

    public void setContentInfo(CharSequence contentText) {
        // Null text and text that StringUtil.isEmpty reports as empty both hide the view instead
        // of showing it blank.
        if (contentText == null || StringUtil.isEmpty(contentText.toString())) {
            this.contentTextView.setVisibility(View.GONE);
            return;
        }
        this.contentTextView.setVisibility(View.VISIBLE);
        this.contentTextView.setText(contentText);
    }

    public void setContentRightPadding(int rightPadding) {
        // Only the right padding changes; left, top and bottom are read back from the view and
        // kept.
        View view = this.rightPaddingView;
        view.setPadding(view.getPaddingLeft(), this.rightPaddingView.getPaddingTop(), rightPadding, this.rightPaddingView.getPaddingBottom());
    }

    /**
     * Read only by setPhotoList when withMode is true; setPhotoListForConv passes true instead.
     */
    public void setDefaultSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setDetailExInfo(CharSequence detailExText) {
        TextView textView = this.detailExTextView;
        if (textView != null) {
            // Only null or zero length hides this view. Unlike the other detail setters, this does
            // not go through StringUtil.
            if (detailExText == null || detailExText.length() <= 0) {
                this.detailExTextView.setVisibility(View.GONE);
                return;
            }
            this.detailExTextView.setVisibility(View.VISIBLE);
            this.detailExTextView.setText(detailExText);
        }
    }

    /**
     * This overload leaves the single-line setting as the previous call left it.
     */
    public void setDetailInfo(Spannable spannable) {
        if (spannable == null || StringUtil.isEmpty(spannable.toString())) {
            this.detailTextView.setVisibility(View.GONE);
            return;
        }
        this.detailTextView.setVisibility(View.VISIBLE);
        this.detailTextView.setText(spannable);
    }

    @Override
    public void setDetailInfo(CharSequence detailText) {
        // Delegates with maxLines 1, so the detail text becomes single-line.
        setDetailInfo(detailText, 1);
    }

    public void setDetailInfo(CharSequence detailText, int maxLines) {
        if (detailText == null || StringUtil.isEmpty(detailText.toString())) {
            this.detailTextView.setVisibility(View.GONE);
            return;
        }
        this.detailTextView.setVisibility(View.VISIBLE);
        // Single-line is set for maxLines below 2; for 2 or more it is switched off, but maxLines
        // itself is not applied here, so 3 and 10 behave alike.
        TextViewStyler.setSingleLine(this.detailTextView, maxLines < 2);
        this.detailTextView.setText(detailText);
    }

    /**
     * Null-checked because detailTextView is null until initView.
     */
    public void setDetailInfoEllipseType(TextUtils.TruncateAt truncateAt) {
        TextView textView = this.detailTextView;
        if (textView != null) {
            textView.setEllipsize(truncateAt);
        }
    }

    public void setDetailInfoExMaxWidthAndEllipsize(int maxWidth, TextUtils.TruncateAt truncateAt) {
        TextView textView = this.detailExTextView;
        if (textView != null) {
            textView.setMaxWidth(maxWidth);
            this.detailExTextView.setEllipsize(truncateAt);
        }
    }

    public void setDetailInfoMaxWidthAndEllipsize(int maxWidth, TextUtils.TruncateAt truncateAt) {
        TextView textView = this.detailTextView;
        if (textView != null) {
            textView.setMaxWidth(maxWidth);
            this.detailTextView.setEllipsize(truncateAt);
        }
    }

    public void setDetailInfoOnClickListener(View.OnClickListener onClickListener) {
        TextView textView = this.detailTextView;
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    public void setDetailTagList(ArrayList<String> tags) {
        if (this.detailTagGroup != null) {
            // An empty tag list, as ResourceUtil.isEmpty judges it, hides the group rather than
            // leaving old tags visible.
            if (ResourceUtil.isEmpty(tags)) {
                this.detailTagGroup.setVisibility(View.GONE);
                return;
            }
            this.detailTagGroup.setVisibility(View.VISIBLE);
            this.detailTagGroup.setTextViews(tags);
        }
    }

    /**
     * Any Throwable is swallowed, for example a null headPhotoView before initView or params that
     * are not RelativeLayout params, so a failed call leaves the margin as it was.
     */
    public void setHeadMargin(int leftMargin) {
        try {
            ((RelativeLayout.LayoutParams) this.headPhotoView.getLayoutParams()).leftMargin = leftMargin;
            this.headPhotoView.setLayoutParams(this.headPhotoView.getLayoutParams());
        } catch (Throwable th) {
        }
    }

    public void setHeadPhotoText(String text) {
        // The text goes to the multi-photo view, but its visibility is not changed, so it shows
        // only if that view is already visible.
        this.multiPhotoView.setText(text);
        this.singlePhotoView.setVisibility(View.GONE);
    }

    public void setHeadViewRightPadding(int rightPadding) {
        View view = this.checkContainer;
        view.setPadding(this.headPhotoView.getPaddingRight(), this.checkContainer.getPaddingTop(), rightPadding, this.checkContainer.getPaddingBottom());
    }

    /**
     * paddingDp is passed to dp2px. A value of zero or less reapplies the current padding, so nothing
     * changes.
     */
    public void setHeaderBottomPadding(float paddingDp) {
        if (this.mHeaderTv != null) {
            if (paddingDp > 0.0f) {
                TextView textView = this.mHeaderTv;
                textView.setPadding(textView.getPaddingLeft(), this.mHeaderTv.getPaddingTop(), this.mHeaderTv.getPaddingRight(), ResourceUtil.dp2px(paddingDp));
                return;
            }
            TextView textView = this.mHeaderTv;
            textView.setPadding(textView.getPaddingLeft(), this.mHeaderTv.getPaddingTop(), this.mHeaderTv.getPaddingRight(), this.mHeaderTv.getPaddingBottom());
        }
    }

    public void setHeaderText(CharSequence headerText) {
        // TextUtils.isEmpty treats only null and zero length as empty, unlike the StringUtil
        // checks used by the other text setters.
        if (TextUtils.isEmpty(headerText)) {
            this.mHeaderTv.setVisibility(View.GONE);
            return;
        }
        this.mHeaderTv.setText(headerText);
        this.mHeaderTv.setVisibility(View.VISIBLE);
    }

    public void setHeaderTextColor(int color) {
        this.mHeaderTv.setTextColor(color);
    }

    public void setHeaderTextSize(int unit, int size) {
        this.mHeaderTv.setTextSize(unit, (float) size);
    }

    /**
     * Mirrors setHeaderBottomPadding for the top edge: a positive dp value is converted with
     * dp2px, zero or less reapplies the current padding.
     */
    public void setHeaderTopPadding(float paddingDp) {
        if (this.mHeaderTv != null) {
            if (paddingDp > 0.0f) {
                TextView textView = this.mHeaderTv;
                textView.setPadding(textView.getPaddingLeft(), ResourceUtil.dp2px(paddingDp), this.mHeaderTv.getPaddingRight(), this.mHeaderTv.getPaddingBottom());
                return;
            }
            TextView textView = this.mHeaderTv;
            textView.setPadding(textView.getPaddingLeft(), this.mHeaderTv.getPaddingTop(), this.mHeaderTv.getPaddingRight(), this.mHeaderTv.getPaddingBottom());
        }
    }

    public void setItemBackgroundCheckTransparent(Drawable drawable, boolean transparent) {
        // transparent uses the same fixed background resource as
        // setBackgroundResourceCheckTransparent; otherwise the drawable is set as given, and null
        // clears it.
        if (transparent) {
            this.bodyView.setBackgroundResource(2131231839);
        } else {
            this.bodyView.setBackground(drawable);
        }
    }

    /**
     * Only the box changes; the container's visibility is left as it is, so a VISIBLE box inside a
     * GONE container still does not show.
     */
    public void setItemCheckBoxVisibility(int visibility) {
        this.checkBox.setVisibility(visibility);
    }

    public void setItemCheckEnable(boolean enabled) {
        // Forces the container and box visible even if setCheckStateVisible or
        // setRemoveItemVisible hid them.
        this.checkContainer.setVisibility(View.VISIBLE);
        this.checkBox.setVisibility(View.VISIBLE);
        this.checkBox.setEnabled(enabled);
    }

    public void setItemChecked(boolean checked) {
        // Selected state drives the checked look; showing the box and container here means a prior
        // hide is undone.
        this.checkBox.setSelected(checked);
        this.checkBox.setVisibility(View.VISIBLE);
        this.checkContainer.setVisibility(View.VISIBLE);
    }

    public void setItemCheckedRes(int resId) {
        this.checkBox.setImageResource(resId);
    }

    public void setItemIndicatorVisible(boolean visible) {
        this.indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Top and bottom drawables are cleared, and each drawable is drawn at its intrinsic size.
     */
    public void setMainActionIcon(Drawable left, Drawable right) {
        this.mainInfoView.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
    }

    @Override
    public void setMainInfo(CharSequence mainText) {
        // Defaults to empty right text, no color change, drawable 0 and no nickname limit.
        setMainInfo(mainText, "", 0, 0);
    }

    public void setMainInfo(CharSequence mainText, CharSequence rightText, int rightTextColorRes, int rightDrawableRes) {
        setMainInfo(mainText, rightText, rightTextColorRes, rightDrawableRes, false);
    }

    /**
     * Empty main text hides the view and drops the body's minimum height to 0; otherwise the
     * minimum height is 48dp. A right text color is applied only for a positive resource id. The
     * right extra text is always reset to empty with rightDrawableRes.
     */
    public void setMainInfo(CharSequence mainText, CharSequence rightText, int rightTextColorRes, int rightDrawableRes, boolean limitNickName) {
        if (mainText == null || StringUtil.isEmpty(mainText.toString())) {
            this.mainInfoView.setVisibility(View.GONE);
            this.bodyView.setMinimumHeight(ResourceUtil.dp2px(0.0f));
            return;
        }
        this.bodyView.setMinimumHeight(ResourceUtil.dp2px(48.0f));
        this.mainInfoView.setVisibility(View.VISIBLE);
        // Color and drawable are applied after setText, so they act on the text just set.
        this.mainInfoView.setText(mainText, rightText, limitNickName);
        if (rightTextColorRes > 0) {
            this.mainInfoView.setRightTextColor(ResourceUtil.getColor(rightTextColorRes));
        }
        this.mainInfoView.setRightExtraText("", rightDrawableRes, true);
    }

    public void setMainInfoLayoutLeftMargin(int leftMargin) {
        ((ViewGroup.MarginLayoutParams) this.mainInfoLayout.getLayoutParams()).leftMargin = leftMargin;
    }

    public void setMainInfoLeftTextColor(int color) {
        this.mainInfoView.setLeftTextColor(color);
    }

    /**
     * Only null hides the view; an empty string still shows it and sets the 48dp minimum height.
     * The right text color and extra text are left as they were.
     */
    public void setMainInfoOrEmpty(CharSequence mainText, CharSequence rightText) {
        if (mainText == null) {
            this.mainInfoView.setVisibility(View.GONE);
            this.bodyView.setMinimumHeight(ResourceUtil.dp2px(0.0f));
            return;
        }
        this.bodyView.setMinimumHeight(ResourceUtil.dp2px(48.0f));
        this.mainInfoView.setVisibility(View.VISIBLE);
        this.mainInfoView.setText(mainText, rightText);
    }

    public void setMainInfoWidth(int width) {
        this.mainInfoView.setLeftTextWidth(width);
    }

    public void setMask(boolean visible) {
        // Passing false before any mask exists does not inflate one, so the mask is created only
        // when first shown.
        ViewUtils.setVisible(ensureMaskView(visible), visible);
    }

    public void setPhotoList(List<String> urls, int defaultAvatarRes, boolean withMode, int imageStatus) {
        setPhotoList(urls, defaultAvatarRes, withMode, imageStatus, false);
    }

    /**
     * With withMode, the image status is -1 and the single-mode flag comes from setDefaultSingleMode.
     * Without withMode, status imageStatus is used with the normal URL list.
     */
    public void setPhotoList(List<String> urls, int defaultAvatarRes, boolean withMode, int imageStatus, boolean useOriginal) {
        // Showing the multi view and hiding the single view undoes a previous setContactImage or
        // collection image.
        this.multiPhotoView.setVisibility(View.VISIBLE);
        this.multiPhotoView.setUseOri(useOriginal);
        this.singlePhotoView.setVisibility(View.GONE);
        this.multiPhotoView.setDefaultAvataRes(defaultAvatarRes);
        if (withMode) {
            this.multiPhotoView.setImageStatus(-1);
            this.multiPhotoView.setPhotoUrlsWithMode(urls, this.singleMode);
            return;
        }
        this.multiPhotoView.setImageStatus(imageStatus);
        this.multiPhotoView.setPhotoUrlsNormal(urls);
    }

    /**
     * With withMode and specialAvatar: avatarMode == 2 always shows the fixed default avatar and no URLs. With avatarMode == 1, more
     * than 4 URLs give that same fixed avatar, while null or up to 4 URLs are shown with avatar defaultAvatarRes.
     * For example, 5 URLs with avatarMode == 1 show no photos. Any other avatarMode falls through to the plain
     * mode-true path.
     */
    public void setPhotoListForConv(List<String> urls, int defaultAvatarRes, boolean withMode, int imageStatus, boolean useOriginal, boolean specialAvatar, int avatarMode) {
        this.multiPhotoView.setVisibility(View.VISIBLE);
        this.multiPhotoView.setUseOri(useOriginal);
        this.singlePhotoView.setVisibility(View.GONE);
        this.multiPhotoView.setDefaultAvataRes(defaultAvatarRes);
        // Unlike setPhotoList, the mode path here always passes true and ignores the singleMode
        // field.
        if (withMode) {
            this.multiPhotoView.setImageStatus(-1);
            if (specialAvatar) {
                if (avatarMode == 2) {
                    // The fixed default avatar replaces defaultAvatarRes, and null URLs with false
                    // are passed so nothing is loaded.
                    this.multiPhotoView.setDefaultAvataRes(2131233833);
                    this.multiPhotoView.setPhotoUrlsWithMode((List<String>) null, false);
                    return;
                } else if (avatarMode == 1) {
                    if (urls == null || urls.size() <= 4) {
                        this.multiPhotoView.setDefaultAvataRes(defaultAvatarRes);
                        this.multiPhotoView.setPhotoUrlsWithMode(urls, true);
                        return;
                    }
                    this.multiPhotoView.setDefaultAvataRes(2131233833);
                    this.multiPhotoView.setPhotoUrlsWithMode((List<String>) null, false);
                    return;
                }
            }
            this.multiPhotoView.setDefaultAvataRes(defaultAvatarRes);
            this.multiPhotoView.setPhotoUrlsWithMode(urls, true);
            return;
        }
        this.multiPhotoView.setImageStatus(imageStatus);
        this.multiPhotoView.setPhotoUrlsNormal(urls);
    }

    /**
     * The check container is shared with the check box, so hiding the remove button also hides the
     * container and any check box inside it.
     */
    public void setRemoveItemVisible(boolean visible) {
        if (visible) {
            this.checkContainer.setVisibility(View.VISIBLE);
            this.removeItemView.setVisibility(View.VISIBLE);
            return;
        }
        this.checkContainer.setVisibility(View.GONE);
        this.removeItemView.setVisibility(View.GONE);
    }

    public void setSuffixIcon(int resId) {
        this.mainInfoView.setRightRightDrawable(resId);
    }

    /**
     * Same rule as setBottomDividerNoMargin: true sets 0, false restores the default divider
     * dimension.
     */
    public void setTopDividerNoMargin(boolean noMargin) {
        View view = this.topDivider;
        if (view != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (noMargin) {
                marginLayoutParams.leftMargin = 0;
            } else {
                marginLayoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131165952);
            }
        }
    }

    /**
     * Stored only so getViewType can return it.
     */
    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    /**
     * Takes a raw View visibility constant; the photo views inside are not changed, so each one
     * keeps its own state.
     */
    public void setHeadPhotoVisibility(int visibility) {
        this.headPhotoView.setVisibility(visibility);
    }

    /**
     * Does nothing when the id is 0 or less, even with visible false, so hiding the indicator here needs
     * a positive id.
     */
    public void setIndicatorImage(boolean visible, int resId) {
        if (this.indicator != null && resId > 0) {
            if (visible) {
                // The image is set before the view is shown, so a new indicator never appears with
                // the old image.
                this.indicator.setImageResource(resId);
                this.indicator.setVisibility(View.VISIBLE);
                return;
            }
            this.indicator.setVisibility(View.GONE);
        }
    }
}
