package unnamed;

/** Hears which sender address was picked. */
public interface AliasSelectListener {
    void onAliasSelected(MailRecipient selected);
}
