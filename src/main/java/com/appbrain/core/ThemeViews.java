/*
 * Supplies shared theme resources and view builders for ad layouts. Static tables of color schemes
 * and styles, a default style and one shared renderer are created once, when the class loads. Icon
 * drawing and row building take a Metrics object to turn unit sizes into pixels. The row builder
 * ties a label toggle on the content area to an animator over its right-hand panel, while the
 * panel's taps go to the ad itself.
 */
package com.appbrain.core;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cache.AutoSizeTextView;
import app.cache.DensityUtil;
import app.cache.DeviceCompat;
import app.cache.ImageLoader;
import anim.ViewAnimator;

import java.util.Arrays;

public final class ThemeViews {
    /**
     * Path coordinates lie in an 88 by 88 box that PathShape scales to the drawable's bounds: an
     * upper half-circle of radius 22 centred at (44,24), rounded bottom corners of radius 5, an
     * inner arc of radius 14 as its own closed subpath, and a triangle at (32,40), (32,73) and
     * (61,56.5).
     */
    static ShapeDrawable makeCloseIcon(int color, Metrics metrics) {
        Path path = new Path();
        RectF rectF = new RectF();
        path.moveTo(0, 24);
        rectF.set(22, 2, 66, 46);
        path.arcTo(rectF, 180, 180);
        path.moveTo(88, 24);
        rectF.set(78, 78, 88, 88);
        path.arcTo(rectF, 0, 90);
        rectF.set(0, 78, 10, 88);
        path.arcTo(rectF, 90, 90);
        path.lineTo(0, 24);
        path.close();
        rectF.set(30, 10, 58, 38);
        path.arcTo(rectF, 0, -180);
        path.close();
        path.moveTo(32, 40);
        path.lineTo(32, 73);
        path.lineTo(61, 56.5f);
        path.close();
        ShapeDrawable shapeDrawable = new ShapeDrawable(new PathShape(path, 88f, 88f));
        // Without metrics the shared DensityUtil rounding converts the 44-unit size; either way
        // the icon is square.
        if (metrics == null) {
            shapeDrawable.setIntrinsicHeight(DensityUtil.roundToPx(44));
            shapeDrawable.setIntrinsicWidth(DensityUtil.roundToPx(44));
        } else {
            shapeDrawable.setIntrinsicHeight(metrics.toPx(44));
            shapeDrawable.setIntrinsicWidth(metrics.toPx(44));
        }
        // The color applies to the whole fill of the path.
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * Must stay sorted because isSpecialId uses binary search; with only 3 listed, that is the
     * only id reported as special.
     */
    private static final int[] SPECIAL_IDS = {3};
    /**
     * Fourteen schemes, each built from eight signed ARGB ints; for example -1 is 0xFFFFFFFF.
     */
    public static final ColorScheme[] themeColors = {new ColorScheme(-12303292, -15658735, -1118482, -12207149, -12736838, -1, -1, -10967038), new ColorScheme(-1, -1118482, -13421773, -12207149, -12736838, -1, -1, -10967038), new ColorScheme(-2565928, -2565928, -13421773, -10967038, -10967038, -1, -1, -10967038), new ColorScheme(-13224394, -13224394, -1, -16738603, -16738603, 0, -1, -37373), new ColorScheme(-16738603, -16738603, -1, -2796288, -2796288, -1, -1, -10967038), new ColorScheme(-1, -1, -16777216, -10967038, -10967038, -1, -1, -37373), new ColorScheme(-34304, -2135038, -1, -2031540, -2031540, -1, -1, -13824), new ColorScheme(-5869824, -4223184, -1, -22016, -22016, -1, -1, -12173), new ColorScheme(-5895168, -4244944, -1, -60672, -60672, -1, -1, -4105646), new ColorScheme(-16744682, -14314952, -1, -15897058, -15897058, -1, -1, -13049514), new ColorScheme(-15252318, -13876104, -1, -16308633, -16308633, -1, -1, -10057779), new ColorScheme(-12384921, -10868616, -1, -9695070, -9695070, -1, -1, -6004531), new ColorScheme(-1710619, -3618873, -12435134, -1, -1, -1, -12435134, -3223858), new ColorScheme(-1, -1, -12435134, -856091, -856091, -4609383, -12435134, -1645868)};
    /**
     * Single shared instances, created when the class is initialised and reused by every caller.
     */
    public static final ThemeStyle defaultStyle = new FlatStyle();
    public static final AdRenderer sharedInstance = new ImageTileRenderer();
    /**
     * Two TypefaceStyle entries that differ in typeface and their three float parameters, followed
     * by a square and a round style.
     */
    public static final ThemeStyle[] themeStyles = {new TypefaceStyle(Typeface.DEFAULT, 0.33333334f, 1, 1), new TypefaceStyle(Typeface.SERIF, 0.3f, 0.5f, 1.5f), new SquareStyle(), new RoundStyle()};

    public static boolean isSpecialId(int design) {
        return Arrays.binarySearch(SPECIAL_IDS, design) >= 0;
    }

    /**
     * Builds an ad row: icon plus title and description on the left, and a right-aligned label and
     * close icon panel over it.
     */
    static RelativeLayout buildAdRow(Context context, AdEntry adEntry, Metrics metrics, ColorScheme colorScheme, ShapeDrawable shapeDrawable, Drawable panelBackground, int panelWidth, int iconPadding, int panelMargin, boolean compact, boolean boldTitle, Drawable rowBackground) {
        // Fixed sizes in units: 4 for the content padding, 8 for the icon-to-text gap, 50 as the
        // close icon's height before margins, and 42 for the square ad icon.
        int px = metrics.toPx(4.0f);
        int px2 = metrics.toPx(8.0f);
        int px3 = metrics.toPx(50.0f);
        int px4 = metrics.toPx(42.0f);
        ImageView imageView = new ImageView(context);
        // The ad image is loaded from its URL into the icon view through the shared ImageLoader.
        ImageLoader.getInstance().loadWithoutCallback(imageView, adEntry.info.imageUrl);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(px4, px4);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = px2;
        AutoSizeTextView title = new AutoSizeTextView(context);
        title.setMaxLines(1);
        if (boldTitle) {
            // Keeps the current typeface family and only adds bold.
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
        }
        title.setText(adEntry.info.title);
        // The compact layout uses smaller text but allows two description lines.
        title.setTextSize(metrics.scaleText(compact ? 13 : 16));
        // Title and description both use the scheme's primary text color.
        title.setTextColor(colorScheme.primaryText);
        AutoSizeTextView description = new AutoSizeTextView(context);
        description.setMaxLines(compact ? 2 : 1);
        description.setText(adEntry.info.description);
        description.setTextSize(metrics.scaleText(compact ? 10 : 13));
        description.setTextColor(colorScheme.primaryText);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(title);
        linearLayout.addView(description);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setPadding(px, px, px, px);
        content.addView(imageView, layoutParams);
        // The text column sits to the right of the icon, centred vertically.
        content.addView(linearLayout, textParams);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Keeps the content from running under the right-side panel, which is panelWidth wide.
        contentParams.rightMargin = panelWidth;
        // The margin appears on both sides, so it is subtracted twice from the icon size; for
        // example panelWidth of 40 and panelMargin of 4 give a 32 wide icon.
        int margins = panelMargin * 2;
        // The label text is string 23 from LocalizedStrings, chosen by the language of the current
        // configuration's locale.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        TextView textView = new TextView(context);
        textView.setText(LocalizedStrings.get(23, language));
        textView.setTextSize(metrics.scaleText(16));
        textView.setTextColor(colorScheme.labelText);
        textView.setMaxLines(1);
        // The label starts hidden; tapping the row toggles it.
        textView.setVisibility(View.GONE);
        // 16 units of padding before the label and 8 after it, with none above or below.
        textView.setPadding(metrics.toPx(16), 0, metrics.toPx(8), 0);
        ImageView closeIcon = new ImageView(context);
        closeIcon.setImageDrawable(shapeDrawable);
        closeIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        // Height follows the same rule as the width: if 50 units is 100 px and panelMargin is 4,
        // the icon is 92 px tall.
        closeIcon.setLayoutParams(new LinearLayout.LayoutParams(panelWidth - margins, px3 - margins));
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        panel.addView(textView);
        panel.addView(closeIcon);
        // Taps on the content area drive the label toggle, with an animator over the panel, while
        // taps on the panel itself go to the ad's own click listener.
        content.setOnClickListener(new ToggleClickListener(textView, new ViewAnimator(panel)));
        panel.setOnClickListener(adEntry.info.clickListener);
        DeviceCompat.getInstance().setBackground(panel, panelBackground);
        // With a positive margin the panel wraps its content and is centred vertically; with zero
        // margin it fills the row's height.
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, panelMargin > 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : RelativeLayout.LayoutParams.MATCH_PARENT);
        panelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        panelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        panelParams.leftMargin = panelMargin;
        panelParams.rightMargin = panelMargin;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        DeviceCompat.getInstance().setBackground(relativeLayout, rowBackground);
        // Children draw in insertion order, so the panel, added next, is drawn above the content
        // wherever they overlap.
        relativeLayout.addView(content, contentParams);
        relativeLayout.addView(panel, panelParams);
        return relativeLayout;
    }

