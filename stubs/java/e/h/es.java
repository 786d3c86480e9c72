// Stand-in for the outside layout library's option constraints: an item is enabled only while
// another item has a given value.
package e.h;

import java.util.ArrayList;
import java.util.List;

public class es {
    private final List rules = new ArrayList();

    public es(Jk handler) {
        handler.constraints.add(this);
    }

    /** Enables dependent while item has value. */
    public void g(e8 item, Object value, e8 dependent) {
        rules.add(new Object[]{item, value, dependent});
        update();
    }

    void update() {
        for (Object o : rules) {
            Object[] r = (Object[]) o;
            ((e8) r[2]).enabled = r[1].equals(((e8) r[0]).value);
        }
    }
}
