/*
 * Wraps another step applier with a temporary chain pass. For each layer of type 0, it groups the
 * edges of type-0 nodes by ChainKey and turns each group of two or more edges into a candidate.
 * For those candidates it inserts a new layer above and/or below, creates chain nodes there and
 * links them through the context's ChainRouter. Every change is recorded as a ChainFinalizer in
 * one list. After the finalizer and the inner applier have run, those entries are finished in
 * reverse order, and layerData is refreshed before and after so it matches the altered and then
 * restored layer sequence.
 */
package app.layout.hierarchic.chain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class ChainLayoutApplier implements StepApplier {
    /**
     * Receives the layering with the chain layers in place; it runs between their insertion and
     * their undo.
     */
    private StepApplier inner;
    /**
     * Runs on the layer sequence after the chain layers are inserted and before the inner applier.
     */
    private LayerPostProcessor finalizer;

    ChainLayoutApplier(StepApplier inner, LayerPostProcessor finalizer) {
        this.inner = inner;
        this.finalizer = finalizer;
    }

    public void applyStep(chart.label.LayoutGraph graph, LayerSequence layers, LayoutDataProvider provider, LayoutContext context) {
        // Collects every ChainFinalizer created below (valid candidates, port entry holders and
        // layer buffers) so their finish calls can run after the inner step.
        app.graph.EdgeList entries = new app.graph.EdgeList();
        ChainLayerData layerData = (ChainLayerData)graph.getDataProvider(ChainKeys.CHAIN_LAYER_DATA).get(graph);
        // The type-0 layers are listed before any layer is inserted, so inserted layers are never
        // visited; each layer's index is read only when it is reached, after earlier insertions
        // have shifted it.
        Iterator layerIterator = collectLayerZeroGroups(layers).iterator();

        while(layerIterator.hasNext()) {
            LayerSpec layer = (LayerSpec)layerIterator.next();
            int layerIndex = layer.getIndex();
            // Buckets live for one layer only; a key seen again within the same layer reuses its
            // bucket.
            HashMap buckets = new HashMap();
            List candidates = new ArrayList();
            app.graph.NodeCursor nodeCursor = layer.getNodes().cursor();

            // a node gets a chain candidate as soon as a second edge shares the same key
            while(nodeCursor.valid()) {
                app.graph.Node node = nodeCursor.node();
                if (provider.getNodeData(node).getType() == 0) {
                    app.graph.EdgeCursor edgeCursor = node.edges();

                    while(edgeCursor.valid()) {
                        app.graph.Edge edge = edgeCursor.edge();
                        ChainKey key = ChainKeyFactory.createKey(node, edge, provider);
                        if (key != null) {
                            // Example: three edges with one key. The first makes the bucket, the
                            // second adds a candidate holding that bucket, and the third only
                            // joins the bucket, so one candidate ends up seeing all three edges
                            // through the shared bucket object.
                            app.graph.EdgeBucket bucket = (app.graph.EdgeBucket)buckets.get(key);
                            if (bucket == null) {
                                bucket = new app.graph.EdgeBucket();
                                buckets.put(key, bucket);
                            } else if (bucket.size() == 1) {
                                candidates.add(new ChainCandidate(node, bucket));
                            }

                            bucket.add(edge);
                        }

                        edgeCursor.next();
                    }
                }

                nodeCursor.next();
            }

            if (!candidates.isEmpty()) {
                ArrayList aboveCandidates = new ArrayList();
                ArrayList belowCandidates = new ArrayList();
                Iterator candidateIterator = candidates.iterator();

                while(candidateIterator.hasNext()) {
                    ChainCandidate candidate = (ChainCandidate)candidateIterator.next();
                    // Only candidates that pass isValid are recorded for undo and sorted by side;
                    // the others are dropped here.
                    if (candidate.isValid(provider)) {
                        entries.add(candidate);
                        if (candidate.isAbove()) {
                            aboveCandidates.add(candidate);
                        } else {
                            belowCandidates.add(candidate);
                        }
                    }
                }

                if (!aboveCandidates.isEmpty()) {
                    // The above layer takes the original layer's index and pushes it down by one;
                    // layerData is updated right after each insertion so it matches the new
                    // sequence.
                    LayerSpec aboveLayer = layers.insertLayer((byte)3, layerIndex);
                    layerData.updateLayers(layers);
                    app.graph.NodeMap chainNodes = app.util.MapFactory.createNodeMap();
                    candidateIterator = aboveCandidates.iterator();

                    while(candidateIterator.hasNext()) {
                        chainNodes.setBool(((ChainCandidate)candidateIterator.next()).createChainNode(graph, aboveLayer, context), true);
                    }

                    // Port connection is skipped when the original layer sat at index 0; the cast
                    // below needs the context to be a ChainRouter.
                    if (layerIndex > 0) {
                        app.graph.EdgeIterator portEntries = ((ChainRouter)context).connect(layer, false, aboveLayer, new ChainCallback(this, chainNodes)).cursor();

                        while(portEntries.valid()) {
                            entries.add(new ChainEntryHolder((PortEntry)portEntries.current()));
                            portEntries.next();
                        }

                        entries.add(new ChainEntryBuffer(aboveLayer));
                    }

                    this.applyChain(aboveLayer, provider, false, layerData);
                    // The original layer now sits one index lower, which the below insertion and
                    // getLayer(layerIndex) rely on. Example: with the original layer at 4, the
                    // above layer goes to 4, layerIndex becomes 5, and the below layer is inserted
                    // at 6.
                    ++layerIndex;
                }

                if (!belowCandidates.isEmpty()) {
                    LayerSpec belowLayer = layers.insertLayer((byte)2, layerIndex + 1);
                    layerData.updateLayers(layers);
                    app.graph.NodeMap chainNodes = app.util.MapFactory.createNodeMap();
                    candidateIterator = belowCandidates.iterator();

                    while(candidateIterator.hasNext()) {
                        chainNodes.setBool(((ChainCandidate)candidateIterator.next()).createChainNode(graph, belowLayer, context), true);
                    }

                    // Unlike the above side, this connects without an index check, because the
                    // original layer always lies directly before the new one.
                    app.graph.EdgeIterator portEntries = ((ChainRouter)context).connect(layers.getLayer(layerIndex), true, belowLayer, new ChainCallbackU(this, chainNodes)).cursor();

                    while(portEntries.valid()) {
                        entries.add(new ChainEntryHolder((PortEntry)portEntries.current()));
                        portEntries.next();
                    }

                    entries.add(new ChainEntryBuffer(belowLayer));
                    this.applyChain(belowLayer, provider, true, layerData);
                }
            }
        }

        // Layer data is refreshed and normalized only when something was recorded.
        boolean changed = !entries.isEmpty();
        if (changed) {
            layerData.updateLayers(layers);
            layerData.normalizeLayers(layers);
        }

        this.finalizer.process(layers);
        this.inner.applyStep(graph, layers, provider, context);

        // undo the temporary changes in reverse order
        for(app.graph.ListCursor cell = entries.lastCell(); cell != null; cell = cell.pred()) {
            ((ChainFinalizer)cell.getInfo()).finish(graph);
        }

        // Brings layerData back in line with the layer sequence once the finish calls have run.
        if (changed) {
            layerData.updateLayers(layers);
            layerData.normalizeLayers(layers);
        }

    }

    /**
     * Gives each node of an inserted layer the chain membership of one neighbor: the node its
     * successor cursor starts on when below is true, otherwise the one its predecessor cursor
     * starts on. If the neighbor's chain id has a ChainInfo, the path is taken from that info and
     * the node is registered in it. A path stored on the neighbor itself is applied afterward, so
     * it wins when both exist.
     */
    private void applyChain(LayerSpec layer, LayoutDataProvider provider, boolean below, ChainLayerData layerData) {
        app.graph.NodeCursor nodeCursor = layer.getNodes().cursor();

        while(nodeCursor.valid()) {
            app.graph.Node node = nodeCursor.node();
            NodeLayoutData nodeData = provider.getNodeData(node);
            app.graph.Node reference;
            if (below) {
                reference = node.successors().node();
            } else {
                reference = node.predecessors().node();
            }

            NodeLayoutData referenceData = provider.getNodeData(reference);
            ChainInfo info = layerData.getChainInfo(referenceData.getChainId());
            if (info != null) {
                ((NodeLayerData)nodeData).setChainPath(info.chainPath);
                info.addNode(node);
            }

            ChainPath path = referenceData.getChainPath();
            if (path != null) {
                ((NodeLayerData)nodeData).setChainPath(path);
            }

            nodeCursor.next();
        }

    }

    /**
     * Returns the type-0 layers in sequence order as a separate list, so later insertions into
     * layers don't disturb the iteration.
     */
    private static List collectLayerZeroGroups(LayerSequence layers) {
        ArrayList result = new ArrayList();

        for(int i = 0; i < layers.size(); ++i) {
            LayerSpec layer = layers.getLayer(i);
            if (layer.getType() == 0) {
                result.add(layer);
            }
        }

        return result;
    }
}
