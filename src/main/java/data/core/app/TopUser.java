/*
 * Holds one ranked entry as four display-ready strings, such as rank "Top :1" and points "20 tk",
 * fixed at construction.
 */
package data.core.app;

/** One row of the top users list. */
public class TopUser {
    public final String rank;
    public final String name;
    public final String gmail;
    public final String points;

    public TopUser(String rank, String name, String gmail, String points) {
        this.rank = rank;
        this.name = name;
        this.gmail = gmail;
        this.points = points;
    }
}
