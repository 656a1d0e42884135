/*
 * Selection activity whose createFragment gives CommonSelectActivity an InternalSelectFragment
 * built from the passed params. The Companion holds no state; its public constructor takes a
 * marker and delegates to the private one.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public class InternalSelectActivity extends CommonSelectActivity {
    /**
     * Single shared Companion instance, created with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams commonSelectFragment_CommonSelectParams) {
        return new InternalSelectFragment((SuperActivity) this, commonSelectFragment_CommonSelectParams);
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
