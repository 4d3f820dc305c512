// Stand-in for YSDK's anti-addiction instruction: prompt type, modal flag, title, content, url and rule family.
package com.tencent.ysdk.module.AntiAddiction.model;

public class AntiAddictRet {
    public int modal;
    public int type;
    public String url;
    public String title;
    public String content;
    public String ruleFamily;
}
