package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;

/** Shows a cloud-disk entry's icon: a folder, or the icon of the file's type. */
public final class CloudDiskIconHelper {

    private CloudDiskIconHelper() {
    }

    public static int getIconRes(CloudDiskNode node) {
        if (node.isDirectory()) {
            return R.drawable.icon_empty_view_folder;
        }
        return FileTypeUtil.getFileTypeImageResource(node.getFileName());
    }

    /** The icon goes in iconView; badgeView (the small mark over it) is hidden. */
    public static void bindIcon(CloudDiskNode node, PhotoImageView iconView, ImageView badgeView) {
        if (iconView != null && node != null) {
            iconView.setImageResource(getIconRes(node));
        }
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
    }
}
