package unnamed;

/**
 * What a SuperActivity asks of the part that set itself as its callback: the todo alarm check, a
 * red dot read, the window background colour and focus changes.
 */
public interface SuperActivityCallback {

    void doCheckToShowTodoAlarmDialog();

    void markRedRead(String tag);

    int getWindowBackgroundColor();

    void onWindowFocusChanged(boolean hasFocus);
}
