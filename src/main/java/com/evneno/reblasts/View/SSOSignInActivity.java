/*
 * Shows a grid of single sign-on choices and returns the picked name to the caller as an activity
 * result. On create it checks connectivity, then builds the grid from names kept by StorageHelper,
 * or fetches them with Retrofit when none are kept. A successful fetch is saved before the grid is
 * built. Tapping a button reads the name from the view's content description, returns it under
 * SSO_INTENT_EXTRA_KEY with RESULT_OK and closes the screen. The pending call and the progress
 * dialog are fields so that onDestroy can cancel and dismiss them.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.Adapters.SSOButtonGridAdapter;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.SsoNetworkNames;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SSOSignInActivity extends BaseActivity {

    @BindView(R.id.logo)
    ImageView appLogo;
    @BindView(R.id.powered_evneno_logo)
    ImageView evnenoPoweredLogo;
    @BindView(R.id.container_layout)
    View transulcentLayer;
    @BindView(R.id.sso_buttons_grid)
    RecyclerView buttonsGridRecycler;
    SSOButtonGridAdapter ssoButonsAdapter;

    /**
     * Key of the Intent extra that carries the chosen name back to the caller in ssoOnClick.
     */
    public static final String SSO_INTENT_EXTRA_KEY = "login";
    public static final int RESULT_CODE_SSO_SIGN_IN_ACTIVITY = 1;
    private AlertDialog progressDialog;
    /**
     * Kept so onDestroy can cancel a fetch that has not answered yet.
     */
    private Call<SsoNetworkNames> ssoNamesCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        DataBindingUtil.setContentView(this, R.layout.activity_ssosign_in);
        ButterKnife.bind(this);
        // For the evneno build the powered-by logo is hidden with INVISIBLE, so it still holds its
        // space in the layout.
        if(ConfigurationManager.app == Enums.AppConfig.evneno) {
            appLogo.setImageResource(R.drawable.evneno_login_logo_with_bg);
            evnenoPoweredLogo.setVisibility(View.INVISIBLE);
        }
        checkNetwork();
        SsoNetworkNames ssoNames = StorageHelper.getInstance().getSSONetworkNames(this);
        // A stored list with no entries counts as missing, so an empty list saved earlier leads to
        // a new fetch rather than an empty grid.
        if(ssoNames == null || ssoNames.SsoNetworks == null || ssoNames.SsoNetworks.size() <= 0){
            getSsoNames();
        } else{
            setLayoutSsoButtons(ssoNames.SsoNetworks);
        }

    }


    private void getSsoNames() {
        checkNetwork();
        showProgressDialog("Loading...");
        // Stored names are cleared before the request, so a failed fetch leaves nothing from an
        // earlier fetch for the next launch.
        StorageHelper.getInstance().clearSSONames(this);
        ssoNamesCall = ApiBuilder.getInstance(this).getSsoNamesApi().getSSONames(ServiceHost.getInstance().ssoNamesEnvironmentUrl);
        ssoNamesCall.enqueue(new Callback<SsoNetworkNames>() {
            @Override
            public void onResponse(Call<SsoNetworkNames> call, Response<SsoNetworkNames> response) {
                hideProgressDialog();
                // Only 2xx codes go on to build the grid; any other code just closes the dialog
                // and leaves the screen as it is.
                if(response.code() >= 200 && response.code() <= 299){

                    if(response.body() != null){
                        SsoNetworkNames finalResponse = response.body();
                        // A missing or empty list returns before the save, so it is never stored
                        // and the grid stays empty.
                        if(finalResponse.SsoNetworks == null || finalResponse.SsoNetworks.size() <= 0) {
                            return;
                        }
                        //save to prefs
                        StorageHelper.getInstance().saveSSONetworkNames(SSOSignInActivity.this, finalResponse);
                        if(finalResponse.SsoNetworks.isEmpty()){
                            showSsoFetchErrorAlert();
                        }else{
                            setLayoutSsoButtons(finalResponse.SsoNetworks);
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<SsoNetworkNames> call, Throwable t) {
                // A call cancelled at onDestroy reaches no view.
                if (call.isCanceled()) return;
                hideProgressDialog();
                showSsoFetchErrorAlert();
                if(t != null)
                    t.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The screen is gone: its dialog closes and a fetch still loading is cancelled.
        hideProgressDialog();
        if (ssoNamesCall != null) {
            ssoNamesCall.cancel();
        }
        super.onDestroy();
    }

    private void checkNetwork() {
        if (!UtilHelper.checkInternetConnection(this)) {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    private void setLayoutSsoButtons(List<SsoNetworkNames.SsoNetworkObj> ssoNetworks) {
        // Unsupported entries are dropped first and the array is sized from the filtered list; for
        // example, three networks with one unsupported give two buttons.
        ssoNetworks = UtilHelper.filterOutUnsupportedSSO(ssoNetworks);
        String[] buttonNames = new String[ssoNetworks.size()];
        for(int buttonCount = 0; buttonCount < ssoNetworks.size(); buttonCount++){
            // Each label is the entry's sso string; ssoOnClick relies on the clicked view's
            // content description holding this same name.
            buttonNames[buttonCount]= ssoNetworks.get(buttonCount).sso;
        }

        // Two columns, so for example five names fill three rows.
        buttonsGridRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        ssoButonsAdapter = new SSOButtonGridAdapter(this, buttonNames);
        // The position is ignored; only the clicked view is passed on.
        ssoButonsAdapter.setClickListener((view, posttion) ->{ssoOnClick(view);});
        buttonsGridRecycler.setAdapter(ssoButonsAdapter);

    }

    /**
     * Closes the screen without setting a result, so the caller receives the default cancelled
     * result.
     */
    private void showSsoFetchErrorAlert() {
        ToastHelper.makeToast(this, "Error retrieving SSO");
        finish();
    }

    public void ssoOnClick(View view) {
        // The name is read from the view itself, not from the adapter's array.
        String ssoName = view.getContentDescription().toString();
        Intent intent = new Intent();
        intent.putExtra(SSO_INTENT_EXTRA_KEY, ssoName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Any dialog already showing is dismissed first so two never stack; the field always points at
     * the newest one.
     */
    private void showProgressDialog(String message){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        progressDialog = AlertProgressBar.getDialog(this, message);
        progressDialog.show();
    }

    /**
     * The field is not cleared, so a later showProgressDialog dismisses this same dialog again
     * before replacing it.
     */
    private void hideProgressDialog(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

}
