/*
 * Tests the login, logout and user-center flows through the public FunsionSdkUtils calls, with the
 * privacy prompt already accepted. Each login is answered by typing an account into the latest
 * dialog. The JSON handed back to JS is recovered from the last ExportJavaFunction log line, so
 * the assertions depend on that log format.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.renvilor.utility.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class AccountTest extends AppTest {

    @Before
    public void startGame() {
        startAndAgree();
    }

    /**
     * Reads only the newest message. logs ends with a newline, and split drops trailing empty
     * strings, so lines[length-1] is the last message. The helper fails when that line is not a
     * login answer or when nothing was logged.
     */
    private static JSONObject lastLogin() throws Exception {
        String[] lines = logs("ExportJavaFunction").split("\n");
        String last = lines[lines.length - 1];
        assertTrue(last, last.startsWith("FunsionSdkUtils.login "));
        return new JSONObject(last.substring("FunsionSdkUtils.login ".length()));
    }

    @Test
    public void loginAnswersJsWithChannelAccount() throws Exception {
        login("alice");
        JSONObject answer = lastLogin();
        // Under the default config the account gains a "5_" prefix and serves as both nickname and
        // union id, while channel type 9 below keeps the account raw.
        assertEquals("5_alice", answer.getString("nickName"));
        assertEquals("5_alice", answer.getString("unionUserId"));
        assertEquals(answer.getString("refreshToken"), answer.getString("sessionKey"));
        assertEquals(0, answer.getInt("result"));
        assertEquals("true", answer.getString("is_card_verify"));
        assertEquals(18, answer.getInt("unionage"));
    }

    @Test
    public void rawChannelsEmptyAccountAndCancel() throws Exception {
        // The changed channel type stays in the AppConfig singleton for the later logins in this
        // test.
        AppConfig.getInstance().setConfigValue("channel_type", 9);
        login("alice");
        assertEquals("alice", lastLogin().getString("unionUserId"));

        // An empty account is logged as a failed login, and a negative click on a fresh login
        // dialog is logged as a cancel.
        login("");
        assertTrue(logs("JyLog").contains("login onFailed"));
        FunsionSdkUtils.login("");
        idle();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(logs("JyLog").contains("login cancel"));
    }

    @Test
    public void logoutGoesBackToLoginThenRebootsInGame() {
        login("alice");
        AlertDialog loginDialog = dialog();
        // With no role submitted yet, logout opens a new login dialog instead of restarting the
        // app.
        FunsionSdkUtils.logOut("");
        idle();
        assertNotSame(loginDialog, dialog());
        assertTrue(dialog().isShowing());

        answerAccount("alice");
        // A type 3 role puts the player in the game. Logout then becomes a full restart, which is
        // checked through the exit trap and the next started activity.
        FunsionSdkUtils.submitGameRoleInfo("{\"type\":3,\"role_id\":\"r1\",\"role_name\":\"Hero\"}");
        expectExit(() -> FunsionSdkUtils.logOut(""));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userCenterSwitchesAccount() throws Exception {
        login("alice");
        FunsionSdkUtils.showUserCenter("");
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("5_alice"));
        click(AlertDialog.BUTTON_POSITIVE);
        // 107 is supported: the switch is reported as a logout, which leads back to login
        answerAccount("bob");
        answerAccount("bob");
        assertEquals("5_bob", lastLogin().getString("unionUserId"));

        // Once 107 is dropped from supported_functions, one answer is enough, because the switch
        // logs in directly without the logout round.
        AppConfig.getInstance().setConfigValue("supported_functions", "103,104");
        FunsionSdkUtils.showUserCenter("");
        click(AlertDialog.BUTTON_POSITIVE);
        answerAccount("carol");
        assertEquals("5_carol", lastLogin().getString("unionUserId"));
    }
}
