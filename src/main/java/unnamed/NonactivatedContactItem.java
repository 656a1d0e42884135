package unnamed;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.List;

/**
 * One member row of the list of members who have not joined yet: the member, the department it
 * is listed under, and the header and footer text drawn around the department's group.
 */
public class NonactivatedContactItem {

    private User user;
    private WwUser.User userInfo;
    private WwDepartment.Department department;
    private String header = "";
    private String footer = "";

    public static List<NonactivatedContactItem> fromUsers(User[] users) {
        List<NonactivatedContactItem> items = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                if (user != null) {
                    NonactivatedContactItem item = new NonactivatedContactItem();
                    item.user = user;
                    item.userInfo = user.getInfo();
                    items.add(item);
                }
            }
        }
        return items;
    }

    public static List<User> getUsers(List<NonactivatedContactItem> items) {
        List<User> users = new ArrayList<>();
        if (items != null) {
            for (NonactivatedContactItem item : items) {
                User user = item == null ? null : item.getUser();
                if (user != null) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    public static List<User> toUsers(List<NonactivatedContactItem> items) {
        return getUsers(items);
    }

    public static List<User> extractIds(List<NonactivatedContactItem> items) { return toUsers(items); }

    public static List<User> toIdList(List<NonactivatedContactItem> items) { return toUsers(items); }

    public static List<User> toUserList(List<NonactivatedContactItem> items) {
        return getUsers(items);
    }

    public static List<User> toVidList(List<NonactivatedContactItem> items) {
        return getUsers(items);
    }

    /** The members of the rows, as the member search takes them. */
    public static User[] toUserIds(List<NonactivatedContactItem> items) {
        return getUsers(items).toArray(new User[0]);
    }

    public void setUserInfo(WwUser.User info) {
        this.userInfo = info;
        this.user = null;
    }

    /** The member as a foundation user, made from the row's info when it came without one. */
    public User getUser() {
        if (user == null && userInfo != null) {
            user = User.getTemp();
            user.setInfo(userInfo);
        }
        return user;
    }

    public long getId() {
        return userInfo == null ? 0L : userInfo.remoteId;
    }

    public void setDepartment(WwDepartment.Department department) {
        this.department = department;
    }

    public long getDepartmentId() {
        return department == null ? 0L : department.remoteId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header == null ? "" : header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer == null ? "" : footer;
    }

    /** Two rows stand for the same member when their member ids match. */
    @Override
    public boolean equals(Object other) {
        return other instanceof NonactivatedContactItem && ((NonactivatedContactItem) other).getId() == getId();
    }

    @Override
    public int hashCode() {
        return Long.valueOf(getId()).hashCode();
    }
}
