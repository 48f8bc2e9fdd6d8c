/* Stand-in for Mobile Vision's TextBlock (play-services-vision is not served here): the lines of one block. */
package com.google.android.gms.vision.text;

import java.util.ArrayList;
import java.util.List;

public class TextBlock implements Text {
    final ArrayList<Line> lines = new ArrayList<>();

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (Line line : lines) {
            value.append(value.length() == 0 ? "" : "\n").append(line.getValue());
        }
        return value.toString();
    }

    public List<? extends Text> getComponents() {
        return lines;
    }
}
