/*
 * Common result shape with a success flag, message and count; constructors build an empty result,
 * a failure message chosen by error key, or a given flag and message.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;

public class BaseResult {
    public int Count;
    public boolean Success;
    public String Message;


    public BaseResult() {

    }

    //Takes errorKey and dynamic parameter input to generate error string
    public BaseResult(Enums.ErrorMessageKeys errorKey, String... errorParams) {

        // Every error-key result is a failure, and Count stays 0.
        this.Success = false;

        // Only errorParams[0] is used, for Unknown and Unauthorized; NoNetwork ignores the
        // parameters, and a key without a case leaves Message null. Example: Unknown with "login"
        // gives "Sorry, there was an error in login. Please try again later".
        switch (errorKey) {
            case NoNetwork:

                this.Message = "Please verify that your device is connected to the internet";

                break;
            case Unknown:

                this.Message =
                        errorParams.length == 0 ?
                                "Sorry, an general error has occurred. Please try again later" :
                                String.format("Sorry, there was an error in %s. Please try again later", errorParams[0]);

                break;
            case Unauthorized:
                this.Message =
                        errorParams.length == 0 ?
                                "Sorry, there was an error in completing your request. Please try signing out from the app and signing in again." :
                                String.format("Sorry, there was an error in %s. Please try signing out from the app and signing in again.", errorParams[0]);

                break;
        }
    }

    /**
     * Count stays 0 with this constructor as well.
     */
    public BaseResult(boolean success, String message) {
        this.Success = success;
        this.Message = message;
    }
}
