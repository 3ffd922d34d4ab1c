package com.ixnezo.wukit.kits.clibevent;

/**
 * Maps the library's user events, and the nickname results among the air plug events, to UE_*.
 */
public class UserEventMapper extends BaseEventMapper {
    public UserEventMapper(int low, int high) {
        super(low, high);
    }

    @Override
    protected int doMap(int event) {
        switch (event) {
            case 1:
                return UE_LOGOUT;
            case 2:
                return UE_OFFLINE;
            case 3:
                return UE_ONLINE;
            case 4:
                return UE_MODIFY;
            case 11:
                return UE_LOGIN_ERROR;
            case 1214:
                return UE_NICKNAME_OK;
            case 1260:
                return UE_NICKNAME_FAIL;
        }
        return NOT_SUPPORT;
    }
}
