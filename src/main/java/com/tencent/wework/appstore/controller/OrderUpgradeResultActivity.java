/*
 * Shows the result screen reached after a purchased service upgrade, and takes its input from a
 * Param that is parcelled into the launching Intent by IntentFactory.buildIntent and parsed back
 * in onCreate. onCreate picks the title button, texts and main button action from the Param's type
 * and, for types other than 1, from the verify status in the service info response. With type 1
 * the main button calls fetchAppInfo, which asks AppStoreService for the paid app's details and
 * opens a recommend dialog, using the notify flag to block overlapping requests. The result code
 * goes back to the caller on the main button, on a successful recommendation, or from the
 * request-103 child screen.
 */
package com.tencent.wework.appstore.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.R;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AdminSelectCallback;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.AppInfoExtra;
import unnamed.AppStoreProtos.AppListInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.ImageLoader;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;

/**
 * 功能描述：购买服务升级后的结果页
 */
public final class OrderUpgradeResultActivity extends SuperActivity {
    /**
     * Single factory instance that callers use to build the launch Intent.
     */
    public static final IntentFactory Companion = new IntentFactory(null);
    /**
     * True while a GetAppInfo request started by fetchAppInfo is outstanding; it blocks a second
     * request and gates whether the callback may show the dialog.
     */
    private boolean notify;
    private Param mParam;

    /**
     * Static bridge so the anonymous click listener in onCreate can reach the private
     * fetchAppInfo.
     */
    public static final void access$fetchAppInfo(OrderUpgradeResultActivity $this) {
        $this.fetchAppInfo();
    }

    /**
     * Intent payload for this screen, holding the service info response and a type that selects
     * the layout variant (1 or any other value).
     */
    public static final class Param extends AbsIntentParam {
        public static final ParamCreator CREATOR = new ParamCreator(null);
        /**
         * Has no default value, so it must be set before getInfo or writeToParcel runs, or both
         * throw.
         */
        public WwOpenapi.GetCorpAppServiceInfoRsp info;

        public Param() {
        }

        public final void setInfo(WwOpenapi.GetCorpAppServiceInfoRsp info) {
            Intrinsics.checkNotNullParameter(info, "<set-?>");
            this.info = info;
        }

        /**
         * Throws an uninitialized-property exception rather than returning null when info was
         * never set.
         */
        public final WwOpenapi.GetCorpAppServiceInfoRsp getInfo() {
            WwOpenapi.GetCorpAppServiceInfoRsp info = this.info;
            if (info == null) {
                Intrinsics.throwUninitializedPropertyAccessException("info");
            }
            return info;
        }
        /**
         * Defaults to 0, which takes the non-1 branch in onCreate unless a caller sets it.
         */
        private int type;

        public final int getType() {
            return type;
        }

        public final void setType(int value) {
            type = value;
        }

        /**
         * Reads fields in the same order writeToParcel writes them, protobuf first and then the
         * int, so changing one side without the other corrupts the type.
         */
        public Param(Parcel parcel) {
            this();
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            MessageNano message = ProtobufUtil.createFromParcel(parcel, WwOpenapi.GetCorpAppServiceInfoRsp.class);
            Intrinsics.checkNotNullExpressionValue(message, "ProtobufUtil.createFromP\u2026rviceInfoRsp::class.java)");
            this.info = (WwOpenapi.GetCorpAppServiceInfoRsp) message;
            this.type = parcel.readInt();
        }

        /**
         * Parcelable creator that rebuilds Param through the Parcel constructor; newArray only
         * allocates an empty array.
         */
        public static final class ParamCreator implements Parcelable.Creator<Param> {
            private ParamCreator() {
            }

            public ParamCreator(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public Param createParam(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Param(parcel);
            }

            @Override
            public Param createFromParcel(Parcel parcel) {
                return createParam(parcel);
            }

            public Param[] newParamArray(int size) {
                return new Param[size];
            }

            @Override
            public Param[] newArray(int size) {
                return newParamArray(size);
            }
        }

