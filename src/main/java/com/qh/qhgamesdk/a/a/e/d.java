/*
 * Signs request parameters with the app key held in the shared configuration, giving a
 * fixed-length hex digest that the server can recompute; a mismatched key makes the server refuse
 * the request.
 */
package com.qh.qhgamesdk.a.a.e;

import com.qh.qhgamesdk.utils.c;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名
 */
public class d {

    /** 按key顺序拼接key=value并以&连接，加appKey后取MD5 */
    public static String a(TreeMap<String, String> params) {
        // Example: {b=2, a=1} iterates in key order as "a=1&b=2", and with key "k1" the hashed
        // text is "a=1&b=2k1"; an empty map hashes the key alone.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> en : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(en.getKey()).append('=').append(en.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((sb + c.n()).getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes the digest a positive number, and %032x pads with leading zeros so
            // the result is always 32 lowercase characters even when the top byte is zero.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException ex) {
            // Every Java platform must provide MD5, so the checked exception is rethrown unchecked
            // instead of being declared.
            throw new IllegalStateException(ex);
        }
    }
}
