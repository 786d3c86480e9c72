/*
 * Runs a layout module on a graph: start stores the graph, makes sure the options exist and calls
 * the subclass's doLayout, then drops the graph even when doLayout throws. The options are made
 * once, on first need, from createDefaultOptions. Subclasses can back up a graph's data provider
 * under a key before changing it and restore it afterwards, the map of backups holding what was
 * there between the two calls.
 */
package app.layout;

import app.connector.routing.LayoutViewGraph;
import e.K.E;
import e.W.eP;
import e.h.Jk;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the layout modules: a name, options made once from the module's defaults, and a run
 * of doLayout on a graph.
 */
public abstract class AbstractLayoutAlgorithm {
    private final String moduleName;
    /**
     * Key to the value read at backup time; restoreDataProvider removes the entry, so each backup
     * is restored at most once.
     */
    private final Map backups = new HashMap();
    /**
     * Null until getOptionHandler first runs; after that it stays the same object.
     */
    private Jk options;
    private LayoutViewGraph graph;
    /**
     * Only stored here.
     */
    private boolean enabled;

    protected AbstractLayoutAlgorithm(String moduleName) {
        this.moduleName = moduleName;
    }

    protected abstract Jk createDefaultOptions();

    protected abstract void doLayout();

    public String getModuleName() {
        return moduleName;
    }

    public Jk getOptionHandler() {
        if (options == null) {
            options = createDefaultOptions();
        }
        return options;
    }

    /** The graph of the current run. */
    public LayoutViewGraph getGraph() {
        return graph;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Runs the module on the graph and lets go of it afterwards. */
    public void start(LayoutViewGraph graph) {
        // The graph is held only while doLayout runs; getGraph returns null outside start.
        this.graph = graph;
        try {
            // Creates the options before doLayout if they do not yet exist, so doLayout can read
            // them.
            getOptionHandler();
            doLayout();
        } finally {
            // In finally, so a throwing doLayout also lets go of the graph.
            this.graph = null;
        }
    }

    protected void launchLayouter(eP layouter) {
        // Hands on the graph of the current run, so it is meant for calls from within doLayout;
        // outside start it passes null.
        layouter.layout(graph);
    }

    /** Remembers the provider under key, or that there is none. */
    protected void backupDataProvider(LayoutViewGraph graph, Object key) {
        // A second backup of the same key overwrites the first value.
        backups.put(key, graph.g_4(key));
    }

    /** Puts back the provider remembered under key, removing the key if there was none. */
    protected void restoreDataProvider(LayoutViewGraph graph, Object key) {
        // A key never backed up also gives null here and takes the first branch.
        E old = (E) backups.remove(key);
        if (old == null) {
            graph.g_28(key);
        } else {
            graph.g(key, old);
        }
    }
}
