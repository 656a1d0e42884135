/*
 * Builds an info card with a photo, a title, up to ten subtitle lines, icons, a footer, a status
 * row and a text watermark. The card inflates one layout into itself, looks up its child views
 * once, and exposes setters that fill, style, show or hide each part. Text setters go through
 * setTextOrHide, which hides a view whose text is null or empty; updateTitlePhotoMargin then
 * counts visible lines to pick the top margin of the title-photo area. bindView must run findViews
 * before setClickListeners, because the listeners attach to the fields it fills. Most clicks go to
 * one CardClickListener, while avatar clicks, status icons and the like-card count go through a
 * static UiInjector shared by every card, which setCommonInfoCardInjector must set first.
 */
package com.tencent.wework.common.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.statistics.SS;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.PhotoLoader;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.UiInjector;
import unnamed.ViewUtils;

public class CommonInfoCardView extends BaseFrameLayout {
    /**
     * Computed once, when the class loads, from 14 dp. setWaterMask uses it as the left, top and
     * right inset and twice it as the bottom inset.
     */
    public static final int waterMaskPadding = ResourceUtil.dipToPx(14.0f);
    /**
     * Static, so one injector serves every card in the process. setStatusInfo, the photo click
     * from setPhotoImage and the avatar click from setTencentWxAvatar call it without a null
     * check.
     */
    protected static UiInjector uiInjector;
    protected ImageView titleArrowView;
    protected PhotoImageView photoImageView;
    protected TextView subTitle4TextView;
    protected TextView subTitle5TextView;
    protected TextView subTitle6TextView;
    protected TextView subTitle7TextView;
    protected ImageView starContactView;
    protected ImageView shareIconView;
    protected ImageView questionIconView;
    protected ImageView startPersonView;
    protected ImageView starPersonNewView;
    protected TextView tipsTextView;
    protected LinearLayout footerLayout;
    protected TextView footerTextView;
    protected RelativeLayout statusLayout;
    protected TextView statusTextView;
    protected PhotoImageView statusPhotoView;
    protected TextView deleteIconView;
    protected ImageView loadingIconView;
    protected TextView inviteBtnView;
    protected TextView newLikeCardTextView;
    protected WaterMaskRelativeLayout waterMaskLayout;
    protected TextView subTitle0TextView;
    protected TextView subTitle0PreTextView;
    protected TextView subTitle01TextView;
    protected TextView subTitle1TextView;
    protected TextView subTitle2TextView;
    protected ImageView newLikeCardArrowView;
    protected View auxView;
    protected PhotoImageView tencentWxAvatarView;
    AnimationDrawable loadingAnimation;
    /**
     * Null means forwarded clicks are dropped; every forwarding listener checks it at click time,
     * so it can be set before or after bindView.
     */
    protected CardClickListener itemClickListener = null;
    protected TextView mTitleTextView;
    private TextView subTitle3TextView;
    private ImageView subTitle3ArrowView;
    /**
     * Read when the photo is clicked, not when the listener is made, so a later setPhotoImage call
     * changes which contact the click reports.
     */
    private String contactId;
    private String tencentWxAvatarId;
    private TextView extraTextView1;
    private TextView extraTextView2;
    private TextView extraTextView3;
    private PhotoLoader photoHelper;
    /**
     * Cached copy of the last title passed to setTitle and returned by getTitle. It is stored even
     * when it is null or empty and the title view is hidden.
     */
    private String mTitle = null;
    private String photoExtraId;
    private View myQrcodeFooterView;
    private UserStatusLikeView userStatusLikeView;

    /**
     * Picks the branch in setStatusInfo: SELF shows the like-card line and hides the status row;
     * OTHERS hides the like-card line and shows the status row when there is a remark.
     */
    public enum StatusFrom {
        SELF,
        OTHERS
    }

    /**
     * Receives the card's clicks, each with the view that was clicked, once it is registered
     * through setOnItemClickListener.
     */
    public interface CardClickListener {
        void onInviteBtnClick(View view);

        void onMyQrcodeItemClick(View view);

        void onPhotoImageViewClick(View view);

        void onShareIconClick(View view);

        void onStatusClick(View view);

        void onSubTitle1Click(View view);

        void onSubTitle2Click(View view);

        void onSubTitle3Click(View view);

        void onTitleArrawClick(View view);

        void onTitleClick(View view);
    }

