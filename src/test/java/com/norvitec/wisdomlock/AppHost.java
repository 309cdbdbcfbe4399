/*
 * Walks through the app as a user first meets it, under Robolectric at a fixed screen size. It
 * starts whatever activity the manifest marks as launcher and, if that one finishes at once, the
 * activity it started. It then fills and submits the login form, follows the login screen to the
 * main screen and selects each bottom-navigation item in turn. After each step show() prints the
 * window's visible texts and renders the decor view into a PNG.
 */
package com.norvitec.wisdomlock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lcusky.tswj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric (README, "Start"): starts the backend stand-in (through
 * AppTestBase), starts the launcher activity, logs in the seed's user on the login screen, then
 * shows each tab of the main screen, writing the texts each screen shows and a screenshot under
 * target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost extends AppTestBase {

    @Override
    protected boolean logsIn() {
        // Skipping the base class's login is what lets the login screen, not the main screen, come
        // up after the launcher.
        return false;
    }

    @Test
    public void start() throws Exception {
        System.out.println("[start] backend stand-in on " + backend.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is resolved by name at run time, so the test follows the manifest
        // instead of a fixed activity class.
        Activity activity = launch(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // Only one hop is followed: a launcher that finishes and starts a screen, for example a
        // splash, is replaced by the screen it started.
        if (activity.isFinishing()) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        show(activity, "login");
        ((EditText) activity.findViewById(R.id.login_phone_et)).setText(USER_PHONE);
        ((EditText) activity.findViewById(R.id.login_password_et)).setText(USER_PASSWORD);
        activity.findViewById(R.id.login_btn).performClick();
        settle();
        // After settle the login request has been answered, so the next activity the login screen
        // started is the main screen.
        Intent main = shadowOf(activity).getNextStartedActivity();
        activity = launch(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // One capture per menu item, named tab0, tab1 and so on. The settle before each capture
        // lets the selected tab's requests finish first.
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(i).getItemId());
            settle();
            show(activity, "tab" + i);
        }
    }

    /** Prints the visible texts of the activity and saves its screenshot as target/screens/NAME.png. */
    public static void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ":" + texts);
        // The bitmap takes the decor view's laid-out size, so the qualifiers in @Config decide the
        // image size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on first use. The path is relative to the directory the
        // tests run in.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + name + "] screenshot: " + file.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false for a view under any invisible ancestor, so a hidden tab and all of its
        // children add no text.
        if (!view.isShown()) {
            return;
        }
        // Each non-empty TextView adds " | text" in depth-first order, so the printed line reads
        // "Activity: | first | second".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
