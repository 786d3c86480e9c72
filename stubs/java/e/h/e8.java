// Stand-in for the outside layout library's option item: a named value with attributes and an
// enabled state.
package e.h;

import java.util.HashMap;
import java.util.Map;

public class e8 {
    public final String name;
    public Object value;
    public boolean enabled = true;
    public final Map attributes = new HashMap();

    e8(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** Sets an attribute of the item. */
    public e8 g(Object key, Object value) {
        attributes.put(key, value);
        return this;
    }
}
