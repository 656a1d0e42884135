package unnamed;

/**
 * The dialog that shows due reminders (see ISetting.showRemindListDialog).
 */
public interface RemindListDialog {
}
