/*
 * Builds a ConfigEntry from its default instance. Each setter calls copyOnWrite first, writes one
 * field through ConfigEntry's static setter, and returns the builder so calls can be chained.
 */
package unnamed;

public final class ConfigBuilder extends LiteMessageBuilder implements LiteMessageOrBuilder {
    public ConfigBuilder() {
        super(ConfigEntry.getDefaultInstance());
    }

    public final ConfigBuilder setName(ByteSequence value) {
        this.copyOnWrite();
        ConfigEntry.setName((ConfigEntry) this.instance, value);
        return this;
    }

    public final ConfigBuilder setValue(ByteSequence value) {
        this.copyOnWrite();
        ConfigEntry.setValue((ConfigEntry) this.instance, value);
        return this;
    }

    public final ConfigBuilder setType(ByteSequence value) {
        this.copyOnWrite();
        ConfigEntry.setType((ConfigEntry) this.instance, value);
        return this;
    }

    public final ConfigBuilder setExtra(ByteSequence value) {
        this.copyOnWrite();
        ConfigEntry.setExtra((ConfigEntry) this.instance, value);
        return this;
    }

    /**
     * The marker argument is not used, so this does the same as the no-argument constructor.
     */
    public ConfigBuilder(Checks marker) {
        super(ConfigEntry.getDefaultInstance());
    }

}
