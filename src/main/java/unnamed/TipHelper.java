package unnamed;

import com.tencent.wework.common.views.SpecialCustomerServiceScrollView;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import org.jdeferred.DoneCallback;

/**
 * The customer service tip row at the top of a scroll view: asks the native core whether the
 * entry of a scene is to be shown, and shows or hides the row accordingly.
 */
public class TipHelper {

    private static final String TAG = "TipHelper";

    private final SpecialCustomerServiceScrollView scrollView;

    public TipHelper(SpecialCustomerServiceScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /** Shows the row with the text, or hides it (show false or empty text); it sits at the top. */
    public void showTip(boolean show, int gravity, String text) {
        scrollView.setForceEntryStyle(show, text);
    }

    /** Sets the visibility of the tip row. */
    public void setVisibility(int visibility, boolean force) {
        if (scrollView.getCustomerServiceEntryView() != null) {
            scrollView.getCustomerServiceEntryView().setVisibility(visibility);
        }
    }

    /** Shows the entry of scene if configured; firstExposure marks the first showing to the log. */
    public void showTip(final int scene, final boolean firstExposure) {
        CustomerServiceToolService.getService().NeedShowVipWelcomeEntryConfig(scene)
                .done(new DoneCallback<WwCustomer.CorpServiceEntryInfo>() {
                    @Override
                    public void onDone(WwCustomer.CorpServiceEntryInfo info) {
                        scrollView.setEntryStyle(info, scene);
                        if (firstExposure && info != null && info.show) {
                            Logger.i(TAG, "tip exposure", scene);
                        }
                    }
                });
    }
}
