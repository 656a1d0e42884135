package unnamed;

/** Intent extra keys of the scanner screens. */
public final class WxCodeIntentKeys {

    /** The screen's parcelable params. */
    public static final String EXTRA_KEY_INTENT_DATA_PARAMS = "extra_key_intent_data_params";

    private WxCodeIntentKeys() {
    }
}
