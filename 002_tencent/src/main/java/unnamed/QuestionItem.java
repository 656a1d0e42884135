package unnamed;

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
}
