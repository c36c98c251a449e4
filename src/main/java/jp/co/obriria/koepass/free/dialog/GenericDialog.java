/*
 * Fills the base dialog from its fragment arguments, and can restart the hosting activity when the
 * dialog closes.
 */
package jp.co.obriria.koepass.free.dialog;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import jp.co.obriria.koepass.free.MainUI;

public class GenericDialog extends BaseDialog {

	public String dismissCommand = "";

	@Override
	public void setLayout(Dialog dialog) {
		super.setLayout(dialog);
		// getArguments must be non-null here; a null RequestTitle leaves the title and separator
		// at the visibility set in the layout.
		String requestWord = getArguments().getString("RequestTitle");

		if (requestWord != null) {
			super.title.setVisibility(View.VISIBLE);
			super.titleSeparator.setVisibility(View.VISIBLE);
		}
		
		super.title.setText(requestWord);

        // Close-button visibility changes only when the enableCloseBtn key is present; otherwise
        // the layout's own setting stays.
        if (getArguments().containsKey("enableCloseBtn")) {
            boolean enableCloseBtn = getArguments().getBoolean("enableCloseBtn");
            if (enableCloseBtn) {
                this.closeBtnFrame.setVisibility(View.VISIBLE);
            } else {
                this.closeBtnFrame.setVisibility(View.GONE);

            }
        }

		requestWord = getArguments().getString("RequestWord");
		super.text.setText(requestWord);
		super.positiveBtn.setText("OK");
	}


	@Override
	public void mDismiss() {
		// dismissCommand is compared with equals, so it must not be null. Only "command_restart"
		// acts, and it needs the host activity to be a MainUI.
		if (!dismissCommand.equals("")){
			switch (dismissCommand) {
				case "command_restart":
					MainUI main = (MainUI)getActivity();
					main.restart();
					break;
				default:
					Log.d("TAG","unknown dismissCommand");
					break;
			}
		}

		dismiss();
	}
}
