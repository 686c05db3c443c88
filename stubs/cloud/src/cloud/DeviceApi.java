/*
 * Stand-in for the app's cloud service (test-side replacement, loopback only): device endpoints —
 * product catalogue, device registration and bonding, fit pairing, device and system settings,
 * firmware check and firmware files from the stand-in's own store.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import cloud.Api.Call;
import cloud.Api.Fail;
import cloud.Api.Reply;
import cloud.CloudState.Account;
import cloud.CloudState.Device;
import cloud.CloudState.Firmware;
import cloud.CloudState.Token;

final class DeviceApi {
    private final CloudServer server;
    private final CloudState state;
    private final UserApi users;

    DeviceApi(CloudServer server, CloudState state, UserApi users) {
        this.server = server;
        this.state = state;
        this.users = users;
    }

    void register() {
        server.route("v1/device/getProductInfo", 7015, true, this::productInfo);
        server.route("v1/device/uploadDeviceInfo", 7007, true, this::uploadDeviceInfo);
        server.route("v1/device/updateDeviceBonding", 7008, true, this::bonding);
        server.route("v1/device/getDeviceList", 7010, true, this::deviceList);
        server.route("v1/device/fitPairSetting", 7012, true, this::fitPairSetting);
        server.route("v1/device/editDeviceInfo", 7013, true, this::editDeviceInfo);
        server.route("v1/device/updateDeviceSetting", 7016, true, this::updateDeviceSetting);
        server.route("v1/device/getDeviceSetting", 7017, true, this::getDeviceSetting);
        server.route("v1/device/resetDeviceSetting", 7019, true, this::resetDeviceSetting);
        server.route("v1/system/uploadSystemSetting", 3001, true, this::uploadSystemSetting);
        server.route("v1/system/getSystemSetting", 3002, true, this::getSystemSetting);
        server.route("v1/app/checkFWVersion", 7004, true, this::checkFirmware);
        server.route("v1/hardware/getUpdateFile", 7001, false, this::updateFile);
    }

    // ------------------------------------------------------------------ products and devices

    private Reply productInfo(Call c) {
        server.token(c);
        String queryType = c.str("queryType");
        List<String> query = Js.strings(c.body, "queryArray");
        JsonArray out = new JsonArray();
        for (JsonObject p : state.products) {
            String key = "1".equals(queryType) ? "modelID" : "2".equals(queryType) ? "modelTypeID" : null;
            if (key != null && !query.isEmpty() && !query.contains(Js.str(p, key, ""))) continue;
            out.add(p.deepCopy());
        }
        JsonObject info = new JsonObject();
        info.add("productInfo", out);
        return Reply.ok().info(info);
    }

    private Device device(Account a, String sn) {
        Device d = state.devices.get(sn);
        if (d == null) {
            d = new Device(sn);
            d.modelName = state.modelOf(sn);
            JsonObject p = state.product(d.modelName);
            d.modelID = p == null ? "" : Js.str(p, "modelID", "");
            d.deviceType = p == null ? "1" : Js.str(p, "modelTypeID", "1");
            state.devices.put(sn, d);
        }
        a.currentDeviceSN = sn;
        return d;
    }

    private Reply uploadDeviceInfo(Call c) {
        Token t = server.token(c);
        Device d = device(t.account, c.need("uploadEquipmentSN", "equipmentSN"));
        if (!d.users.contains(t.account.userId)) d.users.add(t.account.userId);
        if (d.firstQRTime.isEmpty()) d.firstQRTime = Js.iso(Js.now());
        String v;
        if ((v = c.str("deviceDistance")) != null) d.deviceDistance = v;
        if ((v = c.str("deviceUsage")) != null) d.deviceUsage = v;
        if ((v = c.str("deviceFWVer")) != null) d.deviceFWVer = v;
        if ((v = c.str("deviceRFVer")) != null) d.deviceRFVer = v;
        if ((v = c.str("deviceSettingJson")) != null) d.deviceSettingJson = v;
        return Reply.ok().info(deviceInfo(t.account, d));
    }

    /** "2" = registered to this account, "1" = registered to nobody, "3" = registered to another. */
    private static String warranty(Account a, Device d) {
        if (d.ownerUserId == 0) return "1";
        return d.ownerUserId == a.userId ? "2" : "3";
    }

    private JsonObject deviceInfo(Account a, Device d) {
        JsonObject info = new JsonObject();
        info.addProperty("warrantyStatus", warranty(a, d));
        info.addProperty("fitPairStatus", d.fitPairStatus);
        info.addProperty("fitPairType", d.fitPairType);
        info.addProperty("isFitPaired", d.pairEquipmentSN.isEmpty() ? "false" : "true");
        info.addProperty("firstQRTime", d.firstQRTime);
        info.addProperty("firstParingTime", d.firstParingTime);
        info.addProperty("deviceUsage", d.deviceUsage);
        info.addProperty("deviceDistance", d.deviceDistance);
        info.addProperty("deviceFWVer", d.deviceFWVer);
        info.addProperty("deviceRFVer", d.deviceRFVer);
        info.addProperty("deviceSettingJson", d.deviceSettingJson);
        return info;
    }

    private Reply bonding(Call c) {
        Token t = server.token(c);
        Device d = device(t.account, c.need("bondEquipmentSN", "equipmentSN"));
        String status = c.need("bondStatus");
        if (status.equals("1")) {
            if (d.ownerUserId != 0 && d.ownerUserId != t.account.userId) {
                throw new Fail(409, Api.MSG_BAD_DATA, "Device is registered to another account");
            }
            d.ownerUserId = t.account.userId;
            if (d.firstParingTime.isEmpty()) d.firstParingTime = Js.iso(Js.now());
        } else if (status.equals("2")) {
            if (d.ownerUserId == t.account.userId) d.ownerUserId = 0;
        } else {
            throw new Fail(400, Api.MSG_BAD_DATA, "Unknown bondStatus " + status);
        }
        return Reply.ok().info(deviceInfo(t.account, d));
    }

    private Reply deviceList(Call c) {
        Token t = server.token(c);
        JsonArray list = new JsonArray();
        for (Device d : state.devices.values()) {
            if (d.ownerUserId != t.account.userId) continue;
            JsonObject row = new JsonObject();
            row.addProperty("myEquipmentSN", d.sn);
            row.addProperty("deviceType", d.deviceType);
            row.addProperty("modelName", d.modelName);
            list.add(row);
        }
        Device current = state.devices.get(t.account.currentDeviceSN);
        JsonObject info = current == null ? new JsonObject() : deviceInfo(t.account, current);
        if (current == null) {
            info.addProperty("warrantyStatus", "1");
        }
        info.add("deviceList", list);
        return Reply.ok().info(info);
    }

    private Reply editDeviceInfo(Call c) {
        Token t = server.token(c);
        Device d = device(t.account, c.need("myEquipmentSN", "equipmentSN"));
        String status = c.str("fitPairStatus");
        if (status != null) {
            if (!status.matches("[0-3]")) throw new Fail(400, Api.MSG_BAD_DATA, "Unknown fitPairStatus " + status);
            if (d.ownerUserId != t.account.userId) {
                throw new Fail(400, Api.MSG_BAD_DATA, "Only the registered owner may change fit pairing");
            }
            d.fitPairStatus = status;
        }
        String json = c.str("deviceSettingJson");
        if (json != null) d.deviceSettingJson = json;
        return Reply.ok().info(deviceInfo(t.account, d));
    }

    private Reply fitPairSetting(Call c) {
        Token t = server.token(c);
        Device d = state.devices.get(t.account.currentDeviceSN);
        if (d == null) throw new Fail(400, Api.MSG_NOT_FOUND, "No device selected");
        String type = c.need("fitPairType");
        if (type.equals("2")) {
            d.pairEquipmentSN.clear();
        } else {
            List<String> sns = Js.strings(c.body, "pairEquipmentSN");
            d.pairEquipmentSN.clear();
            d.pairEquipmentSN.addAll(sns.isEmpty() ? List.of(d.sn) : sns);
        }
        d.fitPairType = type;
        return Reply.ok().info(deviceInfo(t.account, d));
    }

    // ------------------------------------------------------------------ device settings

    private JsonObject settingOf(String equipment) {
        JsonObject s = state.deviceSettings.get(equipment);
        if (s == null) {
            s = state.defaultDeviceSetting.deepCopy();
            state.deviceSettings.put(equipment, s);
        }
        return s;
    }

    private Reply updateDeviceSetting(Call c) {
        server.token(c);
        String equipment = c.need("equipmentSN");
        JsonObject s = settingOf(equipment);
        boolean any = false;
        for (String k : new String[]{"fileInfo", "exchangeProfileInfo", "exchangeDeviceSetting"}) {
            JsonObject part = c.obj(k);
            if (part == null) continue;
            JsonObject target = Js.objOrNew(s, k);
            for (Map.Entry<String, JsonElement> e : part.entrySet()) target.add(e.getKey(), e.getValue());
            any = true;
        }
        if (!any) throw new Fail(400, Api.MSG_MISSING, "Missing field: exchangeDeviceSetting");
        Js.objOrNew(s, "fileInfo").addProperty("editDate", Js.iso(Js.now()));
        JsonObject info = new JsonObject();
        info.add("settingJson", s.deepCopy());
        return Reply.ok().info(info);
    }

    /** type "1": the profile as the watch takes it; otherwise the device's stored settings. */
    private Reply getDeviceSetting(Call c) {
        Token t = server.token(c);
        JsonObject settingJson;
        if ("1".equals(c.str("type"))) {
            settingJson = new JsonObject();
            settingJson.add("exchangeSetUserProfile", users.exchangeSetUserProfile(t.account));
        } else {
            settingJson = settingOf(c.need("equipmentSN")).deepCopy();
        }
        JsonObject info = new JsonObject();
        info.add("settingJson", settingJson);
        return Reply.ok().info(info);
    }

    private Reply resetDeviceSetting(Call c) {
        server.token(c);
        String equipment = c.need("equipmentSN");
        state.deviceSettings.put(equipment, state.defaultDeviceSetting.deepCopy());
        JsonObject info = new JsonObject();
        info.add("settingJson", settingOf(equipment).deepCopy());
        return Reply.ok().info(info);
    }

    // ------------------------------------------------------------------ system settings (v1)

    private Reply uploadSystemSetting(Call c) {
        Token t = server.token(c);
        JsonObject s = t.account.systemSetting;
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
            String k = e.getKey();
            if (k.equals("token")) continue;
            JsonElement v = e.getValue();
            if (k.equals("alarmClock")) {
                JsonObject one = Js.obj(c.body, "alarmClock");
                JsonArray list = new JsonArray();
                if (one != null) {
                    list.add(one);
                } else if (v.isJsonArray()) {
                    list = v.getAsJsonArray();
                }
                s.add(k, list);
            } else if (k.equals("callNotify") || k.equals("msgNotify")) {
                JsonObject o = Js.obj(c.body, k);
                if (o != null) s.add(k, o);
            } else {
                s.add(k, v);
            }
        }
        return Reply.ok().info(s.deepCopy());
    }

    private Reply getSystemSetting(Call c) {
        Token t = server.token(c);
        return Reply.ok().info(t.account.systemSetting.deepCopy());
    }

    // ------------------------------------------------------------------ firmware

    private static int code(String s) {
        if (s == null) return 0;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Per part: the newest version (isForceUpdate "true" when newer than the device's) and the backup. */
    private Reply checkFirmware(Call c) {
        server.token(c);
        String model = state.modelOf(c.need("equipmentSN"));
        JsonArray list = new JsonArray();
        boolean any = false;
        String[][] parts = {{"MCU", "MCU", "versionMCUCode", "backupMCU"}, {"RF", "RF", "versionRFCode", "backupRF"},
                {"BOOTLOADER", "bootloader", "versionBootloaderCode", null}};
        for (String[] part : parts) {
            List<Firmware> versions = state.firmwareOf(model, part[0]);
            if (versions.isEmpty()) continue;
            Firmware latest = versions.get(0);
            boolean newer = latest.versionCode > code(c.str(part[2]));
            any |= newer;
            JsonObject e = new JsonObject();
            e.addProperty(part[1], latest.versionName);
            e.addProperty("isForceUpdate", newer ? "true" : "false");
            e.addProperty("versionCode", String.valueOf(latest.versionCode));
            e.addProperty("versionDescription", latest.releaseNotes);
            list.add(e);
            if (part[3] != null && versions.size() > 1) {
                Firmware backup = versions.get(1);
                JsonObject b = new JsonObject();
                b.addProperty(part[3], backup.versionName);
                b.addProperty("versionCode", String.valueOf(backup.versionCode));
                b.addProperty("versionDescription", backup.releaseNotes);
                list.add(b);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("isForceUpdate", any ? "true" : "false");
        info.add("isUpdate", list);
        return Reply.ok().info(info);
    }

    /** updateType 0 MCU, 1 RF, 2 bootloader (newest); 3 MCU, 4 RF (backup, the one before). */
    private Reply updateFile(Call c) {
        String type = c.need("updateType");
        String model = state.modelOf(c.str("equipmentSN"));
        String part;
        int index;
        switch (type) {
            case "0": part = "MCU"; index = 0; break;
            case "1": part = "RF"; index = 0; break;
            case "2": part = "BOOTLOADER"; index = 0; break;
            case "3": part = "MCU"; index = 1; break;
            case "4": part = "RF"; index = 1; break;
            default: throw new Fail(400, Api.MSG_BAD_DATA, "Unknown updateType " + type);
        }
        List<Firmware> versions = state.firmwareOf(model, part);
        if (versions.size() <= index) {
            throw new Fail(400, Api.MSG_NOT_FOUND, "No " + part + " firmware for " + model);
        }
        Firmware f = versions.get(index);
        JsonObject info = new JsonObject();
        info.addProperty("fileUrl", server.rootUrl() + "firmware/");
        info.addProperty("fileName", f.fileName);
        info.addProperty("versionName", f.versionName);
        info.addProperty("fileSize", String.valueOf(f.data.length));
        info.addProperty("releaseNotes", f.releaseNotes);
        return Reply.ok().info(info);
    }
}