    /**
     * Central rule for text lines: null or empty text hides the view with GONE and returns before
     * the text is set, so the old text stays in the view. maxLinesCount above 1 allows wrapping up
     * to that many lines; 1, 0 or a negative value forces a single line. For example, ("a", 3)
     * shows the view, turns single-line off and allows three lines.
     */
    private static void setTextOrHide(TextView textView, String text, int maxLinesCount) {
        if (textView != null) {
            if (text == null || text.length() <= 0) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setVisibility(View.VISIBLE);
            if (maxLinesCount > 1) {
                textView.setSingleLine(false);
                textView.setMaxLines(maxLinesCount);
            } else {
                textView.setSingleLine(true);
                textView.setMaxLines(1);
            }
            textView.setText(text);
        }
    }

    public void setmSubtitle3TextViewDrawable(int resId) {
        // getCompoundDrawables returns the left, top, right and bottom drawables in that order.
        // This keeps index 0 (left), puts the new drawable on the right and clears top and bottom.
        Drawable[] drawables = this.subTitle3TextView.getCompoundDrawables();
        this.subTitle3TextView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, ResourceUtil.getDrawable(resId), null);
    }

    public void setmSubtitle3TextViewLeftDrawable(int resId) {
        // Mirror of the method above: the new drawable goes on the left, index 2 (right) is kept,
        // and top and bottom are cleared.
        Drawable[] drawables = this.subTitle3TextView.getCompoundDrawables();
        this.subTitle3TextView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(resId), null, drawables[2], null);
    }

    private void findViews() {
        // Each field is filled once from the inflated layout. Every setter that dereferences a
        // field relies on this having run, so it must follow initLayout.
        this.waterMaskLayout = (WaterMaskRelativeLayout) findViewById(2131304114);
        this.photoImageView = (PhotoImageView) findViewById(2131304116);
        this.mTitleTextView = (TextView) findViewById(2131304129);
        this.subTitle0PreTextView = (TextView) findViewById(2131304120);
        this.subTitle0TextView = (TextView) findViewById(2131304118);
        this.subTitle01TextView = (TextView) findViewById(2131304119);
        this.subTitle1TextView = (TextView) findViewById(2131304121);
        this.subTitle2TextView = (TextView) findViewById(2131304122);
        this.subTitle3TextView = (TextView) findViewById(2131304123);
        this.titleArrowView = (ImageView) findViewById(2131303650);
        this.subTitle3ArrowView = (ImageView) findViewById(2131304124);
        this.starContactView = (ImageView) findViewById(2131303964);
        this.shareIconView = (ImageView) findViewById(2131300514);
        this.questionIconView = (ImageView) findViewById(2131302773);
        this.startPersonView = (ImageView) findViewById(2131303965);
        this.starPersonNewView = (ImageView) findViewById(2131303966);
        this.tipsTextView = (TextView) findViewById(2131304467);
        this.footerLayout = (LinearLayout) findViewById(2131299837);
        this.footerTextView = (TextView) findViewById(2131299838);
        this.statusLayout = (RelativeLayout) findViewById(2131304023);
        this.statusTextView = (TextView) findViewById(2131304025);
        this.statusPhotoView = (PhotoImageView) findViewById(2131304024);
        this.deleteIconView = (TextView) findViewById(2131304117);
        this.subTitle4TextView = (TextView) findViewById(2131304125);
        this.subTitle5TextView = (TextView) findViewById(2131304126);
        this.subTitle6TextView = (TextView) findViewById(2131304127);
        this.subTitle7TextView = (TextView) findViewById(2131304128);
        this.extraTextView1 = (TextView) findViewById(2131304130);
        this.extraTextView2 = (TextView) findViewById(2131304131);
        this.extraTextView3 = (TextView) findViewById(2131304113);
        this.inviteBtnView = (TextView) findViewById(2131300604);
        this.myQrcodeFooterView = findViewById(2131301977);
        this.newLikeCardTextView = (TextView) findViewById(2131304018);
        this.newLikeCardArrowView = (ImageView) findViewById(2131304019);
        this.auxView = findViewById(2131303219);
        this.tencentWxAvatarView = (PhotoImageView) findViewById(2131304325);
        this.userStatusLikeView = (UserStatusLikeView) findViewById(2131304951);
        this.loadingIconView = (ImageView) findViewById(2131301975);
    }

    /**
     * Resolves the string resource, then applies the single-line show-or-hide rule of setText.
     */
    private static void setTextResource(TextView textView, int stringRes) {
        setText(textView, ResourceUtil.getString(stringRes));
    }

    /**
     * Replaces the injector for all cards at once, including cards already on screen, because the
     * field is static.
     */
    public static void setCommonInfoCardInjector(UiInjector injector) {
        Logger.log("CommonInfoCardView", "WeworkUiInjector. setCommonInfoCardInjector()");
        uiInjector = injector;
    }

    /**
     * Single-line form of setTextOrHide; a null or empty string hides the view.
     */
    public static void setText(TextView textView, String text) {
        setTextOrHide(textView, text, 1);
    }

    public CommonInfoCardView(Context context) {
        // Delegates with null attributes, so this constructor and the XML one go through the same
        // super constructor.
        this(context, null);
    }

    public CommonInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatusInfo(int likeStatus, int iconType, String remark, StatusFrom status) {
        // SELF branch: the status row is hidden and the like-card line is set up instead. The
        // margin object belongs to the view fetched here, and its bottom margin is changed in
        // place.
        if (status == StatusFrom.SELF) {
            setStatusVisible(false, "", 0, "");
            MarginLayoutParams lp = (MarginLayoutParams) findViewById(2131304020).getLayoutParams();
            // Like status 0 or 1 hides the like-card text and arrow and uses a 22 dp bottom
            // margin. Any other value asks the injector for the count of new like cards.
            if (likeStatus == 1 || likeStatus == 0) {
                this.newLikeCardTextView.setVisibility(View.GONE);
                this.newLikeCardArrowView.setVisibility(View.GONE);
                lp.bottomMargin = ResourceUtil.dipToPx(22.0f);
            } else {
                int likeCardCount = uiInjector.getNewLikeCardCount();
                // A positive count shows text formatted with that count and an arrow. For example,
                // 3 fills the format argument with the integer 3, and the margin stays 22 dp.
                if (likeCardCount > 0) {
                    this.newLikeCardTextView.setVisibility(View.VISIBLE);
                    this.newLikeCardArrowView.setVisibility(View.VISIBLE);
                    this.newLikeCardTextView.setText(ResourceUtil.getString(2131832932, Integer.valueOf(likeCardCount)));
                    lp.bottomMargin = ResourceUtil.dipToPx(22.0f);
                } else {
                    // A count of 0 or less shows the text without the arrow. The text is an icon
                    // span built from the drawable for iconType, with a 27 dp margin.
                    this.newLikeCardTextView.setVisibility(View.VISIBLE);
                    this.newLikeCardArrowView.setVisibility(View.GONE);
                    // loadDrawable returns a drawable at once, and the callback supplies one
                    // later. The span is built from the returned one now and built again in the
                    // callback, so the text set last is the one shown.
                    BitmapDrawable bd = ImageLoader2.getInstance().loadDrawable(uiInjector.getIconUrl(iconType), null, new ImageLoadCallback() {
                        @Override
                        public void onCallBack(Object arg, int totalBytes, BitmapDrawable drawable) {
                            CharSequence likeCardText = CommonInfoCardView.uiInjector.buildSpan(ResourceUtil.getAppContext(), "", drawable, "", 14, ResourceUtil.getColor(2131100803));
                            CommonInfoCardView.this.newLikeCardTextView.setText(likeCardText);
                        }
                    });
                    CharSequence likeCardText = uiInjector.buildSpan(ResourceUtil.getAppContext(), "", bd, "", 14, ResourceUtil.getColor(2131100803));
                    this.newLikeCardTextView.setText(likeCardText);
                    lp.bottomMargin = ResourceUtil.dipToPx(27.0f);
                }
            }
        } else {
            // OTHERS branch: the like-card line is hidden. The status row appears only when there
            // is a remark, shown in a fixed color beside the icon for iconType.
            this.newLikeCardTextView.setVisibility(View.GONE);
            this.newLikeCardArrowView.setVisibility(View.GONE);
            if (StringUtil.isEmpty(remark)) {
                setStatusVisible(false, "", 0, uiInjector.getIconUrl(iconType));
            } else {
                setStatusVisible(true, remark, ResourceUtil.getColor(2131100761), uiInjector.getIconUrl(iconType));
            }
        }
    }

    public void stopLoadingAnimation() {
        // Acts only when both an animation and the loading view exist. It stops the animation,
        // clears the image so the animated drawable is no longer shown, and puts a still image in
        // its place.
        if (this.loadingAnimation != null && this.loadingIconView != null) {
            this.loadingAnimation.stop();
            this.loadingIconView.setImageDrawable(null);
            this.loadingIconView.setImageResource(2131232379);
        }
    }

    // Few visible lines get a larger top margin above the photo.
    public void updateTitlePhotoMargin() {
        // Counts the title, subtitles 0, 1, 2, 4, 5 and 6 and extra text 3. Subtitles 3, 7, 0Pre
        // and 01 and extra texts 1 and 2 are not counted.
        int tempCount = 0;
        if (this.mTitleTextView.getVisibility() == View.VISIBLE) {
            tempCount = 0 + 1;
        }
        if (this.subTitle0TextView.getVisibility() == View.VISIBLE) {
            tempCount++;
        }
        if (this.subTitle1TextView.getVisibility() == View.VISIBLE) {
            tempCount++;
        }
        if (this.subTitle2TextView.getVisibility() == View.VISIBLE) {
            tempCount++;
        }
        if (this.subTitle4TextView.getVisibility() == View.VISIBLE) {
            tempCount++;
        }
        if (this.subTitle5TextView.getVisibility() == View.VISIBLE) {
            tempCount++;
        }
        if (this.subTitle6TextView.getVisibility() == View.VISIBLE) {
            tempCount++;
        }
        if (this.extraTextView3.getVisibility() == View.VISIBLE) {
            tempCount++;
        }
        // With title and subtitle 1 visible the count is 2, giving a 32 dp margin. A third visible
        // line makes it 3, giving 6 dp.
        if (tempCount <= 2) {
            setTitlePhotoMargin(32);
        } else {
            setTitlePhotoMargin(6);
        }
    }

    /** Same as updateTitlePhotoMargin: lays the card out again after its subtitles changed. */
    public void updateSubTitleLayout() {
        // The card has no other subtitle layout step, so this only redoes the margin count.
        updateTitlePhotoMargin();
    }

    /**
     * Same margin recount as updateSubTitleLayout, without requestLayout or invalidate.
     */
    public void updateLayout() {
        updateTitlePhotoMargin();
    }

    /** Lays the card out and draws it again with what its views hold now. */
    public void refresh() {
        // The margin is updated first, so the layout pass that follows sees the new margin.
        updateTitlePhotoMargin();
        requestLayout();
        invalidate();
    }

    /**
     * Each forwarding listener reads itemClickListener at click time and does nothing if it is
     * null. setPhotoImage with click and setShareClicklistener replace the photo and share
     * listeners set here.
     */
    protected void setClickListeners() {
        this.photoImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonInfoCardView.this.itemClickListener != null) {
                    CommonInfoCardView.this.itemClickListener.onPhotoImageViewClick(v);
                }
            }
        });
        this.mTitleTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonInfoCardView.this.itemClickListener != null) {
                    CommonInfoCardView.this.itemClickListener.onTitleClick(v);
                }
            }
        });
        this.subTitle1TextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonInfoCardView.this.itemClickListener != null) {
                    CommonInfoCardView.this.itemClickListener.onSubTitle1Click(v);
                }
            }
        });
        this.subTitle2TextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonInfoCardView.this.itemClickListener != null) {
                    CommonInfoCardView.this.itemClickListener.onSubTitle2Click(v);
                }
            }
        });
        this.subTitle3TextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonInfoCardView.this.itemClickListener != null) {
                    CommonInfoCardView.this.itemClickListener.onSubTitle3Click(v);
                }
            }
        });
        this.shareIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonInfoCardView.this.itemClickListener != null) {
                    CommonInfoCardView.this.itemClickListener.onShareIconClick(v);
                }
            }
        });
        this.titleArrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonInfoCardView.this.itemClickListener != null) {
                    CommonInfoCardView.this.itemClickListener.onTitleArrawClick(v);
                }
            }
        });
        this.questionIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question icon does not forward to itemClickListener. It logs a statistics
                // event and shows the timed tip.
                SS.e(78502730, "ExternalContact_profile_notNameVerify", 1);
                CommonInfoCardView.this.showNotNameVerifyTip();
            }
        });
        this.statusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonInfoCardView.this.itemClickListener != null) {
                    CommonInfoCardView.this.itemClickListener.onStatusClick(v);
                }
            }
        });
        this.inviteBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonInfoCardView.this.itemClickListener != null) {
                    CommonInfoCardView.this.itemClickListener.onInviteBtnClick(v);
                }
            }
        });
        // A tap anywhere on the container hides a visible tip early. The delayed hide in
        // showNotNameVerifyTip still runs later and hides it again.
        setContainerClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isVisible(CommonInfoCardView.this.tipsTextView)) {
                    CommonInfoCardView.this.setTips(false, 0);
                }
            }
        });
        this.myQrcodeFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonInfoCardView.this.itemClickListener != null) {
                    CommonInfoCardView.this.itemClickListener.onMyQrcodeItemClick(v);
                }
            }
        });
    }

    /**
     * Shows the tip now and hides it after 2000 ms on the posted runnable. Any exception from that
     * later setTips call is swallowed, so the delayed hide cannot crash the thread it runs on.
     */
    public void showNotNameVerifyTip() {
        setTips(true, 2131833257);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    CommonInfoCardView.this.setTips(false, 2131833257);
                } catch (Exception e) {
                }
            }
        }, 2000);
    }

    /**
     * Order matters: setClickListeners dereferences the views that findViews has just filled.
     */
    @Override
    public void bindView() {
        findViews();
        setClickListeners();
    }

    public String getTitle() {
        return this.mTitle;
    }

    public UserStatusLikeView getUserStatusLikeView() {
        return this.userStatusLikeView;
    }

    /**
     * Extra texts 1 and 2 switch together. Neither is counted by updateTitlePhotoMargin, so
     * toggling them does not change the photo margin.
     */
    public void setExtraTextsVisible(boolean visible) {
        this.extraTextView1.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.extraTextView2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike extra texts 1 and 2, this view is counted by updateTitlePhotoMargin, so call
     * updateLayout or refresh after toggling it.
     */
    public void setExtraText3Visible(boolean visible) {
        this.extraTextView3.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this card and
     * findViewById can reach them.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        LayoutInflater.from(getContext()).inflate(2131493807, this, true);
        return null;
    }

    @Override
    public void initView() {
        // Wraps the photo view held at this moment, so findViews must already have filled
        // photoImageView.
        this.photoHelper = new PhotoLoader(this.photoImageView);
    }

    /**
     * Covers the title and subtitles 0 to 7, but not subtitle 0Pre or 01. A view that was not
     * found is skipped.
     */
    public void setAllTextOnLongClickListener(OnLongClickListener listener) {
        if (this.mTitleTextView != null) {
            this.mTitleTextView.setOnLongClickListener(listener);
        }
        if (this.subTitle0TextView != null) {
            this.subTitle0TextView.setOnLongClickListener(listener);
        }
        if (this.subTitle1TextView != null) {
            this.subTitle1TextView.setOnLongClickListener(listener);
        }
        if (this.subTitle2TextView != null) {
            this.subTitle2TextView.setOnLongClickListener(listener);
        }
        if (this.subTitle3TextView != null) {
            this.subTitle3TextView.setOnLongClickListener(listener);
        }
        if (this.subTitle4TextView != null) {
            this.subTitle4TextView.setOnLongClickListener(listener);
        }
        if (this.subTitle5TextView != null) {
            this.subTitle5TextView.setOnLongClickListener(listener);
        }
        if (this.subTitle6TextView != null) {
            this.subTitle6TextView.setOnLongClickListener(listener);
        }
        if (this.subTitle7TextView != null) {
            this.subTitle7TextView.setOnLongClickListener(listener);
        }
    }

    /**
     * colorId is a color resource, resolved here; the platform's setBackgroundColor takes a
     * resolved color.
     */
    public void setBackGroundColor(int colorId) {
        setBackgroundColor(ResourceUtil.getColor(colorId));
    }

    public void setContainerBackground(int resId) {
        // Zero or a negative id falls back to a default background resource.
        if (resId <= 0) {
            resId = 2131231524;
        }
        View container = findViewById(2131304114);
        // A new background drawable can replace the view's padding with the drawable's own. The
        // four paddings are read before setBackgroundResource and written back after it.
        int top = container.getPaddingTop();
        int left = container.getPaddingLeft();
        int right = container.getPaddingRight();
        int bottom = container.getPaddingBottom();
        container.setBackgroundResource(resId);
        findViewById(2131304114).setPadding(left, top, right, bottom);
    }

    public void setContainerClickListener(OnClickListener listener) {
        findViewById(2131304114).setOnClickListener(listener);
    }

    public void setDeleteIconVisible(boolean visible) {
        if (visible) {
            this.deleteIconView.setVisibility(View.VISIBLE);
        } else {
            this.deleteIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty text hides the whole footer layout and leaves its old text in place.
     */
    public void setFooterView(String text) {
        if (text == null || text.length() <= 0) {
            this.footerLayout.setVisibility(View.GONE);
            return;
        }
        this.footerLayout.setVisibility(View.VISIBLE);
        this.footerTextView.setText(text);
    }

    public void setGender(boolean male) {
        TextView textView = this.mTitleTextView;
        // Male picks one drawable and anything else the other. It is placed at the right end of
        // the title, with the other three sides cleared.
        int i = male ? 2131231919 : 2131231931;
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0);
    }

    public void setInviteBtnVisibility(boolean visible) {
        this.inviteBtnView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMyQrcodeFooterViewVisible(boolean isVisible) {
        if (isVisible) {
            this.myQrcodeFooterView.setVisibility(View.VISIBLE);
        } else {
            this.myQrcodeFooterView.setVisibility(View.GONE);
        }
    }

    public void setNoGender() {
        // Clears all four compound drawables of the title, including any gender icon set by
        // setGender.
        this.mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setOnItemClickListener(CardClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPhotoImage(String vid) {
        // Uses a fixed default image and turns the click handling on.
        setPhotoImage(vid, 2131231918, true);
    }

    public void setPhotoImage(String vid, int defaultResId, boolean withClick) {
        // Stored before loading, so the click listener created below reads the newest id.
        this.contactId = vid;
        this.photoImageView.setContact(vid, defaultResId);
        if (withClick) {
            this.photoImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to Activity, so the card must be created with an
                    // Activity context before a photo click happens. If the injector returns true
                    // it has handled the click and the listener is not told; photoExtraId is
                    // passed as it stands.
                    if (CommonInfoCardView.uiInjector.handlePhotoClick((Activity) CommonInfoCardView.this.getContext(), CommonInfoCardView.this.contactId, CommonInfoCardView.this.photoExtraId)) {
                        return;
                    }
                    if (CommonInfoCardView.this.itemClickListener != null) {
                        CommonInfoCardView.this.itemClickListener.onPhotoImageViewClick(v);
                    }
                }
            });
        }
    }

    public void setPhotoImageState(int state) {
        this.photoImageView.setImageStatus(state);
    }

    public void setQusIconVisible(boolean visible) {
        if (visible) {
            this.questionIconView.setVisibility(View.VISIBLE);
        } else {
            this.questionIconView.setVisibility(View.GONE);
        }
    }

    public void setShareClicklistener(final OnClickListener listener) {
        this.shareIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the share listener set in setClickListeners. The caller's listener
                // receives this card, not the share icon view.
                listener.onClick(CommonInfoCardView.this);
            }
        });
    }

    public void setShareIcon(int resId) {
        // A positive id sets the image and shows the icon; zero or a negative id hides it and
        // keeps the old image.
        if (resId > 0) {
            this.shareIconView.setImageResource(resId);
            this.shareIconView.setVisibility(View.VISIBLE);
            return;
        }
        this.shareIconView.setVisibility(View.GONE);
    }

    public void setShareIconVisibility(boolean isVisible) {
        if (isVisible) {
            this.shareIconView.setVisibility(View.VISIBLE);
        } else {
            this.shareIconView.setVisibility(View.GONE);
        }
    }

    public void setStarContact(boolean isStar, boolean isPublic) {
        // Only isPublic decides what happens: true shows the view with a fixed image, false hides
        // it.
        if (this.starContactView != null) {
            if (isPublic) {
                this.starContactView.setVisibility(View.VISIBLE);
                this.starContactView.setImageResource(2131231531);
                return;
            }
            this.starContactView.setVisibility(View.GONE);
        }
    }

    public void setStarPersonNew(boolean isNew) {
        this.starPersonNewView.setVisibility(isNew ? View.VISIBLE : View.GONE);
    }

    public void setStartPerson(boolean isStart) {
        this.startPersonView.setVisibility(isStart ? View.VISIBLE : View.GONE);
    }

    public void setStatusVisible(boolean visible, CharSequence text, int textColor, String iconUrl) {
        // When visible, both the status container and its row are shown. An empty icon URL clears
        // and hides the icon, and empty text is replaced by a string resource.
        if (visible) {
            findViewById(2131304014).setVisibility(View.VISIBLE);
            this.statusLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(iconUrl)) {
                this.statusPhotoView.setVisibility(View.VISIBLE);
                this.statusPhotoView.setImage(iconUrl, null);
            } else {
                this.statusPhotoView.setImage(null, null);
                this.statusPhotoView.setVisibility(View.GONE);
            }
            CharSequence remarkText = text;
            if (StringUtil.isEmpty(text)) {
                remarkText = ResourceUtil.getString(2131832431);
            }
            this.statusTextView.setText(remarkText);
            this.statusTextView.setTextColor(textColor);
            return;
        }
        // Hiding ignores text, color and iconUrl, so setStatusInfo can pass any URL here without
        // it being loaded.
        this.statusLayout.setVisibility(View.GONE);
        findViewById(2131304014).setVisibility(View.GONE);
    }

    public void setSubTitle0(String text) {
        // setText already hides empty text and forces one line; the single-line calls here run
        // only when the view ends up visible.
        setText(this.subTitle0TextView, text);
        if (ViewUtils.isVisible(this.subTitle0TextView)) {
            this.subTitle0TextView.setMaxLines(1);
            this.subTitle0TextView.setSingleLine();
        }
    }

    public void setSubTitle01(String text) {
        setText(this.subTitle01TextView, text);
        if (ViewUtils.isVisible(this.subTitle01TextView)) {
            this.subTitle01TextView.setMaxLines(1);
            this.subTitle01TextView.setSingleLine();
        }
    }

    public void setSubTitle0Pre(String text) {
        setText(this.subTitle0PreTextView, text);
        if (ViewUtils.isVisible(this.subTitle0PreTextView)) {
            this.subTitle0PreTextView.setMaxLines(1);
            this.subTitle0PreTextView.setSingleLine();
        }
    }

    public void setSubTitle1(int strId) {
        setTextResource(this.subTitle1TextView, strId);
    }

    public void setSubTitle1(String text) {
        setSubTitle1(text, 1);
    }

    public void setSubTitle1(String text, int maxLineCount) {
        // setText forces a single line first. A maxLineCount above 1 then undoes this: for 3,
        // single-line mode is turned off and three lines are allowed. A count of 1 or less keeps
        // one line.
        setText(this.subTitle1TextView, text);
        if (ViewUtils.isVisible(this.subTitle1TextView)) {
            if (maxLineCount > 1) {
                this.subTitle1TextView.setSingleLine(false);
                this.subTitle1TextView.setMaxLines(maxLineCount);
                return;
            }
            this.subTitle1TextView.setMaxLines(1);
            this.subTitle1TextView.setSingleLine();
        }
    }

    public void setSubTitle2(int strId) {
        setTextResource(this.subTitle2TextView, strId);
    }

    public void setSubTitle2(String text) {
        setSubTitle2(text, 1);
    }

    public void setSubTitle2(String text, int maxLineCount) {
        // Unlike subtitle 1, this goes straight to setTextOrHide, which picks single or multiple
        // lines itself.
        setTextOrHide(this.subTitle2TextView, text, maxLineCount);
    }

    public void setSubTitle2WithRightDrawable(String text, int maxLineCount, Drawable drawable) {
        setTextOrHide(this.subTitle2TextView, text, maxLineCount);
        // The relative form puts the drawable at the end side, which is the right in a
        // left-to-right layout. It clears the start, top and bottom drawables and adds 2 dp
        // between text and drawable.
        this.subTitle2TextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        this.subTitle2TextView.setCompoundDrawablePadding(ResourceUtil.dipToPx(2.0f));
    }

    public void setSubTitle3(int strId) {
        setTextResource(this.subTitle3TextView, strId);
    }

    public void setSubTitle3(String text) {
        setText(this.subTitle3TextView, text);
    }

    /**
     * Only toggles the arrow; subtitle 3's own visibility still follows its text.
     */
    public void setSubTitle3ArrowVisible(boolean isVisible) {
        if (isVisible) {
            this.subTitle3ArrowView.setVisibility(View.VISIBLE);
        } else {
            this.subTitle3ArrowView.setVisibility(View.GONE);
        }
    }

    public void setSubTitle3Color(int color) {
        ViewUtils.setTextColor(this.subTitle3TextView, color);
    }

    public void setSubTitle3TextSize(float size) {
        ViewUtils.setTextSize(this.subTitle3TextView, size);
    }

    /** Shows subtitle 3 in bold when highlighted. */
    public void setSubTitle3Highlight(boolean highlight) {
        // Fake bold is set on the view's paint, so invalidate is called to redraw with it.
        if (this.subTitle3TextView != null) {
            this.subTitle3TextView.getPaint().setFakeBoldText(highlight);
            this.subTitle3TextView.invalidate();
        }
    }

    public void setSubTitle4(String text) {
        setText(this.subTitle4TextView, text);
    }

    public void setSubTitle4State(int id) {
        // id is a drawable resource shown at the right end; 0 clears all four drawables.
        if (this.subTitle4TextView != null) {
            this.subTitle4TextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
        }
    }

    public void setSubTitle5(String text) {
        setText(this.subTitle5TextView, text);
    }

    public void setSubTitle6(String text) {
        setText(this.subTitle6TextView, text);
    }

    public void setSubTitle7(String text) {
        setText(this.subTitle7TextView, text);
    }

    public void setSubtitle1TextViewColor(int color) {
        this.subTitle1TextView.setTextColor(color);
    }

    public void setTencentWxAvatar(String url) {
        // Null or empty hides the avatar view. Otherwise the url is stored, loaded and wired to a
        // click that asks the injector to open it.
        if (StringUtil.isEmpty(url)) {
            this.tencentWxAvatarView.setVisibility(View.GONE);
            return;
        }
        this.tencentWxAvatarView.setVisibility(View.VISIBLE);
        // Read on click, so a later call with another url changes what the existing listener
        // opens.
        this.tencentWxAvatarId = url;
        this.tencentWxAvatarView.setContact(url);
        this.tencentWxAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonInfoCardView.uiInjector.openAvatar(CommonInfoCardView.this.getContext(), CommonInfoCardView.this.tencentWxAvatarId, "");
            }
        });
    }

    public void setTips(boolean show, int resId) {
        // Hiding uses INVISIBLE rather than GONE, so the tip keeps its space in the layout. A
        // resId of 0 or less keeps the previous text.
        if (show) {
            this.tipsTextView.setVisibility(View.VISIBLE);
        } else {
            this.tipsTextView.setVisibility(View.INVISIBLE);
        }
        if (resId > 0) {
            this.tipsTextView.setText(resId);
        }
        // A visible tip is centred on the question icon, shifted right by 22 dp. Its top sits 22
        // dp below the top margin of the title-photo view. For example, with icon x = 100 px, 22
        // dp = 66 px, tip width 200 and icon width 48, the left margin is 100 + 66 - 100 + 24 = 90
        // px; the halves use integer division.
        if (this.questionIconView != null && this.tipsTextView.getVisibility() == View.VISIBLE) {
            float x = this.questionIconView.getX();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins((int) (x + ResourceUtil.dipToPx(22.0f) - this.tipsTextView.getWidth() / 2 + this.questionIconView.getWidth() / 2), ((RelativeLayout.LayoutParams) findViewById(2131300515).getLayoutParams()).topMargin + ResourceUtil.dipToPx(22.0f), 0, 0);
            this.tipsTextView.setLayoutParams(lp);
        }
    }

    public void setTitle(int titleId) {
        // Caches the resolved string so getTitle returns text, not the resource id.
        this.mTitle = ResourceUtil.getString(titleId);
        setTextResource(this.mTitleTextView, titleId);
    }

    public void setTitle(String title) {
        this.mTitle = title;
        setText(this.mTitleTextView, title);
    }

    public void setTitlePhotoMargin(int topDpMargin) {
        // Sets the top margin from dp to pixels and zeroes the left, right and bottom margins.
        // setLayoutParams is called so the change takes effect in the next layout.
        MarginLayoutParams params = (MarginLayoutParams) findViewById(2131300515).getLayoutParams();
        params.setMargins(0, ResourceUtil.dipToPx(topDpMargin), 0, 0);
        findViewById(2131300515).setLayoutParams(params);
    }

    public void setTitleRightArrowVisible(boolean visible) {
        this.titleArrowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWaterMask(CharSequence msk) {
        // The Rect arguments are left, top, right and bottom. With 14 dp padding this gives 14 dp
        // on three sides and 28 dp at the bottom around the watermark text.
        this.waterMaskLayout.setTextWaterMask(msk, new Rect(waterMaskPadding, waterMaskPadding, waterMaskPadding, waterMaskPadding * 2));
    }
}
