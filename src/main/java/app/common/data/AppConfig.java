/*
 * Builds each backend address by appending a path to baseUrl(), and holds the ad ids as plain
 * public fields.
 */
package app.common.data;

/** The addresses of the backend, and the ids of the app's ads. */
public class AppConfig {

    /** The backend's base address: the setting "backend.url", read here only; by default this phone's own port 8080. */
    public static String baseUrl() {
        return System.getProperty("backend.url", "http://localhost:8080/");
    }

    /**
     * Filled in when an AppConfig is made, so a later change of "backend.url" reaches only objects
     * created after it.
     */
    public String configUrl = baseUrl() + "geo";
    public String noticeUrl = baseUrl() + "notice";
    public String spinStatusUrl = baseUrl() + "spin_status";
    public String adAppId = "YOUR_AD_APP_ID";
    public String adPlacementId = "YOUR_AD_PLACEMENT_ID";
}
