package com.daldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.daldara.bbsmain.BBSMainActivity;
import com.daldara.teenagermodel.controller.BBSTeenagerController;
import com.daldara.teenagermodel.view.TeenagerCloseInputPwdActivity;
import com.daldara.teenagermodel.view.TeenagerConfirmPwdActivity;
import com.daldara.teenagermodel.view.TeenagerDialog;
import com.daldara.teenagermodel.view.TeenagerModelTimeOutActivity;
import com.daldara.teenagermodel.view.TeenagerModelTimeOutActivity1;
import com.daldara.teenagermodel.view.TeenagerSetPwdActivity;
import com.daldara.utils.BbsUtils;
import com.daldara.webbbs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebbbsTeenagerTest extends BbsTestBase {

    /** Dialog "open" → set password → confirm: the server turns youth mode on, the chain closes with 4321. */
    @Test
    public void setAndConfirmPasswordTurnsYouthModeOn() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        loginAs(host, "42");
        TeenagerDialog dialog = new TeenagerDialog(host, "app");
        dialog.show();
        dialog.findViewById(R.id.teenager_open_button).performClick();
        Intent set = shadowOf(host).getNextStartedActivity();
        assertEquals(TeenagerSetPwdActivity.class.getName(), set.getComponent().getClassName());

        TeenagerSetPwdActivity setPwd = Robolectric.buildActivity(TeenagerSetPwdActivity.class, set).setup().get();
        ((EditText) setPwd.findViewById(R.id.teenager_model_set_password_edittext)).setText("1234");
        Intent confirm = shadowOf(setPwd).getNextStartedActivity();
        assertEquals("1234", confirm.getStringExtra("pwd"));

        final TeenagerConfirmPwdActivity confirmPwd = Robolectric.buildActivity(TeenagerConfirmPwdActivity.class, confirm).setup().get();
        ((EditText) confirmPwd.findViewById(R.id.teenager_model_confirm_password_edittext)).setText("1234");
        waitFor(confirmPwd::isFinishing);
        assertEquals(TeenagerDialog.REQUEST_PASSWORD, shadowOf(confirmPwd).getResultCode());
        assertEquals(1, server.users.get("42").whetherYouth);
        assertEquals("1234", server.users.get("42").youthPassword);
    }

    /** "Not now" snoozes the prompt for a week without opening anything. */
    @Test
    public void notNowSnoozesForAWeek() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeenagerDialog dialog = new TeenagerDialog(host, "app");
        dialog.show();
        dialog.findViewById(R.id.teenager_not_open_text).performClick();
        assertEquals(TeenagerDialog.getNewDate(7), BBSTeenagerController.instance().readTeenagerDialogTime(host));
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    /** Wrong password keeps youth mode; the right one closes it. */
    @Test
    public void closingNeedsTheRightPassword() throws Exception {
        final TeenagerCloseInputPwdActivity close = closeScreenInYouthMode();
        EditText input = close.findViewById(R.id.teenager_model_close_password_edittext);
        input.setText("9999");
        settle();
        assertEquals(1, server.users.get("42").whetherYouth);
        input.setText("1234");
        waitFor(close::isFinishing);
        assertEquals(0, server.users.get("42").whetherYouth);
    }

    /** A wrong password's answer that comes after the user typed the right one clears nothing. */
    @Test
    public void lateWrongAnswerKeepsTheNewerPassword() throws Exception {
        final TeenagerCloseInputPwdActivity close = closeScreenInYouthMode();
        EditText input = close.findViewById(R.id.teenager_model_close_password_edittext);
        input.setText("9999");
        input.setText("1234");
        waitFor(close::isFinishing);
        settle();
        assertEquals("1234", input.getText().toString());
        assertEquals(0, server.users.get("42").whetherYouth);
    }

    /** In youth mode the day blocks from the 40-minute mark (time "8") on, and the night blocks from 22 to 6. */
    @Test
    public void youthModeBlocksAfterDailyLimitOrAtNight() throws Exception {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        loginAs(host, "42");
        server.users.get("42").whetherYouth = 1;
        host.getSharedPreferences("bbscurrenttime", 0).edit()
                .putString("currentTime", BbsUtils.getInstance().getCurrentTime()).putString("time", "9").commit();
        assertTrue(BBSTeenagerController.instance().checkTime(host));
        BBSTeenagerController.instance().checkStatus(host, false);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        int hour = BbsUtils.getInstance().getHour();
        Class<?> expected = hour >= 6 && hour < 22 ? TeenagerModelTimeOutActivity.class : TeenagerModelTimeOutActivity1.class;
        assertEquals(expected.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        host.getSharedPreferences("bbscurrenttime", 0).edit().putString("time", "3").commit();
        server.users.get("42").whetherYouth = 0;
        BBSTeenagerController.instance().checkStatus(host, false);
        settle();
        assertTrue(shadowOf(host).peekNextStartedActivity() == null);
    }

    /** The 300s usage check runs once for the main screens: it ends with the last one and starts again with the next. */
    @Test
    public void usageCheckEndsWithItsScreenAndStartsAgain() throws Exception {
        app.getSharedPreferences("bbs_privacy", 0).edit().putBoolean("privacy_ok", true).commit();
        int before = usageChecks();
        ActivityController<BBSMainActivity> first = Robolectric.buildActivity(BBSMainActivity.class).setup();
        ActivityController<BBSMainActivity> second = Robolectric.buildActivity(BBSMainActivity.class).setup();
        assertEquals(before + 1, usageChecks());
        first.destroy();
        assertEquals(before + 1, usageChecks());
        second.destroy();
        waitFor(() -> usageChecks() == before);
        Robolectric.buildActivity(BBSMainActivity.class).setup();
        assertEquals(before + 1, usageChecks());
    }

    /** User 42 in youth mode with password 1234, on the close-password screen. */
    private TeenagerCloseInputPwdActivity closeScreenInYouthMode() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        loginAs(host, "42");
        server.users.get("42").youthPassword = "1234";
        server.users.get("42").whetherYouth = 1;
        final TeenagerCloseInputPwdActivity close = Robolectric.buildActivity(TeenagerCloseInputPwdActivity.class).setup().get();
        return close;
    }

    private static int usageChecks() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (java.util.Arrays.toString(t.getStackTrace()).contains("BBSTeenagerController$1.run")) n++;
        }
        return n;
    }
}
