/*
 * Gson-mapped login reply holding the session token, the user, and per-role maps of tokens and
 * related actor-type ids, keyed by RoleType.
 */
package com.renvirix.data.remote.beans;

import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class LoginResponse {
    @SerializedName("token")
    public String token;
    @SerializedName("user")
    public Users user;
    @SerializedName("allTokens")
    public HashMap<RoleType, String> tokens;
    @SerializedName("allRelatedActorTypeIds")
    public HashMap<RoleType, String> allActorTypeIds;
}
