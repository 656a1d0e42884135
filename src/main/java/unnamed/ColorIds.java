package unnamed;

/** Ids of the entries of the screens' option menus; each menu tells its entries apart by them. */
public final class ColorIds {

    public static final int COPY = 1;
    public static final int ITEM_SAVE = 2;
    public static final int ITEM_DISCARD = 3;
    public static final int MOBILE_ITEM_ID = 4;
    public static final int LANDLINE_ITEM_ID = 5;
    public static final int VOICE_ITEM_ID = 6;

    private ColorIds() {
    }
}
