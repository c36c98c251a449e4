/*
 * Provides a reusable dialog fragment with a title, text, note, two buttons, a progress bar and a
 * close button from one layout. onCreateDialog builds a title-less fullscreen Dialog. setLayout
 * then inflates the layout and keeps its views in public fields, and setListener wires the
 * positive and negative buttons. Every button ends in mDismiss, which subclasses override to act
 * before closing, and the shared isTap flag lets only the first positive or negative tap through.
 */
package jp.co.obriria.koepass.free.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.obriria.koepass.free.R;

public class BaseDialog extends DialogFragment {

	public TextView title;
	public View titleSeparator;
	public TextView text;
	public TextView note;
	public Button positiveBtn;
	public Button negativeBtn;
    public ProgressBar progressBar;
    public RelativeLayout closeBtnFrame;
    public Button closeBtn;
	/**
	 * Set by the first positive or negative tap and reset in onCreateDialog, so a rebuilt dialog
	 * accepts a tap again.
	 */
	boolean isTap = false;

	public static BaseDialog newInstance() {
		return new BaseDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		// The feature request comes before setLayout because Android requires requestFeature
		// before any content is added to the window.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setLayout(dialog);
		// setListener looks the buttons up in the inflated content view, so it must run after
		// setLayout.
		setListener(dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.isTap = false;
		return dialog;
	}

	public void setLayout(Dialog dialog) {
        dialog.setContentView(R.layout.base_dialog);
		this.title = (TextView)dialog.findViewById(R.id.base_dialog_title);
		this.titleSeparator = dialog.findViewById(R.id.base_dialog_title_separator);
		this.text = (TextView)dialog.findViewById(R.id.base_dialog_text);
		this.note = (TextView)dialog.findViewById(R.id.base_dialog_note);
		this.positiveBtn = (Button)dialog.findViewById(R.id.base_dialog_positive_btn);
		this.negativeBtn = (Button)dialog.findViewById(R.id.base_dialog_negative_btn);
        this.progressBar = (ProgressBar)dialog.findViewById(R.id.base_dialog_progressbar);
        this.closeBtnFrame = (RelativeLayout)dialog.findViewById(R.id.dialog_close);
        this.closeBtn = (Button)dialog.findViewById(R.id.dialog_close_btn);
        // The close button calls mDismiss directly, without the isTap check that setListener
        // applies to the other two buttons.
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDismiss();
            }
        });
    }

    public void setListener(Dialog dialog) {
		dialog.findViewById(R.id.base_dialog_positive_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isTap) {
					isTap = true;
					mDismiss();
				}
			}
		});
		dialog.findViewById(R.id.base_dialog_negative_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isTap) {
					isTap = true;
					mDismiss();
				}
			}
		});
	}

	/**
	 * Dismissal hook shared by all three buttons; subclasses override it to do work before calling
	 * dismiss.
	 */
	public void mDismiss() {
		dismiss();
	}
}
