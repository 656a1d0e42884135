package unnamed;

import java.util.Locale;

/** One language the program can show: its kind, its locale (empty language: follow the system) and its name. */
public class LanguageItem {
    public int type;
    public Locale mLocale;
    public String name;
}
