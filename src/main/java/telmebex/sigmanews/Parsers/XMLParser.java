/*
 * Turns an RSS-style XML feed into a list of NewsItemsModel objects as a SAX handler. startElement
 * clears a shared text buffer and opens a new model at each item, characters fills the buffer, and
 * endElement reads the buffer and routes it to a setter chosen by the closing tag's name. The item
 * is appended to the list when its own tag closes. An item's image comes from its description HTML
 * if possible, and otherwise from a logo chosen by the channel's name. A caller passes an instance
 * to a SAX parser and then reads the list through getmNewsItemsModelList.
 */
package telmebex.sigmanews.Parsers;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import telmebex.sigmanews.Models.NewsChannelsModel;
import telmebex.sigmanews.Models.NewsItemsModel;

/**
 * State builds up across callbacks, so one instance holds the results of one feed and one channel.
 */
public class XMLParser extends DefaultHandler {
    /**
     * Holds the text of the element opened most recently, because startElement empties it each
     * time.
     */
    private StringBuilder textContent = new StringBuilder();
    private boolean mCurrentElement = false;
    private String OPENINGTAG = "item";
    private String NEWSTITLE = "title";
    private String NEWSDESCP = "description";
    private String NEWSTIME = "pubDate";
    private String NEWENCLOSER = "enclosure ";
    private String NEWSLINK = "link";
    /**
     * The item being filled; each item start replaces it with a fresh model.
     */
    private NewsItemsModel mNewsItemsModel;
    /**
     * Only its name is read, to pick a fallback image for items that have none.
     */
    private NewsChannelsModel NewsChannel;
    private ArrayList<NewsItemsModel> mNewsItemsModelList;

    public XMLParser(NewsChannelsModel mNewsChannel) {
        this.NewsChannel=mNewsChannel;
        mNewsItemsModelList = new ArrayList<>();
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        try {

            // Clearing here means that at a closing tag the buffer holds only that element's text;
            // for example, "<title>A</title>" leaves "A" and drops whitespace that came before.
            textContent.setLength(0);

            if (qName.equalsIgnoreCase(OPENINGTAG)) {
                // The flag is set at each item and cleared when it closes, so channel-level tags
                // outside the items are ignored, while every matching tag inside one writes into
                // the current item.
                mCurrentElement = true;
                mNewsItemsModel = new NewsItemsModel();
            } else if (qName.equalsIgnoreCase(NEWENCLOSER)) {
                // The url attribute is only printed and is never stored on the model.
                String valueis = attributes.getValue("url");
                System.out.println(valueis);
                System.out.println(mNewsItemsModel);
            }
        } catch (Exception e) {

        }
        super.startElement(uri, localName, qName, attributes);
    }

