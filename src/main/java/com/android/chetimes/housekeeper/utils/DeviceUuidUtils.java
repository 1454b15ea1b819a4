/*
 * Builds the app's custom web user agent around a per-device identifier. getDeviceUuid hashes the
 * secure Android ID, or the telephony device ID, into a name-based UUID, and falls back to a
 * random one. getAgent(Context) returns a preset Constants.Agent if there is one. Otherwise it
 * appends device, version, OS, screen and identifier details to the stock WebView user agent. The
 * static fields keep the last computed values, so getUuid() returns null until getAgent(Context)
 * or getUuid(String) sets uuid.
 */
package com.android.chetimes.housekeeper.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.android.chetimes.housekeeper.CheCheApplication;
import com.android.chetimes.housekeeper.Constants;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUuidUtils {
    private static String webViewUserAgent;
    private static String uuid;
    /**
     * Name-based UUIDs are deterministic, so the same ID always yields the same string, while the
     * random fallback differs on every call.
     */
    public static String getDeviceUuid(Context context) {
        UUID result = null;
        String android_id =Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // Any ID other than this fixed value is hashed directly; for this value the telephony
            // device ID is hashed instead, and with no ID the random fallback is used.
            if(android_id!=null && !"9774d56d682e549c".equals(android_id)){
                result = UUID.nameUUIDFromBytes(android_id.getBytes("utf8"));
            }else if(android_id!=null){
                String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                result = deviceId!=null? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")): UUID.randomUUID();
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } finally {
            // This runs on every path, so a null ANDROID_ID, which skips both branches, still ends
            // with a random UUID.
            result = (result == null ? UUID.randomUUID() : result);
        }
        return result.toString();
    }

    public static String getAgent(Context context) {
        String agent="";
        // A non-empty preset agent short-circuits everything; an empty or null one falls through
        // to building a new string.
        if (!"".equals(Constants.Agent)&&Constants.Agent!=null){
            agent=Constants.Agent;
        }else{
            SharedPreferences settings=context.getSharedPreferences("userCCGj", Context.MODE_PRIVATE);
            String phone=settings.getString("phone","");
            String device=settings.getString("device","");
            // An empty stored device means no identifier was saved, so one is derived now;
            // otherwise the stored one is reused and the saved phone goes to Constants.UserPhone.
            if ("".equals(device)){
                uuid = getDeviceUuid(context);
            }else{
                uuid=device;
                Constants.UserPhone=phone;
            }
            try {
                WebView  webView=new WebView(CheCheApplication.getContext());
                String initTime=  SPUtils.getInstance("userCCGJ").getString("initTime");
                // The suffix is "checheApp/(" followed by semicolon-separated ccgj.* key:value
                // pairs, and initTime is glued onto the uuid with no separator; for example, uuid
                // abc and initTime 123 give "ccgj.uuid:abc123 )".
                webViewUserAgent=  webView.getSettings().getUserAgentString()+ " checheApp/(ccgj.app:cheche;ccgj.dev:"+ Build.MODEL+";ccgj.ver:"+ CheCheApplication.getContext().getPackageManager().getPackageInfo(CheCheApplication.getContext().getPackageName(),0).versionName+";ccgj.osver:Android"+ Build.VERSION.RELEASE+";ccgj.os:Android;ccgj.type:mobile;ccgj.screen:"+ScreenUtils.getScreenWidth()+"X"+ScreenUtils.getScreenHeight()+";ccgj.uuid:"+uuid+ initTime+" )";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // If the package lookup threw, this is the previously built agent, or null on the
            // first call.
            agent= webViewUserAgent;
        }
        return agent;
    }

    /**
     * Uses the same format as getAgent(Context) but with the caller's identifier, skipping
     * Constants.Agent and preferences and leaving the uuid field untouched.
     */
    public static String getAgent(String deviceId) {
        try {
            WebView  webView=new WebView(CheCheApplication.getContext());
            String initTime=  SPUtils.getInstance("userCCGJ").getString("initTime");
            webViewUserAgent=  webView.getSettings().getUserAgentString()+ " checheApp/(ccgj.app:cheche;ccgj.dev:"+ Build.MODEL+";ccgj.ver:"+ CheCheApplication.getContext().getPackageManager().getPackageInfo(CheCheApplication.getContext().getPackageName(),0).versionName+";ccgj.osver:Android"+ Build.VERSION.RELEASE+";ccgj.os:Android;ccgj.type:mobile;ccgj.screen:"+ScreenUtils.getScreenWidth()+"X"+ScreenUtils.getScreenHeight()+";ccgj.uuid:"+deviceId+ initTime+" )";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  webViewUserAgent;
    }

    public static String getUuid(){
        return uuid;
    }

    /**
     * Expects JSON object text, not the user-agent string built above; for example,
     * {"ccgj.uuid":"abc"} stores and returns abc.
     */
    public static String getUuid(String ua) {
        if (ua==null){
            return null;
        }
        try {
            JSONObject mJsonObject = new JSONObject(ua);
            uuid = mJsonObject.getString("ccgj.uuid");
        } catch (JSONException e) {
            // A parse error or missing key leaves uuid at its previous value, which is then
            // returned.
            e.printStackTrace();
        }
        return uuid;
    }
}
