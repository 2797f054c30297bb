package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The options string of a link or server: key=value pairs joined by '&', read into a map and back.
 */
public final class HeaderUtils {

    public static HashMap<String, String> parse(String text) {
        HashMap<String, String> map = new HashMap<>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            int index = pair.indexOf('=');
            if (index >= 0) {
                map.put(pair.substring(0, index).trim(), pair.substring(index + 1).trim());
            }
        }
        return map;
    }

    public static String join(Map<String, String> map) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }

    // key, value, key, value... as a player's request properties take them
    public static String[] toArray(Map map) {
        String[] array = new String[map.size() * 2];
        int i = 0;
        for (Object entry : map.entrySet()) {
            array[i++] = String.valueOf(((Map.Entry) entry).getKey());
            array[i++] = String.valueOf(((Map.Entry) entry).getValue());
        }
        return array;
    }
}
