package app.cache;

import android.annotation.TargetApi;

/**
 * Features that require Jelly Bean.
 */
@TargetApi(16)
public class BaseCompat extends IceCreamSandwichCompat {
}
