/*
 * Integer-coded enums for voice file types and recording modes, each mapping a code back to its
 * constant through a linear valueOf(int) lookup.
 */
package com.tencent.wework.audio;

public class AudioConfig {
    public enum VoiceCommonDef {
        TYPE_FILE_AMR(0),
        TYPE_FILE_SPX(1),
        TYPE_FILE_SILK(2),
        TYPE_FILE_UNKNOW(-1);

        private final int index;

        VoiceCommonDef(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Overloads the built-in valueOf(String); an unmatched code yields null rather than
         * TYPE_FILE_UNKNOW, e.g. 2 gives TYPE_FILE_SILK but 5 gives null.
         */
        public static VoiceCommonDef valueOf(int typeIndex) {
            for (VoiceCommonDef type : values()) {
                if (typeIndex == type.getIndex()) return type;
            }
            return null;
        }
    }

    public enum RECMODE {
        PCM(0),
        AMR(1),
        SPEEX(2);

        private final int index;

        RECMODE(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Same lookup for modes: 1 gives AMR, and any code outside 0 to 2 gives null.
         */
        public static RECMODE valueOf(int typeIndex) {
            for (RECMODE type : values()) {
                if (typeIndex == type.getIndex()) return type;
            }
            return null;
        }
    }
}
