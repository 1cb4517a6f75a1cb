/*
 * Handles the Get Plan button: it applies the shared interstitial click gate, then copies the
 * spinner choices into the static DatabaseConstants fields and starts RechargeeActivity, either
 * directly or through SelectionAdCallback after the ad.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;

import com.google.gson.Gson;

import location.pincode.DatabaseConstants;

class  RechargeSelectionListener implements View.OnClickListener {
    /**
     * Kept for its code arrays and as the Context for the ad and the next screen.
     */
    final RechargePlan_MainActivity activity;
    final Spinner operatorSpinner;
    final Spinner locationSpinner;

    RechargeSelectionListener(RechargePlan_MainActivity activity, Spinner operatorSpinner, Spinner locationSpinner) {
        this.activity = activity;
        this.operatorSpinner = operatorSpinner;
        this.locationSpinner = locationSpinner;
    }

    @Override
    public void onClick(View view) {
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(activity);
        String loginUser = AppPreferences.getLoginUser();
        Gson gson = new Gson();
        AdConfig adConfig = gson.fromJson(
                loginUser,
                AdConfig.class
        );
        // The selection is stored only after the interstitial when one is due
        if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
            InterstitialAdManager.getInstance().showAd(activity, new SelectionAdCallback(this));
        } else {
            // Names come from the selected items and codes from the same positions in the
            // activity's parallel arrays: operator position 1 stores Jio and Jio, circle position
            // 12 stores Maharashtra & Goa and MH. The fields are written before startActivity, so
            // they hold the choice by the time RechargeeActivity starts.
            DatabaseConstants.operatorName = (String) operatorSpinner.getSelectedItem();
            DatabaseConstants.operatorCode = activity.operatorCodes[operatorSpinner.getSelectedItemPosition()];
            DatabaseConstants.circleName = (String) locationSpinner.getSelectedItem();
            DatabaseConstants.circleCode = activity.circleCodes[locationSpinner.getSelectedItemPosition()];
            activity.startActivity(new Intent(activity, RechargeeActivity.class));
        }
    }
}
