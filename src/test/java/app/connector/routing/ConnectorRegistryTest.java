/*
 * Exercises ConnectorRegistry from registration to removal: a name is registered with an attribute
 * map from createDefaultAttributes, looked up by name and attribute class, attached to a ClassRefs
 * realizer, and removed again. An AttachHandler placed in the map records what the realizer held
 * when it ran, which fixes the order of the attach steps. A second test checks that maps lacking a
 * BendHandler or a PathCalculator are refused and that attaching an unknown name fails.
 */
package app.connector.routing;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class ConnectorRegistryTest {
    /**
     * JUnit builds a new test instance per method, so each test starts with an empty registry.
     */
    private final ConnectorRegistry registry = new ConnectorRegistry(new RegistryAccess());

    @Test
    public void registersLooksUpAndAttaches() {
        final List seen = new ArrayList();
        Map attributes = registry.createDefaultAttributes();
        attributes.put(AttachHandler.class, new AttachHandler() {
            public void connectorAttached(ClassRefs realizer) {
                seen.add(ClassRefs.getConfig(realizer));
                seen.add(realizer.pathCalculator);
            }
        });
        registry.registerConnector("ortho", attributes);
        Set names = registry.getConnectorNames();
        assertTrue(names.contains("ortho"));
        // Lookup returns the very object stored in the map. Classes the map never held, such as JI
        // or the concrete DefaultBendHandler, give null, and so does an unregistered name.
        assertSame(attributes.get(BendHandler.class), registry.getAttribute("ortho", BendHandler.class));
        assertNull(registry.getAttribute("ortho", JI.class));
        assertNull(registry.getAttribute("ortho", DefaultBendHandler.class));
        assertNull(registry.getAttribute("none", BendHandler.class));

        ClassRefs edge = new ClassRefs();
        registry.attachConnector(edge, "ortho");
        ConnectorConfig config = ClassRefs.getConfig(edge);
        // The handler saw the new config before configChanged took its path calculator.
        assertEquals(2, seen.size());
        assertSame(config, seen.get(0));
        assertNull(seen.get(1));
        assertSame(attributes.get(PathCalculator.class), edge.pathCalculator);
        // Attaching the same name to the same edge a second time does not call the handler again,
        // so seen stays at two entries.
        registry.attachConnector(edge, "ortho");
        assertEquals(2, seen.size());

        // The name set fetched earlier is a live, read-only view: it loses the name on removal and
        // refuses additions. The edge that was already attached keeps its config.
        registry.removeConnector("ortho");
        assertFalse(names.contains("ortho"));
        assertSame(config, ClassRefs.getConfig(edge));
        try {
            names.add("x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void refusesIncompleteMapsAndUnknownNames() {
        Map noBend = registry.createDefaultAttributes();
        noBend.remove(BendHandler.class);
        Map noPath = registry.createDefaultAttributes();
        noPath.remove(PathCalculator.class);
        // Both maps fail with IllegalArgumentException before anything is stored, so the name set
        // stays empty.
        for (Map m : new Map[] {noBend, noPath}) {
            try {
                registry.registerConnector("bad", m);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        assertTrue(registry.getConnectorNames().isEmpty());
        // Each createDefaultAttributes call makes its own BendHandler, so two maps never share a
        // default handler.
        assertNotSame(registry.createDefaultAttributes().get(BendHandler.class),
                registry.createDefaultAttributes().get(BendHandler.class));
        try {
            registry.attachConnector(new ClassRefs(), "bad");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
