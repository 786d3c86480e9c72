// Stand-in for the outside layout library's layouter interface and its selection keys.
package e.W;

import e.K.q;

public interface eP {
    /** Key of the provider that tells which edges are selected. */
    Object h_2 = "SELECTED_EDGES";
    /** Key of the provider that tells which nodes are selected. */
    Object T_2 = "SELECTED_NODES";

    void layout(q graph);
}
