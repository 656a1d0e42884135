/*
 * One editable question row of a form. The fields hold the question and its answer.
 * onCreateViewHolder builds a vertical row with a label above a box that holds an EditText, and
 * onBindData finds those views again by child position. Only the answer can change after
 * construction, through setAnswer.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The user's text answer to a question of a collection, with the question's number, text, id and type. */
public class TextAnswerItem extends FormListItem {

    private final int seq;
    private final String question;
    private String answer;
    private final long questionId;
    private final int questionType;

    public TextAnswerItem(int seq, String question, String answer, long questionId, int questionType) {
        super(1);
        this.seq = seq;
        this.question = question;
        this.answer = answer;
        this.questionId = questionId;
        this.questionType = questionType;
    }

    public int getSeq() {
        return seq;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /** The question's id. */
    public long getId() {
        return questionId;
    }

    public int getType() {
        return questionType;
    }

    /** The question, and under it the answer to edit in a box (2131296625) that takes clicks. */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // Child 0 is the label. onBindData reads it with getChildAt(0), so this order must stay.
        row.addView(new TextView(parent.getContext()));
        LinearLayout box = new LinearLayout(parent.getContext());
        // This id is the one addClickableView registers below, so the two must match.
        box.setId(2131296625);
        EditText field = new EditText(parent.getContext());
        box.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(box);
        ItemViewHolder2 holder = newHolder(parent, row, viewType);
        holder.addClickableView(2131296625);
        // Done once per holder when the view is made, not on each bind.
        reportEdits(field, holder);
        return holder;
    }

    /** The answer can be edited while the form is editable. */
    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(seq + ". " + StringUtil.nullToEmpty(question));
        // The EditText is the only child of the box, which is the row's second child.
        EditText field = (EditText) ((LinearLayout) row.getChildAt(1)).getChildAt(0);
        showText(field, answer, holder);
        // With no form, the field stays enabled.
        field.setEnabled(formOf(holder) == null || formOf(holder).isEditable());
    }
}
