/*
 * Adapts one of several market records (a full app record with its ranked comments and vendor, a
 * promotion case, a registration room or a detail entity) into a single item the market screens
 * read from. Each constructor fills only its own source fields, so most getters try promotion,
 * registration, detail or app record in a fixed order and return an empty string, zero or an empty
 * list when their source is absent. Comments are built once in the main constructor into a list
 * that the comment getters then index. Image URLs get a width segment appended before use, and
 * toMarketMessage packs whichever source is present into a share message.
 */
package com.tencent.wework.appstore.model;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppItem;
import unnamed.AppStoreProtos.AppListInfo;
import unnamed.AppStoreProtos.AppEntity;
import unnamed.AppStoreProtos.CaseInfo;
import unnamed.AppStoreProtos.RankEntry;
import unnamed.RoomInfo;
import unnamed.ServiceCorpHolder;
import unnamed.AppStoreProtos.ServiceTag;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ListJoiner;
import unnamed.AppStoreProtos.VendorInfo;

/**
 * App model used in App market
 * <p>
 * Can be built from several different data sources
 */
public class App implements AppItem {

    public enum PayType {
        NA,
        Free,
        Paid

    }

    /**
     * Public and starts at 1; nothing in this class reads or changes it.
     */
    public int pageIndex = 1;

    private ServiceCorpHolder brandInfo;
    private AppInfo appInfo;
    private List<AppComment> comments = new ArrayList<>();
    /**
     * Raw ranked-comment response; its total can exceed the number of entries wrapped into the
     * comments list, so getCommentTotal and getCommentCount can differ.
     */
    private AppListInfo commentList;

    /**
     * At most one of promotion and registration is set by the constructors; when set, it takes
     * precedence in getDescription, getName, getLogoUrl and toMarketMessage.
     */
    public CaseInfo promotion;
    public RoomInfo registration;

    /**
     * Constructor for open info
     *
     * @param app    open info
     * @param rank   comments info
     * @param vendor brand info
     */
    public App(AppInfo app, AppListInfo rank, VendorInfo vendor) {
        this.appInfo = app;
        this.brandInfo = new ServiceCorpHolder(vendor);
        this.commentList = rank;

        // Records each entry id so the self comment is not added twice when the server already
        // returned it among the entries.
        SparseIntArray idLookup = new SparseIntArray();
        if (this.commentList != null && this.commentList.entries != null) {
            for (final RankEntry comment : this.commentList.entries) {
                idLookup.put(comment.id, 1);
                // Each wrapper receives this app's numeric id, which AppComment compares with the
                // entry id to decide whether it is the self comment.
                this.comments.add(new AppComment(comment, this.getNumericId()));
            }
        }

        // getSelfComment builds a new wrapper on each call, so the two calls here produce separate
        // but equal-content objects.
        if (this.getSelfComment() != null) {
            // A missing key gives a negative index, e.g. app id 7 with entries 3 and 5 appends the
            // self comment; an entry with id 7 does not.
            if (idLookup.indexOfKey(this.getNumericId()) < 0) {
                this.comments.add(this.getSelfComment());
            }
            Collections.sort(this.comments, new Comparator<AppComment>() {
                public int compareSelfFirst(AppComment c1, AppComment c2) {
                    // Returns -1 only when the first argument is the self comment and 0 for every
                    // other pair, so ordering comes only from that check.
                    return c1.isSelfComment() ? -1 : 0;
                }

                @Override
                public int compare(AppComment c1, AppComment c2) {
                    return this.compareSelfFirst(c1, c2);
                }
            });
        }
    }

    /**
     * Constructor for case info
     */
    public App(CaseInfo caseInfo) {
        this.promotion = caseInfo;
    }

    public App(RoomInfo roomInfo) {
        this.registration = roomInfo;
    }

    public App(AppEntity info) {
        // Detail records take precedence in getName and getLogoUrl and make isValid true
        // regardless of appInfo.
        this.detailInfo = info;
    }


    /**
     * Read once when the class loads, so a later change of screen width is not reflected in
     * screenshot URLs.
     */
    private static final int ScreenWidth = ResourceUtil.getScreenWidth();
    private AppEntity detailInfo;

