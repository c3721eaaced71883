package com.example.administrator.szgreatbeargem;

import android.app.Activity;

import org.junit.Test;

/**
 * The README's run command: the stand-in server and the app under Robolectric. MyApplication is
 * created from the manifest and starts the first screen itself; this follows that intent and prints
 * the screen that the user sees.
 */
public class AppRun extends AppTest {

    @Test
    public void run() {
        Activity screen = follow(null);
        System.out.println("stand-in server: " + server.url());
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
