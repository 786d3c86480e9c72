/*
 * Holds the per-node chain path assignment while paths are pushed down a parent-child grouping of
 * nodes. regroup builds the grouping from node ids and parent ids, collects flagged parentless
 * nodes as roots and copies input paths for unflagged nodes. propagate then walks a group
 * recursively, giving each member its own input path or, failing that, its parent's. The groups
 * map is read from the graph at construction and written back by store, and the resulting
 * assignment is exposed through the static pathMap accessor.
 */
package app.layout.hierarchic.chain;

import chart.label.LayoutGraph;
import java.util.HashMap;
import java.util.Map;

final class ChainState {
    /**
     * Input chain path of each node, read by pathOf and copied by regroup.
     */
    private final app.graph.NodeSet paths;
    /**
     * Output assignment, written by setPath, regroup and propagate.
     */
    private final app.graph.NodeMap pathMap;
    private final app.graph.NodeSet flagged;
    private final app.graph.PathList roots;
    /**
     * Maps a node to the PathList of its group members; taken from pathGroups and handed back
     * through setPathGroups.
     */
    private final app.graph.NodeMap groups;

    private ChainState(LayoutGraph graph, app.graph.NodeSet paths, app.graph.NodeSet flagged) {
        this.paths = paths;
        this.pathMap = app.util.MapFactory.createNodeMap();
        this.flagged = flagged;
        this.roots = new app.graph.PathList();
        this.groups = graph.pathGroups();
    }

    ChainPath pathOf(app.graph.Node node) {
        return (ChainPath) this.paths.get(node);
    }

    void setPath(app.graph.Node node, ChainPath path) {
        this.pathMap.set(node, path);
    }

    app.graph.NodeCursor rootCursor() {
        return this.roots.cursor();
    }

    app.graph.NodeCursor groupCursor(app.graph.Node node) {
        // The lookup result is dereferenced, so the node must already have a group list. regroup
        // creates one for each parent it finds and each flagged node.
        return ((app.graph.PathList) this.groups.get(node)).cursor();
    }

    boolean isFlagged(app.graph.Node node) {
        return this.flagged.getBool(node);
    }

    /**
     * Makes two passes over the nodes. The first builds an id-to-node map. The second appends each
     * node to the group of the node whose id equals its parent id, creating that list on first
     * use. Nodes with no such parent become roots only when flagged. Unflagged nodes then get
     * their input path copied into pathMap, and flagged nodes get an empty group list if they have
     * none.
     */
    void regroup(LayoutGraph graph, app.graph.NodeSet ids, app.graph.NodeSet parentIds) {
        boolean abort = LayoutFlags.abort;
        Map nodes = new HashMap();
        app.graph.NodeCursor cursor = graph.nodes();

        while (true) {
            if (cursor.valid()) {
                // If two nodes share an id, the later one in node order replaces the earlier, so
                // children attach to it.
                nodes.put(ids.get(cursor.node()), cursor.node());
                cursor.next();
                if (abort) {
                    break;
                }

                if (!abort) {
                    continue;
                }
            }

            cursor = graph.nodes();
            break;
        }

        while (cursor.valid()) {
            app.graph.Node node = (app.graph.Node) nodes.get(parentIds.get(cursor.node()));
            grouping: {
                if (node != null) {
                    app.graph.PathList path = (app.graph.PathList) this.groups.get(node);
                    if (path == null) {
                        path = new app.graph.PathList();
                        this.groups.set(node, path);
                    }

                    path.add(cursor.node());
                    if (!abort) {
                        break grouping;
                    }
                }

                // Reached only when no parent was found, so a node with a parent is never a root,
                // even if flagged.
                if (this.isFlagged(cursor.node())) {
                    this.roots.add(cursor.node());
                }
            }

            paths: {
                if (!this.isFlagged(cursor.node())) {
                    this.pathMap.set(cursor.node(), this.paths.get(cursor.node()));
                    if (!abort) {
                        break paths;
                    }
                }

                if (this.groups.get(cursor.node()) == null) {
                    this.groups.set(cursor.node(), new app.graph.PathList());
                }
            }

            cursor.next();
            if (abort) {
                break;
            }
        }

    }

    void store(LayoutGraph graph) {
        graph.setPathGroups(this.groups);
    }

    /**
     * A node whose group is empty receives path itself, and nothing else happens. Otherwise each
     * member keeps its own input path when it has one, or else inherits path. Flagged members
     * recurse with that path and unflagged ones receive it directly, while the node itself is not
     * assigned. Example: R with path P has members A, unflagged with no path, and B, flagged with
     * path Q and member C with no path; A gets P and C gets Q.
     */
    void propagate(app.graph.Node node, ChainPath path) {
        boolean abort = LayoutFlags.abort;
        app.graph.NodeCursor cursor = this.groupCursor(node);
        if (cursor.count() == 0) {
            this.setPath(node, path);
            if (!abort) {
                return;
            }
        }

        while (cursor.valid()) {
            app.graph.Node curNode = cursor.node();
            ChainPath curPath = this.pathOf(curNode);
            if (curPath == null) {
                curPath = path;
            }

            if (this.isFlagged(curNode)) {
                this.propagate(curNode, curPath);
                if (abort) {
                    this.setPath(curNode, curPath);
                }
            } else {
                this.setPath(curNode, curPath);
            }

            cursor.next();
            if (abort) {
                break;
            }
        }

    }

    ChainState(LayoutGraph graph, app.graph.NodeSet paths, app.graph.NodeSet flagged, ChainStateToken token) {
        this(graph, paths, flagged);
    }

    static app.graph.NodeMap pathMap(ChainState state) {
        return state.pathMap;
    }
}
