/*
 * Base class for the Robolectric tests. It builds MainActivity through an ActivityController,
 * drains the main looper after each step so posted work and dialogs appear, and drives the UI by
 * clicking buttons on the AlertDialog shown last. Other helpers read captured log messages by tag,
 * and expectExit turns System.exit into a checked event so the test survives it.
 */
package w1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import java.security.Permission;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as a user would and answers its dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs work posted during setup before the test inspects dialogs or views.
        idle();
    }

    protected void startAndAgree() {
        start();
        // Right after start, the latest dialog is the privacy prompt, so this accepts it.
        click(AlertDialog.BUTTON_POSITIVE);
    }

    protected void login(String account) {
        FunsionSdkUtils.login("");
        idle();
        // answerAccount needs the latest dialog's view to be an EditText, which holds for the
        // login dialog opened just before.
        answerAccount(account);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog dialog() {
        // Only the most recently shown dialog is reachable, so every helper acts on whichever
        // dialog appeared last.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void click(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    protected static void answerAccount(String account) {
        ((EditText) shadowOf(dialog()).getView()).setText(account);
        click(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Appends a newline after each message, so an empty result means nothing was logged and
     * exact-match assertions must include the final newline.
     */
    protected static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** Runs the action and checks that it ends the process. */
    protected static void expectExit(Runnable action) {
        final boolean[] exited = {false};
        SecurityManager old = System.getSecurityManager();
        // Both permission checks are overridden to allow everything, so only exit is intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                // Throwing keeps System.exit from ending the JVM and unwinds the action instead.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            // the exit stopped the action
        } finally {
            // Restored even when the action throws, so later tests are not left with this manager.
            System.setSecurityManager(old);
        }
        assertTrue("the process should end", exited[0]);
    }
}
