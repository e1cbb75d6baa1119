package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder of AdRequestInfo messages, started from the default instance.
 */
public final class AdRequestInfoBuilder
        extends GeneratedMessageLite.Builder<AdRequestInfo, AdRequestInfoBuilder>
        implements MessageLiteOrBuilder {
    /**
     * The int is ignored. Every builder starts from AdRequestInfo's default instance.
     */
    public AdRequestInfoBuilder(int unused) {
        super(AdRequestInfo.getDefaultInstance());
    }
}
