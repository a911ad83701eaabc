/*
 * Inherits PasswordResetDialogListener unchanged, so its onClick also only dismisses the dialog.
 */
package app.core.common;

import d.b.b.q;

/** The ok button of the sign-up error dialog: closes the dialog. */
public class SignupDialogListener extends PasswordResetDialogListener {

    public SignupDialogListener(q.b_2<String> responseListener) {
        super(responseListener);
    }
}
