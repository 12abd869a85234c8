/*
 * Process-wide static configuration, filled through setters during setup and read by signing,
 * networking and the UI. Nothing is persisted: a restart starts again with null strings, language
 * 0 and debug off.
 */
package com.qh.qhgamesdk.utils;

/**
 * 配置信息
 */
public class c {

    private static int lang;
    private static boolean debug;
    /**
     * Setter and getter letters do not pair up by name: the key is set by h(String) and read by
     * n(), the host is set by c(String) and read by a(), and so on.
     */
    private static String af, id, key, cid, cs, ch, ct, dev, pkg, host, net;

    public static void a(int v) { lang = v; }
    public static void e(boolean v) { debug = v; }
    public static void f(String v) { af = v; }
    public static void g(String v) { id = v; }
    public static void h(String v) { key = v; }
    public static void i(String v) { cid = v; }
    public static void j(String v) { cs = v; }
    public static void k(String v) { ch = v; }
    public static void l(String v) { ct = v; }
    public static void m(String v) { dev = v; }
    public static void b(String v) { pkg = v; }
    public static void c(String v) { host = v; }
    public static void d(String v) { net = v; }

    public static int j() { return lang; }
    public static boolean k() { return debug; }
    public static String m() { return id; }
    public static String q() { return ch; }
    public static String r() { return dev; }
    public static String h() { return pkg; }
    public static String t() { return net; }
    public static String u() { return ct; }
    public static String n() { return key; }
    public static String o() { return cid; }
    public static String p() { return cs; }
    public static String s() { return af; }
    /**
     * Base URL that the network and web layers prefix to relative paths such as
     * "api/home/pay?...".
     */
    public static String a() { return host; }
}
