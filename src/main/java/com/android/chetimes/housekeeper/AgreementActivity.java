package com.android.chetimes.housekeeper;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the service agreement and privacy terms that AgreementDialog's link opens.
 */
public class AgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
    }
}
