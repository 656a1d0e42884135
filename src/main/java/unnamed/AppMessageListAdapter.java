/*
 * Turns the messages held by EnterpriseAppMessageManager into ListView rows. updateData copies the
 * current list and asks the list to redraw. getItemViewType maps each message class to one of
 * seven view types. getView reuses a recycled row or creates the row view for that type, then
 * gives it the row's position and message.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.enterprise.view.EnterpriseAppManagerFileMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerImageMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerImageTextMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerMessageBaseItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerMultiImageTextMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerTextMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerVideoMessageItemView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerVoiceMessageItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the app manager's message list: the messages EnterpriseAppMessageManager has loaded for
 * the app listed, newest first, each in the row view of its kind.
 */
public class AppMessageListAdapter extends BaseAdapter {

    /**
     * The seven view types, 0 to 6; ListView requires every value from getItemViewType to be below
     * getViewTypeCount.
     */
    private static final int VIEW_TEXT = 0;
    private static final int VIEW_IMAGE = 1;
    private static final int VIEW_VOICE = 2;
    private static final int VIEW_VIDEO = 3;
    private static final int VIEW_FILE = 4;
    private static final int VIEW_MULTI_IMAGE_TEXT = 5;
    private static final int VIEW_IMAGE_TEXT = 6;

    private final Context context;
    private final List<MessageBase> items = new ArrayList<MessageBase>();

    public AppMessageListAdapter(Context context) {
        this.context = context;
    }

    /** Reads the loaded messages again and redraws the rows. */
    public void updateData() {
        items.clear();
        // The adapter holds a snapshot: messages the manager loads later appear only on the next
        // updateData.
        items.addAll(EnterpriseAppMessageManager.getInstance().getMessages());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MessageBase getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The message id serves as the row id.
        return getItem(position).getMsgId();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of VIEW_ constants (0..6); a larger type value would break
        // ListView's recycling.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        MessageBase item = getItem(position);
        // The checks run in this order, and any message that matches none of them falls through to
        // the image-text row.
        if (item instanceof TextMessage) {
            return VIEW_TEXT;
        } else if (item instanceof ImageMessage) {
            return VIEW_IMAGE;
        } else if (item instanceof VoiceMessage) {
            return VIEW_VOICE;
        } else if (item instanceof VideoMessage) {
            return VIEW_VIDEO;
        } else if (item instanceof FileMessage) {
            return VIEW_FILE;
        } else if (item instanceof MessageDetailContent) {
            return VIEW_MULTI_IMAGE_TEXT;
        }
        return VIEW_IMAGE_TEXT;
    }

    private EnterpriseAppManagerMessageBaseItemView createView(int viewType) {
        switch (viewType) {
            case VIEW_TEXT:
                return new EnterpriseAppManagerTextMessageItemView(context);
            case VIEW_IMAGE:
                return new EnterpriseAppManagerImageMessageItemView(context);
            case VIEW_VOICE:
                return new EnterpriseAppManagerVoiceMessageItemView(context);
            case VIEW_VIDEO:
                return new EnterpriseAppManagerVideoMessageItemView(context);
            case VIEW_FILE:
                return new EnterpriseAppManagerFileMessageItemView(context);
            case VIEW_MULTI_IMAGE_TEXT:
                return new EnterpriseAppManagerMultiImageTextMessageItemView(context);
            default:
                return new EnterpriseAppManagerImageTextMessageItemView(context);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only passes back a view of the same view type, so a recycled row already has
        // the right class for this message; a new one is built otherwise.
        EnterpriseAppManagerMessageBaseItemView view = convertView instanceof EnterpriseAppManagerMessageBaseItemView
                ? (EnterpriseAppManagerMessageBaseItemView) convertView : createView(getItemViewType(position));
        // The position is set before the data, so the row knows which index it is showing when it
        // binds.
        view.setPosition(position);
        view.setData(getItem(position));
        return view;
    }
}
