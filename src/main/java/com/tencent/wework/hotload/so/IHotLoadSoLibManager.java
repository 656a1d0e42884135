package com.tencent.wework.hotload.so;

/**
 * How the program loads its native libraries. The mode is chosen in the debug settings and kept
 * by {@link HotLoadSoLibManagerHolder}.
 */
public interface IHotLoadSoLibManager {

    /** The loading modes, in the order the settings store them (by ordinal). */
    enum Type {
        SystemDefault,
        CopyOnLoad,
        PullOnLoad,
        SdcardLoad,
        SdcardDebugger,
        VoIPDebugger
    }

    Type getType();

    /** Holds the one manager of the process and the mode it uses. */
    final class HotLoadSoLibManagerHolder {

        private static final Manager sInstance = new Manager();

        private HotLoadSoLibManagerHolder() {
        }

        public static IHotLoadSoLibManager getInstance() {
            return sInstance;
        }

        /** Switches the mode; returns false (and keeps the old one) for a null type. */
        public static boolean setType(Type type) {
            if (type == null) {
                return false;
            }
            sInstance.type = type;
            return true;
        }

        private static final class Manager implements IHotLoadSoLibManager {
            private volatile Type type = Type.SystemDefault;

            @Override
            public Type getType() {
                return type;
            }
        }
    }
}
