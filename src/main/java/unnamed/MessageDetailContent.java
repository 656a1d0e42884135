/*
 * Turns the articles of a news or mpnews app message into MessageArticle values. They are read on
 * the first getArticles call and then kept. Null articles are skipped, and null text fields become
 * empty strings.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwWebmsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An app message made of articles (a news or an mpnews message): each article has a title, a
 * description, an image and a link.
 */
public class MessageDetailContent extends MessageBase {

    /** One article of the message. */
    public static class MessageArticle {
        private final String title;
        private final CharSequence description;
        private final String image;
        private final String link;
        private final String extraInfo;

        public MessageArticle(String title, CharSequence description, String image, String link, String extraInfo) {
            this.title = title;
            // A null description becomes empty, so readers need no null check. The other fields
            // are kept as given.
            this.description = description == null ? "" : description;
            this.image = image;
            this.link = link;
            this.extraInfo = extraInfo;
        }

        public String getTitle() {
            return title;
        }

        public CharSequence getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        /** A line shown with the article, such as its author; empty for none. */
        public String getExtraInfo() {
            return extraInfo;
        }
    }

    private List<MessageArticle> articles;

    public List<MessageArticle> getArticles() {
        // The list is cached after the first read. A message set later through setAppMessage is
        // not read again, because nothing clears the cache.
        if (articles == null) {
            articles = readArticles();
        }
        return articles;
    }

    /** The author of the first article of an mpnews message; empty otherwise. */
    public String getAuthor() {
        WwWebmsg.SubOpenMsg msg = getWebMsg() == null ? null : getWebMsg().msg;
        // Each step of the chain is checked, since the message may lack mpnews, its list, or a
        // first item.
        if (msg != null && msg.mpnews != null && msg.mpnews.mpnewslist != null && msg.mpnews.mpnewslist.length > 0
                && msg.mpnews.mpnewslist[0] != null) {
            return StringUtil.nullToEmpty(msg.mpnews.mpnewslist[0].author);
        }
        return "";
    }

    private List<MessageArticle> readArticles() {
        WwWebmsg.SubOpenMsg msg = getWebMsg() == null ? null : getWebMsg().msg;
        if (msg == null) {
            // With no message, this returns the shared empty list from Collections, which can't be
            // added to.
            return Collections.emptyList();
        }
        List<MessageArticle> list = new ArrayList<>();
        // news takes precedence over mpnews. A message whose news has an article array, even an
        // empty one, never has its mpnews read.
        if (msg.news != null && msg.news.articles != null) {
            for (WwWebmsg.NewsArticle a : msg.news.articles) {
                if (a != null) {
                    list.add(new MessageArticle(StringUtil.nullToEmpty(a.title), StringUtil.nullToEmpty(a.description),
                            StringUtil.nullToEmpty(a.picurl), StringUtil.nullToEmpty(a.url), ""));
                }
            }
        } else if (msg.mpnews != null && msg.mpnews.mpnewslist != null) {
            for (WwWebmsg.MpNewsItem a : msg.mpnews.mpnewslist) {
                if (a != null) {
                    // Only mpnews items carry an author, which is kept as the extra line. News
                    // articles get an empty one.
                    list.add(new MessageArticle(StringUtil.nullToEmpty(a.title), StringUtil.nullToEmpty(a.abstract_),
                            StringUtil.nullToEmpty(a.picUrl), StringUtil.nullToEmpty(a.link), StringUtil.nullToEmpty(a.author)));
                }
            }
        }
        return list;
    }
}