    /**
     * Modify the pics' export size
     */
    private static String appendSize(String raw, int desireWidth) {
        // Examples with width 640: "x/" gives "x/640", "x/0" drops the trailing 0 and gives
        // "x/640", and "x" gives "x/640".
        if (raw == null) {
            return null;
        } else if (raw.endsWith("/")) {
            return raw + desireWidth;
        } else if (raw.endsWith("/0")) {
            return raw.substring(0, raw.length() - 1) + desireWidth;
        } else {
            return new StringBuilder().append(raw).append("/").append(desireWidth).toString();
        }
    }

    private static String joinWithDot(String head, String tail) {
        return new ListJoiner.Builder()
                .separator(" · ")
                .skipNulls()
                .skipEmpty()
                .join(new String[]{head, tail});
    }

    public static String describe(App app) {
        if (app == null) {
            return "null";
        } else {
            return app.toString();
        }
    }

    @Override
    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public boolean isTypeOneApp() {
        // This appKind value returns false even when appType is 1; a null record also returns
        // false.
        if (appInfo != null && appInfo.appKind == -20182019) {
            return false;
        }
        return appInfo != null && appInfo.appType == 1;
    }


    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getDescription() {
        if (promotion != null) {
            return promotion.desc;
        } else if (registration != null) {
            return ResourceUtil.getString(R.string.registration);
        } else {
            return appInfo == null ? "" : appInfo.brief;
        }

    }


    public String getDescriptionWithBrand() {
        // The brand is appended after " · " only when both parts are non-null and non-empty, e.g.
        // "Chat tool" and "Ab" give "Chat tool · Ab", while a null brand gives "Chat tool".
        return joinWithDot(getDescription(),
                brandInfo == null ? null : brandInfo.getBrand());
    }

    public List<String> getScreenshotUrls() {
        List<String> urls = new ArrayList<>();
        if (this.appInfo == null) {
            return urls;
        }
        if (this.appInfo.screenshots != null && this.appInfo.screenshots.length != 0) {
            for (final String rawPath : this.appInfo.screenshots) {
                // Screens wider than 1280 request width 0 instead, e.g. "x/" becomes "x/0";
                // narrower screens get "x/1280".
                final int displaySize = 1280;
                urls.add(appendSize(rawPath, ScreenWidth > displaySize ? 0 : displaySize));
            }
            return urls;
        } else {
            return urls;
        }
    }


    public List<String> getThumbnailUrls() {
        List<String> urls = new ArrayList<String>();
        if (this.appInfo == null) {
            return urls;
        }
        // Same source list as getScreenshotUrls but always at width 640, so thumbnails and full
        // images stay index-aligned.
        if (this.appInfo.screenshots != null && this.appInfo.screenshots.length != 0) {
            final String[] screenshots = this.appInfo.screenshots;
            for (final String rawPath : screenshots) {
                final int displaySize = 640;
                urls.add(appendSize(rawPath, displaySize));
            }
            return urls;
        } else {
            return urls;
        }
    }

    public String getLogoUrl() {
        if (detailInfo != null) {
            return detailInfo.iconUrl;
        } else if (promotion != null) {
            return this.promotion.logo;
        } else if (registration != null) {
            // Registration items have no logo of their own and always use this fixed image URL.
            return "https://images.example/registration/0";
        } else {
            return appInfo == null ? "" : appInfo.logo;
        }


    }

    public List<String> getPromotionIcons() {
        List<String> urls = new ArrayList<>();
        if (this.promotion == null) {
            // Without a promotion the list holds only this item's own logo, which may be an empty
            // string.
            urls.add(getLogoUrl());
            return urls;
        } else if (this.promotion.apps == null) {
            return urls;
        } else {

            AppInfo[] promotionApps = this.promotion.apps;
            // One logo per app in the case, in the case's order; a promotion with no app array
            // yields an empty list.
            for (AppInfo appInfo : promotionApps) {
                urls.add(appInfo.logo);
            }
            return urls;
        }
    }

    public String getFullDescription() {
        if (this.appInfo == null) {
            return "";
        }

        return this.appInfo.description;
    }


    public int getCommentTotal() {
        if (this.commentList == null) {
            return 0;
        }
        // Server-reported total, not the size of the wrapped comment list.
        return this.commentList.total;
    }


