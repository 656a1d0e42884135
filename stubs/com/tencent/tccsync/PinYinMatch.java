// Stand-in for com.tencent.tccsync.PinYinMatch (the maker's contact-sync library):
// writes Chinese text in pinyin, through the pinyin4j library. Characters that have no pinyin
// stay as they are.
package com.tencent.tccsync;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.concurrent.atomic.AtomicReference;

public class PinYinMatch {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /** The text in pinyin (lower case, no tones); "" for null. */
    public static String getPinyin(CharSequence text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length() * 3);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                readings = null;
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The text in pinyin, also put into the reference. */
    public static String getPinyin(String text, AtomicReference<String> pinyin) {
        String result = getPinyin(text);
        if (pinyin != null) {
            pinyin.set(result);
        }
        return result;
    }
}
