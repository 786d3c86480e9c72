/*
 * Keeps twelve port sectors for one node, three for each of four sides, plus a lazily created
 * bucket of edges. The constructor picks the sector kind once. It uses scaled sectors with the
 * policy spacing when the policy is enabled and reports exactly one port for the node, data-backed
 * sectors when any incident edge has positive weight, and plain sectors otherwise. The orientation
 * accessors fold any orientation onto a side and return a sector or size from that side's triple.
 */
package app.layout.hierarchic.chain;

import chart.label.LayoutGraph;

class PortGroupImpl implements PortGroup {
    /**
     * Layout of the node, passed to every sector and read for the width and height returned by
     * offset.
     */
    private chart.label.LayoutContext nodeLayout;
    private Sector[] sectors;
    private app.graph.EdgeBucket edges;

    PortGroupImpl(app.graph.Node node, LayoutGraph graph, PortPolicy policy, LayoutDataProvider data) {
        boolean abort = LayoutFlags.abort;
        this.nodeLayout = graph.getNodeLayout(node);
        // Slot side*3+k holds sector k of a side; in each triple only the third sector is built
        // with true.
        this.sectors = new Sector[12];
        // Scaled sectors are built only when this test fails, that is when the policy is enabled
        // and reports exactly one port for the node.
        if (!policy.isEnabled() || policy.portCount(node, graph) != 1) {
            // Data sectors take precedence over plain ones whenever at least one incident edge has
            // positive weight.
            if (this.hasPositive(node, data)) {
                this.sectors[0] = new DataSector(this.nodeLayout, 0, false, data);
                this.sectors[1] = new DataSector(this.nodeLayout, 0, false, data);
                this.sectors[2] = new DataSector(this.nodeLayout, 0, true, data);
                this.sectors[3] = new DataSector(this.nodeLayout, 1, false, data);
                this.sectors[4] = new DataSector(this.nodeLayout, 1, false, data);
                this.sectors[5] = new DataSector(this.nodeLayout, 1, true, data);
                this.sectors[6] = new DataSector(this.nodeLayout, 2, false, data);
                this.sectors[7] = new DataSector(this.nodeLayout, 2, false, data);
                this.sectors[8] = new DataSector(this.nodeLayout, 2, true, data);
                this.sectors[9] = new DataSector(this.nodeLayout, 3, false, data);
                this.sectors[10] = new DataSector(this.nodeLayout, 3, false, data);
                this.sectors[11] = new DataSector(this.nodeLayout, 3, true, data);
                if (!abort) {
                    return;
                }
            }

            this.sectors[0] = new PlainSector(this.nodeLayout, 0, false);
            this.sectors[1] = new PlainSector(this.nodeLayout, 0, false);
            this.sectors[2] = new PlainSector(this.nodeLayout, 0, true);
            this.sectors[3] = new PlainSector(this.nodeLayout, 1, false);
            this.sectors[4] = new PlainSector(this.nodeLayout, 1, false);
            this.sectors[5] = new PlainSector(this.nodeLayout, 1, true);
            this.sectors[6] = new PlainSector(this.nodeLayout, 2, false);
            this.sectors[7] = new PlainSector(this.nodeLayout, 2, false);
            this.sectors[8] = new PlainSector(this.nodeLayout, 2, true);
            this.sectors[9] = new PlainSector(this.nodeLayout, 3, false);
            this.sectors[10] = new PlainSector(this.nodeLayout, 3, false);
            this.sectors[11] = new PlainSector(this.nodeLayout, 3, true);
            if (!abort) {
                return;
            }
        }

        double spacing = policy.spacing();
        this.sectors[0] = new ScaledSector(this.nodeLayout, 0, spacing, false);
        this.sectors[1] = new ScaledSector(this.nodeLayout, 0, spacing, false);
        this.sectors[2] = new ScaledSector(this.nodeLayout, 0, spacing, true);
        this.sectors[3] = new ScaledSector(this.nodeLayout, 1, spacing, false);
        this.sectors[4] = new ScaledSector(this.nodeLayout, 1, spacing, false);
        this.sectors[5] = new ScaledSector(this.nodeLayout, 1, spacing, true);
        this.sectors[6] = new ScaledSector(this.nodeLayout, 2, spacing, false);
        this.sectors[7] = new ScaledSector(this.nodeLayout, 2, spacing, false);
        this.sectors[8] = new ScaledSector(this.nodeLayout, 2, spacing, true);
        this.sectors[9] = new ScaledSector(this.nodeLayout, 3, spacing, false);
        this.sectors[10] = new ScaledSector(this.nodeLayout, 3, spacing, false);
        this.sectors[11] = new ScaledSector(this.nodeLayout, 3, spacing, true);
    }

    /**
     * Stops at the first incident edge with weight above zero. Zero, negative and NaN weights do
     * not count, since NaN fails both comparisons and gets sign -1. A node with no edges gives
     * false.
     */
    private boolean hasPositive(app.graph.Node node, LayoutDataProvider data) {
        boolean abort = LayoutFlags.abort;
        app.graph.EdgeCursor cursor = node.edges();
        while (cursor.valid()) {
            double weight = data.getEdgeData(cursor.edge()).weight();
            int sign = weight > (double) 0.0F ? 1 : (weight == (double) 0.0F ? 0 : -1);
            if (abort) {
                return (sign & 1) != 0;
            }

            if (sign > 0) {
                return true;
            }

            cursor.next();
            if (abort) {
                break;
            }
        }

        return false;
    }

    /**
     * (orientation + 4) & 3 folds any int onto sides 0 to 3: -1 maps to side 3 and 5 to side 1. So
     * first returns slot 9 for -1 and slot 3 for 5.
     */
    public Sector first(int orientation) {
        return this.sectors[(orientation + 4 & 3) * 3];
    }

    public Sector third(int orientation) {
        return this.sectors[2 + (orientation + 4 & 3) * 3];
    }

    public Sector second(int orientation) {
        return this.sectors[1 + (orientation + 4 & 3) * 3];
    }

    /**
     * Odd sides use the node width and even sides its height: orientation 1 or -1 gives the width,
     * 0 or 2 the height.
     */
    public double offset(int orientation) {
        return (orientation + 4 & 3 & 1) == 1 ? this.nodeLayout.getWidth() : this.nodeLayout.getHeight();
    }

    /**
     * Sums the sizes of the side's three sectors; for orientation 2 these are slots 6, 7 and 8.
     */
    public int count(int orientation) {
        int i = (orientation + 4 & 3) * 3;
        return this.sectors[i++].size() + this.sectors[i++].size() + this.sectors[i++].size();
    }

    /**
     * Null until the first add.
     */
    public app.graph.EdgeBucket edges() {
        return this.edges;
    }

    /**
     * Returns null rather than an empty cursor when no edge has been added.
     */
    public app.graph.EdgeCursor cursor() {
        return this.edges == null ? null : this.edges.cursor();
    }

    public void add(app.graph.Edge edge) {
        if (this.edges == null) {
            this.edges = new app.graph.EdgeBucket();
        }

        this.edges.add(edge);
    }
}
