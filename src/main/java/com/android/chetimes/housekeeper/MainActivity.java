/*
 * On creation, builds an AgreementDialog and attaches two listeners before showing it: the left
 * one finishes this activity and the right one fills the shared Constants.Agent. Nothing else runs
 * until a button is pressed.
 */
package com.android.chetimes.housekeeper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.chetimes.housekeeper.utils.DeviceUuidUtils;
import com.android.chetimes.housekeeper.view.AgreementDialog;

/**
 * Launcher: asks for the agreement first. Disagree leaves the app; agree builds the user agent.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AgreementDialog dialog = new AgreementDialog(this);
        dialog.setOnDialogClickLeft(new AgreementDialog.OnDialogClickLeft() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dialog.setOnDialogClickRight(new AgreementDialog.OnDialogClickRight() {
            @Override
            public void onClick(View view) {
                // StartTest checks that getAgent returns a non-empty Constants.Agent unchanged, so
                // agreeing again keeps the first value.
                Constants.Agent = DeviceUuidUtils.getAgent(MainActivity.this);
            }
        });
        dialog.show();
    }
}
