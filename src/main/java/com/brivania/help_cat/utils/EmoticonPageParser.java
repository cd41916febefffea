package com.brivania.help_cat.utils;

import android.content.Context;
import android.util.Xml;

import com.brivania.help_cat.utils.keyboard.data.Emoticon;
import com.brivania.help_cat.utils.keyboard.data.EmoticonPageEntity;
import com.brivania.help_cat.utils.keyboard.data.EmoticonPageSetEntity;
import com.brivania.help_cat.utils.keyboard.interfaces.ImageBase;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the description of an emoticon set unzipped by {@link EmoticonLoader#loadEmoticonPageSet}:
 * <pre>
 * &lt;EmoticonSet line="7" row="3" showDelBtn="true"&gt;
 *     &lt;Emoticon icon="smile.png" content="[微笑]"/&gt;
 * &lt;/EmoticonSet&gt;
 * </pre>
 * where each icon is a file beside the description.
 */
public class EmoticonPageParser {

    public EmoticonPageParser(Context context) {
    }

    /** The whole set as one page, icons as written in the file; null when it can't be read. */
    public EmoticonPageEntity<Emoticon> parseXml(String xmlFile) {
        try (InputStream in = new FileInputStream(xmlFile)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            List<Emoticon> emoticons = new ArrayList<>();
            int line = 0, row = 0;
            boolean showDelBtn = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("EmoticonSet".equals(parser.getName())) {
                    line = Integer.parseInt(parser.getAttributeValue(null, "line"));
                    row = Integer.parseInt(parser.getAttributeValue(null, "row"));
                    showDelBtn = Boolean.parseBoolean(parser.getAttributeValue(null, "showDelBtn"));
                } else if ("Emoticon".equals(parser.getName())) {
                    emoticons.add(new Emoticon(parser.getAttributeValue(null, "icon"), parser.getAttributeValue(null, "content")));
                }
            }
            return new EmoticonPageEntity<>(emoticons, line, row, showDelBtn);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Splits the set into pages of line x row cells (less the delete button), icons as file uris in dir. */
    public EmoticonPageSetEntity<Emoticon> buildPageSetEntity(String dir, EmoticonPageEntity<Emoticon> set) {
        if (set == null || set.getLine() * set.getRow() <= (set.isShowDelBtn() ? 1 : 0)) {
            return null;
        }
        int perPage = set.getLine() * set.getRow() - (set.isShowDelBtn() ? 1 : 0);
        List<EmoticonPageEntity<Emoticon>> pages = new ArrayList<>();
        List<Emoticon> page = new ArrayList<>();
        for (Emoticon e : set.getEmoticonList()) {
            page.add(new Emoticon(ImageBase.Scheme.FILE.toUri(dir + "/" + e.getIconUri()), e.getContent()));
            if (page.size() == perPage) {
                pages.add(new EmoticonPageEntity<>(page, set.getLine(), set.getRow(), set.isShowDelBtn()));
                page = new ArrayList<>();
            }
        }
        if (!page.isEmpty()) {
            pages.add(new EmoticonPageEntity<>(page, set.getLine(), set.getRow(), set.isShowDelBtn()));
        }
        return new EmoticonPageSetEntity<>(pages);
    }
}
