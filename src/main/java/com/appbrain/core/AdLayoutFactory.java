/*
 * Builds an ad view and its click tracking from the layout settings in an AdRequest. createAd
 * sorts the requested size into a case that picks a theme style, returns null for one case, then
 * looks up colors, a localized title and a localized button label from the request's indices. It
 * packs the style, color, title and button indices into one variant number. That number goes to
 * both the click listener and the tracking URL that is returned with the view.
 */
package com.appbrain.core;

import android.content.Context;
import android.widget.RelativeLayout;

import api.AdOptions;

/** Factory to create ad views based on ad layout settings. */
public final class AdLayoutFactory extends AdFactory {
  /**
   * String ids for the title, chosen by req.getTitleIndex(), so valid title indices are 0 to 3.
   */
  static final int[] titleStringIds = new int[] {0, 1, 2, 3};
  /**
   * String ids for the call-to-action button, chosen by req.getButtonIndex(), so valid button
   * indices are 0 to 2.
   */
  static final int[] buttonStringIds = new int[] {23, 4, 24};

  final Context context;
  final AdRequest settings;

  private AdLayoutFactory(Context context, AdRequest settings) {
    this.context = context;
    this.settings = settings;
  }

  /**
   * Creates a new ad layout factory for the given settings.
   */
  public static AdLayoutFactory create(Context context, AdRequest settings) {
    return new AdLayoutFactory(context, settings);
  }

  @Override
  public ClickHandler createAd(int width, int height) {
    int sizeClass = classifySize(width, height);
    // Maps the size class through a lookup table to the case handled by the switch below.
    int sizeCase = SizeSwitchMap.values[androidx.fragment.app.o0_2.b(sizeClass)];
    AdRequest req = settings;
    int styleIndex;
    ThemeStyle style;
    switch (sizeCase) {
      // This case ignores the request's style and uses the default style with a fixed index of 7,
      // so the variant still records which style was used.
      case 2:
        style = ThemeViews.defaultStyle;
        styleIndex = 7;
        break;
      case 3:
        return null;
      default:
        styleIndex = req.getStyleIndex();
        style = ThemeViews.themeStyles[styleIndex];
        break;
    }
    AdOptions options = req.getOptions();
    // Style, color, title and button indices are packed into one number. For example, style 2,
    // color 3, title 1 and button 2 give 32 + 3 + 128 + 2048 = 2211. Codes stay distinct only
    // while the color index is below 16 and the style index is below 8.
    int variant =
        styleIndex * 16 + req.getColorIndex() + req.getTitleIndex() * 128
            + req.getButtonIndex() * 1024;
    BannerClickListener listener =
        new BannerClickListener(this, options, variant);
    ColorScheme theme = ThemeViews.themeColors[req.getColorIndex()];
    String lang = context.getResources().getConfiguration().locale.getLanguage();
    String title = LocalizedStrings.get(titleStringIds[req.getTitleIndex()], lang);
    String cta = LocalizedStrings.get(buttonStringIds[req.getButtonIndex()], lang);
    RelativeLayout view = style.createLayout(context,
        new AdViewSpec(title, cta, theme, width, height, listener));
    UrlBuilder tracking = new UrlBuilder();
    tracking.setVariant(variant);
    // The ad id and placement are added only when options exist. The variant is always set.
    if (options != null) {
      tracking.setAdId(options.getAdId());
      tracking.setPlacement(AdLayouts.describePlacement(req.getPlacement()));
    }
    return new ClickHandler(tracking.toString(), view);
  }
}
