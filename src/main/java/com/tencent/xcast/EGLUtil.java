/*
 * Probes the device's EGL and OpenGL ES stack and uses the results, together with a JSON
 * workaround list, to decide which GPU and codec features the rest of the program may use. Probe
 * results (vendor, renderer, extension strings, GL version) are cached in static fields guarded by
 * the class lock and filled lazily by getOffscreenContext and getGLVersion. loadGPUFeatureListImpl
 * checks each JSON entry's keys through sMatchers; a matching entry without "codec_name" is merged
 * into sFeatures through sHolderSetters, while a codec entry is stored in the parallel pattern and
 * holder lists. The public query methods then read sFeatures, the per-codec holders, or both.
 */
package com.tencent.xcast;

import android.content.Context;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EGLUtil {

    private static final String TAG = "EGLUtil";

    /**
     * Null until getOffscreenContext succeeds; after that the same context is handed to every
     * caller.
     */
    static EGLCoreContext sOffscreenContext = null;
    /**
     * Filled together with the GLES strings below, only on the first successful offscreen context
     * creation; they stay null if creation fails.
     */
    static String sEGLExtensions = null;
    /**
     * Packed as major << 16 | minor, so 3.2 is 0x30002; -1 means not yet probed.
     */
    static int sGLVersion = -1;
    static String sGLESVendor = null;
    static String sGLESRender = null;
    static String sGLESExtensions = null;

    /**
     * Accepts "major", "major.minor" or "major.minor.patch": group 1 is the major number and group
     * 3 the minor. Because callers use matches(), the whole string must fit, so a value like "12L"
     * is rejected.
     */
    private final static Pattern VERSION_PATTERN = Pattern.compile("([0-9]+)(\\.([0-9]+))?(\\.([0-9]+))?");

/**
 * One check per JSON entry key; true means the entry does not apply to this device.
 */
interface DeviceMatcher {
    boolean isMismatch(JSONObject details) throws JSONException;
}

/**
 * Keys that are not in this map, such as "features" or "default_parameters", are never checked, so
 * they cannot cause a mismatch.
 */
final static Map<String, DeviceMatcher> sMatchers = new HashMap<String, DeviceMatcher>() {{
    put("gl_vendor", new DeviceMatcher() {
        @Override
        public boolean isMismatch(JSONObject details) throws JSONException {
            // Locked because sGLESVendor and sGLESRender are written under the same class lock in
            // getOffscreenContext.
            synchronized (EGLUtil.class) {
                return EGLUtil.isPropertyMismatch(details, "gl_vendor", sGLESVendor);
            }
        }
    });
    put("gl_renderer", new DeviceMatcher() {
        @Override
        public boolean isMismatch(JSONObject details) throws JSONException {
            synchronized (EGLUtil.class) {
                return EGLUtil.isPropertyMismatch(details, "gl_renderer", sGLESRender);
            }
        }
    });
    put("os", new DeviceMatcher() {
        @Override
        public boolean isMismatch(JSONObject details) throws JSONException {
            // getJSONObject throws if "os" is not an object; the loader's catch sits outside its
            // entry loop, so that ends processing of all later entries.
            JSONObject osDetail = details.getJSONObject("os");
            // A missing "type" is accepted; any type other than "android" rules the entry out.
            if (osDetail.has("type") && !"android".equals(osDetail.getString("type"))) {
                return true;
            }
            // A "version" object applies a check only when it has both "op" and "value". For
            // example, {"op": ">=", "value": "8.1"} maps to API 27, so a device on API 26 is a
            // mismatch.
            if (osDetail.has("version")) {
                JSONObject versionDetail = osDetail.getJSONObject("version");
                return versionDetail.has("op") &&
                        versionDetail.has("value") &&
                        isVersionMismatch(versionDetail.getString("op"), versionDetail.getString("value"));
            }
            return false;
        }
    });
    // Always reports a mismatch, so a codec entry is never merged into sFeatures; as a side effect
    // it appends the pattern and its features to the per-codec lists, keeping both lists the same
    // length. The entry is recorded only if no other key caused a mismatch, because "codec_name"
    // is checked after all the other keys.
    put("codec_name", new DeviceMatcher() {
        @Override
        public boolean isMismatch(JSONObject details) throws JSONException {
            // Codec entries are stored per codec and never applied to the global features.
            Pattern pattern = Pattern.compile(details.getString("codec_name"));
            // Entries are appended in file order, and getCodecFeatures scans from the end, so a
            // later entry for the same codec wins. Pattern.compile can throw
            // PatternSyntaxException, which the loader catches.
            sCodecPatterns.add(pattern);
            // The holder starts from FeatureHolder defaults, not from the current values in
            // sFeatures.
            sCodecFeatures.add(new FeatureHolder().fromJSONObject(details));
            return true;
        }
    });
    put("vendor_name", new DeviceMatcher() {
        @Override
        public boolean isMismatch(JSONObject details) throws JSONException {
            // Regex find, so the pattern only has to occur somewhere in Build.MANUFACTURER.
            return EGLUtil.isPropertyMismatch(details, "vendor_name", Build.MANUFACTURER);
        }
    });
    put("device_name", new DeviceMatcher() {
        @Override
        public boolean isMismatch(JSONObject details) throws JSONException {
            // Matched against Build.MODEL with the same find semantics.
            return EGLUtil.isPropertyMismatch(details, "device_name", Build.MODEL);
        }
    });
    }};


    /**
     * Applies one named feature to a holder; details is the JSON object that carries the value
     * under that same name.
     */
    interface FeatureSetter {
        void set(FeatureHolder holder, JSONObject details) throws JSONException;
    }

    /**
     * Used both for names listed in an entry's "features" array and for keys of its
     * "default_parameters" object. Boolean setters ignore details, while integer setters read the
     * value stored under their own key.
     */
    final static Map<String, FeatureSetter> sHolderSetters = new HashMap<String, FeatureSetter>() {{
    put("use_android_hardware_buffer", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) {
            holder.mUseHardwareBuffer = true;
        }
    });
    put("disable_android_pbo", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) {
            holder.mUsePBO = false;
        }
    });
    put("enable_android_system_decoder", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) {
            holder.mUseSystemDecoder = true;
        }
    });
    put("enable_android_system_encoder", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) {
            holder.mUseSystemEncoder = true;
        }
    });
    // The enable and disable pairs are applied in array order, so when both appear the later one
    // wins.
    put("disable_android_system_decoder", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) {
            holder.mUseSystemDecoder = false;
        }
    });
    put("disable_android_system_encoder", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) {
            holder.mUseSystemEncoder = false;
        }
    });
    put("enable_android_decoder_surfacetexture", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) {
            holder.mDecoderOutputSurfaceTexture = true;
        }
    });
    put("disable_android_decoder_surfacetexture", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) {
            holder.mDecoderOutputSurfaceTexture = false;
        }
    });
    put("enable_android_encoder_surfacetexture", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) {
            holder.mEncoderIntputSurfaceTexture = true;
        }
    });
    put("disable_android_encoder_surfacetexture", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) {
            holder.mEncoderIntputSurfaceTexture = false;
        }
    });
    put("min_format_size", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) throws JSONException {
            // When named in "features", the value is read from the entry itself; when named under
            // "default_parameters", it is read from that object. getInt throws JSONException if
            // the key is absent.
            holder.mMinFormatSize = details.getInt("min_format_size");
        }
    });
    put("max_pending_frames", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) throws JSONException {
            holder.mMaxPendingFrames = details.getInt("max_pending_frames");
        }
    });
    put("max_decoder_surface_instance", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) throws JSONException {
            holder.mMaxDecoderSurfaceCount = details.getInt("max_decoder_surface_instance");
        }
    });
    put("max_encoder_surface_instance", new FeatureSetter() {
        @Override
        public void set(FeatureHolder holder, JSONObject details) throws JSONException {
            holder.mMaxEncoderSurfaceCount = details.getInt("max_encoder_surface_instance");
        }
    });
    }};

    /**
     * Every matching non-codec entry is merged into this holder in file order, so a later entry
     * overwrites values set by an earlier one.
     */
    final static FeatureHolder sFeatures = new FeatureHolder();
    /**
     * This list and sCodecFeatures are parallel: the pattern at index i selects the holder at
     * index i.
     */
    final static List<Pattern> sCodecPatterns = new ArrayList<>();
    final static List<FeatureHolder> sCodecFeatures = new ArrayList<>();

    /**
     * Defaults leave PBO on and every other flag off, with 4 pending frames, a minimum format size
     * of 16 and one surface instance each for encoder and decoder.
     */
    static final class FeatureHolder {
        boolean mUseHardwareBuffer = false;
        boolean mUsePBO = true;
        boolean mUseSystemDecoder = false;
        boolean mUseSystemEncoder = false;
        boolean mDecoderOutputSurfaceTexture = false;
        boolean mEncoderIntputSurfaceTexture = false;
        int mMaxPendingFrames = 4;

        int mMinFormatSize = 16;
        int mMaxDecoderSurfaceCount = 1;
        int mMaxEncoderSurfaceCount = 1;

        FeatureHolder() {
        }

        /**
         * Mutates and returns this, so it can both update sFeatures and initialise a new holder in
         * one expression. "features" is applied before "default_parameters", so a parameter value
         * overrides the same key set via "features"; unknown names are skipped.
         */
        FeatureHolder fromJSONObject(JSONObject details) throws JSONException {
            if (details.has("features")) {
                JSONArray features = details.getJSONArray("features");
                for (int i = 0; i < features.length(); ++i) {
                    String feature = features.getString(i);
                    if (sHolderSetters.containsKey(feature)) {
                        sHolderSetters.get(feature).set(this, details);
                    }
                }
            }
            if (details.has("default_parameters")) {
                JSONObject parameters = details.getJSONObject("default_parameters");
                Iterator<String> iterator = parameters.keys();
                while(iterator.hasNext()) {
                    String key = iterator.next();
                    if (!sHolderSetters.containsKey(key)) {
                        continue;
                    }
                    sHolderSetters.get(key).set(this, parameters);
                }
            }

            return this;
        }

    }

    //PRIVATE ANDROID_VERSION_TO_API_LEVEL
    private static int androidVersionToApiLevel(String version) {
        // Empty or unparseable strings, an unknown major version, and a 4.x minor above 4 all fall
        // back to ICE_CREAM_SANDWICH_MR1 (API 15), which is also the answer for "4.0".
        if (version == null || version.length() == 0) {
            return Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
        }
        Matcher matcher = VERSION_PATTERN.matcher(version);
        if (!matcher.matches()) {
            return Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
        }
        // Only the major and minor numbers are used. For example, "7.1.2" gives 7 and 1 and maps
        // to N_MR1, "12" maps to 31 and "12.1" to 32.
        int version_int = Integer.parseInt(matcher.group(1));
        int version_int_2 = 0;
        if (matcher.group(3) != null) {
            version_int_2 = Integer.parseInt(matcher.group(3));
        }

        switch(version_int) {
            case 4:
                switch (version_int_2) {
                    case 0:
                        return Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
                    case 1:
                        return Build.VERSION_CODES.JELLY_BEAN;
                    case 2:
                        return Build.VERSION_CODES.JELLY_BEAN_MR1;
                    case 3:
                        return Build.VERSION_CODES.JELLY_BEAN_MR2;
                    case 4:
                        return Build.VERSION_CODES.KITKAT;
                    default:
                        return Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
                }
            case 5:
                return version_int_2 >= 1 ? Build.VERSION_CODES.LOLLIPOP_MR1 : Build.VERSION_CODES.LOLLIPOP;
            case 6:
                return Build.VERSION_CODES.M;
            case 7:
                return version_int_2 >= 1 ? Build.VERSION_CODES.N_MR1 : Build.VERSION_CODES.N;
            case 8:
                return version_int_2 >= 1 ? Build.VERSION_CODES.O_MR1 : Build.VERSION_CODES.O;
            case 9:
                return Build.VERSION_CODES.P;
            // From major 10 onward the levels are written as plain API numbers rather than
            // VERSION_CODES constants.
            case 10:
                return 29;
            case 11:
                return 30;
            case 12:
                return version_int_2 >= 1 ? 32 : 31;
            case 13:
                return 33;
            case 14:
                return 34;
            case 15:
                return 35;
            case 16:
                return 36;
            default:
                return Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
        }
    }

    /**
     * Returns an empty string on success, so callers can test the result with isEmpty().
     */
    public static String checkEglError(EGLCoreContext eglCoreContext) {
        int eglError = eglCoreContext.eglGetError();
        if (eglError != EGL10.EGL_SUCCESS) {
            return getEglErrorString(eglError);
        }
        return "";
    }

    public static String checkGlError(String msg) {
        // glGetError reports one error flag per call, so only the first pending error is
        // described. The result reads like "msg: glError <name>(0x500)".
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            return String.format(Locale.CHINA,"%s: glError %s(0x%X)", msg, GLU.gluErrorString(error), error);
        }
        return "";
    }

    /**
     * Returns null, letting callers fall back to global values, when the two lists differ in
     * length or the name is empty. The scan runs from last to first, and the first pattern that
     * finds a match anywhere in the name wins; for example, "abc" selects "x.abc.decoder".
     */
    private static FeatureHolder getCodecFeatures(String codecName) {
        if (sCodecPatterns.size() != sCodecFeatures.size()) {
            return null;
        }
        if (codecName == null || codecName.length() == 0) {
            return null;
        }

        for (int i = sCodecPatterns.size() - 1; i >= 0; --i) {
            if (sCodecPatterns.get(i).matcher(codecName).find()) {
                return sCodecFeatures.get(i);
            }
        }

        return null;
    }

    /**
     * Falls back to sFeatures only when no codec entry matches. A matching entry that never set
     * max_pending_frames still returns the holder default of 4, even if the global list changed
     * it.
     */
    public static int getCodecMaxPendingFrames(String name) {
        FeatureHolder holder = getCodecFeatures(name);
        if (holder == null) {
            holder = sFeatures;
        }
        return holder.mMaxPendingFrames;
    }

    /**
     * Same lookup rule as getCodecMaxPendingFrames, applied to the minimum format size.
     */
    public static int getCodecMinFormatSize(String name) {
        FeatureHolder holder = getCodecFeatures(name);
        if (holder == null) {
            holder = sFeatures;
        }
        return holder.mMinFormatSize;
    }

    public static String getEglErrorString(int eglError) {
        String errorStr;

        switch (eglError) {
            case EGL10.EGL_SUCCESS:
                errorStr = "EGL_SUCCESS";
                break;
            case EGL10.EGL_NOT_INITIALIZED:
                errorStr = "EGL_NOT_INITIALIZED";
                break;
            case EGL10.EGL_BAD_ACCESS:
                errorStr = "EGL_BAD_ACCESS";
                break;
            case EGL10.EGL_BAD_ALLOC:
                errorStr = "EGL_BAD_ALLOC";
                break;
            case EGL10.EGL_BAD_ATTRIBUTE:
                errorStr = "EGL_BAD_ATTRIBUTE";
                break;
            case EGL10.EGL_BAD_CONTEXT:
                errorStr = "EGL_BAD_CONTEXT";
                break;
            case EGL10.EGL_BAD_CONFIG:
                errorStr = "EGL_BAD_CONFIG";
                break;
            case EGL10.EGL_BAD_CURRENT_SURFACE:
                errorStr = "EGL_BAD_CURRENT_SURFACE";
                break;
            case EGL10.EGL_BAD_DISPLAY:
                errorStr = "EGL_BAD_DISPLAY";
                break;
            case EGL10.EGL_BAD_SURFACE:
                errorStr = "EGL_BAD_SURFACE";
                break;
            case EGL10.EGL_BAD_MATCH:
                errorStr = "EGL_BAD_MATCH";
                break;
            case EGL10.EGL_BAD_PARAMETER:
                errorStr = "EGL_BAD_PARAMETER";
                break;
            case EGL10.EGL_BAD_NATIVE_PIXMAP:
                errorStr = "EGL_BAD_NATIVE_PIXMAP";
                break;
            case EGL10.EGL_BAD_NATIVE_WINDOW:
                errorStr = "EGL_BAD_NATIVE_WINDOW";
                break;
            case EGL11.EGL_CONTEXT_LOST:
                errorStr = "EGL_CONTEXT_LOST";
                break;
            default:
                // Codes not listed above are returned as their decimal value.
                errorStr = String.format(Locale.CHINA, "%d", eglError);
        }
        return errorStr;
    }

    public static int getGLMajorVersion() {
        // The upper 16 bits hold the major version, so 0x30002 gives 3.
        return (getGLVersion() >> 16) & 0xFFFF;
    }

    public static int getGLMinorVersion() {
        // The lower 16 bits hold the minor version, so 0x30002 gives 2.
        return getGLVersion() & 0xFFFF;
    }

    public static int getGLVersion() {
        synchronized (EGLUtil.class) {
            // The 2.0 default is stored before probing, so if probing fails the value stays
            // positive and is never probed again.
            if (sGLVersion <= 0) {
                sGLVersion = 0x20000; //default 2.0
                long startTime = System.currentTimeMillis();
                // Uses a temporary context that exists only to read GL_VERSION and is released
                // below.
                EGLCoreContext eglCoreContext = new EGLCore(2);
                if (eglCoreContext.createContext(null, false) && eglCoreContext.createSurface(null)) {
                    String versionString = GLES10.glGetString(GLES10.GL_VERSION);
                    Log.i(TAG, String.format("glVersion.versionString.%s", versionString));
                    Pattern pattern = Pattern.compile("OpenGL\\s?(ES)?\\s?([0-9]+)(\\.([0-9]+))?.*");
                    Matcher matcher = pattern.matcher(versionString);
                    // For "OpenGL ES 3.2 ...", group 2 is "3" and group 4 is "2", which gives
                    // 0x30002; if nothing matches, the 2.0 default is kept.
                    if (matcher.matches()) {
                        sGLVersion = Integer.parseInt(matcher.group(2)) << 16;
                        String subMinor = matcher.group(4);
                        if (subMinor != null) {
                            sGLVersion |= Integer.parseInt(subMinor);
                        }
                    }
                }

                // Released whether or not creation succeeded, so no probe context outlives the
                // call.
                eglCoreContext.release();

                Log.i(TAG, String.format(Locale.CHINA, "glVersion.version.%d.time.%dms", sGLVersion, System.currentTimeMillis() - startTime));
            }
            return sGLVersion;
        }
    }

    /**
     * if return null: create failed.
     */
    public static EGLCoreContext getOffscreenContext() {
        // The class lock ensures only one context is created and that the cached strings are
        // written together with it.
        synchronized (EGLUtil.class) {
            if (sOffscreenContext == null) {
                EGLCoreContext eglCoreContext = new EGLCore();
                if (!eglCoreContext.createContext(null, true)) {
                    return null;
                }
                if (!eglCoreContext.createSurface(null)) {
                    // The partly built context is released and sOffscreenContext stays null, so a
                    // later call tries again.
                    eglCoreContext.release();
                    return null;
                }
                sOffscreenContext = eglCoreContext;

                // These strings are read only once, right after the first successful creation, and
                // are then used by the gl_vendor and gl_renderer matchers and the extension
                // checks.
                sEGLExtensions = eglCoreContext.eglQueryString(EGL10.EGL_EXTENSIONS);
                sGLESVendor = GLES20.glGetString(GLES10.GL_VENDOR);
                sGLESRender = GLES20.glGetString(GLES10.GL_RENDERER);
                // The version string is only logged here; getGLVersion parses it separately.
                String ver = GLES20.glGetString(GLES10.GL_VERSION);
                sGLESExtensions = GLES20.glGetString(GLES10.GL_EXTENSIONS);

                Log.d(TAG, String.format("EGL_EXTENSIONS.%s", sEGLExtensions));
                Log.d(TAG, String.format("GL_VENDOR.%s.\nGL_RENDERER.%s.\nGL_VERSION.%s.\nGL_EXTENSIONS.%s",
                        sGLESVendor, sGLESRender, ver, sGLESExtensions));
            }
            return sOffscreenContext;
        }
    }

    /**
     * Creates the offscreen context on first use and returns false if that fails. contains is a
     * plain substring test, so a name that is a prefix of a longer extension name also matches.
     */
    public static boolean hasEGLExtension(String extension) {
        synchronized (EGLUtil.class) {
            if (sEGLExtensions == null) {
                getOffscreenContext();
            }
            if (sEGLExtensions == null) {
                return false;
            }
            return sEGLExtensions.contains(extension);
        }
    }

    public static boolean hasGLESExtension(String extension) {
        synchronized (EGLUtil.class) {
            if (sGLESExtensions == null) {
                getOffscreenContext();
            }
            if (sGLESExtensions == null) {
                return false;
            }
            return sGLESExtensions.contains(extension);
        }
    }

    /**
     * A global true cannot be turned off by a codec entry; otherwise the matching codec entry
     * decides, and the answer is false when no entry matches.
     */
    public static boolean isDecoderSurfaceTextureAvailable(String name) {
        if (sFeatures.mDecoderOutputSurfaceTexture) {
            return true;
        }
        FeatureHolder holder = getCodecFeatures(name);
        return holder != null && holder.mDecoderOutputSurfaceTexture;
    }

    public static boolean isEncoderSurfaceTextureAvailable(String name) {
        if (sFeatures.mEncoderIntputSurfaceTexture) {
            return true;
        }
        FeatureHolder holder = getCodecFeatures(name);
        return holder != null && holder.mEncoderIntputSurfaceTexture;
    }

    public static boolean isHardwareBufferExtensionAvailable() {
        // Requires the feature flag and EGL_KHR_image_base; from API 26 (O) the native client
        // buffer extension is also required.
        return sFeatures.mUseHardwareBuffer &&
                hasEGLExtension("EGL_KHR_image_base") &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || hasEGLExtension("EGL_ANDROID_get_native_client_buffer"));
    }

    public static boolean isPBOAvailable() {
        // Needs PBO not disabled by the list and GL 3 or newer; the first call may create a
        // temporary context through getGLVersion.
        return sFeatures.mUsePBO && getGLMajorVersion() >= 3;
    }

    private static boolean isPropertyMismatch(JSONObject details, String property, String actual) throws JSONException {
        // A null device value, for example vendor strings left unread because context creation
        // failed, always counts as a mismatch.
        if (actual == null) {
            return true;
        }
        // Absent properties do not rule the entry out. Matching uses find, so the pattern "abc"
        // matches "xabcx".
        return details.has(property) && !Pattern.compile(details.getString(property)).matcher(actual).find();
    }

    public static boolean isSystemDecoderAvailable(String name) {
        if (sFeatures.mUseSystemDecoder) {
            return true;
        }
        FeatureHolder holder = getCodecFeatures(name);
        return holder != null && holder.mUseSystemDecoder;
    }

    public static boolean isSystemEncoderAvailable(String name) {
        if (sFeatures.mUseSystemEncoder) {
            return true;
        }
        FeatureHolder holder = getCodecFeatures(name);
        return holder != null && holder.mUseSystemEncoder;
    }

    public static boolean isVAOAvailable() {
        // Vertex array objects are core in GL 3, and on older versions they are available through
        // the OES extension.
        return getGLMajorVersion() >= 3 || hasGLESExtension("GL_OES_vertex_array_object");
    }

    // PRIVATE

    private static boolean isVersionMismatch(String op, String value) {
        boolean mismatch = false;
        int android_api_level = androidVersionToApiLevel(value);
        if (op == null || value == null) {
            return mismatch;
        }

        // The entry applies when SDK_INT satisfies "op value". For example, ">" with "9" gives
        // level 28, so a device at 28 is a mismatch; an unknown op never causes a mismatch.
        switch (op) {
            case ">":
                mismatch = Build.VERSION.SDK_INT <= android_api_level;
                break;
            case ">=":
                mismatch = Build.VERSION.SDK_INT < android_api_level;
                break;
            case "<":
                mismatch = Build.VERSION.SDK_INT >= android_api_level;
                break;
            case "<=":
                mismatch = Build.VERSION.SDK_INT > android_api_level;
                break;
            case "==":
                mismatch = Build.VERSION.SDK_INT != android_api_level;
                break;
            case "!=":
                mismatch = Build.VERSION.SDK_INT == android_api_level;
                break;
            default:
                break;
        }

        return mismatch;
    }

    public static void loadGPUFeatureListFromAsset(Context context) {
        InputStream inputStream = null;
        try {
            // A missing asset throws IOException, which is logged, and no features are loaded.
            inputStream = context.getAssets().open("hardware_bug_workaround.json");
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            // The buffer is sized by available(); if one read returns fewer bytes, loading stops
            // without a log.
            if (inputStream.read(buffer) != length) {
                return;
            }
            // Decoded with the platform default charset.
            String json = new String(buffer);
            try {
                JSONObject jsonObject = new JSONObject(json);
                loadGPUFeatureListImpl(jsonObject);
            } catch (JSONException e) {
                Log.e(TAG, "parse.json.failed." + e.toString());
            }
        } catch (IOException e) {
            Log.i(TAG, "load.json.failed." + e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.i(TAG, e.toString());
                }
            }
        }
    }

    protected static void loadGPUFeatureListImpl(JSONObject jsonObject) {
        // Called first so that the vendor and renderer strings exist before the gl_vendor and
        // gl_renderer matchers run; if creation fails they stay null and any entry naming them is
        // skipped.
        getOffscreenContext();
        long startTime = System.currentTimeMillis();
        try {
            // A JSONException or PatternSyntaxException stops the whole loop, but entries applied
            // before it remain in effect.
            JSONArray array = jsonObject.getJSONArray("entries");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject details = array.getJSONObject(i);
                boolean isMismatch = false;
                for (Iterator<String> iterator = details.keys(); iterator.hasNext();) {
                    String property = iterator.next();
                    // "codec_name" is excluded here so that its recording side effect runs only
                    // after every other key has passed. An entry with no known matcher keys
                    // applies to every device.
                    if (!"codec_name".equals(property) && sMatchers.containsKey(property) && sMatchers.get(property).isMismatch(details)) {
                        isMismatch = true;
                        break;
                    }
                }
                if (!isMismatch && details.has("codec_name")) {
                    isMismatch = sMatchers.get("codec_name").isMismatch(details);
                }
                // Only entries without "codec_name" reach this point with no mismatch, because the
                // codec matcher always reports one.
                if (!isMismatch) {
                    sFeatures.fromJSONObject(details);
                }
            }
        } catch (JSONException | PatternSyntaxException e) {
            Log.e(TAG, e.toString());
        }
        Log.i(TAG, String.format(Locale.CHINA, "loadGPUFeatureListImpl.json.parser.%dms", System.currentTimeMillis() - startTime));
    }

    public static int maxDecoderSurfaceInstance() {
        // Reads only the global holder; codec entries never affect this value.
        return sFeatures.mMaxDecoderSurfaceCount;
    }

    public static int maxEncoderSurfaceInstance() {
        // Like maxDecoderSurfaceInstance, this reads only the global holder.
        return sFeatures.mMaxEncoderSurfaceCount;
    }
}
