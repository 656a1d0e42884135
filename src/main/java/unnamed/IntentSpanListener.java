package unnamed;

/** An IntentSpanClickListener under the name most callers use. */
public interface IntentSpanListener extends IntentSpanClickListener {
}
