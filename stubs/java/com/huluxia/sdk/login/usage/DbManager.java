// Stand-in for the HuLuXia SDK usage database: keeps the database name it is given.
package com.huluxia.sdk.login.usage;

public class DbManager {

    private static String dbName;

    public static void init(String name) {
        dbName = name;
    }
}
