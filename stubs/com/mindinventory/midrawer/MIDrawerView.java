/* Stand-in for MIDrawerView (com.mindinventory.midrawer, not served): a plain DrawerLayout. */
package com.mindinventory.midrawer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class MIDrawerView extends DrawerLayout {
    public MIDrawerView(Context context) {
        super(context);
    }

    public MIDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
