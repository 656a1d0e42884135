/*
 * Lets the user pick between FollowType.ALL and FollowType.ONLY by tapping one of two rows,
 * showing a check mark beside the chosen one. initData picks the mode. If the launch intent
 * carries a type under concernsTypeKey, the choice is only written into a result intent. If the
 * extra is missing (read as -1), the school message config is fetched from HomeSchoolService and
 * every tap sends it back with the new type. applySelection is the one place that redraws the
 * marks and saves in the current mode; onClick and the end of loading both call it.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.statistics.SS;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FollowType;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

@Keep
public final class HomeSchoolConcernsSettingActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Key shared by the launch extra and the result extra, assigned in the static block.
     */
    private static final String concernsTypeKey;
    /**
     * Request code handed to startActivityForResult by Companion.startForResult.
     */
    private static final int requestCode;
    public static final Companion Companion;
    /**
     * Stays null until GetSchoolMsgConfig succeeds. applySelection edits its followType in place
     * and sends the same object back.
     */
    private WwHomeschool.GetSchoolMsgConfigDataWrap msgConfig;
    /**
     * Overwritten in initData by the launch extra, or by -1 when there is none.
     */
    private int selectedType = FollowType.ALL;
    /**
     * Set false in initData when the caller passed no type, which switches to saving on the
     * server.
     */
    private boolean useIntentResult = true;
    /**
     * Created in initData and given to setResult there; applySelection later adds the chosen type
     * to this same object.
     */
    private Intent resultIntent;

    /**
     * Runs on every tap, so in server mode each tap sends a save request even if the type did not
     * change. In server mode nothing is saved until msgConfig has loaded.
     */
    private final void applySelection() {
        boolean visible;
        // Each mark is shown only for its own type, so a type that is neither ALL nor ONLY leaves
        // both hidden.
        ImageView allCheckView = (ImageView) findViewById(2131296537);
        if (this.selectedType == FollowType.ALL) {
            visible = true;
        } else {
            visible = false;
        }
        ViewUtils.setVisible(allCheckView, visible);
        ImageView onlyCheckView = (ImageView) findViewById(2131302188);
        boolean onlyVisible = false;
        if (this.selectedType == FollowType.ONLY) {
            onlyVisible = true;
        }
        ViewUtils.setVisible(onlyCheckView, onlyVisible);
        // Without a type from the caller the choice is saved to the server, otherwise it is returned as result
        if (!this.useIntentResult) {
            // A tap that arrives before the config has loaded only redraws the marks.
            WwHomeschool.GetSchoolMsgConfigDataWrap config = this.msgConfig;
            if (config == null) {
                return;
            }
            config.msgServiceConfig.followType = this.selectedType;
            // The literal 1 picks the "all" event name; any other value logs the "only" event.
            if (this.selectedType == 1) {
                SS.e(79505458, "commu_notice_school_pattern_all", 1);
            } else {
                SS.e(79505458, "commu_notice_school_pattern_only", 1);
            }
            HomeSchoolService service = HomeSchoolService.getService();
            WwHomeschool.GetSchoolMsgConfigDataWrap savedConfig = this.msgConfig;
            if (savedConfig == null) {
                Intrinsics.throwNpe();
            }
            // The whole msgServiceConfig is sent. ResultLogCallback only logs the returned code,
            // and msgConfig keeps the new type whatever code comes back.
            service.SetSchoolMsgConfig(savedConfig.msgServiceConfig, ResultLogCallback.INSTANCE);
            return;
        }
        // In intent mode no request is made; only the result extra changes.
        Intent intent = this.resultIntent;
        if (intent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("result");
        }
        // Replaces any earlier value, so the caller sees the last tapped type.
        intent.putExtra(concernsTypeKey, this.selectedType);
    }

    public String logTag() {
        return "HomeSchoolConcernsSettingActivity";
    }

    public int baseContentLayout() {
        return 2131493078;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Must exist before applySelection runs, which in intent mode happens at the end of this
        // method.
        this.resultIntent = new Intent();
        Intent intent = this.resultIntent;
        if (intent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("result");
        }
        // Back pressed before any tap returns RESULT_CANCELED with an intent that has no type
        // extra.
        setResult(Activity.RESULT_CANCELED, intent);
        // -1 means no type was passed. For example, startForResult(fragment, FollowType.ONLY)
        // keeps intent mode with ONLY selected, while a launch without the extra (or with -1)
        // switches to server mode.
        this.selectedType = getIntent().getIntExtra(concernsTypeKey, -1);
        if (this.selectedType == -1) {
            this.useIntentResult = false;
        }
        if (!this.useIntentResult) {
            HomeSchoolService.getService().GetSchoolMsgConfig(new ICommonResultDataCallback() {
                @Override
                public final void onResult(int errorCode, byte[] data) {
                    // On a non-zero error nothing happens, so no check mark is shown and taps are
                    // not saved.
                    if (errorCode == 0) {
                        WwHomeschool.GetSchoolMsgConfigDataWrap parsed;
                        try {
                            parsed = WwHomeschool.GetSchoolMsgConfigDataWrap.parseFrom(data);
                        } catch (InvalidProtocolBufferNanoException e) {
                            // parse failures are not handled here and propagate to the caller
                            throw new IllegalStateException(e);
                        }
                        // Order matters here: store the parsed config, copy its followType into
                        // selectedType, then draw the marks.
                        HomeSchoolConcernsSettingActivity activity = HomeSchoolConcernsSettingActivity.this;
                        HomeSchoolConcernsSettingActivity.access$setMsgConfig$p(activity, parsed);
                        WwHomeschool.GetSchoolMsgConfigDataWrap config = HomeSchoolConcernsSettingActivity.access$getMsgConfig$p(activity);
                        if (config == null) {
                            Intrinsics.throwNpe();
                        }
                        // The server value replaces the -1 read from the intent, so a check mark
                        // appears once the config has loaded.
                        HomeSchoolConcernsSettingActivity.access$setSelectedType$p(activity, config.msgServiceConfig.followType);
                        HomeSchoolConcernsSettingActivity.access$applySelection(activity);
                    }
                }
            });
        } else {
            // Draws the passed type at once and writes it into the result extra, so leaving
            // without a tap still returns it.
            applySelection();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Both rows below register this activity as their listener, and onClick tells them apart
        // by view id.
        getTopBar().setButton(2, 0, 2131828842);
        ((CommonItemView) findViewById(2131296536)).setBlackTitle(ResourceUtil.getString(2131828837));
        ((CommonItemView) findViewById(2131296536)).setOnClickListener(this);
        ((CommonItemView) findViewById(2131302187)).setBlackTitle(ResourceUtil.getString(2131828838));
        ((CommonItemView) findViewById(2131302187)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null view or an id matching neither row leaves selectedType as it was, but
        // applySelection still runs.
        Integer clickedId;
        if (view != null) {
            clickedId = Integer.valueOf(view.getId());
        } else {
            clickedId = null;
        }
        // The first row in initView selects ALL, the second selects ONLY.
        if (clickedId == null || clickedId.intValue() != 2131296536) {
            if (clickedId != null && clickedId.intValue() == 2131302187) {
                this.selectedType = FollowType.ONLY;
            }
        } else {
            this.selectedType = FollowType.ALL;
        }
        applySelection();
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getConcernsKey() {
            return HomeSchoolConcernsSettingActivity.access$getConcernsTypeKey$cp();
        }

        public final int getRequestCodeValue() {
            return HomeSchoolConcernsSettingActivity.access$getRequestCode$cp();
        }

        /**
         * The type goes under the shared key, so the screen opens in intent mode unless followType
         * is -1.
         */
        public final void startForResult(SuperFragment fragment, int followType) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            Intent intent = new Intent(fragment.getContext(), HomeSchoolConcernsSettingActivity.class);
            intent.putExtra(HomeSchoolConcernsSettingActivity.Companion.getConcernsKey(), followType);
            fragment.startActivityForResult(intent, HomeSchoolConcernsSettingActivity.Companion.getRequestCodeValue());
        }
    }

    /**
     * Static bridges let the anonymous callback and the companion reach private members.
     */
    public static final /* synthetic */ WwHomeschool.GetSchoolMsgConfigDataWrap access$getMsgConfig$p(HomeSchoolConcernsSettingActivity homeSchoolConcernsSettingActivity) {
        return homeSchoolConcernsSettingActivity.msgConfig;
    }

    public static final /* synthetic */ void access$setSelectedType$p(HomeSchoolConcernsSettingActivity homeSchoolConcernsSettingActivity, int selectedType) {
        homeSchoolConcernsSettingActivity.selectedType = selectedType;
    }

    public static final /* synthetic */ void access$setMsgConfig$p(HomeSchoolConcernsSettingActivity homeSchoolConcernsSettingActivity, WwHomeschool.GetSchoolMsgConfigDataWrap getSchoolMsgConfigDataWrap) {
        homeSchoolConcernsSettingActivity.msgConfig = getSchoolMsgConfigDataWrap;
    }

    public static final /* synthetic */ void access$applySelection(HomeSchoolConcernsSettingActivity homeSchoolConcernsSettingActivity) {
        homeSchoolConcernsSettingActivity.applySelection();
    }

    public static final /* synthetic */ String access$getTAG$cp() {
        return TAG;
    }

    public static final /* synthetic */ String access$getConcernsTypeKey$cp() {
        return concernsTypeKey;
    }

    public static final /* synthetic */ int access$getRequestCode$cp() {
        return requestCode;
    }

    static {
        // The companion is created before the two constants are assigned.
        Companion companion = new Companion(null);
        Companion = companion;
        concernsTypeKey = "concerns_type";
        requestCode = 1;
    }
}
