/*
 * Starts the app from its launcher through AppHarness, signs in with the harness account and
 * prints each screen it reaches with its visible texts. It then draws the main screen's window
 * into target/main-screen.png. NATIVE graphics mode together with the fixed 360x640 dp xhdpi
 * qualifiers gives the decor view a real size and real pixel drawing, which the bitmap capture
 * depends on. print() and printTexts() walk the view tree recursively from the decor view,
 * skipping hidden branches.
 */
package pack.ala.ala_connect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import pack.ala.ala_connect_v2.MainV2Activity;

/**
 * The start command (README): starts the app from its launcher activity against the cloud
 * stand-in, signs in with the stand-in's account, prints each screen it reaches with its visible
 * texts, and writes target/main-screen.png. Not part of the test suite (its name matches no
 * surefire include); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Cloud stand-in at " + AppHarness.cloud().rootUrl());
        LoginActivity login = AppHarness.launch();
        System.out.println("== LogoActivity (launcher): asked for permissions, request codes " + AppHarness.asked + ", each granted");
        print(login);
        AppHarness.signIn(login, AppHarness.EMAIL, AppHarness.PASSWORD);
        Activity next = AppHarness.follow();
        // When sign-in does not reach the main screen, the sign-in screen is printed again so its
        // message shows why, and only then does the run fail.
        if (!(next instanceof MainV2Activity)) {
            print(login);
            throw new AssertionError("sign-in did not reach the main screen");
        }
        MainV2Activity main = (MainV2Activity) next;
        // The result of this wait is not asserted, so a timeout still goes on to print and capture
        // whatever is shown.
        AppHarness.waitFor(() -> MainV2Activity.currentFragment != null
                && MainV2Activity.currentFragment == MainV2Activity.homeFragment);
        AppHarness.settle();
        print(main);
        System.out.println("Cloud stand-in served: " + AppHarness.cloud().calls());
        File png = new File("target/main-screen.png");
        png.getParentFile().mkdirs();
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at xhdpi, which is twice the dp size, a
        // 360x640 dp window is normally 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen written to " + png.getAbsolutePath());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown() is false when this view or any ancestor is not visible, so a whole hidden
        // branch is skipped at its top.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets, so a field with hint Email prints
            // "[Email]"; other empty texts print nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText()
                    : text instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (shown.length() > 0) System.out.println("   " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
