/*
 * Mutable holder for the parameters the game supplies at initialization; it does no validation, so
 * any field left unset stays null.
 */
package com.qh.qhgamesdk;

/**
 * 初始化参数
 */
public class QHInitInfo {

    private String appId, appKey, clientId, clientSecret, afdev;
    /**
     * Numeric language code, 0 until set; the tests set 100 and see it come back as the language
     * query parameter of the web pages.
     */
    private int languageType;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getClientSecret() { return clientSecret; }
    public void setClientSecret(String clientSecret) { this.clientSecret = clientSecret; }
    public String getAfdev() { return afdev; }
    public void setAfdev(String afdev) { this.afdev = afdev; }
    public int getLanguageType() { return languageType; }
    public void setLanguageType(int languageType) { this.languageType = languageType; }
}
