/*
 * Tests role submission. The JSON from JS is normalized into the channel's role object, sent to
 * the channel and tracked, and submitting a role sets FunsionSdkUtils.isInTheGame. The channel
 * work runs off the test thread, so the assertions wait on the User log.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvilor.entity.GameRoleInfo;
import com.renvilor.utility.InfoNormalizer;

import org.junit.Test;

public class RoleTest extends AppTest {

    private static String awaitLog(String tag, String text) throws InterruptedException {
        // Polls up to 100 × 50 ms = 5 s without draining the looper, and returns the log even on
        // timeout so the caller's assertion message shows its content.
        for (int i = 0; i < 100 && !logs(tag).contains(text); i++) {
            Thread.sleep(50);
        }
        return logs(tag);
    }

    @Test
    public void submittedRoleIsNormalizedAndTracked() throws Exception {
        startAndAgree();
        login("alice");
        FunsionSdkUtils.submitGameRoleInfo("{\"type\":3,\"role_id\":\"r1\",\"role_name\":\"\",\"role_level\":7,"
                + "\"server_id\":0,\"server_name\":\"S1\",\"userRoleBalance\":\"12.5\",\"family_name\":\"\",\"vip_level\":2}");
        String log = awaitLog("User", "setGameRoleInfo");
        // Worked example: server_id 0 becomes 9999, an empty role_name becomes undefine, the
        // balance "12.5" becomes 0, and the empty family and friend fields get a fixed
        // placeholder.
        assertTrue(log, log.contains("setGameRoleInfo create=false serverID=9999 serverName=S1 roleName=undefine roleID=r1"
                + " level=7 vipLevel=2 balance=0 partyName=无 friendlist=无"));
        assertTrue(logs("Tracking").contains("setLoginSuccessBusiness r1"));
        assertTrue(FunsionSdkUtils.isInTheGame);

        // Type 1 counts as a new role, giving create=true and a register event instead of a login
        // event.
        FunsionSdkUtils.submitGameRoleInfo("{\"type\":1,\"role_id\":\"r2\",\"role_name\":\"New\"}");
        assertTrue(awaitLog("User", "create=true"), logs("User").contains("create=true"));
        assertTrue(logs("Tracking").contains("setRegisterWithAccountID r2"));
    }

    @Test
    public void masterRoleIsNotSubmitted() throws Exception {
        startAndAgree();
        login("alice");
        FunsionSdkUtils.isInTheGame = false;
        // A role with this name is logged as a new role and is neither submitted nor tracked, yet
        // isInTheGame is still set.
        FunsionSdkUtils.submitGameRoleInfo("{\"type\":3,\"role_id\":\"r1\",\"role_name\":\"主公\"}");
        assertTrue(logs("JyLog").contains("new role"));
        // A fixed wait, because the absence of a log line cannot be polled for.
        Thread.sleep(200);
        assertFalse(logs("User").contains("setGameRoleInfo"));
        assertFalse(logs("Tracking").contains("setLoginSuccessBusiness"));
        assertTrue(FunsionSdkUtils.isInTheGame);
    }

    @Test
    public void normalizerReplacesMissingAndNonPositiveValues() {
        GameRoleInfo role = new GameRoleInfo();
        // A negative server id, the text NULL and the text null count as missing; a zero balance
        // stays 0, and unset name, id and vip level get undefine, "1" and "0".
        role.setServerID("-3");
        role.setServerName("NULL");
        role.setGameBalance("0");
        role.setGameUserLevel("null");
        InfoNormalizer.normalizeRoleInfo(role);
        assertEquals("9999", role.getServerID());
        assertEquals("undefine", role.getServerName());
        assertEquals("undefine", role.getGameRoleName());
        assertEquals("1", role.getGameRoleID());
        assertEquals("0", role.getGameBalance());
        assertEquals("0", role.getVipLevel());
        assertEquals("0", role.getGameRoleLevel());

        // Present values that are positive or non-numeric stay unchanged on a second pass.
        role.setServerID("12");
        role.setGameBalance("30");
        role.setGameRoleID("abc");
        InfoNormalizer.normalizeRoleInfo(role);
        assertEquals("12", role.getServerID());
        assertEquals("30", role.getGameBalance());
        assertEquals("abc", role.getGameRoleID());
    }
}