    public int getCommentCount() {
        if (this.comments == null) {
            return 0;
        }
        // Counts the wrapped entries plus the self comment when the constructor appended it.
        return this.comments.size();
    }

    public int getNumericId() {
        if (this.appInfo == null) {
            return 0;
        }
        return this.appInfo.numericId;
    }

    public AppComment getSelfComment() {
        if (this.appInfo == null || this.appInfo.selfComment == null) {
            return null;
        }
        // A self comment with a zero creation time is treated as not written.
        if (this.appInfo.selfComment.createtime == 0) {
            return null;
        }
        return new AppComment(this.appInfo.selfComment, this.getNumericId());
    }

    public WwMessage.MessageMarket toMarketMessage() {
        WwMessage.MessageMarket message = new WwMessage.MessageMarket();
        if (this.promotion != null) {
            // Promotion shares carry the case id and its app icons; the other branches use message
            // types 3 and 0.
            message.msgType = 2;
            message.title = ResourceUtil.getString(R.string.share_promotion, this.getName());
            message.desc = this.getDescription();
            message.openCaseId = this.promotion.openCaseId;
            message.promotionCaseIcons = this.getPromotionIcons().toArray(new String[0]);
        } else if (this.registration != null) {
            message.msgType = 3;
            message.title = this.getName();
            message.desc = this.getDescription();
            message.typeFlag = this.registration.typeFlag;
            message.registerFrom = this.registration.registerFrom;
        } else {
            message.msgType = 0;
            message.title = ResourceUtil.getString(R.string.share_app, this.getName());
            message.desc = this.getDescription();
            message.iconurl = this.getLogoUrl();
            // Requests a 100-wide icon, e.g. "x/" becomes "x/100" and "x" becomes "x/100".
            message.iconurl += message.iconurl.endsWith("/") ? "100" : "/100";
            // Only the plain app branch serializes the full app record into the message.
            message.appinfo = AppInfo.toByteArray(this.appInfo);
        }
        return message;
    }

    public AppEntity getDetailInfo() {
        return detailInfo;
    }

    public String getTrailTypeLabel() {
        // A corp config value of "0" hides the label for every app; any other value, including a
        // missing one, lets the trial type decide.
        if ("0".equals(ISetting.get().getCorpConfigOption("is_show_trail_type_in_market_applist"))) {
            return "";
        }
        if (appInfo == null) {
            return "";
        }
        // trialType 1 yields a short trial label, trialType 2 a label chosen by trialPeriod, and
        // any other value an empty string.
        if (appInfo.trialType == 0) {
            return "";
        } else if (appInfo.trialType == 1) {
            return ResourceUtil.getString(R.string.app_type_trial_short);
        } else if (appInfo.trialType == 2) {
            switch (appInfo.trialPeriod) {
                case 1:
                    return ResourceUtil.getString(R.string.app_trail_type_week);
                case 2:
                    return ResourceUtil.getString(R.string.app_trail_type_month);
                case 3:
                    return ResourceUtil.getString(R.string.app_trail_type_day);
                case 4:
                    return ResourceUtil.getString(R.string.app_trail_type_halfyear);
                case 5:
                    return ResourceUtil.getString(R.string.app_trail_type_year);
                // Periods outside 1 to 5 have no label.
                default:
                    return "";
            }
        } else {
            return "";
        }
    }

    public ServiceTag[] getServiceTags() {
        if (appInfo == null) {
            return null;
        }
        return appInfo.serviceTags;
    }


