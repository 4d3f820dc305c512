/*
 * Defines a fixed set of distribution-channel constants, each holding a name, an integer index and
 * a color string, and gives two static lookups between name and index. Both lookups scan values()
 * linearly in declaration order, so they cost one comparison per constant. The public setters
 * change the state of the shared constant itself, so a change is seen by every later lookup
 * anywhere in the process.
 */
package com.elrevan.thirdsdk;

/**
 * Each constant carries a channel name, an integer index and a color string; the index is what
 * getName(int) looks up, and each constant has its own.
 */
public enum ThirdGo {
    elrevan("elrevan", 0, ""),
    tcyw("tcyw", 1, ""),
    htc_jl("htc_jl", 2, ""),
    vivo("vivo", 3, ""),
    ali_uc("ali_uc", 4, ""),
    yingyongbao_alone("yingyongbao_alone", 5, ""),
    huosu_57k("huosu_57k", 6, ""),
    guopan("guopan", 7, ""),
    qihu360("qihu360", 8, ""),
    zhuoyi("zhuoyi", 9, ""),
    pengyouwan("pengyouwan", 10, ""),
    liebao("liebao", 11, ""),
    jianguo("jianguo", 12, ""),
    pianyiwan("pianyiwan", 13, ""),
    jifeng("jifeng", 14, ""),
    /**
     * Declared between jifeng (14) and leishen (15) but given index 70. Declaration order decides
     * ordinal() and the order values() returns, not the index field, so getName(70) still finds
     * it.
     */
    tianyuyou("tianyuyou",70,""),
    leishen("leishen",15,"FAD30C"),
    bianwanjia("bianwanjia", 16, ""),
    qihoo360("qihoo360", 17, ""),
    vivo_alone("vivo_alone", 18, ""),
    youyi("youyi", 19, ""),
    qihoo360_alone("qihoo360_alone", 20, ""),
    jinli("jinli", 21, ""),
    ali_uc_alone("ali_uc_alone", 22, ""),
    xiaomi("xiaomi", 23, ""),
    coolpad("coolpad", 24, ""),
    huawei("huawei", 25, ""),
    qiqile("qiqile", 26, ""),
    yingyonghui("yingyonghui", 27, ""),
    oppo("oppo", 28, ""),
    migu("migu", 29, ""),
    xiaowo("xiaowo", 30, ""),
    aiyouxi("aiyouxi", 31, ""),
    baiduzs("baiduzs", 32, ""),
    baidudk("baidudk", 33, ""),
    lenovo("lenovo", 34, ""),
    yiwan("yiwan", 35, ""),
    lenovo_alone("lenovo_alone", 36, ""),
    m4399("m4399", 37, ""),
    m233("m233", 38, ""),
    ali_wdj_alone("ali_wdj_alone", 39, ""),
    meizu_alone("meizu_alone", 40, ""),
    samsung("samsung", 41, ""),
    ggdjw("ggdjw", 42, ""),
    mumayi("mumayi", 43, "373B3B"),
    baiduzs_online("baiduzs_online", 44, ""),
    baidudk_online("baidudk_online", 45, ""),
    iqiyi("iqiyi", 46, ""),
    bilibili("bilibili", 47, ""),
    tanwan365("tanwan365", 48, ""),
    muzhiwan("muzhiwan", 49, ""),
    tt_game("tt_game", 50, ""),
    mofang("mofang", 51, ""),
    jinli_online("jinli_online", 52, ""),
    yingyongbao_online("yingyongbao_online", 53, ""),
    dangle("dangle", 54, ""),
    meizu_online("meizu_online", 55, ""),
    landie("landie", 56, ""),
    huluxia("huluxia", 57, ""),
    wufan("wufan", 58, ""),
    yeshen("yeshen", 59, ""),
    chongchong("chongchong", 60, ""),
    tongbutui("tongbutui", 61, ""),
    luohui("luohui", 62, ""),
    ludashi("ludashi", 63, ""),
    a9wan("a9wan", 64, ""),
    jifengshijie("jifengshijie", 65, ""),
    baiduzhushou("baiduzhushou", 66, ""),
    huawei_abroad("huawei_abroad", 67, ""),
    google("google", 68, ""),
    facebook("facebook", 69, "")
    ;
    private String name;
    private int index;
    private String color;

    /**
     * Only leishen and mumayi are built with a non-empty color; every other constant returns the
     * empty string unless setColor has replaced it.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    ThirdGo(String name, int index,String color) {
        this.name = name;
        this.index = index;
        this.color=color;
    }

	/**
	 * Compares each constant's current index with the argument. For example, getName(70) returns
	 * "tianyuyou", while an index no constant holds, such as 71, returns null. A setIndex call
	 * changes which index a constant answers to here.
	 */
	public static String getName(int index){
		for(ThirdGo go: ThirdGo.values()){
			if(go.getIndex() == index){
				return go.name;
			}
		}
		return null;
	}
    
    /**
     * Returns 0 when no name matches, which cannot be told apart from a real match on elrevan. A
     * null name also gives 0, because equals(null) is false.
     */
    public static int getIndex(String  name){
        for(ThirdGo go: ThirdGo.values()){
            if(go.getName().equals(name)){
                return go.index;
            }
        }
        return 0;
    }

    /**
     * This is the value getIndex(String) compares against, so setName changes which string maps to
     * this constant.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
