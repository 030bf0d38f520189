// Stand-in for the fusion SDK's role info, as the game fills it and the adapter reads it.
package com.oblelio.fusionsdk.entity;

import org.json.JSONArray;

public class GameRoleInfo {
    private String roleID;
    private String roleName;
    private int roleLevel;
    private int serverID;
    private String serverName;
    private int vipLevel;
    private String familyName;
    private String coinNum;
    private long createRoleTime;
    private long levelupTime;
    private String roleCategory;
    private int dataType;
    private String roleGender;
    private String rolePower;
    private String familyRoleId;
    private String familyRoleName;
    private String roleCategoryId;
    private JSONArray friendList;

    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public int getServerID() { return serverID; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public int getVipLevel() { return vipLevel; }
    public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
    public String getFamilyName() { return familyName; }
    public void setFamilyName(String familyName) { this.familyName = familyName; }
    public String getCoinNum() { return coinNum; }
    public void setCoinNum(String coinNum) { this.coinNum = coinNum; }
    public long getCreateRoleTime() { return createRoleTime; }
    public void setCreateRoleTime(long createRoleTime) { this.createRoleTime = createRoleTime; }
    public void setLevelupTime(long levelupTime) { this.levelupTime = levelupTime; }
    public String getRoleCategory() { return roleCategory; }
    public void setRoleCategory(String roleCategory) { this.roleCategory = roleCategory; }
    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public String getRoleGender() { return roleGender; }
    public String getRolePower() { return rolePower; }
    public String getFamilyRoleId() { return familyRoleId; }
    public String getFamilyRoleName() { return familyRoleName; }
    public String getRoleCategoryId() { return roleCategoryId; }
    public JSONArray getFriendList() { return friendList; }
}
