/*
 * Builds an option set for a polyline edge router and turns the chosen options into settings on a
 * router object before running it. createDefaultOptions declares every option, with defaults read
 * from a freshly constructed builder. doLayout then calls configure, prepareGraph, launchLayouter
 * and, in a finally block, restoreGraph, in that order. configure and prepareGraph may register
 * data providers on the graph: a per-edge layout-descriptor map, a per-edge bus map, and
 * selected-edge or selected-node providers. restoreGraph removes or restores them, using the two
 * boolean fields to remember which scope providers this instance added itself.
 */
package app.layout;

import e.W.C.g.TL;
import e.W.C.g.TW;
import e.W.C.g.d;
import e.W.C.g.eD;
import e.W.C.g.ex;
import e.W.eP;
import app.connector.routing.LayoutViewGraph;
import e.h.JN;
import e.h.Jk;
import e.h.e3;
import e.h.e4;
import e.h.e8;
import e.h.ea;
import e.h.es;

import java.awt.Color;
import java.util.HashMap;

/**
 * The option keys and choice values below are shared by createDefaultOptions, configure,
 * prepareGraph and restoreGraph, which compare the stored choices against these same constants, so
 * changing a value changes which branch those methods take.
 */
public class PolylineEdgeRouter extends AbstractLayoutAlgorithm {
    private static final String ALGORITHM_ID = "POLYLINE_EDGE_ROUTER";
    protected static final String LAYOUT_KEY = "LAYOUT";
    protected static final String SCOPE_KEY = "SCOPE";
    protected static final String SCOPE_ALL_EDGES_VALUE = "SCOPE_ALL_EDGES";
    protected static final String SCOPE_SELECTED_EDGES_VALUE = "SCOPE_SELECTED_EDGES";
    protected static final String SCOPE_EDGES_AT_SELECTED_NODES_VALUE = "SCOPE_EDGES_AT_SELECTED_NODES";
    protected static final String POLICY_KEY = "POLICY";
    protected static final String POLICY_ALWAYS_VALUE = "POLICY_ALWAYS";
    protected static final String POLICY_PATH_AS_NEEDED_VALUE = "POLICY_PATH_AS_NEEDED";
    protected static final String POLICY_SEGMENTS_AS_NEEDED_VALUE = "POLICY_SEGMENTS_AS_NEEDED";
    protected static final String OPTIMIZATION_STRATEGY_KEY = "OPTIMIZATION_STRATEGY";
    protected static final String STRATEGY_BALANCED_VALUE = "STRATEGY_BALANCED";
    protected static final String STRATEGY_MINIMIZE_BENDS_VALUE = "STRATEGY_MINIMIZE_BENDS";
    protected static final String STRATEGY_MINIMIZE_CROSSINGS_VALUE = "STRATEGY_MINIMIZE_CROSSINGS";
    protected static final String EDGE_ROUTING_KEY = "EDGE_ROUTING";
    protected static final String EDGE_ROUTING_ORTHOGONAL_VALUE = "EDGE_ROUTING_ORTHOGONAL";
    protected static final String EDGE_ROUTING_OCTILINEAR_VALUE = "EDGE_ROUTING_OCTILINEAR";
    protected static final String EDGE_ROUTING_CURVED_VALUE = "EDGE_ROUTING_CURVED";
    protected static final String CURVE_U_TURN_SYMMETRY_KEY = "CURVE_U_TURN_SYMMETRY";
    protected static final String MONOTONIC_RESTRICTION_KEY = "MONOTONIC_RESTRICTION";
    protected static final String MONOTONIC_NONE_VALUE = "MONOTONIC_NONE";
    protected static final String MONOTONIC_HORIZONTAL_VALUE = "MONOTONIC_HORIZONTAL";
    protected static final String MONOTONIC_VERTICAL_VALUE = "MONOTONIC_VERTICAL";
    protected static final String MONOTONIC_BOTH_VALUE = "MONOTONIC_BOTH";
    protected static final String MINIMAL_DISTANCES_KEY = "MINIMAL_DISTANCES";
    protected static final String MINIMAL_EDGE_TO_EDGE_DISTANCE_KEY = "MINIMAL_EDGE_TO_EDGE_DISTANCE";
    protected static final String MINIMAL_NODE_TO_EDGE_DISTANCE_KEY = "MINIMAL_NODE_TO_EDGE_DISTANCE";
    protected static final String MINIMAL_NODE_CORNER_DISTANCE_KEY = "MINIMAL_NODE_CORNER_DISTANCE";
    protected static final String MINIMAL_FIRST_SEGMENT_LENGTH_KEY = "MINIMAL_FIRST_SEGMENT_LENGTH";
    protected static final String MINIMAL_LAST_SEGMENT_LENGTH_KEY = "MINIMAL_LAST_SEGMENT_LENGTH";
    protected static final String GRID_SETTINGS_KEY = "GRID_SETTINGS";
    protected static final String GRID_ENABLED_KEY = "GRID_ENABLED";
    protected static final String GRID_SPACING_KEY = "GRID_SPACING";
    protected static final String CONSIDER_NODE_LABELS_KEY = "CONSIDER_NODE_LABELS";
    protected static final String CONSIDER_EDGE_LABELS_KEY = "CONSIDER_EDGE_LABELS";
    protected static final String ENABLE_REROUTING_KEY = "ENABLE_REROUTING";
    protected static final String USE_BENDS_AS_INTERMEDIATE_POINTS_KEY = "USE_BENDS_AS_INTERMEDIATE_POINTS";
    protected static final String MAXIMAL_DURATION_KEY = "MAXIMAL_DURATION";
    protected static final String BUS_ROUTING_KEY = "BUS_ROUTING";
    protected static final String NO_BUS_VALUE = "NO_BUS";
    protected static final String SELECTED_EDGES_VALUE = "SELECTED_EDGES";
    protected static final String SINGLE_BUS_VALUE = "SINGLE_BUS";
    protected static final String BY_COLOR_VALUE = "BY_COLOR";
    protected static final String BY_LABEL_VALUE = "BY_LABEL";
    protected static final Color BLACK_COLOR = Color.BLACK;
    protected static final String PREFERRED_POLYLINE_SEGMENT_LENGTH_KEY = "PREFERRED_POLYLINE_SEGMENT_LENGTH";
    protected static final String CURVE_CONNECTION_STYLE_KEY = "CURVE_CONNECTION_STYLE";
    protected static final String CURVE_CONNECTION_STYLE_DEFAULT_VALUE = "CURVE_CONNECTION_STYLE_DEFAULT";
    protected static final String CURVE_CONNECTION_STYLE_ORGANIC_VALUE = "CURVE_CONNECTION_STYLE_ORGANIC";
    /**
     * True only while prepareGraph has installed a SelectedEdgesProvider that restoreGraph has not
     * yet removed; it stays false when the graph already held a provider under that key, so that
     * provider is left in place.
     */
    private boolean selectedEdgesProviderAdded;
    /**
     * Same bookkeeping as the field above, for the SelectedNodesProvider used by the
     * edges-at-selected-nodes scope.
     */
    private boolean selectedNodesProviderAdded;

