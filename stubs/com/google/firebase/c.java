// Stand-in for Firebase: app start-up (FirebaseApp).
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class c {

    private static Context application;

    /**
     * Initialises Firebase once for the context's application.
     */
    public static void m(Context context) {
        if (application == context.getApplicationContext()) return;
        application = context.getApplicationContext();
        Log.i("FirebaseApp", "initialized");
    }
}
