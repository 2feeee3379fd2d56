/*
 * Stand-in for the XmlToJson library (fr.arnaudguyon.xmltojsonlib), written for this app's
 * callers only: reads an XML stream and hands the conversion to org.json.XML.
 */
package fr.arnaudguyon.xmltojsonlib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.XML;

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

        private final String xml;

        /**
         * Reads the whole stream now; a null encoding means UTF-8. Read or conversion failures
         * surface as IllegalStateException from the constructor or build().
         */
        public Builder(InputStream inputStream, String encoding) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                xml = out.toString(encoding == null ? "UTF-8" : encoding);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the XML", e);
            }
        }

        public XmlToJson build() {
            try {
                return new XmlToJson(XML.toJSONObject(xml).toString());
            } catch (Exception e) {
                // org.json's JSONException is checked on Android, unchecked in the jar
                throw new IllegalStateException("cannot convert the XML to JSON", e);
            }
        }
    }
}
