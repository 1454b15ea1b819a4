/*
 * Exercises the four dialogs under Robolectric on a plain host activity. Each test clicks views
 * found by id and checks visibility, text, colour and window placement. Each listener records its
 * name in the clicks list, so the order and count of listener calls are checked after all the
 * clicks. The agreement test also follows the single link into AgreementActivity. The update and
 * download tests confirm that a back press leaves those dialogs showing.
 */
package com.android.chetimes.housekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.chetimes.housekeeper.view.AgreementDialog;
import com.android.chetimes.housekeeper.view.CheckUpdateDialog;
import com.android.chetimes.housekeeper.view.DownloadDialog;
import com.android.chetimes.housekeeper.view.MapDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a freshly set-up host
     * activity and an empty clicks list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    @Test
    public void agreementButtonsRunListenersAndLinkOpensAgreementPage() {
        AgreementDialog dialog = new AgreementDialog(activity);
        dialog.setOnDialogClickLeft(v -> clicks.add("left"));
        dialog.setOnDialogClickRight(v -> clicks.add("right"));
        // The dialog is shown again before each click, which proves that both buttons dismiss it
        // as well as calling their listener. Cancel maps to left and exit maps to right.
        for (int button : new int[] {R.id.btn_cancel, R.id.btn_exit}) {
            dialog.show();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("left", "right"), clicks);

        TextView content = dialog.findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        // Only one span in the content text is clickable, and it covers exactly the bracketed
        // title.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("《服务协议与隐私条款》",
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertTrue(text.toString().endsWith("》了解详细信息。如你同意，请点击“同意”并开始接受我们的服务。"));

        // Clicking the span starts AgreementActivity with the extra type set to 2.
        // StringUtils.stringToHyperlinks stores that value under the key type.
        links[0].onClick(content);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("type", 0));
        Activity page = Robolectric.buildActivity(AgreementActivity.class, started).setup().get();
        assertEquals(page.getString(R.string.agreement_text),
                ((TextView) page.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void checkUpdateShowsOnlyGivenPartsAndCannotBeCancelled() {
        UpdateBeanData update = new UpdateBeanData("修复问题", "http://127.0.0.1/app.apk", "1.1", true, 1);
        CheckUpdateDialog dialog = new CheckUpdateDialog(activity);
        // A null argument hides its part: null content hides the content view, and null left text
        // hides both the cancel button and the divider view_2.
        dialog.setDialogInfo(update.getLatestVersion(), null, null, "更新");
        dialog.setOnDialogClickRight(v -> clicks.add("right"));
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.view_2).getVisibility());
        assertEquals("更新", ((Button) dialog.findViewById(R.id.btn_exit)).getText().toString());

        // A second call applies visibility again, so supplying content and left text brings back
        // the content view and the divider.
        dialog.setDialogInfo(null, update.getDescription(), "稍后", null);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.content).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_2).getVisibility());

        // The fourth colour resource sets the exit button's text colour, which is resolved through
        // the context.
        dialog.setDialogColor(android.R.color.black, android.R.color.black, android.R.color.black,
                android.R.color.holo_red_dark);
        assertEquals(activity.getColor(android.R.color.holo_red_dark),
                ((Button) dialog.findViewById(R.id.btn_exit)).getCurrentTextColor());

        // Back does not dismiss this dialog. Only the exit button does, and only the right
        // listener runs.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("right"), clicks);
    }

    @Test
    public void downloadKeepsTitleWhenEmptyAndShowsProgress() {
        DownloadDialog dialog = new DownloadDialog(activity);
        dialog.show();
        // An empty title leaves the default downloading string in place.
        dialog.setTitle("");
        dialog.setProgress(40);
        assertEquals(activity.getString(R.string.downloading),
                ((TextView) dialog.findViewById(R.id.tv_softupdate_title)).getText().toString());
        assertEquals(40, ((ProgressBar) dialog.findViewById(R.id.update_progress)).getProgress());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void mapRowsRunTheirOwnListenerAndCancelRunsNone() {
        MapDialog dialog = new MapDialog(activity);
        dialog.setOnDialogClickLeft(v -> clicks.add("left"));
        dialog.setOnDialogClickMiddle(v -> clicks.add("middle"));
        dialog.setOnDialogClickRight(v -> clicks.add("right"));
        // Each row dismisses the dialog. ll_0, ll_1 and ll_2 call left, middle and right in turn,
        // and the cancel button calls no listener, so the list ends with exactly three entries.
        for (int row : new int[] {R.id.ll_0, R.id.ll_1, R.id.ll_2, R.id.btn_dialogshare_cancel}) {
            dialog.show();
            dialog.findViewById(row).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("left", "middle", "right"), clicks);
        // The window sits at the bottom of the screen at full width.
        WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, window.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.width);
    }
}
