// Stand-in for the outside polyline router's bus: edges mapped to one eD form one bus.
package e.W.C.g;

public class eD {
}
