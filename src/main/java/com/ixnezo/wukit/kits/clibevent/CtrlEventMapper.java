/*
 * Maps native control results to CE_CTRL_OK (401) or CE_CTRL_FAIL (402), and any other code to
 * NOT_SUPPORT. Codes outside the ranges passed to the constructor never reach doMap.
 */
package com.ixnezo.wukit.kits.clibevent;

public class CtrlEventMapper extends BaseEventMapper {

    public CtrlEventMapper(int low, int high) {
        super(low, high);
    }

    @Override
    protected int doMap(int cEvent) {
        switch (cEvent) {
            case 1202:
            case 1203:
            case 1204:
            case 1205:
            case 1206:
            case 1208:
            case 1216:
            case 1297:
            case 1801:
            case 1803:
                return CE_CTRL_OK;
            case 1250:
            case 1251:
            case 1252:
            case 1253:
            case 1254:
            case 1256:
            case 1262:
            case 1298:
            case 1802:
            case 1804:
                return CE_CTRL_FAIL;
        }
        // Codes that are in range but unlisted, such as 1207, give NOT_SUPPORT, so the pump tries
        // the next mapper.
        return NOT_SUPPORT;
    }
}
