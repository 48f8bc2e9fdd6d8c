/* Stand-in for Mobile Vision's Element (play-services-vision is not served here): one word. */
package com.google.android.gms.vision.text;

import java.util.ArrayList;
import java.util.List;

public class Element implements Text {
    private final String value;

    Element(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public List<? extends Text> getComponents() {
        return new ArrayList<Text>();
    }
}
