// Stand-in for the outside layout library's edge map: a data provider whose values can be set.
package e.K;

import java.util.HashMap;
import java.util.Map;

public class A implements E {
    final Map values = new HashMap();

    public void g(Object item, Object value) {
        values.put(item, value);
    }

    public Object get(Object item) {
        return values.get(item);
    }
}
