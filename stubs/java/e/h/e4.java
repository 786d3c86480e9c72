// Stand-in for the outside layout library's option item that holds one of several choices.
package e.h;

public class e4 extends e8 {
    public final String[] choices;

    e4(String name, String[] choices, int index) {
        super(name, choices[index]);
        this.choices = choices;
    }
}
