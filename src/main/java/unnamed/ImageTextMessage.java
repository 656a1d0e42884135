package unnamed;

import com.tencent.wework.foundation.model.AppMessage;
import com.tencent.wework.foundation.model.pb.WwWebmsg;

/**
 * A message of the app manager's list shown as a title with an optional picture: a text message
 * (the text), a video (its title and thumbnail media id) or news (the first article's title and
 * picture url).
 */
public class ImageTextMessage extends MessageBase {

    /** Shown while the picture loads. */
    private static final int PLACEHOLDER = 2131232106;

    public ImageTextMessage() {
    }

    public ImageTextMessage(AppMessage appMessage) {
        super(appMessage);
    }

    private WwWebmsg.SubOpenMsg content() {
        WwWebmsg.WebMsg info = getWebMsg();
        return info == null ? null : info.msg;
    }

    private WwWebmsg.NewsArticle firstArticle() {
        WwWebmsg.SubOpenMsg msg = content();
        if (msg == null || msg.news == null || msg.news.articles == null || msg.news.articles.length == 0) {
            return null;
        }
        return msg.news.articles[0];
    }

    public CharSequence getTitle() {
        WwWebmsg.SubOpenMsg msg = content();
        if (msg == null) {
            return "";
        }
        if (msg.video != null) {
            String title = StringUtil.bytesToString(msg.video.title);
            return title.length() > 0 ? title : StringUtil.bytesToString(msg.video.description);
        }
        WwWebmsg.NewsArticle article = firstArticle();
        if (article != null) {
            return StringUtil.bytesToString(article.title);
        }
        if (msg.text != null) {
            return StringUtil.bytesToString(msg.text.content);
        }
        return "";
    }

    /** The picture: the video's thumbnail media id, or the news picture's url; "" for text. */
    public String getImage() {
        WwWebmsg.SubOpenMsg msg = content();
        if (msg == null) {
            return "";
        }
        if (msg.video != null) {
            return StringUtil.bytesToString(msg.video.thumbMediaId);
        }
        WwWebmsg.NewsArticle article = firstArticle();
        return article == null ? "" : StringUtil.bytesToString(article.picurl);
    }

    public int getImagePlaceholder() {
        return PLACEHOLDER;
    }

    /** The media id of the video; "" when the message has none. */
    public String getVideoMediaId() {
        WwWebmsg.SubOpenMsg msg = content();
        return msg == null || msg.video == null ? "" : StringUtil.bytesToString(msg.video.mediaId);
    }
}
