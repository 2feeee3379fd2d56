/*
 * Stand-in for the XmlToJson library (fr.arnaudguyon.xmltojsonlib), written for this app's
 * callers only: reads an XML stream with Android's pull parser and hands the conversion to
 * org.json.XML.
 */
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.XML;
import org.xmlpull.v1.XmlPullParser;

public class XmlToJson {

    private final String json;

    private XmlToJson(String json) {
        this.json = json;
    }

    /** The JSON text of the XML. */
    @Override
    public String toString() {
        return json;
    }

    public static class Builder {

        private final byte[] xml;
        private final String encoding;

        /**
         * Reads the whole stream now; a null encoding means the one the XML declares (UTF-8 by
         * default). Read or conversion failures surface as IllegalStateException from the
         * constructor or build().
         */
        public Builder(InputStream inputStream, String encoding) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                xml = out.toByteArray();
                this.encoding = encoding;
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the XML", e);
            }
        }

        /**
         * org.json.XML cannot read CDATA sections on the Android org.json that runs (no
         * JSONTokener.end()) and leaves character references undecoded, so the parser reads the
         * XML first and org.json.XML is given the same elements with their text plainly escaped.
         */
        public XmlToJson build() {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(new ByteArrayInputStream(xml), encoding);
                StringBuilder plain = new StringBuilder();
                for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        plain.append('<').append(parser.getName());
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            plain.append(' ').append(parser.getAttributeName(i))
                                    .append("=\"").append(escape(parser.getAttributeValue(i))).append('"');
                        }
                        plain.append('>');
                    } else if (event == XmlPullParser.END_TAG) {
                        plain.append("</").append(parser.getName()).append('>');
                    } else if (event == XmlPullParser.TEXT) {
                        plain.append(escape(parser.getText()));
                    }
                }
                return new XmlToJson(XML.toJSONObject(plain.toString()).toString());
            } catch (Exception e) {
                // org.json's JSONException is checked on Android, unchecked in the jar
                throw new IllegalStateException("cannot convert the XML to JSON", e);
            }
        }

        private static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }
}