    /**
     * Puts the layout full size inside a new RelativeLayout and gives the layout a click listener
     * holding both text views, the wrapper and a ViewAnimator over the wrapper. The layout must
     * not already have a parent, because addView would throw; callers add the returned wrapper in
     * its place.
     */
    static RelativeLayout wrapWithToggle(LinearLayout linearLayout, AutoSizeTextView autoSizeTextView, TextView textView) {
        RelativeLayout relativeLayout = new RelativeLayout(linearLayout.getContext());
        relativeLayout.addView(linearLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ViewAnimator viewToggler = new ViewAnimator(relativeLayout);
        linearLayout.setOnClickListener(new OverlayAttacher(textView, autoSizeTextView, relativeLayout, viewToggler));
        return relativeLayout;
    }

    /**
     * Sets up button text as up to two centred bold lines in the label color of the button's
     * scheme, with clicks going to the button's own listener.
     */
    static void styleActionButton(TextView textView, ActionButtonInfo buttonInfo) {
        textView.setMaxLines(2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(buttonInfo.colorScheme.labelText);
        textView.setText(buttonInfo.text);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setOnClickListener(buttonInfo.clickListener);
    }

    // Scales each RGB channel to two thirds and forces full alpha.
    static int darken(int color) {
        // Each channel is masked, multiplied by 2 and divided by 3, then masked again so that bits
        // the division pushes below the channel are dropped; a red value of 0x01 gives 0xAAAA
        // before the second mask and 0 after it.
        int redGreen = 0xff0000 & (color & 0xff0000) * 2 / 3 | 0xff000000 | 0xff00 & (color & 0xff00) * 2 / 3;
        // For example 0x80FF9030 gives red 0xAA, green 0x60 and blue 0x20 with alpha forced to
        // 0xFF, so the result is 0xFFAA6020.
        return (color & 0xff) * 2 / 3 & 0xff | redGreen;
    }
}
