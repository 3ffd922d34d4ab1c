package com.ixnezo.wukit.kits.clibevent;

/**
 * The kit's own events (smart config and the like) are already SDK codes.
 */
public class WukitEventMapper extends BaseEventMapper {
    public WukitEventMapper(int low, int high) {
        super(low, high);
    }

    @Override
    protected int doMap(int event) {
        return event;
    }
}
