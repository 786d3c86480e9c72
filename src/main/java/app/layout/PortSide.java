/*
 * Names the four sides of a node's box.
 */
package app.layout;

/**
 * A side of a node's box.
 */
public enum PortSide {
    NORTH, SOUTH, EAST, WEST;

    public PortSide opposite() {
        // Pairs north with south and east with west; WEST is the last case and gives EAST.
        return this == NORTH ? SOUTH : this == SOUTH ? NORTH : this == EAST ? WEST : EAST;
    }
}
