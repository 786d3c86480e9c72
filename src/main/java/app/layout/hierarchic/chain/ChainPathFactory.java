/*
 * Creates fixed chain paths from partition specs, copying each spec's low, high, offset and
 * weight, and records every path in creation order.
 */
package app.layout.hierarchic.chain;

import app.layout.partition.Spec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

final class ChainPathFactory {
    private final ArrayList paths = new ArrayList();
    /**
     * Read-only live view over the list, so callers see later additions but cannot change it.
     */
    private final Collection view = Collections.unmodifiableCollection(this.paths);

    ChainPath create(Spec spec) {
        // The size before adding becomes both the id and the index. Paths are therefore numbered
        // 0, 1, 2 in creation order, and each index matches the path's position in paths().
        int index = this.paths.size();
        ChainPath path = new ChainPath(new Integer(index));
        path.setIndex(index);
        path.setFixed(true);
        path.setLow(spec.low());
        path.setHigh(spec.high());
        path.setOffset(spec.offset());
        path.setWeight(spec.weight());
        this.paths.add(path);
        return path;
    }

    Collection paths() {
        return this.view;
    }
}
