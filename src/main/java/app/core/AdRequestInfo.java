/*
 * Holds one ad request record as a protobuf-lite message with an int kind, a string label and a
 * byte payload. The shared default instance is registered when the class loads, and the protobuf
 * runtime reaches new instances and builders through dynamicMethod. Kind is stored zero-based and
 * exposed as an enum number one higher, with 6 meaning unrecognized. The static setters write
 * fields directly, without checks.
 */
package app.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AdRequestInfo extends GeneratedMessageLite<AdRequestInfo, AdRequestInfoBuilder> implements MessageLiteOrBuilder {
    private static final AdRequestInfo DEFAULT_INSTANCE;
    private int kind;
    private String label;
    private ByteString payload;

    static {
        DEFAULT_INSTANCE = new AdRequestInfo();
        // Registration lets the runtime find the default by class; newBuilder depends on it
        // through createBuilder.
        GeneratedMessageLite.registerDefaultInstance(AdRequestInfo.class, DEFAULT_INSTANCE);
    }

    /**
     * A fresh instance keeps kind 0, so getKindNumber reports 1 for it.
     */
    public AdRequestInfo() {
        this.label = "";
        this.payload = ByteString.EMPTY;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Ordinals follow MethodToInvoke: 0 reports the message as initialized, 3 makes a new
        // instance, 4 a builder and 5 returns the default; any other request yields null.
        switch (method.ordinal()) {
            default: {
                return null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new AdRequestInfoBuilder(0);
            }
            case 3: {
                return new AdRequestInfo();
            }
            case 2: {
                Object[] objects = new Object[]{"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 0: {
                return (byte) 1;
            }
        }
    }

    public static AdRequestInfoBuilder newBuilder() {
        return (AdRequestInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdRequestInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public final String getLabel() {
        return this.label;
    }

    // Maps the stored kind to its enum number; 6 marks an unrecognized value.
    public final int getKindNumber() {
        switch (this.kind) {
            default: {
                return 6;
            }
            case 4: {
                return 5;
            }
            case 3: {
                return 4;
            }
            case 2: {
                return 3;
            }
            case 1: {
                return 2;
            }
            case 0: {
                return 1;
            }
        }
    }

    public static void setLabel(AdRequestInfo adRequestInfo, String string) {
        adRequestInfo.label = string;
    }

    /**
     * Numbers outside 1 to 6 are not rejected: n = 0 stores -1, which getKindNumber then reports
     * as 6.
     */
    public static void setKind(AdRequestInfo adRequestInfo, int n) {
        if (n == 6) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        // The enum numbers 1 to 5 stand for the stored kinds 0 to 4, as in getKindNumber.
        adRequestInfo.kind = n - 1;
    }

    public static void setPayload(AdRequestInfo adRequestInfo, ByteString payload) {
        adRequestInfo.payload = payload;
    }
}
