/*
 * Orders sort entries by a score for each entry's node: the largest layer distance, measured from
 * a fixed layer index, to any neighbour outside a given node set. Neighbour layers are read
 * through the owning LayerPostProcessor's data provider, and the numeric comparison is delegated
 * to Comparators.
 */
package app.layout.hierarchic.chain;

import java.util.Comparator;
import java.util.HashSet;

class DistanceComparator implements Comparator {
    private final int layerIndex;
    private final HashSet nodes;
    private final LayerPostProcessor owner;

    DistanceComparator(LayerPostProcessor owner, int layerIndex, HashSet nodes) {
        this.owner = owner;
        this.layerIndex = layerIndex;
        this.nodes = nodes;
    }

    public int compare(Object obj, Object obj1) {
        app.graph.Node nodeA = SortEntry.node((SortEntry) obj);
        app.graph.Node nodeB = SortEntry.node((SortEntry) obj1);
        return app.util.Comparators.compare(this.maxDistance(nodeA), this.maxDistance(nodeB));
    }

    private int maxDistance(app.graph.Node node) {
        boolean abort = LayoutFlags.abort;
        // Nodes with a single edge sort last.
        if (node.degree() == 1) {
            return Integer.MAX_VALUE;
        }

        // Neighbours inside the set are skipped, so a node whose neighbours all lie in it, or that
        // has no edges, scores 0. Example: layer index 3 with outside neighbours on layers 1 and 7
        // gives max(2, 4) = 4.
        int maxDistance = 0;
        app.graph.EdgeCursor cursor = node.edges();

        while (cursor.valid()) {
            app.graph.Node opposite = cursor.edge().opposite(node);
            boolean contains = this.nodes.contains(opposite);
            if (abort) {
                return contains ? 1 : 0;
            }

            if (!contains) {
                maxDistance = Math.max(maxDistance, Math.abs(LayerPostProcessor.dataProvider(this.owner).getNodeData(opposite).getLayer() - this.layerIndex));
            }

            cursor.next();
            if (abort) {
                break;
            }
        }

        return maxDistance;
    }
}
