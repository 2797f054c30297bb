package unnamed;

/* Stand-in for part of Google Mobile Ads and its consent SDK, which no registry here serves: it loads no ad and no form and answers through the callbacks it is handed. */
public interface Provider {

    Object provide();
}
