package app.core;

public final class AdRequestInfo extends LiteMessage implements LiteMessageView {
    private static final AdRequestInfo DEFAULT_INSTANCE;
    private int kind;
    private String label;
    private ByteChunk payload;

    static {
        DEFAULT_INSTANCE = new AdRequestInfo();
        LiteMessage.registerDefault(AdRequestInfo.class, DEFAULT_INSTANCE);
    }

    public AdRequestInfo() {
        this.label = "";
        this.payload = ByteChunk.EMPTY;
    }

    @Override
    public final Object dynamicMethod(LiteMessage object, int n) {
        switch (n - 1) {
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
                return new MessageSchema(DEFAULT_INSTANCE, "", objects);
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

    public static AdRequestInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final ByteChunk getPayload() {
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

    public static void setKind(AdRequestInfo adRequestInfo, int n) {
        if (n == 6) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        adRequestInfo.kind = enums.EnumValues.toValue(n);
    }

    public static void setPayload(AdRequestInfo adRequestInfo, ByteChunk payload) {
        adRequestInfo.payload = payload;
    }
}
