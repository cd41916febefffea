/*
 * Builds lists of Emoticon objects from four sources: a name-to-resource map, comma-separated text
 * lines, a kaomoji asset file, and a zipped page set. The page set is unpacked from assets into a
 * directory and then parsed with EmoticonPageParser. Most loaders return null on failure instead
 * of an empty list, so callers must check for null.
 */
package com.brivania.help_cat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivania.help_cat.utils.keyboard.data.Emoticon;
import com.brivania.help_cat.utils.keyboard.data.EmoticonPageSetEntity;
import com.brivania.help_cat.utils.keyboard.interfaces.ImageBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EmoticonLoader {
    public static ArrayList<Emoticon> fromMap(HashMap<String, Integer> emoticonsMap) {

        Set<Map.Entry<String, Integer>> entries = emoticonsMap.entrySet();
        Iterator<Map.Entry<String, Integer>> iterator = entries.iterator();
        // An empty map gives null, not an empty list.
        if (!iterator.hasNext()) {
            return null;
        }

        ArrayList<Emoticon> emoticons = new ArrayList<>();
        // HashMap iteration order is unspecified, so the list order need not match insertion
        // order.
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            String key = entry.getKey();
            Integer value = entry.getValue();
            Emoticon e = new Emoticon();
            e.setContent(key);
            // The Integer value is stored as its decimal string, e.g. 42 becomes "42".
            e.setIconUri("" + value);
            emoticons.add(e);
        }
        return emoticons;
    }

    public static ArrayList<Emoticon> parseEmoticons(String[] lines,
            ImageBase.Scheme scheme) {
        try {
            ArrayList<Emoticon> emoticons = new ArrayList<>();
            for (int i = 0; i < lines.length; i++) {
                if (!TextUtils.isEmpty(lines[i])) {
                    String[] originData = lines[i].trim().toString().split(",");
                    // Only lines with exactly one comma are kept, so text that itself contains a
                    // comma is skipped.
                    if (originData != null && originData.length == 2) {
                        String image = null;
                        // For drawable URIs, the extension is cut at the last dot:
                        // "smile.png,[smile]" produces toUri("smile") with the text "[smile]".
                        // Other schemes keep the full file name.
                        if (scheme == ImageBase.Scheme.DRAWABLE) {
                            if (originData[0].contains(".")) {
                                image = scheme.toUri(originData[0].substring(0,
                                        originData[0].lastIndexOf(".")));
                            } else {
                                image = scheme.toUri(originData[0]);
                            }
                        } else {
                            image = scheme.toUri(originData[0]);
                        }
                        String text = originData[1];
                        Emoticon e = new Emoticon(image, text);
                        emoticons.add(e);
                    }
                }
            }
            return emoticons;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when an exception was thrown during parsing.
        return null;
    }

    public static EmoticonPageSetEntity<Emoticon> loadEmoticonPageSet(Context context,
            String dir, String zipPath, String xmlFilePath) {

        String xmlFile = dir + "/" + xmlFilePath;
        File f = new File(xmlFile);
        // The asset zip is extracted only when the XML file is not already in dir, so later calls
        // reuse the extracted files.
        if (!f.exists()) {
            try {
                InputStream inputStream = context.getAssets().open(zipPath);
                FileUtils.unzip(inputStream, dir);
            } catch (IOException e) {
                e.printStackTrace();
                // A failure to open or unzip the asset returns null before any parsing.
                return null;
            }
        }

        EmoticonPageParser parser = new EmoticonPageParser(context);
        // Image references from the XML are resolved against dir by buildPageSetEntity.
        EmoticonPageSetEntity<Emoticon> emoticonPageSetEntity = parser.buildPageSetEntity(dir, parser.parseXml(xmlFile));
        return emoticonPageSetEntity;
    }

    public static ArrayList<Emoticon> loadKaomoji(Context context) {
        ArrayList<Emoticon> kaomojis = new ArrayList<>();

        // try-with-resources closes all three streams on both success and failure; the reader uses
        // the platform default charset.
        try (InputStream is = context.getAssets().open("kaomoji");
             InputStreamReader isr = new InputStreamReader(is);
             BufferedReader br = new BufferedReader(isr)) {

            String line;
            while ((line = br.readLine()) != null) {
                // Each line becomes one trimmed Emoticon, so blank lines produce empty entries.
                kaomojis.add(new Emoticon(line.trim()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return kaomojis;
    }
}
