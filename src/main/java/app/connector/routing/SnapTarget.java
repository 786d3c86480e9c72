package app.connector.routing;

/** What a snap rule snaps to, as the editor hands it over. */
interface SnapTarget {
}
