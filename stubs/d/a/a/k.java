// Stand-in for a loaded interstitial ad (as this build names it): shows nothing, only tells whether it was shown.
package d.a.a;

public class k {
    private boolean shown;

    /** Whether the ad is used up, so that a new one must be requested. */
    public boolean b() {
        return shown;
    }

    /** Shows the ad. */
    public void c() {
        shown = true;
    }
}
