package com.renvirix.data.remote.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the login API: the e-mail or login name, the password and the application type.
 */
public class LoginRequest {
    @SerializedName("login")
    public String login;
    @SerializedName("password")
    public String password;
    @SerializedName("applicationType")
    public String applicationType;

    public LoginRequest(String login, String password, String applicationType) {
        this.login = login;
        this.password = password;
        this.applicationType = applicationType;
    }
}
