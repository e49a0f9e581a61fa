/*
 * Maps a channel string to a numeric platform id. getPlatformId keeps only the text after the last
 * dot, matches it against a fixed set of suffixes and returns one of the int constants declared
 * here, or 0 when nothing matches. NeedSpecialLogics switches on the same constants, so the
 * numbers tie channel detection to per-channel behaviour. Two different suffixes map to the same
 * id.
 */
package lorlevex.projectbf.trunk;

import android.util.Log;

/**
 * <pre>
 *  作  用：得到当前渠道的平台编号。
 * </pre>
 */

public class GetPlatformId {
	/**
	 * Each constant has a distinct value. The values have gaps and are not declared in numeric
	 * order, so they cannot serve as array indexes.
	 */
	public static final int UC = 3;// UC
	public static final int DANGLE = 4;// 当乐
	public static final int QH360 = 6;// 360
	public static final int WANDOUJIA = 7;// 豌豆荚
	public static final int XIAOMI = 9;// 小米
	public static final int ANZHI = 10;// 安智

	public static final int HUAWEI = 16;// 华为
	public static final int LIANXIANG = 21;// 联想
	public static final int OPPO = 22;// OPPO
	public static final int SOUGOU = 23;// 搜狗
	public static final int XINLANG = 20;//新浪
	public static final int YINGYONGHUI = 26;// 应用汇
	public static final int VIVO = 27;// vivo

	public static final int JINLI = 34;// 金立
	public static final int MEIZU = 35;// 魅族

	public static final int MUAZHIWAN = 38;// 拇指玩
	public static final int PPS = 41;// PPS

	public static final int SHOUYOU37 = 45;// 37手游
	public static final int M4399 = 46; // 4399
	public static final int MUMAYI = 54;// 木蚂蚁
	public static final int BAIDU = 57;// 百度

	public static final int KUPAI = 64;// 酷派
	public static final int YUMI = 66;

	public static final int HAIMA = 71;// 海马玩
	public static final int LESHI = 72;// 乐视
	public static final int GUOPAN = 73;// 果盘
	public static final int SHUNWANG = 74;// 顺网
	public static final int TONGBUTUI = 76;// 同步推
	public static final int BAOFENG = 77;// 暴风
	public static final int LEWANDUO = 78;// 乐玩多
	public static final int KAOPU = 79;// 靠谱
	public static final int PAOJIAO = 80;// 泡椒
	public static final int KUGOU = 82;// 酷狗
	public static final int MIGU = 83;// 咪咕
	public static final int LE8 = 84;// 乐8
	public static final int FEILIU = 85;// 飞流

	public static final int ZHUOYI = 87; // 卓易

	public static final int EGAME = 88;

	public static final int SHENGXUN = 89;

	public static final int DY = 90;

	public static final int SOUHU = 91; // 搜狐

	public static final int HTC = 95; // HTC

	public static final int NDUO = 96;

	public static final int JINGLING = 99;

	public static final int CHONGCHONG = 94; // 虫虫

	public static final int LORLEVEX = 100;

	public static final int XIONGMAOWAN = 101;// 熊猫玩
	
	public static final int SHOUMENG = 102;// 手盟

	public static final int PPTV = 103;//pptv

	public static final int JIFENG = 104;//机锋
	/**
	 * 得到当前渠道的编号
	 * 
	 * @param channel
	 *            以渠道后缀结尾、用"."分隔的字符串
	 * @return 平台编号，未知渠道为0
	 */
	public static int getPlatformId(String channel) {
		// For example, "a.b.mi" gives "mi" and returns 9. With no dot, lastIndexOf gives -1, so
		// index 0 keeps the whole string. A trailing dot leaves "", which returns 0. A null
		// channel throws here.
		channel = channel.substring(channel.lastIndexOf(".") + 1);

		Log.i("cocos2d-x Android----->", "渠道后缀： " + channel);

		int id = 0;
		// Matching uses String.equals, so it is case-sensitive: "MI" matches nothing and returns
		// 0.
		switch (channel) {
		case "lorlevex":
			id = LORLEVEX;
			break;
		case "xxdmn":
			id = JINGLING;
			break;
		case "a360":
			id = QH360;
			break;
		case "dl":
			id = DANGLE;
			break;
		case "sy37":
			id = SHOUYOU37;
			break;
		case "wdj":
			id = WANDOUJIA;
			break;
		case "baidu":
			id = BAIDU;
			break;
		// Any channel ending in ".com" lands here and returns 23.
		case "com":
			id = SOUGOU;
			break;
		case "uc":
			id = UC;
			break;
		case "anzhi":
			id = ANZHI;
			break;
		case "muzhiwan":
			id = MUAZHIWAN;
			break;
		case "am":
			id = JINLI;
			break;
		case "mi":
			id = XIAOMI;
			break;
		case "m4399":
			id = M4399;
			break;
		case "hm":
			id = HAIMA;
			break;
		case "le8":
			id = LE8;
			break;
		case "mumayi":
			id = MUMAYI;
			break;
		case "pps":
			id = PPS;
			break;
		case "huawei":
			id = HUAWEI;
			break;
		case "gfan":
			id = JIFENG;
			break;
		case "meizu":
			id = MEIZU;
			break;
		case "migu":
			id = MIGU;
			break;
		case "coolpad":
			id = KUPAI;
			break;
		case "kugou":
			id = KUGOU;
			break;
		case "zy":
			id = ZHUOYI;
			break;
		case "yyh":
			id = YINGYONGHUI;
			break;
		case "lenovo":
			id = LIANXIANG;
			break;
		case "shunwang":
			id = SHUNWANG;
			break;
		case "leshi":
			id = LESHI;
			break;
		case "guopan":
			id = GUOPAN;
			break;
		case "yumi":
			id = YUMI;
			break;
		case "feiliu":
			id = FEILIU;
			break;
		case "youku":
			// YOUKU and PENGYOUWAN are declared below the method, which Java allows for fields
			// used inside a method body.
			id = YOUKU;
			break;
		case "gamecenter":
			id = OPPO;
			break;
		case "vivo":
			id = VIVO;
			break;
		case "tongbutui":
			id = TONGBUTUI;
			break;
		case "baofeng":
			id = BAOFENG;
			break;
		case "lewanduo":
			id = LEWANDUO;
			break;
		case "paojiao":
			id = PAOJIAO;
			break;
		case "dy":
			id = DY;
			break;
		case "egame":
			id = EGAME;
			break;
		case "kaopu":
			id = KAOPU;
			break;
		case "gamexun":
			id = SHENGXUN;
			break;
		case "wyx":
			id = XINLANG;
			break;
		case "sohu":
			id = SOUHU;
			break;
		case "htc":
			id = HTC;
			break;
		case "nduo":
			id = NDUO;
			break;
		case "cczs":
			id = CHONGCHONG;
			break;
		// This suffix returns the same id, 64, as the earlier "coolpad" case.
		case "kupai":
			id = KUPAI;
			break;
		case "yq":
			id = PENGYOUWAN;
			break;
		case "xmw":
			id = XIONGMAOWAN;
			break;
		case "shoumeng":
			id = SHOUMENG;
			break;
		case "pptv":
			id = PPTV;
			break;
		}
		// A suffix with no case leaves id at 0.
		return id;
	}

	/**
	 * Used by getPlatformId above. The declaration order does not affect these constant values.
	 */
	public static final int YOUKU = 40;// 优酷
	public static final int PENGYOUWAN = 98;// 朋友玩
}
