/*
 * Byte kind codes, each with one shared instance. The private constructor limits instances to the
 * seven constants below, and no constant has value 3. UNSET_KIND is the only public instance; the
 * others are package-private.
 */
package app.layout.hierarchic.chain;

public final class NodeKind {
    public static final byte UNSET = -1;
    public static final byte KIND_A = 0;
    public static final byte KIND_B = 1;
    public static final byte KIND_C = 2;
    public static final byte KIND_D = 4;
    public static final byte KIND_E = 5;
    public static final byte KIND_F = 6;
    public static final NodeKind UNSET_KIND = new NodeKind((byte) -1);
    static final NodeKind A_KIND = new NodeKind((byte) 0);
    static final NodeKind C_KIND = new NodeKind((byte) 2);
    static final NodeKind B_KIND = new NodeKind((byte) 1);
    static final NodeKind D_KIND = new NodeKind((byte) 4);
    static final NodeKind F_KIND = new NodeKind((byte) 6);
    static final NodeKind E_KIND = new NodeKind((byte) 5);
    final byte value;

    private NodeKind(byte value) {
        this.value = value;
    }

    public byte value() {
        return this.value;
    }
}
