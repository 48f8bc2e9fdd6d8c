/* Stand-in for SmoothBottomBar (me.ibrahimsn.lib, not served): one tab per item of the app:menu XML menu. */
package me.ibrahimsn.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

public class SmoothBottomBar extends LinearLayout {
    private OnItemSelectedListener listener;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmoothBottomBar);
        int menuRes = a.getResourceId(R.styleable.SmoothBottomBar_menu, 0);
        a.recycle();
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            final int index = i;
            // Plain white text tabs, without icons or a selected-item indicator; the library's bar
            // draws icons and animates an indicator to the chosen item.
            TextView tab = new TextView(context);
            tab.setText(menu.getItem(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(0xFFFFFFFF);
            tab.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemSelect(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
