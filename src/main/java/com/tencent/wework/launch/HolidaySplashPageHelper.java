/*
 * Decides whether the launch screen should show a holiday splash or a care splash for the
 * logged-in profile, and which display unit to use. Both public getters read the current corp
 * config and run a private validity check against the current time. For the holiday splash, that
 * check also uses the stored display count, click count or last-show time. They then pick the
 * display unit whose width-to-height ratio is nearest the screen's and check whether the needed
 * images are already cached locally. A missing image starts a download and marks the result
 * unavailable; a null result means nothing is shown.
 */
package com.tencent.wework.launch;

import android.graphics.drawable.BitmapDrawable;
import android.text.format.Time;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;

import unnamed.AppConfig;
import unnamed.ConfigFactory;
import unnamed.AvatarLoader;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

/**
 * 自定义启动页，工具类
 *
 */

public class HolidaySplashPageHelper {
    /**
     * Result of getHolidaySplashInfo: available starts true and is only ever cleared, when the
     * splash image, corp logo or (depending on AppConfig) avatar is not yet cached. fileType holds
     * a FileType ordinal, and the getter always sets it to IMAGE.
     */
    public static class HolidaySplashInfo {
        public boolean available = true;

        public int fileType = HolidaySplashInfo.FileType.IMAGE.ordinal();

        public Corpinfo.SplashScreen splash;
        public Corpinfo.SplashScreen.DisplayUnit displayUnit;

        public enum FileType {
            IMAGE,
            VIDEO
        }
    }

    /**
     * Result of getCareSplashInfo; unlike the holiday info, available starts false and becomes
     * true only when the corp logo is cached or its download callback runs.
     */
    public static class CareSplashInfo {
        public boolean available = false;
        public Corpinfo.CareSplashScreen careSplash;
        public Corpinfo.CareSplashScreen.CareDisplayUnit careDisplayUnit;

        public enum FileType {
            IMAGE,
            VIDEO
        }
    }

    /** 获取显示素材的url */
    public static String getUnitUrl(final Corpinfo.SplashScreen.DisplayUnit unit) {
        // A null unit yields an empty string rather than null.
        if (unit == null) {
            return "";
        }
        return StringUtil.utf8String(unit.url);
    }