    public boolean needsPurchase() {
        // Installed apps never need purchase, whatever their flags or pay status.
        if (isInstalled()) {
            return false;
        }

        // With the record absent, or with flag 64 unset, the result is true.
        if (getAppInfo() == null) {
            return true;
        } else {
            // flag 64 marks a paid app
            if (!ResourceUtil.hasFlag(getAppInfo().appFlag, 64L)) {
                return true;
            } else {
                if (getAppInfo().paidAppInfo != null) {
                    // Pay status 2 or 4 means no purchase is needed; any other status, or no paid
                    // info, still requires purchase.
                    if (getAppInfo().paidAppInfo.payStatus == 2) {
                        return false;
                    } else if (getAppInfo().paidAppInfo.payStatus == 4) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    public boolean isFreeApp() {
        if (getAppInfo() == null) {
            return true;
        } else {
            // Free here means flag 64 is unset or there is no record at all; installation state is
            // not considered.
            if (!ResourceUtil.hasFlag(getAppInfo().appFlag, 64L)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean isValid() {
        if (detailInfo == null) {
            // Without a detail entity, the item is valid only when the app record exists and its
            // appKind equals this exact value.
            return !(appInfo == null || appInfo.appKind != -20182019);
        }

        return true;
    }

    @Override
    public String getBrandDisplayName() {
        return brandInfo == null ? "" : brandInfo.getDisplayName();
    }


    @Override
    public int getAppKind() {
        return appInfo == null ? 0 : appInfo.appKind;
    }

    @Override
    public String getPkgName() {
        return appInfo == null ? "" : appInfo.pkgName;
    }

    @Override
    public ServiceCorpHolder getBrandInfo() {
        return brandInfo;
    }

    @Override
    public String getAppId() {
        return appInfo == null ? "" : appInfo.thirdappId;
    }

    @Override
    public String getBrand() {
        // Prefers the vendor's brand and falls back to the brand name in the app record when the
        // vendor brand is empty or null.
        if (brandInfo != null && !StringUtil.isEmpty(brandInfo.getBrand())) {
            return brandInfo.getBrand();
        } else {
            return appInfo == null ? "" : appInfo.brandName;
        }
    }

    public String getName() {
        // Same precedence as getLogoUrl: detail, promotion, registration, then app record.
        if (detailInfo != null) {
            return detailInfo.name;
        } else if (promotion != null) {
            return this.promotion.title;
        } else if (registration != null) {
            return ResourceUtil.getString(R.string.roomName);
        }
        return appInfo == null ? "" : appInfo.appName;
    }

    /**
     * What a title shows after the brand: the name without the brand it starts with (the whole
     * name when it does not start with it).
     */
    @Override
    public String getTitleSuffix() {
        // Example: brand "Ab" and name "AbCd" give "Cd"; an empty brand or a name that does not
        // start with it returns the whole name.
        String name = StringUtil.nullToEmpty(getName());
        String brand = StringUtil.nullToEmpty(getBrand());
        return !brand.isEmpty() && name.startsWith(brand) ? name.substring(brand.length()) : name;
    }

    public float getScore() {
        // No record scores 5.0; otherwise the record's score is passed to Float.valueOf.
        return appInfo == null ? 5.0f : Float.valueOf(appInfo.score);
    }

    public String getStatus() {
        if (getAppInfo() == null) {
            return "";
        } else if (isInstalled()) {
            return ResourceUtil.getString(R.string.app_payment_already_got);
        } else {
            if (!ResourceUtil.hasFlag(getAppInfo().appFlag, 64L)) {
                return "";
            } else {
                String payText = "";
                if (getAppInfo().paidAppInfo != null) {
                    // Pay statuses 2 and 4 both show the bought text, matching the cases where
                    // needsPurchase returns false.
                    if (getAppInfo().paidAppInfo.payStatus == 2) {
                        payText = ResourceUtil.getString(R.string.app_payment_bought);
                    } else if (getAppInfo().paidAppInfo.payStatus == 4) {
                        payText = ResourceUtil.getString(R.string.app_payment_bought);

                    } else {
                        payText = getAppInfo().paidAppInfo.priceText;
                    }
                }
                // Covers both a missing paid info and an empty price text, so a paid app never
                // shows a blank status.
                if (TextUtils.isEmpty(payText)) {
                    payText = ResourceUtil.getString(R.string.app_payment_need_pay);
                }
                return payText;
            }
        }
    }

    @Override
    public boolean isInstalled() {
        return appInfo == null ? false : appInfo.isInstalled;
    }

    public AppComment getCommentAt(int index) {
        if (this.comments == null || this.comments.size() == 0) {
            return null;
        } else if (index > this.comments.size() - 1) {
            return null;
        }
        return this.comments.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Debug text only; it logs the third-party app id, not the numeric id used for comments.
        sb.append(" name: ");
        sb.append(getName());
        sb.append(" id: ");
        sb.append(getAppId());
        sb.append(" isInstalled: ");
        sb.append(isInstalled());
        sb.append(" cmtTotalCount: ");
        sb.append(getCommentTotal());
        return sb.toString();
    }

}
