/*
 * The store behind the stand-in for the app's own server (see AppServer): seeded from
 * stubs/server/seed.json, it answers each call from what it holds and from the request, and keeps
 * what calls change (accounts, sessions, SMS codes, visitors and their keys, open records, repairs,
 * comments, feedback, read notices, payment orders). Payment orders stay unpaid unless pay() is called.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class AppStore {
    /** Calls that need no session: public content, and the account calls made before a login. */
    private static final Set<String> OPEN = new HashSet<>(java.util.Arrays.asList("checkAppVersion", "getStartPage",
            "queryAddressList", "getVerCode", "validateVerCode", "registerUser", "resetPassword", "login", "uploadAdClick", "getBannerDetail",
            "getAllVillagePhones"));
    /** The service method each cmdid stands for. */
    private static final Map<String, String> CALLS = new HashMap<>();
    static {
        String[] calls = {"5111", "checkAppVersion", "5431", "getStartPage", "5478", "queryAddressList",
                "5014", "modifyPassword", "5007", "registerUser", "5024", "resetPassword", "5021", "setUsername",
                "5036", "getPortrait", "5026", "validatePassword", "5006", "validateVerCode", "5004", "getVerCode",
                "5035", "changePortrait", "2060", "remoteLock", "5115", "pushToken", "5114", "notifyDeviceUpdate",
                "5112", "checkDeviceRemoteUpdate", "5402", "getAmmeterHistory", "5352", "downloadBluetoothKeys",
                "5353", "shareBluetoothKey", "5354", "cancelShareKey", "5363", "setAutoOpen", "5358", "getVisitors",
                "5367", "getGateLockStatus", "5365", "getGateOpenRecords", "5376", "checkCodeKey", "5418", "getCloudTime",
                "5362", "uploadOpenRecord", "5442", "reportPortkeyLost", "5417", "getHardwareVersion",
                "5420", "getWaterRecords", "3020", "modifyNetCodeValue", "5422", "reportOtaSuccess",
                "5447", "checkPortkeyVersion", "5444", "getPortkeyList", "5440", "addPortkeyNk", "5441", "deletePortkeyKey",
                "5446", "getPortkeyChildkeyList", "5443", "uploadPortkeyBlack", "5449", "checkPortkeyBlack",
                "5445", "setPortkeyName", "5448", "uploadPortkeyVersion", "5200", "reportLocation", "5479", "uploadAdClick",
                "5351", "getDevicesList", "6001", "requestAlibabaPay", "6002", "getBillInfo", "6003", "getBuildFloorList",
                "6004", "getCommunityUnreadNum", "6006", "getWaterElcHistory", "6007", "listHouseItems", "6008", "login",
                "6009", "getPayList", "6010", "getPayResult", "6011", "getAllVillagePhones", "6012", "getBannerDetail",
                "6013", "getCommunityList", "6014", "getContractDetail", "6015", "getContractFee", "6016", "getReminderMessages",
                "6017", "getVillagePhones", "6018", "getWaterElcFee", "6019", "registerRenterInfo", "6020", "getRepairList",
                "6021", "getRoomInfo", "6022", "getRoomList", "6023", "submitFeedback", "6024", "updateCommunityReadStatus",
                "6025", "getVillageId", "6026", "rechargeWaterAndElec", "6027", "requestWechatPay"};
        for (int i = 0; i < calls.length; i += 2) CALLS.put(calls[i], calls[i + 1]);
    }
    private static final String IOT = "https://iot.apartment.example:17443/files/";
    private static final String WWW = "https://www.apartment.example:443/files/";
    private static final long SESSION_SECONDS = 24 * 3600;
    private static final int TRIES = 5;

    private final JsonObject db;
    private final Random random = new SecureRandom();
    private final Map<String, String[]> sessions = new HashMap<>();      // sessionid -> {usrid, issued seconds}
    private final Map<String, Integer> failures = new HashMap<>();       // usrid -> wrong passwords in a row
    private final Map<String, Long> lockedUntil = new HashMap<>();       // usrid -> seconds
    private final Map<String, String> smsCodes = new HashMap<>();        // phone -> the code last sent
    private final Map<String, Integer> smsSent = new HashMap<>();
    private final Set<String> verified = new HashSet<>();                // phones whose code was validated
    private final Map<String, JsonObject> orders = new HashMap<>();
    private int nextId = 90000;

    AppStore(String seed) {
        db = new Gson().fromJson(seed, JsonObject.class);
    }

    /** The SMS code last sent to a phone: what the phone would receive. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A copy of one of the store's lists as calls have left it (e.g. "repairs"), for a test to read. */
    public synchronized JsonArray table(String key) {
        return new com.google.gson.JsonParser().parse(list(key).toString()).getAsJsonArray();
    }

    /** The payment service reports an order paid; until then it stays unpaid. */
    public synchronized void pay(String orderId) {
        JsonObject order = orders.get(orderId);
        order.addProperty("paid", true);
        JsonObject record = new JsonObject();
        record.addProperty("payment_id", id());
        record.addProperty("contractId", s(order, "contractId"));
        record.addProperty("payment_sum", s(order, "total_amount"));
        record.addProperty("payment_time", String.valueOf(now()));
        record.addProperty("type", s(order, "type"));
        list("payment_records").add(record);
        if ("1".equals(s(order, "type"))) {
            for (JsonObject bill : objects(list("bills"))) if (s(bill, "billId").equals(s(order, "billId"))) bill.addProperty("status", "1");
        } else {
            JsonObject contract = find(list("contracts"), "contractId", s(order, "contractId"));
            contract.addProperty("balance", money(d(contract, "balance") + d(order, "total_amount")));
        }
    }

    /** The village's management posts a notice, as its own console would. */
    public synchronized void postNotice(String villageId, String title, String updateTime) {
        list("notices").add(object("communityId", id(), "villageId", villageId, "communityTitle", title, "communitySummary", title,
                "communityDetail", title, "createTime", updateTime, "updateTime", updateTime));
    }

    /** The feedback the tenants have sent, as the management reads it. */
    public synchronized JsonArray feedback() {
        return new Gson().fromJson(list("feedback"), JsonArray.class);
    }

    static JsonObject error(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", message);
        return reply;
    }

    /** A call refused with an error code; extra fields go into the reply beside it. */
    private static final class Refusal extends RuntimeException {
        final JsonObject reply;

        Refusal(String code, String message) {
            super(message);
            reply = error(code, message);
        }
    }

    synchronized JsonObject call(String cmdid, JsonObject q) {
        String name = CALLS.containsKey(cmdid) ? CALLS.get(cmdid) : cmdid;
        try {
            JsonObject acc = OPEN.contains(name) ? null : account(s(q, "sessionid"));
            return dispatch(name, q, acc);
        } catch (Refusal refusal) {
            return refusal.reply;
        }
    }

    /** A multipart form: feedback (with "subject"), a repair comment (with "repairId") or a repair. */
    synchronized JsonObject form(Map<String, Object> parts) {
        try {
            JsonObject acc = account((String) parts.get("sessionid"));
            JsonObject entry = new JsonObject();
            JsonArray photos = new JsonArray();
            for (Map.Entry<String, Object> part : parts.entrySet()) {
                if (part.getKey().startsWith("file:")) {
                    String file = "upload-" + id() + "-" + part.getKey().substring(5);
                    files().add(file, object("bytes", java.util.Base64.getEncoder().encodeToString((byte[]) part.getValue())));
                    photos.add(new JsonPrimitive(WWW + file));
                } else if (!part.getKey().equals("sessionid")) {
                    entry.addProperty(part.getKey(), (String) part.getValue());
                }
            }
            entry.add("photos", photos);
            entry.addProperty("createTime", dateTime(now()));
            if (parts.containsKey("repairId")) {
                JsonObject repair = find(list("repairs"), "repairID", s(entry, "repairId"));
                if (repair == null || !s(repair, "contractId").equals(s(contract(acc), "contractId"))) throw new Refusal("8", "no such repair");
                if (!"2".equals(s(repair, "status"))) throw new Refusal("13", "the repair is not finished yet");
                repair.getAsJsonArray("comments").add(entry);
                repair.addProperty("status", "3");
            } else if (parts.containsKey("subject")) {
                entry.addProperty("usrid", s(acc, "usrid"));
                list("feedback").add(entry);
            } else {
                JsonObject contract = contract(acc);
                JsonObject apartment = find(list("apartments"), "apart_id", s(contract, "apartId"));
                entry.addProperty("repairID", id());
                entry.addProperty("contractId", s(contract, "contractId"));
                entry.addProperty("apartID", s(contract, "apartId"));
                entry.addProperty("apartName", s(apartment, "apart_name"));
                entry.addProperty("status", "0");
                entry.addProperty("modifyTime", s(entry, "createTime"));
                entry.addProperty("repairName", s(acc, "usrname"));
                entry.addProperty("repairPhone", s(acc, "phone"));
                entry.add("comments", new JsonArray());
                list("repairs").add(entry);
            }
            return new JsonObject();
        } catch (Refusal refusal) {
            return refusal.reply;
        }
    }

    /** A file the app downloads: stored bytes, a solid PNG, or a file of the given size. */
    synchronized byte[] file(String name) {
        JsonObject file = files().has(name) ? files().getAsJsonObject(name) : null;
        if (file == null) return null;
        if (file.has("bytes")) return java.util.Base64.getDecoder().decode(s(file, "bytes"));
        if (file.has("color")) return png(file.get("width").getAsInt(), file.get("height").getAsInt(), Integer.parseInt(s(file, "color"), 16));
        byte[] bytes = new byte[file.get("size").getAsInt()];
        new Random(name.hashCode()).nextBytes(bytes);
        byte[] head = (name + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, bytes, 0, Math.min(head.length, bytes.length));
        return bytes;
    }

    private JsonObject dispatch(String name, JsonObject q, JsonObject acc) {
        JsonObject r = new JsonObject();
        switch (name) {
            // ---- common ----
            case "checkAppVersion": {
                JsonObject v = db.getAsJsonObject("app_version");
                boolean newer = compareVersions(s(v, "version"), s(q, "version")) > 0;
                r.addProperty("existnewver", newer ? "1" : "0");
                r.addProperty("newversion", s(v, "version"));
                r.addProperty("info", s(v, "info"));
                r.addProperty("url", IOT + s(v, "file"));
                r.addProperty("upgrade", v.get("upgrade").getAsInt());
                return r;
            }
            case "getStartPage": {
                JsonObject page = db.getAsJsonObject("start_page");
                r.addProperty("url", WWW + s(page, "file"));
                r.addProperty("redirect_url", s(page, "redirect_url"));
                r.addProperty("upload_time", s(page, "upload_time"));
                return r;
            }
            case "queryAddressList":
                r.add("server_list", list("server_list"));
                return r;
            // ---- account ----
            case "getVerCode": {
                String phone = s(q, "phone");
                boolean registered = find(list("accounts"), "phone", phone) != null;
                if ("0".equals(s(q, "gettype")) && registered) throw new Refusal("3", "this phone is already registered");
                if (!"0".equals(s(q, "gettype")) && !registered) throw new Refusal("6", "this phone is not registered");
                smsCodes.put(phone, String.format(Locale.US, "%06d", random.nextInt(1000000)));
                smsSent.merge(phone, 1, Integer::sum);
                r.addProperty("sendnum", String.valueOf(smsSent.get(phone)));
                return r;
            }
            case "validateVerCode":
                if (s(q, "code").isEmpty() || !s(q, "code").equals(smsCodes.get(s(q, "phone")))) throw new Refusal("7", "wrong verification code");
                smsCodes.remove(s(q, "phone"));
                verified.add(s(q, "phone"));
                return r;
            case "registerUser": {
                if (find(list("accounts"), "phone", s(q, "phone")) != null) throw new Refusal("3", "this phone is already registered");
                if (!verified.remove(s(q, "phone"))) throw new Refusal("7", "the verification code was not validated");
                JsonObject account = object("usrid", id(), "phone", s(q, "phone"), "passwd", s(q, "passwd"), "usrname",
                        s(q, "usrname").isEmpty() ? s(q, "phone") : s(q, "usrname"), "email", "", "iconid", "", "icon", "");
                list("accounts").add(account);
                return r;
            }
            case "resetPassword": {
                JsonObject account = find(list("accounts"), "phone", s(q, "phone"));
                if (account == null) throw new Refusal("6", "this phone is not registered");
                if (!verified.remove(s(q, "phone"))) throw new Refusal("7", "the verification code was not validated");
                account.addProperty("passwd", s(q, "newpasswd"));
                failures.remove(s(account, "usrid"));
                lockedUntil.remove(s(account, "usrid"));
                return r;
            }
            case "login": {
                JsonObject account = find(list("accounts"), "phone", s(q, "phone"));
                if (account == null) throw new Refusal("6", "this phone is not registered");
                checkPassword(account, s(q, "passwd"));
                String session = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                sessions.put(session, new String[]{s(account, "usrid"), String.valueOf(now())});
                for (String key : new String[]{"iconid", "phone", "email", "usrid", "usrname"}) r.addProperty(key, s(account, key));
                r.addProperty("sessionid", session);
                return r;
            }
            case "validatePassword":
                checkPassword(acc, s(q, "inputpasswd"));
                return r;
            case "modifyPassword":
                checkPassword(acc, s(q, "oldpasswd"));
                acc.addProperty("passwd", s(q, "newpasswd"));
                return r;
            case "setUsername":
                acc.addProperty("usrname", s(q, "newusrname"));
                return r;
            case "getPortrait":
                r.addProperty("icon", s(acc, "icon"));
                r.addProperty("iconid", s(acc, "iconid"));
                return r;
            case "changePortrait":
                acc.addProperty("icon", s(q, "icon"));
                acc.addProperty("iconid", id());
                return r;
            case "pushToken":
                acc.addProperty("pushtoken", s(q, "token"));
                return r;
            // ---- devices and keys ----
            case "getDevicesList": {
                JsonArray apartments = new JsonArray();
                JsonObject contract = contractOrNull(acc);
                if (contract != null) {
                    JsonObject apartment = find(list("apartments"), "apart_id", s(contract, "apartId"));
                    JsonObject out = object("apart_id", s(apartment, "apart_id"), "apart_name", s(apartment, "apart_name"), "type", s(apartment, "type"));
                    JsonArray devices = new JsonArray();
                    for (JsonObject device : objects(apartment.getAsJsonArray("devices"))) devices.add(deviceBean(device, null));
                    out.add("devices", devices);
                    apartments.add(out);
                }
                JsonArray shared = new JsonArray();
                for (JsonObject visitor : visits(acc)) shared.add(deviceBean(device(s(visitor, "deviceid")), visitor));
                if (shared.size() > 0) {
                    JsonObject out = object("apart_id", "shared", "apart_name", "Shared with me", "type", "0");
                    out.add("devices", shared);
                    apartments.add(out);
                }
                if (apartments.size() == 0) throw new Refusal("55", "no contract");
                r.add("apartments", apartments);
                return r;
            }
            case "downloadBluetoothKeys": {
                JsonArray keys = new JsonArray();
                JsonArray failed = new JsonArray();
                for (JsonObject device : ownDevices(acc)) if (device.has("keys")) keys.add(keyBean(device, device.getAsJsonObject("keys")));
                for (JsonObject visitor : visits(acc)) keys.add(keyBean(device(s(visitor, "deviceid")), visitor));
                String wanted = s(q, "deviceid");
                if (!wanted.isEmpty()) {
                    JsonArray one = new JsonArray();
                    for (JsonObject key : objects(keys)) if (s(key, "deviceid").equalsIgnoreCase(wanted)) one.add(key);
                    if (one.size() == 0) failed.add(object("errcode", "8", "deviceid", wanted));
                    keys = one;
                }
                r.add("key_list", keys);
                r.add("failed_list", failed);
                r.addProperty("timestamp", String.valueOf(now()));
                return r;
            }
            case "shareBluetoothKey": {
                JsonObject device = adminDevice(acc, s(q, "deviceid"));
                JsonObject setting = q.getAsJsonObject("setting");
                JsonObject valid = setting.getAsJsonObject("valid_time");
                JsonArray failed = new JsonArray();
                for (JsonObject person : objects(setting.getAsJsonArray("shared_persons"))) {
                    String phone = s(person, "phone");
                    if (phone.equals(s(acc, "phone")) || phone.isEmpty()) {
                        failed.add(object("errcode", "11", "errmsg", "a key cannot be shared with this phone", "phone", phone));
                        continue;
                    }
                    JsonObject visitor = null;
                    for (JsonObject v : objects(list("visitors"))) if (s(v, "deviceid").equals(s(device, "deviceid")) && s(v, "phone").equals(phone)) visitor = v;
                    if (visitor == null) list("visitors").add(visitor = object("deviceid", s(device, "deviceid"), "phone", phone));
                    visitor.addProperty("name", s(person, "name"));
                    visitor.addProperty("begin_time", s(valid, "begin_time"));
                    visitor.addProperty("end_time", s(valid, "end_time"));
                    visitor.addProperty("ble_key_id", id());
                    visitor.addProperty("ble_key", hex(16));
                    visitor.addProperty("aes_key", s(device.getAsJsonObject("keys"), "aes_key"));
                }
                if (failed.size() > 0) {
                    Refusal refusal = new Refusal("12", "some keys were not shared");
                    refusal.reply.add("failed_list", failed);
                    throw refusal;
                }
                r.add("failed_list", failed);
                return r;
            }
            case "cancelShareKey": {
                JsonObject device = adminDevice(acc, s(q, "deviceid"));
                Set<String> phones = new HashSet<>();
                for (JsonElement phone : q.getAsJsonArray("user_list")) phones.add(phone.getAsString());
                JsonArray kept = new JsonArray();
                for (JsonObject v : objects(list("visitors")))
                    if (!(s(v, "deviceid").equals(s(device, "deviceid")) && phones.contains(s(v, "phone")))) kept.add(v);
                db.add("visitors", kept);
                return r;
            }
            case "getVisitors": {
                JsonObject device = adminDevice(acc, s(q, "deviceid"));
                JsonArray shared = new JsonArray();
                for (JsonObject v : objects(list("visitors")))
                    if (s(v, "deviceid").equals(s(device, "deviceid"))) shared.add(pick(v, "name", "phone", "begin_time", "end_time", "ble_key_id"));
                r.add("shared_list", shared);
                return r;
            }
            case "setAutoOpen": {
                JsonObject holder = keyHolder(acc, s(q, "deviceid"));
                holder.addProperty("is_auto_open", s(q, "is_auto_open"));
                return r;
            }
            case "remoteLock": {
                JsonObject holder = keyHolder(acc, s(q, "deviceid"));
                JsonObject device = device(s(q, "deviceid"));
                String key = holder.has("keys") ? s(holder.getAsJsonObject("keys"), "ble_key") : s(holder, "ble_key");
                if (!key.equalsIgnoreCase(s(q, "key"))) throw new Refusal("10", "invalid key");
                if (!"1".equals(s(device, "online"))) throw new Refusal("9", "the device is offline");
                addOpenRecord(device, String.valueOf(now()), "1", "1", s(acc, "usrname"));
                return r;
            }
            case "getGateLockStatus": {
                JsonObject device = device(s(keyHolder(acc, s(q, "deviceid")), "deviceid"));
                r.add("lock_status", object("online", s(device, "online"), "back_locking", "0", "door_opening", "0",
                        "battery", s(device, "battery"), "version", s(device, "version"), "upgrade", device.has("upgrade") ? s(device, "upgrade") : "0"));
                return r;
            }
            case "getGateOpenRecords": {
                JsonObject device = device(s(keyHolder(acc, s(q, "deviceid")), "deviceid"));
                JsonObject limit = q.has("time_limit") ? q.getAsJsonObject("time_limit") : new JsonObject();
                long begin = l(limit, "begin_time", 0), end = l(limit, "end_time", Long.MAX_VALUE), before = l(q, "open_time", 0);
                List<JsonObject> records = new ArrayList<>();
                for (JsonObject record : objects(list("open_records"))) {
                    long at = l(record, "open_time", 0);
                    if (s(record, "deviceid").equals(s(device, "deviceid")) && at >= begin && at <= end && (before == 0 || at < before)) records.add(record);
                }
                records.sort((a, b) -> Long.compare(l(b, "open_time", 0), l(a, "open_time", 0)));
                // The next page starts before the last open_time sent back, so a page takes in all opens of its last second.
                int count = Math.min(records.size(), size(q, 20));
                while (count < records.size() && l(records.get(count), "open_time", 0) == l(records.get(count - 1), "open_time", 0)) count++;
                JsonArray out = new JsonArray();
                for (JsonObject record : records.subList(0, count))
                    out.add(pick(record, "record_id", "open_time", "is_open", "success", "open_type", "name"));
                r.add("open_records", out);
                return r;
            }
            case "uploadOpenRecord": {
                JsonObject device = device(s(keyHolder(acc, s(q, "deviceid")), "deviceid"));
                if (!s(q, "battery").isEmpty()) device.addProperty("battery", s(q, "battery"));
                if (!s(q, "version").isEmpty()) device.addProperty("version", s(q, "version"));
                JsonObject record = q.getAsJsonObject("open_record");
                addOpenRecord(device, s(record, "open_time").isEmpty() ? String.valueOf(now()) : s(record, "open_time"), s(record, "success"),
                        "0", s(acc, "usrname"));
                return r;
            }
            case "checkCodeKey": {
                JsonObject device = adminDevice(acc, s(q, "deviceid"));
                if (device.has("code_content")) r.add("code_content", device.getAsJsonObject("code_content"));
                return r;
            }
            case "modifyNetCodeValue": {
                JsonObject device = adminDevice(acc, s(q, "deviceid"));
                JsonObject modifying = q.getAsJsonObject("modifying");
                JsonObject code = device.getAsJsonObject("code_content");
                if (code == null || !s(code, "code_id").equals(s(modifying, "code_id"))) throw new Refusal("8", "no such code key");
                code.addProperty("digital_code", s(modifying, "new_digital_code"));
                if (!"1".equals(s(device, "online"))) throw new Refusal("209", "stored; the lock takes it at its next sync");
                return r;
            }
            case "getCloudTime":
                r.addProperty("timestamp", String.valueOf(now()));
                return r;
            case "getAmmeterHistory": {
                JsonObject device = device(s(keyHolder(acc, s(q, "deviceid")), "deviceid"));
                JsonArray powers = new JsonArray();
                for (String[] slot : usage(device, q)) powers.add(new JsonPrimitive(slot[3]));
                r.addProperty("type", s(q, "type"));
                r.add("allpowers", powers);
                return r;
            }
            case "getWaterRecords": {
                JsonObject device = device(s(keyHolder(acc, s(q, "deviceid")), "deviceid"));
                JsonArray waters = new JsonArray();
                for (String[] slot : usage(device, q)) waters.add(object("year", slot[0], "month", slot[1], "day", slot[2], "used", slot[3]));
                r.addProperty("type", s(q, "type"));
                r.add("waters", waters);
                return r;
            }
            case "getHardwareVersion": {
                JsonObject device = device(s(keyHolder(acc, s(q, "deviceid")), "deviceid"));
                return versionReply(db.getAsJsonObject("firmware").getAsJsonObject(s(device, "productid")), s(device, "version"));
            }
            case "checkDeviceRemoteUpdate": {
                JsonObject device = device(s(keyHolder(acc, s(q, "deviceid")), "deviceid"));
                JsonObject firmware = db.getAsJsonObject("firmware").getAsJsonObject(s(device, "productid"));
                // The network lock told to update ("1") is updating by the next poll ("2") and runs the published firmware by the one after.
                if ("2".equals(s(device, "upgrade"))) {
                    device.addProperty("version", s(firmware, "version"));
                    device.addProperty("upgrade", "0");
                }
                JsonArray devices = new JsonArray();
                if (firmware != null && compareVersions(s(firmware, "version"), s(device, "version")) > 0) {
                    JsonObject out = pick(device, "deviceid", "devicetype", "productid", "name", "info", "logotype", "online");
                    out.addProperty("devicesubid", "");
                    out.addProperty("status", "1".equals(s(device, "upgrade")) ? "2" : "1");
                    if ("1".equals(s(device, "upgrade"))) device.addProperty("upgrade", "2");
                    out.addProperty("newversion", s(firmware, "version"));
                    devices.add(out);
                }
                r.addProperty("devicenum", String.valueOf(devices.size()));
                r.add("devices", devices);
                return r;
            }
            case "notifyDeviceUpdate":
                for (JsonObject wanted : objects(q.getAsJsonArray("devices"))) adminDevice(acc, s(wanted, "deviceid")).addProperty("upgrade", "1");
                return r;
            case "reportOtaSuccess": {
                JsonObject record = q.getAsJsonObject("upgrade_record");
                JsonObject device = device(s(keyHolder(acc, s(record, "deviceid")), "deviceid"));
                if ("3".equals(s(record, "status"))) {
                    device.addProperty("version", s(record, "version"));
                    device.addProperty("upgrade", "0");
                }
                return r;
            }
            case "reportLocation":
                keyHolder(acc, s(q, "deviceid")).addProperty("site", s(q, "site"));
                return r;
            case "uploadAdClick":
                list("ad_clicks").add(pick(q, "position", "url", "phone"));
                return r;
            // ---- portable keys ----
            case "getPortkeyList": {
                JsonArray keys = new JsonArray();
                for (JsonObject key : objects(list("portkeys")))
                    if (contains(key.getAsJsonArray("locks"), s(q, "mac"))) keys.add(pick(key, "key_mac", "name", "status"));
                r.add("portable_key_list", keys);
                return r;
            }
            case "getPortkeyChildkeyList": {
                JsonObject key = portkey(s(q, "key_mac"));
                JsonArray devices = new JsonArray();
                for (JsonElement mac : key.getAsJsonArray("locks")) {
                    JsonObject device = find(allDevices(), "mac", mac.getAsString());
                    JsonObject out = object("mac", mac.getAsString(), "deviceid", s(device, "deviceid"), "name", s(device, "name"), "status", s(key, "status"));
                    out.addProperty("invalid", device != null && contains(device.getAsJsonArray("black_list"), s(key, "key_mac")));
                    out.addProperty("lost", "1".equals(s(key, "status")));
                    devices.add(out);
                }
                r.add("device_list", devices);
                return r;
            }
            case "addPortkeyNk": {
                JsonObject key = find(list("portkeys"), "key_mac", s(q, "key_mac"));
                if (key == null) {
                    list("portkeys").add(key = object("key_mac", s(q, "key_mac"), "name", "Key " + s(q, "key_mac"), "status", "0", "userid", s(acc, "usrid")));
                    key.add("locks", new JsonArray());
                }
                if (!s(q, "version").isEmpty()) key.addProperty("version", s(q, "version"));
                for (JsonObject lock : objects(q.getAsJsonArray("devices")))
                    if (!contains(key.getAsJsonArray("locks"), s(lock, "mac"))) key.getAsJsonArray("locks").add(new JsonPrimitive(s(lock, "mac")));
                return r;
            }
            case "deletePortkeyKey": {
                JsonObject key = portkey(s(q, "key_mac"));
                JsonArray kept = new JsonArray();
                for (JsonElement mac : key.getAsJsonArray("locks")) if (!s(q, "mac").isEmpty() && !mac.getAsString().equalsIgnoreCase(s(q, "mac"))) kept.add(mac);
                key.add("locks", kept);
                return r;
            }
            case "reportPortkeyLost":
                portkey(s(q, "key_mac")).addProperty("status", "0".equals(s(q, "type")) ? "1" : "0");
                return r;
            case "setPortkeyName":
                portkey(s(q, "key_mac")).addProperty("name", s(q, "name"));
                return r;
            case "uploadPortkeyVersion":
                portkey(s(q, "key_mac")).addProperty("version", s(q, "version"));
                return r;
            case "checkPortkeyVersion":
                return versionReply(db.getAsJsonObject("firmware").getAsJsonObject("portkey"), s(portkey(s(q, "key_mac")), "version"));
            case "uploadPortkeyBlack": {
                JsonObject device = find(allDevices(), "mac", s(q, "mac"));
                if (device == null) throw new Refusal("8", "no such device");
                device.add("black_list", q.has("key_mac_list") ? q.get("key_mac_list") : new JsonArray());
                return r;
            }
            case "checkPortkeyBlack": {
                for (JsonObject device : allDevices())
                    if (contains(device.getAsJsonArray("black_list"), s(q, "key_mac"))) throw new Refusal("167", "the key is on a lock's black list");
                return r;
            }
            // ---- community: contract, rooms, fees ----
            case "getRoomInfo": {
                JsonObject contract = contract(acc);
                JsonObject apartment = find(list("apartments"), "apart_id", s(contract, "apartId"));
                JsonArray data = new JsonArray();
                data.add(object("apartId", s(contract, "apartId"), "apartName", s(apartment, "apart_name"), "renterId", s(contract, "renterId"),
                        "renterName", s(contract, "renterName"), "startTime", s(contract, "beginTime"), "endTime", s(contract, "endTime"),
                        "contractId", s(contract, "contractId")));
                r.add("data", data);
                return r;
            }
            case "getContractDetail": {
                JsonObject contract = contract(acc);
                JsonObject village = find(list("villages"), "villageId", s(contract, "villageId"));
                JsonObject data = pick(contract, "apartId", "beginTime", "contractId", "contractSn", "cwUnitPirce", "eleUnitPrice", "endTime",
                        "floorId", "guaranteePay", "hwUnitPrice", "remark", "rental", "villageId");
                data.addProperty("apartName", s(find(list("apartments"), "apart_id", s(contract, "apartId")), "apart_name"));
                data.addProperty("floorName", s(floor(s(contract, "floorId")), "floorName"));
                data.addProperty("villageName", s(village, "village_name"));
                r.add("data", data);
                return r;
            }
            case "getVillageId":
                r.addProperty("villageId", s(contract(acc), "villageId"));
                return r;
            case "getContractFee": {
                JsonObject contract = contract(acc);
                int months = months(s(contract, "beginTime"), s(contract, "endTime"));
                double paid = 0, eleWater = 0;
                for (JsonObject record : records(contract, "1")) paid += d(record, "payment_sum");
                for (JsonObject bill : objects(list("water_elc_bills")))
                    if (s(bill, "contractId").equals(s(contract, "contractId"))) eleWater += waterElcAmount(contract, bill);
                JsonObject data = new JsonObject();
                data.addProperty("eleWaterBalance", money(d(contract, "balance")));
                data.addProperty("eleWaterSum", round(eleWater));
                data.addProperty("eleWaterUpdateTime", dateTime(now()));
                data.addProperty("rentalSum", round(d(contract, "rental") * months));
                data.addProperty("serviceFee", round(d(contract, "serviceFee") * months));
                data.addProperty("guaranteePay", d(contract, "guaranteePay"));
                data.addProperty("feeSum", round(d(contract, "rental") * months + d(contract, "serviceFee") * months + d(contract, "guaranteePay")));
                data.addProperty("paySum", round(paid));
                data.addProperty("rentalBeginTime", s(contract, "beginTime"));
                data.addProperty("rentalEndTime", s(contract, "endTime"));
                data.addProperty("type", s(contract, "fee_type"));
                r.add("data", data);
                return r;
            }
            case "getBillInfo": {
                JsonObject contract = contract(acc);
                JsonObject data = new JsonObject();
                JsonArray details = new JsonArray();
                for (JsonObject bill : objects(list("bills"))) {
                    if (!s(bill, "contractId").equals(s(contract, "contractId")) || !"0".equals(s(bill, "status"))) continue;
                    double due = 0;
                    for (JsonObject fee : objects(bill.getAsJsonArray("datailList"))) {
                        due += d(fee, "feeAmount") * fee.get("months").getAsInt();
                        details.add(fee);
                    }
                    data.add("billMap", object("billBeginTime", String.valueOf(millis(s(bill, "billBeginTime"))),
                            "billEndTime", String.valueOf(millis(s(bill, "billEndTime"))), "billId", s(bill, "billId"), "shouldMoney", money(due)));
                    break;
                }
                data.add("datailList", details);
                r.add("data", data);
                return r;
            }
            case "getPayList": {
                JsonArray out = new JsonArray();
                for (JsonObject record : records(contract(acc), s(q, "type"))) out.add(pick(record, "payment_id", "payment_sum", "payment_time", "type"));
                r.add("payment_records", out);
                return r;
            }
            case "requestAlibabaPay":
            case "requestWechatPay": {
                JsonObject contract = contract(acc);
                String billId = s(q, "billId");
                String type = billId.isEmpty() ? "2" : "1";
                if (type.equals("1") && find(list("bills"), "billId", billId) == null) throw new Refusal("8", "no such bill");
                if (!(d(q, "total_amount") > 0)) throw new Refusal("5", "wrong amount");
                String orderId = id();
                orders.put(orderId, object("order_id", orderId, "contractId", s(contract, "contractId"), "billId", billId, "type", type,
                        "total_amount", money(d(q, "total_amount")), "create_time", dateTime(now())));
                r.addProperty("order_id", orderId);
                if (name.equals("requestAlibabaPay")) {
                    r.addProperty("order_info", "app_id=" + s(q, "pay_app_id") + "&out_trade_no=" + orderId + "&total_amount=" + money(d(q, "total_amount")));
                } else {
                    JsonObject info = object("appid", s(q, "pay_app_id"), "partnerid", s(q, "seller_id"), "prepayid", "wx" + orderId,
                            "noncestr", hex(8), "timestamp", String.valueOf(now()), "package", "Sign=WXPay");
                    info.addProperty("sign", AppServer.md5(new Gson().toJson(info).getBytes(StandardCharsets.UTF_8)));
                    r.add("order_info", info);
                }
                return r;
            }
            case "getPayResult": {
                JsonObject order = orders.get(s(q, "order_id"));
                if (order == null) throw new Refusal("8", "no such order");
                if (!order.has("paid")) {
                    Refusal refusal = new Refusal("60", "the order is not paid");
                    refusal.reply.addProperty("result", "0");
                    refusal.reply.addProperty("order_id", s(order, "order_id"));
                    throw refusal;
                }
                return pick(order, "create_time", "order_id", "total_amount");
            }
            case "rechargeWaterAndElec": {
                JsonObject contract = contract(acc);
                JsonObject data = object("balance", money(d(contract, "balance")), "fee_type", s(contract, "fee_type"));
                JsonArray items = new JsonArray();
                String[][] meters = {{"1", "SW1BJD", "cwUnitPirce"}, {"2", "SW2BJD", "hwUnitPrice"}, {"3", "SA1BPB", "eleUnitPrice"}};
                for (String[] meter : meters) {
                    double[] used = readings(contract, meter[1]);
                    items.add(object("type", meter[0], "cost", money((used[1] - used[0]) * d(contract, meter[2]))));
                }
                data.add("items", items);
                r.add("data", data);
                return r;
            }
            case "getWaterElcFee": {
                JsonObject contract = contract(acc);
                double[] cold = readings(contract, "SW1BJD"), hot = readings(contract, "SW2BJD"), ele = readings(contract, "SA1BPB");
                JsonObject data = new JsonObject();
                data.addProperty("cwaterBegin", round(cold[0]));
                data.addProperty("cwaterEnd", round(cold[1]));
                data.addProperty("cwaterSum", round((cold[1] - cold[0]) * d(contract, "cwUnitPirce")));
                data.addProperty("hwaterBegin", round(hot[0]));
                data.addProperty("hwagerEnd", round(hot[1]));
                data.addProperty("hwaterSum", round((hot[1] - hot[0]) * d(contract, "hwUnitPrice")));
                data.addProperty("eleBegin", round(ele[0]));
                data.addProperty("eleEnd", round(ele[1]));
                data.addProperty("eleSum", round((ele[1] - ele[0]) * d(contract, "eleUnitPrice")));
                r.add("data", data);
                return r;
            }
            case "getWaterElcHistory": {
                JsonObject contract = contract(acc);
                JsonArray data = new JsonArray();
                for (JsonObject bill : objects(list("water_elc_bills"))) {
                    if (!s(bill, "contractId").equals(s(contract, "contractId"))) continue;
                    JsonObject out = object("billBeginTime", String.valueOf(millis(s(bill, "billBeginTime"))), "billEndTime", String.valueOf(millis(s(bill, "billEndTime"))));
                    String[][] kinds = {{"cold", "cwUnitPirce"}, {"hot", "hwUnitPrice"}, {"elec", "eleUnitPrice"}};
                    for (String[] kind : kinds) {
                        out.addProperty(kind[0] + "Used", s(bill, kind[0] + "Used"));
                        out.addProperty(kind[0] + "UnitPrice", s(contract, kind[1]));
                        out.addProperty(kind[0] + "Amount", money(d(bill, kind[0] + "Used") * d(contract, kind[1])));
                    }
                    data.add(out);
                }
                r.add("data", data);
                return r;
            }
            case "getReminderMessages": {
                JsonObject contract = contractOrNull(acc);
                JsonArray fees = new JsonArray(), alarms = new JsonArray();
                for (JsonObject msg : objects(list("fee_reminder_msgs")))
                    if (contract != null && s(msg, "contractId").equals(s(contract, "contractId"))) fees.add(msg);
                Set<String> mine = new HashSet<>();
                for (JsonObject device : ownDevices(acc)) mine.add(s(device, "deviceid"));
                for (JsonObject msg : objects(list("device_alarm_msgs"))) if (mine.contains(s(msg, "deviceid"))) alarms.add(msg);
                r.add("fee_reminder_msgs", fees);
                r.add("device_alarm_msgs", alarms);
                return r;
            }
            // ---- community: village, notices, repairs ----
            case "getBuildFloorList": {
                JsonArray data = new JsonArray();
                for (JsonObject village : objects(list("villages"))) {
                    if (!s(q, "operId").isEmpty() && !s(q, "operId").equals(s(village, "operId"))) continue;
                    for (JsonObject building : objects(village.getAsJsonArray("buildings"))) {
                        JsonObject out = pick(building, "buildId", "buildName");
                        out.addProperty("villageId", s(village, "villageId"));
                        JsonArray floors = new JsonArray();
                        for (JsonObject floor : objects(building.getAsJsonArray("floorList"))) floors.add(pick(floor, "floorId", "floorName"));
                        out.add("floorList", floors);
                        data.add(out);
                    }
                }
                r.add("data", data);
                return r;
            }
            case "getRoomList": {
                JsonObject floor = floor(s(q, "floorId"));
                if (floor == null) throw new Refusal("8", "no such floor");
                r.add("data", floor.getAsJsonArray("rooms"));
                return r;
            }
            case "registerRenterInfo": {
                if (s(q, "renterName").isEmpty() || s(q, "renterPhone").isEmpty() || s(q, "apartId").isEmpty()) throw new Refusal("5", "missing renter details");
                JsonObject entry = pick(q, "renterName", "renterPhone", "renterCard", "apartId");
                entry.addProperty("usrid", s(acc, "usrid"));
                list("renter_registrations").add(entry);
                return r;
            }
            case "getAllVillagePhones":
            case "getVillagePhones": {
                JsonObject contract = name.equals("getVillagePhones") && !s(q, "contract_id").isEmpty() ? contract(acc) : null;
                JsonArray villages = new JsonArray();
                for (JsonObject village : objects(list("villages")))
                    if (contract == null || s(contract, "villageId").equals(s(village, "villageId"))) villages.add(pick(village, "villageId", "village_name", "phone"));
                r.add("villages", villages);
                return r;
            }
            case "getCommunityList": {
                String village = s(q, "villageId").isEmpty() ? s(contract(acc), "villageId") : s(q, "villageId");
                long before = l(q, "timestamp", 0);
                List<JsonObject> notices = new ArrayList<>();
                for (JsonObject notice : objects(list("notices")))
                    if (s(notice, "villageId").equals(village) && (before == 0 || seconds(s(notice, "updateTime")) < before)) notices.add(notice);
                notices.sort((a, b) -> s(b, "updateTime").compareTo(s(a, "updateTime")));
                JsonArray data = new JsonArray();
                for (JsonObject notice : notices.subList(0, Math.min(notices.size(), size(q, 20)))) {
                    JsonObject out = pick(notice, "communityId", "communityTitle", "communitySummary", "communityDetail", "createTime", "updateTime");
                    out.addProperty("status", contains(acc.getAsJsonArray("read"), s(notice, "communityId")) ? "1" : "0");
                    data.add(out);
                }
                r.add("data", data);
                return r;
            }
            case "getCommunityUnreadNum": {
                String village = s(q, "villageId").isEmpty() ? s(contract(acc), "villageId") : s(q, "villageId");
                int unread = 0;
                for (JsonObject notice : objects(list("notices")))
                    if (s(notice, "villageId").equals(village) && !contains(acc.getAsJsonArray("read"), s(notice, "communityId"))) unread++;
                r.addProperty("data", String.valueOf(unread));
                return r;
            }
            case "updateCommunityReadStatus": {
                if (find(list("notices"), "communityId", s(q, "communityId")) == null) throw new Refusal("8", "no such notice");
                if (!acc.has("read")) acc.add("read", new JsonArray());
                if (!contains(acc.getAsJsonArray("read"), s(q, "communityId"))) acc.getAsJsonArray("read").add(new JsonPrimitive(s(q, "communityId")));
                return r;
            }
            case "getBannerDetail": {
                JsonArray banners = new JsonArray();
                for (JsonObject banner : objects(list("banners"))) {
                    if (!s(q, "bannerId").isEmpty() && !s(q, "bannerId").equals(s(banner, "bannereId"))) continue;
                    JsonObject out = pick(banner, "bannereId", "bannerName");
                    JsonArray pics = new JsonArray();
                    for (JsonObject pic : objects(banner.getAsJsonArray("pics"))) {
                        JsonObject p = pick(pic, "bannerPage", "redirect_url");
                        p.addProperty("bannerPicUrl", WWW + s(pic, "file"));
                        p.addProperty("hdpiPicUrl", WWW + s(pic, "file"));
                        pics.add(p);
                    }
                    out.addProperty("pageSize", pics.size());
                    out.add("pics", pics);
                    banners.add(out);
                }
                r.add("banners", banners);
                return r;
            }
            case "listHouseItems":
                r.add("data", list("house_items"));
                return r;
            case "getRepairList": {
                JsonObject contract = contract(acc);
                List<JsonObject> repairs = new ArrayList<>();
                for (JsonObject repair : objects(list("repairs"))) if (s(repair, "contractId").equals(s(contract, "contractId"))) repairs.add(repair);
                repairs.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
                JsonArray data = new JsonArray();
                for (JsonObject repair : repairs) data.add(repair);
                r.add("data", data);
                return r;
            }
            case "submitFeedback": {
                if (s(q, "content").trim().isEmpty()) throw new Refusal("5", "empty feedback");
                JsonObject entry = pick(q, "renterId", "content");
                entry.addProperty("usrid", s(acc, "usrid"));
                entry.addProperty("createTime", dateTime(now()));
                list("feedback").add(entry);
                return r;
            }
            default:
                throw new Refusal("200", "unknown call " + name);
        }
    }

    // ---- accounts and sessions ----

    private JsonObject account(String sessionid) {
        String[] session = sessions.get(sessionid == null ? "" : sessionid);
        if (session == null || now() - Long.parseLong(session[1]) > SESSION_SECONDS) throw new Refusal("17", "the session is invalid, please log in again");
        return find(list("accounts"), "usrid", session[0]);
    }

    /** A session is valid for a day; after that the next call gets "17". */
    public synchronized void expireSessions() {
        for (String[] session : sessions.values()) session[1] = String.valueOf(now() - SESSION_SECONDS - 1);
    }

    private void checkPassword(JsonObject account, String passwd) {
        String usrid = s(account, "usrid");
        if (lockedUntil.containsKey(usrid) && lockedUntil.get(usrid) > now()) throw new Refusal("114", "the password is locked for an hour");
        if (s(account, "passwd").equalsIgnoreCase(passwd) && !passwd.isEmpty()) {
            failures.remove(usrid);
            lockedUntil.remove(usrid);
            return;
        }
        int count = failures.merge(usrid, 1, Integer::sum);
        if (count >= TRIES) {
            failures.remove(usrid);
            lockedUntil.put(usrid, now() + 3600);
            throw new Refusal("114", "the password is locked for an hour");
        }
        Refusal refusal = new Refusal("37", "wrong password");
        refusal.reply.addProperty("errnum", String.valueOf(count));
        throw refusal;
    }

    private JsonObject contractOrNull(JsonObject acc) {
        return s(acc, "contractId").isEmpty() ? null : find(list("contracts"), "contractId", s(acc, "contractId"));
    }

    private JsonObject contract(JsonObject acc) {
        JsonObject contract = contractOrNull(acc);
        if (contract == null) throw new Refusal("55", "no contract");
        return contract;
    }

    // ---- devices ----

    private List<JsonObject> allDevices() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject apartment : objects(list("apartments"))) all.addAll(objects(apartment.getAsJsonArray("devices")));
        return all;
    }

    private JsonObject device(String deviceid) {
        for (JsonObject device : allDevices()) if (s(device, "deviceid").equalsIgnoreCase(deviceid)) return device;
        throw new Refusal("8", "no such device");
    }

    private List<JsonObject> ownDevices(JsonObject acc) {
        JsonObject contract = contractOrNull(acc);
        JsonObject apartment = contract == null ? null : find(list("apartments"), "apart_id", s(contract, "apartId"));
        return apartment == null ? Collections.<JsonObject>emptyList() : objects(apartment.getAsJsonArray("devices"));
    }

    /** Shares of a key with this account that are valid now. */
    private List<JsonObject> visits(JsonObject acc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : objects(list("visitors")))
            if (s(v, "phone").equals(s(acc, "phone")) && l(v, "begin_time", 0) <= now() && now() <= l(v, "end_time", 0)) out.add(v);
        return out;
    }

    /** The device itself for its tenant, or the visitor entry for someone it is shared with. */
    private JsonObject keyHolder(JsonObject acc, String deviceid) {
        for (JsonObject device : ownDevices(acc)) if (s(device, "deviceid").equalsIgnoreCase(deviceid)) return device;
        for (JsonObject v : visits(acc)) if (s(v, "deviceid").equalsIgnoreCase(deviceid)) return v;
        device(deviceid);
        throw new Refusal("8", "no right to this device");
    }

    private JsonObject adminDevice(JsonObject acc, String deviceid) {
        for (JsonObject device : ownDevices(acc)) if (s(device, "deviceid").equalsIgnoreCase(deviceid) && "1".equals(s(device, "authority"))) return device;
        device(deviceid);
        throw new Refusal("8", "no right to this device");
    }

    private static JsonObject deviceBean(JsonObject device, JsonObject visitor) {
        JsonObject bean = pick(device, "licence", "is_auto_open", "devicetype", "enable", "mac", "logotype", "name", "deviceid", "version",
                "online", "info", "productid", "share", "authority");
        bean.addProperty("dev_index", "0");
        if (visitor != null) {
            bean.addProperty("authority", "2");
            bean.addProperty("share", "0");
            bean.addProperty("is_auto_open", visitor.has("is_auto_open") ? s(visitor, "is_auto_open") : "0");
        }
        return bean;
    }

    private static JsonObject keyBean(JsonObject device, JsonObject key) {
        JsonObject keys = pick(key, "aes_key", "ble_key", "ble_key_id");
        if (!keys.has("aes_key")) keys.addProperty("aes_key", s(device.getAsJsonObject("keys"), "aes_key"));
        keys.add("valid_time", key.has("valid_time") ? key.get("valid_time") : object("begin_time", s(key, "begin_time"), "end_time", s(key, "end_time")));
        JsonObject bean = object("deviceid", s(device, "deviceid"), "key_mac", s(device, "mac"), "status", "0");
        bean.add("keys", keys);
        return bean;
    }

    private void addOpenRecord(JsonObject device, String time, String success, String type, String who) {
        list("open_records").add(object("record_id", id(), "deviceid", s(device, "deviceid"), "open_time", time, "is_open", success,
                "success", success, "open_type", type, "name", who));
    }

    private JsonObject portkey(String mac) {
        JsonObject key = find(list("portkeys"), "key_mac", mac);
        if (key == null) throw new Refusal("8", "no such portable key");
        return key;
    }

    private JsonObject versionReply(JsonObject firmware, String current) {
        JsonObject r = new JsonObject();
        boolean newer = firmware != null && compareVersions(s(firmware, "version"), current) > 0;
        r.addProperty("exitnewversion", newer ? "1" : "0");
        r.addProperty("version", newer ? s(firmware, "version") : current);
        r.addProperty("url", newer ? IOT + s(firmware, "file") : "");
        r.addProperty("info", newer ? s(firmware, "info") : "");
        return r;
    }

    // ---- meters ----

    /** Use in each day (type 1) or month (type 2) of time_period, from its first to its last: {year, month, day, used}. */
    private List<String[]> usage(JsonObject device, JsonObject q) {
        JsonObject period = q.has("time_period") ? q.getAsJsonObject("time_period") : new JsonObject();
        boolean byDay = "1".equals(s(q, "type"));
        Map<String, Double> slots = new java.util.LinkedHashMap<>();
        Calendar slot = Calendar.getInstance();
        slot.setTimeInMillis(l(period, "begin_time", 0) * 1000);
        long end = l(period, "end_time", now()) * 1000;
        for (String key = slotOf(slot, byDay), last = slotOf(endOf(end), byDay); ; key = slotOf(slot, byDay)) {
            slots.put(key, 0.0);
            if (key.equals(last) || slots.size() > 1000) break;
            slot.add(byDay ? Calendar.DAY_OF_MONTH : Calendar.MONTH, 1);
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis(s(device.getAsJsonObject("readings"), "from")));
        for (JsonElement used : device.getAsJsonObject("readings").getAsJsonArray("daily")) {
            if (day.getTimeInMillis() <= end) slots.computeIfPresent(slotOf(day, byDay), (key, sum) -> sum + used.getAsDouble());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        List<String[]> out = new ArrayList<>();
        for (Map.Entry<String, Double> entry : slots.entrySet()) {
            String[] ymd = entry.getKey().split("-");
            out.add(new String[]{ymd[0], ymd[1], byDay ? ymd[2] : "", money(entry.getValue())});
        }
        return out;
    }

    private static String slotOf(Calendar at, boolean byDay) {
        return at.get(Calendar.YEAR) + "-" + (at.get(Calendar.MONTH) + 1) + "-" + (byDay ? at.get(Calendar.DAY_OF_MONTH) : 0);
    }

    private static Calendar endOf(long millis) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(millis);
        return end;
    }

    /** Meter totals of the contract's apartment at the start of this month and now. */
    private double[] readings(JsonObject contract, String productid) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        long monthStart = month.getTimeInMillis();
        double[] totals = {0, 0};
        for (JsonObject device : objects(find(list("apartments"), "apart_id", s(contract, "apartId")).getAsJsonArray("devices"))) {
            if (!s(device, "productid").equals(productid)) continue;
            long at = millis(s(device.getAsJsonObject("readings"), "from"));
            for (JsonElement used : device.getAsJsonObject("readings").getAsJsonArray("daily")) {
                if (at > System.currentTimeMillis()) break;
                if (at < monthStart) totals[0] += used.getAsDouble();
                totals[1] += used.getAsDouble();
                at += 86400000L;
            }
        }
        return totals;
    }

    private static double waterElcAmount(JsonObject contract, JsonObject bill) {
        return d(bill, "coldUsed") * d(contract, "cwUnitPirce") + d(bill, "hotUsed") * d(contract, "hwUnitPrice")
                + d(bill, "elecUsed") * d(contract, "eleUnitPrice");
    }

    private List<JsonObject> records(JsonObject contract, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : objects(list("payment_records")))
            if (s(record, "contractId").equals(s(contract, "contractId")) && (type.isEmpty() || type.equals(s(record, "type")))) out.add(record);
        out.sort((a, b) -> Long.compare(l(b, "payment_time", 0), l(a, "payment_time", 0)));
        return out;
    }

    private JsonObject floor(String floorId) {
        for (JsonObject village : objects(list("villages")))
            for (JsonObject building : objects(village.getAsJsonArray("buildings")))
                for (JsonObject floor : objects(building.getAsJsonArray("floorList"))) if (s(floor, "floorId").equals(floorId)) return floor;
        return null;
    }

    /** Page size from the request's count field, else the default. */
    private static int size(JsonObject q, int fallback) {
        long size = l(q, "count", 0);
        return size > 0 ? (int) size : fallback;
    }

    // ---- JSON and value helpers ----

    private JsonArray list(String key) {
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    private JsonObject files() {
        return db.getAsJsonObject("files");
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonObject o : objects(array)) if (s(o, key).equalsIgnoreCase(value)) return o;
        return null;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (s(o, key).equalsIgnoreCase(value)) return o;
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array != null) for (JsonElement e : array) if (e.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long l(JsonObject o, String key, long fallback) {
        return s(o, key).matches("\\d+") ? Long.parseLong(s(o, key)) : fallback;
    }

    private static JsonObject object(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) if (from.has(key)) o.add(key, from.get(key));
        return o;
    }

    private String id() {
        return String.valueOf(++nextId);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder out = new StringBuilder();
        for (byte x : b) out.append(String.format("%02X", x & 0xff));
        return out.toString();
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String dateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(seconds * 1000);
    }

    private static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(date);
        }
    }

    private static long seconds(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static int months(String begin, String end) {
        Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
        a.setTimeInMillis(millis(begin));
        b.setTimeInMillis(millis(end));
        return Math.max(1, (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH) + 1);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** A solid-colour PNG of the given size. */
    private static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) deflate.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(head, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
