/*
 * The start command (see README): runs the app in its host, Robolectric, against the shop server's
 * replacement. It starts the replacement (which sets the proxy), launches MainActivity, lets the home
 * screen load, prints the texts on the screen and saves a picture of it as target/start-screen.png.
 */
package shop;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatro.meijiago.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle(server, 1000);
            View screen = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(screen, texts);
            System.out.println("Texts on the screen:\n" + texts);

            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File file = new File("target/start-screen.png");
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the screen: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until the server has had no request for a while (20 s at most). */
    public static void settle(ShopServer server, long quietMillis) throws InterruptedException {
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        for (long end = quietSince + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (server.handled() != seen) {
                seen = server.handled();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > quietMillis) {
                return;
            }
        }
    }

    /** The texts of the views that show on the screen, top to bottom. */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
