/*
 * Streams an asset file through a pull parser and stops at the first start tag with a matching
 * name. Later elements with the same name are ignored, and the rest of the file is never parsed.
 */
package com.gartavia.utils;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads one value from an XML file in the app's assets, e.g. juhe_config.xml:
 * {@code <juhe><JuHe_AppId>100</JuHe_AppId>...</juhe>}.
 */
public class JuHeXmlTools {

    /** Text of the first element named key, or null when the file or the element is missing. */
    public static String readXmlMsg(Context context, String fileName, String key) {
        // try-with-resources closes the asset stream whether or not the key is found, and a
        // missing file ends in the catch.
        try (InputStream in = context.getAssets().open(fileName)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Names match exactly, case included, and a matching element nested at any depth
                // counts.
                if (event == XmlPullParser.START_TAG && key.equals(parser.getName())) {
                    // nextText throws when the element holds child tags, and the catch then gives
                    // null. Text is trimmed, so an element holding " 100 " gives "100".
                    return parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
