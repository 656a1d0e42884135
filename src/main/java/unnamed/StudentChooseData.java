package unnamed;

import com.tencent.wework.choosecontact.api.CommonChooseParams;

import java.util.List;

/**
 * What the student picker of the home-school contacts is opened with: the picker's common
 * settings and the kind of choice (mode).
 */
public class StudentChooseData {
    public CommonChooseParams params;
    public int mode;
    /** The items picked when the picker opens; null for none. */
    public List<StudentChooseItemData> selectedItems;
    /** Students (rather than parties) are what is picked. */
    public boolean studentMode;
}
