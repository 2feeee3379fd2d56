/*
 * Robolectric tests of the news rules: channel lookup by name in both languages, saving and
 * deleting saved news, RSS, JSON and mixed-feed parsing, dates and images that don't depend on the
 * device locale or time zone, and how SelectedStateNewsFragment pages in and merges its feeds. The
 * tests expect fixed answers from the feed URLs, such as 12 items per feed, so the counts below
 * follow from those. The last test runs its own slow HTTP server on loopback to hold one mixed
 * feed open while the list is scrolled.
 */
package telmebex.sigmanews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telmebex.sigmanews.TestSupport.context;
import static telmebex.sigmanews.TestSupport.waitFor;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import telmebex.sigmanews.AppConstants.NewsChannelNewsType;
import telmebex.sigmanews.ContentManager.ContentManager;
import telmebex.sigmanews.ContentManager.SharedPrefrences;
import telmebex.sigmanews.Fragments.SelectedStateNewsFragment;
import telmebex.sigmanews.Models.NewsChannelsModel;
import telmebex.sigmanews.Models.NewsItemsModel;
import telmebex.sigmanews.Parsers.JsonParser;

@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {

    /**
     * Each row holds the English name, the Devanagari name and the tab count expected for both;
     * the last row is the "MIX" key that MainActivity uses for mixed feeds.
     */
    private static final Object[][] CHANNELS = {
            {"CNN", "सीएनएन", 10}, {"News 18", "न्यू\u095b 18", 9}, {"Google News", "गूगल समाचार", 9},
            {"NDTV", "एन डी टीवी", 6}, {"Dainik Bhaskar", "दैनिक भास्कर", 7}, {"One India", "वन इंडिया", 6},
            {"Hindustan Times", "हिंदुस्तान टाइम्स", 11}, {"Times of India", "टाइम्स ऑफ इंडिया", 12},
            {"Zee News", "जी न्यूज", 11}, {"Amar Ujala", "अमर उजाला", 11}, {"India Today", "इंडिया टुडे", 6},
            {"New Indian Express", "न्यू इंडियन एक्सप्रेस", 7}, {"Nai Dunia", "नई दुनिया", 10},
            {"NDTV(Hindi)", "एनडीटीवी (हिन्दी)", 8}, {"News 18(Hindi)", "न्यू\u095b 18(हिन्दी)", 15},
            {"Business Today", "बिजनेस टुडे", 7}, {"Reuters", "रायटर", 10},
            {"India Samvaad English", "इंडिया संवाद", 14}, {"Nav Bharat Times", "नव भारत टाइम्स", 12},
            {"India Samvaad Hindi", "इंडिया संवाद हिंदी", 14}, {"Rajasthan Patrika", "राजस्थान पत्रिका", 12},
            {"Hari Bhoomi", "हरिभूमि", 11}, {"Zee News Hindi", "जी न्यूज हिंदी", 10}, {"Desh Bhandhu", "देशबंधु", 14},
            {"Aaj Tak", "आजतक", 15}, {"Jagran", "जागरण", 9}, {"MIX", "mix", 7}};

    /**
     * Builds a channel model with a fixed news type and the given feed string; for mixed feeds the
     * string holds several URLs joined by " @ ".
     */
    private static NewsChannelsModel channel(String name, String feeds) {
        NewsChannelsModel model = new NewsChannelsModel();
        model.setChannelName(name);
        model.setNewsType("Top Stories");
        model.setRssFeeds(feeds);
        return model;
    }

    private static NewsItemsModel item(String title) {
        NewsItemsModel item = new NewsItemsModel();
        item.setTitle(title);
        return item;
    }

    @Test
    public void everyChannelNameInEitherLanguageGivesItsTabsAndUnknownGivesNull() {
        Context ctx = context();
        // Both spellings of a channel must give the same number of tabs, and the last tab's feed
        // must be an http URL; an unknown name must give null, which is what MainActivity falls
        // back on.
        for (Object[] c : CHANNELS) {
            for (Object name : new Object[]{c[0], c[1]}) {
                ArrayList<NewsChannelsModel> list = NewsChannelNewsType.getInstance().getNewsList(ctx, (String) name);
                assertEquals(name.toString(), c[2], list.size());
                assertTrue(list.get(list.size() - 1).getRssFeeds().startsWith("http://"));
            }
        }
        assertNull(NewsChannelNewsType.getInstance().getNewsList(ctx, "BBC"));
    }

    @Test
    public void saveNewsStartsAnEmptyStoreAndDeleteNewsRemovesByPosition() {
        Context ctx = context();
        // A fresh context has no stored list, so the result is null rather than empty, and the
        // first save must create the list.
        assertNull(SharedPrefrences.getUserSavedNews(ctx));
        NewsChannelNewsType.getInstance().SaveNews(item("first"), ctx);
        assertEquals(1, SharedPrefrences.getUserSavedNews(ctx).size());
        NewsChannelNewsType.getInstance().SaveNews(item("second"), ctx);
        NewsChannelNewsType.getInstance().SaveNews(item("third"), ctx);

        // Index 1 is the second save, so the first and the third must remain, in their order.
        NewsChannelNewsType.getInstance().DeleteNews(1, ctx);
        ArrayList<NewsItemsModel> saved = SharedPrefrences.getUserSavedNews(ctx);
        assertEquals(2, saved.size());
        assertEquals("first", saved.get(0).getTitle());
        assertEquals("third", saved.get(1).getTitle());
    }

    @Test
    public void saxFeedsGiveTitleLinkTimeAndImage() {
        Context ctx = context();
        // parseNews fetches and parses an RSS URL; this feed must give 12 items, each with a link
        // on the feed's own host, a title, a time and an image URL.
        ArrayList<NewsItemsModel> cnn = ContentManager.getInstance().parseNews(ctx, "http://rss.cnn.com/rss/world.xml", channel("CNN", ""));
        assertEquals(12, cnn.size());
        NewsItemsModel first = cnn.get(0);
        assertTrue(first.getLink().startsWith("http://rss.cnn.com/"));
        assertTrue(first.getTitle().length() > 0);
        assertTrue(first.getTime().length() > 0);
        assertTrue(first.getImageUrl().startsWith("http://img.news.example/"));
        // a channel with a logo keeps the pictures of its descriptions; items without one get the logo
        ArrayList<NewsItemsModel> reuters = ContentManager.getInstance().parseNews(ctx, "http://feeds.reuters.com/rss/world.xml", channel("Reuters", ""));
        // The first item's image must come from its own description, not from the channel logo.
        assertEquals("http://img.news.example/feeds.reuters.com/1.jpg", reuters.get(0).getImageUrl());
        // An inline feed: the first item's description holds an escaped img tag, and the second
        // has no picture.
        String rss = "<rss><channel><item><title>a</title><description>&lt;img src=\"http://img.news.example/a.jpg\" /&gt; text</description>"
                + "<guid>1</guid></item><item><title>b</title><description>no picture</description><guid>2</guid></item></channel></rss>";
        // parseNewsVolley reads from a stream instead of a URL, so the image rule is checked
        // without any fetch.
        reuters = ContentManager.getInstance().parseNewsVolley(ctx, new ByteArrayInputStream(rss.getBytes(StandardCharsets.UTF_8)), channel("Reuters", ""));
        assertEquals("http://img.news.example/a.jpg", reuters.get(0).getImageUrl());
        assertEquals("http://media.example/DNH_Files/rt.jpg", reuters.get(1).getImageUrl());
        // a feed that can't be fetched gives an empty list
        assertEquals(0, ContentManager.getInstance().parseNews(ctx, "http://missing.example/rss.xml", channel("CNN", "")).size());
    }

    @Test
    public void jsonChannelsReadTheirOwnImageField() {
        Context ctx = context();
        // Each pair is a channel name and the host its JSON feed comes from; every channel must
        // give 12 items whose link contains that host and whose image is read from that channel's
        // own field.
        String[][] feeds = {{"One India", "www.oneindia.com"}, {"NDTV", "feeds.ndtv.com"},
                {"Hindustan Times", "www.hindustantimes.com"}, {"News 18", "www.news18.com"},
                {"NDTV(Hindi)", "khabar.ndtv.com"}, {"New Indian Express", "www.newindianexpress.com"}};
        for (String[] feed : feeds) {
            ArrayList<NewsItemsModel> items = ContentManager.getInstance().parseNewsJson(ctx, channel(feed[0], "http://" + feed[1] + "/rss/top.xml"));
            assertEquals(feed[0], 12, items.size());
            assertTrue(feed[0], items.get(0).getImageUrl().startsWith("http://img.news.example/"));
            assertTrue(feed[0], items.get(0).getLink().contains(feed[1]));
        }
        // A failed JSON fetch must give null here, while a failed parseNews gives an empty list,
        // so callers of each must check differently.
        assertNull(ContentManager.getInstance().parseNewsJson(ctx, channel("NDTV", "http://missing.example/rss.xml")));
    }

    @Test
    public void everyMixedFeedHostIsParsedWithItsImageAndDate() {
        Context ctx = context();
        // One URL for each host of the mixed parser; each must give 12 items, dated and newest
        // first.
        String[] urls = {"http://www.hindustantimes.com/rss/a", "http://www.oneindia.com/rss/a", "http://www.bhaskar.com/rss-feed/1/",
                "http://indiatoday.intoday.in/rss/a", "http://rss.jagran.com/rss/a", "http://www.livehindustan.com/rss/1",
                "http://news.google.co.in/news/rss", "http://www.rajasthanpatrika.com/rss/a", "http://www.prabhatkhabar.com/rss/a",
                "http://navbharattimes.indiatimes.com/rss", "http://www.newindianexpress.com/rss/", "http://www.news18.com/rss/a",
                "http://indianexpress.com/feed/", "http://feeds.skynews.com/feeds/rss/a", "http://www.gizbot.com/rss/a"};
        NewsChannelsModel mix = channel("Mix News", "");
        for (String url : urls) {
            ArrayList<NewsItemsModel> items = ContentManager.getInstance().parseMixNewsJson(ctx, url, mix);
            assertEquals(url, 12, items.size());
            assertNotNull(url, items.get(0).getDate());
            // The first item is later than the twelfth, so the list must come out newest first.
            assertTrue(url, items.get(0).getDate().after(items.get(11).getDate()));
            // This one host is expected to give items with no image, while every other host's
            // image must be a full URL.
            if (url.startsWith("http://indianexpress")) {
                assertNull(items.get(0).getImageUrl());
            } else {
                assertTrue(url, items.get(0).getImageUrl().startsWith("http://img.news.example/"));
            }
        }
        // A failed mixed fetch must give null.
        assertNull(ContentManager.getInstance().parseMixNewsJson(ctx, "http://missing.example/rss", mix));
    }

    /**
     * Builds one JSON item; with an image, the URL goes into both enclosure and media:content, so
     * whichever field a parser reads finds it.
     */
    private static String feedItem(String pubDate, String link, String image) {
        return "{\"pubDate\":\"" + pubDate + "\",\"title\":\"t\",\"description\":\"d\",\"link\":\"" + link + "\""
                + (image == null ? "" : ",\"enclosure\":{\"url\":\"" + image + "\"},\"media:content\":{\"url\":\"" + image + "\"}") + "}";
    }

    @Test
    public void feedItemsKeepTheirOwnDateAndImageWhateverTheDeviceLanguageAndZone() {
        Context ctx = context();
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        // A Hindi locale and an Indian zone as defaults would change month-name parsing and
        // offsets in a parser that used the defaults; the date must still come out as the given
        // GMT instant.
        Locale.setDefault(new Locale("hi", "IN"));
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // Three items: one dated with an image, one with an unparseable date and no image, and
            // a third dated with an image.
            String feed = "{\"rss\":{\"channel\":{\"item\":[" + feedItem("Thu, 17 Dec 2026 10:00:00 GMT", "http://x/1", "http://img.news.example/1.jpg")
                    + "," + feedItem("yesterday", "http://x/2", null) + "," + feedItem("Thu, 17 Dec 2026 08:00:00 GMT", "http://x/3", "http://img.news.example/3.jpg") + "]}}}";
            ArrayList<NewsItemsModel> mixed = new JsonParser().GetMixNewsParserJson(feed, channel("Mix News", ""), ctx, "http://www.hindustantimes.com/rss/a");
            assertEquals(3, mixed.size());
            assertEquals(Date.from(Instant.parse("2026-12-17T10:00:00Z")), mixed.get(0).getDate());
            // An unparseable date must give null, without dropping the item or failing the whole
            // list.
            assertNull(mixed.get(1).getDate());
            assertNull(mixed.get(1).getImageUrl());
            assertEquals("http://img.news.example/3.jpg", mixed.get(2).getImageUrl());

            // The single-channel JSON parser must read the same feed, keeping all three items and
            // the third item's image.
            ArrayList<NewsItemsModel> oneIndia = new JsonParser().GetNewParserJson(feed, channel("One India", ""), ctx);
            assertEquals(3, oneIndia.size());
            assertEquals("http://img.news.example/3.jpg", oneIndia.get(2).getImageUrl());
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Hosts the fragment in a bare activity with the same DATA and MIX arguments that MainActivity
     * gives; commitNow attaches it at once, so its view exists when this returns.
     */
    private static SelectedStateNewsFragment show(NewsChannelsModel model, int mix) {
        SelectedStateNewsFragment fragment = new SelectedStateNewsFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", model);
        args.putInt("MIX", mix);
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static int rowsWhenLoaded(SelectedStateNewsFragment fragment) {
        ListView list = fragment.getView().findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter() != null);
        // Waits until the list has an adapter, then counts only the news rows by taking the footer
        // views off the adapter's count.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void pagesGrowByFiveForOneChannelAndByTenForMixedNews() {
        context();
        SelectedStateNewsFragment reuters = show(channel("Reuters", "http://feeds.reuters.com/rss/top.xml"), 1);
        assertEquals(6, rowsWhenLoaded(reuters));
        reuters.LoadAdapter();
        assertEquals(11, rowsWhenLoaded(reuters));
        reuters.LoadAdapter();
        assertEquals(12, rowsWhenLoaded(reuters));

        SelectedStateNewsFragment mixed = show(channel("Mix News",
                "http://www.hindustantimes.com/rss/a @ http://www.oneindia.com/rss/b @ http://www.bhaskar.com/rss-feed/1/"), 0);
        assertEquals(11, rowsWhenLoaded(mixed));
        mixed.LoadPreNewsAdapter();
        assertEquals(21, rowsWhenLoaded(mixed));
        mixed.LoadPreNewsAdapter();
        mixed.LoadPreNewsAdapter();
        assertEquals(36, rowsWhenLoaded(mixed));
    }

    @Test
    public void mixedNewsKeepTheOtherFeedsWhenOneFailsAndAFailedChannelSaysSo() {
        context();
        SelectedStateNewsFragment mixed = show(channel("Mix News",
                "http://www.hindustantimes.com/rss/a @ http://missing.example/rss @ http://www.oneindia.com/rss/b"), 0);
        // The failing middle feed is skipped: the first page still holds 11 rows, taken in turn
        // from the two good feeds.
        assertEquals(11, rowsWhenLoaded(mixed));
        ListView list = mixed.getView().findViewById(R.id.mListView);
        assertTrue(((NewsItemsModel) list.getAdapter().getItem(0)).getLink().contains("hindustantimes"));
        assertTrue(((NewsItemsModel) list.getAdapter().getItem(1)).getLink().contains("oneindia"));
        // Rows alternate between feeds: first, second, then first again.
        assertTrue(((NewsItemsModel) list.getAdapter().getItem(2)).getLink().contains("hindustantimes"));

        // A single channel whose feed fails must show the empty-state text view instead of rows.
        SelectedStateNewsFragment failed = show(channel("CNN", "http://missing.example/rss.xml"), 1);
        View empty = failed.getView().findViewById(R.id.NullTextView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void mixedNewsArePagedOnlyOnceAllFeedsAreMerged() throws Exception {
        context();
        // asked fires once the fragment's request reaches the slow server, and answer holds the
        // reply back until the scroll check is done.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // A backlog of 1 on loopback; the server thread accepts just the one connection.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread server = new Thread(() -> {
                try (Socket s = slow.accept()) {
                    asked.countDown();
                    answer.await();
                    // The held-back reply is a 404 with an empty body, so this feed fails and the
                    // other two fill the list.
                    s.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            // A daemon thread, so a hung accept can't keep the test JVM alive.
            server.setDaemon(true);
            server.start();
            SelectedStateNewsFragment mixed = show(channel("Mix News", "http://localhost:" + slow.getLocalPort()
                    + "/rss @ http://www.hindustantimes.com/rss/a @ http://www.oneindia.com/rss/b"), 0);
            try {
                assertTrue(asked.await(20, TimeUnit.SECONDS));
                // scrolled to the end while the first feed is still coming
                ListView list = mixed.getView().findViewById(R.id.mListView);
                // ListView has no public getter for its scroll listener, hence the reflection;
                // calling it directly with SCROLL_STATE_IDLE avoids real scrolling.
                AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
                scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // Three seconds of main-looper time later there is still no adapter: nothing was
                // shown or paged before every feed had answered.
                assertNull(list.getAdapter());
            } finally {
                // Released in finally, so that the server thread replies and ends even when an
                // assertion fails.
                answer.countDown();
            }
            // Once the slow feed has failed, two feeds remain, and the first page holds 11 rows as
            // in the other mixed tests.
            assertEquals(11, rowsWhenLoaded(mixed));
        }
    }
}
