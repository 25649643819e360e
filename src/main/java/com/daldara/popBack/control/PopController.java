package com.daldara.popBack.control;

import android.app.Activity;
import android.util.Log;

import com.daldara.popBack.view.BBSFloatDialog;

/**
 * Holds one BBSFloatDialog that later show and hide calls reuse. The dialog is built on the first
 * call and rebuilt when show is called with a different Activity; a different callback alone does
 * not replace it.
 */
public class PopController {

	private BBSFloatDialog floatWindow = null;

	private Activity floatWindowActivity = null;

	public static PopController popController;

	/**
	 * Lazy singleton. It has no locking, so two threads calling it at once for the first time
	 * could each create an instance.
	 */
	public static PopController instance(){
	    if(null == popController){
	        popController = new PopController();
        }
		return popController;
	}

    public void showPopView(final Activity activity, final popBackClicked backClicked) {
        Log.d("kxd","out while2");
        // Places the button's top at half the screen height.
        final float y= 0.5f;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (floatWindow == null || floatWindowActivity != activity) {
                    Log.d("kxd","floatWindow ");
                    // The 1 asks the dialog to start at the left edge, x = 0.
                    floatWindow = new BBSFloatDialog(activity, 1, y, backClicked);
                    floatWindowActivity = activity;
                }
                if (!floatWindow.isShowing()) {
                    floatWindow.show();
                }
            }
        });
    }

    public void hidePopView(final Activity activity, final popBackClicked backClicked) {
        Log.d("kxd","out while2");
        final float y= 0.5f;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (floatWindow == null) {
                    Log.d("kxd","hide floatWindow ");
                    // Hiding before any show still builds a dialog, so that dismiss has an object
                    // to act on.
                    floatWindow = new BBSFloatDialog(activity, 1, y, backClicked);
                }
                 floatWindow.dismiss();
            }
        });
    }
}
