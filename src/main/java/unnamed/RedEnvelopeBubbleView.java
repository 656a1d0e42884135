package unnamed;

import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;

/** A red envelope shown as a bubble only. */
public interface RedEnvelopeBubbleView extends RedEnvelopeItemView {

    /** The sender's photo beside the bubble; found when acquireIfNotExist and not found yet. */
    PhotoImageView getPhotoView(boolean acquireIfNotExist);

    /** A bubble has no container around it. */
    @Override
    default View getContainerView(boolean acquireIfNotExist) {
        return null;
    }
}
