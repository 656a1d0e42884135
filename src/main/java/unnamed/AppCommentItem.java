package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.appstore.model.AppComment;

/**
 * A row of an app's comment list (type 5): the comment's title, score, writer and text. While
 * its action shows, a tap on it may be taken (isActionable).
 */
public class AppCommentItem extends ListItem<AppComment> {

    public static final int TYPE = 5;

    private boolean showAction = true;

    public AppCommentItem(AppComment comment) {
        super(comment);
        this.type = TYPE;
    }

    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }

    public boolean isActionable() {
        return showAction;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        int padding = ResourceUtil.dip2px(16f);
        row.setPadding(padding, padding, padding, padding);
        return new ViewHolder(row);
    }

    @Override
    public void bind(ViewHolder holder) {
        AppComment comment = getData();
        if (comment == null) {
            ((TextView) holder.itemView).setText("");
            return;
        }
        ((TextView) holder.itemView).setText(comment.getTitle() + "  " + comment.getScore() + "\n"
                + comment.getUser() + "\n" + comment.getContent());
    }
}
