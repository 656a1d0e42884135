package unnamed;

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
}
