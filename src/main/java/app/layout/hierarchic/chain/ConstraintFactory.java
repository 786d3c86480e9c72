/*
 * Declares a contract of operations that take one or two objects, optionally with an index or a
 * low/high pair, and mostly return a ChainAssignment, plus a shared key constant.
 */
package app.layout.hierarchic.chain;

public interface ConstraintFactory {
    /**
     * Set once at interface initialization from initMementoKey, which returns a fixed string.
     */
    Object MEMENTO_KEY = initMementoKey();

    static Object initMementoKey() {
        return "y.layout.hierarchic.incremental.LayerConstraintFactory.LAYER_CONSTRAINTS_MEMENTO_DPKEY";
    }

    Object getValue();

    void clear();

    ChainAssignment putFirst(Object first, Object second);

    ChainAssignment putAtIndex(Object first, Object second, int value);

    ChainAssignment setRange(Object first, Object second, int low, int high);

    ChainAssignment putLast(Object first, Object second);

    ChainAssignment setAt(Object first, Object second, int value);

    ChainAssignment insertRange(Object first, Object second, int low, int high);

    ChainAssignment set(Object first, Object second);

    ChainAssignment getAt(Object item);

    ChainAssignment remove(Object item);

    void reset(Object item);
}