    public PolylineEdgeRouter() {
        super(ALGORITHM_ID);
        setEnabled(true);
    }

    /**
     * Defaults come from a new builder, the routerDescriptor returned by its g_5() and the grid
     * returned by its g_14(), so a fresh option set starts from whatever those objects hold right
     * after construction.
     */
    protected Jk createDefaultOptions() {

        Jk options = new Jk(getModuleName());

        es is = new es(options);

        d builder = new d();
        ex routerDescriptor = builder.g_5();
        TW grid = builder.g_14();

        options.g_24(LAYOUT_KEY);

        // Only the first two scope choices can be the default: the third argument is 0 when
        // builder.g_6() returns 0, selecting SCOPE_ALL_EDGES, and 1 for any other value, selecting
        // SCOPE_SELECTED_EDGES.
        byte scope = builder.g_6();
        options.g(SCOPE_KEY, new String[]{
                                    SCOPE_ALL_EDGES_VALUE,
                                    SCOPE_SELECTED_EDGES_VALUE,
                                    SCOPE_EDGES_AT_SELECTED_NODES_VALUE
                                    }, scope == 0
                                    ? 0
                                    : 1);

        options.g(POLICY_KEY, new String[]{
                                    POLICY_ALWAYS_VALUE,
                                    POLICY_PATH_AS_NEEDED_VALUE,
                                    POLICY_SEGMENTS_AS_NEEDED_VALUE }, 0);

        options.g(OPTIMIZATION_STRATEGY_KEY, new String[]{
                                    STRATEGY_BALANCED_VALUE,
                                    STRATEGY_MINIMIZE_BENDS_VALUE,
                                    STRATEGY_MINIMIZE_CROSSINGS_VALUE}, 0);

        e4 edgeRoutingOption = options.g(EDGE_ROUTING_KEY, new String[]{
                                    EDGE_ROUTING_ORTHOGONAL_VALUE,
                                    EDGE_ROUTING_OCTILINEAR_VALUE,
                                    EDGE_ROUTING_CURVED_VALUE }, 0);

        options.g(BUS_ROUTING_KEY, new String[]{
                                                            NO_BUS_VALUE,
                                                            SELECTED_EDGES_VALUE,
                                                            SINGLE_BUS_VALUE,
                                                            BY_COLOR_VALUE,
                                                            BY_LABEL_VALUE
                                                            }, 0);

        options.g(MONOTONIC_RESTRICTION_KEY, new String[]{
                                    MONOTONIC_NONE_VALUE,
                                    MONOTONIC_HORIZONTAL_VALUE,
                                    MONOTONIC_VERTICAL_VALUE,
                                    MONOTONIC_BOTH_VALUE}, routerDescriptor.T_4());

        // distances collects the five minimal-distance options and the preferred segment length
        // into one titled group, and each of them gets ea.i set to 0.0.
        JN distances = new JN();
        distances.g("OptionGroup.title", "MINIMAL_DISTANCES");
        distances.g(options.g(MINIMAL_EDGE_TO_EDGE_DISTANCE_KEY, routerDescriptor.h_3())).g(ea.i, new Double(0.0d));
        distances.g(options.g(MINIMAL_NODE_TO_EDGE_DISTANCE_KEY, builder.g_15())).g(ea.i, new Double(0.0d));
        distances.g(options.g(MINIMAL_NODE_CORNER_DISTANCE_KEY, routerDescriptor.T_3())).g(ea.i, new Double(0.0d));
        distances.g(options.g(MINIMAL_FIRST_SEGMENT_LENGTH_KEY, routerDescriptor.X())).g(ea.i, new Double(0.0d));
        distances.g(options.g(MINIMAL_LAST_SEGMENT_LENGTH_KEY, routerDescriptor.A())).g(ea.i, new Double(0.0d));

        e8 preferredPolylineSegmentLengthOption = distances.g(options.g(PREFERRED_POLYLINE_SEGMENT_LENGTH_KEY, routerDescriptor.e()));
        preferredPolylineSegmentLengthOption.g(ea.i, new Double(0.0d));

        // The segment-length option is passed to is.g together with the routing option and the
        // octilinear value; the same three-argument pairing is used below for the grid spacing and
        // the two curve options.
        is.g(edgeRoutingOption, EDGE_ROUTING_OCTILINEAR_VALUE, preferredPolylineSegmentLengthOption);

        JN gridSettings = new JN();
        gridSettings.g("OptionGroup.title", GRID_SETTINGS_KEY);
        e8 gridEnabledOption = gridSettings.g(options.g(GRID_ENABLED_KEY, grid != null));
        // Without a grid from the builder, the grid switch defaults to off and the spacing to
        // 10.0; with one, the switch is on and the spacing comes from grid.g().
        e8 gridSpacingOption = gridSettings.g(options.g(GRID_SPACING_KEY, grid != null ? grid.g() : 10.0));
        is.g(gridEnabledOption, Boolean.TRUE, gridSpacingOption);

        e4 curveConnectionStyleOption = options.g(CURVE_CONNECTION_STYLE_KEY, new String[]{
                                    CURVE_CONNECTION_STYLE_DEFAULT_VALUE,
                                    CURVE_CONNECTION_STYLE_ORGANIC_VALUE
                                    }, 0);
        // The U-turn symmetry is a double option created with 0.0, 0.0 and 1.0, and both it and
        // the connection style are paired with the curved routing value.
        e8 curveUTurnSymmetryOption = options.g(CURVE_U_TURN_SYMMETRY_KEY, 0.0, 0.0, 1.0);
        is.g(edgeRoutingOption, EDGE_ROUTING_CURVED_VALUE, curveConnectionStyleOption);
        is.g(edgeRoutingOption, EDGE_ROUTING_CURVED_VALUE, curveUTurnSymmetryOption);

        options.g(CONSIDER_NODE_LABELS_KEY, builder.J());
        options.g(CONSIDER_EDGE_LABELS_KEY, builder.g_13());
        options.g(ENABLE_REROUTING_KEY, builder.A());
        options.g(USE_BENDS_AS_INTERMEDIATE_POINTS_KEY, false);
        // The maximal duration defaults to 0, which configure passes on as Long.MAX_VALUE instead
        // of converting it.
        options.g(MAXIMAL_DURATION_KEY,0).g(e3.j,new Integer(0));

        return options;
    }

