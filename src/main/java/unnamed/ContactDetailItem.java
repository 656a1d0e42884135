package unnamed;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

/**
 * One row of a contact's detail list (phone, mail, department, custom attribute, ...): what it
 * shows and what tapping it does. The contact and the customer detail screens read it under
 * their own field names.
 */
public class ContactDetailItem {

    // As the contact detail screen reads it.
    public int itemType;
    public int actionType;
    public String titleText;
    public String value;
    /** Shown when value is empty. */
    public String altValue;
    public String phoneNumber;
    public boolean clickable = true;
    public int fieldType;
    public Common.AttrInfo attrInfo;
    /** The custom attribute that links to a page or a mini program. */
    public Common.AttrInfo externalProfile;
    public WwNewHomeSchool.SchoolParty party;

    // As the customer detail screens read it.
    public int mActionType;
    public String mTitle;
    public String mValue;
    public String mPhone;
    public boolean mCallable = true;
    public Department mDepartment;
    public Common.AttrInfo mExternalInfo;
    public String targetId;
    public boolean showDialog = true;

    public ContactDetailItem() {
    }

    /** A row with its title and value, whether it can be tapped and whether tapping opens a dialog. */
    public ContactDetailItem(String titleText, String value, boolean clickable, boolean showDialog) {
        this.titleText = titleText;
        this.value = value;
        this.clickable = clickable;
        this.showDialog = showDialog;
    }
}
