package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.view.VoipTopBanner;
import com.tencent.wework.multitalk.viewmodel.VoipTopBannerViewModel$1;
import com.tencent.wework.voip.api.IVoip;

/**
 * The banner at the top of a screen that shows while a call runs; a tap goes back to the call.
 * It follows the call's events while its screen is in front (see VoipTopBannerViewModel$1).
 */
public class VoipTopBannerViewModel implements TpfEventListener {

    private static final String TAG = "VoipTopBannerViewModel";
    private static final String[] TOPICS = {"topic_meeting_event"};

    private final RelativeLayout container;
    private final VoipTopBanner banner;

    private VoipTopBannerViewModel(RelativeLayout container, long topMargin) {
        this.container = container;
        Context context = container.getContext();
        this.banner = new VoipTopBanner(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) topMargin;
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        banner.setVisibility(View.GONE);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToCall(v.getContext());
            }
        });
        container.addView(banner, lp);
    }

    /** Puts a banner at topMargin in container; it shows whenever a call runs. */
    public static VoipTopBannerViewModel attach(RelativeLayout container, long topMargin) {
        if (container == null) {
            return null;
        }
        VoipTopBannerViewModel model = new VoipTopBannerViewModel(container, topMargin);
        new VoipTopBannerViewModel$1(model).register(model.banner);
        model.updateView();
        return model;
    }

    /** Takes the banner away and stops following the call. */
    public static void detach(VoipTopBannerViewModel model) {
        if (model == null) {
            return;
        }
        ResourceUtil.getEventBus().unregister(model, TOPICS);
        model.container.removeView(model.banner);
    }

    /** The topics the banner follows. */
    public static String[] getTopics() {
        return TOPICS;
    }

    /** Shows the banner while a call runs, hides it otherwise. */
    public void updateView() {
        boolean inCall = IVoip.get().isWorking();
        banner.setVisibility(inCall ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        updateView();
    }

    private static void backToCall(Context context) {
        Intent intent = new Intent(context, VoipCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Logger.w(TAG, "backToCall", e);
        }
    }
}
