/*
 * Lets the user choose between two name displays, driven by a NameEditor, and saves that choice
 * when the screen is left. onCreate reads the launch Param, loads the login user's UserInfo,
 * builds the top bar and then the two selectable rows. refreshNameViews redraws the rows from the
 * shared userInfo and nameEditor fields, and handleNameClick gates the second row behind real-name
 * verification, nickname and enterprise checks. Child screens report back through onActivityResult
 * under request code 1 or 2, which reloads userInfo and redraws. Leaving with a network connection
 * calls save(), which writes only when the selection differs from the one captured in initViews.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.CommonResultCallBack;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import unnamed.ActionListener;
import unnamed.AppContext;
import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogUtil;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.NameEditor;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

@Keep
public final class NickOrRealNamePickerActivity extends SuperActivity implements OnTopBarButtonClickListener,
        ActionListener, UserInfoCallback {
    /**
     * Log tag; the Companion starter also logs under it.
     */
    private static final String TAG = NickOrRealNamePickerActivity.class.getSimpleName();
    /**
     * Request code for the screen that nameEditor.selectName opens from handleNameClick;
     * onActivityResult answers it by reloading the login user and retrying the click.
     */
    private static final int REQUEST_NICK_EDIT = 1;
    /**
     * Request code for the real-name check and identity review screens; onActivityResult answers
     * it with forceRefreshUserInfo.
     */
    private static final int REQUEST_REAL_NAME_CHECK = 2;
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by the render, click and reload paths; refreshNameViews and handleNameClick throw if
     * it or its mUser is null.
     */
    private UserInfo userInfo;
    /**
     * Nullable Integer set from the Param in onCreate; only initTopBar reads it, to pick the
     * title.
     */
    private Integer fromType = FromTypes.Companion.getDefaultFromTypeValue();
    private NameEditor nameEditor;
    private Param param;
    /**
     * Selection state captured once at the end of initViews; save compares the current selection
     * with it to skip a needless write.
     */
    private boolean originalHasRealName;

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * With a null param the intent carries no extra, and Param.Creator.fromIntent then falls
         * back to a default Param.
         */
        private final Intent buildIntent(Param param, Context context) {
            Intent intent = new Intent(context, NickOrRealNamePickerActivity.class);
            return param == null ? intent : param.putIntent(intent);
        }

        /**
         * fromType is written into Param; requestCode is the request code the caller gets the
         * result under.
         */
        public final void start(Context context, int fromType, int requestCode) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Logger.info(NickOrRealNamePickerActivity.TAG, "start");
            Param param = new Param();
            param.setFromType(fromType);
            // The caller, not this activity, receives the result under requestCode.
            ResourceUtil.startActivityForResult(context, requestCode, buildIntent(param, context));
        }
    }

    /**
     * Holds the two from-type values: 0 is the default and 1 is the other type, which initTopBar
     * checks for.
     */
    @Keep
    public static final class FromTypes {
        public static final Companion Companion = new Companion(null);
        private static final int FROM_TYPE_OTHER = 1;
        private static final int FROM_TYPE_DEFAULT = 0;

        @Keep
        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final int getDefaultFromTypeValue() {
                return getDefaultFromType();
            }

            public final int getOtherFromTypeValue() {
                return getOtherFromType();
            }
        }

        public static final int getDefaultFromType() {
            return FROM_TYPE_DEFAULT;
        }

        public static final int getOtherFromType() {
            return FROM_TYPE_OTHER;
        }
    }

    /**
     * Carries the launch options in the intent extra "data"; fromType is the only field and
     * travels as one int.
     */
    @Keep
    public static final class Param implements Parcelable {
        public static final Creator CREATOR = new Creator(null);
        private int fromType;

        @Keep
        public static final class Creator implements Parcelable.Creator<Param> {
            private Creator() {
            }

            public Creator(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Never returns null: a missing "data" extra yields a new Param whose fromType is the
             * default 0.
             */
            public final Param fromIntent(Intent intent) {
                Intrinsics.checkParameterIsNotNull(intent, "data");
                Param param = (Param) intent.getParcelableExtra("data");
                return param == null ? new Param() : param;
            }

            public Param createFromParcelData(Parcel parcel) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");
                return new Param(parcel);
            }

            public Param[] createArray(int size) {
                return new Param[size];
            }

            @Override
            public Param[] newArray(int size) {
                return createArray(size);
            }

            @Override
            public Param createFromParcel(Parcel parcel) {
                return createFromParcelData(parcel);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Param() {
            this.fromType = FromTypes.Companion.getDefaultFromTypeValue();
        }

        public final int getFromType() {
            return this.fromType;
        }

        public final void setFromType(int fromType) {
            this.fromType = fromType;
        }

        /**
         * The default assignment is overwritten at once by the parcel value; the read order must
         * match writeToParcel, which writes just this one int.
         */
        private Param(Parcel parcel) {
            this.fromType = FromTypes.Companion.getDefaultFromTypeValue();
            this.fromType = parcel.readInt();
        }

        public Param(Parcel parcel, DefaultConstructorMarker marker) {
            this(parcel);
        }

        /**
         * Stores this object under the "data" key that fromIntent reads back, and returns the same
         * intent for chaining.
         */
        public Intent putIntent(Intent intent) {
            Intrinsics.checkParameterIsNotNull(intent, "data");
            intent.putExtra("data", this);
            return intent;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            parcel.writeInt(this.fromType);
        }
    }

    /**
     * Static accessors let the anonymous listeners and callbacks reach private fields.
     */
    public static final NameEditor getNameEditor(NickOrRealNamePickerActivity activity) {
        return activity.nameEditor;
    }

    public static final UserInfo getUserInfo(NickOrRealNamePickerActivity activity) {
        return activity.userInfo;
    }

    /**
     * Wires the two row clicks, draws the first state, and records the starting selection; it must
     * run after nameEditor and userInfo are set in onCreate.
     */
    private final void initViews() {
        ((RelativeLayout) findViewById(R.id.cq6)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NameEditor nameEditor = NickOrRealNamePickerActivity.getNameEditor(NickOrRealNamePickerActivity.this);
                if (nameEditor != null) {
                    // Passes false with no activity and request code 0, so this row changes the
                    // selection without any check; the redraw below then updates the indicator
                    // icons.
                    nameEditor.selectName(null, false, 0);
                }
                NickOrRealNamePickerActivity.this.refreshNameViews();
            }
        });
        ((RelativeLayout) findViewById(R.id.cpo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The second row goes through handleNameClick, which may show a dialog or open
                // another screen instead of selecting.
                NickOrRealNamePickerActivity.this.handleNameClick();
            }
        });
        refreshNameViews();
        NameEditor nameEditor = this.nameEditor;
        // A null nameEditor gives a null here and the throw below; after onCreate it is always
        // set.
        Boolean realNameSelected = nameEditor != null ? nameEditor.isRealNameSelected() : null;
        if (realNameSelected == null) {
            Intrinsics.throwNpe();
        }
        this.originalHasRealName = realNameSelected.booleanValue();
    }

    /**
     * Redraws the name texts and icons from userInfo and the indicator pair from nameEditor; the
     * click handler on the status icon is replaced only in the two unverified branches.
     */
    private final void refreshNameViews() {
        User userForPending;
        User userForPendingText;
        User userForRealName;
        User user;
        UserInfo info = this.userInfo;
        // Throws if userInfo or its mUser is missing, so callers need a loaded user.
        Boolean isHasRealName = (info == null || (user = info.mUser) == null) ? null : Boolean.valueOf(user.isHasRealName());
        if (isHasRealName == null) {
            Intrinsics.throwNpe();
        }
        // Verified user: the text shows the real name with the person icon, and no new click
        // handler is set.
        if (isHasRealName.booleanValue()) {
            ConfigurableTextView realNameText = (ConfigurableTextView) findViewById(R.id.cq8);
            Intrinsics.checkExpressionValueIsNotNull(realNameText, "real_name_text");
            UserInfo infoForRealName = this.userInfo;
            realNameText.setText((infoForRealName == null || (userForRealName = infoForRealName.mUser) == null) ? null : userForRealName.getRealName());
            ((ImageView) findViewById(R.id.cq5)).setImageResource(R.drawable.international_identity_person);
        } else {
            UserInfo infoForPending = this.userInfo;
            String underVerifyName = (infoForPending == null || (userForPending = infoForPending.mUser) == null) ? null : userForPending.getUnderVerifyName();
            // A non-empty pending name means verification is under way; tapping the pink flag
            // opens the identity review screen under request code 2.
            if (!TextUtils.isEmpty(underVerifyName)) {
                ConfigurableTextView realNameText = (ConfigurableTextView) findViewById(R.id.cq8);
                Intrinsics.checkExpressionValueIsNotNull(realNameText, "real_name_text");
                UserInfo infoForPendingText = this.userInfo;
                realNameText.setText((infoForPendingText == null || (userForPendingText = infoForPendingText.mUser) == null) ? null : userForPendingText.getUnderVerifyName());
                ((ImageView) findViewById(R.id.cq5)).setImageResource(R.drawable.international_flag_pink);
                ((ImageView) findViewById(R.id.cq5)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        InternationalIdentityReviewActivity.start(NickOrRealNamePickerActivity.this, NickOrRealNamePickerActivity.getRealNameRequestCode(), new InternationalIdentityReviewActivity.Param());
                    }
                });
            } else {
                // Neither verified nor pending: shows the plain name with the error icon, and the
                // tap starts the real-name check under request code 2.
                ConfigurableTextView realNameText = (ConfigurableTextView) findViewById(R.id.cq8);
                Intrinsics.checkExpressionValueIsNotNull(realNameText, "real_name_text");
                UserInfo infoForName = this.userInfo;
                realNameText.setText((infoForName == null || (user = infoForName.mUser) == null) ? null : user.getName());
                ((ImageView) findViewById(R.id.cq5)).setImageResource(R.drawable.cloud_message_loading_error);
                ((ImageView) findViewById(R.id.cq5)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        UserRealNameCheckActivity.Params params = new UserRealNameCheckActivity.Params();
                        NickOrRealNamePickerActivity activity = NickOrRealNamePickerActivity.this;
                        activity.startActivityForResult(UserRealNameCheckActivity.createIntent(activity, params), NickOrRealNamePickerActivity.getRealNameRequestCode());
                    }
                });
            }
        }
        UserInfo infoForNickName = this.userInfo;
        String nickName = infoForNickName != null ? infoForNickName.nickName : null;
        String nickNameText = nickName;
        // An empty or null nickname falls back to a fixed resource string, so the row never shows
        // blank.
        if (StringUtil.isEmpty(nickName)) {
            nickNameText = ResourceUtil.getString(R.string.d4i);
        }
        ConfigurableTextView nickNameView = (ConfigurableTextView) findViewById(R.id.cq7);
        Intrinsics.checkExpressionValueIsNotNull(nickNameView, "nick_name_text");
        nickNameView.setText(nickNameText);
        NameEditor nameEditor = this.nameEditor;
        Boolean boolValueOf = nameEditor != null ? nameEditor.isRealNameSelected() : null;
        // The two indicator icons swap with the selection: true puts the person icon on the first
        // and bsv on the second, false does the reverse, and a null selection leaves both as they
        // were.
        if (Intrinsics.areEqual(boolValueOf, true)) {
            ((ImageView) findViewById(R.id.cq9)).setImageResource(R.drawable.international_identity_person);
            ((ImageView) findViewById(R.id.cpp)).setImageResource(R.drawable.bsv);
        } else if (Intrinsics.areEqual(boolValueOf, false)) {
            ((ImageView) findViewById(R.id.cq9)).setImageResource(R.drawable.bsv);
            ((ImageView) findViewById(R.id.cpp)).setImageResource(R.drawable.international_identity_person);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 means the nickname flow returned; code 2 means a real-name or review screen
        // returned. The result code and data are not checked, so a cancel reloads too.
        if (requestCode == REQUEST_NICK_EDIT) {
            reloadLoginUserInfo();
        } else if (requestCode == REQUEST_REAL_NAME_CHECK) {
            forceRefreshUserInfo();
        }
    }

    /**
     * Reloads the current user with scene type (7, 0L); the callback replaces userInfo, lets
     * nameEditor re-read its data, and then redraws.
     */
    private final void forceRefreshUserInfo() {
        UserInfo previousInfo = this.userInfo;
        // The return value is stored first and then replaced again when the callback fires with
        // the loaded info.
        this.userInfo = UserInfo.loadUserInfo(previousInfo != null ? previousInfo.mUser : null, new UserInfoCallback() {
            @Override
            public final void onUserInfoLoaded(User user, UserInfo info) {
                NickOrRealNamePickerActivity.this.userInfo = info;
                Logger.debug(NickOrRealNamePickerActivity.TAG, "forceRefreshUserInfo()", info);
                NameEditor nameEditor = NickOrRealNamePickerActivity.getNameEditor(NickOrRealNamePickerActivity.this);
                if (nameEditor != null) {
                    nameEditor.updateData();
                }
                NickOrRealNamePickerActivity.refreshNameViews(NickOrRealNamePickerActivity.this);
            }
        }, new UserSceneType(7, 0L));
    }

    @Override
    public void onBackClick() {
        doBack();
    }

    /**
     * Offline the screen closes without saving, so a changed selection is dropped; online save
     * decides whether to write.
     */
    private final void doBack() {
        if (NetworkUtil.isNetworkConnected()) {
            save();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Integer num;
        super.onCreate(bundle);
        Param.Creator creator = Param.CREATOR;
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        // fromIntent never returns null, so the null branch below is never taken after this line.
        this.param = creator.fromIntent(intent);
        Param param = this.param;
        if (param != null) {
            num = Integer.valueOf(param.getFromType());
        } else {
            num = null;
        }
        this.fromType = num;
        // userInfo must be loaded before initViews, because refreshNameViews throws when it has no
        // user.
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        this.nameEditor = new NameEditor();
        setContentView(R.layout.v8);
        initTopBar();
        initViews();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int whichButton) {
        if (whichButton == 1) {
            doBack();
        }
    }

    private final void initTopBar() {
        String buttonText;
        Integer num = this.fromType;
        // Example: fromType 1 matches the other type and gets the bpi title; 0, or any other value
        // such as 2, gets the d4h title.
        if (num != null && num.intValue() == FromTypes.Companion.getOtherFromTypeValue()) {
            buttonText = ResourceUtil.getString(R.string.bpi);
            Intrinsics.checkExpressionValueIsNotNull(buttonText, "WwUtil.getString(R.strin\u2026contact_detail_name_show)");
        } else {
            buttonText = ResourceUtil.getString(R.string.d4h);
            Intrinsics.checkExpressionValueIsNotNull(buttonText, "WwUtil.getString(R.strin\u2026le_external_info_display)");
        }
        ((TopBarView) findViewById(R.id.drp)).setButton(1, R.drawable.icon_topbar_back, 0);
        TopBarView topBarView = (TopBarView) findViewById(R.id.drp);
        // ResourceUtil.getString's result goes straight to setButton, so a null here throws before
        // the top bar gets its title.
        if (buttonText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        topBarView.setButton(2, 0, buttonText);
        ((TopBarView) findViewById(R.id.drp)).setOnButtonClickedListener(this);
    }

    /**
     * Gates the second row: a verified user must also have a nickname and an open external field
     * 5, while an unverified user is sent towards verification.
     */
    private final void handleNameClick() {
        User user;
        User userForPending;
        UserInfo info = this.userInfo;
        Boolean isHasRealName = (info == null || (user = info.mUser) == null) ? null : Boolean.valueOf(user.isHasRealName());
        if (isHasRealName == null) {
            Intrinsics.throwNpe();
        }
        if (isHasRealName.booleanValue()) {
            UserInfo infoForNickName = this.userInfo;
            String nickName = infoForNickName != null ? infoForNickName.nickName : null;
            // Without a nickname the selection cannot be made yet; whether item 5 is editable
            // decides between offering to set one and a plain notice.
            if (StringUtil.isEmpty(nickName)) {
                boolean itemEditable = AppContext.getInstance().isItemEditable(5);
                if (itemEditable) {
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            NameEditor nameEditor;
                            // Only the positive button acts; any other button, or a null
                            // nameEditor, just closes the dialog.
                            if (which != DialogInterface.BUTTON_POSITIVE || (nameEditor = NickOrRealNamePickerActivity.getNameEditor(NickOrRealNamePickerActivity.this)) == null) {
                                return;
                            }
                            // Passes this activity and REQUEST_NICK_EDIT, so the result comes back
                            // to onActivityResult, which reloads the user and calls this method
                            // again.
                            nameEditor.selectName(NickOrRealNamePickerActivity.this, true, NickOrRealNamePickerActivity.getNickRequestCode());
                        }
                    };
                    DialogUtil.showDialog(this, ResourceUtil.getString(R.string.bp6), null, ResourceUtil.getString(R.string.bp8), ResourceUtil.getString(R.string.aor), onClickListener);
                    return;
                } else {
                    if (!itemEditable) {
                        DialogUtil.showDialog(this, ResourceUtil.getString(R.string.bp3), ResourceUtil.getString(R.string.bp2), ResourceUtil.getString(R.string.hq), null, null, null);
                        return;
                    }
                    return;
                }
            }
            // With a nickname present, a closed external field 5 blocks the selection with a
            // notice; otherwise the selection is made with true and the rows are redrawn.
            boolean externalFieldClosed = IEnterpriseMgr.get().isExternalFieldClosed(5);
            if (externalFieldClosed) {
                DialogUtil.showDialog(this, ResourceUtil.getString(R.string.bp9), null, ResourceUtil.getString(R.string.hq), null, null, null);
                return;
            }
            if (!externalFieldClosed) {
                NameEditor nameEditor = this.nameEditor;
                if (nameEditor != null) {
                    nameEditor.selectName(null, true, 0);
                }
                refreshNameViews();
                return;
            }
            return;
        }
        UserInfo infoForPending = this.userInfo;
        String underVerifyName = (infoForPending == null || (userForPending = infoForPending.mUser) == null) ? null : userForPending.getUnderVerifyName();
        // A pending verification gets only a notice, while no verification at all offers to start
        // the real-name check under request code 2.
        if (!TextUtils.isEmpty(underVerifyName)) {
            DialogUtil.showDialog(this, ResourceUtil.getString(R.string.bp4), null, ResourceUtil.getString(R.string.hq), null, null, null);
        } else {
            DialogUtil.showDialog(this, ResourceUtil.getString(R.string.bp5), null, ResourceUtil.getString(R.string.bp1), ResourceUtil.getString(R.string.aor), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // Only the positive button starts the check; the other button only closes the
                    // dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        UserRealNameCheckActivity.Params params = new UserRealNameCheckActivity.Params();
                        NickOrRealNamePickerActivity activity = NickOrRealNamePickerActivity.this;
                        activity.startActivityForResult(UserRealNameCheckActivity.createIntent(activity, params), NickOrRealNamePickerActivity.getRealNameRequestCode());
                    }
                }
            });
        }
    }

    @Override
    public void onUserInfoLoaded(User user, UserInfo info) {
        refreshNameViews();
    }

    @Override
    public void onPageHide() {
    }

    /**
     * Runs after the nickname screen returns. The fetched info is applied on the main thread,
     * since it touches the field and the views.
     */
    private final void reloadLoginUserInfo() {
        MK.service(IAccount.class).getLoginUserInfo(new UserInfoCallback() {
            @Override
            public void onUserInfoLoaded(User user, final UserInfo info) {
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public final void run() {
                        NickOrRealNamePickerActivity.this.userInfo = info;
                        UserInfo storedInfo = NickOrRealNamePickerActivity.this.userInfo;
                        // If the nickname is still empty the user did not set one, so the method
                        // stops here and does not redraw or show the dialog again.
                        if (StringUtil.isEmpty(storedInfo != null ? storedInfo.nickName : null)) {
                            return;
                        }
                        NickOrRealNamePickerActivity.this.refreshNameViews();
                        // Retrying the click resumes the selection that was waiting on a nickname.
                        NickOrRealNamePickerActivity.this.handleNameClick();
                    }
                });
            }
        });
    }

    @Override
    public void onSaveRequested() {
        save();
    }

    @Override
    public void onPageShow() {
    }

    /**
     * Example: the selection starts true and the user taps the first row, so it reads false; the
     * values differ and the editor saves. Tapping back and forth to true again just finishes.
     */
    private final void save() {
        NameEditor nameEditor = this.nameEditor;
        // When nameEditor is null neither branch runs and the activity stays open.
        if (nameEditor != null && this.originalHasRealName == nameEditor.isRealNameSelected()) {
            finish();
            return;
        }
        NameEditor editor = this.nameEditor;
        if (editor != null) {
            editor.save(new CommonResultCallBack() {
                @Override
                public final void onResult(int errorCode) {
                    // A non-zero code is only logged; the screen closes whatever the result.
                    if (errorCode != 0) {
                        Logger.error(NickOrRealNamePickerActivity.TAG, "save error", Integer.valueOf(errorCode));
                    }
                    NickOrRealNamePickerActivity.this.finish();
                }
            });
        }
    }

    /**
     * Static setter, as with the other accessors, for access from outside the instance.
     */
    public static final void setUserInfo(NickOrRealNamePickerActivity activity, UserInfo userInfo) {
        activity.userInfo = userInfo;
    }

    /**
     * Exposes the private request codes to the anonymous listeners above.
     */
    public static final int getNickRequestCode() {
        return REQUEST_NICK_EDIT;
    }

    public static final int getRealNameRequestCode() {
        return REQUEST_REAL_NAME_CHECK;
    }

    /**
     * Static bridges let the inner callbacks call the private handleNameClick and
     * refreshNameViews.
     */
    public static final void handleNameClick(NickOrRealNamePickerActivity nickOrRealNamePickerActivity) {
        nickOrRealNamePickerActivity.handleNameClick();
    }

    public static final void refreshNameViews(NickOrRealNamePickerActivity nickOrRealNamePickerActivity) {
        nickOrRealNamePickerActivity.refreshNameViews();
    }

    /**
     * Static entry point; the same from-type and request code as Companion.start takes.
     */
    public static final void start(Context context, int fromType, int requestCode) {
        Companion.start(context, fromType, requestCode);
    }
}
