/*
 * Turns an RSS feed already converted to JSON, shaped as rss, then channel, then an item array,
 * into a list of NewsItemsModel objects, one per item in feed order. Both parse methods walk the
 * items and copy title, description, link and the raw pubDate. Each method then picks an image
 * rule for the item: an enclosure or media object, a top-level field, an img tag in the
 * description HTML with a regex fallback, or a fixed URL for the whole channel. GetNewParserJson
 * chooses the rule by the channel's name, while GetMixNewsParserJson chooses it by substrings of
 * the feed URL and also parses pubDate into a Date with a pattern for that source. The list,
 * current item, context and URL live in instance fields that each call resets, so one instance
 * should run one parse at a time.
 */
package telmebex.sigmanews.Parsers;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import telmebex.sigmanews.Models.NewsChannelsModel;
import telmebex.sigmanews.Models.NewsItemsModel;
import telmebex.sigmanews.R;

/**
 * Holds no static state; each parse call copies what it needs from its arguments into the fields
 * below.
 */
public class JsonParser {

    /**
     * The item being filled in the current loop pass; a fresh object is created at the top of each
     * pass, so no two list entries are the same object.
     */
    private NewsItemsModel mNewsItemsModel;
    /**
     * Result list; each parse call assigns a new list, so a list returned by an earlier call is
     * not changed by a later one.
     */
    private java.util.ArrayList<NewsItemsModel> mNewsItemsModelList;
    /**
     * Taken from the caller at the start of each call; the name-based method reads two channel
     * names from string resources through it.
     */
    private Context mContext;
    /**
     * Feed URL of the latest GetMixNewsParserJson call; its substrings pick the per-source branch.
     */
    private String mFeedUrl;
    /**
     * Parsed pubDate of the current item in GetMixNewsParserJson, or null when no branch set it or
     * parsing failed.
     */
    private java.util.Date mConvertedDate;

    /**
     * Does no setup; each parse method initialises the fields it uses before reading the feed.
     */
    public JsonParser() {

    }

