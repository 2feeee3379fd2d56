/*
 * Downloads news feeds over HTTP and turns them into lists of NewsItemsModel, either by SAX
 * parsing with XMLParser as the content handler or by converting the XML to JSON and passing it to
 * JsonParser. One shared instance is reached through getInstance. Each parse method stores the
 * caller's context in a shared field but builds its own parser, HTTP client and reader locally, so
 * the methods need no call order. Caught failures are printed and swallowed, and callers get null
 * or a partial list instead of an exception.
 */
package telmebex.sigmanews.ContentManager;

import android.content.Context;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import telmebex.sigmanews.Models.NewsChannelsModel;
import telmebex.sigmanews.Models.NewsItemsModel;
import telmebex.sigmanews.Parsers.JsonParser;
import telmebex.sigmanews.Parsers.XMLParser;

public class ContentManager {


    /**
     * Created eagerly when the class loads, so getInstance only builds a new one if something
     * assigns null to this public field; volatile makes such a reassignment visible to other
     * threads.
     */
    public static volatile ContentManager contentManager = new ContentManager();
    private String TAG = "Content Manager Class";
    public String ticketType;
    private Context mContext;

    /**
     * @return the shared instance
     */
    public static ContentManager getInstance() {
        if (contentManager == null) {
            contentManager = new ContentManager();
        }
        return contentManager;
    }

    /**
     * @param Url
     * @return List<NewsItemsModel>
     */

    public ArrayList<NewsItemsModel> parseNews(Context ctx, String Url, NewsChannelsModel mNewsChannel) {
        // Overwrites the shared context on every call; no parser reads it, each JSON parser is
        // handed its caller's own context, so concurrent callers do not race on this field.
        mContext = ctx;
        // Prints the feed URL to standard output for every call.
        System.out.println(Url);
        SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        XMLParser newsParser = null;

        try {
            SAXParser saxParser = parserFactory.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            // The handler gets the channel model and collects items as SAX fires its callbacks
            // while the response is read.
            newsParser = new XMLParser(mNewsChannel);
            xmlReader.setContentHandler(newsParser);


            HttpGet mHttpGet = new HttpGet(Url);
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Blocks on the network until the response arrives; on Android a network call on the
            // main thread throws, so callers must run this on a background thread.
            HttpResponse response = httpclient.execute(mHttpGet);
            InputStream inputStream = response.getEntity().getContent();
            // No charset is given, so bytes are decoded with the platform default; with a
            // character stream as source, SAX ignores the encoding declared in the XML prolog.
            Reader reader = new InputStreamReader(inputStream);
            InputSource source = new InputSource(reader);
            xmlReader.parse(source);

        } catch (ParserConfigurationException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        } catch (SAXException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        } catch (MalformedURLException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }

        // If parser creation itself failed, newsParser is still null here and this line throws
        // NullPointerException. After a parse or network failure it returns whatever items were
        // collected before the error.
        ArrayList<NewsItemsModel> newsList = newsParser.getmNewsItemsModelList();
        return newsList;
    }

    /**
     * Same SAX path as parseNews, but it reads a stream the caller already opened. The list is
     * read only after parse returns, so any caught failure yields null, not a partial list.
     */
    public ArrayList<NewsItemsModel> parseNewsVolley(Context ctx, InputStream inputStream, NewsChannelsModel mNewsChannel) {
        mContext = ctx;
        SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        ArrayList<NewsItemsModel> newsList = null;
        try {
            SAXParser saxParser = parserFactory.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            XMLParser newsParser = new XMLParser(mNewsChannel);
            xmlReader.setContentHandler(newsParser);

            Reader reader = new InputStreamReader(inputStream);
            InputSource source = new InputSource(reader);
            xmlReader.parse(source);
            newsList = newsParser.getmNewsItemsModelList();

        } catch (ParserConfigurationException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        } catch (SAXException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        } catch (MalformedURLException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }


        return newsList;
    }

