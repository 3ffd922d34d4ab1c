package com.ixnezo.wukit.kits.clibevent;

/**
 * LAN probe events keep their codes: 901 tells that the probe list changed.
 */
public class ScanEventMapper extends BaseEventMapper {
    public ScanEventMapper(int low, int high) {
        super(low, high);
    }

    @Override
    protected int doMap(int event) {
        return event;
    }
}
