/*
 * Runs an e.W.h.M layout whose minimal node distance, horizontal overlap criterion and bend
 * handling come from an option set seeded by a fresh e.W.h.M instance. doLayout registers a
 * per-node distance map under e.W.h.M.X, sets the instance up, wraps it in e.W.g1 when MOVE_BENDS
 * is set, launches it, and removes the map in a finally block.
 */
package app.layout;

import e.W.eW;
import e.h.Jk;

public class ShuffleLayout extends AbstractLayoutAlgorithm {
    /**
     * The order matters because doLayout compares against positions 1 and 2: INTERSECTION_BOX maps
     * to byte 0, NODE_CENTER to 1, and SHORTEST_MOVE or any other value to 2.
     */
    final String[] overlapChoices = {"SHORTEST_MOVE", "INTERSECTION_BOX", "NODE_CENTER"};

    private static final String ALGORITHM_ID = "SHUFFLELAYOUT";
    private static final String NODE_CENTER_VALUE = "NODE_CENTER";
    private static final String INTERSECTION_BOX_VALUE = "INTERSECTION_BOX";
    private static final String HORIZONTAL_OVERLAP_CRITERIUM_KEY = "HORIZONTAL_OVERLAP_CRITERIUM";
    private static final String SHORTEST_MOVE_VALUE = "SHORTEST_MOVE";
    private static final String MINIMAL_NODE_DISTANCE_KEY = "MINIMAL_NODE_DISTANCE";
    private static final String MOVE_BENDS_KEY = "MOVE_BENDS";

    public ShuffleLayout() {
        super(ALGORITHM_ID);
    }

    public Jk createDefaultOptions() {
        final e.W.h.M shuffle = new e.W.h.M();
        final Jk options = new Jk(getModuleName());

        options.g(MINIMAL_NODE_DISTANCE_KEY, (int) shuffle.g_5(),0, 200);
        options.g(HORIZONTAL_OVERLAP_CRITERIUM_KEY, overlapChoices, shuffle.g_4());
        options.g(MOVE_BENDS_KEY, true);

        return options;
    }

    protected void doLayout() {
        boolean alternate = LayoutFlags.alternate;
        final Jk options = getOptionHandler();

        final e.W.h.M shuffle = new e.W.h.M();

        final e.K.q inputGraph = getGraph();
        // Every node gets the same mnd value in mindist; with LayoutFlags.alternate false, the
        // loop covers all nodes before the three fixed shuffle settings are applied.
        final e.K.P mindist = inputGraph.g_22();
        inputGraph.g(e.W.h.M.X,
                        mindist);

        double mnd = options.e_4(MINIMAL_NODE_DISTANCE_KEY);
        final e.K.r nc = inputGraph.g_20();
        nodeDistances:
        {
            while (nc.g_8()) {
                mindist.g(nc.g_7(), mnd);
                nc.T();
                if (alternate) {
                    break nodeDistances;
                }
            }
            shuffle.g(0.0);
            shuffle.g(false);
            shuffle.e(true);
        }

        overlapCriterium:
        {
            if (options.e_7("HORIZONTAL_OVERLAP_CRITERIUM").equals(
                            overlapChoices[1])) {
                shuffle.g((byte) 0);
                if (!alternate) {
                    break overlapCriterium;
                }
            }
            if (options.e_7("HORIZONTAL_OVERLAP_CRITERIUM").equals(
                            overlapChoices[2])) {
                shuffle.g((byte) 1);
                if (alternate) {
                    shuffle.g((byte) 2);
                }
            } else {
                shuffle.g((byte) 2);
            }
        }

        // The finally block removes the M.X registration and passes mindist to inputGraph.g
        // whether or not the launch throws.
        try {
            e.W.h.r r;
            if (options.g_16(MOVE_BENDS_KEY)) {
                r = new e.W.h.r(new e.W.g1(new eW(1.0), shuffle));
            } else {
                r = new e.W.h.r(shuffle);
            }
            launchLayouter(r);
        } finally {
            inputGraph.g_28(e.W.h.M.X);
            inputGraph.g(mindist);
        }
    }
}