    /**
     * Fetches the channel's getRssFeeds URL, strips CDATA markers and converts the XML to JSON
     * with org.json; if that conversion throws, it SAX-parses the downloaded text instead and
     * returns that result directly.
     */
    public ArrayList<NewsItemsModel> parseNewsJson(Context ctx, NewsChannelsModel newsChannel) {
        mContext = ctx;
        System.out.println(newsChannel);
        ArrayList<NewsItemsModel> newsList = null;
        JSONObject jsonObj = null;
        System.out.println(newsChannel.getRssFeeds());

        try {
            HttpGet mHttpGet = new HttpGet(newsChannel.getRssFeeds());
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = httpclient.execute(mHttpGet);
            InputStream inputStream = response.getEntity().getContent();
            String theString = getStringFromInputStream(inputStream);
            // Removes only the marker text and keeps the content inline, e.g.
            // <title><![CDATA[Hello]]></title> becomes <title>Hello</title>.
            String NewXmlString = theString.replaceAll("<!\\[CDATA\\[", "");
            NewXmlString = NewXmlString.replaceAll("\\]\\]>", "");
            System.out.println(NewXmlString);
            try {

                jsonObj = XML.toJSONObject(NewXmlString);

            } catch (JSONException e) {
                System.out.println(e);
                e.printStackTrace();
                // Fall back to SAX parsing of the downloaded feed
                final SAXParserFactory factory = SAXParserFactory.newInstance();

                try {
                    final SAXParser saxParser = factory.newSAXParser();
                    final XMLReader xmlReader = saxParser.getXMLReader();
                    final XMLParser newsParser = new XMLParser(newsChannel);
                    xmlReader.setContentHandler(newsParser);
                    // The fallback parses theString, the unstripped download, so SAX still sees
                    // the original CDATA sections.
                    Reader reader = new StringReader(theString);
                    InputSource source = new InputSource(reader);
                    xmlReader.parse(source);


                    return newsParser.getmNewsItemsModelList();
                } catch (final ParserConfigurationException e1) {
                    System.out.println(e1.toString());
                    e1.printStackTrace();
                } catch (final SAXException e1) {
                    System.out.println(e1.toString());
                    e1.printStackTrace();
                } catch (final MalformedURLException e1) {
                    System.out.println(e1.toString());
                    e1.printStackTrace();
                } catch (final IOException e1) {
                    System.out.println(e1.toString());
                    e1.printStackTrace();
                }

            }
            // Reached with jsonObj null when the fallback also failed; the resulting
            // NullPointerException is caught below, and the method returns null.
            jsonObj.toString();
            System.out.println(jsonObj);
        } catch (final Exception e) {
            System.out.println(e);
            return newsList;
        }
        try {
            // A fresh JsonParser gets the JSON text, the channel and the caller's context;
            // anything it throws is swallowed, and null is returned.
            newsList = new JsonParser().GetNewParserJson(jsonObj.toString(), newsChannel, ctx);
        } catch (Exception e) {

        }
        return newsList;
    }

    // convert InputStream to String
    private static String getStringFromInputStream(InputStream stream) {

        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        String line;
        try {

            // Decodes with the platform default charset, as parseNews does.
            br = new BufferedReader(new InputStreamReader(stream));
            while ((line = br.readLine()) != null) {
                sb.append(line).append('\n');
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();

    }

    /**
     * Hands the raw response stream straight to the XmlToJson builder and passes the JSON text,
     * the channel, the context and the URL to GetMixNewsParserJson; any exception is printed, and
     * null is returned.
     */
    public ArrayList<NewsItemsModel> parseMixNewsJson(Context ctx, String mUrl, NewsChannelsModel newsChannel) {
        mContext = ctx;
        System.out.println(mUrl);
        ArrayList<NewsItemsModel> newsList = null;
        System.out.println(mUrl);
        try {
            HttpGet mHttpGet = new HttpGet(mUrl);
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = httpclient.execute(mHttpGet);
            InputStream inputStream = response.getEntity().getContent();
            XmlToJson xmlToJson = new XmlToJson.Builder(inputStream, null).build();
            newsList = new JsonParser().GetMixNewsParserJson(xmlToJson.toString(), newsChannel, ctx, mUrl);
        } catch (final Exception e) {
            System.out.println(e);
        }
        return newsList;
    }

}
