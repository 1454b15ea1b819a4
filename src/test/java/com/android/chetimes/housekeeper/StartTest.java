/*
 * Checks start-up under Robolectric. Launching MainActivity shows the agreement prompt; agreeing
 * builds Constants.Agent from the version, the screen width and a uuid, and disagreeing finishes
 * the activity with no agent set. Before each test, the static Constants are emptied and
 * ANDROID_ID is set to a known value. The other tests pin how the uuid follows ANDROID_ID and how
 * stored values or an existing agent replace the derived ones.
 */
package com.android.chetimes.housekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;

import com.android.chetimes.housekeeper.utils.DeviceUuidUtils;
import com.android.chetimes.housekeeper.view.AgreementDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshDevice() {
        Constants.Agent = "";
        Constants.UserPhone = "";
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @Test
    public void launchShowsAgreementAndAgreeBuildsUserAgent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof AgreementDialog && prompt.isShowing());
        prompt.findViewById(R.id.btn_exit).performClick();

        // initTime, stored at first start, is appended right after the device uuid and before the
        // closing " )".
        String initTime = SPUtils.getInstance("userCCGJ").getString("initTime");
        assertFalse(initTime.isEmpty());
        assertTrue(Constants.Agent.contains(";ccgj.ver:1.0;"));
        // Only the screen width is checked; the text after X is left open.
        assertTrue(Constants.Agent.contains(";ccgj.screen:" + ScreenUtils.getScreenWidth() + "X"));
        assertTrue(Constants.Agent.endsWith(";ccgj.uuid:" + DeviceUuidUtils.getDeviceUuid(main) + initTime + " )"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void disagreeFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(main.isFinishing());
        assertEquals("", Constants.Agent);
    }

    @Test
    public void deviceUuidFollowsAndroidId() {
        String first = DeviceUuidUtils.getDeviceUuid(context);
        // The same ANDROID_ID gives the same uuid and a different one gives a different uuid. With
        // no ANDROID_ID set, a 36-character value is still produced.
        assertEquals(first, DeviceUuidUtils.getDeviceUuid(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978");
        assertNotEquals(first, DeviceUuidUtils.getDeviceUuid(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals(36, DeviceUuidUtils.getDeviceUuid(context).length());
    }

    @Test
    public void storedDeviceAndPhoneTakeThePlaceOfTheDerivedUuid() {
        // Note the lowercase j: userCCGj is a separate preferences file from userCCGJ, which holds
        // initTime.
        context.getSharedPreferences("userCCGj", Context.MODE_PRIVATE).edit()
                .putString("device", "dev-42").putString("phone", "13800000001").commit();
        // A stored device value replaces the derived uuid in the agent, and getAgent also copies
        // the stored phone into Constants.UserPhone.
        assertTrue(DeviceUuidUtils.getAgent(context).contains(";ccgj.uuid:dev-42"));
        assertEquals("dev-42", DeviceUuidUtils.getUuid());
        assertEquals("13800000001", Constants.UserPhone);
    }

    @Test
    public void agentAndUuidRules() {
        Constants.Agent = "kept agent";
        assertEquals("kept agent", DeviceUuidUtils.getAgent(context));
        // The String overload uses its argument as the uuid. getUuid reads ccgj.uuid from JSON,
        // and given text that is not JSON it still returns u-1, the value parsed just before.
        assertTrue(DeviceUuidUtils.getAgent("id-7").contains(";ccgj.uuid:id-7"));
        assertEquals("u-1", DeviceUuidUtils.getUuid("{\"ccgj.uuid\":\"u-1\"}"));
        assertEquals("u-1", DeviceUuidUtils.getUuid("not json"));
    }
}
