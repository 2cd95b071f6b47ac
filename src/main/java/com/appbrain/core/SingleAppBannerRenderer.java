/*
 * Builds single-app banner ads in two steps. create picks an HTML banner or one of four renderers
 * and answers the callback with the factory or with null. createAd later turns the chosen renderer
 * into a view of a given size. The design comes from the request unless it is out of range or its
 * classic status disagrees with the item's data, in which case a random allowed design is drawn.
 * createAd adds slot, token and location to the item's click URL, resolves a content URL, and
 * returns the built view with that click URL.
 */
package com.appbrain.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.cache.RandomUtil;
import app.cache.ResultCallback;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner based on a single app, drawn in one of several designs.
 */
public final class SingleAppBannerRenderer extends AdFactory {
    /**
     * Selects the colour scheme in ThemeViews.themeColors and is added to the slot number; it is 0
     * when the renderer does not support sub-indexes.
     */
    private final int subIndex;
    final AdItem item;
    private final int rendererIndex;
    final Context context;
    final AdRequest request;
    private final AdRenderer renderer;
    private final boolean useFixedSize;

    private SingleAppBannerRenderer(Context context, int rendererIndex,
            int subIndex, AdRenderer renderer, AdRequest request,
            AdItem item) {
        this.subIndex = subIndex;
        this.context = context;
        this.request = request;
        this.item = item;
        this.renderer = renderer;
        this.rendererIndex = rendererIndex;
        this.useFixedSize = false;
    }

    public static void create(ResultCallback callback, Context context, AdRequest rr, AdResponse response) {
        AdFactory result = null;
        if (response == null) {
            // No ad to show
        } else if (response.isHtml()) {
            result = HtmlBannerAd.create(context, rr, response);
        } else {
            // The item index comes from getShownIndex(); a negative value means no item and yields a
            // null result.
            int itemIndex = response.getShownIndex();
            AdItem item = itemIndex >= 0 ? response.getItem(itemIndex) : null;
            if (item == null) {
                // No item
            } else {
                int preferredIndex = rr.getDesign();
                // Items with non-empty content count as classic data, matched against designs for
                // which ThemeViews.isSpecialId is true.
                boolean dataUsesClassicDesign = !TextUtils.isEmpty(item.content);
                boolean preferredUsesClassicDesign = ThemeViews.isSpecialId(preferredIndex);
                // A random pick is needed when the requested index is outside 0 to 3 or does not
                // match the data. For example, a classic design requested for an item with empty
                // content falls back to a random non-classic design.
                boolean needsRandomDesign = preferredIndex < 0 || preferredIndex >= 4
                        || dataUsesClassicDesign != preferredUsesClassicDesign;
                if (needsRandomDesign) {
                    List<Integer> allowedDesigns = new ArrayList<Integer>();
                    // With classic data all four indexes are allowed, because entries are skipped
                    // only for non-classic data.
                    for (int i = 0; i < 4; i++) {
                        if (!dataUsesClassicDesign && ThemeViews.isSpecialId(i)) {
                            continue; // Classic design with new data.
                        }
                        allowedDesigns.add(i);
                    }
                    preferredIndex = allowedDesigns.get(RandomUtil.randomInt(allowedDesigns.size()));
                }
                AdRenderer renderer;
                switch (preferredIndex) {
                    case 0:
                        renderer = new DefaultBannerRenderer();
                        break;
                    case 1:
                        renderer = new TextBannerRenderer();
                        break;
                    case 2:
                        renderer = new ImageBannerRenderer();
                        break;
                    case 3:
                        renderer = new LargeBannerRenderer();
                        break;
                    default:
                        // Indexes reaching this switch are in 0 to 3 after the check above, so
                        // this branch marks a broken invariant rather than bad input.
                        throw new IllegalStateException("Invalid index for SingleAppBannerRenderer: " + preferredIndex);
                }
                int subIndex = renderer.supportsSubIndex() ? rr.getSubIndex() : 0;
                result = new SingleAppBannerRenderer(context, preferredIndex, subIndex, renderer, rr, item);
            }
        }
        // Each branch ends here, so the callback gets one answer, null when the response or item
        // is missing.
        callback.accept(result);
    }

    @Override
    public final ClickHandler createAd(int width, int height) {
        AdRenderer renderer = this.renderer;
        int rendererIndex = this.rendererIndex;
        int sizeClass = useFixedSize ? 1 : classifySize(width, height);
        // The size class is mapped through SizeClassMap.mapping. Entry 2 swaps in the shared
        // ThemeViews renderer under index 7. Entry 3 means no ad at this size, so null is
        // returned.
        switch (SizeClassMap.mapping[androidx.fragment.app.o0_2.b(sizeClass)]) {
            case 2:
                renderer = ThemeViews.sharedInstance;
                rendererIndex = 7;
                break;
            case 3:
                return null;
            default:
                break;
        }
        ColorScheme color = ThemeViews.themeColors[subIndex];
        // Token and location
        UrlBuilder builder = new UrlBuilder();
        // The slot packs the renderer index and sub-index. Renderer 2 with sub-index 3 gives 4096
        // + 2000 + 3 = 6099, and the swapped renderer 7 with sub-index 0 gives 11096.
        builder.setSlot(4096 + rendererIndex * 1000 + subIndex);
        // Without a config the postfix carries only the slot.
        if (request.getConfig() != null) {
            builder.setToken(request.getConfig().getId());
            builder.setLocation(AdLayouts.encode(request.getLocation()));
        }
        String postfix = builder.toString();
        String clickUrl = item.baseUrl + postfix;
        ImpressionListener clickListener = new ImpressionListener(this, clickUrl);
        AdContent content = new AdContent(item.imageUrl, item.title, item.description, clickListener);
        // item.content is resolved using the view height, and a result starting with "/" is
        // relative, so it gets the ad endpoint as its prefix.
        String url = UrlUtils.resolve(item.content, height, 3);
        if (url.startsWith("/")) {
            url = ServerUrls.adEndpoint + url;
        }
        RenderRequest renderRequest = new RenderRequest(content, url, color, width, height);
        View view = renderer.buildView(context, renderRequest);
        // The same click URL goes both to the listener inside the view and to the returned
        // handler.
        return new ClickHandler(clickUrl, view);
    }
}
