/*
 * Holds one chain's path and the nodes on it, in the order added.
 */
package app.layout.hierarchic.chain;

/**
 * One chain: its path and the nodes on it.
 */
class ChainInfo {
    final ChainPath chainPath;
    /**
     * Nodes keep the order addNode received them in.
     */
    final app.graph.PathList nodes = new app.graph.PathList();

    ChainInfo(ChainPath chainPath) {
        this.chainPath = chainPath;
    }

    void addNode(app.graph.Node node) {
        nodes.add(node);
    }
}
