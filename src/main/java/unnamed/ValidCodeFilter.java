/*
 * Accepts only the codes 0 through 4 inclusive and rejects every other value, including negatives.
 */
package unnamed;

public final class ValidCodeFilter implements CodeFilter {

    public static final ValidCodeFilter INSTANCE = new ValidCodeFilter();

    @Override
    public final boolean accepts(int code) {
        return code == 0 || code == 1 || code == 2 || code == 3 || code == 4;
    }
}
