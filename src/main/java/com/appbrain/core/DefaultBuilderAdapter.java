package com.appbrain.core;

import proto.AdContext;
import proto.AdRequestBuilder;
import proto.ClickRequestBuilder;
import proto.ImpressionRequestBuilder;
import protobase.MessageBuilder;

/**
 * Sets the ad context on click, impression and ad request builders.
 */
public final class DefaultBuilderAdapter extends RequestBuilder {
    public DefaultBuilderAdapter(int mode) {
        // The mode argument is ignored; the superclass always receives 0.
        super(0);
    }

    @Override
    public final void fillRequest(MessageBuilder builder, AdContext adContext) {
        if (builder instanceof ClickRequestBuilder) {
            ((ClickRequestBuilder) builder).setAdContext(adContext);
        } else if (builder instanceof ImpressionRequestBuilder) {
            ((ImpressionRequestBuilder) builder).setAdContext(adContext);
        } else if (builder instanceof AdRequestBuilder) {
            ((AdRequestBuilder) builder).setAdContext(adContext);
        } else {
            // Any other builder type is a caller error.
            throw new IllegalArgumentException("Unknown builder type.");
        }
    }

    public DefaultBuilderAdapter() {}
}
