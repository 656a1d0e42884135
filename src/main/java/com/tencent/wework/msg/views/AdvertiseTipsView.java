/*
 * A promotion banner whose text, icon, link and show rules come from the system config's promote
 * item; updateData decides on each call whether it is shown. That method hides the view, then
 * checks that a promotion exists, the network is up, the promotion has not expired and it was not
 * dismissed. It also checks that the weekday, time of day and network type fit its appear window.
 * Only then is the banner shown and its content and listeners bound. Dismissals persist in
 * preferences as per-promotion timestamps, one JSON map for close taps and one for banner taps.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.setting.api.ISetting;

import java.util.Date;

import unnamed.ResourceUtil;
import unnamed.ConfigFactory;
import unnamed.ImageLoader2;
import unnamed.ImageLoadCallback;
import com.alibaba.fastjson.JSON;
import unnamed.Logger;
import unnamed.StatsReporter;
import unnamed.StringUtil;

public class AdvertiseTipsView extends RelativeLayout {
    private ImageView closeButton;
    private ImageView leftIcon;
    private TextView mTextView;
    /**
     * Kept across updateData calls. It is replaced only when a profile and system config are
     * available; otherwise the previous promotion is reused.
     */
    private WwAllconfig.promote_item promote;

    public AdvertiseTipsView(Context context) {
        this(context, null);
    }

    public AdvertiseTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AdvertiseTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.leftIcon = null;
        this.closeButton = null;
        this.mTextView = null;
        this.promote = null;
        initView();
        // Visibility is worked out once during construction, treated the same as a fresh start
        // (freshStart = true).
        updateData(true);
    }

    // Maps a day of week (1 = Sunday ... 7 = Saturday) to its bit in the promotion's weekday mask.
    private int weekdayToBit(int dayOfWeek) {
        // Monday gets bit 1 and Sunday bit 64. For example, a Wednesday (Date.getDay() 3, passed
        // as 4) maps to 4. Values outside 1..7 give 0, which matches no weekday.
        switch (dayOfWeek) {
            case 1:
                return 64;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            case 5:
                return 8;
            case 6:
                return 16;
            case 7:
                return 32;
            default:
                return 0;
        }
    }

    private long getLastCloseTime(long promoteId, boolean fromCloseButton) {
        try {
            // The preference key ends in the boolean's text, so close-button and banner-tap times
            // live under two separate keys. Any failure to parse the map, or to find and parse
            // this id's entry, is logged and returns -1, meaning never closed.
            JSONObject closeTimes = JSON.parseObject(ConfigFactory.getInstance().getPreferences().getString("promo_close_time" + fromCloseButton));
            return Long.parseLong(closeTimes.getString("" + promoteId));
        } catch (Throwable th) {
            Logger.error("AdvertiseTipsView", th);
            return -1L;
        }
    }

    private void setLastCloseTime(long promoteId, long closeTime, boolean fromCloseButton) {
        Logger.debug("AdvertiseTipsView", "setLastCloseTime", Long.valueOf(promoteId), Long.valueOf(closeTime));
        JSONObject closeTimes = null;
        try {
            // An unreadable stored map is logged and replaced by a new one, so the write below
            // always stores at least this id's entry. Values are stored as strings, and -1 marks
            // an entry as reset.
            closeTimes = JSON.parseObject(ConfigFactory.getInstance().getPreferences().getString("promo_close_time" + fromCloseButton));
        } catch (Throwable th) {
            Logger.error("AdvertiseTipsView", th);
        }
        if (closeTimes == null) {
            closeTimes = new JSONObject();
        }
        closeTimes.put("" + promoteId, "" + closeTime);
        ConfigFactory.getInstance().getPreferences().setString("promo_close_time" + fromCloseButton, closeTimes.toString());
    }

    private long secondsOfDay(Date date) {
        // Seconds since local midnight; for example, 09:30:15 gives 32400 + 1800 + 15 = 34215.
        // These are compared with the promotion's begin and end times of day.
        return (date.getHours() * 1 * 60 * 60) + (date.getMinutes() * 1 * 60) + (date.getSeconds() * 1);
    }

    private void initView() {
        inflate(getContext(), 2131493251, this);
        // The banner is sized for use inside an AbsListView: full width and a fixed
        // height.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131166454)));
        this.leftIcon = (ImageView) findViewById(2131300914);
        this.closeButton = (ImageView) findViewById(2131303148);
        this.mTextView = (TextView) findViewById(2131304342);
    }

    private void setLeftIcon(Drawable drawable) {
        // A null drawable, such as an icon still loading, leaves the current icon in place.
        if (drawable != null) {
            try {
                this.leftIcon.setImageDrawable(drawable);
            } catch (Throwable th) {
                Logger.error("AdvertiseTipsView", "setLeftItemIcon drawable: ", drawable);
            }
        }
    }

    private void setTipMsg(String msg) {
        // A null message hides the text view instead of showing empty text.
        if (msg == null) {
            this.mTextView.setVisibility(View.GONE);
            return;
        }
        this.mTextView.setText(msg);
        this.mTextView.setVisibility(View.VISIBLE);
    }

    public void updateData(boolean freshStart) {
        // The visibility before this call is saved so that an exposure is reported only when the
        // banner goes from hidden to shown, not on every refresh.
        int visibility = getVisibility();
        Logger.info("AdvertiseTipsView", "updateData", Boolean.valueOf(freshStart), Integer.valueOf(visibility));
        setVisibility(View.GONE);
        if (Application.getInstance().GetProfileManager() != null && Application.getInstance().GetProfileManager().GetCurrentProfile() != null) {
            WwAllconfig.systemconfig systemConfig = ISetting.get().getSystemConfig();
            if (systemConfig != null) {
                this.promote = systemConfig.promote;
            }
        }
        Logger.info("AdvertiseTipsView", "updateData", Boolean.valueOf(freshStart), this.promote);
        if (this.promote == null) {
            // With no promotion configured, both stored dismissal maps are cleared.
            ConfigFactory.getInstance().getPreferences().setString("promo_close_timetrue", "");
            ConfigFactory.getInstance().getPreferences().setString("promo_close_timefalse", "");
        } else if (!NetworkUtil.isNetworkConnected()) {
            Logger.debug("AdvertiseTipsView", "updateData not net");
        } else {
            Date date = new java.util.Date();
            // The promotion has expired once the seconds elapsed since createtime reach
            // promoteDisappear.endtime. Both dismissal records are then reset so they do not carry
            // over, and the banner stays hidden.
            if ((date.getTime() / 1000) - this.promote.promoteContent.createtime >= this.promote.promoteDisappear.endtime) {
                setLastCloseTime(this.promote.promoteid, -1L, false);
                setLastCloseTime(this.promote.promoteid, -1L, true);
                Logger.debug("AdvertiseTipsView", "updateData end");
            } else if (this.promote.promoteDisappear.click && getLastCloseTime(this.promote.promoteid, false) > 0) {
                Logger.debug("AdvertiseTipsView", "updateData click hide");
            } else {
                // On a fresh start with nextstart set, an earlier close-button dismissal is
                // forgotten.
                if (freshStart && this.promote.promoteAppearAgain.nextstart) {
                    Logger.debug("AdvertiseTipsView", "updateData nextstart show");
                    setLastCloseTime(this.promote.promoteid, -1L, true);
                }
                try {
                    long lastCloseTime = getLastCloseTime(this.promote.promoteid, true);
                    Logger.debug("AdvertiseTipsView", "updateData lastclose", Long.valueOf(lastCloseTime));
                    // The banner is shown if it was never closed, or if it was closed on an
                    // earlier day and the time of day has reached the reappear begintime. A close
                    // earlier today returns here without showing. Stored times are milliseconds,
                    // as DateUtils.isToday expects.
                    if (lastCloseTime <= 0 || (!DateUtils.isToday(lastCloseTime) && secondsOfDay(date) >= this.promote.promoteAppearAgain.promoteappearagaintime.begintime)) {
                        if (lastCloseTime > 0) {
                            Logger.debug("AdvertiseTipsView", "updateData lastclose show");
                        }
                        // The weekday's bit must be set in the appear mask, and the time of day
                        // must lie strictly between begintime and endtime.
                        if (ResourceUtil.hasFlag(this.promote.promoteAppear.promoteappeartime.weekday, weekdayToBit(date.getDay() + 1)) && this.promote.promoteAppear.promoteappeartime.begintime < secondsOfDay(date) && this.promote.promoteAppear.promoteappeartime.endtime > secondsOfDay(date)) {
                            // networkType 0 means any network. Otherwise flag 2 allows Wi-Fi and
                            // flag 1 allows mobile data, and a connection matching neither keeps
                            // the banner hidden.
                            if (this.promote.promoteAppear.networkType == 0) {
                                setVisibility(View.VISIBLE);
                                Logger.debug("AdvertiseTipsView", "updateData show no net");
                            } else if (NetworkUtil.isWifi(getContext()) && ResourceUtil.hasFlag(this.promote.promoteAppear.networkType, 2L)) {
                                setVisibility(View.VISIBLE);
                                Logger.debug("AdvertiseTipsView", "updateData show wifi");
                            } else if (NetworkUtil.isMobile(getContext()) && ResourceUtil.hasFlag(this.promote.promoteAppear.networkType, 1L)) {
                                setVisibility(View.VISIBLE);
                                Logger.debug("AdvertiseTipsView", "updateData show mobile");
                            }
                        }
                    } else {
                        Logger.debug("AdvertiseTipsView", "updateData lastclose hide");
                        return;
                    }
                } catch (Throwable th) {
                    // A failure in these checks is logged and the code falls through with the view
                    // still hidden.
                    Logger.error("AdvertiseTipsView", th);
                }
                if (getVisibility() == View.VISIBLE) {
                    // Showing the banner resets the close-button record, so a later close stores a
                    // fresh time.
                    setLastCloseTime(this.promote.promoteid, -1L, true);
                    try {
                        setTipMsg(StringUtil.toStringSafe(this.promote.promoteContent.wording));
                    } catch (Throwable th) {
                    }
                    try {
                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A banner tap stores its time in the tap map and opens the
                                // promotion url. It hides the banner only if the promotion
                                // disappears on click.
                                AdvertiseTipsView.this.setLastCloseTime(AdvertiseTipsView.this.promote.promoteid, new java.util.Date().getTime(), false);
                                IWeb.get().startWebActivityForAuth("", StringUtil.toStringSafe(AdvertiseTipsView.this.promote.promoteContent.url));
                                if (AdvertiseTipsView.this.promote.promoteDisappear.click) {
                                    AdvertiseTipsView.this.setVisibility(View.GONE);
                                }
                            }
                        });
                    } catch (Throwable th) {
                    }
                    this.closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The close button stores its time in the close map, hides the banner
                            // and reports a close event. The report payload is the id followed by
                            // ",1"; for example, id 42 gives "42,1".
                            AdvertiseTipsView.this.setLastCloseTime(AdvertiseTipsView.this.promote.promoteid, new java.util.Date().getTime(), true);
                            AdvertiseTipsView.this.setVisibility(View.GONE);
                            StatsReporter.report(80000224, "close", String.format("%d,1", Integer.valueOf(AdvertiseTipsView.this.promote.promoteid)), 0L);
                            Logger.debug("AdvertiseTipsView", "updateData onClick close");
                        }
                    });
                    try {
                        // Any drawable returned at once is set now; the callback sets the loaded
                        // icon later when it arrives.
                        setLeftIcon(ImageLoader2.getInstance().loadDrawable(StringUtil.toStringSafe(this.promote.promoteContent.icon), 1280, null, new ImageLoadCallback() {
                            @Override
                            public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                                AdvertiseTipsView.this.setLeftIcon(drawable);
                            }
                        }));
                    } catch (Throwable th) {
                        Logger.error("AdvertiseTipsView", th);
                    }
                    if (visibility != View.VISIBLE) {
                        StatsReporter.report(80000224, "expo", String.format("%d,1", Integer.valueOf(this.promote.promoteid)), 0L);
                    }
                }
            }
        }
    }
}
