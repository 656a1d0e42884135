package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The user's date or time answer to a question of a collection: the text shown and the original
 * answer (seconds since the epoch), with the question's number, text, id and type.
 */
public class DateTimeAnswerItem extends FormListItem {

    private final int seq;
    private final String question;
    private String answer;
    private String originalAnswer;
    private final long questionId;
    private final int questionType;

    public DateTimeAnswerItem(int seq, String question, String answer, String originalAnswer, long questionId,
            int questionType) {
        super(3);
        this.seq = seq;
        this.question = question;
        this.answer = answer;
        this.originalAnswer = originalAnswer;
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

    public String getOriginalAnswer() {
        return originalAnswer;
    }

    public void setOriginalAnswer(String originalAnswer) {
        this.originalAnswer = originalAnswer;
    }

    /** The question's id. */
    public long getId() {
        return questionId;
    }

    public int getType() {
        return questionType;
    }

    /** The question, and under it the answer (2131296624), which is picked with a tap. */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(new TextView(parent.getContext()));
        TextView answerView = new TextView(parent.getContext());
        answerView.setId(2131296624);
        row.addView(answerView);
        ItemViewHolder2 holder = newHolder(parent, row, viewType);
        holder.addClickableView(2131296624);
        return holder;
    }

    /** The answer is picked while the form is editable. */
    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(seq + ". " + StringUtil.nullToEmpty(question));
        row.getChildAt(1).setEnabled(formOf(holder) == null || formOf(holder).isEditable());
        ((TextView) row.getChildAt(1)).setText(answer);
    }
}
