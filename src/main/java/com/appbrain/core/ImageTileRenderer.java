/*
 * Builds a vertical tile view over a top-to-bottom gradient: a square icon loaded from the
 * content's image URL, a centered auto-sizing title that fills the spare height, and a bordered
 * button in a fixed-height strip at the bottom. All sizes come from the request's Metrics scaler,
 * so spacing and text follow the tile size. The button carries the content's click listener. The
 * whole tile gets an ActionClickListener that is given the button and its margins.
 */
package com.appbrain.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import drawing.ShapeBuilder;
import tracking.ClickTracker;
import app.cache.AutoSizeTextView;
import app.cache.DensityUtil;
import app.cache.DeviceCompat;
import app.cache.ImageLoader;

/**
 * Tile with an icon, a title and a close button.
 */
final class ImageTileRenderer extends AdRenderer {
    public ImageTileRenderer() {
        super(true);
    }

    @Override
    protected final View buildView(Context context, RenderRequest request) {
        View mainView;

        // Every margin, the text size and the bottom strip height below come from this scaler, so
        // they scale together instead of being fixed pixel values.
        Metrics scaler = request.getScaler(100, 200);

        int margin = scaler.toPx(4);
        int spacing = scaler.toPx(8);

        // This is only an upper bound for the icon edge before density conversion, and small tiles
        // get a smaller icon.
        int minImageSize = 50;

        // Icon
        ImageView icon = new ImageView(context);
        ImageLoader.getInstance().loadWithoutCallback(icon, request.content.imageUrl);

        // The icon is square and takes the smallest of a third of the height, half the width and
        // the converted bound. For a 120 by 300 pixel tile, height/3 is 100 and width/2 is 60, so
        // the edge is 60 pixels unless roundToPx(50) is below that.
        int imageSize = Math.min(request.height / 3,
                Math.min(request.width / 2, DensityUtil.roundToPx(minImageSize)));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                imageSize, imageSize);
        // The larger bottom margin separates the icon from the title under it.
        iconParams.bottomMargin = scaler.toPx(16);
        iconParams.leftMargin = margin;
        iconParams.rightMargin = margin;
        iconParams.topMargin = margin;

        // Title
        AutoSizeTextView title = new AutoSizeTextView(context);
        title.setText(request.content.title);
        // Tiles at most roundToPx(90) wide allow five lines instead of four, because the same
        // title wraps more often there.
        title.setMaxLines(request.width > DensityUtil.roundToPx(90) ? 4 : 5);
        title.setTypeface(Typeface.SANS_SERIF);
        title.setTextSize(scaler.scaleText(16));
        title.setTextColor(request.color.textColor);
        title.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = margin;
        titleParams.rightMargin = margin;
        titleParams.bottomMargin = spacing;
        // Weight 1 lets the title take whatever height the icon and the fixed bottom strip leave
        // over, and it is the only weighted child.
        titleParams.weight = 1;

        // Padding around the close icon
        int paddingAddition = scaler.toPx(8);

        // The close icon
        ImageView closeDrawable = new ImageView(context);
        Drawable d = ThemeViews.makeCloseIcon(request.color.closeIconColor, scaler);
        closeDrawable.setImageDrawable(d);
        // The padding lies inside the drawn background, so the button is larger than the icon
        // drawable and easier to hit.
        closeDrawable.setPadding(paddingAddition, paddingAddition,
                paddingAddition, paddingAddition);

        // The background of the close icon button
        Drawable closeButtonBackground = ShapeBuilder.create(request.color.buttonColor, request.color.buttonBorderColor,
                ThemeViews.darken(request.color.buttonBorderColor), scaler.toPx(1), 0);

        DeviceCompat.getInstance().setBackground(closeDrawable,
                closeButtonBackground);
        // This listener is the content's own, separate from the tile-wide listener set at the end.
        closeDrawable.setOnClickListener(request.content.clickListener);

        // Put the close button in a FrameLayout, aligned to the bottom
        FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        closeLayoutParams.gravity = Gravity.BOTTOM;
        // Left and right get margin, top gets spacing and bottom gets margin, and these same
        // values are read back below for the tile listener.
        closeLayoutParams.setMargins(margin, spacing, margin, margin);
        FrameLayout closeDrawableParent = new FrameLayout(context);
        closeDrawableParent.addView(closeDrawable, closeLayoutParams);

        // Height of the part of the view that contains the close button
        int clickableMinHeight = scaler.toPx(60);

        // The strip has a fixed scaled height, so the button area keeps its size while the title
        // absorbs any change in tile height.
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, clickableMinHeight);
        closeParams.gravity = Gravity.BOTTOM;

        GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{request.color.gradientStart, request.color.gradientEnd});
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        DeviceCompat.getInstance().setBackground(layout, grad);

        // Children are added top to bottom: icon, title, then the button strip.
        layout.addView(icon, iconParams);
        layout.addView(title, titleParams);
        layout.addView(closeDrawableParent, closeParams);
        mainView = layout;

        // The cast works only because addView above gave the button FrameLayout params, which
        // extend MarginLayoutParams; before that call no params would be set.
        ViewGroup.LayoutParams params = closeDrawable.getLayoutParams();
        int leftMargin = ((ViewGroup.MarginLayoutParams) params).leftMargin;
        int rightMargin = ((ViewGroup.MarginLayoutParams) params).rightMargin;
        int topMargin = ((ViewGroup.MarginLayoutParams) params).topMargin;
        int bottomMargin = ((ViewGroup.MarginLayoutParams) params).bottomMargin;
        ClickTracker tracker = new ClickTracker(null);
        // The margins are read from the params rather than recomputed, so they stay in step with
        // the setMargins call above.
        mainView.setOnClickListener(new ActionClickListener(closeDrawable, tracker, leftMargin, topMargin, rightMargin, bottomMargin));
        return mainView;
    }
}
