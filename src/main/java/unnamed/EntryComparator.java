package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders servers by one of their values: as numbers when both are numbers, else as text.
 */
public final class EntryComparator implements Comparator<Map<String, Object>> {

    public final String key;

    public EntryComparator(String key) {
        this.key = key;
    }

    @Override
    public int compare(Map<String, Object> first, Map<String, Object> second) {
        String a = ViewAnimator.getString(first, key, "");
        String b = ViewAnimator.getString(second, key, "");
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
