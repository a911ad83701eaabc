/*
 * onClick dismisses the dialog for whichever button was tapped, since it never looks at which; the
 * tap does nothing else.
 */
package app.core.common;

import android.content.DialogInterface;

import d.b.b.q;

/** The OK button of a reply's dialog: closes the dialog. */
public class PasswordResetDialogListener implements DialogInterface.OnClickListener {

    public PasswordResetDialogListener(q.b_2<String> responseListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
