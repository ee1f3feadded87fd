/*
 * Robolectric tests of the launcher screen. Each test starts it through the package's launch
 * intent, then checks the home layout, the ad calls the stub ad classes log, and the consent form,
 * whose choice the consent stub writes to the "consent" preferences. The static interstitial field
 * is cleared before each test, and ReaderActivityTest reuses start so both classes begin the same
 * way.
 */
package com.app.easyfrench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearAds() {
        // The static field outlives a test, so a preload left by an earlier test would otherwise
        // satisfy the not-null check below.
        admob.mInterstitialAd = null;
    }

    /** Starts the app as the launcher would, and lets the main looper run. */
    static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry is not MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs posted work, such as the stub's deferred interstitial load, so the ad field is
        // filled before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private String keptConsent() {
        // Reads the key the consent stub writes; null means no choice was stored.
        return app.getSharedPreferences("consent", 0).getString("status", null);
    }

    @Test
    public void startShowsLessonButtonsAndBannerAndPreloadsTheInterstitial() {
        MainActivity main = start();
        // The lesson buttons are taken as the first two children of the banner's parent, so they
        // must keep that position.
        ViewGroup home = (ViewGroup) main.findViewById(R.id.adView).getParent();
        assertTrue(home.getChildAt(0) instanceof Button && home.getChildAt(0).isShown());
        assertTrue(home.getChildAt(1) instanceof Button && home.getChildAt(1).isShown());
        assertTrue(main.findViewById(R.id.adView).isShown());
        // The stub banner logs once per loadAd, so exactly one banner request is made.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        assertNotNull(admob.mInterstitialAd);
    }

    @Test
    public void keptConsentStaysWithoutAForm() {
        for (ConsentStatus status : new ConsentStatus[] {ConsentStatus.PERSONALIZED, ConsentStatus.NON_PERSONALIZED}) {
            // Preferences persist across the loop's two starts; each stored status must suppress
            // the form and stay unchanged.
            ConsentInformation.getInstance(app).setConsentStatus(status);
            start();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(status.name(), keptConsent());
        }
    }

    @Test
    public void firstStartAsksWithTheFormAndKeepsTheChoice() {
        start();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Item 1 is the second option offered, so this expects non-personalized to be listed
        // second; the stub stores the picked status.
        shadowOf(form).clickOnItem(1);
        assertEquals("NON_PERSONALIZED", keptConsent());
    }
}
