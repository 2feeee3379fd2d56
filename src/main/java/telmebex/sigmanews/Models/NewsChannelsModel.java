/*
 * Serializable holder of three strings for a news channel: its name, news type and feed text, each
 * read and written through plain getters and setters that do no checks.
 */
package telmebex.sigmanews.Models;

import java.io.Serializable;

public class NewsChannelsModel implements Serializable {
    /**
     * Fields are package-private, so classes in this package can reach them without the accessors.
     */
    String ChannelName;
    String NewsType;
    String RssFeeds;

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getNewsType() {
        return NewsType;
    }

    public void setNewsType(String newsType) {
        NewsType = newsType;
    }

    public String getRssFeeds() {
        return RssFeeds;
    }

    public void setRssFeeds(String rssFeeds) {
        RssFeeds = rssFeeds;
    }
}
