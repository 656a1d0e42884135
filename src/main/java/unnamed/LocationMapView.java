package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.enterprise.attendance.view.MessageListLocationContentItemView;

/** The map preview of a location message row, as the message layouts name it. */
public class LocationMapView extends MessageListLocationContentItemView {

    public LocationMapView(Context context) {
        super(context);
    }

    public LocationMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
