/*
 * Converts one library event code at a time into a kit event code using a switch. The
 * constructor's low and high go to BaseEventMapper as the range this mapper covers.
 */
package com.ixnezo.wukit.kits.clibevent;

/**
 * Maps the air plug's code-match events to SAE_*. Any other event gives NOT_SUPPORT.
 */
public class AirplugEventMapper extends BaseEventMapper {
    public AirplugEventMapper(int low, int high) {
        super(low, high);
    }

    @Override
    protected int doMap(int event) {
        switch (event) {
            case 1209:
                return SAE_CODE_MATCH_READY;
            // The cases are not in numeric order: 1211 maps to the progress event, while 1212 maps
            // to the stop result.
            case 1211:
                return SAE_CODE_MATCH_PROCESS;
            case 1213:
                return SAE_CODE_MATCH_OK;
            case 1212:
                return SAE_CODE_MATCH_STOP_OK;
            // Three distinct library codes collapse into one failure event, so a handler cannot
            // tell them apart.
            case 1257:
            case 1258:
            case 1259:
                return SAE_CODE_MATCH_FAILED;
            case 1261:
                return SAE_NEED_MATCH;
        }
        // Reached for every code without a case, including 1210, and 1214, which UserEventMapper
        // maps to UE_NICKNAME_OK.
        return NOT_SUPPORT;
    }
}