    /**
     * configure runs first, on a new builder each call. restoreGraph sits in finally, so the
     * providers installed for this run are taken down even if launchLayouter throws.
     */
    protected void doLayout() {
        d builder = new d();
        Jk options = getOptionHandler();
        configure(builder, options);

        LayoutViewGraph graph = getGraph();
        prepareGraph(graph, options);

        try {
            launchLayouter(builder);
        } finally {
            restoreGraph(graph, options);
        }
    }

    /**
     * A scope provider is installed only when g_4 yields null for its key, and the matching field
     * records whether this call installed it. With LayoutFlags.alternate false, only the provider
     * for the current scope is touched, and the all-edges scope installs nothing.
     */
    protected void prepareGraph(LayoutViewGraph graph, Jk options) {

        if (SCOPE_SELECTED_EDGES_VALUE
                        .equals(options.g_18(SCOPE_KEY))) {
            selectedEdgesProviderAdded = graph.g_4(
                            eP.h_2) == null;
            // An existing provider is kept and the field stays false, so restoreGraph will not
            // remove it.
            if (!selectedEdgesProviderAdded) {
                return;
            }
            graph.g(eP.h_2,
                            new SelectedEdgesProvider(this, graph));
            if (!LayoutFlags.alternate) {
                return;
            }
        }

        if (SCOPE_EDGES_AT_SELECTED_NODES_VALUE
                        .equals(options.g_18(SCOPE_KEY))) {
            selectedNodesProviderAdded = graph.g_4(
                            eP.T_2) == null;
            if (selectedNodesProviderAdded) {
                graph.g(eP.T_2,
                                new SelectedNodesProvider(this, graph));
            }
        }
    }

