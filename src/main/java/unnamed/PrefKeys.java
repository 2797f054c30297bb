package unnamed;

/**
 * Stands where the app hid its strings: the hidden text is gone, so it returns what it is given.
 */
public final class PrefKeys {

    public static String get(String value) {
        return value;
    }
}
