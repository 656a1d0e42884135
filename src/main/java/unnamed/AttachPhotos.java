package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.wework.common.model.ImageEncryptPack;
import com.tencent.wework.common.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures and files attached to a work log being written: the strip that shows them and its
 * items (pictures from the phone by path, chat or disk files by their message).
 */
public final class AttachPhotos {

    private AttachPhotos() {
    }

    /** The strip of attachments: a square thumbnail per item, in a row. */
    public static class PhotoAdapter extends FeedItemAdapter {

        /** Hears taps on the "add" cell. */
        public interface AddItemListener extends FeedItemAdapter.AdapterCallback {
        }

        /** Hears taps on an item, by its kind. */
        public interface PhotoClickListener {
            void onPathItemClick(PhotoItem item, int index);

            void onMessageItemClick(MessagePhotoItem item, int index);
        }

        /** A picture or file from the phone. */
        public static class PhotoItem extends LocalFeedItem {
            public PhotoItem(String path, String name, long size) {
                super(path, name, size);
            }
        }

        /** A chat or disk file (or picture). */
        public static class MessagePhotoItem extends MessageFeedItem {
            public MessagePhotoItem(MessageItem messageItem) {
                super(messageItem);
            }

            /** A picture that the picture pager can show. */
            public boolean isPreviewable() {
                return messageItem != null && messageItem.isImageMessage();
            }
        }

        /**
         * Whether chat or disk pictures open in the picture pager. Off: they open in the file
         * preview, and the pager shows only the pictures from the phone.
         */
        public static final boolean canPreviewEncrypted = false;

        /** editable: the strip ends in an "add" cell while it is not full. */
        public PhotoAdapter(boolean editable) {
            super(editable);
        }

        /** The items shown (the list itself). */
        public List<FeedAttachment> getItems() {
            return getData();
        }

        public int getAttachCount() {
            return getDataCount();
        }

        public void setPhotoClickListener(final PhotoClickListener listener) {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(FeedItemAdapter adapter, int position) {
                    FeedAttachment item = getData().get(position);
                    if (listener == null) {
                        return;
                    }
                    if (item instanceof MessagePhotoItem) {
                        listener.onMessageItemClick((MessagePhotoItem) item, position);
                    } else if (item instanceof PhotoItem) {
                        listener.onPathItemClick((PhotoItem) item, position);
                    }
                }
            });
        }

        public void removeItem(Object item) {
            if (getData().remove(item)) {
                notifyDataSetChanged();
            }
        }

        /** Adds a PhotoItem per path. */
        public void addPaths(List<String> paths) {
            if (paths == null) {
                return;
            }
            for (String path : paths) {
                getData().add(new PhotoItem(path, FileUtil.getFileName(path), FileUtil.getFileSize(path)));
            }
            notifyDataSetChanged();
        }

        /** The paths of the pictures from the phone, in list order. */
        public String[] getPathArray() {
            List<String> paths = new ArrayList<>();
            for (FeedAttachment item : getData()) {
                if (item instanceof PhotoItem) {
                    paths.add(((PhotoItem) item).path);
                }
            }
            return paths.toArray(new String[0]);
        }

        /** One pack per path of getPathArray; pictures from the phone are not encrypted. */
        public ImageEncryptPack[] getPacks() {
            ImageEncryptPack[] packs = new ImageEncryptPack[getPathArray().length];
            for (int i = 0; i < packs.length; i++) {
                packs[i] = new ImageEncryptPack();
            }
            return packs;
        }

        /** The index in getPathArray of the item at index in the list. */
        public int getImageIndex(int index) {
            int imageIndex = 0;
            for (int i = 0; i < index && i < getData().size(); i++) {
                if (getData().get(i) instanceof PhotoItem) {
                    imageIndex++;
                }
            }
            return imageIndex;
        }

        /** Square cells as high as the strip. */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            int side = parent.getHeight() > 0 ? parent.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(side, side));
            return holder;
        }
    }
}
