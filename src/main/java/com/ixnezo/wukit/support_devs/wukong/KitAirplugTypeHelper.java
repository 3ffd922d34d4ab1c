/*
 * Provides one lazily created, shared KitDevTypeHelper whose supported types hold a single
 * KitWukongDevType for main type 16 with no sub-type table, which builds the airplug devices for
 * that type.
 */
package com.ixnezo.wukit.support_devs.wukong;

import com.ixnezo.wukit.support_devs.KitDevTypeHelper;

public class KitAirplugTypeHelper extends KitDevTypeHelper {
    private static KitAirplugTypeHelper _instnace = null;

    private KitAirplugTypeHelper() {
        super();
        int[] type = {16};
        KitWukongDevType wukongDevType = new KitWukongDevType(type, null);
        supportDevType.add(wukongDevType);
    }

    public static KitAirplugTypeHelper getInstance() {
        if (_instnace == null) {
            _instnace = new KitAirplugTypeHelper();
        }
        return _instnace;
    }
}