    /**
     * Mirrors prepareGraph for the scope providers, then restores the descriptor and bus providers
     * that configure backed up. The two conditions below test the same options that configure
     * tests before calling backupDataProvider, so each backup taken there is restored here.
     */
    protected void restoreGraph(LayoutViewGraph graph, Jk options) {

        scopeProviders:
        {
            if (SCOPE_SELECTED_EDGES_VALUE
                            .equals(options.g_18(SCOPE_KEY))) {
                if (!selectedEdgesProviderAdded) {
                    break scopeProviders;
                }
                // Clearing the flag before the removal makes a repeated restore skip the removal.
                selectedEdgesProviderAdded = false;
                graph.g_28(eP.h_2);
                if (!LayoutFlags.alternate) {
                    break scopeProviders;
                }
            }

            if (SCOPE_EDGES_AT_SELECTED_NODES_VALUE
                            .equals(options.g_18(SCOPE_KEY))) {
                if (selectedNodesProviderAdded) {
                    selectedNodesProviderAdded = false;
                    graph.g_28(eP.T_2);
                }
            }
        }

        // Any bus choice other than NO_BUS means configure replaced both the layout-descriptor
        // provider and the bus provider under d.q.
        boolean buses = !NO_BUS_VALUE.equals(options
                        .g_18(BUS_ROUTING_KEY));

        boolean arbitraryDescriptors = options
                        .g_16(USE_BENDS_AS_INTERMEDIATE_POINTS_KEY) || buses;

        if (arbitraryDescriptors) {
            restoreDataProvider(graph, "y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY");
        }

        if (buses) {
            restoreDataProvider(graph, d.q);
        }
    }

