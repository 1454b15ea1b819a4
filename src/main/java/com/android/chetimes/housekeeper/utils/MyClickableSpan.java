/*
 * Clickable text span drawn in a fixed dark colour that opens the activity class it was given,
 * passing the optional bundle as extras.
 */
package com.android.chetimes.housekeeper.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickableSpan extends ClickableSpan {
    String string;
    Context context;
    Class<?> intentClass;

    Bundle bundle;


    public MyClickableSpan(String string, Context context, Class<?> intentClass, Bundle bundle) {
        super();
        this.string = string;
        this.context = context;
        this.intentClass = intentClass;
        this.bundle = bundle;
    }

    /**
     * This leaves bundle null, so the click starts the activity with no extras.
     */
    public MyClickableSpan(String string, Context context, Class<?> intentClass) {
        super();
        this.string = string;
        this.context = context;
        this.intentClass = intentClass;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Not calling super skips ClickableSpan's default link colour and underline, so only this
        // colour is applied.
        ds.setColor(Color.parseColor("#2E2E32"));
    }

    @Override
    public void onClick(View view) {

        Intent i = new Intent();
        i.setClass(context, intentClass);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        context.startActivity(i);
    }
}
