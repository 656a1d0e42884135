/*
 * Renders a picture-and-text card that is filled in one of two modes. setContentWithNoSub shows a
 * title, a picture, info text and a template footer with no sub items. setContentWithSub shows a
 * standby title over the picture and then expects addSubItem calls to fill the sub list. Each fill
 * stores the title, link, login type and report scenes in fields that later clicks read, reports
 * an exposure event and runs overridable hooks. A tap goes either to a registered
 * OnUrlClickListener or opens the link itself after authorising it. The sub-item styling methods
 * only touch children already added, so they must follow addSubItem.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.CookieUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.UrlParamBuilder;
import unnamed.ViewUtils;

public class MessageListPicTxtCardView extends BaseRelativeLayout implements View.OnClickListener,
        View.OnLongClickListener
{
    /**
     * The view fields below stay null until bindView looks them up by id, so the content setters
     * must run after bindView.
     */
    private RelativeLayout mainWrap;

    private LinearLayout subWrapList;

    protected RelativeLayout bottomWrapList;

    private ConfigurableTextView mainTitle;

    private ImageView mainTitleSuffixIcon;

    private View mainTitleContainer;

    private View subTitleContainer;

    private TextView subTitle;

    private ConfigurableTextView subInfo;

    private View subTitleDivider;

    private View mainPicContainer;

    private PhotoImageView mainPic;

    private TextView mainStanbyTitle;

    private ConfigurableTextView mainInfo;

    protected TextView subExtra;

    private ConfigurableTextView mainSuffix;

    /**
     * Title from the last setContent call; it becomes the web page title and is handed to the
     * click listeners.
     */
    private String mainTitleText;

    /**
     * url link of the card item
     */
    private String mainLinkUrl;

    /**
     * img url of the card item
     */
    private String imgUrl;

    /**
     * 登录方式
     */
    private String loginType;

    /**
     * 上报来源的场景
     */
    private int reportScene;

    /**
     * 上报来源的子场景
     */
    private int reportSubScene;

    /**
     * When set, taps on the card go to this listener instead of opening mainLinkUrl here.
     */
    private OnUrlClickListener urlClickListener;

    /**
     * Used for the card's own long press, and passed to each sub item added while it is set.
     */
    private OnItemLongClickListener longClickListener;

    /**
     * When true, text goes through ConfigurableTextView's width-aware setText and is re-ellipsized
     * in onSizeChanged; the default false uses plain setText.
     */
    private boolean supportEllipsize = false;

    public interface OnUrlClickListener
    {
        void onUrlClick(String title, String url);
    }

    public interface OnItemLongClickListener
    {
        /**
         * index is 0 when the card itself is long-pressed.
         */
        void onItemLongClicked(int index, String title, String url, String imgUrl);
    }

    public MessageListPicTxtCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void initView()
    {
        // The card is its own click and long-click listener, so taps reach onClick even when no
        // OnUrlClickListener was given.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public RelativeLayout getBottomWrapList()
    {
        // Returns the field as it is, which is null before bindView.
        if (bottomWrapList != null)
        {
            return bottomWrapList;
        } else
        {
            return null;
        }
    }

    public TextView getMainInfo()
    {
        return mainInfo;
    }

    public View getMainInfoContent()
    {
        // Same view as getMainInfo, typed as a plain View.
        return mainInfo;
    }

    public PhotoImageView getMainPic()
    {
        return mainPic;
    }

    public View getMainPicContainer()
    {
        return mainPicContainer;
    }

    public TextView getMainStanbyTitle()
    {
        return mainStanbyTitle;
    }

    public ConfigurableTextView getMainSuffix()
    {
        return mainSuffix;
    }

    public TextView getMainTitle()
    {
        return mainTitle;
    }

    public View getMainTitleContainer()
    {
        return mainTitleContainer;
    }

    public View getMainWrap()
    {
        return mainWrap;
    }

    public ConfigurableTextView getSubInfo()
    {
        return subInfo;
    }

    public View getSubTitleContainer()
    {
        return subTitleContainer;
    }

    public int getSubWrapItemsCount()
    {
        // Number of sub items currently added; 0 before bindView.
        if (subWrapList != null)
        {
            return subWrapList.getChildCount();
        } else
        {
            return 0;
        }
    }

    public LinearLayout getSubWrapList()
    {
        if (subWrapList != null)
        {
            return subWrapList;
        } else
        {
            return null;
        }
    }

    public View initLayout(LayoutInflater inflater)
    {
        // Inflates into this view itself, so the findViewById calls in bindView find the layout's
        // children.
        return inflater.inflate(R.layout.card_view_pic_txt_foundation, this);
    }

    @Override
    public void bindView()
    {
        // Every child is looked up first, because adjustMainPicHeight at the end needs mainPic and
        // its layout params.
        mainWrap = (RelativeLayout) findViewById(R.id.card_view_pic_txt_main_wrap);
        subWrapList = (LinearLayout) findViewById(R.id.card_view_pic_txt_sub_wrap_list);
        bottomWrapList = (RelativeLayout) findViewById(R.id.card_view_pic_txt_bottom_list);

        mainTitle = (ConfigurableTextView) findViewById(R.id.main_title);
        mainTitleSuffixIcon = (ImageView) findViewById(R.id.main_title_suffix_icon);
        mainTitleContainer = findViewById(R.id.main_title_container);
        subTitleContainer = findViewById(R.id.sub_title_container);
        subTitle = (TextView) findViewById(R.id.sub_title);
        subInfo = (ConfigurableTextView) findViewById(R.id.sub_info);
        subTitleDivider = findViewById(R.id.sub_title_divider);

        mainPicContainer = findViewById(R.id.main_pic_container);
        mainPic = (PhotoImageView) findViewById(R.id.main_pic);
        mainStanbyTitle = (TextView) findViewById(R.id.main_stanby_title);
        mainInfo = (ConfigurableTextView) findViewById(R.id.main_info);
        subExtra = (TextView) findViewById(R.id.sub_info_extra);
        mainSuffix = (ConfigurableTextView) findViewById(R.id.card_view_pic_txt_main_suffix);

        adjustMainPicHeight();
    }

    /**
     * Empty hooks for subclasses. Both setContent methods call onContentUpdated and then
     * onContentUpdatedExtra; only setContentWithSub also calls the two sub hooks.
     */
    protected void onContentUpdated()
    {

    }

    protected void onContentUpdatedExtra()
    {

    }

    protected void onSubContentUpdated()
    {

    }

    protected void onSubContentUpdatedExtra()
    {

    }

    public void onViewsRefreshed()
    {

    }

    public void limitTextLength()
    {
        // One LengthFilter with a limit of Integer.MAX_VALUE replaces any filters on the title,
        // sub info and main info.
        final int maxLength = Integer.MAX_VALUE;
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        mainTitle.setFilters(filters);
        subInfo.setFilters(filters);
        mainInfo.setFilters(filters);
    }

    private void openMainLink()
    {
        // If the red-envelope service takes the link and jumps to an app from it, only a log line
        // follows. Otherwise the url is authorised for the logged-in user, and the callback
        // reports a click and opens the result titled mainTitleText.
        if (IRedenvelope.get().jumpToAppBrandFrom(getContext(), mainLinkUrl))
        {
            unnamed.Logger.d("MessageListPicTxtCardView", "WelcomehbUtil jumpToAppBrandFrom", "url", mainLinkUrl);
        } else
        {
            CookieUtil.authUrl(mainLinkUrl, IAccount.get().getLoginUserId(),
                    new CookieUtil.UrlAuthCallback()
                    {
                        @Override
                        public void onUrlAuthed(String url, WwLoginKeys.LoginKeys authedKeys)
                        {
                            unnamed.Logger.u("MessageListPicTxtCardView",
                                    "onJumpWebView", loginType, url);

                            // Click report with the same event id and scenes as the exposure
                            // report in the setContent methods.
                            SS.report(80000175,
                                    "click",
                                    reportScene, reportSubScene,
                                    MK.service(IAccount.class).getCorpId());

                            // With no login type the authorised url opens unchanged. Otherwise
                            // platform=android, the app version and logintype are added as query
                            // parameters, e.g. a loginType of "x" adds logintype=x.
                            if(StringUtil.isEmpty(loginType))
                            {
                                JsWebLauncher.open(null, mainTitleText, url);
                            } else
                            {
                                UrlParamBuilder builder = UrlParamBuilder.parse(url);
                                builder.addParam("platform", "android");
                                builder.addParam("version", ResourceUtil.getVersionName());
                                builder.addParam("logintype", loginType);

                                JsWebLauncher.open(null, mainTitleText, builder.toString());
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View view)
    {
        // Drops taps that ResourceUtil.isFastClick(1500) flags as too close to the previous one.
        if (ResourceUtil.isFastClick(1500))
        {
            return;
        }
        unnamed.Logger.d("MessageListPicTxtCardView", "onClick mMainTitle", mainTitleText, "mMainLinkUrl", mainLinkUrl, "mImgUrl", imgUrl);
        if (this.equals(view))
        {
            // A registered listener takes over fully; the card opens the link itself only when
            // there is none.
            if (urlClickListener == null)
            {
                openMainLink();
            } else
            {
                urlClickListener.onUrlClick(mainTitleText, mainLinkUrl);
            }
        }
    }

    @Override
    public boolean onLongClick(View view)
    {
        // Reports index 0 with the stored title, link and image url, then returns false, so the
        // long press is not marked as consumed.
        unnamed.Logger.d("MessageListPicTxtCardView", "onItemLongClicked mMainTitle", mainTitleText, "mMainLinkUrl", mainLinkUrl, "mImgUrl", imgUrl);
        if (this.equals(view))
        {
            if (longClickListener != null)
            {
                longClickListener.onItemLongClicked(0, mainTitleText, mainLinkUrl, imgUrl);
            }
        }
        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Measured widths are 0 before the first measure pass, so text set earlier with a width is
        // re-ellipsized here once the real size is known. Hidden views are skipped.
        if (supportEllipsize)
        {
            if (ViewUtils.isVisible(mainTitle))
            {
                mainTitle.refreshEllipsize(mainTitle.getMeasuredWidth());
            }
            if (ViewUtils.isVisible(subInfo))
            {
                subInfo.refreshEllipsize(subInfo.getMeasuredWidth());
            }
            if (ViewUtils.isVisible(mainInfo))
            {
                mainInfo.refreshEllipsize(mainInfo.getMeasuredWidth());
            }
        }
    }

    /**
     * Empty hook. setContentWithNoSub passes dip2px(18) and setContentWithSub passes dip2px(4).
     */
    protected void onPaddingChanged(int padding)
    {
    }

    protected int calcPicMaxHeight(ViewGroup.MarginLayoutParams mainPicLayout, int paddingW)
    {
        // Gives a 16:9 height for the screen width left after the picture's side margins and the
        // padding on both sides. E.g. width 1080, margins 0 and padding 24 give (1080 - 48) * 9 /
        // 16 = 580.5, cut to 580.
        return (int) ((ResourceUtil.getScreenWidth() - mainPicLayout.leftMargin - mainPicLayout.rightMargin - paddingW * 2) * 1.0f * 9 / 16);
    }

    private void adjustMainPicHeight()
    {
        // Caps the picture height with calcPicMaxHeight and card_item_padding, and sets
        // adjustViewBounds and CENTER_CROP. Because bindView calls the overridable
        // calcPicMaxHeight, a subclass can change the cap.
        ViewGroup.MarginLayoutParams mainPicLayout = (ViewGroup.MarginLayoutParams) mainPic.getLayoutParams();
        int leftMargin = mainPicLayout.leftMargin;
        int rightMargin = mainPicLayout.rightMargin;
        int padding = ResourceUtil.getDimensionPixelSize(R.dimen.card_item_padding);
        mainPic.setScaleMode(true);
        mainPic.setCenterFit(false);
        mainPic.setAdjustViewBounds(true);
        mainPic.setMaxHeight(calcPicMaxHeight(mainPicLayout, padding));
        mainPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setContentWithNoSub(String title, String imgUrl, String info, String url,
                                    String template, String loginType, int scene, int subscene)
    {
        // Uses card_item_default_image_pic as the placeholder image.
        setContentWithNoSub(title, imgUrl, R.drawable.card_item_default_image_pic,
                info, url, template, loginType, scene, subscene);
    }

    public void setContentWithNoSub(String title, String imgUrl, int defaultImageId, String info, String url,
                                    String template, String loginType, int scene, int subscene)
    {
        // Single-item mode. The sub list is hidden and the bottom bar and main title are shown.
        // The link, login type, title, scenes and image url are stored for later clicks. Then the
        // texts and image are set, sub items are cleared, mainWrap loses its padding, exposure is
        // reported and the hooks run.
        subWrapList.setVisibility(View.GONE);
        bottomWrapList.setVisibility(View.VISIBLE);

        if (getMainTitleContainer() != null)
        {
            getMainTitleContainer().setVisibility(View.VISIBLE);
        }
        mainTitle.setVisibility(View.VISIBLE);
        mainStanbyTitle.setVisibility(View.GONE);
        // Visibility is set before the text because the info block below runs only while mainInfo
        // is visible. Empty or null info hides mainInfo and leaves its old text in place.
        mainInfo.setVisibility(StringUtil.isEmpty(info) ? View.GONE : View.VISIBLE);

        this.mainLinkUrl = url;

        this.loginType = loginType;
        this.mainTitleText = title;
        this.reportScene = scene;
        this.reportSubScene = subscene;
        this.imgUrl = imgUrl;

        if (supportEllipsize)
        {
            // Width-aware setText; if the measured width is still 0, onSizeChanged redoes it.
            this.mainTitle.setText(StringUtil.nullToEmpty(title), this.mainTitle.getMeasuredWidth());
        } else
        {
            this.mainTitle.setText(StringUtil.nullToEmpty(title));
        }
        this.mainPic.setImage(imgUrl, defaultImageId, false, true, null);
        String srcInfo = StringUtil.nullToEmpty(info).toString();
        // HTML line-break tags become the platform line separator, e.g. "a<br/>b" becomes "a", a
        // line break, "b". The four tag spellings are replaced one after another.
        String dstInfo = srcInfo.replace("</br>", System.getProperty("line.separator")).
                replace("<br>", System.getProperty("line.separator")).
                replace("<br/>", System.getProperty("line.separator")).
                replace("<br />", System.getProperty("line.separator"));
        if (ViewUtils.isVisible(mainInfo))
        {
            // Lifts any earlier line limit to 32767, the same value setSubInfo uses when no limit
            // is given.
            mainInfo.setMaxLines(32767);
            if (supportEllipsize)
            {
                mainInfo.setText(dstInfo, mainInfo.getMeasuredWidth());
            } else
            {
                mainInfo.setText(dstInfo);
            }
        }
        subExtra.setText(template);
        // Clears sub items left over from an earlier setContentWithSub.
        subWrapList.removeAllViews();

        mainWrap.setPadding(0, 0, 0, 0);

        // Exposure is reported on every call, so setting content on the same card again reports
        // again.
        SS.report(80000175,
                "expo",
                reportScene, reportSubScene,
                MK.service(IAccount.class).getCorpId());

        onContentUpdated();
        onContentUpdatedExtra();
        onPaddingChanged(ResourceUtil.dip2px(18));
    }

    public void setContentWithSub(String title, String imgUrl, int defaultImageId, String template,
                                  String url, String loginType, int scene, int subscene)
    {
        // Multi-item mode. The title moves to mainStanbyTitle (at most 2 lines), and the main
        // title, suffix icon, main info and bottom bar are hidden. addSubItem reads reportScene
        // and longClickListener, so this call and setOnLongClickListener must come before the sub
        // items are added.
        subWrapList.setVisibility(View.VISIBLE);

        bottomWrapList.setVisibility(View.GONE);
        mainTitle.setVisibility(View.GONE);
        mainTitleSuffixIcon.setVisibility(View.GONE);
        mainStanbyTitle.setVisibility(View.VISIBLE);
        mainInfo.setVisibility(View.GONE);

        mainPic.setImage(imgUrl, defaultImageId, false, true, null);

        mainStanbyTitle.setMaxLines(2);
        mainStanbyTitle.setText(StringUtil.nullToEmpty(title));

        this.imgUrl = imgUrl;
        this.mainLinkUrl = url;
        this.loginType = loginType;
        this.mainTitleText = title;
        this.reportScene = scene;
        this.reportSubScene = subscene;
        subWrapList.removeAllViews();

        // Keeps card_item_padding as bottom padding on mainWrap, where the no-sub mode uses none.
        mainWrap.setPadding(0, 0, 0, ResourceUtil.getDimensionPixelSize(R.dimen.card_item_padding));

        SS.report(80000175,
                "expo",
                reportScene, reportSubScene,
                MK.service(IAccount.class).getCorpId());

        onContentUpdated();
        onContentUpdatedExtra();
        // The sub hooks run while the sub list is still empty, because removeAllViews ran above.
        onSubContentUpdated();
        onSubContentUpdatedExtra();

        onPaddingChanged(ResourceUtil.dip2px(4));
    }

    public void setImageVisible(boolean visible)
    {
        // The picture and sub info are shown one at a time, and the divider follows sub info.
        ViewUtils.setVisible(mainPic, visible);
        ViewUtils.setVisible(subInfo, !visible);
        ViewUtils.setVisible(subTitleDivider, ViewUtils.isVisible(subInfo));
    }

    public void setMainSuffix(CharSequence suffix)
    {

    }

    public void setMainTitleMaxLines(int maxLines)
    {
        mainTitle.setMaxLines(maxLines);
    }

    public void setMainTitleSuffixIcon(int resId)
    {
        // Also makes the icon visible; a later setContentWithSub hides it again.
        mainTitleSuffixIcon.setImageResource(resId);
        mainTitleSuffixIcon.setVisibility(View.VISIBLE);
    }

    public void setOnLongClickListener(OnItemLongClickListener listener)
    {
        // Items added before this call keep the listener they were given.
        longClickListener = listener;
        // Resolves to View.setOnLongClickListener, since this card is a View.OnLongClickListener
        // and not an OnItemLongClickListener.
        MessageListPicTxtCardView.this.setOnLongClickListener(this);
    }

    public void setOnUrlClickListener(OnUrlClickListener itemClickListener)
    {
        // Covers only taps on the card; sub items get their own listener through addSubItem.
        urlClickListener = itemClickListener;
        MessageListPicTxtCardView.this.setOnClickListener(this);
    }

    public void setSubInfo(CharSequence subInfo)
    {
        setSubInfo(subInfo, 0);
    }

    public void setSubInfo(CharSequence subInfo, int maxLines)
    {
        setSubInfo(subInfo, maxLines, 0f);
    }

    public void setSubInfo(CharSequence subInfo, int maxLines, float textSize)
    {
        // A maxLines of 0 or less means 32767 lines, and a textSize of 0 or less keeps the current
        // size. Null or empty text hides sub info and leaves its old text.
        if (maxLines > 0)
        {
            this.subInfo.setMaxLines(maxLines);
        } else
        {
            this.subInfo.setMaxLines(32767);
        }
        if (textSize > 0)
        {
            this.subInfo.setTextSize(textSize);
        }
        ViewUtils.setVisible(this.subInfo, !TextUtils.isEmpty(subInfo));
        if (ViewUtils.isVisible(this.subInfo))
        {
            if (supportEllipsize)
            {
                this.subInfo.setText(subInfo, this.subInfo.getMeasuredWidth());
            } else
            {
                this.subInfo.setText(subInfo);
            }
        }
    }

    public void setSubTitle(CharSequence subTitle)
    {
        // Null or empty hides the subtitle without changing its text.
        ViewUtils.setVisible(this.subTitle, !TextUtils.isEmpty(subTitle));
        if (ViewUtils.isVisible(this.subTitle))
        {
            this.subTitle.setText(subTitle);
        }
    }

    public void setSubTitleDividerVisible(boolean visible)
    {
        ViewUtils.setVisible(this.subTitleDivider, visible);
    }

    /**
     * 设置子项样式，只作用于已添加的子项
     */
    public void setSubWarpItemsStyle(int minHeight, int padding, int minTextHeight, int maxTextLine, int infoFont)
    {
        // Sets minHeight on each CardItemSubItemView child and passes the other values to
        // applyStyle; other child types are skipped. A Throwable ends the loop quietly, leaving
        // the later items unstyled.
        if (subWrapList != null)
        {
            try
            {
                int count = subWrapList.getChildCount();
                for (int i = 0; i < count; i++)
                {
                    final View child = subWrapList.getChildAt(i);
                    if (child != null && child instanceof CardItemSubItemView)
                    {
                        final CardItemSubItemView item = (CardItemSubItemView) child;
                        item.setMinimumHeight(minHeight);
                        item.applyStyle(padding, minTextHeight, maxTextLine, infoFont);
                    }
                }
            } catch (Throwable ex)
            {
            }
        }
    }

    /**
     * Turns each sub item's picture into a height-by-height square with rounded-corner mode off.
     * The params are set back so the change is laid out again, and a Throwable ends the loop for
     * the remaining items.
     */
    public void setSubWrapItemsHeight(int height)
    {
        if (subWrapList != null)
        {
            try
            {
                int count = subWrapList.getChildCount();
                for (int i = 0; i < count; i++)
                {
                    final View child = subWrapList.getChildAt(i);
                    if (child != null && child instanceof CardItemSubItemView)
                    {
                        final CardItemSubItemView item = (CardItemSubItemView) child;
                        ViewGroup.LayoutParams layoutParams = item.getSubPic().getLayoutParams();
                        layoutParams.height = height;
                        layoutParams.width = height;
                        item.getSubPic().setLayoutParams(layoutParams);
                        item.getSubPic().setRoundedCornerMode(false, 0);
                    }
                }
            } catch (Throwable ex)
            {
            }
        }
    }

    public void setSubWrapItemsLayout(Rect margin)
    {
        if (subWrapList != null && margin != null)
        {
            // Nothing happens when both left and right are 0 or less, even if top or bottom are
            // set. Otherwise each sub item gets the whole rect.
            if (margin.left > 0 || margin.right > 0)
            {
                int count = subWrapList.getChildCount();
                for (int i = 0; i < count; i++)
                {
                    final View child = subWrapList.getChildAt(i);
                    if (child != null && child instanceof CardItemSubItemView)
                    {
                        final CardItemSubItemView item = (CardItemSubItemView) child;
                        item.setInfoAndPicLayoutParam(margin);
                    }
                }
            }
        }
    }

    public void setSubWrapItemsTxtFont(int font)
    {
        // Font sizes of 0 or less are ignored.
        if (subWrapList != null && font > 0)
        {
            int count = subWrapList.getChildCount();
            for (int i = 0; i < count; i++)
            {
                final View child = subWrapList.getChildAt(i);
                if (child != null && child instanceof CardItemSubItemView)
                {
                    final CardItemSubItemView item = (CardItemSubItemView) child;
                    item.setInfoFontSize(font);
                }
            }
        }
    }

    protected CardItemSubItemView createSubItemView(Context context)
    {
        // Factory for sub items, so a subclass can return its own CardItemSubItemView.
        return new CardItemSubItemView(context);
    }

    public void addSubItem(Context context, int uniqueId, String imgUrl, String title,
                           String url, String fallbackUrl, int defImageId)
    {
        // Adds an item that has no tap listener of its own.
        addSubItem(context, uniqueId, imgUrl, title, url, fallbackUrl, defImageId, null);
    }

    public void addSubItem(Context context, int uniqueId, String imgUrl, String title,
                           String url, String fallbackUrl, int defImageId, OnUrlClickListener listener)
    {
        // The item is tagged with uniqueId, filled using the current reportScene and
        // longClickListener, and appended. Call this after setContentWithSub, which empties the
        // list, and before the setSubWrapItems styling calls.
        CardItemSubItemView item = createSubItemView(context);
        item.setIndex(uniqueId);
        item.setContent(imgUrl, title, url, fallbackUrl, reportScene, defImageId);
        item.setOnLongClickListener(longClickListener);
        item.setOnUrlClickListener(listener);
        subWrapList.addView(item);
    }

    public void setSupportEllipsize(boolean supportEllipsize)
    {
        // Applies to text set after this call and to the next onSizeChanged; text already shown is
        // not re-ellipsized here.
        this.supportEllipsize = supportEllipsize;
    }
}