        /**
         * Writes info and then type, matching the order expected by Param(Parcel).
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            WwOpenapi.GetCorpAppServiceInfoRsp info = this.info;
            if (info == null) {
                Intrinsics.throwUninitializedPropertyAccessException("info");
            }
            ProtobufUtil.writeToParcel(parcel, info);
            parcel.writeInt(this.type);
        }
    }

    /**
     * Builds the explicit Intent that opens this activity.
     */
    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent buildIntent(Context context, Param param) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(param, "param");
            Intent intent = new Intent();
            intent.setClass(context, OrderUpgradeResultActivity.class);
            // Stores the parcelled Param in the Intent, and onCreate reads it back with
            // AbsIntentParam.parse.
            param.putIntent(intent);
            return intent;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 103 is handled; its result code is passed on to this screen's caller
        // unchanged.
        if (requestCode == 103) {
            setResult(resultCode);
            // The screen closes only on RESULT_OK and stays open for any other code, so the user
            // can try again.
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.b0g);
        // The cast assumes the Intent was made by IntentFactory; any other payload type fails here
        // with a ClassCastException.
        AbsIntentParam parsedParam = AbsIntentParam.parse(getIntent());
        Intrinsics.checkNotNullExpressionValue(parsedParam, "AbsIntentParam.parse(intent)");
        this.mParam = (Param) parsedParam;
        ((TopBarView) findViewById(R.id.dxe)).setButton(1, R.drawable.bmt, -1);
        Param param = this.mParam;
        if (param == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParam");
        }
        // Type 0 gets one label for the right-hand title button and every other type gets the
        // other label; button 1 is the back button handled below.
        if (param.getType() == 0) {
            ((TopBarView) findViewById(R.id.dxe)).setButton(2, -1, ResourceUtil.getString(R.string.csu));
        } else {
            ((TopBarView) findViewById(R.id.dxe)).setButton(2, -1, ResourceUtil.getString(R.string.csi));
        }
        ((TopBarView) findViewById(R.id.dxe)).setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public final void onTopBarViewButtonClicked(View view, int buttonId) {
                // Only button 1 closes the screen, and no result is set; button 2 has no action in
                // this listener.
                if (buttonId == 1) {
                    OrderUpgradeResultActivity.this.finish();
                }
            }
        });
        Param param2 = this.mParam;
        if (param2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParam");
        }
        // The type 1 variant replaces the image and texts and sends the main button to
        // fetchAppInfo instead of returning a result.
        if (param2.getType() == 1) {
            ((ImageView) findViewById(R.id.bkk)).setImageResource(R.drawable.bk_);
            ((ConfigurableTextView) findViewById(R.id.cpl)).setText(R.string.csd);
            ((ConfigurableTextView) findViewById(R.id.cpn)).setText(R.string.csg);
            ((Button) findViewById(R.id.g14)).setText(R.string.cse);
            ((Button) findViewById(R.id.g14)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderUpgradeResultActivity.access$fetchAppInfo(OrderUpgradeResultActivity.this);
                }
            });
            // Returns early so the verify-status branch below runs only when type is not 1.
            return;
        }
        Param param3 = this.mParam;
        if (param3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParam");
        }
        // A verify status of 0 selects a different headline, and the second text is the same in
        // both cases; a null simpleVerifyRecord would throw here.
        if (param3.getInfo().simpleVerifyRecord.status == 0) {
            ((ConfigurableTextView) findViewById(R.id.cpl)).setText(R.string.cso);
            ((ConfigurableTextView) findViewById(R.id.cpn)).setText(R.string.csq);
        } else {
            ((ConfigurableTextView) findViewById(R.id.cpl)).setText(R.string.csp);
            ((ConfigurableTextView) findViewById(R.id.cpn)).setText(R.string.csq);
        }
        ((Button) findViewById(R.id.g14)).setText(R.string.exv);
        ((Button) findViewById(R.id.g14)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports RESULT_OK to the caller before closing the screen.
                OrderUpgradeResultActivity.this.setResult(Activity.RESULT_OK);
                OrderUpgradeResultActivity.this.finish();
            }
        });
    }

    /**
     * Requests the paid app's details by id and, on success, opens the recommend dialog for that
     * app.
     */
    private final void fetchAppInfo() {
        // Taps made while a request is still pending are ignored, because notify stays true until
        // the callback runs.
        if (!this.notify) {
            this.notify = true;
            AppStoreService service = AppStoreService.getService();
            Param param = this.mParam;
            if (param == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mParam");
            }
            // The numeric appId is turned into a string because GetAppInfo takes the id as a
            // String.
            service.GetAppInfo(String.valueOf(param.getInfo().paidAppInfo.appId), new IAppStoreService.GetAppInfoCallBack() {
                @Override
                public void callback(int errorCode, boolean isCache, AppInfo appInfo, VendorInfo vendorInfo, List<AppInfo> list, AppListInfo appListInfo, AppInfoExtra appInfoExtra) {
                    // The dialog opens only when the call succeeded (error code 0) and notify is
                    // still true; any other error code just clears the flag.
                    if (errorCode == 0 && OrderUpgradeResultActivity.this.getNotify()) {
                        ImageLoader.showRecommendDialog(OrderUpgradeResultActivity.this, new App(appInfo, null, vendorInfo), new AdminSelectCallback() {
                            @Override
                            public void onSelectAdmin() {
                            }

                            @Override
                            public void onSendStart() {
                            }

                            @Override
                            public void onRecommendSucc() {
                                OrderUpgradeResultActivity.this.setResult(Activity.RESULT_OK);
                                OrderUpgradeResultActivity.this.finish();
                            }

                            @Override
                            public void onFetchAdminUserFailNoPerm() {
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onClickReason() {
                            }

                            @Override
                            public void onClickStart() {
                            }

                            @Override
                            public int getMsgType() {
                                return 1;
                            }
                        });
                    }
                    // Runs after every callback, success or not, so the button works again; it
                    // runs right after the dialog is opened, not when the dialog is closed.
                    OrderUpgradeResultActivity.this.setNotify(false);
                }
            });
        }
    }

    /**
     * Read by the GetAppInfo callback to decide whether it may still show the dialog.
     */
    public final boolean getNotify() {
        return this.notify;
    }

    public final void setNotify(boolean notify) {
        this.notify = notify;
    }
}
