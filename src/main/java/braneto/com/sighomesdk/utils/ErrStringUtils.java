/*
 * Turns a numeric error code into a user-facing Chinese message with one switch. errStr starts as
 * a generic prefix plus the number, and each case overwrites it. A code with no case, such as 42,
 * returns that prefix followed by "42".
 */
package braneto.com.sighomesdk.utils;

public class ErrStringUtils {
    /**
     * Negative codes cannot come from BleResponse.errcode, which is masked to 0 to 255. The codes
     * -1 to -3 read as device not found, configuration timeout and OTA not supported.
     */
    public static String getErrmsg(int errcode) {
        String errStr = "错误代码:" + errcode;
        // Every case ends in break, so the only shared messages come from stacked labels; the
        // order of cases does not affect the result.
        switch (errcode) {
            case -1:
                errStr = "未找到设备，请确保门锁在手机周围";
                break;
            case -2:
                errStr = "配置超时，请重新尝试";

                break;
            case -3:
                errStr = "该设备不支持OTA升级";
                break;

            case 72:
                errStr = "网关正忙，请稍后再试";
                break;
            case 30:
                errStr = "门已反锁，请联系管理员";
                break;
            case 31:
                errStr = "钥匙不匹配";
                break;
            case 32:
                errStr = "蓝牙钥匙已存在";
                break;
            case 33:
                errStr = "蓝牙钥匙列表已满";
                break;
            // 36 and 41 share the NVDS write-failure message.
            case 36:
            case 41:
                errStr = "NVDS写失败";
                break;
            case 37:
                errStr = "NVDS删除失败";
                break;
            case 38:
                errStr = "清空BLE钥匙出错";
                break;
            case 39:
                errStr = "重置的蓝牙钥匙不存在";
                break;
            case 40:
                errStr = "修改数字密码不存在";
                break;
            // 255 is the largest value errcode can hold and maps to a feature-not-supported
            // message.
            case 255:
                errStr = "暂不支持此功能";
                break;
            case 76:
                errStr = "上次升级未完成，请重新升级";
                break;
            case 109:
                errStr = "门锁内部超时";
                break;

            case 110:
                errStr = "门锁正忙";
                break;
            case 111:
                errStr = "网关主机数据出错";
                break;
            case 112:
                errStr = "门锁内部出错";
                break;
            case 113:
                errStr = "指纹数量已满";
                break;
            case 114:
                errStr = "未找到该指纹";
                break;
            case 115:
                errStr = "指纹已存在";
                break;
            case 116:
                errStr = "指纹配置失败，请重试";
                break;
            case 125:
                errStr = "找不到该IC卡索引";
                break;
            case 126:
                errStr = "该IC卡已存在";
                break;
            case 127:
                errStr = "IC卡数量已满";
                break;
            case 128:
                errStr = "其他蓝牙错误";
                break;
            case 134:

                errStr = "开门模式设置失败";
                break;
            case 135:
                errStr = "需要门锁时间同步";
                break;
            case 138:
                errStr = "非法用户ID";
                break;
            // Both 143 and 144 report an upgrade file checksum failure and ask the user to upgrade
            // again.
            case 143:
            case 144:
                errStr = "升级文件校验失败，请重新升级";
                break;
            case 151:
                errStr = "未配置有效数据";
                break;
            case 152:

                errStr = "卡或密码已满";
                break;
            case 153:
                errStr = "未找到钥匙";
                break;
            case 119:
                errStr = "该数字密码已存在";
                break;
            case 120:
                errStr = "数字密码已满";
                break;
            case 121:
                errStr = "找不到该数字密码";
                break;
            // 75 tells the user the lock has been reset and must be unbound and bound again before
            // use.
            case 75:
                errStr = "该锁已经复位，如想正常使用，请先解绑再绑定！";
                break;
        }
        return errStr;
    }
}
