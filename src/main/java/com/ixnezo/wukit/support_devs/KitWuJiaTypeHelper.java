/*
 * Lazily created single helper, preloaded with three device types. The order of the adds fixes
 * lookup priority in the inherited first-match scans.
 */
package com.ixnezo.wukit.support_devs;

import com.ixnezo.wukit.support_devs.lede.KitLedeDevType;
import com.ixnezo.wukit.support_devs.wukong.KitWukongDevType;
import com.ixnezo.wukit.support_devs.wuneng.KitWunengDevType;

public class KitWuJiaTypeHelper extends KitDevTypeHelper {
    private static KitWuJiaTypeHelper _instance;

    private KitWuJiaTypeHelper() {
        int[] sub = {0x10};
        // A null ext table accepts every ext type for sub type 0x10.
        KitWukongDevType wukong = new KitWukongDevType(sub, null);

        supportDevType.add(wukong);

        int[] led_sub = {0x1A};
        KitLedeDevType lede = new KitLedeDevType(led_sub, null);
        supportDevType.add(lede);

        int[] wl_sub = {0X15,0X16};
        // One row per entry in wl_sub, so (0x15, 0x05) is supported and (0x15, 0x06) is not.
        int[][] wl_ext = {{0X01,0X02,0X03,0X04,0X05},{0X01,0X02,0X03,0X04,0X05}};
        KitWunengDevType wuneng = new KitWunengDevType(wl_sub,wl_ext);
        supportDevType.add(wuneng);
    }

    public static KitWuJiaTypeHelper getInstance() {
        if (_instance == null) {
            _instance = new KitWuJiaTypeHelper();
        }
        return _instance;
    }
}
