// Stand-in for the LitePal library's LitePalApplication: an Application that keeps itself as the
// context the database is opened with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        if (sContext == null) throw new IllegalStateException("LitePalApplication is not the app's Application");
        return sContext;
    }
}
