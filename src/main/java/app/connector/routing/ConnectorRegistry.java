/*
 * Keeps named connector configurations, each a bundle of handler objects looked up by handler
 * type. A caller builds an attribute map, for which createDefaultAttributes supplies the two
 * required entries. It registers that map under a name with registerConnector, then binds a
 * realizer to the name with attachConnector. getAttribute reads one handler back by type. The name
 * set given to callers is a read-only live view of the map's keys, so it reflects later
 * registrations and removals. The default configuration holds only the two default handlers and is
 * never put into the map.
 */
package app.connector.routing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConnectorRegistry {
    // Default pieces
    private final ConnectorConfig defaultConnector = new ConnectorConfig("DEFAULT");
    /**
     * Maps a connector name to its ConnectorConfig. Only registerConnector adds entries, and
     * getAttribute and attachConnector cast every value to ConnectorConfig.
     */
    Map connectors;
    Set connectorNames;

    private ConnectorRegistry() {
        defaultConnector.bendHandler = new DefaultBendHandler();
        defaultConnector.pathCalculator = new DefaultPathCalculator();

        connectors = new HashMap();
        // This is a view rather than a copy: it follows the map's keys but rejects any change made
        // through it.
        connectorNames = Collections.unmodifiableSet(connectors.keySet());
    }

    /**
     * Each call returns a new mutable map with new handler instances, so a caller can add or
     * replace entries before passing it to registerConnector.
     */
    public Map createDefaultAttributes() {
        Map attributes = new HashMap();

        attributes.put(BendHandler.class, new DefaultBendHandler());
        attributes.put(PathCalculator.class, new DefaultPathCalculator());

        return attributes;
    }

    public void registerConnector(String connectorName, Map attributes) {
        ConnectorConfig conn = new ConnectorConfig(connectorName);
        // Keys absent from the map leave the matching field null. A value of the wrong type under
        // a key fails right here with ClassCastException.
        conn.jiHandler = (JI) attributes.get(JI.class);
        conn.wkHandler = (WK) attributes.get(WK.class);
        conn.xxHandler = (Xx) attributes.get(Xx.class);
        conn.anHandler = (An) attributes.get(An.class);
        conn.wrHandler = (WR) attributes.get(WR.class);
        conn.pathCalculator = (PathCalculator) attributes.get(PathCalculator.class);
        conn.glHandler = (gl) attributes.get(gl.class);
        conn.tnHandler = (Tn) attributes.get(Tn.class);
        conn.keHandler = (Ke) attributes.get(Ke.class);
        conn.csHandler = (cS) attributes.get(cS.class);
        conn.bendHandler = (BendHandler) attributes.get(BendHandler.class);
        conn.rHandler = (R_) attributes.get(R_.class);
        conn.j3Handler = (J3) attributes.get(J3.class);
        conn.attachHandler = (AttachHandler) attributes.get(AttachHandler.class);
        conn.jgHandler = (Jg) attributes.get(Jg.class);
        conn.eiHandler = (eI) attributes.get(eI.class);

        // The required handlers are checked only after every field has been read. If either check
        // fails, nothing is stored.
        if (conn.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if (conn.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }

        // Registering a name that already exists replaces its configuration in the map.
        connectors.put(connectorName, conn);
    }

    public Object getAttribute(String connectorName, Class clazz) {
        Object result = null;
        // Returns null for an unknown name, for a class that is not one of the recognised handler
        // types, or for a handler left unset at registration.
        ConnectorConfig conn = (ConnectorConfig) connectors.get(connectorName);
        if (conn != null) {
            if (clazz == JI.class) {
                result = conn.jiHandler;
            } else if (clazz == WK.class) {
                result = conn.wkHandler;
            } else if (clazz == Xx.class) {
                result = conn.xxHandler;
            } else if (clazz == An.class) {
                result = conn.anHandler;
            } else if (clazz == WR.class) {
                result = conn.wrHandler;
            } else if (clazz == PathCalculator.class) {
                result = conn.pathCalculator;
            } else if (clazz == gl.class) {
                result = conn.glHandler;
            } else if (clazz == Tn.class) {
                result = conn.tnHandler;
            } else if (clazz == Ke.class) {
                result = conn.keHandler;
            } else if (clazz == cS.class) {
                result = conn.csHandler;
            } else if (clazz == BendHandler.class) {
                result = conn.bendHandler;
            } else if (clazz == R_.class) {
                result = conn.rHandler;
            } else if (clazz == J3.class) {
                result = conn.j3Handler;
            } else if (clazz == AttachHandler.class) {
                result = conn.attachHandler;
            } else if (clazz == Jg.class) {
                result = conn.jgHandler;
            } else if (clazz == eI.class) {
                result = conn.eiHandler;
            }
        }
        return result;
    }

    ConnectorConfig getDefaultConnector() {
        return defaultConnector;
    }

    public void attachConnector(ClassRefs realizer, String connectorName) {
        // An unknown name throws IllegalArgumentException. Attaching the configuration the
        // realizer already has does nothing, so the attach hook and configChanged run only on a
        // real change.
        ConnectorConfig conn = (ConnectorConfig) connectors.get(connectorName);
        if (conn != null) {
            if (ClassRefs.getConfig(realizer) != conn) {
                ClassRefs.setConfig(realizer, conn);
                // The hook is read from the configuration just set, and it runs before the
                // realizer is told its configuration changed.
                if (ClassRefs.getConfig(realizer).attachHandler != null) {
                    ClassRefs.getConfig(realizer).attachHandler.connectorAttached(realizer);
                }
                realizer.configChanged();
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the set of connector names.
     *
     * @return the set of Strings naming the defined connectors
     */
    public Set getConnectorNames() {
        return this.connectorNames;
    }

    /**
     * Unregisters a connector
     *
     * @param connectorName
     *            the name of the connector to unregister
     */
    public void removeConnector(String connectorName) {
        // Only the map entry goes away, so realizers already attached to this connector are not
        // touched here.
        connectors.remove(connectorName);
    }

    ConnectorRegistry(RegistryAccess access) {
        // The access argument is ignored, and all setup happens in the private constructor.
        this();
    }
}
