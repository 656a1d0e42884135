/*
 * Fetches the members of a school node from NewHomeSchoolService and turns them into student list
 * items. The one Repository is created with Companion and returned by its get. requestData passes
 * a core error code and message straight to errorCallback; otherwise it passes the built list to
 * callback.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IGetSchoolNodeListCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.homeschool.controller.HomeSchoolStudentParentsListFragment.StudentListItem;
import com.tencent.wework.homeschool.controller.HomeSchoolStudentParentsListFragment.StudentReq;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The shared repository of the student-parents list: a page is the members (students and their
 * parents) of the requested school node, in the order the core gives them.
 */
public final class ParentsListRepositoryHolder {
    public static final Companion Companion = new Companion();

    private ParentsListRepositoryHolder() {
    }

    public static final class Companion {
        private final ListRepository<StudentReq, ArrayList<StudentListItem>> repository = new Repository();

        private Companion() {
        }

        public ListRepository<StudentReq, ArrayList<StudentListItem>> get() {
            return repository;
        }
    }

    private static final class Repository implements ListRepository<StudentReq, ArrayList<StudentListItem>> {
        @Override
        public void requestData(StudentReq req, final Function1<? super ArrayList<StudentListItem>, Unit> callback,
                final Function2<? super Integer, Object, Unit> errorCallback) {
            // The request's school node selects whose members are fetched.
            NewHomeSchoolService.getService().GetPartyUsers(req.getSchoolNode(), new IGetSchoolNodeListCallback() {
                @Override
                public void onResult(int errCode, String errMsg, SchoolNode[] nodes) {
                    if (errCode != 0) {
                        errorCallback.invoke(errCode, errMsg);
                        return;
                    }
                    ArrayList<StudentListItem> items = new ArrayList<>();
                    // A null node array yields an empty list, and callback is still called.
                    if (nodes != null) {
                        for (SchoolNode node : nodes) {
                            // Nodes without user info are skipped: of three nodes where one has
                            // none, two items are produced, in the core's order.
                            if (node.getUserInfo() != null) {
                                items.add(new StudentListItem(node.getParty(), node.getUserInfo(), ""));
                            }
                        }
                    }
                    callback.invoke(items);
                }
            });
        }
    }
}
