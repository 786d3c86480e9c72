// Stand-in for the outside layout library's layouter that runs a stage around a core layouter.
package e.W;

import e.K.q;

public class g1 implements eP {
    private final eW stage;
    private final eP core;

    public g1(eW stage, eP core) {
        this.stage = stage;
        this.core = core;
    }

    public void layout(q graph) {
        stage.before(graph);
        core.layout(graph);
        stage.after(graph);
    }
}
