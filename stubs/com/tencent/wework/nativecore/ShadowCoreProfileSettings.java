package com.tencent.wework.nativecore;

import android.app.Application;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.ProfileSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native settings of a profile: what the program sets on them, by key (a switch, a number, a text)
 * or by item number (the item's value), is kept for the current profile for the run of the application and handed
 * back; a key never set answers its type's default (false, 0, null), an item never set no item. The values kept here
 * are the account's settings for the run, so their upload is done once kept: it answers OK.
 */
@Implements(ProfileSettings.class)
public class ShadowCoreProfileSettings {

    /** The values of each profile (by the profile's handle), for the application run they were set in. */
    private static final Map<Long, Map<String, Object>> sValues = new HashMap<>();
    private static Application sRun;

    /** The current profile's values: the signed-in corp's, else those of the core's profile with no login. */
    private static synchronized Map<String, Object> values() {
        Application run = NativeCore.run();
        if (run != sRun) {
            sRun = run;
            sValues.clear();
        }
        Profile profile = CoreAccount.profile();
        long owner = profile != null ? profile.getNativeHandle() : 0;
        Map<String, Object> values = sValues.get(owner);
        if (values == null) {
            values = new HashMap<>();
            sValues.put(owner, values);
        }
        return values;
    }

    private static <T> T get(String key, Class<T> type, T unset) {
        Object value = values().get(key);
        return type.isInstance(value) ? type.cast(value) : unset;
    }

    @Implementation
    protected void nativeSetBool(long handle, String key, boolean value) {
        values().put(key, value);
    }

    @Implementation
    protected boolean nativeGetBool(long handle, String key) {
        return get(key, Boolean.class, false);
    }

    @Implementation
    protected void nativeSetInt(long handle, String key, int value) {
        values().put(key, value);
    }

    @Implementation
    protected int nativeGetInt(long handle, String key) {
        return get(key, Integer.class, 0);
    }

    @Implementation
    protected void nativeSetString(long handle, String key, String value) {
        values().put(key, value);
    }

    @Implementation
    protected String nativeGetString(long handle, String key) {
        return get(key, String.class, null);
    }

    @Implementation
    protected void nativeUploadToServerWithCallback(long handle, final ICommonStringCallback callback) {
        CoreAnswers.post(() -> callback.onResult(CoreAccount.OK, ""));
    }

    /** Keys, and items by their number as text. */
    @Implementation
    protected boolean nativeContainsKey(long handle, String key) {
        return values().containsKey(key);
    }

    @Implementation
    protected void nativeSet(long handle, int cmd, byte[] data) {
        values().put(String.valueOf(cmd), data);
    }

    /** The item as the core hands it: its number, and the value under the field of that number. */
    @Implementation
    protected byte[] nativeGet(long handle, int cmd) {
        byte[] data = get(String.valueOf(cmd), byte[].class, null);
        if (data == null) {
            return null;
        }
        byte[] item = new byte[CodedOutputByteBufferNano.computeInt32Size(1, cmd)
                + CodedOutputByteBufferNano.computeBytesSize(cmd, data)];
        try {
            CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(item);
            out.writeInt32(1, cmd);
            out.writeBytes(cmd, data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return item;
    }
}
