/*
 * Hosts every game screen in R.id.fragment_container, starting with SplashFragment. It owns the
 * billingProcessor that the splash buttons reach through purchaseDiamonds and purchasePremium.
 * Both purchase methods act only after b() has set purchaseReady. The callback a(String, h) then
 * credits diamonds or changes the remove-ads preference in GamePrefs. The inForeground flag, kept
 * by the lifecycle methods, lets GamePlayFragment skip an interstitial when the activity is not
 * visible.
 */
package vn.evnerix.imagequiz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import com.b.a.a.a.c;
import com.b.a.a.a.e;
import com.b.a.a.a.h;

import vn.evnerix.imagequiz.R;
import vn.evnerix.imagequiz.screen.GamePlayFragment;
import vn.evnerix.imagequiz.screen.SplashFragment;
import vn.evnerix.imagequiz.util.GamePrefs;

public class MainActivity extends FragmentActivity implements e {

    private boolean inForeground;

    private String logTag = "MAIN_ACTIVITY";

    /**
     * This is the only place purchaseReady becomes true. Until then both purchase methods only
     * show a "purchase not ready" toast.
     */
    @Override
    public void b() {
        purchaseReady = true;
    }

    /**
     * Matches on details.a, not on productId. A diamond match adds 100 to the stored count (250
     * becomes 350), then passes the diamond id to billingProcessor.c. A premium match stores false
     * through setRemoveAds; GamePlayFragment and SplashFragment show ads and the remove-ads button
     * only while isRemoveAds is true. Any other id does nothing.
     */
    @Override
    public void a(String productId, h details) {
        if (details.a.equals(DIAMOND_PRODUCT_ID)) {
            showAlert("Thank you!");
            int diamondAmount = GamePrefs.getDiamonds(this);
            GamePrefs.setDiamonds(this,diamondAmount + 100);
            billingProcessor.c(DIAMOND_PRODUCT_ID);
        } else if (details.a.equals(PREMIUM_PRODUCT_ID)) {
            showAlert("Thank you for upgrading to premium!");
            GamePrefs.setRemoveAds(this,false);
        }
    }

    @Override
    public void a(int errorCode, Throwable error) {
        Toast.makeText(this, "fail to purchase" + errorCode + " " + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a() {
        Toast.makeText(this, "fail to purchase onPurchaseHistoryRestored", Toast.LENGTH_SHORT).show();
    }

    void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(logTag, "Showing alert dialog: " + message);
        bld.create().show();
    }

    public boolean isInForeground() {
        return inForeground;
    }


    /**
     * Stays null when Build.BRAND is "generic", because onCreate then skips creating it.
     */
    c billingProcessor;

    private boolean purchaseReady = false;
    public static final String DIAMOND_PRODUCT_ID = "get_100_diamons";
    public static final String PREMIUM_PRODUCT_ID = "premium_version_no_ads";
    /**
     * On a "generic" brand this returns silently before touching the null billingProcessor.
     * Otherwise billingProcessor.a is given this activity and the product id.
     */
    public void purchaseDiamonds() {

        if (Build.BRAND.equalsIgnoreCase("generic")) {
            return;
        }
        if (purchaseReady) {
            billingProcessor.a(this,DIAMOND_PRODUCT_ID);
        } else {
            Toast.makeText(this, "purchase not ready", Toast.LENGTH_SHORT).show();
        }

    }

    public void purchasePremium() {

        if (Build.BRAND.equalsIgnoreCase("generic")) {
            return;
        }
        if (purchaseReady) {
            billingProcessor.a(this,PREMIUM_PRODUCT_ID);
        } else {
            Toast.makeText(this, "purchase not ready", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * billingProcessor.a gets the result first. The activity's default handling runs only when it
     * returns false.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "onActivityResult(" + requestCode + "," + resultCode +"," + data);
        if (!(billingProcessor.a(requestCode, resultCode, data))) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * From GamePlayFragment this swaps in a fresh SplashFragment instead of leaving, and from
     * SplashFragment the default back action runs. Any other screen in the container, such as
     * CongratulationFragment, ignores the press.
     */
    @Override
    public void onBackPressed() {
        Fragment currentScreen = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentScreen instanceof GamePlayFragment) {
            SplashFragment splashFragment = new SplashFragment();
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,splashFragment).commit();
        }
        if (currentScreen instanceof  SplashFragment)
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A recreated activity keeps the screen that its fragment manager restored.
        if (savedInstanceState == null) {
            SplashFragment splashFragmentInstance = new SplashFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, splashFragmentInstance);
            fragmentTransaction.commit();
        }
        // onCreate and onResume set this flag true, while onPause and onStop clear it.
        // Interstitials are shown only while it is true.
        inForeground = true;

        // Billing is only set up when not running on a generic (emulator) build
        if (!Build.BRAND.equalsIgnoreCase("generic")) {
            billingProcessor = new c(this,
                    "YOUR_LICENSE_KEY", this);
        }

    }

    /**
     * The null check is needed because billingProcessor is never created on a "generic" brand. Its
     * c() is called before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.c();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        inForeground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        inForeground = false;
    }
}
