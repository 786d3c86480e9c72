// Stand-in for the outside layout library's edge: its end nodes and its bends (Point2D.Double).
package e.K;

import java.util.ArrayList;
import java.util.List;

public class b {
    public final Node source, target;
    public final List bends = new ArrayList();

    b(Node source, Node target) {
        this.source = source;
        this.target = target;
    }
}
