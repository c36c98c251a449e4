/*
 * Shows a full-window waiting overlay: a translucent background with two frame animations that
 * start as soon as the dialog is built. onCreateDialog creates the Dialog with a no-dim style and
 * removes its title. It then fills the content through setLayout, stretches the window to match
 * its parent and clears the window background, so only the layout shows.
 */
package jp.co.obriria.koepass.free.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.co.obriria.koepass.free.R;

public class MyProgressDialog extends DialogFragment {
    public ImageView progressIndicator;
    public ImageView progressBackIndicator;

    public static MyProgressDialog newInstance() {
        return new MyProgressDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.NoDimDialogFragmentStyle);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setLayout(dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Marked for Jelly Bean because View.setBackground(Drawable) exists only from that API level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setLayout(Dialog dialog) {
        dialog.setContentView(R.layout.my_progress_dialog);
        RelativeLayout backGround = (RelativeLayout) dialog.findViewById(R.id.progress_dialog_base_frame);
        backGround.setBackgroundColor(getResources().getColor(R.color.background));

        // At 0.75 alpha the frame is drawn 75 percent opaque, so the screen behind it stays partly
        // visible.
        backGround.setAlpha(0.75f);
        progressIndicator = (ImageView) dialog.findViewById(R.id.progress_dialog_indicator);
        progressIndicator.setBackground(ContextCompat.getDrawable(getActivity() , R.drawable.animation_wait));
        // The cast requires the animation_wait resource to inflate to an AnimationDrawable. start
        // begins its frames at once, before the dialog is shown.
        AnimationDrawable frameAnimation =(AnimationDrawable)progressIndicator.getBackground();
        frameAnimation.start();
        progressBackIndicator = (ImageView)dialog.findViewById(R.id.progress_dialog_indicator_back);
        progressBackIndicator.setBackground(ContextCompat.getDrawable(getActivity() , R.drawable.animation_cycle_back));
        AnimationDrawable backFrameAnimation =(AnimationDrawable)progressBackIndicator.getBackground();
        backFrameAnimation.start();
    }
}
