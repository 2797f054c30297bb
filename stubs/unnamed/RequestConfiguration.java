package unnamed;

/* Stand-in for part of Google Mobile Ads and its consent SDK, which no registry here serves: it loads no ad and no form and answers through the callbacks it is handed. */
public final class RequestConfiguration {

    public final boolean restricted;

    public RequestConfiguration(Builder builder) {
        restricted = builder.restricted;
    }

    public static final class Builder {
        public boolean restricted;
    }
}
