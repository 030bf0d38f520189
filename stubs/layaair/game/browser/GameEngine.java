// Stand-in for the LayaAir engine: its game view is a plain view of one solid colour.
package layaair.game.browser;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class GameEngine {
    private final View gameView;

    public GameEngine(Activity activity) {
        gameView = new View(activity);
        gameView.setBackgroundColor(Color.rgb(20, 90, 60));
    }

    public View getGameView() {
        return gameView;
    }
}
