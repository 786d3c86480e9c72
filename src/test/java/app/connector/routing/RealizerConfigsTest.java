/*
 * Checks RealizerConfigs, which keeps named maps made by newConfigMap and applies them to a
 * ConfigurableNodeRealizer. Each map here holds one shared ShapePainter and a ConfigListener that
 * records the realizer's painter field when it runs. The recorded null therefore shows that the
 * listener runs before the cache is filled. Names can be looked up, applied and removed, and
 * applyNewConfig applies a map under a name without registering it.
 */
package app.connector.routing;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class RealizerConfigsTest {
    private final RealizerConfigs configs = new RealizerConfigs(new RegistryAccess());
    /**
     * Every listener made by newMap adds to this one list, so its size counts how often any of
     * them ran.
     */
    private final List seen = new ArrayList();
    private final ShapePainter painter = new ShapePainter() {
    };

    private Map newMap() {
        Map map = configs.newConfigMap();
        map.put(ShapePainter.class, painter);
        map.put(ConfigListener.class, new ConfigListener() {
            public void configApplied(ConfigurableNodeRealizer realizer) {
                seen.add(realizer.painter);
            }
        });
        return map;
    }

    @Test
    public void registersLooksUpAndApplies() {
        configs.registerConfig("round", newMap());
        assertSame(painter, configs.getConfigValue("round", ShapePainter.class));
        assertNull(configs.getConfigValue("round", HitTest.class));
        assertNull(configs.getConfigValue("none", ShapePainter.class));

        ConfigurableNodeRealizer node = new ConfigurableNodeRealizer();
        configs.applyConfig(node, "round");
        // The listener ran before updateCaches; repaint drew with the refreshed cache.
        assertEquals(1, seen.size());
        assertNull(seen.get(0));
        assertSame(painter, node.painted);
        // Applying the config the node already has does not run the listener again.
        configs.applyConfig(node, "round");
        assertEquals(1, seen.size());

        assertTrue(configs.getConfigNames().contains("round"));
        configs.removeConfig("round");
        assertTrue(configs.getConfigNames().isEmpty());
        try {
            // After removal the name is unknown, and the error message ends with the quoted name.
            configs.applyConfig(node, "round");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().endsWith("does not exist: \"round\""));
        }
    }

    @Test
    public void appliesNewMapWithoutRegistering() {
        ConfigurableNodeRealizer node = new ConfigurableNodeRealizer();
        // A static call that needs no registry: the given name becomes the node's config name, and
        // the registry's names stay empty.
        RealizerConfigs.applyNewConfig(node, "own", newMap());
        assertEquals("own", node.config.name);
        assertSame(painter, node.painted);
        assertEquals(1, seen.size());
        assertTrue(configs.getConfigNames().isEmpty());
    }
}
