/*
 * Request-builder adapter whose fillRequest attaches the shared CommonParams ad context to one of
 * three proto builders.
 */
package com.appbrain.core;

import proto.AdRequestBuilder;
import proto.CommonParams;
import proto.EventBatchBuilder;
import proto.ImpressionDataBuilder;

public final class DefaultBuilderAdapter extends RequestBuilder {
    public DefaultBuilderAdapter(int mode) {
        super(0);
    }

    @Override
    public final void fillRequest(e0.J_2 builder, CommonParams adContext) {
        // Each accepted builder type gets the same setAdContext call; any other builder type ends
        // in IllegalArgumentException rather than being silently skipped.
        if (builder instanceof EventBatchBuilder) {
            ((EventBatchBuilder) builder).setAdContext(adContext);
        } else if (builder instanceof ImpressionDataBuilder) {
            ((ImpressionDataBuilder) builder).setAdContext(adContext);
        } else if (builder instanceof AdRequestBuilder) {
            ((AdRequestBuilder) builder).setAdContext(adContext);
        } else {
            throw new IllegalArgumentException("Unknown builder type.");
        }
    }

    public DefaultBuilderAdapter() {}
}
