package unnamed;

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
}
