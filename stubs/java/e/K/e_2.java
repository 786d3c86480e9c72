// Stand-in for the outside layout library's edge cursor.
package e.K;

import java.util.List;

public class e_2 {
    private final List edges;
    private int i;

    public e_2(List edges) {
        this.edges = edges;
    }

    public boolean g_8() {
        return i < edges.size();
    }

    public b g_4() {
        return (b) edges.get(i);
    }

    public void T() {
        i++;
    }
}
