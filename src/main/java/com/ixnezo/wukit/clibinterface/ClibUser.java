package com.ixnezo.wukit.clibinterface;

/**
 * A library user: one device logged in by serial number and password. ClUserLoginV2 fills
 * user_handle; ClSdkGetUserInfo returns the library's current copy.
 */
public class ClibUser {
    public int user_handle;
    public String username;
    public String passwd;
    public boolean is_login;
    public int last_err;
    public int sub_type;
    public int ext_type;
}
