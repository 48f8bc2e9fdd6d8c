/*
 * Decodes 32-bit MPEG audio frame headers, and also holds a set of unrelated interface callbacks,
 * Android attribute-id tables and shared instances. isValidHeader checks the sync bits and is the
 * first gate in both getFrameLength and getSamplesPerFrame. Those two then unpack the version,
 * layer, bitrate-index and sample-rate-index fields and return -1 as soon as any field holds a
 * value they reject; otherwise they index the static bitrate and sample-rate tables. The interface
 * methods each work on their own: get reads a value from the config provider, createAesEaxKey
 * turns EAX key parameters into a serialized key template, onRelease and releaseView pass an
 * object to its own release or destroy call, and onError drops its argument. The int arrays at the
 * top list attribute ids per widget style, and the instances, pools and default callbacks at the
 * end of the field list are created once, when the class initializes.
 */
package app.audio;

import analytics.FlagGroup;
import analytics.FlagGroups;
import analytics.ValueSupplier;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * One class acts as value supplier, component, result callback, view releaser and key serializer,
 * so a single instance such as SHARED can be passed wherever any of these five interfaces is
 * expected. The header helpers are static and need no instance at all.
 */
public class MpegFrameUtils implements ValueSupplier, Component, ResultCallback, ViewReleaser, KeySerializer {
    /**
     * Values read with one of these arrays are looked up by position, so the order of ids is part
     * of the contract with whatever reads them. Android expects the ids in a styled-attribute
     * array in ascending order, so reordering or inserting entries by hand can break lookups as
     * well as shift indexes. This array holds only app-defined attributes for the action bar, from
     * background at index 0 to titleTextStyle at index 28.
     */
    public static final int[] ActionBar = new int[]{com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.background,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.backgroundSplit,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.backgroundStacked,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentInsetEnd,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentInsetEndWithActions,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentInsetLeft,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentInsetRight,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentInsetStart,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentInsetStartWithNavigation,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.customNavigationLayout,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.displayOptions,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.divider,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.elevation,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.height,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.hideOnContentScroll,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.homeAsUpIndicator,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.homeLayout,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.icon,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.indeterminateProgressStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.itemPadding,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.logo,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.navigationMode,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.popupTheme,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.progressBarPadding,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.progressBarStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.subtitle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.subtitleTextStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.title,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.titleTextStyle};
    /**
     * Single framework attribute, so a reader finds layout_gravity at index 0.
     */
    public static final int[] ActionBarLayout = new int[]{android.R.attr.layout_gravity};
    /**
     * Single framework attribute; minWidth is read from index 0.
     */
    public static final int[] ActionMenuItemView = new int[]{android.R.attr.minWidth};
    /**
     * Shares attributes such as background and height with ActionBar, but at different positions:
     * height is index 3 here and index 13 in ActionBar. An index from one array must never be used
     * with another.
     */
    public static final int[] ActionMode = new int[]{com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.background,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.backgroundSplit,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.closeItemLayout,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.height,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.subtitleTextStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.titleTextStyle};
    /**
     * The framework layout id comes first at index 0, ahead of the app attributes. Every array
     * here that mixes framework and app ids puts the framework ids first.
     */
    public static final int[] AlertDialog = new int[]{android.R.attr.layout,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonIconDimen,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonPanelSideLayout,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listItemLayout,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listLayout,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.multiChoiceItemLayout,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.showTitle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.singleChoiceItemLayout};
    /**
     * src and srcCompat are separate entries at indexes 0 and 1, so a reader can tell the
     * framework attribute from the app one and choose which takes effect.
     */
    public static final int[] AppCompatImageView = new int[]{android.R.attr.src,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.srcCompat,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.tint,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.tintMode};
    /**
     * thumb is the only framework id, at index 0; the three tick-mark attributes follow at indexes
     * 1 to 3.
     */
    public static final int[] AppCompatSeekBar = new int[]{android.R.attr.thumb,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.tickMark,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.tickMarkTint,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.tickMarkTintMode};
    /**
     * Framework-only list of seven ids: textAppearance at index 0, then the six compound-drawable
     * positions at indexes 1 to 6.
     */
    public static final int[] AppCompatTextHelper = new int[]{android.R.attr.textAppearance, android.R.attr.drawableTop,
            android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
            android.R.attr.drawableStart, android.R.attr.drawableEnd};
    /**
     * textAppearance at index 0 is the only framework id. The 21 app attributes after it run from
     * index 1 (autoSizeMaxTextSize) to index 21 (textLocale), 22 entries in all.
     */
    public static final int[] AppCompatTextView = new int[]{android.R.attr.textAppearance,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.autoSizeMaxTextSize,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.autoSizeMinTextSize,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.autoSizePresetSizes,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.autoSizeStepGranularity,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.autoSizeTextType,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.drawableBottomCompat,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.drawableEndCompat,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.drawableLeftCompat,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.drawableRightCompat,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.drawableStartCompat,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.drawableTint,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.drawableTintMode,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.drawableTopCompat,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.emojiCompatEnabled,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.firstBaselineToTopHeight,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.fontFamily,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.fontVariationSettings,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.lastBaselineToBottomHeight,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.lineHeight,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textAllCaps,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textLocale};
    /**
     * Two framework ids lead the list, windowIsFloating at 0 and windowAnimationStyle at 1. The
     * first app attribute, actionBarDivider, therefore sits at index 2, and every later app
     * attribute is offset by those two.
     */
    public static final int[] AppCompatTheme = new int[]{android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionBarDivider,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionBarItemBackground,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionBarPopupTheme,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionBarSize,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionBarSplitStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionBarStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionBarTabBarStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionBarTabStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionBarTabTextStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionBarTheme,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionBarWidgetTheme,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionButtonStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionDropDownStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionMenuTextAppearance,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionMenuTextColor,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeBackground,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeCloseButtonStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeCloseContentDescription,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeCloseDrawable,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeCopyDrawable,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeCutDrawable,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeFindDrawable,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModePasteDrawable,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModePopupWindowStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeSelectAllDrawable,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeShareDrawable,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeSplitBackground,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeTheme,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionModeWebSearchDrawable,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionOverflowButtonStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionOverflowMenuStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.activityChooserViewStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.alertDialogButtonGroupStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.alertDialogCenterButtons,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.alertDialogStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.alertDialogTheme,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.autoCompleteTextViewStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.borderlessButtonStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonBarButtonStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonBarNegativeButtonStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonBarNeutralButtonStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonBarPositiveButtonStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonBarStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonStyleSmall,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.checkboxStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.checkedTextViewStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.colorAccent,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.colorBackgroundFloating,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.colorButtonNormal,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.colorControlActivated,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.colorControlHighlight,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.colorControlNormal,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.colorError,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.colorPrimary,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.colorPrimaryDark,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.colorSwitchThumbNormal,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.controlBackground,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.dialogCornerRadius,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.dialogPreferredPadding,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.dialogTheme,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.dividerHorizontal,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.dividerVertical,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.dropDownListViewStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.dropdownListPreferredItemHeight,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.editTextBackground,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.editTextColor,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.editTextStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.homeAsUpIndicator,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.imageButtonStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listChoiceBackgroundIndicator,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listChoiceIndicatorMultipleAnimated,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listChoiceIndicatorSingleAnimated,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listDividerAlertDialog,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listMenuViewStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listPopupWindowStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listPreferredItemHeight,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listPreferredItemHeightLarge,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listPreferredItemHeightSmall,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listPreferredItemPaddingEnd,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listPreferredItemPaddingLeft,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listPreferredItemPaddingRight,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.listPreferredItemPaddingStart,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.panelBackground,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.panelMenuListTheme,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.panelMenuListWidth,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.popupMenuStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.popupWindowStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.radioButtonStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.ratingBarStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.ratingBarStyleIndicator,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.ratingBarStyleSmall,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.searchViewStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.seekBarStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.selectableItemBackground,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.selectableItemBackgroundBorderless,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.spinnerDropDownItemStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.spinnerStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.switchStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textAppearanceLargePopupMenu,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textAppearanceListItem,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textAppearanceListItemSecondary,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textAppearanceListItemSmall,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textAppearancePopupMenuHeader,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textAppearanceSearchResultSubtitle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textAppearanceSearchResultTitle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textAppearanceSmallPopupMenu,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textColorAlertDialogListItem,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textColorSearchUrl,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.toolbarNavigationButtonStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.toolbarStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.tooltipForegroundColor,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.tooltipFrameBackground,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.viewInflaterClass,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.windowActionBar,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.windowActionBarOverlay,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.windowActionModeOverlay,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.windowFixedHeightMajor,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.windowFixedHeightMinor,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.windowFixedWidthMajor,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.windowFixedWidthMinor,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.windowMinWidthMajor,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.windowMinWidthMinor,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.windowNoTitle};
    /**
     * Single app attribute; allowStacking is read from index 0.
     */
    public static final int[] ButtonBarLayout = new int[]{com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.allowStacking};
    /**
     * The framework checkMark is at index 0 and the app checkMarkCompat at index 1, so both forms
     * can be read side by side.
     */
    public static final int[] CheckedTextView = new int[]{android.R.attr.checkMark,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.checkMarkCompat,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.checkMarkTint,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.checkMarkTintMode};
    /**
     * Same shape as CheckedTextView: the framework button at index 0, then the app compat, tint
     * and tint-mode attributes at 1 to 3.
     */
    public static final int[] CompoundButton = new int[]{android.R.attr.button,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonCompat,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonTint,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonTintMode};
    /**
     * Five framework ids fill indexes 0 to 4; the app divider attributes start at index 5 with
     * divider.
     */
    public static final int[] LinearLayoutCompat = new int[]{android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.divider,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.dividerPadding,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.measureWithLargestChild,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.showDividers};
    /**
     * Two framework ids: the horizontal offset at index 0 and the vertical offset at index 1.
     */
    public static final int[] ListPopupWindow = new int[]{android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
    /**
     * Framework-only list of six menu-group attributes, from enabled at index 0 to
     * checkableBehavior at index 5.
     */
    public static final int[] MenuGroup = new int[]{android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
    /**
     * Thirteen framework ids fill indexes 0 to 12, ending with onClick. The app attributes run
     * from actionLayout at 13 to tooltipText at 22.
     */
    public static final int[] MenuItem = new int[]{android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
            android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
            android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionLayout,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionProviderClass,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.actionViewClass,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.alphabeticModifiers,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentDescription,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.iconTint,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.iconTintMode,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.numericModifiers,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.showAsAction,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.tooltipText};
    /**
     * Seven framework ids at indexes 0 to 6, then the app preserveIconSpacing at 7 and
     * subMenuArrow at 8.
     */
    public static final int[] MenuView = new int[]{android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
            android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.preserveIconSpacing,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.subMenuArrow};
    /**
     * popupBackground and popupAnimationStyle at 0 and 1; the app overlapAnchor is at 2.
     */
    public static final int[] PopupWindow = new int[]{android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.overlapAnchor};
    /**
     * App-only pair: paddingBottomNoButtons at index 0 and paddingTopNoTitle at index 1.
     */
    public static final int[] RecycleListView = new int[]{com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.paddingBottomNoButtons,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.paddingTopNoTitle};
    /**
     * Four framework ids at indexes 0 to 3. The app attributes follow from closeIcon at 4 to
     * voiceIcon at 16, with the app layout attribute at 9.
     */
    public static final int[] SearchView = new int[]{android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType,
            android.R.attr.imeOptions,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.closeIcon,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.commitIcon,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.defaultQueryHint,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.goIcon,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.iconifiedByDefault,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.layout,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.queryBackground,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.queryHint,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.searchHintIcon,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.searchIcon,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.submitBackground,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.suggestionRowLayout,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.voiceIcon};
    /**
     * Four framework ids at 0 to 3; the app popupTheme is last, at index 4.
     */
    public static final int[] Spinner = new int[]{android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt,
            android.R.attr.dropDownWidth,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.popupTheme};
    /**
     * Both a framework fontFamily (index 10) and an app fontFamily (index 12) are listed, so a
     * reader can check either one. The app textLocale closes the list at index 15.
     */
    public static final int[] TextAppearance = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.fontFamily,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.fontVariationSettings,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textAllCaps,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.textLocale};
    /**
     * gravity and minHeight at 0 and 1. The app attributes run from buttonGravity at 2 to
     * titleTextColor at 30.
     */
    public static final int[] Toolbar = new int[]{android.R.attr.gravity, android.R.attr.minHeight,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.buttonGravity,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.collapseContentDescription,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.collapseIcon,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentInsetEnd,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentInsetEndWithActions,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentInsetLeft,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentInsetRight,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentInsetStart,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.contentInsetStartWithNavigation,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.logo,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.logoDescription,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.maxButtonHeight,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.menu,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.navigationContentDescription,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.navigationIcon,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.popupTheme,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.subtitle,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.subtitleTextAppearance,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.subtitleTextColor,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.title,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.titleMargin,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.titleMarginBottom,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.titleMarginEnd,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.titleMarginStart,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.titleMarginTop,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.titleMargins,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.titleTextAppearance,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.titleTextColor};
    /**
     * theme appears twice, the framework id at index 0 and the app id at index 4; these are
     * different ids despite the shared name.
     */
    public static final int[] View = new int[]{android.R.attr.theme, android.R.attr.focusable,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.paddingEnd,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.paddingStart,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.theme};
    /**
     * The framework background at index 0, then the app backgroundTint and backgroundTintMode at 1
     * and 2.
     */
    public static final int[] ViewBackgroundHelper = new int[]{android.R.attr.background,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.backgroundTint,
            com.garsazo.speak.and.translate.languages.translator.voicetranslator.R.attr.backgroundTintMode};
    /**
     * Framework-only triple: id, layout and inflatedId at indexes 0 to 2.
     */
    public static final int[] ViewStubCompat = new int[]{android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
    /**
     * Created during static initialization, before the MPEG tables declared below.
     * DEFAULT_INSTANCE, INSTANCE and SHARED are three separate objects from the same constructor,
     * so a reference comparison between any two of them is false.
     */
    public static final MpegFrameUtils DEFAULT_INSTANCE = new MpegFrameUtils();
    /**
     * Three MIME type strings in a fixed order; anything that picks one by position depends on
     * this order.
     */
    public static final String[] MIME_TYPES = new String[]{"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    /**
     * Indexed by the two-bit sample-rate field, but only indexes 0 to 2 exist. That is why both
     * header decoders reject a field value of 3 before any lookup. getFrameLength uses these
     * values as they stand when the version field is 3 and divides them by 2 or 4 for the other
     * accepted versions.
     */
    public static final int[] SAMPLE_RATES = new int[]{44100, 48000, 32000};
    /**
     * Each bitrate table holds 14 values in bits per second, for bitrate indexes 1 to 14.
     * getFrameLength subtracts one from the index, and indexes 0 and 15 are rejected first, so no
     * table is read out of range. This table serves layer field 3 when the version field is 3.
     */
    public static final int[] BITRATES_V1_L1 = new int[]{32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000,
            384000, 416000, 448000};
    /**
     * Used for layer field 3 when the version field is 0 or 2.
     */
    public static final int[] BITRATES_V2_L1 = new int[]{32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000,
            192000, 224000, 256000};
    /**
     * Used when the version field is 3 and the layer field is 2.
     */
    public static final int[] BITRATES_V1_L2 = new int[]{32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000,
            256000, 320000, 384000};
    /**
     * Used when the version field is 3 and the layer field is 1.
     */
    public static final int[] BITRATES_V1_L3 = new int[]{32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000,
            224000, 256000, 320000};
    /**
     * Shared by layer fields 1 and 2 when the version field is 0 or 2; for those versions, layer
     * field 3 takes BITRATES_V2_L1 instead.
     */
    public static final int[] BITRATES_V2 = new int[]{8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000,
            144000, 160000};
    /**
     * A second instance made the same way as DEFAULT_INSTANCE; it is a different object from it
     * and from SHARED.
     */
    public static final MpegFrameUtils INSTANCE = new MpegFrameUtils();
    /**
     * Created once when the class initializes, together with the two pools below, and shared by
     * every caller that reads these static fields.
     */
    public static final Worker SINGLE_WORKER = new Worker(1);
    public static final Pool POOL_DEFAULT = new Pool(3);
    public static final Pool POOL_IO = new Pool(0);
    /**
     * The third separate instance of this class created at class initialization.
     */
    public static final MpegFrameUtils SHARED = new MpegFrameUtils();
    /**
     * Shared default callback and listener objects, created once and handed out by reference, so
     * every user sees the same objects.
     */
    public static final support.EmptyCallback DEFAULT_CALLBACK = new support.EmptyCallback();
    public static final support.EmptyListener DEFAULT_LISTENER = new support.EmptyListener();

    /**
     * No-argument constructor used for DEFAULT_INSTANCE, INSTANCE and SHARED. Its body is empty.
     */
    public MpegFrameUtils() {
    }

    // Header fields: version (bits 19-20), layer (17-18), bitrate index (12-15), sample rate index (10-11), padding (9).
    public static int getFrameLength(int header) {
        // Without the sync bits the other fields are meaningless, so the method returns -1 before
        // decoding any of them.
        if (!MpegFrameUtils.isValidHeader(header)) {
            return -1;
        }
        // Version field: 1 is rejected next. 3 keeps the full sample rate and selects the V1
        // tables, 2 halves the rate, and 0 quarters it.
        int version = (header >>> 19) & 3;
        if (version == 1) {
            return -1;
        }
        // Layer field: 0 is rejected. 3 takes the formula with coefficient 12 and a final multiply
        // by 4, while 2 and 1 take the mulDivAdd formulas with coefficient 144 or 72.
        int layer = (header >>> 17) & 3;
        if (layer == 0) {
            return -1;
        }
        // Four-bit index into the 14-entry bitrate tables.
        int bitrateIndex = (header >>> 12) & 15;
        // Indexes 0 and 15 skip the whole block and fall to the final -1; only 1 to 14 compute a
        // length.
        if (bitrateIndex != 0 && bitrateIndex != 15) {
            int sampleRateIndex = (header >>> 10) & 3;
            // Sample-rate field 3 has no entry in SAMPLE_RATES, so it must be rejected before the
            // lookup on the next line.
            if (sampleRateIndex == 3) {
                return -1;
            }
            int sampleRate = SAMPLE_RATES[sampleRateIndex];
            // Example: sample-rate index 1 gives 48000, so version 2 yields 24000 and version 0
            // yields 12000. The division comes before the length formula, so a lower rate gives a
            // longer frame for the same bitrate.
            if (version == 2) {
                sampleRate /= 2;
            } else if (version == 0) {
                sampleRate /= 4;
            }
            // The padding bit adds one slot: one byte in the mulDivAdd formulas, and four bytes in
            // the layer-3 formula because it is added before the multiply by 4.
            int padding = (header >>> 9) & 1;
            // Shifts the accepted range 1 to 14 down to the zero-based table positions 0 to 13.
            int index = bitrateIndex - 1;
            if (layer == 3) {
                // Integer division truncates before padding is added. Example: version 3, layer 3,
                // bitrate index 1, sample index 0, padding 1 gives 32000 * 12 = 384000, / 44100 =
                // 8, + 1 = 9, * 4 = 36 bytes. With bitrate index 13 and no padding: 416000 * 12 /
                // 44100 = 113, * 4 = 452. The largest product, 448000 * 12 = 5376000, stays well
                // inside int range.
                return ((version == 3 ? BITRATES_V1_L1[index] : BITRATES_V2_L1[index]) * 12 / sampleRate + padding) * 4;
            }
            int bitrate;
            // For version 3, layer 2 reads BITRATES_V1_L2 and layer 1 reads BITRATES_V1_L3;
            // versions 0 and 2 share BITRATES_V2 for both layers.
            if (version == 3) {
                if (layer == 2) {
                    bitrate = BITRATES_V1_L2[index];
                } else {
                    bitrate = BITRATES_V1_L3[index];
                }
            } else {
                bitrate = BITRATES_V2[index];
            }
            // 144 is the coefficient for version 3 and for layer field 2 of versions 0 and 2.
            // Layer field 1 of those versions uses 72 instead, half of 144, which matches the
            // halved count of 576 that getSamplesPerFrame returns for the same case.
            int factor = 144;
            if (version == 3) {
                // For version 3 the call takes the bitrate first and the coefficient second, the
                // reverse of the call below. The padding bit is the last argument in both calls.
                return util.IntMath.mulDivAdd(bitrate, 144, sampleRate, padding);
            }
            // Covers versions 0 and 2, with the coefficient chosen from the layer and the already
            // divided sample rate as the third argument.
            return util.IntMath.mulDivAdd(layer == 1 ? 72 : factor, bitrate, sampleRate, padding);
        }
        // Reached only when the bitrate index is 0 or 15.
        return -1;
    }

    /**
     * Reads through ConfigProvider.INSTANCE on every call and returns its value(). Nothing is
     * cached here, so each call sees whatever the provider holds at that moment.
     */
    @Override
    public Object get() {
        // Touches the flag group so it is initialized before the value is read.
        FlagGroup group = FlagGroups.DEFAULT;
        return config.ConfigProvider.INSTANCE.get().value();
    }

    /**
     * Builds a key template from EAX parameters in three layers: an EaxParams message holding the
     * IV size, an EaxKeyFormat holding those params and the key size, and a template holding the
     * type URL, the serialized format and an output-prefix code. The result is wrapped in
     * ProtoParameters.
     */
    @Override
    public SerializedKey createAesEaxKey(KeyParameters keyParameters) throws GeneralSecurityException {
        int size;
        // The cast fails with ClassCastException for any other kind of KeyParameters, before any
        // builder is created.
        EaxParameters parameters = (EaxParameters) keyParameters;
        ParametersCodec codec = EaxProtoSerialization.PARAMETERS_CODEC;
        TemplateBuilder templateBuilder = TemplateMessage.newBuilder();
        // This fixed type URL names the AES-EAX key type. The value bytes set below are an
        // EaxKeyFormat, which is the format that matches it.
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesEaxKey");
        MessageBuilder formatBuilder = EaxKeyFormat.newBuilder();
        MessageBuilder paramsBuilder = EaxParams.newBuilder();
        // The local size is reused: first for the IV size written into the params message, then
        // for the key size written into the format message.
        size = parameters.ivSizeBytes;
        // Every direct write through a static setter on builder.message comes right after
        // ensureMutable on that same builder. Keep that pairing when adding fields.
        paramsBuilder.ensureMutable();
        EaxParams.setIvSize((EaxParams) paramsBuilder.message, size);
        // The params message is built and placed in the format before the key size is written.
        // Both fields are set before formatBuilder.build() in the setValue step, so the serialized
        // bytes carry both sizes.
        EaxParams params = (EaxParams) paramsBuilder.build();
        formatBuilder.ensureMutable();
        EaxKeyFormat.setParams((EaxKeyFormat) formatBuilder.message, params);
        size = parameters.keySizeBytes;
        formatBuilder.ensureMutable();
        EaxKeyFormat.setKeySize((EaxKeyFormat) formatBuilder.message, size);
        // The template stores the format as bytes, not as a nested message, so whoever reads it
        // must parse those bytes back into an EaxKeyFormat.
        templateBuilder.setValue(((EaxKeyFormat) formatBuilder.build()).toBytes());
        EaxVariant variant = parameters.variant;
        int outputPrefix;
        // Maps each accepted variant to an output-prefix code: TINK to 2, CRUNCHY to 5, NO_PREFIX
        // to 4.
        if (EaxVariant.TINK.equals(variant)) {
            outputPrefix = 2;
        } else if (EaxVariant.CRUNCHY.equals(variant)) {
            outputPrefix = 5;
        } else {
            // Any variant outside the three listed ends in a GeneralSecurityException whose
            // message appends the variant's string form, and no template is built.
            if (!EaxVariant.NO_PREFIX.equals(variant)) {
                throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
            }
            outputPrefix = 4;
        }
        // The prefix is set last, after the value, and the template is built only once every field
        // has been written.
        templateBuilder.setOutputPrefix(outputPrefix);
        TemplateMessage template = (TemplateMessage) templateBuilder.build();
        return new ProtoParameters(template);
    }

    public MpegFrameUtils(Options options) {
    }

    /**
     * Writes the node through the shared NODE adapter, and any IOException from it propagates
     * unchanged.
     */
    public static void writeMessage(com.google.gson.JsonElement node, com.google.gson.stream.JsonWriter out) throws IOException {
        // Gson's adapter for JsonElement writes the whole tree, objects and arrays included, to
        // the writer. A null node or a JsonNull is written as JSON null.
        com.google.gson.TypeAdapter writer = com.google.gson.internal.bind.TypeAdapters.JSON_ELEMENT;
        // The adapter is held as a raw TypeAdapter, so the node is passed as a plain Object.
        writer.write(out, (Object) node);
    }

    /**
     * Shifts the inputs 0 to 4 up by one to give 1 to 5, and sends every other value, negative
     * ones included, to 0. A result of 0 therefore always means an input outside 0 to 4. Example:
     * remapMode(3) returns 4, while remapMode(-1) and remapMode(9) both return 0.
     */
    public static int remapMode(int mode) {
        if (mode == 0) {
            return 1;
        }
        if (mode == 1) {
            return 2;
        }
        if (mode == 2) {
            return 3;
        }
        if (mode == 3) {
            return 4;
        }
        // Reached only by values other than 0 to 3; of these, only 4 gets past this check and maps
        // to 5.
        if (mode != 4) {
            return 0;
        }
        return 5;
    }

    /**
     * Returns the number of audio samples one frame holds for the given header, or -1 for a header
     * it rejects.
     */
    public static int getSamplesPerFrame(int header) {
        if (!MpegFrameUtils.isValidHeader(header)) {
            return -1;
        }
        // Applies the same field extraction and the same rejections as getFrameLength: sync bits,
        // version 1, layer 0, bitrate index 0 or 15, and sample-rate index 3.
        int version = (header >>> 19) & 3;
        if (version == 1) {
            return -1;
        }
        int layer = (header >>> 17) & 3;
        if (layer == 0) {
            return -1;
        }
        int bitrateIndex = (header >>> 12) & 15;
        // The bitrate index does not change the count, but it is still checked so that a header
        // getFrameLength rejects is rejected here too.
        if (bitrateIndex != 0 && bitrateIndex != 15 && ((header >>> 10) & 3) != 3) {
            // 1152 is the default and stays for layer field 2 of any version and for layer field 1
            // when the version field is 3.
            int samples = 1152;
            if (layer != 1) {
                if (layer != 2) {
                    // Layer field 3 gives 384 for every accepted version.
                    samples = 384;
                }
            } else if (version != 3) {
                samples = 576;
            }
            return samples;
        }
        return -1;
    }

    /**
     * Returns a set holding one new listener entry when the feature flag is on, and an empty set
     * when it is off. The caller can iterate the result either way, without a null check.
     */
    public static final Set singletonSetOf(Object networkCapabilitiesProvider, Executor executor) {
        // The flag value is cast to Boolean and unboxed. If it is null, booleanValue throws
        // NullPointerException; if it is another type, the cast throws ClassCastException.
        if (((Boolean) FeatureFlags.ENABLED.get()).booleanValue()) {
            // A new ListenerEntry wrapping both arguments is created on every call.
            // Collections.singleton returns an immutable one-element set, so callers cannot add to
            // it or remove from it.
            return Collections.singleton(new ListenerEntry(networkCapabilitiesProvider, executor));
        }
        // Collections.emptySet is immutable and shared across calls, so adding to the result
        // throws UnsupportedOperationException.
        return Collections.emptySet();
    }

    // The top 11 bits must all be set (frame sync).
    public static boolean isValidHeader(int header) {
        // -2097152 is -(2^21). In two's complement it has bits 21 to 31 set and bits 0 to 20
        // clear, so the mask-and-compare requires all eleven high bits to be 1 and ignores the
        // lower 21 bits. Example: a header with bit 21 clear fails, while any value in the
        // version, layer, bitrate or rate fields passes this check.
        return (header & -2097152) == -2097152;
    }

    public void apply(shapes.PathBuilder pathBuilder, float f, float f2) {
        throw null;
    }

    /**
     * Ignores the error completely: nothing is logged, stored or rethrown, so a failure reported
     * here leaves no trace.
     */
    @Override
    public void onError(Throwable error) {
    }

    /**
     * Releases the value handed to this callback by calling its own release method.
     */
    @Override
    public void onRelease(Object value) {
        // The cast throws ClassCastException for a value that is not Releasable, so nothing is
        // released in that case.
        Releasable releasable = (Releasable) value;
        releasable.release();
    }

    /**
     * Destroys the value through its own destroy method. A value that is not Destroyable fails the
     * cast with ClassCastException before destroy is called.
     */
    @Override
    public void releaseView(Object value) {
        ((Destroyable) value).destroy();
    }
}
