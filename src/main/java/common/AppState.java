/*
 * Holds plain static fields as a hand-off between screens, so a value lasts only while the process
 * lives, and a screen that reads one must open after the screen that sets it.
 */
package common;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import model.BankEntry;
import model.BankItem;

/**
 * What one screen chooses and the next one reads: the number being looked up, the entry the
 * success screen shows, and the chosen bank and bank service.
 */
public class AppState {
    public static String currentNumber;
    public static String phoneNumber;
    public static String userEmail;
    public static String userName;
    public static int status;
    public static String registerTime;
    public static int openedFromHistory;
    public static BankEntry selectedBankEntry;
    public static BankItem selectedBankItem;

    public AppState(Context context) {
    }

    public void showMessage(Context context, View view, String message) {
        // The view anchors the Snackbar, which finds a parent to show in starting from it.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
