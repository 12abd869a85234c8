/*
 * Builds request parameters: a sorted string map that the constructor seeds with app and device
 * values, plus an optional file map. It turns the string map into a signed query string.
 */
package com.qh.qhgamesdk.a;

import android.os.Build;

import com.qh.qhgamesdk.utils.c;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数
 */

public class d {

    // 字符串参数
    private TreeMap<String, String> stringParams;
    // 文件参数
    private Map<String, List<File>> fileParams;

    /**
     * "sdk_type" and "android" are both non-null, so the string map always exists after
     * construction, which getUrlStr relies on.
     */
    public d(){
        this.addBodyParameter("sdk_type","android");
        this.addBodyParameter("app_id", c.m());
        this.addBodyParameter("channel", c.q());
        this.addBodyParameter("device_id", c.r());
		this.addBodyParameter("model", Build.BRAND + " "  + Build.MODEL);
		this.addBodyParameter("packageName", c.h());
		// A null or empty value from c.t() falls back to c.u() for "network".
		if(c.t() == null || c.t().equals("")){
		    this.addBodyParameter("network", c.u());
        }else{
            this.addBodyParameter("network", c.t());
        }
		// Sends "3" when c.j() returns 100; any other value goes as its decimal text, e.g. 2
		// becomes "2".
		if(c.j() == 100){
			this.addBodyParameter("language", "3");
		}else{
			this.addBodyParameter("language", String.valueOf(c.j()));
		}
    }

    public void addBodyParameter(String key, String value){
        if(key != null && value != null){
            if(stringParams == null) stringParams = new TreeMap<>();
            stringParams.put(key,value);
        }
    }

    public void addBodyParameter(String key, List<File> value){
        if(value != null) {
            if(fileParams == null) fileParams = new HashMap<>();
            fileParams.put(key, value);
        }
    }

    public TreeMap<String, String> getStringParameter(){
        return stringParams;
    }

    public Map<String, List<File>> getFileParameter(){
        return fileParams;
    }

    /**
     * 拼接参数并附加签名
     *
     * @return 拼接后的字符串
     */
    public String getUrlStr() {
        StringBuffer buffer = new StringBuffer();
        // The TreeMap gives keys in sorted order, so {app_id=5, channel=x} yields
        // "app_id=5&channel=x&sign=…", signed over the same map.
        for (String key : stringParams.keySet()) {
            buffer.append(key).append("=").append(stringParams.get(key)).append("&");
        }
        return buffer.append("sign=").append(com.qh.qhgamesdk.a.a.e.d.a(stringParams)).toString();
    }

}
