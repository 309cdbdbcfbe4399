package com.norvitec.wisdomlock.utils.helper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation without the shifting mode: every item keeps its place and its label.
 */
public class BottomNavigationViewHelper {

    public static void disableShiftMode(BottomNavigationView view) {
        view.setItemHorizontalTranslationEnabled(false);
    }
}
