package unnamed;

import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the corp moments detail list: the member it is about (mainUser), the users shown with it
 * and how many users it counts in all.
 */
public class CustomerInfo {

    public User mainUser;
    public List<User> users = new ArrayList<User>();
    public int totalCount;
}
