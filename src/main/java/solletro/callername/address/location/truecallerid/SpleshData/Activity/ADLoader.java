/*
 * Builds a full-width loading dialog that shows splash_loader_dialog with no title bar, over a
 * transparent window background.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import solletro.callername.address.location.truecallerid.R;

public class ADLoader extends DialogFragment {

    Dialog dialog;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        // The no-title feature must be requested before setContentView below, because a window
        // cannot take new features once its content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.splash_loader_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);

        return dialog;
    }
}
