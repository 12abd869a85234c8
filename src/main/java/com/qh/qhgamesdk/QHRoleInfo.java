/*
 * Collects a game role's id, name, level, server and VIP level for QHManager.createRole, writing
 * each value into the inherited request parameters as its setter runs. Level, server id and VIP
 * level default to "1" in the fields only; the map holds them only once their setters are called.
 */
package com.qh.qhgamesdk;

import com.qh.qhgamesdk.a.d;

/**
 * 角色参数
 */

public class QHRoleInfo extends d{

    //角色ID
    private String roleId;
    // 角色名称
    private String roleName;
    // 角色等级
    private String roleLevel = "1";
    // 服务器ID
    private String serverId = "1";
    // vip等级
    private String vipLevel= "1";

    public void setRoleId(String roleId){
        this.roleId = roleId;
        put("role_id",roleId);
    }

    public void setRoleName(String roleName){
        this.roleName = roleName;
        put("role_name",roleName);
    }

    public void setRoleLevel(String roleLevel){
        this.roleLevel = roleLevel;
        put("role_level",roleLevel);
    }

    public void setServerId(String serverId){
        this.serverId = serverId;
        put("server_id",serverId);
    }

    public void setVipLevel(String vipLevel){
        this.vipLevel = vipLevel;
        put("vip_level",vipLevel);
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    @Override
    public String toString(){
        return new StringBuilder().append("角色Id=").append(roleId).append("，角色名字=").append(roleName).append
                ("，角色等级=").append(roleLevel).append("，角色VIP等级=").append(vipLevel).append("，服务器ID=").
                append(serverId).toString();
    }

    /**
     * The base class skips null keys or values, so a null setter argument clears the field yet
     * keeps any earlier map entry.
     */
    public void put(String key,String value){
        super.addBodyParameter(key,value);
    }

}
