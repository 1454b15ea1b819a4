package com.android.chetimes.housekeeper.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;

public class StringUtils {

    /**
     * The whole text becomes one link that opens intentClass, with type in its extras.
     */
    public static SpannableString stringToHyperlinks(String text, Context context, Class<?> intentClass, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SpannableString link = new SpannableString(text);
        link.setSpan(new MyClickableSpan(text, context, intentClass, bundle), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return link;
    }
}
