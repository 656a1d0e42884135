package unnamed;

/**
 * Messages of the media preview.
 */
public final class PreviewProtos {

    private PreviewProtos() {
    }

    public static final class Preview {

        private Preview() {
        }

        /** One previewed media: its url (or file id) and what fetching it needs. */
        public static final class MediaPayload {
            /** 1: image, 2: video. */
            public int idx;
            public String url;
            public String aesKey;
            public String md5;
            public int size;
        }
    }
}
