/*
 * A tappable card sub-item showing a title and a picture. The constructor runs the overridable
 * hooks initData, initLayout, bindView and initView in that order, so a subclass can swap the
 * layout while the id lookups still happen after inflation. setContent stores the title, link,
 * image URL, login type and stat ids that the click handlers later read, and it logs an exposure.
 * A click goes either to a supplied URL listener or through CookieUtil authentication into a web
 * page, and a long click reports the item's index and data to a long-click listener.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.pb.WwLoginKeys.LoginKeys;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.CookieUtil;
import unnamed.CookieUtil.UrlAuthCallback;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.UrlParamBuilder;
import unnamed.ResourceUtil;

public class CardItemSubItemView extends RelativeLayout implements OnClickListener, OnLongClickListener {
    private Context mContext;
    private TextView mSubTitle;
    private String mTitle;
    private String linkUrl;
    private RelativeLayout cardRootView;
    /**
     * -1 means no click has been accepted yet; onClick measures its 1000 ms debounce window from
     * this value.
     */
    private long mLastClickTime = -1;
    private MessageListPicTxtCardView.OnUrlClickListener urlClickListener;
    private MessageListPicTxtCardView.OnItemLongClickListener longClickListener;
    /**
     * Position handed to the long-click listener; it stays -1 unless setIndex is called.
     */
    private int mIndex = -1;
    private String imgUrl;
    private PhotoImageView subPic;
    private String loginType;
    private int statTypeId;
    private int statSubId;

    public CardItemSubItemView(Context context) {
        this(context, null);
    }

    public CardItemSubItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // These hooks run before any subclass field initializers, so overrides must not rely on
        // the subclass's own fields being set.
        initData( context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    /**
     * Asks CookieUtil to authenticate linkUrl for the logged-in user. The callback receives the
     * URL to open, reports a click statistic and opens the URL in a web page titled mTitle. With a
     * non-empty loginType, the platform, version and logintype query parameters are added to the
     * URL first.
     */
    private void openAuthedUrl() {
        UrlAuthCallback urlAuthCallback = new UrlAuthCallback() {
            @Override
            public void onUrlAuthed(final String url, final LoginKeys keys) {
                Logger.log("CardItemSubItemView", new Object[]{"onJumpWebView", loginType, url});
                SS.report(80000175, "click", statTypeId, statSubId,
                        MK.service(IAccount.class).getCorpId());
                if (StringUtil.isEmpty(loginType)) {
                    JsWebLauncher.openUrl(null, mTitle, url);
                } else {
                    final UrlParamBuilder paramBuilder = UrlParamBuilder.parse(url);
                    paramBuilder.addParam("platform", "android");
                    paramBuilder.addParam("version", ResourceUtil.getVersionName());
                    paramBuilder.addParam("logintype", loginType);
                    JsWebLauncher.openUrl(null, mTitle, paramBuilder.toString());
                }

            }
        };
        CookieUtil.authUrl(linkUrl,
                IAccount$_CC.get().getLoginUserId(), urlAuthCallback);
    }


    /**
     * No-op here; CardItemSubItemNewStyleView overrides it to apply margins, corner radius and
     * title size.
     */
    public void applyStyle(int marginLeft, int marginRight, int cornerRadius, int titleTextSize) {

    }

    /**
     * Runs from the constructor after initLayout, so the ids resolve against the freshly inflated
     * layout; initView then relies on cardRootView being found here.
     */
    public void bindView() {
        cardRootView = (RelativeLayout) findViewById(R.id.car_sub_item_root);
        mSubTitle = (TextView) findViewById(R.id.car_sub_item_title_tv);
        subPic = (PhotoImageView) findViewById(R.id.car_sub_item_pic_iv);
    }


    public View getCardRootView() {
        return cardRootView;
    }

    /**
     * Returns the same view as getSubPic.
     */
    public PhotoImageView getPicView() {
        return subPic;
    }

    public PhotoImageView getSubPic() {
        return subPic;
    }

    public TextView getTitleView() {
        return mSubTitle;
    }

    public void initData(final Context context, final AttributeSet attrs) {
    }

    /**
     * The layout is inflated into this view, so its children become children of this
     * RelativeLayout, and the View returned is this container.
     */
    public View initLayout(final LayoutInflater inflater) {
        return inflater.inflate(R.layout.car_sub_item_new_layout, this);
    }

    public void initView() {
        // The listeners go on the card root, not on this container, which is why onClick and
        // onLongClick match on car_sub_item_root.
        cardRootView.setOnClickListener(this);
        cardRootView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Drops a click within 1000 ms of the last accepted one, whichever way the clock moved:
        // with the last click at 5000, a click at 5600 gives 600 and returns, while one at 6000
        // gives 1000 and proceeds. The first click passes because mLastClickTime starts at -1.
        if (Math.abs(currentTime - mLastClickTime) < 1000) {
            return;
        }
        Logger.d("CardItemSubItemView", new Object[]{"onClick mTitle", mTitle, "mLinkUrl", linkUrl, "mImgUrl", imgUrl});
        // Only accepted clicks move the window, so ignored taps do not extend it.
        mLastClickTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.car_sub_item_root:
                // A supplied URL listener replaces the built-in authenticate-and-open path
                // entirely.
                if (urlClickListener == null) {
                    openAuthedUrl();
                } else {
                    urlClickListener.onUrlClick(mTitle, linkUrl);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Logger.d("CardItemSubItemView", new Object[]{"onClick mImgUrl"});
        int viewId = v.getId();
        if (viewId == R.id.car_sub_item_root) {
            if (longClickListener != null) {
                Logger.d("CardItemSubItemView", new Object[]{"onLongClick mTitle", mTitle, "mLinkUrl", linkUrl, "mImgUrl", imgUrl});
                longClickListener.onItemLongClicked(mIndex, mTitle, linkUrl, imgUrl);
            }
            // Returns true for the root even with no listener, so the long press is always
            // consumed there.
            return true;
        }
        return false;
    }

    /**
     * Must run before any clicks, because it fills the fields that onClick, onLongClick and
     * openAuthedUrl read. Each call also reports an exposure statistic, so binding the same item
     * again reports again.
     */
    public void setContent(String title, String picUrl, String linkUrl, String loginType, int statTypeId,
                           int statSubId) {
        mSubTitle.setText(StringUtil.toDisplayText(title));
        subPic.setImage(picUrl, PhotoImageView.DEFAULT_IMAGE, false, true, null);
        mTitle = title;
        this.linkUrl = linkUrl;
        this.imgUrl = picUrl;
        this.loginType = loginType;
        this.statTypeId = statTypeId;
        this.statSubId = statSubId;
        SS.report(80000175, "expo", this.statTypeId, this.statSubId,
                MK.service(IAccount.class).getCorpId());
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    /**
     * Treats the Rect as four margins, not as a region: left goes to the title's left margin,
     * right to the picture's right margin, and top and bottom to the picture's vertical margins.
     * Only positive values apply, and top and bottom apply only as a pair. For example, Rect(12,
     * 0, 8, 0) sets the title's left margin to 12 and the picture's right margin to 8 and leaves
     * the vertical margins unchanged.
     */
    public void setInfoAndPicLayoutParam(Rect rect) {
        if (rect == null) {
            return;
        }
        // Any Throwable inside is swallowed, leaving whatever margins were already applied.
        try {
            // 标题Left
            if ((mSubTitle != null) && (rect.left > 0)) {
                LayoutParams layoutParams = (LayoutParams) mSubTitle.getLayoutParams();
                layoutParams.leftMargin = rect.left;
                mSubTitle.setLayoutParams(layoutParams);
            }
            // 图片
            if ((subPic != null) && (rect.right > 0)) {
                LayoutParams layoutParams = (LayoutParams) subPic.getLayoutParams();
                layoutParams.rightMargin = rect.right;
                subPic.setLayoutParams(layoutParams);
            }
            // 图片上下Margin
            if ((rect.top > 0) && (rect.bottom > 0)) {
                LayoutParams layoutParams = (LayoutParams) subPic.getLayoutParams();
                layoutParams.topMargin = rect.top;// 上边距
                layoutParams.bottomMargin = rect.bottom;// 下边距
                subPic.setLayoutParams(layoutParams);
            }
        } catch (Throwable e) {
        }
    }

    public void setInfoFontSize(int size) {
        // Sizes of 0 or below are ignored; any other size is applied to the title in sp.
        if (size <= 0) {
            return;
        }
        try {
            if (mSubTitle != null) {
                mSubTitle.setTextSize(size);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * No-op hook; the new-style subclass uses it to set the card root's minimum height.
     */
    protected void setMinHeight(int minHeight) {

    }

    /**
     * Overloads View.setOnLongClickListener with the card's own listener type. It only stores the
     * listener, which onLongClick then invokes.
     */
    public void setOnLongClickListener(MessageListPicTxtCardView.OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Stores the listener; when it is set, onClick calls it instead of opening the authenticated
     * URL.
     */
    public void setOnUrlClickListener(MessageListPicTxtCardView.OnUrlClickListener urlClickListener) {
        this.urlClickListener = urlClickListener;
    }
}
