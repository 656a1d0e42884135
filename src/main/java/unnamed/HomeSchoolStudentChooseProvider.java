/*
 * Adapts the school service's tree of parties and students to the common chooser. loadDataList
 * turns the opened row into a SchoolNode, or builds one for the root party id, and asks the
 * service for that node's children. It then wraps each child in a StudentChooseItemData held by a
 * ChooseItem. The chooser calls the adapter returned by asChooseCallback: its loadDataList comes
 * back here, isItemSelected checks both the chooser's live selection and the preselected items in
 * chooseData, and its onSelectReulst unwraps the picked rows before calling the abstract
 * onSelectReulst that subclasses supply.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.callback.IGetSchoolNodeListCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the common chooser with the school tree: each page is the child parties and students of
 * the opened node (the school's root party at the top). Each row is a ChooseItem whose data is the
 * StudentChooseItemData of its node; the picked rows go to onSelectReulst as those data. The
 * chooser talks to it through asChooseCallback.
 */
public abstract class HomeSchoolStudentChooseProvider {

    protected final Activity activity;
    /**
     * Items already picked before the chooser opened; isItemSelected reads its selectedItems by
     * id, and a null chooseData or null list just means nothing is preselected.
     */
    protected final StudentChooseData chooseData;

    public HomeSchoolStudentChooseProvider(Activity activity, StudentChooseData chooseData) {
        this.activity = activity;
        this.chooseData = chooseData;
    }

    /** What a search of the chooser works with: its provider, the picked rows and where the found rows go. */
    public static class OnSearchKeyChangedCallback {
        private final HomeSchoolStudentChooseProvider provider;
        private final List<StudentChooseItemData> selectedList;
        private final ChooseHolder<StudentChooseItemData> chooseDataCallback;

        public OnSearchKeyChangedCallback(HomeSchoolStudentChooseProvider provider, List<StudentChooseItemData> selectedList,
                ChooseHolder<StudentChooseItemData> chooseDataCallback) {
            this.provider = provider;
            this.selectedList = selectedList;
            this.chooseDataCallback = chooseDataCallback;
        }

        public HomeSchoolStudentChooseProvider getProvider() {
            return provider;
        }

        public List<StudentChooseItemData> getSelectedList() {
            return selectedList;
        }

        public ChooseHolder<StudentChooseItemData> getChooseDataCallback() {
            return chooseDataCallback;
        }
    }

    public String logTag() {
        return "HomeSchoolStudentChooseProvider";
    }

    /**
     * Gets the picked rows already unwrapped to their StudentChooseItemData, never null; rows
     * whose data has another type were dropped on the way. The return value goes back to the
     * chooser unchanged.
     */
    public abstract boolean onSelectReulst(Activity activity, boolean cancelled, boolean confirmed, List<StudentChooseItemData> selectedList);

    /** Loads the children of parent (the root party when null) and hands them to holder. */
    public void loadDataList(final ChooseItem parent, final ChooseHolder<ChooseItem> holder) {
        SchoolNode node;
        // Any parent whose data is not a StudentChooseItemData, null included, is treated as the
        // top of the tree.
        if (parent != null && parent.getData() instanceof StudentChooseItemData) {
            node = ((StudentChooseItemData) parent.getData()).getSchoolNode();
        } else {
            // A new node that carries only the root party id, so the service lists the school's
            // top level.
            node = SchoolNode.NewSchoolNode();
            WwNewHomeSchool.SchoolParty root = new WwNewHomeSchool.SchoolParty();
            root.partyid = NewHomeSchoolService.getService().GetRootPartyId();
            node.setParty(root);
        }
        // The answer comes back on the callback, and holder is called once for each request, on
        // failure as well.
        NewHomeSchoolService.getService().GetChildPartysAndUsers(node, false, new IGetSchoolNodeListCallback() {
            @Override
            public void onResult(int errCode, String errMsg, SchoolNode[] nodes) {
                List<ChooseItem> items = new ArrayList<>();
                // On a non-zero errCode or a null array the list stays empty, but the error code
                // and the same parent still reach the holder.
                if (errCode == 0 && nodes != null) {
                    for (SchoolNode child : nodes) {
                        items.add(toChooseItem(new StudentChooseItemData(child)));
                    }
                }
                holder.onResult(errCode, parent, items, null, false, true, null);
            }
        });
    }

    /**
     * The id comes from the data; the title is set only when the node has a party with a name, so
     * other nodes get no title here.
     */
    private static ChooseItem toChooseItem(StudentChooseItemData data) {
        ChooseItem item = new ChooseItem();
        item.setId(data.getId());
        item.setData(data);
        WwNewHomeSchool.SchoolParty party = data.getSchoolNode() == null ? null : data.getSchoolNode().getParty();
        if (party != null && party.partyName != null) {
            item.setTitle(StringUtil.utf8String(party.partyName));
        }
        return item;
    }

    /** This provider in the form the common chooser takes. */
    public ChooseCallback<ChooseItem> asChooseCallback() {
        return new ChooseCallback<ChooseItem>() {
            @Override
            public boolean onPreItemSelected(Activity act, ChooseItem item, boolean selected, List<ChooseItem> selectedItems) {
                // Always false, the same answer for every row.
                return false;
            }

            @Override
            public boolean onSelectReulst(Activity act, boolean canceled, boolean confirmed, List<ChooseItem> selectedItems) {
                // A null selection becomes an empty list, so the subclass never sees null.
                List<StudentChooseItemData> picked = new ArrayList<>();
                if (selectedItems != null) {
                    for (ChooseItem item : selectedItems) {
                        if (item.getData() instanceof StudentChooseItemData) {
                            picked.add((StudentChooseItemData) item.getData());
                        }
                    }
                }
                return HomeSchoolStudentChooseProvider.this.onSelectReulst(act, canceled, confirmed, picked);
            }

            @Override
            public boolean isItemSelected(ChooseItem item, List<ChooseItem> selectedList) {
                // The chooser's own live selection is checked first, by ChooseItem equality.
                if (selectedList != null && selectedList.contains(item)) {
                    return true;
                }
                if (chooseData != null && chooseData.selectedItems != null && item != null) {
                    // Next come the preselected items, matched by id alone, so a row counts as
                    // picked even when it is a different ChooseItem object.
                    for (StudentChooseItemData picked : chooseData.selectedItems) {
                        if (picked.getId() == item.getId()) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void loadDataList(ChooseItem parentItem, List<ChooseItem> dataList, List<ChooseItem> selectedList, int startIndex,
                    ChooseHolder<ChooseItem> holder) {
                // dataList, selectedList and startIndex are ignored; each call loads the parent's
                // full child list again.
                HomeSchoolStudentChooseProvider.this.loadDataList(parentItem, holder);
            }
        };
    }
}
