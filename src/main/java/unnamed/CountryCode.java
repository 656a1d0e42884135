package unnamed;

import android.content.Intent;

import com.tencent.wework.common.controller.InternationalCodeEngine;

import java.util.Locale;

/**
 * A country's calling code and the lengths its phone numbers may have, read from items of
 * R.array.country_code_and_lengths of the form REGION:CODE:LEN[,LEN], e.g. CN:86:11.
 */
public class CountryCode {

    /** The extra under which the code picker hands back the chosen code. */
    private static final String EXTRA_CODE = "extra_key_country_code";

    private final String region;
    private final String code;
    private final int[] lengths;

    public CountryCode(String region, String code, int[] lengths) {
        this.region = region == null ? "" : region;
        this.code = code == null ? "" : code;
        this.lengths = lengths == null ? new int[0] : lengths;
    }

    /** Parses REGION:CODE:LEN[,LEN]; missing parts stay empty and bad lengths are left out. */
    public static CountryCode fromString(String item) {
        String[] parts = (item == null ? "" : item.trim()).split(":", -1);
        String region = parts.length > 0 ? parts[0].trim() : "";
        String code = parts.length > 1 ? parts[1].trim() : "";
        int[] lengths = new int[0];
        if (parts.length > 2 && !parts[2].trim().isEmpty()) {
            String[] lens = parts[2].split(",");
            int[] parsed = new int[lens.length];
            int n = 0;
            for (String len : lens) {
                try {
                    parsed[n] = Integer.parseInt(len.trim());
                    n++;
                } catch (NumberFormatException e) {
                    Logger.w("CountryCode", "bad length", item);
                }
            }
            lengths = new int[n];
            System.arraycopy(parsed, 0, lengths, 0, n);
        }
        return new CountryCode(region, code, lengths);
    }

    /** The known country with this calling code, or one that has only the code. */
    public static CountryCode fromCode(String code) {
        InternationalCodeEngine engine = InternationalCodeEngine.INSTANCE;
        CountryCode known = engine.getList() == null ? null : engine.get(code);
        return known != null ? known : new CountryCode("", code, null);
    }

    public static String getDefaultInternationalCode() {
        return InternationalCodeEngine.DEFAULT_INTERNATIONAL_CODE;
    }

    public static CountryCode getDefault() {
        return fromCode(getDefaultInternationalCode());
    }

    /** The code the picker handed back in data, else the default code. */
    public static String getInternationalCode(Intent data) {
        String code = data == null ? null : data.getStringExtra(EXTRA_CODE);
        return InternationalCodeEngine.getValidInternationalCode(code);
    }

    public static CountryCode fromIntent(Intent data) {
        return fromCode(getInternationalCode(data));
    }

    /** Puts this code into data for the screen that opened the picker. */
    public void putResult(Intent data) {
        data.putExtra(EXTRA_CODE, code);
    }

    public String getRegion() {
        return region;
    }

    public String getCode() {
        return code;
    }

    public int[] getLengths() {
        return lengths;
    }

    /** The country's name in the current language, else its region or code. */
    public String getName() {
        if (!region.isEmpty()) {
            String name = new Locale("", region).getDisplayCountry(Locale.getDefault());
            return name == null || name.isEmpty() ? region : name;
        }
        return code;
    }

    /** Whether the name, the region or the code matches the pattern. */
    public boolean matches(String regex) {
        return getName().matches(regex) || region.matches(regex) || code.matches(regex);
    }

    @Override
    public String toString() {
        return region + ":" + code;
    }
}
