/*
 * Turns an update XML string into a list of VsXmlItem, one per item element in document order,
 * using Android's pull parser and looking only at start tags.
 */
package xiao.feng.vcheck;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VsXmlParser {
	public static List<VsXmlItem> get(String xml) throws XmlPullParserException, IOException {
		List<VsXmlItem> items = new ArrayList<VsXmlItem>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		// item stays null until the first item tag, so field tags before any item are skipped.
		VsXmlItem item = null;
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			// Each item tag starts a new entry; later field tags fill that entry, and a repeated
			// field tag overwrites the earlier value.
			if (name.equals("item")) {
				item = new VsXmlItem();
				items.add(item);
			} else if (item == null) {
				continue;
			} else if (name.equals("versionID")) {
				// nextText reads the element's text and moves past its end tag; a mismatched end
				// tag makes the parser throw XmlPullParserException to the caller.
				item.setVersionID(parser.nextText());
			} else if (name.equals("comment")) {
				item.setComment(parser.nextText());
			} else if (name.equals("fileURL")) {
				item.setFileURL(parser.nextText());
			}
		}
		// Empty when the XML holds no item tag.
		return items;
	}
}
