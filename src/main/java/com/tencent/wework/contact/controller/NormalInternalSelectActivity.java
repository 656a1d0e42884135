/*
 * Plugs NormalInternalSelectFragment into the internal select flow, so contact lists get its
 * type-1 and type-3 visibility rules and its create-chat route.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.annotation.Keep;

@Keep
public class NormalInternalSelectActivity extends InternalSelectActivity {
    /**
     * Built once, when the class is initialized, through the public marker constructor with null.
     */
    public static final Companion companion2 = new Companion(null);

    @Keep
    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the marker argument is unused and Companion
         * holds no state.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        // Each call returns a new fragment tied to this activity and the passed params.
        return new NormalInternalSelectFragment(this, params);
    }
}
