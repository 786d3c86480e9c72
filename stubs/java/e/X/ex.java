// Stand-in for the outside layout library's map factory.
package e.X;

import e.K.A;

public class ex {
    /** A new edge map. */
    public static A g_9() {
        return new A();
    }
}
