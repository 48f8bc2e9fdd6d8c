/*
 * Holds the views of the main screen so callers can reach each by a field instead of looking it
 * up. These are the root constraint layout, the app bar and menu bindings, the drawer view and the
 * navigation view, and all five are fixed once at construction.
 */
package screen;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.AppBarBinding;
import binding.MenuBinding;

import com.google.android.material.navigation.NavigationView;
import com.mindinventory.midrawer.MIDrawerView;

/**
 * The main screen's views: the app bar, the drawer, its menu and the navigation view.
 */
public final class MainBinding {
    public final ConstraintLayout root;
    public final AppBarBinding appBar;
    public final MIDrawerView drawerLayout;
    public final MenuBinding menu;
    public final NavigationView navigation;

    public MainBinding(ConstraintLayout root, AppBarBinding appBar, MIDrawerView drawerLayout, MenuBinding menu, NavigationView navigation) {
        this.root = root;
        this.appBar = appBar;
        this.drawerLayout = drawerLayout;
        this.menu = menu;
        this.navigation = navigation;
    }
}
