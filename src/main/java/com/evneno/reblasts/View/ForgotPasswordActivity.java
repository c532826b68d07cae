/*
 * Lets a user request a password reset by email. requestPasswordChange rejects an empty or
 * malformed address with a toast, then posts a nested map to the auth endpoint. Success needs a
 * body whose inner result is non-null with Success true; any other reply, HTTP error or network
 * failure shows the same failure dialog. Neither dialog closes the screen, so the user can try
 * again.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Model.POJO.RequestPasswordChangeResult;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity {


    EditText emailField;
    Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);

        emailField = (EditText) findViewById(R.id.username);
        sendButton = (Button) findViewById(R.id.btnSend);
        sendButton.setOnClickListener(view -> {
            requestPasswordChange(emailField.getText().toString());
        });
    }

    public static void startActivity (Context context) {
        context.startActivity(new Intent(context, ForgotPasswordActivity.class));
    }

    public void showSuccessfulPasswordChangeDialog() {

        // On API 21 and later the builder uses the device default dialog theme; older versions get
        // the plain builder.
        AlertDialog.Builder message = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog) : new AlertDialog.Builder(this);

        message.setMessage(getString(R.string.forgot_password_next_steps))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    public void showFailedAlert() {

        AlertDialog.Builder message = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog) : new AlertDialog.Builder(this);

        message.setMessage(getString(R.string.reset_password_error))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    public void showEmptyField(){
        ToastHelper.makeToast(this, getString(R.string.empty_email));
    }

    public void showNotValidEmail(){
        ToastHelper.makeToast(this, getString(R.string.email_is_not_valid));
    }

    /**
     * The empty check runs first, so "" gets the empty-field toast rather than the invalid-email
     * one.
     */
    public void requestPasswordChange(String email){
        if(email.isEmpty()){
            showEmptyField();
            return;
        }
        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            showNotValidEmail();
            return;
        }

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("Email", email);
        requestParams.put("Request", "true");

        // The body nests the fields as {"passwordChange": {"Email": email, "Request": "true"}}.
        Map<String, Map> body = new HashMap<>();
        body.put("passwordChange", requestParams);

        ApiBuilder.getInstance(this).getAuthApi()
                .requestPasswordChange(ServiceEndpoints.authServicesRequestPasswordChange, body).enqueue(new Callback<RequestPasswordChangeResult>() {
            @Override
            public void onResponse(Call<RequestPasswordChangeResult> call, Response<RequestPasswordChangeResult> response) {
                // A screen the user has left shows no dialog.
                if (isFinishing()) return;
                // Each level is null-checked, because a reply without a body or without the inner
                // result counts as failure, not a crash.
                if(response.body() != null && response.body().RequestPasswordChangeResult != null
                        && response.body().RequestPasswordChangeResult.Success){
                    showSuccessfulPasswordChangeDialog();
                }
                else {
                    showFailedAlert();
                }
            }

            @Override
            public void onFailure(Call<RequestPasswordChangeResult> call, Throwable t) {
                // Uses the same guard as onResponse, so a screen being closed shows no dialog.
                if (isFinishing()) return;
                showFailedAlert();
            }
        });
    }
}
