/*
 * Tests the first launch. Before consent the privacy dialog is shown over an empty content view.
 * Agreeing adds the game view and initializes the channel SDK, tracking and the fusion layer,
 * while refusing ends the process without any init.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void agreeingToPrivacyShowsGameAndInitsSdk() {
        start();
        assertEquals("隐私政策", org.robolectric.Shadows.shadowOf(dialog()).getTitle().toString());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(0, content.getChildCount());

        click(AlertDialog.BUTTON_POSITIVE);

        // The one child is the game view that onPrivacyConfirm sets.
        assertEquals(1, content.getChildCount());
        assertTrue(logs("Sdk").contains("init 10000001 demo-product-key"));
        assertTrue(logs("Tracking").contains("initWithKeyAndChannelId YOUR_REYUN_APP_KEY 5"));
        assertTrue(logs("FUSION LOG").contains("onInitSuccess"));
        assertTrue(FunsionSdkUtils.isSdkInitSucc());
    }

    @Test
    public void refusingPrivacyEndsApp() {
        start();
        expectExit(() -> click(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
        assertFalse(FunsionSdkUtils.isSdkInitSucc());
    }
}
