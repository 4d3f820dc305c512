// Stand-in for the ewan (YiWan) super SDK's role data kinds: login, create, level-up and exit.
package cn.ewan.supersdk.open;

public class SuperCollectRoleData {
    public static final int loginRole = 1;
    public static final int createRole = 2;
    public static final int lvUpRole = 3;
    public static final int exitRole = 4;

    public static int getCollectRoleDataType(int kind) {
        return kind;
    }
}
