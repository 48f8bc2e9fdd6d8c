/*
 * Sets up the main screen: onCreate inflates activity_main, checks every required view in a fixed
 * order and throws a NullPointerException naming the first one missing, then builds the app bar,
 * menu and main bindings and shows the layout. It then looks up the NavController of
 * containerController and attaches click handlers to the drawer header, the nav icon, the menu
 * cards and the bottom bar. Each bottom bar selection sets AppState.navigationTapped, loads an
 * interstitial and navigates. The activityBinding and navController fields are filled only by a
 * complete onCreate, and both the bottom bar handler and onBackPressed read them later. Back on
 * main_fragment opens an exit dialog at the bottom of the screen; back anywhere else returns to
 * main_fragment.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator;

import ads.AdsActivity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

import binding.AppBarBinding;
import binding.MenuBinding;

import com.google.android.material.navigation.NavigationView;
import com.mindinventory.midrawer.MIDrawerView;

import common.AppState;
import common.BackClickListener;
import common.DismissClickListener;
import common.HeaderMenuClickListener;
import common.HomeClickListener;
import common.NavIconClickListener;
import common.PrivacyClickListener;
import common.ShareClickListener;

import java.util.Objects;

import me.ibrahimsn.lib.OnItemSelectedListener;
import me.ibrahimsn.lib.SmoothBottomBar;

import screen.MainBinding;

public class MainActivity extends AppCompatActivity {
    public static final int INITIAL_INDEX = 0;
    /**
     * Holds the bindings built in onCreate; it stays null if a required view is missing, because
     * onCreate throws before assigning it.
     */
    public MainBinding activityBinding;
    /**
     * Controller of the nav host in containerController, assigned in onCreate after the content
     * view is set; the bottom bar handler and onBackPressed both dereference it, so neither may
     * run before onCreate has finished.
     */
    public NavController navController;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and without attaching, so the tree appears on screen only once
        // setContentView receives mainBinding.root further down.
        View viewInflate = layoutInflater.inflate(R.layout.activity_main, null, false);
        // missingId holds the id of the root-level view being checked, so whichever root-level
        // check fails, the throw at the end of onCreate names it; it starts at app_bar_main
        // because that view is checked first.
        int missingId = R.id.app_bar_main;
        View appBarView = ViewBindings.findChildViewById(viewInflate, R.id.app_bar_main);
        // Leaving this block by break means the view with missingId is absent from the root layout
        missingView:
        if (appBarView != null) {
            // The app bar's own children are tracked in a separate counter, which the throw after
            // this block reports; for example, a missing imageView_nav yields a message ending in
            // that id's resource name.
            int missingAppBarId = R.id.bottomBar;
            SmoothBottomBar smoothBottomBar = (SmoothBottomBar) ViewBindings.findChildViewById(appBarView, R.id.bottomBar);
            if (smoothBottomBar != null) {
                missingAppBarId = R.id.imageView_nav;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(appBarView, R.id.imageView_nav);
                if (imageView != null) {
                    // The app bar binding is built as soon as its two children are found, before
                    // the drawer and menu are checked, and it is only used if those later checks
                    // pass.
                    AppBarBinding appBarBinding = new AppBarBinding((ConstraintLayout) appBarView, smoothBottomBar, imageView);
                    missingId = R.id.drawer_layout;
                    // drawer_layout and include_menu are searched in the root view, not inside the
                    // app bar; if either is null, control falls through to the break below with
                    // missingId already set to it.
                    MIDrawerView mIDrawerView = (MIDrawerView) ViewBindings.findChildViewById(viewInflate, R.id.drawer_layout);
                    if (mIDrawerView != null) {
                        missingId = R.id.include_menu;
                        View menuView = ViewBindings.findChildViewById(viewInflate, R.id.include_menu);
                        if (menuView != null) {
                            // Menu children are checked one after another, and each check assigns
                            // missingMenuId before its lookup; the layouts and text views are only
                            // tested for presence, while the four cards are kept for MenuBinding.
                            int missingMenuId = R.id.communication_bottom_layout;
                            if (((LinearLayout) ViewBindings.findChildViewById(menuView, R.id.communication_bottom_layout)) != null) {
                                missingMenuId = R.id.communication_title;
                                if (((TextView) ViewBindings.findChildViewById(menuView, R.id.communication_title)) != null) {
                                    missingMenuId = R.id.communication_title_layout;
                                    if (((ConstraintLayout) ViewBindings.findChildViewById(menuView, R.id.communication_title_layout)) != null) {
                                        missingMenuId = R.id.feature_bottom_layout;
                                        if (((LinearLayout) ViewBindings.findChildViewById(menuView, R.id.feature_bottom_layout)) != null) {
                                            missingMenuId = R.id.feature_title_Layout;
                                            if (((ConstraintLayout) ViewBindings.findChildViewById(menuView, R.id.feature_title_Layout)) != null) {
                                                missingMenuId = R.id.features_title;
                                                if (((TextView) ViewBindings.findChildViewById(menuView, R.id.features_title)) != null) {
                                                    missingMenuId = R.id.homeCard;
                                                    CardView homeCard = (CardView) ViewBindings.findChildViewById(menuView, R.id.homeCard);
                                                    if (homeCard != null) {
                                                        missingMenuId = R.id.home_tv;
                                                        if (((TextView) ViewBindings.findChildViewById(menuView, R.id.home_tv)) != null) {
                                                            missingMenuId = R.id.privacy_tv;
                                                            if (((TextView) ViewBindings.findChildViewById(menuView, R.id.privacy_tv)) != null) {
                                                                missingMenuId = R.id.privacy_tv_card;
                                                                CardView privacyCard = (CardView) ViewBindings.findChildViewById(menuView, R.id.privacy_tv_card);
                                                                if (privacyCard != null) {
                                                                    missingMenuId = R.id.rate_tv;
                                                                    if (((TextView) ViewBindings.findChildViewById(menuView, R.id.rate_tv)) != null) {
                                                                        missingMenuId = R.id.rate_tv_card;
                                                                        CardView rateCard = (CardView) ViewBindings.findChildViewById(menuView, R.id.rate_tv_card);
                                                                        if (rateCard != null) {
                                                                            missingMenuId = R.id.share_card;
                                                                            CardView shareCard = (CardView) ViewBindings.findChildViewById(menuView, R.id.share_card);
                                                                            if (shareCard != null) {
                                                                                missingMenuId = R.id.share_tv;
                                                                                if (((TextView) ViewBindings.findChildViewById(menuView, R.id.share_tv)) != null) {
                                                                                    // The cast requires the root of include_menu to be a
                                                                                    // ConstraintLayout; any other type throws
                                                                                    // ClassCastException here instead of the
                                                                                    // missing-view exception.
                                                                                    ConstraintLayout menuRoot = (ConstraintLayout) menuView;
                                                                                    MenuBinding menuBinding = new MenuBinding(homeCard, privacyCard, rateCard, shareCard);
                                                                                    // The navigation view is looked up in the root view,
                                                                                    // like the app bar and drawer, not inside the menu
                                                                                    // include.
                                                                                    NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(viewInflate, R.id.navigation);
                                                                                    if (navigationView != null) {
                                                                                        MainBinding mainBinding = new MainBinding((ConstraintLayout) viewInflate, appBarBinding, mIDrawerView, menuBinding, navigationView);
                                                                                        this.activityBinding = mainBinding;
                                                                                        // The content view has to be set first, because
                                                                                        // findNavController locates containerController
                                                                                        // among the activity's attached views.
                                                                                        setContentView(mainBinding.root);
                                                                                        // The NavController of the nav host fragment in containerController
                                                                                        NavController foundController = Navigation.findNavController(this, R.id.containerController);
                                                                                        if (foundController != null) {
                                                                                            this.navController = foundController;
                                                                                            NavigationView navigationView2 = this.activityBinding.navigation;
                                                                                            // Index 0 is the first header of the navigation
                                                                                            // view; it must contain header_menu_iv, or setting
                                                                                            // the listener fails on a null view.
                                                                                            View headerView = navigationView2.getHeaderView(0);
                                                                                            headerView.findViewById(R.id.header_menu_iv).setOnClickListener(new HeaderMenuClickListener(this));
                                                                                            this.activityBinding.appBar.navIcon.setOnClickListener(new NavIconClickListener(this));
                                                                                            this.activityBinding.menu.homeCard.setOnClickListener(new HomeClickListener(this));
                                                                                            this.activityBinding.menu.privacyCard.setOnClickListener(new PrivacyClickListener(this));
                                                                                            this.activityBinding.menu.shareCard.setOnClickListener(new ShareClickListener(this));
                                                                                            this.activityBinding.menu.rateCard.setOnClickListener(new BackClickListener(this, 0));
                                                                                            // The handler reads MainActivity.this.navController
                                                                                            // at tap time, so it uses whatever controller the
                                                                                            // field holds at that moment.
                                                                                            this.activityBinding.appBar.bottomBar.setOnItemSelectedListener(new OnItemSelectedListener() {
                                                                                                @Override
                                                                                                public final boolean onItemSelect(int position) {
                                                                                                    // Positions 0, 1 and 2 pass main_fragment,
                                                                                                    // history_fragment and fav_fragment to
                                                                                                    // navController.navigate; any other position does nothing.
                                                                                                    if (position == 0) {
                                                                                                        // Each of the three branches sets
                                                                                                        // AppState.navigationTapped and starts
                                                                                                        // AdsActivity.loadInterstitial before calling
                                                                                                        // navigate, in that order.
                                                                                                        AppState.navigationTapped = true;
                                                                                                        AdsActivity.loadInterstitial(MainActivity.this);
                                                                                                        MainActivity.this.navController.navigate(R.id.main_fragment);
                                                                                                    }
                                                                                                    if (position == 1) {
                                                                                                        AppState.navigationTapped = true;
                                                                                                        AdsActivity.loadInterstitial(MainActivity.this);
                                                                                                        MainActivity.this.navController.navigate(R.id.history_fragment);
                                                                                                    }
                                                                                                    // Positions 0 and 1 have already navigated and
                                                                                                    // return false here; only position 2 continues, and
                                                                                                    // the listener returns false for every position.
                                                                                                    if (position != 2) {
                                                                                                        return false;
                                                                                                    }
                                                                                                    AppState.navigationTapped = true;
                                                                                                    AdsActivity.loadInterstitial(MainActivity.this);
                                                                                                    MainActivity.this.navController.navigate(R.id.fav_fragment);
                                                                                                    return false;
                                                                                                }
                                                                                            });
                                                                                            return;
                                                                                        }
                                                                                        // Reached only when findNavController gives null;
                                                                                        // the message shows the activity and the numeric
                                                                                        // containerController id, not its resource name.
                                                                                        throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.containerController);
                                                                                    }
                                                                                    // A missing navigation view is reported through the
                                                                                    // root-level counter, so the final throw of onCreate
                                                                                    // names it.
                                                                                    missingId = R.id.navigation;
                                                                                    break missingView;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when any menu child check fails; getResourceName turns
                            // missingMenuId into a package:type/entry string, for example one
                            // ending in id/share_tv when only share_tv is absent.
                            throw new NullPointerException("Missing required view with ID: ".concat(menuView.getResources().getResourceName(missingMenuId)));
                        }
                    }
                    // Reached when drawer_layout or include_menu is null; missingId already names
                    // that view for the final throw.
                    break missingView;
                }
            }
            // Reached when bottomBar or imageView_nav is missing from the app bar, with
            // missingAppBarId naming whichever lookup failed.
            throw new NullPointerException("Missing required view with ID: ".concat(appBarView.getResources().getResourceName(missingAppBarId)));
        }
        // Reached when app_bar_main is absent or after either break above, with missingId naming
        // the root-level view that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBackPressed() {
        // When the current destination is main_fragment, back shows an exit dialog;
        // otherwise it navigates to main_fragment, so super is never called here.
        if (this.navController.getCurrentDestination().getId() == R.id.main_fragment) {
            // A new Dialog is built on every back press at main_fragment, and its button handlers
            // close over this instance.
            final Dialog dialog = new Dialog(this);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Gravity BOTTOM places the dialog at the bottom edge of the screen.
            attributes.gravity = Gravity.BOTTOM;
            // Clears the dim-behind flag and keeps all other bits.
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(attributes);
            // requestWindowFeature has to come before setContentView on a dialog, or Android
            // throws once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.exitapp);
            // Not cancelable, so neither the back key nor a tap outside dismisses the dialog.
            dialog.setCancelable(false);
            final Button yesButton = (Button) dialog.findViewById(R.id.yesButton);
            final Button noButton = (Button) dialog.findViewById(R.id.noButton);
            ((Button) dialog.findViewById(R.id.rateButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(MainActivity.this.getPackageName()).toString())));
                }
            });
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Dismissing before finishAffinity keeps the dialog window from outliving the
                    // activity that owns it.
                    dialog.dismiss();
                    // finishAffinity finishes this activity and every activity below it in the
                    // task that shares its affinity, closing the app's screens.
                    MainActivity.this.finishAffinity();
                }
            });
            noButton.setOnClickListener(new DismissClickListener(dialog));
            dialog.show();
            Window window2 = dialog.getWindow();
            // requireNonNull throws NullPointerException if the shown dialog has no window, before
            // setLayout is called on it.
            Objects.requireNonNull(window2);
            // Once the dialog is shown, its window is sized to wrap its content in both width and
            // height, so the exitapp layout decides the size.
            window2.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            return;
        }
        // From any other destination, reaching the exit dialog takes two back presses: one returns
        // to main_fragment and the next opens the dialog.
        this.navController.navigate(R.id.main_fragment);
    }
}
