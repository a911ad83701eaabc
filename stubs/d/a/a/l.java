// Stand-in for the interstitial ad listener (as this build names it).
package d.a.a;

public interface l {
    /** The requested ad is ready. */
    void a(k ad);
}
