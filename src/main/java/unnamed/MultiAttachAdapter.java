/*
 * Holds the attachments of a message being edited and draws them in a grid, one cell per
 * attachment plus a trailing "+" cell when showsAddCell allows it. Callers fill it with bindData
 * or appendFilePaths, drop single items with removeItem, and read back copies or derived arrays.
 * getFilePaths, getImagePacks and getImageIndex all count only the image attachments, in list
 * order, so their indexes line up. A tap on a cell goes to itemClickListener by attachment kind,
 * and a tap on the "+" cell goes to addNewItemListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.model.ImageEncryptPack;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the attachments of a message being written (images, videos, files, links and forwarded
 * messages), with an "add" cell at the end while editable and below the maximum.
 */
public class MultiAttachAdapter extends RecyclerView.Adapter<MultiAttachAdapter.Holder> {
    public static final int SPAN_COUNT = 4;
    /**
     * View types: TYPE_ITEM for attachments, TYPE_ADD for the trailing "+" cell.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADD = 1;

    private final List<AttachItem> items = new ArrayList<>();
    private final boolean editable;
    private final int titleMaxLines;
    /**
     * No cap until setMaxCount is called.
     */
    private int maxCount = Integer.MAX_VALUE;
    private OnAddNewItemClickListener addNewItemListener;
    private ItemClickListener itemClickListener;

    public MultiAttachAdapter(boolean editable, int titleMaxLines) {
        this.editable = editable;
        this.titleMaxLines = titleMaxLines;
    }

