/*
 * Holds switches of the layout modules.
 */
package app.layout;

/**
 * Switches of the layout modules. They stay false.
 */
public class LayoutFlags {
    /**
     * A compile-time constant, so every test of it is always false.
     */
    public static final boolean alternate = false;
}
