package unnamed;

import com.tencent.wework.foundation.model.User;

/** A user a friend search found, with the searched key and the text after the row. */
public class FriendSearchItem extends ListItem<User> {

    private String searchKey;
    private String separatorText;

    public FriendSearchItem(User user) {
        super(user);
    }

    public User getUser() {
        return data;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSeparatorText() {
        return separatorText;
    }

    public void setSeparatorText(String separatorText) {
        this.separatorText = separatorText;
    }
}
