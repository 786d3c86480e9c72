import app.connector.routing.ClassRefs;
import app.connector.routing.ConfigListener;
import app.connector.routing.ConfigurableNodeRealizer;
import app.connector.routing.ConnectorRegistry;
import app.connector.routing.RealizerConfigs;

import java.util.Map;

public class Example {
    public static void main(String[] args) {
        ConnectorRegistry connectors = ClassRefs.getConnectorRegistry();
        connectors.registerConnector("orthogonal", connectors.createDefaultAttributes());
        connectors.attachConnector(new ClassRefs(), "orthogonal");
        System.out.println("Connectors: " + connectors.getConnectorNames());

        RealizerConfigs configs = ConfigurableNodeRealizer.getRealizerConfigs();
        Map config = configs.newConfigMap();
        config.put(ConfigListener.class, (ConfigListener) r -> System.out.println("Node configuration applied"));
        configs.registerConfig("round", config);
        configs.applyConfig(new ConfigurableNodeRealizer(), "round");
        System.out.println("Node configurations: " + configs.getConfigNames());
    }
}