    /**
     * Returns one model per item in feed order. The image rule is chosen by comparing the channel
     * name, ignoring case, with English and Devanagari spellings; only the raw pubDate string is
     * stored and no Date is set.
     */
    public ArrayList<NewsItemsModel> GetNewParserJson(String mJSON, NewsChannelsModel NewsChannel, Context mCtx) {

        mNewsItemsModelList = new ArrayList<NewsItemsModel>();
        // Must be set before the loop, because one branch below reads string resources through it.
        mContext = mCtx;

        try {

            // Malformed JSON or a missing rss or channel object throws here, and the method
            // returns the still-empty list.
            JSONObject json = new JSONObject(mJSON);
            JSONObject rss_obj = json.getJSONObject("rss");
            JSONObject channel_obj = rss_obj.getJSONObject("channel");

            // If item is a single object rather than an array, getJSONArray throws and the result
            // is an empty list.
            JSONArray item = channel_obj.getJSONArray("item");

            for (int item_i = 0; item_i < item.length(); item_i++) {
                mNewsItemsModel = new NewsItemsModel();
                JSONObject item_obj = item.getJSONObject(item_i);

                // getString throws when any of these four keys is absent, which ends the whole
                // loop: items already added are returned, while this one and all later ones are
                // dropped.
                String str_pubDate = item_obj.getString("pubDate");
                String str_item_obj_title = item_obj.getString("title");
                String str_item_obj_description = item_obj.getString("description");

                String str_link = item_obj.getString("link");
                String str_url = "";
                // Branches are tested top to bottom and the first matching name wins; a name that
                // matches none leaves setImageUrl uncalled for the item. A null NewsChannel throws
                // a NullPointerException, which the JSONException handler does not catch.
                if (NewsChannel.getChannelName().equalsIgnoreCase("One India") || NewsChannel.getChannelName().equalsIgnoreCase("वन इंडिया")) {
                    // optJSONObject gives null when the key is missing or is not an object, and
                    // optString with a null default gives null when url is missing, so the image
                    // URL can end up null without throwing.
                    JSONObject enclosure_obj = item_obj.optJSONObject("enclosure");
                    str_url = enclosure_obj == null ? null : enclosure_obj.optString("url", null);
                    mNewsItemsModel.setImageUrl(str_url);
                } else if (NewsChannel.getChannelName().equalsIgnoreCase("NDTV") || NewsChannel.getChannelName().equalsIgnoreCase("एनडीटीवी")) {
                    // The image URL is a top-level string field of the item, or null when absent.
                    str_url = item_obj.optString("StoryImage", null);
                    mNewsItemsModel.setImageUrl(str_url);
                } else if (NewsChannel.getChannelName().equalsIgnoreCase("Hindustan Times") || NewsChannel.getChannelName().equalsIgnoreCase("हिंदुस्तान टाइम्स")) {
                    // Same lookup as the enclosure rule, but under the key literally named
                    // media:content, prefix included.
                    JSONObject enclosure_obj = item_obj.optJSONObject("media:content");
                    str_url = enclosure_obj == null ? null : enclosure_obj.optString("url", null);
                    mNewsItemsModel.setImageUrl(str_url);
                } else if (NewsChannel.getChannelName().equalsIgnoreCase(mContext.getResources().getString(R.string.NEWS18)) || NewsChannel.getChannelName().equalsIgnoreCase(mContext.getResources().getString(R.string.NDTVHINDI))) {
                    try {
                        // Jsoup wraps the fragment in a full document, so the description's tags
                        // end up under body.
                        Document document = Jsoup.parse(str_item_obj_description);
                        // body * selects every descendant of body in document order, nested ones
                        // included.
                        org.jsoup.select.Elements elements = document.select("body *");
                        String ImageUrl = null;
                        for (org.jsoup.nodes.Element element : elements) {
                            String tagName = element.tagName();
                            // Each img overwrites ImageUrl, so the last one wins: with two images
                            // the second src is kept. attr gives an empty string, not null, when
                            // src is missing.
                            if ("img".equals(tagName)) {
                                ImageUrl = element.attr("src");
                            }
                        }
                        System.out.println(ImageUrl);
                        // Stored before the fallback, which only overwrites it when the regex
                        // finds a match.
                        mNewsItemsModel.setImageUrl(ImageUrl);

                        // ImageUrl stays null when the description has no img element, or is
                        // empty when an img element had an empty src; the regex fallback runs for
                        // both.
                        if (ImageUrl == null || ImageUrl.equalsIgnoreCase("")) {
                            // Captures the shortest text between src=" and the next quote that is
                            // followed by a space. For <img src="a.jpg" alt="x">, group 1 is
                            // a.jpg, while a src whose closing quote is followed directly by >
                            // does not match.
                            Pattern pattern = Pattern.compile("src=\\\"(.*?)\\\" ");
                            Matcher matcher = pattern.matcher(str_item_obj_description);

                            matcher.matches();

                            // With no match, the null or empty value stored above stays on the
                            // item.
                            if (matcher.find()) {
                                System.out.println(matcher.group(1));
                                mNewsItemsModel.setImageUrl(matcher.group(1));
                            }
                        }

                    } catch (Exception e) {
                        // Any failure in the HTML or regex step is printed and swallowed; the item
                        // keeps whatever image URL was set so far and is still added with its text
                        // fields.
                        System.out.println(e.toString());
                    }
                } else if (NewsChannel.getChannelName().equalsIgnoreCase("Rajasthan Patrika") || NewsChannel.getChannelName().equalsIgnoreCase("राजस्थान पत्रिका") || NewsChannel.getChannelName().equalsIgnoreCase("New Indian Express") || NewsChannel.getChannelName().equalsIgnoreCase("न्यू इंडियन एक्सप्रेस")) {
                    // These four names carry the image as a top-level image string, null when
                    // absent.
                    str_url = item_obj.optString("image", null);
                    mNewsItemsModel.setImageUrl(str_url);
                } else if (NewsChannel.getChannelName().equalsIgnoreCase("Zee News Hindi") || NewsChannel.getChannelName().equalsIgnoreCase("Zee News")) {
                    // From here to the end of the chain, each branch gives every item of its
                    // channel the same fixed image URL, whatever the item holds.
                    mNewsItemsModel.setImageUrl("http://assets.example/DNH_Files/zn.jpg");
                } else if (NewsChannel.getChannelName().equalsIgnoreCase("इंडिया संवाद हिंदी") || NewsChannel.getChannelName().equalsIgnoreCase("इंडिया संवाद") || NewsChannel.getChannelName().equalsIgnoreCase("India Samvaad Hindi") || NewsChannel.getChannelName().equalsIgnoreCase("India Samvaad English")) {
                    mNewsItemsModel.setImageUrl("http://assets.example/DNH_Files/ise.png");
                } else if (NewsChannel.getChannelName().equalsIgnoreCase("हरिभूमि") || NewsChannel.getChannelName().equalsIgnoreCase("Hari Bhoomi")) {
                    mNewsItemsModel.setImageUrl("http://assets.example/DNH_Files/hb.jpg");
                } else if (NewsChannel.getChannelName().equalsIgnoreCase("देशबंधु") || NewsChannel.getChannelName().equalsIgnoreCase("Desh Bhandhu")) {
                    mNewsItemsModel.setImageUrl("http://assets.example/DNH_Files/dsb.png");
                } else if (NewsChannel.getChannelName().equalsIgnoreCase("नव भारत टाइम्स") || NewsChannel.getChannelName().equalsIgnoreCase("Nav Bharat Times")) {
                    mNewsItemsModel.setImageUrl("http://assets.example/DNH_Files/nbt.png");
                } else if (NewsChannel.getChannelName().equalsIgnoreCase("अमर उजाला") || NewsChannel.getChannelName().equalsIgnoreCase("Amar Ujala")) {
                    mNewsItemsModel.setImageUrl("http://assets.example/DNH_Files/au.png");
                } else if (NewsChannel.getChannelName().equalsIgnoreCase("Times of India") || NewsChannel.getChannelName().equalsIgnoreCase("टाइम्स ऑफ इंडिया")) {
                    mNewsItemsModel.setImageUrl("http://assets.example/DNH_Files/toi.png");
                } else if (NewsChannel.getChannelName().equalsIgnoreCase("बिजनेस टुडे") || NewsChannel.getChannelName().equalsIgnoreCase("Business Today")) {
                    mNewsItemsModel.setImageUrl("http://assets.example/DNH_Files/bt.png");
                } else if (NewsChannel.getChannelName().equalsIgnoreCase("रायटर") || NewsChannel.getChannelName().equalsIgnoreCase("Reuters")) {
                    mNewsItemsModel.setImageUrl("http://assets.example/DNH_Files/rt.jpg");
                }

                // These run for every item, whichever branch ran, so the text fields are filled
                // even when no image rule matched.
                mNewsItemsModel.setLink(str_link);
                mNewsItemsModel.setDescription(str_item_obj_description);
                mNewsItemsModel.setTitle(str_item_obj_title);
                // Stored as the raw feed string; this method does not parse it.
                mNewsItemsModel.setTime(str_pubDate);

                // Added only after all setters have run, so an item cut short by a JSONException
                // is not in the list.
                mNewsItemsModelList.add(mNewsItemsModel);
            }

        } catch (JSONException e) {
            // Errors are only logged, so the caller cannot tell a truncated list from a complete
            // one.
            e.printStackTrace();
            System.out.println(e.toString());
        }

        // The list is non-null whenever the method returns normally; at worst it is the empty list
        // created at the start.
        return mNewsItemsModelList;
    }

