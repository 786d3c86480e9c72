package app.layout.hierarchic.chain;

/**
 * Switches of the layered layout's steps.
 */
class LayoutFlags {
    /**
     * Stays false; the branches it guards are kept as the steps were written.
     */
    static boolean abort;
}
