package unnamed;

import com.tencent.qmui.richeditor.QMUIRichEditor;

/**
 * Holds the copy-paste hook that the rich editors of the work log and to-do screens share. A
 * screen opens a paste scope when it comes to the front (onPrePaste) and closes it when it leaves
 * (onPostPaste); the hook counts the open scopes.
 */
public class WebSelectionHookHolder {

    public static QMUIRichEditor.WebSelectionCopyPasteHook sharedHook = new CountingHook();

    public static class CountingHook implements QMUIRichEditor.WebSelectionCopyPasteHook {
        private int openScopes;

        @Override
        public synchronized void onPrePaste() {
            openScopes++;
        }

        @Override
        public synchronized void onPostPaste() {
            if (openScopes > 0) {
                openScopes--;
            }
        }

        /** True while a screen that pastes into a web selection is in front. */
        public synchronized boolean isPasting() {
            return openScopes > 0;
        }
    }
}
