package dfit.rs.varvadhuparichaysamelan;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * Starts Firebase from the google-services values in strings.xml, so that Login can ask
 * FirebaseInstanceId for the push token.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
