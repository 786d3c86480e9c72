package app.connector.routing;

/** A named set of connector handlers; unset handlers stay null. */
final class ConnectorConfig {
    final String name;
    JI jiHandler;
    WK wkHandler;
    Xx xxHandler;
    An anHandler;
    WR wrHandler;
    Tf pathCalculator;
    gl glHandler;
    Tn tnHandler;
    Ke keHandler;
    cS csHandler;
    gN bendHandler;
    R_ rHandler;
    J3 j3Handler;
    gE attachHandler;
    Jg jgHandler;
    eI eiHandler;

    ConnectorConfig(String name) {
        this.name = name;
    }
}
