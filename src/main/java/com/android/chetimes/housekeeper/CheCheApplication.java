package com.android.chetimes.housekeeper;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

public class CheCheApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The time of the first start becomes part of the user agent's uuid.
        SPUtils sp = SPUtils.getInstance("userCCGJ");
        if (!sp.contains("initTime")) {
            sp.put("initTime", String.valueOf(System.currentTimeMillis()));
        }
    }
}
