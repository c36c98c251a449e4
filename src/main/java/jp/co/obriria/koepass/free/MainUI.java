package jp.co.obriria.koepass.free;

import android.app.Activity;
import android.content.Intent;

/**
 * The activity the host starts. The dialogs are shown on it and it can be restarted from them.
 */
public class MainUI extends Activity {

	public void restart() {
		Intent intent = getIntent();
		finish();
		startActivity(intent);
	}
}
