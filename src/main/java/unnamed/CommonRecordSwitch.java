package unnamed;

/**
 * The same helpers as FileTypeUtil (file type icons, locale, dialing, the record switches) under
 * the name some callers use.
 */
public class CommonRecordSwitch extends FileTypeUtil {
}
