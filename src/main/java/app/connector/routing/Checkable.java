package app.connector.routing;

/** Something that has a checked state. */
interface Checkable {
    /** @return whether the item is checked */
    boolean isChecked();
}
