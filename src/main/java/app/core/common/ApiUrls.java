/*
 * Sign-up and password-reset addresses, each built from AppConfig.baseUrl() when an instance is
 * made.
 */
package app.core.common;

import app.common.data.AppConfig;

/** The backend's addresses for signing up and resetting a password. */
public class ApiUrls {
    public String signupUrl = AppConfig.baseUrl() + "signup";
    public String passwordResetUrl = AppConfig.baseUrl() + "password_reset";
}
