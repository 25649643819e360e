/*
 * Hosts the activation-code form. Callers build the intent with getStartIntent, passing the pad
 * code as an extra, and onCreate sets the toolbar title and puts AddActivationPadFragment in
 * place.
 */
package com.brivitor.sdk.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.activity.BaseLayoutActivity;
import com.brivitor.sdk.transaction.fragment.AddActivationPadFragment;

/** Screen of the activation-code entry (add a new pad or renew one with a code). */
public class AddActivationPadActivity extends BaseLayoutActivity {
    /**
     * This is the extra key getStartIntent stores the pad code under; anything reading the intent
     * must use the same key.
     */
    public static final String PAD_CODE = "padCode";

    public static Intent getStartIntent(Context context, String padCode) {
        Intent intent = new Intent(context, AddActivationPadActivity.class);
        intent.putExtra(PAD_CODE, padCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, getResources().getString(R.string.transaction_activation_code_title));
        updateFragment(new AddActivationPadFragment());
    }
}
