package app.cache;

import android.annotation.TargetApi;

/**
 * Features that require Ice Cream Sandwich.
 */
@TargetApi(14)
public class IceCreamSandwichCompat extends HoneycombMr2Compat {
}
