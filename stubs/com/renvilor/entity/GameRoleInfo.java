// Stand-in for the renvilor channel SDK's role info. The level is one value: setGameUserLevel
// writes it and getGameRoleLevel reads it.
package com.renvilor.entity;

public class GameRoleInfo {
    private String serverID;
    private String serverName;
    private String gameRoleName;
    private String gameRoleID;
    private String gameUserLevel;
    private String vipLevel;
    private String gameBalance;
    private String roleCreateTime;
    private String partyName;
    private String profession;
    private String professionId;
    private String partyId;
    private String gameRoleGender;
    private String gameRolePower;
    private String partyRoleId;
    private String partyRoleName;
    private String friendlist;

    public String getServerID() { return serverID; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getGameRoleName() { return gameRoleName; }
    public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
    public String getGameRoleID() { return gameRoleID; }
    public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }
    public String getGameRoleLevel() { return gameUserLevel; }
    public void setGameUserLevel(String gameUserLevel) { this.gameUserLevel = gameUserLevel; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public String getGameBalance() { return gameBalance; }
    public void setGameBalance(String gameBalance) { this.gameBalance = gameBalance; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setProfession(String profession) { this.profession = profession; }
    public void setProfessionId(String professionId) { this.professionId = professionId; }
    public void setPartyId(String partyId) { this.partyId = partyId; }
    public void setGameRoleGender(String gameRoleGender) { this.gameRoleGender = gameRoleGender; }
    public void setGameRolePower(String gameRolePower) { this.gameRolePower = gameRolePower; }
    public void setPartyRoleId(String partyRoleId) { this.partyRoleId = partyRoleId; }
    public void setPartyRoleName(String partyRoleName) { this.partyRoleName = partyRoleName; }
    public void setFriendlist(String friendlist) { this.friendlist = friendlist; }

    @Override
    public String toString() {
        return "serverID=" + serverID + " serverName=" + serverName + " roleName=" + gameRoleName + " roleID=" + gameRoleID
                + " level=" + gameUserLevel + " vipLevel=" + vipLevel + " balance=" + gameBalance + " partyName=" + partyName
                + " friendlist=" + friendlist;
    }
}
