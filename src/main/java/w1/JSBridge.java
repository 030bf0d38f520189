/*
 * A single static Handler bound to the main looper, so any thread can build or use it.
 */
package w1;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler on which the answers to the JS layer are posted.
 */
public class JSBridge {
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
}
