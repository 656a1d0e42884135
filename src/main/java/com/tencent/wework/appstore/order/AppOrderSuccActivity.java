/*
 * Shows the closing screen of an order: onCreate loads the layout, reads a Param from the
 * launching intent and sets the title by the param's type, and the bottom button and top bar
 * button 1 both close the screen. Param carries one int through a Parcel, built back by
 * ParamCreator, and IntentFactory stores it in an explicit intent that onCreate later reads. The
 * screen relies on being started with an intent built this way, because onCreate casts whatever
 * AbsIntentParam it finds to Param.
 */
package com.tencent.wework.appstore.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

@Keep
public final class AppOrderSuccActivity extends SuperActivity {
    /**
     * Shared factory instance; the marker constructor only forwards to the private one.
     */
    public static final IntentFactory FACTORY = new IntentFactory(null);
    /**
     * Set once in onCreate and only read afterwards; each read checks it and throws an
     * UninitializedPropertyAccessException naming "mParam" if it is still null.
     */
    private Param param;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before every findViewById below, or those lookups find no views and the
        // setText calls fail.
        setContentView(2131493377);
        AbsIntentParam parse = AbsIntentParam.fromIntent(getIntent());
        Intrinsics.checkNotNullExpressionValue(parse, "AbsIntentParam.parse(intent)");
        // The cast fails if the intent carries an AbsIntentParam of another class.
        this.param = (Param) parse;
        Param param2 = this.param;
        if (param2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParam");
        }
        // Title by type: 1, 2 and -3 each have their own text, 3 and -2 share one, and any other
        // type keeps the layout's default text. The checks do not overlap, so at most one applies.
        if (param2.getType() == 1) {
            ((ConfigurableTextView) findViewById(R.id.l8)).setText(2131821613);
        }
        Param param3 = this.param;
        if (param3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParam");
        }
        if (param3.getType() == 2) {
            ((ConfigurableTextView) findViewById(R.id.l8)).setText(2131821624);
        }
        Param param4 = this.param;
        if (param4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParam");
        }
        if (param4.getType() == 3) {
            ((ConfigurableTextView) findViewById(R.id.l8)).setText(2131821545);
        }
        Param param5 = this.param;
        if (param5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParam");
        }
        if (param5.getType() == -3) {
            ((ConfigurableTextView) findViewById(R.id.l8)).setText(2131821707);
        }
        Param param6 = this.param;
        if (param6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParam");
        }
        // Type -2 shows the same text as type 3, so the two outcomes look identical to the user.
        if (param6.getType() == -2) {
            ((ConfigurableTextView) findViewById(R.id.l8)).setText(2131821545);
        }
        ((Button) findViewById(R.id.fa)).setText(2131821741);
        ((Button) findViewById(R.id.fa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppOrderSuccActivity.this.finish();
            }
        });
        ((TopBarView) findViewById(R.id.c5f)).setButton(1, 2131236417, -1);
        ((TopBarView) findViewById(R.id.c5f)).setButton(2, -1, ResourceUtil.getString(2131821539));
        ((TopBarView) findViewById(R.id.c5f)).setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public final void onTopBarViewButtonClicked(View view, int button) {
                // Only button 1 is handled; clicks on button 2 do nothing.
                if (button == 1) {
                    AppOrderSuccActivity.this.finish();
                }
            }
        });
    }

    @Keep
    public static final class Param extends AbsIntentParam {
        public static final ParamCreator CREATOR = new ParamCreator(null);
        /**
         * type is the only field sent through the parcel. A new field must be written in
         * writeToParcel and read in the parcel constructor in the same order.
         */
        private int type;

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public Param() {
        }

        /**
         * Used by ParamCreator; reads the type back in the same position writeToParcel wrote it.
         */
        public Param(Parcel parcel) {
            this();
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            this.type = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeInt(this.type);
        }

        @Keep
        public static final class ParamCreator implements Parcelable.Creator<Param> {
            private ParamCreator() {
            }

            public ParamCreator(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Both createFromParcel and this method build a Param through the Parcel constructor.
             */
            public Param createParam(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Param(parcel);
            }

            @Override
            public Param createFromParcel(Parcel parcel) {
                return createParam(parcel);
            }

            @Override
            public Param[] newArray(int size) {
                return createParamArray(size);
            }

            /**
             * The returned array holds only null slots of the requested size.
             */
            public Param[] createParamArray(int size) {
                return new Param[size];
            }
        }
    }

    @Keep
    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The intent names its target class directly, so it reaches only this activity; both
         * arguments are checked non-null first.
         */
        public final Intent createIntent(Context context, Param param) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(param, "param");
            Intent intent = new Intent();
            intent.setClass(context, AppOrderSuccActivity.class);
            // putIntent stores the param, and onCreate reads it back through
            // AbsIntentParam.fromIntent.
            param.putIntent(intent);
            return intent;
        }
    }
}
