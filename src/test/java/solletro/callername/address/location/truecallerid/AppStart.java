/*
 * Runs the launch flow end to end with native graphics on a fixed 360x640dp xhdpi screen.
 * StandInServer is started before AdSplashActivity is built. The main looper is pumped until the
 * splash starts another activity, and that intent is used to build AdMainActivity. show() renders
 * each decor view to a bitmap and collectTexts walks the same view tree for visible labels.
 */
package solletro.callername.address.location.truecallerid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import server.StandInServer;
import solletro.callername.address.location.truecallerid.SpleshData.Activity.AdMainActivity;
import solletro.callername.address.location.truecallerid.SpleshData.Activity.AdSplashActivity;

/**
 * The README's start command, not a test (the build leaves it out of the test run): starts the
 * stand-in server, launches the launcher screen, follows it to the home screen and writes a PNG of
 * each screen it reaches to target/screens/, printing the texts shown on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        StandInServer.start();
        Activity splash = Robolectric.buildActivity(AdSplashActivity.class).setup().get();
        show(splash);
        Intent next = null;
        // The loop runs at most 400 rounds of 100 ms of looper time plus 50 ms of real sleep. That
        // is about 40 s of virtual time and 20 s of wall time before it gives up with next still
        // null.
        for (int i = 0; i < 400 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The real sleep gives threads outside the main looper time to finish and post their
            // results back.
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // This fails with the intent it got, or with null, instead of rendering the wrong screen.
        if (next == null || !AdMainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the splash screen did not open AdMainActivity: " + next);
        }
        // The home screen is built from the captured intent, so it receives whatever extras the
        // splash sent.
        show(Robolectric.buildActivity(AdMainActivity.class, next).setup().get());
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view has its laid-out size after setup(). A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // There is one file per activity class name, so a rerun overwrites the earlier PNG.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + " -> " + file + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Non-empty text takes priority. An empty TextView falls through to its content
        // description, so labelled icons are still listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  text: ").append(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            texts.append("\n  image: ").append(view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
