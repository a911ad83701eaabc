/*
 * Builds five addresses from AppConfig.baseUrl() for each instance; the fields are public and
 * writable, so one can be repointed, as PayoutTest does with withdrawUrl.
 */
package data.core.app;

import app.common.data.AppConfig;

/** The backend's addresses for the user's balance, rewards, visit links, top users and payouts. */
public class ApiUrls {
    public String statusUrl = AppConfig.baseUrl() + "status";
    public String pointsUrl = AppConfig.baseUrl() + "points";
    public String linksUrl = AppConfig.baseUrl() + "links";
    public String topUsersUrl = AppConfig.baseUrl() + "top_users";
    public String withdrawUrl = AppConfig.baseUrl() + "withdraw";
}
