package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.collect.model.CollectionType;

/** A question of the collection form: its number, its text, its answer type, and whether it can be deleted. */
public class QuestionItem extends FormListItem {

    private int seq;
    private String content;
    private int questionType;
    private boolean deletable;

    public QuestionItem() {
        super(1);
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The answer type (a CollectionType code). */
    public int getType() {
        return questionType;
    }

    public void setType(int questionType) {
        this.questionType = questionType;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /** Its number, the question's text to edit, and the button of its answer type (type_btn). */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(new TextView(parent.getContext()));
        EditText field = new EditText(parent.getContext());
        row.addView(field, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView typeButton = new TextView(parent.getContext());
        typeButton.setId(R.id.type_btn);
        row.addView(typeButton);
        ItemViewHolder2 holder = newHolder(parent, row, viewType);
        holder.addClickableView(R.id.type_btn);
        reportEdits(field, holder);
        return holder;
    }

    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(seq + ".");
        showText((EditText) row.getChildAt(1), content, holder);
        ((TextView) row.getChildAt(2)).setText(CollectionType.getDesc(questionType));
    }
}
