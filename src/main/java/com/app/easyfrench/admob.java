/*
 * Static helpers around Google Mobile Ads and the Consent SDK that share state through static
 * fields. showbanner loads an ad into an AdView from the caller's layout. loadinterstitial fetches
 * one interstitial asynchronously into mInterstitialAd, and showinterstitial uses it once, clears
 * it and starts a new load. gdpr asks the consent service for the user's status and, when the
 * status is unknown for a user in the EEA or of unknown location, builds, loads and shows a
 * consent form. MainActivity calls gdpr, showbanner and loadinterstitial, and ReaderActivity later
 * calls showinterstitial.
 */
package com.app.easyfrench;

import android.app.Activity;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.net.MalformedURLException;
import java.net.URL;

public class admob {
    /**
     * Used only by the interstitial load logs; the other logs use literal tags.
     */
    private static final String TAG = "MainActivity";
    /**
     * Static so the form listener can reach the instance built in gdpr. It is assigned before
     * load() runs, so it is already set when onConsentFormLoaded fires.
     */
    public static ConsentForm form;
    /**
     * Holds at most one ready ad. It is null while a load is in flight, after a failed load and
     * after a show.
     */
    public static InterstitialAd mInterstitialAd;
    public static AdView mAdView;
    public static void showbanner(Activity activity,int id){

        // The id must name an AdView in the activity's current layout, so setContentView has to
        // run before this call.
        mAdView = activity.findViewById(id);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public static void loadinterstitial(Activity activity){
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from string resources, not from code.
        String adUnitId=activity.getResources().getString(R.string.admob_publisher_interstitial_id);
        InterstitialAd.load(activity,adUnitId, adRequest, new
                InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Runs later on a callback. Until then, showinterstitial finds null and
                        // only logs.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

    }

    public static void showinterstitial(Activity activity){

        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            // Cleared first so the same ad is not shown twice. The new load then refills the field
            // for the next show.
            mInterstitialAd = null;
            loadinterstitial(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    public static void gdpr(final Activity activity){

        // Passed as the only publisher id in the consent update request below.
        String publisherId = "pub-0000000000000000";

        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        String[] publisherIds = {publisherId};

        // The request is asynchronous, so gdpr returns at once and the banner and interstitial
        // loads in MainActivity do not wait for a consent answer.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.d("MainActivity","onConsentInfoUpdated");
                switch (consentStatus) {
                    case PERSONALIZED:
                        Log.d("MainActivity","PERSONALIZED");
                        // Known statuses are written back as received.
                        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
                        break;
                    case NON_PERSONALIZED:
                        Log.d("MainActivity","NON_PERSONALIZED");
                        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        break;
                    case UNKNOWN:
                        Log.d("MainActivity","UNKNOWN");

                        // Only users in the EEA or of unknown location get the form. All others
                        // are set to PERSONALIZED in the else branch.
                        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {

                            URL privacyUrl = null;
                            try {
                                privacyUrl = new URL("https://privacy.example/accueil");

                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            // The form offers both personalized and non-personalized options. It
                            // is shown in onConsentFormLoaded once load() completes, not right
                            // after build().
                            form = new ConsentForm.Builder(activity, privacyUrl)
                                    .withListener(new ConsentFormListener() {
                                        @Override
                                        public void onConsentFormLoaded() {
                                            Log.d("MainActivity","onConsentFormLoaded");

                                            if (form != null){
                                                Log.d("MainActivity", "show ok");
                                                form.show();
                                            }
                                        }

                                        @Override
                                        public void onConsentFormOpened() {
                                            Log.d("MainActivity","onConsentFormOpened");
                                        }

                                        @Override
                                        public void onConsentFormClosed(
                                                ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                            // The status and ad-free preference passed here are
                                            // only logged.
                                            Log.d("MainActivity","onConsentFormClosed");

                                        }

                                        @Override
                                        public void onConsentFormError(String errorDescription) {
                                            Log.d("MainActivity","onConsentFormError");

                                            Log.d("MainActivity",errorDescription);

                                        }
                                    })
                                    .withPersonalizedAdsOption()
                                    .withNonPersonalizedAdsOption()
                                    .build();
                            form.load();
                        }

                        else {
                            Log.d("MainActivity","PERSONALIZED else");
                            ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
                        }
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // On failure the consent status is left unchanged and only the error is logged.
                Log.d("MainActivity","onFailedToUpdateConsentInfo");

                Log.d("MainActivity",errorDescription);
                // User's consent status failed to update.
            }
        });

    }


}
