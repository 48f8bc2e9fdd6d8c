/* Stand-in for SmoothBottomBar's listener (me.ibrahimsn.lib, not served). */
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    boolean onItemSelect(int pos);
}