    /**
     * 检测关怀启动页 数据是否有效
     */
    private static boolean isCareSplashValid(final Corpinfo.CareSplashScreen careSplashScreen) {
         if(careSplashScreen == null){
            return false;
        }

        // beginTime and endTime are epoch seconds; an endTime of 0 means no end date, so only the
        // start is enforced.
        int now = (int) (System.currentTimeMillis() / 1000);
        if (now < careSplashScreen.beginTime || (now > careSplashScreen.endTime && careSplashScreen.endTime != 0)) { // 关怀启动页时间不对
            Logger.d("HolidaySplashPageHelper", "checkCareSplashScreenValid() == false.  Corpinfo.CareSplashScreen out of date!  ", careSplashScreen.splashId, careSplashScreen.beginTime, careSplashScreen.endTime, now);
            return false;
        }

        // Once the date range passes, beginTimeSecond and endTimeSecond are read as seconds since
        // local midnight; currentSeconds uses the device's local clock, e.g. 09:30:15 gives 32400
        // + 1800 + 15 = 34215.
        Time localTime = new Time();
        localTime.setToNow();
        long currentSeconds = localTime.hour * 60 * 60 + localTime.minute * 60 + localTime.second * 1;
        // Both daily bounds at 0 means there is no daily window, so the splash is valid all day.
        if (careSplashScreen.beginTimeSecond == careSplashScreen.endTimeSecond && careSplashScreen.beginTimeSecond == 0) {
            return true;
        }

        // A plain window such as 32400..64800 (09:00 to 18:00) accepts only times between the
        // bounds, inclusive.
        if (careSplashScreen.beginTimeSecond <= careSplashScreen.endTimeSecond) {
            if (careSplashScreen.beginTimeSecond <= currentSeconds && currentSeconds <= careSplashScreen.endTimeSecond) {
            } else {
                return false;
            }

        } else {
            // With begin above end the window wraps past midnight, e.g. 79200..21600 (22:00 to
            // 06:00): a time passes if it is at or after the start or at or before the end.
            if (careSplashScreen.beginTimeSecond <= careSplashScreen.endTimeSecond) {
                return false;
            } else if (!(currentSeconds >= careSplashScreen.beginTimeSecond || currentSeconds <= careSplashScreen.endTimeSecond)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 检查节日启动页 数据是否有效
     */
    private static boolean isSplashValid(final Corpinfo.SplashScreen splashScreen) {
        if (splashScreen == null) {
            return false;
        }

        // 不在相应时间内
        int now = (int) (System.currentTimeMillis() / 1000);
        // As with the care splash, an endTime of 0 leaves the range open-ended.
        if (now < splashScreen.beginTime || (now > splashScreen.endTime && splashScreen.endTime != 0)) {
            Logger.d("HolidaySplashPageHelper", "checkSplashScreenValid() == false.  Corpinfo.SplashScreen out of date!  ", splashScreen.splashId, splashScreen.beginTime, splashScreen.endTime, now);
            return false;
        }

        // 不经常显示 ：展示的次数超过了限制
        if (splashScreen.displayMode == 1) {
            // displayMode 1 caps total showings: with displayCnt 3 and a stored count of 3 the
            // splash is rejected. The count is only read here, not incremented.
            int displayedCount = ConfigFactory.getSplashDisplayCount(splashScreen.splashId);
            if (displayedCount >= splashScreen.displayCnt) {
                Logger.d("HolidaySplashPageHelper", "checkSplashScreenValid() == false.  Corpinfo.SplashScreen display count over!  ", splashScreen.displayCnt, displayedCount);
                return false;
            }
        }
        // 点击后不显示
        else if (splashScreen.displayMode == 2) {
            // displayMode 2: a single recorded click for this splashId is enough to reject it.
            int count = ConfigFactory.getSplashClickCount(splashScreen.splashId);
            if (count > 0) {
                Logger.d("HolidaySplashPageHelper", "checkSplashScreenValid() == false.  Corpinfo.SplashScreen has been clicked!  ");
                return false;
            }
        }
        // 一直显示
        else if (splashScreen.displayMode == 3) {
            // 不处理
        }
        // 间隔一段时间显示
        else if (splashScreen.displayMode == 4) {
            // displayMode 4: a stored last-show time of 0 means never shown, so the first showing
            // passes.
            long lastShowTime = ConfigFactory.getSplashLastShowTime(splashScreen.splashId);
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - lastShowTime;
            // displayInterval is in seconds and is widened to long before scaling to milliseconds,
            // so it cannot overflow int. E.g. 86400 becomes 86,400,000 ms, and a show one hour ago
            // (diff 3,600,000) is rejected.
            if ((lastShowTime > 0 && diff < splashScreen.displayInterval * 1l * 1000)) {
                Logger.d("HolidaySplashPageHelper", "checkSplashScreenValid() == false.  Corpinfo.SplashScreen has been display Interval invalied!  ", diff, splashScreen.displayInterval);
                return false;
            }
        }

        // Mode 3, and any mode other than 1, 2 or 4, adds no extra restriction.
        return true;
    }

    /**
     * 获取和校验节日启动页的数据
     *
     * @return HolidaySplashInfo 的实例，不展示时为 null
     */
    public static HolidaySplashInfo getHolidaySplashInfo() {
        // 没登录，不展示
        if (!MK.service(IAccount.class).isCurrentProfileLogin()) {
            return null;
        }

        final Corpinfo.CorpConfig cfg = IEnterpriseMgr.get().getCurrentCorpInfo();
        if (cfg == null) {
            return null;
        }

        // available starts true here; the cache checks below can only clear it.
        HolidaySplashInfo info = new HolidaySplashInfo();

        // A stored boolean preference switches to locally built test data instead of the corp
        // config; that branch skips the validity check and ratio-based selection.
        if (getIsUserHardCodeUrl()) {
             //硬编码测试
            final Corpinfo.SplashScreen defaultSplahScreen = new Corpinfo.SplashScreen();
            final Corpinfo.SplashScreen.DisplayUnit defaultDisplay = new Corpinfo.SplashScreen.DisplayUnit();
            final String route = "http://p1.image.hiapk.com/uploads/allimg/150709/7730-150F9102Q9.jpg";
            defaultDisplay.url = StringUtil.utf8Bytes(route);

            Corpinfo.SplashScreen.DisplayUnit.DisplayItem word1 = new Corpinfo.SplashScreen.DisplayUnit.DisplayItem();
            word1.type = 1;
            word1.layoutX = 200;
            word1.layoutY = 700;
            word1.size = 28;
            word1.textColor = ResourceUtil.getColor(R.color.C21);

            Corpinfo.SplashScreen.DisplayUnit.DisplayItem word2 = new Corpinfo.SplashScreen.DisplayUnit.DisplayItem();
            word2.type = 2;
            word2.layoutX = 200;
            word2.layoutY = 900;
            word2.size = 24;
            word2.textColor = ResourceUtil.getColor(R.color.C21);

            Corpinfo.SplashScreen.DisplayUnit.DisplayItem logo = new Corpinfo.SplashScreen.DisplayUnit.DisplayItem();
            logo.type = 3;
            logo.layoutX = 300;
            logo.layoutY = 100;

            Corpinfo.SplashScreen.DisplayUnit.DisplayItem reject = new Corpinfo.SplashScreen.DisplayUnit.DisplayItem();
            reject.type = 4;
            reject.layoutX = 150;
            reject.layoutY = 500;

            defaultDisplay.items = new Corpinfo.SplashScreen.DisplayUnit.DisplayItem[2];
            defaultDisplay.items[0] = word1;
            defaultDisplay.items[1] = reject;

            defaultSplahScreen.displayUnit = new Corpinfo.SplashScreen.DisplayUnit[1];
            defaultSplahScreen.displayUnit[0] = defaultDisplay;

            info.displayUnit = defaultDisplay;
            info.splash = defaultSplahScreen;

            info.fileType = HolidaySplashInfo.FileType.IMAGE.ordinal();
        } else {
            if (cfg.splash == null) {
                Logger.d("HolidaySplashPageHelper", "checkAndGetAvailableImage() == false.  Corpinfo.SplashScreen is null. ");
                return null;
            }

            // splash is set before validation, but a rejected splash returns null and this info is
            // dropped.
            info.splash = cfg.splash;

            // 数据无效，不显示启动页
            if (!isSplashValid(cfg.splash)) {
                return null;
            }

            if (cfg.splash.displayUnit == null || cfg.splash.displayUnit.length <= 0) {
                Logger.d("HolidaySplashPageHelper", "checkAndGetAvailableImage() == false.  Corpinfo.SplashScreen.DisplayUnit is null! ");
                return null;
            }

            // 开始按照宽高比获取素材
            float ratioScreen = 0.0f;
            float ratioSettingImageSize = 0.0f;
            float ratioDiff = 0.0f;

            // The expression evaluates left to right, so it yields width/height scaled by 0.01,
            // e.g. 1080x1920 gives 108 / 1920 * 0.1 = 0.005625. Every ratio below is formed the
            // same way, so comparisons between them are consistent.
            ratioScreen = ResourceUtil.getScreenWidth() * 0.1f / ResourceUtil.getScreenHeight() * 0.1f;

            // If the first unit lacks a positive size, ratioSettingImageSize stays 0, so ratioDiff
            // starts as minus the screen ratio and any sized unit closer than that replaces it.
            if (cfg.splash.displayUnit[0].width > 0 && cfg.splash.displayUnit[0].height > 0) {
                ratioSettingImageSize = cfg.splash.displayUnit[0].width * 0.1f / cfg.splash.displayUnit[0].height * 0.1f;
            }

            ratioDiff = ratioSettingImageSize - ratioScreen;

            Corpinfo.SplashScreen.DisplayUnit unit = null;
            unit = cfg.splash.displayUnit[0];

            // Keeps the unit with the smallest absolute ratio difference; the strict comparison
            // lets earlier units win ties, and units without a positive width and height are
            // skipped, leaving the first unit as fallback.
            for (final Corpinfo.SplashScreen.DisplayUnit du : cfg.splash.displayUnit) {
                Logger.d("HolidaySplashPageHelper", "checkAndGetAvailableImage() Corpinfo.SplashScreen.DisplayUnit: ", du.width, du.height, ResourceUtil.arrayToString(du.items));
                if (du.width > 0 && du.height > 0) {
                    float ratioDiffTemp = du.width * 0.1f / du.height * 0.1f - ratioScreen;
                    if (Math.abs(ratioDiffTemp) < Math.abs(ratioDiff)) {
                        Logger.d("HolidaySplashPageHelper", "checkAndGetAvailableImage() Corpinfo.SplashScreen.DisplayUnit selected: ", du.width, du.height, ratioDiffTemp, ratioDiff);
                        ratioDiff = ratioDiffTemp;
                        unit = du;
                    }
                }
            }

            info.displayUnit = unit;

            info.fileType = HolidaySplashInfo.FileType.IMAGE.ordinal();
        }

        // 检测已经下载的图片，没有下载或者下载失败均不显示
        String splashLocalPath = ImageLoader2.getInstance().getLocalPath(getUnitUrl(info.displayUnit), false);
        // An uncached splash image marks this result unavailable and requests a download whose
        // callback only logs. A later call can then find the file through getLocalPath.
        if (StringUtil.isEmpty(splashLocalPath)) {
            info.available = false;
            ImageLoader2.getInstance().loadImage(getUnitUrl(info.displayUnit), 3, null, new ImageLoadCallback() {
                @Override
                public void onCallBack(Object key, int loadState, BitmapDrawable data) {
                    Logger.d("HolidaySplashPageHelper", "checkAndGetAvailableImage() splashLocalPath ICallBackListener ========= ");
                }
            });
        }

        // The corp logo must be cached too; the URL is empty when the profile is no longer logged
        // in.
        String logoUrl = MK.service(IAccount.class).isCurrentProfileLogin() ? IEnterpriseMgr.get().getCurrentCorpLogoUrl() : "";
        String logoLocalPath = ImageLoader2.getInstance().getLocalPath(logoUrl, false);
        if (StringUtil.isEmpty(logoLocalPath)) {
            info.available = false;
            ImageLoader2.getInstance().loadImage(logoUrl, 3, null, new ImageLoadCallback() {
                @Override
                public void onCallBack(Object key, int loadState, BitmapDrawable data) {
                    Logger.d("HolidaySplashPageHelper", "checkAndGetAvailableImage() logoLocalPath ICallBackListener ========= ");
                }
            });
        }

        String headUrl = MK.service(IAccount.class).getLoginUserHeadUrl();

        // An empty head URL skips the avatar check. When the avatar is not cached,
        // AppConfig.allowSplashWithoutAvatar decides whether that alone blocks showing; this step
        // can keep or clear available but never set it back to true.
        if (!StringUtil.isEmpty(headUrl)) {
            String avatarLocalPath = AvatarLoader.getInstance().getLocalPath(headUrl, 1, false);
            if (StringUtil.isEmpty(avatarLocalPath)) {
                // This assignment combines with the value set by the earlier checks.
                info.available = info.available && AppConfig.allowSplashWithoutAvatar;
                AvatarLoader.getInstance().loadAvatar(headUrl, false, false, false, null, new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object key, int loadState, BitmapDrawable data) {
                        Logger.d("HolidaySplashPageHelper", "checkAndGetAvailableImage() avatarLocalPath ICallBackListener ========= ");
                    }
                });
            }
        }

        Logger.d("HolidaySplashPageHelper", "checkAndGetAvailableImage()", info.available, splashLocalPath, logoLocalPath);

        // Returned even when available is false, so callers must check that flag; null comes only
        // from the earlier rejections.
        return info;
    }

    /**
     * @return 是否使用硬编码的启动页测试数据
     */
    public static boolean getIsUserHardCodeUrl() {
        // Defaults to false, so real corp data is used unless this preference key has been set.
        return ConfigFactory.getInstance().getPreferences().getBoolean("CustomSlashPageHelper_sIsUseHardcodeUrl", false);
    }

    /**
     * @return 获取和校验关怀启动页的数据
     */
    public static HolidaySplashPageHelper.CareSplashInfo getCareSplashInfo() {

        // Any Throwable during lookup, validation or selection yields null, the same as not
        // showing.
        try {
            if (!MK.service(IAccount.class).isCurrentProfileLogin()) {
                return null;
            }

            final Corpinfo.CorpConfig cfg = IEnterpriseMgr.get().getCurrentCorpInfo();
            if (cfg == null) {
                return null;
            }

            if (cfg.careSplash == null) {
                Logger.d("HolidaySplashPageHelper", "checkAndGetAvailableImage() == false.  Corpinfo.SplashScreen is null. ");
                return null;
            }

            HolidaySplashPageHelper.CareSplashInfo info = new HolidaySplashPageHelper.CareSplashInfo();

            info.careSplash = cfg.careSplash;
            // Only the date range and daily time window apply here; there are no display-count or
            // click modes.
            if (!isCareSplashValid(cfg.careSplash)) {
                return null;
            }

            if (cfg.careSplash.displayUnit == null || cfg.careSplash.displayUnit.length <= 0) {
                Logger.d("HolidaySplashPageHelper", "checkAndGetCareSplashInfo() == false.  Corpinfo.careSplashScreen.DisplayUnit is null! ");
                return null;
            }

            // 开始按照宽高比获取素材
            float ratioScreen = 0.0f;
            float ratioSettingImageSize = 0.0f;
            float ratioDiff = 0.0f;

            // Unit selection mirrors getHolidaySplashInfo, with the same 0.01-scaled ratios,
            // strict comparison and first-unit fallback.
            ratioScreen = ResourceUtil.getScreenWidth() * 0.1f / ResourceUtil.getScreenHeight() * 0.1f;

            if (cfg.careSplash.displayUnit[0].width > 0 && cfg.careSplash.displayUnit[0].height > 0) {
                ratioSettingImageSize = cfg.careSplash.displayUnit[0].width * 0.1f / cfg.careSplash.displayUnit[0].height * 0.1f;
            }

            ratioDiff = ratioSettingImageSize - ratioScreen;

            Corpinfo.CareSplashScreen.CareDisplayUnit unit = null;
            unit = cfg.careSplash.displayUnit[0];

            for (final Corpinfo.CareSplashScreen.CareDisplayUnit du : cfg.careSplash.displayUnit) {
                Logger.d("HolidaySplashPageHelper", "checkAndGetCareSplashInfo() Corpinfo.careSplashScreen.DisplayUnit: ", du.width, du.height, ResourceUtil.arrayToString(du.items));
                if (du.width > 0 && du.height > 0) {
                    float ratioDiffTemp = du.width * 0.1f / du.height * 0.1f - ratioScreen;
                    if (Math.abs(ratioDiffTemp) < Math.abs(ratioDiff)) {
                        Logger.d("HolidaySplashPageHelper", "checkAndGetAvailableImage() Corpinfo.SplashScreen.DisplayUnit selected: ", du.width, du.height, ratioDiffTemp, ratioDiff);
                        ratioDiff = ratioDiffTemp;
                        unit = du;
                    }
                }
            }

            info.careDisplayUnit = unit;

            String logoUrl = MK.service(IAccount.class).isCurrentProfileLogin() ? IEnterpriseMgr.get().getCurrentCorpLogoUrl() : "";
            String logoLocalPath = ImageLoader2.getInstance().getLocalPath(logoUrl, false);
            // When the logo is cached, available ends true at once. Otherwise it starts false, and
            // the download callback later sets it true on this same returned object, whatever
            // loadState reports.
            if (StringUtil.isEmpty(logoLocalPath)) {
                info.available = false;
                ImageLoader2.getInstance().loadImage(logoUrl, 3, null, new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object key, int loadState, BitmapDrawable data) {
                        info.available = true;
                        Logger.d("HolidaySplashPageHelper", "checkAndGetAvailableImage() logoLocalPath ICallBackListener ========= ");
                    }
                });
            } else {
                info.available = true;
            }

            return info;
        } catch (Throwable err) {
            return null;
        }

    }
}
