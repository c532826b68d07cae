/*
 * Runs the sign-up screen. It inflates a data-bound layout, gives the layout a SignUpViewModel
 * built with this activity, and from then on only reacts to that view model. A boolean observable
 * turns a progress dialog on and off, and two event streams each open an alert, one for a password
 * mismatch and one for an invalid email. The login button and the back key both start
 * SignInActivity and close this screen, and each creation records a landed-sign-up analytics
 * event.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.ViewModel.SignUp.SignUpViewModel;

public class SignUpActivity extends BaseActivity {
    private SignUpViewModel signUpViewModel;
    private ViewDataBinding binding;
    private AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_sign_up);
        signUpViewModel = new SignUpViewModel(this);
        // Binding variable id of the layout's view model
        binding.setVariable(1, signUpViewModel);

        // The callback reads the observable's current value, not the property id, so each change
        // shows the dialog when true and dismisses it when false.
        signUpViewModel.showProgressDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (signUpViewModel.showProgressDialog.get()){
                    showProgressDialog("Signing Up...");
                } else {
                    hideProgressDialog();
                }
            }
        });

        // The emitted value is ignored, and each emission opens a new alert, so two emissions
        // stack two alerts.
        signUpViewModel.matchObservable.subscribe( v -> showPasswordMismatchDialog());
        signUpViewModel.invalidEmailObservable.subscribe(v -> showInvalidEmailDialog());

        View.OnClickListener goBackListener = view -> goBackToLogin();

        findViewById(R.id.sign_up_login_btn).setOnClickListener(goBackListener);

        // The screen name "Sign Up", the source "undefined" and the client key pair are attached
        // to the event before it is tracked.
        MixPanelEventType eventType = MixPanelEventType.LandedSignUp;
        eventType.addExtraProperty(MixPanelConstants.LandedAppScreen,"Sign Up");
        eventType.addExtraProperty("source","undefined");
        eventType.addExtraProperty(MixPanelConstants.ClientKey,MixPanelConstants.ClientValue);

        MixPanelHelper.getInstance(this).trackEvent(eventType,null);
    }

    @Override
    public void onBackPressed() {
        // Back does not pop the stack; it always opens sign-in, even when sign-in was not the
        // previous screen.
        goBackToLogin();
    }

    private void goBackToLogin(){
        startActivity(new Intent(this, SignInActivity.class));
        // Finishing after the start removes this screen, so back from sign-in does not return
        // here.
        finish();
    }

    private void showProgressDialog(String message){
        // Dismissing first means a second true signal replaces the showing dialog; otherwise its
        // reference would be overwritten while it is still on screen.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        progressDialog = AlertProgressBar.getDialog(this,message);
        progressDialog.show();
    }

    private void hideProgressDialog(){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    public void showPasswordMismatchDialog(){
        AlertDialog.Builder builder;
        // API 21 and up use the device default dialog theme; older versions use the builder's
        // default theme.
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(SignUpActivity.this, android.R.style.Theme_DeviceDefault_Dialog);
        }else{
            builder = new AlertDialog.Builder(SignUpActivity.this);
        }
        // The OK handler can be empty because an AlertDialog button already dismisses the dialog
        // when it is clicked.
        builder.setTitle("Mismatch")
                .setMessage("The retyped password does not match. Please try again.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                })
                .show();
    }

    public void showInvalidEmailDialog(){
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 21){
            builder = new AlertDialog.Builder(SignUpActivity.this, android.R.style.Theme_DeviceDefault_Dialog);
        } else{
            builder = new AlertDialog.Builder(SignUpActivity.this);
        }
        builder.setTitle("Invalid Email")
                .setMessage("Please enter a valid email.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                })
                .show();
    }
}
