/*
 * Defines the kit's integer result codes and translates the native library's numeric results into
 * them. Success is 0 and every failure code is negative. clibErrMap and clibRsMap each read their
 * own set of native numbers, and any number a map doesn't list becomes FAIL.
 */
package com.ixnezo.wukit.kits;

public class KitRs {

    /**
     * These account and server codes continue the negative sequence that ends at PARAM_INVALID
     * (-15) further down. In this file they are produced by clibErrMap.
     */
    public static final int BAD_SN = -16;
    public static final int BAD_NICKNAME = -17;
    public static final int BAD_PASSWD = -18;
    public static final int BAD_PHONE_NUM = -19;
    public static final int SERVER_BUSY = -20;
    public static final int CLONE = -21;



    /**
     * Translates a native error number into a kit code. For example, 7 yields EXIST (-3) and 13
     * yields OFF_LINE (-14). Any unlisted number, negatives included, falls to the default and
     * yields FAIL (-1). The same input can mean something else in clibRsMap: 4 gives BAD_PHONE_NUM
     * here but OFF_LINE there.
     */
    public static int clibErrMap(int clibEc) {
        // The 0 start value never survives, because every branch of the switch, default included,
        // assigns appEc.
        int appEc = 0;

        switch (clibEc) {
            case 0:
                appEc = OK;
                break;
            case 3:
                appEc = BAD_PASSWD;
                break;
            case 14:
                appEc = CLONE;
                break;
            case 4:
                appEc = BAD_PHONE_NUM;
                break;

            case 1:
                appEc = BAD_SN;
                break;
            case 8:
                appEc = NET;
                break;

            case 9:
                appEc = SERVER_BUSY;
                break;


            case 7: /* name is exist */
                appEc = EXIST;
                break;

            case 13:
                appEc = OFF_LINE;
                break;

            default:
                appEc = FAIL;
                break;
        }

        return appEc;
    }

    /* error code definition */
    public static final int	OK		 	= (0);
    /**
     * FALSE has the same value as OK, so a result equal to 0 cannot be told apart from FALSE by
     * its value.
     */
    public static final int	FALSE		= (0);
    public static final int	TRUE		= (1);


    /**
     * Every failure code is negative. The values run from -1 down to -15 here, and BAD_SN (-16)
     * through CLONE (-21) at the top of the class continue them.
     */
    public static final int	FAIL		= (-1);
    public static final int	NOT_SUPPORT	 	= (-2);
    public static final int	EXIST		  		= (-3); /* exist */
    public static final int	INNER 			= (-4); /* inner error */
    public static final int NOT_FOUND			= (-5); /* not found */
    public static final int	WIFI_DISABLED		= (-6); /* wifi is disabled or not ready */
    public static final int SSID_EMPTY		= (-7); /* ssid not set */
    public static final int CONFIG_FREQ	= (-8); /* too muth smart config */
    public static final int OVERTIME		= (-9); /* time out */
    public static final int PROCESSING	= (-10); /* request is processing */
    public static final int	NET				= (-11); /* network error */
    public static final int	NOT_INIT		= (-12); /* not inited */
    public static final int	NOT_LOGIN		= (-13);
    public static final int OFF_LINE		= (-14);
    public static final int PARAM_INVALID	= (-15); /* param is invalid */


    /**
     * Translates a native return value into a kit code. Unlike clibErrMap, it has cases for
     * negative inputs: -4 gives NOT_LOGIN (-13) and -5 gives PARAM_INVALID (-15). A value it
     * doesn't list, such as 3, keeps the FAIL start value, because the default branch assigns
     * nothing.
     */
    public static int clibRsMap(int clibRs) {
        int appRs = FAIL;

        switch (clibRs) {
            case 0:
                appRs = OK;
                break;

            case 1:
                appRs = EXIST;
                break;

            case 2:
                appRs = NOT_FOUND;
                break;

            case -5:
                appRs = PARAM_INVALID;
                break;

            case -2:
                appRs = NOT_INIT;
                break;

            case -3:
                appRs = NOT_SUPPORT;
                break;

            case -4:
                appRs = NOT_LOGIN;
                break;

            case 4:
                appRs = OFF_LINE;
                break;

            default:
                break;
        }
        return appRs;
    }
}
