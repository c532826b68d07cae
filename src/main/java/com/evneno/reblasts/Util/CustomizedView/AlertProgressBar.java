/*
 * Builds a loading dialog from an inflated layout that shows the caller's message. getDialog
 * returns it unshown, so the caller must show it and later dismiss it.
 */
package com.evneno.reblasts.Util.CustomizedView;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evneno.reblasts.R;

public class AlertProgressBar {

    public static AlertDialog getDialog(Activity activity, String message){
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        // Back presses and taps outside cannot close it, so only the caller's dismiss ends it.
        alertDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.layout_loading_dialog, null);
        TextView textView = v.findViewById(R.id.pd_text);
        textView.setText(message);
        alertDialog.setView(v);
        return alertDialog;
    }
}
