// Stand-in for the Start.io (StartApp) SDK: an ad and its load error.
package com.startapp.sdk.adsbase;

public class Ad {

    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
