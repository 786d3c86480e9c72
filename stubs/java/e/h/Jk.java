// Stand-in for the outside layout library's option handler: named items with current values,
// sections and constraints.
package e.h;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Jk {
    public final String name;
    public final Map items = new LinkedHashMap();
    public final List sections = new ArrayList();
    final List constraints = new ArrayList();

    public Jk(String name) {
        this.name = name;
    }

    /** Starts a section of items. */
    public void g_24(String section) {
        sections.add(section);
    }

    public e8 g(String key, boolean value) {
        return add(new e8(key, Boolean.valueOf(value)));
    }

    public e8 g(String key, int value) {
        return add(new e8(key, Integer.valueOf(value)));
    }

    public e8 g(String key, double value) {
        return add(new e8(key, Double.valueOf(value)));
    }

    public e8 g(String key, int value, int min, int max) {
        return g(key, value).g(e3.j, Integer.valueOf(min)).g("MAX", Integer.valueOf(max));
    }

    public e8 g(String key, double value, double min, double max) {
        return g(key, value).g(ea.i, Double.valueOf(min)).g("MAX", Double.valueOf(max));
    }

    /** A choice item whose value starts at choices[index]. */
    public e4 g(String key, String[] choices, int index) {
        return (e4) add(new e4(key, choices, index));
    }

    private e8 add(e8 item) {
        items.put(item.name, item);
        return item;
    }

    /** Sets the current value of an item and updates the constraints. */
    public void set(String key, Object value) {
        ((e8) items.get(key)).value = value;
        for (Object c : constraints) {
            ((es) c).update();
        }
    }

    public Object e_7(String key) {
        return ((e8) items.get(key)).value;
    }

    public String g_18(String key) {
        return (String) e_7(key);
    }

    public int e_4(String key) {
        return ((Number) e_7(key)).intValue();
    }

    public double g_15(String key) {
        return ((Number) e_7(key)).doubleValue();
    }

    public boolean g_16(String key) {
        return ((Boolean) e_7(key)).booleanValue();
    }
}
