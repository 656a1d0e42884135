/*
 * Shows the home-school contact settings screen: three switches, a teacher view-contact row, a
 * class-group create-way row shown only with class-group support, a one-step configuration entry
 * and a guide link. initView labels the rows, wires their clicks and then calls updateData.
 * updateData asks HomeSchoolService for the cached message config; on success it stores the parsed
 * wrap in configData, binds the switches and fills the right-hand texts. Switch taps and picker
 * results edit the shared MsgServiceConfig in place and send it back through saveSchoolConfig.
 * Picker results come back through onActivityResult.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwHomeschool.GetSchoolMsgConfigDataWrap;
import com.tencent.wework.foundation.model.pb.WwHomeschool.MsgServiceConfig;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogUtil;
import unnamed.HomeSchoolManager;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.NodeHelper;
import unnamed.ResourceUtil;

@Keep
public final class HomeSchoolContactsSettingActivity extends SuperActivity implements OnTopBarButtonClickListener {
    public static final Companion Companion = new Companion(null);
    private final String TAG = "HomeSchoolContactsSettingActivity";
    /**
     * Holds 0 when the loaded config has autoCreateClassRoom set and 1 otherwise.
     * updateCreateWayText sets it, and the create-way row passes it to its picker.
     */
    private int createWay;
    /**
     * Null until the first cached config parses successfully. The view-contact and create-way rows
     * ignore taps before then; the switches are bound only once it is set.
     */
    private GetSchoolMsgConfigDataWrap configData;

    /**
     * Static shortcut to the Companion's factory.
     */
    public static final Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is installed here directly, and initLayout returns null instead of a view.
        setContentView(2131493087);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        ((CommonItemView) findViewById(2131297533)).setContentInfo(ResourceUtil.getString(2131828424));
        ((CommonItemView) findViewById(2131297533)).setDividerVisible(true);
        ((CommonItemView) findViewById(2131302022)).setContentInfo(ResourceUtil.getString(2131828427));
        ((CommonItemView) findViewById(2131302022)).setDividerVisible(true);
        ((CommonItemView) findViewById(2131305050)).setContentInfo(ResourceUtil.getString(2131828432));
        ((CommonItemView) findViewById(2131305050)).setDividerVisible(true);
        ((CommonItemView) findViewById(2131304312)).setContentInfo(ResourceUtil.getString(2131828799));
        ((CommonItemView) findViewById(2131304312)).showArrow(true);
        ((CommonItemView) findViewById(2131304312)).setDividerVisible(true);
        ((CommonItemView) findViewById(2131304312)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GetSchoolMsgConfigDataWrap config = configData;
                if (config == null) {
                    return;
                }
                // Passes the loaded config's current viewContactType to the option screen.
                HomeSchoolTeacherViewClassOptionActivity.companion.start(HomeSchoolContactsSettingActivity.this, config.msgServiceConfig.viewContactType);
            }
        });
        ISetting iSetting = ISetting$_CC.get();
        Intrinsics.checkExpressionValueIsNotNull(iSetting, "ISetting.get()");
        // The create-way row is made visible and clickable only when ISetting reports class-group
        // support. Otherwise it keeps the layout's visibility, although updateCreateWayText still
        // writes its text.
        if (iSetting.isSupportClassGroup()) {
            CommonItemView commonItemView = (CommonItemView) findViewById(2131297757);
            Intrinsics.checkExpressionValueIsNotNull(commonItemView, "classGroupCreateWay");
            commonItemView.setVisibility(View.VISIBLE);
            ((CommonItemView) findViewById(2131297757)).setContentInfo(ResourceUtil.getString(2131828245));
            ((CommonItemView) findViewById(2131297757)).showArrow(true);
            ((CommonItemView) findViewById(2131297757)).setDividerVisible(true);
            ((CommonItemView) findViewById(2131297757)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Taps are ignored until a config has loaded, so createWay is always derived
                    // from a real config when the picker opens.
                    if (configData == null) {
                        return;
                    }
                    Intent intent = HomeSchoolClassGroupCreateWayActivity.Companion.createIntent(HomeSchoolContactsSettingActivity.this, createWay);
                    // Request code 35 routes the chosen value back to onActivityResult.
                    ResourceUtil.startActivityForResult(HomeSchoolContactsSettingActivity.this, 35, intent);
                }
            });
        }
        ((CommonItemView) findViewById(2131302184)).showArrow(true);
        ((CommonItemView) findViewById(2131302184)).setDividerVisible(true);
        ((CommonItemView) findViewById(2131302184)).setContentInfo(ResourceUtil.getString(2131828430));
        ((CommonItemView) findViewById(2131302184)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SS.report(79505657, "client_click_quick_set_up_in_disposition_page", 1);
                // The one-step screen opens only when the pre-check returns error code 0. Any
                // other code does nothing here.
                NodeHelper.Companion.checkBeforeOneStepConfig(HomeSchoolContactsSettingActivity.this, new ICommonResultCallback() {
                    @Override
                    public final void onResult(int errorCode) {
                        if (errorCode == 0) {
                            // Passes no SchoolNode, fromType 1 and report type 2. With fromType 1
                            // the opened screen shows an empty title.
                            ResourceUtil.startActivity(HomeSchoolContactsOneStepConfigActivity.Companion.createIntent(HomeSchoolContactsSettingActivity.this, null, 1, Integer.valueOf(2)));
                        }
                    }
                });
            }
        });
        ((CommonItemView) findViewById(2131300252)).showArrow(true);
        ((CommonItemView) findViewById(2131300252)).setDividerVisible(true);
        ((CommonItemView) findViewById(2131300252)).setContentInfo(ResourceUtil.getString(2131828431));
        ((CommonItemView) findViewById(2131300252)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                JsWebLauncher.launch(HomeSchoolContactsSettingActivity.this, "", "https://portal.example/eduContacts/guide");
            }
        });
        // Runs last, after every row already has its label and listener, so the config result can
        // update rows that are set up.
        updateData();
    }

    @Override
    public void updateData() {
        super.updateData();
        // A null service ends here with a NullPointerException before any request is made.
        HomeSchoolService service = HomeSchoolService.getService();
        if (service == null) {
            Intrinsics.throwNpe();
        }
        service.GetCacheSchoolMsgConfig(new ICommonResultDataCallback() {
            @Override
            public final void onResult(int errorCode, byte[] data) {
                // The error code is logged for every result, including failures.
                Logger.d(TAG, new Object[]{"GetSchoolMsgConfig", errorCode});
                if (errorCode == 0) {
                    try {
                        // Malformed bytes make parseFrom throw. That is only printed, so
                        // configData and the rows keep their previous state.
                        GetSchoolMsgConfigDataWrap schoolConfig = GetSchoolMsgConfigDataWrap.parseFrom(data);
                        Intrinsics.checkExpressionValueIsNotNull(schoolConfig, "schoolConfig");
                        // configData is assigned before the bindings so the row listeners and
                        // onActivityResult see this config.
                        configData = schoolConfig;
                        MsgServiceConfig msgServiceConfig = schoolConfig.msgServiceConfig;
                        Intrinsics.checkExpressionValueIsNotNull(msgServiceConfig, "schoolConfig.msgServiceConfig");
                        bindSwitches(msgServiceConfig);
                        updateCreateWayText(msgServiceConfig);
                        updateViewContactText(msgServiceConfig);
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Each switch takes its initial state from a HomeSchoolManager check on the config. Its
     * listener closes over the same MsgServiceConfig object that configData holds, so edits made
     * here are also seen through configData. Every later updateData call binds the listeners again
     * to the newly parsed object.
     */
    private final void bindSwitches(final MsgServiceConfig msgServiceConfig) {
        ((CommonItemView) findViewById(2131297533)).setAccessoryChecked(HomeSchoolManager.getInstance().isCanBeInvited(msgServiceConfig), new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GetSchoolMsgConfigDataWrap config = configData;
                if (config == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                }
                // With forbidManualEdit set, an alert is shown and neither the switch nor the
                // config changes.
                if (config.msgServiceConfig.forbidManualEdit) {
                    DialogUtil.showAlert(HomeSchoolContactsSettingActivity.this, null, ResourceUtil.getString(2131828775), ResourceUtil.getString(2131823885), "");
                    return;
                }
                CommonItemView canBeInvitedItem = (CommonItemView) findViewById(2131297533);
                Intrinsics.checkExpressionValueIsNotNull(canBeInvitedItem, "canBeInvitedItem");
                canBeInvitedItem.setChecked(!canBeInvitedItem.isChecked());
                // The view is flipped first, and its new state is then mapped to 1 for checked and
                // 2 for unchecked. Example: turning the switch on sets followType to 1 before the
                // save.
                msgServiceConfig.followType = canBeInvitedItem.isChecked() ? 1 : 2;
                if (canBeInvitedItem.isChecked()) {
                    SS.report(79505657, "client_open_add_parents_freely", 1);
                } else {
                    SS.report(79505657, "client_close_add_parents_freely", 1);
                }
                saveSchoolConfig(msgServiceConfig);
            }
        });
        ((CommonItemView) findViewById(2131302022)).setAccessoryChecked(HomeSchoolManager.getInstance().isNeedVerification(msgServiceConfig), new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Unlike the invite switch, this one has no forbidManualEdit check.
                CommonItemView needVerificationItem = (CommonItemView) findViewById(2131302022);
                Intrinsics.checkExpressionValueIsNotNull(needVerificationItem, "needVerificationItem");
                needVerificationItem.setChecked(!needVerificationItem.isChecked());
                msgServiceConfig.addTeacerVerifyType = needVerificationItem.isChecked() ? 1 : 2;
                if (needVerificationItem.isChecked()) {
                    SS.report(79505657, "client_open_parents_connect_teacher_need_confirmation", 1);
                } else {
                    SS.report(79505657, "client_close_parents_connect_teacher_need_confirmation", 1);
                }
                saveSchoolConfig(msgServiceConfig);
            }
        });
        ((CommonItemView) findViewById(2131305050)).setAccessoryChecked(HomeSchoolManager.getInstance().isViewAllParents(msgServiceConfig), new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CommonItemView viewAllParentsItem = (CommonItemView) findViewById(2131305050);
                Intrinsics.checkExpressionValueIsNotNull(viewAllParentsItem, "viewAllParentsItem");
                viewAllParentsItem.setChecked(!viewAllParentsItem.isChecked());
                // This writes viewContactType, the field the view-contact row reads, but that
                // row's right-hand text is not refreshed here.
                msgServiceConfig.viewContactType = viewAllParentsItem.isChecked() ? 1 : 2;
                if (viewAllParentsItem.isChecked()) {
                    SS.report(79505657, "client_open_teachers_see_all_parents", 1);
                } else {
                    SS.report(79505657, "client_close_teachers_see_all_parents", 1);
                }
                saveSchoolConfig(msgServiceConfig);
            }
        });
    }

    /**
     * Sends the whole config object. The callback only logs the error code, so the local edit and
     * switch state stay as set whatever the result.
     */
    private final void saveSchoolConfig(MsgServiceConfig msgServiceConfig) {
        HomeSchoolService.getService().SetSchoolMsgConfig(msgServiceConfig, new ICommonResultCallback() {
            @Override
            public final void onResult(int errorCode) {
                Logger.d(TAG, new Object[]{"SetSchoolMsgConfig", errorCode});
            }
        });
    }

    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304610)).setDefaultStyle(2131828423);
        ((TopBarView) findViewById(2131304610)).setOnButtonClickedListener(this);
    }

    private final void updateCreateWayText(MsgServiceConfig msgServiceConfig) {
        // autoCreateClassRoom ^ true is its negation, so true gives createWay 0 and false gives 1.
        // This matches onActivityResult, where a returned 0 sets autoCreateClassRoom to true.
        this.createWay = msgServiceConfig.autoCreateClassRoom ^ true ? 1 : 0;
        if (msgServiceConfig.autoCreateClassRoom) {
            ((CommonItemView) findViewById(2131297757)).setRightText(ResourceUtil.getString(2131828230));
        } else {
            ((CommonItemView) findViewById(2131297757)).setRightText(ResourceUtil.getString(2131828557));
        }
    }

    private final void updateViewContactText(MsgServiceConfig msgServiceConfig) {
        // Only viewContactType 1 selects the first text. 2 or any other value selects the second.
        if (msgServiceConfig.viewContactType == 1) {
            ((CommonItemView) findViewById(2131304312)).setRightText(ResourceUtil.getString(2131828802));
        } else {
            ((CommonItemView) findViewById(2131304312)).setRightText(ResourceUtil.getString(2131828803));
        }
    }

    // 35: result of the class group create-way picker, 36: result of the teacher view option picker
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Integer num = null;
        // The two branches share a pattern: update configData's MsgServiceConfig, save it, then
        // refresh the matching row text.
        if (requestCode == 35) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Without a data Intent num stays null, and a missing extra gives 0.
                    num = Integer.valueOf(data.getIntExtra("GROUP_CREATE_WAY", 0));
                }
                GetSchoolMsgConfigDataWrap configForUpdate = this.configData;
                if (configForUpdate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                }
                // Example: a result of 0 sets autoCreateClassRoom to true, while any other value
                // or a null num sets it to false.
                configForUpdate.msgServiceConfig.autoCreateClassRoom = num != null && num.intValue() == 0;
                GetSchoolMsgConfigDataWrap configForSave = this.configData;
                if (configForSave == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                }
                MsgServiceConfig savedMsgConfig = configForSave.msgServiceConfig;
                Intrinsics.checkExpressionValueIsNotNull(savedMsgConfig, "config.msgServiceConfig");
                // The save goes out before the text refresh. Both read the MsgServiceConfig that
                // was just changed.
                saveSchoolConfig(savedMsgConfig);
                GetSchoolMsgConfigDataWrap configForText = this.configData;
                if (configForText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                }
                MsgServiceConfig shownMsgConfig = configForText.msgServiceConfig;
                Intrinsics.checkExpressionValueIsNotNull(shownMsgConfig, "config.msgServiceConfig");
                // Also recomputes createWay, so the next picker launch starts from the new choice.
                updateCreateWayText(shownMsgConfig);
            }
        } else if (requestCode == 36 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A missing extra defaults to viewContactType 1.
                num = Integer.valueOf(data.getIntExtra("TEACHER_VIEW_CLASS", 1));
            }
            GetSchoolMsgConfigDataWrap configForUpdate = this.configData;
            if (configForUpdate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("config");
            }
            if (num == null) {
                Intrinsics.throwNpe();
            }
            // The returned value is stored as is, with no range check, so updateViewContactText
            // treats anything other than 1 like 2.
            configForUpdate.msgServiceConfig.viewContactType = num.intValue();
            GetSchoolMsgConfigDataWrap configForSave = this.configData;
            if (configForSave == null) {
                Intrinsics.throwUninitializedPropertyAccessException("config");
            }
            MsgServiceConfig savedMsgConfig = configForSave.msgServiceConfig;
            Intrinsics.checkExpressionValueIsNotNull(savedMsgConfig, "config.msgServiceConfig");
            saveSchoolConfig(savedMsgConfig);
            GetSchoolMsgConfigDataWrap configForText = this.configData;
            if (configForText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("config");
            }
            MsgServiceConfig shownMsgConfig = configForText.msgServiceConfig;
            Intrinsics.checkExpressionValueIsNotNull(shownMsgConfig, "config.msgServiceConfig");
            // Only the row text is refreshed here. The view-all-parents switch keeps its earlier
            // checked state.
            updateViewContactText(shownMsgConfig);
        }
    }

    public void onTopBarViewButtonClicked(View view, int position) {
        // Position 1 is the only button handled, and it closes the screen.
        if (1 == position) {
            finish();
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            // A null context fails this check and throws before any Intent is built.
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, HomeSchoolContactsSettingActivity.class);
        }
    }
}
