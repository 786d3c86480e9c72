// Stand-in for the outside layout library's wrapper that runs a layouter on a graph; here it
// hands the graph to that layouter.
package e.W.h;

import e.K.q;
import e.W.eP;

public class r implements eP {
    private final eP layouter;

    public r(eP layouter) {
        this.layouter = layouter;
    }

    public void layout(q graph) {
        layouter.layout(graph);
    }
}
