package androidx.appcompat.app;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity, the base class of Cordova 10's
 * CordovaActivity. androidx.appcompat 1.0.0 is the support library 28.0.0 under new names, but its
 * layouts clash with the support library's in aapt, so Cordova's activity runs on the support
 * library's AppCompatActivity (Cordova calls only Activity members on it).
 */
public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {
}
