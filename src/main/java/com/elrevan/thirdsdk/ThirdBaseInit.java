/*
 * Chooses the single BaseSdk implementation for the running app from the channel id in
 * ElrevanSDK's init bean. getThirdGo turns that id into a ThirdGo constant, falling back to
 * elrevan, and getBase switches on the constant to build the matching implementation once. The
 * result is kept in a static field, so every later getBase call returns the same object and the
 * channel cannot change for the life of the process. Any path that ends with no instance falls
 * back to LoginSdk.
 */
package com.elrevan.thirdsdk;

import android.text.TextUtils;

import com.elrevan.ElrevanSDK;
import com.elrevan.login.LoginSdk;
import com.elrevan.thirdsdk.aiyouxi.AiYouXiSdk;
import com.elrevan.thirdsdk.ali.AliUCAloneSdk;
import com.elrevan.thirdsdk.ali.AliUCSdk;
import com.elrevan.thirdsdk.baidu.BaiDuOnline;
import com.elrevan.thirdsdk.baidu.BaiDuSdk;
import com.elrevan.thirdsdk.baiduzhushou.BaiDuZhuShouSdk;
import com.elrevan.thirdsdk.bianwanjia.BianWanJiaSdk;
import com.elrevan.thirdsdk.bilibili.BiLiSdk;
import com.elrevan.thirdsdk.chongchong.ChongChongSDK;
import com.elrevan.thirdsdk.coolpad.KuPaiSdk;
import com.elrevan.thirdsdk.dangle.DangLeSdk;
import com.elrevan.thirdsdk.facebook.FaceBookSdk;
import com.elrevan.thirdsdk.ggdjw.GGDJWSdk;
import com.elrevan.thirdsdk.google.GoogleSdk;
import com.elrevan.thirdsdk.guopan.GuoPanSdk;
import com.elrevan.thirdsdk.huawei.HuaWeiAbroad;
import com.elrevan.thirdsdk.huawei.HuaWeiSdk;
import com.elrevan.thirdsdk.huluxia.HuLuXiaSdk;
import com.elrevan.thirdsdk.huosu57k.HuoSu_57kSdk;
import com.elrevan.thirdsdk.iqiyi.IQiYiSdk;
import com.elrevan.thirdsdk.jianguo.JianGuoSdk;
import com.elrevan.thirdsdk.jifeng.JiFengSDK;
import com.elrevan.thirdsdk.jifengshijie.JiFengShiJieSdk;
import com.elrevan.thirdsdk.jinli.JinLiOnlineSdk;
import com.elrevan.thirdsdk.jinli.JinLiSdk;
import com.elrevan.thirdsdk.jiuwan.JiuWanSdk;
import com.elrevan.thirdsdk.jule_htc.JuLeSdk;
import com.elrevan.thirdsdk.landie.LanDieSdk;
import com.elrevan.thirdsdk.leishen.LeiShenSdk;
import com.elrevan.thirdsdk.lenovo.LenovoAloneSDK;
import com.elrevan.thirdsdk.lenovo.lenovoThirdSdk;
import com.elrevan.thirdsdk.liantong.LianTongSdk;
import com.elrevan.thirdsdk.liebao.LieBaoSdk;
import com.elrevan.thirdsdk.ludashi.LuDaShiSdk;
import com.elrevan.thirdsdk.m233.m233Sdk;
import com.elrevan.thirdsdk.m4399.m4399Sdk;
import com.elrevan.thirdsdk.meizu.MeiZuSdkAlone;
import com.elrevan.thirdsdk.meizu.MeiZuSdkOnline;
import com.elrevan.thirdsdk.migu.MiguSdk;
import com.elrevan.thirdsdk.mofang.MoFangSdk;
import com.elrevan.thirdsdk.mumayi.MuMaYiSdk;
import com.elrevan.thirdsdk.muzhiwan.MuZhiWanSdk;
import com.elrevan.thirdsdk.oppo.OppoSdk;
import com.elrevan.thirdsdk.pengyouwan.PengYouWanSdk;
import com.elrevan.thirdsdk.qihoo.QiHooAloneSdk;
import com.elrevan.thirdsdk.qihoo.QiHooSdk360;
import com.elrevan.thirdsdk.qiqile.QiQiLeSdk;
import com.elrevan.thirdsdk.luohui.LuoHuiSdk;
import com.elrevan.thirdsdk.samsung.SamSungSdk;
import com.elrevan.thirdsdk.tanwan.TanWan365Sdk;
import com.elrevan.thirdsdk.tencent.TencentAloneSDK;
import com.elrevan.thirdsdk.tencent.TencentOnlineSdk;
import com.elrevan.thirdsdk.tiancheng.TianChengSdk;
import com.elrevan.thirdsdk.tianyuyou.TianYuYouSdk;
import com.elrevan.thirdsdk.tongbutui.TongBuTuiSdk;
import com.elrevan.thirdsdk.ttgame.TTSdk;
import com.elrevan.thirdsdk.vivo.VivoAloneSdk;
import com.elrevan.thirdsdk.vivo.VivoSdk;
import com.elrevan.thirdsdk.wufan.WuFanSdk;
import com.elrevan.thirdsdk.xiaomi.XiaoMiSdk;
import com.elrevan.thirdsdk.yeshen.YeShenSdk;
import com.elrevan.thirdsdk.yingyonghui.YingYongHuiSdk;
import com.elrevan.thirdsdk.yiwan.YiWanSdk;
import com.elrevan.thirdsdk.youyi.YouYiSdk;
import com.elrevan.thirdsdk.zhuoyi.ZhuoYiSdk;

