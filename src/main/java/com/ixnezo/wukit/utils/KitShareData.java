package com.ixnezo.wukit.utils;

import com.ixnezo.wukit.kits.BaseKit;
import com.ixnezo.wukit.kits.clibevent.SdkEventDispatcher;
import com.ixnezo.wukit.support_devs.KitDevTypeHelper;
import com.ixnezo.wukit.user.KitUserManager;

/**
 * The parts of the running kit that its classes share; set when the kit is made.
 */
public class KitShareData {
    public static BaseKit kit;
    public static KitUserManager userManager;
    public static SdkEventDispatcher eventDispatcher;
    public static KitDevTypeHelper devTypeHelper;
}
