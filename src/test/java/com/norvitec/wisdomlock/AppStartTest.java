/*
 * Checks that the manifest's launcher entry is MainActivity itself, and that its bottom navigation
 * holds exactly four items once it has started with the user logged in.
 */
package com.norvitec.wisdomlock;

import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherOpensTheMainScreenWithItsFourTabs() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is resolved from the manifest, so changing the launcher activity fails here
        // first.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = launch(MainActivity.class, launch);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(4, navigation.getMenu().size());
    }
}
