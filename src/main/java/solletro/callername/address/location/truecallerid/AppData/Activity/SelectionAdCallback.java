/*
 * Finishes a Get Plan press once the interstitial is done: it reads both spinners at that moment,
 * stores their names and matching codes in DatabaseConstants, and starts RechargeeActivity from
 * the listener's activity.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Intent;

import location.pincode.DatabaseConstants;

import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;

class SelectionAdCallback implements InterstitialAdManager.AdCompletionListener {
    final RechargeSelectionListener listener;

    SelectionAdCallback(RechargeSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        // Mirrors the no-ad branch of RechargeSelectionListener, so a change to one copy needs the
        // same change in the other.
        DatabaseConstants.operatorName = (String) listener.operatorSpinner.getSelectedItem();
        DatabaseConstants.operatorCode = listener.activity.operatorCodes[listener.operatorSpinner.getSelectedItemPosition()];
        DatabaseConstants.circleName = (String) listener.locationSpinner.getSelectedItem();
        DatabaseConstants.circleCode = listener.activity.circleCodes[listener.locationSpinner.getSelectedItemPosition()];
        listener.activity.startActivity(new Intent(listener.activity, RechargeeActivity.class));
    }
}
