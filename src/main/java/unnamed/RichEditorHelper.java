package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.qmui.richeditor.QMUIRichEditor;
import com.tencent.wework.common.views.TouchInterruptLayout;

/**
 * Ties a screen's rich text editor to the layout around it: a tap beside the text puts the caret
 * back where it was and brings up the keyboard. Also holds the copy-paste hook the editors share.
 */
public class RichEditorHelper {

    /** The hook the rich editors share (the same one IWorkLog hands out). */
    public static final QMUIRichEditor.WebSelectionCopyPasteHook sharedInstance = WebSelectionHookHolder.sharedHook;

    public RichEditorHelper(Activity activity) {
    }

    public void bind(View root, TouchInterruptLayout touchLayout, final QMUIRichEditor editor) {
        if (touchLayout == null || editor == null) {
            return;
        }
        touchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.forceFocusEditorAtBackupSelection();
                ResourceUtil.showKeyboard(editor);
            }
        });
    }
}
