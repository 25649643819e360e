/*
 * Passes the intent that launched this activity to WXShareCtrl's handler, then finishes at once
 * without setting any content.
 */
package com.daldara.webbbs.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.daldara.sharestarter.controller.WXShareCtrl;

public class WXEntryActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WXShareCtrl.instance().handleIntent(this.getIntent());

        finish();
    }
}
