/*
 * Runs a launch screen: onCreate wires the input fields and prefills them from KeyValueStore, and
 * the auth button checks privacy consent and the required fields before calling qcpOemStart with a
 * LaunchCallback. The progress bar shown before that call is hidden again by the callback, which
 * on success stores the entered values for the next visit. A purchase listener registered before
 * the launch opens OemDemoPurchaseActivity with the JSON it receives.
 */
package com.lormevio.qygf.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import com.lormevio.qygf.R;
import com.lormevio.qygf.api.QcpOemSDK;

import app.support.AppLogger;
import app.support.KeyValueStore;

public class OemDemoLaunchActivity extends Activity {

    public EditText desKeyInput;
    public EditText userCodeInput;

    public EditText appKeyInput;
    public EditText appSecretInput;

    public ProgressBar progressBar;
    public RadioButton agreePrivacyBox;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oem_demo_launch);

        progressBar = findViewById(R.id.pb);
        desKeyInput = findViewById(R.id.et_des_key);
        userCodeInput = findViewById(R.id.et_user_code);
        appKeyInput = findViewById(R.id.et_app_key);
        appSecretInput = findViewById(R.id.et_app_secret);
        agreePrivacyBox = findViewById(R.id.btn_agree_privacy);

        // Values saved by LaunchCallback.onSuccess are copied into the inputs; an empty stored
        // value leaves its field as the layout sets it.
        String appKey = KeyValueStore.getInstance().getString("appKey");
        String appSecret = KeyValueStore.getInstance().getString("appSecret");
        String desKey = KeyValueStore.getInstance().getString("desKey");
        String userCode = KeyValueStore.getInstance().getString("userCode");
        if (userCode != null && !userCode.isEmpty()) {
            userCodeInput.setText(userCode);
        }
        if (!appKey.isEmpty()) {
            appKeyInput.setText(appKey);
        }
        if (!appSecret.isEmpty()) {
            appSecretInput.setText(appSecret);
        }
        if (!desKey.isEmpty()) {
            desKeyInput.setText(desKey);
        }

        Log.d("OemDemoActivity", "version:" + QcpOemSDK.getInstance().getVersion());

        findViewById(R.id.btn_auth).setOnClickListener(this::onAuthClick);
        findViewById(R.id.btn_out).setOnClickListener(this::onOutClick);

        // Each toggle forwards the new checked state to the SDK straight away, separate from the
        // check made in onAuthClick.
        agreePrivacyBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            QcpOemSDK.getInstance().agreePrivacy(isChecked);
        });
    }

    private void onOutClick(View btn) {
        finish();
    }

    private void onAuthClick(View btn) {
        if (!agreePrivacyBox.isChecked()) {
            Toast.makeText(this, "先同意隐私协议", Toast.LENGTH_SHORT).show();
            return;
        }
        String desKey = desKeyInput.getText().toString().trim();
        String userCode = userCodeInput.getText().toString().trim();
        String appKey = appKeyInput.getText().toString().trim();
        String appSecret = appSecretInput.getText().toString().trim();
        // userCode is not required and may be passed empty; the other three must be non-empty
        // after trimming.
        if (TextUtils.isEmpty(desKey) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Toast.makeText(this, "请完整填充信息~", Toast.LENGTH_SHORT).show();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // The purchase listener is registered on each auth tap, before the launch call.
        QcpOemSDK.getInstance().setPurchaseListener(this::onPurchase);
        QcpOemSDK.getInstance().qcpOemStart(this,
                appKey,
                appSecret,
                desKey,
                userCode,
                "deviceIdTest", new LaunchCallback(this, userCode, appKey, appSecret, desKey)
        );
    }

    private void onPurchase(String jsonMsg) {
        AppLogger.log("onPurchase: " + jsonMsg);
        // Each purchase message opens a new OemDemoPurchaseActivity carrying the raw JSON under
        // the extra "jsonMsg".
        Intent intent = new Intent(this, OemDemoPurchaseActivity.class);
        intent.putExtra("jsonMsg", jsonMsg);
        startActivity(intent);
    }
}
