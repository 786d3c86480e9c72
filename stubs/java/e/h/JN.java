// Stand-in for the outside layout library's option group: attributes and the items it holds.
package e.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JN {
    public final Map attributes = new HashMap();
    public final List items = new ArrayList();

    public void g(String key, Object value) {
        attributes.put(key, value);
    }

    /** Adds the item to the group and hands it back. */
    public e8 g(e8 item) {
        items.add(item);
        return item;
    }
}