    /**
     * Same feed shape as GetNewParserJson, but the branch is picked by substring matches on the
     * feed URL mUrl, first match wins. Each branch also parses pubDate with that source's format
     * into a Date.
     */
    public ArrayList<NewsItemsModel> GetMixNewsParserJson(String mJSON, NewsChannelsModel NewsChannel, Context mCtx, String mUrl) {

        // Reset first so that results, context and URL from an earlier call do not carry into this
        // one.
        mNewsItemsModelList = new ArrayList<NewsItemsModel>();
        mContext = mCtx;
        mFeedUrl = mUrl;

        try {

            // Follows the same rss, channel, item path and the same early-exit rules for missing
            // keys as the name-based method.
            JSONObject json = new JSONObject(mJSON);
            JSONObject rss_obj = json.getJSONObject("rss");
            JSONObject channel_obj = rss_obj.getJSONObject("channel");

            JSONArray item = channel_obj.getJSONArray("item");

            for (int item_i = 0; item_i < item.length(); item_i++) {
                mNewsItemsModel = new NewsItemsModel();
                mConvertedDate = null;
                JSONObject item_obj = item.getJSONObject(item_i);

                String str_pubDate = item_obj.getString("pubDate");
                String str_item_obj_title = item_obj.getString("title");
                String str_item_obj_description = item_obj.getString("description");

                String str_link = item_obj.getString("link");
                String str_url = "";

                // The contains tests are checked in order and the first hit wins, so a URL holding
                // two listed substrings takes the earlier branch. A URL matching none sets neither
                // image nor date.
                if (mFeedUrl.contains("www.hindustantimes.com")) {
                    JSONObject enclosure_obj = item_obj.optJSONObject("media:content");
                    str_url = enclosure_obj == null ? null : enclosure_obj.optString("url", null);
                    System.out.println(str_pubDate);

                    // A SimpleDateFormat is built per item because the class is not thread-safe;
                    // it reads English day and month names whatever the device's locale.
                    DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
                    // Pins the zone to GMT; without it, the zoneless pattern would read the time
                    // in the device's default zone.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        // "GMT" is removed because the pattern has no zone field. The leftover
                        // trailing space is accepted, since SimpleDateFormat.parse stops reading
                        // after the pattern ends, and the time is read in GMT.
                        mConvertedDate = formatter.parse(str_pubDate.replace("GMT", ""));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    mNewsItemsModel.setImageUrl(str_url);

                } else if (mFeedUrl.contains("www.oneindia.com")) {
                    JSONObject enclosure_obj = item_obj.optJSONObject("enclosure");
                    str_url = enclosure_obj == null ? null : enclosure_obj.optString("url", null);
                    mNewsItemsModel.setImageUrl(str_url);

                    // Z reads a numeric offset from the text, so the result is an absolute
                    // instant. For example, 10:00:00 +0530 becomes 04:30:00 UTC. No zone is set
                    // because the offset comes from the string itself.
                    DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
                    try {
                        mConvertedDate = formatter.parse(str_pubDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (mFeedUrl.contains("www.bhaskar.com") || mFeedUrl.contains("indiatoday.intoday")) {
                    // Two hosts share the description-HTML image rule of the name-based method:
                    // the last img src, then the quoted-src regex fallback.
                    try {
                        Document document = Jsoup.parse(str_item_obj_description);
                        org.jsoup.select.Elements elements = document.select("body *");
                        String ImageUrl = null;
                        for (org.jsoup.nodes.Element element : elements) {
                            String tagName = element.tagName();
                            if ("img".equals(tagName)) {
                                ImageUrl = element.attr("src");
                            }
                        }
                        System.out.println(ImageUrl);
                        mNewsItemsModel.setImageUrl(ImageUrl);
                        if (ImageUrl == null || ImageUrl.equalsIgnoreCase("")) {
                            Pattern pattern = Pattern.compile("src=\\\"(.*?)\\\" ");
                            Matcher matcher = pattern.matcher(str_item_obj_description);

                            matcher.matches();

                            if (matcher.find()) {
                                System.out.println(matcher.group(1));
                                mNewsItemsModel.setImageUrl(matcher.group(1));
                            }
                        }
                    } catch (Exception e) {
                        System.out.println(e.toString());
                    }
                    // Same numeric-offset date pattern as the enclosure branch above.
                    DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
                    try {
                        mConvertedDate = formatter.parse(str_pubDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else if (mFeedUrl.contains("rss.jagran.com")) {
                    // Same description-HTML image rule as the branch above.
                    try {
                        Document document = Jsoup.parse(str_item_obj_description);
                        org.jsoup.select.Elements elements = document.select("body *");
                        String ImageUrl = null;
                        for (org.jsoup.nodes.Element element : elements) {
                            String tagName = element.tagName();
                            if ("img".equals(tagName)) {
                                ImageUrl = element.attr("src");
                            }
                        }
                        System.out.println(ImageUrl);
                        mNewsItemsModel.setImageUrl(ImageUrl);
                        if (ImageUrl == null || ImageUrl.equalsIgnoreCase("")) {
                            Pattern pattern = Pattern.compile("src=\\\"(.*?)\\\" ");
                            Matcher matcher = pattern.matcher(str_item_obj_description);

                            matcher.matches();

                            if (matcher.find()) {
                                System.out.println(matcher.group(1));
                                mNewsItemsModel.setImageUrl(matcher.group(1));
                            }
                        }
                    } catch (Exception e) {
                        System.out.println(e.toString());
                    }
                    // This pattern starts at the day of the month with no day name, so the pubDate
                    // text must begin with that number; GMT is stripped and pinned as in the first
                    // branch.
                    DateFormat formatter = new SimpleDateFormat("d MMM yyyy HH:mm:ss", Locale.ENGLISH);
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        mConvertedDate = formatter.parse(str_pubDate.replace("GMT", ""));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (mFeedUrl.contains("www.livehindustan.com")) {

                    // Same description-HTML image rule as above.
                    try {
                        Document document = Jsoup.parse(str_item_obj_description);
                        org.jsoup.select.Elements elements = document.select("body *");
                        String ImageUrl = null;
                        for (org.jsoup.nodes.Element element : elements) {
                            String tagName = element.tagName();
                            if ("img".equals(tagName)) {
                                ImageUrl = element.attr("src");
                            }
                        }
                        System.out.println(ImageUrl);
                        mNewsItemsModel.setImageUrl(ImageUrl);
                        if (ImageUrl == null || ImageUrl.equalsIgnoreCase("")) {
                            Pattern pattern = Pattern.compile("src=\\\"(.*?)\\\" ");
                            Matcher matcher = pattern.matcher(str_item_obj_description);

                            matcher.matches();

                            if (matcher.find()) {
                                System.out.println(matcher.group(1));
                                mNewsItemsModel.setImageUrl(matcher.group(1));
                            }
                        }
                    } catch (Exception e) {
                        System.out.println(e.toString());
                    }
                    // No zone is set, so the time is read in the device's default zone. Any offset
                    // after the seconds is left unread, since parsing stops where the pattern
                    // ends.
                    DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);

                    try {
                        mConvertedDate = formatter.parse(str_pubDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else if (mFeedUrl.contains("news.google.co.in")) {
                    // Same description-HTML image rule as above.
                    try {
                        Document document = Jsoup.parse(str_item_obj_description);
                        org.jsoup.select.Elements elements = document.select("body *");
                        String ImageUrl = null;
                        for (org.jsoup.nodes.Element element : elements) {
                            String tagName = element.tagName();
                            if ("img".equals(tagName)) {
                                ImageUrl = element.attr("src");
                            }
                        }
                        System.out.println(ImageUrl);
                        mNewsItemsModel.setImageUrl(ImageUrl);
                        if (ImageUrl == null || ImageUrl.equalsIgnoreCase("")) {
                            Pattern pattern = Pattern.compile("src=\\\"(.*?)\\\" ");
                            Matcher matcher = pattern.matcher(str_item_obj_description);

                            matcher.matches();
                            if (matcher.find()) {
                                System.out.println(matcher.group(1));
                                mNewsItemsModel.setImageUrl(matcher.group(1));
                            }
                        }
                    } catch (Exception e) {
                        System.out.println(e.toString());
                    }
                    // Same GMT stripping and pinning as in the first branch.
                    DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        mConvertedDate = formatter.parse(str_pubDate.replace("GMT", ""));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (mFeedUrl.contains("rajasthanpatrika") || mFeedUrl.contains("www.prabhatkhabar.com") || mFeedUrl.contains("navbharattimes")) {
                    // The image comes from the top-level image field, and dates carry a numeric
                    // offset read by Z.
                    str_url = item_obj.optString("image", null);
                    mNewsItemsModel.setImageUrl(str_url);

                    DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
                    try {
                        mConvertedDate = formatter.parse(str_pubDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else if (mFeedUrl.contains("www.newindianexpress")) {
                    str_url = item_obj.optString("image", null);
                    mNewsItemsModel.setImageUrl(str_url);
                    // The month name comes before the day, with a 12-hour clock and an AM/PM
                    // marker. The pattern's trailing space matches the space left after +0530 is
                    // removed, so a pubDate ending 04:30 PM +0530 is read as 16:30 at +05:30,
                    // which is 11:00 UTC.
                    DateFormat formatter = new SimpleDateFormat("EEE, MMM dd, yyyy hh:mm a ", Locale.ENGLISH);
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                    try {
                        mConvertedDate = formatter.parse(str_pubDate.replace("+0530", ""));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (mFeedUrl.contains("news18.com")) {
                    // The image comes from the top-level image field.
                    str_url = item_obj.optString("image", null);
                    mNewsItemsModel.setImageUrl(str_url);
                    // The pattern has no marker field, so the AM and PM text is stripped before
                    // parsing; with no zone set, the device's default zone applies.
                    DateFormat formatter = new SimpleDateFormat("EEE, MMM dd, yyyy hh:mm", Locale.ENGLISH);
                    try {
                        mConvertedDate = formatter.parse(str_pubDate.replace("AM", "").replace("PM", ""));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (mFeedUrl.contains("http://indianexpress")) {
                    JSONObject enclosure_obj = item_obj.optJSONObject("media:content");
                    // The url is read but not stored, so items from this feed get no image URL.
                    if (enclosure_obj != null) enclosure_obj.optString("url");

                    // The +0000 offset is stripped and GMT pinned instead, which gives the same
                    // instant for dates written at +0000.
                    DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        mConvertedDate = formatter.parse(str_pubDate.replace("+0000", ""));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (mFeedUrl.contains("feeds.skynews.com")) {
                    // Uses the enclosure url as the image, with the same +0000 handling as the
                    // branch above.
                    JSONObject enclosure_obj = item_obj.optJSONObject("enclosure");
                    str_url = enclosure_obj == null ? null : enclosure_obj.optString("url", null);
                    mNewsItemsModel.setImageUrl(str_url);

                    DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        mConvertedDate = formatter.parse(str_pubDate.replace("+0000", ""));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (mFeedUrl.contains("www.prabhatkhabar.com") || mFeedUrl.contains("navbharattimes")) {
                    str_url = item_obj.optString("StoryImage", null);
                    mNewsItemsModel.setImageUrl(str_url);
                    DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        mConvertedDate = formatter.parse(str_pubDate.replace("+0000", ""));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (mFeedUrl.contains("gizbot")) {
                    // Uses the enclosure url as the image. The +0530 suffix is stripped and the
                    // zone pinned to GMT+05:30 instead, so 10:00:00 +0530 still becomes 04:30:00
                    // UTC.
                    JSONObject enclosure_obj = item_obj.optJSONObject("enclosure");
                    str_url = enclosure_obj == null ? null : enclosure_obj.optString("url", null);
                    mNewsItemsModel.setImageUrl(str_url);
                    DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                    try {
                        mConvertedDate = formatter.parse(str_pubDate.replace("+0530", ""));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                // Text fields are stored for every item, whether or not a branch matched.
                mNewsItemsModel.setLink(str_link);
                mNewsItemsModel.setDescription(str_item_obj_description);
                mNewsItemsModel.setTitle(str_item_obj_title);
                // mConvertedDate is cleared for each item, so an item whose date fails to
                // parse, or whose feed matched no branch, gets no date.
                mNewsItemsModel.setDate(mConvertedDate);
                // The raw string is kept alongside the parsed Date, so callers have the text even
                // when the Date is null.
                mNewsItemsModel.setTime(str_pubDate);


                // As in the name-based method, only items that got through every required
                // getString reach the list.
                mNewsItemsModelList.add(mNewsItemsModel);
            }

        } catch (JSONException e) {
            // A missing key or bad JSON ends the walk; the list holds only the items finished
            // before it.
            e.printStackTrace();
            System.out.println(e.toString());
        }

        // The list is non-null whenever the method returns normally.
        return mNewsItemsModelList;

    }

    public Date ConvertDate() {
        return null;
    }
}
