/* Stand-in for Mobile Vision's Line (play-services-vision is not served here): the words of one line. */
package com.google.android.gms.vision.text;

import java.util.ArrayList;
import java.util.List;

public class Line implements Text {
    final ArrayList<Element> words = new ArrayList<>();

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (Element word : words) {
            value.append(value.length() == 0 ? "" : " ").append(word.getValue());
        }
        return value.toString();
    }

    public List<? extends Text> getComponents() {
        return words;
    }
}
