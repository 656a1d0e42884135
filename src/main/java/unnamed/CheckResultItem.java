package unnamed;

/** The row of the vote form (item type 5) that lets voters see the results, or not. */
public class CheckResultItem extends ListItem<Object> {

    public boolean allowVoterCheckResult;

    public CheckResultItem(boolean allowVoterCheckResult) {
        super(5);
        this.allowVoterCheckResult = allowVoterCheckResult;
    }
}
