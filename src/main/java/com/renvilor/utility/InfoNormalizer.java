/*
 * Fills in missing or invalid fields of renvilor role and order entities with fixed defaults
 * before they are used. Role normalization runs every field through a check: a value that is null,
 * the text "null" in any case, or empty is replaced, and server ID and balance are also replaced
 * when they do not parse as a positive int. Order normalization maps the goods ID through
 * AppConfig under a Base64 key, builds a description when none is given, and sets a rounded unit
 * price no lower than 1.0. pickProductCode and pickProductKey choose between AppConfig values and
 * values from the SDK. The only shared state is the AppConfig singleton.
 */
package com.renvilor.utility;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.renvilor.entity.GameRoleInfo;
import com.renvilor.entity.OrderInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class InfoNormalizer {
    private static final String TAG = "BaseLib.PUs";
    private static final double DEFAULT_PRICE = 1.0d;
    private static final String DEFAULT_SERVER_ID = "9999";
    private static final String DEFAULT_SERVER_NAME = "undefine";
    private static final String DEFAULT_ROLE_NAME = "undefine";
    private static final String DEFAULT_ROLE_ID = "1";
    private static final String DEFAULT_VIP_LEVEL = "0";
    private static final String DEFAULT_ROLE_LEVEL = "0";
    private static final String DEFAULT_BALANCE = "0";

    /**
     * Runs inline the same steps as resolveGoodsId, buildGoodsDesc and calculateUnitPrice, in that
     * order, and writes each result back onto the order.
     */
    private static void normalizeOrderInfo(OrderInfo orderInfo) {
        if (orderInfo != null) {
            String goodsID = orderInfo.getGoodsID().trim();
            String cpGoodsID = Base64.encodeToString(goodsID.getBytes(), Base64.NO_WRAP);
            String value = AppConfig.getInstance().getConfigValue(cpGoodsID);
            cpGoodsID = new String(Base64.decode(value, Base64.NO_WRAP));
            if (TextUtils.isEmpty(cpGoodsID) || "0".equalsIgnoreCase(cpGoodsID)) {
                cpGoodsID = goodsID;
            }
            orderInfo.setGoodsID(cpGoodsID);
            String goodsDesc = orderInfo.getGoodsDesc();
            String defaultDesc = (1 == orderInfo.getCount() ? "" : Integer.valueOf(orderInfo.getCount())) + orderInfo.getGoodsName();
            if (goodsDesc == null || goodsDesc.equalsIgnoreCase("null") || TextUtils.isEmpty(goodsDesc)) {
                goodsDesc = defaultDesc;
            }
            orderInfo.setGoodsDesc(goodsDesc);
            double finalPrice = DEFAULT_PRICE;
            double gameAmount = orderInfo.getAmount();
            int itemCount = orderInfo.getCount();
            if (gameAmount <= 0.0d || itemCount <= 0) {
                finalPrice = DEFAULT_PRICE;
            } else {
                // Amount divided by count, rounded half-up to 2 places and floored at
                // 1.0. For example 10.0 / 3 gives 3.33, and 1.5 / 2 gives 0.75, which is raised to
                // 1.0. A non-positive amount or count also gives 1.0.
                finalPrice = new BigDecimal(gameAmount / itemCount).setScale(2, RoundingMode.HALF_UP).doubleValue();
                if (finalPrice < DEFAULT_PRICE) {
                    finalPrice = DEFAULT_PRICE;
                }
            }
            orderInfo.setPrice(finalPrice);
            return;
        }
        Log.e(TAG, "=>checkOrderInfo, roleInfo null error");
    }

    public static void normalizeRoleInfo(GameRoleInfo roleInfo) {
        if (roleInfo != null) {
            // Each field is read, checked and written back in place; a null roleInfo is only
            // logged.
            roleInfo.setServerID(checkServerId(roleInfo.getServerID()));
            roleInfo.setServerName(checkServerName(roleInfo.getServerName()));
            roleInfo.setGameRoleName(checkRoleName(roleInfo.getGameRoleName()));
            roleInfo.setGameRoleID(checkRoleId(roleInfo.getGameRoleID()));
            roleInfo.setGameBalance(checkRoleBalance(roleInfo.getGameBalance()));
            roleInfo.setVipLevel(checkVipLevel(roleInfo.getVipLevel()));
            // The level is read from getGameRoleLevel and written back through setGameUserLevel.
            roleInfo.setGameUserLevel(checkRoleLevel(roleInfo.getGameRoleLevel()));
            return;
        }
        Log.e(TAG, "=>checkRoleInfo, roleInfo null error");
    }

    private static String resolveGoodsId(String goodsID) {
        // The lookup key is the Base64 of the trimmed ID's bytes and the stored value is
        // Base64-decoded. A decoded value that is empty or "0" keeps the trimmed ID.
        goodsID = goodsID.trim();
        String cpGoodsID = Base64.encodeToString(goodsID.getBytes(), Base64.NO_WRAP);
        String value = AppConfig.getInstance().getConfigValue(cpGoodsID);
        cpGoodsID = new String(Base64.decode(value, Base64.NO_WRAP));
        if (TextUtils.isEmpty(cpGoodsID) || "0".equalsIgnoreCase(cpGoodsID)) {
            return goodsID;
        }
        return cpGoodsID;
    }

    private static String buildGoodsDesc(OrderInfo orderInfo) {
        String description = orderInfo.getGoodsDesc();
        // A count of 1 gives just the name, and any other count is prefixed: count 5 with name
        // "Gem" gives "5Gem", and count 0 gives "0Gem".
        String defaultDesc = ((orderInfo.getCount() == 1 ? "" : Integer.valueOf(orderInfo.getCount())) + orderInfo.getGoodsName());
        if (description == null || description.equalsIgnoreCase("null") || TextUtils.isEmpty(description)) {
            return defaultDesc;
        }
        return description;
    }

    private static double calculateUnitPrice(double amount, int quantity) {
        double price = DEFAULT_PRICE;
        if (amount <= 0.0d || quantity <= 0) {
            return DEFAULT_PRICE;
        }
        // The division happens in double before BigDecimal rounds it, so the rounding acts on the
        // exact binary value; 2.675 is held just below 2.675 and gives 2.67.
        price = new BigDecimal(amount / quantity).setScale(2, RoundingMode.HALF_UP).doubleValue();
        if (price < DEFAULT_PRICE) {
            return DEFAULT_PRICE;
        }
        return price;
    }

    private static String checkServerId(String serverId) {
        int id = 0;
        try {
            id = Integer.parseInt(serverId);
        } catch (Exception e) {
        }
        // A failed parse leaves id at 0, so "abc", "0" and "-3" all become "9999". A valid ID is
        // returned as given, so "007" stays "007".
        return (serverId == null || serverId.equalsIgnoreCase("null") || TextUtils.isEmpty(serverId) || id <= 0) ? DEFAULT_SERVER_ID : serverId;
    }

    private static String checkServerName(String serverName) {
        // Server name, role name, role ID, VIP level and role level use this same null, "null" or
        // empty test, each with its own default.
        return (serverName == null || serverName.equalsIgnoreCase("null") || TextUtils.isEmpty(serverName)) ? DEFAULT_SERVER_NAME : serverName;
    }

    private static String checkRoleName(String roleName) {
        return (roleName == null || roleName.equalsIgnoreCase("null") || TextUtils.isEmpty(roleName)) ? DEFAULT_ROLE_NAME : roleName;
    }

    private static String checkRoleId(String roleId) {
        return (roleId == null || roleId.equalsIgnoreCase("null") || TextUtils.isEmpty(roleId)) ? DEFAULT_ROLE_ID : roleId;
    }

    private static String checkRoleBalance(String balance) {
        int value = 0;
        try {
            value = Integer.parseInt(balance);
        } catch (Exception e) {
        }
        // "1.5", a value past the int range such as "3000000000", and "0" all fail the
        // positive-int test and become "0".
        return (balance == null || balance.equalsIgnoreCase("null") || TextUtils.isEmpty(balance) || value <= 0) ? DEFAULT_BALANCE : balance;
    }

    private static String checkVipLevel(String vipLevel) {
        return (vipLevel == null || vipLevel.equalsIgnoreCase("null") || TextUtils.isEmpty(vipLevel)) ? DEFAULT_VIP_LEVEL : vipLevel;
    }

    private static String checkRoleLevel(String roleLevel) {
        return (roleLevel == null || roleLevel.equalsIgnoreCase("null") || TextUtils.isEmpty(roleLevel)) ? DEFAULT_ROLE_LEVEL : roleLevel;
    }

    // Assembles a fixed identifier from numeric and substring fragments
    public static String buildIdentifier() {
        return (((String.valueOf(Integer.parseInt("10") - Integer.parseInt("1")) + "undefine".substring(2, 3)) + String.valueOf(Integer.parseInt("1") * 3)) + String.valueOf(Integer.parseInt("1") * 2)) + "undefine".substring(7, 8) + String.valueOf(Integer.parseInt("1") * 18) + "undefine".substring(7, 8) + "BaseLib".substring(1, 2) + String.valueOf(Integer.parseInt("1") * 78) + "device_id".substring(4, 5) + "undefine".substring(4, 5) + String.valueOf(Integer.parseInt("1") * 2) + "undefine".substring(7, 8) + String.valueOf(Integer.parseInt("1") * 5);
    }

    private static String pickProductCode(String sdkProductCode) {
        // The AppConfig product code is used only when it is non-empty and the channel type is not
        // 0; otherwise the SDK's code is kept.
        if (TextUtils.isEmpty(AppConfig.getInstance().getProductCode())) {
            return sdkProductCode;
        }
        if (AppConfig.getInstance().getChannelType() != 0) {
            return AppConfig.getInstance().getProductCode();
        }
        return sdkProductCode;
    }

    private static String pickProductKey(String sdkProductKey) {
        // Same rule as pickProductCode, applied to the product key.
        if (TextUtils.isEmpty(AppConfig.getInstance().getProductKey())) {
            return sdkProductKey;
        }
        if (AppConfig.getInstance().getChannelType() != 0) {
            return AppConfig.getInstance().getProductKey();
        }
        return sdkProductKey;
    }
}
