// Stand-in for YSDK's relation query result: the info type it carries.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
    public int info_type;
}
