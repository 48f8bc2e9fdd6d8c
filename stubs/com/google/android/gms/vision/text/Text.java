/* Stand-in for Mobile Vision's Text (play-services-vision is not served here): a block, line or word read from an image. */
package com.google.android.gms.vision.text;

import java.util.List;

public interface Text {
    String getValue();

    List<? extends Text> getComponents();
}
