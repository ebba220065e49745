/*
 * Default Simplified Chinese labels, prompts and dialog texts for the account and settings screen,
 * each held as a String property on a UTSJSONObject subclass. Every property is a var set to its
 * Chinese text, so a caller can replace any entry after construction, for example with another
 * language's wording. The internal constructor means only code in this module can create one.
 * Several properties hold the same text under different names, such as the three 去开启 prompts or
 * tips and tipschange. Changing one of them leaves the others as they are.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

public class MyTexts internal constructor() : UTSJSONObject() {
    public var myMessage: String = "我的留言" // 我的留言
    
    public var setPassword: String = "设置密码" // 设置密码
    
    public var nicheng: String = "我的昵称" // 我的昵称
    
    public var clickModify: String = "点击修改" // 点击修改
    
    public var bangding: String = "绑定对象" // 绑定对象
    
    public var jianting: String = "消息监听/来电提醒" // 消息监听/来电提醒
    
    public var jiantingMessage: String = "感应更即时,只读取本APP" // 感应更即时,只读取本APP
    
    public var haodian: String = "耗电管理" // 耗电管理
    
    public var yunxingwending: String = "运行更稳定" // 运行更稳定
    
    public var bangdingyingjian: String = "绑定硬件" // 绑定硬件
    
    public var tips: String = "提醒模式" // 提醒模式
    
    /**
     * This holds the same text as clickModify but is a separate property, so assigning one does
     * not change the other.
     */
    public var clickModify2: String = "点击修改" // 点击修改
    
    /**
     * langChange and the lower-case langchange further down differ only by case. Kotlin treats
     * them as two independent properties with identical text.
     */
    public var langChange: String = "语言切换" // 语言切换
    
    public var logout: String = "退出账号" // 退出账号
    
    public var zhuxiao: String = "注销账号" // 注销账号
    
    public var yinshi: String = "隐私政策" // 隐私政策
    
    public var bleopen: String = "位置权限未开启" // 位置权限未开启
    
    public var bleopentips: String = "蓝牙需要位置权限,不会上传位置信息" // 蓝牙需要位置权限,不会上传位置信息
    
    public var blegoopen: String = "去开启" // 去开启
    
    public var weizhinoshouquan: String = "位置权限未授权" // 位置权限未授权
    
    /**
     * This has the same wording as bleopentips. It is kept as its own entry for the
     * authorization-missing case, as opposed to the not-enabled case.
     */
    public var bleneedweizhitips: String = "蓝牙需要位置权限,不会上传位置信息" // 蓝牙需要位置权限,不会上传位置信息
    
    public var blenozhichi: String = "蓝牙不支持" // 蓝牙不支持
    
    public var nozhichible: String = "不支持蓝牙" // 不支持蓝牙
    
    public var blequanxianweikaiqi: String = "蓝牙权限未开启" // 蓝牙权限未开启
    
    public var blequanxianweikaiqitip: String = "智能硬件需要蓝牙连接" // 智能硬件需要蓝牙连接
    
    public var blequanxiankaiqi: String = "去开启" // 去开启
    
    public var tongzhiquanxianweishouquan: String = "通知权限未授权" // 通知权限未授权
    
    public var tongzhiquanxianweikaiqitips: String = "智能硬件需要通知权限授权" // 智能硬件需要通知权限授权
    
    public var tongzhiquanxianqikaiqi: String = "去开启" // 去开启
    
    public var dbyingjian: String = "绑定硬件" // 绑定硬件
    
    public var zhinengyingj: String = "智能硬件" // 智能硬件
    
    public var jiebangyingjian: String = "解绑硬件" // 解绑硬件
    
    public var shebeinoble: String = "设备不支持蓝牙" // 设备不支持蓝牙
    
    public var shebeinoopen: String = "设备蓝牙未打开" // 设备蓝牙未打开
    
    public var weizhiweikaiqi: String = "位置权限未开启" // 位置权限未开启
    
    public var xiaoxitongzhiweidakai: String = "消息通知未打开" // 消息通知未打开
    
    public var weizhishouquanweishouquan: String = "位置权限未授权" // 位置权限未授权
    
    public var shouliantips: String = "请确认手链是否在身边/或者有电" // 请确认手链是否在身边/或者有电
    
    public var tips2: String = "提示" // 提示
    
    public var jiebangzhihouwufashiy: String = "解绑之后硬件将无法使用" // "解绑之后硬件将无法使用"
    
    public var jiebang: String = "解绑" // 解绑
    
    public var scan: String = "扫码/保存扫码" // 扫码/保存扫码
    
    public var scancancel: String = "取消" // 取消
    
    public var scanconfirm: String = "确认" // 确认
    
    public var nicheng2: String = "修改昵称" // 修改昵称
    
    public var nichengcancel: String = "取消" // 取消
    
    public var nichengconfirm: String = "确认" // 确认
    
    public var nichengmodify: String = "修改昵称" // 修改昵称
    
    public var langchange: String = "语言切换" // 语言切换
    
    /**
     * Each language name is written in that language's own script, so this entry and the two below
     * keep the same meaning whichever language fills the rest of the object.
     */
    public var langjianti: String = "简体中文" // 简体中文
    
    public var langfanti: String = "繁體中文" // 繁體中文
    
    public var langyinwen: String = "English" // English
    
    public var tipschange: String = "提醒模式" // 提醒模式
    
    /**
     * tipschange1 to tipschange3 are the three reminder-mode choices under the tipschange heading:
     * vibrate plus light, light only, and vibrate only.
     */
    public var tipschange1: String = "震动+发光" // 震动+发光
    
    public var tipschange2: String = "仅发光" // 仅发光
    
    public var tipschange3: String = "仅震动" // 仅震动
    
    /**
     * togeter1 to togeter13 cover the partner-binding flow in numbered order: sharing the account,
     * the not-yet-bound prompt, bind and unbind titles, the unbind warning, and the success and
     * already-bound results.
     */
    public var togeter1: String = "将账号发给对方绑定" // 将账号发给对方绑定
    
    public var togeter2: String = "提示" // 提示
    
    public var togeter3: String = "还未绑定硬件,去绑定" // 还未绑定硬件,去绑定
    
    public var togeter4: String = "绑定对象" // 绑定对象
    
    public var togeter5: String = "展示我的账户" // 展示我的账户
    
    public var togeter6: String = "绑定对象" // 绑定对象
    
    public var togeter7: String = "解绑对象" // 解绑对象
    
    public var togeter8: String = "提示" // 提示
    
    public var togeter9: String = "解绑之后无法收到对方的信息" // 解绑之后无法收到对方的信息
    
    public var togeter10: String = "去解绑" // 去解绑
    
    public var togeter11: String = "解绑成功" // 解绑成功
    
    public var togeter12: String = "已经绑定,请先解绑" // 已经绑定,请先解绑
    
    public var togeter13: String = "绑定成功" // 绑定成功
    
    public var tuichutitle: String = "退出" // 退出
    
    public var tuichucontent: String = "您确定要退出吗?" // 您确定要退出吗?
    
    public var tuichusucess: String = "成功" // 成功
    
    public var zhuxiao1: String = "注销" // 注销
    
    public var zhuxiao2: String = "注销了账号将无法再使用该账号，且该账号信息将删除个人信息数据" // 注销了账号将无法再使用该账号，且该账号信息将删除个人信息数据
    
    public var zhuxiao3: String = "注销成功" // 注销成功
    
    public var lanya1: String = "提示" // 提示
    
    /**
     * The \n\n puts a blank line between the reconnect explanation and the settings path, so the
     * path reads as its own paragraph in the dialog body.
     */
    public var lanya2: String = "会发现断开的蓝牙，并重连\n\n耗电管理[省电策略]->完全后台行为[打开]" // 会发现断开的蓝牙，并重连...省电策略->完全后台行为[打开]
    
    public var lanya3: String = "去打开" // 去打开
    
    public var model1: String = "提示" // 提示
    
    public var model2: String = "请确定硬件是否支持,如不支持则无法感应,请重置" // 请确定硬件是否支持,如不支持则无法感应,请重置
}
