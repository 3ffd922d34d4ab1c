package com.ixnezo.clib;

/**
 * What a UDP device reports about itself.
 */
public class CommUdpInfo {
    public int is_lan_connect;
    public boolean is_stat_info_valid;
    public boolean is_system_info_valid;
    public boolean is_support_dev_restory_factory;
    public boolean is_support_dev_set_wifi_param;
    public boolean is_support_stm_upgrade;
}
