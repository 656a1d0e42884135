package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.login.api.IAccount;

/** The row of this side in a meeting's member list; marked (activated) when this side runs it. */
public class SelfCell extends Cell<Boolean> {

    public SelfCell(boolean amHost) {
        super(amHost);
    }

    @Override
    public CellViewHolder createViewHolder(ViewGroup parent) {
        return new CellViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(CellViewHolder viewHolder) {
        TextView view = (TextView) viewHolder.itemView;
        view.setText(IAccount.get().getLoginUserName());
        view.setActivated(Boolean.TRUE.equals(getData()));
    }
}
