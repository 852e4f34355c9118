/*
 * Checks MainActivity's start-up into the splash, its purchase flow, and how it ties into billing.
 * Billing here never takes payment, so a purchase started from a button always fails. Successful
 * purchases are therefore delivered by calling the activity's billing callback a directly with the
 * product id. GamePrefs holds what each purchase changes.
 */
package vn.evnerix.imagequiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b.a.a.a.h;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import vn.evnerix.imagequiz.AppTest;
import vn.evnerix.imagequiz.R;
import vn.evnerix.imagequiz.screen.GamePlayFragment;
import vn.evnerix.imagequiz.screen.SplashFragment;
import vn.evnerix.imagequiz.util.GamePrefs;

/**
 * The start, purchases through billing, and billing's life in MainActivity.
 */
public class MainActivityTest extends AppTest {

    @Test
    public void theAppStartsIntoTheSplash() {
        assertTrue(screen() instanceof SplashFragment);
        TextView logo = view(R.id.txtLogoQuiz);
        assertTrue(logo.isShown());
        // The logo is drawn with its own typeface rather than the default one.
        assertTrue(logo.getTypeface() != Typeface.DEFAULT);
        assertEquals("Play", text(R.id.btnPlay));
        assertTrue(view(R.id.buy_diamon).isShown());
        assertTrue(view(R.id.remove_ads).isShown());
        assertNotNull(activity.billingProcessor);

        tap(R.id.btnPlay);
        activity = controller.recreate().get();
        // After recreation the game screen is still shown, so restoring the activity does not
        // reset it to the splash.
        assertTrue(screen() instanceof GamePlayFragment);
    }

    @Test
    public void purchasesWaitForBillingAndEndUnpaid() {
        // This activity is built only through create and start, so billing has not reported ready.
        // Both purchase buttons answer with the not-ready toast.
        ActivityController<MainActivity> early = Robolectric.buildActivity(MainActivity.class).create().start();
        early.get().findViewById(R.id.buy_diamon).performClick();
        assertEquals("purchase not ready", ShadowToast.getTextOfLatestToast());
        // The reset means the second not-ready toast must come from the remove_ads click.
        ShadowToast.reset();
        early.get().findViewById(R.id.remove_ads).performClick();
        assertEquals("purchase not ready", ShadowToast.getTextOfLatestToast());

        tap(R.id.buy_diamon);
        // The set-up activity has billing ready, so the purchase starts and fails. The failure
        // toast names the product.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("fail to purchase"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(MainActivity.DIAMOND_PRODUCT_ID));
        tap(R.id.remove_ads);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(MainActivity.PREMIUM_PRODUCT_ID));
        assertEquals(100, GamePrefs.getDiamonds(activity));
        // A failed purchase leaves the diamonds at 100, and isRemoveAds still reads true as on a
        // fresh start.
        assertTrue(GamePrefs.isRemoveAds(activity));
    }

    @Test
    public void aDiamondPurchaseAddsOneHundred() {
        GamePrefs.setDiamonds(activity, 40);
        // Calls the success callback just as billing does, with purchase details for the same
        // product.
        activity.a(MainActivity.DIAMOND_PRODUCT_ID, new h(MainActivity.DIAMOND_PRODUCT_ID));

        assertEquals("Thank you!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // 40 plus the purchase's 100 gives 140, and the ads setting is unchanged.
        assertEquals(140, GamePrefs.getDiamonds(activity));
        assertTrue(GamePrefs.isRemoveAds(activity));
    }

    @Test
    public void aPremiumPurchaseRemovesTheAds() {
        activity.a(MainActivity.PREMIUM_PRODUCT_ID, new h(MainActivity.PREMIUM_PRODUCT_ID));
        assertEquals("Thank you for upgrading to premium!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // isRemoveAds reads false after the premium purchase, and from then on the game hides its
        // banner.
        assertFalse(GamePrefs.isRemoveAds(activity));
        assertEquals(100, GamePrefs.getDiamonds(activity));

        tap(R.id.btnPlay);
        assertEquals(View.GONE, ((ViewGroup) view(R.id.adView)).getChildAt(0).getVisibility());
        tapTiles("dog");
        tap(R.id.btnNext);
        // The thank-you dialog is still the latest after Next, so no interstitial was shown on the
        // way to stage 2.
        assertEquals("Thank you for upgrading to premium!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        tap(R.id.btn_back);
        // Back on the splash, the remove_ads button is hidden once premium is bought.
        assertEquals(View.GONE, view(R.id.remove_ads).getVisibility());
    }

    @Test
    public void billingTakesItsOwnResultsAndIsReleased() {
        // A result with billing's request code goes to billing, which reports the purchase unpaid.
        // Because billing takes it, FragmentActivity logs nothing.
        activity.onActivityResult(com.b.a.a.a.c.PURCHASE_REQUEST_CODE, Activity.RESULT_OK, null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("fail to purchase"));
        assertTrue(ShadowLog.getLogsForTag("FragmentActivity").isEmpty());

        ShadowToast.reset();
        // This code's upper 16 bits are nonzero, so FragmentActivity takes it for a fragment's
        // request and logs one warning when it finds no such fragment.
        activity.onActivityResult(0x7f0001, Activity.RESULT_OK, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowLog.getLogsForTag("FragmentActivity").size());

        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).create();
        closed.destroy();
        // The activity is destroyed before the looper runs. Billing is released first, and its
        // ready report is dropped.
        idle();
        closed.get().purchaseDiamonds();
        assertEquals("purchase not ready", ShadowToast.getTextOfLatestToast());
    }
}
