/*
 * A named record of connector handlers, with one package-visible field per handler type. The name
 * is fixed, and every handler stays null until it is assigned.
 */
package app.connector.routing;

/** A named set of connector handlers; unset handlers stay null. */
final class ConnectorConfig {
    final String name;
    JI jiHandler;
    WK wkHandler;
    Xx xxHandler;
    An anHandler;
    WR wrHandler;
    PathCalculator pathCalculator;
    gl glHandler;
    Tn tnHandler;
    Ke keHandler;
    cS csHandler;
    BendHandler bendHandler;
    R_ rHandler;
    J3 j3Handler;
    AttachHandler attachHandler;
    Jg jgHandler;
    eI eiHandler;

    ConnectorConfig(String name) {
        this.name = name;
    }
}
