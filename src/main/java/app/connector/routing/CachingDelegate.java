/*
 * Sends each node and edge query to the overlay provider when the item was in the base diagram at
 * construction, and to the base diagram otherwise. The constructor records those items as keys of
 * two weak maps, so the snapshot does not keep items alive after they are gone; the map values are
 * never used. If the overlay throws a NullPointerException for a recorded item, the base diagram
 * answers instead. computeBounds starts from the overlay's bounds and unions in the views of base
 * items that were added after the snapshot.
 */
package app.connector.routing;

import app.graph.EdgeCursor;
import app.graph.NodeCursor;
import chart.label.LabelTarget;
import chart.label.LayoutContext;

import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

/**
    Answers layout queries for the nodes and edges present at construction
    time from the overlay, falling back to the base model, and for all other
    items from the base model.
*/
final class CachingDelegate implements chart.label.LayoutProvider {
    private final Diagram base;

    /**
     * Only key membership matters here; every stored value is null.
     */
    private final Map weakNodeKeys;
    private final Map weakEdgeKeys;

    private final chart.label.LayoutProvider overlay;

    CachingDelegate(Diagram base, chart.label.LayoutProvider overlay) {
        boolean abort = Flags.abort;
        this.base = base;
        this.overlay = overlay;

        weakNodeKeys = new WeakHashMap();
        for(NodeCursor nc = base.nodes(); nc.valid(); ) {
            try {
                weakNodeKeys.put(nc.node(), null);
                nc.next();
                if( abort ) break;
            } catch( NullPointerException npe ) {
                throw npe;
            }
        }
        weakEdgeKeys = new WeakHashMap();
        for(EdgeCursor ec = base.edges(); ec.valid(); ) {
            weakEdgeKeys.put(ec.edge(), null);
            ec.next();
            if( abort ) break;
        }
    }

    public LayoutContext getNodeInfo( Object n ) {
        // containsKey is used rather than get, because get returns null for recorded and unknown
        // items alike.
        if( weakNodeKeys.containsKey(n) ) {
            try {
                return overlay.getNodeInfo(n);
            } catch( NullPointerException npe ) {
                // A NullPointerException from the overlay makes the base diagram answer for this
                // node.
                return base.getNodeInfo(n);
            }
        } else {
            return base.getNodeInfo(n);
        }
    }

    public chart.label.EdgeLayout getEdgeInfo( Object e ) {
        if( weakEdgeKeys.containsKey(e) ) {
            try {
                return overlay.getEdgeInfo(e);
            } catch( NullPointerException npe ) {
                return base.getEdgeInfo(e);
            }
        } else {
            return base.getEdgeInfo(e);
        }
    }

    public LabelTarget[] getNodeArray( Object n ) {
        if( weakNodeKeys.containsKey(n) ) {
            try {
                return overlay.getNodeArray(n);
            } catch( NullPointerException npe ) {
                return base.getNodeArray(n);
            }
        } else {
            return base.getNodeArray(n);
        }
    }

    public chart.label.EdgeLabelTarget[] getEdgeArray( Object e ) {
        if( weakEdgeKeys.containsKey(e) ) {
            try {
                return overlay.getEdgeArray(e);
            } catch( NullPointerException npe ) {
                return base.getEdgeArray(e);
            }
        } else {
            return base.getEdgeArray(e);
        }
    }

    /**
        Returns the bounds of the overlay, extended by the bounds of
        the base model's nodes and edges that the overlay does not know.
    */
    public Rectangle computeBounds() {
        boolean abort = Flags.abort;
        // The overlay's rectangle is passed to each base view's union call below, so the result
        // covers the overlay and any item outside the snapshot.
        Rectangle ret = overlay.computeBounds();

        for( NodeCursor nc = this.base.nodes(); nc.valid(); ) {
            try {
                if( !this.weakNodeKeys.containsKey(nc.node()) ) {
                    this.base.getNodeView(nc.node()).unionBounds(ret);
                }
                nc.next();
                if( abort ) break;
            } catch( NullPointerException npe ) {
                throw npe;
            }
        }

        // Edges outside the snapshot add their path bounds to the same rectangle.
        for( EdgeCursor ec = this.base.edges(); ec.valid(); ) {
            try {
                if( !this.weakEdgeKeys.containsKey(ec.edge()) ) {
                    this.base.getEdgeView(ec.edge()).unionPathBounds(ret);
                }
            } catch( NullPointerException npe ) {
                throw npe;
            }
            ec.next();
            if( abort ) break;
        }
        return ret;
    }
}
