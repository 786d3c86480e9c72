/*
 * Base for router parts that share a context set through setContext. Around each edge they route,
 * captureState must run first and restoreState afterwards, both given the same RouterState.
 */
package app.layout.routing;

/**
 * A router part working in a context; it saves what it needs before an edge is routed and puts it
 * back afterwards.
 */
abstract class RouterBase {
    private RouterContext context;

    RouterContext getContext() {
        return context;
    }

    void setContext(RouterContext context) {
        this.context = context;
    }

    /** Called before the edge of state is routed. */
    protected abstract void captureState(RouterState state);

    /** Called after the edge of state is routed; undoes captureState. */
    protected abstract void restoreState(RouterState state);
}
