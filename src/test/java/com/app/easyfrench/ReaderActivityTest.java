/*
 * Robolectric tests of the reader. Each one starts the home screen with MainActivityTest.start,
 * clicks a lesson button and builds the reader from the intent that click recorded. The tests
 * drive next, previous and the back key through WebView history entries, and move the text-size
 * seek bar. They read results from the shadow WebView's last loaded address, the text zoom and the
 * stub interstitial's log.
 */
package com.app.easyfrench;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {
    private static final String PAGES = "file:///android_asset/Text/";
    /**
     * The interstitial that start preloaded, kept so a test can see that a new one replaced it
     * after it was shown.
     */
    private InterstitialAd preloaded;

    /** Clicks the home screen's lesson button (0 or 1) and starts the reader it asks for. */
    private ReaderActivity open(int button) {
        MainActivity main = MainActivityTest.start();
        preloaded = admob.mInterstitialAd;
        ((ViewGroup) main.findViewById(R.id.adView).getParent()).getChildAt(button).performClick();
        // Robolectric only records the started intent, so the reader is built from it here.
        return Robolectric.buildActivity(ReaderActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    private String loaded(ReaderActivity reader) {
        // Address of the last loadUrl call; pushed history entries do not change it.
        return shadowOf(reader.mWebView).getLastLoadedUrl();
    }

    @Test
    public void lessonButtonsOpenTheirPagesAndShowThePreloadedInterstitial() throws IOException {
        ReaderActivity reader = open(0);
        assertEquals(PAGES + "part0002.xhtml", loaded(reader));
        assertEquals(150, reader.mWebView.getSettings().getTextZoom());
        // The stub logs each show, so the preloaded ad was shown once when the lesson opened.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // Runs the reload the stub posts to the main looper; the field must then hold a new ad,
        // not the shown one.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(admob.mInterstitialAd);
        assertNotSame(preloaded, admob.mInterstitialAd);

        assertEquals(PAGES + "part0003.xhtml", loaded(open(1)));
        // The pages ship, each titled with its number as next and previous read it.
        for (String page : new String[] {"part0002", "part0003"}) {
            String text = new String(reader.getAssets().open("Text/" + page + ".xhtml").readAllBytes(), UTF_8);
            assertTrue(text.contains("<title>" + page + "</title>"));
        }
    }

    @Test
    public void nextAndPreviousFollowThePageTitle() {
        ReaderActivity reader = open(0);
        // The field is set directly, so next's reset to 0 can be seen.
        ReflectionHelpers.setField(reader.scrollView, "mScrollY", 300);

        shadowOf(reader.mWebView).pushEntryToHistory("part0002");
        reader.next.performClick();
        assertEquals(PAGES + "part0003.xhtml", loaded(reader));
        assertEquals(0, reader.scrollView.getScrollY());

        shadowOf(reader.mWebView).pushEntryToHistory("part0003");
        reader.previous.performClick();
        assertEquals(PAGES + "part0002.xhtml", loaded(reader));
        assertEquals("part0002", ShadowToast.getTextOfLatestToast());

        shadowOf(reader.mWebView).pushEntryToHistory("part0009");
        reader.next.performClick();
        // Page number 9 plus one is written back four digits wide: part0010.
        assertEquals(PAGES + "part0010.xhtml", loaded(reader));

        // A title with no page number (an address, past the last page) leaves the page as it is.
        shadowOf(reader.mWebView).pushEntryToHistory(PAGES + "part0010.xhtml");
        reader.next.performClick();
        reader.previous.performClick();
        // Neither click loads anything, so the last loaded address is still part0010 from the
        // earlier next.
        assertEquals(PAGES + "part0010.xhtml", loaded(reader));
    }

    @Test
    public void backGoesThroughWebViewHistoryOnKeyUp() {
        WebView web = open(0).mWebView;
        // Robolectric's WebView hands key events to no provider, so the listener is called as the
        // view would call it.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // With an empty history the up event is not consumed, so back is left to the activity.
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, up));

        shadowOf(web).pushEntryToHistory("part0002");
        shadowOf(web).pushEntryToHistory("part0003");
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Down is not consumed here, even with history; the step back waits for the up event,
        // which returns true and leaves part0002 current.
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, down));
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, up));
        assertEquals("part0002", web.getUrl());
    }

    @Test
    public void sizeDialogSetsZoomKeepsItOnOkAndRestores150OnCancel() {
        ReaderActivity reader = open(0);
        shadowOf(reader).clickMenuItem(R.id.config);
        DialogSize dialog = (DialogSize) ShadowDialog.getLatestDialog();
        // Seek bar progress 0 to 6 maps to these zooms; progress 3 gives the default 150 seen on
        // opening.
        int[] zooms = {90, 110, 130, 150, 170, 190, 200};
        for (int step = 0; step < zooms.length; step++) {
            ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(step);
            // Each move applies at once, before OK, although setProgress from code is not a user
            // change.
            assertEquals(zooms[step], reader.mWebView.getSettings().getTextZoom());
        }
        dialog.findViewById(R.id.okB).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(200, reader.mWebView.getSettings().getTextZoom());

        ((ViewGroup) reader.next.getParent()).getChildAt(1).performClick();
        // The second child of the bar holding next opens the same size dialog again.
        dialog = (DialogSize) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.closeB).performClick();
        assertFalse(dialog.isShowing());
        // Cancel gives 150, not the 200 kept before opening, so it restores the default rather
        // than the previous zoom.
        assertEquals(150, reader.mWebView.getSettings().getTextZoom());
    }
}