public class ThirdBaseInit {
    /**
     * Cached implementation. It is null only before the first getBase call, because getBase always
     * leaves a non-null value here.
     */
    static BaseSdk baseSdk;

    public static BaseSdk getBase() {
        // The channel id is read only on this first call; a channel id set later in the init bean
        // has no effect once an instance is cached.
        if (baseSdk == null) {
            ThirdGo thirdGo = getThirdGo();
            // getThirdGo never returns null, so this switch cannot throw on a null constant. Each
            // case builds its class with a no-argument constructor, so any setup a constructor
            // performs happens during this first getBase call.
            switch (thirdGo) {
                // getThirdGo also returns elrevan for an empty or unknown id, so those ids end in
                // LoginSdk too, the same class the default branch builds.
                case elrevan:
                    // 自有渠道
                    baseSdk = new LoginSdk();
                    break;
                case qihoo360:
                    // 360第三方对应的实现类
                    baseSdk = new QiHooSdk360();
                    break;
                case xiaomi:
                    // 小米第三方对应的实现类
                    baseSdk = new XiaoMiSdk();
                    break;
                // Several channels come in two variants with separate classes, such as lenovo and
                // lenovo_alone here; each constant names exactly one class.
                case lenovo:
                    baseSdk = new lenovoThirdSdk();
                    break;
                case lenovo_alone:
                    baseSdk = new LenovoAloneSDK();
                    break;

                case jifeng:
                    baseSdk = new JiFengSDK();
                    break;
                case jianguo:
                    baseSdk = new JianGuoSdk();
                    break;
                case htc_jl:
                    baseSdk = new JuLeSdk();
                    break;
                case ali_uc:
                    // 阿里UC第三方对应的实现类
                    baseSdk = new AliUCSdk();
                    break;
                case coolpad:
                    baseSdk = new KuPaiSdk();
                    break;
                case m4399:
                    // 4399第三方对应的实现类部分
                    baseSdk = new m4399Sdk();
                    break;
                case leishen:
                    // 雷神第三方对应的实现类
                    baseSdk = new LeiShenSdk();
                    break;
                case liebao:
                    baseSdk = new LieBaoSdk();
                    break;
                case mumayi:
                    // 木蚂蚁第三方对应的实现类
                    baseSdk = new MuMaYiSdk();
                    break;
                case yingyonghui:
                    // 应用汇第三方对应的实现类
                    baseSdk = new YingYongHuiSdk();
                    break;
                case pengyouwan:
                    // 朋友玩第三方对应的实现类
                    baseSdk = new PengYouWanSdk();
                    break;
                case youyi:
                    // 游益第三方对应的实现类
                    baseSdk = new YouYiSdk();
                    break;
                case jinli:
                    // 金立第三方对应的实现类
                    baseSdk = new JinLiSdk();
                    break;
                case tcyw:
                    // 天宸游玩第三方对应的实现类
                    baseSdk = new TianChengSdk();
                    break;
                case zhuoyi:
                    // 卓易第三方对应的实现类
                    baseSdk = new ZhuoYiSdk();
                    break;
                case m233:
                    // 233第三方对应的实现类
                    baseSdk = new m233Sdk();
                    break;
                case yiwan:
                    // 易玩第三方对应的实现类
                    baseSdk = new YiWanSdk();
                    break;
                case oppo:
                    // oppo第三方对应的实现类
                    baseSdk = new OppoSdk();
                    break;
                case meizu_alone:
                    // 魅族单机版
                    baseSdk = new MeiZuSdkAlone();
                    break;
                case meizu_online:
                    // 魅族平台分发渠道
                    baseSdk = new MeiZuSdkOnline();
                    break;
                case huosu_57k:
                    // 57K第三方对应的实现类
                    baseSdk = new HuoSu_57kSdk();
                    break;
                case bianwanjia:
                    // 编玩家第三方对应的实现类
                    baseSdk = new BianWanJiaSdk();
                    break;
                case jinli_online:
                    baseSdk = new JinLiOnlineSdk();
                    break;
                case dangle:
                    baseSdk = new DangLeSdk();
                    break;
                case huawei:
                    // 华为第三方对应的实现类
                    baseSdk = new HuaWeiSdk();
                    break;
                case qihoo360_alone:
                    // 360单机版对应的实现类
                    baseSdk = new QiHooAloneSdk();
                    break;
                case guopan:
                    // 果盘第三方对应的实现类
                    baseSdk = new GuoPanSdk();
                    break;
                // Two constants fall through to one class, so both ids get the same AliUCAloneSdk
                // behaviour; adding another constant to this group needs no new class.
                case ali_uc_alone:
                case ali_wdj_alone:
                    // 阿里单机版
                    baseSdk = new AliUCAloneSdk();
                    break;
                case yingyongbao_alone:
                    // 腾讯单机应用宝渠道
                    baseSdk = new TencentAloneSDK();
                    break;
                case yingyongbao_online:
                    //腾讯平台分发渠道
                    baseSdk = new TencentOnlineSdk();
                    break;
                case vivo_alone:
                    // 步步高单机版第三方对应的实现类
                    baseSdk = new VivoAloneSdk();
                    break;
                case vivo:
                    // 步步高第三方对应的实现类
                    baseSdk = new VivoSdk();
                    break;
                case qiqile:
                    baseSdk = new QiQiLeSdk();
                    break;
                case migu:
                    // 咪咕第三方对应的实现类
                    baseSdk = new MiguSdk();
                    break;
                case xiaowo:
                    // 联通第三方对应的实现类
                    baseSdk = new LianTongSdk();
                    break;
                case aiyouxi:
                    // 爱游戏第三方对应的实现类
                    baseSdk = new AiYouXiSdk();
                    break;
                // This uses the same fall-through pattern: baiduzs and baidudk share BaiDuSdk,
                // while their _online variants below share BaiDuOnline.
                case baiduzs:
                case baidudk:
                    // 百度
                    baseSdk = new BaiDuSdk();
                    break;
                case baiduzs_online:
                case baidudk_online:
                    // 百度在线版
                    baseSdk = new BaiDuOnline();
                    break;
                case huluxia:
                    baseSdk = new HuLuXiaSdk();
                    break;
                case iqiyi:
                    baseSdk = new IQiYiSdk();
                    break;
                case bilibili:
                    baseSdk = new BiLiSdk();
                    break;
                case tt_game:
                    baseSdk = new TTSdk();
                    break;
                case wufan:
                    baseSdk = new WuFanSdk();
                    break;
                case luohui:
                    baseSdk = new LuoHuiSdk();
                    break;
                case yeshen:
                    baseSdk = new YeShenSdk();
                    break;
                case tianyuyou:
                    baseSdk = new TianYuYouSdk();
                    break;
                case muzhiwan:
                    baseSdk = new MuZhiWanSdk();
                    break;
                case landie:
                    baseSdk = new LanDieSdk();
                    break;
                case mofang:
                    baseSdk = new MoFangSdk();
                    break;
                case tanwan365:
                    baseSdk = new TanWan365Sdk();
                    break;
                case ggdjw:
                    baseSdk = new GGDJWSdk();
                    break;
                case a9wan:
                    baseSdk = new JiuWanSdk();
                    break;
                case ludashi:
                    baseSdk = new LuDaShiSdk();
                    break;
                case chongchong:
                    // ChongChongSDK is built only if the payment library class named here can be
                    // loaded. If it cannot, the exception is printed, baseSdk stays null and the
                    // check after the switch substitutes LoginSdk, so the app still gets an
                    // implementation.
                    try {
                        if (Class.forName("com.lion.ccpay.sdk.CCPaySdk") != null) {
                            baseSdk = new ChongChongSDK();
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case samsung:
                    baseSdk = new SamSungSdk();
                    break;
                case tongbutui:
                    baseSdk = new TongBuTuiSdk();
                    break;
                case jifengshijie:
                    baseSdk = new JiFengShiJieSdk();
                    break;
                case baiduzhushou:
                    baseSdk = new BaiDuZhuShouSdk();
                    break;
                case huawei_abroad:
                    baseSdk = new HuaWeiAbroad();
                    break;
                // These two cases build an instance and then take whatever the class's static
                // getInstance returns as baseSdk; the object built on the line before is not
                // stored here. A null from getInstance also ends in LoginSdk below.
                case google:
                    new GoogleSdk();
                    baseSdk = GoogleSdk.getInstance();
                    break;
                case facebook:
                    new FaceBookSdk();
                    baseSdk = FaceBookSdk.getInstance();
                    break;
                // Any ThirdGo constant without a case above lands here and gets LoginSdk.
                default:
                    // 自有渠道
                    baseSdk = new LoginSdk();
                    break;
            }
            // This catches the branches that can leave baseSdk null, namely the chongchong case
            // without its library and the two getInstance cases, so callers never receive null.
            if (baseSdk == null) {
                baseSdk = new LoginSdk();
            }
            // Both branches return the cached field, which the first call has just stored.
            return baseSdk;
        } else {
            return baseSdk;
        }
    }


    /**
     * The channel id must exactly match a ThirdGo constant name. An empty id, a missing init bean
     * or an unknown name all fall back to elrevan instead of throwing.
     */
    public static ThirdGo getThirdGo() {
        try {
            // For example, an id of tcyw gives ThirdGo.tcyw and so TianChengSdk. TCYW makes
            // valueOf throw IllegalArgumentException, because names are case-sensitive, and ends
            // in elrevan.
            if (!TextUtils.isEmpty(ElrevanSDK.getInitBean().getChannelId())) {
                return ThirdGo.valueOf(ElrevanSDK.getInitBean().getChannelId());
            } else {
                // An empty or null id takes this branch and valueOf is never called on it.
                return ThirdGo.valueOf("elrevan");
            }
        } catch (Exception e) {
            // Catches both the IllegalArgumentException from an unknown name and the
            // NullPointerException raised when getInitBean yields null.
            return ThirdGo.valueOf("elrevan");
        }
    }
}
