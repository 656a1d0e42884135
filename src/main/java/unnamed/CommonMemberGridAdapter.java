package unnamed;

import android.view.View;

import java.util.List;

/**
 * The adapter of a grid of members (people and departments) with add and remove cells; the
 * screen sets the items and hears the clicks.
 */
public interface CommonMemberGridAdapter {

    /** One cell: a member (type 0) with its id, avatar and name, or an add (1) or remove (2) cell. */
    class CommonMemberGridItem {
        public long id;
        public String avatarUrl;
        public String name;
        public int mType;
        public int defaultIconResId;

        public CommonMemberGridItem(long id, String avatarUrl, String name) {
            this.id = id;
            this.avatarUrl = avatarUrl;
            this.name = name;
        }

        public CommonMemberGridItem(Long id, String avatarUrl, int type) {
            this.id = id == null ? 0 : id;
            this.avatarUrl = avatarUrl;
            this.mType = type;
        }
    }

    interface CommonMemberGridListener {
        void onItemClick(View view, int position, long id);

        void onMemberClick(View view, long id);

        void onAddMemberClick(View view, int position, long id);

        void onDelMemberClick(View view, int position, long id);
    }

    void setListener(CommonMemberGridListener listener);

    void setData(List<CommonMemberGridItem> items);
}
