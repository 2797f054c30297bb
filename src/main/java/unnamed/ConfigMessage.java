/*
 * Lite message holding a numeric status, a text label and a byte payload. One default instance is
 * built and registered in the static block; parsing and new builders start from it. dispatch
 * answers the runtime's generic requests by method number, and the static setters reject a null
 * label or payload.
 */
package unnamed;

import java.util.Objects;

public final class ConfigMessage extends LiteMessage implements LiteMessageOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int status_;
    private String label_ = "";
    private ByteSequence payload_ = ByteSequence.EMPTY;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        LiteMessage.registerDefault(ConfigMessage.class, configMessage);
    }

    public static ConfigMessage parseFrom(byte[] bytes, ExtensionRegistry registry) throws InvalidMessageException {
        // Parses the whole array against the default instance, and checkInitialized runs before
        // the cast.
        LiteMessage message = LiteMessage.parsePartial(DEFAULT_INSTANCE, bytes, bytes.length, registry);
        LiteMessage.checkInitialized(message);
        return (ConfigMessage) message;
    }

    @Override
    public final Object dispatch(int method, Object argument) {
        // Cases use the method number minus one: method 1 gives the byte 1, 3 the schema info, 4 a
        // new message, 5 a builder and 6 the default instance; method 2 and all other values give
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setLabel(ConfigMessage configMessage, String label) {
        Objects.requireNonNull(label);
        configMessage.label_ = label;
    }

    public static void setPayload(ConfigMessage configMessage, ByteSequence payload) {
        Objects.requireNonNull(payload);
        configMessage.payload_ = payload;
    }

    public static void setStatus(ConfigMessage configMessage, ConfigStatus status) {
        // Only the enum's number is stored, and getStatus maps it back.
        configMessage.status_ = status.getNumber();
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage getDefaultInstanceCopy() {
        // Returns the shared default instance itself, the same object that getDefaultInstance
        // returns.
        return DEFAULT_INSTANCE;
    }

    public final ConfigStatus getStatus() {
        ConfigStatus status = ConfigStatus.forNumber(this.status_);
        // A number with no matching ConfigStatus, such as one read from parsed bytes, comes back
        // as UNRECOGNIZED instead of null.
        return status == null ? ConfigStatus.UNRECOGNIZED : status;
    }

    public final ByteSequence getPayload() {
        return this.payload_;
    }

    public final String getLabel() {
        return this.label_;
    }
}