    public void characters(char[] ch, int start, int
            length) throws SAXException {

        try {
            // The parser may deliver one element's text in several chunks, so appending joins them
            // before endElement reads the whole value.
            textContent.append(ch, start, length);
            System.out.println(textContent.toString());
        } catch (Exception e) {

        }

        super.characters(ch, start, length);
    }

    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        try {
            String mTagVal = textContent.toString();
            // The item is added when it closes, after its child tags have set its fields; this
            // happens whether or not the flag is set.
            if (qName.equalsIgnoreCase(OPENINGTAG)) {
                mNewsItemsModelList.add(mNewsItemsModel);
            }
            if (mCurrentElement) {
                // The title match is case-sensitive, while the other tag names match ignoring
                // case.
                if (qName.equals(NEWSTITLE)) {
                    mNewsItemsModel.setTitle(mTagVal);
                    System.out.println(mTagVal);
                }
                else if (qName.equals("media:content")) {
                    System.out.println(mTagVal);
                } else if (qName.equalsIgnoreCase(NEWSDESCP)) {
                    mNewsItemsModel.setDescription(mTagVal);
                    try {
                        // Jsoup wraps the fragment in html and body, so "body *" reaches every
                        // element in it; the loop keeps the last img src, so with two images the
                        // second one wins.
                        Document doc = Jsoup.parse(mTagVal);
                        Elements els = doc.select("body *");
                        String ImageUrl = null;
                        for (Element el : els) {
                            String tagName = el.tagName();
                            if ("img".equals(tagName)) {
                                // return image attr
                                ImageUrl = el.attr("src");
                            }
                        }
                        System.out.println(ImageUrl);
                        mNewsItemsModel.setImageUrl(ImageUrl);
                        // When no img element gave a src, the raw text is scanned for src="..."
                        // followed by a space; the lazy group stops at the first quote, so
                        // `src="a.jpg" alt` yields a.jpg.
                        if (ImageUrl == null || ImageUrl.equalsIgnoreCase("")) {

                            Pattern MY_PATTERN = Pattern.compile("src=\\\"(.*?)\\\" ");
                            Matcher m = MY_PATTERN.matcher(mTagVal);
                            m.matches();

                            if (m.find()) {
                                System.out.println(m.group(1));
                                mNewsItemsModel.setImageUrl(m.group(1));
                            }
                        }
                    } catch (Exception e) {
                        System.out.println(e.toString());
                    }

                } else if (qName.equalsIgnoreCase(NEWSTIME)) {
                    mNewsItemsModel.setTime(mTagVal);
                } else if (qName.equalsIgnoreCase(NEWSLINK)) {
                    mNewsItemsModel.setLink(mTagVal);
                }else if (mNewsItemsModel.getImageUrl() != null && !mNewsItemsModel.getImageUrl().isEmpty()) {
                    // An image found in the description stays; the channel logos below are only
                    // for items without one.
                }else if (NewsChannel.getChannelName().equalsIgnoreCase("Zee News Hindi") || NewsChannel.getChannelName().equalsIgnoreCase("Zee News")){
                    // The logo branches run only on the close of some other tag inside an item,
                    // such as the item's own closing tag, while the image is still empty. Once a
                    // logo is set, the check above skips the chain for later tags.
                    mNewsItemsModel.setImageUrl("http://media.example/DNH_Files/zn.jpg");

                }else if (NewsChannel.getChannelName().equalsIgnoreCase("इंडिया संवाद हिंदी") || NewsChannel.getChannelName().equalsIgnoreCase("इंडिया संवाद")
                        || NewsChannel.getChannelName().equalsIgnoreCase("India Samvaad Hindi") || NewsChannel.getChannelName().equalsIgnoreCase("India Samvaad English")){
                    mNewsItemsModel.setImageUrl("http://media.example/DNH_Files/ise.png");

                }else if (NewsChannel.getChannelName().equalsIgnoreCase("हरिभूमि") || NewsChannel.getChannelName().equalsIgnoreCase("Hari Bhoomi")){
                    mNewsItemsModel.setImageUrl("http://media.example/DNH_Files/hb.jpg");

                }
                else if (NewsChannel.getChannelName().equalsIgnoreCase("देशबंधु") || NewsChannel.getChannelName().equalsIgnoreCase("Desh Bhandhu")){

                    mNewsItemsModel.setImageUrl("http://media.example/DNH_Files/dsb.png");

                }else if (NewsChannel.getChannelName().equalsIgnoreCase("नव भारत टाइम्स") || NewsChannel.getChannelName().equalsIgnoreCase("Nav Bharat Times")){

                    mNewsItemsModel.setImageUrl("http://media.example/DNH_Files/nbt.png");

                }else if (NewsChannel.getChannelName().equalsIgnoreCase("अमर उजाला") || NewsChannel.getChannelName().equalsIgnoreCase("Amar Ujala")){

                    mNewsItemsModel.setImageUrl("http://media.example/DNH_Files/au.png");

                }else if (NewsChannel.getChannelName().equalsIgnoreCase("Times of India") || NewsChannel.getChannelName().equalsIgnoreCase("टाइम्स ऑफ इंडिया")){

                    mNewsItemsModel.setImageUrl("http://media.example/DNH_Files/toi.png");

                }else if (NewsChannel.getChannelName().equalsIgnoreCase("बिजनेस टुडे") || NewsChannel.getChannelName().equalsIgnoreCase("Business Today")){

                    mNewsItemsModel.setImageUrl("http://media.example/DNH_Files/bt.png");

                }else if (NewsChannel.getChannelName().equalsIgnoreCase("रायटर") || NewsChannel.getChannelName().equalsIgnoreCase("Reuters")){

                    mNewsItemsModel.setImageUrl("http://media.example/DNH_Files/rt.jpg");

                }
                // The flag is cleared inside the flagged branch and only after the logo chain, so
                // the item's own closing tag can still assign a fallback logo first.
                if (qName.equalsIgnoreCase(OPENINGTAG)) {
                    mCurrentElement = false;
                }

            }
        } catch (Exception e) {

        }
        super.endElement(uri, localName, qName);
    }

    /**
     * Returns the list the parse adds to, so it holds every item only after parsing has finished.
     */
    public ArrayList<NewsItemsModel> getmNewsItemsModelList() {
        return mNewsItemsModelList;
    }

    /**
     * Swaps the list out, so items closed after this call go into the new one.
     */
    public void setmNewsItemsModelList(ArrayList<NewsItemsModel> mNewsItemsModelList) {
        this.mNewsItemsModelList = mNewsItemsModelList;
    }
}
