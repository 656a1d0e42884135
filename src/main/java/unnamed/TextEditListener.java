package unnamed;

import com.tencent.wework.common.controller.SuperFragment;

/**
 * Takes the text of a single-field edit page: checks it, and hears the confirm or the cancel.
 */
public interface TextEditListener {

    /** Whether newText may be kept; when not, getInvalidTip is shown and the page stays. */
    boolean isValid(String newText);

    String getInvalidTip();

    void onConfirm(SuperFragment fragment, String originalText, String newText);

    void onCancel(SuperFragment fragment);
}
