// Stand-in for the outside layout library's node cursor.
package e.K;

import java.util.List;

public class r {
    private final List nodes;
    private int i;

    public r(List nodes) {
        this.nodes = nodes;
    }

    public boolean g_8() {
        return i < nodes.size();
    }

    public Node g_7() {
        return (Node) nodes.get(i);
    }

    public void T() {
        i++;
    }
}
