/*
 * Carries the parameters for starting a payment: app id, merchant order number, amount in fen and
 * display text, plus optional card, expiry, tag and recipient fields set through setters.
 * Constructors differ in where the app id comes from: either it is passed in, or it is read from
 * the SDK's init bean at construction time. Every string field except game_id starts empty rather
 * than null, and paymentType starts at -1 until one of the PaymentType constants is set.
 */
package com.elrevan.paysdk.beans;

import com.elrevan.ElrevanSDK;

/**
 * 发起支付时的基本参数
 */
public class PayBean {
  private String appId = "";       //应用ID
  private String businessOrderNo = "";  //商户订单号
  /**
   * Whole fen, so 1999 means 19.99 yuan; as an int the amount cannot exceed 2147483647 fen, about
   * 21.47 million yuan.
   */
  private int moneyBaseFen = 0;        //应付总金额1=0.01元 单位 分
  private String showInfo = "";        //商品名称 用于展示
  /**
   * -1 means no method chosen yet; compare against PaymentTypeALI, PaymentTypeWX or PaymentTypeHI.
   */
  private int paymentType = -1;            //支付方式 PaymentTypeALI=5,PaymentTypeWX=4,PaymentTypeHI=2,其他
  //卡支付参数
  private String mobile = "";         //用户登录手机号
  private String cardId = "";         //卡ID
  private int cardPrice = 0;       //卡价格 单位 分
  private String timeExpire = "";       //订单失效时间、
  private String goodsTag = "";         //订单标签
  private String orderSrc = "8";
  private String orderEncrypt = "";     //订单信息
  private String rec_id = "";           //充值玩家ID
  /**
   * Unlike the other strings this starts null, so readers of getGame_id can get null.
   */
  private String game_id;
  private String openId = "";
  private String businessId = "";
  private String paymentMode = "APP";

  public static final int PaymentTypeALI = 5;
  public static final int PaymentTypeWX = 4;
  public static final int PaymentTypeHI = 2;

  /**
   * Leaves order number and display text as empty strings.
   */
  public PayBean(String appId, int moneyBaseFen) {
    this.appId = appId;
    this.moneyBaseFen = moneyBaseFen;
  }

  public PayBean(String businessOrderNo, int moneyBaseFen, String showInfo) {
    this.businessOrderNo = businessOrderNo;
    this.moneyBaseFen = moneyBaseFen;
    this.showInfo = showInfo;
    // Copies the app id once at construction, so the SDK's init bean must already be available;
    // later changes to it don't reach this bean.
    this.appId = ElrevanSDK.getInitBean().getApp_id();
  }

  /**
   * Same as the three-argument form but also stores rec_id.
   */
  @Deprecated
  public PayBean(String businessOrderNo, int moneyBaseFen, String showInfo, String rec_id) {
    this.businessOrderNo = businessOrderNo;
    this.moneyBaseFen = moneyBaseFen;
    this.showInfo = showInfo;
    this.appId = ElrevanSDK.getInitBean().getApp_id();
    this.rec_id = rec_id;
  }

  /**
   * Uses the given app id and never consults the SDK init bean.
   */
  public PayBean(String appId, String businessOrderNo, int moneyBaseFen, String showInfo) {
    this.appId = appId;
    this.businessOrderNo = businessOrderNo;
    this.moneyBaseFen = moneyBaseFen;
    this.showInfo = showInfo;
  }

  /**
   * Explicit-app-id form that also stores rec_id.
   */
  @Deprecated
  public PayBean(String appId, String businessOrderNo, int moneyBaseFen, String showInfo,
      String rec_id) {
    this.appId = appId;
    this.businessOrderNo = businessOrderNo;
    this.moneyBaseFen = moneyBaseFen;
    this.showInfo = showInfo;
    this.rec_id = rec_id;
  }

  public String getGame_id() {
    return game_id;
  }

  public void setGame_id(String game_id) {
    this.game_id = game_id;
  }

  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getBusinessOrderNo() {
    return businessOrderNo;
  }

  public void setBusinessOrderNo(String businessOrderNo) {
    this.businessOrderNo = businessOrderNo;
  }

  public String getShowInfo() {
    return showInfo;
  }

  public void setShowInfo(String showInfo) {
    this.showInfo = showInfo;
  }

  public int getMoneyBaseFen() {
    return moneyBaseFen;
  }

  /**
   * No range check here; zero or negative amounts are stored as given.
   */
  public void setMoneyBaseFen(int moneyBaseFen) {
    this.moneyBaseFen = moneyBaseFen;
  }

  public int getPaymentType() {
    return paymentType;
  }

  public void setPaymentType(int paymentType) {
    this.paymentType = paymentType;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getCardId() {
    return cardId;
  }

  public void setCardId(String cardId) {
    this.cardId = cardId;
  }

  public int getCardPrice() {
    return cardPrice;
  }

  public void setCardPrice(int cardPrice) {
    this.cardPrice = cardPrice;
  }

  public String getTimeExpire() {
    return timeExpire;
  }

  public void setTimeExpire(String timeExpire) {
    this.timeExpire = timeExpire;
  }

  public String getGoodsTag() {
    return goodsTag;
  }

  public void setGoodsTag(String goodsTag) {
    this.goodsTag = goodsTag;
  }

  public String getOrderEncrypt() {
    return orderEncrypt;
  }

  public void setOrderEncrypt(String orderEncrypt) {
    this.orderEncrypt = orderEncrypt;
  }

  public String getRec_id() {
    return rec_id;
  }

  public void setRec_id(String rec_id) {
    this.rec_id = rec_id;
  }
}
