package unnamed;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.List;

/**
 * A customer row: the customer (or member, department, group chat) it stands for, with its
 * title, a description, pictures, the header shown above it and, for customers, the relation
 * info with the following member.
 */
public class CustomerItem extends ListItemData {

    private IContactItem contactItem;
    private CharSequence description = "";
    private int descriptionColorRes;
    private List<String> photoUrls = new ArrayList<>();
    private int customerItemType;
    private String header;
    private WwCustomer.CustomerRelationInfo relationInfo;

    public CustomerItem() {
    }

    /** A row for a contact. */
    public CustomerItem(IContactItem contactItem) {
        this.contactItem = contactItem;
        if (contactItem != null && contactItem.getUser() != null) {
            User user = contactItem.getUser();
            setId(user.getRemoteId());
            setTitle(user.getDisplayName());
            setImage(user.getHeadUrl(), 0);
            photoUrls.add(user.getHeadUrl());
        }
    }

    /** A row of the given type (0 user, 1 department, 2 group chat) with its pictures. */
    public CustomerItem(long vid, String name, String description, List<String> photoUrls, int itemType) {
        setId(vid);
        setTitle(name);
        this.description = StringUtil.emptyIfNull(description);
        if (photoUrls != null) {
            this.photoUrls.addAll(photoUrls);
        }
        setImage(this.photoUrls.isEmpty() ? "" : this.photoUrls.get(0), 0);
        this.customerItemType = itemType;
    }

    /** A user row whose description is drawn in the given colour. */
    public CustomerItem(long vid, String name, String description, int descriptionColorRes, String headUrl) {
        setId(vid);
        setTitle(name);
        this.description = StringUtil.emptyIfNull(description);
        this.descriptionColorRes = descriptionColorRes;
        setImage(headUrl, 0);
        if (headUrl != null) {
            this.photoUrls.add(headUrl);
        }
    }

    public IContactItem getContactItem() {
        return contactItem;
    }

    public long getVid() {
        return getId();
    }

    public String getName() {
        return String.valueOf(getTitle());
    }

    public int getItemType() {
        return customerItemType;
    }

    public CharSequence getDescription() {
        return description;
    }

    public int getDescriptionColorRes() {
        return descriptionColorRes;
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public String getHeader() {
        return header;
    }

    /** The header text shown above this row (null for none). */
    public void setHeader(String header) {
        this.header = header;
    }

    public User getUser() {
        return contactItem == null ? null : contactItem.getUser();
    }

    public WwCustomer.CustomerRelationInfo getRelationInfo() {
        return relationInfo;
    }

    public void setRelationInfo(WwCustomer.CustomerRelationInfo relationInfo) {
        this.relationInfo = relationInfo;
    }

    public WwCustomer.CustomerRelationInfo getCustomerInfo() {
        return getRelationInfo();
    }

    /** The member who follows this customer. */
    public long getFollowerVid() {
        WwCustomer.CustomerRelationInfo info = getRelationInfo();
        return info == null ? 0L : info.followVid;
    }

    public long getFollowVid() {
        return getFollowerVid();
    }
}