    public void setAddNewItemListener(OnAddNewItemClickListener listener) {
        this.addNewItemListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Refreshes the list because the cap decides whether the "+" cell shows.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getDataCount() {
        return items.size();
    }

    /** A copy of the attachments; hand it back through bindData after changing it. */
    public List<AttachItem> getAttachList() {
        return new ArrayList<>(items);
    }

    /**
     * Replaces all attachments; null leaves the grid empty.
     */
    public void bindData(List<AttachItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeItem(AttachItem item) {
        // The shown item classes do not override equals, so only the same object is removed;
        // nothing is redrawn when it is absent.
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /** Adds an image attachment for each local path. */
    public void appendFilePaths(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            // Each path becomes an image with its file name and size from FileUtil; url, aesKey
            // and md5 are passed as empty strings.
            items.add(new ImageAttachItem(path, FileUtil.getFileName(path), "", "", "", FileUtil.getFileSize(path)));
        }
        notifyDataSetChanged();
    }

    /**
     * Filters the items down to image attachments, keeping their order.
     */
    private List<ImageAttachItem> images() {
        List<ImageAttachItem> images = new ArrayList<>();
        for (AttachItem item : items) {
            if (item instanceof ImageAttachItem) {
                images.add((ImageAttachItem) item);
            }
        }
        return images;
    }

    /** Local paths of the image attachments, in order. */
    public String[] getFilePaths() {
        List<ImageAttachItem> images = images();
        String[] paths = new String[images.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = images.get(i).filePath;
        }
        return paths;
    }

    /** Encryption data of the image attachments, in the order of getFilePaths. */
    public ImageEncryptPack[] getImagePacks() {
        List<ImageAttachItem> images = images();
        ImageEncryptPack[] packs = new ImageEncryptPack[images.size()];
        for (int i = 0; i < packs.length; i++) {
            ImageAttachItem image = images.get(i);
            // The pack's fields come from the image's url, aesKey and size; autoComplete runs only
            // after they are set.
            packs[i] = new ImageEncryptPack();
            packs[i].mKey = image.url;
            packs[i].mAeskey = image.aesKey;
            packs[i].mFileEncryptSize = image.size;
            packs[i].autoComplete();
        }
        return packs;
    }

    /** Index among the image attachments of the item at position, or -1 if it is no image. */
    public int getImageIndex(int position) {
        // Out-of-range positions, the "+" cell among them, and non-image items give -1.
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof ImageAttachItem)) {
            return -1;
        }
        // Counts the images before position: for items image, file, image, position 2 gives 1.
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (items.get(i) instanceof ImageAttachItem) {
                index++;
            }
        }
        return index;
    }

    private boolean showsAddCell() {
        // Needs an editable grid with at least one item and room left. With maxCount 9, eight
        // items show the "+" cell and nine do not; an empty list never shows it.
        return editable && !items.isEmpty() && items.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        return items.size() + (showsAddCell() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the attachments can only be the "+" cell, which getItemCount adds last.
        return position < items.size() ? TYPE_ITEM : TYPE_ADD;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; the "+" cell only binds different text.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_school_notice_attach_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The "+" cell shows "+" as its title, with no subtitle, image or play icon.
            holder.bind("+", "", null, false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addNewItemListener != null) {
                        addNewItemListener.onAddNewItemClick();
                    }
                }
            });
            return;
        }
        // Final so the click listener below keeps this item and position.
        final AttachItem item = items.get(position);
        if (item instanceof ImageAttachItem) {
            // The local file path is used as the image source.
            holder.bind(((ImageAttachItem) item).fileName, "", ((ImageAttachItem) item).filePath, false);
        } else if (item instanceof VideoAttachItem) {
            VideoAttachItem video = (VideoAttachItem) item;
            // Videos show their preview image and size, with the play icon visible.
            holder.bind(video.name, FileUtil.getFileSizeDesc(video.size), video.previewImgUrl, true);
        } else if (item instanceof FileAttachItem) {
            holder.bind(((FileAttachItem) item).fileName, FileUtil.getFileSizeDesc(((FileAttachItem) item).size), null, false);
        } else if (item instanceof LinkAttachItem) {
            // Links use their description as the subtitle.
            holder.bind(((LinkAttachItem) item).title, ((LinkAttachItem) item).desc, ((LinkAttachItem) item).imageUrl, false);
        } else if (item instanceof ForwardAttachItem) {
            holder.bind(((ForwardAttachItem) item).filename, FileUtil.getFileSizeDesc(((ForwardAttachItem) item).filesize), null, false);
        }
        // A listener is set on every bind, replacing the one from the holder's last use. A
        // listener set later is still used, because the field is read at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    return;
                }
                if (item instanceof ImageAttachItem) {
                    // Each kind goes to its own listener method, with the position captured at
                    // bind time.
                    itemClickListener.onImageClick((ImageAttachItem) item, position);
                } else if (item instanceof VideoAttachItem) {
                    itemClickListener.onVideoClick((VideoAttachItem) item, position);
                } else if (item instanceof FileAttachItem) {
                    itemClickListener.onFileClick((FileAttachItem) item, position);
                } else if (item instanceof LinkAttachItem) {
                    itemClickListener.onLinkClick((LinkAttachItem) item, position);
                } else if (item instanceof ForwardAttachItem) {
                    itemClickListener.onForwardClick((ForwardAttachItem) item, position);
                }
            }
        });
    }

    /**
     * Not static, so it can read its adapter's titleMaxLines.
     */
    class Holder extends RecyclerView.ViewHolder {
        final PhotoImageView image;
        final TextView title;
        final TextView subtitle;
        final ImageView play;

        Holder(View view) {
            super(view);
            image = (PhotoImageView) view.findViewById(R.id.attach_image);
            title = (TextView) view.findViewById(R.id.attach_title);
            subtitle = (TextView) view.findViewById(R.id.attach_subtitle);
            play = (ImageView) view.findViewById(R.id.attach_play_icon);
            // Applied once when the holder is made, so every cell shares the limit.
            title.setMaxLines(titleMaxLines);
        }

        void bind(String titleText, String subtitleText, String imageUrl, boolean playable) {
            title.setText(titleText);
            subtitle.setText(subtitleText);
            // The subtitle is hidden when empty, as it is for images and the "+" cell.
            ViewUtils.setVisible(subtitle, !StringUtil.isEmpty(subtitleText));
            // The image is cleared when there is no source, so a reused holder does not keep the
            // last item's picture.
            if (StringUtil.isEmpty(imageUrl)) {
                image.clearImage();
            } else {
                image.setImage(imageUrl, null);
            }
            ViewUtils.setVisible(play, playable);
        }
    }

    /** An attachment of the message being written. */
    public abstract static class AttachItem {
    }

    public static class ImageAttachItem extends AttachItem {
        public String filePath;
        public String fileName;
        public String url;
        public String aesKey;
        public String md5;
        public long size;

        public ImageAttachItem(String filePath, String fileName, String url, String aesKey, String md5, long size) {
            this.filePath = filePath;
            this.fileName = fileName;
            this.url = url;
            this.aesKey = aesKey;
            this.md5 = md5;
            this.size = size;
        }
    }

    public static class VideoAttachItem extends AttachItem {
        public String localPath;
        public String videoId;
        public String videoUrl;
        public String previewImgUrl;
        public String name;
        public long size;
        public int playTime;
        public String aesKey;

        public VideoAttachItem(String localPath, String videoId, String videoUrl, String previewImgUrl, String name,
                               long size, int playTime, String aesKey) {
            this.localPath = localPath;
            this.videoId = videoId;
            this.videoUrl = videoUrl;
            this.previewImgUrl = previewImgUrl;
            this.name = name;
            this.size = size;
            this.playTime = playTime;
            this.aesKey = aesKey;
        }
    }

    public static class FileAttachItem extends AttachItem {
        public String filePath;
        public String fileId;
        public String fileName;
        public String md5;
        public long size;

        public FileAttachItem(String filePath, String fileId, String fileName, String md5) {
            this.filePath = filePath;
            this.fileId = fileId;
            this.fileName = fileName;
            this.md5 = md5;
            // The size is read from the file at construction and not updated later.
            this.size = FileUtil.getFileSize(filePath);
        }
    }

    public static class LinkAttachItem extends AttachItem {
        public String title;
        public String url;
        public String imageUrl;
        public String desc;

        public LinkAttachItem(String title, String url, String imageUrl, String desc) {
            this.title = title;
            this.url = url;
            this.imageUrl = imageUrl;
            this.desc = desc;
        }
    }

    /** A message forwarded as an attachment (a favorite or a disk file). */
    public static class ForwardAttachItem extends AttachItem {
        public MessageItem messageItem;
        public String filename;
        public long filesize;

        public ForwardAttachItem(MessageItem messageItem) {
            this.messageItem = messageItem;
            // Name and size are copied from the message item when the attachment is made.
            this.filename = messageItem.getName();
            this.filesize = messageItem.getFileSize();
        }
    }

    public interface ItemClickListener {
        void onFileClick(FileAttachItem item, int position);

        void onImageClick(ImageAttachItem item, int position);

        void onLinkClick(LinkAttachItem item, int position);

        void onForwardClick(ForwardAttachItem item, int position);

        void onVideoClick(VideoAttachItem item, int position);
    }

    /**
     * Extends the ItemListView listener, so the same object can be passed where either type is
     * asked for.
     */
    public interface OnAddNewItemClickListener extends ItemListView.OnAddNewItemClickListener {
    }
}