    /**
     * Translates each option into byte codes and values on rr and on defaultRouter, the object
     * from rr.g_5(), then builds the per-edge providers, and finally computes the long passed to
     * rr.g. Each labelled block maps a string choice to a code. With LayoutFlags.alternate false,
     * the first matching branch breaks out, and the final else catches every value not tested
     * before it.
     */
    protected void configure(d rr, Jk options) {

        boolean alternate = LayoutFlags.alternate;

        String scope = options.g_18(SCOPE_KEY);

        scopeSelection:
        {
            // Scope codes: edges at selected nodes gives 4, all edges gives 0, and anything else
            // (the selected-edges value) gives 2.
            if (SCOPE_EDGES_AT_SELECTED_NODES_VALUE.equals(scope)) {
                rr.g((byte) 4);
                if (!alternate) {
                    break scopeSelection;
                }
            }
            if (SCOPE_ALL_EDGES_VALUE.equals(scope)) {
                rr.g((byte) 0);
                if (alternate) {
                    rr.g((byte) 2);
                }
            } else {
                rr.g((byte) 2);
            }
        }

        ex defaultRouter = rr.g_5();
        String policy = options.g_18(POLICY_KEY);

        policySelection:
        {
            // Policy codes: path as needed gives 1, segments as needed gives 2, and any other
            // value, including POLICY_ALWAYS, gives 0.
            if (POLICY_PATH_AS_NEEDED_VALUE.equals(policy)) {
                defaultRouter.g((byte) 1);
                if (!alternate) {
                    break policySelection;
                }
            }
            if (POLICY_SEGMENTS_AS_NEEDED_VALUE.equals(policy)) {
                defaultRouter.g((byte) 2);
                if (alternate) {
                    defaultRouter.g((byte) 0);
                }
            } else {
                defaultRouter.g((byte) 0);
            }
        }

        String strategy = options.g_18(OPTIMIZATION_STRATEGY_KEY);
        // Each strategy passes three numbers to costs in the order c, h, W: balanced 3.0/1.0/7.0,
        // minimize bends 3.0/0.0/0.0, and any other string, including minimize crossings,
        // 3.0/5.0/10.0.
        TL costs = defaultRouter.g_7();

        strategySelection:
        {
            if (strategy.equals(STRATEGY_BALANCED_VALUE)) {
                costs.c(3.0);
                costs.h(1.0);
                costs.W(7.0);
                if (!alternate) {
                    break strategySelection;
                }
            }
            if (strategy.equals(STRATEGY_MINIMIZE_BENDS_VALUE)) {
                costs.c(3.0);
                costs.h(0.0);
                costs.W(0.0);
                if (alternate) {
                    costs.c(3.0);
                    costs.h(5.0);
                    costs.W(10.0);
                }
            } else { //strategy == STRATEGY_MINIMIZE_CROSSINGS_VALUE
                costs.c(3.0);
                costs.h(5.0);
                costs.W(10.0);
            }
        }

        routingStyleSelection:
        {
            // Routing style codes: octilinear gives 1, curved gives 2 and also passes the U-turn
            // symmetry value to defaultRouter.h, and everything else gives 0.
            if (options.e_7(EDGE_ROUTING_KEY) == EDGE_ROUTING_OCTILINEAR_VALUE) {
                defaultRouter.h((byte) 1);
                if (!alternate) {
                    break routingStyleSelection;
                }
            }
            if (options.e_7(EDGE_ROUTING_KEY) == EDGE_ROUTING_CURVED_VALUE) {
                defaultRouter.h((byte) 2);
                defaultRouter.h(options.g_15(CURVE_U_TURN_SYMMETRY_KEY));
                if (alternate) {
                    defaultRouter.h((byte) 0);
                }
            } else { // style == EDGE_ROUTING_ORTHOGONAL_VALUE
                defaultRouter.h((byte) 0);
            }
        }

        String monotonic = options.g_18(MONOTONIC_RESTRICTION_KEY);

        monotonicSelection:
        {
            // Monotonic codes are tested from the most to the least restrictive: both gives 3,
            // horizontal 2, vertical 1, and none or any unlisted value 0.
            if (monotonic.equals(MONOTONIC_BOTH_VALUE)) {
                defaultRouter.J((byte) 3);
                if (!alternate) {
                    break monotonicSelection;
                }
            }
            if (monotonic.equals(MONOTONIC_HORIZONTAL_VALUE)) {
                defaultRouter.J((byte) 2);
                if (!alternate) {
                    break monotonicSelection;
                }
            }
            if (monotonic.equals(MONOTONIC_VERTICAL_VALUE)) {
                defaultRouter.J((byte) 1);
                if (alternate) {
                    defaultRouter.J((byte) 0);
                }
            } else { //  monotonic == MONOTONIC_NONE_VALUE
                defaultRouter.J((byte) 0);
            }
        }

        defaultRouter.A(options.g_15(MINIMAL_EDGE_TO_EDGE_DISTANCE_KEY));
        // Only the node-to-edge distance is set on rr; the other four distances go to
        // defaultRouter.
        rr.e_8(options.g_15(MINIMAL_NODE_TO_EDGE_DISTANCE_KEY));
        defaultRouter.g(options.g_15(MINIMAL_NODE_CORNER_DISTANCE_KEY));
        defaultRouter.J(options.g_15(MINIMAL_FIRST_SEGMENT_LENGTH_KEY));
        defaultRouter.e(options.g_15(MINIMAL_LAST_SEGMENT_LENGTH_KEY));

        // An enabled grid becomes a new TW built from 0.0, 0.0 and the spacing option; otherwise
        // rr receives a null TW.
        if (options.g_16(GRID_ENABLED_KEY)) {
            rr.g(new TW(0.0, 0.0, options.g_15(GRID_SPACING_KEY)));
            if (alternate) {
                rr.g((TW) null);
            }
        } else {
            rr.g((TW) null);
        }

        rr.g(options.g_16(CONSIDER_NODE_LABELS_KEY));
        // The single edge-label option feeds both rr.h and rr.A.
        rr.h(options.g_16(CONSIDER_EDGE_LABELS_KEY));
        rr.A(options.g_16(CONSIDER_EDGE_LABELS_KEY));

        rr.e(options.g_16(ENABLE_REROUTING_KEY));

        defaultRouter.T(options.g_15(PREFERRED_POLYLINE_SEGMENT_LENGTH_KEY));
        // The organic connection style sets both T and e on defaultRouter to byte 1; any other
        // style sets both to 0.
        if (CURVE_CONNECTION_STYLE_ORGANIC_VALUE.equals(options
                        .e_7(CURVE_CONNECTION_STYLE_KEY))) {
            defaultRouter.T((byte) 1);
            defaultRouter.e((byte) 1);
            if (alternate) {
                defaultRouter.T((byte) 0);
                defaultRouter.e((byte) 0);
            }
        } else {
            defaultRouter.T((byte) 0);
            defaultRouter.e((byte) 0);
        }

        LayoutViewGraph graph = getGraph();

        // descriptors is filled per edge and registered under the layout-descriptor key only when
        // bends are used as intermediate points or bus routing is on; otherwise it stays unused.
        e.K.A descriptors = e.X.ex.g_9();
        String busRouting = options.g_18(BUS_ROUTING_KEY);
        int acc;

        // acc ends up holding the maximal duration, unless a loop below leaves early
        durationSection:
        {
            busSection:
            {
                descriptorSection:
                {
                    if (options.g_16(USE_BENDS_AS_INTERMEDIATE_POINTS_KEY) || (!NO_BUS_VALUE.equals(busRouting))) {
                        // The provider already under the key is backed up and read into
                        // previousDescriptors before descriptors replaces it, so edges that
                        // already had an entry get one taken from that entry.
                        backupDataProvider(graph, "y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY");
                        final e.K.E previousDescriptors = graph
                                        .g_4("y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY");
                        graph.g("y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY",
                                        descriptors);

                        e.K.e_2 ec = graph.g_21();
                        while (ec.g_8()) {
                            final e.K.b e = ec.g_4();
                            ex descriptor = null;
                            if (alternate) {
                                break descriptorSection;
                            }
                            // An edge with an entry in previousDescriptors gets that entry's g()
                            // result; any other edge gets defaultRouter.g().
                            if (previousDescriptors != null
                                            && previousDescriptors.get(e) != null) {
                                descriptor = ((ex) previousDescriptors.get(e))
                                                .g();
                                if (alternate) {
                                    descriptor = defaultRouter.g();
                                }
                            } else {
                                descriptor = defaultRouter.g();
                            }
                            descriptors.g(e, descriptor);
                            ec.T();
                            if (alternate) {
                                break;
                            }
                        }
                    }

                    // The cast cannot meet a missing entry when LayoutFlags.alternate is false,
                    // because the block above ran under the same option and gave every edge a
                    // descriptor; each entry then receives the edge's bend points.
                    if (options.g_16(USE_BENDS_AS_INTERMEDIATE_POINTS_KEY)) {
                        e.K.e_2 ec = graph.g_21();
                        while (ec.g_8()) {
                            final e.K.b e = ec.g_4();
                            ((ex) descriptors.get(e)).g(graph.getBendPoints(e));
                            ec.T();
                            if (alternate) {
                                break busSection;
                            }
                        }
                    }
                }

                if (!NO_BUS_VALUE.equals(busRouting)) {

                    eD bus;
                    e.K.e_2 ec;

                    // edgeBuses maps an edge to a shared bus object, and edges left out of it get
                    // no bus at all.
                    e.K.A edgeBuses = e.X.ex.g_9();

                    backupSection:
                    {
                        busAssignment:
                        {
                            // By label, edges with the same non-empty label text share one bus,
                            // created the first time that text is seen. For edges labelled A, A
                            // and B, two buses are made; edges with empty text get none.
                            if (BY_LABEL_VALUE.equals(busRouting)) {
                                final HashMap buses = new HashMap();

                                ec = graph.g_21();
                                while (ec.g_8()) {
                                    e.K.b e = ec.g_4();
                                    String label = graph.getLabelText(e);
                                    acc = label.length();
                                    if (alternate) {
                                        break durationSection;
                                    }
                                    if (acc > 0) {
                                        bus = (eD) buses.get(label);
                                        if (bus == null) {
                                            bus = new eD();
                                            buses.put(label, bus);
                                        }
                                        edgeBuses.g(e, bus);
                                    }
                                    ec.T();
                                    if (alternate) {
                                        break;
                                    }
                                }
                                break busAssignment;
                            }

                            // By colour, acc is 1 for black edges, which are skipped, and 0 for
                            // every other edge, which joins the bus of its exact colour. For
                            // example, red, red and blue edges form two buses. acc is only scratch
                            // here and is reassigned from the duration option afterwards.
                            if (BY_COLOR_VALUE.equals(busRouting)) {
                                final HashMap buses = new HashMap();
                                ec = graph.g_21();
                                while (ec.g_8()) {
                                    e.K.b e = ec.g_4();
                                    Color color = graph.getEdgeView(e).getColor();
                                    acc = BLACK_COLOR.equals(color) ? 1 : 0;
                                    if (alternate) {
                                        break durationSection;
                                    }
                                    if (acc == 0) {
                                        bus = (eD) buses.get(color);
                                        if (bus == null) {
                                            bus = new eD();
                                            buses.put(color, bus);
                                        }
                                        edgeBuses.g(e, bus);
                                    }
                                    ec.T();
                                    if (alternate) {
                                        break;
                                    }
                                }
                                break busAssignment;
                            }

                            // A single bus puts every edge of the graph on one shared bus object.
                            if (SINGLE_BUS_VALUE.equals(busRouting)) {
                                bus = new eD();

                                ec = graph.g_21();
                                while (ec.g_8()) {
                                    edgeBuses.g(ec.g_4(), bus);
                                    ec.T();
                                    if (alternate) {
                                        break backupSection;
                                    }
                                }
                                break busAssignment;
                            }

                            // One shared bus for the edges yielded by selectedEdges.
                            if (SELECTED_EDGES_VALUE.equals(busRouting)) {
                                bus = new eD();
                                ec = graph.selectedEdges();
                                while (ec.g_8()) {
                                    edgeBuses.g(ec.g_4(), bus);
                                    ec.T();
                                    if (alternate) {
                                        break backupSection;
                                    }
                                }
                            }
                        }

                        // The backup is taken after the map is built and just before edgeBuses
                        // replaces the provider under d.q; restoreGraph restores it.
                        backupDataProvider(graph, d.q);
                    }
                    graph.g(d.q, edgeBuses);
                }
            }

            // Reached when the sections above complete without an early break; acc now holds the
            // maximal-duration option.
            acc = options.e_4(MAXIMAL_DURATION_KEY);
        }

        // A duration of 0 passes Long.MAX_VALUE and returns; any other value goes through
        // DurationConverter.convert before reaching rr.
        if (acc == 0) {
            rr.g(Long.MAX_VALUE);
            if (!alternate) {
                return;
            }
        }
        rr.g(DurationConverter.convert(acc));

    }
}
