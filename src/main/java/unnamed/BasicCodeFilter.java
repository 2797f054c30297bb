/*
 * Accepts only the codes 0 and 1 and rejects every other value, including negatives.
 */
package unnamed;

public final class BasicCodeFilter implements CodeFilter {

    public static final BasicCodeFilter INSTANCE = new BasicCodeFilter();

    @Override
    public final boolean accepts(int code) {
        return code == 0 || code == 1;
    }
}
