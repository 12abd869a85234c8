/*
 * Holds the payment order fields that QHManager.showPayUI hands on, and copies each value into the
 * inherited request parameter map as it is set. Each setter stores the field, then calls put with
 * a wire key that can differ from the field name: roleId goes out as "role" and cpOrder as
 * "cporder". Getters read only the fields. A setter given null nulls the field, but the base class
 * skips the put, so any earlier map value stays.
 */
package com.qh.qhgamesdk;

import com.qh.qhgamesdk.a.d;

/**
 * 支付参数
 */

public class OrderInfo extends d{

    //商品金额
    private String money;
    //商品ID
    private String productId;
    //CP方订单ID
    private String cpOrder;
    //角色ID
    private String roleId;
     //服务器ID
    private String serverId;
     //服务器名称
    private String serverName;
     //角色等级
    private String roleLevel;
     //支付货币
    private String feeType;
    //支付扩展信息，默认为1
    private String ext = "1";

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
        put("money",money);
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
        put("product_id",productId);
    }

    public String getCporder() {
        return cpOrder;
    }

    public void setCporder(String cpOrder) {
        this.cpOrder = cpOrder;
        put("cporder",cpOrder);
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
        put("server_id",serverId);
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
        put("server_name",serverName);
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
        put("role",roleId);
    }

    public String getRoleLever() {
        return roleLevel;
    }

    /**
     * Stores the level under "role_level", the same key QHRoleInfo uses.
     */
    public void setRoleLever(String roleLevel) {
        this.roleLevel = roleLevel;
        put("role_level",roleLevel);
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
        put("fee_type",feeType);
    }

    public String getExt() {
        return ext;
    }

    /**
     * The default "1" lives only in the field; it enters the parameter map only when this setter
     * is called.
     */
    public void setExt(String ext) {
        this.ext = ext;
        put("ext",ext);
    }

    @Override
    public String toString(){
        return new StringBuilder().append("角色ID=").append(roleId).append("，角色等级=").append(roleLevel)
                .append("，金额=").append(money).append("，商品=").append(productId)
                .append("，cpID=").append(cpOrder).append("，服务器ID=").append(serverId).append("，服务器名字=").append(serverName)
                .append("，货币=").append(feeType).append("，额外参数=").append(ext).toString();
    }

    /**
     * Passes the pair to the base map, which drops it when the key or value is null and replaces
     * any earlier value under the same key.
     */
    public void put(String key,String value){
        super.addBodyParameter(key,value);
    }

}
