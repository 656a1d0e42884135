/*
 * Shows a care-themed launch splash: a corporate logo and a templated greeting, plus a divider,
 * each placed from display items in the care splash info, then moves to the main activity one
 * second after initView. bindView and initData must both run before initView, because initView
 * uses the bound views, the login state, the corp logo URL, the names and the handler. The logo
 * comes from two sources: a synchronous decode of the image loader's on-disk cache file and an
 * asynchronous load callback. When the cached decode succeeds, that image is used and the callback
 * leaves the views alone.
 */
package com.tencent.wework.launch;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;

import unnamed.BitmapUtil;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class LaunchCareSplashFragment extends LaunchSplashBaseFragment {

    /**
     * App icon image and its container, made visible by showLogo with a fixed drawable; this is
     * separate from corpLogoView, which holds the corp logo.
     */
    protected ImageView logoView;
    protected ViewGroup logoContainer;
    private EnterpriseImageView corpLogoView;
    private TextView    careTextView;
    private View         dividerView;
    /**
     * Set only when the cached logo file decodes; once non-null, the load callback skips its
     * update, so the cached image wins.
     */
    private BitmapDrawable  logoDrawable;

    /**
     * These four fields are filled once in initData; the URL and both names stay empty strings
     * when no profile is logged in.
     */
    private boolean         isLoggedIn;
    private String          corpLogoUrl;
    private String          mUserName;
    private String          corpShortName;
    private Handler         mHandler;

    boolean                 mAnimate = true;
    private AnimatorSet      animatorSet = null;

    private final String TAG = "LaunchCareSplashFragment";

    /**
     * Supplied through setCareSplashInfo before initView; while null, loadCorpLogo and initDivider
     * return without touching any view.
     */
    HolidaySplashPageHelper.CareSplashInfo careSplashInfo = null;

    public LaunchCareSplashFragment() {
    }

    public void setCareSplashInfo(
            HolidaySplashPageHelper.CareSplashInfo careSplashInfoIn) {
        careSplashInfo = careSplashInfoIn;
    }

    // type 1: divider, type 2: care text
    private Corpinfo.CareSplashScreen.CareDisplayUnit.CareDisplayItem findDisplayItem(int type) {
        // Returns the first item whose type matches, skipping null entries; null when the info,
        // its unit or its item list is missing, or when nothing matches.
        if (careSplashInfo == null
                || careSplashInfo.careDisplayUnit == null
                || careSplashInfo.careDisplayUnit.items == null) {
            return null;
        }

        for (Corpinfo.CareSplashScreen.CareDisplayUnit.CareDisplayItem item : careSplashInfo.careDisplayUnit.items) {
            if (item != null && item.type == type) {
                return item;
            }
        }
        return null;
    }

    /**
     * The scale is density / 3, so a density of 3.0 keeps the logo at 1.0 and a density of 2.0
     * shrinks it to about 0.667. Logged out, it shows the app icon and a fixed string; logged in,
     * it shows the given drawable and the text from buildCareText.
     */
    private void setLogoAndText(BitmapDrawable bitmapDrawable, boolean isLoggedIn, String corpShortName, String userName) {
        float scaleNum = ResourceUtil.getDensity() / 3f;
        corpLogoView.setScaleX(scaleNum);
        corpLogoView.setScaleY(scaleNum);

        if (!isLoggedIn) {
            corpLogoView.setImageResource(R.drawable.maintl_icon_launch);
            careTextView.setText(R.string.a40);
        } else {
            // A null drawable leaves whatever image the view already shows.
            if (bitmapDrawable != null) {
                corpLogoView.setImageDrawable(bitmapDrawable);
            }
            careTextView.setText(buildCareText(corpShortName, userName));
        }

        Corpinfo.CareSplashScreen.CareDisplayUnit.CareDisplayItem item = findDisplayItem(2);
        // With no type-2 item the text view is hidden, even though its text was just set.
        if (item == null) {
            careTextView.setVisibility(View.GONE);
            return;
        }
        careTextView.setVisibility(View.VISIBLE);
        // All four layout fields zero means the default placement: horizontally centred, 295 dp
        // from the top.
        if (isDefaultLayout(item)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) careTextView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = ResourceUtil.dip2px(295f);
            careTextView.setLayoutParams(params);
            return;
        }
        // The params object is the view's own, so a centring rule left from the layout or an
        // earlier call stays unless it is removed; each axis either adds the centre rule or
        // removes it and uses the dp offset instead.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) careTextView.getLayoutParams();
        if (item.horizontalCenter > 0) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.leftMargin = ResourceUtil.dip2px(item.layoutX);
        }

        if (item.verticalCenter > 0) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
            params.topMargin = ResourceUtil.dip2px(item.layoutY);
        }
        careTextView.setLayoutParams(params);
    }

    private boolean isDefaultLayout(Corpinfo.CareSplashScreen.CareDisplayUnit.CareDisplayItem item) {
        if (item != null
                && item.layoutX == 0
                && item.layoutY == 0
                && item.horizontalCenter == 0
                && item.verticalCenter == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns an empty string when there is no type-2 item or its content is empty; otherwise it
     * swaps in the placeholders, e.g. "Hi %NAME% at %CORPNAME%" with corp "Corp" and user "User"
     * becomes "Hi User at Corp".
     */
    private String buildCareText(String corpShortName, String userName) {
            Corpinfo.CareSplashScreen.CareDisplayUnit.CareDisplayItem item = findDisplayItem(2);
            if (item == null) {
                return "";
            }

            String itemString = StringUtil.getString(item.content);
            if (StringUtil.isEmpty(itemString)) {
                return "";
            }

            return itemString.replace("%CORPNAME%", corpShortName).replace("%NAME%", userName);
    }

    @Override
    public void bindView() {
        super.bindView();
        corpLogoView = (EnterpriseImageView) mRootView.findViewById(R.id.q5);
        careTextView = (TextView) mRootView.findViewById(R.id.qi);
        dividerView = mRootView.findViewById(R.id.ba9);
        logoContainer = (ViewGroup) mRootView.findViewById(R.id.b62);
        logoView = (ImageView) mRootView.findViewById(R.id.b61);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        // Inflated without a parent; the returned view becomes mRootView, which bindView searches.
        mRootView = inflater.inflate(R.layout.h0, null);
        return mRootView;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Login state is read once here and is not refreshed later in this fragment.
        isLoggedIn = MK.service(IAccount.class).isCurrentProfileLogin();
        corpLogoUrl = isLoggedIn ? IEnterpriseMgr.get().getCurrentCorpLogoUrl() : "";
        mUserName = isLoggedIn ? MK.service(IAccount.class).getLoginUserName() : "";
        corpShortName = isLoggedIn ? IEnterpriseMgr.get().getCurrentCorpShortName() : "";
        // Bound to the main looper, so the delayed jump runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initView() {
        // The jump is posted for 1000 ms whatever the state of the logo load, so a slow load can
        // still be pending when the main activity starts.
        loadCorpLogo();
        initDivider();
        showLogo();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpMainActivity2(0);
            }
        }, 1000L);
    }

    private void showLogo(){
        logoContainer.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.VISIBLE);
        logoView.setImageResource(R.drawable.maintl_icon_11);
    }

    private void loadCorpLogo() {
        if (careSplashInfo == null) {
            return;
        }

        ImageCache imageCache = ImageLoader2.getInstance().getImageCache();
        // The cache path is built from the same URL and arguments passed to loadImage below, so a
        // file found here matches what the loader would fetch.
        String fileLogoImgPath = imageCache.getFilePath(ImageLoader2.getInstance().getCacheUrl(this.corpLogoUrl, 3, false));
        if (FileUtil.isFileExist(fileLogoImgPath)) {
            // The decode is bounded by the screen width.
            Bitmap pBitmap = BitmapUtil.decodeFile(fileLogoImgPath, ResourceUtil.getScreenWidth()*1.0f, null);
            // Creating the drawable is guarded; on failure it is logged, logoDrawable stays null,
            // and the load callback takes over.
            try {
                if (pBitmap != null) {
                    this.logoDrawable = new BitmapDrawable(ResourceUtil.appContext.getResources(), pBitmap);
                }
            } catch (Throwable t) {
                Logger.error(TAG, new Object[]{"initView t", t});
            }
        }

        ImageLoadCallback imageLoadCallback = new ImageLoadCallback(){
            @Override
            public void onCallBack(Object token, int errorCode, BitmapDrawable bitmapDrawable) {
                // This callback applies the loaded drawable, or keeps the current image if that is
                // null, only when no cached drawable was decoded.
                Logger.info(TAG, new Object[]{"initView setLogoAndText bitmapDrawable", (bitmapDrawable != null), "mLogoDrawable", logoDrawable != null});
                if (logoDrawable == null) {
                    setLogoAndText(bitmapDrawable, isLoggedIn, corpShortName, mUserName);
                }
            }
        };
        Runnable failedRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, new Object[]{"initView failedRunnable"});
                imageLoadCallback.onCallBack(corpLogoUrl, 1, null);
            }
        };
        // This starts the asynchronous load; the returned drawable is only logged.
        BitmapDrawable bitmapDrawable = ImageLoader2.getInstance().loadImage(corpLogoUrl, 3, null, imageLoadCallback);

        Logger.info(TAG, new Object[]{"initView isCurrentProfileLogin", isLoggedIn, "bd", bitmapDrawable != null, "mLogoDrawable", logoDrawable != null, "isFileExist", FileUtil.isFileExist(fileLogoImgPath), "logoImagePath", fileLogoImgPath});

        // Logged in without a cached drawable, nothing is set now and the callback fills the logo
        // and text; logged out, the app icon and fixed text are set at once.
        if (this.isLoggedIn) {
            if (logoDrawable != null) {
                setLogoAndText(logoDrawable, isLoggedIn, corpShortName, mUserName);
            }
        } else {
            setLogoAndText(logoDrawable, isLoggedIn, corpShortName, mUserName);
        }
    }

    /**
     * Places the divider from the type-1 item using the same rules as the care text; its default
     * top of 278 dp sits 17 dp above the text's default of 295 dp.
     */
    private void initDivider() {
        if (careSplashInfo == null) {
            return;
        }

        Corpinfo.CareSplashScreen.CareDisplayUnit.CareDisplayItem item = findDisplayItem(1);
        if (item == null) {
            dividerView.setVisibility(View.GONE);
            return;
        }
        dividerView.setVisibility(View.VISIBLE);
        if (isDefaultLayout(item)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = ResourceUtil.dip2px(278f);
            dividerView.setLayoutParams(params);
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
        if (item.horizontalCenter > 0) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.leftMargin = ResourceUtil.dip2px(item.layoutX);
        }

        if (item.verticalCenter > 0) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
            params.topMargin = ResourceUtil.dip2px(item.layoutY);
        }
        dividerView.setLayoutParams(params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
